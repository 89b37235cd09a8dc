/*
 * Reads and writes an element made of the three children cNvPr, cNvCxnSpPr and nvPr, each held as
 * a property object and returned by an overriding getter. readElement builds each child from the
 * reader when its start tag is met and skips anything else. writeElement emits all three in that
 * fixed order with the "p" prefix.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.core.xml.XmlReader;
import com.aspose.slides.internal.core.xml.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class ConnectorNonVisual extends ElementContent {
    private NonVisualDrawingProps cNvPr;
    private ConnectorNonVisualProps cNvCxnSpPr;
    private ApplicationNonVisualProps nvPr;
    private static final DrawingElementNames elementNames = new DrawingElementNames(new String[] {"cNvPr", "cNvCxnSpPr", "nvPr"});

    @Override
    protected void readElement(XmlReader reader) {
        String closeTag = reader.getLocalName();
        readAttributes(reader);
        if (reader.isEmptyElement())
            return; 
        // unhandled carries the outcome of the last step into the loop test. After an unknown
        // child, skip is called, and read follows only when skip returns true. The loop stops when
        // read returns false or at the end element whose local name matches this one.
        boolean unhandled = false;
        // node type 1 is a start element, 15 an end element
        while ((unhandled && !reader.skip() || reader.read())
                && (reader.getNodeType() != 15 || !StringHelper.areEqual(reader.getLocalName(), closeTag))) {
            unhandled = false;
            if (reader.getNodeType() == 1) {
                switch (elementNames.indexOf(reader.getLocalName())) {
                    case 0:
                        this.cNvPr = new NonVisualDrawingProps(reader);
                        // continue goes straight to the loop test, where read moves past the child
                        // just built.
                        continue;
                    case 1:
                        this.cNvCxnSpPr = new ConnectorNonVisualProps(reader);
                        continue;
                    case 2:
                        this.nvPr = new ApplicationNonVisualProps(reader);
                        continue;
                    default:
                        unhandled = true;
                        continue;
                }
            } 
        } 
    }

    /**
     * The element takes no attributes, so nothing is consumed here.
     */
    private void readAttributes(XmlReader reader) {}

    public ConnectorNonVisual(XmlReader reader) {
        super(reader);
        initChildren();
    }

    /**
     * All three children are created because writeElement writes them with no null test. An object
     * built from a reader holds only the children found in the input, and the others stay null.
     */
    public ConnectorNonVisual() {
        initChildren();
        this.cNvPr = new NonVisualDrawingProps();
        this.cNvCxnSpPr = new ConnectorNonVisualProps();
        this.nvPr = new ApplicationNonVisualProps();
    }

    private void initChildren() {}

    @Override
    public void writeElement(String prefix, XmlWriter writer, String name) {
        writer.writeStartElement(prefix, name, null);
        this.cNvPr.writeElement("p", writer, "cNvPr");
        this.cNvCxnSpPr.writeElement("p", writer, "cNvCxnSpPr");
        this.nvPr.writeElement("p", writer, "nvPr");
        writer.writeEndElement();
    }

    @Override
    public NonVisualDrawingProps getCNvPr() {
        return this.cNvPr;
    }

    @Override
    public ConnectorNonVisualProps getCNvCxnSpPr() {
        return this.cNvCxnSpPr;
    }

    @Override
    public ApplicationNonVisualProps getNvPr() {
        return this.nvPr;
    }
}
