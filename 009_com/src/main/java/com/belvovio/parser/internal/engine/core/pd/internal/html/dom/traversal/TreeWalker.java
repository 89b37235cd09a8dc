/*
 * Declares a cursor that steps to the next or previous node, reports its current node and a
 * direction flag, and offers a detach call.
 */
package com.belvovio.parser.internal.engine.core.pd.internal.html.dom.traversal;

import com.belvovio.parser.internal.engine.core.pd.internal.html.dom.DomNode;
import com.belvovio.parser.internal.engine.core.pd.internal.ms.System.Disposable;

/**
 * Depicts a tree-walker object.
 */
public interface TreeWalker extends Traversal, Disposable {
    DomNode getCurrentNode();

    void detach();

    boolean isReverse();

    DomNode previousNode();

    DomNode nextNode();
}
