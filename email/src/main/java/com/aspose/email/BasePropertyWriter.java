/*
 * Validates the arguments and writes one 16-byte entry per property into the root stream. Scalar
 * values go inline in that entry. For strings, GUIDs, binary data and lists, the entry holds a
 * byte size, and subclasses store the data in a separate stream named from the tag. writeValue
 * encodes one scalar and is reused by writeList for each list element, after writeList has written
 * the header.
 */
package com.aspose.email;

import com.aspose.email.internal.b.EnvironmentInfo;
import com.aspose.email.internal.core.HexParser;
import com.aspose.email.internal.text.Encoding;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.util.Iterator;

class BasePropertyWriter {
    /**
     * A null storage, property or holder throws ArgumentNullException before anything is written;
     * rootStream is not checked here.
     */
    public void write(NamedStreamCollection storage, Stream rootStream, MessageObjectProperty prop,
                      ValueHolder v) {
        if (storage == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}));
        }
        if (prop == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}));
        }
        if (v == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}));
        }
        writeHeader(rootStream, prop, v);
    }

    /**
     * Writes a fixed 16-byte entry: tag, flags, then either the inline value
     * or the size of the value stored in its own stream.
     */
    protected static void writeHeader(Stream rootStream, MessageObjectProperty prop,
                                      ValueHolder v) {
        // The start position is saved so the entry can be padded to exactly 16 bytes from where it
        // began.
        long startPosition = rootStream.getPosition();
        rootStream.write(BitConverter.getBytesUInt32(prop.getPropertyTag()), 0, 4);
        rootStream.write(new byte[] { (byte) prop.getFlags(), 0, 0, 0 }, 0, 4);
        // The tag and flags fill the first 8 bytes; this switch writes the value or size that
        // follows them.
        switch (prop.getPropertyType()) {
        case MapiType.PT_BOOLEAN:
        case MapiType.PT_SHORT:
        case MapiType.PT_LONGLONG:
        case MapiType.PT_LONG:
        case MapiType.PT_FLOAT:
        case MapiType.PT_DOUBLE:
        case MapiType.PT_CURRENCY:
        case MapiType.PT_APPTIME:
        case MapiType.PT_SYSTIME:
        case MapiType.PT_OBJECT:
        case MapiType.PT_ERROR:
            // Scalars are written inline; for example, a 4-byte PT_LONG leaves 4 bytes for the
            // padding loop to fill.
            writeValue(rootStream, prop.getValue(), prop.getPropertyType());
            break;
        // Current property type is GUID
        case MapiType.PT_CLSID:
            // GUID data is always 16 bytes, so the recorded size is fixed.
            rootStream.write(BitConverter.getBytesInt32(16), 0, 4);
            break;
        // Current property type is string
        case MapiType.PT_STRING8:
        case MapiType.PT_UNICODE:
            Encoding encoding;
            if (prop.getPropertyType() == MapiType.PT_STRING8) {
                // PT_STRING8 uses the holder's code page; a null holder value or an unresolved
                // code page falls back to the default encoding.
                encoding = v.getValue() == null ? null : Encoding.getEncoding(v.getValue().getCodePage());
                if (encoding == null) {
                    encoding = TextEncodingUtils.getDefaultEncoding();
                }
            } else {
                encoding = Encoding.getUnicode();
            }
            // The size includes a terminator: "abc" gives 3 + 1 = 4 as PT_STRING8 and 6 + 2 = 8 as
            // PT_UNICODE.
            rootStream.write(BitConverter.getBytesInt32(encoding.getByteCount(prop.toStringRepresentation()) + (prop.getPropertyType() == MapiType.PT_STRING8 ? 1 : 2)), 0, 4);
            break;
        // Multi-valued properties: element count times element size
        case MapiType.PT_MV_SHORT:
        case MapiType.PT_MV_LONG:
        case MapiType.PT_MV_FLOAT:
        case MapiType.PT_MV_DOUBLE: // list of doubles
        case MapiType.PT_MV_CURRENCY:
        case MapiType.PT_MV_APPTIME:
        case MapiType.PT_MV_LONGLONG: // list of longs
        case MapiType.PT_MV_STRING8:
        case MapiType.PT_MV_UNICODE:
        case MapiType.PT_MV_SYSTIME:
        case MapiType.PT_MV_CLSID:
        case MapiType.PT_MV_BINARY:
            // Element count times element size; for example, three PT_MV_LONG elements give 3 * 4
            // = 12.
            rootStream.write(BitConverter.getBytesInt32(prop.toList().size() * PropertyTypeHelper.getPropertyTypeSize(prop.getPropertyType())), 0, 4);
            break;
        // Current property contain a binary array
        case MapiType.PT_BINARY:
            rootStream.write(BitConverter.getBytesInt32(prop.getBytes().length), 0, 4);
            break;
        // Current property type is unknown
        default:
            throw new ArgumentOutOfRangeException(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}));
        }

        // Zeros are written from the current stream length up to start + 16; if the stream already
        // reaches that point, padding is zero or negative and nothing is added.
        long finalPosition = startPosition + 16L;
        int padding = (int)(finalPosition - rootStream.getLength());
        for (int i = 0; i < padding; i++) {
            rootStream.writeByte((byte)0);
        }
    }

    /**
     * Writes the property value to the output {@link Stream}.
     *
     * @param rootStream   The output {@link Stream}.
     * @param propertyValue   The property value.
     * @param propertyIdentifier Type identifier of the value.
     */
    protected static void writeValue(Stream rootStream, Object propertyValue, int propertyIdentifier) {
        // Each case casts the value to the boxed type its code expects, so an object of another
        // type throws ClassCastException.
        switch (propertyIdentifier) {
        case 0x000B:
            // A boolean takes a single byte produced by HexParser.toByte.
            rootStream.writeByte(HexParser.toByte(propertyValue));
            break;
        // Current property type is 16 bit integer
        case 0x0002:
            rootStream.write(BitConverter.getBytesInt16((Short)propertyValue), 0, 2);
            break;
        case 0x000D:
            rootStream.write(BitConverter.getBytesInt64((Long)propertyValue), 0, 8);
            break;
        case 0x0014:
            rootStream.write(BitConverter.getBytesInt64((Long)propertyValue), 0, 8);
            break;
        case 0x0003:
        case 0x000A:
            rootStream.write(BitConverter.getBytesInt32((Integer)propertyValue), 0, 4);
            break;
        // Current property type is 32 bit float
        case 0x0004:
            rootStream.write(BitConverter.getBytesSingle((Float)propertyValue), 0, 4);
            break;
        // Current property type is double
        case 0x0005:
            rootStream.write(BitConverter.getBytesDouble((Double)propertyValue), 0, 8);
            break;
        // Current property type is 64 bit integer
        case 0x0006:
            rootStream.write(BitConverter.getBytesInt64((Long)propertyValue), 0, 8);
            break;
        // Current property type is date and time
        case 0x0007:
            // Application time is stored as the double returned by toOADate.
            rootStream.write(BitConverter.getBytesDouble(((DateTime)propertyValue).Clone().toOADate()), 0, 8);
            break;
        // Current property type is date and time
        case 0x0040:
            // System time is stored as a 64-bit UTC file time.
            rootStream.write(BitConverter.getBytesInt64(((DateTime)propertyValue).Clone().toFileTimeUtc()), 0, 8);
            break;
        // Current property type is GUID
        case 0x0048:
            // Exactly 16 bytes are written from the object's toByteArray.
            rootStream.write(((EnvironmentInfo)propertyValue).toByteArray(), 0, 16);
            break;
        // Current property type is unknown
        default:
            throw new ArgumentOutOfRangeException(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}));
        }
    }

    /**
     * Unlike write, this runs no null checks. Each element is encoded with the element type from
     * getPropertyIdFromTag, which clears the multi-value bits; for example, 0x1003 becomes 0x0003,
     * so each element takes 4 bytes.
     */
    public final <T> void writeList(NamedStreamCollection storage, Stream stream,
                                    MessageObjectProperty propertyValue, ValueHolder v) {
        writeHeader(stream, propertyValue, v);
        MemoryStream detailes = new MemoryStream();
        Iterator iterator = propertyValue.toList().iterator();
        while (iterator.hasNext()) {
            writeValue(detailes, iterator.next(),
                    PropertyTypeHelper.getPropertyIdFromTag(propertyValue.getPropertyType()));
        }
        // The element stream is added only after every element has been written into it.
        storage.addStream(ImapTextFormatter.formatLong(propertyValue.getPropertyTag()), detailes);
    }
}
