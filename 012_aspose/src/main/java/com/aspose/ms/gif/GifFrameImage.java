/*
 * Represents one GIF frame whose coded pixel data stays in the stream at a recorded offset and is
 * decoded on demand. decodeTo wraps the caller's IndexConsumer in a GifTransparencyFilter and
 * calls decodeFrame. decodeFrame seeks to the data and builds a reader for the minimum code size.
 * It then drives a GifFrameDecoder over the rectangle in interlaced or sequential order. Random
 * access and component decoding are not offered, and those members throw UnsupportedOperation.
 */
package com.aspose.ms.gif;

import com.aspose.ms.common.drawing.drawing.DeflateReader;
import com.aspose.ms.drawing.core.BlockSink;
import com.aspose.ms.common.drawing.ImageFrame;
import com.aspose.ms.drawing.core.ImageRenderer;
import com.aspose.ms.drawing.core.ImageSource;
import com.aspose.ms.common.drawing.IndexConsumer;
import com.aspose.ms.drawing.core.OffsetStream;
import com.aspose.ms.drawing.core.Rectangle2;
import com.aspose.ms.common.drawing.ScanComponents;
import com.aspose.slides.util.common.UnsupportedOperation;

class GifFrameImage implements ImageFrame
{
	private final OffsetStream stream;
	final ImageSource palette;
	private final int width;
	private final int height;
	/**
	 * Holds the minimum code size read from the stream; the constructor receives it as
	 * colorTableSize.
	 */
	private final int codeSize;
	private final boolean interlaced;
	private final long dataOffset;
	/**
	 * Set through setDescriptor. decodeFrame hands it to GifFrameDecoder, whose constructor reads
	 * it at once, so it must be set before decoding.
	 */
	GifImageDescriptor descriptor;

	public GifFrameImage(OffsetStream stream, long offset, boolean interlace, ImageSource palette, int width, int
		height, int colorTableSize)
	{
		if (stream == null)
		{
			throw new com.aspose.slides.util.common.ArgumentNullException2("loadPixelsDataStream");
		}
		if (palette == null)
		{
			throw new com.aspose.slides.util.common.ArgumentNullException2("pixelsPalette");
		}
		this.dataOffset = offset;
		this.stream = stream;
		this.palette = palette;
		this.width = width;
		this.height = height;
		this.codeSize = colorTableSize;
		this.interlaced = interlace;
	}

	@Override
	public boolean supportsRandomAccess()
	{
		return false;
	}

	@Override
	public ScanComponents getPixelRegion()
	{
		throw new UnsupportedOperation();
	}

	public ImageSource getPalette()
	{
		return palette;
	}

	@Override
	public void decodeRegion(Rectangle2 rect, ScanComponents components, BlockSink sink)
	{
		throw new UnsupportedOperation();
	}

	public void setDescriptor(GifImageDescriptor value)
	{
		descriptor = value;
	}

	@Override
	public void decodeTo(Rectangle2 rect, IndexConsumer consumer)
	{
		GifTransparencyFilter filter = new GifTransparencyFilter(rect.unwrap(), this, consumer);
		decodeFrame(rect.unwrap(), filter);
	}

	public void decodeFrame(Rectangle2 rect, BlockSink sink)
	{
		// Seeking to the absolute offset means each call starts at the frame's data, wherever
		// earlier reads left the shared stream.
		stream.seek(dataOffset, 0);
		DeflateReader reader = new DeflateReader(stream, codeSize);
		reader.inflate();
		GifFrameDecoder consumer = new GifFrameDecoder(palette, descriptor, reader, sink);
		if (interlaced)
		{
			// Width and height are masked to 16 bits, the range of GIF dimension fields, before
			// being passed to the interlaced renderer.
			ImageRenderer.renderInterlaced(rect.unwrap(), width & 0xFFFF, height & 0xFFFF, consumer);
		}
		else
		{
			ImageRenderer.renderSequential(rect.unwrap(), consumer);
		}
	}
}
