/*
 * Reads and writes a checksummed binary header. The byte[] constructor validates the size, the CRC
 * and the separator byte before storing the fields. toBytes rebuilds the same bytes with a freshly
 * computed CRC, so a parsed header round-trips. copy duplicates a header without sharing its
 * payload array.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.internal.interop.TypeHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentException;

class BlockHeader2 implements Cloneable
{
	private long sequence;
	private int offset;
	private byte[] payload;
	private int payloadLength;
	private int type;
	private int count;
	private int checksum;
	private long timestamp;
	private int trailer;
	
	public BlockHeader2()
	{
	}
	
	// Layout: length byte, payload, zero byte, five big-endian fields, then a CRC-16.
	public BlockHeader2(byte[] payload)
	{
		ArgumentGuard.requireNonNull(payload, XorStringDecoder.decode(new byte[]{}));
		// 23 bytes is the smallest valid header: one payload byte plus 22 bytes of framing.
		if (payload.length < 23)
			throw new ArgumentException(XorStringDecoder.decode(new byte[]{}));

		final int dataSize = payload[0] & 0xFF;
		// A full header takes dataSize + 22 bytes, so a 5-byte payload needs at least 27.
		if (payload.length - 22 < dataSize)
			throw new ParseException2(XorStringDecoder.decode(new byte[]{}));
		if (dataSize > 63 || dataSize < 1)
			throw new ParseException2(XorStringDecoder.decode(new byte[]{}));

        // end is the index of the first numeric field, after one length byte, dataSize payload
        // bytes and the zero byte.
        final int end =  2 + dataSize ;
		// The five fields occupy end through end + 17, so the CRC covers the first end + 18 bytes
		// and sits in the two bytes after them. For dataSize 5, it covers bytes 0 to 24 and is
		// stored at 25.
		int computed = Crc16Codec.crc16(payload, end + 17 + 1);
		int checksum = Crc16Codec.readUInt16BE(payload, end + 17 + 1);
        if (computed != checksum)
            throw new ParseException2(XorStringDecoder.decode(new byte[]{}));
		// This is checked after the CRC, so a corrupt header reports a checksum failure first.
		if (payload[1 + dataSize] != 0)
			throw new ParseException2(XorStringDecoder.decode(new byte[]{}));
		this.payloadLength = dataSize;
		this.payload = new byte[this.payloadLength];
		ArrayCopier.copy (Array.boxing (payload), 1, Array.boxing (this.payload), 0, this.payloadLength);
		// This is always 0 after the check above; it is kept so toBytes writes the same byte back.
		this.trailer = payload[this.payloadLength + 1] & 0xFF;
		this.type = Crc16Codec.readUInt32BE(payload, end + 0);
		this.offset = Crc16Codec.readUInt32BE(payload, end + 4);
		this.count = Crc16Codec.readUInt16BE(payload, end + 8) & 0xFFFF;
		this.sequence = Crc16Codec.readUInt32BE(payload, end + 10);
		this.timestamp = Crc16Codec.readUInt32BE(payload, end + 14);
		this.checksum = checksum;
	}
	
	public final BlockHeader2 copy()
	{
		BlockHeader2 copy = (BlockHeader2) cloneObject();
		// A shallow clone would share the payload array, so the array is replaced with a deep
		// copy.
		copy.payload = this.payload == null ? null : TypeHelper.asType(Array.boxing(this.payload).deepClone(), byte[].class);
		return copy;
	}
	
	public final byte[] toBytes()
	{
        int index = 0;
		// The buffer is dataSize + 22 bytes, matching the size the constructor accepts.
		byte[] result = new byte[1 + this.getPayloadLength() + 1 + 4 + 4 + 2 + 4 + 4 + 2] ;
	    result[index++] =  (byte)this.payloadLength ;
		ArrayCopier.copy (Array.boxing (this.payload), 0, Array.boxing (result), index, this.payloadLength);
		index +=  this.getPayloadLength() ;
		result[index++] = (byte)this.trailer;
		 
		index +=  Crc16Codec.writeUInt32BE (result, index, this.type) ;
	    index   +=   Crc16Codec.writeUInt32BE (result, index, this.offset) ;
	    index   +=  Crc16Codec.writeUInt16BE  (result, index,  this.count) ;
	    index   +=  Crc16Codec.writeUInt32BE   (result, index,  this.sequence)  ;
	    index   +=   Crc16Codec.writeUInt32BE  (result, index,  this.timestamp)   ;
	 	// The CRC covers every byte written so far and is also stored in the checksum field, so
	 	// each call updates that field.
	 	this.checksum  =  Crc16Codec.crc16(result, index);
		Crc16Codec.writeUInt16BE (result, index, this.checksum);
		 
		return result;
	}
	
	public final long getSequence()
	{
		return this.sequence;
	}
	
	public final int getPayloadLength()
	{
		return this.payloadLength;
	}
	
	public final long getTimestamp()
	{
		return this.timestamp;
	}
	
	protected Object cloneObject()
	{
		try
		{
			return this.clone();
		}
		catch (CloneNotSupportedException e)
		{
			// This cannot normally happen because the class implements Cloneable; wrapping it
			// spares callers a checked exception.
			throw new IllegalStateException(e);
		}
	}	
}
