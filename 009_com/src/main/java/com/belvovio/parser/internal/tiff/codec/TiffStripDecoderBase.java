package com.belvovio.parser.internal.tiff.codec;

import com.belvovio.parser.internal.shared.imaging.engine.core.stripdecode.StripDecoder;
import com.belvovio.parser.internal.shared.imaging.engine.core.strips.StripOffsetReader;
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
import com.belvovio.parser.internal.drawing2.Buffers;
import com.belvovio.parser.internal.drawing2.Point2;
import com.belvovio.parser.internal.drawing2.RegionTiler;
import com.belvovio.parser.internal.drawing2.Settings;
import com.belvovio.parser.internal.exceptions.InvalidOperationException2;
import com.belvovio.parser.internal.exceptions.OutOfMemoryException2;

/**
 * Base strip decoder
 * 
 */
abstract class TiffStripDecoderBase extends TiffDecoderBase {
	// Decoding options
	private final BackgroundSettings options;
	// Predictor
	private int predictor;
	// Rows per strip
	private int rowsPerStrip;
	// Sample format
	private int sampleFormat;
	// bit depth
	private int bitDepth;

	private static int MAX_PIXELS_COUNT = 0;

	/**
	 * Construct strip decoder
	 * 
	 * @param directory
	 * @param width
	 * @param height
	 * @param options
	 */
	public TiffStripDecoderBase(ImageDirectory directory, int width, int height,
			BackgroundSettings options) {
		super(directory, width, height);

		this.options = options;
	}

	/**
	 * Set predictor
	 * 
	 * @param predictor
	 */
	public void setPredictor(int predictor) {
		this.predictor = predictor;
	}

	/**
	 * Set rows per strip
	 * 
	 * @param rowsPerStrip
	 */
	public void setRowsPerStrip(int rowsPerStrip) {
		this.rowsPerStrip = rowsPerStrip;
	}

	/**
	 * Set sample format
	 * 
	 * @param sampleFormat
	 */
	public void setSampleFormat(int sampleFormat) {
		this.sampleFormat = sampleFormat;
	}

	/**
	 * Set bit depth
	 * 
	 * @param bitDepth
	 */
	public void setBitDepth(int bitDepth) {
		this.bitDepth = bitDepth;
	}

	/**
	 * Setup strip decoder
	 * 
	 * @param stripsReader
	 *            Offset reader
	 */
	protected abstract void setupDecoder(StripOffsetReader stripsReader);

	/**
	 * Decode strip
	 * 
	 * @param strip
	 *            Input buffer with strip data
	 * @param length
	 *            Strip length
	 * @return Decoding result
	 */
	protected abstract Settings decodeStrip(byte strip[], int length);

	/**
	 * Decode strip or tiles
	 * 
	 * @param stream
	 *            Base stream
	 * @param region
	 *            Region to decode
	 * @param sink
	 *            Decoded data sink
	 */
	@Override
	public void decode(TiffStream stream, Bounds region, RowProcessor sink) {
		// decode strip data
		StripDecodeCallback callback = new StripDecodeCallback(this, stream,
				sink, region.copy());
		RegionTiler.processWholeRegion(region.copy(), callback);
	}

	private static class StripDecodeCallback implements StreamStarter {
		private final RowProcessor sink;
		private final Bounds region = new Bounds();
		private final TiffStripDecoderBase owner;
		private final BackgroundSettings options;
		private final int bytesPerRow;
		private final int tables[][];
		private final int bytesPerSample;
		private final StripOffsetReader stripReader;
		private int stripBytes;
		private int decodedRows;
		private boolean needsSeek;
		private StripDecoder pendingDecoder;

		// Construct callback
		public StripDecodeCallback(TiffStripDecoderBase owner,
				TiffStream stream, RowProcessor sink, Bounds region) {
			// set region
			region.copyTo(this.region);
			// set sink
			this.sink = sink;
			// set owner
			this.owner = owner;
			// get strip offsets
			long offsets[] = owner.getDirectory().getStripOffsets();
			// get rows per strip
			bytesPerSample = owner.getRowsPerStrip();
			int bitsPerPixel = owner.getDirectory().getBitsPerSample();
			// get bytes per row
			bytesPerRow = (owner.getWidth() * bitsPerPixel + 7) / 8;
			// create strip offsets reader
			stripReader = new StripOffsetReader(stream.getBaseStream(),
					owner.getDirectory(), owner.getHeight(), offsets.length,
					bytesPerSample);
			// set color tables
			this.tables = TiffColorTables.build(owner.getDirectory());
			// set options
			this.options = owner.options;
		}

		@Override
		public void start(Bounds tile) {
			int pixelCount = tile.getWidth() * tile.getHeight();
			if (MAX_PIXELS_COUNT > 0 && pixelCount > MAX_PIXELS_COUNT)
			{
			    throw new OutOfMemoryException2();
			}

			// pixels
			int pixels[] = IntArrays.allocate(pixelCount);
			int decodedPixels = 0;

			// create buffer
			byte buffer[] = Buffers
					.allocate(bytesPerRow * bytesPerSample);

			try {
				// decode all region pixels
				while (decodedPixels < pixelCount) {
					int decodedBytes = 0;
					boolean finished = false;
					int remainingPixels;
					int scanLine = decodedPixels / tile.getWidth()
							+ tile.getTop();
					// scan-line lies in a strip that is skipped as corrupt
					if (scanLine < decodedRows) {
						// skip decode
						if (pendingDecoder != null) {
							int[] pos1Ref = { decodedPixels };
							// decode
							pendingDecoder.decodeInto(pixels, pos1Ref);
							decodedPixels = pos1Ref[0];

							// if all decoded
							if (decodedPixels == pixelCount)
								continue;
						}

						// background color
						int backgroundColor = options.getBackgroundColor();
						remainingPixels = MathHelper
								.min((stripReader.getStripEndRow(scanLine)
										- tile.getTop())
										* tile.getWidth() - decodedPixels,
										pixelCount - decodedPixels);
						// fill the skipped pixels with the background color
						for (int i = 0; i < remainingPixels; i++)
							pixels[decodedPixels++] = backgroundColor;

						// handle as seek
						needsSeek = true;
					} else {
						// check pending decoder
						if (pendingDecoder != null) {
							decodedBytes = pendingDecoder.getPosition();
							finished = pendingDecoder.isEndOfStrip();
						}

						// check seek
						if (needsSeek
								|| (decodedBytes == stripBytes && !finished)) {
							// get start of the scan-line
							int startRow = stripReader.getStripStartRow(
									scanLine);
							// setup decoder
							owner.setupDecoder(stripReader);
							// create strip decoder
							pendingDecoder = owner.createStripDecoder(
									owner.getDirectory(), tables,
									this.region.copy());
							remainingPixels = MathHelper.min(
									owner.getHeight() - startRow, bytesPerSample);
							stripBytes = remainingPixels * bytesPerRow;
							pendingDecoder.seek(startRow);
							needsSeek = false;
						}

						// decode already buffered pixels
						int[] pos2Ref = { decodedPixels };
						pendingDecoder.decodeInto(pixels, pos2Ref);
						decodedPixels = pos2Ref[0];

						if (decodedPixels < pixelCount) {
							// fix buffer length
							remainingPixels = MathHelper.min(
									pendingDecoder.getPosition() + buffer.length, stripBytes)
									- pendingDecoder.getPosition();

							Settings result = owner.decodeStrip(buffer, remainingPixels).copy();
							// decode bytes
							pos2Ref[0] = decodedPixels;
							decodedBytes = result.number;
							pendingDecoder.decodeBytes(buffer, decodedBytes,
									pixels, pos2Ref);
							decodedPixels = pos2Ref[0];

							if (!result.flag) {
								if (options == null
										|| options.getValue() == 0) {
									throw new InvalidOperationException2(
											InternalStrings.concatAll(new String[] {
													"TiffImageException: The strip ",
													IntFormatter.format(stripReader.getCurrentStrip()),
													" has corrupt data and cannot be decoded. Error: ",
													result.label }));
								} else {
									decodedRows = stripReader
											.getStripEndRow(scanLine);
									// handle as seek
									needsSeek = true;
								}
							}
						}
					}
				}
			
				// sent decoded data to sink
				sink.processRow(tile.copy(), pixels, tile.getLocation().copy(),
									new Point2(tile.getEndX(), tile.getEndY()));
							
			
			} catch (OutOfMemoryError error) {
				throw new OutOfMemoryException2("FrameworkException: Fatal error", error);

			}
		}
	}
}
