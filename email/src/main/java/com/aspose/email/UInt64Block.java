package com.aspose.email;

import com.aspose.email.system.BitConverter;

/** 
 Represents a block holding a 64-bit unsigned integer value.
 
*/
class UInt64Block extends BlockData
{
	/** Holds the unsigned 64-bit integer value.*/
	long value;

	/** 
	 Initialized new instance of the UInt64Block
	 
	 @param buffer The source data bytes.
	 @param index The starting index of the byte data.
	*/
	public UInt64Block(byte[] buffer, long index)
	{
		super(buffer, index);
		value = BitConverter.toUInt64(buffer, 0);
	}
}
