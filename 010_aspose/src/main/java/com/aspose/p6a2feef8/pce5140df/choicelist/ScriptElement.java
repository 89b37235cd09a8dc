package com.aspose.p6a2feef8.pce5140df.choicelist;

import com.aspose.core.layout.ElementVisitor;
import com.aspose.p6a2feef8.layout.PropertyValue;
import com.aspose.p6a2feef8.layout.XmlValueReader;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlNode;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

/**
 * Represents element of type script in the XML.
 */
public class ScriptElement extends PropertyValue
{
    /**
     * There is no setter; only read and copyObject assign the body.
     */
    private String data;

    /** 
     Script body.
    */
    public String getData()
    {
        return data;
    }

    /** 
     Copies properties of this object into another.
     
     @return Object copy.
    */
    @Override
    public Object copyObject()
    {
        ScriptElement copy = (ScriptElement)super.copyObject();
        // The body string is shared with the copy.
        copy.data = getData();
        return copy;
    }

    /** 
     Instatiates instance with default values of properties.
    */
    public ScriptElement()
    {
        KeyEnumerator.addProperty(this, "binding", "");
        KeyEnumerator.addProperty(this, "contentType", "");
        // runAt defaults to BOTH; binding and contentType start empty.
        KeyEnumerator.addEnumProperty(this, "runAt", ValueConverter.box(TypeKind.BOTH));
    }

    /** 
     Visitor design pattern method.
     
     @param visitor Element visitor.
    */
    @Override
    public void accept(ElementVisitor visitor)
    {
        visitor.visitScript(this);
    }

    /** 
     Reads the script body.
     
     @param reader Reader to read element data.
     @param node Xml node related to this element
    */
    @Override
    public void read(XmlValueReader reader, XmlNode node)
    {
        // The body is read before the base read handles the node's remaining content.
        data = reader.readInnerText(node);
        super.read(reader, node);
    }

    /** 
     Factory method, creates instance.
     
     @return New element instance.
    */
    @Override
    public PropertyValue create()
    {
        return new ScriptElement();
    }

    
    /** 
     Gets tag name.
     
     @return Element tag name.
    */
    public static String getTagName()
    {
        return "script";

    }

    
    /** 
     Gets element name.
     
     @return Element name.
    */
    @Override
    public String getName()
    {
        return ScriptElement.getTagName();

    }

}
