// Stand-in for UltraViewPager (com.tmall.ultraviewpager) (not served by any registry here): only the members this app calls, written from its callers.
package com.tmall.ultraviewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A horizontal ViewPager that can wrap around at its ends (setInfiniteLoop) and draws an
 * optional dot indicator over its pages (initIndicator / getIndicator / build).
 * setAdapter(PagerAdapter) and getCurrentItem() are the ViewPager ones; positions are real pages.
 */
public class UltraViewPager extends ViewPager {

    /** How the pages scroll. Only horizontal scrolling is provided. */
    public enum ScrollMode {
        HORIZONTAL
    }

    /** Direction in which the indicator dots are laid out. */
    public enum Orientation {
        HORIZONTAL, VERTICAL
    }

    private ScrollMode scrollMode = ScrollMode.HORIZONTAL;
    private boolean infiniteLoop;
    private Indicator indicator;

    private final int touchSlop;
    private float downX;
    private int downItem;

    public UltraViewPager(Context context) {
        this(context, null);
    }

    public UltraViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
    }

    public void setScrollMode(ScrollMode scrollMode) {
        this.scrollMode = scrollMode;
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        invalidate();
    }

    /** When on, swiping forward on the last page goes to the first, and back on the first to the last. */
    public void setInfiniteLoop(boolean infiniteLoop) {
        this.infiniteLoop = infiniteLoop;
    }

    /** Starts a new indicator with default settings; it is drawn once build() is called. */
    public IUltraIndicatorBuilder initIndicator() {
        indicator = new Indicator();
        invalidate();
        return indicator;
    }

    /** The indicator started by initIndicator(); one is started if there is none yet. */
    public IUltraIndicatorBuilder getIndicator() {
        if (indicator == null) {
            initIndicator();
        }
        return indicator;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downItem = getCurrentItem();
        }
        boolean handled = super.dispatchTouchEvent(ev);
        if (action == MotionEvent.ACTION_UP && infiniteLoop && getAdapter() != null) {
            int count = getAdapter().getCount();
            float dx = ev.getX() - downX;
            if (count > 1 && getCurrentItem() == downItem && Math.abs(dx) > touchSlop) {
                if (dx < 0 && downItem == count - 1) {
                    setCurrentItem(0, false);
                } else if (dx > 0 && downItem == 0) {
                    setCurrentItem(count - 1, false);
                }
            }
        }
        return handled;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (indicator != null && indicator.built && getAdapter() != null) {
            indicator.draw(canvas, getAdapter().getCount(), getCurrentItem());
        }
    }

    /** The dot indicator: its settings and its drawing over the visible page. */
    private class Indicator implements IUltraIndicatorBuilder {
        private Orientation orientation = Orientation.HORIZONTAL;
        private int focusColor = Color.WHITE;
        private int normalColor = Color.GRAY;
        private int radius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                getResources().getDisplayMetrics());
        private int gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        private boolean built;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Rect container = new Rect();
        private final Rect dots = new Rect();

        @Override
        public IUltraIndicatorBuilder setOrientation(Orientation orientation) {
            this.orientation = orientation;
            return this;
        }

        @Override
        public IUltraIndicatorBuilder setFocusColor(int focusColor) {
            this.focusColor = focusColor;
            return this;
        }

        @Override
        public IUltraIndicatorBuilder setNormalColor(int normalColor) {
            this.normalColor = normalColor;
            return this;
        }

        @Override
        public IUltraIndicatorBuilder setRadius(int radius) {
            this.radius = radius;
            return this;
        }

        @Override
        public IUltraIndicatorBuilder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        @Override
        public void build() {
            built = true;
            invalidate();
        }

        /** Draws count dots (gap of one diameter) at the gravity, inset by one diameter. */
        void draw(Canvas canvas, int count, int current) {
            if (count <= 0 || radius <= 0) {
                return;
            }
            int d = radius * 2;
            int length = count * d + (count - 1) * d;
            boolean row = orientation == Orientation.HORIZONTAL;
            int left = getScrollX();
            container.set(left + d, d, left + getWidth() - d, getHeight() - d);
            Gravity.apply(gravity, row ? length : d, row ? d : length, container, dots);
            for (int i = 0; i < count; i++) {
                paint.setColor(i == current ? focusColor : normalColor);
                float cx = dots.left + radius + (row ? i * 2 * d : 0);
                float cy = dots.top + radius + (row ? 0 : i * 2 * d);
                canvas.drawCircle(cx, cy, radius, paint);
            }
        }
    }
}
