/*
 * Subclasses Glide's RequestManager so that every builder it hands out is a GlideRequestBuilder.
 * The as method is the single place where builders are created. asDrawable calls it directly, and
 * the parent's asBitmap and load methods reach it too, which is why their results can be cast.
 * Default options set on the manager are always stored as GlideRequestOptions.
 */
package app.quotes.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public final class GlideRequestManager extends RequestManager {

    @Override
    public final RequestBuilder as(Class cls) { return new GlideRequestBuilder(glide, this, cls, context); }

    @Override
    public final RequestBuilder asBitmap() { return (GlideRequestBuilder) super.asBitmap(); }

    @Override
    public final RequestBuilder asDrawable() {
        return (GlideRequestBuilder) as(Drawable.class);
    }

    @Override
    public final RequestBuilder load(Drawable drawable) { return (GlideRequestBuilder) super.load(drawable); }

    @Override
    public final RequestBuilder load(Uri uri) { return (GlideRequestBuilder) super.load(uri); }

    @Override
    public final RequestBuilder load(Object storageReference) { return (GlideRequestBuilder) super.load(storageReference); }

    @Override
    public final RequestBuilder load(Integer num) { return (GlideRequestBuilder) super.load(num); }

    @Override
    public final RequestBuilder load(String str) { return (GlideRequestBuilder) super.load(str); }

    @Override
    public final void setRequestOptions(RequestOptions requestOptions) {

        // A plain RequestOptions is copied into a new GlideRequestOptions through applyOptions, so
        // the stored defaults keep this subtype.
        if (requestOptions instanceof GlideRequestOptions)
            super.setRequestOptions(requestOptions);
        else
            super.setRequestOptions(new GlideRequestOptions().applyOptions(requestOptions));
    }

    /**
     * Same builder as asBitmap, but typed as GlideRequestBuilder so its extra methods chain
     * without a cast.
     */
    public final GlideRequestBuilder getBitmapBuilder() {return (GlideRequestBuilder) super.asBitmap();}

    public GlideRequestManager(Glide glide, Lifecycle lifecycle,
                               RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }
}
