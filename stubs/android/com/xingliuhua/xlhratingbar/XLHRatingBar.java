// Stand-in for xingliuhua's XLHRatingBar (not served by any registry): a row of five star
// images showing a rating that the user can set by tapping a star.
package com.xingliuhua.xlhratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Five stars; the first round-up(rating) are lit. Tapping star n sets the rating to n.
 */
public class XLHRatingBar extends LinearLayout {

    private static final int STAR_COUNT = 5;
    private float rating;

    public XLHRatingBar(Context context) {
        this(context, null);
    }

    public XLHRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < STAR_COUNT; i++) {
            ImageView star = new ImageView(context);
            final int count = i + 1;
            star.setOnClickListener(v -> setRating(count));
            addView(star, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        showRating();
    }

    /** Sets the rating, from 0 to 5 stars. */
    public void setRating(float rating) {
        this.rating = Math.max(0, Math.min(STAR_COUNT, rating));
        showRating();
    }

    public float getRating() {
        return rating;
    }

    private void showRating() {
        for (int i = 0; i < STAR_COUNT; i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < Math.ceil(rating)
                    ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
        }
    }
}
