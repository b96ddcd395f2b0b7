/*
 * Adapts Glide to the Matisse ImageEngine interface, so the picker's grid thumbnails and full
 * previews load through Glide. Each method starts its own request from the given Context and
 * writes the result straight into the supplied ImageView.
 */
package com.garvevia.tv.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.zhihu.matisse.engine.ImageEngine;

/**
 * @ClassName CookieMyGlideEngine
 * @Desc Matisse 是通过 ImageEngine 接口来实现图片加载的，接入不同的图片加载库，实现此接口即可。
 */
public class CookieMyGlideEngine implements ImageEngine {

    @Override
    public void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        // Decodes as a still bitmap, scaled to a resize by resize square and centre-cropped to
        // fill it, with the placeholder shown until loading ends.
        Glide.with(context)
                .asBitmap()
                .load(uri)
                .placeholder(placeholder)
                .override(resize, resize)
                .centerCrop()
                .into(imageView);
    }

    @Override
    public void loadGifThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        // Also uses asBitmap, so a GIF thumbnail shows a single still frame rather than an
        // animation.
        Glide.with(context)
                .asBitmap()
                .load(uri)
                .placeholder(placeholder)
                .override(resize, resize)
                .centerCrop()
                .into(imageView);
    }

    @Override
    public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        // Full previews fit inside resizeX by resizeY without cropping, and HIGH priority puts
        // them ahead of queued thumbnail requests.
        Glide.with(context)
                .load(uri)
                .override(resizeX, resizeY)
                .priority(Priority.HIGH)
                .fitCenter()
                .into(imageView);
    }

    @Override
    public void loadGifImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        // asGif keeps the animation; unlike loadImage there is no fitCenter and no placeholder.
        Glide.with(context)
                .asGif()
                .load(uri)
                .override(resizeX, resizeY)
                .priority(Priority.HIGH)
                .into(imageView);
    }

    @Override
    public boolean supportAnimatedGif() {
        // Reports animated GIF support, which loadGifImage backs by decoding with asGif.
        return true;
    }
}
