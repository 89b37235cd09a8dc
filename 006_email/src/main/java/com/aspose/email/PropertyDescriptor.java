package com.aspose.email;

import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.core.IntFormatter;
import com.aspose.email.internal.core.LongArrayLookup;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.globalization.DateFormats;
import com.aspose.email.internal.runtime.TypeCast;
import com.aspose.email.internal.collections.ValueMapper;
import com.aspose.email.system.Enum;

import java.util.UUID;

/**
 * The base class for mail properties descriptors.
 * 
 * 
 */
public abstract class PropertyDescriptor {
    private final static Object lock = new Object();
    private static boolean use8BitStringAsUnicode = true;

    /**
     * If true, it forces to return 8-bit MAPI string properties as Unicode. Default is true.
     * 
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
     * Retrieves MAPI property descriptor from its string representation.
     * 
     * @param propertyDescriptor MAPI property descriptor string representation.
     *                           Its colon-separated parts are: the kind, a part that is not used,
     *                           the id or name, the data type name and an optional GUID.
     * @return the known instance of the PropertyDescriptor class if one matches, otherwise the parsed one.
     */
    public static PropertyDescriptor parse(String propertyDescriptor) {
        String[] pieces = StringUtils.split(propertyDescriptor, ':');
        String kind = pieces[0] != null ? pieces[0] : "";
        String strP1 = pieces[2];
        int dataType = (int) Enum.parse(TypeCast.typeOf(PropertyDataType.class), pieces[3]);
        Guid guid = (pieces.length == 5 && !StringUtils.isNullOrEmpty(pieces[4])) ? new Guid(pieces[4]) : Guid.EMPTY.copy();

        PropertyDescriptor descriptor;

        int lookup = kindLookup.indexOf(StringUtils.toUpperInvariant(kind));
        switch (lookup) {
            case 1: {
                String idText = StringUtils.replace(StringUtils.toUpperInvariant(strP1), "", "");
                long id = LongArrayLookup.parse(idText, 515);
                descriptor = new PidLidPropertyDescriptor(id, dataType, guid.copy());
                break;
            }
            case 0: {
                String idText = StringUtils.replace(StringUtils.toUpperInvariant(strP1), "", "");
                int id = IntFormatter.parse(idText, 515);
                descriptor = new PidTagPropertyDescriptor(id, dataType);
                break;
            }
            case 2: {
                String id = strP1;
                descriptor = new PidNamePropertyDescriptor(id, dataType, guid.copy());
                break;
            }
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", propertyDescriptor);
        }

        // try to find the property in a cache referencing to its data types.
        // if not found returns created instance;
        return KnownPropertyList.getValues().findOrGetCurrent(descriptor);
    }

    private static final ValueMapper kindLookup = new ValueMapper(zbfa.a(new byte[]{}), zbfa.a(new byte[]{}), zbfa.a(new byte[]{}));

    private final int dataType;
    private final String canonicalName;
    private final String name;

    PropertyDescriptor(String canonicalName, String name, int dataType) {
        this.canonicalName = canonicalName == null ? null : StringUtils.intern(canonicalName);
        this.name = name == null ? null : StringUtils.intern(name);
        this.dataType = dataType;
    }

    /**
     * The property's data type.
     * 
     * 
     */
    public final int getDataType() {
        if (getUse8BitStringAsUnicode() && dataType == PropertyDataType.String8)
            return PropertyDataType.String;
        return dataType;
    }

    /**
     * The property canonical name.
     * 
     */
    public final String getCanonicalName() {
        return canonicalName;
    }

    /**
     * The property name.
     * 
     */
    public final String getName() {
        return name;
    }

    public abstract boolean equals(PropertyDescriptor that);

    @Override
    public boolean equals(Object obj) {
        return this.equals((PropertyDescriptor) TypeCast.asType(obj, PropertyDescriptor.class));
    }

    public static boolean op_Equality(PropertyDescriptor s1, PropertyDescriptor s2) {
        PropertyDescriptor left = s1, right = s2;
        if (left == null && right == null) {
            return true;
        }

        if (left == null || right == null) {
            return false;
        }

        return left.equals((Object) right);
    }

    public static boolean op_Inequality(PropertyDescriptor s1, PropertyDescriptor s2) {
        return !op_Equality(s1, s2);
    }

    /**
     * Gets the PidTagPropertyDescriptor instance which corresponds to the specified ID.
     *
     * @param id       ID
     * @param dataType Data Type
     * @return MAPI property descriptor instance which corresponds to the specified ID.
     */
    public static PidTagPropertyDescriptor getInstance(int id, int dataType) {
        PidTagPropertyDescriptor dataPropertyDescriptor = KnownPropertyList.getValues().find(id, dataType);
        return dataPropertyDescriptor != null ? dataPropertyDescriptor : new PidTagPropertyDescriptor(id, dataType);
    }

    /**
     * Gets the PidTagPropertyDescriptor instance which corresponds to the specified tag.
     *
     * @param tag The tag
     * @return MAPI property descriptor instance which corresponds to the specified tag.
     */
    public static PidTagPropertyDescriptor getInstance(long tag) {
        PidTagPropertyDescriptor dataPropertyDescriptor = KnownPropertyList.getValues().find(tag);
        return dataPropertyDescriptor != null ? dataPropertyDescriptor : new PidTagPropertyDescriptor(tag);
    }

    /**
     * Gets the PidLidPropertyDescriptor instance which corresponds to the specified ID.
     *
     * @param id       ID
     * @param dataType Data Type
     * @param guid     Guid
     * @return MAPI property descriptor instance which corresponds to the specified ID.
     */
    public static PidLidPropertyDescriptor getInstance(long id, int dataType, UUID guid) {
        return getOrCreateLid(id, dataType, Guid.fromUUID(guid));
    }

    static PidLidPropertyDescriptor getOrCreateLid(long id, int dataType, Guid guid) {
        PidLidPropertyDescriptor propertyDescriptor = KnownPropertyList.getValues().findLid(id, dataType, guid.copy());
        return propertyDescriptor != null ? propertyDescriptor : new PidLidPropertyDescriptor(id, dataType, guid.copy());
    }

    /**
     * Gets the PidNamePropertyDescriptor instance which corresponds to the specified ID.
     *
     * @param canonicalName Canonical name
     * @param dataType      Data Type
     * @param guid          Guid
     * @return MAPI property descriptor instance which corresponds to the specified ID.
     */
    public static PidNamePropertyDescriptor getInstance(String canonicalName, int dataType, UUID guid) {
        return getOrCreateNamed(canonicalName, dataType, Guid.fromUUID(guid));
    }

    static PidNamePropertyDescriptor getOrCreateNamed(String canonicalName, int dataType, Guid guid) {
        PidNamePropertyDescriptor propertyDescriptor = KnownPropertyList.getValues().findNamed(canonicalName, dataType, guid.copy());
        return propertyDescriptor != null ? propertyDescriptor : new PidNamePropertyDescriptor(canonicalName, dataType, guid.copy());
    }

    /**
     * Gets the PidTagPropertyDescriptor, PidLidPropertyDescriptor or PidNamePropertyDescriptor instance which corresponds to the specified MAPI property.
     *
     * @param property The MAPI property
     * @return MAPI property descriptor instance which corresponds to the specified MAPI property.
     */
    public static PropertyDescriptor getInstance(MapiProperty property) {
        MapiNamedProperty namedProperty = (MapiNamedProperty) TypeCast.asType(property, MapiNamedProperty.class);
        if (namedProperty != null) {
            String nameId = namedProperty.getNameId();
            long[] tmp = {0};
            boolean isId = LongArrayLookup.tryParse(nameId, 515, DateFormats.getInvariant(), tmp);
            long longId = tmp[0];
            Guid guid = namedProperty.getGuidHolder().copy();
            int dataType = (int) (namedProperty.getTag() & 0xFFFFL);
            if (isId) {
                return getOrCreateLid(longId, dataType, guid.copy());
            } else {
                return getOrCreateNamed(nameId, dataType, guid.copy());
            }
        }
        return getInstance(property.getTag());
    }
}
