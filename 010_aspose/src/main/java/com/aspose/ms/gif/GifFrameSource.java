/*
 * Lazy pixel source for a frame loaded from a GIF file. It records where the frame's LZW data
 * starts, the code size, the dimensions and the palette, and decodes from scratch on every
 * request. writeFrame sends raw palette indexes to an ExportContext through GifFrameWriter.
 * readRegion wraps a pixel sink in TransparencyRowFilter so that those indexes become colors.
 * Creating raster options and drawing regions are not supported.
 */
package com.aspose.ms.gif;

import com.aspose.ms.pbdb106a0.lzw.LzwDecoder;
import com.aspose.ms.palette.ExportContext;
import com.aspose.ms.palette.ImageCodecHandler;
import com.aspose.ms.palette.Palette;
import com.aspose.ms.palette.PixelRegionRunner;
import com.aspose.ms.palette.PixelSink;
import com.aspose.ms.palette.RasterOptions;
import com.aspose.ms.palette.Rectangle2;
import com.aspose.ms.palette.SubStream;
import com.aspose.slides.runtime.convert.ArgumentNullException;
import com.aspose.slides.runtime.convert.NotSupportedException;

class GifFrameSource implements ImageCodecHandler
{
	private final int width;
	private final int height;
	final Palette palette;
	private final long offset;
	private final boolean interlaced;
	private final int codeSize;
	private final SubStream stream;
	/**
	 * This is set by the GifFrame constructor and stays null until then. TransparencyRowFilter
	 * reads it to find the graphic control.
	 */
	GifFrame frame;

	public GifFrameSource(SubStream loadPixelsDataStream, long imageOffset, boolean interlaced, Palette pixelsPalette, int width, int height, int codeSize)
	{
		if (loadPixelsDataStream == null)
			throw new ArgumentNullException("loadPixelsDataStream");

		if (pixelsPalette == null)
			throw new ArgumentNullException("pixelsPalette");

		this.offset = imageOffset;
		this.stream = loadPixelsDataStream;
		this.palette = pixelsPalette;
		this.width = width;
		this.height = height;
		this.codeSize = codeSize;
		this.interlaced = interlaced;
	}

	@Override
	public boolean isEmpty()
	{
		return false;
	}

	@Override
	public RasterOptions createOptions()
	{
		throw new NotSupportedException();
	}

	public Palette getPixelsPalette()
	{
		return palette;
	}

	@Override
	public void drawRegion(Rectangle2 region, RasterOptions options, ExportContext context)
	{
		throw new NotSupportedException();
	}

	public void setFrame(GifFrame frame)
	{
		this.frame = frame;
	}

	@Override
	public void readRegion(Rectangle2 region, PixelSink sink)
	{
		TransparencyRowFilter filter = new TransparencyRowFilter(region.copy(), this, sink);
		writeFrame(region.copy(), filter);
	}

	public void writeFrame(Rectangle2 region, ExportContext context)
	{
		// Seeking back on every call and building a new decoder lets repeated reads start over; no
		// decoder state is kept between calls.
		stream.seek(offset, 0);
		LzwDecoder decoder = new LzwDecoder(stream, codeSize);
		decoder.initialize();
		GifFrameWriter converter = new GifFrameWriter(palette, frame, decoder, context);
		// Interlaced data goes through runRegion with the stored size masked to 16 bits.
		if (interlaced)
			PixelRegionRunner.runRegion(region.copy(), width & 65535, height & 65535, converter);
		else
			PixelRegionRunner.runFull(region.copy(), converter);
	}
}
