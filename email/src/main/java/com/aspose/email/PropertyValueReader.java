/*
 * Base for readers that turn one property of a stored message item into a MessageObjectProperty.
 * readProperty runs the subclass's readRawProperty and then applyNamedMapping, which resolves the
 * GUID of a named property and either its string name or its numeric id from the name storage.
 * Subclasses call the base readRawProperty only for its argument checks and ignore its null
 * result. The helpers split the 16-byte header: bytes 0 to 3 hold the tag, whose upper 16 bits are
 * the id and lower 16 bits the type, and byte 4 is passed on as the third constructor argument.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ByteArrayHelper;
import com.aspose.email.internal.b.ByteBlob;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidDataException;
import com.aspose.email.system.io.MemoryStream;

abstract class PropertyValueReader
{
    /**
     * nameStorage is only read when the property reports itself as named.
     */
    public final MessageObjectProperty readProperty(StorageNode itemStorage, StorageNode nameStorage, EncodingHolder encoding, byte[] header)
    {
        return applyNamedMapping(readRawProperty(itemStorage, encoding, header), nameStorage);
    }

    protected MessageObjectProperty readRawProperty(StorageNode itemStorage, EncodingHolder encoding, byte[] header)
    {
        // Always returns null; overrides build their own result after this check.
        checkArguments(itemStorage, encoding, header);

        return null;
    }

    // Called directly so that overrides of readRawProperty are not re-entered
    private static void checkArguments(StorageNode itemStorage, EncodingHolder encoding, byte[] header)
    {
        if (itemStorage == null)
        {
            throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
        }

        // The header must be exactly 16 bytes; the checks run in the order item storage, header,
        // encoding, so the first failure is the one thrown.
        if (header == null || header.length != 16)
        {
            throw new ArgumentException(EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));
        }

        if (encoding == null)
        {
            throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
        }
    }

    private static MessageObjectProperty applyNamedMapping(MessageObjectProperty property, StorageNode nameStorage)
    {
        if (property.getNamed())
        {
            StorageNode entryStorage = nameStorage.getSection(ImapCommandStrings.getEndText());
            if (entryStorage == null)
            {
                throw new InvalidDataException(EncodedStrings.decode(new byte[]{}));
            }

            MemoryStream entryStream = entryStorage.getStream(ImapCommandStrings.getTagText());
            if (entryStream == null)
            {
                throw new InvalidDataException(EncodedStrings.decode(new byte[]{}));
            }

            // Named ids start at 0x8000 and index 8-byte entries, so id 0x8005 reads the entry at
            // byte 40.
            int nameId = property.getId() - 0x8000;
            byte[] nameEntry = new byte[8];

            entryStream.setPosition(8 * nameId);
            entryStream.read(nameEntry, 0, 8);
            entryStream.setPosition(0);

            long nameOffset = BitConverter.toUInt32(nameEntry, 0);
            int nameType = BitConverter.toUInt16(nameEntry, 4) & 0xffff;

            // The bits above bit 0 choose the GUID and bit 0 marks a string name; kind 0x0007
            // gives value 3, which is the first GUID in the GUID stream, together with a string
            // name.
            int nameTypeValue = nameType >> 1;

            // Values 1 and 2 use fixed property-set GUIDs instead of reading the stream.
            if (nameTypeValue == 1)
            {
                property.setGuidData(new ByteBlob(MapiGuidConstants.PS_MAPI.toByteArray()));
            }
            else if (nameTypeValue == 2)
            {
                property.setGuidData(new ByteBlob(MapiGuidConstants.PS_PUBLIC_STRINGS.toByteArray()));
            }
            else
            {
                MemoryStream guidStream = entryStorage.getStream(ImapCommandStrings.getNilText());
                if (guidStream == null)
                {
                    throw new InvalidDataException(EncodedStrings.decode(new byte[]{}));
                }

                byte[] guid = new byte[16];

                // Stream GUIDs are numbered from value 3 at 16 bytes each, so value 5 reads from
                // byte 32.
                guidStream.setPosition(16 * (nameTypeValue - 0x03));
                guidStream.read(guid, 0, 16);
                guidStream.setPosition(0);

                property.setGuidData(new ByteBlob(guid));
            }

            if ((nameType & 0x01) > 0)
            {
                MemoryStream stringStream = entryStorage.getStream(ImapCommandStrings.getLiteralText());
                if (stringStream == null)
                {
                    throw new InvalidDataException(EncodedStrings.decode(new byte[]{}));
                }

                // At the entry's offset the string stream holds a 32-bit length, followed by that
                // many name bytes.
                int length = LittleEndianReader.readInt32At(stringStream, nameOffset & 0xFFFFFFFFL);
                long nameStart = (nameOffset & 0xFFFFFFFFL) + 4;
                // Rejects a negative length or a name that would run past the stream: with a
                // 100-byte stream and offset 90 the name starts at 94 and may be at most 6 bytes.
                if (length < 0 || nameStart > stringStream.getLength() || length > stringStream.getLength() - nameStart)
                {
                    throw new InvalidDataException(EncodedStrings.decode(new byte[]{}));
                }

                byte[] nameData = new byte[length];

                stringStream.setPosition((nameOffset & 0xFFFFFFFFL) + 4);
                stringStream.read(nameData, 0, length);
                stringStream.setPosition(0);

                property.setName(EncodingProvider.getUnicode().getString(nameData));
                property.setPropertyKind(1);
            }
            else
            {
                // Without bit 0, the offset field is itself the numeric name id.
                property.setNameId(nameOffset);
            }
        }

        return property;
    }

    protected static int getPropertyType(byte[] header)
    {
        return header[4] & 0xFF;
    }

    protected static long getPropertyTag(byte[] header)
    {
        // Masked to an unsigned 32-bit value; tag 0x0037001F splits into id 0x0037 and type 31.
        return BitConverter.toUInt32(header, 0) & 0xFFFFFFFFL;
    }

    /**
     * Decodes one value of the given type starting at startIndex; unknown types throw
     * ArgumentOutOfRangeException.
     */
    protected static Object readValue(byte[] buffer, int startIndex, int type, EncodingHolder encoding)
    {
        Object value;
        switch (type)
        {
            case 2:
                value = BitConverter.toInt16(buffer, startIndex);
                break;
            case 3:
            case 10:
                value = BitConverter.toInt32(buffer, startIndex);
                break;
            case 4:
                value = BitConverter.toSingle(buffer, startIndex);
                break;
            case 5:
                value = BitConverter.toDouble(buffer, startIndex);
                break;
            case 6:
                value = BitConverter.toInt64(buffer, startIndex);
                break;
            case 7:
            {
                // OLE automation date: days since 1899-12-30
                double days = BitConverter.toDouble(buffer, startIndex);
                DateTime time = new DateTime(1899, 12, 30);
                time.addDays(days);
                value = time.Clone();
                break;
            }
            case 11:
                // Only the byte at startIndex decides the boolean.
                value = ByteArrayHelper.toBoolean(Byte.valueOf(buffer[startIndex]));
                break;
            case 13:
                value = BitConverter.toInt64(buffer, startIndex);
                break;
            case 20:
                value = BitConverter.toInt64(buffer, startIndex);
                break;
            case 30:
            {
                EncodingProvider encoder = encoding.getEncoding();
                if (encoder == null)
                {
                    encoder = EncodingUtils.getDefaultEncoding();
                }

                // Decodes from startIndex to the end of the buffer, falling back to the default
                // encoding, and strips trailing NUL characters that pad the stored text.
                value = StringHelper.trimEnd(encoder.getString(buffer, startIndex, buffer.length - startIndex), new char[]{'\0'});
                break;
            }
            case 31:
                value = StringHelper.trimEnd(EncodingProvider.getUnicode().getString(buffer, startIndex, buffer.length - startIndex), new char[]{'\0'});
                break;
            case 64:
                // The 64-bit value is read as a UTC file time.
                value = DateTime.fromFileTimeUtc(BitConverter.toInt64(buffer, startIndex)).Clone();
                break;
            case 72:
                value = new ByteBlob(buffer);
                break;
            case 258:
            {
                // Copies everything from startIndex to the end, so startIndex 8 in a 16-byte
                // buffer gives 8 bytes.
                int length = buffer.length - startIndex;

                value = new byte[length];

                Array.copy(Array.boxing(buffer), startIndex, Array.boxing((byte[]) value), 0, length);
                break;
            }
            default:
                throw new ArgumentOutOfRangeException(EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));
        }

        return value;
    }

    /**
     * Reads a multi-valued fixed-size property from the single stream named after the tag, with
     * the type taken from the tag's low 16 bits.
     */
    protected final <T> MessageObjectProperty readMultiValue(StorageNode itemStorage, EncodingHolder encoding, byte[] header)
    {
        checkArguments(itemStorage, encoding, header);

        long tag = getPropertyTag(header);

        int type = (int) (tag & 0xFFFF);

        MemoryStream recordStream = itemStorage.getStream(ImapCommandStrings.formatLong(tag));

        List<T> elements = new List<T>();
        // A missing stream yields an empty list, not null.
        if (recordStream != null)
        {
            int elementSize = PropertyTypeHelper.getPropertyTypeSize(type);
            byte[] elementData = new byte[elementSize];

            // The count is the stream length divided by the element size, so a 22-byte stream with
            // 4-byte elements gives 5 values and the last 2 bytes are ignored. Each read continues
            // from the stream's current position, and the shared buffer is decoded before the next
            // read overwrites it.
            for (int i = 0; i < (recordStream.getLength() / elementSize); i++)
            {
                recordStream.read(elementData, 0, elementSize);

                elements.addItem((T) readValue(elementData, 0, PropertyTypeHelper.getPropertyIdFromTag(type), encoding));
            }

            // Rewinds after the loop, leaving the stream at position 0 as the other readers leave
            // theirs.
            recordStream.setPosition(0);
        }

        return new MessageObjectProperty((int) (tag >> 16), type, getPropertyType(header), elements);
    }
}
