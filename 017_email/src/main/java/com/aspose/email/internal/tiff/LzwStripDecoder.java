/*
 * Decodes compressed strip data for a region into one int sample per pixel and passes the filled
 * array to a PixelProcessor. decodeStrip builds a StripDecodeTask, and RegionIterator calls its
 * consume once per sub-region. The task keeps its bit source, strip end, pending-reset flag and
 * next strip row between calls, so one strip can be decoded across several sub-regions. Rows
 * before the recorded next strip row get a fill colour instead of decoded data. Any other row is
 * decoded from bytes that LzwInput reads through a StreamBitReader.
 */
package com.aspose.email.internal.tiff;

import com.aspose.email.internal.raster.ByteBuffers;
import com.aspose.email.internal.raster.ColorSettings;
import com.aspose.email.internal.raster.LzwInput;
import com.aspose.email.internal.raster.Point;
import com.aspose.email.internal.raster.PixelProcessor;
import com.aspose.email.internal.raster.Region;
import com.aspose.email.internal.raster.RegionConsumer;
import com.aspose.email.internal.raster.RegionIterator;
import com.aspose.email.internal.util.MathUtil;
import com.aspose.email.internal.util.StringArrayUtil;
import com.aspose.email.internal.util.StringFormatter;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.OutOfMemoryException;

class LzwStripDecoder extends BaseImageCodec
{
	/**
	 * Pixel limit for one consumed region, shared by every decoder: when it is positive, a larger
	 * region throws OutOfMemoryException before any buffer is allocated, and zero turns the check
	 * off.
	 */
	private static int _maxStripPixels;
	private final ColorSettings _predictor;

	public LzwStripDecoder(TiffTagCollection options, int width, int height, ColorSettings predictor)
	{
		super(options, width, height);
		_predictor = predictor;
	}

	private int _sampleFormat;

	public void setSampleFormat(int value)
	{
		_sampleFormat = value;
	}

	private int _bitsPerSample;

	public void setBitsPerSample(int value)
	{
		_bitsPerSample = value;
	}

	private int _samplesPerPixel;

	public void setSamplesPerPixel(int value)
	{
		_samplesPerPixel = value;
	}

	private int _bytesPerRow;

	public void setBytesPerRow(int value)
	{
		_bytesPerRow = value;
	}

	@Override
	public void decodeStrip(TiffDataReader stream, Region region, PixelProcessor sink)
	{
		// The same region drives the task's copied buffer and the iteration, so each consumed
		// sub-region lies inside the area the bit source is built for.
		StripDecodeTask task = new StripDecodeTask(this, stream, sink, region.getRegion());
		RegionIterator.iterate(region.getRegion(), task);
	}

	/**
	 * Consumer that holds the decoding state between sub-regions. Its fields after the constructor
	 * change on every consume call, so it has to be fed sub-regions in row order.
	 */
	private static class StripDecodeTask implements RegionConsumer
	{
		private final LzwStripDecoder _decoder;
		private final PixelProcessor _sink;
		private final StreamBitReader _stripReader;
		private final int _rowsPerStrip;
		private final Region _buffer = new Region();
		private final int _bytesPerRow;
		private final int[][] _rowOffsets;
		private final ColorSettings _predictor;

		public StripDecodeTask(LzwStripDecoder decoder, TiffDataReader stream, PixelProcessor sink, Region region)
		{
			region.copyTo(_buffer);
			_sink = sink;
			_decoder = decoder;
			long[] stripOffsets = decoder.getOptions().getStripOffsets();
			_rowsPerStrip = decoder.getRowsPerStrip();
			int bitsPerPixel = decoder.getOptions().getBitsPerPixel();
			// Rounds the row's bits up to whole bytes, e.g. width 10 at 1 bit per pixel gives (10
			// + 7) / 8 = 2 bytes.
			_bytesPerRow = (decoder.getWidth() * bitsPerPixel + 7) / 8;
			_stripReader =
				new StreamBitReader(stream.getStream(),
					decoder.getOptions(),
					decoder.getHeight(),
					Array.boxing(stripOffsets).getLength(),
					_rowsPerStrip);
			_rowOffsets = TiffStripLayout.rowOffsets(decoder.getOptions());
			_predictor = decoder._predictor;
			_stream = stream;
		}

		private int _nextStripRow;
		private BitSource _lzwDecoder;
		private LzwInput _lzwInput;
		private int _stripEnd;
		private boolean _needsReset;
		private TiffDataReader _stream;

		@Override
		public void consume(Region region)
		{
			int pixelCount = region.getWidth() * region.getHeight();
			if (_maxStripPixels > 0 && pixelCount > _maxStripPixels)
			{
				throw new OutOfMemoryException();
			}

			int[] samples = new int[ pixelCount ];
			int pos = 0;
			// Scratch buffer big enough for one full strip, so one read never has to cover more
			// than a strip.
			final byte[] bytes = ByteBuffers.allocate(_bytesPerRow * _rowsPerStrip);
			try
			{
				while (pos < pixelCount)
				{
					int count = 0;
					// Absolute image row of the next sample, e.g. width 100, start row 20 and pos
					// 250 give row 22.
					int row = pos / region.getWidth() + region.getStartRow();
					// Rows below _nextStripRow belong to a strip that failed to decode.
					// _nextStripRow changes only in the corrupt-data branch below, so it starts at
					// 0 and never matches before a failure.
					if (row < _nextStripRow)
					{
						// Samples the current bit source has already produced are used first, and
						// only the gap after them is filled.
						if (_lzwDecoder != null)
						{
							int[] posHolder = new int[] { pos };
							_lzwDecoder.fill(samples, posHolder);
							pos = posHolder[0];
							if (pos == pixelCount)
								continue;
						}

						int fillValue = _predictor.getFillColor();
						// Fills up to the row that nextSymbol returns, capped at the end of the
						// region. E.g. with result 30, start row 20, width 100 and pos 250, the
						// run is 1000 - 250 = 750 unless fewer pixels remain.
						int runLength =
							MathUtil.min(
								(_stripReader.nextSymbol(row) - region.getStartRow()) * region.getWidth()
									- pos, pixelCount - pos);
						for (int n = 0; n < runLength; n++)
							samples[pos++] = fillValue;

						// After a filled run the next decoded row must start from a fresh bit
						// source.
						_needsReset = true;
						continue;
					}

					boolean done = false;
					if (_lzwDecoder != null)
					{
						count = _lzwDecoder.count();
						done = _lzwDecoder.isDone();
					}

					// On the first call the decoder is null, so count and _stripEnd are both 0 and
					// a bit source is created. Later a new one is built when a reset is pending or
					// the bytes decoded reach the strip end before the decoder is done.
					if (_needsReset || count == _stripEnd && !done)
					{
						int stripStart = _stripReader.selectIndex(row);
						_lzwDecoder =
							_decoder.createBitSource(_decoder.getOptions(), _rowOffsets, _buffer.getRegion());
						// Byte length of the strip: rows left in the image, capped at rows per
						// strip, times bytes per row. E.g. height 100, strip start 96, 8 rows per
						// strip and 2 bytes per row give 4 × 2 = 8.
						_stripEnd =
							MathUtil.min(_decoder.getHeight() - stripStart, _rowsPerStrip) * _bytesPerRow;
						_lzwDecoder.skip(stripStart);
						_needsReset = false;
					}

					// One-element array so fill can move pos forward by reference.
					int[] posHolder = new int[] { pos };
					_lzwDecoder.fill(samples, posHolder);
					pos = posHolder[0];
					if (pos < pixelCount)
					{
						// Reads no further than the strip end, e.g. count 10, buffer 16 and strip
						// end 20 give min(26, 20) - 10 = 10 bytes.
						int n =
							MathUtil.min(_lzwDecoder.count() + bytes.length, _stripEnd) - _lzwDecoder.count();
						_lzwInput = new LzwInput(_stripReader);
						int read = _lzwInput.read(bytes, 0, n);
						posHolder[0] = pos;
						_lzwDecoder.decodeInto(bytes, read, samples, posHolder);
						pos = posHolder[0];
						// A negative read means the strip data ran out. With a nonzero default
						// colour the rest of the strip is filled and decoding restarts. Otherwise
						// the strip index is reported in an IllegalStateException.
						if (read < 0)
						{
							if (_predictor != null && _predictor.getDefaultColor() != 0)
							{
								_nextStripRow = _stripReader.nextSymbol(row);
								_needsReset = true;
							}
							else
							{
								throw new IllegalStateException(StringArrayUtil
									.join(new String[] { "LzwCompressorException:The strip ", StringFormatter
										.format(_stripReader.getIndex()), " has corrupt data and cannot be decoded." }));
							}
						}
					}
				}

				// Runs only once every pixel of the region has a sample; the region's top-left
				// corner places the samples.
				_sink.processRegion(region
					.getRegion(), samples, region.getSettings().getPixelFormat(), new Point(region
					.getLeft(), region.getTop()));
			}
			catch (OutOfMemoryError e)
			{
				// Turns an out-of-memory error during decoding into a runtime exception, keeping
				// the original as the cause.
				throw new IllegalStateException("Fatal error", e);
			}
		}
	}
}
