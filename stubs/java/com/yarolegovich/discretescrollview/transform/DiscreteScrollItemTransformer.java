// Stand-in for DiscreteScrollView (com.yarolegovich.discretescrollview) (not served by any registry here): only the members this app calls, written from its callers.
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

/**
 * Changes how an item of a DiscreteScrollView looks from its place: position is the signed
 * distance of the item's centre from the view's centre in item widths (0 = centred, negative = left).
 */
public interface DiscreteScrollItemTransformer {
    void transformItem(View item, float position);
}
