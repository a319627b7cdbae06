/*
 * Request whose body wraps a single device id, sent with the shared fields inherited from
 * CommonReq.
 */
package com.fenrorex.globalsurf.request;

public class DevicesReturnLocationReq extends CommonReq {
    public DevicesReturnLocationParam body;

    public DevicesReturnLocationReq(DevicesReturnLocationParam body) {
        this.body = body;
    }

    public static class DevicesReturnLocationParam {
        public String deviceid;


        public DevicesReturnLocationParam(String deviceid) {
            this.deviceid = deviceid;
        }
    }
}
