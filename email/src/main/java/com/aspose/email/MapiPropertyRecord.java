/*
 * Reads and writes one typed property record in a binary layout where most variable parts are
 * padded to 4 bytes, and converts records to and from MapiProperty objects. A record holds a type
 * code and a 16-bit identifier. For identifiers of 0x8000 and up it also holds a 16-byte set id, a
 * kind, and a string or numeric name, followed by the values for its type. The reading constructor
 * fills the values list from a BinaryReader, and the other constructor fills it from a
 * MapiProperty. serialize writes the list back by casting each entry to the boxed type its data
 * type implies, and toMapiProperty rebuilds a MapiProperty from the same list.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ByteArrayHelper;
import com.aspose.email.internal.b.ByteBlob;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.core.UInt32Helper;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.internal.runtime.Operators;
import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.DateTimeKind;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.io.MemoryStream;
import java.io.ByteArrayOutputStream;

/**
 * A single property record that is read from or written to a binary property list.
 */
final class MapiPropertyRecord {
    /**
     * Initializes a new instance of the MapiPropertyRecord class
     * 
     * @param reader
     *            the reader to read the record from
     */
    public MapiPropertyRecord(BinaryReader reader) {
        // Defaults to the extended layout, which is also the only layout serialize writes.
        this(reader, true);
    }

    /**
     * Initializes a new instance of the MapiPropertyRecord class
     * 
     * @param reader
     *            the reader to read the record from
     * @param extendedMode
     *            whether lengths and values carry the extended prefix and padding
     */
    public MapiPropertyRecord(BinaryReader reader, boolean extendedMode) {
        if (reader == null) {
            throw new ArgumentNullException(zbfb.a(new byte[]{}));
        }

        // The type is read as a signed 16-bit value, while the identifier is masked into 0..65535
        // so the named-property test below compares an unsigned number.
        this.dataType = reader.readInt16();
        this.identifier = reader.readUInt16() & 0xFFFF;

        // Read named property stuff if necessary.
        if ((this.identifier & 0xFFFFFFFFL) >= 0x8000) {
            this.guid = new ByteBlob(reader.readBytes(16));

            this.kind = reader.readInt32();
            // Kind 1 carries a string name whose length counts a 2-byte terminator, which is
            // dropped by decoding nameLen - 2 bytes; for example "Ab" gives nameLen 6 and 2
            // padding bytes. Any other kind carries a 32-bit numeric name.
            if (this.kind == 1) {
                int nameLen = reader.readInt32();
                this.name = EncodingProvider.getUnicode().getString(readBlock(reader, nameLen), 0, nameLen - 2);
                skipPadding(reader, nameLen, 4);
            } else {
                this.nameId = reader.readUInt32();
            }
        }

        switch (this.dataType) {
            // Type 0 and PT_NULL consume no value bytes and leave the values list empty.
            case 0:
            case MapiPropertyType.PT_NULL:
                break;
            case MapiPropertyType.PT_SHORT:
                // The 16-bit value is followed by 2 filler bytes that are read and discarded in
                // both modes, keeping the 4-byte slot.
                this.values.addItem(reader.readInt16());
                reader.readInt16();
                break;
            case MapiPropertyType.PT_LONG:
                this.values.addItem(reader.readInt32());
                break;
            case MapiPropertyType.PT_FLOAT:
                this.values.addItem(reader.readSingle());
                break;
            case MapiPropertyType.PT_DOUBLE:
            case MapiType.PT_APPTIME:
                this.values.addItem(reader.readDouble());
                break;
            // Currency, 64-bit integer and file-time values are all kept as a Long.
            case MapiType.PT_CURRENCY:
            case MapiPropertyType.PT_LONGLONG:
            case MapiPropertyType.PT_SYSTIME:
                this.values.addItem(reader.readInt64());
                break;
            case MapiPropertyType.PT_ERROR: {
                // PT_ERROR reads no value bytes here.
                Assertions.checkWithMessage(
                        false,
                        zbfb.a(new byte[]{}));
                break;
            }
            case MapiPropertyType.PT_BOOLEAN:
                // Any positive 16-bit value counts as true, and zero or a negative one as false;
                // only the extended layout has 2 trailing filler bytes.
                this.values.addItem(reader.readInt16() > 0);
                if (extendedMode) {
                    reader.readInt16();
                }
                break;
            case MapiPropertyType.PT_OBJECT:
            case MapiPropertyType.PT_BINARY: {
                int length;
                // The extended layout skips a leading 32-bit word (serialize writes 1 there), then
                // reads a 32-bit length and pads it to 4; the compact layout has a 16-bit length
                // and no padding. A 5-byte blob in extended mode is followed by 3 padding bytes.
                if (extendedMode) {
                    reader.readInt32();
                    length = reader.readInt32();
                } else {
                    length = (int) (reader.readInt16());
                }
                this.values.addItem(readBlock(reader, length));
                if (extendedMode) {
                    skipPadding(reader, length, 4);
                }

                break;
            }
            // Always uses the extended layout whatever extendedMode says; the length counts a
            // 1-byte terminator that is left out of the decoded text, so "abc" has len 4 and no
            // padding.
            case MapiPropertyType.PT_STRING8: {
                reader.readInt32();
                int len = reader.readInt32();
                this.values.addItem(EncodingUtils.getDefaultEncoding().getString(readBlock(reader, len), 0, len - 1));
                skipPadding(reader, len, 4);
                break;
            }
            case MapiPropertyType.PT_UNICODE: {
                int length;
                if (extendedMode) {
                    reader.readInt32();
                    length = reader.readInt32();
                } else {
                    length = (int) (reader.readInt16());
                }

                // Unlike the 8-bit string, all length bytes are decoded here, so any terminator
                // characters are still inside the decoded string at this point.
                String value = EncodingProvider.getUnicode().getString(readBlock(reader, length), 0, length);
                if (StringHelper.endsWith(value, "")) {
                    // trim trailing zero terminators
                    this.values.addItem(StringHelper.trimEnd(value, new char[]{'\0'}));
                } else {
                    this.values.addItem(value);
                }

                if (extendedMode) {
                    skipPadding(reader, length, 4);
                }

                break;
            }
            // A class id is a fixed 16 bytes with no length prefix and no padding.
            case MapiPropertyType.PT_CLSID:
                this.values.addItem(new ByteBlob(reader.readBytes(16)));
                break;
            case MapiPropertyType.PT_MV_SHORT:
                // Values are preceded by a 32-bit count; the 2-byte items are padded as a whole,
                // so 3 values (6 bytes) are followed by 2 padding bytes.
                int smultiCount = reader.readInt32();
                for (int si = 0; si < smultiCount; si++) {
                    this.values.addItem(reader.readInt16());
                }

                skipPadding(reader, smultiCount * 2, 4);
                break;
            case MapiPropertyType.PT_MV_LONG:
                // 4- and 8-byte items keep the stream aligned, so the following multi-value
                // numeric cases skip no padding.
                int lmultiCount = reader.readInt32();
                for (int li = 0; li < lmultiCount; li++) {
                    this.values.addItem(reader.readInt32());
                }

                break;
            case MapiPropertyType.PT_MV_FLOAT:
                int fmultiCount = reader.readInt32();
                for (int fi = 0; fi < fmultiCount; fi++) {
                    this.values.addItem(reader.readSingle());
                }

                break;
            case MapiPropertyType.PT_MV_DOUBLE:
            case MapiPropertyType.PT_MV_APPTIME:
                int dmultiCount = reader.readInt32();
                for (int di = 0; di < dmultiCount; di++) {
                    this.values.addItem(reader.readDouble());
                }

                break;
            case MapiPropertyType.PT_MV_CURRENCY:
            case MapiPropertyType.PT_MV_LONGLONG:
            case MapiPropertyType.PT_MV_SYSTIME:
                int baymultiCount = reader.readInt32();
                for (int bi = 0; bi < baymultiCount; bi++) {
                    this.values.addItem(reader.readInt64());
                }

                break;
            case MapiPropertyType.PT_MV_STRING8:
                // Each string has its own 32-bit length, which counts a 1-byte terminator, and
                // each string is padded to 4 on its own.
                int binstanceCount = reader.readInt32();
                for (int ii = 0; ii < binstanceCount; ii++) {
                    int itemSize = reader.readInt32();
                    this.values.addItem(EncodingUtils.getDefaultEncoding().getString(readBlock(reader, itemSize), 0, itemSize - 1));
                    skipPadding(reader, itemSize, 4);
                }

                break;
            case MapiPropertyType.PT_MV_UNICODE:
                // Each length counts a 2-byte terminator, which the decode drops by reading len -
                // 2 bytes.
                int sCount = reader.readInt32();
                for (int si = 0; si < sCount; si++) {
                    int len = reader.readInt32();
                    this.values.addItem(EncodingProvider.getUnicode().getString(readBlock(reader, len), 0, len - 2));
                    skipPadding(reader, len, 4);
                }

                break;
            case MapiPropertyType.PT_MV_CLSID:
                int guidCount = reader.readInt32();
                for (int gi = 0; gi < guidCount; gi++) {
                    this.values.addItem(new ByteBlob(reader.readBytes(16)));
                }

                break;
            // Each blob has its own length and its own padding, so lengths 5 and 8 take 3 and 0
            // padding bytes.
            case MapiPropertyType.PT_MV_BINARY:
                int byCount = reader.readInt32();
                for (int bi = 0; bi < byCount; bi++) {
                    int biLen = reader.readInt32();
                    this.values.addItem(readBlock(reader, biLen));
                    skipPadding(reader, biLen, 4);
                }

                break;
            default:
                // An unknown type code aborts the read, and the reader is left somewhere inside
                // the record.
                throw new ArgumentOutOfRangeException();
        }
    }

    /**
     * Initializes a new instance of the MapiPropertyRecord class
     * 
     * @param property
     *            the property to take the values from
     * @param item
     *            the item whose named property mapping is used for embedded messages, or null
     */
    public MapiPropertyRecord(MapiProperty property, MapiMessageItemBase item) {
        ArgumentGuard.notNull(property, zbfb.a(new byte[]{}));

        this.dataType = property.getDataType();
        this.identifier = property.getIdentifier();

        // When the property has no data, no values are added for any type; even a type with no
        // case below does not throw.
        if (property.getData() != null) {
            switch (property.getDataType()) {
                case MapiPropertyType.PT_SHORT:
                    values.addItem(property.getShort());
                    break;
                case MapiPropertyType.PT_LONG:
                    values.addItem(property.getInt32());
                    break;
                case MapiPropertyType.PT_FLOAT:
                    values.addItem(property.getFloat());
                    break;
                case MapiPropertyType.PT_DOUBLE:
                    values.addItem(property.getDouble());
                    break;
                case MapiPropertyType.PT_ERROR:
                    // do nothing
                    break;
                case MapiPropertyType.PT_BOOLEAN:
                    values.addItem(property.getBoolean());
                    break;
                case MapiPropertyType.PT_OBJECT: {
                    MapiObjectProperty objectProperty = (MapiObjectProperty) property;

                    // An embedded message is read back and saved as TNEF into memory, and those
                    // bytes become the value. When item is given, the message first takes a copy
                    // of the item's named property mapping.
                    if (objectProperty.isOutlookMessage()) {
                        MapiMessage msg = MapiMessage.readEmbeddedMessage(objectProperty);
                        if (item != null) {
                            msg.setNamedPropertyMapping(item.getNamedPropertyMapping()
                                    .copy());
                        }
                        MemoryStream stream = new MemoryStream();
                        try {
                            msg.saveAsTnefToStream(stream);
                            byte[] arr = stream.toArray();
                            byte[] result = MapiUtils.concatBytes(new byte[]{}, arr);
                            values.addItem(result);
                        } finally {
                            if (stream != null) {
                                stream.dispose();
                            }
                        }
                        break;
                    }
                    // Objects that are not messages keep their raw data bytes.
                    byte[] arr = MapiUtils.concatBytes(new byte[]{}, property.getData());
                    values.addItem(arr);
                    break;
                }
                case MapiPropertyType.PT_LONGLONG:
                    values.addItem(property.getLong());
                    break;
                case MapiPropertyType.PT_STRING8:
                case MapiPropertyType.PT_UNICODE:
                    values.addItem(property.getString());
                    break;
                case MapiPropertyType.PT_SYSTIME:
                    // Times are stored as a file-time count in a Long, the same form the reading
                    // constructor produces for PT_SYSTIME.
                    values.addItem(property.getFileTimeValue()
                            .toFileTime());
                    break;
                case MapiPropertyType.PT_CLSID:
                    values.addItem(new ByteBlob(property.getData()));
                    break;
                case MapiPropertyType.PT_BINARY:
                    values.addItem(property.getData());
                    break;
                case MapiPropertyType.PT_MV_SHORT:
                    if (property.getData() != null) {
                        // The data is split into 2-byte values by integer division, so 6 bytes
                        // give 3 values and a 7th byte is ignored.
                        int strings = property.getData().length / 2;
                        for (int i = 0; i < strings; i++) {
                            values.addItem(BitConverter.toInt16(property.getData(), i * 2));
                        }
                    }
                    break;
                case MapiPropertyType.PT_MV_LONG:
                    if (property.getData() != null) {
                        // The data is split into 4-byte values, so 10 bytes give 2 values and the
                        // last 2 bytes are ignored.
                        int strings = property.getData().length / 4;
                        for (int i = 0; i < strings; i++) {
                            values.addItem(BitConverter.toInt32(property.getData(), i * 4));
                        }
                    }
                    break;
                case MapiPropertyType.PT_MV_STRING8:
                case MapiPropertyType.PT_MV_UNICODE:
                    // Multi-value string and binary entries are copied item by item from
                    // getMVEntries rather than parsed from the data.
                    for (Object value : property.getMVEntries()) {
                        values.addItem(value);
                    }
                    break;
                case MapiPropertyType.PT_MV_BINARY:
                    for (Object value : property.getMVEntries()) {
                        values.addItem(value);
                    }
                    break;
                default:
                    // Types with no case here, such as PT_MV_FLOAT or PT_CLSID of the multi-value
                    // kind, throw when the property has data.
                    throw new ArgumentOutOfRangeException();
            }
        }

        // Only named properties fill the guid, kind and name; for any other property these keep
        // their defaults.
        MapiNamedProperty namedProperty = Operators.as(property, MapiNamedProperty.class);

        if (namedProperty != null) {
            // Copy the identification of the named property.
            namedProperty.getInternalGuid().copyTo(this.guid);
            this.kind = namedProperty.getKind();

            // Kind 0 parses the name id text into the numeric nameId, and any other kind keeps the
            // text as the string name.
            if (this.kind == 0) {
                this.nameId = UInt32Helper.parse(namedProperty.getNameId(), 0x0203);
            } else {
                this.name = namedProperty.getNameId();
            }
        }
    }

    /**
     * Gets the data type of the property.
     */
    public final int getDataType() {
        return this.dataType;
    }

    /**
     * Fixed at construction; it selects the value layout in the reading constructor, in serialize
     * and in toMapiProperty.
     */
    private final int dataType;

    /**
     * The values of the property.
     */
    private final List<Object> values = new List<Object>();

    /**
     * Returns the live list, and toMapiProperty passes the same list to multi-value properties, so
     * changes through either reach serialize.
     */
    public final List<Object> getValues() {
        return values;
    }

    /**
     * The identifier of the property.
     */
    private final long identifier;

    public final long getIdentifier() {
        return this.identifier;
    }

    /**
     * Gets the property tag: the identifier in the high word and the data type in the low word.
     */
    public final long getPropertyTag() {
        // Shifts the identifier into the upper 16 bits and ORs in the type, masked to 32 bits;
        // identifier 0x1234 with type 0x0003 gives 0x12340003.
        return ((this.identifier << 16) & 0xFFFFFFFFL) | (this.dataType & 0xFFFFFFFFL);
    }

    /**
     * The 16-byte property set identifier of a named property.
     */
    private ByteBlob guid = new ByteBlob();

    final ByteBlob getGuid() {
        return this.guid;
    }

    /**
     * The numeric name of a named property.
     */
    private long nameId;

    final long getNameId() {
        return this.nameId;
    }

    /**
     * The string name of a named property.
     */
    private String name;

    public final String getName() {
        return this.name;
    }

    /**
     * The kind of a named property: 1 for a string name, otherwise a numeric name.
     */
    private int kind;

    /**
     * Skips the bytes that pad {@code value} bytes up to a multiple of {@code gran}.
     * 
     * @param reader
     *            The reader.
     * @param value
     *            The number of bytes already read.
     * @param gran
     *            The alignment.
     */
    private void skipPadding(BinaryReader reader, int value, int gran) {
        // The remainder decides the padding: value 6 with gran 4 reads 2 bytes, while value 8 or 0
        // reads nothing.
        int r = value % gran;
        if (r > 0) {
            reader.readBytes(gran - r);
        }
    }

    /**
     * 81920 bytes, which is 80 KiB per read.
     */
    private static final int READ_CHUNK_SIZE = 81920;

    /**
     * Reads a block of the given length in pieces, so that memory grows only
     * with the bytes that are actually present in the input.
     */
    private static byte[] readBlock(BinaryReader reader, int length) {
        // Blocks up to one chunk are read in a single call.
        if (length <= READ_CHUNK_SIZE) {
            return reader.readBytes(length);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream(READ_CHUNK_SIZE);
        int remaining = length;
        // A block of 200000 bytes is read as 81920, 81920 and 36160 bytes. A short read ends the
        // loop, so the result can be shorter than length and callers that decode it with a fixed
        // count rely on the full length being present.
        while (remaining > 0) {
            int request = Math.min(remaining, READ_CHUNK_SIZE);
            byte[] part = reader.readBytes(request);
            out.write(part, 0, part.length);
            remaining -= part.length;
            if (part.length < request) {
                break;
            }
        }
        return out.toByteArray();
    }

    /**
     * The padding is written as zero bytes, because a new byte array is zero-filled.
     */
    private void writePadding(BinaryWriter writer, int value, int gran) {
        int r = value % gran;
        if (r > 0) {
            writer.write(new byte[gran - r]);
        }
    }

    /**
     * Writes this record to the writer.
     */
    public final void serialize(BinaryWriter writer) {
        if (writer == null) {
            throw new ArgumentNullException(zbfb.a(new byte[]{}));
        }

        // The header is written as two 16-bit words, in the same order the reading constructor
        // reads them.
        writer.writeUInt16(this.dataType);
        writer.writeUInt16((int) (this.identifier & 0xFFFFFFFFL));
        // Uses the same 0x8000 threshold as the reader, so both sides agree on whether the
        // named-property header is present.
        if ((this.identifier & 0xFFFFFFFFL) >= 0x8000) {
            writer.write(this.guid.toByteArray());
            writer.writeInt32(this.kind);
            if (this.kind == 1) {
                byte[] bytes = EncodingProvider.getUnicode().getBytes(getName());
                // The length counts the 2-byte terminator written below, which is what the
                // reader's nameLen - 2 expects; "Ab" gives 6, then 2 padding bytes.
                int totalLength = bytes.length + 2;
                writer.writeInt32(totalLength);
                writer.write(bytes);
                writer.write(new byte[2]);

                writePadding(writer, totalLength, 4);
            } else {
                writer.writeUInt32(this.nameId);
            }
        }

        switch (this.dataType) {
            // Type 0, PT_NULL and PT_ERROR reach checkWithMessage(false, ...) and write no value
            // bytes.
            case 0:
                Assertions.checkWithMessage(
                        false,
                        zbfb.a(new byte[]{}));
                break;
            case MapiPropertyType.PT_NULL:
                Assertions
                        .checkWithMessage(
                                false,
                                zbfb.a(new byte[]{}));
                break;
            case MapiPropertyType.PT_SHORT:
                // 16-bit value followed by 2 padding bytes
                writer.writeInt16(((Short) this.values.get_Item(0)).shortValue());
                writer.writeInt16((short) 0);
                break;
            case MapiPropertyType.PT_LONG:
                writer.writeInt32(((Integer) this.values.get_Item(0)).intValue());
                break;
            case MapiPropertyType.PT_FLOAT:
                writer.writeSingle(((Float) this.values.get_Item(0)).floatValue());
                break;
            case MapiPropertyType.PT_DOUBLE:
            case MapiType.PT_APPTIME:
                writer.writeDouble(((Double) this.values.get_Item(0)).doubleValue());
                break;
            case MapiType.PT_CURRENCY:
            case MapiPropertyType.PT_LONGLONG:
            case MapiPropertyType.PT_SYSTIME:
                writer.writeInt64(((Long) this.values.get_Item(0)).longValue());
                break;
            case MapiPropertyType.PT_ERROR:
                Assertions
                        .checkWithMessage(
                                false,
                                zbfb.a(new byte[]{}));
                break;
            case MapiPropertyType.PT_BOOLEAN:
                // Written as 1 or 0 followed by 2 filler bytes, which is the extended layout.
                if (((Boolean) this.values.get_Item(0))) {
                    writer.writeUInt16(1);
                } else {
                    writer.writeUInt16(0);
                }

                writer.writeUInt16(0);
                break;
            case MapiPropertyType.PT_OBJECT:
            case MapiPropertyType.PT_BINARY: {
                // The leading 1 fills the 32-bit word the extended reader skips, so records
                // written here must be read with extendedMode true.
                writer.writeInt32(1);

                byte[] bytes = (byte[]) this.values.get_Item(0);
                int length = bytes.length;
                writer.writeInt32(length);
                writer.write(bytes);

                writePadding(writer, length, 4);
                break;
            }
            case MapiPropertyType.PT_STRING8: {
                writer.writeInt32(1);

                byte[] bytes2 = EncodingUtils.getDefaultEncoding().getBytes((String) this.values.get_Item(0));
                // The length counts the 1-byte terminator: "abc" gives 4 and no padding, and
                // "abcd" gives 5 and 3 padding bytes.
                int full = bytes2.length + 1;
                writer.writeInt32(full);
                writer.write(bytes2);

                // eos
                writer.writeByte((byte) 0);

                writePadding(writer, full, 4);
                break;
            }
            case MapiPropertyType.PT_UNICODE: {
                writer.writeInt32(1);

                byte[] bytes3 = EncodingProvider.getUnicode().getBytes((String) this.values.get_Item(0));
                // The length counts the 2-byte terminator: a 2-character string gives 4 + 2 = 6
                // and 2 padding bytes.
                int full2 = bytes3.length + 2;
                writer.writeInt32(full2);
                writer.write(bytes3);

                // eos
                writer.write(new byte[2]);

                writePadding(writer, full2, 4);
                break;
            }
            case MapiPropertyType.PT_CLSID:
                writer.write(((ByteBlob) this.values.get_Item(0)).toByteArray());
                break;
            case MapiPropertyType.PT_MV_SHORT:
                int smultiCount = this.values.size();
                writer.writeInt32(smultiCount);
                for (int si = 0; si < smultiCount; si++) {
                    // Unlike the other cases, which cast to an exact type, this case accepts any
                    // Number and narrows it to a short.
                    writer.writeInt16(((Number) this.values.get_Item(si)).shortValue());
                }

                break;

            case MapiPropertyType.PT_MV_LONG:
                int lmultiCount = this.values.size();
                writer.writeInt32(lmultiCount);
                for (int li = 0; li < lmultiCount; li++) {
                    writer.writeInt32(((Integer) this.values.get_Item(li)).intValue());
                }
                break;

            case MapiPropertyType.PT_MV_FLOAT:
                int fmultiCount = this.values.size();
                writer.writeInt32(fmultiCount);
                for (int fi = 0; fi < fmultiCount; fi++) {
                    writer.writeSingle(((Float) this.values.get_Item(fi)).floatValue());
                }

                break;
            case MapiPropertyType.PT_MV_DOUBLE:
            case MapiPropertyType.PT_MV_APPTIME:
                int dmultiCount = this.values.size();
                writer.writeInt32(dmultiCount);
                for (int di = 0; di < dmultiCount; di++) {
                    writer.writeDouble(((Double) this.values.get_Item(di)).doubleValue());
                }
                break;
            case MapiPropertyType.PT_MV_CURRENCY:
            case MapiPropertyType.PT_MV_LONGLONG:
            case MapiPropertyType.PT_MV_SYSTIME:
                int biMultiCount = this.values.size();
                writer.writeInt32(biMultiCount);
                for (int di = 0; di < biMultiCount; di++) {
                    writer.writeInt64(((Long) this.values.get_Item(di)).longValue());

                }

                break;
            case MapiPropertyType.PT_MV_STRING8:
                int baymultiCount3 = this.values.size();
                writer.writeInt32(baymultiCount3);
                for (int bi = 0; bi < baymultiCount3; bi++) {
                    // Each string gets its own length, which counts the terminator, and its own
                    // padding, matching the per-item reads.
                    byte[] cb = EncodingUtils.getDefaultEncoding().getBytes((String) this.values.get_Item(bi));
                    int l = cb.length + 1;
                    writer.writeInt32(l);

                    writer.write(cb);

                    // eos
                    writer.writeByte((byte) 0);

                    writePadding(writer, l, 4);
                }

                break;
            case MapiPropertyType.PT_MV_UNICODE:
                int sCount = this.values.size();
                writer.writeInt32(sCount);
                for (int si = 0; si < sCount; si++) {
                    byte[] cb = EncodingProvider.getUnicode().getBytes((String) this.values.get_Item(si));
                    int l = cb.length + 2;
                    writer.writeInt32(l);

                    writer.write(cb);

                    // eos
                    writer.write(new byte[2]);

                    writePadding(writer, l, 4);
                }
                break;
            case MapiPropertyType.PT_MV_CLSID:
                int guidCount = this.values.size();
                writer.writeInt32(guidCount);
                for (int g = 0; g < guidCount; g++) {
                    writer.write(((ByteBlob) this.values.get_Item(g)).toByteArray());
                }

                break;
            case MapiPropertyType.PT_MV_BINARY:
                int byCount = this.values.size();
                writer.writeInt32(byCount);
                for (int bi = 0; bi < byCount; bi++) {
                    byte[] cb = (byte[]) this.values.get_Item(bi);
                    int l = cb.length;
                    writer.writeInt32(l);
                    writer.write(cb);

                    writePadding(writer, l, 4);
                }

                break;
            default:
                // Unknown types throw after the header has already been written.
                throw new ArgumentOutOfRangeException();
        }
    }

    /**
     * Returns null for types with no case here, including PT_FLOAT, PT_DOUBLE, PT_CLSID, PT_NULL,
     * PT_ERROR and PT_MV_APPTIME.
     */
    public final MapiProperty toMapiProperty() {
        // The string and binary properties below are named by this prefix followed by the text of
        // the tag.
        String namePrefix = zbfb.a(new byte[]{});

        switch (this.dataType) {
            case MapiPropertyType.PT_SHORT:
                return MapiProperty.createMapiPropertyFromLong(this.getPropertyTag() & 0xFFFFFFFFL,
                        ((Short) this.values.get_Item(0)).shortValue(), 0L);
            case MapiPropertyType.PT_LONG:
                return MapiProperty.createMapiPropertyFromLong(this.getPropertyTag() & 0xFFFFFFFFL,
                        ((Integer) this.values.get_Item(0)).intValue(), 0L);
            case MapiPropertyType.PT_BOOLEAN:
                // The boolean is turned into an int through ByteArrayHelper before the property is
                // built.
                return MapiProperty.createMapiPropertyFromLong(this.getPropertyTag() & 0xFFFFFFFFL,
                        ByteArrayHelper.toInt32((Boolean) this.values.get_Item(0)), 0L);
            case MapiPropertyType.PT_OBJECT: {
                MapiObjectProperty objectProperty = new MapiObjectProperty(this.getPropertyTag() & 0xFFFFFFFFL);
                // The stored bytes go straight into a new object property without being parsed as
                // a message.
                objectProperty.setData((byte[]) this.values.get_Item(0));
                return objectProperty;
            }
            case MapiPropertyType.PT_LONGLONG:
                return MapiProperty.createMapiPropertyFromLong(this.getPropertyTag() & 0xFFFFFFFFL,
                        ((Long) this.values.get_Item(0)).longValue(), 0L);
            case MapiPropertyType.PT_STRING8:
                return new MapiProperty(StringHelper.concat(new String[]{namePrefix, UInt32Helper.toString(this.getPropertyTag(), "")}),
                        this.getPropertyTag() & 0xFFFFFFFFL, 6L,
                        EncodingProvider.getString8Encoding()
                                .getBytes((String) this.values.get_Item(0)));
            case MapiPropertyType.PT_UNICODE:
                return new MapiProperty(StringHelper.concat(new String[]{namePrefix, UInt32Helper.toString(this.getPropertyTag(), "")}),
                        this.getPropertyTag() & 0xFFFFFFFFL, 6L,
                        EncodingProvider.getUnicode()
                                .getBytes((String) this.values.get_Item(0)));
            case MapiPropertyType.PT_SYSTIME:
                // A file time counts 100-nanosecond ticks, the unit addTicks takes, so the stored
                // Long is added to the epoch built here as is; 0 ticks gives the epoch itself.
                DateTime value = new DateTime(1601, 1, 1, 0, 0, 0, DateTimeKind.Utc).addTicks(
                        (long) this.values.get_Item(0))
                        .Clone();
                return MapiProperty.createDateTimeProperty(this.getPropertyTag() & 0xFFFFFFFFL, value.Clone());
            case MapiPropertyType.PT_BINARY:
                return new MapiProperty(StringHelper.concat(new String[]{namePrefix, UInt32Helper.toString(this.getPropertyTag(), "")}),
                        this.getPropertyTag() & 0xFFFFFFFFL, 6L,
                        (byte[]) this.values.get_Item(0));
            case MapiPropertyType.PT_MV_SHORT:
            case MapiPropertyType.PT_MV_LONG:
            case MapiPropertyType.PT_MV_FLOAT:
            case MapiPropertyType.PT_MV_DOUBLE:
            case MapiPropertyType.PT_MV_CURRENCY:
            case MapiPropertyType.PT_MV_LONGLONG:
            case MapiPropertyType.PT_MV_STRING8:
            case MapiPropertyType.PT_MV_UNICODE:
            case MapiPropertyType.PT_MV_SYSTIME:
            case MapiPropertyType.PT_MV_CLSID:
            case MapiPropertyType.PT_MV_BINARY:
                // All multi-value types hand over the values list unchanged, together with the
                // masked tag.
                return new MapiProperty(this.getPropertyTag() & 0xFFFFFFFFL, this.values);
            default:
                break;
        }

        return null;
    }
}
