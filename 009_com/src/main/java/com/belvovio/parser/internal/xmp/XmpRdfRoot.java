/*
 * Serializes the rdf:RDF element as an opening tag with its namespace attributes, a literal {0}
 * line, and a closing tag. XmpMeta2 later uses that text as a format template and fills the slot
 * with namespace blocks. The attribute storage and lookup come from XmpElementBase, and this class
 * keys them through XmlName.ofPrefix.
 */
package com.belvovio.parser.internal.xmp;

import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.common.shared.core.runtime.collections.Generic.DictionaryEntry;
import com.belvovio.parser.internal.common.shared.core.system.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.encoding.TextBuffer;
import com.belvovio.parser.internal.common.shared.core.system.xml.XmlName;

import java.util.Iterator;

public final class XmpRdfRoot extends XmpElementBase implements XmpSerializable
{

    /**
     * Every new root begins with the rdf namespace declaration. Without it, the rdf:RDF and
     * rdf:Description tags written later would have an undeclared prefix.
     */
    public XmpRdfRoot()
    {
        this.setAttribute("xmlns:rdf", "http://www.w3.org/1999/02/22-rdf-syntax-ns#");
    }

    /**
     * Both name and value must be non-empty. Either failure throws the same exception, with
     * parameter name prefix.
     */
    public void setAttribute(String name, String value)
    {
        if (StringHelper.isNullOrEmpty(name))
            throw new ArgumentNullException2("prefix", "Prefix is not provided");
        if (StringHelper.isNullOrEmpty(value))
            throw new ArgumentNullException2("prefix", "Prefix is not provided");
        super.addAttribute(XmlName.ofPrefix(name), value);
    }

    public String getAttribute2(String name)
    {
        if (StringHelper.isNullOrEmpty(name))
            throw new ArgumentNullException2("prefix", "Prefix is not provided");
        return super.getAttribute(XmlName.ofPrefix(name));
    }

    @Override
    public String toXmlString()
    {
        TextBuffer stringBuilder = new TextBuffer();
        stringBuilder.appendChar('\n');
        stringBuilder.appendFormat("<{0}", "rdf:RDF");
        Iterator<DictionaryEntry<String, Object>> iterator = this.attributes.getEnumerator();
        try
        {
            while (iterator.hasNext())
            {
                DictionaryEntry<String, Object> entry = iterator.next();
                // Each stored attribute is written with an xmlns: prefix before its key, so the
                // attributes here are meant to be namespace declarations only.
                stringBuilder.appendFormat(" xmlns:{0}=\"{1}\"", entry.getKey(), entry.getValue());
            }
        }
        finally
        {
            if (TypeHelper.IsInstance(iterator, Disposable.class))
            {
                ((Disposable)iterator).dispose();
            }
        }

        // The space before > and the line break mean that the namespace text filled in later
        // begins on a new line.
        stringBuilder.appendString(" >");
        stringBuilder.appendChar('\n');
        // placeholder filled with the serialized namespaces
        stringBuilder.appendLine("{0}");
        stringBuilder.appendFormat("</{0}>", "rdf:RDF");
        return stringBuilder.toString();
    }
}
