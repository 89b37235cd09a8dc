package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.lang.UriHelper;
import com.aspose.email.internal.text.TextBuilder;

/** 
 <p>Represents an Amp image.</p>
*/
public class AmpImage extends AmpComponent
{
    /** 
     <p>Specifies the 480 width</p>
    */
    protected int defaultWidth = 480;

    /** 
     <p>Specifies the 120 height</p>
    */
    protected int defaultHeight = 120;

    /** 
     <p>Image source attribute.</p>
    */
    private String src;

    /** 
     <p>Alternate text representation.</p>
    */
    private String alt;

    /** 
     <p>Initializes a new instance of the Amp Image.</p>
    */
    public AmpImage( int width, int height)
    {
        getAttributes().setWidth(width);
        getAttributes().setHeight(height);
    }

    /** 
     <p>Image source attribute.</p>
    */
    public final String getSrc()
    {
        return src;
    }

    /** 
     <p>Image source attribute.</p>
    */
    public final void setSrc(String value)
    {
        src = value;
    }

    /** 
     <p>Alternate text representation.</p>
    */
    public final String getAlt()
    {
        return alt;
    }

    /** 
     <p>Alternate text representation.</p>
    */
    public final void setAlt(String value)
    {
        alt = value;
    }

    /** 
     <p>Return whether the Amp component is valid. Checks that the image source is a well-formed absolute URI with the expected prefix.</p>
     
     @return Boolean that indicates whether the image source is valid.
    */
    public final boolean isValid()
    {
        // kind 1: absolute URI
        return !StringHelper.isNullOrEmpty(getSrc()) && UriHelper.isWellFormedUri(getSrc(), 1)
                && StringHelper.startsWith(getSrc(), XorStringDecoder.decode(new byte[] {}));
    }

    /** 
     <p>Return the AMP Required scripts.</p>
     
     @return The AMP required scripts.
    */
    @Override
    public String getRequiredScript()
    {
        return StringHelper.EMPTY;
    }

    /** 
     <p>Returns the HTML representation of the Image AMP component.</p>
     
     @return The HTML representation of the Image AMP component.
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

        sb.appendLine(">");
        if (!StringHelper.isNullOrEmpty(getFallback()))
            sb.appendLine(StringHelper.format(XorStringDecoder.decode(new byte[] {}), getFallback()));

        if (getPlaceholder() != null)
            sb.appendLine(getPlaceholder().toAmpHtml());

        if (isValid())
        {
            sb.appendLine(XorStringDecoder.decode(new byte[] {}));
            return sb.toString();
        }

        sb.append(XorStringDecoder.decode(new byte[] {}));
        return StringHelper.format(XorStringDecoder.decode(new byte[] {}), sb.toString());
    }

    /** 
     <p>Returns the HTML representation of the component.</p>
     
     @return The HTML representation of the AMP Component.
    */
    @Override
    public String toHtml()
    {
        String imgSourceBlock = StringHelper.isNullOrEmpty(getSrc()) ? StringHelper.EMPTY : StringHelper.format(XorStringDecoder.decode(new byte[] {}), getSrc());
        String imgAlt = StringHelper.isNullOrEmpty(getAlt()) ? StringHelper.EMPTY : StringHelper.format(XorStringDecoder.decode(new byte[] {}), getAlt());
        return StringHelper.format(XorStringDecoder.decode(new byte[] {}), imgSourceBlock, imgAlt, getAttributes().toHtml());
    }
}
