/*
 * Accepts only direct children of the target node, compared by reference. Every other node is
 * rejected (2), not skipped.
 */
package com.belvovio.parser.internal.c.a.pd.internal.html.dom.traversal.filters;

import com.belvovio.parser.internal.html.dom.Node;

public class ParentNodeFilter extends NodeFilter
{
    private Node targetNode;

    public ParentNodeFilter (Node targetNode)
    {
        this.targetNode = targetNode;
    }

    // 1 = accept, 2 = reject
    @Override
    public short acceptNode (Node inputNode)
    {
        // With a null target, only nodes whose parent is null are accepted.
        return (inputNode.getParentNode() == this.targetNode) ? (short) 1 : (short) 2;
    }
}
