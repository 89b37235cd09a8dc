/*
 * Holds one MAPI property as a type code, a 16-bit identifier and its decoded values, and moves it
 * between a binary stream record and a MapiProperty. One constructor parses a record from a
 * StreamReader2, and another fills the same fields from an existing MapiProperty and its owning
 * item. write then emits the record, and toMapiProperty rebuilds a property object from the
 * fields. Each record starts with the type code and the identifier; identifiers from 0x8000 up are
 * followed by a named-property header of GUID, kind and a string or numeric name. Variable-length
 * parts are padded to 4-byte boundaries by skipPadding and writePadding, so reading and writing
 * must follow the same layout.
 */
package com.aspose.email;

import com.aspose.email.internal.common.GUID;
import com.aspose.email.internal.core.HexParser;
import com.aspose.email.internal.b.LongParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.io.StreamReader2;
import com.aspose.email.internal.io.StreamWriter2;
import com.aspose.email.internal.lang.TypeHelper;
import com.aspose.email.internal.text.Encoding;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.io.MemoryStream;

final class MapiPropertyValue {
    private final int dataType;
    /**
     * Holds one boxed element for single-valued type codes, one per entry for the multi-valued
     * codes (those with 0x1000 set), and none for codes 0, 1 and 10. write and toMapiProperty cast
     * each element to the Java type its type code implies, so an element of another type fails
     * with ClassCastException.
     */
    private final List<Object> values = new List<Object>();

    /**
     * A long holding an unsigned 16-bit value; getPropertyTag shifts it into the upper half of the
     * tag.
     */
    private final long identifier;

    /**
     * Selects the name form of a named property. The reader and write treat 1 as a string name and
     * any other value as a numeric id, while the MapiProperty constructor treats 0 as numeric and
     * any other value as a string.
     */
    private int kind;

    // For named properties.
    private GUID guid = new GUID();
    private long numericNameId;
    private String stringName;

    /**
     * Used only for the 8-bit string codes 30 and 4126. It may be null, in which case getEncoding
     * supplies the default.
     */
    private Encoding encoding;

    /**
     * Reads one record in field order, so the reader must be positioned at a type code. The flag
     * chooses between two layouts for types 11, 13, 258 and 31. With the flag set, a 32-bit word
     * is skipped, lengths are 32-bit and padding follows; without it, lengths are 16-bit and
     * nothing is padded.
     */
    public MapiPropertyValue(StreamReader2 reader, Encoding encoding, boolean isForEmbeddedObjectValue) {
        if (reader == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}));
        }

        this.encoding = encoding;

        // The type code comes first and the identifier second; the mask keeps the identifier in
        // 0..65535.
        dataType = reader.readInt16();
        identifier = reader.readUInt16() & 0xFFFF;

        // Example: identifier 0x8005 is at or above 0x8000 and reads a named header, while 0x0037
        // goes straight to the value.
        if ((identifier & 0xFFFFFFFFL) >= 0x8000) {
            // Named property: a GUID and a string or numeric name follow.

            guid = new GUID(reader.readBytes(16));
            kind = reader.readInt32();

            // The string-name length counts the two-byte UTF-16 terminator, which the decode
            // drops. For a 6-byte name, 4 bytes become 2 characters, and 2 padding bytes follow to
            // reach 8.
            if (kind == 0x1) {
                int nameLength = reader.readInt32();
                stringName = Encoding.getUnicode().decode(reader.readBytes(nameLength), 0, nameLength - 2);
                skipPadding(reader, nameLength, 4);
            }
            else {
                numericNameId = reader.readUInt32();
            }
        }

        // Type codes with 0x1000 set are the multi-valued forms.
        switch (dataType) {
            // These codes carry no value bytes, so values stays empty.
            case 0:
            case 1:
            case 10:
                break;
            // A 16-bit value is followed by two padding bytes, matching the zero short that write
            // emits after it.
            case 2:
                values.addItem(reader.readInt16());
                reader.readInt16(); // Padding

                break;
            case 3:
                values.addItem(reader.readInt32());
                break;
            case 4:
                values.addItem(reader.readSingle());
                break;
            case 5:
            case 7:
                values.addItem(reader.readDouble());
                break;
            case 6:
            case 20:
            case 64:
                values.addItem(reader.readInt64());
                break;
            // Any positive 16-bit value reads as true, and zero or a negative value reads as
            // false. The two trailing padding bytes are consumed only in the embedded-object
            // layout.
            case 11:
                values.addItem(reader.readInt16() > 0);
                // Padding
                if (isForEmbeddedObjectValue == true) {
                    reader.readInt16();
                }

                break;
            // In the embedded layout the leading 32-bit word is discarded (write puts 1 there) and
            // the 32-bit length is padded to 4; for example, 5 bytes are read and 3 are skipped.
            // Otherwise a 16-bit length precedes the bytes and nothing is skipped.
            case 13:
            case 258: {
                int length;
                if (isForEmbeddedObjectValue == true) {
                    reader.readInt32();
                    length = reader.readInt32();
                }
                else {
                    length = reader.readInt16();
                }

                values.addItem(reader.readBytes(length));

                if (isForEmbeddedObjectValue == true) {
                    skipPadding(reader, length, 4);
                }

            }
                break;
            // Always uses the 32-bit layout: a discarded word, then a length that counts the
            // single terminating byte, then padding. A length of 4 decodes 3 bytes with
            // getEncoding and skips none.
            case 30: {
                reader.readInt32();
                int length = reader.readInt32();
                values.addItem(getEncoding().decode(reader.readBytes(length), 0, length - 1));
                skipPadding(reader, length, 4);

            }
                break;
            // Decodes every length byte as UTF-16 rather than subtracting a terminator, and leaves
            // trailing NUL handling to the branch below.
            case 31: {
                int length;
                if (isForEmbeddedObjectValue == true) {
                    reader.readInt32();
                    length = reader.readInt32();
                }
                else {
                    length = reader.readInt16();
                }

                String str = Encoding.getUnicode().decode(reader.readBytes(length), 0, length);
                if (StringHelper.endsWith(str, "")) {
                    values.addItem(StringHelper.trimEnd(str, new char[] { '\0' }));
                }
                else {
                    values.addItem(str);
                }

                if (isForEmbeddedObjectValue == true) {
                    skipPadding(reader, length, 4);
                }

            }
                break;
            case 72:
                values.addItem(new GUID(reader.readBytes(16)));
                break;

            // Multi-valued binary is a 32-bit count, then each entry as its own 32-bit length,
            // bytes and padding to 4. A count of 0 leaves values empty.
            case 4354: {
                int count = reader.readInt32();
                for (int index = 0; index < count; index++) {
                    int length = reader.readInt32();
                    values.addItem(reader.readBytes(length));
                    skipPadding(reader, length, 4);
                }
            }
                break;
            // Each UTF-16 entry's length includes a 2-byte terminator that the decode drops, and
            // each entry is padded to 4 on its own.
            case 4127: {
                int count = reader.readInt32();
                for (int i = 0; i < count; i++) {
                    int length = reader.readInt32();
                    values.addItem(Encoding.getUnicode().decode(reader.readBytes(length), 0, length - 2));
                    skipPadding(reader, length, 4);
                }
            }
                break;
            // Works like 4127, but with 8-bit strings from getEncoding and a 1-byte terminator. An
            // entry of length 3 decodes 2 bytes and skips 1 padding byte.
            case 4126: {
                int count = reader.readInt32();
                for (int i = 0; i < count; i++) {
                    int length = reader.readInt32();
                    values.addItem(getEncoding().decode(reader.readBytes(length), 0, length - 1));
                    skipPadding(reader, length, 4);
                }

            }

                break;
            // The 16-bit entries are padded as one block: a count of 3 gives 6 bytes, so 2 bytes
            // are skipped, while an even count needs none.
            case 4098: {
                int count = reader.readInt32();
                for (int index = 0; index < count; index++) {
                    values.addItem(reader.readInt16());
                }

                skipPadding(reader, count * 2, 4);
            }

                break;
            // Entries of 4 bytes or wider stay on 4-byte boundaries, so this array and the
            // fixed-size arrays after it skip no padding.
            case 4099: {
                int count = reader.readInt32();
                for (int index = 0; index < count; index++) {
                    values.addItem(reader.readInt32());
                }
            }

                break;
            case 4100: {
                int count = reader.readInt32();
                for (int i = 0; i < count; i++) {
                    values.addItem(reader.readSingle());
                }

            }

                break;
            case 4101:
            case 4103: {
                int count = reader.readInt32();
                for (int i = 0; i < count; i++) {
                    values.addItem(reader.readDouble());
                }

            }

                break;
            case 4102:
            case 4116:
            case 4160: {
                int count = reader.readInt32();
                for (int i = 0; i < count; i++) {
                    values.addItem(reader.readInt64());
                }

            }

                break;
            case 4168: {
                int count = reader.readInt32();
                for (int i = 0; i < count; i++) {
                    values.addItem(new GUID(reader.readBytes(16)));
                }

            }

                break;
            // Reached after the header has been consumed, so an unknown type code throws with the
            // reader left partway through the record.
            default:
                throw new ArgumentOutOfRangeException();
        }
    }

    /**
     * Copies the type code, identifier and values from an existing property. The encoding field
     * stays null here, so 8-bit strings later use the default from getEncoding. item is read only
     * in the type-13 branch.
     */
    public MapiPropertyValue(MapiProperty property, MapiMessageItemBase item) {
        ArgumentValidator.requireNonNull(property, StringDecoder.decodeString(new byte[] {}));

        dataType = property.getDataType();
        identifier = property.getIdentifier();

        // A property without data leaves values empty, whatever its type code; the named-property
        // fields below are still filled.
        if (property.getData() != null) {
            switch (property.getDataType()) {
                // Outlook message objects are serialized again as TNEF into memory rather than
                // copied as raw data; other objects keep their stored bytes.
                case 13: {
                    MapiObjectProperty objectProperty = (MapiObjectProperty) property;

                    if (objectProperty.isOutlookMessage()) {
                        // Load options are taken from item only when item is a MapiMessage;
                        // otherwise null is passed.
                        MapiMessage objectInstance = TypeHelper.safeCast(item, MapiMessage.class);
                        MapiMessage message = MapiMessage.readEmbeddedMessage(objectProperty,
                                objectInstance == null ? null : objectInstance.getLoadOptions());

                        // This must run before writeTnef so that the serialized message uses the
                        // item's named-property mapping.
                        if (item != null) {
                            message.setNamedPropertyMapping(item.getNamedPropertyMapping().copy());
                        }

                        MemoryStream stream = new MemoryStream();
                        try {
                            message.writeTnef(stream);
                            byte[] data = PropertyCodec.concat(new byte[] {}, stream.toArray());
                            values.addItem(data);
                        } finally {
                            if (stream != null)
                                stream.dispose();
                        }
                    } else {
                        byte[] data = PropertyCodec.concat(new byte[] {}, property.getData());
                        values.addItem(data);
                    }

                }

                    break;
                case 3:
                    values.addItem(property.getInt32());
                    break;
                case 2:
                    values.addItem(property.getShort());
                    break;
                case 10:
                    break;
                case 4:
                    values.addItem(property.getFloat());
                    break;
                case 5:
                    values.addItem(property.getDouble());
                    break;
                case 20:
                    values.addItem(property.getLong());
                    break;
                // Dates are stored as file-time longs, the same form that the reader's case 64
                // reads with readInt64 and that toMapiProperty converts back.
                case 64:
                    values.addItem(property.toDateTime().toFileTime());
                    break;
                case 258:
                    values.addItem(property.getData());
                    break;
                case 11:
                    values.addItem(property.getBoolean());
                    break;
                case 30:
                case 31:
                    values.addItem(property.getString());
                    break;
                case 72:
                    values.addItem(new GUID((byte[]) property.getData()));
                    break;
                // Entries are read in 2-byte steps, so 7 bytes give 3 values and the odd byte is
                // ignored.
                case 4098:
                    if (property.getData() != null) {
                        int multiEntryCount = property.getData().length / 2;
                        for (int j = 0; j < multiEntryCount; j++)
                            values.addItem(BitConverter.toInt16((byte[]) property.getData(), j * 2));
                    }

                    break;
                case 4099:
                    if (property.getData() != null) {
                        int multiEntryCount = property.getData().length / 4;
                        for (int j = 0; j < multiEntryCount; j++)
                            values.addItem(BitConverter.toInt32((byte[]) property.getData(), j * 4));
                    }

                    break;
                // Splits the data into 8-byte slices and wraps each one in a temporary
                // MapiProperty only to reuse its toDateTime conversion. The step is assigned 8
                // inside the body before the increment uses it, so 16 bytes give two file-time
                // values.
                case 4160: {
                    int multiEntryCount;

                    for (int j = 0; j < property.getData().length; j += multiEntryCount) {
                        byte[] buffer = new byte[8];
                        multiEntryCount = 8;
                        Array.copy(Array.boxing(property.getData()), j, Array.boxing(buffer), 0, multiEntryCount);
                        MapiProperty element = new MapiProperty(1L, buffer);

                        values.addItem(element.toDateTime().toFileTime());

                    }

                }

                    break;
                // Multi-valued binary entries come already split from getMVEntries rather than
                // from the raw data.
                case 4354:
                    for (Object data : property.getMVEntries()) {
                        values.addItem(data);
                    }

                    break;

                // 48 bytes give three GUIDs, each built from the next 16-byte slice copied into
                // buffer. A trailing remainder under 16 bytes is dropped by the division.
                case 4168:
                    if (property.getData() != null) {
                        byte[] buffer = new byte[16];
                        int multiEntryCount = property.getData().length / 16;

                        for (int j = 0; j < multiEntryCount; j++) {
                            Array.copy(Array.boxing(property.getData()), j * 16, Array.boxing(buffer), 0, 16);

                            values.addItem(new GUID(buffer));

                        }

                    }

                    break;
                // As with binary, string entries come already split from getMVEntries.
                case 4126:
                case 4127:
                    for (Object data : property.getMVEntries()) {
                        values.addItem(data);
                    }

                    break;
                default:
                    throw new ArgumentOutOfRangeException();
            }
        }

        // For named properties the GUID is copied into this object's own guid instance, and the
        // name form comes from getKind.
        Object namedResult = TypeHelper.safeCast(property, MapiNamedProperty.class);
        if (namedResult != null) {
            MapiNamedProperty namedProperty = (MapiNamedProperty) namedResult;

            namedProperty.getPropertySetGuid().copyTo(guid);

            kind = namedProperty.getKind();
            // Kind 0 means a numeric id parsed from the name text; any other kind keeps the text
            // as a string name.
            if (kind == 0) {
                numericNameId = LongParser.parse(namedProperty.getNameId(), 513 + 2);
            }
            else {
                stringName = namedProperty.getNameId();
            }

        }
    }

    public final int getDataType() {
        return dataType;
    }

    /**
     * Returns the live list, so changes made by callers show up in later write and toMapiProperty
     * calls.
     */
    public final List<Object> getValues() {
        return values;
    }

    public final long getIdentifier() {
        return identifier;
    }

    /**
     * The identifier goes in the high 16 bits and the type code in the low 16: identifier 0x8001
     * with type 3 gives 0x80010003.
     */
    public final long getPropertyTag() {
        return (identifier << 16 & 0xFFFFFFFFL) | (dataType & 0xFFFFFFFFL);
    }

    final GUID getGuid() {
        return guid;
    }

    final long getNumericNameId() {
        return numericNameId;
    }

    public final String getStringName() {
        return stringName;
    }

    /**
     * When no encoding was given, this falls back to the default on each call without storing it.
     */
    final Encoding getEncoding() {
        Encoding e = encoding;
        if (e == null) {
            e = TextEncodingUtils.getDefaultEncoding();
        }

        return e;

    }

    /**
     * Example: length 5 with padding 4 leaves remainder 1 and reads 3 bytes that are discarded; a
     * length of 8 reads nothing.
     */
    private void skipPadding(StreamReader2 reader, int length, int padding) {
        // Skips bytes up to the next multiple of padding.
        int remainder = length % padding;
        if (remainder > 0) {
            reader.readBytes(padding - remainder);
        }
    }

    /**
     * Mirror of skipPadding: length 6 writes 2 zero bytes, so a record written here lines up with
     * what skipPadding consumes.
     */
    private void writePadding(StreamWriter2 writer, int length, int padding) {
        // Writes zero bytes up to the next multiple of padding.
        int remainder = length % padding;
        if (remainder > 0) {
            writer.write(new byte[padding - remainder]);
        }
    }

    /**
     * Writes the record in the same field order that the stream constructor reads. Single-valued
     * types need element 0 of values to be present and of the matching boxed type.
     */
    public final void write(StreamWriter2 writer) {
        if (writer == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}));
        }

        // The type code and the identifier are written as two 16-bit fields, in the order the
        // reader reads them.
        writer.writeUInt16(dataType);
        writer.writeUInt16((int) (identifier & 0xFFFFFFFFL));

        // Uses the same 0x8000 threshold as the reader, so named headers are read back where they
        // were written.
        if ((identifier & 0xFFFFFFFFL) >= 0x8000) {
            // Named property: write the GUID and the string or numeric name.

            writer.write(guid.toByteArray());

            writer.writeInt32(kind);
            // The length includes the 2-byte terminator written after the text: "Ab" encodes to 4
            // bytes, giving length 6, followed by 2 padding bytes.
            if (kind == 0x1) {
                byte[] buffer = Encoding.getUnicode().encode(getStringName());
                int length = buffer.length + 2;

                writer.writeInt32(length);
                writer.write(buffer);
                writer.write(new byte[2]);

                writePadding(writer, length, 4);
            }
            else {
                writer.writeUInt32(numericNameId);
            }
        }

        // Single-valued binary and string types are written in the reader's embedded layout: a
        // count word of 1, a 32-bit length, then padding.
        switch (dataType) {
            // Codes 0, 1 and 10 have no value bytes; only the DebugChecks.require call runs.
            case 0:
                DebugChecks.require(false, StringDecoder.decodeString(new byte[] {}));
                break;
            case 1:
                DebugChecks.require(false, StringDecoder.decodeString(new byte[] {}));
                break;
            case 2:
                writer.writeInt16((short) values.get_Item(0));
                writer.writeInt16((short) 0);
                break;
            case 3:
                writer.writeInt32((int) values.get_Item(0));
                break;
            case 4:
                writer.writeSingle((float) values.get_Item(0));
                break;
            case 5:
            case 7:
                writer.writeDouble((double) values.get_Item(0));
                break;
            case 6:
            case 20:
            case 64:
                writer.writeInt64((long) values.get_Item(0));
                break;
            // Written as 1 or 0 in 16 bits plus 2 padding bytes; the reader turns any positive
            // value back into true.
            case 11:
                if ((boolean) values.get_Item(0)) {
                    writer.writeUInt16(1);
                }
                else {
                    writer.writeUInt16(0);
                }

                writer.writeUInt16(0); // Padding
                break;
            case 13:
            case 258:
                writer.writeInt32(1);

                byte[] valueBinary = (byte[]) (byte[]) values.get_Item(0);
                int valueBinaryLength = valueBinary.length;

                writer.writeInt32(valueBinaryLength);
                writer.write(valueBinary);
                writePadding(writer, valueBinaryLength, 4);
                break;
            // The length counts the one NUL byte written after the text: "abc" in a single-byte
            // encoding gives length 4 and no padding.
            case 30: {
                writer.writeInt32(1);

                byte[] buffer = getEncoding().encode((String) values.get_Item(0));
                int length = buffer.length + 1;

                writer.writeInt32(length);
                writer.write(buffer);
                writer.writeByte((byte) 0);

                writePadding(writer, length, 4);
            }

                break;
            // Works like 30, but in UTF-16 with a 2-byte terminator: "abc" gives 6 bytes, length 8
            // and no padding.
            case 31: {
                writer.writeInt32(1);

                byte[] buffer = Encoding.getUnicode().encode((String) values.get_Item(0));
                int length = buffer.length + 2;

                writer.writeInt32(length);
                writer.write(buffer);
                writer.write(new byte[2]);

                writePadding(writer, length, 4);
            }

                break;
            case 10:
                DebugChecks.require(false, StringDecoder.decodeString(new byte[] {}));
                break;
            case 72:
                writer.write(((GUID) values.get_Item(0)).toByteArray());
                break;
            // Each binary entry carries its own length and padding, matching the reader's 4354
            // loop.
            case 4354: {
                int valuesCount = values.size();
                writer.writeInt32(valuesCount);

                for (int i = 0; i < valuesCount; i++) {
                    byte[] value = (byte[]) (byte[]) values.get_Item(i);
                    int length = value.length;

                    writer.writeInt32(length);
                    writer.write(value);
                    writePadding(writer, length, 4);
                }

            }

                break;
            // After the count, each string gets its own length, terminator and padding, laid out
            // as in type 31.
            case 4127: {
                int count = values.size();
                writer.writeInt32(count);

                for (int i = 0; i < count; i++) {
                    byte[] buffer = Encoding.getUnicode().encode((String) values.get_Item(i));
                    int length = buffer.length + 2;

                    writer.writeInt32(length);
                    writer.write(buffer);
                    writer.write(new byte[2]);

                    writePadding(writer, length, 4);
                }

            }

                break;
            case 4126: {
                int count = values.size();
                writer.writeInt32(count);

                for (int i = 0; i < count; i++) {
                    byte[] buffer = getEncoding().encode((String) values.get_Item(i));
                    int length = buffer.length + 1;

                    writer.writeInt32(length);
                    writer.write(buffer);
                    writer.writeByte((byte) 0);

                    writePadding(writer, length, 4);
                }

            }

                break;
            // Entries may be null (written as 0), Short, or Integer narrowed to 16 bits; for
            // example, 70000 is written as 4464.
            case 4098: {
                int count = values.size();
                writer.writeInt32(count);

                for (int i = 0; i < count; i++) {
                    if (values.get_Item(i) == null) {
                        writer.writeInt16((short) 0);
                    }
                    else if (values.get_Item(i) instanceof Short) {
                        writer.writeInt16((short) values.get_Item(i));
                    }
                    else {
                        writer.writeInt16((short) (int) (values.get_Item(i)));
                    }
                }
            }

                break;
            case 4099: {
                int count = values.size();
                writer.writeInt32(count);

                for (int i = 0; i < count; i++) {
                    writer.writeInt32((int) values.get_Item(i));
                }

            }

                break;
            case 4100: {
                int count = values.size();
                writer.writeInt32(count);

                for (int i = 0; i < count; i++) {
                    writer.writeSingle((float) values.get_Item(i));
                }

            }

                break;
            case 4101:
            case 4103: {
                int count = values.size();
                writer.writeInt32(count);

                for (int i = 0; i < count; i++) {
                    writer.writeDouble((double) values.get_Item(i));
                }

            }

                break;
            case 4102:
            case 4116:
            // Date arrays (4160) are written as the raw file-time longs held in values.
            case 4160: {
                int count = values.size();
                writer.writeInt32(count);

                for (int i = 0; i < count; i++) {
                    writer.writeInt64((long) values.get_Item(i));
                }

            }

                break;
            case 4168: {
                int count = values.size();
                writer.writeInt32(count);

                for (int i = 0; i < count; i++) {
                    writer.write(((GUID) values.get_Item(i)).toByteArray());
                }

            }

                break;
            default:
                throw new ArgumentOutOfRangeException();
        }
    }

    /**
     * Rebuilds a MapiProperty from the full tag. Type codes not listed here, such as 0, 1, 4, 5,
     * 6, 7 and 10, fall through and return null.
     */
    public final MapiProperty toMapiProperty() {
        String name = StringDecoder.decodeString(new byte[] {});
        switch (dataType) {
            case 2: {
                return MapiProperty.createMapiPropertyFromLong(getPropertyTag() & 0xFFFFFFFFL,
                        (long) (((Short) values.get_Item(0)).shortValue()), 0L);
            }
            case 3: {
                return MapiProperty.createMapiPropertyFromLong(getPropertyTag() & 0xFFFFFFFFL,
                        (long) ((int) values.get_Item(0)), 0L);
            }
            case 20: {
                return MapiProperty.createMapiPropertyFromLong(getPropertyTag() & 0xFFFFFFFFL,
                        (long) values.get_Item(0), 0L);
            }
            // File times not above MaxValue's tick count are added to the epoch as ticks and then
            // passed to fromDateTime.
            case 64: {
                // File times count ticks from 1601-01-01; clamp values past the maximum date.
                DateTime fileTimeEpoch = new DateTime(1601, 1, 1, 0, 0, 0, 1L);
                Long fileTime = (Long) values.get_Item(0);
                DateTime dateTime;
                if (fileTime > DateTime.MaxValue.getTicks()) {
                    dateTime = DateTime.MaxValue.Clone();
                }
                else {
                    dateTime = fileTimeEpoch.addTicks(fileTime).Clone();
                }

                return MapiProperty.fromDateTime(getPropertyTag() & 0xFFFFFFFFL, dateTime.Clone());
            }
            // The stored bytes, whether raw or serialized again as TNEF, become the object data of
            // a new MapiObjectProperty.
            case 13:
                MapiProperty obj = new MapiObjectProperty(getPropertyTag() & 0xFFFFFFFFL);
                ((MapiObjectProperty) obj).setObjectData((byte[]) (byte[]) values.get_Item(0));

                return obj;
            // HexParser.toInt64 turns the Boolean into a long, which is then stored like the
            // integer types.
            case 11:
                return MapiProperty.createMapiPropertyFromLong(getPropertyTag() & 0xFFFFFFFFL,
                        (long) (HexParser.toInt64((Boolean) values.get_Item(0))), 0L);
            // The string, GUID and binary codes pass encoded bytes along with a name built from
            // the formatted tag. Code 31 encodes as UTF-16 and 30 with getEncoding, matching how
            // write encodes them.
            case 31:
                return new MapiProperty(StringHelper.concat(new String[] { name, LongParser.format(getPropertyTag(), "") }),
                        getPropertyTag() & 0xFFFFFFFFL, 6L,
                        Encoding.getUnicode().encode((String) values.get_Item(0)));
            case 30:
                return new MapiProperty(StringHelper.concat(new String[] { name, LongParser.format(getPropertyTag(), "") }),
                        getPropertyTag() & 0xFFFFFFFFL, 6L,
                        getEncoding().encode((String) values.get_Item(0)));
            case 72:
                return new MapiProperty(StringHelper.concat(new String[] { name, LongParser.format(getPropertyTag(), "") }),
                        getPropertyTag() & 0xFFFFFFFFL, 6L,
                        TypeHelper.unbox(values.get_Item(0), GUID.class).toByteArray());
            case 258:
                return new MapiProperty(StringHelper.concat(new String[] { name, LongParser.format(getPropertyTag(), "") }),
                        getPropertyTag() & 0xFFFFFFFFL, 6L, (byte[]) (byte[]) values.get_Item(0));
            // Multi-valued codes hand the values list itself to the MapiProperty constructor.
            case 4098:
            case 4099:
            case 4100:
            case 4101:
            case 4102:
            case 4116:
            case 4126:
            case 4127:
            case 4160:
            case 4168:
            case 4354: {
                return new MapiProperty(getPropertyTag() & 0xFFFFFFFFL, values);
            }
        }

        return null;
    }
}
