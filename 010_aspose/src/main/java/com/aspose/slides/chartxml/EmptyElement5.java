/*
 * Reads an element of any content, keeps nothing from it, and writes it back as an empty element
 * with no attributes or children. The readAttributes and init hooks are empty, so both
 * constructors build an identical, stateless object.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.runtime.system.xml.XmlReader;
import com.aspose.slides.runtime.system.xml.XmlWriter;

public class EmptyElement5 extends XmlElementBase {

    @Override
    protected void readElement(XmlReader reader) {
        String elementName = reader.getName();
        readAttributes(reader);

        // An empty start tag has no end tag, so returning here stops the loop from reading past
        // this element into its siblings.
        if (reader.isEmptyElement()) {
            return;
        }

        // Walk the child nodes up to this element's end tag; every child element is skipped.
        boolean skipChild = false;
        while ((skipChild && !reader.skip() || reader.read())
                && (reader.getNodeType() != 15 || !StringHelper.areEqual(reader.getName(), elementName))) {
            // Cleared on each node, so only the element just seen is skipped, not the nodes after
            // it.
            skipChild = false;
            if (reader.getNodeType() == 1) {
                skipChild = true;
            }
        }
    }

    private void readAttributes(XmlReader reader) {
    }

    public EmptyElement5(XmlReader reader) {
        super(reader);
        init();
    }

    public EmptyElement5() {
        init();
    }

    private void init() {
    }

    @Override
    public void writeElement(String namespace, XmlWriter writer, String name) {
        writer.writeStartElement(namespace, name, null);
        writer.writeEndElement();
    }
}
