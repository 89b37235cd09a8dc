/*
 * Base for the property readers: readProperty has a subclass decode a value from a 16-byte header
 * and the storage's streams, then fills in naming details for named properties from the name-map
 * storage. Subclasses override readValue and call the base version first for its argument checks.
 * Static helpers decode header fields and raw bytes by property type code.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Encodings;
import com.aspose.email.internal.core.ByteStringConverter;
import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.ms.System.StringHelper;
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
     * nameMap is read only for properties that report themselves as named, and readValue must
     * return non-null here, since getNamed is called on its result.
     */
    public final MessageObjectProperty readProperty(PropertyStorage root, PropertyStorage nameMap, ResultHolder encodingHolder, byte[] header)
    {
        return resolveNamedProperty(readValue(root, encodingHolder, header), nameMap);
    }

    /**
     * Returns null; overriders call it only for its checks.
     */
    protected MessageObjectProperty readValue(PropertyStorage root, ResultHolder encodingHolder, byte[] header)
    {
        checkArguments(root, encodingHolder, header);

        return null;
    }

    /**
     * Checks run in the order root, header, encodingHolder, and the header must be exactly 16
     * bytes.
     */
    private static void checkArguments(PropertyStorage root, ResultHolder encodingHolder, byte[] header)
    {
        if (root == null)
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));

        if (header == null || header.length != 16)
            throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));

        if (encodingHolder == null)
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
    }

    /**
     * The id minus 0x8000 indexes 8-byte entries in the mapping stream, so id 0x8005 reads offset
     * 40. Each entry holds a string offset or numeric id, then flags whose bit 0 marks a string
     * name and whose upper bits give the GUID index.
     */
    private static MessageObjectProperty resolveNamedProperty(MessageObjectProperty property, PropertyStorage nameMap)
    {
        if (property.getNamed()) {
            PropertyStorage nameEntries = nameMap.getChild(MessageFormatHelper.getEmptyValue());

            if (nameEntries == null)
                throw new InvalidDataException(ResourceStringDecoder.decode(new byte[]{}));

            MemoryStream entriesStream = nameEntries.getStream(MessageFormatHelper.getPrefix());

            if (entriesStream == null)
                throw new InvalidDataException(ResourceStringDecoder.decode(new byte[]{}));

            int nameIndex = property.getId() - 0x8000;

            // 8-byte entry: name offset or numeric id, then flags holding the GUID index
            byte[] nameEntry = new byte[8];
            entriesStream.setPosition(8 * nameIndex);
            entriesStream.read(nameEntry, 0, 8);
            entriesStream.setPosition(0);

            long dwNameOffsetInNameStream = BitConverter.toUInt32(nameEntry, 0);
            int flags = BitConverter.toUInt16(nameEntry, 4) & 0xFFFF;
            // Flags 0x0007, for instance, give a string name (bit 0 set) and GUID index 3.
            int dwGuidIndex = (flags >> 1);

            // Indexes 1 and 2 stand for the two built-in sets and need no GUID stream.
            if (dwGuidIndex == 1) {
                property.assignGuid(MapiGuidConstants.PS_MAPI.copy());
            } else if (dwGuidIndex == 2) {
                property.assignGuid(MapiGuidConstants.PS_PUBLIC_STRINGS.copy());
            } else {
                MemoryStream guidStream = nameEntries.getStream(MessageFormatHelper.getSeparator());

                if (guidStream == null)
                    throw new InvalidDataException(ResourceStringDecoder.decode(new byte[]{}));

                byte[] guidBytes = new byte[16];
                // Other indexes count from 3 in the GUID stream, so index 3 is offset 0 and index
                // 5 is offset 32.
                guidStream.setPosition(16 * (dwGuidIndex - 3));
                guidStream.read(guidBytes, 0, 16);
                guidStream.setPosition(0);

                property.assignGuid(new GuidGenerator(guidBytes));
            }

            if ((flags & 0x1) > 0) {
                MemoryStream nameStream = nameEntries.getStream(MessageFormatHelper.getSuffix());

                if (nameStream == null)
                    throw new InvalidDataException(ResourceStringDecoder.decode(new byte[]{}));

                int uStrLen = LittleEndianReader.readInt32At(nameStream, dwNameOffsetInNameStream & 0xFFFFFFFFL);

                // The length must fit after the 4-byte prefix: offset 40 in a 100-byte stream
                // allows at most 56 bytes, and a negative length is rejected.
                if (uStrLen < 0 || uStrLen > nameStream.getLength() - (dwNameOffsetInNameStream & 0xFFFFFFFFL) - 4)
                    throw new InvalidDataException(ResourceStringDecoder.decode(new byte[]{}));

                byte[] bName = new byte[uStrLen];
                nameStream.setPosition((dwNameOffsetInNameStream & 0xFFFFFFFFL) + 4);
                nameStream.read(bName, 0, uStrLen);
                nameStream.setPosition(0);

                property.setName(Encodings.getUnicode().getString(bName));
                // Kind 1 marks a string name; numeric names keep the raw 32-bit value instead.
                property.setPropertyKind(1);
            } else {
                property.setNameId(dwNameOffsetInNameStream);
            }
        }

        return property;
    }

    protected static int readType(byte[] header)
    {
        return header[4] & 0xFF;
    }

    /**
     * The mask keeps tags at or above 0x80000000 positive, so 0x8001001F shifted right by 16 gives
     * 0x8001 rather than a negative id.
     */
    protected static long readUInt32(byte[] data)
    {
        return BitConverter.toUInt32(data, 0) & 0xFFFFFFFFL;
    }

    /**
     * Fixed-size types read only the bytes they need from startIndex, while strings and binaries
     * take everything to the array end. Type 72 uses the whole array, and unknown codes throw
     * ArgumentOutOfRangeException.
     */
    protected static Object decodeValue(byte[] valueBytes, int startIndex, int type, ResultHolder encodingHolder)
    {
        switch (type) {
            case 2: return BitConverter.toInt16(valueBytes, startIndex);
            case 3: return BitConverter.toInt32(valueBytes, startIndex);
            case 4: return BitConverter.toSingle(valueBytes, startIndex);
            case 5: return BitConverter.toDouble(valueBytes, startIndex);
            case 6: return BitConverter.toInt64(valueBytes, startIndex);
            case 7:
                double dateValue = BitConverter.toDouble(valueBytes, startIndex);
                DateTime date = new DateTime(1899, 12, 30);
                date.addDays(dateValue);
                return date.Clone();
            case 10: return BitConverter.toInt32(valueBytes, startIndex);
            case 11: return ByteStringConverter.toBoolean(Byte.valueOf(valueBytes[startIndex]));
            case 13: return BitConverter.toInt64(valueBytes, startIndex);
            case 20: return BitConverter.toInt64(valueBytes, startIndex);
            case 30: {
                // The caller's encoding wins; the default applies only when none was recorded.
                Encodings encoding = encodingHolder.getValue();

                if (encoding == null)
                    encoding = EncodingHelper.getDefaultEncoding();

                // Trailing NUL terminators are trimmed, so stored bytes for "ab" plus a NUL decode
                // to "ab".
                return StringHelper.trimEnd(encoding.getString(valueBytes, startIndex, Array.boxing(valueBytes).getLength() - startIndex), new char[] { '\0' });
            }
            case 31: return StringHelper.trimEnd(Encodings.getUnicode().getString(valueBytes, startIndex, Array.boxing(valueBytes).getLength() - startIndex), new char[] { '\0' });
            // Type 64 is a Windows FILETIME tick count read as UTC.
            case 64: return DateTime.fromFileTimeUtc(BitConverter.toInt64(valueBytes, startIndex)).Clone();
            case 72: return new GuidGenerator(valueBytes);
            case 258: {
                int size = valueBytes.length - startIndex;
                byte[] buffer = new byte[size];
                Array.copy(Array.boxing(valueBytes), startIndex, Array.boxing(buffer), 0, size);
                return buffer;
            }
            default: throw new ArgumentOutOfRangeException(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
        }
    }

    /**
     * Elements sit back to back in the stream named after the tag, each decoded with the
     * single-value type PropertyTypes derives. A 20-byte stream of 8-byte elements gives two
     * values and leaves the last 4 bytes unread, and a missing stream gives an empty list.
     */
    protected final <T> MessageObjectProperty readMultiValue(PropertyStorage root, ResultHolder encodingHolder, byte[] header)
    {
        checkArguments(root, encodingHolder, header);

        long dwPropTag = readUInt32(header);
        int dwPropId = (int) (dwPropTag & 0xffff);

        MemoryStream valueStream = root.getStream(MessageFormatHelper.formatBytes(dwPropTag));

        List<T> values = new List<T>();

        if (valueStream != null) {
            int typeSize = PropertyTypes.getTypeSize(dwPropId);
            byte[] buffer = new byte[typeSize];

            for (int i = 0; i < valueStream.getLength() / typeSize; i++) {
                valueStream.read(buffer, 0, typeSize);
                values.addItem((T) decodeValue(buffer, 0, PropertyTypes.getPropertyId(dwPropId), encodingHolder));
            }

            valueStream.setPosition(0);
        }

        return new MessageObjectProperty((int) (dwPropTag >> 16), dwPropId, readType(header), (List<Object>) values);
    }
}
