/*
 * Defines what the return point presenter may ask of its screen: the list, a context, loading
 * state and starting another activity.
 */
package com.fenrorex.globalsurf.mvp.contract;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

public interface ReturnPointContract {
    interface IReturnPointModel {
    }

    interface IReturnPointView {
        RecyclerView getRecyclerView();

        Context getContext();

        void launchActivity(Intent intent);

        void showLoading();

        void hideLoading();
    }
}
