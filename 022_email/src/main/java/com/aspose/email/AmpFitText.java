package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;

public class AmpFitText extends AmpComponent
{
	/// <summary>
		/// Initializes a new instance of the <see cref="AmpFitText"/> class.
		/// </summary>
		/// <param name="value">The value.</param>
	public AmpFitText(String value)
	{
		setValue(value);
	}

		/// <summary>
		/// The text that will be autofit.
		/// </summary>
		/// <value>
		/// The value.
		/// </value>
	private String value;

	public final String getValue() {
		return value;
	}

	public final void setValue(String value) {
		this.value = value;
	}

		/// <summary>
		/// Gets or sets the minimum font size.
		/// </summary>
		/// <value>
		/// The minimum size of the font.
		/// </value>
	private int minFontSize;

	public final int getMinFontSize() {
		return minFontSize;
	}

	public final void setMinFontSize(int value) {
		minFontSize = value;
	}

		/// <summary>
		/// Gets or sets the maximum font size.
		/// </summary>
		/// <value>
		/// The maximum size of the font.
		/// </value>
	private int maxFontSize;

	public final int getMaxFontSize() {
		return maxFontSize;
	}

	public final void setMaxFontSize(int value) {
		maxFontSize = value;
	}

	/// <summary>
	/// Gets the required script.
	/// </summary>
	/// <value>
	/// The required script.
	/// </value>
	@Override
	public String getRequiredScript() {
		return StringDecoder.charset(new byte[]{});
	}

	@Override
	public String toAmpHtml()
	{
		com.aspose.email.internal.text.TextBuilder text = new com.aspose.email.internal.text.TextBuilder(StringDecoder.charset(new byte[]{}));
		text.appendText(getAttributes().toAmpHtml());
		if (getMaxFontSize() > 0)
		{
			text.appendText(StringUtil.format(StringDecoder.charset(new byte[]{}), new Object[]{getMaxFontSize()}));
		}
		if (getMinFontSize() > 0)
		{
			text.appendText(StringUtil.format(StringDecoder.charset(new byte[]{}), new Object[]{getMinFontSize()}));
		}
		text.append(">");
		text.append(getValue());
		text.appendText(StringDecoder.charset(new byte[]{}));
		return text.toString();
	}

	@Override
	public String toHtml()
	{
		return StringUtil.format(StringDecoder.charset(new byte[]{}), new Object[]{getValue()});
	}
}
