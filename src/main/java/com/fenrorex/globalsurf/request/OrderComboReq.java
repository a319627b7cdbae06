/*
 * Order request whose body carries the user, plan, start time and quantity, plus two values the
 * constructor fills in by itself.
 */
package com.fenrorex.globalsurf.request;

import android.os.Build;

public class OrderComboReq extends CommonReq {
    public OrderComboParam body;

    public OrderComboReq(OrderComboParam body) {
        this.body = body;
    }

    public static class OrderComboParam {
        public String userId;
        public String sn;
        public Long agentsId;
        public Long planId;
        public Long startTime;
        public Integer quantity;

        public OrderComboParam(String userId, Long planId, Long startTime, Integer quantity) {
            this.userId = userId;
            // Taken from the device's own Build.SERIAL, not from a constructor argument.
            this.sn = Build.SERIAL;
            // Fixed at 1 for every order built here, since no constructor argument sets it.
            this.agentsId = 1L;
            this.planId = planId;
            this.startTime = startTime;
            this.quantity = quantity;
        }
    }
}
