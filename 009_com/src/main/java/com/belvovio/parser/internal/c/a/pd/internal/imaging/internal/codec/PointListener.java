package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.codec;

import com.belvovio.parser.internal.c.a.pd.internal.drawing2.RectangleBase;

/**
 * Предоставляет обработчик для известных точек TIFF.
 */
public interface PointListener {
	/**
	 * Обрабатывает зарегистрированную точку
	 *
	 * @param v Зарегистрированная точка
	 */
	void onPoint(RectangleBase v);
}
