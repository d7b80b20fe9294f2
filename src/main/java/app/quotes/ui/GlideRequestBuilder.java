package app.quotes.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;

/**
 * Request builder subclass whose overrides only cast results back to this type. This keeps fluent
 * chains typed.
 */
public final class GlideRequestBuilder extends com.bumptech.glide.m_2 {
    @Override
    public final w1.a_2 A(int resourceId) {
        w1.a_2 baseRequestOptions = super.A(resourceId); return (GlideRequestBuilder) baseRequestOptions;
    }

    @Override
    public final w1.a_2 E(r1.h_2 transformation) {
        // Passes true as the second argument of B.
        return (GlideRequestBuilder) B(transformation, true);
    }

    @Override
    public final w1.a_2 F() {
        return (GlideRequestBuilder) super.F();
    }

    @Override
    public final  com.bumptech.glide.m_2 G(w1.f_2 listener) { com.bumptech.glide.m_2 requestBuilder = super.G(listener); return (GlideRequestBuilder) requestBuilder; }

    @Override
    public final com.bumptech.glide.m_2 H_4(w1.a_2 options) { com.bumptech.glide.m_2 requestBuilder = super.H_4(options); return (GlideRequestBuilder) requestBuilder; }

    @Override
    public final  com.bumptech.glide.m_2 K_3() { com.bumptech.glide.m_2 requestBuilder = super.K_3(); return (GlideRequestBuilder) requestBuilder; }

    @Override
    public final com.bumptech.glide.m_2 O(w1.f_2 listener) { com.bumptech.glide.m_2 requestBuilder = super.O(listener); return (GlideRequestBuilder) requestBuilder; }

    @Override
    public final  com.bumptech.glide.m_2 P(GradientDrawable drawable) { com.bumptech.glide.m_2 requestBuilder = super.P(drawable); return (GlideRequestBuilder) requestBuilder; }

    @Override
    public final  com.bumptech.glide.m_2 Q(Uri uri) { com.bumptech.glide.m_2 requestBuilder = super.Q(uri); return (GlideRequestBuilder) requestBuilder; }

    @Override
    public final  com.bumptech.glide.m_2 R(Integer num) { com.bumptech.glide.m_2 requestBuilder = super.R(num); return (GlideRequestBuilder) requestBuilder; }

    @Override
    public final  com.bumptech.glide.m_2 S(Object obj) { return (GlideRequestBuilder) U(obj); }

    @Override
    public final  com.bumptech.glide.m_2 T(String str) { return (GlideRequestBuilder) U(str); }

    @Override
    public final  com.bumptech.glide.m_2 W() { com.bumptech.glide.m_2 requestBuilder = super.W(); return (GlideRequestBuilder) requestBuilder; }

    /**
     * Applies the same disk cache strategy as the k1.q_2.a constant used by the slide and article
     * image loads.
     */
    public final GlideRequestBuilder asCenterCrop() { w1.a_2 requestOptions = super.f(k1.q_2.a); return (GlideRequestBuilder) requestOptions; }

    @Override
    public final w1.a_2 a(w1.a_2 options) {
        // Option merging goes through H_4, the builder's apply method, rather than through the
        // options class.
        return (GlideRequestBuilder) super.H_4(options);
    }

    @Override
    public final w1.a_2 c() {
        return (GlideRequestBuilder) super.c();
    }

    @Override
    public final Object clone() { return (GlideRequestBuilder) super.K_3(); }
    @Override
    public final w1.a_2 d_3() {
        return (GlideRequestBuilder) super.K_3();
    }

    @Override
    public final w1.a_2 e(Class cls) {
        return (GlideRequestBuilder) super.e(cls);
    }

    @Override
    public final w1.a_2 f(k1.p_2 strategy) {
        return (GlideRequestBuilder) super.f(strategy);
    }

    @Override
    public final w1.a_2 g() {
        return (GlideRequestBuilder) super.g();
    }

    @Override
    public final  w1.a_2 h(r1.m_2 decodeFormat) { w1.a_2 baseRequestOptions = v(r1.n_2.f, decodeFormat); return (GlideRequestBuilder) baseRequestOptions; }

    @Override
    public final  w1.a_2 i(int resourceId) { w1.a_2 baseRequestOptions = super.i(resourceId); return (GlideRequestBuilder) baseRequestOptions; }

    @Override
    public final w1.a_2 l() {
        // Sets flag S directly on this builder without calling the parent.
        S = true;
        return (GlideRequestBuilder) this;
    }

    @Override
    public final w1.a_2 m() {
        return (GlideRequestBuilder) super.m();
    }

    @Override
    public final w1.a_2 n() {
        return (GlideRequestBuilder) super.n();
    }

    @Override
    public final w1.a_2 o() {
        return (GlideRequestBuilder) super.o();
    }

    @Override
    public final  w1.a_2 q(int width, int height) { w1.a_2 baseRequestOptions = super.q(width, height); return (GlideRequestBuilder) baseRequestOptions; }

    @Override
    public final  w1.a_2 r(int resourceId) { w1.a_2 baseRequestOptions = super.r(resourceId); return (GlideRequestBuilder) baseRequestOptions; }

    @Override
    public final  w1.a_2 s() { w1.a_2 baseRequestOptions = super.s(); return (GlideRequestBuilder) baseRequestOptions; }

    @Override
    public final  w1.a_2 v(i1.j_2 option, Object obj) { w1.a_2 baseRequestOptions = super.v(option, obj); return (GlideRequestBuilder) baseRequestOptions; }

    @Override
    public final  w1.a_2 w(i1.h_2 key) { w1.a_2 baseRequestOptions = super.w(key); return (GlideRequestBuilder) baseRequestOptions; }

    @Override
    public final  w1.a_2 x(float sizeMultiplier) { w1.a_2 baseRequestOptions = super.x(sizeMultiplier); return (GlideRequestBuilder) baseRequestOptions; }

    @Override
    public final  w1.a_2 y() { w1.a_2 baseRequestOptions = super.y(); return (GlideRequestBuilder) baseRequestOptions; }

    @Override
    public final  w1.a_2 z(Resources.Theme theme) { w1.a_2 baseRequestOptions = super.z(theme); return (GlideRequestBuilder) baseRequestOptions; }

    /**
     * Passes all arguments to the parent unchanged.
     */
    public GlideRequestBuilder(com.bumptech.glide.b_2 glide, com.bumptech.glide.o_2 requestManager, Class transcodeClass, Context context) { super(glide, requestManager, transcodeClass, context); }
}
