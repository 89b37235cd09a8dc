/*
 * Accepts an element when one of its attributes reports isId() and has a value equal to the stored
 * ID. Other nodes, and elements with no such attribute, are skipped (3).
 */
package com.belvovio.parser.internal.c.a.pd.internal.html.dom.traversal.filters;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Disposable;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.html.dom.Attr;
import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.html.dom.Node;
import com.belvovio.parser.internal.c.a.pd.internal.operators.ValueConverter;

import java.util.Iterator;

/**
 * The filter accepts those elements which contains a [id] attribute
 * whose value is equal to specified ID.
 */
public class IdFilter extends NodeFilter
{
    private String idValue;

    public IdFilter (String id)
    {
        this.idValue = id;
    }

    // 1 = accept, 3 = skip; node type 1 is an element
    @Override
    public short acceptNode (Node node)
    {
        // Masking with 0xFFFF reads the short node type as unsigned before it is compared with 1.
        if ((node.getNodeType() & 0xFFFF) == 1)
        {
            HtmlElement el = (HtmlElement) node;
            // The first matching attribute accepts at once. The finally block still disposes the
            // iterator if it is Disposable.
            Iterator<Attr> ait = el.getAttributes().enumerate();
            try
            {
                while (ait.hasNext())
                {
                    Attr attr = ait.next();
                    if (attr.isId() && StringUtils.areEqual(idValue, attr.getValue()))
                    {
                        return 1;
                    }
                }
                return 3;
            } finally
            {
                if (ValueConverter.is(ait, Disposable.class))
                {
                    ((Disposable) ait).dispose();
                }
            }
        }
        return 3;
    }
}
