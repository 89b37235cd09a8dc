package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.codec;

import com.belvovio.parser.internal.c.a.pd.internal.drawing2.RectangleBase;

/**
 * Предоставляет метод обратного вызова для данного массива в заданной точке.
 */
public interface ArrayFiller {
	/**
	 * Called with a region and the pixel values for that region.
	 */
	void fill(RectangleBase position, int[] pixels);
}
