/*
 * FrameLayout wrapper that decides whether a touch gesture belongs to its first child or to the
 * nearest enclosing ViewPager2. onInterceptTouchEvent finds the pager, reads its orientation, and
 * tests the child with canScrollInOrientation. It compares movement since the recorded start point
 * against touchSlop, then tells the direct parent to allow or disallow interception.
 */
package com.lordetor.klik.ui.layouts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;

public final class NestedScrollableHost extends FrameLayout {

    public float touchStartX;
    public float touchStartY;
    /**
     * This is the minimum drag distance in pixels before the gesture is classified.
     */
    public int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

    public NestedScrollableHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        // Unused view cache
        new LinkedHashMap<>();
    }

    /**
     * Only the first child is considered, and with no children every scroll check reports false.
     */
    private final View getChild() {
        int childCount = this.getChildCount();
        View child;
        if (childCount > 0) {
            child = this.getChildAt(0);
        } else {
            child = null;
        }

        return child;
    }

    // Walks up the view hierarchy to the nearest enclosing ViewPager2
    private final ViewPager2 getParentViewPager() {
        ViewParent parent = this.getParent();
        View view;
        if (parent instanceof View) {
            view = (View) parent;
        } else {
            view = null;
        }

        while (view != null && !(view instanceof ViewPager2)) {
            parent = view.getParent();
            if (parent instanceof View) {
                view = (View) parent;
            } else {
                view = null;
            }
        }

        return view instanceof ViewPager2 ? (ViewPager2) view : null;
    }

    public final boolean canScrollInOrientation(int orientation, float delta) {
        // The direction is the negated sign of delta, so a positive drag (right or down) checks
        // scrolling toward -1. For example, delta 12.5 gives direction -1.
        int direction = -((int) Math.signum(delta));
        boolean canScroll = false;
        View child;
        switch (orientation) {
            case 0:
                child = this.getChild();
                if (child != null) {
                    canScroll = child.canScrollHorizontally(direction);
                }
                break;
            case 1:
                child = this.getChild();
                if (child != null) {
                    canScroll = child.canScrollVertically(direction);
                }
                break;
            // Orientation must be 0 or 1, which are ViewPager2's horizontal and vertical values;
            // any other value throws.
            default:
                throw new IllegalArgumentException();
        }

        return canScroll;
    }

    // Keeps the gesture in the child while it can still scroll along the parent pager's orientation
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");
        ViewPager2 parentViewPager = this.getParentViewPager();
        if (parentViewPager != null) {
            int orientation = parentViewPager.getOrientation();
            // If the child cannot scroll either way along the pager's axis, nothing is requested
            // and the pager handles the gesture normally.
            if (canScrollInOrientation(orientation, -1.0F) || canScrollInOrientation(orientation, 1.0F)) {
                // On action 0 (down), record the start point and claim the gesture until movement
                // shows otherwise.
                if (e.getAction() == 0) {
                    this.touchStartX = e.getX();
                    this.touchStartY = e.getY();
                    this.getParent().requestDisallowInterceptTouchEvent(true);
                } else if (e.getAction() == 2) {
                    float dx = e.getX() - this.touchStartX;
                    float dy = e.getY() - this.touchStartY;
                    boolean isHorizontal = orientation == 0;
                    // Movement along the pager's axis is halved. For example, with a horizontal
                    // pager, dx=30 and dy=20 become 15 and 20, so the gesture counts as vertical.
                    float scaledDx = Math.abs(dx) * (isHorizontal ? 0.5F : 1.0F);
                    float scaledDy = Math.abs(dy) * (isHorizontal ? 1.0F : 0.5F);
                    float slop = this.touchSlop;
                    // While both weighted values stay within slop, the earlier disallow request
                    // remains in force.
                    if (scaledDx > slop || scaledDy > slop) {
                        // This is true when the dominant motion runs across the pager's axis, so
                        // the pager may take the gesture.
                        if (isHorizontal == scaledDy > scaledDx) {
                            this.getParent().requestDisallowInterceptTouchEvent(false);
                        } else {
                            float delta = isHorizontal ? dx : dy;
                            // Along the pager's axis, the child keeps the gesture only while it
                            // can still scroll in the drag's direction.
                            if (this.canScrollInOrientation(orientation, delta)) {
                                this.getParent().requestDisallowInterceptTouchEvent(true);
                            } else {
                                this.getParent().requestDisallowInterceptTouchEvent(false);
                            }
                        }
                    }
                }
            }
        }

        // The default result is returned; the decision works only through the requests made to the
        // parent.
        return super.onInterceptTouchEvent(e);
    }
}
