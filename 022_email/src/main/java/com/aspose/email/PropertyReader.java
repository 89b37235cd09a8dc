/*
 * Base of the property readers. Each subclass overrides openProperty to build a
 * MessageObjectProperty from a 16-byte entry id and the streams of the top storage. readProperty
 * then resolves named properties against the name storage. Subclasses call the base openProperty
 * first, which only checks its arguments, and then use the shared helpers readTag, getFlags and
 * readValue to split the entry id and decode bytes by type. Every stream read here is rewound to
 * position 0 afterwards.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.b.ValueConverter;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidDataException;
import com.aspose.email.system.io.MemoryStream;

abstract class PropertyReader
{
    /**
     * Order matters: the subclass must build the property first, because only then does its named
     * flag route it to the name lookup. namedStorage is touched only for named properties.
     */
    public final MessageObjectProperty readProperty(PropertyStorage topStorage, PropertyStorage namedStorage, PropertyReadContext context, byte[] electronicId)
    {
        return resolveNamedProperty(openProperty(topStorage, context, electronicId), namedStorage);
    }

    /**
     * Throws for a null storage or context, or for an id that is not exactly 16 bytes. It returns
     * null, so overrides call it only for these checks and ignore the result.
     */
    protected MessageObjectProperty openProperty(PropertyStorage topStorage, PropertyReadContext context, byte[] electronicId)
    {
        if (topStorage == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (electronicId == null || electronicId.length != 16)
        {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }

        if (context == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        return null;
    }

    private static MessageObjectProperty resolveNamedProperty(MessageObjectProperty property, PropertyStorage namedStorage)
    {
        // For a named property, the id minus 0x8000 indexes an 8-byte entry in the name id stream.
        // That entry holds a 32-bit name id or string offset, followed by 16 bits of flags.
        if (property.getNamed())
        {
            PropertyStorage nameStorage = namedStorage.getStore(GlobalNames.getDefaultLabel());
            if (nameStorage == null)
            {
                throw new InvalidDataException(StringDecoder.decode(new byte[]{}));
            }

            MemoryStream nameStream = nameStorage.getStream(GlobalNames.getHeaderText());
            if (nameStream == null)
            {
                throw new InvalidDataException(StringDecoder.decode(new byte[]{}));
            }

            /**
             *  Get index from built-in id
            */
            int nameIdx = property.getId() - 0x8000;
            // For example, id 0x8005 gives index 5, so the entry is read from bytes 40 to 47.
            byte[] nameData = new byte[8];
            nameStream.setPosition(8 * nameIdx);
            nameStream.read(nameData, 0, 8);
            nameStream.setPosition(0);
            long nameId = BitConverter.toUInt32(nameData, 0);

            /**
             *  Low bit marks a string name, the rest is the GUID index.
            */
            int propFlags = BitConverter.toUInt16(nameData, 4) & 0xffff;

            /**
             *  Guid sub-stream id.
            */
            int guidType = propFlags >> 1;

            // For example, flags 0x0007 give guidType 3 and a string name. Types 1 and 2 are fixed
            // property-set GUIDs. Type 3 and up index 16-byte GUIDs in the GUID stream: type 3 at
            // offset 0, type 5 at offset 32.
            if (guidType == 1)
            {
                property.assignGuid(MapiGuidConstants.PS_MAPI.copy());
            }
            else if (guidType == 2)
            {
                property.assignGuid(MapiGuidConstants.PS_PUBLIC_STRINGS.copy());
            }
            else
            {
                MemoryStream guidStream = nameStorage.getStream(GlobalNames.getSeparator());
                if (guidStream == null)
                {
                    throw new InvalidDataException(StringDecoder.decode(new byte[]{}));
                }

                byte[] guidData = new byte[16];
                guidStream.setPosition(16 * (guidType - 3));
                guidStream.read(guidData, 0, 16);
                guidStream.setPosition(0);
                property.assignGuid(new GuidGenerator(guidData));
            }

            /**
             *  Check whether this is a string-stream
            */
            if ((propFlags & 1) > 0)
            {
                MemoryStream stringStream = nameStorage.getStream(GlobalNames.getFooterText());
                if (stringStream == null)
                {
                    throw new InvalidDataException(StringDecoder.decode(new byte[]{}));
                }

                // For string names, nameId is a byte offset into the string stream, where a 32-bit
                // little-endian length comes before the characters.
                int strLen = StreamIntReader.readInt32LE(stringStream, nameId & 0xffffffffL);
                // Rejects a negative length or one that runs past the stream. For example, a
                // 100-byte stream with offset 10 allows at most 86 bytes after the 4-byte length.
                if (strLen < 0 || strLen > stringStream.getLength() - ((nameId & 0xffffffffL) + 4))
                {
                    throw new InvalidDataException(StringDecoder.decode(new byte[]{}));
                }

                byte[] strData = new byte[strLen];
                stringStream.setPosition((nameId & 0xffffffffL) + 4);
                stringStream.read(strData, 0, strLen);
                stringStream.setPosition(0);
                property.setName(TextEncoding.getUnicode().decode(strData));
                // Kind 1 marks a string-named property; numeric names only record nameId.
                property.setPropertyKind(1);
            }
            else
            {
                property.setNameId(nameId);
            }
        }

        return property;
    }

    protected static int getFlags(byte[] electronicId)
    {
        // Byte 4 of the entry id holds the property flags, read as unsigned (0 to 255).
        return electronicId[4] & 0xff;
    }

    protected static long readTag(byte[] electronicId)
    {
        // Bytes 0 to 3 hold the unsigned tag: the high 16 bits are the property id and the low 16
        // bits the type. For example, 0x0037001F is id 0x0037 with type 31.
        return BitConverter.toUInt32(electronicId, 0) & 0xffffffffL;
    }

    /**
     * Decodes one value of the given single-value type at offset. Fixed-size types read their
     * bytes at offset, strings and binary take everything from offset to the end, and a GUID uses
     * the whole array. An unlisted type throws ArgumentOutOfRangeException.
     */
    protected static Object readValue(byte[] data, int offset, int typeId, PropertyReadContext context)
    {
        Object value = null;
        switch (typeId)
        {
            case 2:
                value = BitConverter.toInt16(data, offset);
                break;
            case 3:
                value = BitConverter.toInt32(data, offset);
                break;
            case 4:
                value = BitConverter.toSingle(data, offset);
                break;
            case 5:
                value = BitConverter.toDouble(data, offset);
                break;
            case 6:
                value = BitConverter.toInt64(data, offset);
                break;
            case 7:
                // Type 7 stores a day count as a double, fractional days included, which is passed
                // to addDays on the base date built next.
                double oleDate = BitConverter.toDouble(data, offset);
                DateTime base = new DateTime(1899, 12, 30);
                base.addDays(oleDate);
                value = base.Clone();
                break;
            case 10:
                value = BitConverter.toInt32(data, offset);
                break;
            case 11:
                value = ValueConverter.toBoolean(Byte.valueOf(data[offset]));
                break;
            case 20:
                value = BitConverter.toInt64(data, offset);
                break;
            case 30:
                TextEncoding encoding = context.getEncoding();
                if (encoding == null)
                {
                    encoding = CodePages.getSystemEncoding();
                }

                // Trailing NUL characters are trimmed so terminators do not end up in the string.
                value = StringUtil.trimEnd(encoding.decode(data, offset, Array.boxing(data).getLength() - offset), new char[]{'\0'});
                break;
            case 31:
                value = StringUtil.trimEnd(TextEncoding.getUnicode().decode(data, offset, Array.boxing(data).getLength() - offset), new char[]{'\0'});
                break;
            case 64:
                // Type 64 is a 64-bit file-time tick count, converted as UTC.
                value = DateTime.fromFileTimeUtc(BitConverter.toInt64(data, offset)).Clone();
                break;
            case 13:
                value = BitConverter.toInt64(data, offset);
                break;
            case 72:
                value = new GuidGenerator(data);
                break;
            case 258:
                int len = data.length - offset;
                value = new byte[len];
                // A binary value gets its own new array holding the bytes from offset on.
                Array.copy(Array.boxing(data), offset, Array.boxing((byte[]) (byte[]) value), 0, len);
                break;
            default:
                throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }

        return value;
    }

    /**
     *  Reads into property from given top storage provided electronic id.
    */
    protected final <T> MessageObjectProperty readMultiValue(PropertyStorage topStorage, PropertyReadContext context, byte[] electronicId)
    {
        // The whole multi-value sits in one stream as back-to-back fixed-size entries, so count is
        // length divided by entry size. For example, a 20-byte stream with 8-byte entries yields 2
        // values and the last 4 bytes are ignored. The element type comes from
        // MapiHelper.getPropertyId, and T is an unchecked cast.
        openProperty(topStorage, context, electronicId);
        long tag = readTag(electronicId);
        int typeId = (int) (tag & 0xffff);
        MemoryStream property = topStorage.getStream(GlobalNames.formatLong(tag));
        List<T> items = new List<T>();
        if (property != null)
        {
            int size = MapiHelper.getTypeSize(typeId);
            byte[] data = new byte[size];
            int count = (int) (property.getLength() / size);
            for (int i = 0; i < count; i++)
            {
                property.read(data, 0, size);
                items.addItem((T) readValue(data, 0, MapiHelper.getPropertyId(typeId), context));
            }

            property.setPosition(0);
        }

        // A missing stream gives an empty list rather than an error.
        return new MessageObjectProperty((int) (tag >> 16), typeId, getFlags(electronicId), items);
    }
}
