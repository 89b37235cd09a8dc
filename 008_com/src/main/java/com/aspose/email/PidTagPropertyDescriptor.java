/*
 * Describes a property identified by a property id and a data type, which are packed together into
 * a tag. It can be built from the id and type or decoded from a tag. to_PidTagPropertyDescriptor
 * prefers a descriptor from the known property list before making a new one. Equality checks the
 * data type, with optional string-type leniency, and the property id. The hash covers the same two
 * fields, and toString adds the canonical name.
 */
package com.aspose.email;

import com.aspose.email.internal.b.GenderHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.ResponseCodeFormatter;

public class PidTagPropertyDescriptor extends PropertyDescriptor {

    private final int propertyId;
    private final long tag;
    private final String text;
    private final int hashValue;

    /**
     * Empty canonical name; the next constructor sets the plain name to null.
     */
    public PidTagPropertyDescriptor(int propertyId, int dataType) {
        this(StringHelper.EMPTY, propertyId, dataType);
    }

    public PidTagPropertyDescriptor(String canonicalName, int propertyId, int dataType) {
        this(canonicalName, null, propertyId, dataType);
    }

    public PidTagPropertyDescriptor(String canonicalName, String name, int propertyId, int dataType) {
        super(canonicalName, name, dataType);
        this.propertyId = propertyId;

        // Hash and text call getId() and getDataType(), so they must come after the super call and
        // the propertyId assignment that set those values.
        this.hashValue = StringHelper.format(StringDecoder.decode(new byte[]{}),
            GenderHelper.format(getId(), ""), ResponseCodeFormatter.format(getDataType())
        ).hashCode();

        this.text = StringHelper.format(StringDecoder.decode(new byte[]{}),
            getCanonicalName(), GenderHelper.format(getId(), ""), ResponseCodeFormatter.format(getDataType())
        );

        // the tag holds the property id in the upper 16 bits and the data type in the lower 16 bits
        this.tag = (long) propertyId << 16 | getDataType();
    }

    public PidTagPropertyDescriptor(long tag) {
        this(null, null, tag);
    }

    /**
     * Splits the tag: the low 16 bits give the data type and the next 16 bits give the property
     * id. For example, tag 0x3001001F yields data type 0x001F (31) and id 0x3001. The tag is then
     * stored as given rather than rebuilt from the parts.
     */
    public PidTagPropertyDescriptor(String canonicalName, String name, long tag) {
        super(canonicalName, name, (int) (tag & 0xFFFFL));
        this.propertyId = (int) ((tag & 0xFFFF0000L) >> 16);

        this.hashValue = StringHelper.format(StringDecoder.decode(new byte[]{}),
            GenderHelper.format(getId(), ""), ResponseCodeFormatter.format(getDataType())
        ).hashCode();

        this.text = StringHelper.format(StringDecoder.decode(new byte[]{}),
            getCanonicalName(), GenderHelper.format(getId(), ""), ResponseCodeFormatter.format(getDataType())
        );

        this.tag = tag;
    }

    public final int getId() {
        return propertyId;
    }

    public final long getTag() {
        return tag;
    }

    public static boolean op_Equality(PidTagPropertyDescriptor pd1, PropertyDescriptor pd2) {
        if (pd1 == null && pd2 == null) return true;
        else if (pd1 == null || pd2 == null) return false;
        else return pd1.equals((Object) pd2);
    }

    /**
     * Returns the shared descriptor from the known property list, with its names, when the tag is
     * found there. Otherwise it returns a new unnamed descriptor decoded from the tag.
     */
    public static PidTagPropertyDescriptor to_PidTagPropertyDescriptor(long tag) {
        PidTagPropertyDescriptor descriptor = KnownPropertyList.getValues().find(tag);
        return (descriptor == null) ? new PidTagPropertyDescriptor(tag) : descriptor;
    }

    public static boolean op_Inequality(PidTagPropertyDescriptor pd1, PropertyDescriptor pd2) {
        return !op_Equality(pd1, pd2);
    }

    public boolean equals(Object obj) {
        return super.equals(obj);
    }

    /**
     * With the flag set, a descriptor of type 4127 matches one of type 4126 with the same id.
     * Without the flag, the types must be identical.
     */
    public boolean equals(PropertyDescriptor pd) {
        // The cast further down relies on this check passing.
        if (pd == null || !ResponseCodeFormatter.isType(pd, PidTagPropertyDescriptor.class)) {
            return false;
        }
        // string and multi-string types match regardless of 8-bit or Unicode encoding
        if (getUse8BitStringAsUnicode()) {
            switch (pd.getDataType()) {
                case 30:
                case 31:
                    if (getDataType() != 31 &&
                        getDataType() != 30) {
                        return false;
                    }
                    break;

                case 4126:
                case 4127:
                    if (getDataType() != 4127 &&
                        getDataType() != 4126) {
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

        // Identity is the property id; the stored tag itself is not compared.
        PidTagPropertyDescriptor pdt = (PidTagPropertyDescriptor) pd;
        return getId() == pdt.getId();
    }

    public int hashCode() {
        return hashValue;
    }

    public String toString() {
        return text;
    }
}
