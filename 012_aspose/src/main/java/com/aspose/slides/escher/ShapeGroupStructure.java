/*
 * Decodes an 8-byte structure into four 16-bit values: the first yields three flag bits and an
 * operation code, the next three become shapeId, blockId and extraId. Both constructors funnel
 * into parseFields, passing one-element arrays as out-parameters and copying the results into the
 * fields afterwards; the second constructor first copies 8 bytes starting at offset. Fields are
 * set only during construction and are read-only afterwards.
 */
package com.aspose.slides.escher;

import com.aspose.slides.PptReadException;
import com.aspose.slides.compat.compat.Types;
import com.aspose.slides.compat.system.ArgumentException2;
import com.aspose.slides.compat.system.EnumUtil;
import com.aspose.slides.util.BitConverter;

public class ShapeGroupStructure
{
	private int instance;
	private boolean bit13Flag;
	private boolean bit14Flag;
	private boolean bit15Flag;
	private int shapeId;
	private int blockId;
	private int extraId;

	public int getInstance()
	{
		return instance;
	}

	public boolean isBit13()
	{
		return bit13Flag;
	}

	public boolean isBit14()
	{
		return bit14Flag;
	}

	public boolean isBit15()
	{
		return bit15Flag;
	}

	public int getShapeId()
	{
		return shapeId;
	}

	public int getBlockId()
	{
		return blockId;
	}

	public int getExtraId()
	{
		return extraId;
	}

	public static final int BIT13_MASK = 0x2000;
	public static final int BIT14_MASK = 0x4000;
	public static final int BIT15_MASK = 0x8000;
	public static final int DATA_LENGTH = 8;
	
	/**
	 * data must be exactly DATA_LENGTH (8) bytes; null or any other length makes parseFields throw
	 * ArgumentException2.
	 */
	public ShapeGroupStructure(byte[] data)
	{
		int[] _instance = new int[] { instance };
		boolean[] _bit13Flag = new boolean[] { bit13Flag };
		boolean[] _bit14Flag = new boolean[] { bit14Flag };
		boolean[] _bit15Flag = new boolean[] { bit15Flag };
		int[] _shapeId = new int[] { shapeId };
		int[] _blockId = new int[] { blockId };
		int[] _extraId = new int[] { extraId };
		
		parseFields(data, _instance, _bit13Flag, _bit14Flag, _bit15Flag, _shapeId, _blockId, _extraId);
		instance = _instance[0];
		bit13Flag = _bit13Flag[0];
		bit14Flag = _bit14Flag[0];
		bit15Flag = _bit15Flag[0];
		shapeId = _shapeId[0];
		blockId = _blockId[0];
		extraId = _extraId[0];
	}

	public ShapeGroupStructure(byte[] data, int offset)
	{
		if (data == null)
			throw new ArgumentException2("'Data' argument can't be null.", "data");

		byte[] dataSubArr = new byte[DATA_LENGTH];
		// Requires offset + 8 <= data.length; a shorter array makes System.arraycopy throw
		// IndexOutOfBoundsException before any parsing.
		System.arraycopy(data, offset, dataSubArr, 0, DATA_LENGTH);

		int[] _instance = new int[] { instance };
		boolean[] _bit13Flag = new boolean[] { bit13Flag };
		boolean[] _bit14Flag = new boolean[] { bit14Flag };
		boolean[] _bit15Flag = new boolean[] { bit15Flag };
		int[] _shapeId = new int[] { shapeId };
		int[] _blockId = new int[] { blockId };
		int[] _extraId = new int[] { extraId };
		
		parseFields(dataSubArr, _instance, _bit13Flag, _bit14Flag, _bit15Flag, _shapeId, _blockId, _extraId);
		instance = _instance[0];
		bit13Flag = _bit13Flag[0];
		bit14Flag = _bit14Flag[0];
		bit15Flag = _bit15Flag[0];
		shapeId = _shapeId[0];
		blockId = _blockId[0];
		extraId = _extraId[0];
	}

	// Layout: one ushort (low byte = formula operation, bits 13-15 = flags), then three ushort values.
	private void parseFields(byte[] data, int[] instance, boolean[] bit13Flag, boolean[] bit14Flag, boolean[] bit15Flag, int[] shapeId, int[] blockId, int[] extraId)
	{
		if (data == null || data.length != DATA_LENGTH)
			throw new ArgumentException2("The 'data' parameter should be byte[8] array.", "data");

		int offset = 0;
		
		int ushortData = BitConverter.toUInt16(data, offset);
		offset += 2;
		// Example: 0xA003 sets bit 13 (0x2000) and bit 15 (0x8000), leaves bit 14 clear, and gives
		// operation code 3; bits 8 to 12 are not read at all.
		bit13Flag[0] = (ushortData & 0xFFFF & BIT13_MASK) != 0;
		bit14Flag[0] = (ushortData & 0xFFFF & BIT14_MASK) != 0;
		bit15Flag[0] = (ushortData & 0xFFFF & BIT15_MASK) != 0;

		int sgfData = ushortData & 0xFFFF & 0xFF;
		// Only the codes registered for FormulaOperations, 0 to 16, pass; a low byte of 0x11 (17)
		// or more makes the constructor fail with PptReadException, so no object is built.
		if (!EnumUtil.isDefined(Types.typeOf(FormulaOperations.class), sgfData))
			throw new PptReadException("Wrong sgf value in [ms-odraw] 2.2.58 SG structure.");

		instance[0] = sgfData;
		
		// The other three values sit at byte offsets 2, 4 and 6, in that order.
		shapeId[0] = BitConverter.toUInt16(data, offset);
		offset += 2;		
		blockId[0] = BitConverter.toUInt16(data, offset);
		offset += 2;
		extraId[0] = BitConverter.toUInt16(data, offset);
	}
}
