package com.garvevia.tv.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.StatFs;
import android.provider.Settings;
import android.text.TextUtils;

import com.garvevia.tv.App;
import com.garvevia.tv.bean.User;
import com.garvevia.tv.event.LogoutEvent;
import com.garvevia.tv.manager.AppInfoSPManager;

import java.io.File;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Locale;
import java.util.UUID;

import de.greenrobot.event.EventBus;

/**
 * App-wide helpers: the signed-in user's storage, the download folder and its sizes, the device
 * id, the network state and small file-name checks.
 */
public class AppUtil {

    private static final String DEVICE_SP = "device";
    private static final String KEY_DEVICE_ID = "device_id";

    /**
     * Stores the user the server returned (login, register, profile refresh) as the session.
     */
    public static void saveUserInfo(User user) {
        AppInfoSPManager sp = AppInfoSPManager.getInstance();
        sp.setUserId(String.valueOf(user.getId()));
        sp.setUsertoken(user.getToken());
        sp.setUsername(user.getUsername());
        sp.setUserAvator(user.getAvatar());
        sp.setUserIntroduction(user.getIntroduction());
        sp.setUserPhone(user.getPhone());
        sp.setUserVip(user.getVip());
        sp.setUserVipStart(user.getVipStart());
        sp.setUserVipEnd(user.getVipEnd());
        sp.setCoin(user.getCoin());
        sp.setIsSignIn(user.isSignIn());
        sp.setInviteCode(user.getInviteCode());
    }

    /**
     * Ends the session, as the logout button does, when the server no longer accepts the token.
     */
    public static void logoutClear() {
        AppInfoSPManager.getInstance().clearAll();
        EventBus.getDefault().post(new LogoutEvent());
    }

    public static boolean copyToClipboard(String text) {
        ClipboardManager cm = (ClipboardManager) App.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm == null || text == null) {
            return false;
        }
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
        return true;
    }

    /**
     * A stable id of this install: ANDROID_ID, or a random id kept in preferences where that is
     * missing.
     */
    public static String getDeviceId() {
        Context context = App.getContext();
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        SharedPreferences sp = context.getSharedPreferences(DEVICE_SP, Context.MODE_PRIVATE);
        id = sp.getString(KEY_DEVICE_ID, "");
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString(KEY_DEVICE_ID, id).apply();
        }
        return id;
    }

    /**
     * The folder downloads and their m3u8 keys are written to, ending with "/"; it is created on
     * demand. The local m3u8 server serves only files below it.
     */
    public static String getDownloadPath() {
        Context context = App.getContext();
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        File dir = new File(root, "download");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * Free space of the download folder in GB with one decimal, e.g. "12.5".
     */
    public static String getAvailableSize() {
        StatFs statFs = new StatFs(getDownloadPath());
        double gb = statFs.getAvailableBytes() / (1024.0 * 1024.0 * 1024.0);
        return String.format(Locale.US, "%.1f", gb);
    }

    /**
     * Total bytes of the files below the given file or folder.
     */
    public static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += getFolderSize(f);
            }
        }
        return size;
    }

    /**
     * Deletes a folder and everything in it; true when it is gone.
     */
    public static boolean deleteDirectory(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            return true;
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {
                    deleteDirectory(f.getAbsolutePath());
                } else {
                    f.delete();
                }
            }
        }
        return dir.delete();
    }

    /**
     * The lower-case extension of a file name without the dot, or "" when it has none.
     */
    public static String getExtName(String fileName) {
        if (fileName == null) {
            return "";
        }
        int dot = fileName.lastIndexOf('.');
        if (dot < 0 || dot == fileName.length() - 1) {
            return "";
        }
        return fileName.substring(dot + 1).toLowerCase(Locale.US);
    }

    /**
     * True when the file decodes as an image.
     */
    public static boolean isImage(String filePath) {
        if (TextUtils.isEmpty(filePath) || !new File(filePath).isFile()) {
            return false;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        return options.outMimeType != null && options.outMimeType.startsWith("image/");
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The name of the connected Wi-Fi network without quotes, or "" when there is none.
     */
    public static String getSSID() {
        WifiManager wm = (WifiManager) App.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wm == null) {
            return "";
        }
        WifiInfo info = wm.getConnectionInfo();
        if (info == null || info.getSSID() == null || "<unknown ssid>".equals(info.getSSID())) {
            return "";
        }
        String ssid = info.getSSID();
        if (ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    /**
     * The first non-loopback IPv4 address of this device, or "127.0.0.1".
     */
    public static String getLocalIpStr(Context context) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "127.0.0.1";
    }
}
