package com.aspose.email;

import com.aspose.email.internal.core.IntFormatter;
import com.aspose.email.internal.util.StringUtils;

/**
 * Represents the descriptor of a property identifier.
 */
public class PidTagPropertyDescriptor extends PropertyDescriptor
{
    private final int propertyId;
    private final int hash;
    private final String text;
    private final long tag;

    /**
     * Initializes a new instance of the {@link PidTagPropertyDescriptor} class with
     * the specified property identifier and data type.
     * 
     * @param propertyId The property identifier.
     * @param dataType The property data type.
     */
    public PidTagPropertyDescriptor(int propertyId, int dataType)
    {
        this(StringUtils.EMPTY, propertyId, dataType);
    }

    /**
     * Initializes a new instance of the {@link PidTagPropertyDescriptor} class with
     * the specified property identifier and data type.
     * 
     * @param canonicalName The canonical property name.
     * @param propertyId The property identifier.
     * @param dataType The property data type.
     */
    public PidTagPropertyDescriptor(String canonicalName, int propertyId, int dataType)
    {
        this(canonicalName, null, propertyId, dataType);
    }

    /**
     * Initializes a new instance of the {@link PidTagPropertyDescriptor} class with
     * the specified property identifier and data type.
     * 
     * @param canonicalName The canonical property name.
     * @param name The property name.
     * @param propertyId The property identifier.
     * @param dataType The property data type.
     */
    public PidTagPropertyDescriptor(String canonicalName, String name, int propertyId, int dataType)
    {
        super(canonicalName, name, dataType);
        this.propertyId = propertyId;
        hash = StringUtils.format(XorStringDecoder.decode(new byte[] {}), new Object[] {IntFormatter.format(getId(), ""), getDataType()}).hashCode();
        text = StringUtils.format(XorStringDecoder.decode(new byte[] {}), new Object[] {getCanonicalName(), IntFormatter.format(getId(), ""), getDataType()});
        tag = ((long)(propertyId) << 16) | ((long)(getDataType()));
    }

    /**
     * Initializes a new instance of the {@link PidTagPropertyDescriptor} class with
     * the specified property tag.
     * 
     * @param tag An integer that contains both the property identifier and data type.
     */
    public PidTagPropertyDescriptor(long tag)
    {
        this(null, null, tag);
    }

    /**
     * Initializes a new instance of the {@link PidTagPropertyDescriptor} class with
     * the specified property tag.
     * 
     * @param canonicalName The canonical property name.
     * @param name The property name.
     * @param tag An integer that contains both the property identifier and data type.
     */
    public PidTagPropertyDescriptor(String canonicalName, String name, long tag)
    {
        super(canonicalName, name, ((int)(tag & 0x0000FFFFL)));
        this.propertyId = (int)((tag & 0xFFFF0000L) >> 16);
        hash = StringUtils.format(XorStringDecoder.decode(new byte[] {}), new Object[] {IntFormatter.format(getId(), ""), getDataType()}).hashCode();
        text = StringUtils.format(XorStringDecoder.decode(new byte[] {}), new Object[] {getCanonicalName(), IntFormatter.format(getId(), ""), getDataType()});
        this.tag = tag;
    }

    /**
     * Gets the property identifier.
     * 
     * @return The property identifier.
     */
    public final int getId()
    {
        return propertyId;
    }

    /**
     * Gets the property tag.
     * 
     * @return The property tag.
     */
    public final long getTag()
    {
        return tag;
    }

    /**
     * Operator ==
     * 
     * @param a The first descriptor.
     * @param b The second descriptor.
     * @return True if both descriptors are null or equal; otherwise, false.
     */
    public static boolean op_Equality(PidTagPropertyDescriptor a, PropertyDescriptor b)
    {
        final PidTagPropertyDescriptor a1 = a;
        final PropertyDescriptor b1 = b;

        if (a1 == null && b1 == null)
            return true;
        else if (a1 != null && b1 != null)
            return a1.equals((Object)b1);

        return false;
    }

    public static PidTagPropertyDescriptor to_PidTagPropertyDescriptor(long propTag)
    {
        final PidTagPropertyDescriptor found;
        if ((found = KnownPropertyList.getValues().find(propTag)) == null)
            return new PidTagPropertyDescriptor(propTag);

        return found;
    }

    /**
     * Operator !=
     * 
     * @param a The first descriptor.
     * @param b The second descriptor.
     * @return True if the descriptors are not equal; otherwise, false.
     */
    public static boolean op_Inequality(PidTagPropertyDescriptor a, PropertyDescriptor b)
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
     * Determines whether the specified PidTag property descriptor is equal to the
     * current object.
     * 
     * @param obj The PidTag property descriptor to compare with the current object.
     * @return True if the specified PidTag property descriptor is equal to the current
     * object; otherwise, false.
     */
    @Override
    public boolean equals(PropertyDescriptor obj)
    {
        if (obj == null || (((obj) instanceof PidTagPropertyDescriptor) != true))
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

        PidTagPropertyDescriptor pidTag = (PidTagPropertyDescriptor)((obj instanceof PidTagPropertyDescriptor) ? obj : null);
        if (this.getId() == ((PidTagPropertyDescriptor)pidTag).getId())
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
