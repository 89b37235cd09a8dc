/*
 * Turns 16-byte MAPI property entries and their streams into MessageObjectProperty objects. read
 * passes the result of createProperty to resolveNamedProperty, which, for named properties, looks
 * up the property set GUID and either a string name or a numeric name ID in nested name-to-ID
 * streams. readTypedValue decodes little-endian bytes by MAPI type code, and readMultiValue
 * applies it to each fixed-size element of a multi-value stream. Every stream read in this class
 * is rewound to position 0 afterwards, so a later property can read the same MemoryStream from its
 * start.
 */
package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidDataException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.internal.text.EncodingHelper;
import com.aspose.email.internal.b.BooleanConverter;
import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.util.StringUtils;

/*
 Responsible for reading properties. Each property type has its own concrete implementation of this class
 */
abstract class PropertyReader
{
    // Reads the property
    // Arguments:
    // - propertyStreams: mapi streams
    // - currentContext: parsing context
    // - entry: the property entry from MapiPropertiesStream

    public final MessageObjectProperty read(StreamDictionary propertyStreams, StreamDictionary substreamNameParts, ContextHolder currentContext, byte[] entry)
    {
        // The property is built first because name resolution needs its named flag and its ID.
        return resolveNamedProperty(createProperty(propertyStreams, currentContext, entry), substreamNameParts);
    }

    // Creates a property entry, if the property has a value, reads it from mapi streams and assigns to the property entry.
    // Arguments:
    // - propertyStreams: mapi streams
    // - currentContext: parsing context
    // - entry: the property entry from MapiPropertiesStream
    // Returns: a property object. If the property has a value, adds it to a value.
    protected MessageObjectProperty createProperty(StreamDictionary propertyStreams, ContextHolder currentContext, byte[] entry)
    {
        // Throws before any stream is touched when an argument is null or the entry is not exactly
        // 16 bytes.
        checkArguments(propertyStreams, currentContext, entry);
        return null;
    }

    // Validates the streams, the parsing context and the 16-byte property entry
    private static void checkArguments(StreamDictionary propertyStreams, ContextHolder currentContext, byte[] entry)
    {
        if (propertyStreams == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        // The entry holds the 4-byte tag at offset 0 and a byte at offset 4 read by
        // getPropertyType; inline readers take the value from offset 8.
        if (entry == null || Array.boxing(entry).getLength() != 16)
        {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }
        if (currentContext == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
    }

    /**
     * Unnamed properties are returned unchanged; named ones get their GUID and either a name with
     * property kind 1 or a numeric name ID, and any missing stream or out-of-range name raises
     * InvalidDataException.
     */
    private static MessageObjectProperty resolveNamedProperty(MessageObjectProperty property, StreamDictionary substreamNameParts)
    {
        if (property.getNamed())
        {
            // Without the nested name-to-ID dictionary a named property cannot be resolved, so
            // this is treated as corrupt data.
            StreamDictionary namedProperties = substreamNameParts.getNested(ImapTokens.getFifthToken());
            if (namedProperties == null)
            {
                throw new InvalidDataException(StringDecoder.decode(new byte[]{}));
            }
            long nameOffset = 0;
            int namedPropertyKind = 0;
            // Despite its name this buffer receives the 8-byte name-to-ID entry, not a GUID.
            byte[] guid = new byte[8];
            {
                MemoryStream offsetStream = namedProperties.getStream(ImapTokens.getFirstToken());
                if (offsetStream == null)
                {
                    throw new InvalidDataException(StringDecoder.decode(new byte[]{}));
                }
                // Named IDs start at 32768 and each entry is 8 bytes, so ID 32771 reads the entry
                // at offset 24.
                int offset = (property.getId() - 32768) * 8;
                offsetStream.setPosition(offset);
                offsetStream.read(guid, 0, 8);
                offsetStream.setPosition(0L);

                // The entry's first 4 bytes are the name offset or numeric ID, and the next 2
                // bytes pack the GUID index with a string flag in bit 0.
                nameOffset = BitConverter.toUInt32(guid, 0);
                int nameOffsetKind = BitConverter.toUInt16(guid, 4) & 0xffff;

                // Shifting drops the string flag: a packed value of 7 gives kind 3 with the string
                // flag set.
                namedPropertyKind = nameOffsetKind >> 1;
                if (namedPropertyKind == 0x01)
                {
                    property.setGuidData(MapiGuidConstants.PS_MAPI.getGuidValue());
                }
                else if (namedPropertyKind == 0x02)
                {
                    property.setGuidData(MapiGuidConstants.PS_PUBLIC_STRINGS.getGuidValue());
                }
                else
                {
                    MemoryStream guidData = namedProperties.getStream(ImapTokens.getThirdToken());
                    if (guidData == null)
                    {
                        throw new InvalidDataException(StringDecoder.decode(new byte[]{}));
                    }
                    byte[] guidBuf = new byte[16];
                    // Kinds from 3 upward index 16-byte GUIDs, so kind 3 reads from offset 0 and
                    // kind 4 from offset 16.
                    guidData.setPosition(16 * (namedPropertyKind - 3));
                    guidData.read(guidBuf, 0, 16);
                    guidData.setPosition(0L);
                    property.setGuidData(new Guid(guidBuf));
                }
                if ((nameOffsetKind & 1) > 0)
                {
                    MemoryStream stringNames = namedProperties.getStream(ImapTokens.getSecondToken());
                    if (stringNames == null)
                    {
                        throw new InvalidDataException(StringDecoder.decode(new byte[]{}));
                    }
                    // The name stream holds a 4-byte length followed by that many bytes of Unicode
                    // text.
                    long nameStart = nameOffset & 0xffffffffL;
                    int nameLength = StreamReader2.readInt32(stringNames, nameStart);
                    // A name of length 10 at offset 0 needs a stream of at least 14 bytes; a
                    // negative or overrunning length is rejected before allocation.
                    if (nameLength < 0 || nameStart + 4L + nameLength > stringNames.getLength())
                    {
                        throw new InvalidDataException(StringDecoder.decode(new byte[]{}));
                    }
                    byte[] targetBuf = new byte[nameLength];
                    stringNames.setPosition(nameStart + 4L);
                    stringNames.read(targetBuf, 0, Array.boxing(targetBuf).getLength());
                    stringNames.setPosition(0L);
                    property.setName(EncodingHelper.getUnicode().getString(targetBuf));
                    property.setPropertyKind(1);
                }
                else
                {
                    // With the string flag clear, the first 4 bytes are used as the numeric name
                    // ID itself.
                    property.setNameId(nameOffset);
                }
            }
        }
        return property;
    }
    /**
     * Returns the byte at offset 4 as an unsigned value from 0 to 255.
     */
    protected static int getPropertyType(byte[] entry)
    {
        return entry[4] & 0xFF;
    }
    /**
     * Reads the tag as an unsigned 32-bit value: tag 0x0037001F yields ID 0x0037 in the high 16
     * bits and type 0x001F in the low 16.
     */
    protected static long getKeyValue(byte[] entry)
    {
        return BitConverter.toUInt32(entry, 0) & 0xffffffffL;
    }

    // Decodes a value of the given property type from the buffer, starting at the offset
    protected static Object readTypedValue(byte[] keyBuf, int dataOffset, int type, ContextHolder currentContext)
    {
        Object value;
        switch (type)
        {
            // Types 2 to 6 read 2-, 4-, 4-, 8- and 8-byte numbers starting at dataOffset.
            case 2:
                value = BitConverter.toInt16(keyBuf, dataOffset);
                break;
            case 3:
            case 10:
                value = BitConverter.toInt32(keyBuf, (int)dataOffset);
                break;
            case 4:
                value = BitConverter.toSingle(keyBuf, (int)dataOffset);
                break;
            case 5:
                value = BitConverter.toDouble(keyBuf, (int)dataOffset);
                break;
            case 6:
                value = BitConverter.toInt64(keyBuf, (int)dataOffset);
                break;
            // Type 7 stores a double counted in days from the 1899-12-30 base date.
            case 7:
                double oaDateTime = BitConverter.toDouble(keyBuf, (int)dataOffset);
                DateTime oaDate = new DateTime(1899, 12, 30);
                oaDate.addDays(oaDateTime);
                value = oaDate.Clone();
                break;
            // Type 11 looks only at the single byte at dataOffset.
            case 11:
                value = BooleanConverter.toBoolean(Byte.valueOf(keyBuf[(int)dataOffset]));
                break;
            case 13:
                value = BitConverter.toInt64(keyBuf, (int)dataOffset);
                break;
            case 20:
                value = BitConverter.toInt64(keyBuf, (int)dataOffset);
                break;
            // String8 text uses the context's encoding, falling back to the system default, and
            // trailing NUL characters are trimmed.
            case 30:
                EncodingHelper currentEncoding = currentContext.getContext();
                if (currentEncoding == null)
                {
                    currentEncoding = CodepageDefaults.getSystemEncoding();
                }
                value = StringUtils.trimEnd(currentEncoding.getStringRange(keyBuf, (int)dataOffset, Array.boxing(keyBuf).getLength() - (int)dataOffset ), new char[]{'\0'});
                break;
            case 31:
                // Type 31 decodes the rest of the buffer as Unicode and trims trailing NULs.
                value = StringUtils.trimEnd(EncodingHelper.getUnicode().getStringRange(keyBuf, (int)dataOffset, Array.boxing(keyBuf).getLength() - (int)dataOffset ), new char[]{'\0'});
                break;
            // Type 64 is a Windows FILETIME, 100-nanosecond ticks since 1601 in UTC.
            case 64:
                long fileTime = BitConverter.toInt64(keyBuf, (int)dataOffset);
                value = DateTime.fromFileTimeUtc(fileTime).Clone();
                break;
            // The GUID is built from the whole buffer; dataOffset is not applied.
            case 72:
                value = new Guid(keyBuf);
                break;
            // Binary values copy everything from dataOffset to the end, so an offset of 8 in a
            // 16-byte buffer yields 8 bytes.
            case 258:
                value = new byte[(int) (keyBuf.length - (int)dataOffset)];
                Array.copy(Array.boxing(keyBuf), dataOffset, Array.boxing((byte[]) value), 0, keyBuf.length - (int)dataOffset);
                break;
            default:
                throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }
        return value;
    }

    /**
     * Reads the multi-value stream named from the tag and decodes it element by element; a missing
     * stream yields an empty list rather than an error.
     */
    protected final MessageObjectProperty readMultiValue(StreamDictionary propertyStreams, ContextHolder currentContext, byte[] entry)
    {
        checkArguments(propertyStreams, currentContext, entry);
        int propertyType;
        long key = getKeyValue(entry);
        propertyType = (int) (key & 0xffffL);
        MemoryStream valuesArray = propertyStreams.getStream(ImapTokens.formatLong(key));
        List<Object> value = new List<Object>();
        if (valuesArray != null)
        {
            byte[] buf = new byte[PropertySizes.elementSize(propertyType)];
            // Integer division ignores a trailing partial element, so a 10-byte stream of 4-byte
            // elements gives 2 values.
            for (int i = 0; i < valuesArray.getLength() / Array.boxing(buf).getLength(); i++)
            {
                valuesArray.read(buf, 0, Array.boxing(buf).getLength());
                // Each element is decoded at offset 0 of the reused buffer, using the type derived
                // by PropertySizes.maskToTwelveBits.
                value.addItem(readTypedValue(buf, 0, PropertySizes.maskToTwelveBits(propertyType), currentContext));
            }
            valuesArray.setPosition(0L);
        }
        // The ID is the tag's high 16 bits and the type is the tag's full low 16 bits, including
        // the multi-value bit.
        return new MessageObjectProperty((int) (key >> 16), propertyType, getPropertyType(entry), value);
    }
}
