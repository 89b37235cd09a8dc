package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuilder;

/**
 * AMP Fit Text.
 */
public class AmpFitText extends AmpComponent
{
	 /**
     * Initializes a new instance of the AmpFitText class.
     * 
     * @param value 
     * The text value to fit.
     */
	
	public AmpFitText(String value)
    {
        setValue(value);
    }
	/**
     * Gets Text value to fit.
     */

    private String value;
    public final String getValue() { return value; }
    public final void setValue(String value) { this.value = value; }
	/**
     * Minimal font size.
     */

    private int minFontSize;
    public final int getMinFontSize() { return minFontSize; }
    public final void setMinFontSize(int value) { minFontSize = value; }
	/**
     * Maximum font size.
     */

    private int maxFontSize;
    public final int getMaxFontSize() { return maxFontSize; }
    public final void setMaxFontSize(int value) { maxFontSize = value; }
	/**
     * Gets required script for current component.
     */

    @Override
    public String getRequiredScript()
    {
        return zbpi.a(new byte[]{});
    }
	/**
     * Renders an AMP object to string.
     */

    @Override
    public String toAmpHtml()
    {
    	TextBuilder result = new TextBuilder(zbpi.a(new byte[]{}));
        result.appendLine(getAttributes().toAmpHtml());
        if (getMaxFontSize() > 0)
        {
            result.appendLine(StringHelper.format(zbpi.a(new byte[]{}), getMaxFontSize()));
        }

        if (getMinFontSize() > 0)
        {
            result.appendLine(StringHelper.format(zbpi.a(new byte[]{}), getMinFontSize()));
        }

        result.append(">");
        result.append(getValue());
        result.appendLine(zbpi.a(new byte[]{}));
        return result.toString();
    }
	/**
     * Renders an HTML object to string.
     */

    @Override
    public String toHtml()
    {
        return StringHelper.format(zbpi.a(new byte[]{}), getValue());
    }

}
