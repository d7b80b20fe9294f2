package com.galnonia.torvevio.adapters;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.AppGlideModule;
import com.google.firebase.storage.StorageReference;

import loaders.StorageLoaderFactory;

import java.io.InputStream;

/**
 * Glide module that registers StorageLoaderFactory, so Glide can load a StorageReference as an
 * InputStream.
 */
public class MyAppGlideModule extends AppGlideModule {
    @Override
    public final void registerComponents(final Context context, final Glide glide, final Registry registry) {
        registry.append(StorageReference.class, InputStream.class, new StorageLoaderFactory(27));
    }
}
