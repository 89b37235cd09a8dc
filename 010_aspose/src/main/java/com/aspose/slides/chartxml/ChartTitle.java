/*
 * Models a chart title element with up to six optional children, each held in its own field and
 * each either parsed from an XmlReader or created empty through a create method. Parsing walks the
 * reader, builds each recognised child from that same reader by its position in childElementNames,
 * and stops at the end tag carrying this element's name or when hasNext reports no more input.
 * Writing emits only the children that are set, in the same order as that list, each under the
 * fixed prefix "c". Construction also builds a set of public handler objects, each given this
 * title.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.runtime.convert.dtd.XmlReader;
import com.aspose.slides.runtime.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class ChartTitle extends XmlElementBase {
    /**
     * Each child field stays null until it is read, created or set, and writeElement leaves out
     * every null one.
     */
    private SeriesText2 tx;
    private ChartLayout layout;
    private BoolValue overlay;
    private ShapeProperties spPr;
    private TextBody txPr;
    private ExtensionListElement extLst;

    public ChartTitle(XmlReader source) {
        super(source);

        // Runs only after super(source) has returned, so the handler fields are still null during
        // anything the base constructor does with this object.
        initChildren();
    }

    public ChartTitle() {
        initChildren();
    }

    private void initChildren() {
        txHandler = new ChartTextHandlerImpl(this);
        layoutHandler = new LayoutHandlerImpl(this);
        overlayHandler = new OverlayHandlerImpl(this);
        spPrHandler = new SpPrHandlerImpl(this);
        txPrHandler = new TxPrHandlerImpl(this);
        extLstHandler = new ExtLstHandlerImpl(this);
        shapeHandler = new ShapeHandlerImpl(this);
        shapeListHandler = new ShapeListHandlerImpl(this);
        textFormatHolder = new ChartTextFormatHolderImpl(this);
        textListHandler = new TextListHandlerImpl(this);
        childHandler = new ChildHandler2Impl(this);
        childWriter = new ChildWriterImpl(this);
    }

    @Override
    protected void readElement(XmlReader reader) {
        // Captured before the reader moves on, so the loop can recognise this element's own end
        // tag by its local name.
        final String elementName = reader.getLocalName();
        readChildren(reader);

        // An empty title element has no children to read, so all six fields keep whatever values
        // they already held.
        if (reader.isEmptyElement()) {
            return;
        }


        boolean skipping = false;
        // When the previous child name was unrecognised and the reader is not on a start tag, the
        // first operand is already true and hasNext is not evaluated for that pass; every other
        // pass calls hasNext.
        while ((skipping && !reader.isStartTag()) || reader.hasNext()) {
            skipping = false;
            // event type 15 with the same local name closes this element
            if (reader.getEventType() == 15 &&
                    StringHelper.isEqual(reader.getLocalName(), elementName))
                break;


            // only event type 1 (a child element start) is handled
            if (reader.getEventType() != 1)
                continue;

            // Dispatches by position in childElementNames: for a child named overlay indexOf gives
            // 2, so a BoolValue is built from the reader. If the same child appears twice, the
            // later one replaces the earlier here, whereas the create methods throw instead.
            switch (childElementNames.indexOf(reader.getLocalName())) {
                case 0:
                    tx = new SeriesText2(reader);
                    break;
                case 1:
                    layout = new ChartLayout(reader);
                    break;
                case 2:
                    overlay = new BoolValue(reader);
                    break;
                case 3:
                    spPr = new ShapeProperties(reader);
                    break;
                case 4:
                    txPr = new TextBody(reader);
                    break;
                case 5:
                    extLst = new ExtensionListElement(reader);
                    break;
                // Any name outside the list only sets skipping, which changes how the next loop
                // test is evaluated; nothing is stored for it.
                default:
                    skipping = true;
                    break;
            }
        }

    }

    private void readChildren(XmlReader reader) {
    }

    @Override
    public void writeElement(String prefix, XmlWriter writer, String elementName) {
        // Only the element itself uses the caller's prefix; every child below is written with the
        // fixed prefix "c", whatever prefix was passed in.
        writer.writeStartElement(prefix, elementName, null);

        if (tx != null) {
            tx.writeElement("c", writer, "tx");
        }

        if (layout != null) {
            layout.writeElement("c", writer, "layout");
        }

        if (overlay != null) {
            overlay.writeElement("c", writer, "overlay");
        }

        if (spPr != null) {
            spPr.writeElement("c", writer, "spPr");
        }

        if (txPr != null) {
            txPr.writeElement("c", writer, "txPr");
        }

        if (extLst != null) {
            extLst.writeElement("c", writer, "extLst");
        }

        writer.writeEndElement();
    }

    /**
     * Like every create method in this class, this throws ParseException when the child already
     * exists and otherwise installs and returns a new empty one; the matching set method has no
     * such check and can replace or clear the child.
     */
    final SeriesText2 createTx() {
        if (tx != null) throw new ParseException("Only one <tx> element can be added.");

        tx = new SeriesText2();
        return tx;
    }

    final void setTx(SeriesText2 value) {
        tx = value;
    }

    final ChartLayout createLayout() {
        if (layout != null) throw new ParseException("Only one <layout> element can be added.");

        layout = new ChartLayout();
        return layout;
    }

    final void setLayout(ChartLayout value) {
        layout = value;
    }

    final BoolValue createOverlay() {
        if (overlay != null) throw new ParseException("Only one <overlay> element can be added.");

        overlay = new BoolValue();
        return overlay;
    }

    final void setOverlay(BoolValue value) {
        overlay = value;
    }

    final ShapeProperties createSpPr() {
        if (spPr != null) throw new ParseException("Only one <spPr> element can be added.");

        spPr = new ShapeProperties();
        return spPr;
    }

    final void setSpPr(ShapeProperties value) {
        spPr = value;
    }

    final TextBody createTxPr() {
        if (txPr != null) throw new ParseException("Only one <txPr> element can be added.");

        txPr = new TextBody();
        return txPr;
    }

    final void setTxPr(TextBody value) {
        txPr = value;
    }

    final AnimationNode createExtLst() {
        if (extLst != null) throw new ParseException("Only one <extLst> element can be added.");

        extLst = new ExtensionListElement();
        return extLst;
    }

    /**
     * The cast throws ClassCastException for any AnimationNode that is not an
     * ExtensionListElement, while null passes through and clears the child.
     */
    final void setExtLst(AnimationNode value) {
        extLst = (ExtensionListElement) value;
    }

    public SeriesText2 getTx() {
        return tx;
    }

    public ChartLayout getLayout() {
        return layout;
    }

    public BoolValue getOverlay() {
        return overlay;
    }

    public ShapeProperties getSpPr() {
        return spPr;
    }

    public TextBody getTxPr() {
        return txPr;
    }

    public AnimationNode getExtLst() {
        return extLst;
    }


    /**
     * Public handler objects built around this title in initChildren; both constructors call it,
     * so they are non-null once construction completes.
     */
    public ChartTextHandler txHandler;
    public LayoutHandler layoutHandler;
    public OverlayHandler overlayHandler;
    public SpPrHandler spPrHandler;
    public ElementHandler3 txPrHandler;
    public ElementHandlerBase extLstHandler;
    public ShapeHandler shapeHandler;
    public ShapeListHandler shapeListHandler;
    public ChartTextFormatHolder textFormatHolder;
    public TextListHandler textListHandler;
    public ChildHandler2 childHandler;
    public ChildWriter childWriter;

    /**
     * The order of these names fixes the case numbers in readElement and matches the write order
     * in writeElement; inserting a name shifts every later case.
     */
    private static final DrawingElementNames childElementNames = new DrawingElementNames(
            "tx",
            "layout",
            "overlay",
            "spPr",
            "txPr",
            "extLst");
}
