/*
 * Models the x:xmpmeta wrapper element: a toolkit name plus extra attributes inherited from
 * XmpAttributes. toXml emits the opening tag with xmlns:x and x:xmptk always first, then the extra
 * attributes, and leaves a literal {0} as content for XmpDocument to fill. setAttribute drops the
 * names that toXml writes itself, so those attributes cannot appear twice.
 */
package com.aspose.email.internal.xmp.model;

import com.aspose.email.internal.lang.TypeCaster;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.util.ObjectUtils;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.KeyValuePair;

import java.util.Iterator;

public final class XmpMetadata extends XmpAttributes implements XmlSerializable {
    private String toolkit;

    public XmpMetadata(String toolkit) {
        super();
        setToolkit(toolkit);
    }

    public XmpMetadata() {
        this(null);
    }

    public final String getToolkit() {
        return this.toolkit;
    }

    public final void setToolkit(String value) {
        this.toolkit = value;
    }

    @Override
    public void setAttribute(String name, String value) {
        // Any attribute whose value is adobe:ns:meta/ is dropped as well, whatever its name.
        if ("xmlns:x".equals(name) || "adobe:ns:meta/".equals(value)) {
            return;
        }
        if ("x:xmptk".equals(name)) {
            return;
        }
        super.setAttribute(name, value);
    }

    @Override
    public final String toXml() {
        TextBuilder sb = new TextBuilder();
        sb.appendFormat("<{0} ", new Object[]{"x:xmpmeta"});
        sb.appendFormat("xmlns:x=\"{0}\" ", new Object[]{"adobe:ns:meta/"});
        sb.appendFormat("{0}=\"{1}\"", new Object[]{"x:xmptk", getToolkit()});
        Iterator iterator = this.attributes.iterator();
        try {
            while (iterator.hasNext()) {
                KeyValuePair pair = (KeyValuePair) iterator.next();
                sb.appendFormat(" {0}=\"{1}\" ", new Object[]{pair.getKey(), pair.getValue()});
            }
        } finally {
            if (TypeCaster.iteratorIs(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
        sb.append(">");
        // appendRaw keeps {0} unformatted. With toolkit T and attribute a=b the result is
        // <x:xmpmeta xmlns:x="adobe:ns:meta/" x:xmptk="T" a="b" >{0}</x:xmpmeta>.
        sb.appendRaw("{0}");
        sb.appendFormat("</{0}>", new Object[]{"x:xmpmeta"});
        return sb.toString();
    }

    /**
     * Toolkits match when both are null or empty, or when both are non-empty and equal ignoring
     * case. A mismatch returns false before the attribute maps are compared.
     */
    public final boolean equalsMeta(XmpMetadata otherValue) {
        if (otherValue == null) {
            return false;
        }
        boolean equal = false;
        if (StringUtil.isNullOrEmpty(this.getToolkit()) && StringUtil.isNullOrEmpty(otherValue.getToolkit())) {
            equal = true;
        } else if (!StringUtil.isNullOrEmpty(this.getToolkit()) && !StringUtil.isNullOrEmpty(otherValue.getToolkit())) {
            equal = StringUtil.equalsWithOptions(this.getToolkit(), otherValue.getToolkit(), StringComparison.OrdinalIgnoreCase);
        }
        if (!equal) {
            return false;
        }
        return attributesEqual(otherValue);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (ObjectUtils.referenceEquals(this, obj)) {
            return true;
        }
        // Requires the same runtime type, and since the class is final, only another XmpMetadata
        // can compare equal.
        if (ObjectUtils.typeOf(this) != ObjectUtils.typeOf(obj)) {
            return false;
        }
        return equalsMeta(TypeCaster.cast(obj, XmpMetadata.class));
    }

    @Override
    public int hashCode() {
        // Multiplies the inherited attribute hash by 5 and adds the toolkit's own hash when one is
        // set.
        int hashCode = 5 * super.hashCode();
        if (getToolkit() != null) {
            hashCode += getToolkit().hashCode();
        }
        return hashCode;
    }
}
