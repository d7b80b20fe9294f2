package app.quotes.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;

/**
 * Request manager that hands out GlideRequestBuilder instances, so every load started from it uses
 * the typed builder.
 */
public final class GlideRequestManager extends com.bumptech.glide.o_2 {

    @Override
    public final  com.bumptech.glide.m_2 b(Class cls) { return new GlideRequestBuilder(z, this, cls, A); }

    @Override
    public final  com.bumptech.glide.m_2 g() { return (GlideRequestBuilder) super.g(); }

    @Override
    public final  com.bumptech.glide.m_2 i() {
        return (GlideRequestBuilder) b(Drawable.class);
    }

    @Override
    public final com.bumptech.glide.m_2 p(GradientDrawable drawable) { return (GlideRequestBuilder) super.p(drawable); }

    @Override
    public final  com.bumptech.glide.m_2 q(Uri uri) { return (GlideRequestBuilder) super.q(uri); }

    @Override
    public final  com.bumptech.glide.m_2 r(com.google.firebase.storage.i_2 storageReference) { return (GlideRequestBuilder) super.r(storageReference); }

    @Override
    public final  com.bumptech.glide.m_2 s(Integer num) { return (GlideRequestBuilder) super.s(num); }

    @Override
    public final  com.bumptech.glide.m_2 t(String str) { return (GlideRequestBuilder) super.t(str); }

    @Override
    public final void w(w1.g_2 requestOptions) {

        // Options that are not already the subclass are copied into a new GlideRequestOptions
        // before they are stored. This keeps later casts valid.
        if (requestOptions instanceof GlideRequestOptions)
            super.w(requestOptions);
        else
            super.w(new GlideRequestOptions().applyOptions(requestOptions));
    }

    public final GlideRequestBuilder getDrawableBuilder() {return (GlideRequestBuilder) super.g();}

    public GlideRequestManager(com.bumptech.glide.b_2 glide, com.bumptech.glide.manager.h_2 lifecycle,
                               com.bumptech.glide.manager.n_2 treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }
}
