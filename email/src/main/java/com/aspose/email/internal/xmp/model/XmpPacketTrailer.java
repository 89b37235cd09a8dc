package com.aspose.email.internal.xmp.model;

import com.aspose.email.internal.lang.BoolBoxing;
import com.aspose.email.internal.lang.ObjectUtils;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.util.TypeCaster;

/**
 * Xmp packet trailer information
 */
public final class XmpPacketTrailer implements XmlSerializable {
    /**
     * Writable flag value
     */
    private boolean writable;

    public XmpPacketTrailer(boolean writable) {
        this.setWritable(writable);
    }

    /**
     * The default trailer is read-only and serializes as end='r'.
     */
    public XmpPacketTrailer() {
        this(false);
    }

    /**
     * Gets a value indicating whether this metadata packet is writable.
     */

    public final boolean getWritable() {
        return this.writable;
    }

    public final void setWritable(boolean value) {
        this.writable = value;
    }

    /**
     * Serializes the packet trailer to string
     *
     * @return Packet trailer processing instruction.
     */
    @Override
    public final String toXml() {
        // A writable packet gives <?xpacket end='w'?>; any other packet gives end='r'.
        return StringUtil.format("<?{0} end='{1}'?>", new Object[]{"xpacket", getWritable() ? "w" : "r"});
    }

    /**
     * Checks whether values of two packet trailer instances are equal
     */
    public final boolean equalsTrailer(XmpPacketTrailer trailer) {
        if (trailer == null) {
            return false;
        }

        return BoolBoxing.equals(getWritable(), trailer.getWritable());
    }

    /**
     * Determines whether the specified Object is equal to the current Object.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (ObjectUtils.referenceEquals(this, obj)) {
            return true;
        }

        // Runtime types must match exactly. The class is final, so this only rejects objects of
        // other classes.
        if (ObjectUtils.getType(this) != ObjectUtils.getType(obj)) {
            return false;
        }

        return equalsTrailer(TypeCaster.cast(obj, XmpPacketTrailer.class));
    }

    /**
     * Serves as a hash function for a particular type.
     */
    @Override
    public int hashCode() {
        // The hash depends only on the writable flag, as equalsTrailer does, so equal trailers get
        // equal hashes.
        return StringUtil.concatAll(new Object[]{"XMpTrailer", Boolean.valueOf(getWritable())}).hashCode();
    }
}
