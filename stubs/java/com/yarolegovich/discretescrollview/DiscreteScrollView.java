// Stand-in for DiscreteScrollView (com.yarolegovich.discretescrollview) (not served by any registry here): only the members this app calls, written from its callers.
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal RecyclerView that snaps one item to its centre and tells its listeners which
 * item is current. Horizontal padding is set so that the first and last items can be centred
 * too. OnItemChangedListeners hear of the first item laid out after setAdapter/scrollToPosition
 * and of every new item a scroll settles on; ScrollListeners hear of every horizontal scroll step.
 */
public class DiscreteScrollView extends RecyclerView {

    /** Told of every scroll step: the item leaving the centre and the item coming to it. */
    public interface ScrollListener<T extends ViewHolder> {
        /**
         * @param scrollPosition progress from currentIndex to newIndex, -1..1 (negative when
         *                       moving towards lower positions)
         * @param currentIndex   adapter position of the item leaving the centre
         * @param newIndex       adapter position of the item coming to the centre
         */
        void onScroll(float scrollPosition, int currentIndex, int newIndex,
                      @Nullable T currentHolder, @Nullable T newCurrent);
    }

    /** Told which item is centred, once a scroll has settled or after the first layout. */
    public interface OnItemChangedListener<T extends ViewHolder> {
        void onCurrentItemChanged(@Nullable T viewHolder, int adapterPosition);
    }

    private final LinearLayoutManager layoutManager;
    private final OrientationHelper helper;
    private final List<ScrollListener<?>> scrollListeners = new ArrayList<>();
    private final List<OnItemChangedListener<?>> itemChangedListeners = new ArrayList<>();
    private DiscreteScrollItemTransformer transformer;
    private int currentPosition = NO_POSITION;
    private boolean notifyAfterLayout = true;
    private int pendingPosition = 0;

    public DiscreteScrollView(Context context) {
        this(context, null);
    }

    public DiscreteScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);
        helper = OrientationHelper.createHorizontalHelper(layoutManager);
        setClipToPadding(false);
        new LinearSnapHelper().attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                applyTransformer();
                if (dx != 0) {
                    notifyScroll(dx);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    View centre = findCentreView();
                    if (centre != null && getChildAdapterPosition(centre) != currentPosition) {
                        notifyItemChanged(centre);
                    }
                }
            }
        });
    }

    public void addScrollListener(ScrollListener<?> listener) {
        scrollListeners.add(listener);
    }

    public void addOnItemChangedListener(OnItemChangedListener<?> listener) {
        itemChangedListeners.add(listener);
    }

    public void setItemTransformer(DiscreteScrollItemTransformer transformer) {
        this.transformer = transformer;
        applyTransformer();
    }

    @Override
    @SuppressWarnings("rawtypes")
    public void setAdapter(@Nullable Adapter adapter) {
        super.setAdapter(adapter);
        currentPosition = NO_POSITION;
        pendingPosition = 0;
        notifyAfterLayout = true;
    }

    /** Centres the item at once; listeners hear of it after the next layout. */
    @Override
    public void scrollToPosition(int position) {
        super.scrollToPosition(position);
        pendingPosition = position;
        notifyAfterLayout = true;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (getChildCount() == 0) {
            return;
        }
        // Pad so that the first and last items can sit in the middle, then lay out again with
        // the wanted item at the start of the padded area, i.e. centred.
        int pad = Math.max(0, (getWidth() - getChildAt(0).getWidth()) / 2);
        if (pad != getPaddingLeft() || pad != getPaddingRight()) {
            View centre = findCentreView();
            int target = pendingPosition != NO_POSITION ? pendingPosition
                    : (centre != null ? getChildAdapterPosition(centre) : 0);
            setPadding(pad, getPaddingTop(), pad, getPaddingBottom());
            layoutManager.scrollToPositionWithOffset(Math.max(0, target), 0);
            super.onLayout(changed, l, t, r, b);
        }
        applyTransformer();
        if (notifyAfterLayout && getScrollState() == SCROLL_STATE_IDLE) {
            View centre = findCentreView();
            if (centre != null) {
                notifyAfterLayout = false;
                pendingPosition = NO_POSITION;
                notifyItemChanged(centre);
            }
        }
    }

    /** Signed distance of the child's centre from the view's centre, in pixels. */
    private int offsetFromCentre(View child) {
        int childCentre = helper.getDecoratedStart(child) + helper.getDecoratedMeasurement(child) / 2;
        int centre = helper.getStartAfterPadding() + helper.getTotalSpace() / 2;
        return childCentre - centre;
    }

    @Nullable
    private View findCentreView() {
        View best = null;
        int bestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int distance = Math.abs(offsetFromCentre(child));
            if (distance < bestDistance) {
                bestDistance = distance;
                best = child;
            }
        }
        return best;
    }

    private void applyTransformer() {
        if (transformer == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int width = Math.max(1, helper.getDecoratedMeasurement(child));
            transformer.transformItem(child, offsetFromCentre(child) / (float) width);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void notifyItemChanged(View centre) {
        currentPosition = getChildAdapterPosition(centre);
        ViewHolder holder = getChildViewHolder(centre);
        for (OnItemChangedListener listener : new ArrayList<>(itemChangedListeners)) {
            listener.onCurrentItemChanged(holder, currentPosition);
        }
    }

    /**
     * dx > 0 moves the items left, towards higher positions. The item nearest the centre is the
     * incoming one if it is on the side the items come from (or centred), else the leaving one.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void notifyScroll(int dx) {
        View nearest = findCentreView();
        Adapter adapter = getAdapter();
        if (nearest == null || adapter == null || scrollListeners.isEmpty()) {
            return;
        }
        int direction = dx > 0 ? 1 : -1;
        int nearestPosition = getChildAdapterPosition(nearest);
        int offset = offsetFromCentre(nearest);
        float span = Math.max(1, helper.getDecoratedMeasurement(nearest));
        int currentIndex;
        int newIndex;
        float progress;
        if (Math.abs(offset) <= 1 || Integer.signum(offset) == direction) {
            newIndex = nearestPosition;
            currentIndex = nearestPosition - direction;
            progress = 1f - Math.abs(offset) / span;
        } else {
            currentIndex = nearestPosition;
            newIndex = nearestPosition + direction;
            progress = Math.abs(offset) / span;
        }
        if (nearestPosition == NO_POSITION) {
            return;
        }
        int last = adapter.getItemCount() - 1;
        currentIndex = Math.max(0, Math.min(last, currentIndex));
        newIndex = Math.max(0, Math.min(last, newIndex));
        ViewHolder currentHolder = findViewHolderForAdapterPosition(currentIndex);
        ViewHolder newHolder = findViewHolderForAdapterPosition(newIndex);
        float scrollPosition = direction * Math.min(1f, progress);
        for (ScrollListener listener : new ArrayList<>(scrollListeners)) {
            listener.onScroll(scrollPosition, currentIndex, newIndex, currentHolder, newHolder);
        }
    }
}
