/*
 * Decodes LZW-compressed TIFF strips into int pixel values for a raster region. decode wraps the
 * region in a StripDecoder, and RasterUtils.apply feeds it sub-regions one at a time. For each
 * sub-region, StripDecoder fills a buffer row by row and restarts the LZW decompressor at strip
 * boundaries. Rows it cannot decode get the fill color, and the finished buffer goes to the
 * PixelProcessor. Its current row, bit source, decompressor and remaining byte count carry over
 * between sub-regions, so decoding continues inside a strip across calls.
 */
package com.aspose.email.internal.tiff;

import com.aspose.email.internal.raster.ArrayCopier;
import com.aspose.email.internal.raster.ByteBuffers;
import com.aspose.email.internal.raster.LzwDecompressor;
import com.aspose.email.internal.raster.Point;
import com.aspose.email.internal.raster.PixelProcessor;
import com.aspose.email.internal.raster.RasterRegion;
import com.aspose.email.internal.raster.RasterUtils;
import com.aspose.email.internal.raster.ColorSettings;
import com.aspose.email.internal.raster.RegionConsumer;
import com.aspose.email.internal.raster.DecodeResult;
import com.aspose.email.internal.util.MathUtil;
import com.aspose.email.internal.util.StringArrayUtil;
import com.aspose.email.internal.util.StringFormatter;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.OutOfMemoryException;

class TiffLzwTileDecoder extends BaseImageCodec
{
	/**
	 * Static and shared by every instance; a value of 0 or less turns off the pixel-count check in
	 * consume.
	 */
	private static int maxDecodedBytes;
	private final ColorSettings fillSource;
	private int tileWidth;
	private int tileHeight;
	private int planeIndex;
	private int bytesPerRow;
	private int bitsPerSample;

	public TiffLzwTileDecoder(TiffTagCollection tags, int width, int height, ColorSettings fillSource)
	{
		super(tags, width, height);
		this.fillSource = fillSource;
	}

	public void setTileWidth(int tileWidth)
	{
		this.tileWidth = tileWidth;
	}

	public void setTileHeight(int tileHeight)
	{
		this.tileHeight = tileHeight;
	}

	public void setPlaneIndex(int planeIndex)
	{
		this.planeIndex = planeIndex;
	}

	public void setBytesPerRow(int bytesPerRow)
	{
		this.bytesPerRow = bytesPerRow;
	}

	public void setBitsPerSample(int bitsPerSample)
	{
		this.bitsPerSample = bitsPerSample;
	}

	@Override
	public void decode(TiffDataReader reader, RasterRegion region, PixelProcessor consumer)
	{
		// Each decode call gets a fresh StripDecoder, so strip state lasts only for that call.
		StripDecoder stripDecoder = new StripDecoder(this, reader, consumer, region.getPixels());
		RasterUtils.apply(region.getPixels(), stripDecoder);
	}

	private static class StripDecoder implements RegionConsumer
	{
		private final TiffLzwTileDecoder owner;
		private final PixelProcessor sink;
		private final StreamBitReader stripSource;
		private final int stripRowCount;
		private final RasterRegion readRequest = new RasterRegion();
		private final int rowBytes;
		private final int[][] stripOffsets;
		private final ColorSettings fallbackFill;
		private int currentRow;
		private BitSource decoderState;
		private LzwDecompressor decompressor;
		private int remaining;
		private boolean needsReset;

		public StripDecoder(TiffLzwTileDecoder owner, TiffDataReader reader, PixelProcessor sink,
							RasterRegion region)
		{
			region.copyTo(this.readRequest);
			this.sink = sink;
			this.owner = owner;
			long[] offsets = owner.getTags().getStripOffsets();
			this.stripRowCount = owner.getRowsPerStrip();
			int bitsPerPixel = this.owner.getTags().getBitsPerPixel();
			// Rounds bits up to whole bytes, e.g. width 10 at 1 bit per pixel gives (10+7)/8 = 2.
			this.rowBytes = (this.owner.getWidth() * bitsPerPixel + 7) / 8;

			this.stripSource = new StreamBitReader(reader.getStream(), owner.getTags(), owner.getHeight(),
				offsets.length, stripRowCount);

			this.stripOffsets = TiffColorConverterFactory.create(this.owner.getTags());
			this.fallbackFill = this.owner.fillSource;
		}

		@Override
		public void consume(RasterRegion region)
		{
			int pixelCount = region.getWidth() * region.getHeight();
			if (TiffLzwTileDecoder.maxDecodedBytes > 0 && pixelCount > TiffLzwTileDecoder.maxDecodedBytes)
			{
				throw new OutOfMemoryException();
			}

			int[] buffer = ArrayCopier.allocate(pixelCount);
			int completed = 0;
			// Holds one full strip of packed rows, e.g. rowBytes 2 times 8 rows per strip gives 16
			// bytes.
			byte[] packedData = ByteBuffers.allocate(this.rowBytes * this.stripRowCount);

			try
			{
				while (completed < pixelCount)
				{
					int stripSize = 0;
					// Absolute row of the next pixel, e.g. completed 25, width 10 and row offset 4
					// give row 6.
					int stripRow = completed / region.getWidth() + region.getRowOffset();
					// Rows before currentRow lie behind a strip skipped as corrupt.
					if (stripRow < this.currentRow)
					{
						if (this.decoderState != null)
						{
							int[] completedRef = new int[] {completed};

							// Pixels the bit source still holds are drained before any fill is
							// written.
							this.decoderState.fill(buffer, completedRef);
							completed = completedRef[0];

							if (completed == pixelCount)
							{
								continue;
							}
						}

						int fillValue = this.fallbackFill.getFillColor();
						int rows = this.stripSource.nextSymbol(stripRow) - region.getRowOffset();

						// The fill is capped by the pixels left, e.g. width 10, completed 0 and
						// rows 3 fill 30 pixels.
						int skipped = MathUtil.min(rows * region.getWidth() - completed, pixelCount - completed);
						for (int i = 0; i < skipped; i++)
						{
							buffer[completed++] = fillValue;
						}

						// Forces the next decoded strip to start with a new decompressor and bit
						// source.
						this.needsReset = true;
						continue;
					}

					boolean reachedEnd = false;
					if (this.decoderState != null)
					{
						stripSize = this.decoderState.count();
						reachedEnd = this.decoderState.isDone();
					}

					// On the first pass decoderState is null, so stripSize and remaining are both
					// 0 and reachedEnd is false, which triggers setup.
					if (this.needsReset || (stripSize == this.remaining && !reachedEnd))
					{
						int rowStart = this.stripSource.selectIndex(stripRow);

						this.decompressor = new LzwDecompressor(this.stripSource, this.owner.tileHeight);
						this.decompressor.reset();
						this.decoderState = this.owner.createBitSource(this.owner.getTags(), this.stripOffsets,
							this.readRequest.getPixels());
						// Bytes left in this strip, shorter for the last strip, e.g. height 100,
						// rowStart 96 and 8 rows per strip give 4 rows times rowBytes.
						this.remaining = MathUtil.min(this.owner.getHeight() - rowStart, this.stripRowCount) *
							this.rowBytes;
						this.decoderState.skip(rowStart);
						this.needsReset = false;
					}

					int[] completedRef = new int[] {completed};
					this.decoderState.fill(buffer, completedRef);
					completed = completedRef[0];
					if (completed < pixelCount)
					{
						// Asks for no more than packedData holds and no more than the strip has
						// left, e.g. count 10, buffer 16, remaining 20 gives min(26, 20) - 10 =
						// 10.
						int targetDecodeLength = MathUtil.min(this.decoderState.count() + Array.boxing(packedData)
							.getLength(), this.remaining) - this.decoderState.count();
						int bytesDecoded;

						DecodeResult decoderResult = this.decompressor.decode(packedData, targetDecodeLength)
							.getResult();

						bytesDecoded = decoderResult.byteCount;
						completedRef[0] = completed;
						this.decoderState.decodeInto(packedData, bytesDecoded, buffer, completedRef);
						completed = completedRef[0];

						if (decoderResult.ok)
						{
							continue;
						}

						// Corrupt strip: skip to the next strip when a fill color is configured.
						if (this.fallbackFill != null && this.fallbackFill.getDefaultColor() != 0)
						{
							// Moving currentRow to the next strip sends the skipped rows down the
							// fill-color branch above.
							this.currentRow = this.stripSource.nextSymbol(stripRow);
							this.needsReset = true;

							continue;
						}

						throw new IllegalStateException(StringArrayUtil.concat(new String[] {
							"LzwCompressorException:The strip ", StringFormatter.format(this.stripSource.getIndex()),
							" has corrupt data and cannot be decoded. Error: ", decoderResult.error}));
					}
				}

				// The sub-region is passed on only after every one of its pixels is set, with its
				// scan length and origin.
				this.sink.processRegion(region.getPixels(), buffer, region.getDescriptor().getScanLength(),
					new Point(region.getX(), region.getY()));
			}
			catch (OutOfMemoryError ex)
			{
				// Rethrown with a prefixed message; the original error is not attached as the
				// cause.
				throw new OutOfMemoryError("Fatal error:" + ex.getMessage());
			}
		}
	}
}
