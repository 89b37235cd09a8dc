/*
 * Holds a guide element's name and fmla attributes as raw strings, read from an XmlReader and
 * written back unchanged. readElement stores the two attributes and skips any child elements.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class GeomGuide extends XmlElementBase {
    private String name;
    
    private String fmla;
    
    // Attribute names, matched by index.
    private static final DrawingElementNames ATTRIBUTE_NAMES = new DrawingElementNames(
            "name", "fmla");
    
    @Override
    protected void readElement(XmlReader reader) {
        String elementName = reader.getLocalName();
        parseAttributes(reader);
        
        if (reader.isEmptyElement()) {
            return;
        }
        
        // Skips all child elements until the end tag of this element.
        boolean ignoreNext = false;
        while ((ignoreNext && !reader.isEndOfSubtree()) || reader.hasNextNode()) {
            ignoreNext = false;
            if (reader.getNodeType() == 15
                    && StringHelper.namesMatch(reader.getLocalName(), elementName)) {
                break;
            }
            
            if (reader.getNodeType() != 1) {
                continue;
            }
            
            // The switch has only a default branch, so every child element is flagged for
            // skipping, including one called name or fmla.
            switch (ATTRIBUTE_NAMES.indexOf(reader.getLocalName())) {
            default:
                ignoreNext = true;
                break;
            }
        }
        
    }
    
    private void parseAttributes(XmlReader reader) {
        while (reader.hasNextAttribute()) {
            // Only an attribute named exactly xmlns is bypassed. Other names go through
            // qualifyName before lookup, and names outside the table are read past without being
            // stored.
            if ("xmlns".equals(reader.getAttributeName())) {
                continue;
            }
            
            switch (ATTRIBUTE_NAMES.indexOf(qualifyName(reader))) {
            case 0:
                // A repeated attribute keeps the last value read.
                name = reader.getAttributeValue();
                break;
            case 1:
                fmla = reader.getAttributeValue();
                break;
            }
        }
        
        reader.finishAttributes();
    }
    
    public GeomGuide(XmlReader source) {
        super(source);
        initChildren();
    }
    
    public GeomGuide() {
        // The no-arg constructor leaves name and fmla null until the setters are called.
        initChildren();
    }
    
    private void initChildren() {
        
    }
    
    @Override
    public void writeElement(String schemaPrefix, XmlWriter writer,
            String elementName) {
        writer.startElement(schemaPrefix, elementName, null);
        // Both attributes are written in the order name, fmla, with whatever values are held and
        // no parsing or validation.
        writer.writeAttribute("name", name);
        writer.writeAttribute("fmla", fmla);
        writer.endElement();
    }
    
    public String getName() {
        return name;
    }
    
    public void setName(String value) {
        name = value;
    }
    
    public String getFmla() {
        return fmla;
    }
    
    public void setFmla(String value) {
        fmla = value;
    }
}
