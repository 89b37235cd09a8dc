package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.List;

/** 
 <p>Represents a Carousel AMP control.</p>
*/
public class AmpCarousel extends AmpComponent
{
    /** 
     <p>Specifies the type of the carousel will display.</p>
    */
    private int type = 0;

    /** 
     <p>Image Collection.</p>
    */
    private final List<AmpImage> images = new List<AmpImage>();

    /** 
     <p>Initializes a new instance of the Amp Carousel.</p>
    */
    public AmpCarousel( int width, int height)
    {
        getAttributes().setWidth(width);
        getAttributes().setHeight(height);
    }

    /** 
     <p>Specifies the type of the carousel will display.</p>
    */
    public final int getType()
    {
        return type;
    }

    /** 
     <p>Specifies the type of the carousel will display.</p>
    */
    public final void setType(int value)
    {
        type = value;
    }

    /** 
     <p>Image Collection.</p>
    */
    public final java.util.List<AmpImage> getImages()
    {
        return List.toJava(getImageList());
    }

    List<AmpImage> getImageList()
    {
        return images;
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
     <p>Returns the HTML representation of the Carousel AMP component.</p>
     
     @return The HTML representation of the Carousel AMP component.
    */
    @Override
    public String toAmpHtml()
    {
        TextBuilder sb = new TextBuilder(XorStringDecoder.decode(new byte[] {}));
        sb.appendLine(getAttributes().toAmpHtml());
        if (getAttributes().getWidth() == 0)
            sb.append(StringHelper.format(XorStringDecoder.decode(new byte[] {}), 480));

        if (getAttributes().getHeight() == 0)
            sb.append(StringHelper.format(XorStringDecoder.decode(new byte[] {}), 120));

        sb.append(StringHelper.format(XorStringDecoder.decode(new byte[] {}), StringHelper.toLower(EnumExtensions.toString(CarouselType.class, type))));
        sb.appendLine(">");
        for (AmpImage img : images)
        {
            sb.appendLine(StringHelper.concat("\t", StringHelper.trimEnd(img.toAmpHtml(), new char[0])));
        }

        sb.appendLine(XorStringDecoder.decode(new byte[] {}));
        return sb.toString();
    }

    /** 
     <p>Returns the HTML representation of the components contained in the carousel AMP component.</p>
     
     @return The HTML representation of the components contained in the Carousel AMP component.
    */
    @Override
    public String toHtml()
    {
        TextBuilder sb = new TextBuilder();
        for (AmpImage component : images)
        {
            sb.appendLine(component.toHtml());
        }

        return sb.toString();
    }
}
