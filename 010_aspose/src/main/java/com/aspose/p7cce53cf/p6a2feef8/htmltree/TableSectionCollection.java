/*
 * Gathers, once at construction, the direct children of a table whose tag name equals the given
 * one. Length, iteration, indexed access and name lookup are then served from that stored list
 * rather than from the tree.
 */
package com.aspose.p7cce53cf.p6a2feef8.htmltree;

import com.aspose.p7cce53cf.pf4dd765c.dom.ElementImpl;
import com.aspose.p7cce53cf.pf4dd765c.dom.Node2;
import com.aspose.slides.Collections.Generic.IGenericEnumerator;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.convert.StringHelper;

class TableSectionCollection extends ElementCollection
{
    private List<TableSection> sections = new List<TableSection>();

    public TableSectionCollection(Table parent, String tagName)

    {

        // Only direct children are scanned, from the first child through each next sibling. Each
        // match is cast to TableSection, so every matching child must be a section.
        for (ElementImpl node = parent.getFirstChild(); node != null; node = node.getNextSibling())
        {
            if (StringHelper.equalsString(node.getTagName(), tagName))
            {
                sections.addItem((TableSection) node);
            }
        }
    }

    @Override
    public int getLength()
    {
        return sections.size();
    }

    @Override
    public IGenericEnumerator<Node2> iterator()
    {
        return new ListEnumerator(sections);
    }

    @Override
    public Node2 namedItem(String name)
    {
        // ID matches across all sections are tried before any NAME match, so an ID hit wins even
        // if a NAME hit comes earlier.
        for (TableSection row : sections)
        {
            String attrValue = row.getAttribute("ID");
            if (attrValue != null && StringHelper.equalsIgnoreCase(attrValue, name, (short) 5))
                return row;
        }

        for (TableSection row : sections)
        {
            String attrValue = row.getAttribute("NAME");
            if (attrValue != null && StringHelper.equalsIgnoreCase(attrValue, name, (short) 5))
                return row;
        }

        return null;
    }

    @Override
    public Node2 item(int index)
    {
        return sections.get_Item(index);
    }
}
