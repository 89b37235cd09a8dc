/*
 * Encodes rows of packed RGB pixels as CCITT bit streams. Compression 2 writes every row as
 * one-dimensional run codes. Compression 3 writes an EOL code per row, with a tag bit when 2D
 * coding is on, and mixes 1D and 2D rows by the K factor. Compression 4 codes every row
 * two-dimensionally, starting each K group from an all-white reference line. Each pixel is classed
 * by comparing its weighted intensity with the tracker's current color, and color changes close
 * runs. One row's run lengths become the reference line for the next row, and the coder picks
 * pass, vertical or horizontal codes by comparing the two rows. Position, column, the open run and
 * any pending horizontal pair are kept in fields, so a row can be finished over several calls.
 */
package com.aspose.imaging.internal.ccitt;

import com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException;
import com.aspose.slides.runtime.convert.NotSupportedException;
import com.aspose.imaging.internal.io.ScanOutput;
import com.aspose.imaging.internal.io.ScanSource;
import com.aspose.imaging.internal.ms.System.Array;
import com.aspose.imaging.internal.ms.System.IntHelper;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.convert.StringHelper;

class ScanEncoderContext extends ScanWriter {
	/**
	 * Holds the color of the current run and its intensity. It is reset to the start color at
	 * every row end, and its start color depends on whether the photometric option is 0.
	 */
	private RunTracker tracker;

	// position reached on the reference scanline
	private int pendingOffset;
	/**
	 * Counts the pixels encoded so far across all calls. position / width is the row number, and
	 * position % (width * K) is the place inside a K group.
	 */
	private int position;
	/**
	 * Pixel index within the current row. When it reaches the row size, the row's last run is
	 * flushed and the index returns to 0.
	 */
	private int column;
	/**
	 * Length of the run still open when a call ends, so the next call continues that run instead
	 * of starting a new one.
	 */
	private int runLength;
	// first run of a horizontal pair still waiting for its second run, and whether one is pending
	private int pendingX1;
	private boolean pendingHorizontal;

	// current scanline changing pixels
	private int[] curChanges;

	// previous scanline changing pixels
	private int[] refChanges;

	// an index for filling the current scanline array
	private int curIndex;
	// an index into the reference scanline array
	private int refIndex;

	public ScanEncoderContext(Pen2 pen, int k, int options) {
		super(pen, k, options);
		tracker = new RunTracker(getWidth(), (getOptions().getPhotometric() == 0));
	}

	@Override
	public void encode(int[] pixels, ScanSource source, ScanOutput output) {
		CodeWriter writer = new CodeWriter(output, getWidth());

		switch (getCompression()) {
		case 2:
			// Every pixel goes through in one call with no change list, and the column counter
			// splits the pixels into rows; position is not advanced here.
			encodeRuns1D(pixels, 0, pixels.length, getWidth(), writer, null, 0);
			break;

		case 3:
			long allow2D = getOptions().getGroup3Options();

			int K = 1;
			boolean fill = false;

			// Bit 0 turns on 2D coding with the image's K factor. Otherwise bit 1 (uncompressed)
			// is rejected and bit 2 asks for fill bits, so fill is honoured only when 2D is off.
			if ((allow2D & 0x01L) == 1L) {
				K = getKFactor();
			} else if ((allow2D & 0x02L) == 2L)
				throw new NotSupportedException(
						"The Uncompressed options are not supported by CCITT codec at the moment.");
			else
				fill = ((allow2D & 0x04L) == 4L);

			// Steps one row at a time; length2 is the row's exclusive end index, clipped to the
			// buffer length.
			for (int i = 0; i < Array.wrap(pixels).getLength(); i += getWidth()) {
				int length2 = MathHelper.min(Array.wrap(pixels).getLength(), i + getWidth());

				// At a row start, the optional 4 zero fill bits and the EOL code are written. The
				// reference index is rewound because 2D coding reads the reference runs from their
				// first entry.
				if (position % getWidth() == 0) {
					if (fill) // fill bits before the EOL code
					{
						CodeWord fillCode = new CodeWord();
						fillCode.setValue(0);
						fillCode.setLength(4);
						writer.write(fillCode);
					}
					writeLineStart(writer, allow2D, K, position / getWidth());
					refIndex = 0;
				}

				// The first row of each K group is coded 1D, and its run lengths fill refChanges;
				// with K = 1 every row takes this branch. With K = 4, rows 0 and 4 are 1D, rows 1
				// and 2 record their runs, and row 3 is coded 2D without recording because the
				// next row is 1D.
				if (position % (getWidth() * K) < getWidth()) {
					if (position % getWidth() == 0)
						refChanges = new int[getWidth() + 1];

					position += encodeRuns1D(pixels, i, length2, getWidth(), writer, refChanges, refIndex);
				} else if (position % (getWidth() * K) < getWidth() * (K - 1)) {
					if (position % getWidth() == 0) {
						curChanges = new int[getWidth() + 1];
						curIndex = 0;
					}

					// Single-element arrays let encodeRows move both indices and hand them back.
					int[] refIndexRef = { refIndex };
					int[] curIndexRef = { curIndex };
					position += encodeRows(pixels, i, length2, getWidth(), writer, refChanges, refIndexRef, curChanges,
							curIndexRef, true);

					refIndex = refIndexRef[0];
					curIndex = curIndexRef[0];
					// The recorded row becomes the reference only once it is complete.
					if (position % getWidth() == 0)
						refChanges = curChanges;
				} else {
					int[] refIndexRef = { refIndex };
					int[] curIndexRef = { curIndex };
					position += encodeRows(pixels, i, length2, getWidth(), writer, refChanges, refIndexRef, null,
							curIndexRef, true);

					refIndex = refIndexRef[0];
					curIndex = curIndexRef[0];
				}
			}
			break;

		case 4:
			K = getKFactor();

			for (int i = 0; i < Array.wrap(pixels).getLength(); i += getWidth()) {
				if (position % getWidth() == 0)
					refIndex = 0;

				int length2 = MathHelper.min(Array.wrap(pixels).getLength(), i + getWidth());

				// Each K group restarts from a reference line of one run covering the whole width.
				if (position % (getWidth() * K) == 0) {
					refChanges = new int[1];
					refChanges[0] = getWidth();
				}

				// rows other than the last row of the image or of a K group are not byte-aligned
				if (!(position >= ((getHeight() - 1) * getWidth())
						|| (position % (getWidth() * K) >= getWidth() * (K - 1))))
				{
					if (position % getWidth() == 0) {
						curChanges = new int[getWidth() + 1];
						curIndex = 0;
					}

					int[] refIndexRef = { refIndex };
					int[] curIndexRef = { curIndex };
					position += encodeRows(pixels, i, length2, getWidth(), writer, refChanges, refIndexRef, curChanges,
							curIndexRef, false);

					refIndex = refIndexRef[0];
					curIndex = curIndexRef[0];
					if (position % getWidth() == 0)
						refChanges = curChanges;
				} else {
					int[] refIndexRef = { refIndex };
					int[] curIndexRef = { curIndex };
					position += encodeRows(pixels, i, length2, getWidth(), writer, refChanges, refIndexRef, null,
							curIndexRef, true);

					refIndex = refIndexRef[0];
					curIndex = curIndexRef[0];
				}
			}
			break;
		default:
			throw new ArgumentOutOfRangeException(StringHelper.format("Compression {0} is not supported",
					new Object[] { Integer.valueOf(getCompression()) }));
		}
	}

	/**
	 * Codes the pixels from offset up to length - 1 two-dimensionally. Each color change or row
	 * end closes a run, which either completes a pending horizontal pair or goes to encodeMode.
	 * When curChanges is given, every closed run length is appended to it. Returns the number of
	 * pixels consumed.
	 */
	private int encodeRows(int[] pixels, int offset, int length, int lineSize, CodeWriter writer, int[] refChanges,
			int[] refIndex, int[] curChanges, int[] curIndex, boolean EOL) {
		// store for logging
		String[] tmp = new String[lineSize + 1];
		int index = 0;

		int pixelThreshold = tracker.getIntensity();
		int runLen = runLength;
		int x1 = pendingX1;

		boolean horizontal = pendingHorizontal;

		for (int j = offset; j < length; j++) {
			int color = pixels[j];
			// Weighted intensity 30R + 59G + 11B runs from 0 to 25500, and a pixel changes color
			// when it differs from the current intensity by more than 12750, half that range. Gray
			// 0x808080 gives 12800; against 25500 that differs by 12700, so the pixel keeps the
			// current color.
			int intensity = (((color >> 16) & 0xFF) * 30) + (((color >> 8) & 0xFF) * 59) + ((color & 0xFF) * 11);

			if (MathHelper.abs(intensity - pixelThreshold) > 12750) {
				if (curChanges != null)
					curChanges[curIndex[0]++] = runLen;

				// The tracker has not toggled yet, so its opposite color is the color of the
				// pair's first run.
				if (horizontal) {
					writeHorizontal(writer, tracker, x1, runLen);
					int[] indexRef = { index };
					logHorizontal(tmp, indexRef, x1, runLen);
					index = indexRef[0];
					horizontal = false;
				} else {
					int[] runRef = { runLen };
					int[] refPosRef = { pendingOffset };
					int[] indexRef = { index };

					// column - runLen is the start of the run just closed (a0). encodeMode may
					// shorten that run through pass codes, so the length it returns, not runLen,
					// becomes the first run of a horizontal pair.
					horizontal = encodeMode(column - runRef[0], runRef, refPosRef, refChanges, refIndex, writer, tmp,
							indexRef);
					int pendingRun = runRef[0];
					pendingOffset = refPosRef[0];
					index = indexRef[0];
					if (horizontal)
						x1 = pendingRun;
				}

				// Toggled only after coding, so the next run is measured against the other color's
				// intensity.
				tracker.toggle();
				pixelThreshold = tracker.getIntensity();
				runLen = 0;
			}

			runLen++;
			column++;

			// Check end of line
			if (column == lineSize) {
				if (curChanges != null)
					curChanges[curIndex[0]++] = runLen;

				if (horizontal) {
					writeHorizontal(writer, tracker, x1, runLen);
					int[] indexRef = { index };
					logHorizontal(tmp, indexRef, x1, runLen);
					index = indexRef[0];
					horizontal = false;
				} else {
					int[] runRef = { runLen };
					int[] refPosRef = { pendingOffset };
					int[] indexRef = { index };

					horizontal = encodeMode(column - runRef[0], runRef, refPosRef, refChanges, refIndex, writer, tmp,
							indexRef);
					int pendingRun = runRef[0];
					pendingOffset = refPosRef[0];
					index = indexRef[0];
					// A horizontal pair opened by the row's last run has no second run. After the
					// toggle the opposite color is that last run's color, so the pair is written
					// with a second run of length 0.
					if (horizontal) {
						tracker.toggle();
						writeHorizontal(writer, tracker, pendingRun, 0);
						indexRef[0] = index;
						logHorizontal(tmp, indexRef, pendingRun, 0);
						index = indexRef[0];
						horizontal = false;
					}
				}

				// Each row starts from the tracker's start color and from offset 0 on the
				// reference line.
				tracker.reset();
				pixelThreshold = tracker.getIntensity();

				if (EOL)
					writer.align();

				writer.endLine();
				runLen = 0;
				column = 0;
				pendingOffset = 0;
			}
		}

		// Carries the open run and any pending pair into the next call.
		runLength = runLen;
		pendingX1 = x1;
		pendingHorizontal = horizontal;
		return length - offset;
	}

	/**
	 * Writes one run in the T.4 layout, using the white tables for color 0. Extended make-up entry
	 * 12 repeats while the run covers it; then (run >> 6) - 28 picks an extended make-up entry,
	 * and (run >> 6) + 63 picks a color make-up entry. The remainder, below 64, gets a terminating
	 * code. For 200, index 66 covers 192, leaving a terminating 8.
	 */
	private static void writeRun(CodeWriter writer, int color, int run) {
		int[] colorMap = null;
		if (color == 0)
			colorMap = CodeTables.whiteTerminating();
		else
			colorMap = CodeTables.blackTerminating();

		CodeWord mup = CodeWord.lookup(CodeTables.extendedMakeup(), 12);

		while (run >= mup.getCoveredLength()) {
			run -= mup.getCoveredLength();
			writer.write(mup);
		}

		if (run >= CodeWord.lookup(CodeTables.extendedMakeup(), 0).getCoveredLength()) {
			CodeWord mup2 = CodeWord.lookup(CodeTables.extendedMakeup(), (run >> 6) - 28);
			writer.write(mup2);
			run -= mup2.getCoveredLength();
		}

		if (run >= CodeWord.lookup(colorMap, 64).getCoveredLength()) {
			CodeWord mup3 = CodeWord.lookup(colorMap, (run >> 6) + 63);
			writer.write(mup3);
			run -= mup3.getCoveredLength();
		}

		writer.write(CodeWord.lookup(colorMap, run));
	}

	/**
	 * Codes the pixels from offset up to width - 1 as plain runs, with len as the row size, so the
	 * parameter named width is an end index. When curChanges is given, run lengths are stored from
	 * curIndex, and the final index is copied to refIndex.
	 */
	private int encodeRuns1D(int[] pixels, int offset, int width, int len, CodeWriter writer, int[] curChanges,
			int curIndex) {
		int pixelThreshold = tracker.getIntensity();
		int runLen = runLength;

		for (int i = offset; i < width; i++) {
			int color = pixels[i];
			int intensity = (((color >> 16) & 0xFF) * 30) + (((color >> 8) & 0xFF) * 59) + ((color & 0xFF) * 11);

			if (MathHelper.abs(intensity - pixelThreshold) > 12750) {
				if (curChanges != null)
					curChanges[curIndex++] = runLen;

				// If a row's first pixel differs from the start color, runLen is still 0 here, so
				// a zero-length run of the start color is written first.
				writeRun(writer, tracker.getColor(), runLen);
				tracker.toggle();
				pixelThreshold = tracker.getIntensity();
				runLen = 0;
			}

			runLen++;
			column++;

			// Check end of line
			if (column == len) {
				if (curChanges != null)
					curChanges[curIndex++] = runLen;

				writeRun(writer, tracker.getColor(), runLen);
				writer.align();
				writer.endLine();
				tracker.reset();
				pixelThreshold = tracker.getIntensity();
				runLen = 0;
				column = 0;
			}
		}

		runLength = runLen;
		if (curChanges != null)
			refIndex = curIndex;
		return width - offset;
	}

	// returns true when neither pass nor vertical mode fits and horizontal mode is needed
	private static boolean encodeMode(int lastPos, int[] curChange, int[] refCurChanges, int[] refChanges,
			int[] refChangesIndex, CodeWriter writer, String[] tmp, int[] tmpIndex) {
		// Check Pass and Vertical

		boolean horizontal = false;
		// p1, the next changing element on the coding line
		int p1 = lastPos + curChange[0];
		// the changing element on the reference line
		int r1 = refCurChanges[0];

		// refChanges holds run lengths, not positions, so the reached offset plus the next run
		// gives the candidate b1. Once the runs are used up, r1 stays at the offset reached.
		if (refChangesIndex[0] < refChanges.length) {
			r1 += refChanges[refChangesIndex[0]++];

			// Past the row start, b1 must lie right of a0. Runs are skipped two at a time while r1
			// <= lastPos, or stepped back two when the earlier change is already past a0; moving
			// in pairs keeps b1's color parity.
			if (lastPos > 0) {
				boolean vertical_bit;
				// shift along the reference line relative to lastPos
				do {
					vertical_bit = false;
					if (r1 <= lastPos) {
						refCurChanges[0] = r1 + refChanges[refChangesIndex[0]++];
						r1 = refCurChanges[0] + refChanges[refChangesIndex[0]++];
						vertical_bit = true;
					} else if (refChangesIndex[0] > 1
							&& refCurChanges[0] - refChanges[refChangesIndex[0] - 2] > lastPos) {
						refChangesIndex[0] -= 2;
						r1 = refCurChanges[0] - refChanges[refChangesIndex[0]];
						refCurChanges[0] = r1 - refChanges[refChangesIndex[0] - 1];
						vertical_bit = true;
					}
				} while (vertical_bit);
			}
		}

		// With a0 = 0, a run of 5 and a reference run of 6, the distance is 6 - 5 = 1, which
		// writes VL1.
		int distance = r1 - p1;

		// Pass Mode while the reference changes lie left of p1
		if (distance < -3) {
			// Each pass moves a0 to b2 while b2 < p1, and the run shrinks by how far a0 moved.
			// With p1 = 10 and reference runs 3, 4 and 5, b2 = 7 passes. r1 then becomes 12 and
			// the run becomes 3, so a distance of 2 gives a vertical code.
			while (refChangesIndex[0] < refChanges.length && r1 + refChanges[refChangesIndex[0]] < p1) {
				tmp[tmpIndex[0]++] = "Pass";
				writer.write(CodeWord.passMode());

				refCurChanges[0] = r1 + refChanges[refChangesIndex[0]++];
				r1 = refCurChanges[0] + refChanges[refChangesIndex[0]++];
				curChange[0] -= refCurChanges[0] - lastPos;
				lastPos = refCurChanges[0];
			}

			distance = r1 - p1;
		}

		if (distance >= -3 && distance <= 3) {
			// Vertical Modes: Take differences of r1 and p1
			if (distance == 0) {
				tmp[tmpIndex[0]++] = "V0";
			} else if (distance < 0) {
				tmp[tmpIndex[0]++] = StringHelper.concat(new String[] { "VR", IntHelper.toString(distance * -1) });
			} else {
				tmp[tmpIndex[0]++] = StringHelper.concat(new String[] { "VL", IntHelper.toString(distance) });
			}
			writer.write(CodeWord.vertical(distance));
			// The next call on this row starts its reference search from b1.
			refCurChanges[0] = r1;
		} else {
			// Reparse current item
			refChangesIndex[0]--;
			horizontal = true;
		}

		return horizontal;
	}

	// writes the EOL code, followed by the 1D/2D tag bit when two-dimensional coding is on
	private void writeLineStart(CodeWriter writer, long allow2D, int K, int lines) {
		CodeWord eol = new CodeWord();
		eol.setValue(1);
		eol.setLength(12);
		if ((allow2D & 0x01L) == 1L) {
			eol.setValue(eol.getValue() * 2);
			if (lines % K == 0)
				eol.setValue(eol.getValue() + 1);
			eol.setLength(eol.getLength() + 1);
		}
		writer.write(eol);
	}

	/**
	 * The first run uses the opposite color because callers toggle the tracker after the first run
	 * closes.
	 */
	private static void writeHorizontal(CodeWriter writer, RunTracker tracker, int first, int second) {
		writer.write(CodeWord.horizontalMode());
		writeRun(writer, tracker.getOppositeColor(), first);
		writeRun(writer, tracker.getColor(), second);
	}

	private void logHorizontal(String[] tmp, int[] tmpIndex, int first, int second) {
		tmp[tmpIndex[0]++] = StringHelper.format("Horiz {0},{1}",
				new Object[] { Integer.valueOf(first), Integer.valueOf(second) });
	}

}
