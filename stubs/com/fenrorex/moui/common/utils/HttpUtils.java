/* Stand-in for the maker's moui HTTP helper: adds the client's common fields to a request's own. */
package com.fenrorex.moui.common.utils;

import android.os.Build;

import java.util.HashMap;
import java.util.Map;

public class HttpUtils {
    public static Map<String, String> getAllParams(Map<String, String> params) {
        Map<String, String> all = new HashMap<>(params);
        all.put("sys", "andriod");
        all.put("sysVer", String.valueOf(Build.VERSION.SDK_INT));
        return all;
    }
}
