/*
 * Hands out fixed menu, sub-menu and content ids through one shared AppConstant object, which
 * getInstance creates once and returns on every later call. Each id sits in a private constant and
 * a getter returns it, so callers compare strings such as "541" rather than numbers. The context
 * passed to getInstance is kept in a static field, and three public getters read through it:
 * getAppId, getEidEMiladUnNabiId (by way of byLanguage) and getEStoreContentId, so getInstance
 * must run before them. The public arrays are static, are filled when the class loads, and need no
 * instance.
 */
package com.ixronix.noor.appdata.constent;

import android.content.Context;

import com.ixronix.noor.R;
import com.ixronix.noor.networkmodule.apiparams.ApiParams;

import java.util.Locale;

/**
 * The menu, sub-menu and content ids the screens compare with the ids the menu services send, and
 * a few fixed tables (sura names, map keywords, ad slot). Every id is text, the way the services
 * send it. The menu ids written as literals in the screens (549 ringtone, 556 video, 593 reload,
 * 2606 Eid-gah, 2624 koshai) are not repeated here.
 */
public class AppConstant {

    /**
     * Created on the first getInstance call and returned by every later one; nothing here ever
     * clears it.
     */
    private static AppConstant mAppConstant;
    /**
     * Shared by all callers; getAppId, byLanguage and getEStoreContentId read it, and it stays
     * null until getInstance runs.
     */
    private static Context mContext;

    // The Bangla app (id 66) and the English app (id 68) share these ids, except the few kept as
    // a BN/EN pair below.

    //main menu ids
    private static final String ID_PRAY_SCHEDULE = "541";
    private static final String ID_QURAN = "542";
    private static final String ID_HADITH = "543";
    private static final String ID_DUA = "544";
    private static final String ID_NAMAZ_SHIKKHA = "545";
    private static final String ID_ISLAMIC_NAME = "546";
    private static final String ID_NAME_OF_ALLAH = "547";
    private static final String ID_TASBIH = "548";
    private static final String ID_COMPASS = "550";
    private static final String ID_WALLPAPER = "551";
    private static final String ID_ANIMATION = "552";
    private static final String ID_ZAKAT = "553";
    private static final String ID_ISLAMIC_CALENDAR = "554";
    private static final String ID_RAMADAN = "555";
    private static final String ID_NEARBY_MOSQUE = "557";
    private static final String ID_NEARBY_RESTAURANT = "558";
    private static final String ID_SETTING = "559";
    private static final String ID_SUBSCRIBE = "560";
    private static final String ID_MY_ACCOUNT = "561";
    private static final String ID_TERMS_AND_CONDITION = "562";
    private static final String ID_QUIZ = "563";
    private static final String ID_HAJJ = "564";
    private static final String ID_HAJJ_VIDEO = "565";
    private static final String ID_SHARE_HAJJ_LOCATION = "566";
    private static final String ID_AZAN = "567";
    private static final String ID_NAMAZER_DAK = "568";
    private static final String ID_ISLAMIC_STORY = "569";
    private static final String ID_DHORMIO_SONG = "570";
    private static final String ID_LIVE_VIDEO = "571";
    private static final String ID_HAJJ_PACKAGE = "572";
    private static final String ID_CHARITY = "573";
    private static final String ID_BISHWA_IJTEMA = "574";
    private static final String ID_MY_PLAN = "575";
    private static final String ID_EID_PLACE = "576";
    private static final String ID_LIVE_TARABI = "577";
    private static final String ID_AZAN_COMPETITION = "578";
    private static final String ID_ONLINE_GORUR_HUT = "579";
    private static final String ID_ISLAMIC_EVENT = "580";
    private static final String ID_ISLAMIC_VIDEO = "581";
    private static final String ID_QURAN_LEARN_SCHOOL = "582";
    private static final String ID_NAMAZ_FASTING_TRACK = "583";
    private static final String ID_QURAN_LEARN_27 = "584";
    private static final String ID_IJTEMA_LOCATIONS = "585";
    private static final String ID_ASK_FOR_DUA = "586";
    private static final String ID_BILLBOARD = "587";
    private static final String ID_NABI_LIFE_STORY = "588";
    // Hidden from the drawer, both when the main menu is stored and when it is shown
    private static final String ID_ISLAMIC_SONG = "602";
    /**
     * The Qurbani menu "608" sits outside the 541 to 588 run of main ids, as do "602" and the
     * Eid-e-Miladunnabi pair.
     */
    private static final String ID_QURBANI = "608";
    // Eid-e-Miladunnabi is served as a separate menu for each app
    private static final String ID_EID_E_MILADUNNABI_BN = "645";
    /**
     * Returned instead of "645" whenever the app id is anything other than "66"; see byLanguage.
     */
    private static final String ID_EID_E_MILADUNNABI_EN = "646";

    //sub menu ids, each under the menu named in its comment
    private static final String ID_GORUR_HUT_SUB = "2611";            // Qurbani
    private static final String ID_CHARITY_DAN_KORUN = "2631";        // Charity
    private static final String ID_CHARITY_DATOBBO_ORG = "2632";      // Charity
    private static final String ID_AREA_HUT = "2641";                 // online gorur hut
    private static final String ID_ONLINE_HUT = "2642";               // online gorur hut
    private static final String ID_ISLAMIC_NAME_BOY = "2651";         // Islamic name
    private static final String ID_ISLAMIC_NAME_GIRL = "2652";        // Islamic name
    private static final String ID_QURAN_LEARN_27_IMAGE = "2661";     // Quran learn 27
    private static final String ID_QURAN_LEARN_27_AUDIO = "2662";     // Quran learn 27
    private static final String ID_IJTEMA_ENTRANCE = "2671";          // Ijtema locations
    private static final String ID_IJTEMA_PARKING = "2672";           // Ijtema locations
    private static final String ID_IJTEMA_DIVERSION = "2673";         // Ijtema locations

    //content ids
    private static final String ID_GORUR_HUT_CONTENT = "7245";
    private static final String ID_ISLAMIC_EVENT_CONTENT = "7260";
    private static final String ID_RAMADAN_MANUAL_CALC = "7275";

    // Place types for the nearby search: [0] mosque, [1] restaurant
    public static final String[] MAP_PLACE_KEYWORD = {"mosque", "restaurant"};

    // Raw DeviceReg replies that mean the token is stored: [0] newly registered, [1] already there
    public static final String[] FIREBASE_DEVICE_TOKEN_REGISTER_RESPONCE = {
            "{\"success\":\"Device registered\"}",
            "{\"success\":\"Device already registered\"}"};

    // Ad slot key of the 720x180 billboard banner
    public static final String ad720x180px = "ad720x180px";

    // Audio file names of the 114 suras, "001.mp3" to "114.mp3", same order as the name arrays
    public static final String[] QURAN_SURA = suraFileNames(114);

    // Sura names in Bangla, index 0 is sura 1
    public static final String[] QURAN_SURA_ARRAY = {
            "আল-ফাতিহা", "আল-বাকারা", "আলে-ইমরান", "আন-নিসা", "আল-মায়িদা",
            "আল-আনআম", "আল-আরাফ", "আল-আনফাল", "আত-তাওবা", "ইউনুস",
            "হুদ", "ইউসুফ", "আর-রাদ", "ইবরাহীম", "আল-হিজর",
            "আন-নাহল", "বনী ইসরাঈল", "আল-কাহফ", "মারইয়াম", "ত্বা-হা",
            "আল-আম্বিয়া", "আল-হাজ্জ", "আল-মুমিনূন", "আন-নূর", "আল-ফুরকান",
            "আশ-শুআরা", "আন-নামল", "আল-কাসাস", "আল-আনকাবূত", "আর-রূম",
            "লুকমান", "আস-সাজদা", "আল-আহযাব", "সাবা", "ফাতির",
            "ইয়াসীন", "আস-সাফফাত", "সোয়াদ", "আয-যুমার", "আল-মুমিন",
            "হা-মীম আস-সাজদা", "আশ-শূরা", "আয-যুখরুফ", "আদ-দুখান", "আল-জাসিয়া",
            "আল-আহকাফ", "মুহাম্মাদ", "আল-ফাতহ", "আল-হুজুরাত", "ক্বাফ",
            "আয-যারিয়াত", "আত-তূর", "আন-নাজম", "আল-কামার", "আর-রাহমান",
            "আল-ওয়াকিয়া", "আল-হাদীদ", "আল-মুজাদালা", "আল-হাশর", "আল-মুমতাহিনা",
            "আস-সাফ", "আল-জুমুআ", "আল-মুনাফিকূন", "আত-তাগাবুন", "আত-তালাক",
            "আত-তাহরীম", "আল-মুলক", "আল-কালাম", "আল-হাক্কাহ", "আল-মাআরিজ",
            "নূহ", "আল-জিন", "আল-মুযযাম্মিল", "আল-মুদ্দাসসির", "আল-কিয়ামাহ",
            "আদ-দাহর", "আল-মুরসালাত", "আন-নাবা", "আন-নাযিআত", "আবাসা",
            "আত-তাকভীর", "আল-ইনফিতার", "আল-মুতাফফিফীন", "আল-ইনশিকাক", "আল-বুরূজ",
            "আত-তারিক", "আল-আলা", "আল-গাশিয়াহ", "আল-ফাজর", "আল-বালাদ",
            "আশ-শামস", "আল-লাইল", "আদ-দুহা", "আল-ইনশিরাহ", "আত-তীন",
            "আল-আলাক", "আল-কদর", "আল-বাইয়্যিনাহ", "আয-যিলযাল", "আল-আদিয়াত",
            "আল-কারিআহ", "আত-তাকাসুর", "আল-আসর", "আল-হুমাযাহ", "আল-ফীল",
            "কুরাইশ", "আল-মাউন", "আল-কাওসার", "আল-কাফিরূন", "আন-নাসর",
            "আল-লাহাব", "আল-ইখলাস", "আল-ফালাক", "আন-নাস"};

    // Sura names in English, index 0 is sura 1
    public static final String[] QURAN_SURA_ARRAY_EN = {
            "Al-Fatihah", "Al-Baqarah", "Aal-E-Imran", "An-Nisa", "Al-Ma'idah",
            "Al-An'am", "Al-A'raf", "Al-Anfal", "At-Tawbah", "Yunus",
            "Hud", "Yusuf", "Ar-Ra'd", "Ibrahim", "Al-Hijr",
            "An-Nahl", "Al-Isra", "Al-Kahf", "Maryam", "Ta-Ha",
            "Al-Anbiya", "Al-Hajj", "Al-Mu'minun", "An-Nur", "Al-Furqan",
            "Ash-Shu'ara", "An-Naml", "Al-Qasas", "Al-Ankabut", "Ar-Rum",
            "Luqman", "As-Sajdah", "Al-Ahzab", "Saba", "Fatir",
            "Ya-Sin", "As-Saffat", "Sad", "Az-Zumar", "Ghafir",
            "Fussilat", "Ash-Shura", "Az-Zukhruf", "Ad-Dukhan", "Al-Jathiyah",
            "Al-Ahqaf", "Muhammad", "Al-Fath", "Al-Hujurat", "Qaf",
            "Adh-Dhariyat", "At-Tur", "An-Najm", "Al-Qamar", "Ar-Rahman",
            "Al-Waqi'ah", "Al-Hadid", "Al-Mujadilah", "Al-Hashr", "Al-Mumtahanah",
            "As-Saff", "Al-Jumu'ah", "Al-Munafiqun", "At-Taghabun", "At-Talaq",
            "At-Tahrim", "Al-Mulk", "Al-Qalam", "Al-Haqqah", "Al-Ma'arij",
            "Nuh", "Al-Jinn", "Al-Muzzammil", "Al-Muddaththir", "Al-Qiyamah",
            "Al-Insan", "Al-Mursalat", "An-Naba", "An-Nazi'at", "Abasa",
            "At-Takwir", "Al-Infitar", "Al-Mutaffifin", "Al-Inshiqaq", "Al-Buruj",
            "At-Tariq", "Al-A'la", "Al-Ghashiyah", "Al-Fajr", "Al-Balad",
            "Ash-Shams", "Al-Layl", "Ad-Duha", "Ash-Sharh", "At-Tin",
            "Al-Alaq", "Al-Qadr", "Al-Bayyinah", "Az-Zalzalah", "Al-Adiyat",
            "Al-Qari'ah", "At-Takathur", "Al-Asr", "Al-Humazah", "Al-Fil",
            "Quraysh", "Al-Ma'un", "Al-Kawthar", "Al-Kafirun", "An-Nasr",
            "Al-Masad", "Al-Ikhlas", "Al-Falaq", "An-Nas"};

    /**
     * The context is assigned before the null check, so every later caller replaces the stored
     * context even though it gets back the existing instance.
     */
    public static AppConstant getInstance(Context context) {
        mContext = context;
        if (mAppConstant == null) {
            // AppConstant has no instance fields of its own; the object only gives access to the
            // getters, which all read static state.
            mAppConstant = new AppConstant();
        }
        return mAppConstant;
    }

    // Three-digit file names with the mp3 extension, one per sura
    private static String[] suraFileNames(int count) {
        // Runs at class load to fill QURAN_SURA with one slot per sura, so a count of 114 gives
        // indices 0 to 113.
        String[] names = new String[count];
        for (int i = 0; i < count; i++) {
            // Index i holds sura i + 1 padded to three digits: i = 0 gives "001.mp3", i = 8 gives
            // "009.mp3" and i = 113 gives "114.mp3". Locale.US keeps the digits ASCII whatever the
            // default locale is.
            names[i] = String.format(Locale.US, "%03d.mp3", i + 1);
        }
        return names;
    }

    // "66" for Bangla or when unset, "68" otherwise
    public String getAppId() {
        // Nothing is cached here; each call asks ApiParams again, using the context from the
        // latest getInstance call.
        return ApiParams.getInstance(mContext).getAppId();
    }

    // Picks the Bangla or the English id by the current app id
    private String byLanguage(String bnId, String enId) {
        // Calling equals on the constant keeps a null app id from throwing, and null or any value
        // other than "66" picks the English id. For example, "66" gives bnId and "68" gives enId.
        return "66".equals(getAppId()) ? bnId : enId;
    }

    public String getPrayScheduleId() {
        return ID_PRAY_SCHEDULE;
    }

    /**
     * Returns the Quran main-menu id "542". Several getter names are shortened or spelled
     * differently from their constants, so match getters by the value they return.
     */
    public String getQurnId() {
        return ID_QURAN;
    }

    public String getHadithId() {
        return ID_HADITH;
    }

    public String getDuaId() {
        return ID_DUA;
    }

    public String getNamazShikkhaId() {
        return ID_NAMAZ_SHIKKHA;
    }

    /**
     * Parent menu "546" of the boy and girl name sub-menus returned by getIslamicNameBoySubId and
     * getIslamicNameGirlSubId.
     */
    public String getIslamicNameId() {
        return ID_ISLAMIC_NAME;
    }

    public String getNameOfAllahaId() {
        return ID_NAME_OF_ALLAH;
    }

    public String getTasbiId() {
        return ID_TASBIH;
    }

    public String getCompassId() {
        return ID_COMPASS;
    }

    public String getWallpaperId() {
        return ID_WALLPAPER;
    }

    public String getAnimationId() {
        return ID_ANIMATION;
    }

    public String getZakatId() {
        return ID_ZAKAT;
    }

    public String getIslamicCalenderId() {
        return ID_ISLAMIC_CALENDAR;
    }

    public String getRamadanId() {
        return ID_RAMADAN;
    }

    public String getNearbyMosqueId() {
        return ID_NEARBY_MOSQUE;
    }

    public String getNearbyRestaurentId() {
        return ID_NEARBY_RESTAURANT;
    }

    public String getSettingId() {
        return ID_SETTING;
    }

    public String getSubscribeId() {
        return ID_SUBSCRIBE;
    }

    /**
     * Returns the My-account menu id "561", although the name has no Id suffix.
     */
    public String getMyAccount() {
        return ID_MY_ACCOUNT;
    }

    /**
     * Returns "562", the terms-and-condition id; getNamazerDak returns "568", a different id, even
     * though both names end in Dak.
     */
    public String getTermsAndConditionDak() {
        return ID_TERMS_AND_CONDITION;
    }

    public String getQuizId() {
        return ID_QUIZ;
    }

    public String getHajjId() {
        return ID_HAJJ;
    }

    public String getHajjVideoId() {
        return ID_HAJJ_VIDEO;
    }

    public String getShareHajjLocation() {
        return ID_SHARE_HAJJ_LOCATION;
    }

    public String getAzanId() {
        return ID_AZAN;
    }

    public String getNamazerDak() {
        return ID_NAMAZER_DAK;
    }

    public String getIslamicStoryId() {
        return ID_ISLAMIC_STORY;
    }

    public String getDhormioSongId() {
        return ID_DHORMIO_SONG;
    }

    public String getLiveVideoId() {
        return ID_LIVE_VIDEO;
    }

    public String getHajjPackageId() {
        return ID_HAJJ_PACKAGE;
    }

    /**
     * Parent menu "573" of the two sub-menus returned by getCharityDanKorunId and
     * getCharityDatobboOrgId.
     */
    public String getCharityId() {
        return ID_CHARITY;
    }

    public String getBishwaIjtemaId() {
        return ID_BISHWA_IJTEMA;
    }

    public String getMyPlanId() {
        return ID_MY_PLAN;
    }

    public String getEidPlaceId() {
        return ID_EID_PLACE;
    }

    public String getLiveTarabi() {
        return ID_LIVE_TARABI;
    }

    public String getAzanCompetition() {
        return ID_AZAN_COMPETITION;
    }

    /**
     * Returns the main-menu id "579", not a content id; the gorur-hut content id "7245" comes from
     * getGorurHutContentId.
     */
    public String getOnlineGorurHutContentId() {
        return ID_ONLINE_GORUR_HUT;
    }

    /**
     * Returns the event main-menu id "580"; the event content id "7260" has its own getter,
     * getIslamicEventContentId.
     */
    public String getIslamicEventMainMenuId() {
        return ID_ISLAMIC_EVENT;
    }

    public String getIslamicVideoId() {
        return ID_ISLAMIC_VIDEO;
    }

    public String getQuranLrnSchoolId() {
        return ID_QURAN_LEARN_SCHOOL;
    }

    public String getNamazFastingTrackId() {
        return ID_NAMAZ_FASTING_TRACK;
    }

    public String getQuranLearn27Id() {
        return ID_QURAN_LEARN_27;
    }

    /**
     * Parent menu "585" of the three Ijtema location sub-menus, "2671" to "2673".
     */
    public String getIjtemaLocationsId() {
        return ID_IJTEMA_LOCATIONS;
    }

    public String getAskForDua() {
        return ID_ASK_FOR_DUA;
    }

    public String getBillBoardId() {
        return ID_BILLBOARD;
    }

    public String getNabiLifestory() {
        return ID_NABI_LIFE_STORY;
    }

    public String getIslamicSongId() {
        return ID_ISLAMIC_SONG;
    }

    /**
     * Parent menu "608" of the sub-menu "2611" returned by getGorurHutSubId.
     */
    public String getQurbaniId() {
        return ID_QURBANI;
    }

    /**
     * The only id getter whose result depends on the app id: it gives "645" for the Bangla app and
     * "646" for any other id.
     */
    public String getEidEMiladUnNabiId() {
        return byLanguage(ID_EID_E_MILADUNNABI_BN, ID_EID_E_MILADUNNABI_EN);
    }

    // The e-store screen reads its menu id from the same string resource
    public String getEStoreContentId() {
        // Read from resources on each call through the stored context rather than from a constant.
        // If getInstance has never run, or ran with null, mContext is null and this call throws
        // NullPointerException.
        return mContext.getString(R.string.eStoreId);
    }

    /**
     * A sub-menu id, so compare it with sub-menu ids sent under Qurbani, not with the content id
     * "7245" from getGorurHutContentId.
     */
    public String getGorurHutSubId() {
        return ID_GORUR_HUT_SUB;
    }

    public String getCharityDanKorunId() {
        return ID_CHARITY_DAN_KORUN;
    }

    public String getCharityDatobboOrgId() {
        return ID_CHARITY_DATOBBO_ORG;
    }

    /**
     * Despite the Menu suffix, this getter and getOnlineHutMenuId return the sub-menu ids "2641"
     * and "2642" under the online gorur hut menu "579".
     */
    public String getAreaHutMenuId() {
        return ID_AREA_HUT;
    }

    public String getOnlineHutMenuId() {
        return ID_ONLINE_HUT;
    }

    public String getIslamicNameBoySubId() {
        return ID_ISLAMIC_NAME_BOY;
    }

    public String getIslamicNameGirlSubId() {
        return ID_ISLAMIC_NAME_GIRL;
    }

    /**
     * The image and audio sub-menus "2661" and "2662" both sit under the Quran learn 27 menu
     * "584", returned by getQuranLearn27Id.
     */
    public String get27QrnLrnImageId() {
        return ID_QURAN_LEARN_27_IMAGE;
    }

    public String get27QrnLrnAudioId() {
        return ID_QURAN_LEARN_27_AUDIO;
    }

    public String getIjtemaLocationsEntranceId() {
        return ID_IJTEMA_ENTRANCE;
    }

    public String getIjtemaLocationsParkingId() {
        return ID_IJTEMA_PARKING;
    }

    public String getIjtemaLocationsDiversionId() {
        return ID_IJTEMA_DIVERSION;
    }

    /**
     * Content ids here are in the 7000s, main-menu ids in the 500s and 600s, and sub-menu ids in
     * the 2600s, so the range shows which kind a value is.
     */
    public String getGorurHutContentId() {
        return ID_GORUR_HUT_CONTENT;
    }

    public String getIslamicEventContentId() {
        return ID_ISLAMIC_EVENT_CONTENT;
    }

    /**
     * The Ramadan manual-calculation content id "7275", kept apart from the Ramadan main-menu id
     * "555" returned by getRamadanId.
     */
    public String getRamadanManualCalcId() {
        return ID_RAMADAN_MANUAL_CALC;
    }
}
