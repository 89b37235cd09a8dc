/*
 * Carries the drawing state passed through shape building. Pen, stroke style, brush and fill are
 * fixed at construction, while paint target, bounds, opacity and clip region are set later. Shape
 * classes read bounds and clip from it, and pass stroke style and paint target when resolving
 * colours.
 */
package com.aspose.slides.imaging;

import com.aspose.slides.drawing.geometry.ClipRegion;
import com.aspose.slides.drawing.geometry.convert.Brush;
import com.aspose.slides.drawing.geometry.convert.Pen;
import com.aspose.slides.drawing.geometry.convert.paint.convert.Canvas;
import com.aspose.slides.drawing.geometry.convert.theme.Fill;
import com.aspose.slides.drawing.geometry.convert.theme.StrokeStyle;
import com.aspose.slides.internal.system.drawing.RectangleF;

public class RenderContext2 {
	public RenderContext2(Pen defaultPen, StrokeStyle defaultStroke, Brush defaultBrush,
			Fill defaultFill) {
		brush = defaultBrush;
		fill = defaultFill;
		pen = defaultPen;
		strokeStyle = defaultStroke;
	}

	private Brush brush;

	public Brush getBrush() {
		return brush;
	}

	private Pen pen;

	public Pen getPen() {
		return pen;
	}

	private StrokeStyle strokeStyle;

	public StrokeStyle getStrokeStyle() {
		return strokeStyle;
	}

	private Canvas paintTarget;

	public Canvas getPaintTarget() {
		return paintTarget;
	}

	public void setPaintTarget(Canvas value) {
		paintTarget = value;
	}

	/**
	 * getBounds returns this live rectangle, and callers here copy it before use. copyBoundsTo
	 * overwrites it in place rather than replacing the object.
	 */
	private RectangleF bounds = new RectangleF();

	public RectangleF getBounds() {
		return bounds;
	}

	// Copies the given rectangle into the bounds of this context.
	public void copyBoundsTo(RectangleF rect) {
		rect.copyTo(bounds);
	}

	private double opacity;

	public double getOpacity() {
		return opacity;
	}

	public void setOpacity(double value) {
		opacity = value;
	}

	/**
	 * Null means no clip; ConnectorStyle mode 0 then starts from a new empty region.
	 */
	private ClipRegion clipRegion;

	public ClipRegion getClipRegion() {
		return clipRegion;
	}

	public void setClipRegion(ClipRegion value) {
		clipRegion = value;
	}

	private Fill fill;

	public Fill getFill() {
		return fill;
	}
}
