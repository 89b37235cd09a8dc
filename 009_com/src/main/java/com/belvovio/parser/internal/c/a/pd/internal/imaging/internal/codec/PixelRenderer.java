package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.codec;

import com.belvovio.parser.internal.core.engine.pd.internal.lang.Disposable;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.RectangleBase;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.Vertex;

/**
 * Обрабатывает массивы данных изображения, представленные как целочисленные массивы и размещает их на изображении конечного назначения
 */
public interface PixelRenderer extends Disposable {
	/**
	 * Places rgba pixel data at a position on the destination image. Call flushPixels to push out
	 * the drawn pixels.
	 */
	void drawPixels(int[] rgba, RectangleBase size, Vertex location, Vertex size2);

	void flushPixels();
}
