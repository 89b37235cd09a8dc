/*
 * Draws images, lines and polygons onto the renderer's Graphics2D, and filters bitmap pixels.
 * Image draws merge the render-state transform, adjusted for the current unit, into the caller's
 * matrix. They then map a clip into device space and may snap both clip and image to device
 * pixels. The Graphics2D clip is swapped for the draw and restored in a finally block. Lines
 * either go straight to drawOutline or, for a pen whose width is not >= 0, become a staircase of
 * unit segments. processPixels copies a bitmap and applies colour-range and weighted-colour steps
 * chosen from two layers.
 */
package com.aspose.slides.p6a2feef8.pbdb106a0.geometry;

import com.aspose.slides.internal.common.Ref;
import com.aspose.slides.internal.imaging.ArgumentException2;
import com.aspose.slides.p6a2feef8.convert.ArgumentNullException2;
import com.aspose.slides.internal.imaging.ImageData;
import com.aspose.slides.internal.imaging.Renderer;
import com.aspose.slides.internal.imaging.geometry.drawing.AffineMatrix;
import com.aspose.slides.internal.imaging.geometry.drawing.GraphicsPath;
import com.aspose.slides.internal.imaging.geometry.effects.Canvas;
import com.aspose.slides.internal.imaging.geometry.effects.ColorWeights;
import com.aspose.slides.internal.imaging.geometry.effects.Layer;
import com.aspose.slides.internal.imaging.geometry.effects.PixelSource;
import com.aspose.slides.internal.imaging.geometry.effects.SourceImage;
import com.aspose.slides.internal.runtime.graphics.shapes.helpers.GeometryUtils;
import com.aspose.slides.internal.runtime.graphics.shapes.helpers.PathConverter;
import com.aspose.slides.internal.runtime.handles.RefKey;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Line2D;

/**
 * The only state that image draws touch on the graphics is its clip, which each one saves and
 * restores; the matrix and clip arguments are changed in place.
 */
public final class ShapeRenderer implements Renderer {

	Image2 image;
	AffineMatrix matrix;
	Rectangle bounds;

	void drawImage2(Image2 image, AffineMatrix matrix, Clip clip, boolean alignRight, boolean alignBottom) {
		// Prepends the render-state transform and allows pixel snapping.
		drawImageWithFlags(image, matrix, clip, alignRight, alignBottom, true);
	}

	void drawImageWithFlags(Image2 image, AffineMatrix matrix, Clip clip, boolean alignRight, boolean alignBottom, boolean translateFirst) {
		drawImageFull(image, matrix, clip, alignRight, alignBottom, translateFirst, true);
	}

	/**
	 * Draws the image through the given matrix. The flags choose the pixel
	 * alignment per axis, whether the device transform is prepended or
	 * appended, and whether clip and image are snapped to device pixels.
	 */
	void drawImageFull(Image2 image, AffineMatrix matrix, Clip clip, boolean alignRight, boolean alignBottom, boolean translateFirst, boolean apply) {
		if (image == null) {
			throw new ArgumentNullException2("Value of 'image' cannot be null");
		}
		if (clip == null) {
			// With no clip, the image's own bounds become the clip; a non-zero origin such as (5,
			// 3) translates the caller's matrix by (-5, -3) so that origin lands at the matrix
			// origin.
			Bounds realBounds = image.getDimensions(new Ref<>(0));
			if (realBounds.getX() != 0.0f || realBounds.getY() != 0.0f) {
				matrix.translate(-realBounds.getX(), -realBounds.getY());
			}
			clip = new Clip(realBounds);
		}

		/** scale user space coords to device space */
		AffineTransform audModelMatrix = getRenderState().getTransform();
		// An identity result leaves the matrix unchanged; otherwise it is merged in one of two
		// orders.
		audModelMatrix = applyUnitScale(audModelMatrix, getUnit(), 1);
		if (!audModelMatrix.isIdentity()) {
			// preConcatenate applies the render-state transform after the image matrix, and
			// concatenate applies it first, in image space.
			if (translateFirst) {
				matrix.getTransform().preConcatenate(audModelMatrix);
			}
			else {
				matrix.getTransform().concatenate(audModelMatrix);
			}

		}

		/** transform the clip by the image matrix */
		clip.applyMatrix(matrix);

		/** Applying trasform to the clip region to realign it to drawn pixels */
		if (this.needsTransform() && apply) {
			// The same needsTransform-and-apply condition gates adjustTransform below, so clip and
			// image are snapped together or not at all.
			clip.applyMatrix(createTransform(clip.boundsIn(this)));

		}

		// Restoring in finally keeps a failed draw from leaving the narrowed clip on the graphics.
		Shape oldClip = this.getGraphics2().getClip();
		clipShape(clip);
		try {
			/** Applying trasform to the drawn pixels to realign them to clip region */

			AffineMatrix modifiedMatrix = (this.needsTransform() && apply) ? adjustTransform(image, matrix, alignRight, alignBottom) : matrix;

			// A SourceImage draws itself with the final transform; other images draw the native
			// buffer of their current frame.
			if (image instanceof SourceImage) {
				((SourceImage) image).drawTo(this.getGraphics2(), modifiedMatrix.getTransform());
			}
			else {
				this.getGraphics2().drawImage(image.getFrame().getBuffer().getNative(), modifiedMatrix.getTransform(), null);
			}

		}
		finally {
			this.getGraphics2().setClip(oldClip);
		}

	}

	/** Draws the image clipped to the given region, by default the image's own bounds */
	void drawImageClipped(Image2 image, AffineMatrix matrix, Clip visibleClip) {
		if (image == null) {
			throw new ArgumentNullException2("Value of 'image' cannot be null");
		}
		/** set a default visible clip to the size of the image */
		if (visibleClip == null) {
			// The default clip is the image size at origin (0, 0), in user space before the device
			// mapping.
			visibleClip = new Clip(new Bounds(0, 0, image.getWidth(), image.getHeight()));
		}

		/**
		 * scale user space coords to device space
		 */
		AffineTransform audModelMatrix = getRenderState().getTransform();
		audModelMatrix = applyUnitScale(audModelMatrix, getUnit(), 1);
		if (!audModelMatrix.isIdentity()) {
			matrix.getTransform().preConcatenate(audModelMatrix);
		}

		/**
		 * transform clip to device coords including scaling
		 */
		visibleClip.applyMatrix(AffineMatrix.fromTransform(audModelMatrix));

		/** Applying trasform to the clip region to realign it to drawn pixels */
		if (this.needsTransform()) {
			visibleClip.applyMatrix(createTransform(visibleClip.boundsIn(this)));

		}

		Shape oldClip = this.getGraphics2().getClip();
		this.getGraphics2().setClip(visibleClip);
		try {

			AffineMatrix modifiedMatrix = fitTransform(image, matrix);
			this.getGraphics2().drawImage(image.getFrame().getBuffer().getNative(), modifiedMatrix.getTransform(), null);
		}
		finally {
			this.getGraphics2().setClip(oldClip);
		}

	}

	/**
	 * Snaps both axes, as the right-and-bottom flags do in drawImageFull.
	 */
	private static AffineMatrix fitTransform(Image2 image, AffineMatrix matrix) {
		return adjustTransform(image, matrix, true, true);
	}

	/**
	 * Shifts the matrix by half a device pixel on the chosen axes and maps the
	 * image corners onto pixel centres.
	 */
	private static AffineMatrix adjustTransform(Image2 image, AffineMatrix matrix, boolean alignX, boolean alignY) {
		if (matrix.isIdentity()) {
			return matrix;
		}
		if (alignX || alignY) {
			matrix.translate(alignX ? -(float) (matrix.getTransform().getScaleX() + matrix.getTransform().getShearX()) / 2.0F : 0.0F,
					alignY ? -(float) (matrix.getTransform().getScaleY() + matrix.getTransform().getShearY()) / 2.0F : 0.0F, 1);
		}
		PointF2[] corners = new PointF2[]{
			new PointF2(0.0F, 0.0F),
			new PointF2(image.getWidth(), 0.0F),
			new PointF2(0.0F, image.getHeight())};
		matrix.transformPoints(corners);
		for (int i = 0; i < corners.length; i++) {
			corners[i].setX(corners[i].getX() + 0.5F);
			corners[i].setY(corners[i].getY() + 0.5F);
		}
		return new AffineMatrix(Bounds.fromIntRect(new IntRect(0, 0, image.getWidth(), image.getHeight())), corners);
	}

	/**
	 * Three corners (top-left, top-right, bottom-left) fix an affine map, so the bottom-right
	 * corner is not needed.
	 */
	private static AffineMatrix createTransform(Bounds bounds) {
		PointF2[] trsPoints = new PointF2[]{
			new PointF2(bounds.getX(), bounds.getY()),
			new PointF2(bounds.getX() + bounds.getWidth(), bounds.getY()),
			new PointF2(bounds.getX(), bounds.getY() + bounds.getHeight())};
		AffineMatrix matrix = new AffineMatrix( bounds.copy(), trsPoints);
		return matrix;
	}

	/**
	 * Only the point's position is used; the image keeps its own size.
	 */
	public void drawImageUnscaledAtPoint(Image2 image, Point2 point) {
		drawImageUnscaled(image, point.getX(), point.getY());
	}

	/**
	 * The rectangle's size is ignored, as in drawImageUnscaledInRect.
	 */
	public void drawImageUnscaledAtRect(Image2 image, IntRect rect) {
		drawImageUnscaled(image, rect.getX(), rect.getY());
	}

	public void drawImageUnscaled(Image2 image, int x, int y) {
		if (image == null) {
			throw new ArgumentNullException2("Value of 'image' cannot be null");
		}
		drawImageAt(image, x, y, image.getWidth(), image.getHeight());
	}

	/** The width and height are ignored; the image keeps its own size. */
	public void drawImageUnscaledInRect(Image2 image, int x, int y, int width, int height) {
		drawImageUnscaled(image, x, y);
	}

	public void drawImageCropped(Image2 image, IntRect rect) {
		if (image == null) {
			throw new ArgumentNullException2("Value of 'image' cannot be null");
		}
		// The region is capped by the image size: a 100x50 rect on an 80x60 image draws 80x50,
		// read from the image origin.
		drawImageRegion(image, rect, 0, 0, Math.min(rect.getWidth(), image.getWidth()), Math.min(rect.getHeight(), image.getHeight()), 2);
	}

	public void drawLineBetweenPoints(Pen pen, PointF2 start, PointF2 end) {
		drawLine(pen, start.getX(), start.getY(), end.getX(), end.getY());
	}

	public void drawLineBetweenIntPoints(Pen pen, Point2 start, Point2 end) {
		drawLine(pen, start.getX(), start.getY(), end.getX(), end.getY());
	}

	public void drawLineInt(Pen pen, int x1, int y1, int x2, int y2) {
		drawLine(pen, x1, y1, x2, y2);
	}

	/**
	 * Math.round rounds halves upward, so 2.5 gives 3 and -2.5 gives -2; returning a double keeps
	 * loop bounds and coordinates in doubles.
	 */
	private double round(double value) {
		return Math.round(value);
	}

	public void drawLine(Pen pen, float x1, float y1, float x2, float y2) {
		// Zero-length lines draw nothing on either path.
		if (x1 == x2 && y1 == y2) {
			return;
		}
		// !(width >= 0) is true for negative widths and for NaN; a null pen goes straight to
		// drawLineDirect.
		if (pen != null && !(pen.getWidth() >= 0.0F)) {
			// pens without a valid width are drawn as a staircase of unit segments
			if (y2 < y1) {
				// Swapping the endpoints makes y increase, so signY is 0 or +1 from here on.
				float swap = y2;
				y2 = y1;
				y1 = swap;
				float swapX = x1;
				x1 = x2;
				x2 = swapX;
			}
			// Differences below epsilon count as zero when picking the horizontal, vertical or
			// diagonal case.
			float epsilon = 0.0001F;
			float dx = x2 - x1;
			float dy = y2 - y1;
			float absDx = Math.abs(dx);
			float absDy = Math.abs(dy);
			float signX = Math.signum(dx);
			float signY = Math.signum(dy);
			if (absDy > epsilon || absDx > epsilon) {
				// A horizontal line gets a one-pixel stub at each end in the direction of travel:
				// x from 2 to 5 at y 3 gives (2,3)-(3,3), (2,3)-(5,3) and (5,3)-(6,3).
				if (absDy < epsilon) {
					drawOutline(pen, new Line2D.Double(Math.round(x1), Math.round(y1), Math.round(x1 + signX), Math.round(y1)));
					drawOutline(pen, new Line2D.Double(Math.round(x1), Math.round(y1), Math.round(x2), Math.round(y2)));
					drawOutline(pen, new Line2D.Double(Math.round(x2), Math.round(y2), Math.round(x2 + signX), Math.round(y2)));
				}
				else if (absDx < epsilon) {
					drawOutline(pen, new Line2D.Double(Math.round(x1), Math.round(y1), Math.round(x1), Math.round(y1 + signY)));
					drawOutline(pen, new Line2D.Double(Math.round(x1), Math.round(y1), Math.round(x2), Math.round(y2)));
					drawOutline(pen, new Line2D.Double(Math.round(x2), Math.round(y2), Math.round(x2), Math.round(y2 + signY)));
				}
				else if (absDx <= absDy) {
					double step = absDy / (absDy + (absDy / absDx > 1.0F ? absDy / absDx - 1.0F : 0.0F));
					for (int i = 0; i <= round(absDx); i++) {
						double y = round(y1 + i * step * dy / absDx);
						double x = round(x1 + i * signX);
						int j;
						for (j = 0; j < Math.floor(absDy * step / absDx); j++) {
							drawOutline(pen, new Line2D.Double(x, y + j * signY, x, y + (j + 1) * signY));
						}
						double segmentStart = y + j * signY;
						if (i <= round(absDx)) {
							drawOutline(pen, new Line2D.Double(x, segmentStart, x, round(y1 + (i + 1) * step * dy / absDx)));
						}
					}
				}
				else {
					// Shallow case: the mirror of the steep case with the x and y roles swapped.
					double step = absDx / (absDx + (absDx / absDy > 1.0F ? absDx / absDy - 1.0F : 0.0F));
					for (int i = 0; i <= round(absDy); i++) {
						double x = round(x1 + i * step * dx / absDy);
						double y = round(y1 + i * signY);
						int j;
						for (j = 0; j < Math.floor(absDx * step / absDy); j++) {
							drawOutline(pen, new Line2D.Double(x + j * signX, y, x + (j + 1) * signX, y));
						}
						double segmentStart = x + j * signX;
						if (i <= round(absDy)) {
							drawOutline(pen, new Line2D.Double(segmentStart, y, round(x1 + (i + 1) * step * dx / absDy), y));
						}
					}
				}
			}
			// Returning here keeps the staircase from also being drawn as a direct line.
			return;
		}
		drawLineDirect(pen, x1, y1, x2, y2);
	}

	private void drawLineDirect(Pen pen, float x1, float y1, float x2, float y2) {
		if (x1 == x2 && y1 == y2) {
			return;
		}
		drawOutline(pen, new Line2D.Float(x1, y1, x2, y2));
	}

	public void drawPolygon(Pen pen, PointF2[] points) {
		GraphicsPath path = new GraphicsPath();
		path.addPolygon(points);
		drawOutline(pen, path);
	}

	public void drawIntPolygon(Pen pen, Point2[] points) {
		GraphicsPath path = new GraphicsPath();
		path.addIntPolygon(points);
		// The integer polygon is passed to drawOutline as a Shape made from the path data, while
		// drawPolygon passes the GraphicsPath itself.
		drawOutline(pen, PathConverter.toShape(path.getPathData()));
	}

	/**
	 * Builds the path start-end, extended at both ends by the perpendicular
	 * projections of the two extra points onto that line.
	 */
	private static GraphicsPath createProjectedLinePath(PointF2 start, PointF2 end, PointF2 startRef, PointF2 endRef,
			boolean close) {
		// The normal is the line's angle plus a quarter turn. Each extra point, pushed 10 units
		// along that normal, forms a perpendicular whose intersection with start-end is the foot.
		// The path runs startFoot, start, end, endFoot; closing joins endFoot back to startFoot.
		double normal = GeometryUtils.angle(start, end) + 1.5707963267948966;
		PointF2 startFoot = GeometryUtils.intersection(start, end, startRef, GeometryUtils.offset(startRef, normal, 10.0));
		PointF2 endFoot = GeometryUtils.intersection(start, end, endRef, GeometryUtils.offset(endRef, normal, 10.0));
		GraphicsPath path = new GraphicsPath();
		path.addLine(startFoot, start);
		path.addLine(start, end);
		path.addLine(end, endFoot);
		if (close) {
			path.closeFigure();
		}
		return path;
	}

	private void processPixels(Bitmap image, Ref<ImageData> imgData, PixelSource source) {

		Canvas frmeCnv = null;
		Holder sclr = Holder.pool.take();
		// Null arguments or a missing layer 1 return without setting imgData.
		if (image == null || imgData == null || source == null) {
			return;
		}
		Layer clrLyr = source.getLayer(1);
		if (clrLyr == null) {
			return;
		}
		Layer baseLyr = source.getLayer(0);

		/** select the active layer for each step */
		Layer sel1 = clrLyr.palette != null && clrLyr.palette.length > 0 ? clrLyr : baseLyr;
		Layer sel2 = clrLyr.tolerance != 0 ? clrLyr : baseLyr;
		Layer sel3 = !clrLyr.high.isEmpty() && !clrLyr.low.isEmpty() ? clrLyr : baseLyr;
		Layer sel4 = clrLyr.filter != null ? clrLyr : baseLyr;

		// The copy is made only when at least one selected layer enables a step.
		if (sel1.palette != null && sel1.palette.length > 0 || sel2.tolerance != 0 || sel3.high.isEmpty() == false && sel3.low.isEmpty() == false || sel4.filter != null) {
			Canvas frmeCnv2 = image.getCanvas(IntRect.of(image.getDimensions(new Ref<>(0))), 3, 2498570);

			/**
			 * the unprocessed data is the result unless a processing step
			 * below changes the pixels
			 */
			imgData.value = frmeCnv2.getData();

			// The copy is built from the source raster, the source canvas is drawn over it, and
			// the copy's canvas supplies the working byte buffer.
			Bitmap destImg = new Bitmap( Image2.fromPixels(image.getRaster().getData(), image.getPixelWidth(), image.getPixelHeight()));
			frmeCnv = destImg.getCanvas(IntRect.of(image.getDimensions(new Ref<>(0))), 3, 2498570);
			frmeCnv2.drawOver(frmeCnv);
			destImg.release(frmeCnv);
		}

		/** data of the copied image */
		byte[] fthrData = frmeCnv != null ? ( byte[]) frmeCnv.getData().getKey().getReferent() : null;
		/** does there exist any processing in pixel data */
		boolean pxPrcsd = false;
		int[] clr;

		// A pixel whose red, green and blue each lie inclusively within low..high has its alpha
		// byte cleared. With low (10,10,10) and high (20,20,20), pixel (15,12,20) is cleared and
		// (21,12,20) is kept. The index assumes four bytes per pixel with rows packed width * 4.
		if (!sel3.low.isEmpty() && !sel3.high.isEmpty()) {
			clr = new int[4];

			// color thrshold

			int index = 0;

			for (int y = 0; y < frmeCnv.getHeight(); y++) {
				for (int x = 0; x < frmeCnv.getWidth(); x++) {

					frmeCnv.getRaster().getPixel(x, y, clr);

					if ((clr[0] & 0xFF) >= (sel3.low.getRed() & 0xFF) && (clr[0] & 0xFF) <= (sel3.high.getRed() & 0xFF) && (clr[1] & 0xFF) >= (sel3.low.getGreen() & 0xFF) && (clr[1] & 0xFF) <= (sel3.high.getGreen() & 0xFF) && (clr[2] & 0xFF) >= (sel3.low.getBlue() & 0xFF) && (clr[2] & 0xFF) <= (sel3.high.getBlue() & 0xFF)) {
						// This color is in the range, remove alpha.
						index = (y * frmeCnv.getWidth() + x) * 4;
						fthrData[index + 3] = 0;
					}
				}
			}

			pxPrcsd = true;
		}

		if (sel4.filter != null) {
			/**
			 * apply the color weights to every pixel, row by row
			 */

			int rowStart = 0;
			// 0 - filter every pixel, 1 - skip pixels with r=g=b,
			// other - use the alternate weights for pixels with r=g=b
			int colorIterateMode = sel4.mode;

			// Each pixel is read as bytes in B, G, R, A order; rows advance by the canvas stride.
			for (int y = 0; y < frmeCnv.getHeight(); y++) {
				int index = rowStart;
				for (int x = 0; x < frmeCnv.getWidth(); x++) {
					int b = fthrData[index] & 0xFF;
					int g = fthrData[index + 1] & 0xFF;
					int r = fthrData[index + 2] & 0xFF;
					int a = fthrData[index + 3] & 0xFF;

					if (a < 0 || r < 0 || g < 0 || b < 0) {
						throw new ArgumentException2("a=" + a + ", r=" + r + ", g=" + g + ", b=" + b);
					}

					ColorWeights w;
					// Only grey pixels, where r, g and b are equal, are skipped or given the
					// alternate weights.
					if (colorIterateMode != 0 && r == g && r == b) {
						if (colorIterateMode == 1) {
							index = index + 4;
							continue;
						}
						w = sel4.altFilter;
					}
					else {
						w = sel4.filter;
					}

					// Each channel is a weighted sum of r, g, b and a plus an offset scaled by
					// 255, truncated toward zero. Weights 0, 0, 0, 1 with offset 0 keep alpha
					// unchanged. A truncated alpha of 0 clears all four bytes.
					int newA = (int) (r * w.c00() + g * w.c01() + b * w.c02() + a * w.c03() + w.c04() * 255);
					if (newA == 0) {
						/** fully transparent: clear the pixel */
						fthrData[index] = 0;
						fthrData[index + 1] = 0;
						fthrData[index + 2] = 0;
						fthrData[index + 3] = 0;
					}
					else {
						int newR = (int) (r * w.c10() + g * w.c11() + b * w.c12() + a * w.c13() + w.c14() * 255);
						int newG = (int) (r * w.c20() + g * w.c21() + b * w.c22() + a * w.c23() + w.c24() * 255);
						int newB = (int) (r * w.c30() + g * w.c31() + b * w.c32() + a * w.c33() + w.c34() * 255);

						// Results are clamped to 0..255, so 300 becomes 255 and -12 becomes 0.
						newA = newA < 0 ? 0 : newA > 255 ? 255 : newA;
						newR = newR < 0 ? 0 : newR > 255 ? 255 : newR;
						newG = newG < 0 ? 0 : newG > 255 ? 255 : newG;
						newB = newB < 0 ? 0 : newB > 255 ? 255 : newB;

						// The packed ARGB value is split back into four bytes through the pooled
						// holder and stored in the same four slots.
						sclr.setValue(Holder.ofArgb(newA, newR, newG, newB).toInt());

						fthrData[index] = sclr.getByte0();
						fthrData[index + 1] = sclr.getByte1();
						fthrData[index + 2] = sclr.getByte2();
						fthrData[index + 3] = sclr.getByte3();
					}

					index = index + 4;
				}

				rowStart = rowStart + frmeCnv.getStride();
			}

			pxPrcsd = true;
		}

		// imgData is replaced with the processed buffer only when a step actually ran; otherwise
		// it keeps the unprocessed copy set above.
		if (pxPrcsd) {
			imgData.value = new ImageData(RefKey.of(fthrData));
		}

	}

}
