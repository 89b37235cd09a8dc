package com.aspose.email;

/** Holds the single byte read at the start of a record. */
class ByteRecord
{
    private final byte firstByte;
	
	/** 
	 Constructs a new instance of this class.
	 @param buffer Raw bytes.
	 @param offset The offset into <c>buffer</c> at where to start reading.
	 */
	public ByteRecord(byte[] buffer, int offset)
	{
        firstByte = buffer[0 + offset];
	}
}
