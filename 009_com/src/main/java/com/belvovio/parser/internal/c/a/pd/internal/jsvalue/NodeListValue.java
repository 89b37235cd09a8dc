/*
 * Collects every node of a node-iterator result, in iterator order, into a list that getNodes
 * returns. Any source other than iterator code 3 raises a type error.
 */
package com.belvovio.parser.internal.c.a.pd.internal.jsvalue;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.c.a.pd.internal.xpathquery.NodeIterator;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.exceptions.DomExceptions;
import com.belvovio.parser.internal.c.a.pd.internal.html.dom.xpath.XPathNodeIterator;
import com.belvovio.parser.internal.html.dom.Node2;

public class NodeListValue extends Value {
    public NodeListValue(Object obj, int type) {
        switch (type) {
            case 3:
                // The list is created before the cast, so a non-iterator object yields an empty
                // list rather than null.
                nodes = new Future2<Node2>();
                NodeIterator iter = ValueConverter.tryCast(obj, NodeIterator.class);
                if (iter != null) {
                    // Consumes the iterator to its end, taking each current node in turn.
                    while (iter.moveNext()) {
                        nodes.addItem(((XPathNodeIterator) iter.getCurrent()).getCurrentNode());
                    }
                }
                break;
            default:
                throw DomExceptions.createTypeError();
        }
    }

    @Override
    public Future2<Node2> getNodes() {
        return nodes;
    }
    private final Future2<Node2> nodes;
}
