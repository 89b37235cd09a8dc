/*
 * Base for readers that build a MessageObjectProperty from a 16-byte property header and a storage
 * of named streams. readProperty runs the subclass's readStored and then resolveNames. For named
 * properties, resolveNames finds the GUID and the numeric or string name in the named-property
 * section of the root storage. Static helpers take the tag and type code from the header and
 * decode raw bytes by type code, and readStreamed builds a multi-valued property from one stream
 * of fixed-size elements. Stream reads here set the position back to 0 afterward, so the next
 * reader of a shared stream starts at the beginning.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ObjectConverter;
import com.aspose.email.internal.core.PropertyGroup;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidDataException;
import com.aspose.email.system.io.MemoryStream;

abstract class PropertyReader {
    /**
     * storage holds the property's own streams; root is consulted only when the property is named.
     */
    public MessageObjectProperty readProperty(PropertyDictionary storage, PropertyDictionary root, CodePageHolder codePage, byte[] header) {
        return resolveNames(this.readStored(storage, codePage, header), root);
    }

    /**
     * Subclasses call this first to validate their arguments and then build the property
     * themselves; this base version returns no property.
     */
    protected MessageObjectProperty readStored(PropertyDictionary storage, CodePageHolder codePage, byte[] header) {
        checkArguments(storage, codePage, header);
        return null;
    }

    /**
     * Rejects a null storage, a null code page, and any header whose length is not exactly 16.
     */
    private static void checkArguments(PropertyDictionary storage, CodePageHolder codePage, byte[] header) {
        if (storage == null) {
            throw new ArgumentNullException(beg.a(new byte[]{}));
        } else if (header == null || header.length != 16) {
            throw new ArgumentException(beg.a(new byte[]{}), beg.a(new byte[]{}));
        } else if (codePage == null) {
            throw new ArgumentNullException(beg.a(new byte[]{}));
        }
    }

    private static MessageObjectProperty resolveNames(MessageObjectProperty property, PropertyDictionary root) {
        if (property.getNamed()) {
            PropertyDictionary section = root.getSection(ImapLiterals.namedPropertySectionName());
            if (section == null) {
                throw new InvalidDataException(beg.a(new byte[]{}));
            }

            MemoryStream stream = section.getStream(ImapLiterals.entryStreamName());
            if (stream == null) {
                throw new InvalidDataException(beg.a(new byte[]{}));
            }

            // each 8-byte entry: a 4-byte name id or string offset, then 2 bytes whose bit 0 marks a string name and whose upper bits give the GUID index
            byte[] entry = new byte[8];
            // Named ids start at 32768, so id 32771 reads the entry at index 3, which is byte
            // offset 24.
            int index = property.getId() - 32768;
            stream.setPosition((long)(index * 8));
            stream.read(entry, 0, 8);
            stream.setPosition(0L);
            long nameValue = BitConverter.toUInt32(entry, 0);
            int flags = BitConverter.toUInt16(entry, 4) & 0xffff;
            // Example: flags 0x0007 give a string name (bit 0 set) with GUID index 3.
            int guidIndex = flags >> 1;
            // Indexes 1 and 2 map to fixed GUID sets and need no GUID stream.
            if (guidIndex == 1) {
                property.setGuidValue(MapiGuidConstants.PS_MAPI.copy());
            } else if (guidIndex == 2) {
                property.setGuidValue(MapiGuidConstants.PS_PUBLIC_STRINGS.copy());
            } else {
                stream = section.getStream(ImapLiterals.guidStreamName());
                if (stream == null) {
                    throw new InvalidDataException(beg.a(new byte[]{}));
                }

                byte[] guid = new byte[16];
                // GUID stream entries are 16 bytes long and start at index 3, so index 3 reads
                // offset 0 and index 4 reads offset 16.
                stream.setPosition((long)(16 * (guidIndex - 3)));
                stream.read(guid, 0, 16);
                stream.setPosition(0L);
                property.setGuidValue(new PropertyGroup(guid));
            }

            if ((flags & 1) > 0) {
                stream = section.getStream(ImapLiterals.stringStreamName());
                if (stream == null) {
                    throw new InvalidDataException(beg.a(new byte[]{}));
                }

                // The masked name value is an unsigned offset to a 4-byte length, followed by that
                // many bytes decoded with the Unicode encoding.
                int length = StreamUtil.readInt32At(stream, nameValue & 4294967295L);
                // The length must fit in what follows its 4-byte prefix. With a 100-byte stream
                // and offset 40, at most 56 bytes are accepted.
                if (length < 0 || (long)length > stream.getLength() - (nameValue & 4294967295L) - 4L) {
                    throw new InvalidDataException(beg.a(new byte[]{}));
                }

                byte[] name = new byte[length];
                stream.setPosition((nameValue & 4294967295L) + 4L);
                stream.read(name, 0, length);
                stream.setPosition(0L);
                property.setName(TextEncoding.getUnicode().getString(name));
                property.setPropertyKind(1);
            } else {
                // Without bit 0, the 4-byte value itself is the numeric name id.
                property.setNameId(nameValue);
            }
        }

        return property;
    }

    protected static int readTypeCode(byte[] header) {
        // Byte 4, read as unsigned, so the range is 0 to 255.
        return header[4] & 255;
    }

    protected static long readDwordValue(byte[] header) {
        // The first four header bytes as an unsigned tag; callers take the type from the low 16
        // bits and the id from the high 16 bits.
        return BitConverter.toUInt32(header, 0) & 4294967295L;
    }

    /**
     * Decodes one value of the given type code starting at offset. Fixed-size types read only
     * their own bytes, while string and binary types take everything from offset to the end of the
     * array. An unknown code throws.
     */
    protected static Object decodeValue(byte[] data, int offset, int type, CodePageHolder codePage) {
        Object value;
        switch(type) {
            case 2:
                value = BitConverter.toInt16(data, offset);
                break;
            case 3:
            case 10:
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
                // OLE automation date: days since 1899-12-30
                double days = BitConverter.toDouble(data, offset);
                DateTime date = new DateTime(1899, 12, 30);
                date.addDays(days);
                value = date.Clone();
                break;
            case 11:
                value = ObjectConverter.toBoolean(Byte.valueOf(data[offset]));
                break;
            case 13:
                value = BitConverter.toInt64(data, offset);
                break;
            case 20:
                value = BitConverter.toInt64(data, offset);
                break;
            case 30:
                // When the holder has no encoding, the default encoding is used.
                TextEncoding encoding = codePage.getEncoding();
                if (encoding == null) {
                    encoding = EncodingResolver.getDefaultEncoding();
                }

                // Trailing NUL characters are trimmed from the decoded text.
                value = StringHelper.trimEnd(encoding.decode(data, offset, Array.boxing(data).getLength() - offset), new char[]{'\0'});
                break;
            case 31:
                value = StringHelper.trimEnd(TextEncoding.getUnicode().decode(data, offset, Array.boxing(data).getLength() - offset), new char[]{'\0'});
                break;
            case 64:
                long fileTime = BitConverter.toInt64(data, offset);
                // Code 64 is a Windows FILETIME, read as UTC.
                value = DateTime.fromFileTimeUtc(fileTime).Clone();
                break;
            case 72:
                // The whole array becomes the GUID, not just the part from offset.
                value = new PropertyGroup(data);
                break;
            case 258:
                // Copies from offset to the end, so the result does not share the caller's buffer.
                byte[] copy = new byte[data.length - offset];
                Array.copy(Array.boxing(data), offset, Array.boxing(copy), 0, copy.length);
                value = copy;
                break;
            default:
                throw new ArgumentOutOfRangeException(beg.a(new byte[]{}), beg.a(new byte[]{}));
        }

        return value;
    }

    protected MessageObjectProperty readStreamed(PropertyDictionary storage, CodePageHolder codePage, byte[] header) {
        checkArguments(storage, codePage, header);
        long tag = readDwordValue(header);
        // The low 16 bits of the tag give the multi-valued type, for example 4099 (0x1003).
        int propertyType = (int)(tag & 65535L);
        String streamName = ImapLiterals.propertyStreamName(tag);
        MemoryStream stream = storage.getStream(streamName);
        // A missing stream leaves values empty instead of failing.
        List values = new List();
        if (stream != null) {
            // The element count is floor(stream length / element size). A 10-byte stream of 4-byte
            // elements yields 2 values and ignores the last 2 bytes.
            int elementSize = TagSizes.sizeOf(propertyType);
            byte[] element = new byte[elementSize];

            for(int i = 0; i < stream.getLength() / (long)elementSize; ++i) {
                stream.read(element, 0, elementSize);
                // Each element decodes as the single-value type in the low 12 bits: 4099 & 0xFFF
                // is 3, which decodeValue reads as a 32-bit integer.
                Object item = decodeValue(element, 0, TagSizes.low12Bits(propertyType), codePage);
                values.addItem(item);
            }

            stream.setPosition(0L);
        }

        long idValue = tag >> 16;
        int id = ResponseCodeFormatter.toInt(Long.valueOf(idValue), 11);
        int typeCode = readTypeCode(header);
        MessageObjectProperty property = new MessageObjectProperty(id, propertyType, typeCode, values);
        return property;
    }
}
