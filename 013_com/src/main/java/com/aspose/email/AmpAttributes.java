package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.reflection.TypeConverter;
import com.aspose.email.system.EnumExtensions;

/** 
 Represents the AMP Component attributes.
 
 Sets attributes for the component that will be converted into attributes in the AMP-HTML string.
 
*/
public class AmpAttributes
{
	/** 
	 Whether the element acts as a fallback.
	 
	*/
	private boolean privateFallback;
	public final boolean isFallback()
	{
		return privateFallback;
	}
	public final void setFallback(boolean value)
	{
		privateFallback = value;
	}

	/** 
	 Overrides the height in layout modes that do not accept intrinsic or auto heights.
	 
	*/
	private String privateHeigths;
	public final String getHeigths()
	{
		return privateHeigths;
	}
	public final void setHeigths(String value)
	{
		privateHeigths = value;
	}

	/** 
	 An amp layout helps governing how amp components size dynamically.
	 
	*/
	private int privateLayout = 0;
	public final int getLayout()
	{
		return privateLayout;
	}
	public final void setLayout(int value)
	{
		privateLayout = value;
	}

	/** 
	 Accepts a valid media query.
	 
	*/
	private String privateMedia;
	public final String getMedia()
	{
		return privateMedia;
	}
	public final void setMedia(String value)
	{
		privateMedia = value;
	}

	/** 
	 Prevents this element from being loaded.
	 
	*/
	private boolean privateNoloading;
	public final boolean isNoloading()
	{
		return privateNoloading;
	}
	public final void setNoloading(boolean value)
	{
		privateNoloading = value;
	}

	/** 
	 An action that the element is responding to.
	 
	*/
	private String privateOn;
	public final String getOn()
	{
		return privateOn;
	}
	public final void setOn(String value)
	{
		privateOn = value;
	}

	/** 
	 Whether the element acts as a placeholder.
	 
	*/
	private boolean privatePlaceHolder;
	public final boolean isPlaceHolder()
	{
		return privatePlaceHolder;
	}
	public final void setPlaceHolder(boolean value)
	{
		privatePlaceHolder = value;
	}

	/** 
	 A media condition-list separated by commas.
	 
	*/
	private String privateSizes;
	public final String getSizes()
	{
		return privateSizes;
	}
	public final void setSizes(String value)
	{
		privateSizes = value;
	}

	/** 
	 Width of the component.
	 
	*/
	private int privateWidth;
	public final int getWidth()
	{
		return privateWidth;
	}
	public final void setWidth(int value)
	{
		privateWidth = value;
	}

	/** 
	 Height of the component.
	 
	*/
	private int privateHeight;
	public final int getHeight()
	{
		return privateHeight;
	}
	public final void setHeight(int value)
	{
		privateHeight = value;
	}

	/** 
	 Returns the AMP-HTML string of attributes of the component.
	 
	 @return 
	*/
	public String toAmpHtml()
	{
		TextBuffer buffer = new TextBuffer();

		if (isPlaceHolder())
		{
			buffer.append(ResourceStringDecoder.decode(new byte[]{}));
		}

		if (isFallback())
		{
			buffer.append(ResourceStringDecoder.decode(new byte[]{}));
		}

		if (isNoloading())
		{
			buffer.append(ResourceStringDecoder.decode(new byte[]{}));
		}

		if (!StringHelper.isNullOrEmpty(getHeigths()))
		{
			buffer.append(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{getHeigths()}));
		}

		if (com.aspose.email.system.Enum.isDefined(TypeConverter.toType(LayoutType.class), getLayout()))
		{
			buffer.append(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{StringHelper.toLowerCase(EnumExtensions.toString(com.aspose.email.LayoutType.class, getLayout()))}));
		}
		if (!StringHelper.isNullOrEmpty(getMedia()))
		{
			buffer.append(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{getMedia()}));
		}

		if (!StringHelper.isNullOrEmpty(getOn()))
		{
			buffer.append(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{getOn()}));
		}

		if (!StringHelper.isNullOrEmpty(getSizes()))
		{
			buffer.append(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{getSizes()}));
		}

		if (getWidth() > 0)
		{
			buffer.append(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{getWidth()}));
		}
		if (getHeight() > 0)
		{
			buffer.append(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{getHeight()}));
		}
		return buffer.toString();
	}

	/** 
	 Returns the html string of attributes of the component.
	 
	 @return 
	*/
	public String toHtml()
	{
		TextBuffer buffer = new TextBuffer();
		if (getWidth() > 0)
		{
			buffer.append(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{getWidth()}));
		}
		if (getHeight() > 0)
		{
			buffer.append(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{getHeight()}));
		}
		return buffer.toString();
	}
}
