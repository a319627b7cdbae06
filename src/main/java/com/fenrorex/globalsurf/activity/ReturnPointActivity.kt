/*
 * Shows this device's return points in the shared list layout, driven by a ReturnPointPresenter
 * that receives the intent in initData and is released in onDestroy. The presenter opens further
 * screens through launchActivity; ReturnPointTest shows a tapped row starting
 * ReturnPointMapActivity with that point's lat and lng extras.
 */
package com.fenrorex.globalsurf.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import com.fenrorex.globalsurf.R
import com.fenrorex.globalsurf.mvp.contract.ReturnPointContract
import com.fenrorex.globalsurf.mvp.presenter.ReturnPointPresenter
import com.fenrorex.moui.common.acitivity.MVPActivity
import com.fenrorex.moui.common.mvp.IPresenter

//本设备的归还点列表
class ReturnPointActivity() : MVPActivity<IPresenter>(), ReturnPointContract.IReturnPointView {
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mPresenter: ReturnPointPresenter

    override fun initContextView(savedInstanceState: Bundle?): Int {
        return R.layout.global_module_list_layout
    }

    override fun setupActivityComponent() {
        initHeader(getString(R.string.global_module_return_point))
        mRecyclerView = findViewById(R.id.list_recyclerview)
    }

    override fun initData(savedInstanceState: Bundle?) {
        mPresenter = ReturnPointPresenter(this)
        mPresenter.initData(intent)
    }

    override fun onDestroy() {
        mPresenter.onDestroy()
        super.onDestroy()
    }

    /**
     * Valid only after setupActivityComponent has assigned the lateinit field.
     */
    override fun getRecyclerView(): RecyclerView = mRecyclerView

    override fun getContext(): Context = this

    override fun launchActivity(intent: Intent) = startActivity(intent)
}
