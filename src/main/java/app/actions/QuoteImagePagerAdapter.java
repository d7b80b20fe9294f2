/*
 * Supplies one ViewPager page per quote in MainActivity.selectedQuoteList for the detail image
 * screen, loading each quote's picture with Glide. The pager creates and removes pages as the user
 * swipes, and each page view also serves as the key object the pager tracks for that position.
 */
package app.actions;

import android.database.DataSetObservable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.galnonia.torvevio.R;
import com.galnonia.torvevio.activities.DetailQuoteImageActivity;
import com.galnonia.torvevio.activities.MainActivity;
import com.galnonia.torvevio.models.QuoteImage;

import java.util.ArrayList;

import app.quotes.Utils;

public final class QuoteImagePagerAdapter extends PagerAdapter {
    /**
     * Holds the image of the page created most recently; the pager builds neighbouring pages ahead
     * of time, so this is not always the visible page's image.
     */
    public AppCompatImageView currentImage;
    public final DetailQuoteImageActivity activity;
    public final LayoutInflater inflater;

    public QuoteImagePagerAdapter(DetailQuoteImageActivity detailQuoteImageActivity) {
        this.activity = detailQuoteImageActivity;
        new DataSetObservable();
        this.inflater = (LayoutInflater) detailQuoteImageActivity.getSystemService("layout_inflater");
    }

    @Override
    public final int getCount() {
        ArrayList arrayList = MainActivity.selectedQuoteList;
        if (arrayList != null) {
            return arrayList.size();
        }
        // A null list counts as one page, while an empty list counts as zero.
        return 1;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // The page view itself is the key returned by instantiateItem, so an identity check is
        // enough.
        return view == object;
    }

    /**
     * Each page is tagged "View" plus its position, which is how the activity finds the visible
     * page's ivQuoteImg.
     */
    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        View page = inflater.inflate(R.layout.item_quote_image_page, container, false);
        page.setTag("View" + position);
        currentImage = page.findViewById(R.id.ivQuoteImg);
        QuoteImage quoteImage = (QuoteImage) MainActivity.selectedQuoteList.get(position);
        // The placeholder shows while loading, and the error drawable replaces it on failure or
        // after the 15000 ms timeout.
        Glide.with(activity)
                .load(Utils.getImageUrl(quoteImage.getP()))
                .timeout(15000)
                .error(R.drawable.ic_error_transparent_108)
                .placeholder(R.drawable.ic_placeholder_transparent_108)
                .into(currentImage);
        container.addView(page);
        return page;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // Removing the view is enough, since the view is also the key.
        container.removeView((View) object);
    }
}
