/*
 * Shows a bottom sheet that hosts the shared, already loaded ad view held in AppState, and closes
 * the host activity when its OK button is pressed. onCreateView moves that single view into this
 * sheet's container, or hides the container when no loaded ad exists. onStart, on API 26 and
 * later, paints the dialog window with a two-layer background whose lower layer takes the host
 * activity's navigation bar color. onClick calls the click feedback helper and finishes the
 * activity.
 */
package app.settings;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.galnonia.torvevio.R;

import app.quotes.AppState;
import app.quotes.Utils;

public class AdFragment extends BottomSheetDialogFragment implements View.OnClickListener {
    /**
     * Set in onCreateView and null before it; public so other code can reach the container that
     * the ad view is added to.
     */
    public LinearLayout adContainer = null;

    public AdFragment() {
        super();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ad_fragment, container, false);
        try {
            adContainer = view.findViewById(R.id.ad_container);
            MaterialButton okBtn = view.findViewById(R.id.ok_button);
            okBtn.setOnClickListener(this);


            // load ad
            if(AppState.adView!=null && AppState.adLoaded) {
                // An Android View can have only one parent, and AppState.adView may still be
                // attached to an earlier screen; adding it without detaching it first would throw
                // IllegalStateException.
                if (AppState.adView.getParent() != null) {
                    ((ViewGroup) AppState.adView.getParent()).removeView(AppState.adView);
                }
                if (adContainer != null) {
                    adContainer.addView(AppState.adView);
                }
            }
            else {
                // With no loaded ad, the container is set to GONE so it takes no space in the
                // sheet.
                if(adContainer!=null){
                    adContainer.setVisibility(View.GONE);
                }
            }

        } catch (Exception e) {
            // Any failure, such as a missing child view, is logged, and the inflated view is still
            // returned, so the sheet opens without the ad.
            Utils.logException(e);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if(dialog!=null && dialog.getWindow()!=null) {
            // LayerDrawable.setLayerInsetTop needs API 26 (O), so older devices keep the default
            // window background.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Window window = getDialog().getWindow();
                DisplayMetrics metrics = new DisplayMetrics();
                window.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                // Layer 0 has no color set; only layer 1 is filled.
                GradientDrawable dim = new GradientDrawable();
                GradientDrawable navigationBar = new GradientDrawable();
                navigationBar.setShape(GradientDrawable.RECTANGLE);
                navigationBar.setColor(getActivity().getWindow().getNavigationBarColor());
                // Align the second layer with the top of the navigation bar.
                Drawable[] layers = {dim, navigationBar};
                LayerDrawable windowBackground = new LayerDrawable(layers);
                // For example, with heightPixels 2000, layer 1 starts 2000 px below the window
                // top, so only the area past that height shows the navigation bar color.
                windowBackground.setLayerInsetTop(1, metrics.heightPixels);
                window.setBackgroundDrawable(windowBackground);
            }
        }
    }

    @Override
    public void onClick(View view) {
        Utils.clickFeedback(getActivity());

        if(view.getId()==R.id.ok_button){
            // Finishes the whole host activity, not just this sheet.
            getActivity().finish();
        }
    }
}
