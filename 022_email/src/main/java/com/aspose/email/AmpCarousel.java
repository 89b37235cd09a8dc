package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.List;

public class AmpCarousel extends AmpComponent
{
	public AmpCarousel(int width, int height)
	{
		getAttributes().setWidth(width);
		getAttributes().setHeight(height);
	}

	private int type = 0;
	public final int getType() {
		return type;
	}

	public final void setType(int value) {
		type = value;
	}

	private final com.aspose.email.system.collections.generic.List<AmpImage> images = new com.aspose.email.system.collections.generic.List<AmpImage>();

	/// <summary>
	/// Gets the list of images.
	/// </summary>
	/// <value>
	/// The list of images.
	/// </value>
	final List<AmpImage> getImageList()
	{
		return images;
	}

	/// <summary>
	/// Gets the list of images.
	/// </summary>
	/// <value>
	/// The list of images.
	/// </value>
	public final java.util.List<AmpImage> getImages()
	{
		return List.toJava(getImageList());
	}

	/// <summary>
	/// Gets the required script.
	/// </summary>
	/// <value>
	/// The required script.
	/// </value>
	@Override
	public String getRequiredScript() {return StringDecoder.charset(new byte[]{});}

	/// <summary>
	/// Converts to ampHtml.
	/// </summary>
	@Override
	public String toAmpHtml()
	{
		com.aspose.email.internal.text.TextBuilder text = new com.aspose.email.internal.text.TextBuilder(StringDecoder.charset(new byte[]{}));
		text.appendText(getAttributes().toAmpHtml());
		if (getAttributes().getWidth() == 0)
		{
			text.append(StringUtil.format(StringDecoder.charset(new byte[]{}), new Object[]{480}));
		}
		if (getAttributes().getHeight() == 0)
		{
			text.append(StringUtil.format(StringDecoder.charset(new byte[]{}), new Object[]{120}));
		}
		text.append(StringUtil.format(StringDecoder.charset(new byte[]{}), new Object[]{StringUtil.trim(EnumExtensions.toString(CarouselType.class, getType()))}));
		text.appendText(">");
		for (AmpImage image : images)
		{
			text.appendText(StringUtil.concat(new Object[]{'\t', StringUtil.trim(image.toAmpHtml(), new char[0])}));
		}
		text.appendText(StringDecoder.charset(new byte[]{}));
		return text.toString();
	}

	/// <summary>
	/// Gets the html.
	/// </summary>
	@Override
	public String toHtml()
	{
		com.aspose.email.internal.text.TextBuilder text = new com.aspose.email.internal.text.TextBuilder();
		for (AmpImage image : images)
		{
			text.appendText(image.toHtml());
		}
		return text.toString();
	}
}
