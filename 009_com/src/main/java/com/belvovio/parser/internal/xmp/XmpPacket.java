/*
 * Represents the xpacket processing instruction that opens an XMP packet, identified by an
 * optional packet id. Equality treats null and empty ids alike, and the hash adds the lower-cased
 * id to a fixed base.
 */
package com.belvovio.parser.internal.xmp;

import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

public final class XmpPacket implements XmpSerializable {
    private String packetId;

    public XmpPacket() {
    }

    public XmpPacket(String packetId) {
        this.packetId = packetId;
    }

    @Override
    public String toXmlString() {
        // For id abc this gives <?xpacket begin="…" id="abc" ?>, with the begin attribute holding
        // the single character U+FEFF.
        return StringHelper.formatWithArgs("<?{0} begin=\"{1}\" id=\"{2}\" ?>", new Object[]{"xpacket", "\ufeff", this.packetId
        });
    }

    public boolean isEqualTo(XmpPacket obj) {
        if (obj == null) {
            return false;
        }

        if (ObjectHelper.referenceEquals(this.packetId, obj.packetId)) {
            return true;
        }

        // Reached only when the references differ. Both ids null or empty counts as equal, exactly
        // one empty counts as unequal, and two non-empty ids go to equalsComparison.
        if ((StringHelper.isNullOrEmpty(this.packetId)) && (StringHelper.isNullOrEmpty(obj.packetId))) {
            return true;
        }

        if ((StringHelper.isNullOrEmpty(this.packetId)) || (StringHelper.isNullOrEmpty(obj.packetId))) {
            return false;
        }
        return StringHelper.equalsComparison(this.packetId, obj.packetId, (short) 5);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof XmpPacket)) {
            return false;
        }
        return isEqualTo((XmpPacket) obj);
    }

    @Override
    public int hashCode() {
        int result = 13;
        result += "XmpHeader".hashCode();

        if (this.packetId != null) {
            result += StringHelper.toLowerCurrent(this.packetId).hashCode();
        }
        return result;
    }
}
