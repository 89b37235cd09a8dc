/*
 * Represents one number format as a format code, empty by default, and a numeric id, zero by
 * default. readFrom and writeTo copy both values to and from a NumFmtElement.
 */
package com.aspose.slides;

class NumberFormatEntry
{
	private String formatCode = "";
	private long formatId;

	String getFormatCode()
	{
		return formatCode;
	}
	void setFormatCode(String value)
	{
		formatCode = value;
	}

	long getFormatId()
	{
		return formatId;
	}
	void setFormatId(long value)
	{
		formatId = value;
	}

	void readFrom(com.aspose.slides.dom.NumFmtElement element)
	{
		formatCode = element.getFormatCode();
		formatId = element.getNumFmtId();
	}

	void writeTo(com.aspose.slides.dom.NumFmtElement element)
	{
		element.setFormatCode(formatCode);
		element.setNumFmtId(formatId);
	}

	NumberFormatEntry()
	{
	}
}
