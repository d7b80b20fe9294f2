/*
 * Relative layout that always measures itself and its children as a square. The side is picked
 * from the incoming width and height specs, and both specs are replaced with that same exact size
 * before the parent measures.
 */
package com.galnonia.torvevio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareRelativeLayout extends RelativeLayout
{
    public SquareRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode=MeasureSpec.getMode(widthMeasureSpec);
        int w_Size=MeasureSpec.getSize(widthMeasureSpec);

        int heightMode=MeasureSpec.getMode(heightMeasureSpec);
        int h_Size=MeasureSpec.getSize(heightMeasureSpec);

        // An exact, positive width wins, then an exact, positive height. Otherwise the smaller
        // size is taken: a width at most 400 and a height at most 300 give a side of 300.
        int finalSize=w_Size;

        if(widthMode==MeasureSpec.EXACTLY && w_Size>0)
        {
            finalSize=w_Size;
        }
        else if(heightMode==MeasureSpec.EXACTLY && h_Size>0)
        {
            finalSize=h_Size;
        }
        else if(w_Size>=h_Size)
        {
            finalSize=h_Size;
        }


        // Square: same exact size for both dimensions
        heightMeasureSpec= widthMeasureSpec=MeasureSpec.makeMeasureSpec(finalSize, MeasureSpec.EXACTLY);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);


    }

}
