package com.aspose.p7cce53cf.p6a2feef8.htmltree;

import com.aspose.p7cce53cf.pf4dd765c.dom.Node2;
import com.aspose.p7cce53cf.pf4dd765c.dom.NodeList3;
import com.aspose.slides.Collections.Generic.IGenericEnumerator;
import com.aspose.slides.p6a2feef8.convert.StringHelper;

/**
 * View over a row list held by reference, so length, items and iteration follow that list.
 */
public class TableRowCollection extends ElementCollection
{
    private final NodeList3 rows;

    public TableRowCollection(TableSection section, NodeList3 rows)


    {
        this.rows = rows;
    }

    @Override
    public int getLength()
    {
        return rows.getLength();
    }

    @Override
    public IGenericEnumerator<Node2> iterator()
    {
        return rows.iterator();
    }

    @Override
    public Node2 namedItem(String name)
    {
        return findNamedItem(rows, name);
    }

    /**
     * Returns null for a null list. Every node must be a TableRow, or the cast fails.
     */
    public static Node2 findNamedItem(NodeList3 rows, String name)
    {
        if (rows == null)
            return null;

        // IDs across all rows are checked before any NAME, case-insensitively, and the first match
        // wins.
        for (Node2 node : rows)
        {
            TableRow row = (TableRow) node;
            String attrValue = row.getAttribute("ID");
            if (attrValue != null && StringHelper.equalsIgnoreCase(attrValue, name, (short) 5))
                return row;
        }

        for (Node2 node : rows)
        {
            TableRow row = (TableRow) node;
            String attrValue = row.getAttribute("NAME");
            if (attrValue != null && StringHelper.equalsIgnoreCase(attrValue, name, (short) 5))
                return row;
        }

        return null;
    }

    @Override
    public Node2 item(int index)
    {
        return rows.item(index);
    }
}
