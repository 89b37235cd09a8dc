package com.aspose.email;

import com.aspose.email.system.BitConverter;

class RecordEntry
{
	private final long value;

	private final int word;

	private final byte low;

	private final byte high;


	public RecordEntry(long value, int word, byte low, byte high)
	{
		this.value = value;
		this.word = word;
		this.low = low;
		this.high = high;
	}

	/** 
	 Initializes a new instance of the RecordEntry class.
	 @param value The value.
	*/
	public RecordEntry(long value)
	{
		byte[] buffer = BitConverter.getBytesUInt64(value);
		this.value = BitConverter.toUInt32(buffer, 0);
		this.word = BitConverter.toUInt16(buffer, 4);
		this.low = buffer[6];
		this.high = buffer[7];
	}

	/** 
	 Gets the byte.
	 @return The byte.
	*/
	public final byte getHigh()
	{
		return high;
	}

	/** 
	 Gets the byte.
	 @return The byte.
	*/
	public final byte getLow()
	{
		return low;
	}

	/** 
	 Gets the word.
	 @return The word.
	*/
	public final int getWord()
	{
		return word;
	}

	/** 
	 Gets the value.
	 @return The value.
	*/
	public final long getValue()
	{
		return value;
	}

	/** 
	 Gets the low word.
	 @return The low word.
	*/
	public final int getLowWord()
	{
		return (int) (value & 0xFFFFFFFFL) & 0xFFFF;
	}
}
