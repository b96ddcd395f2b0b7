// Stand-in for danikula's video cache, com.danikula.videocache.HttpProxyCacheServer. Its two callers
// (VideoDetailActivity, VideoDownloadDetailActivity) call getProxyUrl but never use the address it returns, so
// no caching proxy runs here: getProxyUrl hands back the URL itself, which the library also does when it
// cannot proxy a URL.
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {

    public HttpProxyCacheServer(Context context) {
    }

    public String getProxyUrl(String url) {
        return url;
    }
}
