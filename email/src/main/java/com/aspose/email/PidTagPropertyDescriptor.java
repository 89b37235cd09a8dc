package com.aspose.email;

import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.ms.System.StringHelper;

public class PidTagPropertyDescriptor extends PropertyDescriptor {
    private final int propertyId;
    private final String displayString;
    private final int hash;
    private final long tag;

    /**
     * Initializes a new instance of the {@link PidTagPropertyDescriptor}
     * class.
     *
     * @param id          The id of the property.
     * @param dataType    Type of the data.
     */
    public PidTagPropertyDescriptor(int id, int dataType) {
        this(StringHelper.EMPTY, id, dataType);
    }

    /**
     * Initializes a new instance of the {@link PidTagPropertyDescriptor}
     * class.
     *
     * @param canonicalName The canonical name of the property.
     * @param id            The id of the property.
     * @param dataType      Type of the data.
     */
    public PidTagPropertyDescriptor(String canonicalName, int id, int dataType) {
        this(canonicalName, null, id, dataType);
    }

    /**
     * Initializes a new instance of the {@link PidTagPropertyDescriptor}
     * class.
     *
     * @param canonicalName The canonical name of the property.
     * @param propertyName  The name of the property.
     * @param id            The id of the property.
     * @param dataType      Type of the data.
     */
    public PidTagPropertyDescriptor(String canonicalName, String propertyName, int id, int dataType) {
        super(canonicalName, propertyName, dataType);

        this.propertyId = id;

        this.hash = StringHelper.format(com.aspose.email.ResourceStringDecoder.decode(new byte[]{}), new Object[]{NumberFormatter.format(this.getId(), ""), com.aspose.email.internal.propertyaccess.TypeConverter.boxInt(this.getDataType())}).hashCode();
        this.displayString = StringHelper.format(com.aspose.email.ResourceStringDecoder.decode(new byte[]{}), new Object[]{this.getCanonicalName(), NumberFormatter.format(this.getId(), ""), com.aspose.email.internal.propertyaccess.TypeConverter.boxInt(this.getDataType())});

        // The tag holds the id in the high 16 bits and the data type in the low 16 bits.
        this.tag = (((long) id) << 16) | this.getDataType();
    }

    /**
     * Initializes a new instance of the {@link PidTagPropertyDescriptor}
     * class.
     *
     * @param tag The tag of the property.
     */
    public PidTagPropertyDescriptor(long tag) {
        this((String) null, null, tag);
    }

    /**
     * Initializes a new instance of the {@link PidTagPropertyDescriptor}
     * class.
     *
     * @param canonicalName The canonical name of the property.
     * @param propertyName  The name of the property.
     * @param tag           The tag of the property.
     */
    public PidTagPropertyDescriptor(String canonicalName, String propertyName, long tag) {
        super(canonicalName, propertyName, (int) (tag & 0x0000FFFFL));

        this.propertyId = (int) ((tag & 0xFFFF0000L) >> 16);

        this.hash = StringHelper.format(com.aspose.email.ResourceStringDecoder.decode(new byte[]{}), new Object[]{NumberFormatter.format(this.getId(), ""), com.aspose.email.internal.propertyaccess.TypeConverter.boxInt(this.getDataType())}).hashCode();
        this.displayString = StringHelper.format(com.aspose.email.ResourceStringDecoder.decode(new byte[]{}), new Object[]{this.getCanonicalName(), NumberFormatter.format(this.getId(), ""), com.aspose.email.internal.propertyaccess.TypeConverter.boxInt(this.getDataType())});

        this.tag = tag;
    }

    /**
     * Gets the id of the property.
     */
    public final int getId() {
        return this.propertyId;
    }

    /**
     * Gets the tag of the property.
     */
    public final long getTag() {
        return this.tag;
    }

    /**
     * Operator_s the equality.
     */
    public static boolean op_Equality(PidTagPropertyDescriptor pd1, PropertyDescriptor pd2) {
        if (pd1 == null && pd2 == null) {
            return true;
        }
        if (pd1 == null || pd2 == null) {
            return false;
        }

        return pd1.equals((Object) pd2);
    }

    /**
     * To the pid tag property descriptor.
     */
    public static PidTagPropertyDescriptor to_PidTagPropertyDescriptor(long tag) {
        PidTagPropertyDescriptor info = KnownPropertyList.getValues().find(tag);
        if (info == null) {
            info = new PidTagPropertyDescriptor(tag);
        }
        return info;
    }

    /**
     * Operator_s the inequality.
     */
    public static boolean op_Inequality(PidTagPropertyDescriptor pd1, PropertyDescriptor pd2) {
        return !op_Equality(pd1, pd2);
    }

    /**
     * Determines whether the specified {@link Object} is equal to this
     * instance.
     */
    @Override
    public boolean equals(Object obj) {
        return (obj != null && com.aspose.email.internal.propertyaccess.TypeConverter.isExactType(obj, PidTagPropertyDescriptor.class) && this.equals((PropertyDescriptor) obj));
    }

    /**
     * Determines whether the specified {@link PropertyDescriptor} is
     * equal to this instance.
     */
    @Override
    public boolean equals(PropertyDescriptor obj) {
        if (obj == null || !com.aspose.email.internal.propertyaccess.TypeConverter.isExactType(obj, PidTagPropertyDescriptor.class)) {
            return false;
        }

        if (this.getUse8BitStringAsUnicode()) {
            // 8-bit and Unicode string types, single or multi-valued, count as the same type.
            switch (obj.getDataType()) {
            case MapiPropertyType.PT_STRING8:
            case MapiPropertyType.PT_UNICODE:
                if ((this.getDataType() != MapiPropertyType.PT_UNICODE) && (this.getDataType() != MapiPropertyType.PT_STRING8)) {
                    return false;
                }
                break;
            case MapiPropertyType.PT_MV_STRING8:
            case MapiPropertyType.PT_MV_UNICODE:
                if ((this.getDataType() != MapiPropertyType.PT_MV_UNICODE) && (this.getDataType() != MapiPropertyType.PT_MV_STRING8)) {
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

        PidTagPropertyDescriptor descriptor = (PidTagPropertyDescriptor) obj;
        return getId() == descriptor.getId();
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
