/*
 * Stores four edge insets as fractions of a rectangle, where 1 equals 100%. The insets can be
 * applied to float bounds, integer pixel regions and decoded images, or reversed to recover the
 * outer bounds. transformImage crops a decoded image to the region that transformRegion computes.
 * The static hash helpers combine an image digest with the insets, and optionally a color range,
 * into one int.
 */
package com.aspose.slides.imaging.codec;

import com.aspose.slides.binaryio.BinaryUtils;
import com.aspose.slides.imaging.hashing.ImageDigest;
import com.aspose.slides.imaging.util.HashUtil;
import com.aspose.slides.format.util.RasterImage;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.diagnostics.Trace;
import com.aspose.slides.internal.system.drawing.Rectangle2;
import com.aspose.slides.internal.system.drawing.RectangleF;

public class Insets {

	public Insets(double left, double top, double right, double bottom) {
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}

	public RectangleF transformBounds(RectangleF bounds) {
		// Values are not clamped here, so a negative fraction pushes its edge outward instead of
		// inward.
		return RectangleF.fromLTRB((float) (bounds.getLeft() + bounds.getWidth() * this.left),
				(float) (bounds.getTop() + bounds.getHeight() * this.right),
				(float) (bounds.getLeft() + bounds.getWidth() * (1 - this.top)),
				(float) (bounds.getTop() + bounds.getHeight() * (1 - this.bottom)));
	}

	public Rectangle2 transformRegion(Rectangle2 region) {
		// Negative fractions are clamped to 0, so this never grows the region. With width 200 and
		// left 0.1 the left edge lands at 20, and all edges are rounded to whole pixels.
		double left = region.getLeft() + region.getWidth() * MathHelper.max(0, this.left);
		double right = region.getLeft() + region.getWidth() * (1 - MathHelper.max(0, this.top));
		double top = region.getTop() + region.getHeight() * MathHelper.max(0, this.right);
		double bottom = region.getTop() + region.getHeight() * (1 - MathHelper.max(0, this.bottom));

		return Rectangle2.fromLTRB(BinaryUtils.roundToInt(left), BinaryUtils.roundToInt(top),
				BinaryUtils.roundToInt(right), BinaryUtils.roundToInt(bottom));
	}

	public RectangleF inverseTransformBounds(RectangleF bounds) {
		// The factor rebuilds the full span from the cropped span. The clamped sum must stay below
		// 1 for the factor to be finite and positive.
		double delLeftTop = 1 / (1 - MathHelper.maxOf(0, this.left + this.top));
		double delBottomRight = 1 / (1 - MathHelper.maxOf(0, this.right + this.bottom));
		double left = -MathHelper.maxOf(0, this.left);
		double right = -MathHelper.maxOf(0, this.top);
		double top = -MathHelper.maxOf(0, this.right);
		double bottom = -MathHelper.maxOf(0, this.bottom);

		// With left 0.2 and its paired fraction 0, the factor is 1.25 and the left edge moves out
		// by 0.25 of the given width. The right edge stays put, so width W grows to 1.25 W, which
		// is W / 0.8.
		return RectangleF.fromLTRB((float) (bounds.getLeft() + bounds.getWidth() * left * delLeftTop),
				(float) (bounds.getTop() + bounds.getHeight() * top * delBottomRight),
				(float) (bounds.getLeft() + bounds.getWidth() * (1 - right * delLeftTop)),
				(float) (bounds.getTop() + bounds.getHeight() * (1 - bottom * delBottomRight)));
	}

	public RasterImage transformImage(final byte[] imageBytes) {
		// Callers must pass insets that have at least one positive fraction.
		Trace.check(hasPositive());

		RasterImage img = new RasterImage(imageBytes);
		try {
			Rectangle2 crop = transformRegion(new Rectangle2(0, 0, img.getWidth(), img.getHeight())).copy();
			return img.crop(crop.copy());
		} finally {
			// The decoded image is disposed in finally, whether cropping succeeds or throws.
			if (img != null)
				img.dispose();		}
	}

	@Override
	public int hashCode() {
		return (HashUtil.hash(this.left) >> 1) ^ (HashUtil.hash(this.top) << 3) ^ (HashUtil.hash(this.right) << 1)
				^ (HashUtil.hash(this.bottom) >> 3);
	}

	// relative measures in scale of 1 = 100%

	private final double left;
	private final double top;
	private final double right;
	private final double bottom;

	public boolean isEmpty() {
		// These are exact zero tests, so even a tiny nonzero fraction counts as non-empty.
		return left == 0 && right == 0 && top == 0 && bottom == 0;
	}

	public boolean hasPositive() {
		return left > 0 || right > 0 || top > 0 || bottom > 0;
	}

	public boolean hasNegative() {
		return left < 0 || right < 0 || top < 0 || bottom < 0;
	}

	public static boolean isNullOrEmpty(Insets insets) {
		return insets == null || insets.isEmpty();
	}

	public static int computeHash(final byte[] imageBytes, Insets insets) {
		int hash = ImageDigest.compute(imageBytes).getValue().hashCode();
		// Insets without a positive fraction leave the digest hash unchanged, so they hash the
		// same as no insets at all.
		if (insets != null && insets.hasPositive())
			hash = hash ^ insets.hashCode();
		return hash;
	}

	public static int computeHashWithOptions(final byte[] imageBytes, Insets insets, ColorRange colorRange) {
		int hash = computeHash(imageBytes, insets);
		// The color range is mixed in only when given; null leaves computeHash's value as it is.
		if (colorRange != null)
			hash = (hash * 397) ^ colorRange.hashCode();
		return hash;
	}

	public double getLeft() {
		return left;
	}

	public double getTop() {
		return top;
	}

	public double getRight() {
		return right;
	}

	public double getBottom() {
		return bottom;
	}
}
