/*
 * Reads, writes and converts one property record of a binary property stream. The record starts
 * with a 16-bit type code and a 16-bit identifier. An identifier of 0x8000 or more adds a 16-byte
 * guid, a kind and either a name string or a name hash. The record then holds the type-specific
 * value bytes, padded to 4-byte boundaries. One constructor parses a record from a BinaryReader
 * and the other builds one from a MapiProperty. writeTo emits the same layout the reader consumes,
 * and toMapiProperty turns the parsed values back into a MapiProperty for the scalar, string,
 * time, object and binary types. Parsed values live in one list, with one entry for single-valued
 * types and count entries for multi-valued ones.
 */
package com.aspose.email;

import com.aspose.email.internal.diagnostics.Logger;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.internal.text.CodePage;
import com.aspose.email.internal.util.BoolUtil;
import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.util.HexFormatter;
import com.aspose.email.internal.util.StringArrayUtil;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.io.MemoryStream;

/**
 * Holds one property record: its type code, identifier, optional name data for named identifiers,
 * and the decoded values in the order they appear in the stream.
 */
final class TnefProperty {
    private int dataType;
    private ArrayList values;
    private long identifier;
    private int kind;
    private Guid guid;
    private long nameHash;
    private String nameString;


    public TnefProperty(BinaryReader reader) {
        // Defaults are set before the null check, so guid is an empty Guid rather than null
        // whenever the identifier below 0x8000 skips the name block.
        dataType = 0;
        values = new ArrayList();
        guid = new Guid();
        if (reader == null) {
            throw new ArgumentNullException("reader");
        }
        this.dataType = reader.readInt16();
        // The masked unsigned value keeps identifiers of 0x8000 and above positive, so the
        // named-property test on the next line works.
        this.identifier = reader.readUInt16() & 0xffff;

        if ((identifier & 0xFFFFFFFFL) >= 0x8000) {
            this.guid = new Guid(reader.readBytes(16));
            this.kind = reader.readInt32();

            // Kind 1 carries a length-prefixed string name; every other kind carries a 32-bit hash
            // instead.
            if (this.kind == 1) {
                int nameLength = reader.readInt32();
                // The stored length counts the 2-byte terminator, which is left out of the decoded
                // name. For a length of 10, the first 8 bytes are decoded, and skipPadding then
                // consumes 2 more bytes to reach the next 4-byte boundary.
                nameString = CodePage.getUnicode().getString(reader.readBytes(nameLength), 0, nameLength - 2); // 2 for null terminator
                skipPadding(reader, nameLength, 4);
            } else {
                this.nameHash = reader.readUInt32();
            }
        }

        int count;
        int length;
        // Each case consumes exactly the bytes of its type. Any mismatch here leaves the reader
        // misaligned for every record that follows.
        switch (dataType) {
            case 0: // Unspecified
            case 1: // Null
                break;
            case 10: // Error
                // Error type reads no value bytes; it is only flagged through Logger.check.
                Logger.check(false, "TnefPropertyType.TypeError");
                break;
            case 2: // Integer16
                // The Integer16 value is followed by a 16-bit reserved field, so the value
                // occupies 4 bytes in total.
                values.addItem(reader.readInt16());
                reader.readInt16();  // reserved
                break;
            case 4098: // Integer16 multiple
                count = reader.readInt32();

                for (int i = 0; i < count; i++) {
                    values.addItem(reader.readInt16());
                }
                // Multi-valued 16-bit items are packed without per-item padding, so alignment is
                // restored once at the end. For example, 3 items take 6 bytes, and 2 padding bytes
                // follow.
                skipPadding(reader, count * 2, 4);
                break;
            case 3: // Integer32
                values.addItem(reader.readInt32());
                break;
            case 4099: // Integer32 multiple
                count = reader.readInt32();

                for (int i = 0; i < count; i++) {
                    values.addItem(reader.readInt32());
                }
                // 4- and 8-byte items keep 4-byte alignment by themselves, so this case and the
                // other fixed-width multiple cases skip no padding.
                break;
            case 4: // Float32
                values.addItem(reader.readSingle());
                break;
            case 4100: // Float32 multiple
                count = reader.readInt32();

                for (int i = 0; i < count; i++) {
                    values.addItem(reader.readSingle());
                }
                break;
            case 5: // Float64
                values.addItem(reader.readDouble());
                break;
            case 4101: // Float64 multiple
                count = reader.readInt32();

                for (int i = 0; i < count; i++) {
                    values.addItem(reader.readDouble());
                }
                break;
            case 20: // Integer64
                values.addItem(reader.readInt64());
                break;
            case 4116: // Integer64 multiple
                count = reader.readInt32();

                for (int i = 0; i < count; i++) {
                    values.addItem(reader.readInt64());
                }
                break;
            case 6: // Currency
                values.addItem(reader.readInt64());
                break;
            case 4102: // Currency multiple
                count = reader.readInt32();

                for (int i = 0; i < count; i++) {
                    values.addItem(reader.readInt64());
                }
                break;
            case 7: // Floating time
                values.addItem(reader.readDouble());
                break;
            case 4103: // Floating time multiple
                count = reader.readInt32();

                for (int i = 0; i < count; i++) {
                    values.addItem(reader.readDouble());
                }
                break;
            case 64: // Time
                values.addItem(reader.readInt64());
                break;
            case 4160: // Time multiple
                count = reader.readInt32();

                for (int i = 0; i < count; i++) {
                    values.addItem(reader.readInt64());
                }
                break;
            case 11: // Boolean
                // Only a value above zero becomes true; zero or a negative 16-bit value becomes
                // false. The second 16-bit read consumes the reserved half of the 4-byte slot.
                values.addItem(reader.readInt16() > 0);
                reader.readInt16();
                break;
            case 72: // Guid
                values.addItem(new Guid(reader.readBytes(16)));
                break;
            case 4168: // Guid multiple
                count = reader.readInt32();

                for (int i = 0; i < count; i++) {
                    values.addItem(new Guid(reader.readBytes(16)));
                }
                break;
            case 13: // Object
                // The leading 32-bit value is read and discarded; writeTo always writes 1 there
                // for single Object, Binary and string values.
                reader.readInt32();
                length = reader.readInt32();
                // Object bytes are kept raw, including any header bytes that precede the nested
                // data, and toMapiProperty later hands them over unchanged.
                values.addItem(reader.readBytes(length));
                skipPadding(reader, length, 4);
                break;
            case 258: // Binary
                reader.readInt32();
                length = reader.readInt32();
                values.addItem(reader.readBytes(length));
                skipPadding(reader, length, 4);
                break;
            case 4354: // Binary multiple
                count = reader.readInt32();

                for (int i = 0; i < count; i++) {
                    // Each item has its own length prefix and is padded to 4 bytes separately,
                    // unlike the fixed-width multiple cases.
                    int itemLength = reader.readInt32();
                    values.addItem(reader.readBytes(itemLength));
                    skipPadding(reader, itemLength, 4);
                }
                break;
            case 30: // String8
                reader.readInt32();
                length = reader.readInt32();
                // The length includes a 1-byte terminator, so one byte less is decoded. For a
                // length of 6, 5 bytes are decoded and 2 padding bytes are skipped.
                values.addItem(CodePage.getString8Encoding().getString(reader.readBytes(length), 0, length - 1)); // 1 for null terminator
                skipPadding(reader, length, 4);
                break;
            case 4126: // String8 multiple
                count = reader.readInt32();
                for (int i = 0; i < count; i++) {
                    int itemLength = reader.readInt32();
                    values.addItem(CodePage.getString8Encoding().getString(reader.readBytes(itemLength), 0, itemLength - 1)); // 1 for null terminator
                    skipPadding(reader, itemLength, 4);
                }
                break;
            case 31: // Unicode string
                reader.readInt32();
                length = reader.readInt32();
                // The 2-byte terminator is excluded. For a length of 10, 8 bytes are decoded and 2
                // padding bytes are skipped.
                values.addItem(CodePage.getUnicode().getString(reader.readBytes(length), 0, length - 2)); // 2 for null terminator
                skipPadding(reader, length, 4);
                break;
            case 4127: // Unicode string multiple
                count = reader.readInt32();
                for (int i = 0; i < count; i++) {
                    int itemLength = reader.readInt32();
                    values.addItem(CodePage.getUnicode().getString(reader.readBytes(itemLength), 0, itemLength - 2)); // 2 for null terminator
                    skipPadding(reader, itemLength, 4);
                }
                break;
            default:
                // Any unlisted type code stops parsing, because its value size is unknown and the
                // stream cannot be realigned.
                throw new ArgumentOutOfRangeException();
        }
    }

    /**
     * Builds a record from a MapiProperty. Only single-valued types are accepted, and any other
     * type code throws. Identifier and data type are copied as is, so writeTo emits them
     * unchanged.
     */
    public TnefProperty(MapiProperty property) {
        this.dataType = 0;
        this.values = new ArrayList();
        // guid must already exist, because the named-property branch below copies into this
        // instance rather than replacing it.
        this.guid = new Guid();
        this.dataType = property.getDataType();
        this.identifier = property.getIdentifier();

        switch (property.getDataType()) {
            case 10: // Error
                // Error adds no value, so writeTo later only flags it and writes no value bytes.
                break;
            case 2: // Integer16
                values.addItem(property.getShort());
                break;
            case 3: // Integer32
                values.addItem(property.getInt32());
                break;
            case 20: // Integer64
                values.addItem(property.getLong());
                break;
            case 11: // Boolean
                values.addItem(property.getBoolean());
                break;
            case 258: // Binary
                values.addItem(property.getData());
                break;
            case 30: // String8
            case 31: // Unicode string
                values.addItem(property.getString());
                break;
            case 64: // Time
                // The time is stored as the long produced by toFileTime, which matches the 64-bit
                // read of case 64 in the parsing constructor.
                values.addItem(property.getFileTime().toFileTime());
                break;
            case 13: // Object
                // An embedded message is serialized into memory by writeTnef. The finally block
                // disposes the stream even if writing throws.
                MapiMessage message = MapiMessage.loadEmbeddedMessage((MapiObjectProperty) property);
                MemoryStream stream = new MemoryStream();
                try {
                    message.writeTnef(stream);
                    byte[] tnefData = stream.toArray();
                    // The fixed 16-byte header is placed before the serialized message bytes, so
                    // the stored Object value is header plus stream.
                    byte[] objectData = MapiUtils.concatBytes(new byte[]{0x07, 0x03, 0x02, 0x00, 0x00, 0x00, 0x00, 0x00, (byte)0xC0, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x46}, tnefData);
                    values.addItem(objectData);
                } finally {
                    if (stream != null) {
                        stream.dispose();
                    }
                }
                break;
            case 72: // Guid
                values.addItem(new Guid(property.getData()));
                break;
            default:
                throw new ArgumentOutOfRangeException();
        }

        if (property instanceof MapiNamedProperty) {
            MapiNamedProperty namedProperty = ((MapiNamedProperty) property);
            // The result of joinMvEntries is copied into the guid created above, so writeTo writes
            // it for identifiers of 0x8000 and above.
            namedProperty.joinMvEntries().copyTo(guid);

            // Kind 0 keeps the name id as a number parsed from hexadecimal; any other kind keeps
            // it as a string. writeTo writes the string only for kind 1 and writes nameHash for
            // every other kind.
            if ((this.kind = namedProperty.getKind()) == 0) {
                this.nameHash = HexFormatter.parse(namedProperty.getNameId(), 515); // hexadecimal number style
            } else {
                this.nameString = namedProperty.getNameId();
            }
        }
    }

    public int getDataType() {
        return dataType;
    }

    /**
     * Returns the internal list itself, so changes made through it alter what writeTo and
     * toMapiProperty see.
     */
    public ArrayList getValues() {
        return values;
    }

    public long getIdentifier() {
        return identifier;
    }

    /**
     * The identifier fills the high 16 bits and the type code the low 16 bits. For example,
     * identifier 0x8001 with type 0x001F gives 0x8001001F.
     */
    public long getTag() {
        return (((identifier << 16) & 0xFFFFFFFFL) | (dataType & 0xFFFFFFFFL));
    }

    Guid getGuid() {
        return guid;
    }

    long getNameHash() {
        return nameHash;
    }

    /**
     * Null unless a name string was read for kind 1 or set from a named property with a non-zero
     * kind.
     */
    public String getNameString() {
        return nameString;
    }

    /**
     * Consumes the bytes needed to reach the next multiple of size. For length 5 and size 4, the
     * remainder is 1 and 3 bytes are read; for length 8, nothing is read.
     */
    private void skipPadding(BinaryReader reader, int length, int size) {
        final int remainder = length % size;
        if (remainder > 0) {
            reader.readBytes(size - remainder);
        }
    }

    /**
     * Writes zero bytes up to the next multiple of size, the same count that skipPadding consumes,
     * so written records read back aligned.
     */
    private void writePadding(BinaryWriter writer, int length, int size) {
        final int remainder = length % size;
        if (remainder > 0) {
            writer.write(new byte[size - remainder]);
        }
    }

    /**
     * Writes the record in the same layout the parsing constructor reads: header, optional name
     * block, then value bytes and padding per type.
     */
    public void writeTo(BinaryWriter writer) {
        if (writer == null) {
            throw new ArgumentNullException("writer");
        }
        writer.writeUInt16(dataType);
        // Only the low 16 bits fit the field, which matches the 16-bit read on parsing.
        writer.writeUInt16((int) (identifier & 0xFFFFFFFFL));

        if ((identifier & 0xFFFFFFFFL) >= 0x8000) {
            writer.write(guid.toByteArray());
            writer.writeInt32(kind);

            if (kind == 1) {
                byte[] nameBytes = CodePage.getUnicode().getBytes(getNameString());
                // The length written counts the terminator. For a name that encodes to 4 bytes,
                // the length is 6, 2 terminator bytes are written, and 2 padding bytes follow.
                final int nameLength = nameBytes.length + 2; // 2 for null terminator
                writer.writeInt32(nameLength);
                writer.write(nameBytes);
                writer.write(new byte[2]); // null terminator
                writePadding(writer, nameLength, 4);
            } else {
                writer.writeUInt32(nameHash);
            }
        }

        int count;
        byte[] bytes;
        int length;
        switch (dataType) {
            case 0: // Unspecified
                // Unspecified, Null and Error write no value bytes and are only flagged; the
                // reader likewise reads no value for types 0 and 1.
                Logger.check(false, "TnefPropertyType.TypeUnspecified");
                break;
            case 1: // Null
                Logger.check(false, "TnefPropertyType.TypeNull");
                break;
            case 10: // Error
                Logger.check(false, "TnefPropertyType.TypeError");
                break;
            case 2: // Integer16
                // Single-valued cases use only item 0 of the list; any further items are not
                // written.
                final short shortValue = (short) values.get_Item(0);
                writer.write(shortValue);
                // The reserved 16 bits keep the value at 4 bytes, matching the extra read on
                // parsing.
                writer.write((short) 0);         // reserved
                break;
            case 4098: // Integer16 multiple
                count = values.size();
                writer.writeInt32(count);

                for (int i = 0; i < count; i++) {
                    writer.write((Short) values.get_Item(i));
                }

                // Mirrors skipPadding in the reader, so 3 items, or 6 bytes, get 2 zero bytes.
                writePadding(writer, count * 2, 4);
                break;
            case 3: // Integer32
                final int intValue = (int) values.get_Item(0);
                writer.writeInt32(intValue);
                break;
            case 4099: // Integer32 multiple
                count = values.size();
                writer.writeInt32(count);
                for (int i = 0; i < count; i++) {
                    writer.writeInt32((int) values.get_Item(i));
                }
                break;
            case 4: // Float32
                final Float floatValue = (Float) values.get_Item(0);
                writer.write(floatValue);
                break;
            case 4100: // Float32 multiple
                count = values.size();
                writer.writeInt32(count);
                for (int i = 0; i < count; i++) {
                    writer.write((Float) values.get_Item(i));
                }
                break;
            case 5: // Float64
                final double doubleValue = (double) values.get_Item(0);
                writer.write(doubleValue);
                break;
            case 4101: // Float64 multiple
                count = values.size();
                writer.writeInt32(count);
                for (int i = 0; i < count; i++) {
                    writer.write((Double) values.get_Item(i));
                }
                break;
            case 20: // Integer64
                final long longValue = (long) values.get_Item(0);
                writer.writeInt64(longValue);
                break;
            case 4116: // Integer64 multiple
                count = values.size();
                writer.writeInt32(count);
                for (int i = 0; i < count; i++) {
                    writer.writeInt64((Long) values.get_Item(i));
                }
                break;
            case 6: // Currency
                final long currencyValue = (long) values.get_Item(0);
                writer.writeInt64(currencyValue);
                break;
            case 4102: // Currency multiple
                count = values.size();
                writer.writeInt32(count);
                for (int i = 0; i < count; i++) {
                    writer.writeInt64((Long) values.get_Item(i));
                }
                break;
            case 64: // Time
                final long timeValue = (long) values.get_Item(0);
                writer.writeInt64(timeValue);
                break;
            case 4160: // Time multiple
                count = values.size();
                writer.writeInt32(count);
                for (int i = 0; i < count; i++) {
                    writer.writeInt64((Long) values.get_Item(i));
                }
                break;
            case 7: // Floating time
                final Double floatTimeValue = (Double) values.get_Item(0);
                writer.write(floatTimeValue);
                break;
            case 4103: // Floating time multiple
                count = values.size();
                writer.writeInt32(count);
                for (int i = 0; i < count; i++) {
                    writer.write((Double) values.get_Item(i));
                }
                break;
            case 11: // Boolean
                final Boolean boolValue = (Boolean) values.get_Item(0);
                // The flag is written as 1 or 0, followed by a reserved zero, making 4 bytes that
                // the reader turns back into true only for a value above zero.
                writer.writeUInt16(boolValue ? 1 : 0);
                writer.writeUInt16(0);
                break;
            case 72: // Guid
                final Guid guidValue = (Guid) values.get_Item(0);
                writer.write(guidValue.toByteArray());
                break;
            case 4168: // Guid multiple
                count = values.size();
                writer.writeInt32(count);
                for (int i = 0; i < count; i++) {
                    writer.write(((Guid) values.get_Item(i)).toByteArray());
                }
                break;
            case 13: // Object
                // The count 1 fills the slot that the reader discards before the length.
                writer.writeInt32(1);
                bytes = (byte[]) values.get_Item(0);
                length = bytes.length;
                writer.writeInt32(length);
                writer.write(bytes);
                writePadding(writer, length, 4);
                break;
            case 258: // Binary
                writer.writeInt32(1);
                bytes = (byte[]) values.get_Item(0);
                length = bytes.length;
                writer.writeInt32(length);
                writer.write(bytes);
                writePadding(writer, length, 4);
                break;
            case 4354: // Binary multiple
                count = values.size();
                writer.writeInt32(count);
                for (int i = 0; i < count; i++) {
                    bytes = (byte[]) values.get_Item(i);
                    length = bytes.length;
                    writer.writeInt32(length);
                    writer.write(bytes);
                    writePadding(writer, length, 4);
                }
                break;
            case 30: // String8
                writer.writeInt32(1);
                bytes = CodePage.getString8Encoding().getBytes((String) values.get_Item(0));
                // The length includes the added terminator byte. For text that encodes to 3 bytes,
                // the length is 4 and no padding follows.
                length = bytes.length + 1; // 1 for null terminator
                writer.writeInt32(length);
                writer.write(bytes);
                writer.write((byte) 0); // null terminator
                writePadding(writer, length, 4);
                break;
            case 4126: // String8 multiple
                count = values.size();
                writer.writeInt32(count);
                for (int i = 0; i < count; i++) {
                    bytes = CodePage.getString8Encoding().getBytes((String) values.get_Item(i));
                    length = bytes.length + 1; // 1 for null terminator
                    writer.writeInt32(length);
                    writer.write(bytes);
                    writer.write((byte) 0); // null terminator
                    writePadding(writer, length, 4);
                }
                break;
            case 31: // Unicode string
                writer.writeInt32(1);
                bytes = CodePage.getUnicode().getBytes((String) values.get_Item(0));
                // A 2-byte terminator is added. For text that encodes to 6 bytes, the length is 8
                // and no padding follows.
                length = bytes.length + 2; // 2 for null terminator
                writer.writeInt32(length);
                writer.write(bytes);
                writer.write(new byte[2]); // null terminator
                writePadding(writer, length, 4);
                break;
            case 4127: // Unicode string multiple
                count = values.size();
                writer.writeInt32(count);
                for (int i = 0; i < count; i++) {
                    bytes = CodePage.getUnicode().getBytes((String) values.get_Item(i));
                    length = bytes.length + 2; // 2 for null terminator
                    writer.writeInt32(length);
                    writer.write(bytes);
                    writer.write(new byte[2]); // null terminator
                    writePadding(writer, length, 4);
                }
                break;
            default:
                throw new ArgumentOutOfRangeException();
        }
    }

    /**
     * Converts the parsed value back to a MapiProperty using getTag masked to 32 bits. Integer and
     * boolean types go through ofInt64, and strings and binary are built with a name of the prefix
     * plus the tag in X8 format. Time and object types get their own builders.
     */
    public MapiProperty toMapiProperty() {
        MapiProperty property = null;
        byte[] data = null;
        DateTime time = null;
        final String prefix = "__substg1.0_";

        switch (dataType) {
            case 2: // Integer16
                // Integer16, Integer32 and Boolean are widened and stored through the same 64-bit
                // builder; the boolean becomes its BoolUtil.toInt value.
                return MapiProperty.ofInt64((((long) getTag()) & 0xFFFFFFFFL), ((Short) this.values.get_Item(0)).shortValue(), 0);

            case 3: // Integer32
                return MapiProperty.ofInt64((((long) getTag()) & 0xFFFFFFFFL), (int) (this.values.get_Item(0)), 0);

            case 20: // Integer64
                return MapiProperty.ofInt64((((long) getTag()) & 0xFFFFFFFFL), (long) (this.values.get_Item(0)), 0);

            case 11: // Boolean
                return MapiProperty.ofInt64((((long) getTag()) & 0xFFFFFFFFL), BoolUtil.toInt((Boolean) this.values.get_Item(0)), 0);

            case 31: // Unicode string
                return new MapiProperty(StringArrayUtil.concat(new String[]{prefix, HexFormatter.format(getTag(), "X8")}), (((long) getTag()) & 0xFFFFFFFFL), MapiProperty.signedKind, CodePage.getUnicode().getBytes((String) (this.values.get_Item(0))));

            case 30: // String8
                // String8 text is encoded here with getMapiString8Encoding, whereas parsing
                // decoded it with getString8Encoding.
                return new MapiProperty(StringArrayUtil.concat(new String[]{prefix, HexFormatter.format(getTag(), "X8")}), (((long) getTag()) & 0xFFFFFFFFL), MapiProperty.signedKind, CodePage.getMapiString8Encoding().getBytes((String) (this.values.get_Item(0))));

            case 64: // Time

                // The stored 64-bit value is added as ticks to the fixed start instant constructed
                // on this line.
                time = new DateTime(1601, 1, 1).addTicks((long) this.values.get_Item(0)).Clone();
                return MapiProperty.ofDateTime((((long) getTag()) & 0xFFFFFFFFL), time.Clone());

            case 13: // Object
                property = new MapiObjectProperty((((long) getTag()) & 0xFFFFFFFFL));

                data = (byte[]) (this.values.get_Item(0));

                ((MapiObjectProperty) property).setDataCopy(data);

                return property;

            case 258: // Binary
                return new MapiProperty(StringArrayUtil.concat(new String[]{prefix, HexFormatter.format(getTag(), "X8")}), (((long) getTag()) & 0xFFFFFFFFL), MapiProperty.signedKind, ((byte[]) (this.values.get_Item(0))));

            default:
                break;
        }
        // All other types return null, including multi-valued types, Float32, Float64, Currency,
        // Floating time, Guid, Error, Null and Unspecified.
        return null;
    }
}
