package com.aspose.email;

import com.aspose.email.internal.b.ByteBlob;
import com.aspose.email.internal.b.GenderHelper;
import com.aspose.email.internal.b.LongParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.CategoryMapping;

import java.util.UUID;

/** Represents base class to define mapi properties */
public abstract class PropertyDescriptor
{
    private static final Object lock = new Object();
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
        String[] parts = StringHelper.split(data, ':');
        String canonical = parts[0];
        if (canonical == null) {
            canonical = "";
        }

        final String canonicalName = canonical;

        final String name = parts[2];
        int dataType = (int) com.aspose.email.system.Enum.parse(com.aspose.email.internal.hu.ResponseCodeFormatter.typeOf(PropertyDataType.class), parts[3]);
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
        return KnownPropertyList.getValues().findOrGetCurrent(descr);
    }

    PropertyDescriptor(String canonicalName, String name, int type) {
        this.canonicalName = (canonicalName == null) ? null : StringHelper.intern(canonicalName);
        this.name = (name == null) ? null : StringHelper.intern(name);
        dataType = type;
    }

    /** Gets the DataType of property */
    public final int getDataType() {
        return getUse8BitStringAsUnicode() && dataType == 30 ? 31 : dataType;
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
        return equals(com.aspose.email.internal.hu.ResponseCodeFormatter.tryCast(obj, PropertyDescriptor.class));
    }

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
        final MapiNamedProperty namedProperty = com.aspose.email.internal.hu.ResponseCodeFormatter.tryCast(property, MapiNamedProperty.class);
        if (namedProperty != null) {
            String nameId = namedProperty.getNameId();
            final long[] lid32 = new long[]{0L};
            final boolean isLong = LongParser.tryParse(nameId, 515, com.aspose.email.internal.globalization.CultureInfo.getInvariantCulture(), lid32);
            final long lid = lid32[0];
            final ByteBlob propertySet = namedProperty.getInternalGuid().copy();
            final int dataType = (int)(namedProperty.getTag() & 65535);
            if (isLong) {
                return getOrCreateLid(lid, dataType, propertySet.copy());
            } else {
                return getOrCreateName(nameId, dataType, propertySet.copy());
            }
        }

        return getInstance(property.getTag());
    }

    private static final CategoryMapping stringCodec = new CategoryMapping(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
}
