package com.aspose.email.internal.paint;

import com.aspose.email.internal.transform.ShapeTransformer;
import com.aspose.email.internal.drawing.Bitmap;
import com.aspose.email.internal.drawing.Canvas;
import com.aspose.email.internal.drawing.PointF;
import com.aspose.email.internal.drawing.Rectangle2;
import com.aspose.email.internal.drawing.SizeI;
import com.aspose.email.internal.drawing.TexturePaint;
import com.aspose.email.internal.geometry.GeometryHelper;
import com.aspose.email.internal.split.ShapeSplitter;
import com.aspose.email.internal.flatten.PathFlattener;
import com.aspose.email.internal.path.BezierPath;
import com.aspose.email.internal.path.GradientPaint;
import com.aspose.email.internal.path.Matrix;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.Area;
import java.awt.geom.Rectangle2D;
import java.util.List;

/**
 * Masks a gradient paint by its gradient path: wrap mode 4 uses the path clipped to the shape,
 * other modes use a rendered texture.
 */
public class PathPainter extends ShapePainter {
	@Override
	protected Bitmap createMaskLayer(PaintContext2 ctx, Rectangle2 clip) {
		Bitmap bitmap = createCanvas(clip);
		Canvas toolkit = Canvas.fromBitmap(bitmap.getBufferedImage());
		try {
			Graphics2D g = toolkit.getGraphics();
			g.setRenderingHints(ctx.graphics.getRenderingHints());

			// opaque black marks the covered pixels
			g.setPaint(new Color(0, 0, 0, 255));

			// wrap mode 4 is clamp
			if (((GradientPaint) ctx.paint).getWrapMode() == 4) {
				Shape clipped = getClippedShape(ctx);

				// The mask covers only pixels that lie inside both the effect-applied gradient
				// path and the shape.
				Area clip1 = new Area(clipped);
				clip1.intersect(new Area(ctx.shape));

				g.fill(clip1);
			} else {
				// fill the shape through a texture rendered from the gradient outline
				g.setPaint(createGradientTexture(ctx));
				g.fill(ctx.shape);
			}
			return bitmap;
		} finally {
			toolkit.dispose();
		}
	}

	/**
	 * Renders the flattened path at a limited resolution and returns it as a texture that uses the
	 * gradient's wrap mode.
	 */
	private TexturePaint createGradientTexture(PaintContext2 ctx) {
		GradientPaint gradientPaint = (GradientPaint) ctx.paint;

		Matrix matrix = gradientPaint.getMatrix();
		BezierPath path = gradientPaint.getPath();
		Shape localShape = getFlattenedShape(ctx);

		Rectangle2D bounds = path.getBounds2D();

		// restrict the path bounds to the flattened shape
		Area area = new Area(bounds);
		Area shapeArea = new Area(localShape);
		area.intersect(shapeArea);

		// find the buffer size
		Rectangle2D transformedBounds = ShapeTransformer.transform(matrix, area).getBounds2D();
		SizeI scale = computeScale(bounds, transformedBounds, matrix);
		Matrix localToWorild = computeTransform(bounds, scale);

		Bitmap image = renderMask(ctx, scale, ShapeTransformer.transform(localToWorild, localShape));

		return buildPattern(gradientPaint.getWrapMode(), image, localToWorild, matrix);
	}

	private TexturePaint buildPattern(int wrappingMode, Bitmap image, Matrix localToWorld, Matrix worldToLocal) {
		Matrix shapedMatrix = localToWorld.copy();

		shapedMatrix.invert();
		shapedMatrix.multiply(worldToLocal, 1);

		// texture with the gradient's wrap mode
		TexturePaint texturePaint = new TexturePaint(image, wrappingMode);
		texturePaint.setTransform(shapedMatrix);
		return texturePaint;
	}

	/**
	 * Picks a buffer at most 512 on its longer side with the local aspect ratio, shrunk when the
	 * device needs fewer pixels. Local 200x100 gives 512x256; a device area of 2048 gives factor
	 * 64, sqrt 8, and a size of 64x32.
	 */
	private SizeI computeScale(Rectangle2D localBounds, Rectangle2D mappedBounds, Matrix matrix) {
		// base size of the buffer bitmap
		double BASE_BITMAP_SIZE = 512;

		double strechWidth = BASE_BITMAP_SIZE;
		double strechHeigth = BASE_BITMAP_SIZE;

		// keep the aspect ratio of the local bounds
		double aspectRatio = localBounds.getWidth() / localBounds.getHeight();
		if (aspectRatio > 1) {
			strechHeigth = strechHeigth / aspectRatio;
		} else {
			strechWidth = strechWidth * aspectRatio;
		}

		double optimalBufferSize = strechWidth * strechHeigth;

		// bitmap size required to cover the transformed rectangle
		double requriedBufferSize = 0;
		// With shear the bounding box overstates the area, so the side lengths are measured
		// between three mapped corners instead.
		if (matrix.toAffine().getShearX() == 0 && matrix.toAffine().getShearY() == 0) {
			// no shear: use the bounding box of the transformed shape
			double mappedArea = mappedBounds.getWidth() * mappedBounds.getHeight();
			requriedBufferSize = mappedArea;
		} else {
			// use distance mapping
			// map canonical points in the local coordinate space to the device coordinate space
			PointF p1 = GeometryHelper.transformPoint(
					new PointF((float) localBounds.getMinX(), (float) localBounds.getMaxY()), matrix);
			PointF p2 = GeometryHelper.transformPoint(
					new PointF((float) localBounds.getMaxX(), (float) localBounds.getMaxY()), matrix);
			PointF p3 = GeometryHelper.transformPoint(
					new PointF((float) localBounds.getMinX(), (float) localBounds.getMinY()), matrix);

			// estimate the required size based on these points
			double w = GeometryHelper.pointDistance(p1, p2);
			double h = GeometryHelper.pointDistance(p1, p3);

			requriedBufferSize = w * h;
		}

		// The buffer is only ever shrunk; dividing both sides by sqrt(factor) makes its area equal
		// the required size.
		if (optimalBufferSize > requriedBufferSize) {
			// shrink the buffer to the required size
			double factor = optimalBufferSize / requriedBufferSize;
			strechWidth = strechWidth / Math.sqrt(factor);
			strechHeigth = strechHeigth / Math.sqrt(factor);
		}

		// Rounding can reach 0 for tiny areas, and the floor of 1 keeps the bitmap at least one
		// pixel.
		int width = Math.max(1, (int) Math.round(strechWidth));
		int height = Math.max(1, (int) Math.round(strechHeigth));

		return new SizeI(width, height);
	}

	private Matrix computeTransform(Rectangle2D bounds, SizeI scale) {
		// Uniform scale from the longer sides: bounds 200 wide mapped onto 512 give a factor of
		// 2.56.
		double factor = Math.max(scale.getWidth(), scale.getHeight()) / Math.max(bounds.getWidth(), bounds.getHeight());
		double dx = -bounds.getX();
		double dy = -bounds.getY();

		Matrix transformedObjects = new Matrix();
		transformedObjects.scale((float) factor, (float) factor);
		transformedObjects.translate((float) dx, (float) dy);
		return transformedObjects;
	}

	private Bitmap renderMask(PaintContext2 ctx, SizeI scale, Shape shape) {
		// create the bitmap instance (32 bpp ARGB pixel format)
		Bitmap bitmap = new Bitmap(scale.getWidth(), scale.getHeight(), 2498570);
		Canvas toolkit = Canvas.fromBitmap(bitmap.getBufferedImage());

		// setup the canvas
		toolkit.getGraphics().setRenderingHints(ctx.graphics.getRenderingHints());

		// opaque black marks the covered pixels
		toolkit.getGraphics().setPaint(new Color(0, 0, 0, 255));

		// fill the shape after applying the effect
		toolkit.getGraphics().fill(ctx.effect.apply(null, shape));

		return bitmap;
	}

	/**
	 * Flattens the gradient path in local space and unions the split pieces when the path must be
	 * split at the reference point.
	 */
	private Shape getFlattenedShape(PaintContext2 ctx) {
		GradientPaint gradientPaint = (GradientPaint) ctx.paint;
		Matrix matrix = gradientPaint.getMatrix();
		BezierPath path = gradientPaint.getPath();

		// check whether the path has to be split at the reference point
		boolean fragmented = needsClipping(path, gradientPaint.getReferencePoint());

		// keep the flattening precision independent of the current scale factor
		float scaleFactor = (float) Math.max(matrix.toAffine().getScaleX(), matrix.toAffine().getScaleY());
		// A zero or negative scale would give a zero or negative tolerance, so 1 is used instead.
		if (scaleFactor <= 0.0F) {
			scaleFactor = 1.0F;
		}

		// Tolerance 0.25 divided by the scale: at scale 4 it is 0.0625 locally, which is about
		// 0.25 after mapping.
		BezierPath flattened = PathFlattener.flatten(path, null, 0.25F / scaleFactor);

		if (fragmented) {
			List<Shape> clip = ShapeSplitter.splitPath(flattened, gradientPaint.getReferencePoint());

			Area shapes = new Area();
			for (Shape shape : clip) {
				Area area = new Area(shape);
				shapes.add(area);
			}

			return shapes;
		} else {
			return flattened;
		}
	}

	private Shape getClippedShape(PaintContext2 ctx) {
		// flatten the gradient path in device space and apply the effect
		GradientPaint gradientPaint = (GradientPaint) ctx.paint;
		Matrix matrix = gradientPaint.getMatrix();
		BezierPath path = gradientPaint.getPath();

		// check whether the path has to be split at the reference point
		boolean fragmented = needsClipping(path, gradientPaint.getReferencePoint());
		// The path is flattened in device space here, so the reference point is mapped by the same
		// matrix before splitting.
		BezierPath flattened = PathFlattener.flatten(path, matrix);

		PointF reference = GeometryHelper.transformPoint(gradientPaint.getReferencePoint(), matrix);

		if (fragmented) {
			List<Shape> clip = ShapeSplitter.splitPath(flattened, reference);

			Area shapes = new Area();
			for (Shape shape : clip) {
				Shape effectShape = ctx.effect.apply(null, shape);
				// A single piece is returned as the effect shape without conversion to an Area.
				if (clip.size() == 1) {
					return effectShape;
				}

				Area area = new Area(effectShape);
				shapes.add(area);
			}

			return shapes;
		} else {
			return ctx.effect.apply(null, flattened);
		}
	}

	/**
	 * True when the reference point lies outside the path, or when splitting at it changes the
	 * covered area.
	 */
	private boolean needsClipping(BezierPath path, PointF referencePoint) {
		// trivial rejection (when the reference point is outside of the path)
		if (!path.contains(referencePoint.getX(), referencePoint.getY()))
			return true;
		Area area = new Area(path.getCore());

		for (Shape shape : ShapeSplitter.splitAtPoint(path, referencePoint)) {
			Area subshape = new Area(shape);
			// The XOR ends empty only when the pieces cover the path exactly once, with no gap and
			// no overlap.
			area.exclusiveOr(subshape);
		}

		return !isEmptyArea(area);

	}

	private boolean isEmptyArea(Area area) {
		// Bounds thinner than 0.00001 count as empty, so slivers left by floating-point splitting
		// do not force a split.
		double EMPTY_AREA = 0.00001;
		Rectangle2D bounds = area.getBounds2D();
		return area.isEmpty() || bounds.getWidth() < EMPTY_AREA || bounds.getHeight() < EMPTY_AREA;
	}
}
