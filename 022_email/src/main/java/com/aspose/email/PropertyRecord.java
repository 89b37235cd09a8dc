package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidEnumArgumentException;

/** A typed binary record with a kind, a type, its data and a checksum of the data.
*/
final class PropertyRecord 
{
	private final int type;

	private byte[] data;

	/** Reads a record from the given reader.
		
		@param reader The source of the record. */
	public PropertyRecord(BinaryReader reader)
	{
		if (reader == null)
		{
			throw new ArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
		}
		kind = reader.readByte() & 0xff;
		type = (int) (reader.readUInt32() & 0xffffffffL);
		dataLength = reader.readInt32();
		long remaining = reader.getBaseStream().getLength() - reader.getBaseStream().getPosition();
		data = reader.readBytes(dataLength > remaining ? (int) remaining : dataLength);

		// The checksum is only read when the stream holds more data
		if (reader.getBaseStream().getPosition() < reader.getBaseStream().getLength())
		{
			checksum = reader.readUInt16();
		}
	}

	public PropertyRecord(int type, int kind, byte[] data)
	{
		if (data == null)
		{
			throw new ArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
		}

		if (!com.aspose.email.system.Enum.isDefined(com.aspose.email.internal.runtime.TypeCaster.typeOf(MapiOutlookPropertyId.class), type))
		{
			throw new InvalidEnumArgumentException(ByteStringDecoder.decode(new byte[]{}));
		}
		if (!com.aspose.email.system.Enum.isDefined(com.aspose.email.internal.runtime.TypeCaster.typeOf(MapiNamedPropertyKind.class), kind))
		{
			throw new InvalidEnumArgumentException(ByteStringDecoder.decode(new byte[]{}));
		}

		this.type = type;
		this.kind = kind;
		setData(data);
	}

	private int dataLength;
	private int checksum;
	private final int kind;

	public final int getType()
	{
		return type;
	}

	public final byte[] getData()
	{
		return data;
	}

	public final int getKind()
	{
		return kind;
	}

	/** Sets the record data and recomputes its length and checksum.
	
	@param data The record data. */
	public final void setData(byte[] data)
	{
		if (data == null)
		{
			throw new ArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
		}
		this.data = data;
		this.dataLength = data.length;
		long csum = 0L;
		byte[] bytes = data;
		for (byte b : bytes)
		{
			csum += (long) (b & 0xff);
		}
		this.checksum = (int) (csum % 65536L);
	}

	public final void writeTo(BinaryWriter writer)
	{
		if (writer == null)
		{
			throw new ArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
		}
		writer.write((byte) kind);
		writer.write((long) type);
		writer.writeInt32(dataLength);
		writer.write(data);
		writer.write(checksum);
	}
}
