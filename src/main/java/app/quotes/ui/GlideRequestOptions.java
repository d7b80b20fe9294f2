/*
 * Subclasses Glide's RequestOptions so that every chained option call returns this subclass. Each
 * override only calls the parent method and casts the result. The cast holds because the parent
 * returns the same object, or a clone of the same class when auto-cloning is on.
 * GlideRequestManager stores defaults in this form and wraps other options through applyOptions.
 */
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
     * Plain alias of apply below: both merge the given options into this one, and the given values
     * win wherever they are set.
     */
    public final  GlideRequestOptions applyOptions(BaseRequestOptions<?> requestOptions) { return (GlideRequestOptions) super.apply(requestOptions);}
    @Override
    public final GlideRequestOptions apply(BaseRequestOptions<?> options) {
        return (GlideRequestOptions) super.apply(options);
    }

    /**
     * Once auto-clone is on, each later change works on a copy and returns it, leaving this
     * instance unchanged, so callers must keep the returned value.
     */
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

    /**
     * Stores the strategy under DownsampleStrategy.OPTION through this class's set method rather
     * than calling the parent downsample.
     */
    @Override
    public final GlideRequestOptions downsample(DownsampleStrategy strategy) { return (GlideRequestOptions) set(DownsampleStrategy.OPTION, strategy); }

    @Override
    public final GlideRequestOptions error(int resourceId) { return (GlideRequestOptions) super.error(resourceId); }

    /**
     * Marks these options fixed; later changes throw unless auto-cloning is on.
     */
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

    /**
     * Width and height are in pixels and replace the target's measured size.
     */
    @Override
    public final GlideRequestOptions override(int width, int height) { return (GlideRequestOptions) super.override(width, height); }

    @Override
    public final GlideRequestOptions placeholder(int resourceId) { return (GlideRequestOptions) super.placeholder(resourceId); }

    @Override
    public final GlideRequestOptions centerInside() { return (GlideRequestOptions) super.centerInside(); }

    @Override
    public final <Y> GlideRequestOptions set(Option<Y> option, Y obj) { return (GlideRequestOptions) super.set(option, obj); }

    /**
     * The key becomes part of the cache key, so changing it forces a new load instead of reusing a
     * cached image.
     */
    @Override
    public final GlideRequestOptions signature(Key key) { return (GlideRequestOptions) super.signature(key); }

    @Override
    public final GlideRequestOptions sizeMultiplier(float sizeMultiplier) { return (GlideRequestOptions) super.sizeMultiplier(sizeMultiplier); }

    @Override
    public final GlideRequestOptions centerCrop() { return (GlideRequestOptions) super.centerCrop(); }

    @Override
    public final GlideRequestOptions theme(Resources.Theme theme) { return (GlideRequestOptions) super.theme(theme); }
}
