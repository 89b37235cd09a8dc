/*
 * Reads and writes an element with a single dir attribute, held as an int code that
 * DirectionValues parses from text and formats back. The code defaults to the value parsed from
 * "lu". writeElement leaves the attribute out when the code equals that default, and any children
 * are skipped on reading.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.core.xml.XmlReader;
import com.aspose.slides.internal.core.xml.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class TextDirection extends XmlElementBase {
    private Integer dir;
    /**
     * Computed once when the class loads. readElement, writeElement and getDir all fall back to it
     * when dir is null.
     */
    public static final int DEFAULT_DIR = DirectionValues.parse("lu");
    private static final DrawingElementNames elementNames = new DrawingElementNames(new String[] {"dir"});

    @Override
    protected void readElement(XmlReader reader) {
        if (this.dir == null)
            this.dir = Integer.valueOf(DEFAULT_DIR); 
        String closeTag = reader.getLocalName();
        readAttributes(reader);
        if (reader.isEmptyElement())
            return; 
        boolean unhandled = false;
        // node type 1 is a start element, 15 an end element
        while ((unhandled && !reader.skip() || reader.read())
                && (reader.getNodeType() != 15 || !StringHelper.areEqual(reader.getLocalName(), closeTag))) {
            unhandled = false;
            if (reader.getNodeType() == 1) {
                // "dir" is the only table entry and no case handles it, so every child, whatever
                // its name, is skipped.
                switch (elementNames.indexOf(reader.getLocalName())) {
                    default:
                        unhandled = true;
                        continue;
                }
            } 
        } 
    }

    private void readAttributes(XmlReader reader) {
        nextAttribute: while (true) {
            if (reader.moveToNextAttribute()) {
                if ("xmlns".equals(reader.getPrefix()))
                    continue; 
                switch (elementNames.indexOf(qualifyName(reader))) {
                    case 0:
                         // The attribute text is turned into its int code by
                         // DirectionValues.parse.
                         this.dir = Integer.valueOf(DirectionValues.parse(reader.getValue()));
                        continue nextAttribute;
                }
                continue;
            } 
            break;
        } 
        reader.moveToElement();
    }

    public TextDirection(XmlReader reader) {
        super(reader);
        initChildren();
    }

    public TextDirection() {
        initChildren();
    }

    private void initChildren() {}

    @Override
    public void writeElement(String prefix, XmlWriter writer, String name) {
        if (this.dir == null)
            this.dir = Integer.valueOf(DEFAULT_DIR); 
        writer.writeStartElement(prefix, name, null);
        // Leaving the default out loses nothing, because readElement sets DEFAULT_DIR before
        // reading attributes. Any other code is written as the text from DirectionValues.format.
        if (this.dir.intValue() != DEFAULT_DIR)
            writer.writeAttributeString("dir", DirectionValues.format(this.dir.intValue())); 
        writer.writeEndElement();
    }

    public int getDir() {
        // Fills the default on first access, so a new object reports DEFAULT_DIR even before any
        // read or write.
        if (this.dir == null)
            this.dir = Integer.valueOf(DEFAULT_DIR); 
        return this.dir.intValue();
    }

    public void setDir(int value) {
        this.dir = Integer.valueOf(value);
    }
}
