/*
 * Builds an alert dialog whose window background is a shaped drawable inset from the window edges.
 * The constructor wraps the context in a theme overlay and reads four inset sizes and a fill color
 * from styled attributes. It mirrors the horizontal insets for right-to-left layouts and, on API
 * 28 and later, rounds all four corners to the platform dialog corner radius. When o() builds a
 * dialog, the drawable takes the decor view's elevation, is wrapped in an InsetDrawable and
 * becomes the window background. A touch listener on the decor view receives the same insets.
 */
package app.ui.sheet;

import viewcompat.ViewElevations;
import viewcompat.ViewRegistry;

import app.torvevio.core.ShapeAppearanceBuilder;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.InsetDrawable;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.Window;

import com.google.android.gms.internal.ads.As;
import com.google.android.gms.internal.ads.Ou;

import alert.AlertParams;
import alert.BuiltAlertDialog;

import choice.MultiChoiceHandler;
import choice.SingleChoiceHandler;

import contentcompat.AppConstants;
import contentcompat.ColorHelper;

import enforce.ThemeEnforcer;

import overlay.ThemeOverlay;

import shape.FixedCornerSize;
import shape.ShapedBackgroundDrawable;

import styleable.Styleables;

import java.util.WeakHashMap;

public final class RoundedBottomSheetDialog extends As {
    /**
     * Built once in the constructor and reused by each call to o().
     */
    public final ShapedBackgroundDrawable backgroundShape;
    /**
     * Already in left, top, right, bottom order after the right-to-left swap, so code that reads
     * it needs no layout direction.
     */
    public final Rect contentInsets;

    /**
     * Both helpers look up the same attribute through Ou.c0. Its data is both the style layered
     * onto the context and the theme id passed up, or 0 when the lookup returns null.
     */
    public RoundedBottomSheetDialog(Context context) {
        this(dialogContext(context), dialogTheme(context));
    }

    // Java 17 allows nothing before super(), so its two arguments are computed in these helpers.
    private static Context dialogContext(Context context) {
        TypedValue resolve = Ou.c0(context, 2130969413);
        int myResolvedStyle = resolve == null ? 0 : resolve.data;
        // The overlay is applied first and the resolved style is wrapped on top, so that style's
        // attributes take precedence; a style of 0 adds no wrapper.
        Context themedWrapper = ThemeOverlay.wrap(context, null, 2130968625, 2132017480);
        Context finalContext = (myResolvedStyle != 0) ? new ContextThemeWrapper(themedWrapper, myResolvedStyle) : themedWrapper;
        return finalContext;
    }

    private static int dialogTheme(Context context) {
        TypedValue r = Ou.c0(context, 2130969413);
        return r == null ? 0 : r.data;
    }

    private RoundedBottomSheetDialog(Context finalContext, int themeResId) {
        super(finalContext, themeResId);
        
        // Attributes are resolved against the context kept in the builder's AlertParams, not
        // against the constructor argument.
        Context dialogContext = ((AlertParams) this.B).context;
        Resources.Theme theme = dialogContext.getTheme();
        int[] attrs = Styleables.alertDialogAttrs;
        int[] emptyIndices = new int[0];
        
        // These checks and every read below use the same default attribute and style pair, so they
        // all resolve through one lookup chain.
        ThemeEnforcer.checkCompatibleTheme(dialogContext, null, 2130968625, 2132017480);
        ThemeEnforcer.checkTextAppearance(dialogContext, null, attrs, 2130968625, 2132017480, emptyIndices);
        
        TypedArray styledAttributes = dialogContext.obtainStyledAttributes(null, attrs, 2130968625, 2132017480);
        // The indices are positions in alertDialogAttrs: 2 is left, 3 top, 1 right and 0 bottom.
        // Each falls back to its own dimension resource when the theme leaves it unset.
        int pLeft = styledAttributes.getDimensionPixelSize(2, dialogContext.getResources().getDimensionPixelSize(2131167027));
        int pTop = styledAttributes.getDimensionPixelSize(3, dialogContext.getResources().getDimensionPixelSize(2131167028));
        int pRight = styledAttributes.getDimensionPixelSize(1, dialogContext.getResources().getDimensionPixelSize(2131167026));
        int pBottom = styledAttributes.getDimensionPixelSize(0, dialogContext.getResources().getDimensionPixelSize(2131167025));
        // Recycled before the second read below, which obtains a new array for the same
        // attributes.
        styledAttributes.recycle();

        Configuration config = dialogContext.getResources().getConfiguration();
        // In right-to-left layouts the side values swap. With left 24 and right 8, the Rect
        // becomes left 8 and right 24.
        boolean rtl = config.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        this.contentInsets = new Rect(rtl ? pRight : pLeft, pTop, rtl ? pLeft : pRight, pBottom);

        // When this attribute points at a color resource, the color is loaded from that resource
        // id; otherwise its raw data is used as the color.
        TypedValue bgColorAttr = Ou.h0(2130968879, dialogContext, RoundedBottomSheetDialog.class.getCanonicalName());
        int resId = bgColorAttr.resourceId;
        int bgColor = bgColorAttr.data;

        if (resId != 0) {
            Object lock = AppConstants.lock;
            bgColor = ColorHelper.getColor(dialogContext, resId);
        }

        TypedArray tvAttrs = dialogContext.obtainStyledAttributes(null, attrs, 2130968625, 2132017480);
        // Index 4 sets the fill color when the theme defines it; the background color is only the
        // fallback.
        int barColor = tvAttrs.getColor(4, bgColor);
        tvAttrs.recycle();

        ShapedBackgroundDrawable backgroundDrawable = new ShapedBackgroundDrawable(dialogContext, null, 2130968625, 2132017480);
        backgroundDrawable.initElevationOverlay(dialogContext);
        backgroundDrawable.setFillColor(ColorStateList.valueOf(barColor));

        // dialogCornerRadius exists from API 28 on. On older versions the drawable keeps the shape
        // it was constructed with.
        if (android.os.Build.VERSION.SDK_INT >= 28) {
            TypedValue cornerRadiusValue = new TypedValue();
            theme.resolveAttribute(android.R.attr.dialogCornerRadius, cornerRadiusValue, true);
            // The radius is converted to pixels with the dialog context's display metrics.
            float r2 = cornerRadiusValue.getDimension(((AlertParams) this.B).context.getResources().getDisplayMetrics());
            // The radius is applied only when the resolved type matches and it is not negative.
            // All four corners then get the same fixed size, built from the drawable's current
            // model so its other shape settings carry over.
            if (cornerRadiusValue.type == 5 && r2 >= 0.0F) {
                ShapeAppearanceBuilder builder = backgroundDrawable.state.shapeModel.toBuilder();
                builder.topLeftCornerSize = new FixedCornerSize(r2);
                builder.topRightCornerSize = new FixedCornerSize(r2);
                builder.bottomRightCornerSize = new FixedCornerSize(r2);
                builder.bottomLeftCornerSize = new FixedCornerSize(r2);
                backgroundDrawable.setShapeAppearanceModel(builder.build());
            }
        }
        this.backgroundShape = backgroundDrawable;
    }

    public final void setMessage(String str) {
        ((AlertParams) this.B).message = str;
    }

    public final void setNegativeButton(String str, DialogInterface.OnClickListener onClickListener) {
        AlertParams params = (AlertParams) this.B;
        params.negativeButtonText = str;
        params.negativeButtonListener = onClickListener;
    }

    public final void setPositiveButton(String str, DialogInterface.OnClickListener onClickListener) {
        super.s(str, onClickListener);
    }

    public final void setTitle(String str) {
        ((AlertParams) this.B).title = str;
    }

    @Override
    public final BuiltAlertDialog o() {
        // Each dialog built here gets its window background and touch handling set on its own
        // window.
        BuiltAlertDialog alertDialog = super.o();
        Window window = alertDialog.getWindow();
        View decorView = window.getDecorView();
        ShapedBackgroundDrawable drawable = this.backgroundShape;
        if (drawable instanceof ShapedBackgroundDrawable) {
            WeakHashMap viewMap = ViewRegistry.viewMap;
            drawable.setElevation(ViewElevations.getElevation(decorView));
        }
        Rect rect = this.contentInsets;
        int left = rect.left;
        int top = rect.top;
        int right = rect.right;
        int bottom = rect.bottom;
        // The InsetDrawable leaves margins of contentInsets around the shaped background, and the
        // touch listener is given the same Rect so it works with the same margins.
        window.setBackgroundDrawable(new InsetDrawable(drawable, left, top, right, bottom));
        decorView.setOnTouchListener(new DialogInsetTouchListener(alertDialog, rect));
        return alertDialog;
    }

    @Override
    public final void r(CharSequence[] charSequenceArr, boolean[] zArr, MultiChoiceHandler listener) {
        super.r(charSequenceArr, zArr, listener);
    }

    @Override
    public final void s(CharSequence charSequence, DialogInterface.OnClickListener onClickListener) {
        super.s(null, null);
    }

    @Override
    public final void t(CharSequence[] charSequenceArr, int checkedItem, SingleChoiceHandler listener) {
        super.t(charSequenceArr, checkedItem, listener);
    }
}
