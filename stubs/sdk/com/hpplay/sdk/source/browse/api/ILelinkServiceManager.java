// Stand-in for the Lebo (hpplay) casting SDK's com.hpplay.sdk.source.browse.api.ILelinkServiceManager:
// finds the receivers (TVs) on the local network.
package com.hpplay.sdk.source.browse.api;

public interface ILelinkServiceManager {
    void setLelinkSetting(LelinkSetting setting);

    void setOnBrowseListener(IBrowseListener listener);

    void browse(int type);

    void stopBrowse();
}
