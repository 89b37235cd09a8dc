/*
 * Describes a property by canonical name, name and data type, and turns values into their byte
 * form. Descriptors come from three routes: parse reads a colon-separated string, the getInstance
 * overloads look up KnownPropertyList and build a new descriptor only when the lookup returns
 * null, and getInstance(MapiProperty) chooses the lid or name form from a named property's id.
 * toBytes and toValueBytes serialize single and multi-valued values according to getDataType,
 * which a process-wide flag can switch from the 8-bit string type to the Unicode one.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ByteBlob;
import com.aspose.email.internal.b.GenderHelper;
import com.aspose.email.internal.b.LongParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.CategoryMapping;

import com.aspose.email.internal.core.BooleanConverter;
import com.aspose.email.internal.m.DateTimeFormat;
import com.aspose.email.internal.util.Guid;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.DateTimeKind;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.UUID;

/** Represents base class to define mapi properties */
public abstract class PropertyDescriptor
{
    /**
     * Guards use8BitStringAsUnicode, which is static and so shared by every descriptor in the
     * process.
     */
    private static final Object lock = new Object();
    /**
     * Defaults to true. getDataType reads it on every call, so changing it also changes the
     * reported type of existing descriptors.
     */
    private static boolean use8BitStringAsUnicode = true;
    private final int dataType;
    private final String canonicalName;
    private final String name;

    /**
     * Gets or sets the flag indicating whether 8 bit string should be treated Unicode or not.
     */
    public static boolean getUse8BitStringAsUnicode() {
        synchronized (lock) {
            return use8BitStringAsUnicode;
        }
    }

    public static void setUse8BitStringAsUnicode(boolean value) {
        synchronized (lock) {
            use8BitStringAsUnicode = value;
        }
    }

    /**
     * Parse the string
     * @param data The string to parse
     * @return The instance of PropertyDescriptor
     */
    public static PropertyDescriptor parse(String data) {
        // Field 0 is the canonical name, field 2 the name, field 3 a PropertyDataType constant
        // name, and field 4 an optional property set. At least four fields are needed, or the
        // array access at index 3 throws.
        String[] parts = StringHelper.split(data, ':');
        String canonical = parts[0];
        if (canonical == null) {
            canonical = "";
        }

        final String canonicalName = canonical;

        final String name = parts[2];
        int dataType = (int) com.aspose.email.system.Enum.parse(com.aspose.email.internal.hu.ResponseCodeFormatter.typeOf(PropertyDataType.class), parts[3]);
        // The property set is read only when there are exactly five fields and the last one is
        // non-empty; otherwise an empty blob is used.
        ByteBlob propertySetBlob = parts.length == 5 && !StringHelper.isNullOrEmpty(parts[4]) ? new ByteBlob(parts[4]) : ByteBlob.EMPTY.copy();
        final ByteBlob propertySet = propertySetBlob;
        PropertyDescriptor descr = null;
        // The canonical name selects the kind of descriptor to create
        switch (stringCodec.indexOf(StringHelper.trim(canonicalName))) {
            case 0:
                int tag = GenderHelper.parse(StringHelper.replace(StringHelper.trim(name), "", ""), 515);
                descr = new PidTagPropertyDescriptor(tag, dataType);
                break;
            case 1:
                long id = LongParser.parse(StringHelper.replace(StringHelper.trim(name), "", ""), 515);
                descr = new PidLidPropertyDescriptor(id, dataType, propertySet.copy());
                break;
            case 2:
                descr = new PidNamePropertyDescriptor(name, dataType, propertySet.copy());
                break;
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", data);
        }
        // The new descriptor goes through KnownPropertyList.findOrGetCurrent and that result is
        // returned, so the caller may get an instance other than descr.
        return KnownPropertyList.getValues().findOrGetCurrent(descr);
    }

    PropertyDescriptor(String canonicalName, String name, int type) {
        // Null names stay null; non-null ones are interned through StringHelper.
        this.canonicalName = (canonicalName == null) ? null : StringHelper.intern(canonicalName);
        this.name = (name == null) ? null : StringHelper.intern(name);
        dataType = type;
    }

    /** Gets the DataType of property */
    public final int getDataType() {
        // The stored dataType is never changed; the mapping happens here. For example, a
        // descriptor built with PT_STRING8 reports PT_UNICODE while the flag is true, so toBytes
        // encodes its values with the Unicode encoder instead of the default one.
        return getUse8BitStringAsUnicode() && dataType == MapiPropertyType.PT_STRING8 ? MapiPropertyType.PT_UNICODE : dataType;
    }

    /**
     * Gets the Canonical Name Id, in the following "format NUMERIC_ID | HEXADECIMAL_ID |
     * CANONICAL_NAME_STRING"
     */
    public final String getCanonicalName() {
        return canonicalName;
    }

    /**
     * Gets the name of property depends on PropertyType, in the following "format NUMERIC_ID |
     * HEXADECIMAL_ID | CANONICAL_NAME_STRING"
     */
    public final String getName() {
        return name;
    }

    public abstract boolean equals(PropertyDescriptor other);

    @Override
    public boolean equals(Object obj)
    {
        // Delegates to the abstract typed overload after tryCast to PropertyDescriptor, so the
        // subclass decides the result for null or for other types.
        return equals(com.aspose.email.internal.hu.ResponseCodeFormatter.tryCast(obj, PropertyDescriptor.class));
    }

    /**
     * Two nulls are equal and one null is unequal to anything; otherwise the virtual equals
     * decides.
     */
    public static boolean op_Equality(PropertyDescriptor pd1, PropertyDescriptor pd2)
    {
        PropertyDescriptor left = pd1;
        PropertyDescriptor right = pd2;
        if (left == null && right == null) {
            return true;
        }

        if (left != null && right != null) {
            return left.equals((Object) right);
        }
        return false;
    }

    public static boolean op_Inequality(PropertyDescriptor pd1, PropertyDescriptor pd2) {
        return !op_Equality(pd1, pd2);
    }

    public static PidTagPropertyDescriptor getInstance(int id, int dataType)
    {
        // A descriptor not found in KnownPropertyList is built fresh and is not added to it here,
        // so repeated calls for an unknown id return distinct objects.
        PidTagPropertyDescriptor descr = KnownPropertyList.getValues().find(id, dataType);
        if (descr == null)
        {
            descr = new PidTagPropertyDescriptor(id, dataType);
        }

        return descr;
    }

    public static PidTagPropertyDescriptor getInstance(long tag) {
        PidTagPropertyDescriptor descr = KnownPropertyList.getValues().find(tag);
        if (descr == null)
        {
            descr = new PidTagPropertyDescriptor(tag);
        }

        return descr;
    }


    public static PidLidPropertyDescriptor getInstance(long lid, int dataType, UUID propertySet)
    {
        return getOrCreateLid(lid, dataType, ByteBlob.fromUuid(propertySet));
    }

    static PidLidPropertyDescriptor getOrCreateLid(long id, int dataType, ByteBlob propertySet)
    {
        // Follows the same lookup-then-create rule as the tag overloads, keyed on id, data type
        // and property set.
        PidLidPropertyDescriptor descr = KnownPropertyList.getValues().findLidProperty(id, dataType, propertySet.copy());
        if (descr == null)
        {
            descr = new PidLidPropertyDescriptor(id, dataType, propertySet.copy());
        }

        return descr;
    }

    public static PidNamePropertyDescriptor getInstance(String name, int dataType, UUID propertySet) {
        return getOrCreateName(name, dataType, ByteBlob.fromUuid(propertySet));
    }

    static PidNamePropertyDescriptor getOrCreateName(String name, int dataType, ByteBlob propertySet) {
        PidNamePropertyDescriptor descr = KnownPropertyList.getValues().findNamedProperty(name, dataType, propertySet.copy());
        if (descr == null)
        {
            descr = new PidNamePropertyDescriptor(name, dataType, propertySet.copy());
        }

        return descr;
    }
    
    public static PropertyDescriptor getInstance(MapiProperty property) {
        // tryCast selects named properties; anything else falls through to the tag-based lookup at
        // the end.
        final MapiNamedProperty namedProperty = com.aspose.email.internal.hu.ResponseCodeFormatter.tryCast(property, MapiNamedProperty.class);
        if (namedProperty != null) {
            String nameId = namedProperty.getNameId();
            final long[] lid32 = new long[]{0L};
            // tryParse writes its result into lid32[0]. When the name id parses as a number, the
            // property is treated as a lid; otherwise it is treated as a string name.
            final boolean isLong = LongParser.tryParse(nameId, 515, com.aspose.email.internal.globalization.CultureInfo.getInvariantCulture(), lid32);
            final long lid = lid32[0];
            final ByteBlob propertySet = namedProperty.getInternalGuid().copy();
            // The data type is the low 16 bits of the tag; for example, tag 0x8001001F gives
            // 0x001F.
            final int dataType = (int)(namedProperty.getTag() & 65535);
            if (isLong) {
                return getOrCreateLid(lid, dataType, propertySet.copy());
            } else {
                return getOrCreateName(nameId, dataType, propertySet.copy());
            }
        }

        return getInstance(property.getTag());
    }

    static byte[] toBytes(PropertyDescriptor descriptor, Object value, DateTimeFormat dateFormat) {
        // Null values and byte arrays pass through unchanged, whatever the descriptor type.
        if (value == null || value instanceof byte[]) {
            return (byte[]) value;
        }
        // The type comes from getDataType, so the 8-bit-as-Unicode flag applies here.
        int dataType = descriptor.getDataType();
        // The 0x1000 bit marks a multi-valued type; without it, the value is converted as a single
        // item.
        if ((dataType & 0x1000) == 0) {
            return toValueBytes(dataType, value, dateFormat);
        }
        int itemType = dataType & ~0x1000;
        ByteArrayOutputStream entries = new ByteArrayOutputStream();
        int count = 0;
        // The value must be an array or an Iterable; any other type fails the cast.
        for (Object item : value.getClass().isArray() ? (Iterable<?>) ArrayIterables.asIterable(value) : (Iterable<?>) value) {
            byte[] bytes = toValueBytes(itemType, item, dateFormat);
            // Entries of type 0x102 get a 4-byte length prefix, and entries of types 0x1E and 0x1F
            // get a zero terminator of 1 or 2 bytes.
            if (itemType == 0x102) {
                entries.write(BitConverter.getBytesInt32(bytes.length), 0, 4);
            }
            entries.write(bytes, 0, bytes.length);
            if (itemType == 0x1E || itemType == 0x1F) {
                entries.write(new byte[itemType == 0x1F ? 2 : 1], 0, itemType == 0x1F ? 2 : 1);
            }
            count++;
        }
        // Items of any other type are simply concatenated, with no count.
        if (itemType != 0x1E && itemType != 0x1F && itemType != 0x102) {
            return entries.toByteArray();
        }
        // Types 0x1E, 0x1F and 0x102 are prefixed with a 4-byte item count, plus 4 zero bytes for
        // 0x102. For example, two binary items of 3 and 5 bytes give entries of 4+3+4+5 = 16 bytes
        // and a result of 4+4+16 = 24 bytes.
        ByteArrayOutputStream result = new ByteArrayOutputStream();
        result.write(BitConverter.getBytesInt32(count), 0, 4);
        if (itemType == 0x102) {
            result.write(new byte[4], 0, 4);
        }
        result.write(entries.toByteArray(), 0, entries.size());
        return result.toByteArray();
    }

    private static byte[] toValueBytes(int dataType, Object value, DateTimeFormat dateFormat) {
        // A ready byte array is returned as-is, whatever dataType says.
        if (value instanceof byte[]) {
            return (byte[]) value;
        }
        switch (dataType) {
            case MapiPropertyType.PT_SHORT:
                // Casts truncate rather than check range, so 70000 becomes the short 4464.
                return BitConverter.getBytesInt16((short) toLongValue(value));
            case MapiPropertyType.PT_LONG:
            case MapiPropertyType.PT_ERROR:
                return BitConverter.getBytesInt32((int) toLongValue(value));
            case MapiPropertyType.PT_LONGLONG:
                return BitConverter.getBytesInt64(toLongValue(value));
            case MapiPropertyType.PT_BOOLEAN:
                // Any nonzero value is written as 1, in two bytes.
                return BitConverter.getBytesInt16((short) (toLongValue(value) != 0 ? 1 : 0));
            case MapiPropertyType.PT_FLOAT:
                return BitConverter.getBytesSingle((float) toDoubleValue(value));
            case MapiPropertyType.PT_DOUBLE:
                return BitConverter.getBytesDouble(toDoubleValue(value));
            case MapiType.PT_CURRENCY:
                // The value is converted from its string form, scaled by 10^4 and rounded
                // half-even, so "12.34567" becomes 123457 and "0.00005" becomes 0.
                return BitConverter.getBytesInt64(new BigDecimal(String.valueOf(value).trim()).scaleByPowerOfTen(4).setScale(0, RoundingMode.HALF_EVEN).longValue());
            case MapiType.PT_APPTIME:
                // DateTime values are converted with OleDateConverter.toOADate; anything else is
                // taken as the numeric value itself.
                return BitConverter.getBytesDouble(value instanceof DateTime ? OleDateConverter.toOADate((DateTime) value) : toDoubleValue(value));
            case MapiPropertyType.PT_SYSTIME:
                // Values that are neither DateTime nor String are written as a raw 64-bit number.
                if (!(value instanceof DateTime) && !(value instanceof String)) {
                    return BitConverter.getBytesInt64(toLongValue(value));
                }
                // Strings are parsed with the caller's dateFormat; a DateTime is cloned before
                // use.
                DateTime dt = value instanceof DateTime ? ((DateTime) value).Clone() : DateTime.parse((String) value, dateFormat);
                // 1601-01-01 with an unspecified kind is stored as a zero file time.
                return BitConverter.getBytesInt64(dt.getTicks() == 504911232000000000L && dt.getKind() == DateTimeKind.Unspecified ? 0L : dt.toFileTime());
            case MapiPropertyType.PT_CLSID:
                // Accepts a Guid, a UUID, or any value whose string form parses as a Guid.
                return (value instanceof Guid ? (Guid) value : value instanceof UUID ? Guid.fromUUID((UUID) value) : new Guid(String.valueOf(value))).toBytes();
            case MapiPropertyType.PT_STRING8:
                return com.aspose.email.internal.text.EncodingHelper.defaultEncoding().encode(String.valueOf(value));
            case MapiPropertyType.PT_UNICODE:
                return com.aspose.email.internal.text.EncodingHelper.unicode().encode(String.valueOf(value));
            case MapiPropertyType.PT_BINARY:
                // Binary values given as non-byte objects are converted from their string form
                // with toAnsiBytes.
                return BooleanConverter.toAnsiBytes(String.valueOf(value));
            default:
                // Any other data type is rejected with a not-supported exception.
                throw new AsposeNotSupportedException(StringDecoder.decode(new byte[]{}));
        }
    }

    private static long toLongValue(Object value) {
        // Booleans map to 1 and 0, and numbers are truncated by longValue, so 3.9 gives 3.
        if (value instanceof Boolean) {
            return (Boolean) value ? 1L : 0L;
        }
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        String text = String.valueOf(value).trim();
        // The strings "true" and "false" are accepted in any case. Anything else must parse as a
        // whole number, so "3.5" throws NumberFormatException.
        if (text.equalsIgnoreCase(Boolean.TRUE.toString()) || text.equalsIgnoreCase(Boolean.FALSE.toString())) {
            return Boolean.parseBoolean(text) ? 1L : 0L;
        }
        return Long.parseLong(text);
    }

    private static double toDoubleValue(Object value) {
        // Numbers convert directly; other values are parsed from their trimmed string form.
        return value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(String.valueOf(value).trim());
    }

    /**
     * Holds three names that parse looks up; index 0, 1 and 2 choose the tag, lid and name
     * descriptor kinds.
     */
    private static final CategoryMapping stringCodec = new CategoryMapping(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
}
