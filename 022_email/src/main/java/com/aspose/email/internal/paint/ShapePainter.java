/*
 * Paints a shape with any paint in three steps. It fills a layer bitmap with the paint, cuts the
 * layer to the shape's coverage with a DstIn composite, and draws the result onto the target
 * graphics. GlyphPath paints use surface-sized layers drawn at the origin. Other paints get a
 * layer sized to the shape bounds, with the shape and paint state shifted into the layer's
 * coordinates. Subclasses change the coverage by overriding createMaskLayer.
 */
package com.aspose.email.internal.paint;

import com.aspose.email.internal.transform.ShapeTransformer;
import com.aspose.email.internal.drawing.Bitmap;
import com.aspose.email.internal.drawing.Canvas;
import com.aspose.email.internal.drawing.CustomPaint;
import com.aspose.email.internal.drawing.Rectangle2;
import com.aspose.email.internal.drawing.RectangleF;
import com.aspose.email.internal.path.GlyphPath;
import com.aspose.email.internal.path.Matrix;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;

class ShapePainter implements PaintStrategy {
	@Override
	public final void paint(PaintContext2 ctx) {
		if (ctx.paint instanceof GlyphPath) {
			paintDirect(ctx);
			return;
		}

		// isolate the processing of the shape to a bitmap sized to the shape bounds
		paintWithClip(ctx);
	}

	private void paintDirect(PaintContext2 ctx) {
		Rectangle2 clip = getClipBounds(ctx);
		compositeLayer(ctx, clip, 0, 0);
	}

	private void paintWithClip(PaintContext2 ctx) {
		CustomPaint paint = (CustomPaint) ctx.paint;
		Matrix state = paint.getState();

		try {
			// only the painting shape bounds can affect the outcome, not the full target bounds
			Rectangle2 clip = getShapeBounds(ctx);

			// Negative offsets clamp to zero. A shape starting at x = -3 is not shifted, so its
			// off-surface part is cut away. One starting at x = 40 moves left by 40, and its layer
			// is drawn back at 40.
			int dx1 = Math.max(0, clip.getX());
			int dy1 = Math.max(0, clip.getY());

			// translate the shape to the local coordinate space
			Matrix translation = new Matrix();
			translation.translate(-dx1, -dy1);

			// apply the shape shift to the paint state
			Matrix trasform = state.copy();
			// The paint gets the same shift as the shape so the two stay aligned inside the layer.
			// setState changes the shared paint object, so the finally block must restore the
			// original state.
			trasform.multiply(translation, 1);
			paint.setState(trasform);

			Matrix globalTransform = ctx.transform.copy();
			globalTransform.multiply(translation, 1);
			Shape shape = ShapeTransformer.transform(translation, ctx.shape);

			PaintContext2 localPaintContext = new PaintContext2(ctx.owner, globalTransform, paint, ctx.clipTransform,
					ctx.clipShape, shape, ctx.effect);

			// intersection with the shape
			Rectangle2 layerClip = getClipBounds(localPaintContext);
			// The surface bounds are unshifted, so this trims the layer to the surface. Example: a
			// 100-wide shape at x = 950 on a 1000-wide surface leaves a 50-wide layer.
			layerClip = Rectangle2.intersect(layerClip, clip);

			// nothing to paint when the intersection is empty
			if (layerClip.getWidth() <= 0 || layerClip.getHeight() <= 0) {
				return;
			}

			compositeLayer(localPaintContext, layerClip, dx1, dy1);
		} finally {
			paint.setState(state);
		}
	}

	private void compositeLayer(PaintContext2 ctx, Rectangle2 clip, int dx, int dy) {
		// Mask and paint layers take only the clip's width and height, so both start at local (0,
		// 0) and line up pixel for pixel.
		Bitmap mask = createMaskLayer(ctx, clip);

		// canvas for intermediate processing
		Bitmap bitmap = createPaintLayer(ctx, clip);
		Canvas toolkit = Canvas.fromBitmap(bitmap.getBufferedImage());

		// apply shape mask for rendering
		try {
			// DstIn scales each paint pixel by the mask's alpha. Transparent mask pixels erase the
			// paint, and half-covered edge pixels keep half of it.
			toolkit.getGraphics().setComposite(AlphaComposite.DstIn);
			toolkit.getGraphics().drawImage(mask.getBufferedImage(), 0, 0, null);
		} finally {
			toolkit.dispose();
		}

		// render the output after applying the shading
		ctx.graphics.drawImage(bitmap.getBufferedImage(), dx, dy, null);
	}

	/**
	 * Default coverage is the shape in opaque black with the target's rendering hints. The
	 * returned bitmap becomes the DstIn mask.
	 */
	protected Bitmap createMaskLayer(PaintContext2 ctx, Rectangle2 clip) {
		Bitmap mask = createCanvas(clip);
		Canvas maskCanvas = Canvas.fromBitmap(mask.getBufferedImage());
		try {
			RenderingHints renderingHints = ctx.graphics.getRenderingHints();
			maskCanvas.getGraphics().setRenderingHints(renderingHints);
			maskCanvas.getGraphics().setPaint(new Color(0, 0, 0, 255));
			maskCanvas.getGraphics().fill(ctx.shape);
			return mask;
		} finally {
			maskCanvas.dispose();
		}
	}

	private Bitmap createPaintLayer(PaintContext2 ctx, Rectangle2 targetBounds) {
		Bitmap bitmap = createCanvas(targetBounds);
		Canvas toolkit = Canvas.fromBitmap(bitmap.getBufferedImage());
		try {
			RenderingHints renderingHints = ctx.graphics.getRenderingHints();
			toolkit.getGraphics().setRenderingHints(renderingHints);
			toolkit.getGraphics().setPaint(ctx.paint);
			// Fills the enlarged bounding rectangle rather than the shape; the mask later trims
			// the paint to the outline.
			toolkit.getGraphics().fill(toRectangle(ctx.shape));
			return bitmap;
		} finally {
			toolkit.dispose();
		}
	}

	protected final Bitmap createCanvas(Rectangle2 bounds) {
		// 32 bpp ARGB pixel format
		return new Bitmap(bounds.getWidth(), bounds.getHeight(), 2498570);
	}

	/**
	 * Gives the full surface bounds; the context serves only to reach its owner.
	 */
	protected final Rectangle2 getClipBounds(PaintContext2 ctx) {
		Rectangle clip = ctx.owner.getSurface().getBounds();
		return Rectangle2.fromRectangle(new Rectangle(clip));
	}

	protected final Rectangle2 getShapeBounds(PaintContext2 ctx) {
		Rectangle2D shapeBounds = ctx.shape.getBounds2D();

		// Pads by half a pixel on each side, then rounds outward. Bounds from x 2.3 to 7.6 give x1
		// = 1, x2 = 9 and width 8.
		int x1 = (int) Math.floor(shapeBounds.getX() - 0.5);
		int y1 = (int) Math.floor(shapeBounds.getY() - 0.5);
		int x2 = (int) Math.ceil(shapeBounds.getMaxX() + 0.5);
		int y2 = (int) Math.ceil(shapeBounds.getMaxY() + 0.5);

		return new Rectangle2(x1, y1, x2 - x1, y2 - y1);
	}

	protected final Rectangle2D toRectangle(Shape shape) {
		Rectangle2D bounds = shape.getBounds2D();
		RectangleF rect = new RectangleF((float) bounds.getX(), (float) bounds.getY(), (float) bounds.getWidth(),
				(float) bounds.getHeight());
		rect.inflate(1, 1);
		return RectangleF.toAwtRectangle(rect);
	}
}
