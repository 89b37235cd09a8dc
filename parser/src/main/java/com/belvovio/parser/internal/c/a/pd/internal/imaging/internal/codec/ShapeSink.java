package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.codec;

/**
 * Принимает изображение на основе вещей типа линии
 */
public interface ShapeSink {
	/**
	 * Устанавливает текущий цвет линии чертежа.
	 * @param color - Текущий цвет линии для рисования.
	 */
	void setPenColor(int color);

	/**
	 * Устанавливает пиксельный цвет в целевой поверхности в данной скоординированной позиции
	 *
	 * @param x - Х координат.
	 * @param y - Y координат.
	 * @param colorBucket - Цветное значение, назначаемое в данной координации.
	 */
	void setPixel(int x, int y, int colorBucket);

	/**
	 * Draw line to target.
	 *
	 * @param endX - X coordinate of end point of line.
	 * @param endY - Y coordinate of end point of line.
	 * @param strokeFlags - Stroke flags.
	 */
	void lineTo(double endX, double endY, int strokeFlags);
}
