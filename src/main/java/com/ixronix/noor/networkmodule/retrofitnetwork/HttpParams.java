/*
 * Constant strings for the upload API: the base URL, built from the ApiParams host plus the
 * competition folder, two language codes, and the upload endpoint path.
 */
package com.ixronix.noor.networkmodule.retrofitnetwork;

import com.ixronix.noor.networkmodule.apiparams.ApiParams;

public class HttpParams {
    public static final String BASE_URL = ApiParams.AZAN_APP_HOST + "/azan_competition/";
    public static final String SECRET_KEY = "YOUR_SECRET_KEY";
    public static final String LANG_BN = "bn";
    public static final String LANG_EN = "en";

    public static final String ASK_QUESTION = "audioupload.php";
}
