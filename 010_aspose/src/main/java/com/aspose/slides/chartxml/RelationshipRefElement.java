/*
 * Carries one relationship reference, the r:id attribute, from an XML element into the object and
 * back out. Attributes are read while the reader is on the start tag, and all child content is
 * skipped. writeElement writes an element whose only content is that attribute.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.runtime.system.xml.XmlReader;
import com.aspose.slides.runtime.system.xml.XmlWriter;

public class RelationshipRefElement extends XmlElementBase {

    private String relationshipId;

    /**
     * A one-entry table. Attribute names are matched in the form returned by qualifyName, and
     * child names in the form returned by getName.
     */
    private static final DrawingElementNames relIdAttr = new DrawingElementNames("r:id");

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
                // This switch has no case but default, so every child element is skipped.
                switch (relIdAttr.indexOf(reader.getName())) {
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

            switch (relIdAttr.indexOf(qualifyName(reader))) {
                case 0:
                    relationshipId = reader.getValue();
                    break;
            }
        }

        // Moves the reader back to the element, so the isEmptyElement check in readElement applies
        // to the element rather than to its last attribute.
        reader.moveToElement();
    }

    public RelationshipRefElement(XmlReader reader) {
        super(reader);
        init();
    }

    public RelationshipRefElement() {
        init();
    }

    private void init() {
    }

    @Override
    public void writeElement(String namespace, XmlWriter writer, String name) {
        writer.writeStartElement(namespace, name, null);
        // Written under the literal name "r:id" every time, with no null check, so an unset
        // relationship id is still passed to the writer.
        writer.writeAttributeString("r:id", relationshipId);
        writer.writeEndElement();
    }

    public String getRelationshipId() {
        return this.relationshipId;
    }

    public void setRelationshipId(String value) {
        this.relationshipId = value;
    }
}
