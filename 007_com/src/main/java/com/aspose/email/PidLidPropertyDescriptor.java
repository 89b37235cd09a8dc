/*
 * Describes a property identified by a numeric long ID within a property set, for use as a lookup
 * key. Equality compares the long ID and the property set, after a data type check. The hash code
 * and the string form are fixed when the object is built. Public constructors take a UUID and
 * convert it with PropertyGroup.fromUuid, then chain through package-private overloads that fill
 * in the company and name defaults before reaching the constructor that stores everything. The
 * static op_Equality and op_Inequality wrap equals with null handling.
 */
package com.aspose.email;

import java.util.UUID;

public class PidLidPropertyDescriptor extends PropertyDescriptor {
    /**
     * The constructor creates a new PropertyGroup for this field and fills it with copyTo, so the
     * field never holds the reference the caller passed in.
     */
    private final com.aspose.email.internal.core.PropertyGroup propertySet;
    private final long longId;

    /**
     * Returns long ID
     */
    public final long getLongId() {
        return longId;
    }

    /**
     * Returns Property Set {@link java.util.UUID} value
     */
    public final UUID getPropertySet() {
        // Converts the stored group back to a UUID on every call instead of keeping a UUID field.
        return com.aspose.email.internal.core.PropertyGroup.toUuid(getPropertySetData());
    }
    
    com.aspose.email.internal.core.PropertyGroup getPropertySetData() {
        return this.propertySet;
    }
    
    public PidLidPropertyDescriptor(long longId, int dataType, UUID propertySet) {
        this(longId, dataType, com.aspose.email.internal.core.PropertyGroup.fromUuid(propertySet));
    }
    
    PidLidPropertyDescriptor(long longId, int dataType, com.aspose.email.internal.core.PropertyGroup propertySet) {
        // Without a company, StringHelper.EMPTY is used, and the group is passed on as
        // propertySet.copy().
        this(com.aspose.ms.System.StringHelper.EMPTY, longId, dataType, propertySet.copy());
    }
    
    public PidLidPropertyDescriptor(String company, long longId, int dataType, UUID propertySet) {
        this(company, longId, dataType, com.aspose.email.internal.core.PropertyGroup.fromUuid(propertySet));
    }
    
    PidLidPropertyDescriptor(String company, long longId, int dataType, com.aspose.email.internal.core.PropertyGroup propertySet) {
        // The name defaults to null on this path.
        this(company, null, longId, dataType, propertySet.copy());
    }
    
    public PidLidPropertyDescriptor(String company, String name, long longId, int dataType, UUID propertySet) {
        this(company, name, longId, dataType, com.aspose.email.internal.core.PropertyGroup.fromUuid(propertySet));
    }
    
    PidLidPropertyDescriptor(String company, String name, long longId, int dataType, com.aspose.email.internal.core.PropertyGroup propertySet) {
        super(company, name, dataType);
        // The group must exist before copyTo fills it, and it must be filled before the hash below
        // reads it through getPropertySetData.
        this.propertySet = new com.aspose.email.internal.core.PropertyGroup();
        this.longId = longId;
        propertySet.copyTo(getPropertySetData());
        // Computed once from the long ID, the boxed data type and the property set, formatted into
        // one string, because all three are final after construction. equals never reads this
        // value.
        this.hash = com.aspose.ms.System.StringHelper.format(StringDecoder.decode(new byte[]{}), (Object[])new Object[] { 
        com.aspose.email.internal.core.LongHelper.toString(this.getLongId(), ""), com.aspose.email.internal.hu.ResponseCodeFormatter.box(this.getDataType()), com.aspose.email.internal.hu.ResponseCodeFormatter.box(this.getPropertySetData())}).hashCode();
        // The string that toString returns also leads with getCanonicalName from the base class,
        // which can be called here because super has already run.
        this.description = com.aspose.ms.System.StringHelper.format(StringDecoder.decode(new byte[]{}), (Object[])new Object[] { 
        this.getCanonicalName(), com.aspose.email.internal.core.LongHelper.toString(this.getLongId(), ""), com.aspose.email.internal.hu.ResponseCodeFormatter.box(this.getDataType()), com.aspose.email.internal.hu.ResponseCodeFormatter.box(this.getPropertySetData())});
    }
    
    /**
     * Two nulls are equal and one null is not; otherwise the inherited equals(Object) decides.
     */
    public static boolean op_Equality(PidLidPropertyDescriptor left, PropertyDescriptor right) {
        if (left == null && right == null) {
            return true;
        }
        if (left == null || right == null) {
            return false;
        }
        return left.equals((Object) right);
    }
    
    public static boolean op_Inequality(PidLidPropertyDescriptor left, PropertyDescriptor right) {
        return !op_Equality(left, right);
    }
    
    @Override
    public boolean equals(Object obj) {
        return super.equals(obj);
    }
    
    @Override
    public boolean equals(PropertyDescriptor obj) {
        if (obj != null) {
            if (!com.aspose.email.internal.hu.ResponseCodeFormatter.isInstanceOf((Object)obj, PidLidPropertyDescriptor.class)) {
                return false;
            }
            // When getUse8BitStringAsUnicode is set on this descriptor, data type codes 30 and 31
            // match each other, and so do 4126 and 4127. For example, this type 31 against obj
            // type 30 breaks out to the ID check, while 31 against 4126 returns false. Any other
            // code must match exactly.
            if (this.getUse8BitStringAsUnicode()) {
                switch (obj.getDataType()) {
                    case 30: {
                        if (this.getDataType() == 31 || this.getDataType() == 30) {
                            break;
                        }
                        return false;
                    }
                    case 31: {
                        if (this.getDataType() == 31 || this.getDataType() == 30) {
                            break;
                        }
                        return false;
                    }
                    case 4126: {
                        if (this.getDataType() == 4127 || this.getDataType() == 4126) {
                            break;
                        }
                        return false;
                    }
                    case 4127: {
                        if (this.getDataType() == 4127 || this.getDataType() == 4126) {
                            break;
                        }
                        return false;
                    }
                    default: {
                        if (obj.getDataType() != this.getDataType()) {
                            return false;
                        }
                        break;
                    }
                }
            }
            else if (obj.getDataType() != this.getDataType()) {
                return false;
            }
            // The isInstanceOf check above has already returned false for other types, so this
            // cast holds. A match then needs the same long ID and PropertyGroup.areEqual on the
            // sets; company and name play no part.
            final PidLidPropertyDescriptor idPropDescrObj = (PidLidPropertyDescriptor)obj;
            if (this.getLongId() == idPropDescrObj.getLongId() && com.aspose.email.internal.core.PropertyGroup.areEqual(this.getPropertySetData(), idPropDescrObj.getPropertySetData())) {
                return true;
            }
        }
        // A null obj also ends here with false.
        return false;
    }
    
    private final int hash;
    private final String description;
    @Override
    public int hashCode() {
        return this.hash;
    }
    
    @Override
    public String toString() {
        return this.description;
    }
}
