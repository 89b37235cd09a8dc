/*
 * Holds one level of XML namespace scope: a map from namespace to a list of prefixes, a link to
 * the enclosing scope, the default namespace URI and a depth. The no-argument constructor builds a
 * root that already binds the XML namespace to the prefix "xml". The child constructor starts from
 * its parent's URI, depth and a fresh list for each of the parent's map entries, so a child begins
 * with every binding its parent held when it was built.
 */
package com.belvovio.parser.internal.c.a.pd.internal.serializer;

import com.belvovio.parser.internal.html.dom.HtmlTags;
import com.belvovio.parser.internal.c.a.pd.internal.text.TextBuilder;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.KeyValue;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.StringList;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Disposable;
import com.belvovio.parser.internal.c.a.pd.internal.runtime.ValueConverter;

import java.util.Iterator;

public class NamespaceContext {
    public NamespaceContext parent;
    /**
     * Keys are namespace strings and each value lists the prefixes bound to that namespace; the
     * root starts with one entry for the XML namespace.
     */
    public Dictionary<String, Future2<String>> namespaceMap = new Dictionary<String, Future2<String>>();
    public TextBuilder nameTable = new TextBuilder();
    public String namespaceUri;
    /**
     * Root scopes start at 1; a child copies its parent's value unchanged rather than adding one.
     */
    public int depth;

    public NamespaceContext() {
        namespaceUri = null;
        Future2<String> xmlLevel = new Future2<String>();
        xmlLevel.addItem("xml");
        namespaceMap.addItem(HtmlTags.Namespaces.XML_NAMESPACE, xmlLevel);
        depth = 1;
    }

    public NamespaceContext(NamespaceContext parent) {
        this.parent = parent;
        namespaceUri = parent.namespaceUri;

        // Each entry becomes a new Future2 built from the parent's list, so prefixes added to this
        // scope's lists go into objects other than the parent's.
        Iterator iter = parent.namespaceMap.getEnumerator();
        try {
            while (iter.hasNext()) {
                KeyValue kv = (KeyValue) iter.next();
                this.namespaceMap.addItem((String) kv.getFirst(), new Future2<String>((StringList) kv.getSecond()));
            }
        } finally {
            // The iterator is disposed only when it implements Disposable, and the finally block
            // runs even if a cast or insert throws.
            if (ValueConverter.isInstance(iter, Disposable.class)) {
                ((Disposable) iter).dispose();
            }
        }

        depth = parent.depth;
    }
}
