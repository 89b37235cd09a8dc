package com.aspose.email.internal.parsing;

import java.util.ArrayList;

/** The child objects of a schema object, in document order. */
public class NodeList2
{
    private final ArrayList<Node3> items = new ArrayList<Node3>();

    public void addItem(Node3 item)
    {
        items.add(item);
    }

    public int getCount()
    {
        return items.size();
    }

    public Node3 get(int index)
    {
        return items.get(index);
    }
}
