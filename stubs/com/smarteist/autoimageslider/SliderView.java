// autoimageslider stand-in, from the app's calls: one page at a time over a row of dots, cycling back and forth.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;

public class SliderView extends FrameLayout {
    public static final int AUTO_CYCLE_DIRECTION_BACK_AND_FORTH = 2;

    private final FrameLayout pages;
    private final LinearLayout indicator;
    private SliderViewAdapter adapter;
    private int current, step = 1, selectedColor, unselectedColor;
    private long scrollTimeMillis = 1000;
    private boolean autoCycle;

    private final Runnable cycle = new Runnable() {
        @Override
        public void run() {
            if (pages.getChildCount() > 1) {
                if (current + step < 0 || current + step >= pages.getChildCount()) step = -step;
                show(current + step);
            }
            postDelayed(this, scrollTimeMillis);
        }
    };

    public interface OnIndicatorClickListener {
        void onIndicatorClicked(int position);
    }

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(pages = new FrameLayout(context));
        addView(indicator = new LinearLayout(context), new LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    public View getPagerIndicator() {
        return indicator;
    }

    public void setSliderAdapter(SliderViewAdapter<?> adapter) {
        this.adapter = adapter;
        adapter.setObserver(this::refresh);
        refresh();
    }

    private void refresh() {
        pages.removeAllViews();
        indicator.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            SliderViewAdapter.ViewHolder holder = adapter.onCreateViewHolder(pages);
            adapter.onBindViewHolder(holder, i);
            pages.addView(holder.itemView);
            indicator.addView(new View(getContext()), 20, 20);
        }
        show(0);
    }

    private void show(int position) {
        current = position;
        for (int i = 0; i < pages.getChildCount(); i++) {
            pages.getChildAt(i).setVisibility(i == position ? VISIBLE : INVISIBLE);
            indicator.getChildAt(i).setBackgroundColor(i == position ? selectedColor : unselectedColor);
        }
    }

    public int getCurrentPagePosition() {
        return current;
    }

    /**
     * Ignored here, so the dots recolor at once, unlike the library, which animates the indicator
     * with the chosen type.
     */
    public void setIndicatorAnimation(IndicatorAnimationType type) {
    }

    /**
     * Ignored here: pages swap by visibility with no transform, unlike the library's animated
     * pager.
     */
    public void setSliderTransformAnimation(SliderAnimations animation) {
    }

    // Back and forth is the one way this slider cycles
    public void setAutoCycleDirection(int direction) {
    }

    public void setIndicatorSelectedColor(int color) {
        selectedColor = color;
        show(current);
    }

    public void setIndicatorUnselectedColor(int color) {
        unselectedColor = color;
        show(current);
    }

    public void setScrollTimeInSec(int seconds) {
        scrollTimeMillis = seconds * 1000L;
    }

    public void setAutoCycle(boolean autoCycle) {
        this.autoCycle = autoCycle;
    }

    public void startAutoCycle() {
        removeCallbacks(cycle);
        if (autoCycle) postDelayed(cycle, scrollTimeMillis);
    }

    public void setOnIndicatorClickListener(OnIndicatorClickListener listener) {
        // Any tap on the row of dots reports the current page, not the tapped dot as in the
        // library.
        indicator.setOnClickListener(v -> listener.onIndicatorClicked(current));
    }
}
