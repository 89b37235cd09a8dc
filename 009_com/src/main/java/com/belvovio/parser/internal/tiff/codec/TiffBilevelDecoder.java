/*
 * Decodes TIFF strips whose rows sit at fixed byte offsets into int pixels, one tile of a region
 * at a time. decode hands a BilevelStripCallback to RegionTiler, which calls start for each tile.
 * start works out where the tile's bytes lie inside each strip, reads them through ChunkReader and
 * feeds them to the shared StripDecoder, which writes the pixels. The callback keeps state between
 * tiles: lastRow lets a tile on the same row first take pixels the decoder still holds, and
 * stripEndRow marks rows of a failed strip, which are filled with a color instead of read.
 */
package com.belvovio.parser.internal.tiff.codec;

import com.belvovio.parser.internal.shared.imaging.engine.core.stripdecode.StripDecoder;
import com.belvovio.parser.internal.shared.imaging.engine.core.stripdecode.StripIndex;
import com.belvovio.parser.internal.shared.imaging.engine.core.tiffio.TiffStream;
import com.belvovio.parser.internal.components.graphics.engine.imaging.options.ImageDirectory;
import com.belvovio.parser.internal.codec.jpeg.api.RowProcessor;
import com.belvovio.parser.internal.codec.jpeg.api.StreamStarter;
import com.belvovio.parser.internal.shared.imaging.engine.core.arrays.IntArrays;
import com.belvovio.parser.internal.shared.imaging.engine.core.tiff.TiffColorTables;
import com.belvovio.parser.internal.shared.imaging.engine.core.tiff.TiffDecoderBase;
import com.belvovio.parser.internal.conversion.IntFormatter;
import com.belvovio.parser.internal.conversion.InternalStrings;
import com.belvovio.parser.internal.conversion.MathHelper;
import com.belvovio.parser.internal.drawing2.BackgroundSettings;
import com.belvovio.parser.internal.c.a.e.i.av.Bounds;
import com.belvovio.parser.internal.drawing2.ChunkReader;
import com.belvovio.parser.internal.drawing2.Payload;
import com.belvovio.parser.internal.drawing2.Point2;
import com.belvovio.parser.internal.drawing2.RegionTiler;
import com.belvovio.parser.internal.exceptions.InvalidOperationException2;
import com.belvovio.parser.internal.exceptions.OutOfMemoryException2;

import java.awt.Color;

public class TiffBilevelDecoder extends TiffDecoderBase
{
    /**
     * Pixel limit per tile: start throws OutOfMemoryException2 only when the limit is positive and
     * exceeded, so a value of 0 leaves tiles unchecked.
     */
    private static int MAX_PIXELS_COUNT = 0;
	// decoding options
	private final BackgroundSettings options;
	
	public TiffBilevelDecoder(ImageDirectory directory, int width, int height, BackgroundSettings options)
	{
		super(directory, width, height);
		
		this.options  = options;
	}
	
	/**
	 * One callback instance serves every tile, so its lastRow and stripEndRow fields carry over
	 * between the tiles of one decode call.
	 */
	@Override
	public void decode(TiffStream stream, Bounds region, RowProcessor sink)
	{
		// callback
		BilevelStripCallback callback = new BilevelStripCallback(this, stream, sink, region.copy());
		// loop
		RegionTiler.processWholeRegion(region.copy(), callback);
	}
	
	static class BilevelStripCallback implements StreamStarter
	{
		public BilevelStripCallback(TiffBilevelDecoder owner, TiffStream stream, RowProcessor sink, Bounds region)
		{
			// regionLeft is the left edge of the whole decode region; start compares each tile's x
			// with it to decide when the strip decoder must be repositioned.
			this.regionLeft = region.getLeft();
			this.regionTop = region.getEndX();
			this.sink = sink;
			this.stream = stream;
			// Strip byte offsets from the directory, indexed by strip number and read as unsigned
			// 32-bit values in start.
			this.offsets = owner.getDirectory().getStripOffsets();

			// init strips
			this.stripTable = new StripIndex(owner.getHeight(), this.offsets.length, owner.getRowsPerStrip());

			// create strip decoder
			int[][] tables = TiffColorTables.build(owner.getDirectory());
			// The strip decoder turns raw row bytes into pixels using the color tables built from
			// the directory; start also drains pixels it still holds through decodeInto.
			this.pendingDecoder = owner.<StripDecoder>createStripDecoder(owner.getDirectory(), tables, region.copy());

			// bits per pixel
			this.bitsPerSample = owner.getDirectory().getBitsPerSample();

			// bytes per row
			this.bytesPerRow = (this.bitsPerSample * owner.getWidth() + 7) / 8;

            // set options
            this.options = owner.options;

            // index of the last byte of a full row
            lastByteIndex = (this.bitsPerSample * owner.getWidth() - 1) / 8;

            // The background color replaces white only when options exist and their value is
            // nonzero; the same test later decides whether a failed strip throws or is filled.
            if (this.options != null && this.options.getValue() != 0)
            {
                fillColor = this.options.getBackgroundColor();
            }
		}

		private final long offsets[];
		private final RowProcessor sink;
		/**
		 * Bytes in one full image row, rounded up: 1 bit per sample and width 10 gives (10 + 7) /
		 * 8 = 2.
		 */
		private final int bytesPerRow;
		private final StripDecoder pendingDecoder;
		private final BackgroundSettings options;
		private int fillColor = Color.WHITE.getRGB();//-> white
		private final int bitsPerSample;
		private final TiffStream stream;
		private final StripIndex stripTable;
		private final int regionLeft;
		private final int regionTop;
		/**
		 * Top row of the previous tile; it starts at 0, so the first tile at y 0 also drains the
		 * decoder.
		 */
		private int lastRow;
		/**
		 * First row after the last strip that failed to read; rows before it are filled rather
		 * than read. It starts at 0, so nothing is filled until a failure.
		 */
		private int stripEndRow;
		/**
		 * Index of the last byte holding a full row's bits: 1 bit and width 10 give (10 - 1) / 8 =
		 * 1. start compares it with a tile's end byte to spot full-width tiles.
		 */
		private final int lastByteIndex;

		@Override
		public void start(Bounds region)
		{
			// get region coordinates
			int regionWidth = region.getWidth();
			int x = region.getLeft();
			int regionHeight = region.getHeight();
			int endX = region.getEndX();
			int y = region.getTop();
			int endY = region.getEndY();
			// decoded pixels count
			int p1 = 0;

			// create pixels buffer
			int regionPixelCount = regionWidth * regionHeight;
			if (MAX_PIXELS_COUNT > 0 && regionPixelCount > MAX_PIXELS_COUNT)
			{
			    throw new OutOfMemoryException2();
			}
			int[] pixels = IntArrays.allocate(regionPixelCount);

			// When this tile starts on the same row as the previous one, the decoder's leftover
			// pixels are taken first and p1 moves past them.
			if (this.lastRow == y)
			{
				int[] pos1Ref = { p1 };
				this.pendingDecoder.decodeInto(pixels, pos1Ref);
				p1 = pos1Ref[0];
			}

			if (p1 < regionPixelCount)
			{
				// byte offset of pixel
				int leftByteOffset = this.bitsPerSample * (x + p1) / 8;

				// byte offset of the end
				int endByteOffset = (this.bitsPerSample * endX - 1) / 8;

				// copy rows
				int currentStrip = 0;

				// A tile at y 0 is taken to start in strip 0 without a lookup.
				if (y > 0)
				{
					// find strip
					currentStrip = this.stripTable.findStrip(y);
				}

				// y coordinate
				int currentY = y;

				// decode data
				while (p1 < regionPixelCount && currentY < endY)
				{
					// The loop moves to the next strip when the row equals that strip's first row,
					// so it advances at most one strip per row.
					if (currentY == this.stripTable.getStripStart(currentStrip + 1))
					{
						// next strip
						currentStrip += 1;
					}

					// Rows of a strip that failed earlier are filled up to stripEndRow, and
					// currentY is then recomputed from the fill position.
					if (currentY < this.stripEndRow)
					{
						// there is no data for the row or injured strip
						int[] pos1Ref = { p1 };
						fillWhite( pixels, y, regionWidth, pos1Ref );
						p1 = pos1Ref[0];

						// linearly increases
						currentY = p1 / regionWidth + y;
					}
					else
					{
						// Only tiles that start at the region's left edge reposition the decoder
						// to (x, currentY).
						if (x == this.regionLeft)
						{
							// explicit seek required because without that new data cannot be loaded
							this.pendingDecoder.seekRows(x, currentY);
						}

						// calculate offset of the current row
						long currentOffset = (offsets[currentStrip] & 0xffffffffL) +
								(currentY - this.stripTable.getStripStart(currentStrip)) * this.bytesPerRow +
								leftByteOffset;

						// number of rows to decode
						int rowsToDecode = 1;

						// When the tile spans a row from its first byte to its last, its rows are
						// contiguous in the strip. Up to the rest of the strip, capped at the tile
						// height, is then read at once; otherwise one row is read per pass.
						if (leftByteOffset == 0 && endByteOffset == this.lastByteIndex)
						{
							// get the number of rows to decode
							rowsToDecode = MathHelper.min(this.stripTable.getStripStart(currentStrip + 1) - currentY, regionHeight);
						}

						// endPixelIndex is where p1 stands once these rows are decoded: y 16,
						// currentY 18, two rows and width 8 give (18 + 2 - 16) * 8 = 32.
						long endPixelIndex = (currentY + rowsToDecode - y) * regionWidth;
						// Reads only the tile's bytes: rowsToDecode rows of endByteOffset -
						// leftByteOffset + 1 bytes each. The read starts at the strip offset, plus
						// the whole rows already into the strip, plus the left byte offset; row 3
						// of a strip with 2-byte rows and left offset 0 starts 6 bytes in.
						ChunkReader source = new ChunkReader(stream.getBaseStream(), currentOffset, rowsToDecode * (endByteOffset - leftByteOffset + 1));
						boolean hasData = true;

						while (hasData)
						{
							Payload targetPayload = source.readChunk().copy();

							// A nonzero count marks a failed read, with name as the detail text.
							if (targetPayload.count != 0)
							{
								// Without options, or with value 0, the failure aborts decoding;
								// otherwise the rest of the strip is marked as skipped and filled.
								if (this.options == null || this.options.getValue() == 0)
								{
									throw new InvalidOperationException2(InternalStrings.concatAll(new String[] { "TiffImageException: Failed to decode the image strip ", IntFormatter.format(currentStrip), ". Details: ", targetPayload.name }));
								}
								else
								{
									this.stripEndRow = this.stripTable.getStripStart(currentStrip + 1);
									int[] pos1Ref = { p1 };
									fillWhite(pixels, y, regionWidth, pos1Ref);
									p1 = pos1Ref[0];
								}

								hasData = false;
							}
							else
							{
								int[] pos1Ref = { p1 };
								this.pendingDecoder.decodeBytes(targetPayload.data, targetPayload.start, pixels, pos1Ref);
								p1 = pos1Ref[0];

								// Reading stops once the decoder has written every pixel of these
								// rows, which may take several chunks.
								if (p1 >= endPixelIndex)
								{
									hasData = false;
								}
							}
						}

						// linearly increases
						currentY += rowsToDecode;
					}
				}
			}

            // Recorded so that the next tile on the same row drains the decoder first.
            lastRow = y;
			// The whole tile goes to the sink at once, with its top-left and bottom-right corners.
			sink.processRow(region.copy(), pixels, region.getLocation().copy(), new Point2(region.getEndX(), region.getEndY()));
		}

		/**
		 * Fills from pos1Ref with fillColor up to the pixel index of row stripEndRow in the tile,
		 * never past the array end, and returns the new position in pos1Ref. Width 8, startY 16,
		 * stripEndRow 20 and p1 8 give min(len - 8, 32 - 8) = 24 pixels. If p1 is already past
		 * that index the count is negative and nothing is filled.
		 */
		private void fillWhite(int[] pixels, int startY, int regionWidth, int[] pos1Ref)
		{
			int p1 = pos1Ref[0];
			int pixelsToFill = regionWidth * (this.stripEndRow - startY);

			int fillCount = MathHelper.min(pixels.length - p1, pixelsToFill - p1);

			for (int i = 0; i < fillCount; i++)
			{
				pixels[p1++] = fillColor;
			}

			pos1Ref[0] = p1;
		}
	}
}
