/*
 * Decodes the entropy-coded data of progressive JPEG scans, one group of blocks per decodeScan
 * call. initTables must run before each scan. It chooses one of four modes from the scan header,
 * selects the Huffman tables, resets the DC predictors and the end-of-band run, and loads the
 * restart countdown. decodeScan then routes to the matching method, which writes into the
 * components' coefficient arrays and returns false when a symbol or bit cannot be read. State
 * carried between calls is the end-of-band run, which lets later blocks be skipped without reading
 * symbols, and pendingBlocks, which triggers restart-marker handling.
 */
package com.aspose.ms.jpeg.huffman;

import com.aspose.ms.jpeg.codec.ComponentList;
import com.aspose.ms.jpeg.codec.FrameComponent;
import com.aspose.ms.jpeg.codec.FrameState;
import com.aspose.ms.jpeg.codec.HuffmanTable;
import com.aspose.ms.pbdb106a0.pf4dd765c.p7cce53cf.pf4dd765c.jpeg.Limits;
import com.aspose.ms.pbdb106a0.pf4dd765c.p7cce53cf.pf4dd765c.jpeg.ZigzagOrder;
import com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException;
import com.aspose.slides.p6a2feef8.convert.ParseException;

public class ProgressiveHuffmanDecoder extends EntropyCodec {

	/**
	 * Huffman tables for DC-first scans, indexed by the component's getAcTable() value and filled
	 * in initTables.
	 */
	private final HuffmanTable[] acTables = new HuffmanTable[Limits.NibbleAlt2];

	/**
	 * Number of further blocks in the current band that carry no new data. It is counted down once
	 * per block and zeroed at restart markers and in initTables.
	 */
	private int eobRun;
	/**
	 * Single table used by both AC scan kinds, chosen in initTables.
	 */
	private HuffmanTable acTable;
	private int scanMode;
	/**
	 * Blocks left before the next restart marker; it is only consulted when the frame's restart
	 * interval is nonzero.
	 */
	private int pendingBlocks;

	public ProgressiveHuffmanDecoder(FrameState state) {
		super(state);

		// Every entry starts at -1. initTables later overwrites the entries inside each scan's
		// spectral range with that scan's shift value.
		state.setQuantTables(new int[Limits.TenLimit][]);
		for (int i = 0; i < Limits.TenLimit; i++) {
			state.getQuantTables()[i] = new int[Limits.BitsPerByteSquared];
			for (int j = 0; j < Limits.BitsPerByteSquared; j++) {
				state.getQuantTables()[i][j] = -1;
			}
		}
	}

	public boolean decodeAcFirst(ComponentList components) {
		// A count of zero means the previous restart interval is used up, so a restart marker must
		// be consumed first; each decode method opens with this same check.
		if (header.getFrameHeader().getRestartInterval() != 0 && pendingBlocks == 0) {
			resetAfterMarker();
		}

		// Blocks inside a pending end-of-band run keep their coefficients untouched and read no
		// bits.
		if (eobRun > 0) {
			eobRun--;
		} else {
			for (int k = header.getScanHeader().spectralStart & 0xFF; k <= (header.getScanHeader().spectralEnd & 0xFF); ++k) {
				final int[] symbol = { 0 };
				final boolean flag = !decodeHuffmanSymbol(acTable, symbol);
				final int s = symbol[0];
				if (flag) {
					return false;
				}

				// Each symbol packs a zero run in its high nibble and a value size in its low
				// nibble; for example, 0x21 skips two zero coefficients and then reads a one-bit
				// value.
				final int r = s >> 4;
				final int s2 = s & 15;
				if (s2 != 0) {
					k += r;
					if (k > (header.getScanHeader().spectralEnd & 0xFF) || k >= ZigzagOrder.zigzag.length) {
						return false;
					}
					final int[] bits = { r };
					final boolean b2 = !bitReader.readBits(s2, bits);
					final int bitValue = bits[0];
					if (b2) {
						return false;
					}

					// The decoded value is scaled back up by the scan header's getAcTable() shift
					// before it is stored at the zigzag position.
					final int value = extendValue(bitValue, s2);
					components.getComponents()[0].getCoefficients()[ZigzagOrder.zigzag[k]] = (short) (value << header
							.getScanHeader().getAcTable());
				} else {
					// Size zero with a run below 15 is an end-of-band code. The run is 1 << r plus
					// r extra bits, so r = 2 with bits 01 gives 5, and one is taken off at once
					// for the current block.
					if (r != 15) {
						eobRun = 1 << r;
						if (r != 0) {
							final int[] bits = { r };
							final boolean b3 = !bitReader.readBits(r, bits);
							final int bitValue = bits[0];
							if (b3) {
								return false;
							}

							eobRun += bitValue;
						}

						--eobRun;
						break;
					}

					// Run 15 with size zero stands for sixteen zeros: 15 here plus the loop
					// increment.
					k += 15;
				}
			}
		}

		// Counted on every call, skipped blocks included, so restarts line up with the block
		// count.
		--pendingBlocks;
		return true;
	}

	@Override
	public boolean decodeScan(ComponentList components) {
		// scanMode is set by initTables, so that method must have run for the current scan.
		switch (scanMode) {
		case ScanMode.DC_FIRST:
			return decodeDcFirst(components);
		case ScanMode.AC_FIRST:
			return decodeAcFirst(components);
		case ScanMode.DC_REFINE:
			return decodeDcRefine(components);
		case ScanMode.AC_REFINE:
			return decodeAcRefine(components);
		default:
			throw new ArgumentOutOfRangeException();
		}
	}

	@Override
	public void initTables() {
		if (header.getFrameHeader().getRestartInterval() > 0) {
			// With no restart interval the countdown keeps its old value and is never checked.
			pendingBlocks = header.getFrameHeader().getRestartInterval();
		}
		final boolean isDc = header.getScanHeader().spectralStart == 0;
		for (int i = 0; i < header.getScanHeader().componentIndexes.length; ++i) {
			final int componentId = header.getScanHeader().componentIndexes[i];
			for (int k = header.getScanHeader().spectralStart & 0xFF; k <= (header.getScanHeader().spectralEnd
					& 0xFF); ++k) {
				// Marks every coefficient in this scan's band with the scan's shift value, for
				// each listed component.
				header.getQuantTables()[componentId][k] = header.getScanHeader().getAcTable();
			}
			dcPredictors[componentId] = 0;
		}

		// A zero getDcTable() on the scan header selects a first scan, and any other value selects
		// a refinement scan.
		if (header.getScanHeader().getDcTable() == 0) {
			scanMode = (isDc ? ScanMode.DC_FIRST : ScanMode.AC_FIRST);
		} else {
			scanMode = (isDc ? ScanMode.DC_REFINE : ScanMode.AC_REFINE);
		}

		for (int j = 0; j < header.getScanHeader().componentIndexes.length; ++j) {
			final int componentId2 = header.getScanHeader().componentIndexes[j];
			final FrameComponent component = (FrameComponent) header.getFrameHeader().getHuffmanDcTables()
					.get_Item(componentId2);
			if (isDc) {
				// DC refinement reads raw bits only, so no table is loaded.
				if (header.getScanHeader().getDcTable() != 0) {
					continue;
				}
				acTables[component.getAcTable() & 0xFF] = (HuffmanTable) header.getHuffmanDcTables()
						.get_Item(component.getAcTable() & 0xFF);
			} else {
				// AC tables are stored after the DC tables, at offset 16
				acTable = (HuffmanTable) header.getHuffmanDcTables().get_Item(0x10 | (component.getDcTable() & 0xFF));
			}
		}
		eobRun = 0;
	}

	public boolean decodeAcRefine(ComponentList components) {
		// p1 is the bit being refined and m1 its negative; with a shift of 1, p1 = 2 and m1 = -2.
		final int p1 = 1 << header.getScanHeader().getAcTable();
		final int m1 = -1 << header.getScanHeader().getAcTable();
		if (header.getFrameHeader().getRestartInterval() != 0 && pendingBlocks == 0) {
			resetAfterMarker();
		}

		int k = header.getScanHeader().spectralStart & 0xFF;
		if (eobRun == 0) {
			for (; k <= (header.getScanHeader().spectralEnd & 0xFF); ++k) {
				final int[] symbol = { 0 };
				final boolean flag = !decodeHuffmanSymbol(acTable, symbol);
				final int s = symbol[0];
				if (flag) {
					return false;
				}

				int r = s >> 4;
				int s2 = s & 15;
				if (s2 != 0) {
					final byte[] bits = { 0 };
					boolean b2 = !header.getBitStream().readBit(bits);
					final byte bitValue = bits[0];
					if (b2) {
						return false;
					}

					// A new coefficient always has magnitude p1, and the following bit gives its
					// sign: 1 means positive.
					s2 = ((bitValue != 0) ? p1 : m1);
				} else if (r != 15) {
					// Unlike decodeAcFirst, the run is not reduced here. The tail below refines
					// the rest of this block and then decrements it.
					eobRun = 1 << r;
					if (r != 0) {
						final int[] bits = { r };
						header.getBitStream().readBits(r, bits);
						final int bitValue2 = bits[0];
						eobRun += bitValue2;
					}
					break;
				}
				// apply correction bits to nonzero coefficients and skip r zero coefficients
				do {
					final int zk = ZigzagOrder.zigzag[k];
					final short existingCoff = components.getComponents()[0].getCoefficients()[zk];
					// Each coefficient that is already nonzero takes one correction bit and does
					// not count toward r. Zeros count r down, and the loop stops on the zero after
					// r of them, where the new coefficient goes.
					if (existingCoff != 0) {
						final byte[] bits = { 0 };
						boolean b3 = !header.getBitStream().readBit(bits);
						final byte bitValue3 = bits[0];
						if (b3) {
							return false;
						}

						// A set bit moves the value one p1 step away from zero, but only if that
						// bit is not already present; with p1 = 2, 4 becomes 6 and -4 becomes -6.
						if (bitValue3 != 0 && (existingCoff & p1) == 0) {
							if (existingCoff >= 0) {
								final short[] coefficients = components.getComponents()[0].getCoefficients();
								final int n = zk;
								coefficients[n] += (short) p1;
							} else {
								final short[] coefficients2 = components.getComponents()[0].getCoefficients();
								final int n2 = zk;
								coefficients2[n2] += (short) m1;
							}
						}
					} else if (--r < 0) {
						break;
					}
					++k;
				} while (k <= (header.getScanHeader().spectralEnd & 0xFF));
				// An end-of-band or sixteen-zero symbol places no new coefficient.
				if (s2 == 0) {
					continue;
				}
				if (k > (header.getScanHeader().spectralEnd & 0xFF) || k >= ZigzagOrder.zigzag.length) {
					return false;
				}
				final int shiftedData = ZigzagOrder.zigzag[k];
				components.getComponents()[0].setCoefficient(shiftedData, (short) s2);
			}
		}
		// This tail is reached after an end-of-band symbol, or on entry while a run is pending.
		// Only correction bits for the remaining nonzero coefficients are read.
		if (eobRun > 0) {
			while (k <= (header.getScanHeader().spectralEnd & 0xFF)) {
				final int shiftedData2 = ZigzagOrder.zigzag[k];
				final short existingCoff2 = components.getComponents()[0].getCoefficients()[shiftedData2];
				if (existingCoff2 != 0) {
					final byte[] bits = { 0 };
					boolean b4 = !header.getBitStream().readBit(bits);
					final byte bitValue4 = bits[0];
					if (b4) {
						return false;
					}

					if (bitValue4 != 0 && (existingCoff2 & p1) == 0) {
						if (existingCoff2 >= 0) {
							final short[] coefficients3 = components.getComponents()[0].getCoefficients();
							final int n3 = shiftedData2;
							coefficients3[n3] += (short) p1;
						} else {
							final short[] coefficients4 = components.getComponents()[0].getCoefficients();
							final int n4 = shiftedData2;
							coefficients4[n4] += (short) m1;
						}
					}
				}
				++k;
			}
			--eobRun;
		}

		--pendingBlocks;
		return true;
	}

	public boolean decodeDcRefine(ComponentList components) {
		if (header.getFrameHeader().getRestartInterval() != 0 && pendingBlocks == 0) {
			resetAfterMarker();
		}
		byte bit = 0;
		// Loops header.getRestartInterval() times, taking one bit for each entry of the component
		// list and setting the refined bit of that block's DC coefficient.
		for (int i = 0; i < header.getRestartInterval(); ++i) {
			final byte[] bits = { bit };
			final boolean b = !header.getBitStream().readBit(bits);
			bit = bits[0];
			if (b) {
				return false;
			}

			if (bit != 0) {
				final short[] coefficients = components.getComponents()[i].getCoefficients();
				final int n = 0;
				coefficients[n] |= (short) (1 << header.getScanHeader().getAcTable());
			}
		}
		--pendingBlocks;
		return true;
	}

	private boolean decodeDcFirst(ComponentList components) {
		if (header.getFrameHeader().getRestartInterval() != 0 && pendingBlocks == 0) {
			resetAfterMarker();
		}
		for (int i = 0; i < header.getRestartInterval(); ++i) {
			// getPredictors() maps each block position to the component whose predictor and DC
			// table it uses.
			final int componentId = header.getScanHeader().getPredictors()[i];
			final int[] symbol = { 0 };
			final boolean flag = !decodeHuffmanSymbol(
					acTables[((FrameComponent) header.getFrameHeader().getHuffmanDcTables()
							.get_Item((Object) componentId)).getAcTable() & 0xFF],
					symbol);
			int s = symbol[0];
			if (flag) {
				return false;
			}

			// Size zero means a zero difference and no extra bits.
			if (s != 0) {
				final int[] bits = { 0 };
				final boolean b2 = !bitReader.readBits(s, bits);
				final int bitValue = bits[0];
				if (b2) {
					return false;
				}

				s = extendValue(bitValue, s);
			}
			// DC values are coded as differences from the component's previous value; predictor 10
			// plus a difference of 4 with a shift of 1 stores 28.
			dcPredictors[componentId] = s + dcPredictors[componentId];
			components.getComponents()[i].getCoefficients()[0] = (short) (dcPredictors[componentId]
					<< header.getScanHeader().getAcTable());
		}
		--pendingBlocks;
		return true;
	}

	private void resetAfterMarker() {
		// Reloads the countdown, then reads the next marker. After a restart marker every DC
		// predictor and the end-of-band run start over, because data after the marker is coded
		// independently.
		pendingBlocks = header.getFrameHeader().getRestartInterval();
		final byte marker = bitReader.readMarker();

		// only the restart markers RST0 to RST7 are accepted here
		if ((marker & 0xFF) >= 208 && (marker & 0xFF) <= 215) {
			for (int i = 0; i < dcPredictors.length; ++i) {
				dcPredictors[i] = 0;
			}
			eobRun = 0;
			return;
		}
		throw new ParseException("Invalid jpeg marker");
	}
}
