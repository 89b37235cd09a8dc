/*
 * Serializes properties into 16-byte entries on a data stream. writeProperty checks its arguments
 * and delegates to writeHeader, which writes a 4-byte tag, a 4-byte flags field and then either
 * the value itself or a size, before padding with zeros. writeValue encodes one fixed-size value
 * by type code. It is shared by the inline branch of writeHeader and by writeMultiValueProperty,
 * which writes the header and then every list element into a separate value stream handed to the
 * StorageWriter.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Encoding;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class MapiPropertyWriter
{
    /**
     * dataStream is not checked here, so a null stream fails inside writeHeader when its position
     * is read; AnsiStringPropertyWriter calls this before adding its own stream.
     */
    public void writeProperty(StorageWriter writer, Stream dataStream, MessageObjectProperty property, MapiEncodingContext context)
    {
        if (writer == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

        if (property == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

        if (context == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

        writeHeader(dataStream, property, context);
    }

    protected static void writeHeader(Stream dataStream, MessageObjectProperty property, MapiEncodingContext context)
    {
        long startPosition = dataStream.getPosition();
        dataStream.write(BitConverter.getBytesUInt32(property.getPropertyTag()), 0, 4);

        {
            // Only the low 8 bits of the flags are kept, and the other three bytes are always
            // zero.
            dataStream.write(new byte[] { (byte)property.getFlags(), 0, 0, 0 }, 0, 4);
        }

        int valueSize = -1;
        // Fixed-size values are stored inline; all other types store their byte count.
        switch (property.getPropertyType())
        {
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
                writeValue(dataStream, property.getValue(), property.getPropertyType());
                break;
            // String sizes count one terminator byte, so "abc" in a single-byte encoding gives 3 +
            // 1 = 4; a null context encoding falls back to the default encoding.
            case 30:
                Encoding encoding = context.getEncoding();
                if (encoding == null)
                    encoding = CodecHelper2.getDefaultEncoding();

                int count = encoding.getByteCount(property.toStringRepresentation()) + 1;
                dataStream.write(BitConverter.getBytesInt32(count), 0, 4);
                break;
            case 31:
                Encoding unicode = Encoding.getUnicode();
                // Unicode sizes ignore the context encoding and add 2 terminator bytes, so "abc"
                // as 6 bytes gives 8.
                dataStream.write(BitConverter.getBytesInt32(unicode.getByteCount(property.toStringRepresentation()) + 2), 0, 4);
                break;
            case 72:
                valueSize = 16;
                dataStream.write(BitConverter.getBytesInt32(valueSize), 0, 4);
                break;
            case 258:
                dataStream.write(BitConverter.getBytesInt32(property.getBytes().length), 0, 4);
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
                // Multi-value types store element count times the per-element size from
                // getTypeSize, so three elements of size 4 give 12.
                dataStream.write(BitConverter.getBytesInt32(property.toList().size() * MapiPropertyTypes.getTypeSize(property.getPropertyType())), 0, 4);
                break;
            default:
                throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }

        // Pad the entry up to 16 bytes.
        int paddingPaddingCount = (int)(16 + startPosition - dataStream.getLength());
        for (int index = 0; index < paddingPaddingCount; index++)
            dataStream.writeByte((byte)0x0);
    }


    /**
     * The value must already be the boxed Java type its case casts to, or a ClassCastException is
     * thrown; type 11 writes one byte and type 72 a 16-byte GUID.
     */
    protected static void writeValue(Stream ms, Object value, int propertyType)
    {
        switch (propertyType)
        {
            case 2:
                ms.write(BitConverter.getBytesInt16((Short)value), 0, 2);
                break;
            case 3:
            case 10:
                ms.write(BitConverter.getBytesInt32((Integer)value), 0, 4);
                break;
            case 4:
                ms.write(BitConverter.getBytesSingle((Float)value), 0, 4);
                break;
            case 5:
                ms.write(BitConverter.getBytesDouble((Double) value), 0, 8);
                break;
            case 6:
            case 20:
                ms.write(BitConverter.getBytesInt64((Long) value), 0, 8);
                break;
            case 7:
                DateTime vdt = (DateTime)value;
                // This type is stored as an OLE automation date double, while type 64 below uses a
                // UTC file time as a 64-bit integer.
                ms.write(BitConverter.getBytesDouble(vdt.Clone().toOADate()), 0, 8);
                break;
            case 11:
                ms.writeByte(com.aspose.email.internal.runtime.ObjectConverter.toByte(value));
                break;
            case 13:
                ms.write(BitConverter.getBytesInt64((Long) value), 0, 8);
                break;
            case 64:
                DateTime datetime = (DateTime)value;
                ms.write(BitConverter.getBytesInt64(datetime.Clone().toFileTimeUtc()), 0, 8);
                break;
            case 72:
                ms.write(((com.aspose.email.internal.util.Guid)value).toByteArray(), 0, 16);
                break;
            default:
                throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }
    }

    /**
     * Skips the null checks of writeProperty; each element uses the single-value type, since
     * getTypeFromTag keeps the low 12 bits, so 4099 (0x1003) becomes 3, a 4-byte integer.
     */
    public final <T> void writeMultiValueProperty(StorageWriter writer, Stream dataSteam, MessageObjectProperty property, MapiEncodingContext context)
    {
        writeHeader(dataSteam, property, context);

        MemoryStream valueStream = new MemoryStream();

        for (Object t : property.toList())
        {
            writeValue(valueStream, t, MapiPropertyTypes.getTypeFromTag(property.getPropertyType()));
        }

        writer.addStream(ImapErrorMessages.formatSize(property.getPropertyTag()), valueStream);
    }
}
