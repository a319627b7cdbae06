/*
 * Hosts the combo picker screen. It inflates the shared list layout and hands its RecyclerView,
 * context and intent to a HotComboPresenter. It forwards onResume and onDestroy to that presenter,
 * which reaches the screen back only through the IHotComboView methods here.
 */
package com.fenrorex.globalsurf.activity

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import com.fenrorex.globalsurf.R
import com.fenrorex.globalsurf.mvp.contract.HotComboContract
import com.fenrorex.globalsurf.mvp.presenter.HotComboPresenter
import com.fenrorex.moui.common.acitivity.MVPActivity
import com.fenrorex.moui.common.mvp.IPresenter

//套餐选择：选中的套餐作为结果 data 返回
class HotComboActivity() : MVPActivity<IPresenter>(), HotComboContract.IHotComboView {
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mPresenter: HotComboPresenter

    override fun initContextView(savedInstanceState: Bundle?): Int {
        return R.layout.global_module_list_layout
    }

    override fun setupActivityComponent() {
        initHeader(getString(R.string.global_module_select_combo))
        mRecyclerView = findViewById(R.id.list_recyclerview)
    }

    /**
     * The presenter is created here; onResume and onDestroy read mPresenter, which is lateinit and
     * throws if accessed before this assignment.
     */
    override fun initData(savedInstanceState: Bundle?) {
        mPresenter = HotComboPresenter(this)
        mPresenter.initData(intent)
    }

    override fun onResume() {
        super.onResume()
        mPresenter.onResume()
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

    override fun getActivity(): Activity = this

    override fun killMyself() = finish()

    /**
     * Gives -1 when the intent carries no comboType extra, as in SelectComboActivity's launch; -1
     * is the value HttpApi.searchComboListByParam leaves out of the request.
     */
    override fun getComboType(): Int = intent.getIntExtra("comboType", -1)
}
