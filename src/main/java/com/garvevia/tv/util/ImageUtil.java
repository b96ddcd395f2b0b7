package com.garvevia.tv.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.garvevia.tv.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap helpers for the invite share image and the cast control pad, saving an image to the album
 * and sharing it to WeChat (friend or moments).
 */
public class ImageUtil {

    private static final String WX_PACKAGE = "com.tencent.mm";
    private static final String WX_FRIEND_UI = "com.tencent.mm.ui.tools.ShareImgUI";
    private static final String WX_TIMELINE_UI = "com.tencent.mm.ui.tools.ShareToTimeLineUI";

    /**
     * Notes a finished share of the given kind (3 an image, 4 a web page).
     */
    public static void shareCallback(int shareType) {
        MyLog.d("TEST----share done, type:" + shareType);
    }

    public static Bitmap drawable2Bitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int w = Math.max(drawable.getIntrinsicWidth(), 1);
        int h = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * The drawable with the text (the invite code) drawn centred near its bottom edge.
     */
    public static Bitmap createWatermark(int resId, String mark) {
        Bitmap src = drawable2Bitmap(App.getContext().getResources().getDrawable(resId));
        Bitmap bitmap = src.copy(Bitmap.Config.ARGB_8888, true);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
            new Canvas(bitmap).drawBitmap(src, 0, 0, null);
        }
        if (mark == null || mark.length() == 0) {
            return bitmap;
        }
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(Math.max(bitmap.getWidth() / 15f, 12f));
        Rect bounds = new Rect();
        paint.getTextBounds(mark, 0, mark.length(), bounds);
        float x = (bitmap.getWidth() - bounds.width()) / 2f;
        float y = bitmap.getHeight() * 0.9f;
        canvas.drawText(mark, x, y, paint);
        return bitmap;
    }

    /**
     * Writes the bitmap as a PNG into rootPath and returns its file Uri, or null on failure.
     */
    public static Uri savaWaterparkFile(String rootPath, Bitmap bitmap) {
        File dir = new File(rootPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, "share_" + System.currentTimeMillis() + ".png");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            return Uri.fromFile(file);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Asks the media scanner to add the saved file to the album.
     */
    public static void saveToPhotoAlbum(Uri uri) {
        if (uri == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
        App.getContext().sendBroadcast(intent);
    }

    /**
     * Shares the image to a WeChat friend.
     */
    public static void startShareWX(int shareType, Activity activity, Uri uri) {
        startShareImage(shareType, activity, uri, WX_FRIEND_UI);
    }

    /**
     * Shares the image to WeChat moments.
     */
    public static void startShareWXC(int shareType, Activity activity, Uri uri) {
        startShareImage(shareType, activity, uri, WX_TIMELINE_UI);
    }

    private static void startShareImage(int shareType, Activity activity, Uri uri, String shareUi) {
        if (activity == null || uri == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setComponent(new ComponentName(WX_PACKAGE, shareUi));
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        try {
            activity.startActivity(intent);
            shareCallback(shareType);
        } catch (ActivityNotFoundException e) {
            ToastManager.showToast("请先安装微信");
        } catch (RuntimeException e) {
            e.printStackTrace();
            ToastManager.showToast("分享失败");
        }
    }
}
