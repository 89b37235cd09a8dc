/*
 * Pixel sink that turns ARGB colors back into palette indexes and passes them on as indexed
 * pixels. With a color map, each palette index is remapped through it, and pixels exactly equal to
 * transparentColor get transparentIndex without any lookup. Without a map, the palette index is
 * used directly.
 */
package com.aspose.ms.gif;

import com.aspose.ms.palette.ExportContext;
import com.aspose.ms.palette.Palette;
import com.aspose.ms.palette.PixelSink;
import com.aspose.ms.palette.Point2;
import com.aspose.ms.palette.Rectangle2;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;

class PaletteIndexConverter implements PixelSink
{
	private final ExportContext next;
	private final Palette palette;
	private final int[] colorMap;
	private final byte transparentIndex;
	private final int transparentColor;
	private boolean hasColorMap = true;

	public PaletteIndexConverter(ExportContext next, Palette palette, int[] colorMap, byte transparentIndex, int transparentColor)
	{
		this.next = next;
		this.palette = palette;
		this.colorMap = colorMap;
		this.transparentIndex = transparentIndex;
		this.transparentColor = transparentColor;
		// A null map switches writePixels to the direct path.
		if (colorMap == null)
		{
			hasColorMap = false;
		}
	}

	@Override
	public void writePixels(Rectangle2 bounds, int[] pixels, Point2 topLeft, Point2 bottomRight)
	{
		byte[] indexes = new byte[pixels.length];
		if (hasColorMap)
		{
			for (int i = 0; i < pixels.length; i++)
			{
				if (pixels[i] == transparentColor)
				{
					indexes[i] = transparentIndex;
				}
				else
				{
					// The mapped value is cut to a byte; for example, 200 is stored as -56 and
					// reads back as 200 once masked with 255.
					indexes[i] = (byte)colorMap[palette.indexOf(pixels[i])];
				}
			}
		}
		else
		{
			for (int i = 0; i < ArrayUtil2.wrap(pixels).length(); i++)
			{
				indexes[i] = (byte)palette.indexOf(pixels[i]);
			}
		}
		next.writeIndexedPixels(bounds.copy(), indexes, topLeft.copy(), bottomRight.copy());
	}
}
