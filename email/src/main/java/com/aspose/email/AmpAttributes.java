package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.types.TypeHelper;
import com.aspose.email.system.EnumExtensions;

/** 
 <p>Allows to set the properties of AMP components.</p>
*/
public class AmpAttributes
{
    /** 
     <p>Indicates that this component is a fallback.</p>
    */
    private boolean fallback;

    /** 
     <p>Specifies the heights attribute of the component.</p>
    */
    private String heigths;

    /** 
     <p>Defines the layout for this component in AMP pages.</p>
    */
    private int layout = 0;

    /** 
     <p>Specifies the media query list for this component to be in AMP pages.</p>
    */
    private String media;

    /** 
     <p>Indicates the noloading attribute of the component.</p>
    */
    private boolean noloading;

    /** 
     <p>Defines optional events that will invoke the update of a component.</p>
    */
    private String on;

    /** 
     <p>Indicates that this component is a placeholder.</p>
    */
    private boolean placeHolder;

    /** 
     <p>Specifies the various image sizes</p>
    */
    private String sizes;

    /** 
     <p>Specifies the width of the component for this component in AMP pages.</p>
    */
    private int width;

    /** 
     <p>Specifies the height of the component.</p>
    */
    private int height;


    /** 
     <p>Indicates that this component is a fallback.</p>
    */
    public final boolean isFallback()
    {
        return fallback;
    }

    /** 
     <p>Indicates that this component is a fallback.</p>
    */
    public final void setFallback(boolean value)
    {
        fallback = value;
    }

    /** 
     <p>Specifies the heights attribute of the component.</p>
    */
    public final String getHeigths()
    {
        return heigths;
    }

    /** 
     <p>Specifies the heights attribute of the component.</p>
    */
    public final void setHeigths(String value)
    {
        heigths = value;
    }

    /** 
     <p>Defines the layout for this component in AMP pages.</p>
    */
    public final int getLayout()
    {
        return layout;
    }

    /** 
     <p>Defines the layout for this component in AMP pages.</p>
    */
    public final void setLayout(int value)
    {
        layout = value;
    }

    /** 
     <p>Specifies the media query list for this component to be in AMP pages.</p>
    */
    public final String getMedia()
    {
        return media;
    }

    /** 
     <p>Specifies the media query list for this component to be in AMP pages.</p>
    */
    public final void setMedia(String value)
    {
        media = value;
    }

    /** 
     <p>Indicates the noloading attribute of the component.</p>
    */
    public final boolean isNoloading()
    {
        return noloading;
    }

    /** 
     <p>Indicates the noloading attribute of the component.</p>
    */
    public final void setNoloading(boolean value)
    {
        noloading = value;
    }

    /** 
     <p>Defines optional events that will invoke the update of a component.</p>
    */
    public final String getOn()
    {
        return on;
    }

    /** 
     <p>Defines optional events that will invoke the update of a component.</p>
    */
    public final void setOn(String value)
    {
        on = value;
    }

    /** 
     <p>Indicates that this component is a placeholder.</p>
    */
    public final boolean isPlaceHolder()
    {
        return placeHolder;
    }

    /** 
     <p>Indicates that this component is a placeholder.</p>
    */
    public final void setPlaceHolder(boolean value)
    {
        placeHolder = value;
    }

    /** 
     <p>Specifies the various image sizes</p>
    */
    public final String getSizes()
    {
        return sizes;
    }

    /** 
     <p>Specifies the various image sizes</p>
    */
    public final void setSizes(String value)
    {
        sizes = value;
    }

    /** 
     <p>Specifies the width of the component for this component in AMP pages.</p>
    */
    public final int getWidth()
    {
        return width;
    }

    /** 
     <p>Specifies the width of the component for this component in AMP pages.</p>
    */
    public final void setWidth(int value)
    {
        width = value;
    }

    /** 
     <p>Specifies the height of the component.</p>
    */
    public final int getHeight()
    {
        return height;
    }

    /** 
     <p>Specifies the height of the component.</p>
    */
    public final void setHeight(int value)
    {
        height = value;
    }


    /** 
     <p>Returns the AMP HTML representation of the AMP properties.</p> Adds width and height attributes.
     
     @return The AMP HTML representation of the AMP properties.
    */
    public String toAmpHtml()
    {
        TextBuilder sb = new TextBuilder();
        if (isPlaceHolder())
            sb.append(XorStringDecoder.decode(new byte[] {}));

        if (isFallback())
            sb.append(XorStringDecoder.decode(new byte[] {}));

        if (isNoloading())
            sb.append(XorStringDecoder.decode(new byte[] {}));

        if (!StringHelper.isNullOrEmpty(getHeigths()))
            sb.append(StringHelper.format(XorStringDecoder.decode(new byte[] {}), getHeigths()));

        if (com.aspose.email.system.Enum.isDefined(TypeHelper.typeOf(LayoutType.class), layout))
            sb.append(StringHelper.format(XorStringDecoder.decode(new byte[] {}), StringHelper.toLower(EnumExtensions.toString(LayoutType.class, layout))));

        if (!StringHelper.isNullOrEmpty(getMedia()))
            sb.append(StringHelper.format(XorStringDecoder.decode(new byte[] {}), getMedia()));

        if (!StringHelper.isNullOrEmpty(getOn()))
            sb.append(StringHelper.format(XorStringDecoder.decode(new byte[] {}), getOn()));

        if (!StringHelper.isNullOrEmpty(getSizes()))
            sb.append(StringHelper.format(XorStringDecoder.decode(new byte[] {}), getSizes()));

        if (getWidth() > 0)
            sb.append(StringHelper.format(XorStringDecoder.decode(new byte[] {}), getWidth()));

        if (getHeight() > 0)
            sb.append(StringHelper.format(XorStringDecoder.decode(new byte[] {}), getHeight()));

        return sb.toString();
    }

    /** 
     <p>Return AMP Class string representation.</p>
     
     @return The string representation of the AMP class.
    */
    public String toHtml()
    {
        TextBuilder writer = new TextBuilder();
        if (getWidth() > 0)
            writer.append(StringHelper.format(XorStringDecoder.decode(new byte[] {}), getWidth()));

        if (getHeight() > 0)
            writer.append(StringHelper.format(XorStringDecoder.decode(new byte[] {}), getHeight()));

        return writer.toString();
    }
}
