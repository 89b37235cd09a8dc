/*
 * Huffman-encodes baseline sequential JPEG blocks, with an optional first pass that counts symbol
 * frequencies to build tables. allocateStatistics creates counting arrays per table id,
 * gatherStatistics or gatherComponentStatistics feed blocks through CountSymbols, and buildTables
 * turns the counts into one DC and one AC table per id the scan uses. assignTables then binds the
 * context's tables by id and clears the DC predictors. After that, encodeRows writes each block
 * through encodeBlock and inserts restart markers, and flush drains the bit writer.
 */
package com.aspose.ms.pbdb106a0.pf4dd765c.p7cce53cf.pf4dd765c.jpeg;

import com.aspose.ms.drawing.core.ArrayAllocator;
import com.aspose.ms.system.drawing.imaging.codec.ComponentInfo;
import com.aspose.ms.jpeg.codec.HuffmanTable;
import com.aspose.ms.jpeg.codec.RowData;
import com.aspose.ms.system.drawing.imaging.codec.ScanEncoderContext;
import com.aspose.ms.jpeg.codec.ScanHeader;
import com.aspose.ms.jpeg.markers.JpegLimits;
import com.aspose.ms.system.drawing.imaging.codec.common.ZigzagOrder;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.lang.TypeUtil;
import com.aspose.slides.internal.system.ShapeOwnershipException;

public class SequentialRowWriter extends ScanlineWriter
{
	/**
	 * Last raw DC value per component, used to form the next DC difference.
	 */
	private final int[] previousDc;

	/**
	 * Symbol counts per AC table id, allocated by allocateStatistics.
	 */
	private final long[][] acFreq;

	private final HuffmanTable[] acTables;

	private final long[][] dcFreq;

	private final HuffmanTable[] dcTables;

	/**
	 * Restart marker number written next, cycling through 0..7.
	 */
	private int restartIndex;

	/**
	 * Calls left in the current restart interval.
	 */
	private int restartCounter;

	public SequentialRowWriter(ScanEncoderContext context)
	{
		super(context);
		previousDc = new int[JpegLimits.DECIMAL_BASE_2];
		acFreq = new long[JpegLimits.SHIFT_LARGE][];
		acTables = new HuffmanTable[JpegLimits.SHIFT_LARGE];
		dcFreq = new long[JpegLimits.SHIFT_LARGE][];
		dcTables = new HuffmanTable[JpegLimits.SHIFT_LARGE];
	}

	@Override
	public HuffmanTable[] buildTables()
	{
		List<HuffmanTable> tables = new List<HuffmanTable>();
		boolean[] dcAssigned = new boolean[JpegLimits.SHIFT_LARGE];
		boolean[] acAssigned = new boolean[JpegLimits.SHIFT_LARGE];
		ScanHeader head = getContext().getScanHeader();
		for (int i = 0; i < head.componentIds.length; i++)
		{
			ComponentInfo comp = getContext().getFrame().getComponents()
				.get_Item(head.componentIds[i]);
			byte dcId = comp.getDcTableId();
			byte acId = comp.getAcTableId();
			// Each table id gets one table even when several components share it. Tables are added
			// DC first, then AC, in the order components first appear.
			if (!dcAssigned[TypeUtil.convert(dcId, 6)])
			{
				HuffmanTable table = buildTable(dcFreq[TypeUtil.convert(dcId, 6)]);
				table.setTableClass((byte)0);
				table.setTableId(dcId);
				tables.addItem(table);
				dcAssigned[TypeUtil.convert(dcId, 6)] = true;
			}
			if (!acAssigned[TypeUtil.convert(acId, 6)])
			{
				HuffmanTable table = buildTable(acFreq[TypeUtil.convert(acId, 6)]);
				table.setTableId(acId);
				table.setTableClass((byte)1);
				tables.addItem(table);
				acAssigned[TypeUtil.convert(acId, 6)] = true;
			}
		}

		return tables.toArray(new HuffmanTable[0]);
	}

	@Override
	public void encodeRows(RowData[] rows)
	{
		// With an interval of 2, the counter starts at 2 and markers 0, 1 and onward precede the
		// third, fifth and later calls, which matches the decoder's countdown.
		if (getContext().getRestartInterval() != 0 && restartCounter == 0)
		{
			writeRestart(restartIndex);
		}

		for (int i = 0; i < getContext().getComponentCount(); i++)
		{
			int index = getContext().getScanHeader().getTableIndices()[i];
			ComponentInfo comp = getContext().getFrame().getComponents().get_Item(index);
			encodeBlock(rows[i].getCoefficients(), previousDc[TypeUtil.convert(comp.getComponentId(),
					6)], dcTables[TypeUtil.convert(comp.getDcTableId(), 6)],
				acTables[TypeUtil.convert(comp.getAcTableId(), 6)]);
			// The raw DC, not the difference, becomes the next predictor.
			previousDc[TypeUtil.convert(comp.getComponentId(), 6)] = rows[i]
				.getCoefficients()[0];
		}

		if (getContext().getRestartInterval() != 0)
		{
			// The counter is refilled after encoding, so the marker written at the top of this
			// call opens the interval now starting. The &7 wraps the index after 7.
			if (restartCounter == 0)
			{
				restartCounter = getContext().getRestartInterval();
				restartIndex++;
				restartIndex &= 7;
			}
			restartCounter--;
		}
	}

	@Override
	public void flush()
	{
		getContext().getBitWriter().flush();
	}

	@Override
	public void gatherStatistics(RowData[] rows)
	{
		// Same as gatherComponentStatistics, except it loops over every row passed in rather than
		// the scan's component count, so there must be no more rows than table indices.
		for (int i = 0; i < rows.length; i++)
		{
			int index = getContext().getScanHeader().getTableIndices()[i];
			ComponentInfo comp = getContext().getFrame().getComponents().get_Item(index);
			CountSymbols(rows[i].getCoefficients(), previousDc[index],
				dcFreq[TypeUtil.convert(comp.getDcTableId(), 6)], acFreq[TypeUtil.convert(
					comp.getAcTableId(), 6)]);
			previousDc[index] = rows[i].getCoefficients()[0];
		}
	}

	public void gatherComponentStatistics(RowData[] rows)
	{
		for (int i = 0; i < getContext().getComponentCount(); i++)
		{
			int index = getContext().getScanHeader().getTableIndices()[i];
			ComponentInfo comp = getContext().getFrame().getComponents().get_Item(index);
			CountSymbols(rows[i].getCoefficients(), previousDc[index],
				dcFreq[TypeUtil.convert(comp.getDcTableId(), 6)], acFreq[TypeUtil.convert(
					comp.getAcTableId(), 6)]);
			previousDc[index] = rows[i].getCoefficients()[0];
		}
	}

	@Override
	public void assignTables()
	{
		// Matches by class and id like the decoder's prepare, but stores tables by table id rather
		// than by scan position.
		for (int i = 0; i < getContext().getComponentCount(); i++)
		{
			int index = getContext().getScanHeader().getTableIndices()[i];
			ComponentInfo info = getContext().getFrame().getComponents().get_Item(index);
			for (HuffmanTable table : getContext().getHuffmanTables().getValues())
			{
				if (TypeUtil.convert(Byte.valueOf(table.getTableClass()), 6) == 1)
				{
					if (TypeUtil.convert(Byte.valueOf(table.getTableId()), 6) ==
						TypeUtil.convert(Byte.valueOf(info.getAcTableId()), 6))
					{
						acTables[TypeUtil.convert(info.getAcTableId(), 6)] = table;
					}
				}
				else 
				{
					if (TypeUtil.convert(Byte.valueOf(table.getTableId()), 6) ==
						TypeUtil.convert(Byte.valueOf(info.getDcTableId()), 6))
					{
						dcTables[TypeUtil.convert(info.getDcTableId(), 6)] = table;
					}
				}
			}
		}

		ArrayAllocator.fill(previousDc, 0, previousDc.length);
		if (getContext().getRestartInterval() > 0)
		{
			restartCounter = getContext().getRestartInterval();
		}
	}

	@Override
	public void allocateStatistics()
	{
		ScanHeader head = getContext().getScanHeader();
		for (int i = 0; i < head.componentIds.length; i++)
		{
			ComponentInfo comp = getContext().getFrame().getComponents()
				.get_Item(head.componentIds[i]);
			// An existing array is kept, so components sharing a table id accumulate counts into
			// one array.
			if (dcFreq[TypeUtil.convert(comp.getDcTableId(), 6)] == null)
			{
				dcFreq[TypeUtil.convert(comp.getDcTableId(), 6)] = new long[257];
			}
			if (acFreq[TypeUtil.convert(comp.getAcTableId(), 6)] == null)
			{
				acFreq[TypeUtil.convert(comp.getAcTableId(), 6)] = new long[257];
			}
			// Only predictors of components in this scan are cleared.
			previousDc[head.componentIds[i]] = 0;
		}
	}

	public void CountSymbols(short[] coeff, int previous, long[] dcFreq, long[] acFreq)
	{
		int r, k;
		int nbits;
		int temp;
		int temp2;

		// The DC category is the bit length of the absolute difference. A difference of -5 gives
		// 101, three bits, so dcFreq[3] is incremented; a zero difference counts as category 0.
		temp = coeff[0] - previous;
		temp2 = temp;
		if (temp2 < 0)
		{
			temp = -temp;
		}

		nbits = 0;
		while (temp != 0)
		{
			nbits++;
			temp >>= 1;
		}

		dcFreq[nbits]++;

		r = 0;

		// Zeros only lengthen the run, and a nonzero coefficient closes it into symbol (run << 4)
		// + size. Two zeros then -6 count symbol 0x23; twenty zeros then 1 count one ZRL and then
		// 0x41.
		for (k = 1; k < JpegLimits.BYTE_SQUARED; k++)
		{
			temp = coeff[ZigzagOrder.ZIGZAG[k]];
			if (temp == 0)
			{
				r++;
				continue;
			}

			// runs longer than 15 zeros are counted as ZRL (0xF0) symbols
			while (r > 15)
			{
				acFreq[0xF0]++;
				r -= 16;
			}
			if (temp < 0)
			{
				temp = -temp;
			}
			nbits = 1;
			while ((temp >>= 1) != 0)
			{
				nbits++;
			}
			acFreq[(r << 4) + nbits]++;
			r = 0;
		}

		// Trailing zeros are closed by one end-of-block symbol 0. A block whose last coefficient
		// is nonzero counts none.
		if (r > 0)
		{
			acFreq[0]++;
		}
	}

	private void writeRestart(int marker)
	{
		// Pending bits are flushed before the marker is written. Predictors are reset so DC
		// differences restart from zero, as the decoder's Restart expects.
		getContext().getBitWriter().flush();
		// RST0 (0xD0) plus the restart index
		getContext().getBitWriter().writeMarker(
			TypeUtil.wrap(TypeUtil.convert((byte)-48, 6) + marker, 9));
		ArrayAllocator.fill(previousDc, 0, previousDc.length);
	}

	private void encodeBlock(short[] coeff, int previous, HuffmanTable dcTable,
		HuffmanTable acTable)
	{
		int r, k;
		int nbits;
		int temp, temp2;
		temp = coeff[0] - previous;

		// Negative values are written as value - 1. For example, -5 is written as -6, whose low
		// three bits are 010, and the decoder's extendValue turns that back into -5.
		temp2 = temp;
		if (temp2 < 0)
		{
			temp = -temp;
			temp2--;
		}
		nbits = 0;
		while (temp != 0)
		{
			nbits++;
			temp >>= 1;
		}

		// DC differences are allowed one category more than AC coefficients.
		if (nbits > maxCategory + 1)
		{
			throw new ShapeOwnershipException("Bad DCT coef");
		}

		// The category's Huffman code goes first, then nbits raw bits; category 0 writes no raw
		// bits.
		getContext().getBitWriter().writeBits(dcTable.getLookupCodes()[nbits],
			dcTable.getLookupLengths()[nbits]);
		if (nbits != 0)
		{
			getContext().getBitWriter().writeBits(temp2, nbits);
		}

		r = 0;

		for (k = 1; k < JpegLimits.BYTE_SQUARED; k++)
		{
			temp = coeff[ZigzagOrder.ZIGZAG[k]];
			if (temp == 0)
			{
				r++;
				continue;
			}

			// Each full sixteen zeros emits the ZRL code at 0xF0 before the coefficient's own
			// symbol.
			while (r > 15)
			{
				getContext().getBitWriter().writeBits(acTable.getLookupCodes()
					[(15 << 4) + 0], acTable.getLookupLengths()[(15 << 4) + 0]);
				r -= 16;
			}

			temp2 = temp;
			if (temp < 0)
			{
				temp = -temp;
				temp2--;
			}

			nbits = 1;
			while ((temp >>= 1) != 0)
			{
				nbits++;
			}

			if (nbits > maxCategory)
			{
				throw new ShapeOwnershipException("Bad dct coef");
			}

			int lookup = (r << 4) + nbits;
			getContext().getBitWriter().writeBits(acTable.getLookupCodes()[lookup],
				acTable.getLookupLengths()[lookup]);
			getContext().getBitWriter().writeBits(temp2, nbits);

			r = 0;
		}

		// Only trailing zeros need the end-of-block code at symbol 0.
		if (r > 0)
		{
			getContext().getBitWriter().writeBits(acTable.getLookupCodes()[0],
				acTable.getLookupLengths()[0]);
		}
	}
}
