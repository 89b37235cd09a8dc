package com.belvovio.parser.internal.engine.core.pd.internal.html.dom.traversal;

import com.belvovio.parser.internal.engine.core.pd.internal.html.dom.DomNode;

/**
 * Allows to create filters for node traversal.
 */
public interface NodeFilter {
    /**
     * When implemented, should return 1 to accept, 2 to reject or 3 to skip
     * the node.
     *
     * @param node The current node for which the filter shall recognize if
     * it shall be enabled.
     * @return The decision how to treat the node.
     */
    short acceptNode(DomNode node);
}
