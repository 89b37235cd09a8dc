/*
 * Holds one message property as a 32-bit tag, whose upper 16 bits are the identifier and lower 16
 * bits the value type, together with the value's raw bytes in data and, for multi-valued types, a
 * list of entries. Values come in through the constructors, the static create methods, applyValue
 * (which turns an object into bytes through the lazily resolved PropertyDescriptor), and setters
 * that pack integers and FILETIME values byte by byte. Typed getters decode data back, and
 * getValue picks one of them from the low 16 bits of the tag. For multi-valued string and binary
 * types, data may hold only a count header while the values live in mvEntries. getString returns
 * the joined entries instead of decoding data whenever that list is non-empty.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Base64Codec;
import com.aspose.email.internal.b.BufferUtil;
import com.aspose.email.internal.core.ByteFormatter;
import com.aspose.email.internal.b.DecimalValue;
import com.aspose.email.internal.b.LongIdFormatter;
import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.email.internal.b.PropertySetId;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.b.BooleanParser;
import com.aspose.email.internal.core.DoubleFormatter;
import com.aspose.email.internal.core.IntFormatter;
import com.aspose.email.internal.hg.TypeCaster;
import com.aspose.email.internal.m.DateTimeFormat;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.internal.text.StringBuilderWrapper;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.DateTimeKind;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.IList;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.MemoryStream;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.util.Date;
import java.util.UUID;

/**
    Represents a property of MapiMessage.
*/

public class MapiProperty
{

    /**
    Content.
*/
    protected byte[] data;
    /**
    Identifier tag.
*/
    protected long tag;
    /**
    Signed flag. If is set to 6, means Property is signed. Otherwise, 2.
*/
    protected long signedFlag;
    /**
     * Same value 6 that the public constructors pass as the signed flag; isSigned treats exactly
     * this value as signed.
     */
    static final long defaultFlags = 6L;
    /**
     * Free-form label kept beside the tag; constructors that take no name set it to the empty
     * string.
     */
    private String name;
    /**
     * Entries of a multi-valued property, created lazily by getMVEntries; when non-empty they take
     * precedence over data in both getString overloads.
     */
    private ArrayList mvEntries;
    /**
     * Resolved from this property by getDescriptor on first use unless a constructor assigns it;
     * applyValue and getMultipleString read the type from it.
     */
    private PropertyDescriptor descriptor;

    /**
     * Leaves tag and signedFlag at 0 and data null, so isSigned reports false and the numeric
     * getters throw until data is set.
     */
    protected MapiProperty()
    {
        this.name = "";
    }

    /**
    Initializes a new instance of __MapiProperty__ class.
    
    @param tag The property tag.
    @param value The property value.
    */
    public MapiProperty(long tag, byte[] value)
    {
        // Delegates with an empty name and the signed flag 6; the given array is copied, so later
        // changes by the caller do not reach this property.
        this("", tag, 6L, value);
    }

    /**
    Initializes a new instance of __MapiProperty__ class.
    
    @param tag Property tag value.
*/
    public MapiProperty(long tag)
    {
        // Data stays null, so getInt32, getShort, getLong and getBoolean throw
        // InvalidOperationException until a setter or applyValue fills it.
        this("", tag, 6L, null);
    }

    /**
    Initializes a new instance of __MapiProperty__ class 
    
    @param pidTagPropertyDescriptor PidTag Property descriptor
    @param value Value of the property
*/
    public MapiProperty(PidTagPropertyDescriptor pidTagPropertyDescriptor, Object value)
    {
        // Data starts null and is then produced by applyValue, which resolves the descriptor from
        // this property's tag on first use and converts value to bytes with it.
        this("", pidTagPropertyDescriptor.getTag(), 6L, null);
        applyValue(value);
    }

    /**
    Initializes a new instance of __MapiProperty__ class 
    
    @param pidLidPropertyDescriptor PidLid Property descriptor
    @param value Value of the property
*/
    public MapiProperty(PidLidPropertyDescriptor pidLidPropertyDescriptor, Object value)
    {
        // The descriptor's long id is used as the tag, so getDataType and getIdentifier are
        // derived from that number.
        this("", pidLidPropertyDescriptor.getLongId(), 6L, null);
        applyValue(value);
    }

    /**
    Initializes a new instance of __MapiProperty__ class. 
    
    @param pidTagPropertyDescriptor PidTag Property descriptor
    @param values The entries for the multivalue property
*/
    MapiProperty(PidTagPropertyDescriptor pidTagPropertyDescriptor, IGenericList<Object> values)
    {
        // The Iterable constructor has already encoded the entries; assigning the descriptor
        // afterwards means getDescriptor returns this one instead of resolving it from the tag.
        this(pidTagPropertyDescriptor.getTag(), values);

        this.descriptor = pidTagPropertyDescriptor;
    }


    /**
     Initializes a new instance of __MapiProperty__ class.
 
     @param tag The property tag.
     @param values The entries for the multivalue MapiProperty.
*/
    public MapiProperty(long tag, Iterable<?> values)
    {
        // A null collection is rejected before any field is set; an empty one is accepted and
        // produces empty data for fixed-width types or a header with count 0 for strings and
        // binaries.
        if (values == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        // The low 16 bits of the tag select the encoding, e.g. a tag ending in the PT_MV_LONG
        // value encodes every entry as a 4-byte int.
        int dataType = (int)(tag & 0x0000FFFFL);

        // Every item is copied into the entry list first, because the encoding loops below read
        // from getMVEntries and the string and binary types keep their values only there.
        ArrayList entries = new ArrayList();
        for (Object item : values)
        {
            entries.add(item);
        }
        this.mvEntries = entries;
        int count = entries.size();

        this.tag = tag;
        this.signedFlag = 6L;
        this.setName(StringHelper.EMPTY);

        // Each fixed-width case appends one fixed-size chunk per entry in list order, so data
        // length equals count times the element size (2, 4, 8 or the CLSID size).
        switch (dataType)
        {
            case MapiPropertyType.PT_MV_SHORT: // PT_MV_I2
                {
                    byte[] idata = new byte[0];
                    for (Object item : this.getMVEntries())
                    {
                        // String items are parsed with Short.parseShort and other items are cast
                        // to Short, so a non-numeric string throws NumberFormatException and a
                        // boxed Integer throws ClassCastException; ["1", (short) 2] gives 4 bytes.
                        idata = MapiPropertyHelper.concatTwo(idata, BitConverter.getBytesInt16(TypeCaster.isInstance(item, String.class) ? Short.parseShort(TypeCaster.cast(item, String.class)) : (Short) item));
                    }
                    this.setData(idata);
                }
                break;
            case MapiPropertyType.PT_MV_LONG:
                {
                    byte[] idata = new byte[0];
                    for (Object item : this.getMVEntries())
                    {
                        // Same rule for 4-byte ints: two entries such as "5" and 7 give 8 bytes of
                        // data.
                        idata = MapiPropertyHelper.concatTwo(idata, BitConverter.getBytesInt32((TypeCaster.isInstance(item, String.class) ? Integer.parseInt(TypeCaster.cast(item, String.class)) : (Integer) item)));
                    }
                    this.setData(idata);
                }
                break;
            case MapiPropertyType.PT_MV_FLOAT: // PT_MV_R4
                {
                    byte[] idata = new byte[0];
                    for (Object item : this.getMVEntries())
                    {
                        // Strings go through Float.parseFloat and other items must already be
                        // Float; each entry adds 4 bytes.
                        idata = MapiPropertyHelper.concatTwo(idata, BitConverter.getBytesSingle((TypeCaster.isInstance(item, String.class) ? Float.parseFloat(TypeCaster.cast(item, String.class)) : (Float) item)));
                    }
                    this.setData(idata);
                }
                break;
            // Double and application-time entries share the 8-byte double encoding; strings are
            // parsed with DoubleFormatter.parse.
            case MapiPropertyType.PT_MV_DOUBLE:
            case MapiPropertyType.PT_MV_APPTIME:
                {
                    byte[] idata = new byte[0];
                    for (Object item : this.getMVEntries())
                    {
                        idata = MapiPropertyHelper.concatTwo(idata, BitConverter.getBytesDouble((TypeCaster.isInstance(item, String.class) ? DoubleFormatter.parse(TypeCaster.cast(item, String.class)) : (Double) item)));
                    }
                    this.setData(idata);
                }
                break;
            case MapiPropertyType.PT_MV_CURRENCY:
                {
                    byte[] idata = new byte[0];
                    for (Object item : this.getMVEntries())
                    {
                        // The item may be a DecimalValue, a Double or a numeric String; any other
                        // type leaves value null and fails the guard below.
                        DecimalValue value = null;

                        if (item instanceof DecimalValue)
                            value = (DecimalValue)item;
                        if (item instanceof Double)
                            value = new DecimalValue(BigDecimal.valueOf((Double) item));

                        if (TypeCaster.isInstance(item, String.class))
                            value = DecimalValue.parse(TypeCaster.cast(item, String.class));

                        ArgumentGuard.checkNotNull(value, StringDecoder.decode(new byte[]{}));
                        // Only the first two ints returned by getBits are written, each as 4
                        // bytes, so every currency entry takes exactly 8 bytes.
                        int[] innerdata = DecimalValue.getBits(value.copy());
                        byte[] conv = new byte[8];
                        BufferUtil.blockCopy(Array.boxing(BitConverter.getBytesInt32(innerdata[0])), 0, Array.boxing(conv), 0, 4);
                        BufferUtil.blockCopy(Array.boxing(BitConverter.getBytesInt32(innerdata[1])), 0, Array.boxing(conv), 4, 4);
                        idata = MapiPropertyHelper.concatTwo(idata, conv);
                    }
                    this.setData(idata);
                }
                break;
            case MapiPropertyType.PT_MV_BOOLEAN:
                {
                    byte[] idata = new byte[0];
                    for (Object item : this.getMVEntries())
                    {
                        // Each boolean entry takes 8 bytes: a Boolean is first turned into a short
                        // by Base64Codec.toInt16, any other item must unbox to short, and the
                        // short is widened to a 64-bit value.
                        idata = MapiPropertyHelper.concatTwo(idata, BitConverter.getBytesInt64((TypeCaster.isInstance(item, Boolean.class) ? Base64Codec.toInt16(TypeCaster.unbox(item, boolean.class)) : TypeCaster.unbox(item, short.class).shortValue())));
                    }
                    this.setData(idata);
                }
                break;
            case MapiPropertyType.PT_MV_LONGLONG: // PT_MV_I8
                {
                    byte[] idata = new byte[0];
                    for (Object item : this.getMVEntries())
                    {
                        idata = MapiPropertyHelper.concatTwo(idata, BitConverter.getBytesInt64((TypeCaster.isInstance(item, String.class) ? Long.parseLong(TypeCaster.cast(item, String.class)) : (Long) item)));
                    }
                    this.setData(idata);
                }
                break;
            case MapiPropertyType.PT_MV_SYSTIME:
                {
                    byte[] idata = new byte[0];
                    for (Object item : this.getMVEntries())
                    {
                        // Each timestamp is written as an 8-byte FILETIME; DateTime and Date items
                        // are converted, and any other item must unbox to long and is stored as an
                        // already computed file time.
                        long datetime = 0;
                        if (TypeCaster.isInstance(item, DateTime.class))
                        {
                            DateTime dt = (DateTime) item;
                            datetime = dt.toFileTime();
                        }
                        else if (TypeCaster.isInstance(item, Date.class))
                        {
                            Date dt = (Date) item;
                            datetime = DateTime.fromJava(dt).toFileTime();
                        }
                        else
                        {
                            long value = TypeCaster.unbox(item, long.class).longValue();
                            datetime = value;
                        }
                        idata = MapiPropertyHelper.concatTwo(idata, BitConverter.getBytesInt64(datetime));
                    }
                    this.setData(idata);
                }
                break;

            case MapiPropertyType.PT_MV_CLSID:
                {
                    byte[] idata = new byte[0];
                    for (Object item : this.getMVEntries())
                    {
                        // UUIDs and strings are turned into PropertySetId; any other item is cast
                        // directly, so an unrelated type throws ClassCastException.
                        PropertySetId value = null;
                        if (TypeCaster.isInstance(item, UUID.class))
                            value = PropertySetId.fromUuid((UUID) item);
                        else if (TypeCaster.isInstance(item, String.class))
                            value = new PropertySetId(TypeCaster.cast(item, String.class));
                        else
                            value = (PropertySetId) item;

                        idata = MapiPropertyHelper.concatTwo(idata, value.toByteArray());
                    }
                    this.setData(idata);
                }
                break;
            // These three types keep their values only in mvEntries; data becomes an 8-byte header
            // whose first 4 bytes hold 4 times the entry count, e.g. 3 entries give 12, and whose
            // last 4 bytes stay zero.
            case MapiPropertyType.PT_MV_STRING8:
            case MapiPropertyType.PT_MV_UNICODE:
            case MapiPropertyType.PT_MV_BINARY:
                {
                    // 8-byte header only; the values themselves stay in the entry list
                    byte[] idata = new byte[8];
                    Array.boxing(idata).initialize();
                    Array.copy(Array.boxing(BitConverter.getBytesInt32(4 * count)), 0, Array.boxing(idata), 0, 4);
                    this.setData(idata);
                }
                break;
            default:
                // Any other type, including single-valued types, is rejected; tag and entries have
                // already been assigned, but the exception means no object is returned.
                throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
        }
    }


    /**
    Initializes a new instance of __MapiProperty__ class.
    
    @param tag The property tag.
    @param signedFlag The signature flag.
    @param value The property value.
    */
    public MapiProperty(long tag, long signedFlag, byte[] value)
    {
        this("", tag, signedFlag, value);
    }

    /**
    Initializes an instance of __Mapiproperty__.
    
    @param name The property name.
    @param tag The property tag.
    @param signedFlag The signature flag.
    @param value The property value
*/
    public MapiProperty(String name, long tag, long signedFlag, byte[] value)
    {
        // Main constructor that the simpler ones delegate to; mvEntries and descriptor stay null
        // until needed.
        this.tag = tag;

        this.signedFlag = signedFlag;

        this.setName (name);
        // A null value leaves data null; otherwise a copy of the array is stored.
        if (value != null)
        {
            this.data = new byte[value.length];
            int length = value.length;
            Array.copy(Array.boxing(value), Array.boxing(this.data), length);
        }
    }



    /**
    Gets the name of the property from the __PropertyTag__.
*/
    public String getPropertyTagName()
    {
        // Looks the name up by the full tag, so the same identifier with a different type may map
        // differently.
        return MapiPropertyTag.getPropertyName(getTag());
    }


    /**
    Gets the name of the property.
*/
    public String getName()
    {
        return name;
    }

    /**
    Identifier tag.
*/
    public long getIdentifier()
    {
        // Shifts out the type bits, e.g. tag 0x8005001F gives identifier 0x8005, which is 32773.
        return (this.getTag() & 0xFFFF0000L) >> 16;
    }

    /**
    Gets the tag.
*/
    public long getTag()
    {
        return tag;
    }

    /**
    Gets the type of this __MapiProperty__.
*/
    public int getDataType()
    {
        // Keeps only the low 16 bits, e.g. tag 0x8005001F gives type 0x001F.
        return (int)(this.getTag() & 0x0000FFFFL);
    }

    /**
    Gets the data associated with this __MapiProperty__.
*/
    public byte[] getData()
    {
        // Returns the stored array itself, so changes made by a caller alter this property.
        return data;
    }

    /**
    Gets multiple values of this __MapiProperty__.
*/
    public final IList getMVEntries()
    {
        // Creates the list on first call, so the result is never null; this does not change
        // getString, which only uses entries when the list is non-empty.
        if (this.mvEntries == null)
        {
            ArrayList entries = new ArrayList();
            this.mvEntries = entries;
        }
        return this.mvEntries;
    }

    /**
     * Builds a new generic list from the current entries; adding to the result does not add to
     * mvEntries.
     */
    final IGenericList<Object> getGenericEntries()
    {
        List<Object> items = new List<Object>();
        for (Object item : getMVEntries())
        {
            items.add(item);
        }
        return items;
    }


    /**
    Gets a value indicating whether this is signed or not.
*/
    public boolean isSigned()
    {
        // Only the value 6 counts as signed; 2, 0 or any other flag reports false.
        return this.signedFlag == 6L;
    }

    public void setSigned(boolean value)
    {
        // Writes one of the two recognised flag values, 6 for signed and 2 for not signed.
        this.signedFlag = value ? 6L : 2L;
        return;
    }


    /**
    Gets a value indicating whether the __MapiProperty__ is named.
*/
    public final boolean isNamed()
    {
        // Named identifiers lie in 0x8000 through 0xFFFE; identifier 0x8005 qualifies, while
        // 0x7FFF and 0xFFFF do not.
        return this.getIdentifier() >= 32768L && this.getIdentifier() <= 65534L;
    }


/**
 * Converts a byte array in a long value
 * 
 * @return long value
 */

    public long getLong()
    {
        // Null or empty data throws; shorter than 8 bytes falls back to getInt32, which itself may
        // fall back to getShort.
        if (data != null && data.length != 0)
        {
            if (data.length < 8)
            {
                // Widening the int sign-extends, so 4 bytes FF FF FF FF return -1 rather than
                // 4294967295.
                return ((long)getInt32());
            }

            long mask = 0xFF;
            long tmpLong = (long)data[3] & mask;
            long tmpHigh = (long)data[7] & mask;
            long nRet = tmpLong;
            long ret2 = tmpHigh;

            // Bytes 0 to 3 form the low half and 4 to 7 the high half, both little-endian, each
            // built from its most significant byte down; data 01 00 00 00 02 00 00 00 gives 2
            // shifted left by 32 plus 1, i.e. 8589934593. Bytes beyond the eighth are ignored.
            for (int i = 1; i < 4; i++)
            {
                tmpLong = (long)data[3 - i] & mask;
                nRet = (nRet << 8) + tmpLong;

                tmpHigh = (long)data[7 - i] & mask;
                ret2 = (ret2 << 8) + tmpHigh;
            }
            // Combine the high and low 32 bits
            nRet |= (ret2 << 32);
            return nRet;
        }
        else
        {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
    }

    /**
    Converts a byte array in an int value.
    
    @return Int32
*/
    public int getInt32()
    {
        // Null or empty data throws InvalidOperationException rather than returning 0.
        if (data == null || data.length == 0)
        {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
        // One- or two-byte data is read as a short and widened, so 2A 00 gives 42.
        if (data.length < 4)
        {
            //It may happens the type is Int32 (4 bytes) but in reality the data are only 2 bytes (short)
            return ((int)getShort());
        }

        int mask = 0xFF;
        int tmpInt = 0;

        tmpInt = data[3] & mask;
        int nRet = tmpInt;

        // Little-endian assembly of the first four bytes starting from byte 3: 01 02 03 04 gives
        // 0x04030201; a high byte of 0x80 or more yields a negative result through int overflow.
        for (int i = 1; i < 4; i++)
        {
            tmpInt = data[3 - i] & mask;
            nRet = (nRet << 8) + tmpInt;
        }
        return nRet;
    }

    /**
    Converts a byte array in a short value.
    
    @return Int16
*/
    public short getShort()
    {
        if (data == null || data.length == 0)
        {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
        // A single byte is treated as unsigned, so FF gives 255 rather than -1.
        if (data.length < 2)
        {
            //It may happens the type is Int16 (2 bytes) but in reality the data are only 1 bytes (byte)
            return (short)(data[0] & 0xff);
        }
        // First two bytes little-endian: 34 12 gives 0x1234, i.e. 4660; the cast to short makes
        // 0xFFFF come out as -1.
        return (short)(((data[1] & 0xff) << 8) + (data[0] & 0xff));
    }

    /**
    Converts a byte array in a boolean value.
    
    @return Boolean
*/
    public boolean getBoolean()
    {
        if (data == null || data.length == 0)
        {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }

        boolean nRet = false;
        // Only the first byte is inspected; any non-zero value there is true, whatever the
        // remaining bytes hold.
        if (data[0] != 0)
        {
            nRet = true;
        }

        return nRet;
    }

    /**
    Translates the binary data to a DateTime object.
    
    @return Date
*/
    public Date getDateTime()
    {
        // Converts the internal DateTime from getFileTimeValue into java.util.Date.
        DateTime dateTimeBase = this.getFileTimeValue();

        return dateTimeBase.toJava() ;
    }

    /**
     * Reads the first 8 bytes as a FILETIME through getLong, so data shorter than 8 bytes is read
     * through getInt32 and getShort instead.
     */
    DateTime getFileTimeValue()
    {
        // file times outside the DateTime range fall back to the OLE automation base date
        long fileTime = this.getLong();
        DateTime fromFileTime;
        try
        {
            // The count is interpreted as UTC; a value the DateTime type cannot represent raises
            // ArgumentOutOfRangeException.
            fromFileTime = DateTime.fromFileTimeUtc(fileTime);
        }
        catch (ArgumentOutOfRangeException ex)
        {
            // The out-of-range fallback is the OLE Automation date 0, so a bad timestamp produces
            // a fixed date instead of an exception.
            fromFileTime = DateTime.fromOADate(0);
        }

        return fromFileTime;
    }

    /**
    Converts a byte array in a string value.
    
    @return String
*/
    public String getString()
    {
        // Returns null when data is null or empty, even if entries exist, because the entry check
        // sits inside the data check.
        String str = null;

        if (this.getData() != null && this.getData().length > 0)
        {
            long tagLong = this.getTag() & 0xFFFF;

            // Any non-empty entry list wins over the bytes, and the joined text bypasses
            // normalizeString.
            if (mvEntries != null && mvEntries.size() > 0)
            {
                // data stored with multivalue format is overwritten by string values
                return joinMultiValues();
            }
            // 8-bit types decode with the ANSI encoding and Unicode types with the Unicode
            // encoding; every other type also falls through to the Unicode encoding.
            switch ((int)tagLong)
            {
                case MapiPropertyType.PT_STRING8:
                case MapiPropertyType.PT_MV_STRING8:
                    {
                        str = EncodingProvider.getAnsiEncoding().getString(this.getData());
                        break;
                    }
                case MapiPropertyType.PT_UNICODE:
                case MapiPropertyType.PT_MV_UNICODE:
                    {
                        str = EncodingProvider.getUnicodeEncoding().getString(this.getData());
                        break;
                    }
                default:
                    {
                        str = EncodingProvider.getUnicodeEncoding().getString(this.getData());
                        break;
                    }
            }
        }
        // The decoded text, or null, passes through normalizeString before it is returned.
        str = normalizeString(str);
        return str;
    }

    /**
    Gets the binary data whenMApiProperty type is multibinary.
    
    @return byte[][]
*/
    public final byte[][] getMultipleBinary()
    {
        // Null data gives null, and empty data gives an empty array; both return before any header
        // is parsed.
        if (this.getData() == null)
        {
            return (byte[][])null;
        }
        if (this.getData().length == 0)
        {
            return new byte[0][];
        }

        List<byte[]> binaryData = new List<byte[]>();

        int index = 0;
        int arrayLength = this.getData().length;
        int length = 0;
        int nCount = 0;
        int i = 0;

        // Get the number of entries.
        if (arrayLength <= index + 4)
            throw new AsposeNotSupportedException("Format error");
        // The layout is a 4-byte entry count, a 4-byte reserved field, then for each entry a
        // 4-byte length followed by that many bytes.
        nCount = (int)BitConverter.toUInt32(this.getData(), index);
        index += 4;

        // Reserved value.
        if (arrayLength <= (index + 4))
            throw new AsposeNotSupportedException("Format error");
        // Every header check needs strictly more than index + 4 bytes, so data of exactly 8 bytes
        // fails here with a format error.
        index += 4;

        // Worked example: count 1, reserved, length 3 and three payload bytes make 15 bytes; the
        // length check sees 3 <= 15 - 12 and one 3-byte array is returned.
        for (i = 0; i < nCount; i++)
        {
            if (arrayLength <= (index + 4))
                throw new AsposeNotSupportedException("Format error");

            // Get entry length.
            length = (int)BitConverter.toUInt32(this.getData(), index);
            index += 4;

            // A length read as negative, from a value of 0x80000000 or more, or running past the
            // end of data throws instead of over-reading.
            if (length < 0 || length > arrayLength - index)
                throw new AsposeNotSupportedException("Format error");

            byte[] currentStringData = new byte[length];
            binaryData.addItem(currentStringData);
            // Each entry gets its own new array, so changing a returned entry does not change
            // data.
            BufferUtil.blockCopy(Array.boxing(this.getData()), index, Array.boxing(currentStringData), 0, length);

            index += length;
        }
        return binaryData.toArray(new byte[0][0]);
    }

    /**
    Gets the string whenMApiProperty type is multistring.
    
    @return String[]
*/
    public final String[] getMultipleString()
    {
        // Unlike getMultipleBinary, this throws NullPointerException on null data and a format
        // error on data of 4 bytes or fewer.
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        byte currentByte;

        List<String> stringData = new List<String>();
        // Non-Unicode types decode with the default encoding held in the encoding field; the type
        // is taken from the descriptor, not read directly from the tag.
        EncodingProvider encoding = this.encoding;

        if (this.getDescriptor().getDataType() == MapiPropertyType.PT_MV_UNICODE)
            encoding = EncodingProvider.getUnicodeEncoding();

        //Get the string or binary data
        int startIdx = 0;
        int arrayLength = this.getData().length;
        int length = 0;
        int nCount = 0;
        //Get the number of strings.
        if (arrayLength <= startIdx + 4)
            throw new AsposeNotSupportedException("Format error");
        // The stored count is read but not used as the loop bound; strings are cut from everything
        // after the first 4 bytes until data ends.
        nCount = (int)BitConverter.toUInt32(this.getData(), startIdx);
        startIdx += 4;
        for (; startIdx < arrayLength; )
        {
            for (; startIdx < arrayLength; startIdx++)
            {
                currentByte = this.getData()[startIdx];
                // For 8-bit types one zero byte ends a string, so 41 42 00 43 00 after the count
                // gives "AB" and "C".
                if ((currentByte & 0xff) == 0x00)
                {
                    // For the Unicode type a zero byte ends a string only when the next byte is
                    // also zero or data ends, and both bytes are skipped.
                    if (this.getDescriptor().getDataType() != MapiPropertyType.PT_MV_UNICODE)
                    {
                        startIdx++;
                        break;
                    }
                    else
                    {
                        // If the string array is unicode, ensure the following byte is also 0x00.
                        if (startIdx + 1 >= arrayLength || (this.getData()[startIdx + 1] & 0xff) == 0x00)
                        {
                            startIdx = startIdx + 2;
                            break;
                        }
                    }
                }
                byteStream.write(currentByte);
            }
            // A string is added after each terminator and once more for any bytes left
            // unterminated at the end; an empty run between terminators adds an empty string.
            stringData.addItem(encoding.getString(byteStream.toByteArray()));
            byteStream.reset();
        }
        return stringData.toArray(new String[0]);
    }

    /**
    Gets the float value whenMApiProperty type is mutlifloating 32.
    
    @return float[]
*/
    public final float[] getMultipleFloating32()
    {
        // Trailing bytes that do not fill a 4-byte float are ignored; 10 bytes give 2 values.
        int len = this.getData().length / 4;
        float[] dataArray = new float[len];

        for (int i = 0; i < len; i++)
        {
            dataArray[i] = BitConverter.toSingle(this.getData(), i * 4);
        }
        return dataArray;
    }

    /**
    Gets the double value whenMApiProperty type is mutlifloating 64.
    
    @return double[]
*/
    public final double[] getMultipleFloating64()
    {
        // Count is data length divided by 8, so a 20-byte buffer yields 2 doubles and its last 4
        // bytes are skipped.
        int len = this.getData().length / 8;
        double[] dataArray = new double[len];

        for (int i = 0; i < len; i++)
        {
            dataArray[i] = BitConverter.toDouble(this.getData(), i * 8);
        }
        return dataArray;
    }

    /**
    Gets the int16 value whenMApiProperty type is mutliInteger16.
    
    @return short[]
*/
    public final short[] getMultipleInteger16()
    {
        // Each pair of bytes becomes one short; an odd final byte is dropped.
        int len = this.getData().length / 2;
        short[] dataArray = new short[len];

        for (int i = 0; i < len; i++)
        {
            dataArray[i] = BitConverter.toInt16(getData(), i * 2);
        }
        return dataArray;
    }

    /**
    Gets the int32 value whenMApiProperty type is Multiinteger32.
    
    @return int[]
*/
    public final int[] getMultipleInteger32()
    {
        // Each group of 4 bytes becomes one int through BitConverter, in the same byte order as
        // the constructor's PT_MV_LONG encoding.
        int len = this.getData().length / 4;
        int[] dataArray = new int[len];

        for (int i = 0; i < len; i++)
        {
            dataArray[i] = BitConverter.toInt32(this.getData(), i * 4);
        }
        return dataArray;
    }

    /**
    Gets the long value whenMApiProperty type is mutliInteger64.
    
    @return long[]
*/
    public final long[] getMultipleInteger64()
    {
        // Each group of 8 bytes becomes one long; fewer than 8 bytes give an empty array.
        int len = this.getData().length / 8;
        long[] dataArray = new long[len];

        for (int i = 0; i < len; i++)
        {
            dataArray[i] = BitConverter.toInt64(this.getData(), i * 8);
        }
        return dataArray;
    }

    /**
    Gets the boolean value whenMApiProperty type is mutliboolean.
    
    @return boolean[]
*/
    public final boolean[] getMultipleBoolean()
    {
        // One boolean per byte of data, so 8-byte encoded entries would yield 8 values each; the
        // conversion goes through Base64Codec.toBoolean.
        int len = this.getData().length;
        boolean[] dataArray = new boolean[len];

        for (int i = 0; i < len; i++)
        {
            dataArray[i] = Base64Codec.toBoolean((Byte)(this.getData()[i]));
        }
        return dataArray;
    }

    /**
    Gets the Currency values whenMApiProperty type is mutliCurrency.
    
    @return BigDecimal[]
*/
    public final BigDecimal[] getMultipleCurrency()
    {
        // Converts the internal decimal values from getCurrencyArray into BigDecimal one by one.
        DecimalValue[] currencies = getCurrencyArray();

        BigDecimal[] decimals = new BigDecimal[currencies.length];
        for (int i = 0; i < currencies.length; i++)
        {
            decimals[i] = DecimalValue.toBigDecimal(currencies[i]);
        }

        return decimals;
    }

    DecimalValue[] getCurrencyArray()
    {
        // Each 8-byte signed integer is a currency count in ten-thousandths: 125000 becomes 12.5
        // after division by 10000.
        int len = this.getData().length / 8;
        List<DecimalValue> decData = new List<DecimalValue>();
        for (int i = 0; i < len; i++)
        {
            DecimalValue innerData = new DecimalValue(BigDecimal.valueOf(BitConverter.toInt64(this.getData(), i * 8)));
            DecimalValue val = DecimalValue.divide(innerData, DecimalValue.fromInt(10000));
            decData.addItem(val.copy().copy());
        }
        return decData.toArray(new DecimalValue[0]);
    }

    /**
    Gets the GUID values whenMApiProperty type is mutliGuid.
    
    @return UUID[]
*/
    public final UUID[] getMultipleGuid()
    {
        // Converts each 16-byte identifier from getGuidArray into a java.util.UUID.
        PropertySetId[] propSets = getGuidArray();

        UUID[] guidData = new UUID[propSets.length];
        for (int i = 0; i < propSets.length; i++)
        {
            guidData[i] = PropertySetId.toUuid(propSets[i]);
        }

        return guidData;
    }

    PropertySetId[] getGuidArray()
    {
        // Splits data into 16-byte blocks, each copied into its own array before wrapping;
        // trailing bytes short of 16 are dropped.
        int len = this.getData().length / 16;
        List<PropertySetId> guidData = new List<PropertySetId>();
        for (int i = 0; i < len; i++)
        {
            byte[] innerData = new byte[16];
            BufferUtil.blockCopy(Array.boxing(this.getData()), i * 16, Array.boxing(innerData), 0, 16);
            guidData.addItem(new PropertySetId(innerData));
        }
        return guidData.toArray(new PropertySetId[0]);
    }

    /**
    Gets the time value whenMApiProperty type is mutliTime.
    
    @return Date[]
*/
    public final Date[] getMultipleTime()
    {
        // Maps each internal DateTime from getDateTimeArray to java.util.Date in order.
        DateTime[] timeData = getDateTimeArray();
        Date[] timeConverted = new Date[timeData.length];
        for (int i = 0; i < timeData.length; i++)
        {
            timeConverted[i] = DateTime.toJava(timeData[i]);
        }

        return timeConverted;
    }

    DateTime[] getDateTimeArray()
    {
        // One FILETIME per 8 bytes, converted with DateTime.fromFileTime; any value out of range
        // becomes OLE Automation date 0, so one bad entry does not abort the whole array.
        int len = this.getData().length / 8;
        List<DateTime> timeData = new List<DateTime>();
        for (int i = 0; i < len; i++)
        {
            long innerData = BitConverter.toInt64(this.getData(), i * 8);
            DateTime time = new DateTime();
            try
            {
                DateTime.fromFileTime(innerData).CloneTo(time);
            }
            catch (ArgumentOutOfRangeException ex)
            {
                DateTime.fromOADate(0).CloneTo(time);
            }
            timeData.addItem(time.Clone());
        }
        return timeData.toArray(new DateTime[0]);
    }

    /**
    Gets the time value in floating point whenMApiProperty type is mutliTime.
    
    @return Date[]
*/
    public final Date[] getMultipleFloatingTime()
    {
        // Same mapping as getMultipleTime, but over dates decoded from OLE Automation doubles.
        DateTime[] timeData = getFloatingDateTimeArray();
        Date[] timeConverted = new Date[timeData.length];
        for (int i = 0; i < timeData.length; i++)
        {
            timeConverted[i] = DateTime.toJava(timeData[i]);
        }

        return timeConverted;
    }

    DateTime[] getFloatingDateTimeArray()
    {
        // Each 8 bytes are read as a double and passed to DateTime.fromOADate with no fallback, so
        // an out-of-range value propagates as an exception.
        int len = this.getData().length / 8;
        List<DateTime> timeData = new List<DateTime>();
        for (int i = 0; i < len; i++)
        {
            double innerData = BitConverter.toDouble(this.getData(), i * 8);
            timeData.addItem(DateTime.fromOADate(innerData).Clone());
        }
        return timeData.toArray(new DateTime[0]);
    }


    /**
    Gets property descriptor.
*/
    public final PropertyDescriptor getDescriptor()
    {
        // Resolved once from this property and cached; a descriptor set by a constructor is
        // returned without lookup.
        if (descriptor == null)
            descriptor = PropertyDescriptor.getInstance(this);

        return descriptor;
    }


    /**
    Gets the value of the property.
    
    @return Object
*/
    public final Object getValue()
    {
        // Dispatches on the low 16 bits of the tag; some branches return internal types (DateTime,
        // DecimalValue, PropertySetId and their arrays) rather than the java.util or java.math
        // types the public getters return.
        switch (this.getDataType())
        {
            case MapiPropertyType.PT_BOOLEAN:
                return this.getBoolean();
            case MapiPropertyType.PT_BINARY:
                return this.getData();
            case MapiPropertyType.PT_MV_BINARY:
                return this.getMultipleBinary();
            case MapiPropertyType.PT_SHORT: // PT_I2
                return this.getShort();
            case MapiPropertyType.PT_MV_SHORT: // PT_MV_I2
                return this.getMultipleInteger16();
            case MapiPropertyType.PT_LONG:
            // Error codes share the 4-byte integer decoding with PT_LONG.
            case MapiPropertyType.PT_ERROR:
                return this.getInt32();
            case MapiPropertyType.PT_MV_LONG:
                return this.getMultipleInteger32();
            case MapiPropertyType.PT_LONGLONG: // PT_I8
                return this.getLong();
            case MapiPropertyType.PT_MV_LONGLONG: // PT_MV_I8
                return this.getMultipleInteger64();
            case MapiPropertyType.PT_FLOAT: // PT_R4
                return this.getFloat();
            case MapiPropertyType.PT_MV_FLOAT: // PT_MV_R4
                return this.getMultipleFloating32();
            case MapiPropertyType.PT_DOUBLE:
                return this.getDouble();
            case MapiPropertyType.PT_MV_DOUBLE:
                return this.getMultipleFloating64();
            case MapiPropertyType.PT_SYSTIME:
                return this.getFileTimeValue();
            case MapiPropertyType.PT_MV_SYSTIME:
                return this.getDateTimeArray();
            case MapiType.PT_APPTIME:
                return this.getFloatingDateTimeValue();
            case MapiPropertyType.PT_MV_APPTIME:
                return this.getFloatingDateTimeArray();
            case MapiPropertyType.PT_STRING8:
            case MapiPropertyType.PT_UNICODE:
                return this.getString();
            case MapiPropertyType.PT_MV_STRING8:
            case MapiPropertyType.PT_MV_UNICODE:
                return this.getMultipleString();
            case MapiType.PT_CURRENCY:
                return this.getCurrencyValue();
            case MapiPropertyType.PT_MV_CURRENCY:
                return this.getCurrencyArray();
            case MapiPropertyType.PT_OBJECT:
            case MapiPropertyType.PT_SVREID:
            case MapiPropertyType.PT_SRESTRICTION:
            case MapiPropertyType.PT_ACTIONS:
                // Object, entry-id, restriction and rule-action types cannot be turned into a
                // value here and raise an exception carrying the type number.
                throw new AsposeNotSupportedException("Value \'{0}\' does not supported", this.getDataType());
            case MapiPropertyType.PT_NULL:
                // A null-typed property throws NotImplementedException rather than returning null.
                throw new NotImplementedException();
            case MapiPropertyType.PT_CLSID:
                return this.getGuidObject();
            case MapiPropertyType.PT_MV_CLSID:
                return this.getGuidArray();
            default:
                throw new AsposeNotSupportedException("Value \'{0}\' does not supported", this.getDataType());
        }
    }

    /**
    Gets the Currency value of the property.
*/
    public BigDecimal getCurrency()
    {
        // Reads the same 8-byte ten-thousandths encoding as getCurrencyValue and converts it to
        // BigDecimal.
        DecimalValue value = this.getCurrencyValue();
        return DecimalValue.toBigDecimal(value);
    }

    DecimalValue getCurrencyValue()
    {
        // Only the first 8 bytes are read: stored value 15000 gives 1.5.
        DecimalValue innerData = new DecimalValue(BigDecimal.valueOf(BitConverter.toInt64(this.getData(), 0)));
        return DecimalValue.divide(innerData, DecimalValue.fromInt(10000)).copy();
    }

    /**
    Returns the string of the binary data with the specified codepage. 
    
    @param codepage int 
    
    @return String 
*/
    public String getString(int codepage)
    {
        // Returns null when data is null or empty; otherwise the entry list, when non-empty, wins
        // before the code page is considered.
        String str = null;

        if (this.getData() != null && this.getData().length > 0)
        {
            EncodingProvider encoding = null;
            // If the code page cannot be resolved, the exception is swallowed and encoding stays
            // null, which makes 8-bit strings fall back to ANSI below; a non-default encoding is
            // passed through EncodingUtils.normalize.
            try
            {
                encoding = EncodingProvider.getEncoding(codepage);
                if (!encoding.equals(EncodingProvider.getDefaultEncoding()))
                    encoding = EncodingUtils.normalize(encoding);
            }
            catch (ArgumentException ex)
            {
            }
            catch(UnsupportedOperationException ue)
            {
            }

            if (mvEntries != null && mvEntries.size() > 0)
            {
                // data stored with multivalue format is overwritten by string values
                return joinMultiValues();
            }

            switch ((int) (this.tag & 0xFFFF))
            {
                case MapiPropertyType.PT_STRING8:
                case MapiPropertyType.PT_MV_STRING8:
                    // The requested code page is applied only to 8-bit string types; Unicode and
                    // other types ignore it.
                    if (encoding != null)
                        str = encoding.getString(this.getData());
                    else
                        str = EncodingProvider.getAnsiEncoding().getString(this.getData());
                    break;
                case MapiPropertyType.PT_UNICODE:
                case MapiPropertyType.PT_MV_UNICODE:
                    // Unicode data in which EncodingDetector finds tag bytes is decoded as ANSI
                    // instead of Unicode.
                    if (EncodingDetector.containsTagBytes(this.getData()))
                        str = EncodingProvider.getAnsiEncoding().getString(this.getData());
                    else
                        str = EncodingProvider.getUnicodeEncoding().getString(this.getData());
                    break;
                default:
                    str = EncodingProvider.getUnicodeEncoding().getString(this.getData());
                    break;
            }
            // '\0' characters are trimmed from the result; normalizeString is not applied on this
            // path, unlike in getString().
            char[] trimString =  {'\0'};
            str = StringHelper.trimChars(str, trimString);
        }
        return str;
    }

    /**
    Gets the floating Date Time value.
    Used when the property type is PT_APPTIME.
    
    @return Date
*/
    public Date getFloatingDate()
    {
        // Converts the internal DateTime from getFloatingDateTimeValue into java.util.Date.
        DateTime dateTime = this.getFloatingDateTimeValue();
        return DateTime.toJava(dateTime);
    }

    DateTime getFloatingDateTimeValue()
    {
        if (data != null && data.length != 0)
        {
            // The first 8 bytes are an OLE Automation date: 0.0 is the base date and 1.5 is one
            // and a half days after it.
            double oADateValue = BitConverter.toDouble(this.data, 0);
            return DateTime.fromOADate(oADateValue);
        }
        throw new InvalidOperationException("The binary data should not be null or empty.");
    }

    /**
    
    Gets the GUID of the property.
    
    @return UUID
*/
    public UUID getGuidValue()
    {
        return PropertySetId.toUuid(getGuidObject());
    }

    PropertySetId getGuidObject()
    {
        if (data != null && data.length != 0)
        {
            // The whole data array is handed to PropertySetId, not only its first 16 bytes.
            return new PropertySetId(data);
        }
        throw new InvalidOperationException("The binary data should not be null or empty.");
    }

    /**
    Converts a byte array in a double value.
    
    @return Double
*/
    public double getDouble()
    {
        if (data != null && data.length != 0)
        {
            // Decodes the first 8 bytes through BitConverter; data shorter than 8 bytes is not
            // checked here.
            return BitConverter.toDouble(this.data, 0);
        }
        throw new InvalidOperationException("The binary data should not be null or empty.");
    }

    /**
    Converts a byte array in a float value.
    
    @return Single
*/
    public float getFloat()
    {
        if (data != null && data.length != 0)
        {
            // Decodes the first 4 bytes through BitConverter; any extra bytes are ignored.
            return BitConverter.toSingle(this.data, 0);
        }
        throw new InvalidOperationException("The binary data should not be null or empty.");
    }

    /**
    Returns a string that represents the current __MapiProperty__.
    Integer, boolean, string and system time values are formatted by their type;
    other types are rendered from the raw bytes of the data.
    
    @return String
*/
    @Override
    public String toString()
    {
        // Each typed branch calls a getter that throws on empty data, so toString of an empty
        // boolean, integer or time property throws rather than returning text.
        switch (getDataType())
        {
            case MapiPropertyType.PT_BOOLEAN:
                {
                    return BooleanParser.format(getBoolean());
                }
            case MapiPropertyType.PT_LONGLONG: // PT_I8
                {
                    return LongIdFormatter.format(getLong());
                }
            case MapiPropertyType.PT_SYSTIME:
                {
                    // Uses getFileTimeValue, so an out-of-range FILETIME prints as the OLE
                    // Automation base date.
                    DateTime dt = getFileTimeValue();
                    return dt.toString();
                }

            case MapiPropertyType.PT_LONG:
                {
                    return IntFormatter.format(getInt32());
                }
            case MapiPropertyType.PT_SHORT: // PT_I2
                {
                    return NumberFormatter.format(getShort());
                }
            case MapiPropertyType.PT_BINARY:
                {
                    return getRawDataString();
                }
            case MapiPropertyType.PT_STRING8:
            case MapiPropertyType.PT_UNICODE:
                {
                    // Goes through getString(), so a non-empty entry list prints its joined
                    // entries.
                    return getString();
                }
            default:
                {
                    // Types without their own branch, such as doubles, GUIDs and multi-valued
                    // types, print their bytes through getRawDataString.
                    return getRawDataString();
                }
        }
    }


    /**
    Returns the data size in bytes from the property type.
    
    @return int
*/
    int getDataSize()
    {
        // Null data gives 0 before the type is examined.
        int len = 0;
        if (getData() == null)
            len = 0;
        else
        {
            switch (getDataType())
            {
                // Fixed-width types report their nominal size regardless of the stored length,
                // e.g. a PT_LONG holding 8 bytes after setLongValue still reports 4.
                case MapiPropertyType.PT_SHORT: // PT_I2
                    return 2;
                case MapiPropertyType.PT_BOOLEAN:
                    return 1;
                case MapiPropertyType.PT_LONG:
                case MapiPropertyType.PT_FLOAT: // PT_R4
                case MapiPropertyType.PT_ERROR:
                    return 4;
                default:
                    {
                        // Variable and other types report the stored length, with an empty array
                        // counted as 1 rather than 0.
                        if (getData().length == 0)
                            return 1;
                        return getData().length;
                    }
            }
        }

        return len;
    }

    public static MapiProperty createMapiPropertyFromLong(long tag, long l)
    {
        MapiProperty property;
        property = new MapiProperty(tag);
        // Stores only the low 32 bits of l, little-endian, in an 8-byte buffer whose upper four
        // bytes are zero.
        property.setLongValue(l);

        return property;
    }

    public static MapiProperty createMapiPropertyFromLong(long tag, long lowDWLong,
                                                          long highDWLong)
    {
        MapiProperty property;
        property = new MapiProperty(tag);
        // Packs two 32-bit halves into 8 bytes; see setLongPairValue for the byte order of each
        // half.
        property.setLongPairValue(lowDWLong, highDWLong);
        return property;
    }

    public static MapiProperty createMapiPropertyFromBytes(long tag, byte[] bytes)
    {
        MapiProperty property;
        property = new MapiProperty(tag);
        // The caller's array is stored without copying, unlike the byte-array constructors, so
        // later changes to it show through.
        property.data = bytes;
        return property;
    }

    static MapiProperty createStringProperty(long tag, String value, EncodingProvider encoding)
    {
        // A null encoding is rejected; value becomes exactly the bytes the encoding produces, with
        // no terminator added here.
        ArgumentGuard.checkNotNull(encoding, StringDecoder.decode(new byte[]{}));
        MapiProperty property;
        property = new MapiProperty(tag);
        property.data = encoding.getBytes(value);
        return property;
    }

    public static MapiProperty createMapiPropertyFromDateTime(long tag, Date dateTime)
    {
        // Converts the Date to the internal DateTime and encodes it as an 8-byte FILETIME.
        return createDateTimeProperty(tag, DateTime.fromJava(dateTime));
    }

    static MapiProperty createDateTimeProperty(long tag, DateTime dateTime)
    {
        MapiProperty property = new MapiProperty(tag);
        // A clone is passed so that setDateTimeValue works on a separate DateTime instance.
        property.setDateTimeValue(dateTime.Clone());

        return property;
    }

    final void setBinaryData(byte[] value)
    {
        // A null value leaves the current data untouched; otherwise data becomes a fresh copy.
        if (value != null)
        {
            this.data = new byte[value.length];
            int length = value.length;
            Array.copy(Array.boxing(value), Array.boxing(this.data), length);
        }
    }


    final void applyValue(Object value)
    {
        // Uses no date format; a format only matters for conversions that
        // PropertyDescriptor.toBytes makes with it.
        applyValue(value, null);
    }


    final void applyValue(Object value, DateTimeFormat dateFormat)
    {
        // The descriptor decides how the object becomes bytes; a null result leaves data
        // unchanged.
        byte[] bytes = PropertyDescriptor.toBytes(this.getDescriptor(), value, dateFormat);
        if (bytes != null)
        {
            // Copies the bytes whole unless the type is multi-valued binary, 8-bit string or
            // Unicode string and the bytes exceed 8; such a multi-string encoding of 20 bytes is
            // split into entries instead.
            if ((!(this.getDataType() == MapiPropertyType.PT_MV_BINARY)) &&
                    (!(this.getDataType() == MapiPropertyType.PT_MV_STRING8)) &&
                    (!(this.getDataType() == MapiPropertyType.PT_MV_UNICODE)) ||
                    bytes.length <= 8)
            {
                this.data = new byte[bytes.length];
                int length = bytes.length;
                Array.copy(Array.boxing(bytes), Array.boxing(this.data), length);
            }
            else
            {
                // multivalue
                splitMultiValueData(bytes);
            }
        }
    }

    /// <summary>
    /// Split the data of the MultiValue properties in the appropriate format. In properties the data is the number of entries
    /// in the MultiValue format --> Fill the mvEntries array.
    /// In the object the data contain the complete data of the property including the number of entries
    /// </summary>
    /// <param name="bytes">Data from the object</param>
    private void splitMultiValueData(byte[] bytes)
    {
        // Data is reduced to the 4-byte entry count; the values themselves go to mvEntries, which
        // keeps any entries it already held.
        this.data = new byte[4];
        Array.copy(Array.boxing(bytes), 0, Array.boxing(this.getData()), 0, 4);

        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();

        // 8-bit strings decode with the default encoding; the Unicode type switches to the Unicode
        // encoding.
        EncodingProvider encoding = EncodingProvider.getDefaultEncoding();
        if (this.getDescriptor().getDataType() == MapiPropertyType.PT_MV_UNICODE)
            encoding = EncodingProvider.getUnicodeEncoding();

        switch (this.getDescriptor().getDataType())
        {
            case MapiPropertyType.PT_MV_BINARY:
                {
                    // Binary input is read as an 8-byte header followed by 4-byte length prefixes,
                    // each followed by its payload.
                    BinaryReader binReader = new BinaryReader(new MemoryStream(bytes));

                    try
                    {
                        // number of entries in data
                        byte[] value = binReader.readBytes(8);
                        // Replaces the 4-byte count with the whole 8-byte header, so binary
                        // properties keep count and reserved field in data.
                        this.setBinaryData(value);

                        // Entries are read until peekChar reports the end of the stream.
                        while (binReader.peekChar() >= 0)
                        {
                            int length = binReader.readInt32();
                            value = binReader.readBytes(length);
                            getMVEntries().addItem(value);
                        }
                    }
                    finally
                    {
                        if (binReader != null)
                            binReader.dispose();
                    }

                    break;
                }
            case MapiPropertyType.PT_MV_STRING8:
                {
                    // Bytes after the 4-byte count are split at each zero byte: 61 62 00 63 00
                    // gives "ab" and "c"; bytes after the last zero are not added.
                    for (int index = 4; index < bytes.length; index++)
                    {
                        if ((bytes[index] & 0xff) == 0)
                        {
                            getMVEntries().addItem(encoding.getString(byteStream.toByteArray()));

                            byteStream = new ByteArrayOutputStream();
                        }
                        else
                            byteStream.write(bytes[index]);


                    }

                    break;
                }
            case MapiPropertyType.PT_MV_UNICODE:
                {
                    // Steps two bytes at a time from offset 4, so a string ends only at an aligned
                    // 00 00 pair; an odd trailing byte is never examined.
                    for (int index = 4; index < bytes.length - 1; index += 2)
                    {
                        if ((bytes[index] & 0xff) == 0 && (bytes[index + 1] & 0xff) == 0)
                        {
                            getMVEntries().addItem(encoding.getString(byteStream.toByteArray()));

                            byteStream = new ByteArrayOutputStream();
                        }
                        else
                        {
                            byteStream.write(bytes[index]);
                            byteStream.write(bytes[index + 1]);
                        }
                    }

                    break;
                }
        }
    }

    /**
    Converts a integer into this __mapiproperty__ as a LONG variant.
    
    @param val value to assign.
*/
    final void setLongValue(long val)
    {
        // Only the low 32 bits of val are kept: 0x12345678 becomes 78 56 34 12 00 00 00 00, and -1
        // becomes FF FF FF FF followed by four zeros, which getLong reads back as 4294967295.
        byte[] newVal = new byte[8];
        newVal[0] = (Integer.valueOf((int)(val & 0XFF))).byteValue();
        newVal[1] = (Integer.valueOf((int)((val & 0xFF00) >> 8))).byteValue();
        newVal[2] = (Integer.valueOf((int)((val & 0xFF0000) >> 16))).byteValue();
        newVal[3] = (Integer.valueOf((int)((val & 0xFF000000) >> 24))).byteValue();

        newVal[4] = 0;
        newVal[5] = 0;
        newVal[6] = 0;
        newVal[7] = 0;

        this.data = newVal;
    }


    /**
    Sets the tag of this mapiproperty.
    
    @param value The tag value.
*/
    final void setTag(long value)
    {
        // Changing the tag also changes getDataType and getIdentifier, which are derived from it,
        // but a descriptor already cached by getDescriptor is kept.
        this.tag = value;
        return;
    }


    /**
    Sets two integer values into this __mapiproperty__ as a LONG variant.
    
    @param val1 value stored in the low four bytes
    @param val2 value stored in the high four bytes
*/
    final void setLongPairValue(long val1, long val2)
    {
        // val1 is written little-endian into bytes 0 to 3, e.g. 0x01020304 gives 04 03 02 01.
        byte[] newVal = new byte[8];
        newVal[0] = (Integer.valueOf((int)(val1 & 0XFF))).byteValue();
        newVal[1] = (Integer.valueOf((int)((val1 & 0xFF00) >> 8))).byteValue();
        newVal[2] = (Integer.valueOf((int)((val1 & 0xFF0000) >> 16))).byteValue();
        newVal[3] = (Integer.valueOf((int)((val1 & 0xFF000000) >> 24))).byteValue();
        // val2 is written most significant byte first into bytes 4 to 7, so 0x01020304 gives 01 02
        // 03 04.
        newVal[4] = (Integer.valueOf((int)((val2 & 0xFF000000) >> 24))).byteValue();
        newVal[5] = (Integer.valueOf((int)((val2 & 0xFF0000) >> 16))).byteValue();
        newVal[6] = (Integer.valueOf((int)((val2 & 0xFF00) >> 8))).byteValue();
        newVal[7] = (Integer.valueOf((int)(val2 & 0XFF))).byteValue();

        this.data = newVal;
    }


    final void setDateTimeValue(DateTime dateTime)
    {
        // The value is marked as UTC before conversion, so toFileTime receives a UTC-kind
        // DateTime.
        DateTime localTime = DateTime.specifyKind(dateTime, DateTimeKind.Utc);
        long fileTime = 0;
        // Dates whose tick count is not greater than the constant stay at file time 0, so such
        // dates are stored as eight zero bytes.
        if (localTime.getTicks() > 504911232000000000L) // its the 1601 year
            fileTime = localTime.toFileTime();

        // The FILETIME is written as 8 bytes, least significant byte first, which getLong reads
        // back in the same order.
        byte[] fileTimeByte = new byte[8];
        fileTimeByte[0] = (Integer.valueOf((int)(fileTime & 0XFF))).byteValue();
        fileTimeByte[1] = (Integer.valueOf((int)((fileTime & 0xFF00) >> 8))).byteValue();
        fileTimeByte[2] = (Integer.valueOf((int)((fileTime & 0xFF0000) >> 16))).byteValue();
        fileTimeByte[3] = (Integer.valueOf((int)((fileTime & 0xFF000000) >> 24))).byteValue();
        fileTimeByte[4] = (Integer.valueOf((int)((fileTime & 0xFF00000000L) >> 32))).byteValue();
        fileTimeByte[5] = (Integer.valueOf((int)((fileTime & 0xFF0000000000L) >> 40))).byteValue();
        fileTimeByte[6] = (Integer.valueOf((int)((fileTime & 0xFF000000000000L) >> 48))).byteValue();
        fileTimeByte[7] = (Integer.valueOf((int)((fileTime & 0xFF00000000000000L) >> 56))).byteValue();


        this.data = fileTimeByte;
    }


    final void setData(byte[] value)
    {
        // Stores the reference without copying; the create helpers and the multi-valued
        // constructor rely on this.
        this.data = value;

    }

    // the names the storage code (FolderInfo, MessageInfo, PersonalStorage) sets the value by
    final void setDataValue(byte[] value)
    {
        // Alias of setData; same no-copy behavior.
        setData(value);
    }

    final void updateData(byte[] value)
    {
        // Another alias of setData with the same no-copy behavior.
        setData(value);
    }

    final void setString(String value)
    {
        // Goes through applyValue, so the descriptor decides the encoding and multi-valued string
        // types may be split into entries.
        applyValue(value);
    }

    final void setInt32Value(int value)
    {
        // The int is sign-extended to long, but setLongValue keeps only the low 32 bits, so -1 is
        // stored as FF FF FF FF 00 00 00 00.
        setLongValue(value);
    }

    final void setLong(long value)
    {
        // Despite the name, only the low 32 bits of value survive, through setLongValue.
        setLongValue(value);
    }


    final void setName(String value)
    {
        // Accepts null; getName then returns null.
        this.name = value;

    }

    private static String normalizeString(String msg)
    {
        // Null and empty input is returned as it is.
        if (StringHelper.isNullOrEmpty(msg))
            return msg;
        // Other text is rebuilt through a StringBuilderWrapper replace before being returned.
        StringBuilderWrapper corrected = new StringBuilderWrapper(msg, msg.length());
        corrected.replace("", StringHelper.EMPTY);
        return corrected.toString();
    }

    private String joinMultiValues()
    {
        // Returns the empty string for an empty entry list.
        String retStr = StringHelper.EMPTY;
        StringBuilderWrapper sb;
        sb = new StringBuilderWrapper();
        for (Object obj : this.getMVEntries())
        {
            // Each entry is appended through a format pattern that receives the entry as its only
            // argument.
            sb.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{obj});
        }
        // The last character of the built text is cut off before returning.
        if (sb.length() > 0)
            retStr = sb.substring(0, sb.length() - 1);
        return retStr;
    }


    /**
    Gets a string using the raw bytes from the data.
    
    @return String
*/
    private String getRawDataString()
    {
        // Null data gives an empty string, not null.
        if (this.getData() == null)
            return "";
        StringBuilderWrapper sb = new StringBuilderWrapper();

        for (int i = 0; i < this.getData().length; ++i)
        {
            // Each byte is formatted separately with ByteFormatter and the pieces are concatenated
            // with no separator.
            sb.append(ByteFormatter.format(data[i], ""));
        }
        return sb.toString();
    }

    /**
    Gets a value indicating whether the content of this __MapiProperty__ has a variable length.
    Some properties have a _fixed length_ content (for example _Int_), others have a _variable length_ (for example _string_).
*/
    final boolean hasVariableLength()
    {
        // Decided from the type bits of the tag alone, not from the stored data length.
        return isVariableLengthType(this.getDataType());
    }


    /**
    Returns a value indicating whether the property has variable length.
    
    @param propertyType Property type
    
    @return boolean
*/
    static boolean isVariableLengthType(long propertyType)
    {

        boolean canReturn = false;
        // The listed types, together with type 0, are fixed length; every other value, including
        // all multi-valued, string, binary and CLSID types, counts as variable.
        switch ((int)propertyType)
        {
            case 0: // PT_UNSPECIFIED
            case MapiPropertyType.PT_NULL:
            case MapiPropertyType.PT_SHORT: // PT_I2
            case MapiPropertyType.PT_LONG:
            case MapiPropertyType.PT_FLOAT: // PT_R4
            case MapiPropertyType.PT_DOUBLE:
            case MapiPropertyType.PT_ERROR:
            case MapiPropertyType.PT_BOOLEAN:
            case MapiPropertyType.PT_LONGLONG: // PT_I8
            case MapiPropertyType.PT_SYSTIME:
            case MapiPropertyType.PT_SRESTRICTION:
            case MapiPropertyType.PT_ACTIONS:
                {
                    canReturn = false;
                    break;
                }
            default:
                canReturn = true;
                break;
        }
        return canReturn;

    }


    MapiProperty copy()
    {
        // The constructor copies data into a new array; the name, tag and signed flag are carried
        // over, while descriptor is resolved again when needed.
        MapiProperty prop = new MapiProperty(this.getName(), this.getTag(), this.signedFlag, this.getData());
        // A new ArrayList is built from existing entries; when there are none, the copy creates
        // its own list lazily.
        if (mvEntries != null)
            prop.mvEntries = new ArrayList(mvEntries);
        return prop;
    }


    static byte[] toFileTimeBytes(DateTime dateTime)
    {
        // A throwaway property with tag 0 reuses setDateTimeValue to produce the 8 FILETIME bytes.
        MapiProperty temp = new MapiProperty(0);
        temp.setDateTimeValue(dateTime.Clone());
        return temp.getData();
    }

    /** The FILETIME bytes of the date, as {@link #toFileTimeBytes(DateTime)}. */
    static byte[] getFileTimeBytes(DateTime dateTime)
    {
        // Same bytes as toFileTimeBytes; provided under a second name.
        return toFileTimeBytes(dateTime);
    }


    /**
     * A copy of this property with its own copy of the data and of the multi-value entries.
     */
    final MapiProperty deepClone()
    {
        // The constructor gives the copy its own data array; the descriptor is not carried over.
        MapiProperty copy = new MapiProperty(getName(), getTag(), this.signedFlag, getData());
        // Calling getMVEntries here creates an empty entry list on this property if none existed,
        // and the entries are then appended to the copy's own list.
        copy.addEntries(getMVEntries());
        return copy;
    }

    final void addEntries(IList mvEntries)
    {
        // A null list adds nothing; duplicates are appended again rather than merged.
        if (mvEntries == null)
            return;
        for (Object obj : mvEntries)
            this.getMVEntries().addItem(obj);
    }


    final void addEntries(IGenericList<? extends Object> mvEntries)
    {
        if (mvEntries == null)
            return;
        // Same appending rule for generic lists.
        for (Object obj : mvEntries)
            this.getMVEntries().addItem(obj);
    }

    /**
     * Default encoding used by getMultipleString for non-Unicode types; the field is never
     * reassigned in this class.
     */
    private EncodingProvider encoding = EncodingProvider.getDefaultEncoding();
}
