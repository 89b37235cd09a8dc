/*
 * Models the <?xpacket ?> processing instruction that opens an XMP packet and holds only the
 * packet id. Its equality check ignores case and treats null and empty ids alike.
 */
package com.aspose.email.internal.xmp.model;

import com.aspose.email.internal.lang.TypeCaster;
import com.aspose.email.internal.util.ObjectUtils;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.ms.System.StringComparison;

public final class XmpHeader implements XmlSerializable {
    private String packetId;

    public XmpHeader() {
    }

    public XmpHeader(String packetId) {
        setPacketId(packetId);
    }

    public final String getPacketId() {
        return this.packetId;
    }

    public final void setPacketId(String value) {
        this.packetId = value;
    }

    @Override
    public final String toXml() {
        // The begin attribute holds the single character U+FEFF, and the id attribute holds the
        // packet id, for example id="abc".
        return StringUtil.format("<?{0} begin=\"{1}\" id=\"{2}\" ?>", new Object[]{"xpacket", "\ufeff", getPacketId()});
    }

    /**
     * Ids match when both are the same reference, when both are null or empty, or when both are
     * non-empty and equal ignoring case. So "ABC" and "abc" match, while "" and "abc" do not.
     */
    public final boolean equalsHeader(XmpHeader otherValue) {
        if (otherValue == null) {
            return false;
        }
        if (ObjectUtils.referenceEquals(this.getPacketId(), otherValue.getPacketId())) {
            return true;
        }
        if (StringUtil.isNullOrEmpty(this.getPacketId()) && StringUtil.isNullOrEmpty(otherValue.getPacketId())) {
            return true;
        }
        if (!StringUtil.isNullOrEmpty(this.getPacketId()) && !StringUtil.isNullOrEmpty(otherValue.getPacketId())) {
            return StringUtil.compareOptionsEquals(this.getPacketId(), otherValue.getPacketId(), StringComparison.OrdinalIgnoreCase);
        }
        return false;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        return equalsHeader(TypeCaster.cast(obj, XmpHeader.class));
    }

    @Override
    public int hashCode() {
        // A null id leaves only this constant part.
        int hashCode = 13 + "XmpHeader".hashCode();
        if (getPacketId() != null) {
            hashCode += StringUtil.normalize(getPacketId()).hashCode();
        }
        return hashCode;
    }
}
