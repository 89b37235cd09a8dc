package com.aspose.p6a2feef8.pce5140df.choicelist;

import com.aspose.core.layout.ElementVisitor;
import com.aspose.p6a2feef8.layout.LayoutBuilder;
import com.aspose.p6a2feef8.layout.PropertyValue;
import com.aspose.p6a2feef8.layout.XmlValueReader;
import com.aspose.slides.core.convert.Convert;
import com.aspose.slides.internal.system.drawing.Bitmap;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.SizeF;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlNode;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.diagram.geometry.ShapeNode;

/**
 * Represents element of type image in the XML.
 */
public class ImageElement extends PropertyValue
{
    private String data;

    /** 
     Image data.
    */
    public String getData()
    {
        return data;
    }

    public void setData(String value)
    {
        this.data = value;
    }

    /** 
     Instantiates class with default values of properties.
    */
    public ImageElement()
    {
        KeyEnumerator.addEnumProperty(this, "transferEncoding", ValueConverter.box(DisplayKind.BASE64));
        KeyEnumerator.addProperty(this, "contentType", "");
        KeyEnumerator.addProperty(this, "use", "");
        KeyEnumerator.addProperty(this, "usehref", "");
        KeyEnumerator.addProperty(this, "href", "");
        KeyEnumerator.addEnumProperty(this, "aspect", ValueConverter.box(AspectKind.FIT));
    }

    /** 
     Visitor design pattern method.
     
     @param visitor Element visitor.
    */
    @Override
    public void accept(ElementVisitor visitor)
    {
        visitor.visitImage(this);
    }

    /** 
     Reads image properties.
     
     @param reader Instance of value reader.
     @param node Element tag.
    */
    @Override
    public void read(XmlValueReader reader, XmlNode node)
    {
        // The raw inner text is kept as is; it is decoded only when drawn.
        data = node.getInnerText();
        super.read(reader, node);
    }

    /** 
     Factory method, creates new instance of the element.
     
     @return New element.
    */
    @Override
    public PropertyValue create()
    {
        return new ImageElement();
    }

    
    /** 
     Gets tag name.
     
     @return Tag name.
    */
    public static String getTagName()
    {
        return "image";

    }

    
    /** 
     Gets tag name.
     
     @return Tag name.
    */
    @Override
    public String getName()
    {
        return ImageElement.getTagName();

    }

     
    /** 
     Draws the image.
     
     @param layout Parent layout object.
     @param position Position used for this element.
     @param size Region related to this element.
    */
    public void drawImage(LayoutBuilder layout, PointF position, SizeF size)
    {
        AspectKind ttAspect = (AspectKind)getPropertyValue("aspect").getValue();
        DisplayKind ttEncoding = (DisplayKind)getPropertyValue("transferEncoding").getValue();
        // Only base64 data is drawn; any other transfer encoding adds nothing to the layout.
        if (ttEncoding.equals(DisplayKind.BASE64))
        {
            byte[] rawData = Convert.fromBase64String(data);
            // With aspect NONE the region size is used unchanged.
            if (!ttAspect.equals(AspectKind.NONE))
            {
                float width = ValueConverter.toFloat(0, 9);
                float height = ValueConverter.toFloat(0, 9);
                float[] rWidth = new float[] { width };
                float[] rHeight = new float[] { height };
                // The one-element arrays act as out parameters for the measured bitmap width and
                // height.
                readDimensions(rawData, rWidth, rHeight);
                width = rWidth[0];
                height = rHeight[0];
                // The cases below write into the caller's size object, so the caller sees the
                // adjusted size. Ordinal 3 and any unlisted ordinal reach the default case and
                // keep the region size.
                switch (ttAspect.getOrdinal())
                {
                    case 0:
                        // scale proportionally so the image fits into the region
                        float fy = (height != 0) ? (float)(size.getHeight() / height) : ValueConverter.toFloat(Integer.valueOf(0), 9); 
                        float fx = (width != 0) ? (float)(size.getWidth() / width) : ValueConverter.toFloat(Integer.valueOf(0), 9); 
                        // The smaller factor wins so that both sides fit. Example: a 100x50 image
                        // in a 200x200 region gives fx 2 and fy 4, so the height becomes 100 and
                        // the width stays 200.
                        if (fx < fy)
                        {
                            size.setHeight(height * fx);
                        }
                        else
                        {
                            size.setWidth(width * fy);
                        }

                        break;
                    case 1:
                        // use the image's own size
                        size.setHeight(height);
                        size.setWidth(width);
                        break;
                    case 2:
                        // keep the height, scale the width proportionally
                        size.setWidth(width * ((height != 0) ? (float)(size.getHeight() / height) : ValueConverter.toFloat(Integer.valueOf(0), 9)));
                        break;
                    case 4:
                        // keep the width, scale the height proportionally
                        size.setHeight(height * ((width != 0) ? (float)(size.getWidth() / width) : ValueConverter.toFloat(Integer.valueOf(0), 9)));
                        break;
                    default:
                        break;
                }
            }

            // The data is decoded again here; the node gets the possibly adjusted size.
            layout.addItem(new ShapeNode(position.copy(), size.copy(), Convert.fromBase64String(data)));
        }
    }

    private static void readDimensions(byte[] imgData, float[] width, float[] height)
    {
        // The bitmap is disposed in the finally block even when reading its width or height
        // throws.
        Bitmap bitmap = new Bitmap(new MemoryStream(imgData));
        try
        {
            width[0] = ValueConverter.toFloat(bitmap.getWidth(), 9);
            height[0] = ValueConverter.toFloat(bitmap.getHeight(), 9);
        }
        finally
        {
            if (bitmap != null)
            {
                bitmap.dispose();
            }
        }

    }
}
