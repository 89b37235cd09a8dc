/*
 * Reads and writes an element whose optional type, w and len attributes are each parsed to an
 * integer through a separate codec class, with -1 meaning absent. readElement presets each field
 * to -1, fills the attributes that appear and skips every child. writeElement emits an attribute
 * only when its field is neither null nor -1, so a value read as absent is not written back.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

// Element with optional type, w and len attributes; -1 marks an unset value.
public class LineEndProperties extends XmlElementBase {
    private Integer type;
    
    private Integer width;
    
    private Integer length;
    
    /**
     * There is one unset marker per attribute, each -1, and each is compared with its own field in
     * readElement and writeElement.
     */
    public static final int unsetValueA = -1;
    
    public static final int unsetValueB = -1;
    
    public static final int unsetValueC = -1;
    
    /**
     * Only attribute names are listed, so the child switch never matches and every child is
     * treated as unknown.
     */
    private static final DrawingElementNames elementNameTable = new DrawingElementNames(
        "type", "w", "len");

    @Override
    protected void readElement(XmlReader reader) {
        // Applied only to null fields, so after reading, any attribute missing from the tag reads
        // back as -1 through its getter.
        if (type == null) { 
            type = unsetValueA; 
        }
        if (width == null) { 
            width = unsetValueB; 
        }
        if (length == null) { 
            length = unsetValueC; 
        }

        String elementName = reader.getName();
        parseAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }

        boolean unknown = false; 
        while ((unknown && !reader.isDone()) || reader.isReady()) {
            // stop at the end tag of this element
            if (reader.getNodeType() == 15 && StringHelper.equalsName(reader.getName(), elementName)) {
                break;
            }
            unknown = false; 
            // start of a child element
            if (reader.getNodeType() == 1) {
                switch (elementNameTable.indexOf(reader.getName())) {
                    default: // unknown 
                        unknown = true;
                        break;
                }
            }
        }
    }

    private void parseAttributes(XmlReader reader) {
        while (reader.hasNextAttribute()) {
            if ("xmlns".equals(reader.getAttributeName())) {
                continue; 
            }
            switch (elementNameTable.indexOf(qualifyName(reader))) {
                case 0: // type 
                    // Each attribute has its own codec, and the same class formats it again in
                    // writeElement, e.g. type uses BlendDifferenceComposite both ways.
                    type = BlendDifferenceComposite.parse(reader.getAttributeValue());
                    break;
                case 1: // w 
                    width = BlendScreenComposite.parse(reader.getAttributeValue());
                    break;
                case 2: // len 
                    length = BlendColorBurnComposite.parse(reader.getAttributeValue());
                    break;
            }
        }
        reader.finishStartTag();
    }

    public LineEndProperties(XmlReader reader) {
        super(reader);
        initHandlers();
    }

    public LineEndProperties() {
        initHandlers();
    }

    private void initHandlers() {
    }

    @Override
    public void writeElement(String prefix, XmlWriter writer, String elementName) {
        writer.writeStartElement(prefix, elementName, null);
        // For example, a tag with w but no type leaves type at -1, so only the w attribute is
        // written.
        if (type != null && type != unsetValueA) {
            writer.writeAttribute("type", BlendDifferenceComposite.format(type)); 
        }
        if (width != null && width != unsetValueB) {
            writer.writeAttribute("w", BlendScreenComposite.format(width)); 
        }
        if (length != null && length != unsetValueC) {
            writer.writeAttribute("len", BlendColorBurnComposite.format(length)); 
        }
        writer.writeEndElement();
    }

    
    public int getType() {
        // Unboxes the stored Integer, which readElement never leaves null. setType accepts any
        // int, and -1 then suppresses the attribute on write.
        return type;
    }
    public void setType(int value) {
        type = value;
    }
    
    public int getWidth() {
        return width;
    }
    public void setWidth(int value) {
        width = value;
    }
    
    public int getLength() {
        return length;
    }
    public void setLength(int value) {
        length = value;
    }
    
}
