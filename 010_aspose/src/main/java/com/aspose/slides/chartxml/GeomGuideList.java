/*
 * Holds a list of guide elements, each read from a gd child and written back as a gd element.
 * Every method that touches the list creates it first if it is null, so it is non-null after any
 * of them runs. readElement appends a GeomGuide per gd child and skips other children. The
 * addGuide methods append guides programmatically, and getGuides hands the guides out as an array.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class GeomGuideList extends XmlElementBase {
    // Element handler.
    public GuideListHandler elementHandler;
    
    // Element writer.
    public GuideListWriter childWriter;
    
    // Guide elements.
    private List<GeomGuide> guides;
    
    // Child element names, matched by index.
    private static final DrawingElementNames gdAttributeNames = new DrawingElementNames(
            "gd");
    
    @Override
    protected void readElement(XmlReader reader) {
        // The list is only created when null, so children read here are appended to any guides
        // already present rather than replacing them.
        if (guides == null) {
            guides = new List<GeomGuide>();
        }
        
        String elementName = reader.getLocalName();
        parseAttributes(reader);
        
        if (reader.isEmptyElement()) {
            return;
        }
        
        // Reads child elements until the end tag of this element.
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
            
            // Index 0 is gd, the only name in the table, so any other child element is skipped.
            switch (gdAttributeNames.indexOf(reader.getLocalName())) {
            case 0:
                GeomGuide item = new GeomGuide(reader);
                guides.addItem(item);
                break;
            default:
                ignoreNext = true;
                break;
            }
        }
        
    }
    
    private void parseAttributes(XmlReader reader) {
        
    }
    
    public GeomGuideList(XmlReader source) {
        super(source);
        initChildren();
    }
    
    public GeomGuideList() {
        initChildren();
    }
    
    private void initChildren() {
        elementHandler = new GuideListHandlerImpl(this);
        childWriter = new GuideListWriterImpl(this);
    }
    
    @Override
    public void writeElement(String schemaPrefix, XmlWriter writer,
            String elementName) {
        if (guides == null) {
            guides = new List<GeomGuide>();
        }
        writer.startElement(schemaPrefix, elementName, null);
        // Each guide is written as gd with the a prefix, in the list's iteration order, whatever
        // schemaPrefix is. An empty list yields an element with no children.
        for (GeomGuide value : guides) {
            value.writeElement("a", writer, "gd");
        }
        writer.endElement();
    }
    
    /**
     * Creates an empty guide, appends it and returns it so the caller can set its name and fmla.
     */
    final GeomGuide addGuide() {
        if (guides == null) {
            guides = new List<GeomGuide>();
        }
        GeomGuide value = new GeomGuide();
        guides.addItem(value);
        
        return value;
    }
    
    /**
     * Appends the given guide with no duplicate or null check.
     */
    final void addGuide(GeomGuide value) {
        if (guides == null) {
            guides = new List<GeomGuide>();
        }
        guides.addItem(value);
    }
    
    public GeomGuide[] getGuides() {
        if (guides == null) {
            guides = new List<GeomGuide>();
        }
        // Returns an array of the current guides, empty when none have been read or added.
        return guides.toArray(new GeomGuide[0]);
    }
}
