/*
 * Writes fixed-size property entries and multi-valued property streams into a storage node.
 * writeHeader writes each entry as 16 bytes: the 32-bit tag, a flags word, and then either the
 * value itself (fixed-size types) or a 4-byte byte count (strings, binary, class IDs and
 * multi-valued types), followed by zero padding. writeProperty checks its arguments and writes
 * only that entry. writeMultiValue writes the same entry, then encodes each list item with
 * writeValue into a new memory stream and adds that stream to the section, named after the tag.
 */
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
    /**
     * The section is only checked for null here. The stream is not checked, so a null stream fails
     * inside writeHeader.
     */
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
        // The start is remembered so that the padding at the end can fill this entry to 16 bytes
        // from where it began.
        long startPosition = stream.getPosition();
        stream.write(BitConverter.getBytesUInt32(property.getPropertyTag()), 0, 4);
        // The cast keeps only the low 8 bits of the flags, and three zero bytes complete the
        // second 4-byte word.
        stream.write(new byte[] {(byte)property.getFlags(), 0, 0, 0}, 0, 4);
        EncodingProvider encoding;
        switch(property.getPropertyType()) {
            case MapiPropertyType.PT_SHORT:
            case MapiPropertyType.PT_LONG:
            case MapiPropertyType.PT_FLOAT:
            case MapiPropertyType.PT_DOUBLE:
            case MapiType.PT_CURRENCY:
            case MapiType.PT_APPTIME:
            case MapiPropertyType.PT_ERROR:
            case MapiPropertyType.PT_BOOLEAN:
            case MapiPropertyType.PT_OBJECT:
            case MapiPropertyType.PT_LONGLONG:
            case MapiPropertyType.PT_SYSTIME:
                // Fixed-size values go straight into the entry. A PT_LONG writes 4 bytes, giving
                // 12 before padding adds 4 zeros. A PT_DOUBLE writes 8, filling all 16 bytes with
                // no padding.
                writeValue(stream, property.getValue(), property.getPropertyType());
                break;
            case MapiPropertyType.PT_STRING8:
                // When the holder has no encoding, the default encoding is used.
                encoding = encodingHolder.getEncoding();
                if (encoding == null) {
                    encoding = EncodingUtils.getDefaultEncoding();
                }

                // The length counts the encoded bytes plus 1 for a one-byte terminator, so "abc"
                // in a single-byte encoding gives 4.
                stream.write(BitConverter.getBytesInt32(encoding.getByteCount(property.toStringRepresentation()) + 1), 0, 4);
                break;
            case MapiPropertyType.PT_UNICODE:
                // The length is counted with the Unicode encoding plus 2 for a two-byte
                // terminator.
                stream.write(BitConverter.getBytesInt32(EncodingProvider.getUnicode().getByteCount(property.toStringRepresentation()) + 2), 0, 4);
                break;
            case MapiPropertyType.PT_CLSID:
                stream.write(BitConverter.getBytesInt32(16), 0, 4);
                break;
            case MapiPropertyType.PT_BINARY:
                // Binary data records its raw length, with no terminator added.
                stream.write(BitConverter.getBytesInt32(property.getBytes().length), 0, 4);
                break;
            case MapiPropertyType.PT_MV_SHORT:
            case MapiPropertyType.PT_MV_LONG:
            case MapiPropertyType.PT_MV_FLOAT:
            case MapiPropertyType.PT_MV_DOUBLE:
            case MapiPropertyType.PT_MV_CURRENCY:
            case MapiPropertyType.PT_MV_APPTIME:
            case MapiPropertyType.PT_MV_LONGLONG:
            case MapiPropertyType.PT_MV_STRING8:
            case MapiPropertyType.PT_MV_UNICODE:
            case MapiPropertyType.PT_MV_SYSTIME:
            case MapiPropertyType.PT_MV_CLSID:
            case MapiPropertyType.PT_MV_BINARY:
                // The length is the item count times the per-item size for the type. For example,
                // 3 items of a 4-byte type give 12.
                stream.write(BitConverter.getBytesInt32(property.toList().size() * PropertyTypeHelper.getPropertyTypeSize(property.getPropertyType())), 0, 4);
                break;
            default:
                // An unknown type throws after the tag and flags have already been written to the
                // stream.
                throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        }

        // pad the entry with zeros up to 16 bytes
        int padding = (int)(startPosition + 16L - stream.getLength());

        // The count is taken from getLength(), so the entry must be appended at the end of the
        // stream. When the count is zero or negative, nothing is written.
        for(int index = 0; index < padding; ++index) {
            stream.writeByte((byte) 0);
        }
    }

    /**
     * The numeric type code selects the encoding, and the value must be the matching boxed type or
     * the cast fails. Code 2 writes a Short in 2 bytes. Codes 3 and 10 write an Integer and code 4
     * a Float, each in 4 bytes. Codes 5, 6, 7, 13, 20 and 64 write 8 bytes. Code 11 writes one
     * byte, and code 72 writes 16.
     */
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
                // The date is stored as an OLE Automation date, a double counting days.
                stream.write(BitConverter.getBytesDouble(((DateTime)value).Clone().toOADate()), 0, 8);
                break;
            case 11:
                // A boolean takes a single byte, so writeHeader pads the entry with 7 zeros.
                stream.writeByte(ValueConverter.toByte(value));
                break;
            case 13:
                stream.write(BitConverter.getBytesInt64((Long)value), 0, 8);
                break;
            case 20:
                stream.write(BitConverter.getBytesInt64((Long)value), 0, 8);
                break;
            case 64:
                // The date is stored as a UTC Windows file time: 100-nanosecond ticks since 1601.
                stream.write(BitConverter.getBytesInt64(((DateTime)value).Clone().toFileTimeUtc()), 0, 8);
                break;
            case 72:
                // Exactly the first 16 bytes of the blob are written.
                stream.write(((ByteBlob)value).toByteArray(), 0, 16);
                break;
            default:
                throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        }

    }

    /**
     * T exists only for the unchecked cast of each item and has no effect at run time.
     */
    public final <T> void writeMultiValue(StorageNode section, Stream stream, MessageObjectProperty property, EncodingHolder encodingHolder) {
        writeHeader(stream, property, encodingHolder);
        MemoryStream valueStream = new MemoryStream();
        Iterator iterator = property.toList().iterator();

        while(iterator.hasNext()) {
            T item = (T)iterator.next();
            // The code given to writeValue is derived from the multi-valued type by
            // PropertyTypeHelper. It must be a code writeValue handles, or the loop throws partway
            // through the list.
            writeValue(valueStream, item, PropertyTypeHelper.getPropertyIdFromTag(property.getPropertyType()));
        }

        // The value stream is named from the tag through ImapCommandStrings.formatLong. It is
        // added only after every item has been written.
        String streamName = ImapCommandStrings.formatLong(property.getPropertyTag());
        section.addStream(streamName, valueStream);
    }
}
