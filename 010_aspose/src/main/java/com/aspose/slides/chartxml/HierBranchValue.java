/*
 * Holds one hierarchy-branch style code, which is read from and written to the val attribute of an
 * XML element. HierBranchStyle's fromXml and toXml convert between the attribute text and the int
 * code. An unset value becomes DEFAULT_VALUE lazily, whether the element is read, written or
 * queried. Writing leaves out the attribute when the value equals that default, so an explicit
 * "std" in the input is not written back.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.system.xml.XmlReader;
import com.aspose.slides.internal.system.xml.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class HierBranchValue extends XmlElementBase {
    private Integer value;
    public static final int DEFAULT_VALUE = HierBranchStyle.fromXml("std");

    @Override
    protected void readElement(XmlReader reader) {
        // The default is seeded before the attributes are read, so an element without val ends up
        // holding it.
        if (this.value == null) {
            this.value = DEFAULT_VALUE;
        }

        String elementName = reader.getLocalName();
        this.readAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }

        // node type 15 is an end element, 1 a start element
        for (boolean isSkip = false; (isSkip && !reader.isEof()) || reader.read(); ) {
            if (reader.getNodeType() == 15 && StringHelper.areEqual(reader.getLocalName(), elementName)) {
                break;
            }
            isSkip = false;

            if (reader.getNodeType() == 1) {
                // No child element names are listed, so each nested start element is skipped
                // whole.
                switch(ELEMENT_NAMES.indexOf(reader.getLocalName())) {
                default:
                    reader.skip();
                    isSkip = true;
                }
            }
        }
    }

    private void readAttributes(XmlReader reader) {
        while(reader.moveToNextAttribute()) {
            // Namespace declarations are ignored; only the name at index 0, val, sets the value.
            if (!"xmlns".equals(reader.getPrefix())) {
                switch (ELEMENT_NAMES.indexOf(this.qualifyName(reader))) {
                case 0:
                    this.value = HierBranchStyle.fromXml(reader.getValue());
                default:
                }
            }
        }

        reader.moveToElement();
    }

    public HierBranchValue(XmlReader reader) {
        super(reader);
        initChildren();
    }

    public HierBranchValue() {
        initChildren();
    }

    private void initChildren() {
    }

    @Override
    public void writeElement(String prefix, XmlWriter writer, String elementName) {
        if (this.value == null) {
            this.value = DEFAULT_VALUE;
        }

        writer.writeStartElement(prefix, elementName, null);
        // Comparing the Integer with an int unboxes it, so this is a numeric test that omits the
        // default.
        if (this.value != DEFAULT_VALUE) {
            writer.writeAttributeString("val", HierBranchStyle.toXml(this.value));
        }

        writer.writeEndElement();
    }

    public int getValue() {
        if (this.value == null) {
            this.value = DEFAULT_VALUE;
        }
        return this.value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    private static final DrawingElementNames ELEMENT_NAMES = new DrawingElementNames("val");
}
