/*
 * Holds one property record in the TNEF binary layout and converts it in both directions. The
 * reader constructor parses a record from a BinaryReader, and the MapiProperty constructor builds
 * one from an in-memory property. write serializes a record back, and toMapiProperty turns it into
 * a MapiProperty. Each record is a 16-bit data type, a 16-bit property id, a named-property header
 * when the id is 0x8000 or above, and then a value whose shape the data type chooses. All paths
 * share one list of boxed values, and variable-length blocks are padded to 4 bytes through
 * skipPadding on input and writePadding on output.
 */
package com.aspose.email;

import com.aspose.email.internal.b.NameIdMapper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.io.MemoryStream;

final class TnefPropertyRecord
{
	/**
	 * Data type, kept as the low 16 bits of the tag; it selects the value layout in every switch
	 * of this class.
	 */
	private final int dataType;
	/**
	 * Decoded values: one entry for single-valued types, one per element for multi-valued types,
	 * and none for types without value bytes or when a source property has no data.
	 */
	private final com.aspose.email.system.collections.generic.List<Object> values = new com.aspose.email.system.collections.generic.List<Object>();
	/**
	 * Property id, kept as the high 16 bits of the tag; ids of 0x8000 and above carry the
	 * named-property header.
	 */
	private final long propertyId;
	/**
	 * Name kind of a named property; 1 means a string name in name, and any other value means the
	 * numeric longId.
	 */
	private int kind;
	/**
	 * Starts as a fresh Guid so records that are not named still hold one, though only named
	 * records read or write it.
	 */
	private com.aspose.email.internal.util.Guid guid = new com.aspose.email.internal.util.Guid();
	private long longId;
	/**
	 * Set only for named properties whose kind is 1.
	 */
	private String name;

	/**
	 * Delegates with supportUnicode true, which selects the layout with 32-bit lengths and 4-byte
	 * padding.
	 */
	public TnefPropertyRecord(com.aspose.email.internal.io.BinaryReader reader)
	{
		this(reader, true);
	}

	/**
	 * Parses one record, starting at its first byte and stopping after its last padding byte, in
	 * the order type, id, named header, value. Unknown data types raise
	 * ArgumentOutOfRangeException only after the header bytes have been consumed.
	 */
	public TnefPropertyRecord(com.aspose.email.internal.io.BinaryReader reader, boolean supportUnicode)
	{
		if (reader == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}

		// Read the property type first. This determines the rest of the data
		// contents.
		this.dataType = reader.readInt16();

		// Then get the propertyId
		this.propertyId = reader.readUInt16() & 0xFFFF;

		// Ids at or above 0x8000 belong to named properties.
		if ((this.propertyId & 0xFFFFFFFFL) >= 0x8000)
		{
			// Read the GUID of the named property.
			this.guid = new com.aspose.email.internal.util.Guid(reader.readBytes(16));

			// Read the Kind flag. This determines the type of name identifier.
			this.kind = reader.readInt32();

			// If this is a string name, read the string length and the string
			// itself.
			if (this.kind == 1)
			{
				// The length counts two terminator bytes, so only length - 2 bytes are decoded;
				// for a five-character name the length is 7 and skipPadding then reads 1 byte.
				int length = reader.readInt32();
				this.name = com.aspose.email.internal.text.AsciiEncoder.getInstance().decodeBytes(readBlock(reader, length), 0, length - 2);
				skipPadding(reader, length, 4);
			}
			else
			{
				// Not a string property so it's based on the long value.
				this.longId = reader.readUInt64();
			}
		}

		switch (this.dataType)
		{
			// Place the value(s) in the values list.
		case (short)0x0000:
		// Types 0x0000 and 0x0001 carry no value bytes and leave values empty.
		case (short)0x0001:
			break;

		case (short)0x0002:
			values.addItem(reader.readInt16());

			reader.readInt16(); //Two bytes of padding.
			break;

		case (short)0x0003:
			values.addItem(reader.readInt32());
			break;

		case (short)0x0005:
		case (short)0x0007:
			values.addItem(reader.readDouble());
			break;

		// Types 0x0006, 0x0014 and 0x0040 are all read as a raw 64-bit integer; for 0x0040,
		// toMapiProperty later turns that integer into a time.
		case (short)0x0006:
		case (short)0x0014:
		case (short)0x0040:
			values.addItem(reader.readInt64());
			break;

		case (short)0x0004:
			values.addItem(reader.readFloat());
			break;

		case (short)0x000A:
			Preconditions2.requireConditionWithMessage(false, ResourceStringDecoder.decode(new byte[]{}));
			break;

		case (short)0x000B:
			// Any positive 16-bit value counts as true, while zero and negative values (such as
			// 0x8000 read as signed) become false. The two trailing bytes are consumed only in the
			// supportUnicode layout, but write always emits them.
			values.addItem(reader.readInt16() > 0);
			if (supportUnicode)
			{
				reader.readInt16();
			}
			break;

		case (short)0x000D:
		case (short)0x0102:
		{
			if (supportUnicode)
			{
				// A leading 32-bit value is discarded; write emits 1 in this position.
				reader.readInt32();
			}

			int length;
			if (supportUnicode)
			{
				length = reader.readInt32();
			}
			else
			{
				// Without supportUnicode the length is a 16-bit field and no padding follows the
				// data.
				length = reader.readInt16();
			}
			// readBlock can return fewer bytes than length if the stream ends early, so the stored
			// array may be shorter than the declared length.
			this.values.addItem(readBlock(reader, length));

			if (supportUnicode)
			{
				skipPadding(reader, length, 4);
			}
		}
			break;

		case (short)0x001E:
		{
			// This type always uses the 32-bit layout with a discarded leading value, whatever
			// supportUnicode says.
			reader.readInt32();
			int length = reader.readInt32();
			// The length includes the trailing null byte, so length - 1 bytes are decoded; for
			// "hello" the length is 6, five bytes become text and skipPadding reads 2 bytes.
			this.values.addItem(EncodingUtils.getDefaultEncoding().decodeBytes(readBlock(reader, length), 0, length - 1));
			skipPadding(reader, length, 4);
		}
			break;

		case (short)0x001F:
		{
			if (supportUnicode)
			{
				reader.readInt32();
			}

			int length;
			if (supportUnicode)
			{
				length = reader.readInt32();
			}
			else
			{
				length = reader.readInt16();
			}

			// The whole block is decoded, including any terminator bytes counted in length.
			String sVal = com.aspose.email.internal.text.AsciiEncoder.getInstance().decodeBytes(readBlock(reader, length), 0, length);
			if (StringHelper.isEqual(sVal, ""))
			{
				this.values.addItem(StringHelper.trimChars(sVal, new char[]{'\0'}));
			}
			else
			{
				this.values.addItem(sVal);
			}

			if (supportUnicode)
			{
				skipPadding(reader, length, 4);
			}
		}
			break;

		case (short)0x0048:
			this.values.addItem(new com.aspose.email.internal.util.Guid(reader.readBytes(16)));
			break;

		case (short)0x1002:
		{
			// Each element is 2 bytes, so padding is computed on count * 2; three elements take 6
			// bytes and 2 padding bytes follow.
			int count = reader.readInt32();
			for (int index = 0; index < count; index++)
			{
				this.values.addItem(reader.readInt16());
			}

			skipPadding(reader, (count * 2), 4);
		}
			break;

		case (short)0x1003:
		{
			// Four-byte and eight-byte elements always end on a 4-byte boundary, so no padding is
			// skipped here or in the fixed-size arrays below.
			int count1 = reader.readInt32();
			for (int index = 0; index < count1; index++)
			{
				this.values.addItem(reader.readInt32());
			}
		}
			break;

		case (short)0x1005:
		case (short)0x1007:
		{
			int count =reader.readInt32();
			for (int index = 0; index < count; index++)
			{
				this.values.addItem(reader.readDouble());
			}
		}
			break;

		case (short)0x1004:
		{
			int count =reader.readInt32();
			for (int index = 0; index < count; index++)
			{
				this.values.addItem(reader.readFloat());
			}
		}
			break;

		case (short)0x1006:
		case (short)0x1014:
		case (short)0x1040:
		{
			int count =reader.readInt32();
			for (int index = 0; index < count; index++)
			{
				this.values.addItem(reader.readInt64());
			}
		}
			break;

		case (short)0x101E:
		{
			int count =reader.readInt32();
			for (int index = 0; index < count; index++)
			{
				// Each element has its own length prefix and padding, and the one null byte its
				// length counts is dropped when decoding.
				int length = reader.readInt32();
				this.values.addItem(EncodingUtils.getDefaultEncoding().decodeBytes(readBlock(reader, length), 0, length - 1));
				skipPadding(reader, length, 4);
			}
		}
			break;

		case (short)0x101F:
		{
			int count =reader.readInt32();
			for (int index = 0; index < count; index++)
			{
				// Each element drops its last two bytes, as a string name does.
				int length = reader.readInt32();
				this.values.addItem(com.aspose.email.internal.text.AsciiEncoder.getInstance().decodeBytes(readBlock(reader, length), 0, length - 2));
				skipPadding(reader, length, 4);
			}
		}
			break;

		case (short)0x1048:
		{
			int count =reader.readInt32();
			for (int index = 0; index < count; index++)
			{
				this.values.addItem(new com.aspose.email.internal.util.Guid(reader.readBytes(16)));
			}
		}
			break;

		case (short)0x1102:
		{
			int count =reader.readInt32();
			for (int index = 0; index < count; index++)
			{
				int length = reader.readInt32();
				this.values.addItem(readBlock(reader, length));
				skipPadding(reader, length, 4);
			}
		}
			break;

		// Any data type not listed, including unknown codes, stops parsing with
		// ArgumentOutOfRangeException.
		default:
			throw new ArgumentOutOfRangeException();
		}
	}

	/**
	 * Builds a record from an in-memory property so it can be passed to write. Values are taken
	 * only when the property has data, while the named-property fields are filled for any
	 * MapiNamedProperty whether or not it has data.
	 */
	public TnefPropertyRecord(MapiProperty prop, MapiMessageItemBase message)
	{
		Preconditions.requireNonNull(prop, ResourceStringDecoder.decode(new byte[]{}));

		this.dataType = prop.getDataType();
		this.propertyId = prop.getIdentifier();

		if (prop.getData() != null)
		{
			switch (prop.getDataType())
			{
			case (short)0x000b:
				this.values.addItem(prop.getBoolean());
				break;

			case (short)0x0003:
				this.values.addItem(prop.getInt32());
				break;

			case (short)0x0002:
				this.values.addItem(prop.getShort());
				break;

			case (short)0x000d:
			{
				MapiObjectProperty objProp = (MapiObjectProperty)prop;
				// An embedded message is not stored as its raw data but re-serialized with
				// writeTnef, and the resulting bytes become the value.
				if (objProp.isOutlookMessage())
				{
					// Embedded messages are serialized into the buffer.
					MapiMessage msg = MapiMessage.readEmbeddedMessage(objProp);
					if (message != null)
					{
						// The embedded message gets a copy of the outer message's named-property
						// mapping before writeTnef runs on it.
						msg.setNamedPropertyMapping(message.getNamedPropertyMapping().copy());
					}

					MemoryStream ms = new MemoryStream();

					try
					{
						msg.writeTnef(ms);

						byte[] buffer = ByteUtils.concat(new byte[]{}, ms.toArray());
						this.values.addItem(buffer);
					}
					finally
					{
						// Disposing in finally releases the stream even when writeTnef throws.
						if (ms != null)
						{
							ms.dispose();
						}
					}
				}
				else
				{
					byte[] buffer = ByteUtils.concat(new byte[]{}, prop.getData());
					this.values.addItem(buffer);
				}
			}
				break;

			case (short)0x0004:
				this.values.addItem(prop.getFloat());
				break;

			case (short)0x001e:
			case (short)0x001f:
				this.values.addItem(prop.getString());
				break;

			case (short)0x0040:
				// Times are stored as file-time longs, the same form the reader constructor
				// produces for 0x0040 and the form toMapiProperty converts back.
				this.values.addItem(prop.getDateTime().toFileTime());
				break;

			case (short)0x0014:
				this.values.addItem(prop.getLong());
				break;

				// Contains Guid property.
			case (short)0x0048:
				this.values.addItem(new com.aspose.email.internal.util.Guid(prop.getData()));
				break;

			case (short)0x0005:
				this.values.addItem(prop.getDouble());
				break;

				// Multi-value shorts
			case (short)0x1002:
				if ((prop.getData() != null))
				{
					// Data is split into 2-byte chunks and an odd trailing byte is ignored; 7
					// bytes give 3 values.
					int count = prop.getData().length / 2;

					for (int i = 0; i < count; i++)
					{
						this.values.addItem(BitConverter.toInt16(prop.getData(), (i * 2)));
					}
				}
				break;

				// Multi-value longs
			case (short)0x1003:
				if ((prop.getData() != null))
				{
					// Data is split into 4-byte chunks; 10 bytes give 2 values and the last 2
					// bytes are ignored.
					int count = prop.getData().length / 4;

					for (int i = 0; i < count; i++)
					{
						this.values.addItem(BitConverter.toInt32(prop.getData(), (i * 4)));
					}
				}
				break;

				// Multi-value binaries
			case (short)0x1102:
				// Multi-valued binaries and strings take their entries from getMVEntries rather
				// than from the raw data.
				for (Object entry : prop.getMVEntries())
				{
					this.values.addItem(entry);
				}
				break;

				// Multi-value strings
			case (short)0x101f:
			case (short)0x101e:
				for (Object entry : prop.getMVEntries())
				{
					this.values.addItem(entry);
				}
				break;

			// Type 10 (0x000A) adds no value, and the reader constructor does not parse this type
			// either.
			case 10:
				break;

			case (short)0x0102:
				this.values.addItem(prop.getData());
				break;

			// Data types not handled above raise ArgumentOutOfRangeException, but only when the
			// property has data.
			default:
				throw new ArgumentOutOfRangeException();
			}
		}

		MapiNamedProperty namedProp = (MapiNamedProperty)((prop instanceof MapiNamedProperty) ? prop : null);

		if (namedProp != null)
		{
			// Copy the GUID for named properties.
			namedProp.getGuidField().copyTo(this.guid);

			// Copy the kind for named properties.
			this.kind = namedProp.getKind();

			// Kind 0 means a numeric name, mapped to a long through NameIdMapper; any other kind
			// keeps the name id as the string name.
			if (this.kind == 0)
			{
				this.longId = NameIdMapper.toPropertyId(namedProp.getNameId(), 0x0203);
			}
			else
			{
				// String name for named properties.
				this.name = namedProp.getNameId();
			}
		}
	}

	public final int getDataType()
	{
		return this.dataType;
	}

	public final com.aspose.email.system.collections.generic.List<Object> getValues()
	{
		return this.values;
	}

	public final long getPropertyId()
	{
		return this.propertyId;
	}

	/**
	 * Packs the id into the high 16 bits and the data type into the low 16 bits; id 0x0037 with
	 * type 0x001F gives 0x0037001F.
	 */
	public final long getTag()
	{
		return ((this.propertyId << 16) & 0xFFFFFFFFL) | ((this.dataType) & 0xFFFFFFFFL);
	}

	final com.aspose.email.internal.util.Guid getGuid()
	{
		return this.guid;
	}

	final long getLongId()
	{
		return this.longId;
	}

	public final String getName()
	{
		return this.name;
	}

	/**
	 * Consumes the bytes that bring length up to a multiple of align; length 5 with align 4 reads
	 * 3 bytes, and an aligned length reads none.
	 */
	private void skipPadding(com.aspose.email.internal.io.BinaryReader reader, int length, int align)
	{
		int value = length % align;

		if (value > 0)
		{
			reader.readBytes(align - value);
		}
	}

	/**
	 * Reads length bytes in chunks of at most 8192 and joins them; 20000 bytes arrive as 8192,
	 * 8192 and 3616. A short chunk ends the loop, so a truncated stream yields only what was read;
	 * a negative length throws and zero gives an empty array.
	 */
	private static byte[] readBlock(com.aspose.email.internal.io.BinaryReader reader, int length)
	{
		if (length < 0)
		{
			throw new ArgumentOutOfRangeException();
		}

		java.util.ArrayList<byte[]> chunks = new java.util.ArrayList<byte[]>();
		int total = 0;
		while (total < length)
		{
			int requested = Math.min(length - total, 8192);
			byte[] chunk = reader.readBytes(requested);
			chunks.add(chunk);
			total += chunk.length;
			if (chunk.length < requested)
			{
				break;
			}
		}

		byte[] result = new byte[total];
		int offset = 0;
		for (byte[] chunk : chunks)
		{
			System.arraycopy(chunk, 0, result, offset, chunk.length);
			offset += chunk.length;
		}
		return result;
	}

	/**
	 * Writes zero bytes to pad length up to a multiple of align; length 7 with align 4 adds 1
	 * byte.
	 */
	private void writePadding(com.aspose.email.internal.io.BinaryWriter writer, int length, int align)
	{
		int value = length % align;

		if (value > 0)
		{
			writer.writeBytes(new byte[(align - value)]);
		}
	}

	/**
	 * Serializes the record in the same order the reader constructor parses it: type, id, named
	 * header when the id is 0x8000 or above, then the value. Single-valued types write only the
	 * first entry of values, whose boxed class must match the cast used for that type.
	 */
	public final void write(com.aspose.email.internal.io.BinaryWriter writer)
	{
		if (writer == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}

		// Write the type as a property.
		writer.writeUInt16(this.dataType);

		writer.writeUInt16((int)(this.propertyId & 0xFFFFFFFFL));

		if ((this.propertyId & 0xFFFFFFFFL) >= 0x8000)
		{
			// Write the GUID of the named property.
			writer.writeBytes(this.guid.toBytes());

			// Write the Kind flag. This determines the type of name
			// identifier.
			writer.writeInt32(kind);

			int length;
			// Write the length and name of the string for named properties.
			if (this.kind == 1)
			{
				byte[] nameData = com.aspose.email.internal.text.AsciiEncoder.getInstance().encodeString(this.getName());
				length = nameData.length + 2; //Add room for the null terminator.
				writer.writeInt32(length);
				writer.writeBytes(nameData);
				writer.writeBytes(new byte[2]);
				writePadding(writer, length, 4);
			}
			else
			{
				// A numeric name is written as a 64-bit value, the width the reader takes with
				// readUInt64.
				writer.writeUInt64(this.longId);
			}
		}

		switch (this.dataType)
		{
		// Types 0x0000, 0x0001 and 0x000A write no value and are handed to a precondition check
		// with a false condition.
		case (short)0x0000:
			Preconditions2.requireConditionWithMessage(false, ResourceStringDecoder.decode(new byte[]{}));
			break;

		case (short)0x0001:
			Preconditions2.requireConditionWithMessage(false, ResourceStringDecoder.decode(new byte[]{}));
			break;

		case (short)0x0002:
			writer.writeInt16(((Short)this.values.get_Item(0)).shortValue());
			writer.writeInt16((short)0);
			break;

		case (short)0x0003:
			writer.writeInt32(((Integer)this.values.get_Item(0)).intValue());
			break;

		case (short)0x0004:
			writer.writeFloat(((Float)this.values.get_Item(0)).floatValue());
			break;

		case (short)0x0005:
		case (short)0x0007:
			writer.writeDouble(((Double)this.values.get_Item(0)).doubleValue());
			break;

		case (short)0x0006:
		case (short)0x0014:
		case (short)0x0040:
			writer.writeInt64(((Long)this.values.get_Item(0)).longValue());
			break;

		case (short)0x000A:
			Preconditions2.requireConditionWithMessage(false, ResourceStringDecoder.decode(new byte[]{}));
			break;

		case (short)0x000B:
			// A boolean always takes 4 bytes: a 16-bit 1 or 0 followed by two zero bytes.
			if ((Boolean)this.values.get_Item(0) == true)
			{
				writer.writeUInt16(1);
			}
			else
			{
				writer.writeUInt16(0);
			}
			writer.writeUInt16(0);
			break;

		case (short)0x000D:
		case (short)0x0102:
		{
			// The leading 1 fills the 32-bit slot the reader discards before the length.
			writer.writeInt32(1);
			byte[] data = (byte[])(this.values.get_Item(0));
			int length = data.length;
			writer.writeInt32(length);
			writer.writeBytes(data);

			writePadding(writer, length, 4);
		}
			break;

		case (short)0x001E:
		{
			// Add room for the null byte.
			writer.writeInt32(1);
			byte[] data = EncodingUtils.getDefaultEncoding().encodeString((String)this.values.get_Item(0));
			// The length counts the added null byte; "hello" gives 5 data bytes, length 6 and 2
			// padding bytes.
			int length = data.length + 1;
			writer.writeInt32(length);
			writer.writeBytes(data);
			writer.writeByte((byte)0x00); // Add null byte.
			writePadding(writer, length, 4);
		}
			break;

		case (short)0x001F:
		{
			writer.writeInt32(1);
			byte[] data = com.aspose.email.internal.text.AsciiEncoder.getInstance().encodeString((String)this.values.get_Item(0));
			int length = data.length + 2; //Add room for the null terminator.
			writer.writeInt32(length);
			writer.writeBytes(data);
			writer.writeBytes(new byte[2]);
			writePadding(writer, length, 4);
		}
			break;

		case (short)0x0048:
			writer.writeBytes(((com.aspose.email.internal.util.Guid)this.values.get_Item(0)).toBytes());
			break;

		case (short)0x1002:
		{
			// Multi-valued types write the number of values first and then each value in list
			// order.
			int count = this.values.size();
			writer.writeInt32(count);
			for (int i = 0; i < count; i++)
			{
				writer.writeInt16((short)(int)this.values.get_Item(i));
			}
		}
			break;

		case (short)0x1003:
		{
			int count = this.values.size();
			writer.writeInt32(count);
			for (int i = 0; i < count; i++)
			{
				writer.writeInt32((int)this.values.get_Item(i));
			}
		}
			break;

		case (short)0x1005:
		case (short)0x1007:
		{
			int count = this.values.size();
			writer.writeInt32(count);

			for (int i = 0; i < count; i++)
			{
				writer.writeDouble((double)this.values.get_Item(i));
			}
		}
			break;

		case (short)0x1004:
		{
			int count = this.values.size();
			writer.writeInt32(count);

			for (int i = 0; i < count; i++)
			{
				writer.writeFloat((float)this.values.get_Item(i));
			}
		}
			break;

		case (short)0x1006:
		case (short)0x1014:
		case (short)0x1040:
		{
			int count = this.values.size();
			writer.writeInt32(count);

			for (int i = 0; i < count; i++)
			{
				long val = (long)this.values.get_Item(i);
				writer.writeInt64(val);
			}
		}
		break;

		case (short)0x101E:
		{
			int count = this.values.size();
			writer.writeInt32(count);

			for (int i = 0; i < count; i++)
			{
				// Each string gets its own length prefix, null byte and padding, in the layout the
				// reader's 0x101E branch expects.
				byte[] data = EncodingUtils.getDefaultEncoding().encodeString((String)this.values.get_Item(i));
				int length = data.length + 1;
				writer.writeInt32(length);
				writer.writeBytes(data);
				writer.writeByte((byte)0x00); //Add null byte.

				writePadding(writer, length, 4);
			}
		}
		break;

		case (short)0x101F:
		{
			int count = this.values.size();
			writer.writeInt32(count);

			for (int i = 0; i < count; i++)
			{
				byte[] data = com.aspose.email.internal.text.AsciiEncoder.getInstance().encodeString((String)this.values.get_Item(i));
				int length = data.length + 2; //Add room for the null terminator.
				writer.writeInt32(length);
				writer.writeBytes(data);
				writer.writeBytes(new byte[2]);
				writePadding(writer, length, 4);
			}

		}
		break;

		case (short)0x1048:
		{
			int count = this.values.size();
			writer.writeInt32(count);

			for (int i = 0; i < count; i++)
			{
				com.aspose.email.internal.util.Guid guid = (com.aspose.email.internal.util.Guid)this.values.get_Item(i);
				writer.writeBytes(guid.toBytes());
			}
		}
		break;

		case (short)0x1102:
		{
			int count = this.values.size();
			writer.writeInt32(count);

			for (int i = 0; i < count; i++)
			{
				// Each binary entry is written with its own length and padded to 4 bytes.
				byte[] data = (byte[])this.values.get_Item(i);
				int length = data.length;
				writer.writeInt32(length);
				writer.writeBytes(data);
				writePadding(writer, length, 4);
			}
		}
		break;

		default:
			throw new ArgumentOutOfRangeException();
		}
	}

	/**
	 * Converts the record to a MapiProperty keyed by the full tag. Integer, short, long and
	 * boolean types go through createMapiPropertyFromLong, with booleans as an int. Strings and
	 * binaries become a named MapiProperty, and 0x000D becomes a MapiObjectProperty. Types without
	 * a branch, such as 0x0004, 0x0005 and 0x0048, return null.
	 */
	public final MapiProperty toMapiProperty()
	{
		String name = ResourceStringDecoder.decode(new byte[]{});
		switch (this.dataType)
		{
		case (short)0x0003:
			return MapiProperty.createMapiPropertyFromLong((this.getTag() & 0xFFFFFFFFL), ((Integer)this.values.get_Item(0)).intValue(), 0);
		case (short)0x0002:
			return MapiProperty.createMapiPropertyFromLong((this.getTag() & 0xFFFFFFFFL), ((Short)this.values.get_Item(0)).shortValue(), 0);
		case (short)0x0014:
			return MapiProperty.createMapiPropertyFromLong((this.getTag() & 0xFFFFFFFFL), ((Long)this.values.get_Item(0)).longValue(), 0);
		case (short)0x001E:
		{
			// 0x001E strings are encoded with getUnicode here, while 0x001F below uses
			// getInstance.
			MapiProperty mapiProperty = new MapiProperty(name + NameIdMapper.formatName(getTag(), ""), (this.getTag() & 0xFFFFFFFFL), 6, com.aspose.email.internal.text.AsciiEncoder.getUnicode().encodeString((String)this.values.get_Item(0)));
			return mapiProperty;
		}
		case (short)0x001F:
		{
			MapiProperty mapiProperty = new MapiProperty(name + NameIdMapper.formatName(getTag(), ""), (this.getTag() & 0xFFFFFFFFL), 6, com.aspose.email.internal.text.AsciiEncoder.getInstance().encodeString((String)this.values.get_Item(0)));
			return mapiProperty;
		}
		case (short)0x000B:
			return MapiProperty.createMapiPropertyFromLong((this.getTag() & 0xFFFFFFFFL), com.aspose.email.internal.b.ValueConverter.booleanToInt((Boolean)this.values.get_Item(0)), 0);
		case (short)0x000D:
		{
			MapiObjectProperty prop = new MapiObjectProperty((this.getTag() & 0xFFFFFFFFL));
			prop.setData((byte[])this.values.get_Item(0));

			return prop;
		}
		// File times count ticks from 1601-01-01.
		case (short)0x0040:
		{
			DateTime time = new DateTime(1601, 1, 1, 0, 0, 0, 1L).addTicks((Long)this.values.get_Item(0)).Clone();
			return MapiProperty.fromDateTime(this.getTag() & 0xFFFFFFFFL, time.Clone());
		}

		case (short)0x0102:
		{
			MapiProperty mapiProperty = new MapiProperty(name + NameIdMapper.formatName(getTag(), ""), (this.getTag() & 0xFFFFFFFFL), 6, (byte[])this.values.get_Item(0));
			return mapiProperty;
		}
		case (short)0x1002:
		case (short)0x1003:
		case (short)0x1005:
		case (short)0x1004:
		case (short)0x1006:
		case (short)0x1014:
		case (short)0x1040:
		case (short)0x101F:
		case (short)0x101E:
		case (short)0x1048:
		case (short)0x1102:
		{
			// Every multi-valued type passes this record's values list to the MapiProperty
			// constructor.
			MapiProperty mapiProperty = new MapiProperty((this.getTag() & 0xFFFFFFFFL), this.values);
			return mapiProperty;
		}
		}

		return null;
	}
}
