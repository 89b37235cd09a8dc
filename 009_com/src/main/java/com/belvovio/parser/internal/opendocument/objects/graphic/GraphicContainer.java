/*
 * Models a shape carrying style name, title and description strings, a data string and an array of
 * child elements; the setters store values as given, and only the data and the children can be
 * read back.
 */
package com.belvovio.parser.internal.opendocument.objects.graphic;

public class GraphicContainer extends Shape2
{
    
    public GraphicContainer()
    {        
    }

	private String styleName;
    private String title;
    private String description;

	public void setStyleName(String value)
    {
        styleName = value;
    }
    
	public void setTitle(String value)
    {
        title = value;
    }
    
	public void setDescription(String value)
    {
        description = value;
    }

	private String data;

    /** 
     Gets the object's data.
    */
    public String getData()
    {
        return data;
    }

    /** 
     Sets the object's data.
    */
    public void setData(String value)
    {
        data = value;
    } 

	/**
	 * Stored and returned by reference, so the caller and this object share one array; it stays
	 * null until setChildren is called.
	 */
	private Element2[] children5;

    public Element2[] getChildren5()
    {
		return children5;
    }
    /**
     * Pairs with getChildren5; neither a copy nor a null check is made.
     */
    public void setChildren(Element2[] value)
    {
        children5 = value;
    }
}
