/*
 * Skips (3) exactly one node, the one given at construction, compared by reference, and accepts
 * (1) every other node. It reports its 32-bit whatToShow mask with every bit set.
 */
package com.belvovio.parser.internal.c.a.pd.internal.html.dom.traversal.filters;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.ElementNameUtil;
import com.belvovio.parser.internal.html.dom.Node;
import com.belvovio.parser.internal.c.a.pd.internal.traversal.INodeFilter;

public class SubtreeExcludeFilter implements INodeFilter
{
    private Node rootNode;

    public SubtreeExcludeFilter (Node nd)
    {
        this.rootNode = nd;
    }

    // 1 = accept, 3 = skip
    @Override
    public short acceptNode (Node node)
    {
        if (ElementNameUtil.referenceEquals(this.rootNode, node))
        {
            return 3;
        }

        return 1;
    }

    @Override
    public long getWhatToShow ()
    {
        return 0xFFFFFFFFL;
    }
}
