/*
 * Builds an XMP array element: an outer tag named by the type name that XmpArrayType resolves from
 * an integer code, wrapping one rdf:li child per stored string in list order. Values are
 * XML-escaped before they are written, and addValue can append more after construction. serialize
 * gives the markup that a parent node embeds. toString gives a flat text form for inspection.
 */
package com.belvovio.parser.internal.chart.render.shared.internal.xmp;

import com.belvovio.parser.internal.chart.render.shared.Collections.Generic.GenericList;
import com.belvovio.parser.internal.encoding2.PathDataBuilder;
import com.belvovio.parser.internal.chart.render.shared.internal.types.TypeHelper;
import com.belvovio.parser.internal.chart.render.shared.internal.xml.XmlNames;
import com.belvovio.parser.internal.chart.render.shared.ms.System.ArrayWrapper;
import com.belvovio.parser.internal.chart.render.shared.ms.System.Disposable;
import com.belvovio.parser.internal.chart.render.shared.ms.System.StringHelper;

import java.util.Iterator;

/**
 * The XMP array.
 */
public class XmpArray implements XmpNode {

    protected String type;
    private final GenericList<String> values;

    public XmpArray(int aType, String[] aValues) {
        // The type name is looked up once here. serialize uses it for both the opening and the
        // closing tag, so changing the field changes both.
        this.type = XmpArrayType.getTypeName(aType);
        // A null array becomes an empty list, so with type name T and no values serialize returns
        // "<T></T>" instead of failing.
        this.values = aValues == null ? new GenericList<String>() : new GenericList<String>(ArrayWrapper.wrapGeneric(aValues));
    }

    public XmpArray(int aType) {
        this(aType, null);
    }

    /**
     * Adds a value to the array.
     *
     * @param value The value to add
     */
    public final void addValue(String value) {
        // No null or duplicate check is made, so each call adds one more rdf:li element.
        values.addItem(value);
    }

    @Override
    public final String serialize() {
        // The builder starts with "<", so appending the type and '>' completes the opening tag.
        PathDataBuilder sb = new PathDataBuilder("<");
        sb.append(type);
        sb.appendChar('>');
        Iterator<String> en = values.iterateItems();
        try {
            while (en.hasNext()) {
                String str = en.next();
                sb.appendFormat("<{0}>", new Object[]{"rdf:li"});
                sb.append(XmlNames.escape(str, false));
                sb.appendFormat("</{0}>", new Object[]{"rdf:li"});
            }
        } finally {
            // The iterator is disposed in the finally block, so it is released even if escaping a
            // value throws.
            if (TypeHelper.isInstance(en, Disposable.class)) {
                ((Disposable) en).dispose();
            }
        }
        sb.append("</");
        sb.append(type);
        sb.appendChar('>');
        return sb.toString();
    }

    @Override
    public String toString() {
        PathDataBuilder str = new PathDataBuilder();
        // The result has the form "type: T| a b", with each value preceded by a single space.
        str.append(StringHelper.concatAll("type: ", type, "|"));
        Iterator<String> en = values.iterateItems();
        try {
            while (en.hasNext()) {
                String obj = en.next();
                str.appendFormat(" {0}", new Object[]{obj});
            }
        } finally {
            if (TypeHelper.isInstance(en, Disposable.class)) {
                ((Disposable) en).dispose();
            }
        }

        return str.toString();
    }
}
