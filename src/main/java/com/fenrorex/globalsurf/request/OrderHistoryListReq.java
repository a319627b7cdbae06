/*
 * Request for a user's order history, with a body holding the user id, serial number and language
 * exactly as the caller passes them.
 */
package com.fenrorex.globalsurf.request;

public class OrderHistoryListReq extends CommonReq {
    public OrderHistoryListParam body;

    public OrderHistoryListReq(OrderHistoryListParam body) {
        this.body = body;
    }

    public static class OrderHistoryListParam {
        public String userId;
        public String sn;
        public String language;

        public OrderHistoryListParam(String userId, String sn, String language) {
            this.userId = userId;
            // Unlike OrderComboParam, sn comes from the caller rather than from Build.SERIAL.
            this.sn = sn;
            this.language = language;
        }
    }
}
