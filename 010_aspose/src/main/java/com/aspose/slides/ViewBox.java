/*
 * Holds the four integers of the viewBox attribute in the given namespace and converts between
 * them and the attribute text. parse reads the text, splits it on spaces and parses each part as
 * an int. write joins the four fields back with single spaces under the same attribute name and
 * namespace.
 */
package com.aspose.slides;

class ViewBox
{
	protected int minX;
	protected int minY;
	protected int width;
	protected int height;
	protected String attributeName = "viewBox";
	protected String namespaceUri = "urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0";

	public ViewBox()
	{

	}

	/**
	 * A null parser leaves all four fields at 0.
	 */
	public ViewBox(StyledXmlElement parser)
	{
		if (parser != null)
		{
			parse(parser);
		}
	}
	void parse(StyledXmlElement parser)
	{
		if (parser != null)
		{
			String str = parser.getString(attributeName, namespaceUri, "");
			// A missing or empty attribute leaves the fields as they were. Otherwise four words
			// are needed, in the order minX, minY, width, height; for example "0 0 100 50" gives a
			// width of 100 and a height of 50.
			if (!"".equals(str))
			{
				String[] ss =  com.aspose.slides.p6a2feef8.convert.StringHelper.split(str, ' ');
				minX = com.aspose.slides.p6a2feef8.convert.CultureUtil.parseInt(ss[0]);
				minY = com.aspose.slides.p6a2feef8.convert.CultureUtil.parseInt(ss[1]);
				width = com.aspose.slides.p6a2feef8.convert.CultureUtil.parseInt(ss[2]);
				height = com.aspose.slides.p6a2feef8.convert.CultureUtil.parseInt(ss[3]);
			}
		}
	}
	void write(StyledXmlElement serializer)
	{
		if (!"".equals(com.aspose.slides.p6a2feef8.convert.IntConverter.toString(minX)) && !"".equals(com.aspose.slides.p6a2feef8.convert.IntConverter.toString(minY)) && !"".equals(com.aspose.slides.p6a2feef8.convert.IntConverter.toString(width)) && !"".equals(com.aspose.slides.p6a2feef8.convert.IntConverter.toString(height)))
		{
			// Produces text such as "0 0 100 50" from the fields, the same layout that parse
			// reads.
			String str =  com.aspose.slides.p6a2feef8.convert.StringHelper.format("{0} {1} {2} {3}", minX, minY, width, height);
			serializer.setString(attributeName, namespaceUri, str);
		}
	}
	
	public int getMinX() 
	{ 
		return minX; 
	}

	public void setMinX(int value) 
	{ 
		minX = value; 
	}

	public int getMinY() 
	{ 
		return minY; 
	}

	public void setMinY(int value) 
	{ 
		minY = value; 
	}

	public int getWidth() 
	{ 
		return width; 
	}

	public void setWidth(int value) 
	{ 
		width = value; 
	}

	public int getHeight() 
	{ 
		return height; 
	}

	public void setHeight(int value) 
	{ 
		height = value; 
	}
}
