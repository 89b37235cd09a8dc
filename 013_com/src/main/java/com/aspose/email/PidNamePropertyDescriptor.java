package com.aspose.email;

import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.ms.System.StringHelper;

import java.util.UUID;

public class PidNamePropertyDescriptor extends PropertyDescriptor {
    private final GuidGenerator propertySetHolder = new GuidGenerator();
    private final String displayString;
    private final int hash;

    /**
     * Initializes a new instance of the {@link PidNamePropertyDescriptor}
     * class.
     *
     * @param propertyName The name of the property.
     * @param dataType     Type of the data.
     * @param propertySet  The property set.
     */
    public PidNamePropertyDescriptor(String propertyName, int dataType, UUID propertySet) {
        this(propertyName, dataType, GuidGenerator.fromUuid(propertySet));
    }

    PidNamePropertyDescriptor(String propertyName, int dataType, GuidGenerator propertySet) {
        this(StringHelper.EMPTY, propertyName, dataType, propertySet.copy());
    }

    /**
     * Initializes a new instance of the
     * {@link PidNamePropertyDescriptor} class.
     *
     * @param canonicalName The canonical name of the property.
     * @param propertyName  The name of the property.
     * @param dataType      Type of the data.
     * @param propertySet   The property set.
     */
    public PidNamePropertyDescriptor(String canonicalName, String propertyName, int dataType, UUID propertySet) {
        this(canonicalName, propertyName, dataType, GuidGenerator.fromUuid(propertySet));
    }

    PidNamePropertyDescriptor(String canonicalName, String propertyName, int dataType, GuidGenerator propertySet) {
        super(canonicalName, propertyName, dataType);
        propertySet.copyTo(this.propertySetHolder);

        this.hash = StringHelper.format(com.aspose.email.ResourceStringDecoder.decode(new byte[]{}), new Object[]{propertyName, com.aspose.email.internal.propertyaccess.TypeConverter.boxInt(this.getDataType()), com.aspose.email.internal.propertyaccess.TypeConverter.boxGuid(this.getPropertySetHolder())}).hashCode();
        this.displayString = StringHelper.format(com.aspose.email.ResourceStringDecoder.decode(new byte[]{}), new Object[]{this.getCanonicalName(), propertyName, com.aspose.email.internal.propertyaccess.TypeConverter.boxInt(this.getDataType()), com.aspose.email.internal.propertyaccess.TypeConverter.boxGuid(this.getPropertySetHolder())});
    }

    /**
     * Gets the GUID which defines property set.
     */
    public final UUID getPropertySet() {
        return GuidGenerator.toUuid(this.getPropertySetHolder());
    }

    GuidGenerator getPropertySetHolder() {
        return this.propertySetHolder;
    }

    /**
     * Operator_s the equality.
     */
    public static boolean op_Equality(PidNamePropertyDescriptor pd1, PropertyDescriptor pd2) {
        if (pd1 == null && pd2 == null) {
            return true;
        }
        if (pd1 == null || pd2 == null) {
            return false;
        }

        return pd1.equals((Object) pd2);
    }

    /**
     * Operator_s the inequality.
     */
    public static boolean op_Inequality(PidNamePropertyDescriptor pd1, PropertyDescriptor pd2) {
        return !op_Equality(pd1, pd2);
    }

    /**
     * Determines whether the specified {@link Object} is equal to this
     * instance.
     */
    @Override
    public boolean equals(Object obj) {
        return (obj != null && com.aspose.email.internal.propertyaccess.TypeConverter.isExactType(obj, PidNamePropertyDescriptor.class) && this.equals((PropertyDescriptor) obj));
    }

    /**
     * Determines whether the specified {@link PropertyDescriptor} is
     * equal to this instance.
     */
    @Override
    public boolean equals(PropertyDescriptor obj) {
        if (obj == null || !com.aspose.email.internal.propertyaccess.TypeConverter.isExactType(obj, PidNamePropertyDescriptor.class)) {
            return false;
        }

        if (this.getUse8BitStringAsUnicode()) {
            // 8-bit and Unicode string types, single or multi-valued, count as the same type.
            switch (obj.getDataType()) {
            case 30:
            case 31:
                if ((this.getDataType() != 31) && (this.getDataType() != 30)) {
                    return false;
                }
                break;
            case 4126:
            case 4127:
                if ((this.getDataType() != 4127) && (this.getDataType() != 4126)) {
                    return false;
                }
                break;
            default:
                if (obj.getDataType() != this.getDataType()) {
                    return false;
                }
                break;
            }
        } else if (obj.getDataType() != this.getDataType()) {
            return false;
        }

        PidNamePropertyDescriptor descriptor = (PidNamePropertyDescriptor) obj;
        return StringHelper.areEqual(this.getName(), descriptor.getName())
                && GuidGenerator.areEqual(this.getPropertySetHolder(), descriptor.getPropertySetHolder());
    }

    @Override
    public int hashCode() {
        return this.hash;
    }

    @Override
    public String toString() {
        return this.displayString;
    }
}
