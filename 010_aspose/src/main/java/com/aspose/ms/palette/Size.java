/*
 * Holds an integer width and height and provides arithmetic, comparison and conversions to and
 * from SizeF and Point2. add and subtract copy their arguments and delegate to plus and minus,
 * which build a new Size, so neither input changes. Equality, hashing and copying read the two
 * fields directly.
 */
package com.aspose.ms.palette;

import com.aspose.slides.p6a2feef8.convert.ApiExperimental;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.format.datetime.CultureInfo;
import com.aspose.slides.p6a2feef8.p6a2feef8.ChartObjectBase;

@ApiExperimental
public class Size extends ChartObjectBase {
	static final String toStringFormat = "{{Width={0}, Height={1}}}";

	private static final Size EMPTY = new Size();

	private int width;
	private int height;

	public Size() {
	}

	/**
	 * The point's x becomes the width and its y the height, the reverse of toPoint.
	 */
	public Size(Point2 pt) {
		this.width = pt.getX();
		this.height = pt.getY();
	}

	public Size(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public static Size getEmpty() {
		return Size.EMPTY;
	}

	public boolean isEmpty() {
		// Only (0,0) counts as empty; a size such as (0,5) or (-1,-1) does not.
		return width == 0 && height == 0;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int value) {
		width = value;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int value) {
		height = value;
	}

	public static SizeF toSizeF(Size sz) {
		return new SizeF(sz.getWidth(), sz.getHeight());
	}

	public static Size add(Size sz1, Size sz2) {
		return Size.plus(sz1.copy(), sz2.copy());
	}

	public static Size subtract(Size sz1, Size sz2) {
		return Size.minus(sz1.copy(), sz2.copy());
	}

	public static boolean areEqual(Size first, Size second) {
		return first.getWidth() == second.getWidth() && first.getHeight() == second.getHeight();
	}

	public static boolean areNotEqual(Size first, Size second) {
		return !Size.areEqual(first, second);
	}

	public static Point2 toPoint(Size size) {
		return new Point2(size.getWidth(), size.getHeight());
	}

	public static Size plus(Size sz1, Size sz2) {
		// Uses plain int addition, so a sum beyond Integer.MAX_VALUE wraps around.
		return new Size(sz1.getWidth() + sz2.getWidth(), sz1.getHeight() + sz2.getHeight());
	}

	public static Size fromSizeFCeiling(SizeF sizef) {
		return new Size((int) MathHelper.ceiling(sizef.getWidth()), (int) MathHelper.ceiling(sizef.getHeight()));
	}

	public static Size fromSizeFRound(SizeF sizef) {
		return new Size((int) MathHelper.round(sizef.getWidth()), (int) MathHelper.round(sizef.getHeight()));
	}

	public static Size fromSizeFTruncate(SizeF sizef) {
		// The cast drops the fraction toward zero: 2.9 gives 2 and -2.7 gives -2.
		return new Size((int) sizef.getWidth(), (int) sizef.getHeight());
	}

	public static Size minus(Size sz1, Size sz2) {
		return new Size(sz1.getWidth() - sz2.getWidth(), sz1.getHeight() - sz2.getHeight());
	}

	public static boolean isEqualTo(Size obj1, Size obj2) {
		return obj1.equals(obj2);
	}

	public Size copy() {
		Size res = new Size();
		this.copyTo(res);
		return res;
	}

	public void copyTo(Size dest) {
		dest.width = width;
		dest.height = height;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Size)) {
			return false;
		}

		// Copies the argument, then compares both fields exactly.
		Size s2 = ((Size) o).copy();
		return s2.width == width && s2.height == height;
	}

	@Override
	public int hashCode() {
		// XOR of the two fields, so mirrored sizes such as (3,5) and (5,3) share a hash, and every
		// size with equal width and height hashes to 0.
		return width ^ height;
	}

	@Override
	public String toString() {
		return StringHelper.format(CultureInfo.getDefault(), Size.toStringFormat, width, height);
	}

	@Override
	public Object clone() {
		return this.copy();
	}

	@Override
	public Object Clone() {
		return this.copy();
	}

	@Override
	public void CloneTo(Object dest) {
		// Throws ClassCastException when dest is not a Size.
		this.copyTo((Size) dest);
	}
}
