/*
 * An element that groups child elements under a name, with a RectangleF attributes field created
 * in the constructor; the children can be set and read back, while the name can only be set.
 */
package com.belvovio.parser.internal.opendocument.objects.graphic;

import com.belvovio.parser.internal.c.a.i.formats.opendocument.OdfNode;

public class GraphicGroup extends Element2
{
    private com.belvovio.parser.internal.graphics.RectangleF attributes;
    
    public GraphicGroup(OdfNode parent)
    {
		super(parent);
		this.attributes = new com.belvovio.parser.internal.graphics.RectangleF();        
    }

	/**
	 * getChildren4 returns the same array given to setChildren, or null before any call.
	 */
	private Element2[] children4;

    public Element2[] getChildren4()
    {
		return children4;
    }
    public void setChildren(Element2[] value)
    {
        children4 = value;
    }

	private String name;

    public void setName(String value)
    {
        name = value;
    }    
}
