/*
 * Lets the user pick one currency entry from a list fetched from the server, then hands the chosen
 * entry to SelectComboActivity. initData builds the adapter and starts getData; a successful
 * response goes through initAcountData, which checks the first row and fills mDatas. onItemClick
 * moves the single checked flag and updates mCurrentAcountType, which onClick reads to choose the
 * entry it sends.
 */
package com.fenrorex.globalsurf.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fenrorex.globalsurf.R
import com.fenrorex.globalsurf.entity.AcountTypeBean
import com.fenrorex.globalsurf.http.HttpApi
import com.fenrorex.logger.Logger
import com.fenrorex.model.common.http.callback.decorate.HttpCallBackDecorate
import com.fenrorex.model.common.http.client.HttpRequestClient
import com.fenrorex.moui.common.acitivity.MVPActivity
import com.fenrorex.moui.common.mvp.IPresenter
import com.fenrorex.moui.common.utils.HttpUtils
import com.fenrorex.moui.common.utils.NetUtils
import com.fenrorex.moui.common.utils.UIUtils
import com.google.gson.Gson
import java.util.HashMap

class AcountTypeActivity() : MVPActivity<IPresenter>(), BaseQuickAdapter.OnItemClickListener, View.OnClickListener {
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mConfirmTextView: TextView
    private lateinit var mAdapter: BaseQuickAdapter<AcountTypeBean.AcountTypeListBean, BaseViewHolder>
    /**
     * Backing list for the rows; onItemClick and onClick index into it, so it must stay in step
     * with the rows shown.
     */
    private var mDatas: ArrayList<AcountTypeBean.AcountTypeListBean> = ArrayList()
    /**
     * Index into mDatas of the checked row; reset to 0 on new data, matching the row
     * initAcountData checks.
     */
    private var mCurrentAcountType = 0

    override fun initContextView(savedInstanceState: Bundle?): Int {
        return R.layout.global_module_acount_type_layout
    }

    override fun setupActivityComponent() {
        initHeader(getString(R.string.global_module_select_acount))
        mRecyclerView = findViewById(R.id.acount_select_type_recyclerview)
        mConfirmTextView = findViewById(R.id.acount_select_type_confim)
    }

    override fun initData(savedInstanceState: Bundle?) {
        mRecyclerView.layoutManager = LinearLayoutManager(mContext)
        mAdapter = object : BaseQuickAdapter<AcountTypeBean.AcountTypeListBean, BaseViewHolder>(R.layout.global_module_acount_item_layout, mDatas) {
            override fun convert(helper: BaseViewHolder?, item: AcountTypeBean.AcountTypeListBean) {
                val position = helper?.layoutPosition
                // The divider is hidden only on the final row: with three rows, positions 0 and 1
                // show it and position 2 does not. A null position falls back to showing it.
                if(position == null || mDatas.size - 1 != position){
                    helper?.setVisible(R.id.divider,true)
                }else{
                    helper?.setVisible(R.id.divider,false)
                }
                // The check box mirrors the bean's isChecked flag, so selection lives in the data
                // rather than the recycled view.
                val checkBox = helper!!.getView<CheckBox>(R.id.acount_select_item_imageview)
                checkBox.isChecked = item.isChecked
                helper.setText(R.id.acount_select_item_text, item.currencyName)
            }
        }
        mRecyclerView.adapter = mAdapter
        mAdapter.onItemClickListener = this
        mConfirmTextView.setOnClickListener(this)
        // The request starts only after the adapter and listeners exist, since the callbacks write
        // into them.
        getData()
    }

    private fun getData() {
        val params: MutableMap<String, String> = HashMap()
        // The device serial goes out as sn, and the map passes through HttpUtils.getAllParams
        // before posting.
        params["sn"] = Build.SERIAL
        HttpRequestClient.getInstance().httpPost(mContext,
                HttpApi.getBaseUrl() + "globalAgentsCurrencyCode/findListByAgents",
                HttpUtils.getAllParams(params),
                object : HttpCallBackDecorate() {
                    override fun onBefore() {
                        super.onBefore()
                        // Pairs with hideLoading in onAfter, so the loading state spans the whole
                        // request.
                        showLoading()
                    }

                    override fun onSuccess(result: String?) {
                        // Callbacks can arrive after the screen closes; view updates and toasts
                        // are skipped then.
                        if (isFinishing || isDestroyed) {
                            return
                        }
                        if (TextUtils.isEmpty(result)) {
                            UIUtils.showToastSafely(getString(R.string.global_module_get_acount_type_failed))
                            return
                        }
                        try {
                            val gson = Gson()
                            val acountTypeBean: AcountTypeBean? = gson.fromJson(result, AcountTypeBean::class.java)
                            if(acountTypeBean != null){
                                val body = acountTypeBean.body
                                // An empty body hides the list and stops here, so initAcountData
                                // never gets an empty list. A null result or null body makes a !!
                                // throw, and the catch shows the same failure toast.
                                if(body != null && body.size == 0){
                                    //无数据
                                    mRecyclerView.visibility = View.GONE
                                    UIUtils.showToastSafely(getString(R.string.global_module_get_acount_type_failed))
                                    return
                                }
                            }
                            initAcountData(acountTypeBean!!.body)
                        } catch (e: Exception) {
                            UIUtils.showToastSafely(getString(R.string.global_module_get_acount_type_failed))
                            Logger.i("global_module:数据转换失败")
                        }
                    }

                    override fun onFail(msg: String?) {
                        if (isFinishing || isDestroyed) {
                            return
                        }
                        mRecyclerView.visibility = View.GONE
                        // An unstable network gets the no-network message; any other failure gets
                        // the generic one.
                        if(!NetUtils.isNetStable()){
                            UIUtils.showToastSafely(getString(R.string.global_module_no_network))
                        }else{
                            UIUtils.showToastSafely(getString(R.string.global_module_get_acount_type_failed))
                        }
                        Logger.i("global_module:"+msg)
                    }

                    // Handled the same way as onFail.
                    override fun onError(msg: String?) {
                        if (isFinishing || isDestroyed) {
                            return
                        }
                        mRecyclerView.visibility = View.GONE
                        if(!NetUtils.isNetStable()){
                            UIUtils.showToastSafely(getString(R.string.global_module_no_network))
                        }else{
                            UIUtils.showToastSafely(getString(R.string.global_module_get_acount_type_failed))
                        }
                        Logger.i("global_module:"+msg)
                    }

                    override fun onAfter(s: String?) {
                        super.onAfter(s)
                        hideLoading()
                    }
                })
    }

    private fun initAcountData(body: MutableList<AcountTypeBean.AcountTypeListBean>?) {
        mRecyclerView.visibility = View.VISIBLE
        if(body != null){
            // The first entry starts checked so a default is always selected, matching
            // mCurrentAcountType = 0.
            body.get(0).isChecked = true
        }
        //初始化当前用到的货币类型
        mCurrentAcountType = 0
        mDatas.clear()
        // mDatas holds references to the same bean objects given to the adapter, so isChecked
        // changes made through mDatas are what convert renders.
        mDatas.addAll(body!!)
        mAdapter.setNewData(body)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        mCurrentAcountType = position
        // Clearing every flag first keeps exactly one row checked: tapping row 2 after row 0
        // unchecks 0 and checks 2.
        for (bean in mDatas) bean.isChecked = false
        mDatas.get(position).isChecked = true
        // A full refresh is used because the previously checked row can be anywhere.
        mAdapter.notifyDataSetChanged()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.acount_select_type_confim -> {
                // Nothing to confirm until data has loaded.
                if (mDatas.size == 0)
                    return
                val intent = Intent(this, SelectComboActivity::class.java)
                // isBackable is passed on unchanged from this screen's own launch intent,
                // defaulting to false.
                val isBackable = getIntent().getBooleanExtra("isBackable", false)
                intent.putExtra("isBackable", isBackable)
                // The bean travels as a Serializable extra.
                intent.putExtra("data", mDatas.get(mCurrentAcountType))
                startActivity(intent)
                // Finishing here means going back from the next screen skips this one.
                finish()
            }
        }
    }
}
