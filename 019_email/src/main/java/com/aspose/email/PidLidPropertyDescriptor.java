package com.aspose.email;

import com.aspose.email.internal.b.Bytes;
import com.aspose.email.internal.b.LongParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hg.TypeHelper;

import java.util.UUID;

/** 

 Class for working with one of the named properties.
*/
public class PidLidPropertyDescriptor extends PropertyDescriptor
{
    private final long longId;

    /** 

     Gets the long ID of the named property.
    */
    public final long getLongId()
    {
        return longId;
    }

    private final Bytes propertySet = new Bytes();

    /** 

     Gets the property set that contains the named property.
    */
    public final java.util.UUID getPropertySet()
    {
        return Bytes.toUuid(getPropertySetHandle());
    }

    Bytes getPropertySetHandle()
    {
        return propertySet;
    }

    /** 

     Initializes a new instance of the PidLidPropertyDescriptor.
     @param numeric_id The numeric ID of the named property.
     @param data_type The data type of the property.
     @param property_set The property set that contains the named property.
    */
    public PidLidPropertyDescriptor(long numeric_id, int data_type, java.util.UUID property_set)
    {
        this(numeric_id, data_type, Bytes.fromUuid(property_set));
    }

    PidLidPropertyDescriptor(long numeric_id, int data_type, Bytes property_set)
    {
        this(StringHelper.EMPTY, numeric_id, data_type, property_set.copy());
    }

    /** 

     Initializes a new instance of the PidLidPropertyDescriptor.
     @param canonical_name The canonical name for the named property.
     @param numeric_id The numeric ID of the named property.
     @param data_type The data type of the named property.
     @param property_set The property set that contains the named property.
    */
    public PidLidPropertyDescriptor(String canonical_name, long numeric_id, int data_type, java.util.UUID property_set)
    {
        this(canonical_name, numeric_id, data_type, Bytes.fromUuid(property_set));
    }

    PidLidPropertyDescriptor(String canonical_name, long numeric_id, int data_type, Bytes property_set)
    {
        this(canonical_name, null, numeric_id, data_type, property_set.copy());
    }

    /** 

     Initializes a new instance of the PidLidPropertyDescriptor.
     @param canonical_name The canonical name for the named property.
     @param name The name of the named property.
     @param numeric_id The numeric ID of the named property.
     @param data_type The data type of the named property.
     @param property_set The property set that contains the named property.
    */
    public PidLidPropertyDescriptor(String canonical_name, String name, long numeric_id, int data_type, UUID property_set)
    {
        this(canonical_name, name, numeric_id, data_type, Bytes.fromUuid(property_set));
    }

    PidLidPropertyDescriptor(String canonical_name, String name, long numeric_id, int data_type, Bytes property_set)
    {
        super(canonical_name, name, data_type);
        this.longId = numeric_id;
        property_set.copyTo(this.propertySet);
        hashValue = StringHelper.format(zblm.a(new byte[]{}),
                                        new Object[]{LongParser.format(getLongId(), ""),
                                                     TypeHelper.boxInt(getDataType()),
                                                     TypeHelper.boxStruct(getPropertySetHandle())}).hashCode();

        descriptorString = StringHelper.format(zblm.a(new byte[]{}),
                                               new Object[]{getCanonicalName(),
                                                            LongParser.format(getLongId(), ""),
                                                            TypeHelper.boxInt(getDataType()),
                                                            TypeHelper.boxStruct(getPropertySetHandle())});
    }

    /** 

     Indicates if two PidLidPropertyDescriptor instances are equal.
     @param propDesc1 First PidLidPropertyDescriptor instance.
     @param propDesc2 Second PidLidPropertyDescriptor instance.
     @return Whether two instances are equal.
    */
    public static boolean op_Equality(PidLidPropertyDescriptor propDesc1, PropertyDescriptor propDesc2)
    {
        if (propDesc1 == null && propDesc2 == null)
        {
            return true;
        }
        if (propDesc1 == null || propDesc2 == null)
        {
            return false;
        }

        return propDesc1.equals((Object) propDesc2);
    }

    /** 

     Indicates if two PidLidPropertyDescriptor instances are not equal.
     @param propDesc1 First PidLidPropertyDescriptor instance.
     @param propDesc2 Second PidLidPropertyDescriptor instance.
     @return Whether two instances are not equal.
    */
    public static boolean op_Inequality(PidLidPropertyDescriptor propDesc1, PropertyDescriptor propDesc2)
    {
        return !op_Equality(propDesc1, propDesc2);
    }

    /** 

     Tests whether this instance is equal to the specified descriptor.
     @param obj The descriptor to test for equality.
     @return Whether the descriptors are equal.
    */
    @Override
    public boolean equals(Object obj)
    {
        if (obj == null || !TypeHelper.isInstance(obj, PidLidPropertyDescriptor.class))
        {
            return false;
        }

        return equals((PropertyDescriptor) obj);
    }

    /** 

     Tests whether this instance is equal to the specified descriptor. The descriptors are equal if their long IDs, property sets,and
     data types are equal.
     @param obj The descriptor to test for equality.
     @return Whether the descriptors are equal.
    */
    @Override
    public boolean equals(PropertyDescriptor obj)
    {
        if (obj == null || !TypeHelper.isInstance(obj, PidLidPropertyDescriptor.class))
        {
            return false;
        }

        if (getUse8BitStringAsUnicode())
        {
            switch (obj.getDataType())
            {
                case 30:
                case 31:
                    if (getDataType() != 31 && getDataType() != 30)
                    {
                        return false;
                    }
                    break;
                case 4126:
                case 4127:
                    if (getDataType() != 4127 && getDataType() != 4126)
                    {
                        return false;
                    }
                    break;
                default:
                    if (obj.getDataType() != getDataType())
                    {
                        return false;
                    }
                    break;
            }
        }
        else if (obj.getDataType() != getDataType())
        {
            return false;
        }

        return getLongId() == (((PidLidPropertyDescriptor) obj).getLongId())
            && Bytes.areEqual(getPropertySetHandle(), ((PidLidPropertyDescriptor) obj).getPropertySetHandle());
    }

    private final int hashValue;

    /** 

     Gets a representation of this instance as an integer hash code suitable for use in hashing algorithms and data structures such as a hash table.
     @return A hash code for the current object.
    */
    @Override
    public int hashCode()
    {
        return hashValue;
    }

    private final String descriptorString;

    /** 

     Returns a String that represents the current object.
     @return A string that represents the current object.
    */
    @Override
    public String toString()
    {
        return descriptorString;
    }
}
