// Stand-in for UltraViewPager (com.tmall.ultraviewpager) (not served by any registry here): only the members this app calls, written from its callers.
package com.tmall.ultraviewpager;

/**
 * Settings of the page indicator of an {@link UltraViewPager}: one dot per page, drawn after
 * {@link #build()}.
 */
public interface IUltraIndicatorBuilder {

    /** Lays the dots out in a row (HORIZONTAL) or a column (VERTICAL). */
    IUltraIndicatorBuilder setOrientation(UltraViewPager.Orientation orientation);

    /** Colour of the dot of the current page. */
    IUltraIndicatorBuilder setFocusColor(int focusColor);

    /** Colour of the dots of the other pages. */
    IUltraIndicatorBuilder setNormalColor(int normalColor);

    /** Dot radius in pixels. */
    IUltraIndicatorBuilder setRadius(int radius);

    /** Where the dots sit over the pager, as android.view.Gravity flags. */
    IUltraIndicatorBuilder setGravity(int gravity);

    /** Shows the indicator with the settings given so far. */
    void build();
}
