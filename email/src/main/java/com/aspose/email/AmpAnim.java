package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuilder;

/** 
 <p>Represents an AMP animation component.</p>
*/
public class AmpAnim extends AmpImage
{
    /** 
     <p>Attribution text for the Image.</p>
    */
    private String attribution;

    /** 
     <p>Initializes a new instance of the Amp Animation.</p>
    */
    public AmpAnim( int width, int height)
    {
        super(width, height);
    }

    /** 
     <p>Attribution text for the Image.</p>
    */
    public final String getAttribution()
    {
        return attribution;
    }

    /** 
     <p>Attribution text for the Image.</p>
    */
    public final void setAttribution(String value)
    {
        attribution = value;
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
     <p>Returns the HTML representation of the Animation AMP component.</p>
     
     @return The HTML representation of the Animation AMP component.
    */
    @Override
    public String toAmpHtml()
    {
        TextBuilder sb = new TextBuilder(XorStringDecoder.decode(new byte[] {}));
        sb.append(getAttributes().toAmpHtml());
        if (getAttributes().getWidth() == 0)
            sb.append(StringHelper.format(XorStringDecoder.decode(new byte[] {}), defaultWidth));

        if (getAttributes().getHeight() == 0)
            sb.append(StringHelper.format(XorStringDecoder.decode(new byte[] {}), defaultHeight));

        if (!StringHelper.isNullOrEmpty(getSrc()))
            sb.append(StringHelper.format(XorStringDecoder.decode(new byte[] {}), getSrc()));

        if (!StringHelper.isNullOrEmpty(getAlt()))
            sb.append(StringHelper.format(XorStringDecoder.decode(new byte[] {}), getAlt()));

        if (!StringHelper.isNullOrEmpty(getAttribution()))
            sb.append(StringHelper.format(XorStringDecoder.decode(new byte[] {}), getAttribution()));

        sb.appendLine(">");
        if (!StringHelper.isNullOrEmpty(getFallback()))
            sb.appendLine(StringHelper.format(XorStringDecoder.decode(new byte[] {}), getFallback()));

        if (getPlaceholder() != null)
            sb.append(getPlaceholder().toAmpHtml());

        if (isValid())
        {
            sb.appendLine(XorStringDecoder.decode(new byte[] {}));
            return sb.toString();
        }

        sb.append(XorStringDecoder.decode(new byte[] {}));
        return StringHelper.format(XorStringDecoder.decode(new byte[] {}), sb.toString());
    }

}
