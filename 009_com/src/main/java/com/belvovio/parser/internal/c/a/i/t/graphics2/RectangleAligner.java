package com.belvovio.parser.internal.c.a.i.t.graphics2;

import com.belvovio.parser.internal.bitmap.Rectangle3;

/**
 * Rectangle aligner.
 */
public final class RectangleAligner
{
	/**
	 * Aligns rectangle in other rectangle.
	 * @param outerRect The outer rectangle.
	 * @param innerWidth The inner rectangle width.
	 * @param innerHeight The inner rectangle height.
	 * @param alignment The alignment.
	 * @return The aligned rectangle.
	 */
	public static Rectangle3 alignRectangle(Rectangle3 outerRect, int innerWidth, int innerHeight, int alignment)
	{
		float widthBuffer = outerRect.getWidth() - innerWidth;
		float heightBuffer = outerRect.getHeight() - innerHeight;

		switch (alignment)
		{
		// Adding heightBuffer to Y for the bottom cases means Y grows downward.
		case 1: // bottom left
			return new Rectangle3(outerRect.getX(), outerRect.getY() + heightBuffer, innerWidth, innerHeight);
		case 2: // bottom right
			return new Rectangle3(outerRect.getX() + widthBuffer, outerRect.getY() + heightBuffer, innerWidth, innerHeight);
		case 3: // top right
			return new Rectangle3(outerRect.getX() + widthBuffer, outerRect.getY(), innerWidth, innerHeight);
		// Outer (0, 0, 100, 50) with inner 20 × 10 gives origin (40, 20). Odd sizes give half
		// units, because the division is by 2f.
		case 5: // center
			return new Rectangle3(getCenterX(outerRect) - innerWidth / 2f, getCenterY(outerRect.copy()) - innerHeight / 2f, innerWidth, innerHeight);
		// Any other alignment value, including 4, places the inner rectangle at the outer origin.
		default: return new Rectangle3(outerRect.getX(), outerRect.getY(), innerWidth, innerHeight);
		}
	}

	private static float getCenterX(Rectangle3 value)
	{
		return value.getX() + value.getWidth() / 2f;
	}

	private static float getCenterY(Rectangle3 value)
	{
		return value.getY() + value.getHeight() / 2f;
	}
}
