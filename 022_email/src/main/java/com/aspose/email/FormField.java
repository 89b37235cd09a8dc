/*
 * Holds the label and attributes of one form input and renders them as markup text. toAmpHtml
 * wraps the output of appendInput in fixed text around the HTML-encoded label when a label is set,
 * and emits the input alone otherwise. toHtml returns the same result.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.text.TextBuilder;

public class FormField
{
	private String label;
	private String inputType;
	private String name;
	private String id;
	private String placeholder;
	private String value;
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
		return label;
	}

	public final void setLabel(String value)
	{
		label = value;
	}

	public final String getInputType()
	{
		return inputType;
	}

	public final void setInputType(String value)
	{
		inputType = value;
	}

	public final String getName()
	{
		return name;
	}

	public final void setName(String value)
	{
		name = value;
	}

	public final String getId()
	{
		return id;
	}

	public final void setId(String value)
	{
		id = value;
	}

	public final String getPlaceholder()
	{
		return placeholder;
	}

	public final void setPlaceholder(String value)
	{
		placeholder = value;
	}

	public final String getValue()
	{
		return value;
	}

	public final void setValue(String value)
	{
		this.value = value;
	}

	public final boolean isRequired()
	{
		return required;
	}

	public final void setRequired(boolean value)
	{
		required = value;
	}

	public String toAmpHtml()
	{
		TextBuilder sb = new TextBuilder();

		// A null or empty label skips the wrapping text entirely, so only the input markup is
		// produced.
		if (!StringUtil.isNullOrEmpty(getLabel()))
		{
			sb.append(StringDecoder.decode(new byte[]{}));
			sb.append(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{HttpUtility.htmlEncode(getLabel())}));
			appendInput(sb);
			sb.append(StringDecoder.decode(new byte[]{}));
		}
		else
		{
			appendInput(sb);
		}

		return sb.toString();
	}

	public String toHtml()
	{
		return toAmpHtml();
	}

	private void appendInput(TextBuilder sb)
	{
		// With no input type nothing is appended at all, even when name, id, placeholder or value
		// are set.
		if (!StringUtil.isNullOrEmpty(getInputType()))
		{
			sb.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{HttpUtility.htmlEncode(getInputType())});

			// Each optional attribute is HTML-encoded and appended only when non-empty, in the
			// fixed order name, id, placeholder, value.
			if (!StringUtil.isNullOrEmpty(getName()))
			{
				sb.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{HttpUtility.htmlEncode(getName())});
			}
			if (!StringUtil.isNullOrEmpty(getId()))
			{
				sb.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{HttpUtility.htmlEncode(getId())});
			}
			if (!StringUtil.isNullOrEmpty(getPlaceholder()))
			{
				sb.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{HttpUtility.htmlEncode(getPlaceholder())});
			}
			if (!StringUtil.isNullOrEmpty(getValue()))
			{
				sb.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{HttpUtility.htmlEncode(getValue())});
			}
			if (isRequired())
			{
				// The required marker is appended with appendLine, so a line terminator follows it
				// before the closing '>'.
				sb.appendLine(StringDecoder.decode(new byte[]{}));
			}
			sb.append(">");
		}
	}
}
