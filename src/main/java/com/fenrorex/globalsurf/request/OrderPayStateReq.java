/*
 * Request whose body carries the two identifiers, monoId and order_no, that name the order whose
 * payment state is asked for.
 */
package com.fenrorex.globalsurf.request;

public class OrderPayStateReq extends CommonReq {
    public OrderPayStateParam body;

    public OrderPayStateReq(OrderPayStateParam body) {
        this.body = body;
    }

    public static class OrderPayStateParam {
        public String monoId;
        public String order_no;

        public OrderPayStateParam(String monoId, String order_no) {
            this.monoId = monoId;
            this.order_no = order_no;
        }
    }
}
