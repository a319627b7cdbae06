/*
 * Shows one return point as coordinate text built from the lat and lng extras.
 */
package com.fenrorex.globalsurf.activity

import android.os.Bundle
import android.widget.TextView
import com.fenrorex.globalsurf.R
import com.fenrorex.moui.common.acitivity.MVPActivity
import com.fenrorex.moui.common.mvp.IPresenter

//在给定的 lat/lng 处显示归还点
class ReturnPointMapActivity() : MVPActivity<IPresenter>() {

    override fun initContextView(savedInstanceState: Bundle?): Int {
        return R.layout.global_module_return_point_map_layout
    }

    override fun setupActivityComponent() {
        initHeader(getString(R.string.global_module_return_point))
    }

    override fun initData(savedInstanceState: Bundle?) {
        // A missing extra reads as 0.0, so an intent without either shows "0.0, 0.0"; lat 22.308
        // and lng 113.9185 show "22.308, 113.9185".
        val lat = intent.getDoubleExtra("lat", 0.0)
        val lng = intent.getDoubleExtra("lng", 0.0)
        findViewById<TextView>(R.id.return_point_map_coordinates).text = "$lat, $lng"
    }
}
