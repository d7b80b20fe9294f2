package app.quotes.ui;

import android.content.res.Resources;

/**
 * Options subclass whose overrides return this type, so chained calls keep the subclass.
 */
public final class GlideRequestOptions extends w1.g_2 {
    @Override
    public final w1.a_2 E(r1.h_2 transformation) {
        return (GlideRequestOptions) B(transformation, true);
    }

    @Override
    public final w1.a_2 F() {
        return (GlideRequestOptions) super.F();
    }

    /**
     * Merges the given options into this instance. Used to convert plain options into this
     * subclass.
     */
    public final  GlideRequestOptions applyOptions(w1.a_2 requestOptions) { w1.a_2 baseRequestOptions = super.a(requestOptions); return (GlideRequestOptions) baseRequestOptions;}
    @Override
    public final w1.a_2 a(w1.a_2 options) {
        return (GlideRequestOptions) super.a(options);
    }

    @Override
    public final w1.a_2 b() {
        return (GlideRequestOptions) super.b();
    }

    @Override
    public final Object clone() { return (GlideRequestOptions) super.d_3(); }
    @Override
    public final w1.a_2 d_3() {
        return (GlideRequestOptions) super.d_3();
    }

    @Override
    public final w1.a_2 e(Class cls) {
        return (GlideRequestOptions) super.e(cls);
    }

    @Override
    public final w1.a_2 f(k1.p_2 strategy) {
        return (GlideRequestOptions) super.f(strategy);
    }

    @Override
    public final  w1.a_2 h(r1.m_2 decodeFormat) { return (GlideRequestOptions) v(r1.n_2.f, decodeFormat); }

    @Override
    public final  w1.a_2 i(int resourceId) { w1.a_2 baseRequestOptions = super.i(resourceId); return (GlideRequestOptions) baseRequestOptions; }

    @Override
    public final w1.a_2 l() {
        // Sets flag S directly and returns this instance unchanged.
        S = true;
        return (GlideRequestOptions) this;
    }

    @Override
    public final w1.a_2 m() {
        return (GlideRequestOptions) super.m();
    }

    @Override
    public final w1.a_2 n() {
        return (GlideRequestOptions) super.n();
    }

    @Override
    public final w1.a_2 o() {
        return (GlideRequestOptions) super.o();
    }

    @Override
    public final  w1.a_2 q(int width, int height) { w1.a_2 baseRequestOptions = super.q(width, height); return (GlideRequestOptions) baseRequestOptions; }

    @Override
    public final  w1.a_2 r(int resourceId) { w1.a_2 baseRequestOptions = super.r(resourceId); return (GlideRequestOptions) baseRequestOptions; }

    @Override
    public final  w1.a_2 s() { w1.a_2 baseRequestOptions = super.s(); return (GlideRequestOptions) baseRequestOptions; }

    @Override
    public final  w1.a_2 v(i1.j_2 option, Object obj) { w1.a_2 baseRequestOptions = super.v(option, obj); return (GlideRequestOptions) baseRequestOptions; }

    @Override
    public final  w1.a_2 w(i1.h_2 key) { w1.a_2 baseRequestOptions = super.w(key); return (GlideRequestOptions) baseRequestOptions; }

    @Override
    public final  w1.a_2 x(float sizeMultiplier) { w1.a_2 baseRequestOptions = super.x(sizeMultiplier); return (GlideRequestOptions) baseRequestOptions; }

    @Override
    public final  w1.a_2 y() { w1.a_2 baseRequestOptions = super.y(); return (GlideRequestOptions) baseRequestOptions; }

    @Override
    public final  w1.a_2 z(Resources.Theme theme) { w1.a_2 baseRequestOptions = super.z(theme); return (GlideRequestOptions) baseRequestOptions; }
}
