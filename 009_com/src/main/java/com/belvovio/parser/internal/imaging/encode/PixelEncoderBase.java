package com.belvovio.parser.internal.imaging.encode;

import com.belvovio.parser.internal.drawing.stroke.RasterImage;
import com.belvovio.parser.internal.imaging.stream.BlockScanner;
import com.belvovio.parser.internal.imaging.stream.ByteStream;
import com.belvovio.parser.internal.imaging.stream.RasterCursor;

/**
 * Abstract base class for pixel-wise encoders that process pixel data in blocks.
 *
 */
public abstract class PixelEncoderBase extends ImageEncoder
{
	protected PixelEncoderBase(RasterImage image, com.belvovio.parser.internal.core.base.engine.imaging.codec.FrameInfo frame_info, com.belvovio.parser.internal.imaging.raster.FormatOptions options)
	{
		super(image, frame_info, options);
	}

	/**
	 * Performs the pixel encoding for a single frame using a block scanner.
	 */
	@Override
	protected void encodeFrame()
	{
		// The cursor and the stream walk the same region, so each block the visitor handles must
		// take matching amounts from both, or later rows drift.
		RasterCursor raster_iter = new RasterCursor(left, top, width, height, getImage());
		final ByteStream ms = createByteStream(readPixelData());
		// Every row ends with cursor.skipRow and stream.skipBytes, so the cursor jumps over
		// columns outside the region and the stream skips its row padding.
		new BlockScanner(left, top, width, height, raster_iter, ms).scan(createVisitor());
	}

	/**
	 * Creates a block visitor responsible for processing pixel blocks.
	 */
	protected abstract BlockScanner.BlockVisitor createVisitor();

	/**
	 * Maps a source pixel value to a target pixel value.
	 *
	 * Subclasses may override this method to apply custom mapping logic.
	 *
	 * @param pixel the source pixel value.
	 *
	 * @return the mapped pixel value.
	 */
	@Override
	protected int mapPixel(int pixel)
	{
		// Identity mapping: writePixels copies each sample unchanged.
		return pixel;
	}
}
