/*
 * Supplies ShapeGroup's default geometry: a Connector over the given bounds at the pattern angle
 * in gradians, optionally reversed, with a handle taken from the context when the shape is closed.
 */
package com.aspose.slides.imaging;

import com.aspose.slides.drawing.color.Connector;
import com.aspose.slides.drawing.color.ShapeGeometry;
import com.aspose.slides.internal.system.drawing.RectangleF;

public class PlainStyle implements SegmentSource {
	@Override
	public SegmentSource copy() {
		PlainStyle result = new PlainStyle();
		// The copy shares the same Angle instance, because the setter stores the reference it
		// receives.
		result.setPattern(this.getPattern());
		result.setReversed(this.isReversed());
		return result;
	}

	@Override
	public ShapeGeometry createGeometry(RectangleF bounds, RenderContext2 context, boolean closed) {
		Connector connector = new Connector(bounds.copy(), getPattern().getGradians(), isReversed());
		if (closed) {
			connector.setHandle(ShapeHandle.fromContext(context));
		}
		return connector;
	}

	@Override
	public boolean isRotated() {
		// Returning false keeps ShapeGroup from reversing segment colours for this style.
		return false;
	}

	private com.aspose.slides.geometry.Angle pattern = new com.aspose.slides.geometry.Angle();

	public com.aspose.slides.geometry.Angle getPattern() {
		return pattern;
	}

	public void setPattern(com.aspose.slides.geometry.Angle value) {
		pattern = value;
	}

	private boolean reversed;

	public boolean isReversed() {
		return reversed;
	}

	public void setReversed(boolean value) {
		reversed = value;
	}
}
