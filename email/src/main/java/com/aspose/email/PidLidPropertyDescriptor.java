package com.aspose.email;

import com.aspose.email.internal.b.ByteBlob;
import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.email.internal.b.LongParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.TypeConverter;

import java.util.UUID;

/**
 * PidLid property descriptor, named property representation that belongs to the property set, which is identified by the GUID.
 */
public class PidLidPropertyDescriptor extends PropertyDescriptor {

    private final long longId;
    private final ByteBlob propertySetHandle = new ByteBlob();
    private final String displayString;
    private final int hashCodeValue;

    /**
     * Creates new PidLid property descriptor, that have no literal name property id only.
     * @param longId Property id in numeric format.
     * @param dataType Data type. 8-bit string can be specified, see {@link #getUse8BitStringAsUnicode} property for details.
     * @param propertySet Property set to which this property descriptor belongs.
     */
    public PidLidPropertyDescriptor(long longId, int dataType, UUID propertySet) {

        this(longId, dataType, GuidGenerator.fromUuid(propertySet));
    }

    PidLidPropertyDescriptor(long longId, int dataType, com.aspose.email.internal.util.Guid propertySet) {

        this(StringHelper.EMPTY, longId, dataType, propertySet.copy());
    }

    /**
     * Creates new PidLid property descriptor, that have both literal and numerical format for property id.
     * @param canonicalName Canonical name.
     * @param longId Property id in numeric format.
     * @param dataType Data type. 8-bit string can be specified, see {@link #getUse8BitStringAsUnicode} property for details.
     * @param propertySet Property set to which this property descriptor belongs.
     */
    public PidLidPropertyDescriptor(String canonicalName, long longId, int dataType, 
                                    UUID propertySet) {

        this(canonicalName, longId, dataType, GuidGenerator.fromUuid(propertySet));

    }

    PidLidPropertyDescriptor(String canonicalName, long longId, int dataType, 
                             com.aspose.email.internal.util.Guid propertySet) {

        this(canonicalName, null, longId, dataType, propertySet.copy());
    }

    /**
     * Creates new PidLid property descriptor, that have both literal and numerical format for property id.
     * @param canonicalName Canonical name.
     * @param literalName Literal short name of a property.
     * @param longId Property id in numeric format.
     * @param dataType Data type. 8-bit string can be specified, see {@link #getUse8BitStringAsUnicode} property for details.
     * @param propertySet Property set to which this property descriptor belongs.
     */
    public PidLidPropertyDescriptor(String canonicalName, String literalName, long longId, 
                                    int dataType, UUID propertySet) {

        this(canonicalName, literalName, longId, dataType, GuidGenerator.fromUuid(propertySet));
    }

    PidLidPropertyDescriptor(String canonicalName, String literalName, long longId, 
                             int dataType, com.aspose.email.internal.util.Guid propertySet) {
        super(canonicalName, literalName, dataType);
        this.longId = longId;
        propertySet.copyTo(this.propertySetHandle);
        this.hashCodeValue = (StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{LongParser.format(this.getLongId(), ""), TypeConverter.boxInt(this.getDataType()), TypeConverter.boxGuid(this.getPropertySetHandle())})).hashCode();
        this.displayString = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{this.getCanonicalName(), LongParser.format(this.getLongId(), ""), TypeConverter.boxInt(this.getDataType()), TypeConverter.boxGuid(this.getPropertySetHandle())});
    }

    /**
     * Gets property id in numeric format.
     * @return The numeric property id.
     */
    public final long getLongId() {
        return longId;
    }

    /**
     * Gets property set guid, to which this property descriptor belongs.
     * @return The property set guid.
     */
    public final UUID getPropertySet() {
        return GuidGenerator.toUuid(getPropertySetHandle());
    }

    ByteBlob getPropertySetHandle() {
        return propertySetHandle;
    }

    ByteBlob getPropertySetInfo() {
        return propertySetHandle;
    }

    /**
     * Indicates whether two PidLid property descriptors are equal by their value.
     * @param pd1 First PidLid property descriptor.
     * @param pd2 Second PidLid property descriptor.
     * @return True if two PidLid property descriptors are equal by their value.
     */
    public static boolean op_Equality(PidLidPropertyDescriptor pd1, PropertyDescriptor pd2) {
        PidLidPropertyDescriptor tpd1 = (pd1);
        PropertyDescriptor tpd2 = (pd2);

        if (tpd1 == null && tpd2 == null) {
            return true;
        }

            if (tpd1 == null || tpd2 == null) {
                return false;
            }
            

        return tpd1.equals((Object) tpd2);
    }

    /**
     * Indicates whether two PidLid property descriptors are not equal by their value.
     * @param pd1 First PidLid property descriptor.
     * @param pd2 Second PidLid property descriptor.
     * @return True if two PidLid property descriptors are not equal by their value.
     */
    public static boolean op_Inequality(PidLidPropertyDescriptor pd1, PropertyDescriptor pd2) {

        return !PidLidPropertyDescriptor.op_Equality(pd1, pd2);
    }


    @Override
    public boolean equals(Object obj) {
        if (obj == null || TypeConverter.is(obj, PidLidPropertyDescriptor.class) == false) {
            return false;
        }

        return this.equals(((PropertyDescriptor) obj));
    }

    /**
     * Indicates whether this instance of PidLid property descriptor and a specified object are equal.
     * @param obj Another object to compare to.
     * @return True if obj and this instance are the same type and represent the same PidLid property descriptor.
     */

    @Override
    public boolean equals(PropertyDescriptor obj) {
        if (obj == null || TypeConverter.is(obj, PidLidPropertyDescriptor.class) == false) {
            return false;
        }

        if (this.getUse8BitStringAsUnicode()) {
            switch (obj.getDataType()) {
                case MapiPropertyType.PT_STRING8: 
                case MapiPropertyType.PT_UNICODE: 
                    if (this.getDataType() != MapiPropertyType.PT_UNICODE && this.getDataType() != MapiPropertyType.PT_STRING8) {
                        return false;
                    }
                break;
                case MapiPropertyType.PT_MV_STRING8: 
                case MapiPropertyType.PT_MV_UNICODE: 
                    if (this.getDataType() != MapiPropertyType.PT_MV_UNICODE && this.getDataType() != MapiPropertyType.PT_MV_STRING8) {
                        return false;
                    }
                break;
                default: 
                    if (obj.getDataType() != this.getDataType()) {
                        return false;
                    }
                break;
            }
        } else {
            if (obj.getDataType() != this.getDataType()) {
                return false;
            }
        }

        PidLidPropertyDescriptor name = ((PidLidPropertyDescriptor) obj);
        return this.getLongId() == name.getLongId() && GuidGenerator.areEqual(this.getPropertySetHandle(), name.getPropertySetHandle());
    }

    /**
     * Returns a hash code for this instance.
     * @return A 32-bit signed integer hash code.
     */

    @Override
    public int hashCode() {
        return this.hashCodeValue;
    }

    /**
     * Displays PidLid property descriptor as string.
     * @return String that represents current PidLid property descriptor
     */

    @Override
    public String toString() {
        return this.displayString;
    }

}
