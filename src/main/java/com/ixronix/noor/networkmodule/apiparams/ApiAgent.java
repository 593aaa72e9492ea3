/*
 * Bundles what is needed to describe one API call: the URL, whether it is a POST, separate arrays
 * of request parameter names and values, the JSON key of the response array, and the response
 * field names to read. Fields are set once in the constructor and only read afterwards, and
 * toString prints every field for logging.
 */
package com.ixronix.noor.networkmodule.apiparams;

import java.util.Arrays;

public class ApiAgent {

    private String fullApiLink;

    /**
     * May be null, as ApiParams.DOWNLOAD_LOG_GET_JSON_ARRAY_INDEX is, so readers of this getter
     * must accept a null key.
     */
    private String jsonArrayIndex;

    private boolean isPostRequest;

    private String[] requestParameterArray; //request parameter s are formated like
    // "request_parameter_name_one","request_parameter_name_two","........  so on"

    private String[] requestParameterValueArray;
    //request parameter values are like
    // "request_parameter_value_one","request_parameter_value_two","........ so on"
    private String[] responseKeyArray; //the responce key names from server are formated like
    //"response_key_one","response_key_two".... so on

    public ApiAgent( String fullApiLink,boolean isPostRequest,String[] requestParameterArray, String[]
            requestParameterValueArray,
                    String jsonArrayIndex, String[] responseKeyArray) {
        // The arrays are kept by reference, not copied, and the getters return those same arrays,
        // so changing an element after construction changes this agent. The constructor checks
        // neither for nulls nor that the name and value arrays have equal length.
        this.fullApiLink = fullApiLink;
        this.jsonArrayIndex = jsonArrayIndex;
        this.isPostRequest=isPostRequest;
        this.requestParameterArray = requestParameterArray;
        this.requestParameterValueArray = requestParameterValueArray;
        this.responseKeyArray = responseKeyArray;
    }

    public String getFullApiLink() {
        return fullApiLink;
    }

    public String getJsonArrayIndex() {
        return jsonArrayIndex;
    }

    public boolean isPostRequest() {
        return isPostRequest;
    }

    public String[] getRequestParameterArray() {
        return requestParameterArray;
    }

    public String[] getRequestParameterValueArray() {
        return requestParameterValueArray;
    }

    public String[] getResponseKeyArray() {
        return responseKeyArray;
    }

    @Override
    public String toString() {
        // Arrays.toString prints a null array as the text null instead of throwing, so agents
        // built with a null key array still print.
        return "ApiAgent{" +
                "fullApiLink='" + fullApiLink + '\'' +
                ", jsonArrayIndex='" + jsonArrayIndex + '\'' +
                ", isPostRequest=" + isPostRequest +
                ", requestParameterArray=" + Arrays.toString(requestParameterArray) +
                ", requestParameterValueArray=" + Arrays.toString(requestParameterValueArray) +
                ", responseKeyArray=" + Arrays.toString(responseKeyArray) +
                '}';
    }
}
