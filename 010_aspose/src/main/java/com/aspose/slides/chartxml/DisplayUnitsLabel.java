/*
 * Reads and writes a display-units label element with four optional children: layout, tx, spPr and
 * txPr. readElement builds each child from the same reader and keeps the last instance of each.
 * writeElement outputs whichever are set, under the "c" prefix and in that fixed order. The add
 * methods fill an empty slot once and throw ParseException on a second call, while the set methods
 * overwrite freely. Both constructors bind eight handler objects to this instance.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;

public class DisplayUnitsLabel extends XmlElementBase {
    public ChildHandler5 layoutHandler;
    public ChildHandler6 txHandler;
    public ChildHandler7 spPrHandler;
    public ChildHandler8 txPrHandler;
    public ShapeHandler shapeHandler;
    public ShapeListHandler shapeListHandler;
    public ChartTextFormatHolder textFormatHolder;
    public TextListHandler textListHandler;

    private ChartLayout layout;
    private SeriesText2 tx;
    private ShapeProperties spPr;
    private TextBody txPr;

    /**
     * Position in this list is the case number in readElement: 0 layout, 1 tx, 2 spPr, 3 txPr.
     */
    private static final DrawingElementNames elementNames =
            new DrawingElementNames("layout", "tx", "spPr", "txPr");

    @Override
    protected void readElement(XmlReader xmlReader) {
        String localName = xmlReader.getLocalName();
        readAttributes(xmlReader);
        if (xmlReader.isEmptyElement()) {
            return;
        }
        boolean throwAwayElement = false;
        // Walk the child nodes until the closing tag of this element is reached.
        while ((throwAwayElement && !xmlReader.isEndOfElement()) ||
                xmlReader.hasNext()) {
            // Reading ends at the end node that carries this element's own local name.
            if ((xmlReader.getEventType() == 15) &&
                    (StringHelper.sameName(xmlReader.getLocalName(), localName))) {
                return;
            }

            throwAwayElement = false;

            switch (xmlReader.getEventType()) {
                case 1: {
                    // Only start nodes are dispatched, and a repeated child overwrites the one
                    // read before it.
                    switch (elementNames.indexOf(xmlReader.getLocalName())) {
                        case 0:
                            layout = new ChartLayout(xmlReader);
                            break;
                        case 1:
                            tx = new SeriesText2(xmlReader);
                            break;
                        case 2:
                            spPr = new ShapeProperties(xmlReader);
                            break;
                        case 3:
                            txPr = new TextBody(xmlReader);
                            break;
                        default:
                            // An unknown child builds nothing, and the flag changes the next loop
                            // test.
                            throwAwayElement = true;
                            break;
                    }
                    // Here continue acts the same as break, since nothing follows the switch in
                    // the loop body.
                    continue;
                }
            }
        }
    }

    private void readAttributes(XmlReader xmlReader) {
    }

    /**
     * super runs first, so the handlers are created only after the base constructor has returned.
     */
    public DisplayUnitsLabel(XmlReader xmlReadereader) {
        super(xmlReadereader);
        this.initChildren();
    }

    public DisplayUnitsLabel() {
        this.initChildren();
    }

    private void initChildren() {
        this.layoutHandler = new DisplayUnitsLabelHandlerA(this);
        this.txHandler = new DisplayUnitsLabelHandlerB(this);
        this.spPrHandler = new DisplayUnitsLabelHandlerC(this);
        this.txPrHandler = new DisplayUnitsLabelHandlerD(this);
        this.shapeHandler = new DisplayUnitsLabelHandlerE(this);
        this.shapeListHandler = new DisplayUnitsLabelHandlerF(this);
        this.textFormatHolder = new DisplayUnitsLabelHandlerG(this);
        this.textListHandler = new DisplayUnitsLabelHandlerH(this);
    }

    @Override
    public void writeElement(String prefix, XmlWriter xmlWriter, String writeAs) {
        // The output order is layout, tx, spPr, txPr regardless of read order, and unset children
        // are left out; a label with nothing set writes an empty element.
        xmlWriter.startElement(prefix, writeAs, null);

        if (this.layout != null) {
            this.layout.writeElement("c", xmlWriter, "layout");
        }
        if (this.tx != null) {
            this.tx.writeElement("c", xmlWriter, "tx");
        }
        if (this.spPr != null) {
            this.spPr.writeElement("c", xmlWriter, "spPr");
        }
        if (this.txPr != null) {
            this.txPr.writeElement("c", xmlWriter, "txPr");
        }
        xmlWriter.endElement();
    }

    /**
     * Throws instead of replacing an existing layout; setLayout overwrites without the check. The
     * other add/set pairs below follow the same rule.
     */
    final ChartLayout addLayout() {
        if (this.layout != null) {
            throw new ParseException("Only one <layout> element can be added.");
        }
        this.layout = new ChartLayout();
        return layout;
    }

    final void setLayout(ChartLayout value) {
        this.layout = value;
    }

    final SeriesText2 addTx() {
        if (this.tx != null) {
            throw new ParseException("Only one <tx> element can be added.");
        }
        this.tx = new SeriesText2();
        return tx;
    }

    /**
     * Passing null is accepted and removes tx from the output, because writeElement skips null
     * children.
     */
    final void setTx(SeriesText2 value) {
        this.tx = value;
    }

    final ShapeProperties addSpPr() {
        if (this.spPr != null) {
            throw new ParseException("Only one <spPr> element can be added.");
        }
        this.spPr = new ShapeProperties();
        return spPr;
    }

    final void setSpPr(ShapeProperties value) {
        this.spPr = value;
    }

    final TextBody addTxPr() {
        if (this.txPr != null) {
            throw new ParseException("Only one <txPr> element can be added.");
        }
        this.txPr = new TextBody();
        return txPr;
    }

    final void setTxPr(TextBody value) {
        this.txPr = value;
    }

    public ChartLayout getLayout() {
        return this.layout;
    }

    public SeriesText2 getTx() {
        return this.tx;
    }

    public ShapeProperties getSpPr() {
        return this.spPr;
    }

    public TextBody getTxPr() {
        return this.txPr;
    }
}
