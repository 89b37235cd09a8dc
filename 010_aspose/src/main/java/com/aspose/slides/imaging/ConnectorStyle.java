/*
 * Builds the clip-based gradient geometry chosen by an integer mode. Mode 0 reuses the context's
 * clip region, mode 1 builds a circle through the corners of the context bounds, and mode 2 uses
 * the bounds rectangle itself. For modes 1 and 2 the figure is then mapped from the context bounds
 * onto the rectangle passed to createGeometry. The anchor is the centre of the context bounds
 * after the style's Matrix insets them, and a closed shape also gets a handle at that point.
 */
package com.aspose.slides.imaging;

import com.aspose.slides.drawing.color.ShapeAnchor;
import com.aspose.slides.drawing.color.ShapeGeometry;
import com.aspose.slides.drawing.geometry.ClipRegion;
import com.aspose.slides.diagram.geometry.PathFigure;
import com.aspose.slides.diagram.geometry.Segment;
import com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.RectangleF;

public class ConnectorStyle implements SegmentSource {
	@Override
	public SegmentSource copy() {
		ConnectorStyle result = new ConnectorStyle();
		result.setMode(this.getMode());
		// getMatrix creates a default Matrix when none is set, so the copy always receives a
		// Matrix of its own rather than null.
		result.setMatrix(this.getMatrix().copy());
		return result;
	}

	@Override
	public ShapeGeometry createGeometry(RectangleF bounds, RenderContext2 context, boolean closed) {
		// The centre comes from the context bounds, not from the bounds argument, so it stays the
		// same whichever rectangle the figure is later mapped onto.
		PointF centerPoint = transformBounds(context.getBounds().copy()).copy();
		ClipRegion clip = buildShape(context, bounds.copy());
		ShapeAnchor connector = new ShapeAnchor(clip, centerPoint.copy());
		if (closed) {
			connector.setHandle(ShapeHandle.fromContextAt(context, centerPoint.copy()));
		}
		return connector;
	}

	// Returns the centre of the source rectangle after applying this style's matrix.
	private PointF transformBounds(RectangleF source) {
		RectangleF calculatedBounds = this.getMatrix().transformBounds(source.copy()).copy();
		// Example: inset bounds with left 10, top 5, width 70 and height 30 give a centre of (45,
		// 20).
		return new PointF(calculatedBounds.getLeft() + (float) (calculatedBounds.getWidth() / (float) 2),
				calculatedBounds.getTop() + (float) (calculatedBounds.getHeight() / (float) 2));
	}

	// Maps the rectangle "in" onto the rectangle "out".
	private static com.aspose.slides.drawing.drawing.AffineMatrix buildTransform(RectangleF in, RectangleF out) {
		com.aspose.slides.drawing.drawing.AffineMatrix transform = new com.aspose.slides.drawing.drawing.AffineMatrix();
		transform.translate(-in.getX(), -in.getY(), 1);
		// Scale is out size over in size. With in = (0, 0, 10, 20) and out = (5, 5, 20, 40), the
		// corner (10, 20) scales to (20, 40) and then moves to (25, 45), which is out's
		// bottom-right. A zero-width or zero-height in rectangle makes the float division infinite
		// or NaN.
		transform.scale(out.getWidth() / in.getWidth(), out.getHeight() / in.getHeight(), 1);
		transform.translate(out.getX(), out.getY(), 1);
		return transform;
	}

	private ClipRegion buildShape(RenderContext2 context, RectangleF source) {
		ClipRegion result;
		switch (getMode()) {
		case 0:
			result = emptyOrCurrent(context);
			break;
		case 1:
			result = makeCircle(context);
			break;
		case 2:
			result = makeRectangle(context);
			break;
		default:
			// Only modes 0, 1 and 2 are handled. setMode accepts any int, so an unknown mode fails
			// here, when geometry is built.
			throw new ArgumentOutOfRangeException();
		}
		applyClip(context, result, source.copy());
		return result;
	}

	private static ClipRegion makeRectangle(RenderContext2 context) {
		ClipRegion result = new ClipRegion();
		result.setContent(PathFigure.fromRectangle(context.getBounds().copy()));
		return result;
	}

	private static ClipRegion emptyOrCurrent(RenderContext2 context) {
		ClipRegion result;
		if (context.getClipRegion() == null) {
			result = new ClipRegion();
		} else {
			result = context.getClipRegion().copy();
		}
		return result;
	}

	// Builds a circle around the bounds' centre that passes through their corners.
	private static ClipRegion makeCircle(RenderContext2 context) {
		PathFigure ellipse = new PathFigure();
		RectangleF candidate = context.getBounds().copy();
		PointF center = new PointF(candidate.getLeft() + (float) (candidate.getWidth() / (float) 2),
				candidate.getTop() + (float) (candidate.getHeight() / (float) 2));
		// This is the distance from the top-left corner to the centre. For bounds (0, 0, 6, 8) the
		// centre is (3, 4), the radius is 5 and the circle's box is (-2, -1, 10, 10).
		float radius = (float) MathHelper.sqrt(
				(candidate.getLeft() - center.getX()) * (candidate.getLeft() - center.getX())
						+ (candidate.getTop() - center.getY()) * (candidate.getTop() - center.getY()));
		RectangleF circleBounds = new RectangleF(center.getX() - radius, center.getY() - radius, radius * (float) 2,
				radius * (float) 2);
		ellipse.addPath(new Segment(circleBounds.copy()));
		ClipRegion clip = new ClipRegion();
		clip.setContent(ellipse);
		return clip;
	}

	private void applyClip(RenderContext2 context, ClipRegion result, RectangleF source) {
		// Mode 0 regions are returned untransformed, so a copied context clip keeps its
		// coordinates even when the target rectangle differs from the context bounds.
		if (getMode() != 0) {
			result.transformChildren(buildTransform(context.getBounds().copy(), source.copy()));
		}
	}

	@Override
	public boolean isRotated() {
		// ShapeGroup reverses the colours of its segments whenever its end cap returns true here,
		// so groups using this style always get reversed colours.
		return true;
	}

	private Matrix matrix;

	public Matrix getMatrix() {
		if (matrix == null) {
			matrix = new Matrix();
		}
		return matrix;
	}

	public void setMatrix(Matrix value) {
		matrix = value;
	}

	private int mode;

	public int getMode() {
		return mode;
	}

	public void setMode(int value) {
		mode = value;
	}
}
