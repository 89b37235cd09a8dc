/*
 * Holds a spokes count read from the element's attribute, defaulting to 4 when the attribute is
 * absent. Child content is skipped on reading. On writing, the attribute appears only when the
 * count differs from the default, so a count of 4 comes out as an element with no attributes.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.runtime.system.xml.XmlConvert;
import com.aspose.slides.runtime.system.xml.XmlReader;
import com.aspose.slides.runtime.system.xml.XmlWriter;

public class SpokeCountElement extends XmlElementBase {

    /**
     * Null means unset. readElement and writeElement replace null with DEFAULT_SPOKES before using
     * it.
     */
    private Long spokes;

    public static final long DEFAULT_SPOKES = 4;

    private static final DrawingElementNames attrNames = new DrawingElementNames("spokes");

    @Override
    protected void readElement(XmlReader reader) {
        // Filled in before the attributes are read, so an element without a spokes attribute ends
        // up with 4.
        if (this.spokes == null) {
            this.spokes = DEFAULT_SPOKES;
        }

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
                // This switch has only a default branch, so every child element is skipped.
                switch (attrNames.indexOf(reader.getName())) {
                    default:
                        skipChild = true;
                        continue;
                }
            }
        }
    }

    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }

            switch (attrNames.indexOf(qualifyName(reader))) {
                case 0:
                    // XmlConvert.toLong parses the attribute text; for example, "6" gives 6.
                    spokes = XmlConvert.toLong(reader.getValue());
                    break;
            }
        }

        reader.moveToElement();
    }

    public SpokeCountElement(XmlReader reader) {
        super(reader);
        init();
    }

    public SpokeCountElement() {
        init();
    }

    private void init() {
    }

    @Override
    public void writeElement(String namespace, XmlWriter writer, String name) {
        if (this.spokes == null) {
            this.spokes = DEFAULT_SPOKES;
        }

        writer.writeStartElement(namespace, name, null);
        // Unboxes, so this compares values. With spokes 6 it writes spokes="6"; with 4 it writes
        // nothing, and a later read restores 4 from the default.
        if (this.spokes != DEFAULT_SPOKES) {
            writer.writeAttributeString("spokes", XmlConvert.toString(spokes));
        }
        writer.writeEndElement();
    }

    public long getSpokes() {
        return this.spokes;
    }

    public void setSpokes(long value) {
        this.spokes = value;
    }
}
