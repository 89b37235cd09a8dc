/*
 * Wraps a stroke-dash XML element and exposes its name, display name, style, dot counts, dot
 * lengths and gap distance as typed properties. The integer and string properties read and write
 * attributes directly. The three lengths are cached in fields: normalizeChildren parses them from
 * the attribute text, and each length setter writes a centimeter attribute and updates the field.
 * The length getters therefore show parsed values only after normalizeChildren or the matching
 * setter has run. Each length also has a flag recording whether its source text was a percentage.
 */
package com.aspose.slides;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlDocument;

class OdfStrokeDash
	extends StyledXmlElement
{  

	
	// Constructors
	public OdfStrokeDash(String prefix, String localName, String ns, XmlDocument doc)
	{
		super(prefix, localName, ns, doc);
	}

	// Methods
	@Override
	void normalizeChildren()
	{
		// The base normalization runs first, so the attributes read below are in their normalized
		// state.
		super.normalizeChildren();
		dots1LengthText = getString("dots1-length", getNamespaceURI());
		// A value is treated as a percentage when its text contains "%" anywhere, for example
		// "50%", and is parsed with default 100. Otherwise it is parsed as a point length with
		// default 1.0.
		if (StringHelper.indexOf(dots1LengthText, "%") > -1)
		{
			dots1Length = getPercent("dots1-length", getNamespaceURI(), 100);
			dots1Percent = true;
		}
		else
		{
			dots1Length = getPointLength("dots1-length", getNamespaceURI(), 1.0);
		}

		// The second dot length is parsed only when the dots2 count is positive. With the default
		// count of 0, dots2Length and dots2Percent keep their earlier values, which are 0 and
		// false on a new instance.
		if (getDots2() > 0)
		{
			dots2LengthText = getString("dots2-length", getNamespaceURI());
			if (StringHelper.indexOf(dots2LengthText, "%") > -1)
			{
				dots2Length = getPercent("dots2-length", getNamespaceURI(), 100);
				dots2Percent = true;
			}
			else
			{
				dots2Length = getPointLength("dots2-length", getNamespaceURI(), 1.0);
			}
		}

		distanceText = getString("distance", getNamespaceURI());
		if (StringHelper.indexOf(distanceText, "%") > -1)
		{
			distance = getPercent("distance", getNamespaceURI(), 100);
			distancePercent = true;
		}
		else
		{
			// Unlike the dot lengths, a missing non-percentage distance defaults to 0.0 rather
			// than 1.0.
			distance = getPointLength("distance", getNamespaceURI(), 0.0);
		}
	}

	// Properties
	public String getName()
	{
		return getString("name", getNamespaceURI());
	}
	public void setName(String value)
	{
		setString("name", getNamespaceURI(), value);
	}
	public String getDisplayName()
	{
		return getString("display-name", getNamespaceURI());
	}
	public void setDisplayName(String value)
	{
		setString("display-name", getNamespaceURI(), value);
	}
	public byte getStyle()
	{
		// The stored word is looked up in styleValues, and a missing value gives index 0, "rect".
		return (byte) getEnum(styleValues, "style", getNamespaceURI(), 0);
	}
	public void setStyle(byte value)
	{
		setEnum(styleValues, "style", getNamespaceURI(), value);
	}
	public int getDots1()
	{
		return getInt("dots1", getNamespaceURI(), 1);
	}
	public void setDots1(int value)
	{
		setInt("dots1", getNamespaceURI(), value);
	}
	public int getDots2()
	{
		return getInt("dots2", getNamespaceURI(), 0);
	}
	public void setDots2(int value)
	{
		setInt("dots2", getNamespaceURI(), value);
	}

	public double getDots1Length()
	{
		return dots1Length;
	}
	public void setDots1Length(double value)
	{
		// The field and the attribute are both updated, so the getter and the XML stay in step.
		// The percent flag is not touched here.
		dots1Length = value;
		setCentimeters("dots1-length", getNamespaceURI(), value);
	}

	public double getDots2Length()
	{
		return dots2Length;
	}
	public void setDots2Length(double value)
	{
		dots2Length = value;
		setCentimeters("dots2-length", getNamespaceURI(), value);
	}
	public double getDistance()
	{
		return distance;
	}
	public void setDistance(double value)
	{
		distance = value;
		setCentimeters("distance", getNamespaceURI(), value);
	}
	static final EnumValues styleValues = new EnumValues(new String[]{"rect", 
		"round"});
	 
	static final String strokeDashTag = "stroke-dash";

	private String dots1LengthText;
	private String dots2LengthText;
	private String distanceText;
	/**
	 * These hold the values parsed by normalizeChildren or the last value passed to a setter, with
	 * a percentage or point value depending on the matching flag.
	 */
	double dots1Length;
	double dots2Length;
	double distance;
	boolean dots1Percent;
	boolean dots2Percent;
	boolean distancePercent;
}
