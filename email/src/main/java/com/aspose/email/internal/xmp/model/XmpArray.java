/*
 * Holds an ordered list of strings and renders it as an RDF container element (Bag, Seq or Alt)
 * whose items become rdf:li children. The container name is fixed at construction by
 * ArrayTypes.typeName, so an unknown type fails when the array is created, not when it is written
 * out.
 */
package com.aspose.email.internal.xmp.model;

import com.aspose.email.internal.xmp.io.XmpNameUtil;
import com.aspose.email.internal.lang.TypeCaster;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.Array;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.List;

import java.util.Iterator;

public class XmpArray implements XmlSerializable {
    protected String containerKind;
    private final List<String> items;

    public XmpArray(int type, String[] initializer) {
        containerKind = ArrayTypes.typeName(type);
        // A null initializer starts an empty list; otherwise the array elements are taken into a
        // new list in their original order.
        items = initializer == null ? new List<String>() : new List<String>(Array.toGenericList(initializer));
    }

    public XmpArray(int type) {
        this(type, null);
    }

    public final void addItem(String item) {
        items.addItem(item);
    }

    @Override
    public final String toXml() {
        // For type 1 with items a and b the result is
        // <rdf:Seq><rdf:li>a</rdf:li><rdf:li>b</rdf:li></rdf:Seq>, and an empty list gives only
        // the open and close tags. Each item's text goes through XmpNameUtil.encodeName before it
        // is appended.
        TextBuilder sb = new TextBuilder("<");
        sb.append(containerKind);
        sb.append('>');
        Iterator iterator = items.iterator();
        try {
            while (iterator.hasNext()) {
                String value = (String) iterator.next();
                sb.appendFormat("<{0}>", new Object[]{"rdf:li"});
                sb.append(XmpNameUtil.encodeName(value, false));
                sb.appendFormat("</{0}>", new Object[]{"rdf:li"});
            }
        } finally {
            if (TypeCaster.iteratorIs(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
        sb.append("</");
        sb.append(containerKind);
        sb.append('>');
        return sb.toString();
    }

    @Override
    public String toString() {
        // Debug form: type 1 with items a and b gives "type: rdf:Seq| a b".
        TextBuilder sb = new TextBuilder();
        sb.append(StringUtil.concat(new String[]{"type: ", containerKind, "|"}));
        Iterator iterator = items.iterator();
        try {
            while (iterator.hasNext()) {
                String value = (String) iterator.next();
                sb.appendFormat(" {0}", new Object[]{value});
            }
        } finally {
            if (TypeCaster.iteratorIs(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
        return sb.toString();
    }
}
