/*
 * Carries a parse error's line, column and message as strings; the instance initializer sets all
 * three to empty strings, so unset values read as "" rather than null.
 */
package com.aspose.internal.xml;

import com.aspose.slides.p6a2feef8.convert.ParseException;

public class XmlParseException extends ParseException
{

	private String line,column,message;

	public String getLine()
	{
		return line;
	}

	public String getColumn()
	{
		return column;
	}

	@Override
	public String getMessage()
	{
		return message;
	}

	public void setLine(String value)
	{
		this.line = value;
	}

	public void setColumn(String value)
	{
		this.column = value;
	}

	public void setMessage(String value)
	{
		this.message = value;
	}

	{
		this.line = "";
		this.column = "";
		this.message = "";
	}
}
