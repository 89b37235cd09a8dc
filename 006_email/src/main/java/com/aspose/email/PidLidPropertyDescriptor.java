package com.aspose.email;

import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.core.LongArrayLookup;
import com.aspose.email.internal.util.StringUtils;

import java.util.UUID;

/**
 * Represents the descriptor of a structure of the property set and a property identifier.
 */
public class PidLidPropertyDescriptor extends PropertyDescriptor
{
    private final long longId;
    private final Guid propertySetGuid = new Guid();
    private final int hash;
    private final String text;

    /**
     * Initializes a new instance of the {@link PidLidPropertyDescriptor} class with the
     * specified property identifier, data type and property set.
     * 
     * @param longId The property identifier.
     * @param dataType The property data type.
     * @param propertySet The property set identifier.
     */
    public PidLidPropertyDescriptor(long longId, int dataType, UUID propertySet)
    {
        this(longId, dataType, Guid.fromUuid(propertySet));
    }

    PidLidPropertyDescriptor(long longId, int dataType, Guid propertySet)
    {
        this(StringUtils.EMPTY, longId, dataType, propertySet.toUuid());
    }

    /**
     * Initializes a new instance of the {@link PidLidPropertyDescriptor} class with the
     * specified property identifier, data type and property set.
     * 
     * @param canonicalName The canonical property name.
     * @param longId The property identifier.
     * @param dataType The property data type.
     * @param propertySet The property set identifier.
     */
    public PidLidPropertyDescriptor(String canonicalName, long longId, int dataType, UUID propertySet)
    {
        this(canonicalName, longId, dataType, Guid.fromUuid(propertySet));
    }

    PidLidPropertyDescriptor(String canonicalName, long longId, int dataType, Guid propertySet)
    {
        this(canonicalName, null, longId, dataType, propertySet.toUuid());
    }

    /**
     * Initializes a new instance of the {@link PidLidPropertyDescriptor} class with the
     * specified property identifier, data type and property set.
     * 
     * @param canonicalName The canonical property name.
     * @param name The property name.
     * @param longId The property identifier.
     * @param dataType The property data type.
     * @param propertySet The property set identifier.
     */
    public PidLidPropertyDescriptor(String canonicalName, String name, long longId, int dataType, UUID propertySet)
    {
        this(canonicalName, name, longId, dataType, Guid.fromUuid(propertySet));
    }

    PidLidPropertyDescriptor(String canonicalName, String name, long longId, int dataType, Guid propertySet)
    {
        super(canonicalName, name, dataType);
        this.longId = longId;
        propertySet.copyTo((Guid)propertySetGuid);
        hash = StringUtils.format(XorStringDecoder.decode(new byte[] {}), new Object[] {LongArrayLookup.format(getLongId(), ""), getDataType(), getPropertySetGuid()}).hashCode();
        text = StringUtils.format(XorStringDecoder.decode(new byte[] {}), new Object[] {getCanonicalName(), LongArrayLookup.format(getLongId(), ""), getDataType(), getPropertySetGuid()});
    }

    /**
     * Gets the property identifier.
     * 
     * @return The property identifier.
     */
    public final long getLongId()
    {
        return longId;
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
    public static boolean op_Equality(PidLidPropertyDescriptor a, PropertyDescriptor b)
    {
        final PidLidPropertyDescriptor a1 = a;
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
    public static boolean op_Inequality(PidLidPropertyDescriptor a, PropertyDescriptor b)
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
     * Determines whether the specified PidLID property descriptor is equal to the current
     * object.
     * 
     * @param obj The PidLID property descriptor to compare with the current object.
     * @return True if the specified PidLID property descriptor is equal to the
     * current object; otherwise, false.
     */
    @Override
    public boolean equals(PropertyDescriptor obj)
    {
        if (obj == null || (((obj) instanceof PidLidPropertyDescriptor) != true))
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

        PidLidPropertyDescriptor pidLid = (PidLidPropertyDescriptor)((obj instanceof PidLidPropertyDescriptor) ? obj : null);
        if (this.getLongId() == ((PidLidPropertyDescriptor)pidLid).getLongId() && Guid.equals(this.getPropertySetGuid(), ((PidLidPropertyDescriptor)pidLid).getPropertySetGuid()))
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
