/*
 * Reads and writes an element carrying a lang and a val string attribute; child elements are not
 * kept. readElement sets an unset lang to the empty string, parseAttributes copies the two
 * attribute values, and the body loop skips every child subtree until this element's end tag.
 * writeElement omits lang when it is empty and always writes val. Both constructors call init,
 * which does nothing.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.runtime.convert.xml.XmlReader;
import com.aspose.slides.runtime.convert.xml.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class LangValueCopy extends XmlElementBase
{
    /**
     * Null means unset; readElement and writeElement replace it with EMPTY, and EMPTY means lang
     * is left off on output.
     */
    private java.lang.String lang;
    
    public void setLang(java.lang.String value)
    {
        lang = value;
    }
    
    public java.lang.String getLang()
    {
        return lang;
    }
    
    private java.lang.String val;
    
    public void setVal(java.lang.String value)
    {
        val = value;
    }
    
    public java.lang.String getVal()
    {
        return val;
    }
    

    /**
     * Represents the empty string.
     */
    public static final java.lang.String EMPTY = "";
    
    /**
     * Both names are attribute names; readElement's child switch has no case for either, so every
     * child start tag is skipped.
     */
    private static final DrawingElementNames ATTRS = new DrawingElementNames("lang", "val");
    
    @Override
    protected void readElement(XmlReader reader)
    {
        if(lang == null)
            lang = EMPTY;
        
        java.lang.String elementName = reader.getName();
        
        parseAttributes(reader);
        if(reader.isEmptyElement())
            return;
        
        // node type 1 is a start tag, 15 an end tag; the loop stops at this element's end tag
        int state = 0;
        // After reader.skip() the reader already stands on the node following the child, so state
        // 1 stops read() from passing over that node; at end of file read() is called so the loop
        // ends.
        while (((state != 0 && !reader.isEof()) || reader.read())
                && (reader.getNodeType() != 15 || !StringHelper.areEqual(reader.getName(), elementName)))
        {
            state = 0;
            if (reader.getNodeType() == 1)
            {
                switch (ATTRS.indexOf(reader.getName()))
                {
                    
                     default:
                        // Skips the whole child subtree, so nested elements are never visited one
                        // by one.
                        reader.skip();
                        state = 1;
                        break;
                } // switch
            }
        } //while
        
    }
    
    private void parseAttributes(XmlReader reader)
    {
        while (reader.moveToNextAttribute())
        {
            if("xmlns".equals(reader.getPrefix()))
            {
                // skip
            }
            else
            {
                // For example, lang="fr-FR" and val="Title" set both fields; unknown attributes
                // leave the fields as they were.
                switch (ATTRS.indexOf(qualifyName(reader)))
                {
                    
                    case 0:
                        lang = reader.getValue();
                        break;
                    
                    case 1:
                        val = reader.getValue();
                        break;
                    
                    default:
                        // unknown attribute
                        break;
                
                } // switch
            }
        }
        
        // Puts the reader back on the element so isEmptyElement reports on the element and not its
        // last attribute.
        reader.moveToElement();
        
    } //method parseAttributes
    
    public LangValueCopy(XmlReader reader)
    {
        super(reader);
        init();
    }
    
    public LangValueCopy()
    {
        init();
        
    }
    
    private void init()
    {
        
    }
    
    @Override
    public void writeElement(java.lang.String ns, XmlWriter writer, java.lang.String name)
    {
        
        if(lang == null)
            lang = EMPTY;
        
        writer.writeStartElement(ns, name, null);
        
        // An empty or unset lang writes no attribute; any other value, such as "fr-FR", is written
        // before val.
        if(!EMPTY.equals(lang))
        {
            writer.writeAttribute("lang", lang);
        }
        
        // Written every time, even when val was never set.
        writer.writeAttribute("val", val);
        
        writer.writeEndElement();
    }
}
