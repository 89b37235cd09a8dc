/*
 * Accepts elements whose kind matches one tag name, which TagName.of converts once at
 * construction. Everything else, including nodes that are not elements, is skipped (3).
 */
package com.belvovio.parser.internal.c.a.pd.internal.html.dom.traversal.filters;

import com.belvovio.parser.internal.html.TagName;
import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.html.dom.Node;

public class ElementNameFilter extends NodeFilter
{
    private final TagName elementName;

    public ElementNameFilter (String qualifiedName)
    {
        this.elementName = TagName.of(qualifiedName);
    }

    // 1 = accept, 3 = skip; node type 1 is an element
    @Override
    public short acceptNode (Node node)
    {
        if (node.getNodeType() == 1)
        {
            // The cast is only reached after the node type check above.
            HtmlElement element = (HtmlElement) node;
            if ((element.kind.matchesName(this.elementName)))
            {
                return 1;
            }
        }

        return 3;
    }
}
