/*
 * Reads a space-separated triple of doubles from a named XML attribute into x, y and z, and writes
 * them back in the same layout. parse keeps the raw text in value, splits it and parses each word
 * with the invariant culture, so the result does not depend on the default locale. write formats
 * the numbers with the same culture, so the text it produces can be read back by parse.
 */
package com.aspose.slides;

class TripleDoubleAttribute
{
	protected double x;
	protected double y;
	protected double z;
	protected String value;
	
	public TripleDoubleAttribute()
	{

	}

	/**
	 * With a null parser nothing is parsed, and x, y and z stay at 0.0.
	 */
	public TripleDoubleAttribute(StyledXmlElement parser, String name, String defaultValue)
	{
		if (parser != null)
		{
			parse(parser, name, defaultValue);
		}
	}
	void parse(StyledXmlElement parser, String name, String defaultValue)
	{
		if (parser != null)
		{
			value = parser.getString(name, parser.getNamespaceURI(), defaultValue);
		}
		else
		{
			value = defaultValue;
		}

		// An empty value leaves x, y and z unchanged. Otherwise at least three words are needed;
		// for example "1 2.5 -3" gives x=1, y=2.5 and z=-3, and any words after the third are
		// ignored.
		if (!"".equals(value))
		{
			String[] words = com.aspose.slides.p6a2feef8.convert.StringHelper.split(value, ' ');
			x = com.aspose.slides.p6a2feef8.convert.CultureUtil.parseDouble(words[0], com.aspose.slides.p6a2feef8.format.datetime.CultureInfo.getInvariant());
			y = com.aspose.slides.p6a2feef8.convert.CultureUtil.parseDouble(words[1], com.aspose.slides.p6a2feef8.format.datetime.CultureInfo.getInvariant());
			z = com.aspose.slides.p6a2feef8.convert.CultureUtil.parseDouble(words[2], com.aspose.slides.p6a2feef8.format.datetime.CultureInfo.getInvariant());
		}
	}
	void write(StyledXmlElement serializer, String name)
	{
		// The attribute is written only when all three coordinates are numbers, so setting any of
		// them to NaN suppresses it.
		if (!com.aspose.slides.p6a2feef8.convert.DoubleUtils.isNaN(x) && !com.aspose.slides.p6a2feef8.convert.DoubleUtils.isNaN(y) && !com.aspose.slides.p6a2feef8.convert.DoubleUtils.isNaN(z))
		{
			String str =  com.aspose.slides.p6a2feef8.convert.StringHelper.format("{0} {1} {2}", com.aspose.slides.p6a2feef8.convert.DoubleUtils.toString(x, com.aspose.slides.p6a2feef8.format.datetime.CultureInfo.getInvariant()), com.aspose.slides.p6a2feef8.convert.DoubleUtils.toString(y, com.aspose.slides.p6a2feef8.format.datetime.CultureInfo.getInvariant()), com.aspose.slides.p6a2feef8.convert.DoubleUtils.toString(z, com.aspose.slides.p6a2feef8.format.datetime.CultureInfo.getInvariant()));
			serializer.setString(name, serializer.getNamespaceURI(), str);
		}
	}

	public double getX() 
	{
		return x; 
	}

	public void setX(double value) 
	{
		x = value; 
	}

	public double getY() 
	{
		return y; 
	}

	public void setY(double value) 
	{
		y = value; 
    }

    public double getZ() 
    { 
    	return z; 
    }

    public void setZ(double value) 
    { 
    	z = value; 
    }
}
