/*
 * Reads a TIFF image whose pixels are stored as a single embedded JPEG stream. readEntries takes
 * the stream's offset from the tag list. readImage splits the requested rectangle into tiles and
 * hands them to JpegInterchangeTask. For each tile, the task reloads the JPEG from that offset,
 * reads the tile's pixels and passes them to the pixel operation. readEntries must run first, or
 * the offset stays 0.
 */
package com.belvovio.parser.internal.imaging.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.codecs.readers;

import com.belvovio.parser.internal.imaging.lib.ms.core.System.Drawing.imagecodecs.core.OffsetStream;
import com.belvovio.parser.internal.imaging.lib.ms.core.System.Drawing.imagecodecs.core.Point2;
import com.belvovio.parser.internal.imaging.lib.ms.core.System.Drawing.imagecodecs.core.Rectangle2;
import com.belvovio.parser.internal.imaging.lib.ms.core.System.Drawing.imagecodecs.core.TileSplitter;
import com.belvovio.parser.internal.imaging.lib.ms.core.System.Drawing.imagecodecs.core.fileformats.jpeg.JpegParameters;
import com.belvovio.parser.internal.imaging.lib.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.StripCodec;
import com.belvovio.parser.internal.imaging.lib.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.TiffTag;
import com.belvovio.parser.internal.imaging.lib.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.filemanagement.TiffDataStream;
import com.belvovio.parser.internal.imaging.lib.ms.core.System.Drawing.imagecodecs.core.imageoptions.TiffOptions;
import com.belvovio.parser.internal.imaging.lib.ms.core.System.Drawing.imagecodecs.core.interfaces.ImageEncoder;
import com.belvovio.parser.internal.imaging.lib.ms.core.System.Drawing.imagecodecs.core.interfaces.PixelOperation;
import com.belvovio.parser.internal.imaging.lib.ms.core.System.Drawing.imagecodecs.core.loaders.JpegLoader;
import com.belvovio.parser.internal.imaging.lib.ms.lang.Operators;

public class JpegInterchangeTiffReader extends StripCodec
{
	
	private long jpegOffset;
	private TiffTag[] entries;
	
	public JpegInterchangeTiffReader(final TiffOptions options,
			final int width, final int height)
	{
		super(options, width, height);
	}
	
	public void readEntries(final TiffTag[] tags)
	{
		entries = tags;
		// Only tag id 513 is used, and its first long becomes the offset; if the tag appears more
		// than once, the last one wins.
		for (int i = 0, length = entries.length; i < length; i++)
		{
			switch (entries[i].getId())
			{
				case 513:
					jpegOffset = Operators.cast(entries[i].getValue(), long[].class)[0];
					break;
				default:
					break;
			}
		}
	}
	
	@Override
	public void readImage(final TiffDataStream data, final Rectangle2 rect,
			final PixelOperation operation)
	{
		final JpegInterchangeTask encoder = new JpegInterchangeTask(data,
				operation, jpegOffset);
		// A copy is passed so the splitter cannot change the caller's rectangle.
		TileSplitter.partition(rect.copy(), encoder);
	}
	
	/**
	 * Handles one tile at a time, and parses the whole JPEG again for every tile.
	 */
	static class JpegInterchangeTask implements ImageEncoder
	{
		private final PixelOperation sink;
		private final long offset;
		private final TiffDataStream stream;
		
		public JpegInterchangeTask(final TiffDataStream stream,
				final PixelOperation sink, final long offset)
		{
			this.stream = stream;
			this.sink = sink;
			this.offset = offset;
		}
		
		@Override
		public void encodeTile(final Rectangle2 tileRectangle)
		{
			final JpegLoader loader = new JpegLoader();
			
			final long pos = stream.getPosition();
			// Seeks to the JPEG data before the loader reads it, masking the offset to an unsigned
			// 32-bit value.
			stream.seek(offset & 0xFFFFFFFFL, 0);
			final JpegParameters jpegParameters = (JpegParameters) loader.load(new OffsetStream(
					stream.getBaseStream()), null);
			// Restores the caller's position so that later reads of the TIFF stream are
			// unaffected.
			stream.setPosition(pos);
			
			final int[] pixels = jpegParameters.readPixels(tileRectangle.copy());
			// The corners passed along are the tile's own top-left and bottom-right, in image
			// coordinates.
			sink.apply(
					tileRectangle.copy(),
					pixels,
					new Point2(tileRectangle.getX(), tileRectangle.getY()),
					new Point2(tileRectangle.getRight(), tileRectangle.getBottom()));
		}
	}
}
