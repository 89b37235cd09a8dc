package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.b.TextValue;

public class AmpImage extends AmpComponent
{
	/// <summary>
	/// Default Width
	/// </summary>
	protected int defaultWidth = 480;

	/// <summary>
	/// Default Height
	/// </summary>
	protected int defaultHeight = 120;

	public AmpImage(int width, int height)
	{
		getAttributes().setWidth(width);
		getAttributes().setHeight(height);
	}

	private String src;

	/// <summary>
	/// URL to the image.
	/// </summary>
	/// <value>
	/// The source.
	/// </value>
	public final String getSrc() {
		return src;
	}

	/// <summary>
	/// URL to the image.
	/// </summary>
	/// <value>
	/// The source.
	/// </value>
	public final void setSrc(String value) {
		src = value;
	}

	private String alt;

/// <summary>
/// Gets or sets the alternative text to display when the image fails to load
/// </summary>
/// <value>
/// The alternative text to display when the image fails to load.
/// </value>
	public final String getAlt() {
	return alt;
}

	public final void setAlt(String value) {
		alt = value;
	}

/// <summary>
/// Checks whether the source URL is valid.
/// </summary>
	public final boolean isValid()
	{
		return (!StringUtil.isNullOrEmpty(getSrc()) && TextValue.check(getSrc(), 1) && StringUtil.contains(getSrc(), StringDecoder.charset(new byte[]{})));
	}

	/// <summary>
	/// Gets the required script.
	/// </summary>
	/// <value>
	/// The required script.
	/// </value>
	@Override
	public String getRequiredScript() {
		return StringUtil.Empty;
	}

	/// <summary>
	/// Converts to ampHtml.
	/// </summary>
	@Override
	public String toAmpHtml()
	{
		com.aspose.email.internal.text.TextBuilder text = new com.aspose.email.internal.text.TextBuilder(StringDecoder.charset(new byte[]{}));
		text.append(getAttributes().toAmpHtml());
		if (getAttributes().getWidth() == 0)
		{
			text.append(StringUtil.format(StringDecoder.charset(new byte[]{}), new Object[]{defaultWidth}));
		}
		if (getAttributes().getHeight() == 0)
		{
			text.append(StringUtil.format(StringDecoder.charset(new byte[]{}), new Object[]{defaultHeight}));
		}
		if (!StringUtil.isNullOrEmpty(getSrc()))
		{
			text.append(StringUtil.format(StringDecoder.charset(new byte[]{}), new Object[]{getSrc()}));
		}
		if (!StringUtil.isNullOrEmpty(getAlt()))
		{
			text.append(StringUtil.format(StringDecoder.charset(new byte[]{}), new Object[]{getAlt()}));
		}
		text.appendText(">");
		if (!StringUtil.isNullOrEmpty(getFallback()))
		{
			text.appendText(StringUtil.format(StringDecoder.charset(new byte[]{}), new Object[]{getFallback()}));
		}
		if (getPlaceholder() != null)
		{
			text.appendText(getPlaceholder().toAmpHtml());
		}
		if (isValid())
		{
			text.appendText(StringDecoder.charset(new byte[]{}));
		}
		else
		{
			text.append(StringDecoder.charset(new byte[]{}));
			return StringUtil.format(StringDecoder.charset(new byte[]{}), new Object[]{text.toString()});
		}
		return text.toString();
	}

	/// <summary>
	/// Gets the HTML.
	/// </summary>
	@Override
	public String toHtml()
	{
		String sr = StringUtil.isNullOrEmpty(getSrc()) ? StringUtil.Empty : StringUtil.format(StringDecoder.charset(new byte[]{}), new Object[]{getSrc()});
		String sr1 = StringUtil.isNullOrEmpty(getAlt()) ? StringUtil.Empty : StringUtil.format(StringDecoder.charset(new byte[]{}), new Object[]{getAlt()});
		return StringUtil.format(StringDecoder.charset(new byte[]{}), new Object[]{sr, sr1, getAttributes().toHtml()});
	}
}
