// Stand-in for the Lebo (hpplay) casting SDK's com.hpplay.sdk.source.api.IBindSdkListener.
package com.hpplay.sdk.source.api;

public interface IBindSdkListener {
    void onBindCallback(boolean success);
}
