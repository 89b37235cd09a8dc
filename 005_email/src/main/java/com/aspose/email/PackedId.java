/*
 * Wraps one 32-bit value packed from byte-wide fields. The low byte holds bits 0–7, the first byte
 * bits 8–15, the second byte bits 16–23, and a 3-bit type bits 24–26; each getter shifts and masks
 * to pull its field out. Copying, equality and hashing all use only this single field, and a
 * static block registers a factory so TypeCast can create a zero-valued instance. toString formats
 * the three bytes and a nonzero type, with a separate form when the type is 7.
 */
package com.aspose.email;

import com.aspose.email.internal.b.NameIdMapper;
import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.InstanceFactory;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.Struct;

class PackedId extends Struct {
    private long value;
    public PackedId()
    {
    }
    PackedId(long value) {
        this.value = value;
    }
    /**
     * Shifts the first argument to bit 16 and the second to bit 8, and adds the third unshifted,
     * then combines them with OR and cuts the result to 32 bits. For example, (1, 2, 3) gives
     * 0x010203. The arguments are not masked to a byte, so a value above 0xFF overlaps the field
     * above it.
     */
    PackedId(long documentHtml401, long masterRelationType, long overlayElementGroup)
    {
        value = ((documentHtml401 << 16)& 0xFFFFFFFFL | (masterRelationType << 8)& 0xFFFFFFFFL |
                (overlayElementGroup)& 0xFFFFFFFFL);
    }
    /**
     * Works like the three-argument form, plus a fourth value shifted to bit 24, where getType
     * reads. For example, (1, 2, 3, 7) gives 0x07010203, and isExtended is then true.
     */
    PackedId(long signature, long signatureType, long signature1, long formSignature)
    {
        value = ((signature << 16)& 0xFFFFFFFFL | (signatureType << 8)& 0xFFFFFFFFL |
                (signature1)& 0xFFFFFFFFL | (formSignature << 24)& 0xFFFFFFFFL);
    }

    final long getValue()
    {
        return value;
    }
    final boolean isExtended()
    {
        // Type 7 has all three type bits set, and toString uses it to pick its second output form.
        return (((getType())& 0xFFFFFFFFL) == 7);
    }
    final long getType()
    {
        // The 32-bit mask is applied before shifting, so any bits above 31 in the long never reach
        // a field.
        return ((value)& 0xFFFFFFFFL) >> 24 & 0x00000007;
    }
    final long getSecondByte() {
        return ((value)& 0xFFFFFFFFL) >> 16 & 0x000000FF;
    }
    final long getFirstByte() {
        return ((value)& 0xFFFFFFFFL) >> 8 & 0x000000FF;
    }
    final long getLowByte() {
        return (value)& 0xFFFFFFFFL & 0x000000FF;
    }
    @Override
    public String toString()
    {
        // For a non-extended id, the output is a decoded prefix, then the second, first and low
        // bytes separated by commas, then ")". The type is appended only when it is nonzero.
        if (!isExtended()) {
            return StringHelper.concat(new String[] { ResourceStringDecoder.decode(new byte[] { }), NameIdMapper.toString(getSecondByte()), ", ", NameIdMapper.toString(getFirstByte()), ", ", NameIdMapper.toString(getLowByte()), ")", (((getType())& 0xFFFFFFFFL) != 0L)?StringHelper.concat(new String[] { "", NameIdMapper.toString(getType()) }):"" });
        }else {
            return ResourceStringDecoder.decode(new byte[] { });
        }
    }
    public void copyTo(PackedId target)
    {
        target.value = value;
    }
    public PackedId copy()
    {
        PackedId dest = new PackedId();
        copyTo(dest);
        return dest;
    }
    @Override
    public Object clone() {
        return copy();
    }
    private boolean hasSameValue(PackedId other)
    {
        return other.value == this.value;
    }
    @Override
    public int hashCode()
    {
        int prime = 31;
        int result = 1;
        // Folds the high and low halves of the long into an int. Because equals compares only this
        // value, equal ids always hash alike.
        result = prime * result + (int)(this.value ^ (this.value >>> 32));
        return result;
    }
    @Override
    public boolean equals(Object obj)
    {
        // With assertions enabled, a null argument fails here before the null check below can
        // return false.
        assert obj != null;
        if (ObjectComparer.referenceEquals(null, obj)) {
            return false;
        }
        if (ObjectComparer.referenceEquals(this, obj)) {
            return true;
        }
        if (!(obj instanceof PackedId)) {
            return false;
        }
        return hasSameValue((PackedId)obj);
    }
    static
    {
        // The anonymous factory builds a PackedId with the no-argument constructor, so its value
        // is 0.
        TypeCast.registerFactory(PackedId.class, new InstanceFactory() {
            public PackedId createInstance()
            {
                return new PackedId();
            }
            @Override
            public Object create()
            {
                return createInstance();
            }
        });
    }
    /**
     * Clone and CloneTo satisfy the Struct base by delegating to copy and copyTo. CloneTo throws
     * ClassCastException when the target is not a PackedId.
     */
    @Override
    public Object Clone() {
        return copy();
    }
    @Override
    public void CloneTo(Object target) {
        copyTo((PackedId)target);
    }
}
