package com.belvovio.parser.internal.c.a.pd.internal.filter;

import com.belvovio.parser.internal.html.dom.Node2;
import com.belvovio.parser.internal.c.a.pd.internal.html.dom.traversal.filters.NodeFilterBase;
import com.belvovio.parser.internal.c.a.pd.internal.outputs.PositionedIterator;

/**
 * NodeFilter that accepts nodes of types the wrapped filter does not handle and delegates the rest to it.
 */
public class ShowFilter extends NodeFilterBase {

    private final PositionedIterator filter;

    public ShowFilter(PositionedIterator filter) {
        this.filter = filter;
    }

    /**
     * Node types outside the wrapped filter's position bits are always accepted (1); only the
     * types it covers reach its own acceptNode.
     */
    @Override
    public short acceptNode(Node2 node) {
        long mask = NodeFilterBase.typeMask(node);

        if ((filter.getPosition() & mask) == 0) return 1;
        return filter.acceptNode(node);
    }
}
