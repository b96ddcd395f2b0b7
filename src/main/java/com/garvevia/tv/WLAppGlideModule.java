package com.garvevia.tv;

import com.bumptech.glide.module.AppGlideModule;

/**
 * Lets Glide generate its API for this app; it needs no overrides.
 */
public final class WLAppGlideModule extends AppGlideModule {

}
