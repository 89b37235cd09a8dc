/*
 * Describes a property identified by a numeric long id plus a property-set GUID, with the data
 * type and names held by PropertyDescriptor. Every public constructor turns its UUID into a
 * ByteBlob and funnels into the package-private five-argument constructor. That constructor stores
 * the id, fills the propertySet blob, and precomputes the hash and display text. Equality checks
 * the data type (with optional string-type leniency), the long id and the property set, and names
 * take no part. The hash is likewise built without names, while toString includes the canonical
 * name.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ByteBlob;
import com.aspose.email.internal.b.LongParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.ResponseCodeFormatter;

import java.util.UUID;

public class PidLidPropertyDescriptor extends PropertyDescriptor {

    private final long longId;
    /**
     * Final and created empty here, then filled in place by the main constructor through copyTo.
     */
    private final ByteBlob propertySet = new ByteBlob();
    private final String text;
    private final int hashValue;

    public PidLidPropertyDescriptor(long longId, int dataType, UUID
            propertySet) {
        this(longId, dataType, ByteBlob.fromUuid(propertySet));
    }

    /**
     * Defaults the canonical name to empty; the next constructor in the chain then sets the plain
     * name to null.
     */
    PidLidPropertyDescriptor(long longId, int dataType, ByteBlob
            propertySet) {
        this(StringHelper.EMPTY, longId, dataType, propertySet.copy());
    }

    public PidLidPropertyDescriptor(String canonicalName, long longId, int
            dataType, UUID propertySet) {
        this(canonicalName, longId, dataType, ByteBlob.fromUuid(propertySet));
    }

    PidLidPropertyDescriptor(String canonicalName, long longId, int dataType,
                             ByteBlob propertySet) {
        this(canonicalName, null, longId, dataType, propertySet.copy());
    }

    public PidLidPropertyDescriptor(String canonicalName, String name, long longId,
                                    int dataType, UUID propertySet) {
        this(canonicalName, name, longId, dataType, ByteBlob.fromUuid(propertySet));
    }

    PidLidPropertyDescriptor(String canonicalName, String name, long longId, int dataType,
                             com.aspose.email.internal.util.Guid propertySet) {
        super(canonicalName, name, dataType);
        this.longId = longId;
        propertySet.copyTo(this.propertySet);

        // Hash input leaves out both names, so descriptors that differ only in naming share a
        // hash, just as equals ignores names.
        this.hashValue = StringHelper.format(StringDecoder.decode(new byte[]{}),
            LongParser.format(getLongId(), ""), ResponseCodeFormatter.format(getDataType()),
            ResponseCodeFormatter.format(getPropertySetInfo())
        ).hashCode();

        // Display text adds the canonical name to the same id, type and property-set fields used
        // for the hash.
        this.text = StringHelper.format(StringDecoder.decode(new byte[]{}),
            getCanonicalName(), LongParser.format(getLongId(), ""), 
            ResponseCodeFormatter.format(getDataType()),
            ResponseCodeFormatter.format(getPropertySetInfo())
        );
    }

    public final long getLongId() {
        return longId;
    }

    /**
     * Rebuilds a UUID from the stored blob on every call.
     */
    public final UUID getPropertySet() {
        return ByteBlob.toUuid(getPropertySetInfo());
    }

    ByteBlob getPropertySetInfo() {
        return propertySet;
    }

    /**
     * Null-tolerant: two nulls are equal and a single null is not. Otherwise the cast to Object
     * selects the Object overload of equals.
     */
    public static boolean op_Equality(PidLidPropertyDescriptor pd1, PropertyDescriptor pd2) {
        if (pd1 == null && pd2 == null) return true;
        else if (pd1 == null || pd2 == null) return false;
        else return pd1.equals((Object) pd2);
    }

    public static boolean op_Inequality(PidLidPropertyDescriptor pd1, PropertyDescriptor pd2) {
        return !op_Equality(pd1, pd2);
    }

    public boolean equals(Object obj) {
        return super.equals(obj);
    }

    /**
     * Only the other descriptor's type selects the case, and this descriptor's own type must then
     * fall in the same pair. For example, with the flag set, types 31 and 30 pass the type check
     * while 31 and 4127 fail it; with the flag clear, the types must be identical.
     */
    public boolean equals(PropertyDescriptor pd) {
        // The cast further down relies on this check passing.
        if (pd == null || !ResponseCodeFormatter.isType(pd, PidLidPropertyDescriptor.class)) {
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

        // Once the type check passes, identity is the long id plus the property set as judged by
        // ByteBlob.areEqual.
        PidLidPropertyDescriptor pdl = (PidLidPropertyDescriptor) pd;
        return getLongId() == pdl.getLongId() &&
            ByteBlob.areEqual(getPropertySetInfo(), pdl.getPropertySetInfo());
    }

    public int hashCode() {
        return hashValue;
    }

    public String toString() {
        return text;
    }
}
