/*
 * Reply body of the plan search: popular plans and single plans, each as a PlanListBean.
 */
package com.fenrorex.globalsurf.entity.response

import java.io.Serializable

class SearchComboListResp() : Serializable {
    /**
     * Both lists stay null when the reply omits them, so readers must check before iterating.
     */
    var popularList: MutableList<PlanListBean>? = null
    var singlePlanList: MutableList<PlanListBean>? = null

    class PlanListBean() : Serializable {
        var tid: Long = 0
        var planName: String? = null
        //单位：分
        var amount: Long = 0
        var planType: Int = 0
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
    }
}
