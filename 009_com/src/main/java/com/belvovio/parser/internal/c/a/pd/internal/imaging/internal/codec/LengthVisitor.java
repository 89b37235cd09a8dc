package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.codec;

import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.runtime.Aggregator;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.RectangleBase;

/**
 * Предоставляет API для суммирования длины TIFF данных.
 * Агрегирует смещения в данные Блоки TIFF
 * Агрегирует длину для каждого блока данных TIFF
 * Предоставляет окончательную или промежуточную длину всех данных изображений
 */
public interface LengthVisitor extends Aggregator, PointListener {
	/**
	 * Получить смещение начальной точки для данной точки
	 *
	 * @param v - Точка.
	 * @return Смещение начальной точки для данного блока данных.
	 */
	long getStartOffset(RectangleBase v);

	/**
	 * Получить смещение конечной точки для данной точки
	 *
	 * @param v - Точка.
	 * @return Смещение конечной точки для данного набора данных TIFF.
	 */
	long getEndOffset(RectangleBase v);

	/**
	 * Получить общую длину всех добавленных данных TIFF
	 *
	 * @return Общая длина всех добавленных данных TIFF.
	 */
	long getTotalLength();
}
