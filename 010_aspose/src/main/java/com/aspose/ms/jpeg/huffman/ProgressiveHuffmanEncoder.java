/*
 * Writes the entropy-coded data of progressive JPEG scans and, in an earlier pass, gathers symbol
 * statistics for building their Huffman tables. Both passes run the same encodeBlocks path. While
 * collectingStats is set, writeSymbol only counts symbols per table and every bit write is
 * dropped; otherwise codes come from the context's tables and bits go to the context's quantizer.
 * prepareTables or resetFrequencies must run first for each scan, since they pick the scan mode
 * and table and clear the counts. countFrequencies turns counting on and buildHuffmanTables turns
 * it off. AC scans carry an end-of-band run and buffered correction bits across blocks until
 * flushEobRun writes them.
 */
package com.aspose.ms.jpeg.huffman;

import com.aspose.ms.jpeg.codec.CoefficientBuffer;
import com.aspose.ms.jpeg.codec.Frame;
import com.aspose.ms.jpeg.codec.FrameComponent;
import com.aspose.ms.jpeg.codec.HuffmanTable;
import com.aspose.ms.jpeg.codec.ScanHeader;
import com.aspose.ms.pbdb106a0.pf4dd765c.p7cce53cf.pf4dd765c.jpeg.Limits;
import com.aspose.ms.pbdb106a0.pf4dd765c.p7cce53cf.pf4dd765c.jpeg.ZigzagOrder;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.ParseException;

public class ProgressiveHuffmanEncoder extends ScanCodec {
	/**
	 * Capacity of the correction-bit buffer; encodeAcRefine flushes early so that one more block
	 * always fits.
	 */
	private static final int BUFFER_LIMIT = 1000;

	/**
	 * Symbol counts per table id, 257 slots each, allocated on first use.
	 */
	private final long[][] freqCounts = new long[4][];

	/**
	 * Number of correction bits buffered for blocks already in the pending end-of-band run.
	 */
	private int bufferCount;
	/**
	 * Blocks waiting to be coded together as one end-of-band symbol.
	 */
	private int eobRun;
	private int[] correctionBits;
	private byte currentTable;
	private int scanMode;
	/**
	 * When true, symbols are only counted and no bits are written.
	 */
	private boolean collectingStats;

	/**
	 * Previous shifted DC value per component, used for difference coding; prepareTables replaces
	 * the array.
	 */
	private int[] lastDc = new int[Limits.NibbleAlt + 1];

	public ProgressiveHuffmanEncoder(Frame frame) {
		super(frame);
	}

	@Override
	public HuffmanTable[] buildHuffmanTables() {
		final List tables = new List();
		// Pending end-of-band runs count as symbols too, so they are emitted before the tables are
		// built.
		flushEobRun();
		final boolean[] flag = new boolean[Limits.NibbleAlt2];
		final ScanHeader currentScan = getContext().getCurrentScan();
		final boolean isDc = currentScan.spectralStart == 0;
		for (int i = 0; i < currentScan.componentIndexes.length; i++) {
			final int componentId = currentScan.componentIndexes[i];
			final FrameComponent component = (FrameComponent) getContext().getFrameHeader().getHuffmanDcTables()
					.get_Item(componentId);
			HuffmanTable table = null;
			byte tableId = component.getDcTable();
			// flag stops a table id shared by several components from being built twice.
			if (!flag[tableId & 0xFF]) {
				if (isDc) {
					if (currentScan.getDcTable() != 0) {
						continue;
					}
					tableId = component.getAcTable();
					if (flag[tableId & 0xFF]) {
						continue;
					}
					table = buildTable(freqCounts[tableId & 0xFF]);
					// Class 0 marks a DC table and class 1 an AC table.
					table.setTableClass((byte) 0);
					table.setTableId(tableId);
				} else {
					table = buildTable(freqCounts[tableId & 0xFF]);
					table.setTableClass((byte) 1);
					table.setTableId(tableId);
				}
				tables.addItem(table);
				flag[tableId & 0xFF] = true;
			}
		}
		// Ends the counting pass, so later encodeBlocks calls write real bits.
		collectingStats = false;
		return (HuffmanTable[]) tables.toArray(new HuffmanTable[0]);
	}

	@Override
	public void encodeBlocks(CoefficientBuffer[] blocks) {
		switch (scanMode) {
		case ScanMode.DC_FIRST:
			encodeDc(blocks);
			break;
		case ScanMode.AC_FIRST:
			encodeAcFirst(blocks);
			break;
		case ScanMode.DC_REFINE:
			encodeDcRefine(blocks);
			break;
		case ScanMode.AC_REFINE:
			encodeAcRefine(blocks);
			break;
		default:
			throw new ArgumentOutOfRangeException();
		}
	}

	@Override
	public void flush() {
		flushEobRun();
		flushEncoder();
	}

	@Override
	public void countFrequencies(CoefficientBuffer[] blocks) {
		collectingStats = true;
		encodeBlocks(blocks);
	}

	@Override
	public void prepareTables() {
		// Resets every DC predictor; the new array holds getNumScans() entries.
		lastDc = new int[getContext().getNumScans()];
		final ScanHeader currentScan = getContext().getCurrentScan();
		final boolean isDc = currentScan.spectralStart == 0;

		for (int i = 0; i < currentScan.componentIndexes.length; i++) {
			final int componentId = currentScan.componentIndexes[i];
			final FrameComponent component = (FrameComponent) getContext().getFrameHeader().getHuffmanDcTables()
					.get_Item(componentId);

			// DC-first tables are keyed by the component's getAcTable() and AC tables by its
			// getDcTable(), matching buildHuffmanTables and the decoder.
			final byte tableId = isDc ? component.getAcTable() : component.getDcTable();

			if (!isDc) {
				currentTable = tableId;
				// The buffer is allocated once here and reused across scans.
				if (correctionBits == null) {
					correctionBits = new int[BUFFER_LIMIT];
				}
			}

			if (freqCounts[tableId & 0xFF] == null) {
				freqCounts[tableId & 0xFF] = new long[257];
			}
			ArrayUtil2.clearRange(ArrayUtil2.wrap(freqCounts[tableId & 0xFF]), 0, 257);
		}

		if (currentScan.getDcTable() == 0) {
			scanMode = isDc ? ScanMode.DC_FIRST : ScanMode.AC_FIRST;
		} else {
			scanMode = isDc ? ScanMode.DC_REFINE : ScanMode.AC_REFINE;
		}
	}

	@Override
	public void resetFrequencies() {
		collectingStats = true;
		final ScanHeader currentScan = getContext().getCurrentScan();
		final boolean isDc = currentScan.spectralStart == 0;

		for (int i = 0; i < currentScan.componentIndexes.length; i++) {
			final int componentId = currentScan.componentIndexes[i];
			final FrameComponent component = (FrameComponent) getContext().getFrameHeader().getHuffmanDcTables()
					.get_Item(componentId);

			final byte tableId = isDc ? component.getAcTable() : component.getDcTable();
			currentTable = tableId;

			if (freqCounts[tableId & 0xFF] == null) {
				freqCounts[tableId & 0xFF] = new long[257];
			}
			ArrayUtil2.clearRange(ArrayUtil2.wrap(freqCounts[tableId & 0xFF]), 0, freqCounts[tableId & 0xFF].length);
		}

		if (currentScan.getDcTable() == 0) {
			scanMode = isDc ? ScanMode.DC_FIRST : ScanMode.AC_FIRST;
		} else {
			scanMode = isDc ? ScanMode.DC_REFINE : ScanMode.AC_REFINE;
			if (!isDc) {
				// Correction bits are only used by AC refinement, so only that mode gets a fresh
				// buffer here.
				correctionBits = new int[BUFFER_LIMIT];
			}
		}
	}

	public void encodeAcFirst(CoefficientBuffer[] blocks) {
		int zeroRun = 0;
		for (int k = getContext().getCurrentScan().spectralStart & 0xFF; k <= (getContext().getCurrentScan().spectralEnd
				& 0xFF); ++k) {
			final short temp2 = blocks[0].getCoefficients()[ZigzagOrder.zigzag[k]];
			if (temp2 == 0) {
				++zeroRun;
			} else {
				int encbit;
				int temp3;
				// Negative values are written as the ones' complement of the shifted magnitude;
				// for -5 with no shift, nbits is 3 and the low three bits of ~5 are 010.
				if (temp2 < 0) {
					temp3 = -temp2;
					temp3 >>= getContext().getCurrentScan().getAcTable();
					encbit = ~temp3;
				} else {
					temp3 = temp2;
					temp3 >>= getContext().getCurrentScan().getAcTable();
					encbit = temp3;
				}
				// A value that shifts down to zero is not sent in this scan and counts as a zero.
				if (temp3 == 0) {
					++zeroRun;
				} else {
					// A waiting end-of-band run must be written before any symbol of this block.
					if (eobRun > 0) {
						flushEobRun();
					}
					// Symbol 240 (0xF0) stands for sixteen zeros.
					while (zeroRun > 15) {
						writeSymbol(false, currentTable, 240);
						zeroRun -= 16;
					}
					int nbits = 1;
					while ((temp3 >>= 1) != 0) {
						++nbits;
					}
					if (nbits > maxCategory) {
						throw new ParseException("Bad dct coef");
					}
					writeSymbol(false, currentTable, (zeroRun << 4) + nbits);
					writeBits(encbit, nbits);
					zeroRun = 0;
				}
			}
		}
		// Trailing zeros are not coded. The block joins the end-of-band run instead, and the run
		// is flushed when it reaches Short.MAX_VALUE.
		if (zeroRun > 0) {
			++eobRun;
			if (eobRun == Short.MAX_VALUE) {
				flushEobRun();
			}
		}
	}

	public void encodeDc(CoefficientBuffer[] blocks) {
		for (int i = 0; i < getContext().getNumScans(); ++i) {
			final int temp = blocks[i].getCoefficients()[0] >> getContext().getCurrentScan().getAcTable();
			final int componentId = getContext().getCurrentScan().getPredictors()[i];
			final int diff = temp - lastDc[componentId];
			lastDc[componentId] = temp;

			int temp2 = diff;
			int temp3 = temp2;
			// For a negative difference, the magnitude sets the size and diff - 1 supplies the
			// bits; -3 has size 2, and the low two bits of -4 are 00.
			if (temp3 < 0) {
				temp3 = -temp3;
				--temp2;
			}
			int nbits = 0;
			while (temp3 != 0) {
				++nbits;
				temp3 >>= 1;
			}
			if (nbits > maxCategory + 1) {
				throw new ParseException("Bad dct coef");
			}
			writeSymbol(true,
					((FrameComponent) getContext().getFrameHeader().getHuffmanDcTables().get_Item(componentId))
							.getAcTable(),
					nbits);
			// Size zero is a zero difference and needs no extra bits.
			if (nbits == 0) {
				continue;
			}
			writeBits(temp2, nbits);
		}
	}

	public void encodeAcRefine(CoefficientBuffer[] blocks) {
		int lastVal = 0;
		// absolute coefficient values after the point transform
		final int[] temp = new int[Limits.BitsPerByteSquared];
		final ScanHeader currentScan = getContext().getCurrentScan();
		for (int k = currentScan.spectralStart & 0xFF; k <= (currentScan.spectralEnd & 0xFF); ++k) {
			int temp2 = blocks[0].getCoefficient(ZigzagOrder.zigzag[k]);
			if (temp2 < 0) {
				temp2 = -temp2;
			}
			final int absValues = temp2 >> currentScan.getAcTable();
			temp[k] = absValues;
			// lastVal ends as the last position whose shifted magnitude is exactly 1, meaning that
			// coefficient becomes nonzero in this scan.
			if (absValues == 1) {
				lastVal = k;
			}
		}
		int zeroRun = 0;
		int bufferIndex = 0;
		// This block's correction bits are appended after those already buffered for the pending
		// run.
		int bufferStart = bufferCount;
		for (int k = currentScan.spectralStart & 0xFF; k <= (currentScan.spectralEnd & 0xFF); ++k) {
			final int absValues = temp[k];
			if (absValues == 0) {
				++zeroRun;
			} else {
				// Sixteen-zero symbols are only written while a newly nonzero coefficient still
				// follows; later zeros fall into the end-of-band run.
				while (zeroRun > 15 && k <= lastVal) {
					flushEobRun();
					writeSymbol(false, currentTable, 240);
					zeroRun -= 16;
					writeCorrectionBits(bufferStart, bufferIndex);
					bufferIndex = (bufferStart = 0);
				}
				// Magnitudes above 1 were sent in earlier scans, so only their next bit goes out,
				// as a correction bit.
				if (absValues > 1) {
					// buffer the correction bit until the next symbol is written
					correctionBits[bufferStart + bufferIndex] = (char) (absValues & 0x1);
					++bufferIndex;
				} else {
					// A newly nonzero coefficient gets a symbol with its run and size 1, then a
					// sign bit that is 1 for positive, then the correction bits collected since
					// the last symbol.
					flushEobRun();
					writeSymbol(false, currentTable, (zeroRun << 4) + 1);
					writeBits((blocks[0].getCoefficients()[ZigzagOrder.zigzag[k]] < 0) ? 0 : 1, 1);
					writeCorrectionBits(bufferStart, bufferIndex);
					bufferIndex = (bufferStart = (zeroRun = 0));
				}
			}
		}
		if (zeroRun > 0 || bufferIndex > 0) {
			++eobRun;
			bufferCount += bufferIndex;
			// Flushes before the buffer could overflow on the next block, or when the run reaches
			// Short.MAX_VALUE.
			if (eobRun == Short.MAX_VALUE || bufferCount > BUFFER_LIMIT - Limits.BitsPerByteSquared + 1) {
				flushEobRun();
			}
		}
	}

	public void encodeDcRefine(CoefficientBuffer[] blocks) {
		for (int i = 0; i < getContext().getNumScans(); i++) {
			// Each block contributes one bit: its DC coefficient shifted right by the scan's
			// getAcTable() value, passed with a length of 1.
			writeBits(blocks[i].getCoefficients()[0] >> getContext().getCurrentScan().getAcTable(), 1);
		}
	}

	private void writeBits(int bits, int nBits) {
		if (!collectingStats) {
			getContext().getQuantizer().writeBits(bits, nBits);
		}
	}

	private void writeCorrectionBits(int pos, int nBits) {
		if (collectingStats) {
			return;
		}
		for (int i = 0; i < nBits; ++i) {
			writeBits(correctionBits[pos + i], 1);
		}
	}

	private void flushEncoder() {
		if (!collectingStats) {
			getContext().getQuantizer().flush();
		}
	}

	private void flushEobRun() {
		if (eobRun <= 0) {
			return;
		}

		// nbits is the floor of log2 of the run. A run of 5 gives symbol 0x20 followed by two
		// bits, and the decoder adds 1 << 2 to those bits.
		int temp = eobRun;
		int nbits = 0;
		while ((temp >>= 1) != 0) {
			++nbits;
		}
		// The flushes at Short.MAX_VALUE keep the run at most 32767, whose nbits is 14.
		if (nbits > 14) {
			throw new ParseException("Huff missing code");
		}

		writeSymbol(false, currentTable, nbits << 4);
		if (nbits != 0) {
			writeBits(eobRun, nbits);
		}
		eobRun = 0;
		// Correction bits of every block in the run follow the end-of-band code.
		writeCorrectionBits(0, bufferCount);
		bufferCount = 0;
	}

	private void writeSymbol(boolean dc, byte tableId, int sym) {
		if (collectingStats) {
			// Counting uses the raw table id, without the AC offset used for lookup.
			freqCounts[tableId & 0xFF][sym]++;
		} else {
			// AC tables are stored after the DC tables, at offset 16
			if (!dc) {
				tableId = (byte) (0x10 + (tableId & 0xFF));
			}

			writeBits(((HuffmanTable) getContext().getDcTables().get_Item(tableId)).getLookupCodes()[sym],
					((HuffmanTable) getContext().getDcTables().get_Item(tableId)).getLookupLengths()[sym]);
		}
	}

	private void finishScan() {
		flushEobRun();
		getContext().getQuantizer().flush();
	}

}
