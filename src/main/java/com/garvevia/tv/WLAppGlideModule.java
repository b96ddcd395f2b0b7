/*
 * Empty AppGlideModule whose annotation makes Glide generate the app's Glide API.
 */
package com.garvevia.tv;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public final class WLAppGlideModule extends AppGlideModule {

}
