/*
 * Reads an element while keeping none of its attributes or children, and writes it back as a bare
 * element with no attributes or content. readElement only moves the reader forward until it
 * reaches a type-15 node that carries this element's name.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;

public class EmptyElement3 extends XmlElementBase {
    @Override
    protected void readElement(XmlReader reader) {
        String elementName = reader.getLocalName();
        parseAttributes(reader);
        
        if (reader.isEmptyElement()) {
            return;
        }
        
        // Skips all child elements until the end tag of this element.
        boolean ignoreNext = false;
        // When ignoreNext is set, isEndOfSubtree is checked first. Short-circuit evaluation means
        // hasNextNode is called only once that check reports true, or when ignoreNext is clear.
        while ((ignoreNext && !reader.isEndOfSubtree()) || reader.hasNextNode()) {
            ignoreNext = false;
            if (reader.getNodeType() == 15
                    && StringHelper.namesMatch(reader.getLocalName(), elementName)) {
                break;
            }
            
            if (reader.getNodeType() != 1) {
                continue;
            }
            
            
            ignoreNext = true;
            
        }
        
    }
    
    private void parseAttributes(XmlReader reader) {
        
    }
    
    public EmptyElement3(XmlReader source) {
        super(source);
        initChildren();
    }
    
    public EmptyElement3() {
        initChildren();
    }
    
    private void initChildren() {
        
    }
    
    @Override
    public void writeElement(String schemaPrefix, XmlWriter writer,
            String elementName) {
        // No attributes and no children are written, whatever was read.
        writer.startElement(schemaPrefix, elementName, null);
        writer.endElement();
    }
}
