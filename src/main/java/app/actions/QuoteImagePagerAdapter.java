package app.actions;

import android.database.DataSetObservable;
import android.view.LayoutInflater;

import androidx.appcompat.widget.AppCompatImageView;

import com.galnonia.torvevio.activities.DetailQuoteImageActivity;
import com.galnonia.torvevio.activities.MainActivity;

import java.util.ArrayList;

/**
 * Pager adapter for the quote images; its page count follows the shared selected quote list.
 */
public final class QuoteImagePagerAdapter extends B0.a_2 {
    public AppCompatImageView currentImage;
    public final DetailQuoteImageActivity activity;
    public final LayoutInflater inflater;

    public QuoteImagePagerAdapter(DetailQuoteImageActivity detailQuoteImageActivity) {
        this.activity = detailQuoteImageActivity;
        new DataSetObservable();
        this.inflater = (LayoutInflater) detailQuoteImageActivity.getSystemService("layout_inflater");
    }

    /**
     * A null list still gives one page, so the pager is never empty; an empty list gives zero
     * pages.
     */
    @Override
    public final int a() {
        ArrayList arrayList = MainActivity.selectedQuoteList;
        if (arrayList != null) {
            return arrayList.size();
        }
        return 1;
    }
}
