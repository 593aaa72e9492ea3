package com.ixronix.noor.networkmodule.network;

import java.util.HashMap;

/**
 * Blocking HTTP request for callers that already run off the main thread. It shares
 * BaseNetwork's request code, so both send and read replies the same way.
 */
public class BaseHttpRequest {
    private static BaseHttpRequest baseHttpRequest;

    private BaseHttpRequest() {
    }

    public static BaseHttpRequest getInstance() {
        if (baseHttpRequest == null) {
            baseHttpRequest = new BaseHttpRequest();
        }
        return baseHttpRequest;
    }

    /**
     * Returns the body of a 200 reply, an empty string for any other status, and null when the
     * request throws. A null map sends no body.
     */
    public String sendRequest(String requestURL, String method, HashMap<String, String> postDataParams) {
        return BaseNetwork.sendRequest(requestURL, method, postDataParams);
    }
}
