/*
 * An element carrying name, description and style name strings; each has only a setter, so this
 * class stores the values but does not expose them.
 */
package com.belvovio.parser.internal.opendocument.objects.graphic;

public class GraphicNamedObject extends Element2
{
    
    /**
     * Takes no parent, unlike the element types here built from an OdfNode.
     */
    public GraphicNamedObject()
    {        
    }

	private String name;
    private String description;
    private String styleName;

	public void setName(String value)
    {
        name = value;
    }
    
	public void setDescription(String value)
    {
        description = value;
    }
    
	public void setStyleName(String value)
    {
        styleName = value;
    }
}
