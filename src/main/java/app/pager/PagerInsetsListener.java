/*
 * Lets a ViewPager share window insets with its children and report back, per side, the smallest
 * inset any child returns. The pager applies the insets to itself first, then dispatches that same
 * result to each child while narrowing the shared Rect, and returns the insets with the Rect's
 * values as system window insets.
 */
package app.pager;

import android.graphics.Rect;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * An insets listener that dispatches the insets to all the children and keeps the smallest
 * system window insets among them.
 */
public final class PagerInsetsListener implements OnApplyWindowInsetsListener {
  public final ViewPager pager;
  public final Rect insets;

  public PagerInsetsListener(ViewPager pager) {
    this.pager = pager;
    this.insets = new Rect();
  }

  @Override
  public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
    // System window insets.
    WindowInsetsCompat insets = ViewCompat.onApplyWindowInsets(view, windowInsets);
    // Consumed insets go back untouched, and no child receives a dispatch.
    if (insets.isConsumed()) {
      // abort
      return insets;
    }
    this.insets.left = insets.getSystemWindowInsetLeft();
    this.insets.top = insets.getSystemWindowInsetTop();
    this.insets.right = insets.getSystemWindowInsetRight();
    this.insets.bottom = insets.getSystemWindowInsetBottom();
    int count = pager.getChildCount();
    for (int i = 0; i < count; i++) {
      // Every child gets the pager's insets, not a sibling's result; with a top of 48 and children
      // returning 0 and 48, the kept top is 0.
      WindowInsetsCompat childInsets =
              ViewCompat.dispatchApplyWindowInsets(pager.getChildAt(i), insets);
      // Keep min values among all children.
      this.insets.left = Math.min(childInsets.getSystemWindowInsetLeft(), this.insets.left);
      this.insets.top = Math.min(childInsets.getSystemWindowInsetTop(), this.insets.top);
      this.insets.right = Math.min(childInsets.getSystemWindowInsetRight(), this.insets.right);
      this.insets.bottom =
              Math.min(childInsets.getSystemWindowInsetBottom(), this.insets.bottom);
    }
    return insets.replaceSystemWindowInsets(
            this.insets.left, this.insets.top, this.insets.right, this.insets.bottom);
  }
}
