/*
 * Shared encoding core that walks image rows through a TileCodec and builds a context from three
 * quantized differences of neighbouring samples. When every difference quantizes to zero it hands
 * a run to the subclass; otherwise it predicts the sample from its neighbours and lets the
 * subclass code it. setPresetParams must run before encoding, since it sets the thresholds and
 * creates the context statistics and run mappers. encodeRow codes one component, encodeRowsPlanar
 * takes components in turn by vertical factor, and encodeRowsBuffered codes interleaved rows. The
 * region overloads first store the area whose rows go back through decodeTile. runIndex is shared
 * state that subclasses move with incrementRun and decrementRun.
 */
package com.aspose.email.internal.jpeg2;

import com.aspose.email.internal.drawing.Rectangle2;
import com.aspose.email.internal.core.IntMath;
import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.internal.runtime.TypeCaster;
import com.aspose.email.system.Array;

public abstract class JpegLsCodec
{
	/**
	 * Indexed by runIndex; incrementRun keeps the index below the table's 32 entries.
	 */
	protected final int[] predictors = { 0, 0, 0, 0, 1, 1, 1, 1, 2, 2, 2, 2, 3, 3, 3, 3, 4, 4, 5, 5, 6, 6, 7, 7, 8, 9, 10, 11, 12, 13,
			14, 15 };
	protected final CodingParams params;
	private JpegFrameInfo frame;
	protected final TileCodec context;
	/**
	 * Filled in initialize, one ContextStatistics per slot.
	 */
	protected final ContextStatistics[] contexts = new ContextStatistics[365];
	/**
	 * Two mappers created in initialize with mode 0 and 1 and the reset value.
	 */
	protected final ErrorMapper[] runModes = new ErrorMapper[2];
	private int threshold1;
	private int threshold2;
	private int threshold3;
	/**
	 * Run index read and changed by subclasses; the row loops save it after each row and restore
	 * it before the next, per component in planar mode.
	 */
	private int runIndex;
	/**
	 * Offsets into the two-row sample buffer: rowStart is the previous row and columnStart the row
	 * being coded.
	 */
	private int rowStart;
	private int columnStart;
	private Rectangle2 region = new Rectangle2();
	private byte[] quantTable;

	public JpegLsCodec(JpegFrameInfo frame, CodingParams codingParams, TileCodec context)
	{
		this.context = context;
		this.frame = frame;
		threshold1 = 0;
		threshold2 = 0;
		threshold3 = 0;
		runIndex = 0;
		quantTable = null;
		this.params = codingParams;
	}

	protected final JpegFrameInfo getFrame()
	{
		return frame;
	}

	protected final int getRunIndex()
	{
		return runIndex;
	}

	protected final int getRowStart()
	{
		return rowStart;
	}

	protected final int getColumnStart()
	{
		return columnStart;
	}

	/**
	 * A reset value other than 0 or 64 selects custom frame info with that reset, a non-zero
	 * near-lossless value selects custom frame info, and the default frame info is used otherwise.
	 * maxValue is 2^bits - 1, e.g. 255 for 8 bits.
	 */
	public static JpegFrameInfo createCodingSpec(CodingParams codingParams)
	{
		JpegLsePresets presets = codingParams.getPresets();
		int maxValue = (1 << codingParams.getBitsPerSample()) - 1;

		if (presets != null && presets.getResetValue() != 0 && presets.getResetValue() != 64)
		{
			return new CustomFrameInfo(maxValue, codingParams.getNearLossless(), presets.getResetValue());
		}
		else if (codingParams.getNearLossless() != 0)
		{
			return new CustomFrameInfo(maxValue, codingParams.getNearLossless());
		}
		else
		{
			return new DefaultFrameInfo(codingParams.getBitsPerSample());
		}
	}

	/**
	 * Null presets are replaced by computed defaults, passing the frame's width and precision as
	 * the max value and near-lossless arguments.
	 */
	public final void setPresetParams(JpegLsePresets customPresets)
	{
		if (customPresets == null)
		{
			customPresets = createPresets(frame.getWidth(), frame.getPrecision());
		}

		initialize(customPresets.getThreshold1(), customPresets.getThreshold2(), customPresets.getThreshold3(),
				customPresets.getResetValue());
	}

	/**
	 * Each encode method attaches its sinks to the TileCodec before walking rows; the overloads
	 * without a region reuse the last stored region.
	 */
	public final void encodeLine(int component, TileSink cumulativeDst)
	{
		context.attachTiles(new TileSink[] { cumulativeDst });
		encodeRow(component);
	}

	public final void encodeScan(TileSink[] output)
	{
		context.attachTiles(output);
		encodeRowsPlanar();
	}

	public final void encodeScanRuns(TileSink[] output)
	{
		context.attachTiles(output);
		encodeRowsBuffered();
	}

	public final void encodeLine(int component, TileSink cumulativeDst, Rectangle2 region)
	{
		region.copyTo(this.region);
		context.attachTiles(new TileSink[] { cumulativeDst });
		encodeRow(component);
	}

	public final void encodeScan(TileSink[] output, Rectangle2 region)
	{
		region.copyTo(this.region);
		context.attachTiles(output);
		encodeRowsPlanar();
	}

	public final void encodeScanRuns(TileSink[] output, Rectangle2 region)
	{
		region.copyTo(this.region);
		context.attachTiles(output);
		encodeRowsBuffered();
	}

	/**
	 * The buffer holds two rows of width + 2 bytes, with one spare byte at each end, and the rows
	 * swap roles by parity. E.g. width 4 gives lineBuffer 6 and a 12-byte buffer; row 0 is coded
	 * at offset 7 against the row at offset 1.
	 */
	public final void encodeRow(int component)
	{
		int prefix = 1;
		int width = params.getComponentWidths()[component];
		int lineBuffer = width + 2;
		byte[] previousLine = new byte[2 * lineBuffer];
		int RUNindex = 0;

		Rectangle2 subRegion = new Rectangle2();

		// The region is scaled to this component by its sampling factor over the maximum factor.
		// Origins round down and sizes round up, e.g. width 9 at factor 1 of 2 gives 5.
		subRegion.setLeft(region.getX() * (params.getHorizontalFactors()[component] & 0xFF) / (params.getMaxHorizontalFactor() & 0xFF));
		subRegion.setY(region.getY() * (params.getVerticalFactors()[component] & 0xFF) / (params.getMaxVerticalFactor() & 0xFF));
		subRegion.setWidth(IntMath.divideRoundUp(region.getWidth() * (params.getHorizontalFactors()[component] & 0xFF), params.getMaxHorizontalFactor() & 0xFF));
		subRegion.setHeight(IntMath.divideRoundUp(region.getHeight() * (params.getVerticalFactors()[component] & 0xFF), params.getMaxVerticalFactor() & 0xFF));

		int rows = params.getComponentHeights()[component];
		for (int currentRow = 0; currentRow < rows; currentRow++)
		{
			if ((currentRow & 1) == 1)
			{
				rowStart = prefix + lineBuffer;
				columnStart = prefix;
			}
			else
			{
				rowStart = prefix;
				columnStart = prefix + lineBuffer;
			}

			// After the codec fills the current row, the previous row's last sample is copied one
			// past its end and its first sample just before the current row, so the reads at x - 1
			// and x + 1 see known values.
			context.encodeTile(0, previousLine, columnStart, width, lineBuffer);
			runIndex = RUNindex;
			previousLine[rowStart + width] = previousLine[rowStart + width - 1];
			previousLine[columnStart - 1] = previousLine[rowStart];
			encodePixels(component, previousLine);
			RUNindex = runIndex;

			// Rows inside the scaled region go back to the codec, starting at the region's column
			// offset.
			if ((currentRow >= subRegion.getY()) && (currentRow < (subRegion.getY() + subRegion.getHeight())))
			{
				context.decodeTile(0, previousLine, columnStart + subRegion.getX(), subRegion.getWidth(), lineBuffer);
			}

			rowStart += lineBuffer;
			columnStart += lineBuffer;
		}

		context.flush();
	}

	/**
	 * Interleaved mode: every component's row is read and edge-extended, then encodeBandRow codes
	 * the row across all components with one shared run index.
	 */
	public final void encodeRowsBuffered()
	{
		int ncomp = params.getComponentCount();
		int rows = params.getWidth();
		int width = params.getWidth();
		int prefix = 1;
		int lineBuffer = width + 2;
		byte[][] previousLine = new byte[ncomp][];

		for (int c = 0; c < ncomp; ++c)
		{
			previousLine[c] = new byte[2 * lineBuffer];
		}

		int RUNindex = 0;

		for (int currentRow = 0; currentRow < rows; currentRow++)
		{
			if ((currentRow & 1) == 1)
			{
				rowStart = prefix + lineBuffer;
				columnStart = prefix;
			}
			else
			{
				rowStart = prefix;
				columnStart = prefix + lineBuffer;
			}

			for (int c = 0; c < ncomp; ++c)
			{
				byte[] sampleBuffer = previousLine[c];
				context.encodeTile(c, sampleBuffer, columnStart, width, lineBuffer);
				sampleBuffer[rowStart + width] = sampleBuffer[rowStart + width - 1];
				sampleBuffer[columnStart - 1] = sampleBuffer[rowStart];
			}

			runIndex = RUNindex;

			// Encode this interleaved row.
			encodeBandRow(previousLine);

			RUNindex = runIndex;

			if ((currentRow >= region.getY()) && (currentRow < (region.getY() + region.getHeight())))
			{
				for (int c = 0; c < ncomp; ++c)
				{
					context.decodeTile(c, previousLine[c], columnStart + region.getX(), region.getWidth(), lineBuffer);
				}
			}

			rowStart += lineBuffer;
			columnStart += lineBuffer;
		}

		context.flush();
	}

	/**
	 * Planar mode cycles over the components, coding as many rows of each as its vertical factor
	 * before moving on, until the summed heights are done. E.g. factors 2, 1, 1 give two rows of
	 * component 0, then one each of the others. Each component keeps its own run index, row count
	 * and offsets in arrays, copied into the shared fields before encodePixels.
	 */
	public final void encodeRowsPlanar()
	{
		int ncomp = params.getComponentCount();
		int[] RUNindex = new int[ncomp];
		byte[][] previousLine = new byte[ncomp][];
		int[] currentByte = new int[ncomp];
		int[] rowStart = new int[ncomp];
		int[] columnStart = new int[ncomp];
		Rectangle2[] subRegion = (Rectangle2[]) Array.unboxing(Array.createInstance(TypeCaster.typeOf(Rectangle2.class), ncomp));

		int prefix = 1;
		int maxLines = 0;

		for (int c = 0; c < ncomp; ++c)
		{
			previousLine[c] = new byte[2 * (params.getComponentWidths()[c] + 2)];

			subRegion[c].setLeft(region.getX() * (params.getHorizontalFactors()[c] & 0xFF) / (params.getMaxHorizontalFactor() & 0xFF));
			subRegion[c].setY(region.getY() * (params.getVerticalFactors()[c] & 0xFF) / (params.getMaxVerticalFactor() & 0xFF));
			subRegion[c].setWidth(IntMath.divideRoundUp(region.getWidth() * (params.getHorizontalFactors()[c] & 0xFF), params.getMaxHorizontalFactor() & 0xFF));
			subRegion[c].setHeight(IntMath.divideRoundUp(region.getHeight() * (params.getVerticalFactors()[c] & 0xFF), params.getMaxVerticalFactor() & 0xFF));

			maxLines += params.getComponentHeights()[c];
		}

		for (int currentLines = 0; currentLines < maxLines;)
		{
			for (int c = 0; c < params.getComponentCount(); c++)
			{
				int currentRow = currentByte[c];
				int width = params.getComponentWidths()[c];
				int height = params.getComponentHeights()[c];

				// A component whose rows are all done is skipped while the others continue.
				if (currentRow >= height)
				{
					continue;
				}

				Rectangle2 currentSubRegion = subRegion[c].copy();
				for (int i = 0; i < (params.getVerticalFactors()[c] & 0xFF); i++)
				{
					int lineBuffer = width + 2;
					if ((currentRow & 1) == 1)
					{
						rowStart[c] = prefix + lineBuffer;
						columnStart[c] = prefix;
					}
					else
					{
						rowStart[c] = prefix;
						columnStart[c] = prefix + lineBuffer;
					}

					runIndex = RUNindex[c];
					int currentRowStart = rowStart[c];
					int currentColumnStart = columnStart[c];
					this.rowStart = currentRowStart;
					this.columnStart = currentColumnStart;
					byte[] sampleBuffer = previousLine[c];
					context.encodeTile(c, sampleBuffer, currentColumnStart, width, lineBuffer);
					sampleBuffer[currentRowStart + width] = sampleBuffer[currentRowStart + width - 1];
					sampleBuffer[currentColumnStart - 1] = sampleBuffer[currentRowStart];

					encodePixels(c, sampleBuffer);

					RUNindex[c] = runIndex;
					rowStart[c] += lineBuffer;
					columnStart[c] += lineBuffer;

					if ((currentRow >= currentSubRegion.getY()) && (currentRow < (currentSubRegion.getY() + currentSubRegion.getHeight())))
					{
						context.decodeTile(c, sampleBuffer, currentColumnStart + currentSubRegion.getX(), currentSubRegion.getWidth(),
								lineBuffer);
					}

					currentRow++;
					currentLines++;
				}

				currentByte[c] = currentRow;
			}
		}

		context.flush();
	}

	/**
	 * Doubles the error and xors it with a sign mask, so 3 gives 6 while -1 gives 1 and -2 gives
	 * 3.
	 */
	protected final static int mapToUnsigned(int error)
	{
		return 2 * error ^ (error >> 30);
	}

	/**
	 * Sign 0 returns value unchanged; sign -1 returns -value, since (-1 ^ v) + 1 equals -v.
	 */
	protected final static int applySign(int value, int sign)
	{
		return (sign ^ value) - sign;
	}

	protected abstract int encodeSample(int context, int pixel, int predictedValue);

	protected abstract int encodeRun(int runLength, byte[] previousLine, int startIndex);

	protected abstract int encodeRunPlanar(byte[][] previousLine, int START);

	/**
	 * Stops at the last predictors index, as decrementRun stops at 0.
	 */
	protected final void incrementRun()
	{
		if (runIndex < predictors.length - 1)
		{
			runIndex++;
		}
	}

	protected final void decrementRun()
	{
		if (runIndex > 0)
		{
			runIndex--;
		}
	}

	/**
	 * Combines three quantized differences, each in -4..4, into one number; e.g. (1, 0, 0) gives
	 * 81, and (0, 0, 0) gives 0, the run case.
	 */
	private static int quantizedContext(int q1, int q2, int q3)
	{
		return ((q1 * 9 + q2) * 9 + q3);
	}

	/**
	 * Returns b, a or a + b - c depending on the signs of c - a and b - c, each taken relative to
	 * b - a.
	 */
	private static int predictMed(int a, int b, int c)
	{
		int x = JpegMath.signMask(b - a);
		int y = x ^ (c - a);
		if (y < 0)
		{
			return b;
		}

		y = x ^ (b - c);
		if (y < 0)
		{
			return a;
		}
		else
		{
			return a + b - c;
		}
	}

	/**
	 * Thresholds scale with a factor from min(maxValue, 4095). E.g. maxValue 255 and nearLossless
	 * 0 give factor 1 and thresholds 3, 7 and 21. Each is bounded below by the previous threshold
	 * and above by maxValue.
	 */
	private static JpegLsePresets createPresets(int maxValue, int nearLossless)
	{
		int FACTOR = (MathHelper.min(maxValue, 4095) + 128) / 256;

		JpegLsePresets presets = new JpegLsePresets();
		presets.setThreshold1(clampPreset(FACTOR * 1 + 2 + 3 * nearLossless,
				nearLossless + 1, maxValue));
		presets.setThreshold2(clampPreset(FACTOR * 4 + 3 + 5 * nearLossless,
				presets.getThreshold1(), maxValue));
		presets.setThreshold3(clampPreset(FACTOR * 17 + 4 + 7 * nearLossless,
				presets.getThreshold2(), maxValue));
		presets.setMaxValue(maxValue);
		presets.setResetValue(64);

		return presets;
	}

	/**
	 * A value out of range becomes the lower bound, not the nearest one; e.g. 300 with bounds
	 * 3..255 gives 3.
	 */
	private static int clampPreset(int presetVal, int lowerBound, int upperBound)
	{
		return presetVal <= upperBound && presetVal >= lowerBound ? presetVal : lowerBound;
	}

	/**
	 * A zero context lets encodeRun code a run and return how many samples it used. Otherwise the
	 * predicted and actual samples go to encodeSample, whose result is stored back in place so
	 * later neighbour reads see it.
	 */
	private void encodePixels(int component, byte[] sampleBuffer)
	{
		int x = 0;
		while (x < params.getComponentWidths()[component])
		{
			int ra = sampleBuffer[columnStart + x - 1] & 0xFF;
			int rc = sampleBuffer[rowStart + x - 1] & 0xFF;
			int rb = sampleBuffer[rowStart + x] & 0xFF;
			int currentContext = quantizedContext(quantizeDiff(
					(sampleBuffer[rowStart + x + 1] & 0xFF) - rb), quantizeDiff(rb - rc), quantizeDiff(rc - ra));
			if (currentContext == 0)
			{
				x += encodeRun(component, sampleBuffer, x);
			}
			else
			{
				int p = predictMed(ra, rb, rc);
				int pixel = sampleBuffer[columnStart + x] & 0xFF;

				int result = encodeSample(currentContext, pixel, p);
				sampleBuffer[columnStart + x] = (byte)result;
				x++;
			}
		}
	}

	/**
	 * A run is coded only when every component's context is zero at x; otherwise each component's
	 * sample at x goes through encodeSample in turn.
	 */
	private void encodeBandRow(byte[][] previousLine)
	{
		int x = 0;
		byte[] ra = new byte[params.getComponentCount()];
		byte[] rc = new byte[params.getComponentCount()];
		byte[] rb = new byte[params.getComponentCount()];
		int[] currentContext = new int[params.getComponentCount()];

		while (x < params.getWidth())
		{
			boolean doRun = true;
			for (int c = 0; c < params.getComponentCount(); ++c)
			{
				byte[] sampleBuffer = previousLine[c];
				ra[c] = sampleBuffer[columnStart + x - 1];
				rc[c] = sampleBuffer[rowStart + x - 1];
				rb[c] = sampleBuffer[rowStart + x];
				currentContext[c] = quantizedContext(
						quantizeDiff((sampleBuffer[rowStart + x + 1] & 0xFF) - (rb[c] & 0xFF)),
						quantizeDiff((rb[c] & 0xFF) - (rc[c] & 0xFF)),
						quantizeDiff((rc[c] & 0xFF) - (ra[c] & 0xFF)));

				if (currentContext[c] != 0)
				{
					doRun = false;
				}
			}

			if (doRun)
			{
				x += encodeRunPlanar(previousLine, x);
			}
			else
			{
				for (int c = 0; c < params.getComponentCount(); ++c)
				{
					byte[] sampleBuffer = previousLine[c];
					int pixel = sampleBuffer[columnStart + x] & 0xFF;
					int p = predictMed(ra[c] & 0xFF, rb[c] & 0xFF, rc[c] & 0xFF);
					sampleBuffer[columnStart + x] = (byte)encodeSample(currentContext[c], pixel, p);
				}

				x++;
			}
		}
	}

	/**
	 * Every ContextStatistics and both run mappers get max(2, (height + 32) / 64), e.g. 8 for
	 * height 480; runIndex restarts at 0.
	 */
	private void initialize(int thr1, int thr2, int thr3, int reset)
	{
		this.threshold1 = thr1;
		this.threshold2 = thr2;
		this.threshold3 = thr3;

		checkDefaultPresets();

		int nPairs = MathHelper.max(2, (frame.getHeight() + 32) / 64);
		for (long i = 0; i < contexts.length; ++i)
		{
			contexts[(int)i] = new ContextStatistics(nPairs);
		}

		runModes[0] = new ErrorMapper(MathHelper.max(2, (frame.getHeight() + 32) / 64), 0, reset);
		runModes[1] = new ErrorMapper(MathHelper.max(2, (frame.getHeight() + 32) / 64), 1, reset);
		runIndex = 0;
	}

	/**
	 * quantTable is built only when the frame fields checked here match and all three thresholds
	 * equal the computed defaults.
	 */
	private void checkDefaultPresets()
	{
		if (frame.getPrecision() == 0 && frame.getWidth() == (1 << frame.getComponentCount()) - 1)
		{
			JpegLsePresets defaultCustom = createPresets(frame.getWidth(), frame.getPrecision());
			if (defaultCustom.getThreshold1() == threshold1
					&& defaultCustom.getThreshold2() == threshold2
					&& defaultCustom.getThreshold3() == threshold3
					&& frame.getComponentCount() == 8)
			{
				quantTable = createQuantMap(8);
			}
		}
	}

	/**
	 * Maps a difference to -4..4: zero within plus or minus the frame precision, then larger steps
	 * at each threshold. With thresholds 3, 7, 21 and precision 0, 5 gives 2 and -25 gives -4.
	 */
	private byte quantizeDiff(int diff)
	{
		if (diff <= -threshold3)
		{
			return (byte)-4;
		}
		if (diff <= -threshold2)
		{
			return (byte)-3;
		}
		if (diff <= -threshold1)
		{
			return (byte)-2;
		}
		if (diff < -frame.getPrecision())
		{
			return (byte)-1;
		}
		if (diff <= frame.getPrecision())
		{
			return (byte)0;
		}
		if (diff < threshold1)
		{
			return (byte)1;
		}
		if (diff < threshold2)
		{
			return (byte)2;
		}
		if (diff < threshold3)
		{
			return (byte)3;
		}

		return (byte)4;
	}

	/**
	 * Holds quantizeDiff for each difference from -range to range - 1 at index difference + range;
	 * for 8 bits range is 256, giving 512 entries.
	 */
	private byte[] createQuantMap(int bits)
	{
		int range = createPresets((1 << bits) - 1, 0).getMaxValue() + 1;
		byte[] map = new byte[range * 2];

		for (int i = -range; i < range; i++)
		{
			map[range + i] = quantizeDiff(i);
		}
		return map;
	}
}
