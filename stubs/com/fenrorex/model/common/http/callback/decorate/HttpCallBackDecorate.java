/* Stand-in for the maker's HTTP callback: each step does nothing until a caller overrides it. */
package com.fenrorex.model.common.http.callback.decorate;

public class HttpCallBackDecorate {
    public void onBefore() {
    }

    /** The body of a 2xx answer. */
    public void onSuccess(String result) {
    }

    /** Another status: its code and message. */
    public void onFail(String msg) {
    }

    /** The request failed: the exception's text. */
    public void onError(String msg) {
    }

    /** Last of all: the text the step before it got. */
    public void onAfter(String s) {
    }
}
