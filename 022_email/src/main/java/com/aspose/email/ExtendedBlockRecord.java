package com.aspose.email;

import com.aspose.email.system.BitConverter;

/** 
 Represents an extended block record.
 
*/
class ExtendedBlockRecord extends BlockRecord
{
	/** Holds the additional extended block data values.*/
	private int extra;

	/** 
	 Initializes the extended block record instance.
	 
	 @param buffer Data bytes for the block record without the extra checksum at the end.
	 @param type The block record storage type.
	*/
	public ExtendedBlockRecord(byte[] buffer, int type)
	{
		// Defines and extended block record which looks as follows:

		// Field       Offset (Unicode)    Type            Size (Unicode)
		// BID         0                   UINT64          8
		// IB          8                   UINT64          8
		// cb          16                  WORD            2
		// Extra       18                  WORD            2
		// cRef        20                  WORD            2
		// Total                                           22

		// This record is structurally similart o the regular BlockRecord, with
		// except for an additional unsigned intger field called extra which follows the
		// length field.
		block = new AttributeValue(BitConverter.toUInt64(buffer, 0), BitConverter.toInt64(buffer, 8), type);
		length = BitConverter.toUInt16(buffer, 16);
		extra = BitConverter.toUInt16(buffer, 18);
		count = BitConverter.toUInt16(buffer, 20);
	}

	ExtendedBlockRecord(AttributeValue block, int l, int c)
	{
		super(block, l, c);
	}

	/** 
	 Gets the additional extended block data value.
	 
	*/
	public final int getExtra()
	{
		return extra;
	}

	@Override
	public PstNodeItem copy()
	{
		ExtendedBlockRecord e = new ExtendedBlockRecord(block, length, count);
		e.extra = extra;
		return e;
	}
}
