package com.garvevia.tv.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.garvevia.tv.App;

/**
 * Session, profile and app settings kept in the private "app_info" SharedPreferences file.
 * clearAll removes the session and profile only; the API domains, search history, ad URL and
 * download count stay.
 */
public class AppInfoSPManager {

    private static final String SP_NAME = "app_info";

    // 会话与用户资料
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_USER_TOKEN = "user_token";
    private static final String KEY_USERNAME = "username";
    private static final String KEY_USER_AVATOR = "user_avator";
    private static final String KEY_USER_INTRODUCTION = "user_introduction";
    private static final String KEY_USER_PHONE = "user_phone";
    private static final String KEY_USER_VIP = "user_vip";
    private static final String KEY_USER_VIP_START = "user_vip_start";
    private static final String KEY_USER_VIP_END = "user_vip_end";
    private static final String KEY_COIN = "coin";
    private static final String KEY_IS_SIGN_IN = "is_sign_in";
    private static final String KEY_INVITE_CODE = "invite_code";

    // 其他设置
    private static final String KEY_DOWNLOAD_TASK_NUM = "download_task_num";
    private static final String KEY_SEARCH_KEYWORDS = "search_keywords";
    private static final String KEY_AD_URL = "ad_url";
    private static final String KEY_API_DOMAIN = "api_domain";
    private static final String KEY_API_PLAY = "api_play";

    private static final String[] SESSION_KEYS = {KEY_USER_ID, KEY_USER_TOKEN, KEY_USERNAME,
            KEY_USER_AVATOR, KEY_USER_INTRODUCTION, KEY_USER_PHONE, KEY_USER_VIP, KEY_USER_VIP_START,
            KEY_USER_VIP_END, KEY_COIN, KEY_IS_SIGN_IN, KEY_INVITE_CODE};

    /**
     * Number of downloads Aria runs at once until the user picks another.
     */
    private static final int DEFAULT_DOWNLOAD_TASK_NUM = 3;

    private static AppInfoSPManager instance;

    private final Context context;
    private final SharedPreferences sp;

    private AppInfoSPManager(Context context) {
        this.context = context;
        sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Bound to the application context of the App that is current at the first call; a new App
     * instance (as in each test) gets a new manager.
     */
    public static synchronized AppInfoSPManager getInstance() {
        Context context = App.getContext();
        if (instance == null || (context != null && instance.context != context)) {
            instance = new AppInfoSPManager(context);
        }
        return instance;
    }

    private String getString(String key) {
        return sp.getString(key, "");
    }

    private void putString(String key, String value) {
        sp.edit().putString(key, value == null ? "" : value).apply();
    }

    // 会话 ------------------------------------------------------------------

    /**
     * Logged in means a token is stored.
     */
    public boolean isLogined() {
        return !TextUtils.isEmpty(getUsertoken());
    }

    public String getUserId() {
        return getString(KEY_USER_ID);
    }

    public void setUserId(String userId) {
        putString(KEY_USER_ID, userId);
    }

    public String getUsertoken() {
        return getString(KEY_USER_TOKEN);
    }

    public void setUsertoken(String token) {
        putString(KEY_USER_TOKEN, token);
    }

    public String getUsername() {
        return getString(KEY_USERNAME);
    }

    public void setUsername(String username) {
        putString(KEY_USERNAME, username);
    }

    public String getUserAvator() {
        return getString(KEY_USER_AVATOR);
    }

    public void setUserAvator(String avator) {
        putString(KEY_USER_AVATOR, avator);
    }

    public String getUserIntroduction() {
        return getString(KEY_USER_INTRODUCTION);
    }

    public void setUserIntroduction(String introduction) {
        putString(KEY_USER_INTRODUCTION, introduction);
    }

    public String getUserPhone() {
        return getString(KEY_USER_PHONE);
    }

    public void setUserPhone(String phone) {
        putString(KEY_USER_PHONE, phone);
    }

    /**
     * 1 means VIP; set only from the server's answers.
     */
    public int getUserVip() {
        return sp.getInt(KEY_USER_VIP, 0);
    }

    public void setUserVip(int vip) {
        sp.edit().putInt(KEY_USER_VIP, vip).apply();
    }

    public String getUserVipStart() {
        return getString(KEY_USER_VIP_START);
    }

    public void setUserVipStart(String vipStart) {
        putString(KEY_USER_VIP_START, vipStart);
    }

    public String getUserVipEnd() {
        return getString(KEY_USER_VIP_END);
    }

    public void setUserVipEnd(String vipEnd) {
        putString(KEY_USER_VIP_END, vipEnd);
    }

    public long getCoin() {
        return sp.getLong(KEY_COIN, 0L);
    }

    public void setCoin(long coin) {
        sp.edit().putLong(KEY_COIN, coin).apply();
    }

    public boolean getisSignIn() {
        return sp.getBoolean(KEY_IS_SIGN_IN, false);
    }

    public void setIsSignIn(boolean isSignIn) {
        sp.edit().putBoolean(KEY_IS_SIGN_IN, isSignIn).apply();
    }

    public String getInviteCode() {
        return getString(KEY_INVITE_CODE);
    }

    public void setInviteCode(String inviteCode) {
        putString(KEY_INVITE_CODE, inviteCode);
    }

    /**
     * Removes the session and the profile (logout).
     */
    public void clearAll() {
        SharedPreferences.Editor editor = sp.edit();
        for (String key : SESSION_KEYS) {
            editor.remove(key);
        }
        editor.apply();
    }

    // 其他设置 --------------------------------------------------------------

    public int getDownloadTaskNum() {
        return sp.getInt(KEY_DOWNLOAD_TASK_NUM, DEFAULT_DOWNLOAD_TASK_NUM);
    }

    public void setDownloadTaskNum(int num) {
        sp.edit().putInt(KEY_DOWNLOAD_TASK_NUM, num).apply();
    }

    /**
     * The search history as one comma-separated string.
     */
    public String getSearchKeywords() {
        return getString(KEY_SEARCH_KEYWORDS);
    }

    public void setSearchKeywords(String keywords) {
        putString(KEY_SEARCH_KEYWORDS, keywords);
    }

    /**
     * The link of a tapped splash ad, opened once the main screen is up.
     */
    public String getAdUrl() {
        return getString(KEY_AD_URL);
    }

    public void setAdUrl(String adUrl) {
        putString(KEY_AD_URL, adUrl);
    }

    public void clearAdUrl() {
        sp.edit().remove(KEY_AD_URL).apply();
    }

    /**
     * Base URL of the API service, from the remote config ("apiUrl/").
     */
    public String getApiDomain() {
        return getString(KEY_API_DOMAIN);
    }

    public void setApiDomain(String apiDomain) {
        putString(KEY_API_DOMAIN, apiDomain);
    }

    /**
     * Base URL of the play service, from the remote config ("playUrl/").
     */
    public String getApiPlay() {
        return getString(KEY_API_PLAY);
    }

    public void setApiPlay(String apiPlay) {
        putString(KEY_API_PLAY, apiPlay);
    }
}
