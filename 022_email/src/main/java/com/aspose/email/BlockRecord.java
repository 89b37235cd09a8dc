package com.aspose.email;

import com.aspose.email.system.BitConverter;

/** 
 Represents a block record.
 
*/
class BlockRecord implements PstNodeItem
{
	/** Holds the id of the block record to hold.*/
	protected AttributeValue block;
	/** Holds the length of the block record to hold.*/
	protected int length;
	/** Hold the count value of the block record to hold.*/
	protected int count;

	
			/*
			Remarks: 

			Defines a block record, which looks as follows:

			Field       Offset (Unicode)    Type            Size (Unicode)
			BID         0                   UINT64          8
			IB          8                   UINT64          8
			cb          16                  WORD            2
			cRef        18                  WORD            2
			total                                           20
			*/
	protected BlockRecord()
	{

	}

	/** 
	 Initializes a new instance of the BlockRecord class.
	 
	 @param buffer Data bytes for the block record without the extra checksum at the end.
	 @param type The store format; 0 reads the 64-bit layout, any other value the 32-bit layout.
	*/
	public BlockRecord(byte[] buffer, int type)
	{
		if (type == 0)
		{
			block = new AttributeValue(BitConverter.toUInt64(buffer, 0), BitConverter.toInt64(buffer, 8), type);
			length = BitConverter.toUInt16(buffer, 16);
			count = BitConverter.toUInt16(buffer, 18);
		}
		else
		{
			block = new AttributeValue(BitConverter.toUInt32(buffer, 0), BitConverter.toInt32(buffer, 4), type);
			length = BitConverter.toUInt16(buffer, 8);
			count = BitConverter.toUInt16(buffer, 10);
		}
	}

	public BlockRecord(AttributeValue block, int length, int count) 
	{
		this.block = block;
		this.length = length;
		this.count = count;
	}

	public final int getCount()
	{
		return count;
	}

	public final void setCount(int value)
	{
		count = value;
	}

	public final int getLength()
	{
		return length;
	}

	public final AttributeValue getBlock()
	{
		return block;
	}

	@Override
	public final int getEntrySize()
	{
		return 2;
	}

	@Override
	public final long getTime()
	{
		return block.getId().getIndex();
	}

	@Override
	public final void setTime(long value)
	{
		block.setId(BlockId.of(value, 0));
	}

	@Override
	public PstNodeItem copy() 
	{
		return new BlockRecord(block, length, count);
	}
}
