/*
 * Models an element with two string attributes, lang and val, and no recognised children.
 * readElement sets an unset lang to the empty string, then parseAttributes copies both attribute
 * values, and the body loop reads through any content up to the element's end tag without storing
 * it. writeElement writes lang only when it is non-empty and writes val every time.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.runtime.convert.xml.XmlReader;
import com.aspose.slides.runtime.convert.xml.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class LangValue extends XmlElementBase
{
    /**
     * Null means unset; readElement and writeElement turn it into EMPTY, and on output EMPTY means
     * no lang attribute is written.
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
     * Both entries are attribute names. readElement also looks child start tags up here, but its
     * switch handles no index, so every child falls to the default branch.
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
        // Nothing is skipped, so state stays 0 and each pass calls read(), stepping through any
        // child content node by node until an end tag with this element's name is reached.
        while (((state != 0 && !reader.isEof()) || reader.read())
                && (reader.getNodeType() != 15 || !StringHelper.areEqual(reader.getName(), elementName)))
        {
            state = 0;
            if (reader.getNodeType() == 1)
            {
                switch (ATTRS.indexOf(reader.getName()))
                {
                    
                     default:
                        state = 0;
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
                // For example, lang="en-US" and val="Body" store those strings; any other
                // attribute that is not a namespace declaration is ignored.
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
        
        // Returns the reader to the element node before readElement checks isEmptyElement.
        reader.moveToElement();
        
    } //method parseAttributes
    
    public LangValue(XmlReader reader)
    {
        super(reader);
        init();
    }
    
    public LangValue()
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
        
        // For example, a null or empty lang writes only val, while lang "de-DE" writes lang and
        // then val.
        if(!EMPTY.equals(lang))
        {
            writer.writeAttribute("lang", lang);
        }
        
        // Written whether or not val was ever set.
        writer.writeAttribute("val", val);
        
        writer.writeEndElement();
    }
}
