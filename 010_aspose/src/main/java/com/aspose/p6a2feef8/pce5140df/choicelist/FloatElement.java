package com.aspose.p6a2feef8.pce5140df.choicelist;

import com.aspose.core.layout.ElementVisitor;
import com.aspose.p6a2feef8.layout.PropertyValue;
import com.aspose.p6a2feef8.layout.XmlValueReader;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlNode;

/**
 * Represents element of type float in the XML.
 */
public class FloatElement extends PropertyValue
{
    /** Xml tag name */
    public final static String TAG = "float";  

    /**
     * Zero until read or set.
     */
    private float value; 

    /** 
     Float value of this element.
    */
    public float getValue()
    {
        return value;
    }

    public void setValue(float value)
    {
        this.value = value;
    }

    /** 
     Instantiates class with default values of properties.
    */
    public FloatElement()
    {
        KeyEnumerator.addProperty(this, "use", "");
        KeyEnumerator.addProperty(this, "usehref", "");
    }

    /** 
     Visitor design pattern method.
     
     @param visitor Element visitor.
    */
    @Override
    public void accept(ElementVisitor visitor)
    {
        // A single visit call with no begin and end pair, unlike the container elements.
        visitor.visitFloat(this);
    }

    /** 
     Copies properties of this object into another.
     
     @return Object copy.
    */
    @Override
    public Object copyObject()
    {
        // The float is assigned explicitly so that the copy carries this element's value.
        FloatElement copy = (FloatElement)super.copyObject();
        copy.value = value;
        return copy;
    }

    /** 
     Reads float properties.
     
     @param reader Instance of value reader.
     @param node Element tag.
    */
    @Override
    public void read(XmlValueReader reader, XmlNode node)
    {
        // The value comes from the node before the base read handles the rest of it.
        value = reader.readFloat(node);
        super.read(reader, node);
    }

    /** 
     Factory method, creates new instance of the element.
     
     @return New element.
    */
    @Override
    public PropertyValue create()
    {
        return new FloatElement();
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

    public String getUse()
    {
        // The cast expects the "use" property, registered in the constructor, to hold a String.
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

}
