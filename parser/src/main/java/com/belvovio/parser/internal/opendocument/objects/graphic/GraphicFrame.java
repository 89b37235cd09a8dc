/*
 * An element for a frame that adds no state of its own and only passes its parent OdfNode up to
 * Element2.
 */
package com.belvovio.parser.internal.opendocument.objects.graphic;

import com.belvovio.parser.internal.c.a.i.formats.opendocument.OdfNode;

public class GraphicFrame extends Element2
{
    public GraphicFrame(OdfNode parent)
    {
        super(parent);
    }    
}
