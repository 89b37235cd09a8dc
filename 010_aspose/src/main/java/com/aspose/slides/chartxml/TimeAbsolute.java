/*
 * Reads and writes a time element whose only data is its val attribute, kept as the raw attribute
 * string without parsing or checks. Child elements are skipped on reading, and none are written.
 * The val text read in is therefore written back unchanged.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class TimeAbsolute extends XmlElementBase {

    @Override
    protected void readElement(XmlReader reader) {
        String name = reader.getLocalName();
        parseAttributes(reader);
        if (reader.isEmptyElement())
            return;

        // node type 1 starts a child element, 15 ends an element
        boolean unknownChild = false;
        // Stops at this element's matching end tag or when read returns false. After skip the
        // reader is on the next node, so the flag makes the loop test it without reading again.
        while (((unknownChild && !reader.isEof()) || reader.read())
                && (reader.getNodeType() != 15 || !StringHelper.areEqual(reader.getLocalName(), name))) {
            unknownChild = false;
            if (reader.getNodeType() == 1) {
                // KEYS holds only the attribute name val, so every child is skipped.
                switch (KEYS.indexOf(reader.getLocalName())) {
                    default:
                        reader.skip();
                        unknownChild = true;
                        continue;
                }
            }
        }
    }

    private void parseAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix()))
                continue;
            String name = qualifyName(reader);
            switch (KEYS.indexOf(name)) {
                case 0:
                    // The attribute text is stored as is, with no numeric parsing.
                    this.value = reader.getValue();
                    break;
                default:
                    break;
            }
        }
        // Moves the reader back to the element so the empty-element test applies to it.
        reader.moveToElement();
    }

    private static final DrawingElementNames KEYS = new DrawingElementNames(
            "val");

    public TimeAbsolute(XmlReader reader) {
        super(reader);
        init();
    }

    public TimeAbsolute() {
        init();
    }

    private void init() {
    }

    @Override
    public void writeElement(
            String prefix,
            XmlWriter writer,
            String name) {
        writer.writeStartElement(prefix, name, null);
        // val is written on every call. It holds null when nothing was read or set.
        writer.writeAttribute("val", this.value);
        writer.writeEndElement();
    }

    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
