/*
 * Converts rectangles between the drawing2 and imaging types by copying x, y, width and height one
 * to one; toBoundsSource reverses toRectangleI. A null rectangle throws NullPointerException at
 * the first getter.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.conversion;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.graphics.FloatRectangle;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.RectangleBase;

public final class GeometryConverter
{
	public static com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.drawing.RectangleI toRectangleI(RectangleBase rect)
	{
		return new com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.drawing.RectangleI(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
	}

	public static com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.drawing.RectangleF toRectangleF(FloatRectangle rect)
	{
		return new com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.drawing.RectangleF(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
	}

	public static RectangleBase toBoundsSource(com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.drawing.RectangleI rect)
	{
		return new RectangleBase(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
	}
}
