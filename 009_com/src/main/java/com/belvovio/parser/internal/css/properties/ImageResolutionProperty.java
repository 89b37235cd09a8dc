/*
 * Parses image-resolution as a sequence. Every node in the chain, from the one passed in to the
 * last, is parsed by the inherited KeywordUnitHandler and collected in order into a NodeList2. The
 * from-image and snap keywords come from this class's table. A list is returned even when the
 * chain holds a single node.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.css.rules.StyleContext;
import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;
import com.belvovio.parser.internal.core.markup.engine.css.identifiers.PropertyId;
import com.belvovio.parser.internal.css.base.KeywordUnitHandler;
import com.belvovio.parser.internal.css.values2.CssValue;
import com.belvovio.parser.internal.css.values.CssValues;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.css.values.NodeList2;

public class ImageResolutionProperty extends KeywordUnitHandler
{
    private static StringDictionary<Node2> keywords = new StringDictionary<Node2>();

    static
    {
        keywords.put("from-image", CssValues.Keywords.keywordFromImage);
        keywords.put("snap", CssValues.Keywords.keywordSnap);
    }

    @Override
    public String getName()
    {
        return "image-resolution";
    }

    @Override
    public PropertyId getSyntax()
    {
        return PropertyId.IMAGE_RESOLUTION;
    }

    @Override
    public StringDictionary<Node2> getKeywords()
    {
        return keywords;
    }

    @Override
    public Node2 parseValue(CssValue node, StyleContext context)
    {
        NodeList2 list = new NodeList2();

        while (true)
        {
            // The first node is parsed before any null test, so the node passed in must not be
            // null; for example, a chain of two nodes yields a list of two entries.
            list.add(super.parseValue(node, context));
            node = node.getNext();

            if (node == null)
                break;
        }

        return list;
    }
}
