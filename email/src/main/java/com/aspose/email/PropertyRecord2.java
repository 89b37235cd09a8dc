package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.internal.types.TypeOf;
import com.aspose.email.system.Enum;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidEnumArgumentException;

final class PropertyRecord2
{
	private final int propertyId;
	private byte[] payload;
	private int payloadSize;
	private int checksum;
	private final int kind;
	
	/** Initializes a new instance with values read from a <see cref="BinaryReader" />.
	 * <param name="reader">A <see cref="BinaryReader" />.</param>
	 * <exception cref="ArgumentNullException">reader is null</exception>*/
	public PropertyRecord2(BinaryReader reader)
	{
		if (reader == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		kind = reader.readByte() & 0xff;
		propertyId = (int) reader.readUInt32();
		payloadSize = reader.readInt32();
		// The payload can hold no more bytes than the stream has left
		long remaining = reader.getBaseStream().getLength() - reader.getBaseStream().getPosition();
		payload = reader.readBytes((int) Math.min((long) payloadSize, Math.max(0L, remaining)));
		// The checksum is only present if the stream has data left
		if (reader.getBaseStream().getPosition() < reader.getBaseStream().getLength())
		{
			checksum = reader.readUInt16();
		}
	}

	/** Initializes a new instance with the given values.
	 * <param name="propertyId">A property ID.</param>
	 * <param name="recordKind">A record kind.</param>
	 * <param name="value">An array that contains record data.</param>
	 * <exception cref="ArgumentNullException">value is null</exception>
	 * <exception cref="InvalidEnumArgumentException">propertyId not value of <see cref="PropertyId" /></exception>
	 * <exception cref="InvalidEnumArgumentException">recordKind not value of <see cref="RecordKind" /></exception>*/
	public PropertyRecord2(int propertyId, int recordKind, byte[] value)
	{
		if (value == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		
		if (!Enum.isDefined(TypeOf.fromClass(PropertyId.class), propertyId))
		{
			throw new InvalidEnumArgumentException(StringDecoder.decode(new byte[]{}));
		}
		
		if (!Enum.isDefined(TypeOf.fromClass(RecordKind.class), recordKind))
		{
			throw new InvalidEnumArgumentException(StringDecoder.decode(new byte[]{}));
		}
		this.propertyId = propertyId;
		kind = recordKind;
		setPayload(value);
	}

	/** Gets a property ID. */
	public final int getPropertyId()
	{
		return propertyId;
	}

	/** Gets the record payload data. */
	public final byte[] getPayload()
	{
		return payload;
	}

	/** Gets a <see cref="RecordKind" />. */
	public final int getKind()
	{
		return kind;
	}

	/** Sets a record payload data and updates its size and checksum.
	 * <exception cref="ArgumentNullException">value is null</exception>*/
	public final void setPayload(byte[] value)
	{
		if (value == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		payload = value;
		payloadSize = value.length;

		// Checksum is the sum of the unsigned payload bytes modulo 65536
		long[] checkSumHolder = new long[] {0};
		for (byte b : value)
		{
			checkSumHolder[0] += b & 0xFF;
		}
		checksum = (int)(checkSumHolder[0] % (1 << 16));
	}

	/** Writes data from this instance to the stream.
	 * <param name="writer">A <see cref="BinaryWriter" /> that wraps stream.</param>
	 * <exception cref="ArgumentNullException">writer is null</exception>*/
	public final void writeTo(BinaryWriter writer)
	{
		if (writer == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		writer.write((byte) kind);
		writer.write((long)propertyId);
		writer.writeInt32(payloadSize);
		writer.write(payload);
		writer.write(checksum);
	}
}
