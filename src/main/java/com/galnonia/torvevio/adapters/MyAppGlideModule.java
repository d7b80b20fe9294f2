package com.galnonia.torvevio.adapters;

import android.content.Context;

import com.bumptech.glide.b_2;
import com.bumptech.glide.d_2;
import com.bumptech.glide.j_2;
import com.google.firebase.storage.i_2;

import loaders.StorageLoaderFactory;

import java.io.InputStream;

/**
 * Glide module that registers StorageLoaderFactory, so Glide can load an i_2 reference as an
 * InputStream.
 */
public class MyAppGlideModule extends d_2 {
    @Override
    public final void x(final Context context, final b_2 glide, final j_2 registry) {
        registry.d(i_2.class, InputStream.class, new StorageLoaderFactory(27));
    }
}
