package com.lucem.anb.cardslide2;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the card slider library: a FrameLayout whose a() slides its child cards in, one
 * after another, from the start point (a: from the left edge, any other value: from the right).
 */
public class SliderAnimate extends FrameLayout {
    public static final int a = 0;
    public int startPoint = a;

    public SliderAnimate(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStartPoint(int startPoint) {
        this.startPoint = startPoint;
    }

    public void a() {
        int width = getResources().getDisplayMetrics().widthPixels;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationX(startPoint == a ? -width : width);
            getChildAt(i).animate().translationX(0).setStartDelay(300L * i).setDuration(600L).start();
        }
    }
}
