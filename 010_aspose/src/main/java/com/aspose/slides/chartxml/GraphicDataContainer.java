/*
 * Wraps a single graphicData child. Reading builds a GraphicData from the reader and treats any
 * other child element as a parse error, and writing always writes graphicData under the "a" prefix
 * inside this element. Unlike the other elements here, it reads no attributes.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class GraphicDataContainer extends XmlElementBase {
    private GraphicData graphicData;
    private static final DrawingElementNames CHILD_NAMES;

    static {
        CHILD_NAMES = new DrawingElementNames("graphicData");
    }

    @Override
    protected void readElement(final XmlReader xmlReader) {
        final String name = xmlReader.getLocalName();
        if (xmlReader.isEmptyElement()) {
            return;
        }
        // Node type 1 starts a child element, 15 ends this element; any other child is an error.
        boolean isContinue = false;
        // When isContinue is set, skip() is tried first and read() runs only if skip() returns
        // true; otherwise read() advances one node.
        while ((isContinue && !xmlReader.skip() || xmlReader.read())
                && (xmlReader.getNodeType() != 15 || !StringHelper.areEqual(xmlReader.getLocalName(), name))) {
            isContinue = false;
            if (xmlReader.getNodeType() == 1) {
                switch (GraphicDataContainer.CHILD_NAMES.indexOf(xmlReader.getLocalName())) {
                    case 0: {
                        this.graphicData = new GraphicData(xmlReader);
                        // Set only when, after the child has consumed its subtree, the reader sits
                        // on a node with this container's local name; the next pass then calls
                        // skip() instead of read().
                        isContinue = StringHelper.areEqual(xmlReader.getLocalName(), name);
                        continue;
                    }
                    default: {
                        throw new ParseException(StringHelper.concat("Unknown element \"", xmlReader.getLocalName(), "\""));
                    }
                }
            }
        }
    }

    GraphicDataContainer(final XmlReader xmlReader) {
        super(xmlReader);
    }

    GraphicDataContainer() {
        // The reading constructor leaves graphicData unset unless the input contains that child.
        this.graphicData = new GraphicData();
    }

    @Override
    public void writeElement(final String ns, final XmlWriter writer, final String name) {
        writer.writeStartElement(ns, name, null);
        this.graphicData.writeElement("a", writer, "graphicData");
        writer.writeEndElement();
    }

    public GraphicData getGraphicData() {
        return this.graphicData;
    }
}
