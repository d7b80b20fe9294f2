/*
 * Subclasses Glide's RequestBuilder so that every chained option call returns this subclass
 * instead of the plain parent type. Each override only calls the parent and casts the result. The
 * casts hold because the parent options methods return the same builder, or a clone of it when
 * auto-cloning is on, and a clone keeps the runtime class. GlideRequestManager creates these
 * builders in its as method, so any request started through that manager can use diskCacheAll at
 * any point of a chain.
 */
package app.quotes.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

public final class GlideRequestBuilder extends RequestBuilder {
    @Override
    public final GlideRequestBuilder timeout(int timeoutMs) {
        // Timeout for the load in milliseconds, stored like any other option on this builder.
        return (GlideRequestBuilder) super.timeout(timeoutMs);
    }

    @Override
    public final GlideRequestBuilder transform(Transformation transformation) {
        // The parent applies it as a required transformation.
        return (GlideRequestBuilder) super.transform(transformation);
    }

    @Override
    public final GlideRequestBuilder fitCenter() {
        return (GlideRequestBuilder) super.fitCenter();
    }

    @Override
    public final GlideRequestBuilder addListener(RequestListener listener) { return (GlideRequestBuilder) super.addListener(listener); }

    /**
     * Returns a copy whose options can change without touching this builder; the cast holds
     * because the copy keeps this class.
     */
    @Override
    public final GlideRequestBuilder clone() { return (GlideRequestBuilder) super.clone(); }

    @Override
    public final GlideRequestBuilder listener(RequestListener listener) { return (GlideRequestBuilder) super.listener(listener); }

    @Override
    public final GlideRequestBuilder load(Drawable drawable) { return (GlideRequestBuilder) super.load(drawable); }

    @Override
    public final GlideRequestBuilder load(Uri uri) { return (GlideRequestBuilder) super.load(uri); }

    @Override
    public final GlideRequestBuilder load(Integer num) { return (GlideRequestBuilder) super.load(num); }

    /**
     * Each load overload only records the source and returns this builder; nothing is fetched
     * until into or submit is called.
     */
    @Override
    public final GlideRequestBuilder load(Object obj) { return (GlideRequestBuilder) super.load(obj); }

    @Override
    public final GlideRequestBuilder load(String str) { return (GlideRequestBuilder) super.load(str); }

    @Override
    public final GlideRequestBuilder transition(TransitionOptions transitionOptions) { return (GlideRequestBuilder) super.transition(transitionOptions); }

    /**
     * Applies the same disk cache strategy (ALL) as the slide and article image loads.
     */
    public final GlideRequestBuilder diskCacheAll() { return (GlideRequestBuilder) super.diskCacheStrategy(DiskCacheStrategy.ALL); }

    /**
     * Fields set in options replace this builder's values, and fields options leaves unset keep
     * their current values.
     */
    @Override
    public final GlideRequestBuilder apply(BaseRequestOptions options) {
        // Option merging goes through the builder's own apply method rather than through the
        // options class.
        return (GlideRequestBuilder) super.apply(options);
    }

    @Override
    public final GlideRequestBuilder optionalCenterCrop() {
        return (GlideRequestBuilder) super.optionalCenterCrop();
    }

    @Override
    public final GlideRequestBuilder decode(Class cls) {
        return (GlideRequestBuilder) super.decode(cls);
    }

    @Override
    public final GlideRequestBuilder diskCacheStrategy(DiskCacheStrategy strategy) {
        return (GlideRequestBuilder) super.diskCacheStrategy(strategy);
    }

    @Override
    public final GlideRequestBuilder disallowHardwareConfig() {
        return (GlideRequestBuilder) super.disallowHardwareConfig();
    }

    /**
     * Stores the strategy under DownsampleStrategy.OPTION through this class's set method below.
     */
    @Override
    public final GlideRequestBuilder downsample(DownsampleStrategy strategy) { return (GlideRequestBuilder) set(DownsampleStrategy.OPTION, strategy); }

    @Override
    public final GlideRequestBuilder error(int resourceId) { return (GlideRequestBuilder) super.error(resourceId); }

    /**
     * After lock, further option changes on this builder throw unless auto-cloning is on.
     */
    @Override
    public final GlideRequestBuilder lock() {
        return (GlideRequestBuilder) super.lock();
    }

    @Override
    public final GlideRequestBuilder circleCrop() {
        return (GlideRequestBuilder) super.circleCrop();
    }

    @Override
    public final GlideRequestBuilder dontTransform() {
        // Removes every transformation set so far in the chain, including any crop.
        return (GlideRequestBuilder) super.dontTransform();
    }

    @Override
    public final GlideRequestBuilder dontAnimate() {
        return (GlideRequestBuilder) super.dontAnimate();
    }

    /**
     * Fixes the target size in pixels instead of using the target view's measured size.
     */
    @Override
    public final GlideRequestBuilder override(int width, int height) { return (GlideRequestBuilder) super.override(width, height); }

    @Override
    public final GlideRequestBuilder placeholder(int resourceId) { return (GlideRequestBuilder) super.placeholder(resourceId); }

    @Override
    public final GlideRequestBuilder centerInside() { return (GlideRequestBuilder) super.centerInside(); }

    @Override
    public final GlideRequestBuilder set(Option option, Object obj) { return (GlideRequestBuilder) super.set(option, obj); }

    @Override
    public final GlideRequestBuilder signature(Key key) { return (GlideRequestBuilder) super.signature(key); }

    @Override
    public final GlideRequestBuilder sizeMultiplier(float sizeMultiplier) { return (GlideRequestBuilder) super.sizeMultiplier(sizeMultiplier); }

    @Override
    public final GlideRequestBuilder centerCrop() { return (GlideRequestBuilder) super.centerCrop(); }

    @Override
    public final GlideRequestBuilder theme(Resources.Theme theme) { return (GlideRequestBuilder) super.theme(theme); }

    /**
     * transcodeClass sets the resource type the request produces, such as Bitmap or Drawable;
     * GlideRequestManager passes its own glide and context here.
     */
    public GlideRequestBuilder(Glide glide, RequestManager requestManager, Class transcodeClass, Context context) { super(glide, requestManager, transcodeClass, context); }
}
