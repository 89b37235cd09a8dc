package com.aspose.p6a2feef8.pce5140df.choicelist;

import com.aspose.core.layout.ElementVisitor;
import com.aspose.p6a2feef8.layout.PropertyValue;
import com.aspose.p6a2feef8.layout.XmlValueReader;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlNode;

/**
 * Represents element of type integer in the XML.
 */
public class IntegerElement extends PropertyValue
{
    /** Xml tag name */
    public final static String TAG = "integer";  

    /**
     * Zero until read or set.
     */
    private int value; 

    /** 
     Integer value.
    */
    public int getValue()
    {
        return value;
    }

    public void setValue(int value)
    {
        this.value = value;
    }

    public String getUse()
    {
        // The cast expects the stored value to be a String.
        return (String) getPropertyValue("use").getValue();
    }

    public void setUse(String value)
    {
        getPropertyValue("use").setValue(value);
    }

    public String getUseHref()
    {
        return (String) getPropertyValue("usehref").getValue();
    }

    public void setUseHref(String value)
    {
        getPropertyValue("usehref").setValue(value);
    }

    /** 
     Visitor design pattern method.
     
     @param visitor Element visitor.
    */
    @Override
    public void accept(ElementVisitor visitor)
    {
        // A single visit call with no begin and end pair.
        visitor.visitInteger(this);
    }

    /** 
     Copies properties of this object into another.
     
     @return Object copy.
    */
    @Override
    public Object copyObject()
    {
        IntegerElement copy = (IntegerElement)super.copyObject();
        // The int is assigned explicitly so that the copy carries this element's value.
        copy.value = value;
        return copy;
    }

    /** 
     Reads integer properties.
     
     @param reader Instance of value reader.
     @param node Element tag.
    */
    @Override
    public void read(XmlValueReader reader, XmlNode node)
    {
        // The value is parsed before the base read handles the rest of the node.
        value = reader.readInt(node);
        super.read(reader, node);
    }

    /** 
     Factory method, creates new instance of the element.
     
     @return New element.
    */
    @Override
    public PropertyValue create()
    {
        return new IntegerElement();
    }

    /** 
     Gets tag name.
     
     @return Tag name.
    */
    @Override
    public String getName()
    {
        return TAG;
    }
}
