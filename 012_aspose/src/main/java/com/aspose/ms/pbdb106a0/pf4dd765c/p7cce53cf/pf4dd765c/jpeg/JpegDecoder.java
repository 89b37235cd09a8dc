/*
 * Decodes Huffman-coded baseline JPEG scan data one block per scan component per call, building
 * each component's coefficients and handing the row set to the ScanWriter. prepare binds each scan
 * component to its DC and AC Huffman tables from the context, and must run before decodeRows
 * because only prepare fills those table slots. The bit reader and the DC predictors in lastDc
 * come from ScanDecoderBase. A countdown of calls decides when a restart marker must be consumed,
 * and consuming one resets the predictors.
 */
package com.aspose.ms.pbdb106a0.pf4dd765c.p7cce53cf.pf4dd765c.jpeg;

import com.aspose.ms.system.drawing.imaging.codec.ComponentInfo;
import com.aspose.ms.jpeg.codec.HuffmanTable;
import com.aspose.ms.jpeg.codec.RowData;
import com.aspose.ms.system.drawing.imaging.codec.ScanContext;
import com.aspose.ms.system.drawing.imaging.codec.ScanWriter;
import com.aspose.ms.jpeg.markers.JpegLimits;
import com.aspose.ms.system.drawing.imaging.codec.common.ZigzagOrder;
import com.aspose.slides.internal.lang.TypeUtil;
import com.aspose.slides.internal.system.ShapeOwnershipException;

public class JpegDecoder extends ScanDecoderBase
{
	/**
	 * Indexed by the component's position in the scan, not by table id.
	 */
	private final HuffmanTable[] dcTables;

	private final HuffmanTable[] acTables;

	/**
	 * Calls left before the next restart marker is expected. It is decremented once per decodeRows
	 * call and refilled by Restart.
	 */
	private int restartCounter;

	public JpegDecoder(ScanContext context)
	{
		super(context);
		m_context = context;
		dcTables = new HuffmanTable[10];
		acTables = new HuffmanTable[10];
		restartCounter = m_context.getRestartInterval();
	}

	@Override
	public boolean decodeRows(ScanWriter writer)
	{
		RowData[] rows = writer.getRows();
		// A counter of zero means the previous call finished an interval, so the marker is read
		// before this call's bits. With an interval of 2, markers are read before the third, fifth
		// and later calls.
		if (m_context.getRestartInterval() != 0 && restartCounter == 0)
		{
			Restart();
		}

		for (int i = 0; i < m_context.getComponentCount(); i++)
		{
			rows[i] = new RowData();
			int componentIndex = m_context.getScanHeader().getTableIndices()[i];
			int[] symbolOut = { 0 };
			// The DC symbol is the bit length of the difference from this component's previous DC
			// value. Zero means a zero difference with no extra bits.
			if (!decodeHuffman(dcTables[i], symbolOut))
			{
				return false;
			}
			int symbol = symbolOut[0];

			int value = 0;

			if (symbol != 0)
			{
				int[] bitsOut = { 0 };
				if (!bitReader.readBits(symbol, bitsOut))
				{
					return false;
				}
				value = bitsOut[0];
				value = extendValue(value, symbol);
			}

			// DC values arrive as differences, so this component's predictor is added first and
			// the result then becomes the new predictor.
			value += lastDc[componentIndex];
			lastDc[componentIndex] = value;

			rows[i].getCoefficients()[0] = (short)value;

			// j walks the AC positions in zigzag order, starting after the DC term.
			for (int j = 1; j < JpegLimits.BYTE_SQUARED; j++)
			{
				symbolOut[0] = value;
				if (!decodeHuffman(acTables[i], symbolOut))
				{
					return false;
				}
				value = symbolOut[0];
				// Each AC symbol packs a zero run in the high nibble and a bit length in the low
				// nibble. For 0x23 the run is 2 and three value bits follow.
				int run = value >> 4;
				symbol = value & 15;
				if (symbol != 0)
				{
					// Skipped positions are left untouched, and a run that would pass the last
					// position is rejected as corrupt data.
					j += run;
					if (j >= JpegLimits.BYTE_SQUARED)
					{
						throw new ShapeOwnershipException("Invalid jpeg coefficient run");
					}
					int[] extraBits = { run };
					if (!bitReader.readBits(symbol, extraBits))
					{
						return false;
					}
					run = extraBits[0];
					value = extendValue(run, symbol);
					rows[i].getCoefficients()[ZigzagOrder.ZIGZAG[j]] = (short)value;
				}
				else
				{
					// Size zero with run 15 skips sixteen zeros: 15 here plus the loop increment.
					// Any other run with size zero ends the block early.
					if (run != 15)
					{
						break;
					}

					j += 15;
				}
			}
		}

		writer.writeRows(rows);

		restartCounter--;

		return true;
	}

	@Override
	public void prepare()
	{
		// Matches by class and id; class 1 is AC and any other class is DC. If several tables
		// match, the last one iterated wins.
		for (int i = 0; i < m_context.getComponentCount(); i++)
		{
			int index = getContext().getScanHeader().getTableIndices()[i];
			ComponentInfo info = m_context.getFrame().getComponents().get_Item(index);
			for (HuffmanTable table : m_context.getHuffmanTables().getValues())
			{
				if (TypeUtil.convert(Byte.valueOf(table.getTableClass()), 6) == 1)
				{
					if (TypeUtil.convert(Byte.valueOf(table.getTableId()), 6) ==
						TypeUtil.convert(Byte.valueOf(info.getAcTableId()), 6))
					{
						acTables[i] = table;
					}
				}
				else 
				{
					if (TypeUtil.convert(Byte.valueOf(table.getTableId()), 6) ==
						TypeUtil.convert(Byte.valueOf(info.getDcTableId()), 6))
					{
						dcTables[i] = table;
					}
				}
			}
		}

		if (m_context.getRestartInterval() > 0)
		{
			restartCounter = m_context.getRestartInterval();
		}
	}

	private void Restart()
	{
		restartCounter = m_context.getRestartInterval();

		// Reads the next marker symbol. Anything outside the accepted range throws instead of
		// resynchronising.
		byte marker = bitReader.readSymbol();
		// only the restart markers RST0 (0xD0) to RST7 (0xD7) are accepted here
		if (TypeUtil.convert(marker, 6) < TypeUtil.convert((byte)-48, 6) ||
			TypeUtil.convert(marker, 6) > TypeUtil.convert((byte)-41, 6))
		{
			throw new ShapeOwnershipException("Invalid jpeg marker");
		}

		// DC differences restart from zero after each marker, which mirrors the encoder's
		// writeRestart.
		for (int i = 0; i < lastDc.length; i++)
		{
			lastDc[i] = 0;
		}
	}
}
