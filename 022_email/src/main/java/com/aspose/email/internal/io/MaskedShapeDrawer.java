/*
 * Fills a shape with the drawer's paint by rendering two bitmaps the size of the whole surface and
 * handing them to a subclass's blend step. The first bitmap is the shape's coverage, drawn in
 * opaque black. The second holds the paint, filled over the shape's enlarged bounds. Both layers
 * share the surface's coordinates, so shape coordinates need no offset. The subclass decides how
 * the two combine and what reaches the render context.
 */
package com.aspose.email.internal.io;

import com.aspose.email.internal.render.RenderContext;
import com.aspose.email.internal.drawing.Bitmap;
import com.aspose.email.internal.drawing.SolidBrush;
import com.aspose.email.internal.drawing.Canvas;
import com.aspose.email.internal.drawing.Color2;
import com.aspose.email.internal.drawing.CustomPaint;
import com.aspose.email.internal.drawing.RectangleF;
import com.aspose.email.internal.path.BezierPath;
import com.aspose.email.internal.path.CanvasInitializer;

import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;

abstract class MaskedShapeDrawer extends ShapeDrawer {
	protected MaskedShapeDrawer(RenderContext context, CustomPaint target) {
		super(context, target);
	}

	@Override
	public void draw(Shape shape) {
		// The coverage layer is passed to blend as content and the paint layer as mask.
		// AlphaBlendDrawer keeps the paint only where the coverage is opaque, then draws the
		// result onto the context's graphics.
		Bitmap content = createFillLayer(shape);
		Bitmap mask = createMaskLayer(shape);
		this.blend(content, mask);
	}

	protected abstract void blend(Bitmap content, Bitmap mask);

	protected final Bitmap createCanvas() {
		// create workspace for the output of the shape (32 bpp ARGB pixel format)
		Rectangle bufferSize = context.getSurface().getBounds();
		// Sized to the surface rather than the shape, so each draw call allocates two full-surface
		// bitmaps.
		return new Bitmap(bufferSize.width, bufferSize.height, 2498570);
	}

	protected Bitmap createFillLayer(Shape shape) {
		Bitmap result = createCanvas();
		Canvas target = Canvas.fromBitmap(result.getBufferedImage());
		new CanvasInitializer(context, null, false).initialize(target);
		target.fillPath(new SolidBrush(Color2.fromArgb(0xff000000)), BezierPath.fromObject(shape));

		return result;
	}

	private Bitmap createMaskLayer(Shape shape) {
		Bitmap result = createCanvas();
		Canvas target = Canvas.fromBitmap(result.getBufferedImage());
		new CanvasInitializer(context, null, false).initialize(target);

		// fill the slightly enlarged shape bounds with the target paint
		target.fillRectangle(this.target, toRectangle(shape));

		return result;
	}

	protected RectangleF toRectangle(Shape shape) {
		Rectangle2D bounds = shape.getBounds2D();
		RectangleF rect = new RectangleF((float) bounds.getX(), (float) bounds.getY(), (float) bounds.getWidth(),
				(float) bounds.getHeight());
		// Enlarging the bounds lets the paint reach the shape's edge pixels that float-to-pixel
		// rounding of the exact bounds could leave uncovered.
		rect.inflate(1, 1);
		return rect;
	}
}
