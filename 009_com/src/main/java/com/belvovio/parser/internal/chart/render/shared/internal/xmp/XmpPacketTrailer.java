package com.belvovio.parser.internal.chart.render.shared.internal.xmp;

import com.belvovio.parser.internal.chart.render.shared.internal.types.TypeHelper;
import com.belvovio.parser.internal.chart.render.shared.ms.System.TextUtil;
import com.belvovio.parser.internal.chart.render.shared.ms.System.ObjectUtil;
import com.belvovio.parser.internal.chart.render.shared.ms.System.StringHelper;
import com.belvovio.parser.internal.chart.render.shared.ms.System.GenericEquatable;

/**
 * The XMP packet trailer.
 */
public final class XmpPacketTrailer implements XmpNode, GenericEquatable<XmpPacketTrailer> {

    /**
     * The only state. It drives both serialization and equality.
     */
    private boolean writable;

    public XmpPacketTrailer(boolean writable) {
        setWritable(writable);
    }

    public XmpPacketTrailer() {
        // A trailer is read-only unless stated otherwise.
        this(false);
    }

    public final boolean isWritable() {
        return writable;
    }

    public final void setWritable(boolean writable) {
        this.writable = writable;
    }

    //#region Serrialization
    /**
     * Serialize the XMP packet trailer.
     *
     * @return The xpacket end processing instruction
     */
    @Override
    public final String serialize() {
        // A writable trailer gives <?xpacket end='w'?>, otherwise <?xpacket end='r'?>.
        return StringHelper.format("<?{0} end='{1}'?>", new Object[]{"xpacket", isWritable() ? "w" : "r"});
    }
    //#endregion

    //#region Compare instances
    /**
     * Checks the XMP packet trailer is equivalent to other
     *
     * @param other The second instance for Comparison
     * @return true if both trailers have the same writable flag
     */
    public final boolean isSameAs(XmpPacketTrailer other) {
        if (other == null) {
            return false;
        }
        return TextUtil.equalBooleans(this.isWritable(), other.isWritable());
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (ObjectUtil.referenceEquals(this, obj)) {
            return true;
        }
        // The runtime types must match exactly. isSameAs then compares only the writable flag.
        if (ObjectUtil
                .getType(this) != ObjectUtil.getType(obj)) {
            return false;
        }
        XmpPacketTrailer other = TypeHelper.cast(obj, XmpPacketTrailer.class);
        return isSameAs(other);
    }

    @Override
    public int hashCode() {
        // The hash depends only on the writable flag, so trailers that are equal hash alike.
        return StringHelper.concatObjects("XMpTrailer", isWritable()).hashCode();
    }
    //#endregion
}
