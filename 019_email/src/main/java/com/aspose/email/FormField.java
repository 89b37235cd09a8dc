/*
 * Stores the settings of one form input and renders them as HTML text. toAmpHtml wraps the input
 * in label markup when a label is set, and appendInputElement writes the element's attributes from
 * the stored fields. Each user value passes through HttpUtility.encodeHtml before insertion.
 * toHtml returns the same text.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuilder;

public class FormField
{
	private String label;
	private String inputType;
	private String name;
	private String id;
	private String placeholder;
	private String value;
	/**
	 * Defaults to false; it only decides whether one extra attribute is appended to the element.
	 */
	private boolean required;

	public FormField()
	{
	}

	public FormField(String label)
	{
		setLabel(label);
	}

	public FormField(String label, String inputType)
	{
		setLabel(label);
		setInputType(inputType);
	}

	public final String getLabel()
	{
		return this.label;
	}

	public final void setLabel(String value)
	{
		this.label = value;
	}

	public final String getInputType()
	{
		return this.inputType;
	}

	public final void setInputType(String value)
	{
		this.inputType = value;
	}

	public final String getName()
	{
		return this.name;
	}

	public final void setName(String value)
	{
		this.name = value;
	}

	public final String getId()
	{
		return this.id;
	}

	public final void setId(String value)
	{
		this.id = value;
	}

	public final String getPlaceholder()
	{
		return this.placeholder;
	}

	public final void setPlaceholder(String value)
	{
		this.placeholder = value;
	}

	public final String getValue()
	{
		return this.value;
	}

	public final void setValue(String value)
	{
		this.value = value;
	}

	public final boolean isRequired()
	{
		return this.required;
	}

	public final void setRequired(boolean value)
	{
		this.required = value;
	}

	public String toAmpHtml()
	{
		TextBuilder html = new TextBuilder();

		// With a null or empty label, the result is just the input element, which may be an empty
		// string.
		if (!StringHelper.isNullOrEmpty(this.getLabel()))
		{
			html.append(XorStringDecoder.decode(new byte[] {}));
			html.append(StringHelper.format(XorStringDecoder.decode(new byte[] {}), new Object[] { HttpUtility.encodeHtml(this.getLabel()) }));

			// The input element sits between the opening and closing label markup, so this order
			// must hold.
			this.appendInputElement(html);

			html.append(XorStringDecoder.decode(new byte[] {}));
		}
		else
		{
			this.appendInputElement(html);
		}

		return html.toString();
	}

	public String toHtml()
	{
		return this.toAmpHtml();
	}

	private void appendInputElement(TextBuilder html)
	{
		// Without an input type nothing is written, not even the closing '>', so name, id,
		// placeholder, value and required are ignored.
		if (!StringHelper.isNullOrEmpty(this.getInputType()))
		{
			html.appendFormat(XorStringDecoder.decode(new byte[] {}), new Object[] { HttpUtility.encodeHtml(this.getInputType()) });

			// Each optional attribute is written only when non-empty, in the fixed order name, id,
			// placeholder, value, then required.
			if (!StringHelper.isNullOrEmpty(this.getName()))
			{
				html.appendFormat(XorStringDecoder.decode(new byte[] {}), new Object[] { HttpUtility.encodeHtml(this.getName()) });
			}

			if (!StringHelper.isNullOrEmpty(this.getId()))
			{
				html.appendFormat(XorStringDecoder.decode(new byte[] {}), new Object[] { HttpUtility.encodeHtml(this.getId()) });
			}

			if (!StringHelper.isNullOrEmpty(this.getPlaceholder()))
			{
				html.appendFormat(XorStringDecoder.decode(new byte[] {}), new Object[] { HttpUtility.encodeHtml(this.getPlaceholder()) });
			}

			if (!StringHelper.isNullOrEmpty(this.getValue()))
			{
				html.appendFormat(XorStringDecoder.decode(new byte[] {}), new Object[] { HttpUtility.encodeHtml(this.getValue()) });
			}

			if (this.isRequired())
			{
				html.appendFormat(XorStringDecoder.decode(new byte[] {}));
			}

			// Closes only the opening tag; no closing element is appended.
			html.append(">");
		}
	}
}
