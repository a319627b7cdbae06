/*
 * Shows the chosen currency and lets the user pick a plan. A tap on the choose view starts
 * HotComboActivity for a result, and onActivityResult writes the returned plan's name and price
 * into the result text. The currency arrives as the "data" extra, and the "isBackable" extra gates
 * back navigation.
 */
package com.fenrorex.globalsurf.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.fenrorex.globalsurf.R
import com.fenrorex.globalsurf.bean.ComboListBean
import com.fenrorex.globalsurf.entity.AcountTypeBean
import com.fenrorex.moui.common.acitivity.MVPActivity
import com.fenrorex.moui.common.mvp.IPresenter

class SelectComboActivity() : MVPActivity<IPresenter>(), View.OnClickListener {
    private lateinit var mComboTextView: TextView

    override fun initContextView(savedInstanceState: Bundle?): Int {
        return R.layout.global_module_select_combo_layout
    }

    override fun setupActivityComponent() {
        initHeader(getString(R.string.global_module_select_combo))
        mComboTextView = findViewById(R.id.select_combo_result)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The nullable cast yields null when no "data" extra is present, and the currency text is
        // then empty.
        val acountType = intent.getSerializableExtra("data") as AcountTypeBean.AcountTypeListBean?
        findViewById<TextView>(R.id.select_combo_currency).text = acountType?.currencyName
        findViewById<View>(R.id.select_combo_choose).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        startActivityForResult(Intent(this, HotComboActivity::class.java), REQUEST_COMBO)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the request code and RESULT_OK select this result; a cancelled pick, or one without
        // a plan, leaves the previous text. For example, name "日本 5天" and price "39.0" show "日本 5天
        // 39.0".
        val combo = data?.getSerializableExtra("data") as ComboListBean?
        if (requestCode == REQUEST_COMBO && resultCode == RESULT_OK && combo != null) {
            mComboTextView.text = "${combo.comboZhName} ${combo.comboPrice}"
        }
    }

    //只有 isBackable 为 true 时才能返回
    override fun onBackPressed() {
        if (intent.getBooleanExtra("isBackable", false)) {
            super.onBackPressed()
        }
    }

    companion object {
        /**
         * Request code that ties the picker's result to this screen in onActivityResult.
         */
        private const val REQUEST_COMBO = 1
    }
}
