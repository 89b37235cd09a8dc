/*
 * Merges two filters into one verdict: reject (2) outranks skip (3), and skip outranks accept (1).
 */
package com.belvovio.parser.internal.c.a.pd.internal.html.dom.traversal.filters;

import com.belvovio.parser.internal.html.dom.Node;

public class CombinedFilter extends NodeFilter
{
    private NodeFilter f1;
    private NodeFilter f2;

    public CombinedFilter (NodeFilter a, NodeFilter b)
    {
        this.f1 = a;
        this.f2 = b;
    }

    public static NodeFilter combine (NodeFilter f1, NodeFilter f2)
    {
        // A null argument is dropped and the other one is returned as is, so two nulls give null.
        if (f1 == null || f2 == null) return f1 != null ? f1 : f2;
        return new CombinedFilter(f1, f2);
    }

    // 1 = accept, 2 = reject, 3 = skip
    @Override
    public short acceptNode (Node node)
    {
        // Both filters run, f1 first, even when f1 already rejects. For example, accept from f1
        // and skip from f2 yield skip.
        short r1 = this.f1.acceptNode(node);
        short r2 = this.f2.acceptNode(node);

        if (r1 == 2 || r2 == 2)
            return 2;

        if (r1 == 3 || r2 == 3)
            return 3;

        return 1;
    }
}
