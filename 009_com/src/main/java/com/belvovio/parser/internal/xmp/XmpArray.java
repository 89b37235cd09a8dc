/*
 * Holds an ordered list of strings and writes them as an RDF container element. The container tag
 * comes from XmpArrayKind, and each item becomes an rdf:li child. toString gives a one-line form
 * of the same data.
 */
package com.belvovio.parser.internal.xmp;

import com.belvovio.parser.internal.encoding.TextBuffer;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.NetArray;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.graphics.core.xml.XmlHelper;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.graphics.system.collections.Generic.ItemList;

import java.util.Iterator;

public class XmpArray implements XmpSerializable
{
    /**
     * Tag name such as rdf:Bag, used for both the opening and the closing tag.
     */
    protected String arrayType;
    private final ItemList<String> items;

    /**
     * Throws XmpException through XmpArrayKind for kinds other than 0, 1 and 2; a null values
     * array gives an empty list.
     */
    public XmpArray(int arrayKind, String[] values)
    {
        this.arrayType = XmpArrayKind.arrayTypeName(arrayKind);
        this.items = values == null ? new ItemList<String>() : new ItemList<String>(NetArray.asGenericList(values));
    }

    public XmpArray(int arrayKind)
    {
        this(arrayKind, null);
    }

    public void addItem(String value)
    {
        items.addItem(value);
    }

    @Override
    public String toXmlString()
    {
        // For kind 0 with items a and b, this produces
        // <rdf:Bag><rdf:li>a</rdf:li><rdf:li>b</rdf:li></rdf:Bag>, with each item passed through
        // XmlHelper.escape and no whitespace between tags.
        TextBuffer resultString = new TextBuffer("<");
        resultString.appendString(arrayType);
        resultString.appendChar('>');

        Iterator<String> it = items.getEnumerator();
        try
        {
            while (it.hasNext())
            {
                String item = it.next();
                resultString.appendFormat("<{0}>", "rdf:li");
                resultString.appendString(XmlHelper.escape(item, false));
                resultString.appendFormat("</{0}>", "rdf:li");
            }
        }
        finally
        {
            // The iterator is disposed only if it implements Disposable, and the finally block
            // does this even when escaping an item throws.
            if (TypeHelper.isType(it, Disposable.class))
            {
                ((Disposable) it).dispose();
            }
        }

        resultString.appendString("</");
        resultString.appendString(arrayType);
        resultString.appendChar('>');

        return resultString.toString();
    }

    @Override
    public String toString()
    {
        TextBuffer resultString = new TextBuffer();
        // Items a and b in an rdf:Seq give "type: rdf:Seq| a b".
        resultString.appendString(StringHelper.concat(new String[]{"type: ", arrayType, "|"}));

        Iterator<String> it = items.getEnumerator();
        try
        {
            while (it.hasNext())
            {
                String item = it.next();
                resultString.appendFormat(" {0}", item);
            }
        }
        finally
        {
            if (TypeHelper.isType(it, Disposable.class))
            {
                ((Disposable) it).dispose();
            }
        }
        return resultString.toString();
    }
}
