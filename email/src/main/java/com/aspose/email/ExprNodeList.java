package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * A list of expression nodes (the children of a node, the arguments of a call).
 */
class ExprNodeList extends List<ExprNode>
{
    @Override
    public ExprNode[] toArray()
    {
        ExprNode[] nodes = new ExprNode[size()];
        for (int i = 0; i < nodes.length; i++)
        {
            nodes[i] = get_Item(i);
        }
        return nodes;
    }
}
