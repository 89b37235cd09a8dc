/*
 * Keeps only the first node of a node-iterator result for getNode; other source codes raise a type
 * error.
 */
package com.belvovio.parser.internal.c.a.pd.internal.jsvalue;

import com.belvovio.parser.internal.html.dom.Node2;
import com.belvovio.parser.internal.c.a.pd.internal.xpathquery.NodeIterator;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.exceptions.DomExceptions;
import com.belvovio.parser.internal.c.a.pd.internal.html.dom.xpath.XPathNodeIterator;

public class NodeValue extends Value {
    public NodeValue(Object obj, int type) {
        switch (type) {
            case 3:
                NodeIterator iter = ValueConverter.tryCast(obj, NodeIterator.class);
                // An empty iterator or a non-iterator object leaves node null; the iterator is
                // advanced once and no further.
                if (iter != null && iter.moveNext()) {
                    node = ((XPathNodeIterator) iter.getCurrent()).getCurrentNode();
                }
                break;
            default:
                throw DomExceptions.createTypeError();
        }
    }

    @Override
    public Node2 getNode() {
        return node;
    }

    private Node2 node;
}
