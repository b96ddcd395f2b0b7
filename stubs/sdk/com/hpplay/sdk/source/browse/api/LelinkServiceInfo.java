// Stand-in for the Lebo (hpplay) casting SDK's com.hpplay.sdk.source.browse.api.LelinkServiceInfo: one receiver
// found by a browse.
package com.hpplay.sdk.source.browse.api;

public class LelinkServiceInfo {
    private final String name;
    private final String ip;
    private final int port;
    private final String channel;
    private final String pinCode;
    private final boolean onLine;

    public LelinkServiceInfo(String name, String ip, int port, String channel, String pinCode, boolean onLine) {
        this.name = name;
        this.ip = ip;
        this.port = port;
        this.channel = channel;
        this.pinCode = pinCode;
        this.onLine = onLine;
    }

    public String getName() {
        return name;
    }

    public String getIp() {
        return ip;
    }

    public int getPort() {
        return port;
    }

    /** The protocol the receiver speaks, e.g. "Lelink". */
    public String getChannel() {
        return channel;
    }

    /** Empty when the receiver asks for no pin. */
    public String getPinCode() {
        return pinCode;
    }

    public boolean isOnLine() {
        return onLine;
    }

    @Override
    public String toString() {
        return name + "@" + ip + ":" + port;
    }
}
