/*
 * Parses, holds and re-serializes one typed property value: a 16-bit data type, a 16-bit
 * identifier and, for identifiers of 0x8000 and above, a named-property header made of a 16-byte
 * GUID, a kind, and either a Unicode name (kind 1) or a 64-bit lid. One constructor reads this
 * layout from a BinaryReader, and the other takes the value out of an existing MapiProperty. Both
 * fill the same values list, which write serializes back in the padded layout and toMapiProperty
 * turns into a new MapiProperty. Single-valued types keep one element in values and multi-valued
 * types (0x1xxx) keep one element per entry. Variable-length parts are padded to four-byte
 * boundaries through readPadding and writePadding.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ByteStringConverter;
import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.email.internal.util.NumberFormatter2;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.Encodings;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.internal.propertyaccess.TypeConverter;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.io.MemoryStream;

final class MapiPropertyValue
{
    /**
     * Data type, the low 16 bits of the tag; every method switches on it to pick the binary layout
     * and the Java type of the elements in values.
     */
    private final int dataType;
    /**
     * Holds one element for single-valued types and one per entry for multi-valued types; types
     * 0x0000, 0x0001 and 0x000a leave it empty. write and toMapiProperty cast elements to the Java
     * type their data type implies (Short, Integer, Float, Double, Long, Boolean, byte[], String
     * or GuidGenerator).
     */
    private final List<Object> values = new List();
    /**
     * Property identifier; values of 0x8000 and up mark a named property whose GUID, kind and name
     * or lid precede the value in the binary form.
     */
    private final long identifier;

    /**
     * The reader treats 1 as a string name kept in stringName and any other value as a numeric
     * lid; the MapiProperty constructor sets lid for kind 0 and stringName otherwise.
     */
    private int kind;
    /**
     * Starts as a fresh GuidGenerator, so getGuid and write have an object to use even when no
     * named header was read.
     */
    private GuidGenerator guid = new GuidGenerator();
    private long lid;
    private String stringName;
    /**
     * May stay null, because the MapiProperty constructor never sets it; getEncoding supplies a
     * default then.
     */
    private Encodings encoding;

    /**
     * readPadding selects the padded layout (a leading int32 header and an int32 length, with
     * trailing fill) or the compact one (an int16 length and no fill) for the binary and Unicode
     * types. Strings of type 0x001e and all multi-valued entries always use the padded form.
     */
    public MapiPropertyValue(BinaryReader reader, Encodings msgEncoding, boolean readPadding)
    {
        if (reader == null)
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));

        this.encoding = msgEncoding;
        // The type is read as a signed short, but every handled type is below 0x8000, so the sign
        // never affects which case matches.
        this.dataType = reader.readInt16();
        // The mask keeps the identifier within 0..65535 for the 0x8000 test and for getTag.
        this.identifier = reader.readUInt16() & 0xffff;
        // For example, identifier 0x0037 goes straight to the value, while 0x8005 first reads a
        // GUID, a kind and then a name or a lid.
        if ((identifier & 0xffffffffL) < (int)0x8000)
        {
            //The property is not a user-defined property
        }
        else
        {
            int length;
            this.guid = new GuidGenerator(reader.readBytes(16));
            this.kind = reader.readInt32();
            if (this.kind == 1)
            {
                length = reader.readInt32();
                // The stored length counts a two-byte terminator, which length - 2 drops: with a
                // length of 10, 8 bytes decode to 4 characters and readPadding skips 2 more bytes.
                this.stringName = Encodings.getUnicode().getString(reader.readBytes(length), 0, length - 2);
                readPadding(reader, length, 4);
            }
            else
            {
                // Any kind other than 1 is read as an 8-byte lid; write mirrors this with
                // writeUInt64.
                this.lid = reader.readUInt64();
            }
        }
        int i = 0;
        switch (this.dataType)
        {
            // Types 0x0000 and 0x0001 (and 0x000a below) consume no value bytes and leave values
            // empty.
            case 0x0000:
                break;

            case 0x0001:
                break;

            case 0x0002:
                // The 16-bit value is followed by two filler bytes, so it occupies four bytes in
                // total, matching the two-short form that write emits.
                values.addItem(reader.readInt16());
                reader.readInt16();
                break;

            case 0x0003:
                values.addItem(reader.readInt32());
                break;

            case 0x0004:
                values.addItem(reader.readSingle());
                break;

            case 0x0005:
            case 0x0007:
                values.addItem(reader.readDouble());
                break;

            case 0x0006:
            case 0x0014:
            case 0x0040:
                values.addItem(reader.readInt64());
                break;

            case 0x000a:
                break;

            case 0x000b:
                // Any positive short reads as true, while zero or a negative value reads as false.
                values.addItem(reader.readInt16() > 0);
                if (readPadding)
                    reader.readInt16();
                break;

            case 0x000d:
            case 0x0102:
                int length;
                // In the padded layout, the leading int32 (written as 1 by write) is discarded
                // before the int32 length is read.
                if (readPadding)
                {
                    // Let's skip it, since we don't use it
                    reader.readInt32();
                    length = reader.readInt32();
                }
                else
                {
                    length = reader.readInt16();
                }
                // The whole blob is kept as one byte[], and the padding that follows is skipped
                // only in the padded layout; for example, a length of 5 skips 3 bytes.
                values.addItem(reader.readBytes(length));
                if (readPadding)
                    readPadding(reader, length, 4);
                break;

            case 0x001e:
                // The first 4 bytes is a header of the String object : 01 00 00 00
                reader.readInt32();

                length = reader.readInt32();
                // The length counts a single terminator byte, which length - 1 drops: a length of
                // 6 decodes 5 bytes with getEncoding() and then skips 2 bytes of padding.
                String propertyStringValue = getEncoding().getString(reader.readBytes(length), 0, length - 1);
                values.addItem(propertyStringValue);
                readPadding(reader, length, 4);
                break;

            case 0x001f:
                if (readPadding)
                {
                    //The first 4 bytes is a header of the String object : 01 00 00 00
                    reader.readInt32();

                    length = reader.readInt32();
                }
                else
                {
                    length = reader.readInt16();
                }
                // Unlike 0x001e and the multi-valued Unicode case, the full length is decoded
                // here, with no terminator subtracted.
                String propValue = Encodings.getUnicode().getString(reader.readBytes(length), 0, length);
                if (StringHelper.endsWith(propValue, ""))
                    values.addItem(StringHelper.trimEnd(propValue, new char[]{'\0'}));
                else
                    values.addItem(propValue);
                if (readPadding)
                    readPadding(reader, length, 4);
                break;

            case 0x0048:
                values.addItem(new GuidGenerator(reader.readBytes(16)));
                break;

            // Count-prefixed list of 16-bit entries; the padding is computed on count * 2 bytes,
            // so 3 entries (6 bytes) are followed by 2 filler bytes.
            case 0x1002:
                length = reader.readInt32();
                for (i = 0; i < length; i++)
                    values.addItem(reader.readInt16());

                // a Multi value must be pad with zeros to fill a multiple of four bytes
                readPadding(reader, length * 2, 4);
                break;

            case 0x1003:
                // Four- and eight-byte elements keep the stream aligned, so the fixed-size lists
                // below need no padding.
                length = reader.readInt32();
                for (i = 0; i < length; i++)
                    values.addItem(reader.readInt32());
                break;

            case 0x1004:
                length = reader.readInt32();
                for (i = 0; i < length; i++)
                    values.addItem(reader.readSingle());
                break;

            case 0x1005:
            case 0x1007:
                length = reader.readInt32();
                for (i = 0; i < length; i++)
                    values.addItem(reader.readDouble());
                break;

            case 0x1006:
            case 0x1014:
            case 0x1040:
                length = reader.readInt32();
                for (i = 0; i < length; i++)
                    values.addItem(reader.readInt64());
                break;

            case 0x101e:
                length = reader.readInt32();
                for (i = 0; i < length; i++)
                {
                    // Each entry carries its own int32 length, which includes one terminator byte,
                    // and is padded individually.
                    int len = reader.readInt32();
                    String propertyStringValue2 = getEncoding().getString(reader.readBytes(len), 0, len - 1);
                    values.addItem(propertyStringValue2);
                    readPadding(reader, len, 4);
                }
                break;

            // A Multiple value String is stored in Unicode unless the flag is set to 0x1E
            case 0x101f:
                length = reader.readInt32();
                for (i = 0; i < length; i++)
                {
                    // Each Unicode entry's length includes a two-byte terminator that length - 2
                    // strips, and each entry is padded on its own.
                    int len = reader.readInt32();
                    values.addItem(Encodings.getUnicode().getString(reader.readBytes(len), 0, len - 2));
                    readPadding(reader, len, 4);
                }
                break;

            case 0x1048:
                // Count-prefixed list of raw 16-byte GUIDs with no padding.
                length = reader.readInt32();
                for (i = 0; i < length; i++)
                    values.addItem(new GuidGenerator(reader.readBytes(16)));
                break;

            case 0x1102:
                length = reader.readInt32();
                for (i = 0; i < length; i++)
                {
                    // Each binary entry is length-prefixed and padded to four bytes separately.
                    int len = reader.readInt32();
                    values.addItem(reader.readBytes(len));
                    readPadding(reader, len, 4);
                }
                break;

            default:
                // An unknown type aborts construction after the header bytes have already been
                // consumed from the reader.
                throw new ArgumentOutOfRangeException();
        }
    }

    /**
     * Builds the value from an in-memory property instead of a stream; mapiMessage is used only
     * for embedded messages and may be null.
     */
    public MapiPropertyValue(MapiProperty property, MapiMessageItemBase mapiMessage)
    {
        Checks.requireNonNull(property, ResourceStringDecoder.decode(new byte[]{}));
        this.dataType = property.getDataType();
        this.identifier = property.getIdentifier();
        // When the property has no data, values stays empty, but the named-property details below
        // are still copied.
        if (property.getData() != null)
        {
            int count;
            switch (property.getDataType())
            {
                case 0x0002:
                    values.addItem(property.getShort());
                    break;

                case 0x0003:
                    values.addItem(property.getInt32());
                    break;

                case 0x0004:
                    values.addItem(property.getFloat());
                    break;
                case 0x0005:
                    values.addItem(property.getDouble());
                    break;
                case 0x000a:
                    break;

                case 0x000b:
                    values.addItem(property.getBoolean());
                    break;

                case 0x000d:

                    // Type 0x000d is expected to be a MapiObjectProperty; any other class fails
                    // this cast with a ClassCastException.
                    MapiObjectProperty objProp = (MapiObjectProperty)property;

                    if (objProp.isOutlookMessage())
                    {
                        // safeCast yields null when mapiMessage is not a MapiMessage, and in that
                        // case no headers are passed on.
                        MapiMessage message = TypeConverter.safeCast(mapiMessage, MapiMessage.class);
                        MapiMessage objMessage = MapiMessage.readEmbeddedMessage(objProp, message == null ? null : message.getHeaders());
                        // The embedded message receives its own copy() of the caller's
                        // named-property mapping before it is serialized.
                        if (mapiMessage != null)
                            objMessage.setNamedPropertyMapping(mapiMessage.getNamedPropertyMapping().copy());
                        MemoryStream messageStream = new MemoryStream();
                        try
                        {
                            // An embedded message is stored as its TNEF byte stream, so write
                            // later emits it as an ordinary 0x000d blob.
                            objMessage.saveAsTnefStream(messageStream);
                            byte [] messageBytes = messageStream.toArray();
                            byte [] objectValue = MapiPropertyHelper.concatBytes(new byte[]{}, messageBytes);
                            values.addItem(objectValue);
                        }
                        finally
                        {
                            // The stream is disposed even if serialization throws.
                            if (messageStream != null)
                                messageStream.dispose();
                        }

                    }
                    else
                    {
                        byte [] objPropValue = MapiPropertyHelper.concatBytes(new byte[]{}, property.getData());
                        values.addItem(objPropValue);
                    }
                    break;

                case 0x0014:
                    values.addItem(property.getLong());
                    break;

                case 0x001e:
                case 0x001f:
                    values.addItem(property.getString());
                    break;

                case 0x0040:
                    // Stored as a file-time long, the same form the stream reader produces and
                    // that toMapiProperty converts back.
                    values.addItem(property.getDateTime().toFileTime());
                    break;

                case 0x0048:
                    values.addItem(new GuidGenerator(property.getData()));
                    break;

                case 0x0102:
                    values.addItem(property.getData());
                    break;

                case 0x1002:
                    if (property.getData() != null)
                    {
                        // Integer division ignores a trailing odd byte: 7 data bytes give 3
                        // entries.
                        count = property.getData().length / 2;
                        for (int i = 0; i < count; i++)
                            values.addItem(BitConverter.toInt16(property.getData(), i * 2));
                    }
                    break;

                case 0x1003:
                    if (property.getData() != null)
                    {
                        count = property.getData().length / 4;
                        for (int i = 0; i < count; i++)
                            values.addItem(BitConverter.toInt32(property.getData(), i * 4));
                    }
                    break;

                case 0x101E:
                case 0x101F:
                    for (Object entry : property.getMVEntries())
                        values.addItem(entry);
                    break;

                case 0x1040:
                    // The data is cut into 8-byte chunks, and each chunk is wrapped in a temporary
                    // MapiProperty with tag 1L so that its getDateTime conversion can be reused.
                    for (int i = 0; i < property.getData().length; i += 8)
                    {
                        byte [] entryValue = new byte[8];
                        Array.copy(Array.boxing(property.getData()), i, Array.boxing(entryValue), 0, entryValue.length);
                        MapiProperty entryProp = new MapiProperty(1L, entryValue);
                        values.addItem(entryProp.getDateTime().toFileTime());
                    }
                    break;

                case 0x1048:
                    if (property.getData() != null)
                    {
                        byte[] entryValue = new byte[16];
                        // A count of length / 16 drops any incomplete trailing GUID; the single
                        // buffer is refilled for every entry.
                        count = property.getData().length / 16;
                        for (int i = 0; i < count; i++)
                        {
                            Array.copy(Array.boxing(property.getData()), i * 16, Array.boxing(entryValue), 0, entryValue.length);
                            values.addItem(new GuidGenerator(entryValue));
                        }
                    }
                    break;

                case 0x1102:
                    for (Object entry : property.getMVEntries())
                        values.addItem(entry);
                    break;

                default:
                    throw new ArgumentOutOfRangeException();
            }
        }
        MapiNamedProperty namedProperty = TypeConverter.safeCast(property, MapiNamedProperty.class);
        if (namedProperty != null)
        {
            namedProperty.getPropertyGuid().copyFrom(this.guid);
            // Kind 0 parses the name id into lid with NumberFormatter2.parse; any other kind keeps
            // it as stringName.
            this.kind = namedProperty.getKind();
            if (this.kind == 0)
                this.lid = NumberFormatter2.parse(namedProperty.getNameId(), 515);
            else
                this.stringName = namedProperty.getNameId();
        }
    }

    public final int getDataType()
    {
        return dataType;
    }

    public final List<Object> getValues()
    {
        return values;
    }

    public final long getIdentifier()
    {
        return identifier;
    }

    public final long getTag()
    {
        // Places the identifier in the high 16 bits and the type in the low 16 bits: identifier
        // 0x0037 with type 0x001f gives 0x0037001F.
        return (identifier << 16) & 0xffffffffL | dataType & 0xffffffffL;
    }

    final GuidGenerator getGuid()
    {
        return this.guid;
    }

    final long getLid()
    {
        return this.lid;
    }

    public final String getStringName()
    {
        return this.stringName;
    }

    /**
     * Falls back to EncodingHelper's default when no message encoding was supplied, which is
     * always the case for values built from a MapiProperty.
     */
    final Encodings getEncoding()
    {
        Encodings encoding = this.encoding;
        if (encoding == null)
            encoding = EncodingHelper.getDefaultEncoding();
        return encoding;
    }

    private void readPadding(BinaryReader reader, int size, int boundary)
    {
        // Skips up to the next boundary: a size of 5 with boundary 4 skips 3 bytes, while 8 skips
        // none.
        int padding = size % boundary;
        if (padding > 0)
            reader.readBytes(boundary - padding);
    }

    private void writePadding(BinaryWriter writer, int size, int boundary)
    {
        // Write-side mirror of readPadding that emits zero bytes: a size of 6 adds 2.
        int padding = size % boundary;
        if (padding > 0)
            writer.writeBytes(new byte[boundary - padding]);
    }

    /**
     * Always emits the padded layout that the stream constructor parses with readPadding set to
     * true, and it rejects a null writer before writing anything.
     */
    public final void write(BinaryWriter writer)
    {
        if (writer == null)
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        writer.writeUInt16(this.dataType);
        // Only the low 16 bits of the identifier are written, matching the 16-bit read.
        writer.writeUInt16((int)(this.identifier & 0xffffffffL));
        if ((this.identifier & 0xffffffffL) < (int)0x8000)
        {
            //The property is not a user-defined property
        }
        else
        {
            writer.writeBytes(this.guid.toBytes());
            writer.writeInt32(this.kind);
            if (this.kind == 1)
            {
                byte [] data = Encodings.getUnicode().encodeString(getStringName());
                // The name length counts the two terminator bytes written after the data: a
                // 2-character name gives 4 data bytes, a length of 6 and 2 padding bytes.
                int nameLength = data.length + 2;
                writer.writeInt32(nameLength);
                writer.writeBytes(data);

                // Terminate the Unicode string
                writer.writeBytes(new byte[]{0, 0});
                writePadding(writer, nameLength, 4);
            }
            else
            {
                writer.writeUInt64(this.lid);
            }
        }
        int i = 0;
        switch (this.dataType)
        {
            case 0x0000:
                // Types 0x0000, 0x0001 and 0x000a write nothing after the header; the debug
                // assertion flags them.
                DebugAssert.assertTrueWithMessage(false, ResourceStringDecoder.decode(new byte[]{}));
                break;

            case 0x0001:
                DebugAssert.assertTrueWithMessage(false, ResourceStringDecoder.decode(new byte[]{}));
                break;

            case 0x0002:
                // The casts require the stored element to have the matching boxed type; an Integer
                // stored under type 0x0002, for example, throws a ClassCastException here.
                writer.writeInt16((short)values.get_Item(0));
                writer.writeInt16((short)0);
                break;

            case 0x0003:
                writer.writeInt32((int)values.get_Item(0));
                break;

            case 0x0004:
                writer.writeSingle((float)values.get_Item(0));
                break;

            case 0x0005:
            case 0x0007:
                writer.writeDouble((double)values.get_Item(0));
                break;

            case 0x0006:
            case 0x0014:
            case 0x0040:
                writer.writeInt64((long)values.get_Item(0));
                break;

            case 0x000a:
                DebugAssert.assertTrueWithMessage(false, ResourceStringDecoder.decode(new byte[]{}));
                break;

            case 0x000b:
                // Booleans always take four bytes: a 1 or 0 short followed by a zero short.
                if ((boolean)values.get_Item(0))
                    writer.writeUInt16((int)1);
                else
                    writer.writeUInt16((int)0);
                writer.writeUInt16((int)0);
                break;

            case 0x000d:
            case 0x0102:
                // The constant 1 is the int32 header that the padded reader skips before the
                // length.
                writer.writeInt32((int)1);
                byte [] objBinary = (byte [])values.get_Item(0);
                int dataLength = objBinary.length;
                writer.writeInt32((int)dataLength);
                writer.writeBytes(objBinary);
                writePadding(writer, dataLength, 4);
                break;

            case 0x001e:
                writer.writeInt32((int)1);
                byte [] str = getEncoding().encodeString((String)values.get_Item(0));
                // The length includes the zero byte appended after the string: 5 encoded bytes
                // give a length of 6 followed by 2 padding bytes.
                int length = str.length + 1;
                writer.writeInt32((int)length);
                writer.writeBytes(str);
                writer.writeByte((byte)0);
                writePadding(writer, length, 4);
                break;

            case 0x001f:
                writer.writeInt32((int)1);
                byte [] strContent = Encodings.getUnicode().encodeString((String)values.get_Item(0));
                // The length counts the two terminator bytes, so 6 bytes of content give a length
                // of 8 and no padding.
                int strLength = strContent.length + 2;
                writer.writeInt32((int)strLength);
                writer.writeBytes(strContent);

                // Terminate the Unicode string
                writer.writeBytes(new byte[]{0,0});
                writePadding(writer, strLength, 4);
                break;

            case 0x0048:
                writer.writeBytes(((GuidGenerator)values.get_Item(0)).toBytes());
                break;

            case 0x1002:
                // This list accepts null (written as 0), Short, or Integer truncated to 16 bits;
                // an Integer of 70000, for example, is written as 4464.
                int count = values.size();
                writer.writeInt32(count);
                for (i = 0; i < count; i++)
                    if (values.get_Item(i) == null)
                        writer.writeInt16((short)0);
                    else if (values.get_Item(i) instanceof Short)
                        writer.writeInt16((short)values.get_Item(i));
                    else
                        writer.writeInt16((short)((Integer)values.get_Item(i)).intValue());
                break;

            case 0x1003:
                int int0003 = values.size();
                // Fixed-size lists write the element count and then the raw elements, with no
                // padding.
                writer.writeInt32(int0003);
                for (i = 0; i < int0003; i++)
                    writer.writeInt32((int)values.get_Item(i));
                break;

            case 0x1004:
                int int0004 = values.size();
                writer.writeInt32(int0004);
                for (i = 0; i < int0004; i++)
                    writer.writeSingle((float)values.get_Item(i));
                break;

            case 0x1005:
            case 0x1007:
                int double0005 = values.size();
                writer.writeInt32(double0005);
                for (i = 0; i < double0005; i++)
                    writer.writeDouble((double)values.get_Item(i));
                break;

            case 0x1006:
            case 0x1014:
            case 0x1040:
                int int0006 = values.size();
                writer.writeInt32(int0006);
                for (i = 0; i < int0006; i++)
                    writer.writeInt64((long)values.get_Item(i));
                break;

            case 0x101e:
                int int101e = values.size();
                writer.writeInt32(int101e);
                for (i = 0; i < int101e; i++)
                {
                    // Each entry gets its own length, a trailing zero byte and padding, matching
                    // the per-entry reads in the stream constructor.
                    byte [] strMultiContent = getEncoding().encodeString((String)values.get_Item(i));
                    int strMultiLength = strMultiContent.length + 1;
                    writer.writeInt32(strMultiLength);
                    writer.writeBytes(strMultiContent);
                    writer.writeByte((byte)0);
                    writePadding(writer, strMultiLength, 4);
                }
                break;

            // A Multiple value String is stored in Unicode unless the types are flagged with 0x1E
            case 0x101f:
                int int101f = values.size();
                writer.writeInt32(int101f);
                for (i = 0; i < int101f; i++)
                {
                    byte [] strMultiContent = Encodings.getUnicode().encodeString((String)values.get_Item(i));
                    int strMultiLength = strMultiContent.length + 2;
                    writer.writeInt32(strMultiLength);
                    writer.writeBytes(strMultiContent);

                    writer.writeBytes(new byte[]{0,0});
                    writePadding(writer, strMultiLength, 4);
                }
                break;

            case 0x1048:
                int int0048 = values.size();
                writer.writeInt32(int0048);
                for (i = 0; i < int0048; i++)
                    writer.writeBytes(((GuidGenerator)values.get_Item(i)).toBytes());
                break;

            case 0x1102:
                // Each binary entry is written with its own length and padded separately.
                int int1102 = values.size();
                writer.writeInt32(int1102);
                for (i = 0; i < int1102; i++)
                {
                    byte [] objMultiContent = (byte [])values.get_Item(i);
                    int objLength = objMultiContent.length;
                    writer.writeInt32(objLength);
                    writer.writeBytes(objMultiContent);
                    writePadding(writer, objLength, 4);
                }
                break;

            default:
                throw new ArgumentOutOfRangeException();
        }
    }

    /**
     * Converts to a MapiProperty carrying the 32-bit tag; data types without a case here, such as
     * 0x0004, 0x0005 or 0x0007, return null.
     */
    public final MapiProperty toMapiProperty()
    {
        // The prefix is combined with the formatted tag to build the property name for string,
        // GUID and binary values.
        String defaultNamePrefix = ResourceStringDecoder.decode(new byte[]{});
        switch (this.dataType)
        {
            case 0x0002:
                return MapiProperty.createMapiPropertyFromLong(getTag() & 0xffffffffL, (short)values.get_Item(0), 0L);

            case 0x0003:
                return MapiProperty.createMapiPropertyFromLong(getTag() & 0xffffffffL, (int)values.get_Item(0), 0L);

            case 0x000b:
                // Booleans are converted to their byte form through ByteStringConverter before the
                // property is created.
                return MapiProperty.createMapiPropertyFromLong(getTag() & 0xffffffffL, ByteStringConverter.fromBoolean((Boolean)values.get_Item(0)), 0L);

            case 0x000d:
                MapiObjectProperty objProp = new MapiObjectProperty(getTag() & 0xffffffffL);
                objProp.setData((byte [])values.get_Item(0));
                return objProp;

            case 0x0014:
                return MapiProperty.createMapiPropertyFromLong(getTag() & 0xffffffffL, (long)values.get_Item(0), 0L);


            case 0x001e:
                // String bytes are re-encoded with getEncoding(), which may differ from the
                // encoding the value was originally read with.
                return new MapiProperty(StringHelper.concat(new String[] {defaultNamePrefix, NumberFormatter2.formatNumber(getTag(), "")}), getTag() & 0xffffffffL, 0x0006L, getEncoding().encodeString((String)values.get_Item(0)));

            case 0x001f:
                return new MapiProperty(StringHelper.concat(new String[] {defaultNamePrefix, NumberFormatter2.formatNumber(getTag(), "")}), getTag() & 0xffffffffL, 0x0006L, Encodings.getUnicode().encodeString((String)values.get_Item(0)));

            case 0x0040:
                DateTime baseDate = new DateTime(1601,1,1,0,0,0,1L);
                DateTime filetime;
                long ticks = (long)values.get_Item(0);
                // The stored count is treated as ticks added to the base DateTime above; a count
                // larger than DateTime.MaxValue's tick count is clamped to MaxValue instead.
                if (ticks > DateTime.MaxValue.getTicks())
                    filetime = DateTime.MaxValue.Clone();
                else
                    filetime = baseDate.addTicks(ticks).Clone();
                return MapiProperty.createDateTimeProperty(getTag() & 0xffffffffL, filetime.Clone());

            case 0x0048:
                return new MapiProperty(StringHelper.concat(new String[] {defaultNamePrefix, NumberFormatter2.formatNumber(getTag(), "")}), getTag() & 0xffffffffL, 0x0006L, (TypeConverter.cast(values.get_Item(0), GuidGenerator.class)).toBytes());

            case 0x0102:
                return new MapiProperty(StringHelper.concat(new String[] {defaultNamePrefix, NumberFormatter2.formatNumber(getTag(), "")}), getTag() & 0xffffffffL, 0x0006L, (byte [])values.get_Item(0));

            case 0x1002:
            case 0x1003:
            case 0x1004:
            case 0x1005:
            case 0x1006:
            case 0x1014:
            case 0x101e:
            case 0x101f:
            case 0x1040:
            case 0x1048:
            case 0x1102:
                // Multi-valued types hand the whole values list to the MapiProperty constructor
                // instead of encoding it here.
                return new MapiProperty(getTag() & 0xffffffffL, values);

            default:
                return null;
        }
    }
}
