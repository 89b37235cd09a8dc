package com.aspose.email;

import com.aspose.email.internal.text.AsciiEncoder;
import com.aspose.email.internal.util.Guid;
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
    public final MessageObjectProperty readProperty(PropertyMap storage, PropertyMap subStorage, EncodingHolder encoding, byte[] entry)
    {
        return resolveNamedProperty(readPropertyValue(storage, encoding, entry), subStorage);
    }

    protected MessageObjectProperty readPropertyValue(PropertyMap storage, EncodingHolder encoding, byte[] entry)
    {
        if (storage == null)
        {
            throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
        }

        if (entry == null || entry.length != 16)
        {
            throw new ArgumentException(EncodedStrings.decode(new byte[]{}),
                                        EncodedStrings.decode(new byte[]{}));
        }

        if (encoding == null)
        {
            throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
        }

        return null;
    }

    private static MessageObjectProperty resolveNamedProperty(MessageObjectProperty result, PropertyMap subStorage)
    {
        if (result.getNamed())
        {
            PropertyMap nameStorage = subStorage.getSubMap(ImapTextFormatter.getPrefix());
            if (nameStorage == null)
            {
                throw new InvalidDataException(EncodedStrings.decode(new byte[]{}));
            }
            
            MemoryStream idsStream = nameStorage.getStream(ImapTextFormatter.getKeyword());
            if (idsStream == null)
            {
                throw new InvalidDataException(EncodedStrings.decode(new byte[]{}));
            }
            
            final int size = 8;
            int id = result.getId() - 32768;
            
            if (id < 0)
            {
                throw new InvalidDataException(EncodedStrings.decode(new byte[]{}));
            }

            byte[] buffer = new byte[size];
            idsStream.setPosition(size * id);
            idsStream.read(buffer, 0, size);
            idsStream.setPosition(0);
            long nameId = BitConverter.toUInt32(buffer, 0);
            boolean isString = (BitConverter.toUInt16(buffer, 4) & 0xFFFF & 1) > 0;
            int guidIndex = (BitConverter.toUInt16(buffer, 4) & 0xFFFF) >> 1;

            if (guidIndex == 1)
            {
                result.setGuidData(MapiGuidConstants.PS_MAPI.copy());
            }
            else if (guidIndex == 2)
            {
                result.setGuidData(MapiGuidConstants.PS_PUBLIC_STRINGS.copy());
            }
            else
            {
                MemoryStream guidsStream = nameStorage.getStream(ImapTextFormatter.getSeparator());
                if (guidsStream == null)
                {
                    throw new InvalidDataException(EncodedStrings.decode(new byte[]{}));
                }
                
                if (guidIndex < 3)
                {
                    throw new InvalidDataException(EncodedStrings.decode(new byte[]{}));
                }

                buffer = new byte[16];
                guidsStream.setPosition((guidIndex - 3) * 16);
                guidsStream.read(buffer, 0, 16);
                guidsStream.setPosition(0);
                result.setGuidData(new Guid(buffer));
            }
            
            if (isString)
            {
                MemoryStream stringsStream = nameStorage.getStream(ImapTextFormatter.getLabel());
                if (stringsStream == null)
                {
                    throw new InvalidDataException(EncodedStrings.decode(new byte[]{}));
                }
                
                long stringsLength = stringsStream.getLength();
                if (nameId < 0 || nameId + 4 > stringsLength)
                {
                    throw new InvalidDataException(EncodedStrings.decode(new byte[]{}));
                }

                int stringSize = StreamIntReader.readInt32At(stringsStream, nameId);
                if (stringSize < 0 || stringSize > stringsLength - nameId - 4)
                {
                    throw new InvalidDataException(EncodedStrings.decode(new byte[]{}));
                }

                buffer = new byte[stringSize];
                stringsStream.setPosition(nameId + 4);
                stringsStream.read(buffer, 0, stringSize);
                stringsStream.setPosition(0);
                
                result.setName(AsciiEncoder.getUnicodeEncoding().getString(buffer));
                result.setPropertyKind(1);
            }
            else
            {
                result.setNameId(nameId);
            }
        }
        return result;
    }

    protected static int getPropertyType(byte[] entry)
    {
        return entry[4] & 0xFF;
    }

    protected static long getPropertyTag(byte[] entry)
    {
        return BitConverter.toUInt32(entry, 0) & 0xFFFFFFFFL;
    }

    protected static Object readValue(byte[] buffer, int offset, int type, EncodingHolder encoding)
    {
        Object result = null;
        // MAPI property type codes
        switch (type)
        {
            case 2:
                result = BitConverter.toInt16(buffer, offset);
                break;
            case 10:
            case 3:
                result = BitConverter.toInt32(buffer, offset);
                break;
            case 20:
                result = BitConverter.toInt64(buffer, offset);
                break;
            case 6:
                result = BitConverter.toInt64(buffer, offset);
                break;
            case 4:
                result = BitConverter.toSingle(buffer, offset);
                break;
            case 5:
                result = BitConverter.toDouble(buffer, offset);
                break;
            case 11:
                result = com.aspose.email.internal.b.ValueConverter.toBoolean(buffer[offset]);
                break;
            case 7:
                double value = BitConverter.toDouble(buffer, offset);
                DateTime d = new DateTime(1899, 12, 30); // Then add the days to this date
                d.addDays(value);
                result = d.Clone();
                break;
            case 30:
                AsciiEncoder defaultEncoding = encoding.getEncoding();
                if (defaultEncoding == null)
                {
                    defaultEncoding = EncodingUtils.getDefaultEncoding();
                }
                
                result = StringHelper.trimEnd(defaultEncoding.getStringFromRange(buffer, offset, Array.boxing(buffer).getLength() - offset), new char[]{'\u0000'});
                break;
            case 31:
                String temp = AsciiEncoder.getUnicodeEncoding().getStringFromRange(buffer, offset, Array.boxing(buffer).getLength() - offset);
                result = StringHelper.trimEnd(temp, new char[]{'\u0000'}); break;
            case 64:
                result = DateTime.fromFileTimeUtc(BitConverter.toInt64(buffer, offset)).Clone();
                break;

            case 72:
                result = new Guid(buffer);
                break;
            case 13:
                result = BitConverter.toInt64(buffer, offset);
                break;
            case 258:
                int length = buffer.length - offset;
                result = new byte[length];
                Array.copy(Array.boxing(buffer), offset, Array.boxing((byte[])result), 0, length);
                break;
            default:
                throw new ArgumentOutOfRangeException(EncodedStrings.decode(new byte[]{}),
                                                      EncodedStrings.decode(new byte[]{}));

        }
        return result;
    }

    protected final <T> MessageObjectProperty readMultiValue(PropertyMap storage, EncodingHolder encoding, byte[] entry)
    {
        readPropertyValue(storage, encoding, entry);
        
        final long tag = getPropertyTag(entry);
        final int type = (int)(tag & 0xffff);
        
        String streamName = ImapTextFormatter.formatLong(tag);
        MemoryStream streamValue = storage.getStream(streamName);
        List<T> list = new List<T>();
        if (streamValue != null)
        {
            final int typeSize = PropertyTypeHelper.getTypeSize(type);
            byte[] buffer = new byte[typeSize];
            for (int i = 0; i < streamValue.getLength() / typeSize; i++)
            {
                streamValue.read(buffer, 0, typeSize);
                list.addItem((T)readValue(buffer, 0, PropertyTypeHelper.lowTwelveBits(type), encoding));
            }

            streamValue.setPosition(0);
        }
        
        final int propFlags = getPropertyType(entry);
        return new MessageObjectProperty((int)(tag >> 16), type, propFlags, list);
    }
}
