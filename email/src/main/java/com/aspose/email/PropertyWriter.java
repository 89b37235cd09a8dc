package com.aspose.email;

import com.aspose.email.internal.b.ByteBlob;
import com.aspose.email.internal.common.ValueConverter;
import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import java.util.Iterator;

class PropertyWriter {
    public void writeProperty(StorageNode section, Stream stream, MessageObjectProperty property, EncodingHolder encodingHolder) {
        if (section == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        } else if (property == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        } else if (encodingHolder == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        } else {
            writeHeader(stream, property, encodingHolder);
        }
    }

    protected static void writeHeader(Stream stream, MessageObjectProperty property, EncodingHolder encodingHolder) {
        long startPosition = stream.getPosition();
        stream.write(BitConverter.getBytesUInt32(property.getPropertyTag()), 0, 4);
        stream.write(new byte[] {(byte)property.getFlags(), 0, 0, 0}, 0, 4);
        EncodingProvider encoding;
        switch(property.getPropertyType()) {
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 10:
            case 11:
            case 13:
            case 20:
            case 64:
                writeValue(stream, property.getValue(), property.getPropertyType());
                break;
            case 30:
                encoding = encodingHolder.getEncoding();
                if (encoding == null) {
                    encoding = EncodingUtils.getDefaultEncoding();
                }

                stream.write(BitConverter.getBytesInt32(encoding.getByteCount(property.toStringRepresentation()) + 1), 0, 4);
                break;
            case 31:
                stream.write(BitConverter.getBytesInt32(EncodingProvider.getUnicode().getByteCount(property.toStringRepresentation()) + 2), 0, 4);
                break;
            case 72:
                stream.write(BitConverter.getBytesInt32(16), 0, 4);
                break;
            case 258:
                stream.write(BitConverter.getBytesInt32(property.getBytes().length), 0, 4);
                break;
            case 4098:
            case 4099:
            case 4100:
            case 4101:
            case 4102:
            case 4103:
            case 4116:
            case 4126:
            case 4127:
            case 4160:
            case 4168:
            case 4354:
                stream.write(BitConverter.getBytesInt32(property.toList().size() * PropertyTypeHelper.getPropertyTypeSize(property.getPropertyType())), 0, 4);
                break;
            default:
                throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        }

        // pad the entry with zeros up to 16 bytes
        int padding = (int)(startPosition + 16L - stream.getLength());

        for(int index = 0; index < padding; ++index) {
            stream.writeByte((byte) 0);
        }
    }

    protected static void writeValue(Stream stream, Object value, int type) {
        switch(type) {
            case 2:
                stream.write(BitConverter.getBytesInt16((Short)value), 0, 2);
                break;
            case 3:
            case 10:
                stream.write(BitConverter.getBytesInt32((Integer)value), 0, 4);
                break;
            case 4:
                stream.write(BitConverter.getBytesSingle((Float)value), 0, 4);
                break;
            case 5:
                stream.write(BitConverter.getBytesDouble((Double)value), 0, 8);
                break;
            case 6:
                stream.write(BitConverter.getBytesInt64((Long)value), 0, 8);
                break;
            case 7:
                stream.write(BitConverter.getBytesDouble(((DateTime)value).Clone().toOADate()), 0, 8);
                break;
            case 11:
                stream.writeByte(ValueConverter.toByte(value));
                break;
            case 13:
                stream.write(BitConverter.getBytesInt64((Long)value), 0, 8);
                break;
            case 20:
                stream.write(BitConverter.getBytesInt64((Long)value), 0, 8);
                break;
            case 64:
                stream.write(BitConverter.getBytesInt64(((DateTime)value).Clone().toFileTimeUtc()), 0, 8);
                break;
            case 72:
                stream.write(((ByteBlob)value).toByteArray(), 0, 16);
                break;
            default:
                throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        }

    }

    public final <T> void writeMultiValue(StorageNode section, Stream stream, MessageObjectProperty property, EncodingHolder encodingHolder) {
        writeHeader(stream, property, encodingHolder);
        MemoryStream valueStream = new MemoryStream();
        Iterator iterator = property.toList().iterator();

        while(iterator.hasNext()) {
            T item = (T)iterator.next();
            writeValue(valueStream, item, PropertyTypeHelper.getPropertyIdFromTag(property.getPropertyType()));
        }

        String streamName = ImapCommandStrings.formatLong(property.getPropertyTag());
        section.addStream(streamName, valueStream);
    }
}
