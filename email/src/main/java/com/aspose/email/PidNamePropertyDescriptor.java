/*
 * Describes a property identified by a string name plus a property-set GUID, with the name and
 * data type held by PropertyDescriptor. Public constructors turn the UUID into a ByteBlob and
 * funnel into the package-private constructor. That constructor fills the propertySet blob and
 * precomputes the hash and display text. Equality checks the data type (with optional string-type
 * leniency), the name and the property set; the canonical name plays no part in equality or
 * hashing.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ByteBlob;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.ResponseCodeFormatter;

import java.util.UUID;

public class PidNamePropertyDescriptor extends PropertyDescriptor {

    private final ByteBlob propertySet = new ByteBlob();
    private final String text;
    private final int hashValue;

    public PidNamePropertyDescriptor(String name, int dataType, UUID propertySet) {
        this(name, dataType, ByteBlob.fromUuid(propertySet));
    }

    /**
     * Defaults the canonical name to empty.
     */
    PidNamePropertyDescriptor(String name, int dataType, ByteBlob propertySet) {
        this(StringHelper.EMPTY, name, dataType, propertySet.copy());
    }

    public PidNamePropertyDescriptor(String canonicalName, String name, int dataType, UUID propertySet) {
        this(canonicalName, name, dataType, ByteBlob.fromUuid(propertySet));
    }

    PidNamePropertyDescriptor(String canonicalName, String name, int dataType, com.aspose.email.internal.util.Guid propertySet) {
        super(canonicalName, name, dataType);
        propertySet.copyTo(this.propertySet);

        // The hash uses the name parameter with the type and property set, the same fields equals
        // compares. The canonical name appears only in the display text.
        hashValue = StringHelper.format(StringDecoder.decode(new byte[]{}),
                name, 
                ResponseCodeFormatter.format(getDataType()),
                ResponseCodeFormatter.format(getPropertySetInfo())
        ).hashCode();

        text = StringHelper.format(StringDecoder.decode(new byte[]{}),
            getCanonicalName(), 
            name, 
            ResponseCodeFormatter.format(getDataType()),
            ResponseCodeFormatter.format(getPropertySetInfo())
        );
    }

    public final UUID getPropertySet() {
        return ByteBlob.toUuid(getPropertySetInfo());
    }

    ByteBlob getPropertySetInfo() {
        return propertySet;
    }

    public static boolean op_Equality(PidNamePropertyDescriptor pd1, PropertyDescriptor pd2) {
        if (pd1 == null && pd2 == null) return true;
        else if (pd1 == null || pd2 == null) return false;
        else return pd1.equals((Object) pd2);
    }

    public static boolean op_Inequality(PidNamePropertyDescriptor pd1, PropertyDescriptor pd2) {
        return !op_Equality(pd1, pd2);
    }

    public boolean equals(Object obj) {
        return super.equals(obj);
    }

    /**
     * Only the other descriptor's type selects the case. For instance, with the flag set,
     * PT_STRING8 against PT_UNICODE passes, while PT_UNICODE against PT_MV_UNICODE fails.
     */
    public boolean equals(PropertyDescriptor pd) {
        // The cast further down relies on this check passing.
        if (pd == null || !ResponseCodeFormatter.isType(pd, PidNamePropertyDescriptor.class)) {
            return false;
        }

        // string and multi-string types match regardless of 8-bit or Unicode encoding
        if (getUse8BitStringAsUnicode()) {
            switch (pd.getDataType()) {
                case MapiPropertyType.PT_STRING8:
                case MapiPropertyType.PT_UNICODE:
                    if (getDataType() != MapiPropertyType.PT_UNICODE &&
                        getDataType() != MapiPropertyType.PT_STRING8) {
                        return false;
                    }
                    break;

                case MapiPropertyType.PT_MV_STRING8:
                case MapiPropertyType.PT_MV_UNICODE:
                    if (getDataType() != MapiPropertyType.PT_MV_UNICODE &&
                        getDataType() != MapiPropertyType.PT_MV_STRING8) {
                        return false;
                    }
                    break;

                default:
                    if (pd.getDataType() != getDataType()) {
                        return false;
                    }
                    break;
            }
        } else {
            if (pd.getDataType() != getDataType()) {
                return false;
            }
        }

        // Once the type check passes, identity is the name compared through StringHelper.equals
        // plus the property set compared through ByteBlob.areEqual.
        PidNamePropertyDescriptor pdn = (PidNamePropertyDescriptor) pd;
        return StringHelper.equals(getName(), pdn.getName()) &&
            ByteBlob.areEqual(getPropertySetInfo(), pdn.getPropertySetInfo());
    }

    public int hashCode() {
        return hashValue;
    }

    public String toString() {
        return text;
    }
}
