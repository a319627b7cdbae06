/*
 * Each public call only builds an Observable. The request is sent when it is subscribed, on the
 * subscriber's thread, and any IO or parse failure reaches onError.
 */
package com.fenrorex.globalsurf.http;

import com.alibaba.fastjson.JSON;
import com.fenrorex.globalsurf.entity.response.BaseBean;
import com.fenrorex.globalsurf.request.DevicesReturnLocationReq;
import com.fenrorex.globalsurf.request.SearchComboListReq;

import io.reactivex.Observable;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The biz-app backend's requests. Each posts its request as JSON and answers the reply as a BaseBean.
 */
public class HttpApi {

    /**
     * The backend's base address; the system property globalsurf.baseUrl points the app at another one.
     */
    public static String getBaseUrl() {
        // Read on every call, so a property set at runtime, as the tests do, takes effect on the
        // next request; it must end with a slash because paths are appended without one.
        return System.getProperty("globalsurf.baseUrl", "http://203.0.113.10:8080/biz-app/");
    }

    /**
     * planType is the combo type unless that is -1; popular is 1 only when asked for.
     */
    public static Observable<BaseBean> searchComboListByParam(String language, int operationMode, int agentsPlanType, int comboType, boolean popular) {
        SearchComboListReq.SearchComboListParam param = new SearchComboListReq.SearchComboListParam(language);
        param.operationMode = operationMode;
        param.agentsPlanType = agentsPlanType;
        // Example: comboType 3 sends planType 3, while -1 leaves planType at whatever the param
        // class starts with.
        if (comboType != -1) {
            param.planType = comboType;
        }
        if (popular) {
            param.popular = 1;
        }
        return post("globalPlan/searchComboListByParam", new SearchComboListReq(param));
    }

    public static Observable<BaseBean> getDevicesReturnLocation(String deviceId) {
        return post("globalDevices/getDevicesReturnLocation",
                new DevicesReturnLocationReq(new DevicesReturnLocationReq.DevicesReturnLocationParam(deviceId)));
    }

    private static Observable<BaseBean> post(String path, Object request) {
        return Observable.fromCallable(() -> {
            HttpURLConnection connection = (HttpURLConnection) new URL(getBaseUrl() + path).openConnection();
            // Enabling output makes HttpURLConnection send a POST carrying the JSON body written
            // below.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
            // Closing the output stream before reading finishes the request body.
            try (OutputStream out = connection.getOutputStream()) {
                JSON.writeJSONString(out, request);
            }
            // For an HTTP error status getInputStream throws an IOException, so the Observable
            // errors instead of emitting a BaseBean.
            try (InputStream in = connection.getInputStream()) {
                return JSON.parseObject(in, BaseBean.class);
            }
        });
    }
}
