/*
 * Holds a rectangle's l, t, r and b attributes as unparsed strings, read from an XmlReader and
 * written back unchanged. readElement stores the four attributes and skips any child elements, and
 * the getters and setters give direct access to the strings.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class Rect extends XmlElementBase {
    // Rect left.
    private String left;
    
    // Rect top.
    private String top;
    
    // Rect right.
    private String right;
    
    // Rect bottom.
    private String bottom;
    
    // Attribute names, matched by index.
    private static final DrawingElementNames ATTRIBUTE_NAMES = new DrawingElementNames(
            "l", "t", "r", "b");
    
    @Override
    protected void readElement(XmlReader reader) {
        String elementName = reader.getLocalName();
        parseAttributes(reader);
        
        if (reader.isEmptyElement()) {
            return;
        }
        
        // Skips all child elements until the end tag of this element.
        boolean ignoreNext = false;
        // The loop ends at a type-15 node whose local name matches this element, or when
        // hasNextNode reports no more nodes.
        while ((ignoreNext && !reader.isEndOfSubtree()) || reader.hasNextNode()) {
            ignoreNext = false;
            if (reader.getNodeType() == 15
                    && StringHelper.namesMatch(reader.getLocalName(), elementName)) {
                break;
            }
            
            if (reader.getNodeType() != 1) {
                continue;
            }
            
            // The table lists only attribute names and the switch has no case, so every child
            // element is flagged for skipping.
            switch (ATTRIBUTE_NAMES.indexOf(reader.getLocalName())) {
            default:
                ignoreNext = true;
                break;
            }
        }
        
    }
    
    private void parseAttributes(XmlReader reader) {
        while (reader.hasNextAttribute()) {
            // Only an attribute named exactly xmlns is passed over. Others are looked up via
            // qualifyName, and a name outside l, t, r and b is read past.
            if ("xmlns".equals(reader.getAttributeName())) {
                continue;
            }
            
            switch (ATTRIBUTE_NAMES.indexOf(qualifyName(reader))) {
            case 0:
                // A repeated attribute overwrites the earlier value.
                left = reader.getAttributeValue();
                break;
            case 1:
                top = reader.getAttributeValue();
                break;
            case 2:
                right = reader.getAttributeValue();
                break;
            case 3:
                bottom = reader.getAttributeValue();
                break;
            }
        }
        
        reader.finishAttributes();
    }
    
    public Rect(XmlReader source) {
        super(source);
        initChildren();
    }
    
    public Rect() {
        // The no-arg constructor leaves all four values null until they are set.
        initChildren();
    }
    
    private void initChildren() {
        
    }
    
    @Override
    public void writeElement(String schemaPrefix, XmlWriter writer,
            String elementName) {
        writer.startElement(schemaPrefix, elementName, null);
        // All four attributes are written in the fixed order l, t, r, b with the strings as held,
        // and the element never gets children.
        writer.writeAttribute("l", left);
        writer.writeAttribute("t", top);
        writer.writeAttribute("r", right);
        writer.writeAttribute("b", bottom);
        writer.endElement();
    }
    
    public String getLeft() {
        return left;
    }
    
    /**
     * No check is made that the string is numeric or that left lies before right.
     */
    public void setLeft(String value) {
        left = value;
    }
    
    public String getTop() {
        return top;
    }
    
    public void setTop(String value) {
        top = value;
    }
    
    public String getRight() {
        return right;
    }
    
    public void setRight(String value) {
        right = value;
    }
    
    public String getBottom() {
        return bottom;
    }
    
    public void setBottom(String value) {
        bottom = value;
    }
}
