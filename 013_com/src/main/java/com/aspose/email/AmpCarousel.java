package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.List;

/** 
 Represents amp-carousel element.
 
*/
public class AmpCarousel extends com.aspose.email.AmpComponent
{
	/** 
	 Gets/sets sliding direction type.
	 
	*/
	private int privateType = 0;
	public final int getType()
	{
		return privateType;
	}
	public final void setType(int value)
	{
		privateType = value;
	}

	private final List<AmpImage> images = new List<AmpImage>();

	final List<AmpImage> getImageItems()
	{
		return images;
	}
	public final java.util.List<AmpImage> getImages()
	{
		return List.toJava(getImageItems());
	}

	/** 
	 Initializes a new instance of the <see cref="AmpCarousel"/> class.
	 
	 @param width (type=number) Width of the amp component
	 @param height (type=number) Height of the amp component 
	*/
	public AmpCarousel(int width, int height)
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
		return ResourceStringDecoder.decode(new byte[]{});
	}

	/** 
	 Returns the html string of component.
	 
	 @return 
	*/
	@Override
	public String toHtml()
	{
		TextBuffer buffer = new TextBuffer();
		for (AmpImage image : images)
		{
			buffer.appendLine(image.toHtml());
		}
		return buffer.toString();
	}

	/** 
	 Returns the AMP-HTML string of the component.
	 
	 @return 
	*/
	@Override
	public String toAmpHtml()
	{
		TextBuffer buffer = new TextBuffer(ResourceStringDecoder.decode(new byte[]{}));

		buffer.appendLine(getAttributes().toAmpHtml());

		if (getAttributes().getWidth() == 0)
		{
			buffer.append(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{480}));
		}

		if (getAttributes().getHeight() == 0)
		{
			buffer.append(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{120}));
		}

		buffer.append(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{StringHelper.toLowerCase(EnumExtensions.toString(CarouselType.class, getType()))}));

		buffer.appendLine(">");
		for (AmpImage image : images)
		{
			buffer.appendLine(StringHelper.concat(new Object[]{'\t', StringHelper.trim(image.toAmpHtml(), new char[0])}));
		}
		buffer.appendLine(ResourceStringDecoder.decode(new byte[]{}));

		return buffer.toString();
	}
}
