/*
 * Reads a TIFF image in which each strip is a separate JPEG stream, optionally sharing Huffman and
 * quantization tables stored apart from the strips. readImage splits the requested rectangle into
 * tiles. For each tile, JpegStripTask walks every strip in order, parses its JPEG header to learn
 * its size, and stacks the strips vertically. Only the part of a strip that overlaps the tile is
 * decoded, in strip-local coordinates. OffsetSink then shifts the decoded pixels back into image
 * coordinates before passing them on. setJpegTables must be called before readImage for the shared
 * tables to be used.
 */
package com.belvovio.parser.internal.imaging.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.codecs.readers;

import com.belvovio.parser.internal.imaging.lib.ms.System.IO.ByteArrayStream;
import com.belvovio.parser.internal.imaging.lib.ms.core.System.Drawing.imagecodecs.core.CodecUtils;
import com.belvovio.parser.internal.imaging.lib.ms.core.System.Drawing.imagecodecs.core.OffsetStream;
import com.belvovio.parser.internal.imaging.lib.ms.core.System.Drawing.imagecodecs.core.Point2;
import com.belvovio.parser.internal.imaging.lib.ms.core.System.Drawing.imagecodecs.core.Rectangle2;
import com.belvovio.parser.internal.imaging.lib.ms.core.System.Drawing.imagecodecs.core.TileSplitter;
import com.belvovio.parser.internal.imaging.lib.ms.core.System.Drawing.imagecodecs.core.fileformats.jpeg.HuffmanTable;
import com.belvovio.parser.internal.imaging.lib.ms.core.System.Drawing.imagecodecs.core.fileformats.jpeg.JpegStreamWriter;
import com.belvovio.parser.internal.imaging.lib.ms.core.System.Drawing.imagecodecs.core.fileformats.jpeg.QuantizationTable;
import com.belvovio.parser.internal.imaging.lib.ms.core.System.Drawing.imagecodecs.core.fileformats.jpeg.encodingcontrollers.EncodingController;
import com.belvovio.parser.internal.imaging.lib.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.StripCodec;
import com.belvovio.parser.internal.imaging.lib.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.filemanagement.TiffDataStream;
import com.belvovio.parser.internal.imaging.lib.ms.core.System.Drawing.imagecodecs.core.imageloadoptions.ImageLoadOptions;
import com.belvovio.parser.internal.imaging.lib.ms.core.System.Drawing.imagecodecs.core.imageoptions.TiffOptions;
import com.belvovio.parser.internal.imaging.lib.ms.core.System.Drawing.imagecodecs.core.interfaces.ImageEncoder;
import com.belvovio.parser.internal.imaging.lib.ms.core.System.Drawing.imagecodecs.core.interfaces.PixelOperation;
import com.belvovio.parser.internal.imaging.lib.ms.core.System.Drawing.imagecodecs.core.loaders.JpegData;
import com.belvovio.parser.internal.imaging.lib.ms.core.System.Drawing.imagecodecs.core.loaders.JpegLoader;
import com.belvovio.parser.internal.imaging.lib.ms.lang.Operators;

public class JpegTiffReader extends StripCodec
{
	/**
	 * Raw shared table data; when it is null, each strip must carry its own tables.
	 */
	private byte[] jpegTables;
	
	public JpegTiffReader(final TiffOptions options, final int width,
			final int height)
	{
		super(options, width, height);
	}
	
	public void setJpegTables(final byte[] jpegTables)
	{
		this.jpegTables = jpegTables;
	}
	
	@Override
	public void readImage(final TiffDataStream data, final Rectangle2 rect,
			final PixelOperation operation)
	{
		final JpegStripTask imageEncoder = new JpegStripTask(this, data,
				operation, jpegTables);
		TileSplitter.partition(rect.copy(), imageEncoder);
	}
	
	/**
	 * Captures strip offsets and photometric mode from the codec's options when it is created.
	 */
	private static class JpegStripTask implements ImageEncoder
	{
		private final PixelOperation sink;
		private final TiffDataStream stream;
		private final long[] stripOffsets;
		private final byte[] jpegTables;
		private final int colorMode;
		
		public JpegStripTask(final JpegTiffReader codec,
				final TiffDataStream stream, final PixelOperation sink,
				final byte[] jpegTables)
		{
			this.stream = stream;
			this.sink = sink;
			this.jpegTables = jpegTables;
			
			stripOffsets = codec.getOptions().getStripOffsets();
			colorMode = codec.getOptions().getPhotometric();
		}
		
		@Override
		public void encodeTile(final Rectangle2 tileRectangle)
		{
			final long pos = stream.getPosition();
			
			// Running top row of the current strip in the image, found by summing the heights of
			// earlier strips.
			int chunkIndex = 0;
			// Every strip is parsed for every tile, even when it misses the tile, because its
			// height is needed to place the strips after it.
			for (int i = 0, length = stripOffsets.length; i < length; i++)
			{
				stream.setPosition(Operators.castByTypeCode(Long.valueOf(stripOffsets[i]), 10));
				
				final ImageLoadOptions options = new ImageLoadOptions();
				options.setColorMode(CodecUtils.toColorMode(colorMode));
				
				// The shared tables are parsed again for each strip, with separate readers for
				// Huffman and quantization tables.
				if (jpegTables != null)
				{
					final HuffmanTable[] huffmanTables = EncodingController.readHuffmanTables(new JpegStreamWriter(
							new ByteArrayStream(jpegTables)));
					final QuantizationTable[] quantizationTables = EncodingController.readQuantizationTables(new JpegStreamWriter(
							new ByteArrayStream(jpegTables)));
					
					options.setHuffmanTables(huffmanTables);
					options.setQuantizationTables(quantizationTables);
				}
				
				OffsetStream tempStream = new OffsetStream(
						stream.getBaseStream());
				try
				{
					final JpegData jpegData = JpegLoader.parseJpeg(tempStream,
							options);
					
					final Rectangle2 stripRectangle = new Rectangle2(0,
							chunkIndex, jpegData.getWidth(),
							jpegData.getHeight());
					final OffsetSink offsetSink = new OffsetSink(new Point2(0,
							chunkIndex), sink);
					
					// Example: strips of height 16 and a tile covering rows 20 to 39. Strip 1
					// starts at chunkIndex 16 and overlaps rows 20 to 31, so it is decoded at
					// local rows 4 to 15. OffsetSink adds 16 to return them to image rows 20 to
					// 31.
					if (stripRectangle.intersectsWith(tileRectangle.copy()))
					{
						final Rectangle2 intersectedRectangle = Rectangle2.intersect(
								stripRectangle.copy(), tileRectangle.copy()).copy();
						final Rectangle2 offsetRectangle = new Rectangle2(
								intersectedRectangle.getX(), intersectedRectangle.toPoint().getY()
										- chunkIndex,
								intersectedRectangle.getWidth(),
								intersectedRectangle.getHeight());
						
						jpegData.getFrame().decodeRegion(
								offsetRectangle.copy(), offsetSink);
					}
					
					// This advances even when the strip did not overlap the tile, so the next
					// strip's top row stays correct.
					chunkIndex += jpegData.getHeight();
				}
				finally
				{
					// Disposes the wrapper even if parsing or decoding throws.
					if (tempStream != null)
					{
						tempStream.dispose();
					}
				}
			}
			
			// Restores the stream position the caller had before this tile.
			stream.setPosition(pos);
		}
		
		/**
		 * Translates pixel blocks from strip-local to image coordinates by adding a fixed offset.
		 */
		private static class OffsetSink implements PixelOperation
		{
			
			private final Point2 offset;
			private final PixelOperation sink;
			
			public OffsetSink(final Point2 offset, final PixelOperation sink)
			{
				// Keeps its own copy of the offset so that changes to the caller's point do not
				// move it.
				this.offset = new Point2();
				offset.copyTo(this.offset);
				this.sink = sink;
			}
			
			@Override
			public void apply(final Rectangle2 srcRect, final int[] pixels,
					final Point2 topLeftCorner, final Point2 bottomRightCorner)
			{
				// Shifts the rectangle and both corners it receives in place, then forwards copies
				// of them.
				srcRect.offsetByPoint(offset.copy());
				topLeftCorner.offsetBy(offset.copy());
				bottomRightCorner.offsetBy(offset.copy());
				
				sink.apply(srcRect.copy(),
						pixels,
						topLeftCorner.copy(),
						bottomRightCorner.copy());
			}
		}
	}
}
