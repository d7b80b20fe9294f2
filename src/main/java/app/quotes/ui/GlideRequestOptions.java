package app.quotes.ui;

import android.content.res.Resources;
import android.graphics.Bitmap;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Options subclass whose overrides return this type, so chained calls keep the subclass.
 */
public final class GlideRequestOptions extends RequestOptions {
    @Override
    public final GlideRequestOptions transform(Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.transform(transformation);
    }

    @Override
    public final GlideRequestOptions fitCenter() {
        return (GlideRequestOptions) super.fitCenter();
    }

    /**
     * Merges the given options into this instance. Used to convert plain options into this
     * subclass.
     */
    public final  GlideRequestOptions applyOptions(BaseRequestOptions<?> requestOptions) { BaseRequestOptions baseRequestOptions = super.apply(requestOptions); return (GlideRequestOptions) baseRequestOptions;}
    @Override
    public final GlideRequestOptions apply(BaseRequestOptions<?> options) {
        return (GlideRequestOptions) super.apply(options);
    }

    @Override
    public final GlideRequestOptions autoClone() {
        return (GlideRequestOptions) super.autoClone();
    }

    @Override
    public final GlideRequestOptions clone() {
        return (GlideRequestOptions) super.clone();
    }

    @Override
    public final GlideRequestOptions decode(Class<?> cls) {
        return (GlideRequestOptions) super.decode(cls);
    }

    @Override
    public final GlideRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (GlideRequestOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    public final GlideRequestOptions downsample(DownsampleStrategy strategy) { return (GlideRequestOptions) set(DownsampleStrategy.OPTION, strategy); }

    @Override
    public final GlideRequestOptions error(int resourceId) { BaseRequestOptions baseRequestOptions = super.error(resourceId); return (GlideRequestOptions) baseRequestOptions; }

    @Override
    public final GlideRequestOptions lock() {
        return (GlideRequestOptions) super.lock();
    }

    @Override
    public final GlideRequestOptions circleCrop() {
        return (GlideRequestOptions) super.circleCrop();
    }

    @Override
    public final GlideRequestOptions dontTransform() {
        return (GlideRequestOptions) super.dontTransform();
    }

    @Override
    public final GlideRequestOptions dontAnimate() {
        return (GlideRequestOptions) super.dontAnimate();
    }

    @Override
    public final GlideRequestOptions override(int width, int height) { BaseRequestOptions baseRequestOptions = super.override(width, height); return (GlideRequestOptions) baseRequestOptions; }

    @Override
    public final GlideRequestOptions placeholder(int resourceId) { BaseRequestOptions baseRequestOptions = super.placeholder(resourceId); return (GlideRequestOptions) baseRequestOptions; }

    @Override
    public final GlideRequestOptions centerInside() { BaseRequestOptions baseRequestOptions = super.centerInside(); return (GlideRequestOptions) baseRequestOptions; }

    @Override
    public final <Y> GlideRequestOptions set(Option<Y> option, Y obj) { BaseRequestOptions baseRequestOptions = super.set(option, obj); return (GlideRequestOptions) baseRequestOptions; }

    @Override
    public final GlideRequestOptions signature(Key key) { BaseRequestOptions baseRequestOptions = super.signature(key); return (GlideRequestOptions) baseRequestOptions; }

    @Override
    public final GlideRequestOptions sizeMultiplier(float sizeMultiplier) { BaseRequestOptions baseRequestOptions = super.sizeMultiplier(sizeMultiplier); return (GlideRequestOptions) baseRequestOptions; }

    @Override
    public final GlideRequestOptions centerCrop() { BaseRequestOptions baseRequestOptions = super.centerCrop(); return (GlideRequestOptions) baseRequestOptions; }

    @Override
    public final GlideRequestOptions theme(Resources.Theme theme) { BaseRequestOptions baseRequestOptions = super.theme(theme); return (GlideRequestOptions) baseRequestOptions; }
}
