/*
 * Extends the image component with an attribution text and renders it as AMP-HTML. toAmpHtml
 * writes an opening fragment, the shared attributes and default sizes for unset ones. It then adds
 * src, alt and attribution when non-empty, closes the tag, and appends fallback and placeholder
 * content. The inherited validity check decides whether that markup is finished directly or
 * wrapped in a format template.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/** 
 Represents amp-anim element.
*/
public class AmpAnim extends com.aspose.email.AmpImage
{
	/** 
	 Attribution text of the animation.
	 
	*/
	private String privateAttribution;
	public final String getAttribution()
	{
		return privateAttribution;
	}
	public final void setAttribution(String value)
	{
		privateAttribution = value;
	}

	/** 
	 Initializes a new instance of the <see cref="AmpAnim"/> class.
	 
	 @param width The width.
	 @param height The height.
	*/
	public AmpAnim(int width, int height)
			{
		// The base constructor stores both sizes in the shared attributes, where zero means unset.
		super(width, height);
	}

	/** 
	 Returns required script.
	 
	 @return 
	*/
	@Override
	public String getRequiredScript()
	{
		// Overrides the base image, which returns an empty script, with a decoded script
		// reference.
		return ResourceStringDecoder.decode(new byte[]{});
	}

	/** 
	 Returns the AMP-HTML string of the component.
	 
	 @return 
	*/
	@Override
	public String toAmpHtml()
	{
		com.aspose.email.internal.text.TextBuffer buffer = new com.aspose.email.internal.text.TextBuffer(ResourceStringDecoder.decode(new byte[]{}));
		buffer.append(getAttributes().toAmpHtml());
		// Attributes only emit sizes above zero, so a zero size gets the inherited default here;
		// new AmpAnim(0, 200) renders width 480 and keeps height 200.
		if (getAttributes().getWidth() == 0)
		{
			buffer.append(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{defaultWidth}));
		}
		if (getAttributes().getHeight() == 0)
		{
			buffer.append(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{defaultHeight}));
		}
		if (!StringHelper.isNullOrEmpty(getSrc()))
		{
			buffer.append(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{getSrc()}));
		}
		if (!StringHelper.isNullOrEmpty(getAlt()))
		{
			buffer.append(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{getAlt()}));
		}
		if (!StringHelper.isNullOrEmpty(getAttribution()))
		{
			buffer.append(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{getAttribution()}));
		}
		buffer.appendLine(">");
		if (!StringHelper.isNullOrEmpty(getFallback()))
		{
			buffer.appendLine(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{getFallback()}));
		}
		if (getPlaceholder() != null)
		{
			buffer.append(getPlaceholder().toAmpHtml());
		}
		// Valid means a non-empty, well-formed source that also has the required prefix; otherwise
		// the buffer is completed differently and embedded in a template.
		if (isValid())
		{
			buffer.appendLine(ResourceStringDecoder.decode(new byte[]{}));
			return buffer.toString();
		}
		else
		{
			buffer.append(ResourceStringDecoder.decode(new byte[]{}));
			return StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{buffer.toString()});
		}
	}
}
