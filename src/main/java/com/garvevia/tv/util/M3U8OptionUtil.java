/*
 * Builds the Aria download options for M3U8 video on demand: segment files are kept separate, an
 * index file is generated, and two converters turn relative key and segment paths from the
 * playlist into full URLs. Both converters resolve a path starting with "/" against the playlist's
 * scheme and authority. Any other relative path is resolved against the playlist URL with its last
 * path part removed.
 */
package com.garvevia.tv.util;

import android.net.Uri;
import android.util.Log;

import androidx.annotation.Nullable;

import com.arialyy.aria.core.download.M3U8Entity;
import com.arialyy.aria.core.download.m3u8.M3U8VodOption;
import com.arialyy.aria.core.processor.IKeyUrlConverter;
import com.arialyy.aria.core.processor.ITsMergeHandler;
import com.arialyy.aria.core.processor.IVodTsUrlConverter;

import java.util.ArrayList;
import java.util.List;

public class M3U8OptionUtil {

    /**
     * Creates a new option object on each call, so a caller that changes it does not affect other
     * downloads.
     */
    public static M3U8VodOption getM3U8Option() {
        M3U8VodOption option = new M3U8VodOption();
        option.merge(false);//不合并ts文件
        option.generateIndexFile();
        option.setKeyUrlConverter(new KeyUrlConverter());
        option.setVodTsUrlConvert(new VodTsUrlConverter());
        option.setUseDefConvert(false); // Aria 3.8.16 ignores the converters above while its default ones are on
        return option;
    }


    /**
     * 有些m3u8文件需要特殊处理
     */
    private static class KeyUrlConverter implements IKeyUrlConverter {

        @Override
        public String convert(String m3u8Url, String tsListUrl, String keyUrl) {
            Uri uri = Uri.parse(m3u8Url);
            if (keyUrl.startsWith("http")){
                return keyUrl;
            } else if (keyUrl.startsWith("/")) {
                return uri.getScheme() + "://" + uri.getAuthority() + keyUrl;
            }else {
                String m3u8UrlTsParent = m3u8Url.substring(0, m3u8Url.lastIndexOf("/"));
                String fullUrl = m3u8UrlTsParent + "/" + keyUrl;
                Log.e("fjsioad",fullUrl);
                return fullUrl;
            }
        }
    }



    static class TsMergeHandler implements ITsMergeHandler {

        @Override
        public boolean merge(@Nullable M3U8Entity m3U8Entity, List<String> tsPath) {

            m3U8Entity.getKeyPath();
            MyLog.d("TEST----m3u8 keypath:" + m3U8Entity.getKeyPath() + ";cache dir:" + m3U8Entity.getCacheDir() + ";filepath:" + m3U8Entity.getFilePath()); //视频存储路径
            return false;
        }
    }


    static class VodTsUrlConverter implements IVodTsUrlConverter {

        @Override
        public List<String> convert(String m3u8Url, List<String> tsUrls) {
            MyLog.d("TEST--m3u8Url:" +m3u8Url);
            String m3u8UrlTsParent = m3u8Url.substring(0, m3u8Url.lastIndexOf("/"));
            MyLog.d("TEST--m3u8UrlTsParent:" +m3u8UrlTsParent);
            Uri uri = Uri.parse(m3u8UrlTsParent);
            if (tsUrls!=null && tsUrls.size()>0){
                String testTsUrl = tsUrls.get(0);
                // Only the first entry is checked: if it is a full http or https URL, the whole
                // list is returned as is, so every entry is taken to be of the same kind as the
                // first.
                if (testTsUrl.startsWith("http://") || testTsUrl.startsWith("https://")){
                    return tsUrls;
                }else{
                    List<String> newUrls = new ArrayList<>();
                    for (String url : tsUrls) {
                        String newurl;
                        if (url.startsWith("/")){//绝对路径
                            // getAuthority keeps the port, as in the key converter.
                            newurl = uri.getScheme() + "://" + uri.getAuthority() + url;
                        }else{
                            newurl = m3u8UrlTsParent + "/" + url;
                        }
                        newUrls.add(newurl);
                        MyLog.d("TEST--m3u8--newurl:" + url);
                    }
                    return newUrls;
                }
            }else {
                MyLog.d("TEST--m3u8--tsurl:" + tsUrls);
            }
            // A null or empty list reaches here and is returned unchanged.
            return tsUrls;
        }
    }


}
