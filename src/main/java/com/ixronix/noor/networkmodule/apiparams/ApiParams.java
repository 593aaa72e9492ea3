/*
 * Holds the fixed hosts, endpoint names and key lists that the network layer uses, shaped like
 * ApiAgent's fields, plus a context-holding singleton that supplies the app id. Each host constant
 * passes through host(), so one system property can move every derived URL to another server, and
 * the full URLs are then built by plain string concatenation when the class loads. An endpoint
 * usually has a relative script name, a request parameter name array, a JSON array key and a
 * response key array. The context stored by getInstance or setContext must be in place before
 * getAppId reads the language preference.
 */
package com.ixronix.noor.networkmodule.apiparams;

import android.content.Context;

import com.ixronix.noor.appdata.preferences.AppPreference;

public class ApiParams {

    /**
     * Created lazily on the first getInstance call and never replaced after that.
     */
    private static ApiParams mApiParams;
    /**
     * Static, so it keeps whichever context was stored last for as long as the class stays loaded;
     * getAppId reads it.
     */
    private static Context mContext;

    public static ApiParams getInstance(Context context){
        // Assigned before the null check, so every call replaces the context, even with null,
        // whereas setContext keeps the old context when given null.
        mContext=context;
        if (mApiParams==null){
            mApiParams= new ApiParams();
        }
        return mApiParams;
    }

    //setting context.
    public static void setContext(Context context){
        if (context!=null){
            mContext=context;
        }
    }


//============================================================================================//

    //urls
    //main portion of the url

    /**
     * Every server host the app calls is one of the constants below. When the JVM system property
     * "noor.server" is set (e.g. "http://127.0.0.1:8080"), all of them are that one address
     * instead, so a local stand-in answers every request. Read once, when this class loads.
     */
    private static String host(String real) {
        // System.getProperty returns the default when the key is unset, so without the property
        // each constant keeps its own host.
        return System.getProperty("noor.server", real);
    }

    /**
     * Static fields initialize in text order, so every host is set before the URL constants below
     * concatenate it; a derived constant has to stay below the host it uses.
     */
    public static final String BASE_HOST = host("http://203.0.113.1");
    //content server hosts the screens name directly (mobsvc, azan competition, quran audio, sdpdcg)
    public static final String CONTENT_HOST_10 = host("http://203.0.113.10");
    public static final String CONTENT_HOST_20 = host("http://203.0.113.20");
    public static final String CONTENT_HOST_24 = host("http://203.0.113.24");
    //operator: SMS alert status and request, quiz charging, subscription api
    public static final String OPERATOR_HOST = host("http://203.0.113.2");
    public static final String CHARGING_HOST = host("http://203.0.113.3");
    public static final String SUBSCRIPTION_API_HOST = host("http://api.example");
    public static final String DEVICE_REG_HOST = host("https://api.example");
    public static final String FCM_HOST = host("https://service.example");
    public static final String AZAN_APP_HOST = host("http://azan-app.example");
    public static final String MEDIA_HOST = host("http://media.example");
    public static final String RADIO_HOST = host("http://radio.example:7860");
    //quiz api of the Kotlin quiz screens (questions, results, leaderboard, question images)
    public static final String QUIZ_API_HOST = host("https://quizapi.example");
    //outside web services
    public static final String GOOGLE_API_HOST = host("https://maps.googleapis.com");
    public static final String GOOGLE_DRIVE_HOST = host("https://drive.google.com");
    public static final String CURRENCY_RATE_HOST = host("http://data.fixer.io");
    public static final String FLAG_IMAGE_HOST = host("http://flags.fmcdn.net");
    public static final String ACCOUNT_KIT_HOST = host("https://graph.accountkit.com");

    /**
     * Example: BASE_URL is BASE_HOST + "/mobsvc/", and SUBSCRIBE_GET_MOBILE_NUMBER extends it to
     * BASE_HOST + "/mobsvc/subscription/GetPhoneNumber.php", so overriding the host property
     * changes both.
     */
    public static final String BASE_URL = BASE_HOST + "/mobsvc/";
    public static final String FCM_BASE_URL = FCM_HOST + "/mobsvc/";
    public static final String BASS_URL_SMS_ALERT_STATUS = OPERATOR_HOST + "/sdpdcg/Alertstatus.aspx";
    public static final String BASS_URL_SMS_ALERT_REQUEST = OPERATOR_HOST + "/sdpdcg/AlertRequest.aspx";


    /**
     * A second base path on the same host as BASE_URL.
     */
    public static final String BASE_URL_AZAN_COMPETITION = BASE_HOST + "/azan_competition/";

    public static final String SUBSCRIBE_GET_MOBILE_NUMBER = BASE_URL+"subscription/GetPhoneNumber.php";
    /**
     * The check and delete constants hold the identical string.
     */
    public static final String SUBSCRIBE_CHECK_REQUEST = SUBSCRIPTION_API_HOST + "/subscription/244";
    public static final String SUBSCRIBE_DELETE_REQUEST = SUBSCRIPTION_API_HOST + "/subscription/244";
    public static final String SUBSCRIBE_SET_REQUEST = SUBSCRIPTION_API_HOST + "/subscription";

    //    QURAN BASE URL
    public static final String QURAN_SURA_BASE_URL = BASE_HOST + "/quran/";

    //apis
    public static final String API_FCM_DEVICE_ID = "DeviceReg.php";
    public static final String API_PARAM_APP_ID_KEY = "AppId";

    //my charity
    public static final String API_MY_CHARITY = "MyCharity.php";

    public static final String API_MAIN_MENU = "MainMenu.php";
    public static final String API_SUB_MENU = "SubMenu.php";
    public static final String API_SUB2_MENU = "SubSubMenu.php";
    public static final String API_SUB3_MENU = "SubSubSubMenu.php";
    public static final String API_CONTENT_LIST = "ContentList.php";
    /**
     * Same value as API_CONTENT_LIST; the two differ only by name.
     */
    public static final String API_QUIZ = "ContentList.php";
    public static final String API_CONTENT_FILE_LIST_SAWAB = "ContentfileListSawab.php";
    public static final String API_SCHOOL_QURAN_LARN_CONTENT_FILE_LIST_SAWAB = "ContentfileListSawab.php";
    public static final String API_CHARITY = "Charity.php";

    public static final String API_CONTENT_LIST_DETAILS = "ContentListDetails.php";
    public static final String API_CONTENT_DTLS = "ContentDetails.php";
    public static final String API_CONTENT_FILE_DTLS = "ContentFileDetails.php";
    public static final String API_CONTENT_FILE_DETAILS_LIST = "ContentFileDtlsList.php";

    /**
     * Same script as API_CONTENT_FILE_LIST_SAWAB and
     * API_SCHOOL_QURAN_LARN_CONTENT_FILE_LIST_SAWAB.
     */
    public static final String API_NAMAZERDAK = "ContentfileListSawab.php";
    public static final String API_BILLBOARD = "Billboard.php";
    public static final String API_MCC_ANALYTICS = "Anallog.php";
    public static final String DOWNLOAD_LOG_LOG = "Download.php";
    public static final String FREE_DOWNLOADABLE_LOG = "FreeAvailability.php";
    public static final String API_QUIZ_SET_LOG = "AddQuizData.php";
    public static final String API_QUIZ_LOG = "QuizLog.php";

    public static final String SMS_ALERT_TYPE = "smsAlertType";
    public static final String SMS_ALERT_STATS = "alertStatus";

    public static final String SMS_ALERT_NAMAZ = "909";
    public static final String SMS_ALERT_IFTER = "910";
    /**
     * A complete URL with its query string already attached, unlike the bare script names around
     * it.
     */
    public static final String API_QUIZ_CHARGE = CHARGING_HOST + "/api.rsdp/ncpp.aspx?msisdn=8801000000000&gid=244&ccode=sms";

    public static final String API_QUIZ_LEADERBOARD = "GetTopQuizUser.php";
    public static final String API_QUIZ_LIMIT = "CurrentQuizLimit.php";


    /**
     * Also a complete URL, equal to BASE_URL + "book_package.php".
     */
    public static final String API_BOOKING_SUBMIT = BASE_HOST + "/mobsvc/book_package.php";

    //API for Azan Competition Add User 

    public static final String API_AZAN_COMPETITION_ADD_USER = "user_add.php";
    public static final String JSON_ARRAY_INDEX_AZAN_COMPETITION_ADD_USER_MESSAGE = "message";
    public static final String JSON_ARRAY_INDEX_AZAN_COMPETITION_ADD_USER_SUCCESS = "success";

    public static final String RESPONSE_MESSAGE_EXGISTING = "exists! mobile number already exist";
    public static final String RESPONSE_SMS_ALERT_STATUS_NON_REGISTERD = "0AK";

    public static final String RESPONSE_SMS_ALERT_STATUS_REGISTERD = "1AK";
    public static final String RESPONSE_MESSAGE_INSERT_SUCCESS = "Data Inserted Successfully";
    public static final String RESPONSE_MESSAGE_FIELDS_ERROR = "Please fill all the fields | appId, name, msisd, fullAddress";
    //    main menu api parameters

    public static String VALUE_API_APP_ID="66";

    // app id depends on the selected language: "66" for Bangla or when unset, "68" otherwise
    public String getAppId(){
        // Read on every call with no caching, so a language change takes effect the next time an
        // id is requested. Examples: "BN" gives 66 through equalsIgnoreCase, while "en" gives 68.
        String stringLang=AppPreference.getInstance(mContext).getString("stngLangugeChange");
        if (stringLang==null||stringLang.equalsIgnoreCase("bn")){
            return "66";
        }else {
            return "68";
        }
    }

    public final static String DOWNLOAD_HISTORY_GET_LOG = "MyAccount.php";
    /**
     * final fixes only the array reference: the elements of these public arrays can still be
     * reassigned, and every reader shares the same instance.
     */
    public final static String[] DOWNLOAD_HISTORY_GET_REQUEST_PARAM = {"sMSISDN"};
    public final static String DOWNLOAD_HISTORY_GET_JSON_ARRAY_INDEX = "downloads";
    public final static String[] DOWNLOAD_HISTORY_GET_RESPONSE_KEY_ARRAY = {"content_id", "title", "time", "charge"};


    /**
     * Null, unlike the other index constants, so whatever reads it must accept a null key.
     */
    public final static String DOWNLOAD_LOG_GET_JSON_ARRAY_INDEX = null;
    public final static String SUBSCRIB_HISTORY_GET_JSON_ARRAY_INDEX = "activation";
    public final static String[] SUBSCRIB_HISTORY_GET_RESPONSE_KEY_ARRAY = {"id", "plan", "date", "status"};

    public final static String[] DOWNLOAD_LOG_REQUEST_PARAM = {"sMSISDN"
            , "ServiceID"
            , "sContentCode"
            , "sContentTitle"
            , "sContentTypeShortCode"
            , "sContentTypeFullName"
            , "sUAProfileUrl"
            , "sHandSetManufacturer"
            , "sHandSetModel"
            , "sHandSetDimension"
            , "sHandSetSpecefication"
            , "sOperator"
            , "bFreeContent"
            , "charge"
    };

    /**
     * Three outcome strings kept with their exact case and spacing.
     */
    public final static String[] DOWNLOAD_LOG_RESPONSES = {"SUCCESSFUL", "already downloaded", "FAILED"};

    public final static String[] FREE_DOWNLOADABLE_GET_REQUEST_PARAM = {"sMSISDN", "sContentCode"};
    public final static String[] FREE_DOWNLOADABLE_RESPONCE = {"available", "unavailable", "error"};


    /**
     * Menu requests grow by one id per level: the main menu sends AppId alone, and each deeper
     * level adds the id of the level above, so the third sub level sends AppId plus three ids. The
     * response key lists grow the same way, from four keys to seven.
     */
    public final static String[] REQUEST_PARAM_MAIN_MENU_API = {API_PARAM_APP_ID_KEY};
    public final static String JSON_ARRAY_INDEX_MAINMENU = "MainMenu";
    public final static String[] RESPONSE_KEY_ARRAY_MAINMENU_API = {"MenuId", "Name", "Status", "IMG"};

    public final static String[] REQUEST_PARAM_SUB_MENU_API = {API_PARAM_APP_ID_KEY, "MenuId"};
    public final static String JSON_ARRAY_INDEX_SUB_MENU = "SubMenu";
    public final static String[] RESPONSE_KEY_ARRAY_SUB_MENU_API = {"MenuId", "SubMenuId", "SubMenuName", "Status", "IMG"};

    public final static String[] REQUEST_PARAM_SUB2_MENU_API = {API_PARAM_APP_ID_KEY, "MenuId", "SubMenuId"};
    public final static String JSON_ARRAY_INDEX_SUB2_MENU = "SubSubMenu";

    public final static String[] RESPONSE_KEY_ARRAY_SUB2_MENU_API = {"MenuId", "SubMenuId", "SubSubMenuId", "SubSubMenuName", "Status", "IMG"};
    /**
     * Same keys as the list above except the last one, which is ImgLarge in place of IMG.
     */
    public final static String[] RESPONSE_KEY_ARRAY_SUB2_MENU_API_HAT = {"MenuId", "SubMenuId", "SubSubMenuId", "SubSubMenuName", "Status", "ImgLarge"};

    public final static String[] REQUEST_PARAM_SUB3_MENU_API = {API_PARAM_APP_ID_KEY, "MenuId", "SubMenuId", "SubSubMenuId"};
    public final static String JSON_ARRAY_INDEX_SUB3_MENU = "SubSubSubMenu";
    public final static String[] RESPONSE_KEY_ARRAY_SUB3_MENU_API = {"MenuId", "SubMenuId", "SubSubMenuId", "SubSubSubMenuId", "SubSubSubMenuName", "Status", "IMG"};

//    content list
    public final static String[] REQUEST_PARAM_CONT_LST_MENI_ID_API = {API_PARAM_APP_ID_KEY, "MenuId"};
    public final static String[] REQUEST_PARAM_CONT_LST_SUB_MENI_ID_API = {API_PARAM_APP_ID_KEY, "MenuId", "SubMenuId"};
    public final static String[] REQUEST_PARAM_CONT_LST_SUB2_MENI_ID_API = {API_PARAM_APP_ID_KEY, "MenuId", "SubMenuId", "SubSubMenuId"};
    public final static String[] REQUEST_PARAM_CONT_LST_SUB3_MENI_ID_API = {API_PARAM_APP_ID_KEY, "MenuId", "SubMenuId", "SubSubMenuId", "SubSubSubMenuId"};
    public final static String JSON_ARRAY_INDEX_CONTENT_LIST = "contentlist";
    /**
     * Same key as JSON_ARRAY_INDEX_CONTENT_LIST.
     */
    public final static String JSON_ARRAY_INDEX_CONTENT_LIST_DETAILS = "contentlist";
    public final static String[] RESPONSE_KEY_ARRAY_CONT_LST_API = {"ContentId", "Title", "Entry", "LastUpdated"};

    //    content file list sawab
    public final static String[] REQUEST_PARAM_CONT_FILE_LIST_SAWAB_API = {API_PARAM_APP_ID_KEY, "MenuId"
            , "SubMenuId"
    };
    public final static String JSON_ARRAY_INDEX_CONTENT_FILE_LIST_SAWAB = "contentfilelist";

    public final static String JSON_ARRAY_INDEX_CONTENT_FILE_LIST_SCHOOL_QURAN_LARN = "contentfilelist";
    /**
     * Eleven keys, covering image, audio, video and YT fields with size entries for the first
     * three.
     */
    public final static String[] RESPONSE_KEY_ARRAY_CONT_FILE_LIST_SAWAB_API = {"Id", "Title", "IMG", "IMGTHMB"
            , "ISize"
            , "AUDIO"
            , "ASize"
            , "VPHOTO"
            , "VIDEO"
            , "VSize"
            , "YT"};

//    content details
    public final static String[] REQUEST_PARAM_CONT_DTLS_API = {API_PARAM_APP_ID_KEY, "ContentId"};

//    content details response keyes
    public final static String JSON_ARRAY_INDEX_CONTENT_DTLS= "content";

    public final static String[] RESPONSE_KEY_ARRAY_CONT_DTLS_API= {
            "Id",
            "Title",
            "Details",
            "Phone",
            "LatLang",
            "IMG",
            "AUDIO",
            "VIDEO",
            "FILE",
            "YT",
            "Entry",
            "LastUpdated",
            "OpDetail"};

    /**
     * Five fields after AppId; the reply is read under the single success key.
     */
    public final static String[] REQUEST_PARAM_BOOKING_SUBMIT_API = {API_PARAM_APP_ID_KEY
                                                                    , "package_id"
                                                                    , "name"
                                                                    , "email"
                                                                    , "msisdn"
                                                                    , "description"};

    public final static String JSON_ARRAY_INDEX_BOOKING_SUBMIT = "success";
    public final static String[] RESPONSE_KEY_ARRAY_BOOKING_SUBMIT_API = {"success"};

//    content file details
    public final static String[] REQUEST_PARAM_CONT_FILE_DTLS_API = {API_PARAM_APP_ID_KEY, "ContentId"};

//    content file details response parameter keys
    public final static String JSON_ARRAY_INDEX_CONTENT_FILE_DTLS = "contentfile";
    /**
     * Ten keys; the content details list above has these plus Phone, LatLang and OpDetail.
     */
    public final static String[] RESPONSE_KEY_ARRAY_CONT_FILE_DTLS_API = {
            "Id",
            "Title",
            "Details",
            "IMG",
            "AUDIO",
            "VIDEO",
            "FILE",
            "YT",
            "Entry",
            "LastUpdated"};

    public final static String JSON_ARRAY_INDEX_CONTENT_FILE_DETAILS_LIST = "contentfilelist";
    /**
     * Unlike the single file details list, this adds IMGW and Tag and leaves out LastUpdated.
     */
    public final static String[] RESPONSE_KEY_ARRAY_CONTENT_FILE_DETAILS_LST_API = {"Id", "Title", "Details", "IMG", "IMGW", "AUDIO", "VIDEO", "FILE", "YT", "Entry", "Tag"};

    /**
     * A parameter value, not a key name, unlike most entries around it.
     */
    public final static String API_VERSES_OF_THE_DAY_CONTENT_ID_PARAM_VALUE = "10335";

    public final static String JSON_ARRAY_INDEX_BILLBOARD = "Billboard";
    public final static String[] REQUEST_PARAM_BILLBOARD_API = {API_PARAM_APP_ID_KEY};
    public final static String[] RESPONSE_KEY_ARRAY_BILLBOARD_API = {"MenuId", "Name", "Order", "IMG"};

    //NamazerDak
    public final static String JSON_ARRAY_INDEX_NAMAZERDAK = "contentfilelist";
    public final static String[] REQUEST_PARAM_NAMAZERDAK_API = {API_PARAM_APP_ID_KEY, "MenuId"};
    public final static String[] RESPONSE_KEY_ARRAY_NAMAZERDAK_API = {"Id", "IMG", "Title"};

//alert status api parameters set--------
    public final static String[] REQUEST_PARAM_ALERT_STATUS_PARAM = {"msisdn", "alertid"};


//alert status api parameters  anrequest--------
    public final static String[] REQUEST_PARAM_ALERT_REQUEST_PARAM = {"msisdn", "alertid", "regstatus", "alertsource"};

    /**
     * AppId followed by four fields: token, device type, device info and device unique id.
     */
    public final static String[] REQUEST_PARAM_LOCAL_FCM = {API_PARAM_APP_ID_KEY
                                                            , "token"
                                                            , "device_type"
                                                            , "device_info"
                                                            , "device_unique_id"};

    public final static String JSON_ARRAY_INDEX_FCM_SUCCESS = "success";
    /**
     * Null rather than an empty array; only the success index is given for this reply.
     */
    public final static String[] RESPONSE_KEY_ARRAY_FCM = null;


//QUIZ API PARAMS
    public final static String[] REQUEST_PARAM_QUIZ_API = {API_PARAM_APP_ID_KEY,"MenuId"};
    public final static String JSON_ARRAY_INDEX_QUIZ = "contentlist";
    public final static String[] RESPONSE_KEY_ARRAY_QUIZ_API = {"ContentId", "Title", "Entry" ,"LastUpdated"};
    //SubscribeKey
    public final static String[] REQUEST_SUBSCRIBE_KEY = {"secret"};

    //    subscribe value
    public final static String[] REQUEST_SUBSCRIBE_VALUE = {"YOUR_SUBSCRIPTION_SECRET"};

//QUIZ API PARAMS
    public final static String JSON_ARRAY_INDEX_QUIZ_LOG = "data";
    /**
     * Sends the phone number under the key msisdn, alongside AppId.
     */
    public final static String[] REQUEST_PARAM_QUIZ_LOG_API = {API_PARAM_APP_ID_KEY,"msisdn"};
    public final static String[] RESPONSE_KEY_ARRAY_QUIZ_LOG_API = {"date_time","quiz_id","answer_status","service_id","is_charged"};

    public final static String JSON_ARRAY_INDEX_QUIZ_SET_LOG = "success";
    /**
     * Sends AppId and msisdn plus quiz_id, answer_status, service_id and is_charged, which are the
     * quiz log reply keys without date_time. Its response key list is identical to the quiz log
     * one.
     */
    public final static String[] REQUEST_PARAM_QUIZ_SET_LOG_API = {API_PARAM_APP_ID_KEY,"msisdn","quiz_id","answer_status","service_id","is_charged"};
    public final static String[] RESPONSE_KEY_ARRAY_QUIZ_SET_LOG_API = {"date_time","quiz_id","answer_status","service_id","is_charged"};


    public final static String JSON_ARRAY_INDEX_QUIZ_CHARGE = "Successfull";
    /**
     * Names msisdn, gid and ccode, which API_QUIZ_CHARGE also carries in its own query string.
     */
    public final static String[] REQUEST_PARAM_QUIZ_CHARGE_API = {API_PARAM_APP_ID_KEY,"msisdn","gid","ccode"};
    public final static String[] RESPONSE_KEY_ARRAY_QUIZ_CHARGE_API = {""};


    /**
     * The leaderboard and limit replies, like the quiz log, are read under the data key.
     */
    public final static String JSON_ARRAY_INDEX_QUIZ_LEADERBOARD = "data";
    public final static String[] REQUEST_PARAM_QUIZ_LEADERBOARD_API = {API_PARAM_APP_ID_KEY};
    public final static String[] RESPONSE_KEY_ARRAY_QUIZ_LEADERBOARD_API = {"msisdn","position","answer_status"};


    public final static String JSON_ARRAY_INDEX_QUIZ_LIMIT = "data";
    public final static String[] REQUEST_PARAM_QUIZ_LIMIT_API = {API_PARAM_APP_ID_KEY,"msisdn"};
    public final static String[] RESPONSE_KEY_ARRAY_QUIZ_LIMIT_API = {"currently_applicable","current_count","current_limit","limit_status"};


    /**
     * Uses lower-case appId and the key msisd rather than the AppId constant; the list has seven
     * entries with appId at both ends.
     */
    public final static String[] REQUEST_PARAM_AZAN_COMPETITION_ADD_USER_API = {
            "appId",
            "name",
            "msisd",
            "fullAddress",
            "occupation",
            "age",
            "appId"
    };

    /**
     * Same two keys as the add-user index constants, success and message.
     */
    public final static String[] RESPONSE_KEY_ARRAY_AZAN_COMPETITION_ADD_USER_API = {
            "success",
            "message"
    };

    //API for local GetUserProfile
    public final static String API_AZAN_COMPETITOR_GET_PROFILE = "profile.php";
    /**
     * Keyed by msisd, the same spelling the add-user request uses.
     */
    public final static String[] REQUEST_PARAM_COMPETITOR_GET_PROFILE_API = {"msisd"};
    public final static String[] RESPONSE_KEY_ARRAY_COMPETITOR_GET_PROFILE_API = {
            "success",
            "message",
            "id",
            "name",
            "address",
            "competition_data",
            "position",
            "vote",
            "level",
            "Participanrs_audio",
            "totalaudio"
    };

    /**
     * A separate key list kept apart from the profile keys, in which competition_data is a single
     * entry.
     */
    public final static String[] RESPONSE_KEY_ARRAY_COMPETITOR_COMPETITION_DATA_API = {
            "compID",
            "compname",
            "start_date",
            "end_date",
            "date_over",
            "voting_start_date",
            "voting_end_date",
            "voting_date_over"
    };

    /**
     * Eight keys, kept apart from the profile list, which names Participanrs_audio as one entry.
     */
    public final static String[] RESPONSE_KEY_ARRAY_PARTICIPANTS_AUDIO = {
            "audio_file",
            "audio_id",
            "user_id",
            "user_name",
            "competition_id",
            "competition_round",
            "isVoted",
            "thisUserTotalVote"
    };

    //API for Voting
    public final static String API_AZAN_VOTING = "voting.php";
    /**
     * Four ids, my_user_id first, then the user, audio and competition ids.
     */
    public final static String[] REQUEST_PARAM_VOTING_API = new String[]{"my_user_id", "user_id", "audio_id", "competition_id"};
    public final static String[] RESPONSE_KEY_ARRAY_AZAN_COMPETITION_VOTING_API = {
            "success",
            "message"
    };


    /**
     * Ten fields in lower snake case, with no AppId key, unlike most request lists here.
     */
    public final static String[] MCC_ANALYTICS_REQUEST_PARAM = {
            "msisdn",
            "operator",
            "handset_manufacturer",
            "handset_model",
            "handset_dimention",
            "os",
            "browser",
            "portal",
            "service_id",
            "status"
    };

    /**
     * Builds the URL by plain concatenation: mobile "017" and productId "5" give BASE_HOST +
     * "/mobsvc/subscription/subscription_app.php?mobile=017&product_id=5". A null argument becomes
     * the text null in the query.
     */
    public static String getWapSubscriptionUrl(String mobile, String productId){
        return BASE_HOST + "/mobsvc/subscription/subscription_app.php?mobile="+mobile+"&product_id="+productId;
    }
    /**
     * The four keys of RESPONSE_KEY_ARRAY_CONT_LST_API followed by IMG, AUDIO and Details.
     */
    public final static String[] RESPONSE_KEY_ARRAY_CONT_LST_API_DETAILS= {"ContentId",
            "Title",
            "Entry",
            "LastUpdated",
            "IMG",
            "AUDIO",
            "Details"};

    /**
     * Only AppId and MenuId, one id fewer than the sawab file list request.
     */
    public final static String[] REQUEST_PARAM_CONT_FILE_LIST_SCHOOL_QURAN_LARN_API = {API_PARAM_APP_ID_KEY
            , "MenuId"
    };

    /**
     * The first eleven keys match the sawab file list exactly, in the same order, and Details,
     * Entry and LastUpdated follow them.
     */
    public final static String[] RESPONSE_KEY_ARRAY_CONT_FILE_LIST_SCHOOL_QURAN_LARN__API = {"Id"
            , "Title"
            , "IMG"
            , "IMGTHMB"
            , "ISize"
            , "AUDIO"
            , "ASize"
            , "VPHOTO"
            , "VIDEO"
            , "VSize"
            , "YT"
            , "Details"
            , "Entry"
            , "LastUpdated"
    };
}
