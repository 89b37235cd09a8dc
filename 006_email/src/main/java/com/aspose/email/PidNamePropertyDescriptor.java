package com.aspose.email;

import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.util.StringUtils;

import java.util.UUID;

/**
 * Represents the descriptor of a structure of the property set and a property name.
 */
public class PidNamePropertyDescriptor extends PropertyDescriptor
{
    private final Guid propertySetGuid = new Guid();
    private final int hash;
    private final String text;

    /**
     * Initializes a new instance of the {@link PidNamePropertyDescriptor} class with
     * the specified property name, data type and property set.
     * 
     * @param name The property name.
     * @param dataType The property data type.
     * @param propertySet The property set identifier.
     */
    public PidNamePropertyDescriptor(String name, int dataType, UUID propertySet)
    {
        this(name, dataType, Guid.fromUuid(propertySet));
    }

    PidNamePropertyDescriptor(String name, int dataType, Guid propertySet)
    {
        this(StringUtils.EMPTY, name, dataType, propertySet.toUuid());
    }

    /**
     * Initializes a new instance of the {@link PidNamePropertyDescriptor} class with
     * the specified property name, data type and property set.
     * 
     * @param canonicalName The canonical property name.
     * @param name The property name.
     * @param dataType The property data type.
     * @param propertySet The property set identifier.
     */
    public PidNamePropertyDescriptor(String canonicalName, String name, int dataType, UUID propertySet)
    {
        this(canonicalName, name, dataType, Guid.fromUuid(propertySet));
    }

    PidNamePropertyDescriptor(String canonicalName, String name, int dataType, Guid propertySet)
    {
        super(canonicalName, name, dataType);
        propertySet.copyTo((Guid)propertySetGuid);
        hash = StringUtils.format(XorStringDecoder.decode(new byte[] {}), new Object[] {name, getDataType(), getPropertySetGuid()}).hashCode();
        text = StringUtils.format(XorStringDecoder.decode(new byte[] {}), new Object[] {getCanonicalName(), name, getDataType(), getPropertySetGuid()});
    }

    /**
     * Gets the property set identifier.
     * 
     * @return The property set identifier.
     */
    public final UUID getPropertySet()
    {
        return Guid.toUuid(getPropertySetGuid());
    }

    /**
     * Gets the property set GUID.
     * 
     * @return The property set GUID.
     */
    Guid getPropertySetGuid()
    {
        return propertySetGuid;
    }

    /**
     * Operator ==
     * 
     * @param a The first descriptor.
     * @param b The second descriptor.
     * @return True if both descriptors are null or equal; otherwise, false.
     */
    public static boolean op_Equality(PidNamePropertyDescriptor a, PropertyDescriptor b)
    {
        final PidNamePropertyDescriptor a1 = a;
        final PropertyDescriptor b1 = b;

        if (a1 == null && b1 == null)
            return true;
        else if (a1 != null && b1 != null)
            return a1.equals((Object)b1);

        return false;
    }

    /**
     * Operator !=
     * 
     * @param a The first descriptor.
     * @param b The second descriptor.
     * @return True if the descriptors are not equal; otherwise, false.
     */
    public static boolean op_Inequality(PidNamePropertyDescriptor a, PropertyDescriptor b)
    {
        return !op_Equality(a, b);
    }

    /**
     * Determines whether the specified object is equal to the current object.
     * 
     * @param obj The object to compare with the current object.
     * @return True if the specified object is equal to the current object; otherwise, false.
     */
    @Override
    public boolean equals(Object obj)
    {
        return super.equals(obj);
    }

    /**
     * Determines whether the specified PidName property descriptor is equal to the
     * current object.
     * 
     * @param obj The PidName property descriptor to compare with the current object.
     * @return True if the specified PidName property descriptor is equal to the current
     * object; otherwise, false.
     */
    @Override
    public boolean equals(PropertyDescriptor obj)
    {
        if (obj == null || (((obj) instanceof PidNamePropertyDescriptor) != true))
            return false;

        if (this.getUse8BitStringAsUnicode())
            switch (obj.getDataType())
            {
                case 30:
                case 31:
                    if (this.getDataType() != 31 && this.getDataType() != 30)
                        return false;

                    break;

                case 4126:
                case 4127:
                    if (this.getDataType() != 4127 && this.getDataType() != 4126)
                        return false;

                    break;

                default:
                    if (obj.getDataType() != this.getDataType())
                        return false;

                    break;
            }
        else if (obj.getDataType() != this.getDataType())
            return false;

        PidNamePropertyDescriptor pidName = (PidNamePropertyDescriptor)((obj instanceof PidNamePropertyDescriptor) ? obj : null);
        if (StringUtils.equals(this.getName(), ((PidNamePropertyDescriptor)pidName).getName()) && Guid.equals(this.getPropertySetGuid(), ((PidNamePropertyDescriptor)pidName).getPropertySetGuid()))
            return true;

        return false;
    }

    /**
     * Serves as a hash function for a particular type.
     * 
     * @return A hash code for the current object.
     */
    @Override
    public int hashCode()
    {
        return hash;
    }

    @Override
    public String toString()
    {
        return text;
    }
}
