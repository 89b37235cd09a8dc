/*
 * Holds an optional id attribute read from an XML element and writes it back. readElement reads
 * the attributes while the reader is on the start tag, then discards all child content.
 * writeElement emits the id only when one has been set.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.runtime.system.xml.XmlReader;
import com.aspose.slides.runtime.system.xml.XmlWriter;

public class IdElement extends XmlElementBase {

    private String id;

    /**
     * A one-entry table, so index 0 is "id". Child names are also looked up here, but no child
     * case is handled.
     */
    private static final DrawingElementNames idAttr = new DrawingElementNames("id");

    @Override
    protected void readElement(XmlReader reader) {
        String elementName = reader.getName();

        readAttributes(reader);

        if (reader.isEmptyElement()) {
            return;
        }

        // Walk the child nodes up to this element's end tag; an unhandled child is skipped before reading on.
        boolean skipChild = false;
        while ((skipChild && !reader.skip() || reader.read())
                && (reader.getNodeType() != 15 || !StringHelper.areEqual(reader.getName(), elementName))) {
            skipChild = false;
            if (reader.getNodeType() == 1) {
                // This switch has only a default branch, so every child element is skipped,
                // whatever its name.
                switch (idAttr.indexOf(reader.getName())) {
                    default:
                        skipChild = true;
                        continue;
                }
            }
        }
    }

    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            // Attributes with the xmlns prefix are namespace declarations, not data, so they never
            // reach the switch.
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }

            switch (idAttr.indexOf(qualifyName(reader))) {
                case 0:
                    this.id = reader.getValue();
                    break;
            }
        }

        // Moves the reader from the attribute nodes back to the element, so the isEmptyElement
        // check in readElement applies to the element itself.
        reader.moveToElement();
    }

    public IdElement(XmlReader reader) {
        super(reader);
        init();
    }

    public IdElement() {
        init();
    }

    private void init() {
    }

    @Override
    public void writeElement(String namespace, XmlWriter writer, String name) {
        writer.writeStartElement(namespace, name, null);
        // A null id produces no attribute, so an element read without one is written without one.
        if (this.id != null) {
            writer.writeAttributeString("id", this.id);
        }
        writer.writeEndElement();
    }

    public String getId() {
        return this.id;
    }

    public void setId(String value) {
        this.id = value;
    }
}
