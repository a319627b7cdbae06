/*
 * Request pairing the caller's language with a fixed bizType of 1 in its body.
 */
package com.fenrorex.globalsurf.request;

public class ServiceInfoReq extends CommonReq {
    public ServiceInfoParam body;

    public ServiceInfoReq(ServiceInfoParam body) {
        this.body = body;
    }

    public static class ServiceInfoParam {
        public String language;
        /**
         * As a primitive int it can never be null, unlike the Integer fields in the other params.
         */
        public int bizType;

        public ServiceInfoParam(String language) {
            this.language = language;
            this.bizType = 1;
        }
    }

}
