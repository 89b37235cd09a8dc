package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.EnumExtensions;

/**
 * Represents a section of the email
 * 
 * 
 */
public class Section
{
	/**
	 * Section. The value indicates whether or not the section should be expanded. Omitting this attribute indicates no default.
	 * 
	 * @return boolean.
	 */
	final public boolean getExpanded()
	{
		return expanded;
	}

	final public void setExpanded(boolean value)
	{
		expanded = value;
	}

	/**
	 * Section header value. A header value is a captioning given to the section and must be in plain text in itself.
	 */
	final public SectionHeader getHeader()
	{
		return header;
	}

	final public void setHeader(SectionHeader value)
	{
		header = value;
	}

	/**
	 * Section Body. The section MAY contain text, html or any AMP components.
	 * 
	 * @return The section body.
	 */
	final public SectionValue getValue()
	{
		return value;
	}

	final public void setValue(SectionValue value)
	{
		this.value = value;
	}

	/**
	 * Returns the section as an AMP formatted html.
	 * 
	 * @return string AMP formatted html.
	 */
	final public String toAmpHtml()
	{
		TextBuilder builder = new TextBuilder(ResourceStringReader.decodeString(new byte[]{}));
		builder.a(getExpanded() ? ResourceStringReader.decodeString(new byte[]{}) : StringHelper.a);
		builder.b(">");
		builder.a(ResourceStringReader.decodeString(new byte[]{}), EnumExtensions.toString(SectionHeaderType.class, getHeader().getType()), getHeader().getValue());
		builder.b("");
		builder.b(getValue().toAmpHtml());
		builder.b(ResourceStringReader.decodeString(new byte[]{}));
		return builder.toString();
	}

	/**
	 * Returns the section as an html.
	 * 
	 * @return string html.
	 */
	final public String toHtml()
	{
		TextBuilder builder = new TextBuilder();
		builder.a(ResourceStringReader.decodeString(new byte[]{}), EnumExtensions.toString(SectionHeaderType.class, getHeader().getType()), getHeader().getValue());
		builder.b("");
		builder.b(getValue().toHtml());
		return builder.toString();
	}

	/**
	 * Section. The value indicates whether or not the section should be expanded. Omitting this attribute indicates no default.
	 */
	private boolean expanded;

	/**
	 * Section header value. A header value is a captioning given to the section and must be in plain text in itself.
	 */
	private SectionHeader header;

	/**
	 * Section Body. The section MAY contain text, html or any AMP components.
	 */
	private SectionValue value;

}
