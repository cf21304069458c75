package app.plot;

import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.ShapePath;

/**
 * Shape that adds a quarter arc to the path and then a line to the arc's scaled end point.
 */
public final class SineCurve extends CornerTreatment {

	public SineCurve() {
		super();
	}

	@Override
	public final void getCornerPath(final ShapePath bezierFrame, final float angle, final float out, final float c) {
		bezierFrame.reset(0.0F, c * out, 180.0F, 90.0F);
		final double sin = Math.sin(Math.toRadians(90.0F));
		final double scale = c;
		final double size = out;
		// sin(90°) is 1 and sin(0°) is 0, so the line always ends at (c * out, 0): c=2, out=3
		// gives (6, 0).
		bezierFrame.lineTo((float) (sin * scale * size), (float) (Math.sin(Math.toRadians(0.0F)) * scale * size));
	}
}
