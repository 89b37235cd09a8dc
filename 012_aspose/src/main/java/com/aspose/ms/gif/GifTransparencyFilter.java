/*
 * Sits between a frame decoder and an IndexConsumer. Each block of decoded index bytes is rendered
 * over the stored rectangle through a GifRowRenderer, using the frame palette's colors. When the
 * frame's graphic control extension enables transparency, the transparent entry is set to 0.
 */
package com.aspose.ms.gif;

import com.aspose.ms.drawing.core.BlockSink;
import com.aspose.ms.drawing.core.ImageRenderer;
import com.aspose.ms.common.drawing.IndexConsumer;
import com.aspose.ms.drawing.core.IntDimensions;
import com.aspose.ms.drawing.core.Rectangle2;
import com.aspose.slides.util.common.ArrayUtil;

class GifTransparencyFilter implements BlockSink
{
	private final IndexConsumer consumer;
	private final GifFrameImage frame;
	private final Rectangle2 rect = new Rectangle2();

	public GifTransparencyFilter(Rectangle2 rect, GifFrameImage frame, IndexConsumer consumer)
	{
		rect.copyTo(this.rect);
		this.frame = frame;
		this.consumer = consumer;
	}

	@Override
	public void writeBytes(Rectangle2 area, byte[] bytes, IntDimensions size, IntDimensions location)
	{
		int[] colors = frame.palette.getColors();
		if (frame.descriptor != null)
		{
			GifGraphicControlExtension control = frame.descriptor.getGraphicControl();
			if (control != null && control.hasTransparency())
			{
				// Clear the palette entry used as the transparent color.
				int index = control.getTransparentIndex() & 0xFF;
				// An index beyond the palette length leaves the colors unchanged.
				if (index >= 0 && index < ArrayUtil.wrap(colors).length())
				{
					colors[index] = 0;
				}
			}
		}
		// The incoming area defines where the bytes sit, while the stored rectangle sets which
		// region is rendered.
		GifRowRenderer renderer = new GifRowRenderer(bytes, area.unwrap(), colors, consumer);
		ImageRenderer.renderSequential(rect.unwrap(), renderer);
	}
}
