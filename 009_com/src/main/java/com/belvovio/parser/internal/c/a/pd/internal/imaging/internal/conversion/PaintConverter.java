/*
 * Maps a PaintSource to a brush by checking known colours first, then named colours, then
 * emptiness, and finally using the ARGB value. Earlier checks take priority when more than one
 * holds.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.conversion;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.drawing.BrushFactory;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.PaintSource;

public final class PaintConverter
{
	public static BrushFactory toBrush(PaintSource paint)
	{
		if (paint.isKnownColor())
		{
			return BrushFactory.fromKnownColor(paint.toKnownColor());
		}
		if (paint.isNamedColor())
		{
			return BrushFactory.fromName(paint.getName());
		}
		return paint.isEmpty() ? BrushFactory.EMPTY : BrushFactory.fromArgb(paint.toArgb());
	}
}
