package com.belvovio.parser.internal.c.a.pd.internal.filter;

import com.belvovio.parser.internal.html.dom.Node2;
import com.belvovio.parser.internal.c.a.pd.internal.html.dom.traversal.filters.NodeFilterBase;
import com.belvovio.parser.internal.c.a.pd.internal.outputs.PositionedIterator;

/**
 * NodeFilter that allows combining two NodeFilters
 */
public class CombinedFilter implements PositionedIterator {

    private final PositionedIterator firstFilter;
    private final PositionedIterator secondFilter;

    public CombinedFilter(
            PositionedIterator firstFilter,
            PositionedIterator secondFilter) {
        this.firstFilter = firstFilter;
        this.secondFilter = secondFilter;
    }

    /**
     * Combines two node filters. If one of the node filters is null then another one is returned
     * @param f1 first filter
     * @param f2 second filter
     * @return combined filter
     */
    public static PositionedIterator combine(PositionedIterator f1, PositionedIterator f2) {
        // If both are null, null is returned.
        if (f1 != null && f2 != null)
            return new CombinedFilter(f1, f2);
        else if (f1 != null)
            return f1;
        else
            return f2;
    }

    /**
     * A filter whose position bits do not cover this node's type is treated as accepting, so it
     * cannot veto nodes it does not handle.
     */
    @Override
    public short acceptNode(Node2 node) {
        long mask = NodeFilterBase.typeMask(node);

        // 1 = accept, 2 = reject, 3 = skip; reject wins over skip, skip over accept
        short res1 = ((firstFilter.getPosition() & mask) == 0) ? (short) 1 : firstFilter.acceptNode(node);
        short res2 = ((secondFilter.getPosition() & mask) == 0) ? (short) 1 : secondFilter.acceptNode(node);
        // Example: if one filter gives 3 and the other 2, the result is 2.
        if ((res1 == 2) || (res2 == 2)) {
            return 2;
        } else if ((res1 == 3) || (res2 == 3)) {
            return 3;
        } else {
            return 1;
        }
    }

    /**
     * The union of both masks, so the combined filter covers every node type either part handles.
     */
    @Override
    public long getPosition() {
        return firstFilter.getPosition() | secondFilter.getPosition();
    }
}
