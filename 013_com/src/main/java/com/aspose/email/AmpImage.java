package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.core.RequestContext;
import com.aspose.ms.System.StringHelper;

/** 
 Represents amp-img element.
*/
public class AmpImage extends com.aspose.email.AmpComponent
{
	protected int defaultWidth = 480;
	protected int defaultHeight = 120;

	/** 
	 Gets the value that represents the image URL.
	 
	*/
	private String src;
	public final String getSrc()
	{
		return src;
	}
	public final void setSrc(String value)
	{
		src = value;
	}

	/** 
	 Gets a value that represents the image attribute "alt".
	 
	*/
	private String alt;
	public final String getAlt()
	{
		return alt;
	}
	public final void setAlt(String value)
	{
		alt = value;
	}

	/** 
	 Returns true if the image source is valid.
	 
	 @return 
	*/
	public final boolean isValid()
	{
		return !StringHelper.isNullOrEmpty(getSrc()) && RequestContext.isWellFormedUri(getSrc(), (int)1) && StringHelper.startsWith(getSrc(), ResourceStringDecoder.decode(new byte[]{}));
	}

	/** 
	 Initializes a new instance of the <see cref="AmpImage"/> class.
	 
	 @param width The width.
	 @param height The height.
	*/
	public AmpImage(int width, int height)
			{
		getAttributes().setWidth(width);
		getAttributes().setHeight(height);
	}

	/** 
	 Returns required script.
	 
	 @return 
	*/
	@Override
	public String getRequiredScript()
	{
		return StringHelper.EMPTY;
	}

	/** 
	 Returns the AMP-HTML string of the component.
	 
	 @return 
	*/
	@Override
	public String toAmpHtml()
	{
		TextBuffer buffer = new TextBuffer(ResourceStringDecoder.decode(new byte[]{}));
		buffer.append(getAttributes().toAmpHtml());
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
		buffer.appendLine(">");
		if (!StringHelper.isNullOrEmpty(getFallback()))
		{
			buffer.appendLine(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{getFallback()}));
		}
		if (getPlaceholder() != null)
		{
			buffer.appendLine(getPlaceholder().toAmpHtml());
		}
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

	/** 
	 Returns the html string of the component.
	 @return 
	*/
	@Override
	public String toHtml()
	{
		String src = !StringHelper.isNullOrEmpty(getSrc()) ? StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{getSrc()}) : StringHelper.EMPTY;
		String alt = !StringHelper.isNullOrEmpty(getAlt()) ? StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{getAlt()}) : StringHelper.EMPTY;

		return StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{src, alt, getAttributes().toHtml()});
	}
}
