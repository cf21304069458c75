/*
 * Its onClick has an empty body, so clicks on any view using it have no effect.
 */
package app.meldevio;

import android.view.View;

public final class EmptyClickListener3 implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
    }
}
