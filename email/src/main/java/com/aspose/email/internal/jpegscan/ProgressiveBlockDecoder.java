/*
 * Decodes progressive JPEG scans one MCU at a time, writing coefficients into the MacroBlock
 * tables passed in. buildTables must run once per scan after the headers are read: it picks one of
 * four modes from spectralStart (DC band or AC band) and approxHigh (first pass or refinement),
 * selects the Huffman tables, and resets the DC predictions and the EOB run. decodeBlocks then
 * sends each MCU to the matching decoder. The AC decoders carry eobRun from call to call, so one
 * symbol can cover many blocks. Every decoder counts restartCountdown down so that a restart
 * marker is read once per interval.
 */
package com.aspose.email.internal.jpegscan;

import com.aspose.email.internal.conversion.Conversions;
import com.aspose.email.internal.jpeg3.MacroBlock;
import com.aspose.email.internal.jpeg3.ComponentInfo;
import com.aspose.email.internal.jpeg3.JpegInputStream;
import com.aspose.email.internal.jpeg3.ComponentTable;
import com.aspose.email.internal.jpegtables.JpegConstants;
import com.aspose.email.internal.jpegtables.ZigZag;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

public class ProgressiveBlockDecoder extends ScanCodec {
	/**
	 * Indexed by the value each component's getVSampling returns, and filled only during
	 * first-pass DC scans.
	 */
	private final ComponentTable[] dcTables;
	private ComponentTable acTable;
	/**
	 * Number of following blocks that belong to an end-of-band run. It survives between
	 * decodeBlocks calls and is cleared by buildTables and handleRestartMarker.
	 */
	private int eobRun;
	/**
	 * 0 is DC first pass, 1 is AC first pass, 2 is DC refinement and 3 is AC refinement. Any other
	 * value makes decodeBlocks throw.
	 */
	private int mode;
	/**
	 * MCUs left before the next restart marker. When the frame has a nonzero interval and this
	 * reaches 0, a decoder reads the marker before any data.
	 */
	private int restartCountdown;

	public ProgressiveBlockDecoder(JpegInputStream state) {
		super(state);
		dcTables = new ComponentTable[JpegConstants.NUM_HUFFMAN_TABLES];
		// Each component's coefficient array starts at -1 in every position. buildTables later
		// writes approxLow over the band being scanned.
		state.setCoefficients(new int[JpegConstants.MAX_COMPONENTS][]);
		for (int i = 0; i < JpegConstants.MAX_COMPONENTS; i++) {
			state.getCoefficients()[i] = new int[JpegConstants.BLOCK_SIZE];
			for (int j = 0; j < JpegConstants.BLOCK_SIZE; j++)
				state.getCoefficients()[i][j] = -1;
		}
	}

	public boolean decodeAcFirst(MacroBlock blockGroup) {
		if (this.frame.getFrameHeader().getRestartInterval() != 0 && this.restartCountdown == 0) {
			handleRestartMarker();
		}

		// A block inside a pending EOB run reads no bits and leaves its coefficients unchanged.
		if (eobRun > 0)
			eobRun--;
		else {
			for (int k = Conversions.toInt(this.frame.getScanHeader().spectralStart, 6); k <= Conversions
					.toInt(this.frame.getScanHeader().spectralEnd, 6); k++) {
				int[] rs = { 0 };

				if (!this.decodeSymbol(this.acTable, rs)) {
					return false;
				}
				// The high nibble is the zero run and the low nibble is the magnitude size. For
				// example, 0x21 skips two zeros and then reads 1 bit.
				int r = rs[0] >> 4;
				int s = rs[0] & 15;

				if (s != 0) {
					k = k + r;
					// Rejects a run that would pass the band end or the zig-zag table.
					if (k > Conversions.toInt(this.frame.getScanHeader().spectralEnd, 6) || k >= ZigZag.NATURAL_ORDER.length) {
						return false;
					}
					int[] magBits = { r };

					if (!this.bitReader.readBits(s, magBits)) {
						return false;
					}
					int b = this.extendBits(magBits[0], s);
					// Scales the value up by approxLow and stores it at the natural-order position
					// of zig-zag index k.
					blockGroup.getTables()[0].getValues()[ZigZag.NATURAL_ORDER[k]] = Conversions
							.toShort(Integer.valueOf(b << this.frame.getScanHeader().getApproxLow()), 9);
				} else {
					// When s is 0 and r is 15, the symbol skips 16 zeros (15 here plus the loop
					// step). Any other r starts an EOB run of (1<<r) plus r extra bits. For
					// example, r=2 with extra bits 01 gives 5, and after the decrement for this
					// block, 4 later blocks are skipped.
					if (r != 15) {
						eobRun = 1 << (r);
						if (r != 0) {
							int[] eobExt = { r };

							if (!this.bitReader.readBits(r, eobExt)) {
								return false;
							}
							eobRun += eobExt[0];
						}
						eobRun--;
						break;
					}
					k = k + 15;
				}
			}
		}
		// This runs for skipped blocks too, so every MCU counts toward the restart interval.
		restartCountdown--;

		return true;
	}

	/**
	 * Decode the blocks of one MCU.
	 *
	 * @param blockGroup output for decoded blocks
	 * @return true if okay
	 */
	@Override
	public boolean decodeBlocks(MacroBlock blockGroup) {
		switch (mode) {
		case 0:
			return this.decodeDcFirst(blockGroup);

		case 1:
			return this.decodeAcFirst(blockGroup);

		case 2:
			return this.decodeDcRefine(blockGroup);

		case 3:
			return this.decodeAcRefine(blockGroup);

		default:
			throw new ArgumentOutOfRangeException();
		}
	}

	/**
	 * Set up after reading headers, before trying to decode blocks.
	 */
	@Override
	public void buildTables() {
		if (this.frame.getFrameHeader().getRestartInterval() > 0) {
			this.restartCountdown = this.frame.getFrameHeader().getRestartInterval();
		}

		// A scan whose band starts at 0 is a DC scan.
		boolean isDc = Conversions.toInt(Byte.valueOf(this.frame.getScanHeader().spectralStart), 6) == 0;

		// Set up progressive state.
		for (int i = 0; i < this.frame.getScanHeader().componentIds.length; i++) {
			int c = this.frame.getScanHeader().componentIds[i];
			for (int k = Conversions.toInt(this.frame.getScanHeader().spectralStart, 6); k <= Conversions
					.toInt(this.frame.getScanHeader().spectralEnd, 6); k++)
				this.frame.getCoefficients()[c][k] = this.frame.getScanHeader().getApproxLow();

			// Each scanned component's DC prediction starts from 0 in every scan.
			this.dcPredictions[c] = 0;
		}

		if (this.frame.getScanHeader().getApproxHigh() == 0)
			this.mode = isDc ? 0 : 1;
		else
			this.mode = isDc ? 2 : 3;

		for (int i = 0; i < this.frame.getScanHeader().componentIds.length; i++) {
			int c = this.frame.getScanHeader().componentIds[i];
			ComponentInfo component = (ComponentInfo) this.frame.getFrameHeader().getComponents().get_Item(c);

			if (isDc) {
				if (this.frame.getScanHeader().getApproxHigh() == 0)
					this.dcTables[Conversions.toInt(component.getVSampling(), 6)] = (ComponentTable) this.frame
							.getDcTables().get_Item(Conversions.toInt(component.getVSampling(), 6));
			} else {
				this.acTable = (ComponentTable) this.frame.getDcTables()
						.get_Item(0x10 | Conversions.toInt(component.getHSampling(), 6));
			}
		}

		this.eobRun = 0;
	}

	public boolean decodeAcRefine(MacroBlock blockGroup) {
		byte bit = 0;
		// delta is the weight of the bit being refined. With approxLow=1, delta is 2 and deltaNeg
		// is -2.
		int delta = 1 << (this.frame.getScanHeader().getApproxLow());
		int deltaNeg = -1 << (this.frame.getScanHeader().getApproxLow());

		// Refinement scan, decoding AC coefficients.
		if (this.frame.getFrameHeader().getRestartInterval() != 0 && this.restartCountdown == 0) {
			handleRestartMarker();
		}

		int k = Conversions.toInt(this.frame.getScanHeader().spectralStart, 6);

		if (eobRun == 0) {
			for (; k <= Conversions.toInt(this.frame.getScanHeader().spectralEnd, 6); k++) {
				int[] rs = { 0 };

				if (!this.decodeSymbol(this.acTable, rs)) {
					return false;
				}
				int s = rs[0] & 15;
				int r = rs[0] >> 4;

				if (s != 0) {
					byte[] bits = { 0 };
					if (!this.frame.getReader().readBit(bits)) {
						return false;
					}
					bit = bits[0];
					// s now holds the value of the newly nonzero coefficient, +delta or -delta
					// depending on the sign bit.
					s = Conversions.toInt(Byte.valueOf(bit), 6) != 0 ? delta : deltaNeg;
				} else {
					if (r != 15) {
						// Unlike the first pass, the run is not decremented here. The eobRun>0
						// loop below finishes this block's band and uses up one run.
						eobRun = 1 << (r);
						if (r != 0) {
							int b[] = new int[] { r };

							this.frame.getReader().readBits(r, b);
							int eobLen = b[0];
							eobRun += eobLen;
						}
						break;
					}
				}

				// Refine nonzero coefficients and skip r zero coefficients.
				do {
					int z = ZigZag.NATURAL_ORDER[k];
					short oldVal = blockGroup.getTables()[0].getValues()[z];
					// A coefficient that is already nonzero takes one correction bit. It grows
					// away from zero by delta only if that bit is not yet set. For example,
					// oldVal=4, delta=2 and bit 1 give 6, while -4 gives -6.
					if (oldVal != 0) {
						byte[] bits = { 0 };
						if (!this.frame.getReader().readBit(bits)) {
							return false;
						}
						bit = bits[0];
						if (Conversions.toInt(Byte.valueOf(bit), 6) != 0) {
							if ((oldVal & delta) == 0) {
								if (oldVal >= 0)
									blockGroup.getTables()[0].getValues()[z] += Conversions
											.toShort(Integer.valueOf(delta), 9);
								else
									blockGroup.getTables()[0].getValues()[z] += Conversions
											.toShort(Integer.valueOf(deltaNeg), 9);
							}
						}
					} else {
						// Zero coefficients count down the run. When r drops below 0, k stays at
						// the zero that receives the new value.
						r--;
						if (r < 0)
							break;
					}
					k++;
				} while (k <= Conversions.toInt(this.frame.getScanHeader().spectralEnd, 6));
				// Returns false if the run ran past the band end, so no position is left for the
				// new coefficient.
				if (s != 0) {
					if (k > Conversions.toInt(this.frame.getScanHeader().spectralEnd, 6) || k >= ZigZag.NATURAL_ORDER.length) {
						return false;
					}
					int z = ZigZag.NATURAL_ORDER[k];
					blockGroup.getTables()[0].setValue(z, Conversions.toShort(Integer.valueOf(s), 9));
				}
			}
		}

		// For a block in an EOB run, no new coefficients appear. Only the existing nonzero
		// coefficients from k onward read correction bits.
		if (eobRun > 0) {
			for (; k <= Conversions.toInt(this.frame.getScanHeader().spectralEnd, 6); k++) {
				int z = ZigZag.NATURAL_ORDER[k];
				short oldVal = blockGroup.getTables()[0].getValues()[z];
				if (oldVal != 0) {
					byte[] bits = { 0 };
					if (!this.frame.getReader().readBit(bits)) {
						return false;
					}
					bit = bits[0];
					if (Conversions.toInt(Byte.valueOf(bit), 6) != 0) {
						if ((oldVal & delta) == 0) {
							if (oldVal >= 0)
								blockGroup.getTables()[0].getValues()[z] += Conversions
										.toShort(Integer.valueOf(delta), 9);
							else
								blockGroup.getTables()[0].getValues()[z] += Conversions
										.toShort(Integer.valueOf(deltaNeg), 9);
						}
					}
				}
			}
			eobRun--;
		}
		restartCountdown--;
		return true;
	}

	public boolean decodeDcRefine(MacroBlock blockGroup) {
		if (this.frame.getFrameHeader().getRestartInterval() != 0 && this.restartCountdown == 0) {
			handleRestartMarker();
		}

		byte bit = 0;

		// Reads one bit per block in the MCU. A set bit ORs bit approxLow into the DC value.
		for (int component = 0; component < this.frame.getBlockCount(); component++) {
			byte[] bits = { bit };
			if (!this.frame.getReader().readBit(bits)) {
				return false;
			}
			bit = bits[0];
			if (Conversions.toInt(Byte.valueOf(bit), 6) != 0) {
				blockGroup.getTables()[component].getValues()[0] |= Conversions
						.toShort(Integer.valueOf(1 << (this.frame.getScanHeader().getApproxLow())), 9);
			}
		}
		restartCountdown--;
		return true;
	}

	private boolean decodeDcFirst(MacroBlock blockGroup) {
		if (this.frame.getFrameHeader().getRestartInterval() != 0 && this.restartCountdown == 0) {
			handleRestartMarker();
		}

		for (int i = 0; i < this.frame.getBlockCount(); i++) {
			// Decode the DC coefficient of one block.
			int c = this.frame.getScanHeader().componentIds[i];
			// The DC table is chosen by the component's getVSampling value, which matches how
			// buildTables filled dcTables.
			ComponentTable dcTable = this.dcTables[Conversions.toInt(
					Byte.valueOf(((ComponentInfo) this.frame.getFrameHeader().getComponents().get_Item(c)).getVSampling()),
					6)];
			int[] symbol = { 0 };

			if (!this.decodeSymbol(dcTable, symbol)) {
				return false;
			}
			int s = symbol[0];
			if (s != 0) {
				int[] magBits = { 0 };

				if (!this.bitReader.readBits(s, magBits)) {
					return false;
				}
				s = this.extendBits(magBits[0], s);
			}
			// DC is coded as a difference. For example, a prediction of 10 and a difference of -3
			// give 7, which is stored as 7<<approxLow.
			int dc = s + this.dcPredictions[c];
			this.dcPredictions[c] = dc;
			blockGroup.getTables()[i].getValues()[0] = Conversions
					.toShort(Integer.valueOf(dc << this.frame.getScanHeader().getApproxLow()), 9);
		}
		restartCountdown--;
		return true;
	}

	/**
	 * Restarts the countdown and requires an RST0..RST7 marker. It then clears every DC prediction
	 * and any pending EOB run, because decoding starts fresh after a restart.
	 */
	private void handleRestartMarker() {
		this.restartCountdown = this.frame.getFrameHeader().getRestartInterval();
		byte marker = this.bitReader.readSymbol();
		// Only RST0..RST7 markers are expected here.
		if (Conversions.toInt(marker, 6) < Conversions.toInt((byte) 0xd0, 6)
				|| Conversions.toInt(marker, 6) > Conversions.toInt((byte) 0xd7, 6))
			throw new com.aspose.email.system.exceptions.Exception("Invalid jpeg marker");
		for (int i = 0; i < this.dcPredictions.length; i++)
			this.dcPredictions[i] = 0;
		eobRun = 0;
	}
}
