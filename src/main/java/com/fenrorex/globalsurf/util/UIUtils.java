/*
 * Shows a short toast; the caller must be on a thread with a Looper.
 */
package com.fenrorex.globalsurf.util;

import android.content.Context;
import android.widget.Toast;

public class UIUtils {
    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
