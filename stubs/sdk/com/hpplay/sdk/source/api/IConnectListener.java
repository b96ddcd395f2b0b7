// Stand-in for the Lebo (hpplay) casting SDK's com.hpplay.sdk.source.api.IConnectListener.
package com.hpplay.sdk.source.api;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

public interface IConnectListener {
    /** Connection type reported by onConnect: the Lelink protocol. */
    int TYPE_LELINK = 1;
    /** onDisconnect codes: the connection was closed, or it could not be made. */
    int CONNECT_INFO_DISCONNECT = 212000;
    int CONNECT_ERROR_FAILED = 212010;

    void onConnect(LelinkServiceInfo info, int type);

    void onDisconnect(LelinkServiceInfo info, int what, int extra);
}
