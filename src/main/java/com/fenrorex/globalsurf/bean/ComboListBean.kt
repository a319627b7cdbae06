/*
 * Row model for the combo picker, carrying the plan fields plus the flag, abbreviation and initial
 * that order and group the list.
 */
package com.fenrorex.globalsurf.bean

import java.io.Serializable

class ComboListBean() : Serializable, Comparable<ComboListBean> {
    var comboid: String? = null
    // "0" for a header row, else the row's place in its group: "1" lone, "2" first, "3" middle, "4" last
    var flag: String? = null
    var comboType: Int = 0
    var comboZhName: String? = null
    var comboPrice: String? = null
    var planSource: Int = 0
    var quantity: Int = 0
    var remark: String? = null
    var fastData: String? = null
    var planBizType: Int = 0
    var timeZone: String? = null
    var gmt: String? = null
    var unit: String? = null
    var country: String? = null
    var computeMode: Int = 0
    /**
     * Starts empty, so a row never given an abbreviation sorts before all others; "RB 5T" sorts
     * before "THAILAND 7 DAYS" because R precedes T.
     */
    var abbreviation: String = ""
    var initial: String = ""

    //按缩写排序，忽略大小写，同一首字母的套餐排在一起
    override fun compareTo(other: ComboListBean): Int = abbreviation.compareTo(other.abbreviation, true)
}
