/*
 * Holds a found cast receiver's name, channel, IP, pin code and port, all set once by the
 * constructor; the class has no setters or getters.
 */
package com.garvevia.tv.bean;

/**
 * A cast receiver found by the Lebo browse.
 */
public class LeboLinkDevice {

    private String name;
    private String channel;
    private String ip;
    private String pinCode;
    private int port;

    public LeboLinkDevice(String name, String channel, String ip, String pinCode, int port) {
        this.name = name;
        this.channel = channel;
        this.ip = ip;
        this.pinCode = pinCode;
        this.port = port;
    }
}
