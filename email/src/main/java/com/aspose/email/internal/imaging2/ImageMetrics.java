/*
 * Size and layout figures for an image: width, height, depth, scale and bit count have getters
 * only, while row stride can also be set. getScaledWidth multiplies width by scale, for example
 * 200 × 1.5 = 300.0, then converts that boxed double through TypeCaster.
 */
package com.aspose.email.internal.imaging2;

import com.aspose.email.internal.typeutils.TypeCaster;

public class ImageMetrics {
	private int width;

	public final int getWidth() {
		return width;
	}

	private double scale;

	public final double getScale() {
		return scale;
	}

	private int height;

	public final int getHeight() {
		return height;
	}

	private int depth;

	public final int getDepth() {
		return depth;
	}

	// 14 is the type code of the boxed double value
	public final int getScaledWidth() {
		return TypeCaster.castToInt(Double.valueOf(getWidth() * getScale()), 14);
	}

	private int rowStride;

	public final int getRowStride() {
		return rowStride;
	}

	public final void setRowStride(int value) {
		rowStride = value;
	}

	private int bitCount;

	public final int getBitCount() {
		return bitCount;
	}
}
