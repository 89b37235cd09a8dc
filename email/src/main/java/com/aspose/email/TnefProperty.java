/*
 * Parses, writes and converts one MAPI property record from a TNEF byte stream, and separately
 * reads a signature-checked header of gzip-compressed named streams. The reading constructor
 * consumes a 16-bit type and id, a named-property header when the id is 0x8000 or above, then a
 * type-specific value encoding into the values list. writeTo emits the same layout from those
 * fields in the same order. skipPadding on read and writePadding on write keep variable-length
 * data aligned to 4 bytes. toMapiProperty maps a subset of the types to MapiProperty objects,
 * while readFile and copyTo form a separate static path that builds a DataHeader.
 */
package com.aspose.email;

import com.aspose.email.net.sf.retrotranslator.runtime.java.lang._Double;
import com.aspose.email.net.sf.retrotranslator.runtime.java.lang._Float;
import com.aspose.email.net.sf.retrotranslator.runtime.java.lang._Integer;
import com.aspose.email.net.sf.retrotranslator.runtime.java.lang._Long;
import com.aspose.email.net.sf.retrotranslator.runtime.java.lang._Short;
import com.aspose.email.private_.regex.RegexMatch;
import com.aspose.email.private_.diagnostics.Assertions;
import com.aspose.email.private_.encoding.TextEncoding;
import com.aspose.email.private_.collections.ListUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.zip.GZIPInputStream;

/**
 
Represents MAPI property in TNEF file.
*/
class TnefProperty {
    /**
     Returns type of the property.
     
     @return type of the property
    */
    private int propertyType;

    public final int getPropertyType() {
        return propertyType;
    }

    /**
     Returns values of the property.
     
     @return values of the property
    */
    private ArrayList values;

    public final ArrayList getValues() {
        return values;
    }

    /**
     Returns id of the property.
     
     @return id of the property
    */
    private long propertyId;

    public final long getPropertyId() {
        return propertyId;
    }

    /**
     Returns tag of the property.
     
     @return tag of the property
    */
    public final long getTag() {
        // The tag packs the id into the upper 16 bits and the type into the lower 16 bits of a
        // 32-bit value; for example id 0x0037 with type 31 (0x001F) gives 0x0037001F. The mask
        // after the shift keeps the result within 32 bits.
        return ((propertyId << 16) & 0xffffffffL) | propertyType & 0xffffffffL;
    }

    /**
     Creates new instance of TnefProperty.
     
     @param reader BinaryReader for reading data.
    */
    public TnefProperty(com.aspose.email.internal.io.BinaryReader reader) {
        values = new ArrayList();
        // Properties that are not named keep this freshly constructed Guid; only ids of 0x8000 and
        // above replace it with 16 bytes from the stream.
        guid = new com.aspose.email.internal.util.Guid();
        if (reader == null) {
            throw new com.aspose.ms.System.IllegalArgumentException("reader");
        }

        // The type is read before the id, the same order writeTo uses, and its value selects the
        // value layout in the switch below.
        this.propertyType = reader.readInt16();

        // Masking keeps the id in 0..65535, so the 0x8000 test below treats it as unsigned.
        this.propertyId = reader.readUInt16() & 0xffff;

        if (propertyId >= 0x8000) { /*If property id >=0x8000 - this is a named proerty.*/
            // The named-property header is a 16-byte GUID followed by a 32-bit kind; kind 1
            // carries a string name, and any other kind carries a 32-bit numeric identifier stored
            // in offset.
            this.guid = new com.aspose.email.internal.util.Guid(reader.readBytes(16));
            nameKind = reader.readInt32();
            if (nameKind == 0x01) {
                int namesize = reader.readInt32(); /*Length of the name in bytes*/

                /*The property name as an array of Unicode characters, terminated by a Unicode NULL character (0x0000)*/
                name = TextEncoding.getUtf16Le().getString(readData(reader, namesize), 0, namesize - 2);
                // The size counts the two-byte terminator, which the decode above drops; padding
                // then rounds the consumed bytes up to a multiple of 4, so a 10-byte name is
                // followed by 2 skipped bytes.
                skipPadding(reader, namesize, 4);
            } else {
                this.offset = reader.readUInt32();
            }
        }

        // Each case reads exactly the bytes of its encoding and returns, leaving the reader at the
        // next property. Codes 0x1000 above a base type (4098 = 0x1002, 4127 = 0x101F, 4354 =
        // 0x1102) are the multi-valued forms, which start with a 32-bit element count instead of a
        // reserved field.
        switch (propertyType) {
        case 0:
            // Types 0, 1 and 10 only go through a failing assertion check and add no value, so
            // values stays empty for them.
            Assertions.check(false, "TnefPropertyType.TypeUnspecified");
            return;
        case 1:
            Assertions.check(false, "TnefPropertyType.TypeNull");
            return;
        case 2:
            ListUtil.add(values, _Short.valueOf(reader.readInt16()));
            // A 16-bit value occupies a 4-byte slot; the second read discards the 2 filler bytes
            // so the next property starts aligned.
            reader.readInt16();
            return;
        case 3:
            ListUtil.add(values, _Integer.valueOf(reader.readInt32()));
            return;
        case 4:
            ListUtil.add(values, _Float.valueOf(reader.readSingle()));
            return;
        case 5:
            ListUtil.add(values, _Double.valueOf(reader.readDouble()));
            return;
        case 6:
            // Types 6, 20 and 64 all read a raw 64-bit integer kept as a Long, while type 7 is
            // read as a double like type 5.
            ListUtil.add(values, _Long.valueOf(reader.readInt64()));
            return;
        case 7:
            ListUtil.add(values, _Double.valueOf(reader.readDouble()));
            return;
        case 10:
            Assertions.check(false, "TnefPropertyType.TypeError");
            return;
        case 11:
            // Any positive 16-bit value counts as true, and zero or negative gives false; the
            // following read skips the filler that completes the 4-byte slot.
            ListUtil.add(values, Boolean.valueOf(reader.readInt16() > 0));
            reader.readInt16();
            return;
        case 13: {
            reader.readInt32(); /*reserved - ignore*/
            int size = reader.readInt32(); /*number of bytes*/
            // The byte array itself is the value; readData rejects a negative size or one larger
            // than what remains of a seekable stream. Type 258 below uses the same layout.
            ListUtil.add(values, (Object) readData(reader, size));
            skipPadding(reader, size, 4);
            return;
        }
        case 20:
            ListUtil.add(values, _Long.valueOf(reader.readInt64()));
            return;
        case 30: {
            reader.readInt32(); /*Reserved - ignore*/
            int strlength = reader.readInt32(); /*Length of the string in bytes*/
            /*The property value, terminated by a NULL*/
            ListUtil.add(values, TextEncoding.getDefault().getString(readData(reader, strlength), 0, strlength - 1));
            // The stored length includes the one-byte terminator, which the decode excludes; a
            // value stored as 4 bytes needs no padding, while one stored as 5 bytes is followed by
            // 3 skipped bytes.
            skipPadding(reader, strlength, 4);
            return;
        }
        case 31: {
            reader.readInt32(); /*Reserved - ignore*/
            int length = reader.readInt32(); /*Length of the string in bytes*/

            /*The property value, terminated by a NULL*/
            ListUtil.add(values, TextEncoding.getUtf16Le().getString(readData(reader, length), 0, length - 2));
            // Here the terminator is two bytes, so length minus 2 bytes are decoded as UTF-16LE; a
            // 6-byte stored value holds two characters and is followed by 2 padding bytes.
            skipPadding(reader, length, 4);
            return;
        }
        case 64:
            ListUtil.add(values, _Long.valueOf(reader.readInt64()));
            return;
        case 72:
            // A GUID value is 16 raw bytes and needs no length prefix or padding.
            ListUtil.add(values, new com.aspose.email.internal.util.Guid(reader.readBytes(16)));
            return;
        case 258: {
            reader.readInt32(); /*reserved - ignore*/
            int size = reader.readInt32(); /*number of bytes*/
            ListUtil.add(values, (Object) readData(reader, size));
            skipPadding(reader, size, 4);
            return;
        }
        case 4098: {
            // Multi-valued 16-bit integers are packed 2 bytes each and only the whole array is
            // padded: 3 values take 6 bytes and are followed by 2 padding bytes.
            int int16count = reader.readInt32();

            for (int i = 0; i < int16count; i++) {
                ListUtil.add(values, _Short.valueOf(reader.readInt16()));
            }
            skipPadding(reader, int16count << 1, 4);
            return;
        }
        case 4099: {
            // The arrays of 4- and 8-byte numbers from here on are not padded, because their total
            // length is always a multiple of 4.
            int int32count = reader.readInt32();

            for (int i = 0; i < int32count; i++) {
                ListUtil.add(values, _Integer.valueOf(reader.readInt32()));
            }
            return;
        }
        case 4100: {
            int float32count = reader.readInt32();

            for (int i = 0; i < float32count; i++) {
                ListUtil.add(values, _Float.valueOf(reader.readSingle()));
            }
            return;
        }
        case 4101: {
            int float64count = reader.readInt32();

            for (int i = 0; i < float64count; i++) {
                ListUtil.add(values, _Double.valueOf(reader.readDouble()));
            }
            return;
        }
        case 4102: {
            int coincount = reader.readInt32();

            for (int i = 0; i < coincount; i++) {
                ListUtil.add(values, _Long.valueOf(reader.readInt64()));
            }
            return;
        }
        case 4103: {
            int floattimecount = reader.readInt32();

            for (int i = 0; i < floattimecount; i++) {
                ListUtil.add(values, _Double.valueOf(reader.readDouble()));
            }
            return;
        }
        case 4116: {
            int int64count = reader.readInt32();

            for (int i = 0; i < int64count; i++) {
                ListUtil.add(values, _Long.valueOf(reader.readInt64()));
            }
            return;
        }
        case 4126: {
            // Each string of this multi-valued form has its own byte count, which includes the
            // terminator, and its own padding, with no reserved field before it.
            int multstrcount = reader.readInt32();

            for (int i = 0; i < multstrcount; i++) {
                int strcount = reader.readInt32(); /*number of bytes*/

                /*The property value, terminated by a NULL*/
                ListUtil.add(values, TextEncoding.getDefault().getString(readData(reader, strcount), 0, strcount - 1));
                skipPadding(reader, strcount, 4);
            }
            return;
        }
        case 4127: {
            int string8count = reader.readInt32();

            for (int i = 0; i < string8count; i++) {
                // Each UTF-16LE element carries its own size, with the two-byte terminator counted
                // and dropped on decode, and is padded separately.
                int string8size = reader.readInt32();
                /*The property value, terminated by a two-byte null*/
                ListUtil.add(values,
                        TextEncoding.getUtf16Le().getString(readData(reader, string8size), 0, string8size - 2));
                skipPadding(reader, string8size, 4);
            }
            return;
        }
        case 4160: {
            int timecount1 = reader.readInt32();

            for (int i = 0; i < timecount1; i++) {
                ListUtil.add(values, _Long.valueOf(reader.readInt64()));
            }
            return;
        }
        case 4168: {
            int guidcount = reader.readInt32();

            for (int i = 0; i < guidcount; i++) {
                ListUtil.add(values, new com.aspose.email.internal.util.Guid(reader.readBytes(16)));
            }
            return;
        }
        case 4354: {
            // Each binary element has its own 32-bit size and is padded separately; a 5-byte
            // element is followed by 3 padding bytes.
            int binarycount = reader.readInt32();

            for (int i = 0; i < binarycount; i++) {
                int binarysize = reader.readInt32();
                ListUtil.add(values, (Object) readData(reader, binarysize));
                skipPadding(reader, binarysize, 4);
            }
            return;
        }
        default:
            // An unlisted type code stops parsing with an exception, leaving the reader just after
            // the property header.
            throw new com.aspose.ms.System.IllegalArgumentException();
        }
    }

    /**
     Skips the padding, which could be contained after data (array) of specified length, to a 4-byte boundary.
     
     @param reader BinaryReader instance
     @param length length of data which was read
     @param boundary boundary (the alignment used is always 4 bytes)
    */
    private static void skipPadding(com.aspose.email.internal.io.BinaryReader reader, int length, int boundary) {
        // length % 4 gives the bytes used in the last 4-byte group; length 10 leaves 2, so 2 more
        // bytes are read and discarded, and a length already on a multiple of 4 reads nothing.
        int align;
        if ((align = length % 4) > 0) {
            reader.readBytes(4 - align);
        }
    }

    private static byte[] readData(com.aspose.email.internal.io.BinaryReader reader, int count) {
        if (count < 0) {
            throw new com.aspose.ms.System.IllegalArgumentException("count");
        }
        com.aspose.email.system.io.Stream stream = reader.getBaseStream();
        // For a non-seekable or absent base stream only the sign of count is checked, so an
        // oversized count is left to readBytes.
        if (stream != null && stream.canSeek() && count > stream.getLength() - stream.getPosition()) {
            throw new com.aspose.ms.System.IllegalArgumentException("count");
        }
        return reader.readBytes(count);
    }

    private static byte[] readStreamBytes(InputStream src, int count) throws IOException {
        if (count < 0) {
            throw new com.aspose.ms.System.IllegalArgumentException("count");
        }
        // Reads at most count bytes in chunks of up to 32768, stopping early when the stream
        // reports no more data, so the result can be shorter than count. Capping the buffer and
        // initial capacity at 32768 keeps a large claimed count from allocating that much up
        // front; a count of 0 returns an empty array.
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream(Math.min(count, 32768));
        byte[] buf = new byte[Math.min(count, 32768)];
        int read;
        while (count > 0 && (read = src.read(buf, 0, Math.min(count, buf.length))) > 0) {
            out.write(buf, 0, read);
            count -= read;
        }
        return out.toByteArray();
    }

    /**
     Writes padding to a 4-byte boundary, if alignment has been used.
     
     @param writer BinaryWriter instance.
     @param length length of data which was written.
     @param boundary boundary (the alignment used is always 4 bytes).
    */
    private static void writePadding(com.aspose.email.internal.io.BinaryWriter writer, int length, int boundary) {
        int align;
        // Writes 4 - length % 4 zero bytes when length is not a multiple of 4, matching what
        // skipPadding consumes on read; length 6 gets 2 zero bytes.
        if ((align = length % 4) > 0) {
            writer.write(new byte[4 - align]);
        }
    }

    /**
     Writes current TnefProperty to the specified writer.
     
     @param writer writer to write the property to.
    */
    public final void writeTo(com.aspose.email.internal.io.BinaryWriter writer) {
        if (writer == null) {
            throw new com.aspose.ms.System.IllegalArgumentException("writer");
        }
        // The header order matches the reading constructor: type, id, then the named-property
        // header when the id is 0x8000 or above.
        writer.writeUInt16(propertyType);
        writer.writeUInt16((int) propertyId);

        /*If property id >=0x8000 - this is a named property.*/
        if (propertyId >= 0x8000) {
            writer.write(guid.toByteArray());
            writer.writeInt32(nameKind);
            if (nameKind == 0x01) {
                byte[] buf;
                // The written size counts the UTF-16LE bytes plus the 2-byte terminator written
                // after them, so the reader's namesize - 2 decode recovers the name; a
                // two-character name gives 4 + 2 = 6 and 2 padding bytes.
                int namesize = 2 +
                        (buf = TextEncoding.getUtf16Le().getBytes(name)).length; /*Length of the name in bytes*/

                writer.writeInt32(namesize);
                writer.write(buf);
                writer.write(new byte[2]); /*writing null char for name*/
                writePadding(writer, namesize, 4);
            } else {
                // For any kind other than 1 the numeric identifier read into offset is written
                // back as an unsigned 32-bit value.
                writer.writeUInt32(offset);
            }
        }

        // Each case expects values to hold the boxed type the reading constructor stores for that
        // code; an element of another type fails with a ClassCastException, and an empty list for
        // a single-valued type fails on get(0).
        switch (propertyType) {
        case 0:
            Assertions.check(false, "TnefPropertyType.TypeUnspecified");
            return;
        case 1:
            Assertions.check(false, "TnefPropertyType.TypeNull");
            return;
        case 2:
            writer.writeInt16((Short) values.get(0));
            // Zero filler keeps the 16-bit value in a 4-byte slot, matching the discarded read in
            // the constructor.
            writer.writeInt16((short) 0);
            return;
        case 3:
            writer.writeInt32((Integer) values.get(0));
            return;
        case 4:
            writer.writeSingle((Float) values.get(0));
            return;
        case 5:
            writer.writeDouble((Double) values.get(0));
            return;
        case 6:
            writer.writeInt64((Long) values.get(0));
            return;
        case 7:
            writer.writeDouble((Double) values.get(0));
            return;
        case 10:
            Assertions.check(false, "TnefPropertyType.TypeError");
            return;
        case 11:
            // True is written as 1 and false as 0, each followed by a 2-byte zero filler.
            if ((Boolean) values.get(0)) {
                writer.writeUInt16(1);
            } else {
                writer.writeUInt16(0);
            }
            writer.writeUInt16(0);
            return;
        case 13: {
            // The reserved field is written as 1, a value the reader ignores; types 30, 31 and 258
            // write it the same way.
            writer.writeInt32(1);
            byte[] binary;

            int binarysize = (binary = (byte[]) values.get(0)).length;
            writer.writeInt32(binarysize);
            writer.write(binary);
            writePadding(writer, binarysize, 4);
            return;
        }
        case 20:
            writer.writeInt64((Long) values.get(0));
            return;
        case 30: {
            byte[] str2;
            writer.writeInt32(1);
            // The length written counts the encoded bytes plus the single zero byte appended after
            // them, so a 3-byte encoded string gives 4 and needs no padding.
            int strlen = (str2 = TextEncoding.getDefault().getBytes((String) values.get(0))).length + 1;
            writer.writeInt32(strlen);
            writer.write(str2);
            writer.writeByte((byte) 0);
            writePadding(writer, strlen, 4);
            return;
        }
        case 31: {
            byte[] str8; /*The property value, terminated by a two-byte null*/
            writer.writeInt32(1);
            // UTF-16LE strings get a two-byte terminator, so two characters (4 bytes) give a
            // length of 6 followed by 2 zero padding bytes.
            int str8len = (str8 = TextEncoding.getUtf16Le().getBytes((String) values.get(0))).length + 2;
            writer.writeInt32(str8len);
            writer.write(str8);
            writer.write(new byte[2]);
            writePadding(writer, str8len, 4);
            return;
        }
        case 64:
            writer.writeInt64((Long) values.get(0));
            return;
        case 72:
            writer.write(((com.aspose.email.internal.util.Guid) values.get(0)).toByteArray());
            return;
        case 258: {
            writer.writeInt32(1);
            byte[] binary;

            int binarysize = (binary = (byte[]) values.get(0)).length;
            writer.writeInt32(binarysize);
            writer.write(binary);
            writePadding(writer, binarysize, 4);
            return;
        }
        case 4098: {
            // Multi-valued forms write the element count from values.size() with no reserved
            // field, and this 16-bit array is padded as a whole, as the constructor expects.
            int int16counter = values.size();
            writer.writeInt32(int16counter);
            for (int i = 0; i < int16counter; i++) {
                writer.writeInt16((Short) values.get(i));
            }
            writePadding(writer, int16counter << 1, 4);
            return;
        }
        case 4099: {
            int int32counter = values.size();
            writer.writeInt32(int32counter);
            for (int i = 0; i < int32counter; i++) {
                writer.writeInt32((Integer) values.get(i));
            }
            return;
        }
        case 4100: {
            int float32counter = values.size();
            writer.writeInt32(float32counter);
            for (int i = 0; i < float32counter; i++) {
                writer.writeSingle((Float) values.get(i));
            }
            return;
        }
        case 4101: {
            int float64counter = values.size();
            writer.writeInt32(float64counter);
            for (int i = 0; i < float64counter; i++) {
                writer.writeDouble((Double) values.get(i));
            }
            return;
        }
        case 4102: {
            int currencycounter = values.size();
            writer.writeInt32(currencycounter);
            for (int i = 0; i < currencycounter; i++) {
                writer.writeInt64((Long) values.get(i));
            }
            return;
        }
        case 4103: {
            int floattimecounter = values.size();
            writer.writeInt32(floattimecounter);
            for (int i = 0; i < floattimecounter; i++) {
                writer.writeDouble((Double) values.get(i));
            }
            return;
        }
        case 4116: {
            int int64counter = values.size();
            writer.writeInt32(int64counter);
            for (int i = 0; i < int64counter; i++) {
                writer.writeInt64((Long) values.get(i));
            }
            return;
        }
        case 4126: {
            // Each string element gets its own length, terminator and padding, in the same layout
            // the constructor reads for type 4126.
            int strcounter = values.size();
            writer.writeInt32(strcounter);
            for (int i = 0; i < strcounter; i++) {
                byte[] strarr;
                int strsize =
                        (strarr = TextEncoding.getDefault().getBytes((String) values.get(i))).length +
                                1;
                writer.writeInt32(strsize);
                writer.write(strarr);
                writer.writeByte((byte) 0);
                writePadding(writer, strsize, 4);
            }
            return;
        }
        case 4127: {
            int str8counter = values.size();
            writer.writeInt32(str8counter);
            for (int i = 0; i < str8counter; i++) {
                byte[] str8arr;
                int str8size =
                        (str8arr = TextEncoding.getUtf16Le().getBytes((String) values.get(i))).length +
                                2;
                writer.writeInt32(str8size);
                writer.write(str8arr);
                writer.write(new byte[2]);
                writePadding(writer, str8size, 4);
            }
            return;
        }
        case 4160: {
            int timecounter = values.size();
            writer.writeInt32(timecounter);
            for (int i = 0; i < timecounter; i++) {
                writer.writeInt64((Long) values.get(i));
            }
            return;
        }
        case 4168: {
            int guidcounter = values.size();
            writer.writeInt32(guidcounter);
            for (int i = 0; i < guidcounter; i++) {
                writer.write(((com.aspose.email.internal.util.Guid) values.get(i)).toByteArray());
            }
            return;
        }
        case 4354: {
            // Each binary element is written with its own size and padded on its own, so a reader
            // can skip element by element.
            int binarycounter = values.size();
            writer.writeInt32(binarycounter);
            for (int i = 0; i < binarycounter; i++) {
                byte[] bindata;
                int binarysize = (bindata = (byte[]) values.get(i)).length;
                writer.writeInt32(binarysize);
                writer.write(bindata);
                writePadding(writer, binarysize, 4);
            }
            return;
        }
        default:
            throw new com.aspose.ms.System.IllegalArgumentException();
        }
    }

    /**
     Converts TnefProperty to MapiProperty
     
     @return MapiProperty instanse or null.
    */
    public final MapiProperty toMapiProperty() {
        String key;
        String mapiprefix = "__substg1.0_";

        // Only types 2, 3, 11, 13, 20, 30, 31, 64 and 258 are converted; every other type,
        // including all multi-valued forms, returns null. Only the first entry of values is used,
        // and a named property's GUID, kind and name are not carried over, only its tag.
        switch (propertyType) {
        case 2:
            return MapiProperty.createMapiPropertyFromLong(getTag() & 0xffffffffL, (short) values.get(0), 0L);
        case 3:
            return MapiProperty.createMapiPropertyFromLong(getTag() & 0xffffffffL, (int) values.get(0), 0L);
        case 11:
            // Booleans become 1 or 0 and go through the same long-based factory as the integer
            // types, with the tag masked to 32 bits.
            return MapiProperty.createMapiPropertyFromLong(getTag() & 0xffffffffL,
                    ((Boolean) values.get(0)) ? 1 : 0, 0L);
        case 13: {
            MapiObjectProperty mo = new MapiObjectProperty(getTag() & 0xffffffffL);
            mo.setData((byte[]) values.get(0));
            return mo;
        }
        case 20:
            return MapiProperty.createMapiPropertyFromLong(getTag() & 0xffffffffL, (long) values.get(0), 0L);
        case 30: {
            // The key is the prefix followed by the tag as eight hex digits (pattern X8), so tag
            // 0x0037001E gives __substg1.0_0037001E.
            key = mapiprefix
                    + com.aspose.email.private_.culture.NumberFormat.NumberHelper.formatLongWithPattern(getTag(), "X8");
            // Type 30 strings are re-encoded as ASCII here, not in the default encoding used when
            // reading the TNEF data.
            byte[] ch = TextEncoding.getAscii().getBytes((String) values.get(0));
            return new MapiProperty(key, getTag() & 0xffffffffL, 6L, ch);
        }
        case 31: {
            key = mapiprefix
                    + com.aspose.email.private_.culture.NumberFormat.NumberHelper.formatLongWithPattern(getTag(), "X8");
            // Unicode strings keep their UTF-16LE bytes under a key built the same way as for type
            // 30.
            byte[] ch = TextEncoding.getUtf16Le().getBytes((String) values.get(0));
            return new MapiProperty(key, getTag() & 0xffffffffL, 6L, ch);
        }
        case 64: {
            /*The value is a count of 100-nanosecond intervals since January 1, 1601*/
            com.aspose.email.system.DateTime start;
            // The stored tick count is added to the start date and the result is converted to
            // local time before the date property is built.
            com.aspose.email.system.DateTime time = (start = new com.aspose.email.system.DateTime(1601, 1, 1))
                    .addTicks((long) values.get(0)).toLocalTime();
            return MapiProperty.createDateTimeProperty(getTag() & 0xffffffffL, time.toLocalTime());
        }
        case 258:
            // Type 258 bytes are passed through unchanged under a key built the same way as for
            // strings.
            key = mapiprefix
                    + com.aspose.email.private_.culture.NumberFormat.NumberHelper.formatLongWithPattern(getTag(), "X8");
            return new MapiProperty(key, getTag() & 0xffffffffL, 6L, (byte[]) values.get(0));
        default:
            return null;
        }
    }

    /**
     * Kind from the named-property header: 1 means name holds a string name, any other value means
     * offset holds a numeric identifier; it is used only when propertyId is 0x8000 or above.
     */
    private int nameKind;

    /**
     * Numeric identifier of a named property whose kind is not 1, read and written as an unsigned
     * 32-bit value.
     */
    private long offset;

    /**
     * GUID of a named property, written back as its 16 bytes by writeTo when the id is 0x8000 or
     * above.
     */
    private com.aspose.email.internal.util.Guid guid;

    /**
     Initializes a new instance of this class. This is for internal use.
    */
    TnefProperty() {}

    public static DataHeader readFile(InputStream stream, String signature) throws IOException {
        // Layout: the ASCII signature, an 8-byte payload length, a gzip block holding a 32-bit
        // stream count and, per stream, a 32-bit name length, a UTF-8 name, a 32-bit data length
        // and the data, then an 8-byte PGP data length. A mismatched signature throws before
        // anything else is read.
        byte[] signatureBytes = new byte[signature.length()];
        stream.read(signatureBytes, 0, signature.length());
        if (!com.aspose.ms.System.StringHelper.isEqual(signature, TextEncoding.getAscii().getString(signatureBytes))) {
            throw new com.aspose.ms.System.IllegalArgumentException("unknown format");
        }
        byte[] payloadTypeLengthBytes = new byte[8];
        stream.read(payloadTypeLengthBytes, 0, 8);

        // The payload length is stored in the DataHeader as read; nothing here checks it against
        // the data that follows.
        long payloadLength = RegexMatch.readLong(payloadTypeLengthBytes, 0);
        byte[] pgpDataLengthBytes = new byte[8];
        ArrayList streams = new ArrayList();
        // Closing the GZIPInputStream at the end of this block also closes the underlying stream,
        // so the trailing 8-byte length is read inside the block.
        try (GZIPInputStream gzipStream = new GZIPInputStream(stream)) {
            byte[] streamsLengthBytes = new byte[4];
            int streamsLength = 0;
            byte[] streamNameLengthBytes;
            byte[] streamNameBytes;
            String name;
            int nameLength = 0;
            byte[] streamLengthBytes;
            int streamLength;
            ByteStream memstr;
            gzipStream.read(streamsLengthBytes, 0, 4);
            streamsLength = RegexMatch.readSignedInt32(streamsLengthBytes, 0);
            for (int i = 0; i < streamsLength; i++) {
                streamNameLengthBytes = new byte[4];
                gzipStream.read(streamNameLengthBytes, 0, 4);
                nameLength = RegexMatch.readSignedInt32(streamNameLengthBytes, 0);
                streamNameBytes = readStreamBytes(gzipStream, nameLength);
                name = TextEncoding.getUtf8().getString(streamNameBytes);
                streamLengthBytes = new byte[4];
                gzipStream.read(streamLengthBytes, 0, 4);

                streamLength = RegexMatch.readSignedInt32(streamLengthBytes, 0);

                // A negative length is rejected here, since copyTo would silently copy nothing for
                // it.
                if (streamLength < 0) {
                    throw new com.aspose.ms.System.IllegalArgumentException("streamLength");
                }
                memstr = new ByteStream();
                // copyTo copies exactly streamLength bytes or throws, and the position is reset so
                // each NamedStream is read from its start.
                copyTo(gzipStream, memstr, streamLength);
                memstr.setPosition(0L);
                streams.add(new NamedStream(name, memstr));
            }
            stream.read(pgpDataLengthBytes, 0, 8);
        }
        long pgpDataLength = RegexMatch.readLong(pgpDataLengthBytes, 0);
        DataHeader result;
        return result = new DataHeader(signature, payloadLength, streams, pgpDataLength);
    }

    public static void copyTo(InputStream src, com.aspose.email.system.io.Stream dest, int count) throws IOException {
        // Copies exactly count bytes in chunks of up to 32768; 70000 bytes arrive as 32768, 32768
        // and 4464 when the source fills each request. If the source ends first, count stays
        // positive and an exception follows, while a count of 0 or less copies nothing.
        byte[] buf = new byte[32768];
        int read;
        while (count > 0 && (read = src.read(buf, 0, count > buf.length ? buf.length : count)) > 0) {
            dest.write(buf, 0, read);
            count -= read;
        }
        if (count > 0) {
            throw new com.aspose.ms.System.IllegalArgumentException("input stream length less then Count");
        }
    }

    /**
     Name of the named property.
    */
    private String name;
}
