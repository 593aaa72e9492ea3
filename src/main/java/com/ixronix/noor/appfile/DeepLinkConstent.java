/*
 * Lists the in-app deep-link URIs. Each is the scheme "noor" and host app.example followed by one
 * feature path, so code that compares or builds these links works with exact strings.
 */
package com.ixronix.noor.appfile;

public class DeepLinkConstent {

    /**
     * Paths mix hyphens and underscores, for example zakat-calculator beside islamic_short_story,
     * so a link has to match its constant character for character.
     */
    public static final String NOOR_ZAKAT_CALCULATOR="noor://app.example/zakat-calculator";
    public static final String ISLAMIC_SHORT_STORY="noor://app.example/islamic_short_story";
    public static final String SCHOOL_LEARN_QURAN="noor://app.example/school_learn_quran";
    public static final String DUA="noor://app.example/dua";
    public static final String SURA="noor://app.example/sura";
    public static final String LEARN_QURAN="noor://app.example/learn_quran";
    public static final String NAMAZ_SHIKHA="noor://app.example/namaz_shikkha";
    public static final String NAME_OF_ALLAHA="noor://app.example/names_of_allah";
    public static final String HADIT="noor://app.example/hadith";
    public static final String HAJJ="noor://app.example/hajj";
    public static final String QURBANI="noor://app.example/qurbani";
    /**
     * QURBANI_EDI_JAMAT_PLACE points to mosque-locator-qurbani, a different path from the plain
     * mosque-locator used by MOSQUE_LOCATOR.
     */
    public static final String QURBANI_EDI_JAMAT_PLACE="noor://app.example/mosque-locator-qurbani";
    public static final String QURBANI_EDI_KOSHAI="noor://app.example/qurbani-koshai";
    public static final String ISLAMIC_STORY="noor://app.example/islamic-story";
    public static final String MOSQUE_LOCATOR="noor://app.example/mosque-locator";
    public static final String HAJJ_PACKAGE="noor://app.example/hajj_package";
    public static final String HAJJ_VIDEO="noor://app.example/hajj_video";
    public static final String CHARITY="noor://app.example/charity";
    public static final String CHARITY_BIDYANONDO="noor://app.example/charity_bidyanondo";
    public static final String EID_E_MILADUNNABI="noor://app.example/eid_e_miladunnabi";
    public static final String BISHWA_IJTEMA="noor://app.example/bishwa_ijtema";
    /**
     * NOOR_TARABI's path drops the noor prefix, while NOOR_LIVE_TARABI keeps it as
     * noor_live_tarabi.
     */
    public static final String NOOR_TARABI="noor://app.example/tarabi";
    public static final String NOOR_LIVE_TARABI="noor://app.example/noor_live_tarabi";
    public static final String NOOR_TASBI="noor://app.example/tasbi";
    public static final String NAMAZ_FASTING_TRACKER="noor://app.example/namaz_fasting_tracker";
    public static final String MY_ROBI_ACCOUNT="noor://app.example/my_robi_account";
    public static final String NOOR_SUBSCRIPTION="noor://app.example/subscription-page";
    public static final String NOOR_GORUR_HAT="noor://app.example/online_goru_hat";

    /**
     * The base URI and scheme that every public link above starts with. Being private, they can be
     * read only inside this class.
     */
    private static final String DEEP_LINK_URL="noor://app.example";
    private static final String DEEP_LINK_SCHEME="noor";
}
