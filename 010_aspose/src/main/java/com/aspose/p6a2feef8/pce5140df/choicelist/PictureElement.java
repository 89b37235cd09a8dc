package com.aspose.p6a2feef8.pce5140df.choicelist;

import com.aspose.core.layout.ElementVisitor;
import com.aspose.p6a2feef8.layout.PropertyValue;
import com.aspose.p6a2feef8.layout.XmlValueReader;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlNode;

/**
 * Represents element of type picture in the XML.
 */
public class PictureElement extends PropertyValue
{
    /**
     * Null until read or set.
     */
    private String data;

    /** 
     Picture data.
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
     Visitor design pattern method.
     
     @param visitor Element visitor.
    */
    @Override
    public void accept(ElementVisitor visitor)
    {
        visitor.visitPicture(this);
    }

    /** 
     Copies properties of this object into another.
     
     @return Object copy.
    */
    @Override
    public Object copyObject()
    {
        PictureElement copy = (PictureElement)super.copyObject();
        // The copy shares the same data string.
        copy.data = data;
        return copy;
    }

    /** 
     Reads picture properties.
     
     @param reader Instance of value reader.
     @param node Element tag.
    */
    @Override
    public void read(XmlValueReader reader, XmlNode node)
    {
        // The inner text is stored as is; no transfer encoding is checked and nothing is decoded
        // here.
        data = reader.readInnerText(node);
        super.read(reader, node);
    }

    /** 
     Factory method, creates new instance of the element.
     
     @return New element.
    */
    @Override
    public PropertyValue create()
    {
        return new PictureElement();
    }

    
    /** 
     Gets tag name.
     
     @return Tag name.
    */
    public static String getTagName()
    {
        return "picture";

    }

    
    /** 
     Gets tag name.
     
     @return Tag name.
    */
    @Override
    public String getName()
    {
        return PictureElement.getTagName();

    }

}
