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

/**
 * Request builder subclass whose overrides only cast results back to this type. This keeps fluent
 * chains typed.
 */
public final class GlideRequestBuilder extends RequestBuilder {
    @Override
    public final GlideRequestBuilder timeout(int timeoutMs) {
        BaseRequestOptions baseRequestOptions = super.timeout(timeoutMs); return (GlideRequestBuilder) baseRequestOptions;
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
    public final GlideRequestBuilder addListener(RequestListener listener) { RequestBuilder requestBuilder = super.addListener(listener); return (GlideRequestBuilder) requestBuilder; }

    @Override
    public final GlideRequestBuilder clone() { RequestBuilder requestBuilder = super.clone(); return (GlideRequestBuilder) requestBuilder; }

    @Override
    public final GlideRequestBuilder listener(RequestListener listener) { RequestBuilder requestBuilder = super.listener(listener); return (GlideRequestBuilder) requestBuilder; }

    @Override
    public final GlideRequestBuilder load(Drawable drawable) { RequestBuilder requestBuilder = super.load(drawable); return (GlideRequestBuilder) requestBuilder; }

    @Override
    public final GlideRequestBuilder load(Uri uri) { RequestBuilder requestBuilder = super.load(uri); return (GlideRequestBuilder) requestBuilder; }

    @Override
    public final GlideRequestBuilder load(Integer num) { RequestBuilder requestBuilder = super.load(num); return (GlideRequestBuilder) requestBuilder; }

    @Override
    public final GlideRequestBuilder load(Object obj) { return (GlideRequestBuilder) super.load(obj); }

    @Override
    public final GlideRequestBuilder load(String str) { return (GlideRequestBuilder) super.load(str); }

    @Override
    public final GlideRequestBuilder transition(TransitionOptions transitionOptions) { RequestBuilder requestBuilder = super.transition(transitionOptions); return (GlideRequestBuilder) requestBuilder; }

    /**
     * Applies the same disk cache strategy (ALL) as the slide and article image loads.
     */
    public final GlideRequestBuilder asCenterCrop() { BaseRequestOptions requestOptions = super.diskCacheStrategy(DiskCacheStrategy.ALL); return (GlideRequestBuilder) requestOptions; }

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

    @Override
    public final GlideRequestBuilder downsample(DownsampleStrategy strategy) { BaseRequestOptions baseRequestOptions = set(DownsampleStrategy.OPTION, strategy); return (GlideRequestBuilder) baseRequestOptions; }

    @Override
    public final GlideRequestBuilder error(int resourceId) { BaseRequestOptions baseRequestOptions = super.error(resourceId); return (GlideRequestBuilder) baseRequestOptions; }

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
        return (GlideRequestBuilder) super.dontTransform();
    }

    @Override
    public final GlideRequestBuilder dontAnimate() {
        return (GlideRequestBuilder) super.dontAnimate();
    }

    @Override
    public final GlideRequestBuilder override(int width, int height) { BaseRequestOptions baseRequestOptions = super.override(width, height); return (GlideRequestBuilder) baseRequestOptions; }

    @Override
    public final GlideRequestBuilder placeholder(int resourceId) { BaseRequestOptions baseRequestOptions = super.placeholder(resourceId); return (GlideRequestBuilder) baseRequestOptions; }

    @Override
    public final GlideRequestBuilder centerInside() { BaseRequestOptions baseRequestOptions = super.centerInside(); return (GlideRequestBuilder) baseRequestOptions; }

    @Override
    public final GlideRequestBuilder set(Option option, Object obj) { BaseRequestOptions baseRequestOptions = super.set(option, obj); return (GlideRequestBuilder) baseRequestOptions; }

    @Override
    public final GlideRequestBuilder signature(Key key) { BaseRequestOptions baseRequestOptions = super.signature(key); return (GlideRequestBuilder) baseRequestOptions; }

    @Override
    public final GlideRequestBuilder sizeMultiplier(float sizeMultiplier) { BaseRequestOptions baseRequestOptions = super.sizeMultiplier(sizeMultiplier); return (GlideRequestBuilder) baseRequestOptions; }

    @Override
    public final GlideRequestBuilder centerCrop() { BaseRequestOptions baseRequestOptions = super.centerCrop(); return (GlideRequestBuilder) baseRequestOptions; }

    @Override
    public final GlideRequestBuilder theme(Resources.Theme theme) { BaseRequestOptions baseRequestOptions = super.theme(theme); return (GlideRequestBuilder) baseRequestOptions; }

    /**
     * Passes all arguments to the parent unchanged.
     */
    public GlideRequestBuilder(Glide glide, RequestManager requestManager, Class transcodeClass, Context context) { super(glide, requestManager, transcodeClass, context); }
}
