package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.ms.System.StringHelper;

/** 
 Represents amp-fit-text element.
*/
public class AmpFitText extends com.aspose.email.AmpComponent
{
	/** 
	 Gets the value that is for amp-component.
	*/
	private String value;
	public final String getValue()
	{
		return value;
	}
	public final void setValue(String value)
	{
		this.value = value;
	}

	/** 
	 Minimum font size.
	*/
	private int minFontSize;
	public final int getMinFontSize()
	{
		return minFontSize;
	}
	public final void setMinFontSize(int value)
	{
		minFontSize = value;
	}

	/** 
	 Maximum font size.
	*/
	private int maxFontSize;
	public final int getMaxFontSize()
	{
		return maxFontSize;
	}
	public final void setMaxFontSize(int value)
	{
		maxFontSize = value;
	}

	/** 
	 Initializes a new instance of the <see cref="AmpFitText"/> class.
	 
	 @param value The value.
	*/
	public AmpFitText(String value)
			{
		setValue(value);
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
	 Returns the AMP-HTML string of the component.
	 
	 @return 
	*/
	@Override
	public String toAmpHtml()
	{
		TextBuffer buffer = new TextBuffer(ResourceStringDecoder.decode(new byte[]{}));
		buffer.appendLine(getAttributes().toAmpHtml());
		if (getMaxFontSize() > 0)
		{
			buffer.appendLine(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{getMaxFontSize()}));
		}
		if (getMinFontSize() > 0)
		{
			buffer.appendLine(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{getMinFontSize()}));
		}

		buffer.append(">");
		buffer.append(getValue());
		buffer.appendLine(ResourceStringDecoder.decode(new byte[]{}));
		return buffer.toString();
	}

	/** 
	 Returns the html string of component.
	 
	 @return 
	*/
	@Override
	public String toHtml()
	{
		return StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{getValue()});
	}
}
