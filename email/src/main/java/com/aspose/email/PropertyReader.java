/*
 * Reads and writes single MAPI properties in two layouts. For property storages, the 16-byte entry
 * is checked, named-property details (GUID plus a string name or a numeric id) are filled in from
 * the name-mapping streams, and scalar or multi-valued data is decoded by type. An instance holds
 * one property record (type, identifier, values, named fields). It is built either from a binary
 * stream or from a MapiProperty; write emits that record layout again and toMapiProperty converts
 * it back. Variable-length data is padded to 4-byte boundaries when read and when written.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.b.Base64Util;
import com.aspose.email.internal.core.Bytes;
import com.aspose.email.internal.b.ByteBlob;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.DateTimeKind;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidDataException;
import com.aspose.email.system.io.MemoryStream;
import java.io.ByteArrayOutputStream;
import com.aspose.email.internal.core.LongParser2;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.runtime.TypeHelper;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;

class PropertyReader {
    /**
     * First the property is built from its entry by readPropertyHeader, then its named-property
     * fields are looked up in nameIdBag.
     */
    public final MessageObjectProperty readProperty(PropertyStorage storage, PropertyStorage nameIdBag, PropertyReadContext messageContext, byte[] propertyInfo) {
        MessageObjectProperty maff = readPropertyHeader(storage, messageContext, propertyInfo);
        maff = applyNamedInfo(maff, nameIdBag);

        return maff;
    }

    /**
     * Half the length of a property entry: propertyInfo must be exactly twice this, that is 16
     * bytes.
     */
    private static final short ptyh_headerlength = 8;

    /**
     * The base version only checks its arguments and returns null.
     */
    protected MessageObjectProperty readPropertyHeader(PropertyStorage storage, PropertyReadContext messageContext, byte[] propertyInfo) {
        validateArguments(storage, messageContext, propertyInfo);

        return null;
    }

    // Private so that the checks never dispatch to a subclass override.
    private static void validateArguments(PropertyStorage storage, PropertyReadContext messageContext, byte[] propertyInfo) {
        if (storage == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        // The exact length check also rejects null, so the fixed offsets read later (bytes 0 to 4)
        // are always inside the array.
        if ((propertyInfo == null) || (propertyInfo.length != ptyh_headerlength * 2)) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}));
        }
        if (messageContext == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
    }

    /**
     * Named properties only. Their mapping data lives in three streams of the storage found under
     * the default label: 8-byte entry records, a GUID table and a string table. A missing storage
     * or stream raises InvalidDataException.
     */
    private static MessageObjectProperty applyNamedInfo(MessageObjectProperty property, PropertyStorage bag) {
        if (property.getNamed()) {
            PropertyStorage tql = bag.getStorage(MessageTexts.getDefaultLabel());
            if (tql == null) {
                throw new InvalidDataException(StringDecoder.decode(new byte[]{}));
            }
            MemoryStream stt = tql.getStream(MessageTexts.getHeaderText());
            if (stt == null) {
                throw new InvalidDataException(StringDecoder.decode(new byte[]{}));
            }

            // Named ids start at 0x8000. For example, id 0x8003 gives index 3, so the record is
            // read at byte 24.
            int wordIndex = property.getId() - 0x8000;
            byte[] value = new byte[8];
            stt.setPosition(8 * wordIndex);
            stt.read(value, 0, 8);
            // The position is put back to 0 after each read, so the next lookup on the same shared
            // stream starts at a known place.
            stt.setPosition(0);

            // Record layout: 4 bytes hold the name offset (or the numeric id), then 2 bytes of
            // kind. The low bit of kind marks a string name, and kind shifted right by one is the
            // GUID index.
            long nameOffset = BitConverter.toUInt32(value, 0);
            int kind = BitConverter.toUInt16(value, 4) & 0xFFFF;

            // Index 1 and index 2 stand for the two built-in property sets. Index 3 and up point
            // into the GUID stream at 16 bytes each; for example, index 5 is read at byte 32.
            final int guidIndex = kind >> 1;
            if (guidIndex == 1) {
                property.setGuidData(new ByteBlob(MapiGuidConstants.PS_MAPI.toByteArray()));
            } else if (guidIndex == 2) {
                property.setGuidData(new ByteBlob(MapiGuidConstants.PS_PUBLIC_STRINGS.toByteArray()));
            } else {
                MemoryStream gts = tql.getStream(MessageTexts.getSeparator());
                if (gts == null) {
                    throw new InvalidDataException(StringDecoder.decode(new byte[]{}));
                }

                byte[] guid = new byte[16];
                gts.setPosition(16 * (guidIndex - 3));
                gts.read(guid, 0, 16);
                gts.setPosition(0);
                property.setGuidData(new ByteBlob(guid));
            }

            // A string name sits at nameOffset in the string stream, as a 4-byte length followed
            // by that many bytes.
            boolean stringBasedName = (kind & 0x0001) > 0;
            if (stringBasedName) {
                MemoryStream sns = tql.getStream(MessageTexts.getFooterText());
                if (sns == null) {
                    throw new InvalidDataException(StringDecoder.decode(new byte[]{}));
                }

                int length = LittleEndianReader.readInt32At(sns, nameOffset & 0xFFFFFFFFL);
                // Rejects negative lengths and names that would run past the end of the stream.
                // For example, offset 8 with length 12 needs at least 24 bytes.
                if (length < 0 || (nameOffset & 0xFFFFFFFFL) + 4 + length > sns.getLength()) {
                    throw new InvalidDataException(StringDecoder.decode(new byte[]{}));
                }
                byte[] xt = new byte[length];
                sns.setPosition((nameOffset & 0xFFFFFFFFL) + 4);
                sns.read(xt, 0, length);
                sns.setPosition(0);
                property.setName(TextEncoding.getUnicode().getString(xt));
                property.setPropertyKind(1);
            } else {
                // For a numeric name, the 4-byte field holds the numeric id itself.
                property.setNameId(nameOffset);
            }
        }


        return property;
    }

    /**
     * The unsigned byte at offset 4 of the entry, passed on as the third constructor argument of
     * MessageObjectProperty.
     */
    protected static int readKind(byte[] propertyInfo) {
        return propertyInfo[4] & 0xFF;
    }

    /**
     * The first four bytes of the entry, the tag: id in the high 16 bits and type in the low 16
     * bits.
     */
    protected static long readUInt32(byte[] propertyInfo) {
        return BitConverter.toUInt32(propertyInfo, 0) & 0xFFFFFFFFL;
    }

    /**
     * Decodes one value of the given type starting at offset i of the buffer. Any type not listed
     * throws ArgumentOutOfRangeException.
     */
    protected static Object readValue(byte[] value, int i, int propertyType, PropertyReadContext messageContext) {
        Object objValue;
        switch (propertyType) {
            case MapiPropertyType.PT_LONG:
            case MapiPropertyType.PT_ERROR:
                objValue = BitConverter.toInt32(value, i);
                break;
            case MapiPropertyType.PT_SHORT:
                objValue = BitConverter.toInt16(value, i);
                break;
            case MapiPropertyType.PT_FLOAT:
                objValue = BitConverter.toSingle(value, i);
                break;
            case MapiPropertyType.PT_DOUBLE:
                objValue = BitConverter.toDouble(value, i);
                break;
            case MapiType.PT_CURRENCY:
                objValue = BitConverter.toInt64(value, i);
                break;
            case MapiType.PT_APPTIME:
                double ole = BitConverter.toDouble(value, i);
                DateTime DT = new DateTime(1899, 12, 30);
                DT.addDays(ole);
                objValue = DT.Clone();
                break;
            case MapiPropertyType.PT_BOOLEAN:
                objValue = Base64Util.toBoolean(value[i]);
                break;
            case MapiPropertyType.PT_LONGLONG:
                objValue = BitConverter.toInt64(value, i);
                break;
            case MapiPropertyType.PT_SYSTIME:
                // The 8 bytes are a FILETIME, read as UTC.
                long filetime = BitConverter.toInt64(value, i);
                objValue = DateTime.fromFileTimeUtc(filetime).Clone();
                break;
            case MapiPropertyType.PT_OBJECT:
                objValue = BitConverter.toInt64(value, i);
                break;
            case MapiPropertyType.PT_STRING8: {
                // 8-bit strings use the context's cached encoding, or the default code page when
                // it has none. The decode runs from i to the end of the buffer, and trailing NUL
                // characters are cut off.
                TextEncoding encoding = messageContext.getCache();
                if (encoding == null) {
                    encoding = CodePages.getDefaultEncoding();
                }

                String readstring = encoding.getStringAt(value, i, Array.boxing(value).getLength() - i);
                objValue = StringUtil.trimEnd(readstring, new char[]{0});
                break;
            }
            case MapiPropertyType.PT_UNICODE: {
                String readstring = TextEncoding.getUnicode().getStringAt(value, i, Array.boxing(value).getLength() - i);
                objValue = StringUtil.trimEnd(readstring, new char[]{0});
            }
            break;
            case MapiPropertyType.PT_CLSID:
                objValue = new Bytes(value);
                break;
            case MapiPropertyType.PT_BINARY:
                // Binary data is copied from offset i to the end of the buffer.
                byte[] rv = new byte[value.length - i];
                Array.copy(Array.boxing(value), i, Array.boxing(rv), 0, rv.length);
                objValue = rv;
                break;
            default:
                throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}),
                        StringDecoder.decode(new byte[]{}));
        }
        return objValue;
    }

    /**
     * A multi-valued property keeps its data in its own stream, named after the tag, as fixed-size
     * elements. The value count is the stream length divided by the element size; for example, a
     * 24-byte stream of 8-byte elements gives 3 values. A missing stream gives an empty list.
     */
    protected final <T> MessageObjectProperty readMultiValue(PropertyStorage storage, PropertyReadContext messageContext, byte[] propertyInfo) {
        validateArguments(storage, messageContext, propertyInfo);
        long key = readUInt32(propertyInfo);
        int propertyType = (int) (key & 0xFFFF);
        String streamName = MessageTexts.formatLong(key);
        MemoryStream dataStream = storage.getStream(streamName);
        List<Object> valuesList = new List<>();
        if (dataStream != null) {
            int lengh = PropertyTypeUtil.getElementSize(propertyType);
            byte[] value = new byte[lengh];
            for (int i = 0; i < (dataStream.getLength() / lengh); i++) {
                dataStream.read(value, 0, lengh);
                // getIdFromTag turns the multi-value type into the element type that readValue
                // understands.
                Object objValue = readValue(value, 0, PropertyTypeUtil.getIdFromTag(propertyType), messageContext);
                valuesList.addItem(objValue);
            }
            // The stream is put back to position 0 for later readers.
            dataStream.setPosition(0);
        }


        return new MessageObjectProperty((int) (key >> 16), propertyType, readKind(propertyInfo), valuesList);
    }


	// The property-stream readers (the subclasses) make no use of the TNEF record fields.
	protected PropertyReader()
	{
		// The record fields are final, so this form sets them to zero.
		this.type = 0;
		this.identifier = 0;
	}

	/**
	 * Reads one record: a 2-byte type, a 2-byte id, the named-property part when there is one,
	 * then the value. isWrapped picks the longer layout for booleans, binary data and Unicode
	 * strings (extra count or padding fields and 4-byte sizes).
	 */
	public PropertyReader(BinaryReader reader, TextEncoding encoding, boolean isWrapped)
	{
		if (reader == null )
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		this.encoding = encoding;
		this.type = reader.readInt16();
		// Masked to 0..65535, so ids of 0x8000 and up test as named properties below.
		this.identifier = (long)reader.readUInt16() & 0xFFFF;

		// Named part: a 16-byte GUID and a 4-byte kind. Kind 1 adds a sized UTF-16 name whose last
		// 2 bytes, the terminator, are dropped. Any other kind adds a 4-byte numeric id.
		if (this.identifier >= 32768 )
		{
			this.guid = new Bytes(reader.readBytes(16));
			this.kind = reader.readInt32();
			if (this.kind == 1 )
			{
				int size = reader.readInt32();
				this.name = TextEncoding.getUnicode().getString(readBlock(reader, size), 0, size - 2);
				// A name with 2 characters has a size of 6 (4 bytes plus the terminator), so 2
				// padding bytes follow.
				skipPadding(reader, size, 4);
			}
			else
			{
				this.lid = reader.readUInt32();
			}
		}

		// MAPI property type
		switch(this.type)
		{
			// These types carry no value bytes, so values stays empty.
			case 0:
			case 1:
			case 10:
				break;
			// A short takes 4 bytes: the value, then 2 bytes of padding.
			case 2:
			{
				this.values.addItem(reader.readInt16());
				// padding
				reader.readInt16();
				break;
			}

			case 3:
			{
				int value = reader.readInt32();
				this.values.addItem(value);
				break;
			}

			case 4:
			{
				float value = reader.readSingle();
				this.values.addItem(value);
				break;
			}

			case 5:
			case 7:
			{
				double value = reader.readDouble();
				this.values.addItem(value);
				break;
			}

			case 6:
			case 20:
			case 64:
			{
				long value = reader.readInt64();
				this.values.addItem(value);
				break;
			}

			case 11:
			{
				// Only values above 0 count as true; 0 and negative values are false.
				boolean value = reader.readInt16() > 0;
				this.values.addItem(value);

				if (isWrapped)
				{
					int padding = reader.readInt16();
				}

				break;
			}

			// Wrapped: a 4-byte field that is skipped, then a 4-byte size. Unwrapped: a 2-byte
			// size and no padding after the data.
			case 13:
			case 258:
			{
				int size = 0;

				if (isWrapped)
				{
					int padding = reader.readInt32();
					size = reader.readInt32();
				}
				else
				{
					size = reader.readInt16();
				}

				// readBlock can return fewer bytes than size when the input ends early.
				byte[] value = readBlock(reader, size);
				this.values.addItem(value);

				if (isWrapped)
				{
					skipPadding(reader, size, 4);
				}

				break;
			}

			case 30:
			{
				int padding = reader.readInt32();
				int size = reader.readInt32();
				// The size counts one terminating byte, which is left out of the string.
				String value = this.getEncoding().getString(readBlock(reader, size), 0, size - 1);
				this.values.addItem(value);
				skipPadding(reader, size, 4);
				break;
			}

			case 31:
			{
				int size = 0;

				if (isWrapped)
				{
					int padding = reader.readInt32();
					size = reader.readInt32();
				}
				else
				{
					size = reader.readInt16();
				}

				// All size bytes are decoded; the terminator comes off on the next lines as
				// trailing NUL characters.
				String value = TextEncoding.getUnicode().getString(readBlock(reader, size), 0, size);

				if (StringHelper.endsWith(value, ""))
				{
					value = StringHelper.trimEnd(value, new char[] { '\0' });
				}

				this.values.addItem(value);

				if (isWrapped)
				{
					skipPadding(reader, size, 4);
				}

				break;
			}

			// A GUID: 16 bytes and no size field.
			case 72:
			{
				this.values.addItem(new Bytes(reader.readBytes(16)));
				break;
			}

			// Multi-valued types start with a 4-byte count. After the shorts, padding brings the
			// total to a multiple of 4; for example, 3 shorts fill 6 bytes and are followed by 2
			// padding bytes.
			case 4098:
			{
				int count = reader.readInt32();

				for (int i = 0; i < count; i++)
				{
					this.values.addItem(reader.readInt16());
				}

				skipPadding(reader, count * 2, 4);
				break;
			}

			case 4099:
			{
				int count = reader.readInt32();

				for (int i = 0; i < count; i++)
				{
					this.values.addItem(reader.readInt32());
				}

				break;
			}

			case 4100:
			{
				int count = reader.readInt32();

				for (int i = 0; i < count; i++)
				{
					this.values.addItem(reader.readSingle());
				}

				break;
			}

			case 4101:
			case 4103:
			{
				int count = reader.readInt32();

				for (int i = 0; i < count; i++)
				{
					this.values.addItem(reader.readDouble());
				}

				break;
			}

			case 4102:
			case 4116:
			case 4160:
			{
				int count = reader.readInt32();

				for (int i = 0; i < count; i++)
				{
					this.values.addItem(reader.readInt64());
				}

				break;
			}

			// Each string has its own size (including its terminating byte) and its own padding.
			case 4126:
			{
				int count = reader.readInt32();

				for (int i = 0; i < count; i++)
				{
					int size = reader.readInt32();
					String value = this.getEncoding().getString(readBlock(reader, size), 0, size - 1);
					this.values.addItem(value);
					skipPadding(reader, size, 4);
				}

				break;
			}

			case 4127:
			{
				int count = reader.readInt32();

				for (int i = 0; i < count; i++)
				{
					int size = reader.readInt32();
					String value = TextEncoding.getUnicode().getString(readBlock(reader, size), 0, size - 2);
					this.values.addItem(value);
					skipPadding(reader, size, 4);
				}

				break;
			}

			case 4168:
			{
				int count = reader.readInt32();

				for (int i = 0; i < count; i++)
				{
					this.values.addItem(new Bytes(reader.readBytes(16)));
				}

				break;
			}

			case 4354:
			{
				int count = reader.readInt32();

				for (int i = 0; i < count; i++)
				{
					int size = reader.readInt32();
					byte[] value = readBlock(reader, size);
					this.values.addItem(value);
					skipPadding(reader, size, 4);
				}

				break;
			}

			// An unknown type ends the read. Bytes of the record may already have been taken from
			// the reader by then.
			default:
			{
				throw new ArgumentOutOfRangeException();
			}

		}
	}

	/**
	 * Builds the record from an existing property. Values are taken through the typed getters for
	 * the data type, and only when the property has data.
	 */
	public PropertyReader(MapiProperty property, MapiMessageItemBase container)
	{
		ObjectHelper.requireNonNull(property, StringDecoder.decode(new byte[]{}));

		this.type = property.getDataType();
		this.identifier = property.getIdentifier();

		if (property.getData() != null )
		{
			switch(property.getDataType())
			{
				case MapiPropertyType.PT_SHORT:
				{
					this.values.addItem(property.getShort());
					break;
				}

				case MapiPropertyType.PT_LONG:
				{
					this.values.addItem(property.getInt32());
					break;
				}

				case MapiPropertyType.PT_FLOAT:
				{
					this.values.addItem(property.getFloat());
					break;
				}

				case MapiPropertyType.PT_DOUBLE:
				{
					this.values.addItem(property.getDouble());
					break;
				}

				// An error code contributes no value.
				case MapiPropertyType.PT_ERROR:
					break;
				case MapiPropertyType.PT_BOOLEAN:
				{
					this.values.addItem(property.getBoolean());
					break;
				}

				// An embedded message is saved as a TNEF stream, and those bytes become the value.
				// Any other object keeps its raw data.
				case MapiPropertyType.PT_OBJECT:
				{
					byte[] size = new byte[0];
					MapiObjectProperty objectProperty = (MapiObjectProperty)property;

					if (objectProperty.isOutlookMessage())
					{
						MapiMessage aMessage = TypeHelper.tryCast(container, MapiMessage.class);
						MapiMessage aObjectMessage = MapiMessage.readEmbeddedMessage(objectProperty);

						if (container != null)
						{
							// The copied named-property mapping lets the embedded message's named
							// properties be written consistently with the container.
							aObjectMessage.setNamedPropertyMapping(container.getNamedPropertyMapping().copy());
						}

						MemoryStream stream = new MemoryStream();
						try
						{
							aObjectMessage.saveAsTnefToStream(stream);
							size = ConversionUtils.concat(size, stream.toArray());
							this.values.addItem(size);
						}
						finally
						{
							if (stream != null)
							{
								// The buffer stream is disposed even when saving fails.
								stream.dispose();
							}
						}
					}
					else
					{
						size = ConversionUtils.concat(size, property.getData());
						this.values.addItem(size);
					}

					break;
				}

				case MapiPropertyType.PT_LONGLONG:
				{
					this.values.addItem(property.getLong());
					break;
				}

				case MapiPropertyType.PT_STRING8:
				case MapiPropertyType.PT_UNICODE:
				{
					this.values.addItem(property.getString());
					break;
				}

				case MapiPropertyType.PT_SYSTIME:
				{
					// Times are kept as FILETIME longs, which is the form the stream layout reads
					// and writes.
					this.values.addItem(property.getFileTimeValue().toFileTime());
					break;
				}

				case MapiPropertyType.PT_CLSID:
				{
					this.values.addItem(new Bytes(property.getData()));
					break;
				}

				case MapiPropertyType.PT_BINARY:
				{
					this.values.addItem(property.getData());
					break;
				}

				case MapiPropertyType.PT_MV_SHORT:
				{
					if (property.getData() != null)
					{
						// The data is cut into 2-byte values; for example, 6 bytes give 3 values,
						// and an odd trailing byte is ignored.
						int count = property.getData().length / 2;

						for (int i = 0; i < count; i++)
						{
							this.values.addItem(BitConverter.toInt16(property.getData(), i * 2));
						}
					}

					break;
				}

				case MapiPropertyType.PT_MV_LONG:
				{
					if (property.getData() != null)
					{
						// The data is cut into 4-byte values; any remainder of fewer than 4 bytes
						// is ignored.
						int count = property.getData().length / 4;

						for (int i = 0; i < count; i++)
						{
							this.values.addItem(BitConverter.toInt32(property.getData(), i * 4));
						}
					}

					break;
				}

				case MapiPropertyType.PT_MV_STRING8:
				case MapiPropertyType.PT_MV_UNICODE:
				{
					for (Object value : property.getMVEntries())
					{
						this.values.addItem(value);
					}

					break;
				}

				case MapiPropertyType.PT_MV_SYSTIME:
				{
					// each 8-byte chunk is one time value
					for (int i = 0; i < property.getData().length; i += 8)
					{
						byte[] data = new byte[8];
						Array.copy(Array.boxing(property.getData()), i, Array.boxing(data), 0, 8);
						// A throwaway property with tag 1 wraps each 8-byte chunk only so that
						// getFileTimeValue can decode it.
						MapiProperty timeProperty = new MapiProperty(1L, data);
						this.values.addItem(timeProperty.getFileTimeValue().toFileTime());
					}

					break;
				}

				case MapiPropertyType.PT_MV_CLSID:
				{
					if (property.getData() != null)
					{
						byte[] data = new byte[16];
						int count = property.getData().length / 16;

						for (int i = 0; i < count; i++)
						{
							Array.copy(Array.boxing(property.getData()), i * 16, Array.boxing(data), 0, 16);
							this.values.addItem(new Bytes(data));
						}
					}

					break;
				}

				case MapiPropertyType.PT_MV_BINARY:
				{
					for (Object value : property.getMVEntries())
					{
						this.values.addItem(value);
					}

					break;
				}

				default:
				{
					throw new ArgumentOutOfRangeException();
				}

			}
		}

		// For a named property the GUID is copied in. Kind 0 means a numeric id parsed from the
		// name text; any other kind keeps the text as the name.
		MapiNamedProperty namedProperty = TypeHelper.tryCast(property, MapiNamedProperty.class);

		if (namedProperty != null)
		{
			namedProperty.getPropertySet().cloneTo(this.guid);
			this.kind = namedProperty.getKind();

			if (this.kind == 0 )
			{
				this.lid = LongParser2.parse(namedProperty.getNameId(), 515);
			}
			else
			{
				this.name = namedProperty.getNameId();
			}
		}
	}

private final int type;

/** 
	 Retrieves type of the property.
	*/
	public final int getType()
	{
		return type;
	}

	private final List<Object> values = new List<Object >();

/** 
	 Retrieves property values.
	*/
	public final List<Object> getValues()
	{
		return values;
	}

	private final long identifier;

/** 
	 Retrieves identifier of the property.
	*/
	public final long getIdentifier()
	{
		return identifier;
	}

	/** 
	 Retrieves property tag.
	*/
	public final long getPropertyTag()
	{
		// Id in the high 16 bits and type in the low 16 bits; for example, id 0x8001 with type
		// 0x001F gives 0x8001001F.
		return ( (identifier << 16) & 0xFFFFFFFFL) | (type & 0xFFFFFFFFL );
	}

	/**
	 * Stays empty unless a named property fills it.
	 */
	private Bytes guid = new Bytes();

final Bytes getGuid()
	{
		return guid;
	}

	private long lid;

final long getLid()
	{
		return lid;
	}

	private int kind;

private String name;

/** 
	 Retrieves property name.
	*/
	public final String getName()
	{
		return name;
	}

	private TextEncoding encoding;

/**
 * With no encoding set, 8-bit strings fall back to the default code page.
 */
final TextEncoding getEncoding()
	{
		TextEncoding currentEncoding = this.encoding;

		if (currentEncoding == null)
		{
			currentEncoding = CodePages.getDefaultEncoding();
		}

		return currentEncoding;
	}

	// Skips bytes up to the next multiple of alignment.
	private void skipPadding(BinaryReader reader, int size, int alignment)
	{
		// Pads the given size up to the next multiple of the alignment. Size 6 with alignment 4
		// skips 2 bytes; size 8 skips none.
		int padding = size % alignment;

		if (padding > 0 )
		{
			reader.readBytes(alignment - padding);
		}
	}

	// Reads up to size bytes in chunks so that the buffer grows only with the data actually present.
	private static byte[] readBlock(BinaryReader reader, int size)
	{
		// A negative size is rejected before any reading takes place.
		if (size < 0)
		{
			throw new ArgumentOutOfRangeException();
		}

		// The initial capacity is capped at 4096, so a large declared size does not reserve memory
		// before the data is actually read.
		ByteArrayOutputStream output = new ByteArrayOutputStream(Math.min(size, 4096));
		int remaining = size;

		while (remaining > 0)
		{
			byte[] chunk = reader.readBytes(Math.min(remaining, 4096));

			if (chunk == null || chunk.length == 0)
			{
				// An empty chunk means the input has ended, so the result is shorter than size.
				break;
			}

			output.write(chunk, 0, chunk.length);
			remaining -= chunk.length;
		}

		return output.toByteArray();
	}

	// Writes zero bytes up to the next multiple of alignment.
	private void writePadding(BinaryWriter writer, int size, int alignment)
	{
		// The writing twin of skipPadding: size 5 with alignment 4 writes 3 zero bytes.
		int padding = size % alignment;

		if (padding > 0 )
		{
			writer.write(new byte[alignment - padding]);
		}
	}

	/** 
	 Writes property to the BinaryWriter.
	 
	 @param writer The BinaryWriter.
	*/
	public final void write(BinaryWriter writer)
	{
		// Writes the record in the wrapped layout the stream constructor reads with isWrapped set:
		// the same header, named part and padding rules.
		if (writer == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		writer.writeUInt16(this.type);
		writer.writeUInt16((int)(this.identifier & 0xFFFFFFFFL) );

		if ((this.identifier & 0xFFFFFFFFL) >= 32768 )
		{
			writer.write(this.guid.toByteArray());
			writer.writeInt32(this.kind);

			if (this.kind == 1 )
			{
				byte[] name = TextEncoding.getUnicode().getBytes(this.getName());
				// The size counts the 2-byte terminator written after the name; for example, "Ab"
				// gives size 6 and 2 padding bytes.
				int size = name.length + 2;
				writer.writeInt32(size);
				writer.write(name);
				writer.write(new byte[2]);
				writePadding(writer, size, 4);
			}
			else
			{
				writer.writeUInt32(this.lid);
			}
		}

		switch(this.type)
		{
			// Types with no value write nothing; DebugChecks.check is called with false to flag
			// them.
			case 0:
			{
				DebugChecks.check(false, StringDecoder.decode(new byte[]{}));
				break;
			}

			case 1:
			{
				DebugChecks.check(false, StringDecoder.decode(new byte[]{}));
				break;
			}

			case 2:
			{
				// Two zero bytes follow the short so that it fills 4 bytes.
				writer.writeInt16(((Short)this.values.get_Item(0)).shortValue());
				writer.writeInt16((short)0);
				break;
			}

			case 3:
			{
				writer.writeInt32(((Integer)this.values.get_Item(0)).intValue());
				break;
			}

			case 4:
			{
				writer.writeSingle(((Float)this.values.get_Item(0)).floatValue());
				break;
			}

			case 5:
			case 7:
			{
				writer.writeDouble(((Double)this.values.get_Item(0)).doubleValue());
				break;
			}

			case 6:
			case 20:
			case 64:
			{
				writer.writeInt64(((Long)this.values.get_Item(0)).longValue());
				break;
			}

			case 10:
			{
				DebugChecks.check(false, StringDecoder.decode(new byte[]{}));
				break;
			}

			case 11:
			{
				boolean isTrue = (Boolean)this.values.get_Item(0);

				if (isTrue)
				{
					// A boolean is written as 1 or 0 in 2 bytes, followed by 2 zero bytes.
					writer.writeUInt16(1);
				}
				else
				{
					writer.writeUInt16(0);
				}

				writer.writeUInt16(0);
				break;
			}

			case 13:
			case 258:
			{
				// A single binary value is written with a count of 1 in front. The wrapped reader
				// takes that field as the one it skips.
				writer.writeInt32(1);
				byte[] value = (byte[])this.values.get_Item(0);
				int size = value.length;
				writer.writeInt32(size);
				writer.write(value);
				writePadding(writer, size, 4);
				break;
			}

			case 30:
			{
				writer.writeInt32(1);
				byte[] value = this.getEncoding().getBytes((String)this.values.get_Item(0));
				// The size includes the terminating zero byte; for example, "abc" becomes size 4,
				// and no padding is needed.
				int size = value.length + 1;
				writer.writeInt32(size);
				writer.write(value);
				writer.writeByte((byte)0);
				writePadding(writer, size, 4);
				break;
			}

			case 31:
			{
				writer.writeInt32(1);
				byte[] value = TextEncoding.getUnicode().getBytes((String)this.values.get_Item(0));
				// UTF-16 bytes plus a 2-byte terminator; for example, "abc" becomes 6 + 2 = 8
				// bytes.
				int size = value.length + 2;
				writer.writeInt32(size);
				writer.write(value);
				writer.write(new byte[2]);
				writePadding(writer, size, 4);
				break;
			}

			case 72:
			{
				Bytes guid = (Bytes)this.values.get_Item(0);
				writer.write(guid.toByteArray());
				break;
			}

			case 4098:
			{
				int count = this.values.size();
				writer.writeInt32(count);

				for (int i = 0; i < count; i++)
				{
					writer.writeInt16((short)((Integer)this.values.get_Item(i)).intValue());
				}

				break;
			}

			case 4099:
			{
				int count = this.values.size();
				writer.writeInt32(count);

				for (int i = 0; i < count; i++)
				{
					writer.writeInt32(((Integer)this.values.get_Item(i)).intValue());
				}

				break;
			}

			case 4100:
			{
				int count = this.values.size();
				writer.writeInt32(count);

				for (int i = 0; i < count; i++)
				{
					writer.writeSingle(((Float)this.values.get_Item(i)).floatValue());
				}

				break;
			}

			case 4101:
			case 4103:
			{
				int count = this.values.size();
				writer.writeInt32(count);

				for (int i = 0; i < count; i++)
				{
					writer.writeDouble(((Double)this.values.get_Item(i)).doubleValue());
				}

				break;
			}

			case 4102:
			case 4116:
			case 4160:
			{
				int count = this.values.size();
				writer.writeInt32(count);

				for (int i = 0; i < count; i++)
				{
					writer.writeInt64(((Long)this.values.get_Item(i)).longValue());
				}

				break;
			}

			case 4126:
			{
				int count = this.values.size();
				writer.writeInt32(count);

				for (int i = 0; i < count; i++)
				{
					byte[] value = this.getEncoding().getBytes((String)this.values.get_Item(i));
					int size = value.length + 1;
					writer.writeInt32(size);
					writer.write(value);
					writer.writeByte((byte)0);
					writePadding(writer, size, 4);
				}

				break;
			}

			case 4127:
			{
				int count = this.values.size();
				writer.writeInt32(count);

				for (int i = 0; i < count; i++)
				{
					byte[] value = TextEncoding.getUnicode().getBytes((String)this.values.get_Item(i));
					int size = value.length + 2;
					writer.writeInt32(size);
					writer.write(value);
					writer.write(new byte[2]);
					writePadding(writer, size, 4);
				}

				break;
			}

			case 4168:
			{
				int count = this.values.size();
				writer.writeInt32(count);

				for (int i = 0; i < count; i++)
				{
					Bytes guid = (Bytes)this.values.get_Item(i);
					writer.write(guid.toByteArray());
				}

				break;
			}

			case 4354:
			{
				int count = this.values.size();
				writer.writeInt32(count);

				for (int i = 0; i < count; i++)
				{
					// Each binary element gets its own size field and padding, as the reader
					// expects.
					byte[] value = (byte[])this.values.get_Item(i);
					int size = value.length;
					writer.writeInt32(size);
					writer.write(value);
					writePadding(writer, size, 4);
				}

				break;
			}

			default:
			{
				throw new ArgumentOutOfRangeException();
			}

		}
	}

	/** 
	 Creates instance of MapiProperty from this block.
	 
	 @return Instance of MapiProperty, or null if the type is not supported.
	*/
	public final MapiProperty toMapiProperty()
	{
		String namePrefix = StringDecoder.decode(new byte[]{});

		// Builds a MapiProperty for the types listed below; every other type returns null.
		switch(this.type)
		{
			case 2:
				return MapiProperty.createMapiPropertyFromLong(this.getPropertyTag() & 0xFFFFFFFFL, ((Short)this.values.get_Item(0)).shortValue(), 0L);
			case 3:
				return MapiProperty.createMapiPropertyFromLong(this.getPropertyTag() & 0xFFFFFFFFL, ((Integer)this.values.get_Item(0)).intValue(), 0L);
			case 11:
				// The boolean becomes a 16-bit 1 or 0.
				return MapiProperty.createMapiPropertyFromLong(this.getPropertyTag() & 0xFFFFFFFFL, Base64Util.toUInt16((Boolean)this.values.get_Item(0)), 0L);
			case 13:
			{
				// Type 13 becomes an object property that holds the binary data.
				MapiObjectProperty or = new MapiObjectProperty(this.getPropertyTag() & 0xFFFFFFFFL);
				or.setBinaryData((byte[])this.values.get_Item(0));
				return or;
			}

			case 20:
				return MapiProperty.createMapiPropertyFromLong(this.getPropertyTag() & 0xFFFFFFFFL, ((Long)this.values.get_Item(0)).longValue(), 0L);
			case 30:
				// The string becomes bytes in the record's encoding. Its name is the prefix joined
				// to the formatted tag.
				return new MapiProperty(StringHelper.concat(new String[] {namePrefix, LongParser2.format(this.getPropertyTag(), "") } ), this.getPropertyTag() & 0xFFFFFFFFL, 6L, this.getEncoding().getBytes((String)this.values.get_Item(0)));
			case 31:
				return new MapiProperty(StringHelper.concat(new String[] {namePrefix, LongParser2.format(this.getPropertyTag(), "") } ), this.getPropertyTag() & 0xFFFFFFFFL, 6L, TextEncoding.getUnicode().getBytes((String)this.values.get_Item(0)));
			case 64:
			{
				// stored value is in ticks since 1601-01-01
				DateTime nullable = new DateTime(1601, 1, 1, 0, 0, 0, DateTimeKind.Utc);

				long ticks = (Long)this.values.get_Item(0);
				DateTime time = null;
				
				// A tick count above DateTime.MaxValue's own tick count becomes MaxValue instead
				// of being added to the base.
				if(ticks > DateTime.MaxValue.getTicks())
					time = DateTime.MaxValue.Clone();
				else
					time = nullable.addTicks(ticks).Clone();
				
				return MapiProperty.createDateTimeProperty(this.getPropertyTag() & 0xFFFFFFFFL, time.Clone());
			}

			case 72:
				return new MapiProperty(StringHelper.concat(new String[] {namePrefix, LongParser2.format(this.getPropertyTag(), "") } ), this.getPropertyTag() & 0xFFFFFFFFL, 6L, TypeHelper.cast(this.values.get_Item(0), Bytes.class).toByteArray());
			case 258:
				return new MapiProperty(StringHelper.concat(new String[] {namePrefix, LongParser2.format(this.getPropertyTag(), "") } ), this.getPropertyTag() & 0xFFFFFFFFL, 6L, (byte[])this.values.get_Item(0));
			case 4098:
			case 4099:
			case 4100:
			case 4101:
			case 4102:
			case 4116:
			case 4126:
			case 4127:
			case 4160:
			case 4168:
			case 4354:
				// Multi-valued types hand over the whole value list.
				return new MapiProperty(this.getPropertyTag() & 0xFFFFFFFFL, this.values);

		}

		return null;
	}
}
