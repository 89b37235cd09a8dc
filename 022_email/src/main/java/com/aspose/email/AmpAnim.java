/*
 * Renders an animated image as AMP markup. It reuses the image base class's attributes, source,
 * alt text, fallback and placeholder, and adds an optional attribution. toAmpHtml builds the
 * opening tag from the shared attributes, then closes it and appends fallback and placeholder
 * content. Last, isValid chooses how the text is finished.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;

public class AmpAnim extends AmpImage
{
	public AmpAnim(int width, int height) {
		super(width, height);
	}

	private String attribution;

	public final String getAttribution() {
		return attribution;
	}

	public final void setAttribution(String value) {
		attribution = value;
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

	/// <summary>
	/// Converts to ampHtml.
	/// </summary>
	@Override
	public String toAmpHtml()
	{
		com.aspose.email.internal.text.TextBuilder text = new com.aspose.email.internal.text.TextBuilder(StringDecoder.charset(new byte[]{}));
		text.append(getAttributes().toAmpHtml());
		// A width or height of 0 counts as unset. getAttributes().toAmpHtml() writes them only
		// when > 0, so new AmpAnim(0, 90) gets defaultWidth 480 here and keeps height 90.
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
		if (!StringUtil.isNullOrEmpty(getAttribution()))
		{
			text.append(StringUtil.format(StringDecoder.charset(new byte[]{}), new Object[]{getAttribution()}));
		}
		// The tag is closed here, so the fallback and placeholder appended next follow the opening
		// tag.
		text.appendText(">");
		if (!StringUtil.isNullOrEmpty(getFallback()))
		{
			text.appendText(StringUtil.format(StringDecoder.charset(new byte[]{}), new Object[]{getFallback()}));
		}
		if (getPlaceholder() != null)
		{
			text.append(getPlaceholder().toAmpHtml());
		}
		// When isValid fails, the built text is wrapped in another format string instead of being
		// returned as is.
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
}
