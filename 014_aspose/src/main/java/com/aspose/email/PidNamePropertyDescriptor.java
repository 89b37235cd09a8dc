package com.aspose.email;

import com.aspose.email.internal.b.EnvironmentInfo;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.conversion.TypeHelper;

import java.util.UUID;

/**
 *  Class PidNamePropertyDescriptor Property represented by name. Specifies a name, formats, and set a property type.
 */
public class PidNamePropertyDescriptor extends PropertyDescriptor {
    private final EnvironmentInfo propertySetInfo = new EnvironmentInfo();

    private final int hash;
    private final String description;


    /**
     * Class PidNamePropertyDescriptor Property represented by name. Specifies a name, formats, and set a property
     * type.
     *
     * @param name     The name.
     * @param dataType The property type.
     * @param guid     The property guid.
     */
    public PidNamePropertyDescriptor(String name, int dataType, UUID guid) {
        this(name, dataType, EnvironmentInfo.of(guid));
    }

    PidNamePropertyDescriptor(String name, int dataType, EnvironmentInfo guid) {
        this(StringHelper.EMPTY, name, dataType, guid.copy());
    }

    /**
     * Class PidNamePropertyDescriptor Property represented by name. Specifies a name, formats, name, and a property type.
     *
     * @param canonicalName The canonicalName.
     * @param name          The name.
     * @param dataType      The property type.
     * @param guid          The property guid.
     */
    public PidNamePropertyDescriptor(String canonicalName, String name, int dataType, UUID guid) {
        this(canonicalName, name, dataType, EnvironmentInfo.of(guid));
    }

    PidNamePropertyDescriptor(String canonicalName, String name, int dataType, EnvironmentInfo guid) {
        super(canonicalName, name, dataType);
        guid.attach(this.propertySetInfo);

        this.hash = StringHelper.format(
                ResourceStringReader.decodeString(
                        new byte[]{}),
                name, TypeHelper.intToString(getDataType()),
                TypeHelper.asString(this.getPropertySetInfo())).hashCode();

        this.description = StringHelper.format(
                ResourceStringReader.decodeString(
                        new byte[]{}),
                getCanonicalName(), name, TypeHelper.intToString(getDataType()),
                TypeHelper.asString(this.getPropertySetInfo()));
    }

    /**
     * Property Set UUID Gets the property guid.
     *
     * @return UUID
     */
    public final java.util.UUID getPropertySet() {
        return EnvironmentInfo.toUuid(this.getPropertySetInfo());
    }

    EnvironmentInfo getPropertySetInfo() {
        return this.propertySetInfo;
    }

    /**
     * Indicates whether the current object is equal to the another object of the same type.
     *
     * @param pd1 The pd1.
     * @param pd2 The pd2.
     * @return bool is Equals
     */
    public static boolean op_Equality(PidNamePropertyDescriptor pd1, PropertyDescriptor pd2) {
        PidNamePropertyDescriptor first = pd1;
        PropertyDescriptor second = pd2;
        if (first == null && second == null) return true;
        if (first == null || second == null) return false;
        return first.equals((Object) second);
    }

    /**
     * Indicates whether the current object is not equal to the another object of the same type.
     *
     * @param pd1 The pd1.
     * @param pd2 The pd2.
     * @return bool is not Equals
     */
    public static boolean op_Inequality(PidNamePropertyDescriptor pd1, PropertyDescriptor pd2) {
        return !op_Equality(pd1, pd2);
    }

    /**
     * Indicates whether the current object is equal to the another object of the same type.
     *
     * @param obj The obj.
     * @return bool is Equals
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null || !TypeHelper.isInstance(obj, PidNamePropertyDescriptor.class)) return false;
        return equals((PropertyDescriptor) obj);
    }

    @Override
    public boolean equals(PropertyDescriptor obj) {
        if (obj == null || !TypeHelper.isInstance(obj, PidNamePropertyDescriptor.class))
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

        PidNamePropertyDescriptor pid = (PidNamePropertyDescriptor) obj;
        return StringHelper.equal(this.getName(), pid.getName()) && EnvironmentInfo.equal(this.getPropertySetInfo(), pid.getPropertySetInfo());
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
