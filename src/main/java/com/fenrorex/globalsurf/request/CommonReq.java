/*
 * Default header fields that each request class here inherits alongside its own body.
 */
package com.fenrorex.globalsurf.request;

import android.os.Build;

public class CommonReq {
    public String token = "";
    public String ver = "1.0.0";
    public String sys = "andriod";
    public String sysVer = String.valueOf(Build.VERSION.SDK_INT);
}
