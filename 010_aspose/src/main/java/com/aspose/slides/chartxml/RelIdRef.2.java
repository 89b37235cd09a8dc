/*
 * Reads and writes an element that carries a single r:id attribute and no children. readAttributes
 * stores the r:id value and readElement skips every child it meets. writeElement emits the start
 * tag, the attribute and the end tag.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.core.xml.XmlReader;
import com.aspose.slides.internal.core.xml.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class RelIdRef extends XmlElementBase {
    private String relId;
    private static final DrawingElementNames attributeNames = new DrawingElementNames(new String[] {"r:id"});

    @Override
    protected void readElement(XmlReader reader) {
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
                // The table holds only the prefixed attribute name r:id, and an element's local
                // name never carries a prefix. Every child therefore falls to the default case and
                // is skipped.
                switch (attributeNames.indexOf(reader.getLocalName())) {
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
                // Only a name matching r:id is stored; namespace declarations were passed over
                // above, and any other attribute is ignored.
                switch (attributeNames.indexOf(qualifyName(reader))) {
                    case 0:
                         this.relId = reader.getValue();
                        continue nextAttribute;
                }
                continue;
            } 
            break;
        } 
        reader.moveToElement();
    }

    public RelIdRef(XmlReader reader) {
        super(reader);
        initChildren();
    }

    public RelIdRef() {
        initChildren();
    }

    private void initChildren() {}

    @Override
    public void writeElement(String prefix, XmlWriter writer, String name) {
        writer.writeStartElement(prefix, name, null);
        // r:id is written on every call, whatever relId holds, unlike the optional attributes of
        // the sibling classes.
        writer.writeAttributeString("r:id", this.relId);
        writer.writeEndElement();
    }

    public String getRelId() {
        return this.relId;
    }

    public void setRelId(String value) {
        this.relId = value;
    }
}
