/*
 * Parses and builds a record laid out as a length byte, that many data bytes, a version byte, two
 * 32-bit values, a 16-bit flags field, two more 32-bit values and a 16-bit checksum over all
 * preceding bytes. The constructor validates and decodes a byte array, toBytes writes the same
 * layout back, and copy gives a duplicate that does not share the data array.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ArrayHelper;
import com.aspose.email.internal.decoding.DecodingException;
import com.aspose.email.internal.lang.TypeCast;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentException;

class RecordHeader2 implements Cloneable
{
	private int version;
	private int flags;
	private int checksum;
	private long timestamp;
	private int sequence;
	private long expiration;
	
	private byte[] data;

	private int dataLength;

	private int firstId;

	public RecordHeader2()
	{

	}

	public RecordHeader2(byte[] rec)
	{
		ArgumentChecks.requireNonNull(rec,
				StringDecoder.decode(new byte[] {}));
		// Twenty-two fixed bytes plus at least one data byte make 23 the smallest record.
		if (rec.length < 23)
		{
			throw new ArgumentException(
					StringDecoder.decode(new byte[] {}));
		}

		int len = ((int) rec[0]) & 0xff;

		// The full size is len + 22; for len 5 the record needs 27 bytes, with the checksum at
		// offsets 25 and 26.
		if ((rec.length - (1 + len + 1 + 4 + 4 + 2 + 4 + 4 + 2)) < 0)
		{
			throw new DecodingException(
					StringDecoder.decode(new byte[] {}));
		}

		if ((len > 63) || (len <= 0))
		{
			throw new DecodingException(
					StringDecoder.decode(new byte[] {}));
		}

		// localIndex is the first byte after the version byte; the checksum follows 18 bytes later
		// and covers every byte before it.
		int localIndex = len + 1 + 1;
		int computedCrc = Crc16.computeCrc(rec, localIndex + 4 + 4 + 2 + 4 + 4);
		int providedCrc = Crc16.readUint16(rec,
				localIndex + 4 + 4 + 2 + 4 + 4);

		if (computedCrc != providedCrc)
		{
			throw new DecodingException(
					StringDecoder.decode(new byte[] {}));
		}

		// The version byte sits right after the data, so parsing accepts only version 0.
		if (rec[len + 1] != 0)
		{
			throw new DecodingException(
					StringDecoder.decode(new byte[] {}));
		}

		this.dataLength = len;
		this.data = new byte[this.dataLength];
		ArrayHelper.copy(Array.boxing(rec), 1, Array.boxing(this.data), 0,
				this.dataLength);

		this.version = ((int) rec[localIndex - 1]) & 0xff;

		this.firstId = Crc16.readUint32(rec, localIndex);
		sequence = Crc16.readUint32(rec, localIndex + 4);
		flags = 0xffff & Crc16.readUint16(rec, localIndex + 4 + 4);
		timestamp = Crc16.readUint32(rec, localIndex + 4 + 4 + 2);
		expiration = Crc16.readUint32(rec, localIndex + 4 + 4 + 2 + 4);
		checksum = providedCrc;
	}

	public final RecordHeader2 copy()
	{
		RecordHeader2 result;

		result = (RecordHeader2) this.cloneObject();

		// The data array is cloned so the copy and the original do not share it; the other fields
		// are primitives copied by clone.
		result.data = (this.data == null) ? null
				: TypeCast.as(Array.boxing(this.data).deepClone(),
						byte[].class);

		return result;
	}

	public final byte[] toBytes()
	{
		byte[] rec;
		int index;

		rec = new byte[1 + this.getDataLength() + 1 + 4 + 4 + 2 + 4 + 4
				+ 2];

		rec[0] = (byte) this.dataLength;

		ArrayHelper.copy(Array.boxing(this.data), 0, Array.boxing(rec), 1,
				this.dataLength);

		index = 1 + this.getDataLength();

		rec[index++] = (byte) this.version;

		index += Crc16.writeUint32(rec, index, this.firstId);
		index += Crc16.writeUint32(rec, index, this.sequence);
		index += Crc16.writeUint16(rec, index, flags);
		index += Crc16.writeUint32(rec, index, timestamp);
		index += Crc16.writeUint32(rec, index, expiration);

		// Serializing also refreshes the stored checksum field.
		this.checksum = Crc16.computeCrc(rec, index);

		Crc16.writeUint16(rec, index, this.checksum);

		return rec;
	}

	public final long getTimestamp()
	{
		return this.timestamp;
	}

	public final int getDataLength()
	{
		return this.dataLength;
	}

	public final long getExpiration()
	{
		return this.expiration;
	}
	
	protected Object cloneObject()
	{
		try
		{
			return this.clone();
		}
		catch (CloneNotSupportedException es)
		{
			throw new IllegalStateException(es);
		}
	}
}
