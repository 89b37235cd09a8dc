/*
 * Holds one color mapping as two string attributes, tocolor and fromcolor, kept exactly as read
 * without parsing. readElement takes the attributes from the start tag and discards any child
 * content. writeElement writes both attributes back in that order. RecolorElement creates one of
 * these for each recolorinfoentry child and writes them under the "ppt" prefix.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.runtime.system.xml.XmlReader;
import com.aspose.slides.runtime.system.xml.XmlWriter;

public class RecolorInfoEntry extends XmlElementBase {

    private String toColor;

    private String fromColor;

    /**
     * Index 0 is tocolor and index 1 is fromcolor. Child names are also looked up here, but no
     * child index is handled.
     */
    private static final DrawingElementNames attrNames = new DrawingElementNames("tocolor", "fromcolor");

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
            // Attributes with the xmlns prefix are namespace declarations and are never stored as
            // colors.
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }

            switch (attrNames.indexOf(qualifyName(reader))) {
                case 0:
                    this.toColor = reader.getValue();
                    break;
                case 1:
                    this.fromColor = reader.getValue();
                    break;
            }
        }

        // Moves the reader back from the attributes to the element, so the isEmptyElement check in
        // readElement applies to the element.
        reader.moveToElement();
    }

    public RecolorInfoEntry(XmlReader reader) {
        super(reader);
        init();
    }

    public RecolorInfoEntry() {
        init();
    }

    private void init() {
    }

    @Override
    public void writeElement(String namespace, XmlWriter writer, String name) {
        writer.writeStartElement(namespace, name, null);
        // Both attributes are written with no null check, unlike IdElement's id, so an unset color
        // is still passed to the writer.
        writer.writeAttributeString("tocolor", toColor);
        writer.writeAttributeString("fromcolor", fromColor);
        writer.writeEndElement();
    }

    public String getToColor() {
        return this.toColor;
    }

    public void setToColor(String value) {
        this.toColor = value;
    }

    public String getFromColor() {
        return this.fromColor;
    }

    public void setFromColor(String value) {
        this.fromColor = value;
    }
}
