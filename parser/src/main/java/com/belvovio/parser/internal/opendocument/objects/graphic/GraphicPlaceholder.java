/*
 * An element for a placeholder that adds no state of its own and only passes its parent OdfNode up
 * to Element2.
 */
package com.belvovio.parser.internal.opendocument.objects.graphic;

import com.belvovio.parser.internal.c.a.i.formats.opendocument.OdfNode;

public class GraphicPlaceholder extends Element2
{    
    public GraphicPlaceholder(OdfNode parent)
    {
        super(parent);
    }
}
