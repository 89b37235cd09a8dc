package com.aspose.email;

import com.aspose.email.private_.collections.ArrayLists;
import com.aspose.email.private_.q.TypeCaster;
import java.util.ArrayList;

/**
 * A list of MSG entry nodes.
 */
final class MsgEntryList extends ArrayList
{
    /**
     * Initializes a new instance of MsgEntryList.
     */
    public MsgEntryList()
    {
    }

    /**
     * Adds a node to the list.
     * @param node The node to add.
     */
    public void addNode(MsgEntryNode node)
    {
        ArrayLists.append(this, node);
    }

    /**
     * @param index Zero-based index of the element to get.
     * @return The element.
     */
    public MsgEntryNode getNode(int index)
    {
        // Elements are cast to MsgEntryNode on read because the list itself is raw.
        return TypeCaster.cast(this.get(index), MsgEntryNode.class);
    }
}
