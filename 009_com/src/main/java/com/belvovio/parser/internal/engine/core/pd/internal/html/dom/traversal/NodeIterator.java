/*
 * Declares a cursor over a DomNode tree that holds a settable current node and moves it to a
 * parent, first or last child, sibling, or next or previous node, returning where it lands.
 */
package com.belvovio.parser.internal.engine.core.pd.internal.html.dom.traversal;

import com.belvovio.parser.internal.engine.core.pd.internal.html.dom.DomNode;
import com.belvovio.parser.internal.engine.core.pd.internal.ms.System.Disposable;

/**
 * An iterator object for iterating on selected nodes of the document.
 */
public interface NodeIterator extends Traversal, Disposable {
    DomNode getCurrentNode();

    void setCurrentNode(DomNode value);

    DomNode parentNode();

    DomNode firstChild();

    DomNode lastChild();

    DomNode nextSibling();

    DomNode previousSibling();

    DomNode nextNode();

    DomNode previousNode();
}
