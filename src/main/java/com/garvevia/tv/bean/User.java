/*
 * The account fields from the server, all read-only: identity, profile, login token, VIP state and
 * window, coin balance, today's sign-in state and invite code.
 */
package com.garvevia.tv.bean;

/**
 * The account as the server returns it (register, login, getUserInfo).
 */
public class User {

    private long id;
    private String username;
    private String avatar;
    private String introduction;
    private String phone;
    private String token;
    /**
     * An int with no codes defined in this class.
     */
    private int vip;
    /**
     * vipStart and vipEnd stay strings; callers must parse them before comparing dates.
     */
    private String vipStart;
    private String vipEnd;
    /**
     * A long, while the coin amounts in SignInBean are ints.
     */
    private long coin;
    private boolean isSignIn;  // signed in today
    private String inviteCode;

    public long getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getPhone() {
        return phone;
    }

    public String getToken() {
        return token;
    }

    public int getVip() {
        return vip;
    }

    public String getVipStart() {
        return vipStart;
    }

    public String getVipEnd() {
        return vipEnd;
    }

    public long getCoin() {
        return coin;
    }

    public boolean isSignIn() {
        return isSignIn;
    }

    public String getInviteCode() {
        return inviteCode;
    }
}
