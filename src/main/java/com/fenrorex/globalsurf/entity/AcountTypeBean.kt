/*
 * Holds the parsed currency-list response: a code, a message and body rows, each a currency entry
 * sent between screens as Serializable.
 */
package com.fenrorex.globalsurf.entity

import java.io.Serializable

class AcountTypeBean(): Serializable {
    var code: String? = null
    var msg: String? = null
    /**
     * Starts empty, but parsing can leave it null, which the activity checks.
     */
    var body: MutableList<AcountTypeListBean>? = ArrayList()

    class AcountTypeListBean() : Serializable {
        var tid: Long = 0
        var mark: String = ""
        var agentsId: Long = 0
        var currencyCodeId: Long = 0
        var remark: String = ""
        var payMethod: String = ""
        var symbol: String = ""
        var letterCode: String = ""
        var decimalDigits: String = ""
        var currencyName: String = ""
        var numberCode: String = ""
        // Selection flag the activity keeps true on one entry at a time.
        var isChecked: Boolean = false
    }
}
