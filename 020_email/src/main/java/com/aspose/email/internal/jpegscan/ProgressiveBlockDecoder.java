package com.aspose.email.internal.jpegscan;

import com.aspose.email.internal.conversion.Conversions;
import com.aspose.email.internal.jpegmodel.BlockGroup;
import com.aspose.email.internal.jpegmodel.Component;
import com.aspose.email.internal.jpegmodel.DecoderState;
import com.aspose.email.internal.jpegmodel.HuffmanTable;
import com.aspose.email.internal.jpegtables.JpegConstants;
import com.aspose.email.internal.jpegtables.ZigZag;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

public class ProgressiveBlockDecoder extends ScanCodec {
	private final HuffmanTable[] dcTables;
	private HuffmanTable acTable;
	private int eobRun;
	private int mode;
	private int restartCountdown;

	public ProgressiveBlockDecoder(DecoderState state) {
		super(state);
		dcTables = new HuffmanTable[JpegConstants.NUM_HUFFMAN_TABLES];
		state.setCoefficientBits(new int[JpegConstants.MAX_COMPONENTS][]);
		for (int i = 0; i < JpegConstants.MAX_COMPONENTS; i++) {
			state.getCoefficientBits()[i] = new int[JpegConstants.BLOCK_SIZE];
			for (int j = 0; j < JpegConstants.BLOCK_SIZE; j++)
				state.getCoefficientBits()[i][j] = -1;
		}
	}

	public boolean decodeAcFirst(BlockGroup blockGroup) {
		if (this.frame.getFrameHeader().getRestartInterval() != 0 && this.restartCountdown == 0) {
			handleRestartMarker();
		}

		if (eobRun > 0)
			eobRun--;
		else {
			for (int k = Conversions.toInt(this.frame.getScan().spectralStart, 6); k <= Conversions
					.toInt(this.frame.getScan().spectralEnd, 6); k++) {
				int[] rs = { 0 };

				if (!this.decodeSymbol(this.acTable, rs)) {
					return false;
				}
				int r = rs[0] >> 4;
				int s = rs[0] & 15;

				if (s != 0) {
					k = k + r;
					if (k > Conversions.toInt(this.frame.getScan().spectralEnd, 6) || k >= ZigZag.NATURAL_ORDER.length) {
						return false;
					}
					int[] magBits = { r };

					if (!this.bitReader.readBits(s, magBits)) {
						return false;
					}
					int b = this.extendBits(magBits[0], s);
					blockGroup.getBlocks()[0].getCoefficients()[ZigZag.NATURAL_ORDER[k]] = Conversions
							.toShort(Integer.valueOf(b << this.frame.getScan().getSuccessiveLow()), 9);
				} else {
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
	public boolean decodeBlocks(BlockGroup blockGroup) {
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

		boolean isDc = Conversions.toInt(Byte.valueOf(this.frame.getScan().spectralStart), 6) == 0;

		// Set up progressive state.
		for (int i = 0; i < this.frame.getScan().componentIndexes.length; i++) {
			int c = this.frame.getScan().componentIndexes[i];
			for (int k = Conversions.toInt(this.frame.getScan().spectralStart, 6); k <= Conversions
					.toInt(this.frame.getScan().spectralEnd, 6); k++)
				this.frame.getCoefficientBits()[c][k] = this.frame.getScan().getSuccessiveLow();

			this.dcPredictions[c] = 0;
		}

		if (this.frame.getScan().getSuccessiveHigh() == 0)
			this.mode = isDc ? 0 : 1;
		else
			this.mode = isDc ? 2 : 3;

		for (int i = 0; i < this.frame.getScan().componentIndexes.length; i++) {
			int c = this.frame.getScan().componentIndexes[i];
			Component component = (Component) this.frame.getFrameHeader().getComponents().get_Item(c);

			if (isDc) {
				if (this.frame.getScan().getSuccessiveHigh() == 0)
					this.dcTables[Conversions.toInt(component.getDcTableId(), 6)] = (HuffmanTable) this.frame
							.getHuffmanTables().get_Item(Conversions.toInt(component.getDcTableId(), 6));
			} else {
				this.acTable = (HuffmanTable) this.frame.getHuffmanTables()
						.get_Item(0x10 | Conversions.toInt(component.getAcTableId(), 6));
			}
		}

		this.eobRun = 0;
	}

	public boolean decodeAcRefine(BlockGroup blockGroup) {
		byte bit = 0;
		int delta = 1 << (this.frame.getScan().getSuccessiveLow());
		int deltaNeg = -1 << (this.frame.getScan().getSuccessiveLow());

		// Refinement scan, decoding AC coefficients.
		if (this.frame.getFrameHeader().getRestartInterval() != 0 && this.restartCountdown == 0) {
			handleRestartMarker();
		}

		int k = Conversions.toInt(this.frame.getScan().spectralStart, 6);

		if (eobRun == 0) {
			for (; k <= Conversions.toInt(this.frame.getScan().spectralEnd, 6); k++) {
				int[] rs = { 0 };

				if (!this.decodeSymbol(this.acTable, rs)) {
					return false;
				}
				int s = rs[0] & 15;
				int r = rs[0] >> 4;

				if (s != 0) {
					byte[] bits = { 0 };
					if (!this.frame.getBitReader().readBit(bits)) {
						return false;
					}
					bit = bits[0];
					s = Conversions.toInt(Byte.valueOf(bit), 6) != 0 ? delta : deltaNeg;
				} else {
					if (r != 15) {
						eobRun = 1 << (r);
						if (r != 0) {
							int b[] = new int[] { r };

							this.frame.getBitReader().readBits(r, b);
							int eobLen = b[0];
							eobRun += eobLen;
						}
						break;
					}
				}

				// Refine nonzero coefficients and skip r zero coefficients.
				do {
					int z = ZigZag.NATURAL_ORDER[k];
					short oldVal = blockGroup.getBlocks()[0].getCoefficients()[z];
					if (oldVal != 0) {
						byte[] bits = { 0 };
						if (!this.frame.getBitReader().readBit(bits)) {
							return false;
						}
						bit = bits[0];
						if (Conversions.toInt(Byte.valueOf(bit), 6) != 0) {
							if ((oldVal & delta) == 0) {
								if (oldVal >= 0)
									blockGroup.getBlocks()[0].getCoefficients()[z] += Conversions
											.toShort(Integer.valueOf(delta), 9);
								else
									blockGroup.getBlocks()[0].getCoefficients()[z] += Conversions
											.toShort(Integer.valueOf(deltaNeg), 9);
							}
						}
					} else {
						r--;
						if (r < 0)
							break;
					}
					k++;
				} while (k <= Conversions.toInt(this.frame.getScan().spectralEnd, 6));
				if (s != 0) {
					if (k > Conversions.toInt(this.frame.getScan().spectralEnd, 6) || k >= ZigZag.NATURAL_ORDER.length) {
						return false;
					}
					int z = ZigZag.NATURAL_ORDER[k];
					blockGroup.getBlocks()[0].setCoefficient(z, Conversions.toShort(Integer.valueOf(s), 9));
				}
			}
		}

		if (eobRun > 0) {
			for (; k <= Conversions.toInt(this.frame.getScan().spectralEnd, 6); k++) {
				int z = ZigZag.NATURAL_ORDER[k];
				short oldVal = blockGroup.getBlocks()[0].getCoefficients()[z];
				if (oldVal != 0) {
					byte[] bits = { 0 };
					if (!this.frame.getBitReader().readBit(bits)) {
						return false;
					}
					bit = bits[0];
					if (Conversions.toInt(Byte.valueOf(bit), 6) != 0) {
						if ((oldVal & delta) == 0) {
							if (oldVal >= 0)
								blockGroup.getBlocks()[0].getCoefficients()[z] += Conversions
										.toShort(Integer.valueOf(delta), 9);
							else
								blockGroup.getBlocks()[0].getCoefficients()[z] += Conversions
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

	public boolean decodeDcRefine(BlockGroup blockGroup) {
		if (this.frame.getFrameHeader().getRestartInterval() != 0 && this.restartCountdown == 0) {
			handleRestartMarker();
		}

		byte bit = 0;

		for (int component = 0; component < this.frame.getBlocksInMcu(); component++) {
			byte[] bits = { bit };
			if (!this.frame.getBitReader().readBit(bits)) {
				return false;
			}
			bit = bits[0];
			if (Conversions.toInt(Byte.valueOf(bit), 6) != 0) {
				blockGroup.getBlocks()[component].getCoefficients()[0] |= Conversions
						.toShort(Integer.valueOf(1 << (this.frame.getScan().getSuccessiveLow())), 9);
			}
		}
		restartCountdown--;
		return true;
	}

	private boolean decodeDcFirst(BlockGroup blockGroup) {
		if (this.frame.getFrameHeader().getRestartInterval() != 0 && this.restartCountdown == 0) {
			handleRestartMarker();
		}

		for (int i = 0; i < this.frame.getBlocksInMcu(); i++) {
			// Decode the DC coefficient of one block.
			int c = this.frame.getScan().getMcuMembership()[i];
			HuffmanTable dcTable = this.dcTables[Conversions.toInt(
					Byte.valueOf(((Component) this.frame.getFrameHeader().getComponents().get_Item(c)).getDcTableId()),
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
			int dc = s + this.dcPredictions[c];
			this.dcPredictions[c] = dc;
			blockGroup.getBlocks()[i].getCoefficients()[0] = Conversions
					.toShort(Integer.valueOf(dc << this.frame.getScan().getSuccessiveLow()), 9);
		}
		restartCountdown--;
		return true;
	}

	private void handleRestartMarker() {
		this.restartCountdown = this.frame.getFrameHeader().getRestartInterval();
		byte marker = this.bitReader.readMarker();
		// Only RST0..RST7 markers are expected here.
		if (Conversions.toInt(marker, 6) < Conversions.toInt((byte) 0xd0, 6)
				|| Conversions.toInt(marker, 6) > Conversions.toInt((byte) 0xd7, 6))
			throw new com.aspose.email.system.exceptions.Exception("Invalid jpeg marker");
		for (int i = 0; i < this.dcPredictions.length; i++)
			this.dcPredictions[i] = 0;
		eobRun = 0;
	}
}
