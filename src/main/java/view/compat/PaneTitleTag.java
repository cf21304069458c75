/*
 * Tag property for a view's accessibility pane title, reading and writing it through the Android P
 * framework methods; the caller supplies the value type.
 */
package view.compat;

import android.os.Build.VERSION_CODES;
import android.text.TextUtils;
import android.view.View;

import com.lordetor.klik.android.R;

public final class PaneTitleTag extends ViewCompat.TagProperty {
  public PaneTitleTag(Class type) {
    super(
            R.id.tag_accessibility_pane_title,
            type,
            8,
            VERSION_CODES.P);
  }

  @Override
  public final Object frameworkGet(View view) {
    return ViewCompat.Api28Impl.getAccessibilityPaneTitle(view);
  }

  @Override
  public final void frameworkSet(View view, Object value) {
    ViewCompat.Api28Impl.setAccessibilityPaneTitle(view, (CharSequence) value);
  }

  @Override
  public final boolean shouldUpdate(Object oldValue, Object newValue) {
    // TextUtils.equals compares text content and treats two nulls as equal, so an update is
    // signaled only on a real text change.
    return !TextUtils.equals((CharSequence) oldValue, (CharSequence) newValue);
  }
}
