package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/**
 * Represents a section value of the email
 * 
 * 
 */
public class SectionValue
{
	/**
	 * Initializes a new instance of the SectionValue class.
	 * 
	 * @param data The section content data.The section MAY contain text, html or any AMP components.
	 */
	public SectionValue(Object data)
	{
		setData(data);
	}

	/**
	 * The section content data.The section MAY contain text, html or any AMP components.
	 * 
	 * @return The data.
	 */
	final public Object getData()
	{
		return data;
	}

	final public void setData(Object value)
	{
		data = value;
	}

	/**
	 * Returns the section value as an AMP formatted html.
	 * 
	 * @return string AMP formatted html.
	 */
	final public String toAmpHtml()
	{
		AmpComponent component = ((getData() instanceof AmpComponent) ? (AmpComponent)getData() : null);
		if (component != null)
		{
			return StringHelper.trim(component.toAmpHtml(), new char[0]);
		}
		else
		{
			return StringHelper.a(ResourceStringReader.decodeString(new byte[]{}), getData().toString());
		}
	}

	/**
	 * Returns the section value as a simple html.
	 * 
	 * @return string html.
	 */
	final public String toHtml()
	{
		AmpComponent component = ((getData() instanceof AmpComponent) ? (AmpComponent)getData() : null);
		if (component != null)
		{
			return StringHelper.trim(component.toHtml(), new char[0]);
		}
		else
		{
			return StringHelper.a(ResourceStringReader.decodeString(new byte[]{}), getData().toString());
		}
	}

	/**
	 * The section content data.The section MAY contain text, html or any AMP components.
	 */
	private Object data;

}
