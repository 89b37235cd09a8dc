/*
 * Describes a property identified by a string name within a property set, the counterpart of the
 * long-ID descriptor. Equality compares the name and the property set under the same data type
 * rules. The hash code and the string form are fixed at construction. Public constructors take a
 * UUID and convert it through PropertyGroup.fromUuid before reaching the package-private
 * constructor, which stores a new group filled by copyTo. op_Equality and op_Inequality add null
 * handling around equals.
 */
package com.aspose.email;

import java.util.UUID;

public class PidNamePropertyDescriptor extends PropertyDescriptor {
    private final com.aspose.email.internal.core.PropertyGroup propertySet;
    
    com.aspose.email.internal.core.PropertyGroup getPropertySetData() {
        return this.propertySet;
    }
    
    public UUID getPropertySet() {
        return com.aspose.email.internal.core.PropertyGroup.toUuid(getPropertySetData());
    }
    
    PidNamePropertyDescriptor(String name, int dataType, com.aspose.email.internal.core.PropertyGroup propertySet) {
        // The company defaults to StringHelper.EMPTY, and the group is passed on as
        // propertySet.copy().
        this(com.aspose.ms.System.StringHelper.EMPTY, name, dataType, propertySet.copy());
    }
    
    public PidNamePropertyDescriptor(String name, int dataType, UUID propertySet) {
        this(name, dataType, com.aspose.email.internal.core.PropertyGroup.fromUuid(propertySet));
    }
    
    PidNamePropertyDescriptor(String company, String name, int dataType, com.aspose.email.internal.core.PropertyGroup propertySet) {
        super(company, name, dataType);
        // The group is created and filled before the hash below reads it through
        // getPropertySetData.
        this.propertySet = new com.aspose.email.internal.core.PropertyGroup();
        propertySet.copyTo(getPropertySetData());
        // Computed once from the name argument, the boxed data type and the property set,
        // formatted into one string; equals does not use it.
        this.hash = com.aspose.ms.System.StringHelper.format(StringDecoder.decode(new byte[]{}), (Object[])new Object[] { 
        name, com.aspose.email.internal.hu.ResponseCodeFormatter.box(this.getDataType()), com.aspose.email.internal.hu.ResponseCodeFormatter.box(this.getPropertySetData())}).hashCode();
        // The string that toString returns also leads with getCanonicalName from the base class,
        // which is available because super has run.
        this.description = com.aspose.ms.System.StringHelper.format(StringDecoder.decode(new byte[]{}), (Object[])new Object[] { 
        this.getCanonicalName(), name, com.aspose.email.internal.hu.ResponseCodeFormatter.box(this.getDataType()), com.aspose.email.internal.hu.ResponseCodeFormatter.box(this.getPropertySetData())});
    }
    
    public PidNamePropertyDescriptor(String company, String name, int dataType, UUID propertySet) {
        this(company, name, dataType, com.aspose.email.internal.core.PropertyGroup.fromUuid(propertySet));
    }
    
    /**
     * Two nulls compare equal and one null does not; otherwise the inherited equals(Object)
     * decides.
     */
    public static boolean op_Equality(PidNamePropertyDescriptor left, PropertyDescriptor right) {
        if (left == null && right == null) {
            return true;
        }
        if (left == null || right == null) {
            return false;
        }
        return left.equals((Object) right);
    }
    
    public static boolean op_Inequality(PidNamePropertyDescriptor left, PropertyDescriptor right) {
        return !op_Equality(left, right);
    }
    
    @Override
    public boolean equals(Object obj) {
        return super.equals(obj);
    }
    
    @Override
    public boolean equals(PropertyDescriptor obj) {
        if (obj != null) {
            if (!com.aspose.email.internal.hu.ResponseCodeFormatter.isInstanceOf((Object)obj, PidNamePropertyDescriptor.class)) {
                return false;
            }
            // With getUse8BitStringAsUnicode set, codes 30 and 31 match each other, and 4126 and
            // 4127 match each other; all other codes must be identical.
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
            final PidNamePropertyDescriptor idPropDescrObj = (PidNamePropertyDescriptor)obj;
            // Names are compared with StringHelper.areEqual and sets with PropertyGroup.areEqual;
            // company is ignored. For example, with equal names and sets, this type 30 against obj
            // type 31 gives true when the flag is set and false when it is not.
            if (com.aspose.ms.System.StringHelper.areEqual(this.getName(), idPropDescrObj.getName()) && com.aspose.email.internal.core.PropertyGroup.areEqual(this.getPropertySetData(), idPropDescrObj.getPropertySetData())) {
                return true;
            }
        }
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
