/* Stand-in for the maker's moui base screen: sets the layout up, titles the screen and shows a loading indicator. */
package com.fenrorex.moui.common.acitivity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.fenrorex.moui.common.mvp.IPresenter;

public abstract class MVPActivity<P extends IPresenter> extends Activity {
    protected Context mContext;
    private ProgressBar mLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(initContextView(savedInstanceState));
        mLoading = new ProgressBar(this);
        mLoading.setVisibility(View.GONE);
        addContentView(mLoading, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setupActivityComponent();
        initData(savedInstanceState);
    }

    protected abstract int initContextView(Bundle savedInstanceState);

    protected abstract void setupActivityComponent();

    protected abstract void initData(Bundle savedInstanceState);

    protected void initHeader(String title) {
        setTitle(title);
    }

    public void showLoading() {
        mLoading.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        mLoading.setVisibility(View.GONE);
    }
}
