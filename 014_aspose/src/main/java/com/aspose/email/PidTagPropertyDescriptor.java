package com.aspose.email;

import com.aspose.email.internal.b.Formatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.conversion.TypeHelper;

/**
 *  Class PidTagPropertyDescriptor Property represented by id. Specifies an id, formats, and set a property type.
 */
public class PidTagPropertyDescriptor extends PropertyDescriptor {
    private final int propertyId;
    private final long tag;
    private final int hash;
    private final String description;

    /**
     * Class PidTagPropertyDescriptor Property represented by id. Specifies an id, formats, and set a property type.
     *
     * @param id       The id.
     * @param dataType The property type.
     */
    public PidTagPropertyDescriptor(int id, int dataType) {
        this(StringHelper.EMPTY, id, dataType);
    }

    /**
     * Class PidTagPropertyDescriptor Property represented by id. Specifies a canonicalName, formats, id, and a
     * property type.
     *
     * @param canonicalName The canonicalName.
     * @param id            The id.
     * @param dataType      The property type.
     */
    public PidTagPropertyDescriptor(String canonicalName, int id, int dataType) {
        this(canonicalName, null, id, dataType);
    }

    /**
     * Class PidTagPropertyDescriptor Property represented by id. Specifies a canonicalName, formats, name, id, and a
     * property type.
     *
     * @param canonicalName The canonicalName.
     * @param name          The name.
     * @param id            The id.
     * @param dataType      The property type.
     */
    public PidTagPropertyDescriptor(String canonicalName, String name, int id, int dataType) {
        super(canonicalName, name, dataType);
        this.propertyId = id;
        this.hash = StringHelper.format(
                ResourceStringReader.decodeString(
                        new byte[]{}),
                Formatter.format(getId(), ""), TypeHelper.intToString(getDataType())).hashCode();

        this.description = StringHelper.format(ResourceStringReader.decodeString(
                new byte[]{}),
                getCanonicalName(), Formatter.format(getId(), ""), TypeHelper.intToString(getDataType()));

        this.tag = (((long) id) << 16) | this.getDataType();
    }

    /**
     * Class PidTagPropertyDescriptor Property represented by tag. Specifies a property type.
     *
     * @param tag The tag.
     */
    public PidTagPropertyDescriptor(long tag) {
        this(null, null, tag);
    }

    /**
     * Class PidTagPropertyDescriptor Property represented by tag. Specifies a canonicalName, formats, name, and a
     * property type.
     *
     * @param canonicalName The canonicalName.
     * @param name          The name.
     * @param tag           The tag.
     */
    public PidTagPropertyDescriptor(String canonicalName, String name, long tag) {
        super(canonicalName, name, (int) (tag & 0xffffL));
        this.propertyId = (int) ((tag & 0xffff0000L) >> 16);

        this.hash = StringHelper.format(ResourceStringReader.decodeString(
                new byte[]{}),
                Formatter.format(getId(), ""),
                TypeHelper.intToString(getDataType())).hashCode();

        this.description = StringHelper.format(ResourceStringReader.decodeString(
                new byte[]{}),
                getCanonicalName(), Formatter.format(getId(), ""),
                TypeHelper.intToString(getDataType()));
        this.tag = tag;
    }

    /**
     * Property ID Gets the id.
     *
     * @return int.
     */
    public final int getId() {
        return this.propertyId;
    }

    /**
     * Property Long Gets a long data type property.
     *
     * @return long
     */
    public final long getTag() {
        return this.tag;
    }

    /**
     * Indicates whether the current object is equal to the another object of the same type.
     *
     * @param pdp1 The pdp1.
     * @param pdp2 The pdp2.
     * @return bool is Equals
     */
    public static boolean op_Equality(PidTagPropertyDescriptor pdp1, PropertyDescriptor pdp2) {
        PidTagPropertyDescriptor first = pdp1;
        PropertyDescriptor second = pdp2;
        if (first == null && second == null) return true;
        if (first == null || second == null) return false;
        return first.equals((Object) second);
    }

    /**
     * Converts to PidTagPropertyDescriptor The obj.
     *
     * @param obj The obj.
     * @return PidTagPropertyDescriptor
     */
    public static PidTagPropertyDescriptor to_PidTagPropertyDescriptor(long obj) {
        PidTagPropertyDescriptor descriptor = KnownPropertyList.getValues().find(obj);
        return descriptor == null ? new PidTagPropertyDescriptor(obj) : descriptor;
    }

    /**
     * Indicates whether the current object is not equal to the another object of the same type.
     *
     * @param pd1 The pd1.
     * @param pd2 The pd2.
     * @return bool is not Equals
     */
    public static boolean op_Inequality(PidTagPropertyDescriptor pd1, PropertyDescriptor pd2) {
        return !op_Equality(pd1, pd2);
    }

    /**
     * Indicates whether the current object is equal to the another object of the same type.
     *
     * @param obj The obj obj.
     * @return bool is Equals
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null || !TypeHelper.isInstance(obj, PidTagPropertyDescriptor.class)) return false;
        return this.equals((PropertyDescriptor) obj);
    }

    @Override
    public boolean equals(PropertyDescriptor obj) {

        if (obj == null || !TypeHelper.isInstance(obj, PidTagPropertyDescriptor.class))
            return false;

        if (getUse8BitStringAsUnicode()) {
            // 8-bit and Unicode string types (single and multiple) are treated as the same type
            switch (obj.getDataType()) {
                case 30:
                case 31:
                    if (getDataType() != 31
                            && getDataType() != 30)
                        return false;
                    break;
                case 4127:
                case 4126:
                    if (getDataType() != 4127
                            && getDataType() != 4126)
                        return false;
                    break;
                default:
                    if (obj.getDataType() != getDataType())
                        return false;
                    break;
            }
        } else {
            if (obj.getDataType() != getDataType())
                return false;
        }

        PidTagPropertyDescriptor pid = (PidTagPropertyDescriptor) obj;

        return this.getId() == pid.getId();
    }

    /**
     * Gets the hash code.
     *
     * @return PropertyDescriptor hash code.
     */
    @Override
    public int hashCode() {
        return this.hash;
    }

    /**
     * Format as a string.
     *
     * @return the specified string represents.
     */
    @Override
    public String toString() {
        return this.description;
    }

}
