/*
 * ExportContext placed between GifFrameSource's decoding and a pixel sink. For each block of
 * indexed pixels, it takes the frame palette's colors and zeroes the transparent entry named by
 * the preceding graphic control. It then runs PixelRowConverter over its own bounds to emit
 * colors.
 */
package com.aspose.ms.gif;

import com.aspose.ms.palette.ExportContext;
import com.aspose.ms.palette.PixelRegionRunner;
import com.aspose.ms.palette.PixelSink;
import com.aspose.ms.palette.Point2;
import com.aspose.ms.palette.Rectangle2;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;

class TransparencyRowFilter implements ExportContext
{
	private final PixelSink sink;
	private final GifFrameSource frame;

	private final Rectangle2 bounds = new Rectangle2();

	public TransparencyRowFilter(Rectangle2 bounds, GifFrameSource frame, PixelSink next)
	{
		bounds.copyTo(this.bounds);
		this.frame = frame;
		this.sink = next;
	}

	@Override
	public void writeIndexedPixels(Rectangle2 bounds, byte[] data, Point2 topLeft, Point2 bottomRight)
	{
		int[] colors = frame.palette.getColors();
		if (frame.frame != null)
		{
			// The transparent index from the preceding graphic control becomes a fully transparent color
			GifGraphicsControlExtension control = frame.frame.getPrecedingGraphicControl();
			if (control != null && control.hasTransparentColor())
			{
				byte transparentInd = control.getTransparentIndex();
				// An index outside the table leaves it unchanged; for example, index 20 with 16
				// colors is ignored.
				if ((transparentInd & 255) >= 0 && (transparentInd & 255) < ArrayUtil2.wrap(colors).length())
				{
					// Zero clears every channel, alpha included.
					colors[transparentInd & 255] = 0;
				}
			}
		}
		PixelRowConverter converter = new PixelRowConverter(data, bounds.copy(), colors, sink);
		// The run covers the filter's bounds, and PixelRowConverter clips that to the block's
		// bounds.
		PixelRegionRunner.runFull(this.bounds.copy(), converter);
	}
}
