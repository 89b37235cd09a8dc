/*
 * Extends the XML element with typed attribute accessors and child lookup helpers for a styled XML
 * tree. Each getX reads an attribute by local name and namespace and returns the caller's default
 * when it is absent, and each setX writes the matching string form, so values written by a setter
 * are read back by the same-named getter. Numbers are parsed and formatted with the current
 * culture. Length, angle, colour and path strings are turned into numbers or arrays by small
 * parsers. Child searches look only at direct children, in document order, and appendElement
 * builds new children through the owner document.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.system.drawing.ColorValue;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;

/**
 * Children are created through the owner document's createElement, and the lookups below skip any
 * child that the cast does not yield as this type, so only elements of this type take part.
 */
class StyledXmlElement extends com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlElement
{
	public StyledXmlElement(String localName, String namespaceURI, String prefix, com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlDocument ownerDocument)
	{
		super(localName, namespaceURI, prefix, ownerDocument);
		
	}
	
	/**
	 * Walks depth-first over direct children of this type and recurses into each. Here it does no
	 * other work; callers rely on the recursion reaching every styled descendant.
	 */
	void normalizeChildren()
	{
		for (com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlNode child : this)
		{
			StyledXmlElement childElement = com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.<StyledXmlElement>cast((com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlNode)(child), StyledXmlElement.class);
			if (childElement != null)
				childElement.normalizeChildren();
		}
	}
	
	/**
	 * Same depth-first walk as normalizeChildren, used as a separate pass over the styled subtree.
	 */
	void refreshChildren()
	{
		for (com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlNode child : this)
		{
			StyledXmlElement childElement = com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.<StyledXmlElement>cast((com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlNode)(child), StyledXmlElement.class);
			if (childElement != null)
				childElement.refreshChildren();
		}
	}
	
	public String getString(String localName, String namespaceURI, String defaultValue)
	{
		return hasAttribute(localName, namespaceURI) ? getAttribute(localName, namespaceURI) : defaultValue;
	}
	
	/**
	 * Three-state flag: 0 for "false", "0" or "f", 1 for any other present value (so "true", "t"
	 * or "yes" all give 1), and defaultValue when absent.
	 */
	public byte getByte(String localName, String namespaceURI, byte defaultValue)
	{
		if (hasAttribute(localName, namespaceURI))
		{
			String value = getAttribute(localName, namespaceURI);
			return "false".equals(value) || "0".equals(value) || "f".equals(value) ? (byte)0 : (byte)1;
		}
		else
		{
			return defaultValue;
		}
	}
	
	public void setByte(String localName, String namespaceURI, byte value)
	{
		// -1 means leave the attribute untouched, so nothing is written. Otherwise only 1 writes
		// "true" and every other value, such as 0 or 2, writes "false".
		if (value != -1)
			setAttribute(localName, namespaceURI, value == 1 ? "true" : "false");
	}
	
	public boolean getBoolean(String localName, String namespaceURI, boolean defaultValue)
	{
		if (hasAttribute(localName, namespaceURI))
		{
			String value = getAttribute(localName, namespaceURI);
			// Only the three exact strings count as false. Any other text, even an empty string,
			// reads as true.
			return "false".equals(value) || "0".equals(value) || "f".equals(value) ? false : true;
		}
		else
		{
			return defaultValue;
		}
	}
	
	public void setBoolean(String localName, String namespaceURI, boolean value)
	{
		setAttribute(localName, namespaceURI, value ? "true" : "false");
	}
	
	public double getDouble(String localName, String namespaceURI, double defaultValue)
	{
		if (hasAttribute(localName, namespaceURI))
		{
			String value = getAttribute(localName, namespaceURI);
			// The current culture decides the decimal separator, so text written by setDouble
			// parses back under the same culture.
			return com.aspose.slides.p6a2feef8.convert.DoubleUtils.parseDouble(value,com.aspose.slides.p6a2feef8.format.datetime.CultureInfo.current());
		}
		else
		{
			return defaultValue;
		}
	}
	
	public void setDouble(String localName, String namespaceURI, double value)
	{
		setAttribute(localName, namespaceURI, com.aspose.slides.p6a2feef8.convert.DoubleUtils.toString(value, com.aspose.slides.p6a2feef8.format.datetime.CultureInfo.current()));
	}
	
	public double getPointLength(String localName, String namespaceURI, double defaultValue)
	{
		if (hasAttribute(localName, namespaceURI))
		{
			String value = getAttribute(localName, namespaceURI);
			// Unitless and "cm" values share the 28.348214285714285 factor, and only "in" switches
			// factors. For example "2.5cm" gives 70.87 and "1in" gives 72.028.
			boolean isInch = false;
			
			// Parse values to points.
			if (com.aspose.slides.p6a2feef8.convert.StringHelper.indexOf(value, "cm") > 0)
			{
				value = com.aspose.slides.p6a2feef8.convert.StringHelper.replace(value, "cm", "");
			}
			
			if (com.aspose.slides.p6a2feef8.convert.StringHelper.indexOf(value, "in") > 0)
			{
				isInch = true;
				value = com.aspose.slides.p6a2feef8.convert.StringHelper.replace(value, "in", "");
			}
			
			double d = com.aspose.slides.p6a2feef8.convert.DoubleUtils.parseDouble(value,com.aspose.slides.p6a2feef8.format.datetime.CultureInfo.current());
			if (isInch)
				return 72.02813067150636 * d;
			else
				return 28.348214285714285 * d;
		}
		else
		{
			return defaultValue;
		}
	}
	
	public void setCentimeters(String localName, String namespaceURI, double value)
	{
		// Scales the input before adding "cm" so that getPointLength reads back about the same
		// number: 100 gives "3.52755905511811cm", and 3.52755905511811 × 28.348214285714285 is
		// about 100.
		double d = 0.0352755905511811 * value;
		String strLength = com.aspose.slides.p6a2feef8.convert.StringHelper.concat(com.aspose.slides.p6a2feef8.convert.DoubleUtils.toString(d, com.aspose.slides.p6a2feef8.format.datetime.CultureInfo.current()), "cm");
		setAttribute(localName, namespaceURI, strLength);
	}
	
	/**
	 Get enum attribute value. Requires a list of enum names.
	 
	 @param names list of enum names
	 @param localName local name of the attribute
	 @param namespaceURI uri of the namespace
	 @param defVal default value to return if attribute does not exist
	 
	 @return enum value
	 
	 */
	
	int getEnum(ValueList names, String localName, String namespaceURI, int defVal)
	{
		// An absent attribute gives defVal without consulting names. A present one is mapped by
		// names.fromName, whatever text it holds.
		if (!hasAttribute(localName, namespaceURI))
			return defVal;
		else
			return names.fromName(getAttribute(localName, namespaceURI));
	}
	
	/**
	 Set enum attribute value. Requires enum names list to convert value back to string
	 
	 @param names list of enum names
	 @param localName local name of the attribute
	 @param namespaceURI uri of the namespace
	 @param value value to set as attribute
	 
	 */
	void setEnum(ValueList names, String localName, String namespaceURI, int value)
	{
		setAttribute(localName, namespaceURI, names.toName(value));
	}
	
	public int getPercent(String localName, String namespaceURI, int defaultValue)
	{
		// Removes every "%" before parsing the integer, so "50%" and "50" both give 50.
		return hasAttribute(localName, namespaceURI) ?
			com.aspose.slides.p6a2feef8.convert.CultureUtil.parseInt(com.aspose.slides.p6a2feef8.convert.StringHelper.replace(getAttribute(localName, namespaceURI), "%", "")) : defaultValue;
	}
	
	public void setPercent(String localName, String namespaceURI, int value)
	{
		setAttribute(localName, namespaceURI, com.aspose.slides.p6a2feef8.convert.StringHelper.concat(ValueFactory.format(value), "%"));
	}
	
	public int getInt(String localName, String namespaceURI, int defaultValue)
	{
		return hasAttribute(localName, namespaceURI) ?
			ValueFactory.parse(getAttribute(localName, namespaceURI)) : defaultValue;
	}
	
	public void setIntIfNotDefault(String localName, String namespaceURI, int value, int defValue)
	{
		// Writing the default removes the attribute rather than storing it, so getInt called with
		// the same default still returns that value.
		if (value == defValue)
		{
			removeAttribute(localName, namespaceURI);
			return;
		}
		setAttribute(localName, namespaceURI, ValueFactory.format(value));
	}
	
	public void setInt(String localName, String namespaceURI, int value)
	{
		setAttribute(localName, namespaceURI, ValueFactory.format(value));
	}
	
	public ColorValue getColor(String localName, String namespaceURI, ColorValue defaultColor)
	{
		return hasAttribute(localName, namespaceURI) ? parseColor(getAttribute(localName, namespaceURI)) : defaultColor;
	}
	
	public void setColor(String localName, String namespaceURI, ColorValue value)
	{
		setAttribute(localName, namespaceURI, formatColor(value.getColor()));
	}
	
	/**
	 * A "#" is removed wherever it appears. Six characters are read as three two-character groups,
	 * and three characters are doubled first, so "abc" is read as "aa", "bb", "cc". Any other
	 * length leaves r, g and b at 0, which gives black.
	 */
	public ColorValue parseColor(String colorVal)
	{
		if (com.aspose.slides.p6a2feef8.convert.StringHelper.indexOf(colorVal, '#') != -1)
			colorVal = com.aspose.slides.p6a2feef8.convert.StringHelper.replace(colorVal, "#", "");
		
		int r = 0, g = 0, b = 0;
		if (colorVal.length() == 6)
		{
			r = com.aspose.slides.p6a2feef8.convert.IntConverter.parse(com.aspose.slides.p6a2feef8.convert.StringHelper.substring(colorVal, 0, 2), 512);
			g = com.aspose.slides.p6a2feef8.convert.IntConverter.parse(com.aspose.slides.p6a2feef8.convert.StringHelper.substring(colorVal, 2, 2), 512);
			b = com.aspose.slides.p6a2feef8.convert.IntConverter.parse(com.aspose.slides.p6a2feef8.convert.StringHelper.substring(colorVal, 4, 2), 512);
		}
		else if (colorVal.length() == 3)
		{
			r = (com.aspose.slides.p6a2feef8.convert.IntConverter.parse(com.aspose.slides.p6a2feef8.convert.StringHelper.concat(com.aspose.slides.p6a2feef8.convert.CharHelper.toString(colorVal.charAt(0)), com.aspose.slides.p6a2feef8.convert.CharHelper.toString(colorVal.charAt(0))), 512));
			g = (com.aspose.slides.p6a2feef8.convert.IntConverter.parse(com.aspose.slides.p6a2feef8.convert.StringHelper.concat(com.aspose.slides.p6a2feef8.convert.CharHelper.toString(colorVal.charAt(1)), com.aspose.slides.p6a2feef8.convert.CharHelper.toString(colorVal.charAt(1))), 512));
			b = (com.aspose.slides.p6a2feef8.convert.IntConverter.parse(com.aspose.slides.p6a2feef8.convert.StringHelper.concat(com.aspose.slides.p6a2feef8.convert.CharHelper.toString(colorVal.charAt(2)), com.aspose.slides.p6a2feef8.convert.CharHelper.toString(colorVal.charAt(2))), 512));
		}
		
		return ColorValue.fromRgb(r, g, b);
	}
	
	public String formatColor(ColorValue color)
	{
		// Masking keeps each channel in 0..255 before formatting. Single-digit results are padded
		// with "0", so r=1, g=32, b=128 gives "#012080".
		int r = color.getRed() & 255;
		int g = color.getGreen() & 255;
		int b = color.getBlue() & 255;
		
		String strR = com.aspose.slides.p6a2feef8.convert.CultureUtil.toStringRadix(r,16);
		String strG = com.aspose.slides.p6a2feef8.convert.CultureUtil.toStringRadix(g,16);
		String strB = com.aspose.slides.p6a2feef8.convert.CultureUtil.toStringRadix(b,16);
		
		if (strR.length() == 1)
			strR = com.aspose.slides.p6a2feef8.convert.StringHelper.concat("0", strR);
		if (strG.length() == 1)
			strG = com.aspose.slides.p6a2feef8.convert.StringHelper.concat("0", strG);
		if (strB.length() == 1)
			strB = com.aspose.slides.p6a2feef8.convert.StringHelper.concat("0", strB);
		
		return com.aspose.slides.p6a2feef8.convert.StringHelper.concat("#", strR, strG, strB);
	}
	
	public char getChar(String localName, String namespaceURI, char defaultValue)
	{
		return hasAttribute(localName, namespaceURI) ? com.aspose.slides.p6a2feef8.convert.CultureUtil.parseChar(getAttribute(localName, namespaceURI)) : defaultValue;
	}
	
	public void setChar(String localName, String namespaceURI, char c)
	{
		super.setAttribute(localName, namespaceURI, com.aspose.slides.p6a2feef8.convert.CultureUtil.charToString(c));
	}
	
	/**
	 * Only "in" scales the number, by 72. "pt", "in" and "%" are removed and the rest is parsed
	 * with the current culture, so "2in" gives 144, "12pt" gives 12 and "50%" gives 50.
	 */
	public double parseLength(String value)
	{
		double returnValue;
		double multiplier = 1.0;
		if (com.aspose.slides.p6a2feef8.convert.StringHelper.indexOf(value, "in") > 0)
			multiplier = 72.0;
		
		value = com.aspose.slides.p6a2feef8.convert.StringHelper.replace(value, "pt", "");
		value = com.aspose.slides.p6a2feef8.convert.StringHelper.replace(value, "in", "");
		value = com.aspose.slides.p6a2feef8.convert.StringHelper.replace(value, "%", "");
		
		returnValue = multiplier * com.aspose.slides.p6a2feef8.convert.DoubleUtils.parseDouble(value,com.aspose.slides.p6a2feef8.format.datetime.CultureInfo.current());
		return returnValue;
	}
	
	/**
	 * Pairs with parseLength: the number is written with the current culture and followed by "pt",
	 * which parseLength removes again.
	 */
	public String formatLength(double value)
	{
		String strValue = com.aspose.slides.p6a2feef8.convert.DoubleUtils.toString(value,com.aspose.slides.p6a2feef8.format.datetime.CultureInfo.current());
		strValue = com.aspose.slides.p6a2feef8.convert.StringHelper.concat(strValue, "pt");
		return strValue;
	}
	
	public String formatPercent(double value)
	{
		// NaN is written as 100, so the result reads "100%" rather than a NaN string.
		if (com.aspose.slides.p6a2feef8.convert.DoubleUtils.isNaN(value))
			value = 100.0;
		String strValue = com.aspose.slides.p6a2feef8.convert.DoubleUtils.toString(value, com.aspose.slides.p6a2feef8.format.datetime.CultureInfo.current());
		strValue = com.aspose.slides.p6a2feef8.convert.StringHelper.concat(strValue, "%");
		return strValue;
	}
	
	/**
	 * The order of checks matters: "grad" contains "rad", so it must be tested first or "100grad"
	 * would fall into the radian branch. "90deg" gives 90, "100grad" gives 111.1 and "2rad" gives
	 * about 114.59.
	 */
	public double getAngle(String localName, String namespaceURI, double defVal)
	{
		if (!hasAttribute(localName, namespaceURI))
			return defVal;
		
		String attr = getAttribute(localName, namespaceURI);
		
		if (com.aspose.slides.p6a2feef8.convert.StringHelper.indexOf(attr, "deg") > 0)
			return com.aspose.slides.p6a2feef8.convert.DoubleUtils.parseDouble(com.aspose.slides.p6a2feef8.convert.StringHelper.replace(attr, "deg", ""),com.aspose.slides.p6a2feef8.format.datetime.CultureInfo.current());
		
		if (com.aspose.slides.p6a2feef8.convert.StringHelper.indexOf(attr, "grad") > 0)
			return 1.111 * com.aspose.slides.p6a2feef8.convert.DoubleUtils.parseDouble(com.aspose.slides.p6a2feef8.convert.StringHelper.replace(attr, "grad", ""),com.aspose.slides.p6a2feef8.format.datetime.CultureInfo.current());
		
		if (com.aspose.slides.p6a2feef8.convert.StringHelper.indexOf(attr, "rad") > 0)
		{
			com.aspose.slides.p6a2feef8.convert.StringHelper.replace(attr, "rad", "");
			return 57.29577951308232 * com.aspose.slides.p6a2feef8.convert.DoubleUtils.parseDouble(com.aspose.slides.p6a2feef8.convert.StringHelper.replace(attr, "rad", ""),com.aspose.slides.p6a2feef8.format.datetime.CultureInfo.current());
		}
		
		// With no unit, every character other than a digit or a dot is dropped, signs included,
		// before the number is parsed, so "45" gives 45.
		return com.aspose.slides.p6a2feef8.convert.CultureUtil.parseNumber(com.aspose.slides.core.convert.text.regex.RegexUtil.replaceAll(attr, "[^0-9.]", ""),com.aspose.slides.p6a2feef8.format.datetime.CultureInfo.current());
	}
	
	public void setAngle(String localName, String namespaceURI, double value)
	{
		String strValue;
		// Always writes degrees with a "deg" suffix, which getAngle reads back unscaled.
		strValue = com.aspose.slides.p6a2feef8.convert.StringHelper.concat(com.aspose.slides.p6a2feef8.convert.DoubleUtils.toString(value, com.aspose.slides.p6a2feef8.format.datetime.CultureInfo.current()), "deg");
		setAttribute(localName, namespaceURI, strValue);
	}
	
	/**
	 * Returns one row per command. Column 0 holds the one-letter command as a String and column 1
	 * holds its parameters as a String[]. When the attribute is absent, defVal is parsed in its
	 * place.
	 */
	public Object[][] parsePathCommands(String localName, String namespaceURI, String defVal)
	{
		String strPath;
		if (hasAttribute(localName, namespaceURI))
			strPath = getAttribute(localName, namespaceURI);
		else
			strPath = defVal;
		
		// Matches a path command letter followed by its parameters
		com.aspose.slides.core.convert.text.regex.MatchCollection mc = com.aspose.slides.core.convert.text.regex.RegexUtil.matches(strPath, "[AaBCcFLlMmNQqSsTtUVvWXYZzHh][ 0-9?f-]*");
		
		// Parse parameters inside each match (each internal command found)
		String commandParameters="";
		String commandName = "";
		String[] parameters	= null;
		
		Object[][] returnValue = new Object[mc.size()][2];
		
		for (int i = 0; i < mc.size(); i++)
		{
			commandName = com.aspose.slides.p6a2feef8.convert.StringHelper.substring(mc.get(i).getValue(), 0, 1);
			commandParameters = com.aspose.slides.p6a2feef8.convert.StringHelper.substring(mc.get(i).getValue(), 1);
			// Putting a space before each '-' lets a sign act as a separator: "M10-5L3 4" gives
			// ["M", ["10","-5"]] and ["L", ["3","4"]].
			commandParameters = com.aspose.slides.p6a2feef8.convert.StringHelper.replace(commandParameters, "-", " -");
			commandParameters = com.aspose.slides.p6a2feef8.convert.StringHelper.trim(commandParameters);
			
			parameters = com.aspose.slides.p6a2feef8.convert.StringHelper.split(commandParameters, ' ');
			returnValue[i][0] = commandName;
			returnValue[i][1] = parameters;
		}
		
		return returnValue;
	}
	
	public void setPathCommands(String localName, String namespaceURI, Object[][] value)
	{
		// Loop through commands but parameters loop from the outside loop to parse every parameter as it needs
		String invariantCommand = "";
		// The outer loop walks the command rows. Each row's column 1 must be a String[], or the
		// cast below throws.
		for (int i = 0; i < com.aspose.slides.p6a2feef8.convert.ArrayUtil2.dimensionView(value, 2).getLength(0); i++)
		{
			// Command loop
			invariantCommand = com.aspose.slides.p6a2feef8.convert.StringHelper.append(invariantCommand, com.aspose.slides.p6a2feef8.convert.StringHelper.concat(com.aspose.slides.p6a2feef8.convert.CultureUtil.objectToString(value[i][0]), " "));
			String[] strParameters =  ((String[])value[i][1]);
			for (int j = 0; j < strParameters.length; j++)
			{
				invariantCommand = com.aspose.slides.p6a2feef8.convert.StringHelper.append(invariantCommand, com.aspose.slides.p6a2feef8.convert.StringHelper.concat(com.aspose.slides.p6a2feef8.convert.CultureUtil.asText(strParameters[j]), " "));
			}
		}
		
		invariantCommand = com.aspose.slides.p6a2feef8.convert.StringHelper.trim(invariantCommand);
		setAttribute(localName, namespaceURI, invariantCommand);
	}
	
	/**
	 * Only direct children are searched. Both local name and namespace must match, and results
	 * keep document order.
	 */
	public StyledXmlElement[] getChildElements(String localName, String namespaceUri)
	{
		List<StyledXmlElement> list = new List<StyledXmlElement>();
		
		for (com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlNode child : this)
		{
			StyledXmlElement el = com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.<StyledXmlElement>cast((com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlNode)(child), StyledXmlElement.class);
			if (el != null)
			{
				if (com.aspose.slides.p6a2feef8.convert.StringHelper.equals(el.getLocalName(), localName) && com.aspose.slides.p6a2feef8.convert.StringHelper.equals(el.getNamespaceURI(), namespaceUri))
					list.addItem(el);
			}
		}
		
		StyledXmlElement[] outArray = new StyledXmlElement[list.size()];
		for (int i = 0; i < outArray.length; i++)
			outArray[i] = list.get_Item(i);
		return outArray;
	}
	
	/// Finds child elements by local name and namespace uri.
	/// 
	/// <param name="localNames">Name to search child elements for.</param>
	/// <param name="namespaceUri">Namespace uri of child elements to search.</param>
	public StyledXmlElement[] getChildElementsByNames(String[] localNames, String namespaceUri)
	{
		List<StyledXmlElement> list = new List<StyledXmlElement>();
		
		for (com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlNode child : this)
		{
			StyledXmlElement el = com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.<StyledXmlElement>cast((com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlNode)(child), StyledXmlElement.class);
			if (el != null)
			{
				if (com.aspose.slides.p6a2feef8.convert.StringHelper.equals(el.getNamespaceURI(), namespaceUri))
				{
					for (String localName : localNames)
					{
						if (com.aspose.slides.p6a2feef8.convert.StringHelper.equals(localName, el.getLocalName()))
						{
							list.addItem(el);
							break;
						}
					}
				}
			}
		}
		
		StyledXmlElement[] outArray = new StyledXmlElement[list.size()];
		for (int i = 0; i < outArray.length; i++)
			outArray[i] = list.get_Item(i);
		return outArray;
	}
	
	/// Finds child nodes by local name and namespace uri.
	/// 
	/// <param name="localName">Name to search child nodes for.</param>
	/// <param name="namespaceUri">Namespace uri of child nodes to search.</param>
	public List<com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlNode> findChildNodes(String localName, String namespaceUri)
	{
		List<com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlNode> list = new List<com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlNode>();
		
		for (com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlNode child : this)
		{
			if (child != null)
			{
				if (com.aspose.slides.p6a2feef8.convert.StringHelper.equals(child.getLocalName(), localName) && com.aspose.slides.p6a2feef8.convert.StringHelper.equals(child.getNamespaceURI(), namespaceUri))
					list.addItem(child);
			}
		}
		
		return list;
	}
	
	/**
	 * Returns the first direct child of this type whose local name and namespace both match, or
	 * null when none does.
	 */
	public StyledXmlElement findChildElement(String localName, String namespaceUri)
	{
		for (com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlNode child : this)
		{
			StyledXmlElement el = com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.<StyledXmlElement>cast((com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlNode)(child), StyledXmlElement.class);
			if (el != null)
			{
				if (com.aspose.slides.p6a2feef8.convert.StringHelper.equals(el.getLocalName(), localName) && com.aspose.slides.p6a2feef8.convert.StringHelper.equals(el.getNamespaceURI(), namespaceUri))
					return el;
			}
		}
		
		return null;
	}
	
	/// Finds the first child element by local names and namespace uri.
	/// 
	/// <param name="localNames">Names to search child element for.</param>
	/// <param name="namespaceUri">Namespace uri of child element to search.</param>
	public StyledXmlElement findChildElementByNames(String[] localNames, String namespaceUri)
	{
		for (com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlNode child : this)
		{
			StyledXmlElement el = com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.<StyledXmlElement>cast((com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlNode)(child), StyledXmlElement.class);
			if (el != null)
			{
				if (com.aspose.slides.p6a2feef8.convert.StringHelper.equals(el.getNamespaceURI(), namespaceUri))
				{
					for (String localName : localNames)
					{
						if (com.aspose.slides.p6a2feef8.convert.StringHelper.equals(localName, el.getLocalName()))
						{
							return el;
						}
					}
				}
			}
		}
		
		return null;
	}
	
	/**
	 * Later checks override earlier ones: "pt" wins over "in", and "in" wins over "cm" or "mm".
	 * Both "cm" and "mm" use 28.348214285714285, so "2cm" gives about 56.70, "1in" about 72.03,
	 * and a unitless value is scaled by 1.
	 */
	double toPoints(String value)
	{
		double result;
		
		double scale = 1.0;
		if (com.aspose.slides.p6a2feef8.convert.StringHelper.indexOf(value, "cm") > 0)
			scale = 28.348214285714285;
		if (com.aspose.slides.p6a2feef8.convert.StringHelper.indexOf(value, "mm") > 0)
			scale = 28.348214285714285;
		if (com.aspose.slides.p6a2feef8.convert.StringHelper.indexOf(value, "in") > 0)
			scale = 72.02813067150636;
		if (com.aspose.slides.p6a2feef8.convert.StringHelper.indexOf(value, "pt") > 0)
			scale = 1.0;
		
		// Everything except digits and dots is stripped before parsing, which also removes the
		// unit letters.
		value = com.aspose.slides.core.convert.text.regex.RegexUtil.replaceAll(value, "[^0-9.]", "");
		
		result = scale * com.aspose.slides.p6a2feef8.convert.DoubleUtils.parseDouble(value,com.aspose.slides.p6a2feef8.format.datetime.CultureInfo.current());
		
		return result;
	}
	
	public StyledXmlElement appendElement(String localName, String namespaceUri)
	{
		com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlDocument doc = getOwnerDocument();
		// The prefix is looked up on the document element, not on this element, for the given
		// namespace. The cast assumes the owner document creates elements of this type; the new
		// element is appended as the last child and returned.
		StyledXmlElement el = (StyledXmlElement)(doc.createElement(doc.getDocumentElement().getPrefixOfNamespace(namespaceUri), localName, namespaceUri));
		appendChild(el);
		return el;
	}
}
