/*
 * Represents the x:xmpmeta wrapper element, storing a toolkit string plus extra attributes. It
 * writes the opening and closing x:xmpmeta tags, with the namespace declaration and the x:xmptk
 * attribute generated from fixed text and the toolkit field. Equality requires the same runtime
 * type, matching toolkits and equal attributes.
 */
package com.belvovio.parser.internal.xmp;

import com.belvovio.parser.internal.encoding.TextBuffer;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.graphics.system.collections.Generic.DictionaryEntry;

import java.util.Iterator;

public final class XmpMeta extends XmpElementBase implements XmpSerializable {
    private String toolkit;

    public XmpMeta(String toolkit) {
        this.toolkit = toolkit;
    }

    public XmpMeta() {
        this(null);
    }

    public void setToolkit(String toolkit) {
        this.toolkit = toolkit;
    }

    @Override
    public void addAttribute(String name, String value) {
        // The namespace declaration, any attribute whose value is the adobe:ns:meta/ URI, and
        // x:xmptk are all dropped. toXmlString always writes the namespace and toolkit itself, so
        // storing them would emit them twice.
        boolean bLogic = "xmlns:x".equals(name);
        if ((bLogic) || ("adobe:ns:meta/".equals(value))) {
            return;
        }

        if ("x:xmptk".equals(name)) {
            return;
        }

        super.addAttribute(name, value);
    }

    @Override
    public String toXmlString() {
        TextBuffer result = new TextBuffer();
        result.appendFormat("<{0} ", "x:xmpmeta");
        result.appendFormat("xmlns:x=\"{0}\" ", "adobe:ns:meta/");
        // With toolkit T and one attribute a=b, the opening tag reads <x:xmpmeta
        // xmlns:x="adobe:ns:meta/" x:xmptk="T" a="b" >, with each extra attribute bringing its own
        // leading and trailing space.
        result.appendFormat("{0}=\"{1}\"", "x:xmptk", this.toolkit);

        Iterator<DictionaryEntry> it = this.attributes.getEntryIterator();
        try {
            while (it.hasNext()) {
                DictionaryEntry attr = it.next();
                result.appendFormat(" {0}=\"{1}\" ", attr.getKey(), attr.getValue());
            }
        } finally {
            if (TypeHelper.isType(it, Disposable.class)) {
                ((Disposable) it).dispose();
            }
        }

        result.appendString(">");
        result.appendLine("{0}");
        result.appendFormat("</{0}>", "x:xmpmeta");
        return result.toString();
    }

    public boolean equalsWithToolkit(XmpMeta obj) {
        if (obj == null) {
            return false;
        }

        boolean bToolkit = false;
        // Null and empty toolkits count as the same, so null matches an empty string. If exactly
        // one is null or empty, bToolkit stays false and the objects differ.
        if ((StringHelper.isNullOrEmpty(this.toolkit)) && (StringHelper.isNullOrEmpty(obj.toolkit))) {
            bToolkit = true;
        } else if ((!StringHelper.isNullOrEmpty(this.toolkit)) && (!StringHelper.isNullOrEmpty(obj.toolkit))) {
            bToolkit = StringHelper.equalsComparison(this.toolkit, obj.toolkit, (short) 5);
        }

        if (!bToolkit) {
            return false;
        }

        return isEqualTo(obj);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (ObjectHelper.referenceEquals(this, obj)) {
            return true;
        }

        // Requires the exact same runtime type, unlike the base equals, which accepts any
        // XmpElementBase.
        if (ObjectHelper.getType(this) != ObjectHelper.getType(obj)) {
            return false;
        }

        return equalsWithToolkit(TypeHelper.asType(obj, XmpMeta.class));
    }

    @Override
    public int hashCode() {
        int result = 5 * super.hashCode();
        if (this.toolkit != null) {
            result += this.toolkit.hashCode();
        }
        return result;
    }
}
