package com.aspose.email.internal.jpegscan;

import com.aspose.email.internal.convert.ArrayUtils;
import com.aspose.email.internal.conversion.Conversions;
import com.aspose.email.internal.jpeg3.Block;
import com.aspose.email.internal.jpeg3.ComponentInfo;
import com.aspose.email.internal.jpeg3.EncodeContext;
import com.aspose.email.internal.jpeg3.ComponentTable;
import com.aspose.email.internal.jpeg3.ScanSpec;
import com.aspose.email.internal.jpeg.huffman.HuffmanCodec;
import com.aspose.email.internal.jpegtables.JpegConstants;
import com.aspose.email.internal.jpegtables.ZigZag;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

public class ProgressiveHuffmanEncoder extends HuffmanCodec {
	private final long[][] symbolCounts;
	private int[] lastDc;
	private int bufferedCount;
	private int eobRun;
	private boolean collecting;
	private int mode;
	private byte tableId;
	private int[] bufferedBits;

	public ProgressiveHuffmanEncoder(EncodeContext context) {
		super(context);
		symbolCounts = new long[4][];
		this.lastDc = new int[JpegConstants.MAX_COMPONENT_INDEX + 1];
	}

	/**
	 * Builds the Huffman tables from the gathered statistics.
	 *
	 * @return the table list
	 */
	@Override
	public ComponentTable[] buildTables() {
		List<ComponentTable> tables = new List<ComponentTable>();
		this.emitEobRun();
		boolean[] used = new boolean[JpegConstants.NUM_HUFFMAN_TABLES];
		ScanSpec scan = this.getScan().getCurrentScan();
		boolean dc = Conversions.toInt(Byte.valueOf(scan.spectralStart), 6) == 0;

		for (int i = 0; i < scan.componentIds.length; i++) {
			int c = scan.componentIds[i];
			ComponentInfo ci = this.getScan().getFrame().getComponents().get_Item(c);
			ComponentTable t = null;
			byte dt = ci.getHSampling();

			if (!used[Conversions.toInt(dt, 6)]) {
				if (dc) {
					if (scan.getApproxHigh() != 0) // DC refinement scans don't need DC tables
						continue;

					dt = ci.getVSampling();
					if (used[Conversions.toInt(dt, 6)]) // each DC table is only needed once
						continue;

					t = this.buildHuffmanTable(symbolCounts[Conversions.toInt(Byte.valueOf(dt), 6)]);
					t.setTableClass((byte) 0);
					t.setId(dt);
				} else {
					t = this.buildHuffmanTable(symbolCounts[Conversions.toInt(Byte.valueOf(dt), 6)]);
					t.setTableClass((byte) 1);
					t.setId(dt);
				}
				tables.addItem(t);
				used[Conversions.toInt(dt, 6)] = true;
			}
		}

		this.collecting = false;
		return tables.toArray(new ComponentTable[0]);
	}

	/**
	 * Encoding block data.
	 *
	 * @param data one MCU worth of coefficient blocks.
	 */
	@Override
	public void encodeBlocks(Block[] data) {
		switch (mode) {
		case 0:
			this.encodeDcFirst(data);
			break;

		case 1:
			this.encodeAcFirst(data);
			break;

		case 2:
			this.encodeDcRefine(data);
			break;

		case 3:
			this.encodeAcRefine(data);
			break;

		default:
			throw new ArgumentOutOfRangeException();
		}
	}

	@Override
	public void flush() {
		this.emitEobRun();
		this.flushBits();
	}

	@Override
	public void writeBlocks(Block[] data) {
		this.collecting = true;
		this.encodeBlocks(data);
	}

	/**
	 * Called at start of scan to set up encoder state for that scan.
	 */
	@Override
	public void prepareTables() {
		this.lastDc = new int[this.getScan().getComponentCount()];
		boolean dc = Conversions.toInt(Byte.valueOf(this.getScan().getCurrentScan().spectralStart), 6) == 0;
		ScanSpec scan = this.getScan().getCurrentScan();
		for (int i = 0; i < scan.componentIds.length; i++) {
			int c = scan.componentIds[i];
			ComponentInfo ci = this.getScan().getFrame().getComponents().get_Item(c);
			byte tableIndex = dc ? ci.getVSampling() : ci.getHSampling();

			if (!dc) {
				this.tableId = tableIndex;
				if (this.bufferedBits == null) {
					this.bufferedBits = new int[1000];
				}
			}

			if (symbolCounts[Conversions.toInt(tableIndex, 6)] == null)
				symbolCounts[Conversions.toInt(tableIndex, 6)] = new long[257];

			ArrayUtils.clear(symbolCounts[tableIndex & 0xff], 0, 257);
		}

		if (scan.getApproxHigh() == 0)
			mode = dc ? 0 : 1;
		else
			mode = dc ? 2 : 3;
	}

	/**
	 * Returns encoder to initialized state.
	 */
	@Override
	public void resetStats() {
		this.collecting = true;
		boolean dc = Conversions.toInt(Byte.valueOf(this.getScan().getCurrentScan().spectralStart), 6) == 0;
		ScanSpec scan = this.getScan().getCurrentScan();
		for (int i = 0; i < scan.componentIds.length; i++) {
			int c = scan.componentIds[i];
			ComponentInfo ci = this.getScan().getFrame().getComponents().get_Item(c);
			byte tableIndex = dc ? ci.getVSampling() : ci.getHSampling();
			this.tableId = tableIndex;

			if (symbolCounts[Conversions.toInt(tableIndex, 6)] == null)
				symbolCounts[Conversions.toInt(tableIndex, 6)] = new long[257];

			ArrayUtils.clear(symbolCounts[tableIndex & 0xff], 0, symbolCounts[tableIndex & 0xff].length);
		}

		if (scan.getApproxHigh() == 0)
			mode = dc ? 0 : 1;
		else {
			mode = dc ? 2 : 3;
			if (!dc)
				this.bufferedBits = new int[1000];
		}
	}

	public void encodeAcFirst(Block[] data) {
		int numZeros = 0;
		for (int k = Conversions.toInt(this.getScan().getCurrentScan().spectralStart, 6); k <= Conversions
				.toInt(this.getScan().getCurrentScan().spectralEnd, 6); k++) {
			short c = data[0].getValues()[ZigZag.NATURAL_ORDER[k]];
			if (c == 0) {
				numZeros++;
				continue;
			}

			int temp;
			int temp2;
			if (c < 0) {
				temp = -c;
				// We must apply the point transform by Al. For AC coefficients this
				// is an integer division with rounding towards 0, so we shift after
				// obtaining the absolute value (temp); the output bits are temp2.
				temp >>= this.getScan().getCurrentScan().getApproxLow();
				temp2 = ~temp; // one's complement in output
			} else {
				temp = c;
				temp >>= this.getScan().getCurrentScan().getApproxLow(); // apply the point transform
				temp2 = temp;
			}
			if (temp == 0) {
				numZeros++;
				continue;
			}

			// Emit any pending EOBRUN
			if (eobRun > 0)
				emitEobRun();
			// if run length > 15, must emit special run-length-16 codes (0xF0)
			while (numZeros > 15) {
				emitSymbol(false, tableId, 0xF0);
				numZeros -= 16;
			}

			// find the number of bits needed for the magnitude of the coefficient
			int nbits = 1; // there must be at least one bit
			while ((temp >>= 1) != 0)
				nbits++;

			// check for out-of-range coefficient values
			if (nbits > maxBits) {
				throw new com.aspose.email.system.exceptions.Exception("Bad dct coef");
			}

			// Emit Huffman symbol for run length / num bits
			int i = (numZeros << 4) + nbits;
			emitSymbol(false, tableId, i);

			// Emit that number of bits of the value, if positive,
			// or the complement of its magnitude, if negative.
			emitBits(temp2, nbits);

			numZeros = 0;
		}
		if (numZeros > 0) {
			eobRun++; // add EOB to EOB run
			if (eobRun == 0x7FFF)
				emitEobRun(); // force it out to avoid overflow
		}
	}

	public void encodeDcFirst(Block[] data) {
		for (int c = 0; c < this.getScan().getComponentCount(); c++) {
			// Compute the DC value after the point transform by Al.
			int temp2 = data[c].getValues()[0] >> this.getScan().getCurrentScan().getApproxLow();
			int temp = temp2 - this.lastDc[this.getScan().getCurrentScan().componentIds[c]];
			this.lastDc[this.getScan().getCurrentScan().componentIds[c]] = temp2;

			int temp3 = temp;
			if (temp < 0) {
				temp = -temp; // temp is abs value of input
				temp3--; // for a negative input, want temp3 = bitwise complement of abs(input)
			}

			// Find the number of bits needed for the magnitude of the coefficient
			int nbits = 0;
			while (temp != 0) {
				nbits++;
				temp >>= 1;
			}

			// check for out-of-range coefficient values
			if (nbits > maxBits + 1) {
				throw new com.aspose.email.system.exceptions.Exception("Bad dct coef");
			}

			// Emit the Huffman-coded symbol for the number of bits
			int index = this.getScan().getCurrentScan().componentIds[c];
			byte tableNo = (this.getScan().getFrame().getComponents().get_Item(index))
					.getVSampling();

			emitSymbol(true, tableNo, nbits);

			// Emit that number of bits of the value, if positive,
			// or the complement of its magnitude, if negative.
			if (nbits != 0) // emit_bits rejects calls with size 0
				emitBits(temp3, nbits);
		}
	}

	public void encodeAcRefine(Block[] data) {
		int eob = 0;
		int k, r, temp, index;
		int absVals[] = new int[JpegConstants.BLOCK_SIZE];
		int cabsvalue;
		int Se, Al;
		int pendingCount;
		int s;
		int BR = 0;

		ScanSpec scan = this.getScan().getCurrentScan();
		Se = Conversions.toInt(scan.spectralEnd, 6);
		Al = scan.getApproxLow();
		// Encode a single block's worth of coefficients

		for (k = Conversions.toInt(scan.spectralStart, 6); k <= Se; k++) {
			index = ZigZag.NATURAL_ORDER[k];

			// Computing point-transformed absolute values
			cabsvalue = data[0].getValue(index);

			if (cabsvalue < 0)
				cabsvalue = -cabsvalue;

			temp = cabsvalue >> Al;

			absVals[k] = temp;

			if (temp == 1)
				eob = k;
		}
		r = 0; /* r = run length of zeros */
		BR = 0; /* BR = count of bits in bit buffer */

		pendingCount = bufferedCount;

		for (k = Conversions.toInt(scan.spectralStart, 6); k <= Se; k++) {
			temp = absVals[k];

			if (temp == 0)/* if temp=0 then it is a zero coefficient */ {
				r++;
				continue;
			}

			// Emit any required ZRLs, but not if they can be folded into EOB run

			while (r > 15 && k <= eob) {
				emitEobRun();

				emitSymbol(false, tableId, 0xF0);

				r -= 16;
				emitBufferedBits(pendingCount, BR);

				pendingCount = 0;
				BR = 0;
			}

			// If the coefficient magnitude is bigger than binary 1, then buffer the current bit, and do not output it
			// until a binary 0 range is represented.

			if (temp > 1) {
				bufferedBits[pendingCount + BR] = Conversions.toIntValue(temp & 1, 9);
				BR++;
			}
			// Newly nonzero coefficient: emit its run/size symbol, its sign bit and the buffered bits
			else {
				emitEobRun();
				s = (r << 4) + 1;
				emitSymbol(false, tableId, s);
				emitBits(((data[0].getValues()[ZigZag.NATURAL_ORDER[k]] < 0) ? 0 : 1), 1);
				emitBufferedBits(pendingCount, BR);
				BR = 0;
				pendingCount = 0;
				r = 0;
			}
		}

		// Trailing zeros or buffered correction bits make this block part of the EOB run.
		if (r > 0 || BR > 0) {
			eobRun++;
			bufferedCount += BR;

			if (eobRun == 0x7FFF || bufferedCount > 1000 - JpegConstants.BLOCK_SIZE + 1)
				emitEobRun();
		}
	}

	public void encodeDcRefine(Block[] data) {
		int temp, temp2;
		temp2 = this.getScan().getCurrentScan().getApproxLow();

		for (int ci = 0; ci < this.getScan().getComponentCount(); ci++) {
			// We simply emit the Al'th bit of the DC coefficient value.
			temp = data[ci].getValues()[0];
			temp >>= temp2;
			emitBits(temp, 1);
		}
	}

	/**
	 * Emit a block of bits
	 *
	 * @param data bit field to emit
	 * @param size number of valid bits
	 */
	private void emitBits(int data, int size) {
		if (!collecting)
			getScan().getSampler().writeBits(data, size);
	}

	/**
	 * Empties a buffered string of bits.
	 *
	 * @param start offset
	 * @param count num bits to flush
	 */
	private void emitBufferedBits(int start, int count) {
		if (collecting)
			return;

		for (int i = 0; i < count; i++)
			emitBits(this.bufferedBits[start + i], 1);
	}

	private void flushBits() {
		if (!collecting)
			getScan().getSampler().flush();
	}

	/**
	 * Emits the current run of end of blocks.
	 *
	 */
	private void emitEobRun() {
		if (eobRun > 0) {
			int temp = eobRun;
			int nbits = 0;
			// find the number of bits needed for the number of EOBs in the run
			while ((temp >>= 1) != 0)
				nbits++;
			// check for out-of-range run length
			if (nbits > 14)
				throw new com.aspose.email.system.exceptions.Exception("Huff missing code");
			// Emit Huffman symbol for run length / number of bits
			emitSymbol(false, tableId, nbits << 4);
			// Emit the low bits of the run length
			if (nbits != 0)
				emitBits(eobRun, nbits);
			eobRun = 0;
			// Emit any buffered data
			emitBufferedBits(0, bufferedCount);
			bufferedCount = 0;
		}
	}

	/**
	 * Emits a Huffman symbol, or counts it while gathering statistics.
	 *
	 * @param dc      true for a DC table, false for an AC table
	 * @param tableNo the table number
	 * @param index   the symbol
	 */
	private void emitSymbol(boolean dc, byte tableNo, int index) {
		if (collecting)
			symbolCounts[Conversions.toInt(tableNo, 6)][index]++;
		else {
			if (!dc)
				tableNo = Conversions.toByte(Integer.valueOf(16 + Conversions.toInt(Byte.valueOf(tableNo), 6)), 9);

			emitBits(getScan().getHuffmanDc().get_Item(Byte.valueOf(tableNo)).getCodeBySymbol()[index],
					(getScan().getHuffmanDc().get_Item(Byte.valueOf(tableNo)))
							.getLengthBySymbol()[index]);
		}
	}
}
