package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.b.Base64Util;
import com.aspose.email.internal.util.Bytes;
import com.aspose.email.internal.convert.StringUtil;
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
    public final MessageObjectProperty readProperty(PropertyStorage storage, PropertyStorage nameIdBag, PropertyReadContext messageContext, byte[] propertyInfo) {
        MessageObjectProperty maff = readPropertyHeader(storage, messageContext, propertyInfo);
        maff = applyNamedInfo(maff, nameIdBag);

        return maff;
    }

    private static final short ptyh_headerlength = 8;

    protected MessageObjectProperty readPropertyHeader(PropertyStorage storage, PropertyReadContext messageContext, byte[] propertyInfo) {
        validateArguments(storage, messageContext, propertyInfo);

        return null;
    }

    // Private so that the checks never dispatch to a subclass override.
    private static void validateArguments(PropertyStorage storage, PropertyReadContext messageContext, byte[] propertyInfo) {
        if (storage == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if ((propertyInfo == null) || (propertyInfo.length != ptyh_headerlength * 2)) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}));
        }
        if (messageContext == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
    }

    private static MessageObjectProperty applyNamedInfo(MessageObjectProperty property, PropertyStorage bag) {
        if (property.getNamed()) {
            PropertyStorage tql = bag.getBag(MessageTexts.getNoteText());
            if (tql == null) {
                throw new InvalidDataException(StringDecoder.decode(new byte[]{}));
            }
            MemoryStream stt = tql.getStream(MessageTexts.getHeaderText());
            if (stt == null) {
                throw new InvalidDataException(StringDecoder.decode(new byte[]{}));
            }

            int wordIndex = property.getId() - 0x8000;
            byte[] value = new byte[8];
            stt.setPosition(8 * wordIndex);
            stt.read(value, 0, 8);
            stt.setPosition(0);

            long nameOffset = BitConverter.toUInt32(value, 0);
            int kind = BitConverter.toUInt16(value, 4) & 0xFFFF;

            final int guidIndex = kind >> 1;
            if (guidIndex == 1) {
                property.copyGuidTo(MapiGuidConstants.PS_MAPI.copy());
            } else if (guidIndex == 2) {
                property.copyGuidTo(MapiGuidConstants.PS_PUBLIC_STRINGS.copy());
            } else {
                MemoryStream gts = tql.getStream(MessageTexts.getTitleText());
                if (gts == null) {
                    throw new InvalidDataException(StringDecoder.decode(new byte[]{}));
                }

                byte[] guid = new byte[16];
                gts.setPosition(16 * (guidIndex - 3));
                gts.read(guid, 0, 16);
                gts.setPosition(0);
                property.copyGuidTo(new Bytes(guid));
            }

            boolean stringBasedName = (kind & 0x0001) > 0;
            if (stringBasedName) {
                MemoryStream sns = tql.getStream(MessageTexts.getFooterText());
                if (sns == null) {
                    throw new InvalidDataException(StringDecoder.decode(new byte[]{}));
                }

                int length = LittleEndianReader.readInt32LE(sns, nameOffset & 0xFFFFFFFFL);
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
                property.setNameId(nameOffset);
            }
        }


        return property;
    }

    protected static int readKind(byte[] propertyInfo) {
        return propertyInfo[4] & 0xFF;
    }

    protected static long readUInt32(byte[] propertyInfo) {
        return BitConverter.toUInt32(propertyInfo, 0) & 0xFFFFFFFFL;
    }

    protected static Object readValue(byte[] value, int i, int propertyType, PropertyReadContext messageContext) {
        Object objValue;
        switch (propertyType) {
            case 0x0003:
            case 0x000A:
                objValue = BitConverter.toInt32(value, i);
                break;
            case 0x0002:
                objValue = BitConverter.toInt16(value, i);
                break;
            case 0x0004:
                objValue = BitConverter.toSingle(value, i);
                break;
            case 0x0005:
                objValue = BitConverter.toDouble(value, i);
                break;
            case 0x0006:
                objValue = BitConverter.toInt64(value, i);
                break;
            case 0x0007:
                double ole = BitConverter.toDouble(value, i);
                DateTime DT = new DateTime(1899, 12, 30);
                DT.addDays(ole);
                objValue = DT.Clone();
                break;
            case 0x000B:
                objValue = Base64Util.toBoolean(value[i]);
                break;
            case 0x0014:
                objValue = BitConverter.toInt64(value, i);
                break;
            case 0x0040:
                long filetime = BitConverter.toInt64(value, i);
                objValue = DateTime.fromFileTimeUtc(filetime).Clone();
                break;
            case 0x000D:
                objValue = BitConverter.toInt64(value, i);
                break;
            case 0x001E: {
                TextEncoding encoding = messageContext.getCache();
                if (encoding == null) {
                    encoding = EncodingHelper.getDefaultEncoding();
                }

                String readstring = encoding.getStringAt(value, i, Array.boxing(value).getLength() - i);
                objValue = StringUtil.trimEnd(readstring, new char[]{0});
                break;
            }
            case 0x001F: {
                String readstring = TextEncoding.getUnicode().getStringAt(value, i, Array.boxing(value).getLength() - i);
                objValue = StringUtil.trimEnd(readstring, new char[]{0});
            }
            break;
            case 0x0048:
                objValue = new Bytes(value);
                break;
            case 0x0102:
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

    protected final <T> MessageObjectProperty readMultiValue(PropertyStorage storage, PropertyReadContext messageContext, byte[] propertyInfo) {
        validateArguments(storage, messageContext, propertyInfo);
        long key = readUInt32(propertyInfo);
        int propertyType = (int) (key & 0xFFFF);
        String streamName = MessageTexts.formatLong(key);
        MemoryStream dataStream = storage.getStream(streamName);
        List<Object> valuesList = new List<>();
        if (dataStream != null) {
            int lengh = PropertyTypeUtil.getTypeSize(propertyType);
            byte[] value = new byte[lengh];
            for (int i = 0; i < (dataStream.getLength() / lengh); i++) {
                dataStream.read(value, 0, lengh);
                Object objValue = readValue(value, 0, PropertyTypeUtil.lowTwelveBits(propertyType), messageContext);
                valuesList.addItem(objValue);
            }
            dataStream.setPosition(0);
        }


        return new MessageObjectProperty((int) (key >> 16), propertyType, readKind(propertyInfo), valuesList);
    }
}
