/* Stand-in for the maker's moui UI helper: a toast from any thread, shown on the main one. */
package com.fenrorex.moui.common.utils;

import android.app.ActivityThread;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class UIUtils {
    public static void showToastSafely(String message) {
        Runnable show = () -> Toast.makeText(ActivityThread.currentApplication(), message, Toast.LENGTH_SHORT).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }
}
