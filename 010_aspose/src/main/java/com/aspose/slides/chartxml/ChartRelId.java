/*
 * Holds one relationship id for a chart-namespace element. It reads the id from the r:id attribute
 * and writes it back the same way. readElement takes the attributes first, then walks past every
 * child element until it reaches the closing node. writeElement always writes the element under
 * the 'c' prefix in the chart namespace, whatever prefix is passed in.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;

public class ChartRelId extends XmlElementBase {

    private String relId;

    public String getRelId() {
        return relId;
    }

    public void setRelId(String value) {
        relId = value;
    }

    /**
     * Only index 0 (r:id) is matched, and only for attributes; no child name is ever matched here,
     * so each child element falls to the default branch and is skipped.
     */
    private static final DrawingElementNames attributeNames = new DrawingElementNames("r:id");

    @Override
    protected void readElement(XmlReader reader) {
        final String startName = reader.getLocalName();

// Reading attributes: required first!
        readAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }

// Read children
        boolean forceNext = false;
        // The loop ends at end of input or on a node of type 15 whose local name equals startName.
        // When forceNext is set and not at EOF, read() is skipped, so the node that skip moved to
        // is checked instead of passed over.
        while ((forceNext && !reader.isEof() || reader.read()) && (!(reader.getNodeType() == 15 && StringHelper.areEqual(reader.getLocalName(), startName)))) {
            forceNext = false;
            if (reader.getNodeType() == 1) {
                switch (attributeNames.indexOf(reader.getLocalName())) {
                    default:
                        reader.skip();
                        forceNext = true;
                        break;
                }
            }
        }
    }

    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }
            switch (attributeNames.indexOf(qualifyName(reader))) {
                case 0:
                    relId = reader.getValue();
                    break;
            }
        }

        // Moves the reader from the last attribute back to the element node, so isEmptyElement and
        // the child loop in readElement test the element itself.
        reader.moveToElement();
    }

    public ChartRelId(XmlReader reader) {
        super(reader);

        initChildren();
    }

    public ChartRelId() {

        initChildren();
    }

    private void initChildren() {
    }

    @Override
    public void writeElement(String prefix, XmlWriter writer, String fragmentName) {
        writer.writeStartElement("c", fragmentName, "http://schemas.openxmlformats.org/drawingml/2006/chart");

        // Declares xmlns:r only when no prefix is already bound to the relationships namespace, so
        // an enclosing declaration is not repeated.
        if (writer.lookupPrefix("http://schemas.openxmlformats.org/officeDocument/2006/relationships") == null)
            writer.writeQualifiedAttribute("xmlns", "r", null, "http://schemas.openxmlformats.org/officeDocument/2006/relationships");

// Attributes
        writer.writeAttribute("r:id", relId);

// Done with current element
        writer.writeEndElement();
    }

}
