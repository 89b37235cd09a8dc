/*
 * Represents the x:xmpmeta wrapper element: a toolkit string plus extra attributes kept in the
 * inherited case-insensitive map. serialize always writes xmlns:x and x:xmptk itself, then the
 * extra attributes, then a literal {0} placeholder that XmpMetadataPacket fills with the RDF
 * block. setAttribute therefore drops the attributes that serialize already writes. Equality needs
 * both matching toolkit values and equal attribute sets, and hashCode combines the same two parts.
 */
package com.belvovio.parser.internal.chart.render.shared.internal.xmp;

import com.belvovio.parser.internal.chart.render.shared.Collections.Generic.KeyValuePair;
import com.belvovio.parser.internal.encoding2.PathDataBuilder;
import com.belvovio.parser.internal.chart.render.shared.internal.types.TypeHelper;
import com.belvovio.parser.internal.chart.render.shared.ms.System.Disposable;
import com.belvovio.parser.internal.chart.render.shared.ms.System.ObjectUtil;
import com.belvovio.parser.internal.chart.render.shared.ms.System.StringHelper;

import java.util.Iterator;

/**
 * The xmp:xmpmeta XML node. It's attributes containers for the XMP schemas.
 */
public final class XmpToolkitPacket extends XmpAttributeContainer implements XmpNode {

    private String toolkit;

    /**
     * Instantiates the XmpMeta container
     *
     * @param toolkit The xmptk value
     */
    public XmpToolkitPacket(String toolkit) {
        this.setToolkit(toolkit);
    }

    /**
     * Instantiates the XmpMeta container with empty xmptk
     */
    public XmpToolkitPacket() {
        this(null);
    }

    public final String getToolkit() {
        return toolkit;
    }

    public final void setToolkit(String toolkit) {
        this.toolkit = toolkit;
    }

    @Override
    public void setAttribute(String key, String value) {
        // Any attribute whose value is "adobe:ns:meta/" is dropped, whatever its key. The key
        // checks compare exactly, with case included.
        if ("xmlns:x".equals(key) || "adobe:ns:meta/".equals(value)) {
            return;
        }
        if ("x:xmptk".equals(key)) {
            return;
        }
        super.setAttribute(key, value);
    }

    //region Serrialize

    /**
     * @return The xmpmeta element with a {0} placeholder for its content
     */
    @Override
    public final String serialize() {
        PathDataBuilder builder = new PathDataBuilder();
        builder.appendFormat("<{0} ", new Object[]{"x:xmpmeta"});
        builder.appendFormat("xmlns:x=\"{0}\" ", new Object[]{"adobe:ns:meta/"});
        builder.appendFormat("{0}=\"{1}\"", "x:xmptk", getToolkit());

        Iterator<KeyValuePair<String, String>> en = attributes.entries();
        try {
            while (en.hasNext()) {
                KeyValuePair<String, String> pair = en.next();
                // Each extra attribute is written with a leading and a trailing space, after the
                // fixed xmptk attribute.
                builder.appendFormat(" {0}=\"{1}\" ", pair.getKey(), pair.getValue());
            }
        } finally {
            if (TypeHelper.isInstance(en, Disposable.class)) {
                ((Disposable) en).dispose();
            }
        }
        builder.append(">");
        // appendRaw keeps {0} literal, so the packet's format call can insert the RDF block
        // between the tags.
        builder.appendRaw("{0}");
        builder.appendFormat("</{0}>", new Object[]{"x:xmpmeta"});
        return builder.toString();
    }
    //endregion

    //#region Compare instances
    public final boolean isEquivalentTo(XmpToolkitPacket other) {
        if (other == null) {
            return false;
        }

        boolean val = false;
        // A null toolkit and an empty one count as the same. A toolkit set on only one side makes
        // the packets unequal.
        if (StringHelper.isNullOrEmpty(getToolkit()) && StringHelper.isNullOrEmpty(other.getToolkit())) {
            val = true;
        } else if (!StringHelper.isNullOrEmpty(getToolkit()) && !StringHelper.isNullOrEmpty(other.getToolkit())) {
            // Two non-empty toolkits are compared with StringHelper.equalsComparison using mode 5.
            val = StringHelper.equalsComparison(getToolkit(), other.getToolkit(), (short) 5);
        }

        if (!val) {
            return false;
        }

        return super.equalsAttributes(other);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (ObjectUtil.referenceEquals(this, obj)) {
            return true;
        }
        // Only objects of exactly this runtime type are compared further.
        if (ObjectUtil.getType(this) != ObjectUtil.getType(obj)) {
            return false;
        }
        XmpToolkitPacket other = TypeHelper.cast(obj, XmpToolkitPacket.class);
        return isEquivalentTo(other);
    }

    @Override
    public int hashCode() {
        // A null toolkit adds nothing and "" adds its hash of 0, so both give the same hash,
        // matching how equality treats them.
        int hash = 5 * (super.hashCode());
        if (getToolkit() != null) {
            hash += getToolkit().hashCode();
        }
        return hash;
    }
    //#endregion
}
