package app.plot;

import shapes.ShapeDefinition;

/**
 * Shape that adds a quarter arc to the path and then a line to the arc's scaled end point.
 */
public final class SineCurve extends ShapeDefinition {

	public SineCurve() {
		super(17);
	}

	@Override
	public final void positionPoint(final PathBuilder bezierFrame, final float out, final float c) {
		bezierFrame.addArc(c * out, 180.0F, 90.0F);
		final double sin = Math.sin(Math.toRadians(90.0F));
		final double scale = c;
		final double size = out;
		// sin(90°) is 1 and sin(0°) is 0, so the line always ends at (c * out, 0): c=2, out=3
		// gives (6, 0).
		bezierFrame.lineTo((float) (sin * scale * size), (float) (Math.sin(Math.toRadians(0.0F)) * scale * size));
	}
}
