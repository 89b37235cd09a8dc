package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuilder;

/** 
 <p>Represents an AMP Fit-Text component.</p>
*/
public class AmpFitText extends AmpComponent
{
    /** 
     <p>Specifies the text representation of the fit-text.</p>
    */
    private String value;

    /** 
     <p>If defined, will specify the maximum size that the text will occupy.</p>
    */
    private int maxFontSize;

    /** 
     <p>If defined, will specify the minimum size that the text will occupy.</p>
    */
    private int minFontSize;

    /** 
     <p>Creates an instance of the AMP FITTEXT Component.</p>
     
     @param fitText Text data.
    */
    public AmpFitText(String fitText)
    {
        setValue(fitText);
    }

    /** 
     <p>Specifies the text representation of the fit-text.</p>
    */
    public final String getValue()
    {
        return value;
    }

    /** 
     <p>Specifies the text representation of the fit-text.</p>
    */
    public final void setValue(String value)
    {
        this.value = value;
    }

    /** 
     <p>If defined, will specify the minimum size that the text will occupy.</p>
    */
    public final int getMinFontSize()
    {
        return minFontSize;
    }

    /** 
     <p>If defined, will specify the minimum size that the text will occupy.</p>
    */
    public final void setMinFontSize(int value)
    {
        minFontSize = value;
    }

    /** 
     <p>If defined, will specify the maximum size that the text will occupy.</p>
    */
    public final int getMaxFontSize()
    {
        return maxFontSize;
    }

    /** 
     <p>If defined, will specify the maximum size that the text will occupy.</p>
    */
    public final void setMaxFontSize(int value)
    {
        maxFontSize = value;
    }

    /** 
     <p>Return the AMP Required scripts.</p>
     
     @return The AMP required scripts.
    */
    @Override
    public String getRequiredScript()
    {
        return XorStringDecoder.decode(new byte[] {});
    }

    /** 
     <p>Returns the HTML representation of the FITTEXT AMP component.</p>
     
     @return The HTML representation of the FITTEXT AMP component.
    */
    @Override
    public String toAmpHtml()
    {
        TextBuilder sb = new TextBuilder(XorStringDecoder.decode(new byte[] {}));
        sb.appendLine(getAttributes().toAmpHtml());
        if (getMaxFontSize() > 0)
            sb.appendLine(StringHelper.format(XorStringDecoder.decode(new byte[] {}), getMaxFontSize()));

        if (getMinFontSize() > 0)
            sb.appendLine(StringHelper.format(XorStringDecoder.decode(new byte[] {}), getMinFontSize()));

        sb.append(">");
        sb.append(getValue());
        sb.appendLine(XorStringDecoder.decode(new byte[] {}));
        return sb.toString();
    }

    /** 
     <p>Returns the HTML representation of the FITTEXT Component.</p>
     
     @return The HTML representation of the FITTEXT Component.
    */
    @Override
    public String toHtml()
    {
        return StringHelper.format(XorStringDecoder.decode(new byte[] {}), getValue());
    }
}
