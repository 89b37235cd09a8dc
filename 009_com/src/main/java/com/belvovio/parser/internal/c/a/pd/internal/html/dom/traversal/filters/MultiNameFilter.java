/*
 * Accepts an element whose kind matches any of several tag names. An element that matches none, or
 * a node that is not an element, is skipped (3), and an empty name list skips everything.
 */
package com.belvovio.parser.internal.c.a.pd.internal.html.dom.traversal.filters;

import com.belvovio.parser.internal.html.TagName;
import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.html.dom.Node;

public class MultiNameFilter extends NodeFilter
{
    private final TagName[] selectors;

    public MultiNameFilter (TagName... selectors)
    {
        // The array is stored as passed, not copied, so changing it after construction changes
        // what matches.
        this.selectors = selectors;
    }

    public MultiNameFilter (String... qualifiedNames)
    {
        this(MultiNameFilter.toSelectors(qualifiedNames));
    }

    private static TagName[] toSelectors (String... qualifiedNames)
    {
        TagName[] sels = new TagName[qualifiedNames.length];
        for (int i = 0; i < qualifiedNames.length; i++)
        {
            sels[i] = TagName.of(qualifiedNames[i]);
        }

        return sels;
    }

    // 1 = accept, 3 = skip; node type 1 is an element
    @Override
    public short acceptNode (Node node)
    {
        if (node.getNodeType() == 1)
        {
            HtmlElement el = (HtmlElement) node;
            for (int i = 0; i < this.selectors.length; i++)
            {
                // Stops at the first selector that matches.
                if (this.selectors[i].matchesName(el.kind))
                    return 1;
            }
        }
        return 3;
    }
}
