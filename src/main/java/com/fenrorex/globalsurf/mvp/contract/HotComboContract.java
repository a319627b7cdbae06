/*
 * Splits the combo picker into an empty model and a view the presenter drives. The presenter reads
 * the list, context and requested combo type from the view, and calls back to show loading or
 * close the screen.
 */
package com.fenrorex.globalsurf.mvp.contract;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;

public interface HotComboContract {
    interface IHotComboModel {
    }

    interface IHotComboView {
        RecyclerView getRecyclerView();

        Context getContext();

        Activity getActivity();

        void killMyself();

        void showLoading();

        void hideLoading();

        /**
         * The combo type asked for, -1 when none is.
         */
        int getComboType();
    }
}
