/*
 * Describes a property in one of three subclasses, chosen by how the property is identified: an
 * int id, a long id plus a Guid, or a string name plus a Guid. The parse method, the getInstance
 * overloads, getLidInstance and getNameInstance all look in KnownPropertyList first, and they
 * construct a descriptor only when no entry matches. A process-wide flag, guarded by a shared
 * lock, changes the data type that every descriptor reports, so toggling it also affects existing
 * instances. Equality is left to subclasses through the typed equals overload, which both the
 * Object overload and op_Equality route into.
 */
package com.aspose.email;

import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.b.LongParser;
import com.aspose.email.internal.b.NumberParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.globalization.ConstantsProvider;
import com.aspose.email.internal.collections.CategoryMapper;
import com.aspose.email.internal.lang.TypeCast;

import java.util.UUID;

/**
 * Represents property descriptor.
 */
public abstract class PropertyDescriptor {

    /**
     * Single monitor for reading and writing use8BitStringAsUnicode, so a change made on one
     * thread is seen by the getters on other threads.
     */
    private final static Object lock = new Object();

    /**
     * If set to {@code true}, 8-bit string properties report the Unicode string
     * data type, so client code could treat all strings as {@code unicode}.
     * Default value is {@code true}.
     */
    private static boolean use8BitStringAsUnicode = true;

    /**
     * Gets the value of the static property 'use8BitStringAsUnicode'.
     */
    public static boolean getUse8BitStringAsUnicode() {
        synchronized (lock) {
            return use8BitStringAsUnicode;
        }
    }

    /**
     * Sets the value of the static property 'use8BitStringAsUnicode'.
     */
    public static void setUse8BitStringAsUnicode(boolean value) {
        synchronized (lock) {
            use8BitStringAsUnicode = value;
        }
    }

    /**
     * Parses the specified data.
     */
    public static PropertyDescriptor parse(String data) {
        // Fields are separated by ':'; an optional fifth field holds the property set.
        String[] parts = StringHelper.split(data, ':');
        String firstPart = parts[0];
        String kindText = (firstPart != null ? firstPart : "");
        // Input with fewer than three colon-separated fields fails on parts[2], and input with
        // fewer than four fails on parts[3], each with an array index exception.
        String valueText = parts[2];
        // The fourth field must be a PropertyDataType constant name; the enum parser turns it into
        // its integer value.
        int dataType = (int) com.aspose.email.system.Enum.parse(TypeCast.typeOf(PropertyDataType.class), parts[3]);

        // The property set defaults to the empty Guid and is replaced only when a non-empty fifth
        // field exists; six or more fields keep the default, because the check requires exactly
        // five parts.
        Guid guid = Guid.EMPTY.copy();

        if (parts.length == 5 && !StringHelper.isNullOrEmpty(parts[4])) {
            guid = new Guid(parts[4]);
        }

        PropertyDescriptor result = null;

        // The trimmed first field is looked up in codec; result 0, 1 or 2 picks the int-id,
        // long-id or name descriptor, and any other result raises the out-of-range exception with
        // the whole input.
        switch (codec.indexOf(StringHelper.trim(kindText))) {
            case 0:
                // The int-id form ignores the property set and keeps only the parsed id and the
                // data type.
                int id = NumberParser.parse(StringHelper.replace(StringHelper.trim(valueText), "", ""), 0x203);

                result = new PidTagPropertyDescriptor(id, dataType);
                break;

            case 1:
                long lid = LongParser.parse(StringHelper.replace(StringHelper.trim(valueText), "", ""), 0x203);

                result = new PidLidPropertyDescriptor(lid, dataType, guid.copy());
                break;

            case 2:
                // The name form keeps the value field untrimmed, so surrounding spaces become part
                // of the name.
                result = new PidNamePropertyDescriptor(valueText, dataType, guid.copy());
                break;

            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", data);
        }

        // The new descriptor is passed to KnownPropertyList.findOrGetCurrent, and that call's
        // return value is what callers receive.
        return com.aspose.email.KnownPropertyList.getValues().findOrGetCurrent(result);
    }

    /**
     * Declared after parse but initialized with the other statics when the class loads, so it is
     * ready before any call to parse.
     */
    private static final CategoryMapper codec = new CategoryMapper(EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));

    /**
     * Initializes a new instance of the {@link PropertyDescriptor} class.
     */
    PropertyDescriptor(String canonicalName, String name, int type) {

        // Both names are interned, so equal names share one String instance; a null name stays
        // null.
        this.canonicalName = null == canonicalName ? (String) null : StringHelper.intern(canonicalName);
        this.name = null == name ? (String) null : StringHelper.intern(name);
        this.dataType = type;
    }

    /**
     * Gets the type of the data.
     */
    private final int dataType;

    public final int getDataType() {
        // Only the reported type changes, never the stored one: with the flag on, 0x001E is
        // reported as 0x001F, while every other type, or any type with the flag off, passes
        // through unchanged.
        return PropertyDescriptor.getUse8BitStringAsUnicode() && this.dataType == 0x001E ? 0x001F : this.dataType;
    }

    private final String canonicalName;

    /**
     * Gets the canonical name.
     */
    public final String getCanonicalName() {
        return this.canonicalName;
    }

    private final String name;

    /**
     * Gets the name.
     */
    public final String getName() {
        return this.name;
    }

    /**
     * Determines whether this descriptor is equal to the specified other.
     */
    public abstract boolean equals(PropertyDescriptor other);


    @Override
    public boolean equals(Object obj) {
        // Routes Object comparisons to the subclass's typed equals, so each subclass defines
        // equality in one place.
        return this.equals(TypeCast.asType(obj, PropertyDescriptor.class));
    }

    /**
     * Determines whether the specified descriptors are equal.
     */
    public static boolean op_Equality(PropertyDescriptor pd1, PropertyDescriptor pd2) {
        PropertyDescriptor p1 = pd1;
        PropertyDescriptor p2 = pd2;

        // Two nulls compare equal and one null compares unequal; two objects fall through to
        // equals(Object), which ends in the subclass's typed comparison.
        if (p1 == null && p2 == null) {
            return true;
        } else if (p1 != null && p2 != null) {

            return p1.equals((Object) p2);
        }

        return false;
    }

    /**
     * Determines whether the specified descriptors are not equal.
     */
    public static boolean op_Inequality(PropertyDescriptor pd1, PropertyDescriptor pd2) {
        return !op_Equality(pd1, pd2);
    }

    /**
     * Gets the instance.
     */
    public static PidTagPropertyDescriptor getInstance(int id, int dataType) {
        // A known descriptor for this id and type wins; otherwise a new one is built and not added
        // to the known list here, so two misses return two distinct objects.
        PidTagPropertyDescriptor descriptor = KnownPropertyList.getValues().find(id, dataType);

        if (descriptor == null) {
            descriptor = new PidTagPropertyDescriptor(id, dataType);
        }

        return descriptor;
    }

    /**
     * Gets the instance.
     */
    public static PidTagPropertyDescriptor getInstance(long tag) {
        // Same lookup-then-construct pattern, keyed by the full tag value.
        PidTagPropertyDescriptor descriptor = KnownPropertyList.getValues().find(tag);

        if (descriptor == null) {
            descriptor = new PidTagPropertyDescriptor(tag);
        }

        return descriptor;
    }

    /**
     * Gets the instance.
     */
    public static PidLidPropertyDescriptor getInstance(long lid, int dataType, UUID propertySet) {
        // Converts the java.util.UUID to the internal Guid and shares the lookup with the
        // package-level path that getInstance(MapiProperty) uses.
        return PropertyDescriptor.getLidInstance(lid, dataType, Guid.fromJava(propertySet));
    }

    static PidLidPropertyDescriptor getLidInstance(long lid, int dataType, Guid guid) {
        PidLidPropertyDescriptor descriptor = KnownPropertyList.getValues().findLid(lid, dataType, guid.copy());

        if (descriptor == null) {
            descriptor = new PidLidPropertyDescriptor(lid, dataType, guid.copy());
        }

        return descriptor;
    }

    /**
     * Gets the instance.
     */
    public static PidNamePropertyDescriptor getInstance(String name, int dataType, UUID propertySet) {
        return getNameInstance(name, dataType, Guid.fromJava(propertySet));
    }

    static PidNamePropertyDescriptor getNameInstance(String name, int dataType, Guid guid) {
        PidNamePropertyDescriptor descriptor = KnownPropertyList.getValues().findNamed(name, dataType, guid.copy());

        if (descriptor == null) {
            descriptor = new PidNamePropertyDescriptor(name, dataType, guid.copy());
        }

        return descriptor;
    }

    /**
     * Gets the instance.
     */
    public static PropertyDescriptor getInstance(MapiProperty property) {
        MapiNamedProperty namedProperty = TypeCast.asType(property, MapiNamedProperty.class);

        if (namedProperty != null) {
            String nameId = namedProperty.getNameId();

            long[] lidHolder = new long[]{0};
            // A name id that parses as a number selects the long-id form; any other name id, such
            // as a non-numeric string, selects the name form.
            boolean isLid = LongParser.tryParse(nameId, 0x203, ConstantsProvider.getFormatProvider(), lidHolder);

            long lid = lidHolder[0];
            Guid guid = namedProperty.getGuidField().copy();
            // The data type is the low 16 bits of the tag; for example, tag 0x8001001F gives
            // 0x001F.
            int dataType = (int) (namedProperty.getTag() & 0x0000FFFFL);

            if (isLid) {
                return getLidInstance(lid, dataType, guid.copy());
            } else {
                return getNameInstance(nameId, dataType, guid.copy());
            }
        } else {
            // Properties that are not named are resolved by their tag alone.
            return getInstance(property.getTag());
        }
    }


}
