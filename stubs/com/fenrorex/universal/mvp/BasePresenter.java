/* Stand-in for the maker's universal presenter base: holds the view until the screen is destroyed. */
package com.fenrorex.universal.mvp;

import android.content.Intent;

public abstract class BasePresenter<M, V> {
    protected V mView;

    public BasePresenter(V view) {
        mView = view;
    }

    public abstract void initData(Intent intent);

    public void onResume() {
    }

    public void onDestroy() {
        mView = null;
    }
}
