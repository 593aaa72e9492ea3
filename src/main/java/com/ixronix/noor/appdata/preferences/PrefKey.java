/*
 * Holds the preferences file name and the key strings that AppPreference uses to store settings,
 * profile details, tracker data and cached responses. Stored data is keyed by the string value,
 * not by the constant's name. Renaming a constant therefore leaves stored data alone, while
 * changing its string makes values saved earlier unreachable under the new key. Each key should
 * keep one value type, since SharedPreferences throws ClassCastException when a value is read back
 * with a getter of a different type.
 */
package com.ixronix.noor.appdata.preferences;

public class PrefKey {
    /**
     * The AppPreference constructor passes this to getSharedPreferences as the file name. Changing
     * it makes the app read and write a different file, which starts empty.
     */
    public static final String APP_PREF_NAME = "geekSawab";


    public static final String IS_FIRST_TIME = "isFirstTime";
    public static final String APP_PREF_LAST_MENU_ID = "lastMenuId";
    public static final String APP_PREF_LAST_MENU_TITLE = "lastMenuTitle";

    //User Registration
    public static final String APP_PREF_USER_PROFILE = "userProfileInfo";
    public static final String APP_PREF_USER_PROFILE_REG_TIME = "userRegTime";
    public static final String APP_PREF_USER_PROFILE_REG_DATE = "userRegDate";
    public static final String APP_PREF_USER_PROFILE_NAME = "userName";
    public static final String APP_PREF_USER_PROFILE_PHONE = "userPhone";
    public static final String APP_PREF_USER_PROFILE_EMAIL = "userEmail";
    public static final String APP_PREF_USER_PROFILE_IS_SUBSCRIBE = "userIsSubscribe";
    /**
     * Shares its string with APP_PREF_USER_PROFILE_IS_SUBSCRIBE, so both constants read and write
     * the same stored entry.
     */
    public static final String APP_PREF_IS_SUBSCRIBE = "userIsSubscribe";

    //Azan Alert
    public static final String APP_PREF_AZAN_ALARM = "isSetAzan";
    public static final String APP_PREF_AZAN_INDEX = "AzanIndex";

    //Ifter Alert
    public static final String APP_PREF_SET_ROJA_ALART = "isSetRojaAlart";
    public static final String APP_PREF_SET_IFTER_ALARM = "AzanIndex";

    public static final String APP_PREF_QUIZ_TOTAL_ANSWER = "quizTotalAnswer";
    public static final String APP_PREF_QUIZ_TOTAL_SCORE = "quizTotalScore";


    //Namaz Time
    public static final String APP_PREF_NAMAZ_TIME_ESHA = "getEshaTime";
    /**
     * The hour and the minute each have their own key beside APP_PREF_NAMAZ_TIME_ESHA. Each is a
     * separate stored entry, so writing one leaves the others unchanged.
     */
    public static final String APP_PREF_NAMAZ_TIME_ESHA_HOUR = "getEshaTimeH";
    public static final String APP_PREF_NAMAZ_TIME_ESHA_MINUTE = "getEshaTimeM";
    public static final String APP_PREF_NAMAZ_TIME_FAJOR = "grtFajorTime";
    public static final String APP_PREF_NAMAZ_TIME_FAJOR_HOUR = "getFajorTimeH";
    public static final String APP_PREF_NAMAZ_TIME_FAJOR_MINUTE = "getFajorTimeM";

    public static final String PHONE_SOURCE_BLINK_NETWORK = "banglalinkNetwork";
    public static final String PHONE_SOURCE_FB_KIT = "fbAccountKit";
    public static final String PHONE_SOURCE_OTHER_NETWORK = "otherNetwork";

    public static final String APP_PREF_FCM_TOKEN ="fcmToken";
    public static final String APP_PREF_FCM_REB_BY_TOKEN ="fcmRegByToken";

    public static final String GET_PHONE_NUMBER_FROM = "getPhoneNumberFrom";

    public static final String APP_PREF_LOAD_ONLINE ="loadOnline";

    public static final String APP_PREF_SETTING_NOTIFICATION ="stngNotification";
    public static final String APP_PREF_SETTING_LOCATION_GPS ="stngLocation";
    public static final String APP_PREF_SETTING_INSTALL_DATE ="installDate";
    public static final String APP_PREF_SETTING_DONT_SHOW_SLIDE_SPLASH ="dontShowSlideSplash";
    public static final String APP_PREF_SETTING_ENABLE_NOTIFICATION ="stngEnblNotif";
    public static final String APP_PREF_SETTING_ENABLE_BRAK_NOTIFICATION ="stngEnblBrakNotif";


    public static final String APP_PREF_SETTING_LANGUAGE_CHANGE ="stngLangugeChange";

    public static final String APP_PREF_MY_PLAN_CURRENT_BALANCE = "isMyPlanCurrentBalance";
    public static final String APP_PREF_MY_PLAN_IS_MYPLAN = "isMyPLan";
    public static final String APP_PREF_MY_PLAN_ACCOUNT_TYPE = "isMyPlanAccountType";
    public static final String APP_PREF_MY_PLAN_PREPAID = "prepaid";
    public static final String APP_PREF_MY_PLAN_POSPAID = "postpaid";
    public static final String APP_PREF_MY_PLAN_IS_CHARITY = "isCharity";

    public static final String APP_PREF_AZAN_COMPETION_USER_ADDRESS = "azanCompUsrAddress";
    public static final String APP_PREF_AZAN_COMPETION_USER_NAME = "azanCompUsrName";
    public static final String APP_PREF_AZAN_COMPETION_USER_REGISTRATION_STATUS = "azanCompUsrRegSts";

    public static final String APP_PREF_1DAY_FREE_USE = "is1DayFreeUseActive";
    public static final String APP_PREF_7DAY_FREE_USE = "is7DayFreeUseActive";

    public static final String APP_PREF_ROJA_START_DATE = "rojaStartDate";
    public static final String APP_PREF_ROJA_END_DATE = "rojaEndDate";

    public static final String APP_PREF_ROJA_CALL_RAMADAN_LIST = "callRamadanList";
    public static final String APP_PREF_ROJA_CURRENT_DIVISION_INDEX = "currentDivisionIndex";

    public static final String APP_PREF_HAJJ_LOCATION_SHARE_IS_HAJJLOCATIONSHARE = "isHajjLocationShare";

    public static final String APP_PREF_HAJJ_PLACE_FROM_INDEX = "hajjPlaceFromIndex";
    public static final String APP_PREF_HAJJ_PLACE_TO_INDEX = "hajjPlaceToIndex";

    public static final String APP_PREF_HAJJ_CURRENCY_FORM_INDEX = "hajjCurrencyFromIndex";
    public static final String APP_PREF_HAJJ_CURRENCY_TO_INDEX = "hajjCurrencyToIndex";
    public static final String APP_PREF_HAJJ_CURRENCY_CONVERT = "currencyConvert";

    public static final String APP_PREF_MAP_RANGE_POINT = "mapRangePoint";
    public static final String IS_NOOR_PLAYER_PLAY ="isNoorPLay";

    public static final String APP_PREF_NOOR_AD_RESPONSE = "noorAdResponse";

    public static final String APP_PREF_TASBI_NUMBER = "tasbiNumbers";
    public static final String APP_PREF_NAMAZ_TRACKER_DATES = "trackNamazDates";
    /**
     * Ends in an underscore instead of being a whole key. Any text appended to it becomes part of
     * the stored key name, so each appended value addresses its own entry.
     */
    public static final String APP_PREF_NAMAZ_TRACKER_WACKT_PRIFIX = "trackNamazWacket_";

    public static final String APP_PREF_FASTING_TRACKER_DATES ="trackFastingDates";



    public static final String APP_PREF_QURAN_LIVE_AUDIO_URL ="quranAudioLiveUrl";
    public static final String APP_PREF_FIRBASE_DATA_UPDATE ="fireBassDataUpdate";


    /**
     * A new constant needs a string not already used in this class, because a repeated string
     * addresses the same stored entry as the earlier constant.
     */
    public static final String APP_PREF_NAMAZER_DAK_DATA = "namazerDakData";




}
