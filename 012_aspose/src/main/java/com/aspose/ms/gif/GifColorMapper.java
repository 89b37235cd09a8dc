/*
 * Converts a block of colors into one-byte palette indices and writes them to a BlockSink, passing
 * on the rectangle, size and location it received. With a color map, pixels equal to the
 * transparent color get the transparent code, and other colors are looked up in the palette and
 * then translated through the map. Without a color map, the palette index is written directly.
 */
package com.aspose.ms.gif;

import com.aspose.ms.drawing.core.BlockSink;
import com.aspose.ms.drawing.core.ImageSource;
import com.aspose.ms.common.drawing.IndexConsumer;
import com.aspose.ms.drawing.core.IntDimensions;
import com.aspose.ms.drawing.core.Rectangle2;
import com.aspose.slides.util.common.ArrayUtil;

class GifColorMapper implements IndexConsumer
{
	private final BlockSink sink;
	private final ImageSource palette;
	private final int[] colorMap;
	private final byte transparentCode;
	private final int transparentColor;
	/**
	 * False only when the constructor received a null colorMap; writeIndices then does not use the
	 * transparent code or color.
	 */
	private boolean hasColorMap = true;

	public GifColorMapper(BlockSink sink, ImageSource palette, int[] colorMap, byte transparentCode, int
		transparentColor)
	{
		this.sink = sink;
		this.palette = palette;
		this.colorMap = colorMap;
		this.transparentCode = transparentCode;
		this.transparentColor = transparentColor;
		if (this.colorMap == null)
		{
			hasColorMap = false;
		}
	}

	@Override
	public void writeIndices(Rectangle2 rect, int[] colors, IntDimensions size, IntDimensions location)
	{
		byte[] mapped = new byte[colors.length];
		if (hasColorMap)
		{
			for (int i = 0; i < colors.length; i++)
			{
				if (colors[i] == transparentColor)
				{
					mapped[i] = transparentCode;
				}
				else
				{
					mapped[i] = (byte) colorMap[palette.findIndex(colors[i])];
				}
			}
		}
		else
		{
			for (int i = 0; i < ArrayUtil.wrap(colors).length(); i++)
			{
				mapped[i] = (byte) palette.findIndex(colors[i]);
			}
		}
		sink.writeBytes(rect.unwrap(), mapped, size.copy(), location.copy());
	}
}
