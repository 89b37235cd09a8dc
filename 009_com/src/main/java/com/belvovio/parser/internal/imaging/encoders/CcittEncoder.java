/*
 * Converts pixel rows into two-colour runs and writes them as CCITT fax codes through one bit
 * writer. The compression value picks one of three modes: run codes only (2), T4 options with
 * optional two-dimensional rows (3), or every row coded against a reference row (4). A pixel's
 * weighted luminance is compared with a threshold from runState, and a large enough difference
 * ends the current run and flips the colour. The row position, the open run, the reference-row
 * cursor and any half-written horizontal pair are kept in fields, so a row can be split across
 * writePixels calls. Two-dimensional rows can record their own runs, so a finished row becomes
 * refLine for the next one.
 */
package com.belvovio.parser.internal.imaging.encoders;

import com.belvovio.parser.internal.shaded.vendor.imaging.core.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.shaded.vendor.imaging.core.Exceptions.NotImplementedException2;
import com.belvovio.parser.internal.shaded.vendor.imaging.core.Exceptions.NotSupportedException2;
import com.belvovio.parser.internal.shaded.vendor.imaging.core.faxtables.CodeTables;
import com.belvovio.parser.internal.shaded.vendor.imaging.core.fax.BackgroundColorChunk;
import com.belvovio.parser.internal.shaded.vendor.imaging.core.fax.EmailsProduct;
import com.belvovio.parser.internal.shaded.vendor.imaging.core.fax.Group;
import com.belvovio.parser.internal.shaded.vendor.imaging.core.tiffwriter.PixelSizeChunk;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.tiffoptions.TiffOptions;
import com.belvovio.parser.internal.graphics.RawDataSettings;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.ResettableWriter;

public class CcittEncoder extends PixelSizeChunk
{

	/**
	 * Colour state shared by every coding path: thresholds and the coding and reference colours
	 * are read from it, toggleColor is called at each run end and nextRow at each row end.
	 */
	private final Group runState;
	/**
	 * Run lengths of the reference row in order. Width + 1 slots are enough because each pixel can
	 * start at most one run and the row end closes one more. A run of 0 is stored when the first
	 * pixel already changes colour.
	 */
	private int[] refLine;
	/**
	 * Runs of the row being coded in two-dimensional mode; once the row is complete it replaces
	 * refLine.
	 */
	private int[] codingLine;
	/**
	 * Next write slot in codingLine; it is reset to 0 whenever a new codingLine is allocated.
	 */
	private int changeIndex;
	/**
	 * Read index into refLine, or its write index on a 1D row; it restarts at 0 at every row start.
	 */
	private int pendingBits;
	/**
	 * Pixels consumed so far in modes 3 and 4. pixelsDone % width shows whether a slice starts a
	 * row, and pixelsDone / width gives the row index.
	 */
	private int pixelsDone;
	/**
	 * Column of the next pixel within its row, carried between calls and set back to 0 at each row
	 * end.
	 */
	private int rowPixel;
	/**
	 * Length of the run still open when a call returns; the next call continues it.
	 */
	private int runLength;
	/**
	 * Pixel position reached on the reference row by encodeRun; it is reset to 0 at each row end.
	 */
	private int codingBit;
	/**
	 * First run of a horizontal pair still waiting for its second run, and whether one is pending.
	 */
	private int pendingLimit;
	private boolean pendingOverflow;
	/**
	 * Created on the first writePixels call around that call's writer, then reused by every later
	 * call.
	 */
	private EmailsProduct bitWriter;

	public CcittEncoder(final TiffOptions options, final int width, final int height)
	{
		super(options, width, height);
		this.runState = new Group(getWidth(),
				getOptions().getPhotometricInterpretation() == 0);
	}

	@Override
	public void writePixels(final int[] pixels, final Rectangle2 rect, final ResettableWriter writer)
	{
		final int width = getWidth();
		if (bitWriter == null)
		{
			bitWriter = new EmailsProduct(writer, width);
		}

		switch (getCompression())
		{
			case 2:
				// The whole buffer goes in at once; encodeRowSegment finds the row ends itself
				// through rowPixel.
				encodeRowSegment(pixels, 0, pixels.length, width, bitWriter, null, 0);
				break;
			case 3:
			{
				final long t4Options = getOptions().getT4Options();
				int rowsPerStrip;
				// Bit 0 of the T4 options enables two-dimensional rows, and bit 1, uncompressed
				// mode, is rejected. The bit tested here enables the padding below.
				final boolean isMMR = (t4Options & 4) == 4;
				if ((t4Options & 1) == 1)
				{
					// Every rowsPerStrip-th row starts a group coded with run codes only, and the
					// rows after it are coded against their predecessor.
					rowsPerStrip = getRowsPerStrip();
				}
				else if ((t4Options & 2) == 2)
				{
					throw new NotSupportedException2("The Uncompressed options are not supported by CCITT codec at the moment.");
				}
				else
				{
					rowsPerStrip = 1;
				}
				for (int pos = 0; pos < pixels.length; pos += width)
				{
					final int end = MathHelper.min(pixels.length, pos + width);
					if (pixelsDone % width == 0)
					{
						if (isMMR)
						{
							// Fill bits so that the end-of-line code ends on a byte boundary
							int shift = (bitWriter.getBitPosition() % 8) - 4;
							// The shift is bit position mod 8 minus 4, wrapped into 0..7: a
							// position of 6 gives 2 pad bits, 1 gives 5, and 4 gives none.
							if (shift < 0)
							{
								shift += 8;
							}
							final BackgroundColorChunk pad = new BackgroundColorChunk();
							pad.setValue(0);
							pad.setLength(shift);
							bitWriter.write(pad);
						}
						// A row-start code is written before every row.
						writeModeBits(bitWriter, t4Options, rowsPerStrip, pixelsDone / width);
						pendingBits = 0;
					}
					// First row of a group: it uses run codes only, and its runs go into a fresh
					// refLine. With rowsPerStrip 1, every row takes this branch.
					if (pixelsDone % (width * rowsPerStrip) < width)
					{
						if (pixelsDone % width == 0)
						{
							refLine = new int[width + 1];
						}
						pixelsDone += encodeRowSegment(pixels, pos, end, width, bitWriter, refLine, pendingBits);
					}
					else if (pixelsDone % (width * rowsPerStrip) < width * (rowsPerStrip - 1))
					{
						// Middle rows of a group are coded against refLine while recording their
						// own runs, which become refLine once the row is complete.
						if (pixelsDone % width == 0)
						{
							codingLine = new int[width + 1];
							changeIndex = 0;
						}
						// encodeSpan updates its cursors through one-element arrays, which are
						// copied back to the fields after the call.
						final int[] fillBits = { pendingBits };
						final int[] updatedChange = { changeIndex };
						pixelsDone += encodeSpan(pixels, pos, end, width, bitWriter, refLine, fillBits, codingLine, updatedChange, true);
						pendingBits = fillBits[0];
						changeIndex = updatedChange[0];
						if (pixelsDone % width == 0)
							refLine = codingLine;
					}
					else
					{
						// Last row of a group: nothing is recorded, because the next row starts a
						// new group.
						final int[] fillBits = { pendingBits };
						final int[] updatedChange = { changeIndex };
						pixelsDone += encodeSpan(pixels, pos, end, width, bitWriter, refLine, fillBits, null, updatedChange, true);
						pendingBits = fillBits[0];
						changeIndex = updatedChange[0];
					}
				}
				break;
			}
			case 4:
			{
				final int rowsPerStrip = getRowsPerStrip();
				// Despite its name, bytesPerFrame is the pixel count of one strip, and lastRow is
				// the offset in a strip where its final row begins.
				final int bytesPerFrame = width * rowsPerStrip;
				final int lastLine = getHeight() - 1;
				final int lastRow = width * (rowsPerStrip - 1);
				for (int pos = 0; pos < pixels.length; pos += width)
				{
					if (pixelsDone % width == 0)
					{
						pendingBits = 0;
					}
					final int end = MathHelper.min(pixels.length, pos + width);
					if (pixelsDone % bytesPerFrame == 0)
					{
						// Each strip starts from a reference row holding one run as wide as the
						// image.
						refLine = new int[1];
						refLine[0] = width;
					}
					// The image's last row and each strip's last row record nothing. Example: with
					// width 100, height 10 and 4 rows per strip, rows 3, 7 and 9 take this branch.
					if (pixelsDone >= lastLine * width || pixelsDone % bytesPerFrame >= lastRow)
					{
						final int[] fillBits = { pendingBits };
						final int[] updatedChange = { changeIndex };
						pixelsDone += encodeSpan(pixels, pos, end, width, bitWriter, refLine, fillBits, null, updatedChange, true);
						pendingBits = fillBits[0];
						changeIndex = updatedChange[0];
					}
					else
					{
						if (pixelsDone % width == 0)
						{
							codingLine = new int[width + 1];
							changeIndex = 0;
						}
						final int[] fillBits = { pendingBits };
						final int[] updatedChange = { changeIndex };
						// The false flag means rows in this mode end without an end-of-line code.
						pixelsDone += encodeSpan(pixels, pos, end, width, bitWriter, refLine, fillBits, codingLine, updatedChange, false);
						pendingBits = fillBits[0];
						changeIndex = updatedChange[0];
						if (pixelsDone % width == 0)
							refLine = codingLine;
					}
				}
				break;
			}
			default:
				throw new ArgumentOutOfRangeException2(
						StringHelper.formatWithArgs("Compression {0} is not supported", new Object[] { Integer.valueOf(getCompression()) }));
		}

	}

	/**
	 * Writes pass codes and, where possible, a vertical code for the run.
	 * Returns true when the run has to be written in horizontal mode instead.
	 */
	private static boolean encodeRun(int windowStart, final int[] runRemaining, final int[] activeLen,
			final int[] refRuns, final int[] activeIdx, final EmailsProduct writer)
	{
		boolean overflow = false;
		// The run being coded spans windowStart to limit on the coding row.
		final int limit = windowStart + runRemaining[0];
		boolean flag = true;
		while (flag)
		{
			flag = false;
			if (activeIdx[0] < refRuns.length)
			{
				// activeLen is the sum of the reference runs consumed, and activeIdx is the next
				// one to read.
				activeLen[0] += refRuns[activeIdx[0]++];
			}
			// Step back two runs at a time while the earlier reference change is still past
			// windowStart; moving in pairs keeps the colour parity.
			while (activeLen[0] > windowStart && activeIdx[0] > 2 && activeLen[0] - refRuns[activeIdx[0] - 1]
					- refRuns[activeIdx[0] - 2] > windowStart)
			{
				activeLen[0] -= refRuns[activeIdx[0] - 1] + refRuns[activeIdx[0] - 2];
				activeIdx[0] -= 2;
			}
			// After the row's first run, move forward in pairs until the reference change lies
			// beyond windowStart.
			while (windowStart > 0 && activeLen[0] <= windowStart && activeIdx[0] < refRuns.length - 1)
			{
				activeLen[0] += refRuns[activeIdx[0]++];
				activeLen[0] += refRuns[activeIdx[0]++];
			}
			int candidate = activeLen[0];
			if (activeIdx[0] < refRuns.length)
			{
				candidate += refRuns[activeIdx[0]];
			}
			// If the next reference change ends before the coding run does, a pass code is written
			// and coding resumes from there. Example: a run from 0 to 30 against reference runs 10
			// and 10 passes once and continues from 20.
			if (candidate < limit)
			{
				writer.write(BackgroundColorChunk.passCode());
				runRemaining[0] -= candidate - windowStart;
				windowStart = candidate;
				activeLen[0] = candidate;
				activeIdx[0]++;
				flag = true;
			}
		}
		// Within ±3 a vertical code is written. Example: reference runs {38, 62} against a first
		// run of 40 give diff 38 − 40 = −2.
		final int diff = activeLen[0] - limit;
		if (diff < -3 || diff > 3)
		{
			// Undo the last reference step so the next run starts from the same place. Example: a
			// single reference run of 100 against a run of 40 gives diff 60, which needs
			// horizontal mode.
			activeLen[0] -= refRuns[--activeIdx[0]];
			overflow = true;
		}
		else
		{
			writer.write(BackgroundColorChunk.verticalCode(diff));
		}
		return overflow;
	}

	/**
	 * Writes a horizontal-mode code and then two runs: the first in the group's reference colour,
	 * the second in its coding colour.
	 */
	private static void writeCodeLine(final EmailsProduct writer, final Group group,
			final int leftPx, final int centerPx)
	{
		writer.write(BackgroundColorChunk.horizontalCode());
		writeRunLength(writer, group.getRefColor(), leftPx);
		writeRunLength(writer, group.getCodingColor(), centerPx);
	}

	/**
	 * Writes a 12-bit code of value 1. With two-dimensional rows it grows to 13 bits, with value 3
	 * for a row that starts a group and 2 otherwise.
	 */
	private void writeModeBits(final EmailsProduct writer, final long t4Options, final int rowsPerStrip, final int rowIndex)
	{
		final BackgroundColorChunk code = new BackgroundColorChunk();
		code.setValue(1);
		code.setLength(12);
		if ((t4Options & 1) == 1)
		{
			code.setValue(code.getValue() * 2);
			if (rowIndex % rowsPerStrip == 0)
			{
				code.setValue(code.getValue() + 1);
			}
			code.setLength(code.getLength() + 1);
		}
		writer.write(code);
	}

	/**
	 * First writes the shared-table entry 12 as often as the run still covers its length. Then at
	 * most one shared-table entry and one colour-table entry are picked from runLength / 64, and
	 * finally the colour-table entry at the remainder.
	 */
	private static void writeRunLength(final EmailsProduct writer, final int color, int runLength)
	{
		int[] source;
		if (color == 0)
		{
			source = CodeTables.getWhiteRunTable();
		}
		else
		{
			source = CodeTables.getBlackRunTable();
		}

		BackgroundColorChunk code = BackgroundColorChunk.fromTable(CodeTables.getTerminatingTable(),
				12);
		while (runLength >= code.getRunLength())
		{
			runLength -= code.getRunLength();
			writer.write(code);
		}
		if (runLength >= BackgroundColorChunk.fromTable(CodeTables.getTerminatingTable(), 0).getRunLength())
		{
			// Index runLength / 64 − 28; a remaining run of 1920 gives 30 − 28 = 2.
			code = BackgroundColorChunk.fromTable(CodeTables.getTerminatingTable(), (runLength >> 6) - 28);
			writer.write(code);
			runLength -= code.getRunLength();
		}
		if (runLength >= BackgroundColorChunk.fromTable(source, 64).getRunLength())
		{
			// Index runLength / 64 + 63; a remaining run of 200 gives 3 + 63 = 66.
			code = BackgroundColorChunk.fromTable(source, (runLength >> 6) + 63);
			writer.write(code);
			runLength -= code.getRunLength();
		}
		// The remainder indexes the colour table directly, so a run of 0 still writes entry 0.
		code = BackgroundColorChunk.fromTable(source, runLength);
		writer.write(code);
	}

	/**
	 * Codes pixels with run codes only, writing each run as soon as the colour changes. At a row
	 * end it writes the last run, an end-of-line code and byte alignment. With refRuns given, runs
	 * are also stored from index activeLen on, and the next free index goes back to pendingBits.
	 */
	private int encodeRowSegment(final int[] srcPixels, final int begin, final int end, final int width,
			final EmailsProduct writer, final int[] refRuns, int activeLen)
	{
		int threshold = runState.getThreshold();
		int fillLen = this.runLength;
		for (int i = begin; i < end; i++)
		{
			final int p = srcPixels[i];
			// The weights sum to 100, so before the threshold is subtracted the value lies in
			// 0..25500; 12750 is half of that. A pixel of 0x808080 weighs 12800.
			final int luminance = 30 * (p >> 16 & 0xFF) + 59 * (p >> 8 & 0xFF) + 11 * (p & 0xFF) - threshold;
			// A pixel far enough from the current color's threshold starts a new run
			if (MathHelper.abs(luminance) > 12750)
			{
				if (refRuns != null)
				{
					refRuns[activeLen++] = fillLen;
				}
				writeRunLength(writer, runState.getCodingColor(), fillLen);
				runState.toggleColor();
				threshold = runState.getThreshold();
				fillLen = 0;
			}
			fillLen++;
			rowPixel++;
			if (rowPixel == width)
			{
				if (refRuns != null)
				{
					refRuns[activeLen++] = fillLen;
				}
				writeRunLength(writer, runState.getCodingColor(), fillLen);
				writer.writeEol();
				writer.alignByte();
				runState.nextRow();
				threshold = runState.getThreshold();
				fillLen = 0;
				rowPixel = 0;
			}
		}
		// The open run is saved so the next call can continue it mid-row.
		runLength = fillLen;
		if (refRuns != null)
		{
			pendingBits = activeLen;
		}
		return end - begin;
	}

	/**
	 * Codes pixels against refRuns: each run that closes goes through encodeRun or completes a
	 * pending horizontal pair. runs holds the read index into refRuns; when activeLen is not null,
	 * each run is stored in it at activeIdx. flag adds an end-of-line code after each row.
	 */
	private int encodeSpan(final int[] pixels, final int begin, final int end, final int width, final EmailsProduct writer,
			final int[] refRuns, final int[] runs, final int[] activeLen, final int[] activeIdx, final boolean flag)
	{
		int threshold = runState.getThreshold();
		int fillLen = runLength;
		int limit = pendingLimit;
		boolean overflow = pendingOverflow;
		for (int i = begin; i < end; i++)
		{
			final int p = pixels[i];
			final int luminance = 30 * (p >> 16 & 0xFF) + 59 * (p >> 8 & 0xFF) + 11 * (p & 0xFF) - threshold;
			if (MathHelper.abs(luminance) > 12750)
			{
				if (activeLen != null)
				{
					activeLen[activeIdx[0]++] = fillLen;
				}
				if (overflow)
				{
					// A pair is pending, so this run becomes its second half.
					writeCodeLine(writer, runState, limit, fillLen);
					overflow = false;
				}
				else
				{
					final int[] bits = { fillLen };
					final int[] runLen = { codingBit };
					// The run began fillLen pixels before rowPixel. On a horizontal result,
					// bits[0] holds what is left of it after any pass codes, and that becomes the
					// pair's first half.
					overflow = encodeRun(rowPixel - bits[0], bits, runLen, refRuns, runs, writer);
					codingBit = runLen[0];
					if (overflow)
					{
						limit = bits[0];
					}
				}
				runState.toggleColor();
				threshold = runState.getThreshold();
				fillLen = 0;
			}
			fillLen++;
			rowPixel++;
			if (rowPixel == width)
			{
				if (activeLen != null)
				{
					activeLen[activeIdx[0]++] = fillLen;
				}
				if (overflow)
				{
					writeCodeLine(writer, runState, limit, fillLen);
					overflow = false;
				}
				else
				{
					final int[] bits = { fillLen };
					final int[] runLen = { codingBit };
					overflow = encodeRun(rowPixel - bits[0], bits, runLen, refRuns, runs, writer);
					codingBit = runLen[0];
					if (overflow)
					{
						// The row's last run has no partner, so after a colour flip it is written
						// as a pair whose second run is 0.
						runState.toggleColor();
						writeCodeLine(writer, runState, bits[0], 0);
						overflow = false;
					}
				}
				runState.nextRow();
				threshold = runState.getThreshold();
				fillLen = 0;
				rowPixel = 0;
				codingBit = 0;
				if (flag)
				{
					writer.writeEol();
				}
				writer.alignByte();
			}
		}
		// The open run and any half-written pair are saved so the next call can resume inside a
		// row.
		runLength = fillLen;
		pendingLimit = limit;
		pendingOverflow = overflow;
		return end - begin;
	}

	@Override
	public void writeBytes(byte[] bytes, Rectangle2 rect, ResettableWriter writer, RawDataSettings settings)
	{
		throw new NotImplementedException2();
	}

}
