package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.ms.System.StringHelper;

public class FormField
{
	/// <summary>
	/// Initializes a new instance of the <see cref="FormField"></see> class.
	/// </summary>
	public FormField()
	{
	}

	/// <summary>
	/// Initializes a new instance of the <see cref="FormField"></see> class.
	/// </summary>
	public FormField(String label)
	{
		this.setLabel(label);
	}

	public FormField(String label, String inputType)
	{
		this.setLabel(label);
		this.setInputType(inputType);
	}

	/// <summary>
	/// Gets or sets the label of the input field.
	/// </summary>
	/// <value>The label.</value>
	private String label;

	public final String getLabel()
	{
		return label;
	}

	public final void setLabel(String value)
	{
		label = value;
	}
	/// <summary>
	/// Gets or sets the type of the input field (e.g. text, radio, checkbox, ...).
	/// </summary>
	/// <value>The type of the input.</value>
	private String inputType;

	public final String getInputType()
	{
		return inputType;
	}

	public final void setInputType(String value)
	{
		inputType = value;
	}
	/// <summary>
	/// Gets or sets the name of the input field.
	/// </summary>
	/// <value>The name.</value>
	private String name;

	public final String getName()
	{
		return name;
	}

	public final void setName(String value)
	{
		name = value;
	}

	private String id;

	public final String getId()
	{
		return id;
	}

	public final void setId(String value)
	{
		id = value;
	}

	/// <summary>
	/// Gets or sets the placeholder text shown in the input field.
	/// </summary>
	/// <value>The placeholder.</value>
	private String placeholder;

	public final String getPlaceholder()
	{
		return placeholder;
	}

	public final void setPlaceholder(String value)
	{
		placeholder = value;
	}

	/// <summary>
	/// Gets or sets the value of the input field.
	/// </summary>
	/// <value>The value.</value>
	private String value;

	public final String getValue()
	{
		return value;
	}

	public final void setValue(String value)
	{
		this.value = value;
	}

	/// <summary>
	/// Gets or sets a value indicating whether the input field is required.
	/// </summary>
	/// <value><c>true</c> if required; otherwise, <c>false</c>.</value>
	private boolean required;

	public final boolean isRequired()
	{
		return required;
	}

	public final void setRequired(boolean value)
	{
		required = value;
	}

	/// <summary>
	/// Returns an AMP HTML string corresponding to the current field.
	/// </summary>
	/// <returns>Form field AMP HTML string.</returns>
	public String toAmpHtml()
	{
		TextBuilder html = new TextBuilder();

		if (!StringHelper.isNullOrEmpty(this.getLabel()))
		{
			html.append(StringDecoder.decodeString(new byte[] {}));
			html.append(StringHelper.format(StringDecoder.decodeString(new byte[] {}), new Object[] {HttpUtility.escapeHtml(this.getLabel())}));
			this.appendInputAttributes(html);
			html.append(StringDecoder.decodeString(new byte[] {}));
		}
		else
		{
			this.appendInputAttributes(html);
		}

		return html.toString();
	}

	/// <summary>
	/// Returns an HTML string corresponding to the current field.
	/// </summary>
	/// <returns>Form field HTML string.</returns>
	public String toHtml()
	{
		return toAmpHtml();
	}

	private void appendInputAttributes(TextBuilder html)
	{
		if (!StringHelper.isNullOrEmpty(this.getInputType()))
		{
			html.appendFormat(StringDecoder.decodeString(new byte[] {}), new Object[] {HttpUtility.escapeHtml(this.getInputType())});

			if (!StringHelper.isNullOrEmpty(this.getName()))
			{
				html.appendFormat(StringDecoder.decodeString(new byte[] {}), new Object[] {HttpUtility.escapeHtml(this.getName())});
			}

			if (!StringHelper.isNullOrEmpty(this.getId()))
			{
				html.appendFormat(StringDecoder.decodeString(new byte[] {}), new Object[] {HttpUtility.escapeHtml(this.getId())});
			}

			if (!StringHelper.isNullOrEmpty(this.getPlaceholder()))
			{
				html.appendFormat(StringDecoder.decodeString(new byte[] {}), new Object[] {HttpUtility.escapeHtml(this.getPlaceholder())});
			}

			if (!StringHelper.isNullOrEmpty(this.getValue()))
			{
				html.appendFormat(StringDecoder.decodeString(new byte[] {}), new Object[] {HttpUtility.escapeHtml(this.getValue())});
			}

			if (this.isRequired())
			{
				html.append(StringDecoder.decodeString(new byte[] {}));
			}

			html.append(">");
		}
	}
}
