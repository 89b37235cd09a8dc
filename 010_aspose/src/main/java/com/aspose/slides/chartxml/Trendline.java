/*
 * Models a trendline element with twelve possible children: a text name, a type that writeElement
 * emits unconditionally, and ten optional nested elements, each parsed from an XmlReader or
 * created through a create method. Parsing steps through the reader, builds each recognised child
 * from that same reader by its index in childElementNames, and stops at the end tag carrying this
 * element's name or when hasNext reports no more input. Writing emits the children that are set,
 * in the same order as that list, each under the fixed prefix "c". Construction also builds a
 * group of public handler objects, each given this trendline.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.runtime.convert.dtd.XmlReader;
import com.aspose.slides.runtime.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class Trendline extends XmlElementBase {
    /**
     * Plain text rather than a nested element object: it is read with getElementText and written
     * through writeString under the qualified name "c:name"; null means no name child is written.
     */
    private String name;
    private ShapeProperties spPr;
    /**
     * Must be non-null before writeElement, which dereferences it without a check; the only
     * assignments are in the no-argument constructor and in readElement.
     */
    private EnumValue trendlineType;
    private ByteValDefaultTwoElement order;
    private ByteValDefaultTwoAltElement period;
    /**
     * The forward, backward and intercept children share the CustomUnit type and differ only in
     * which field and element name they use.
     */
    private CustomUnit forward;
    private CustomUnit backward;
    private CustomUnit intercept;
    private BoolValue dispRSqr;
    private BoolValue dispEq;
    private DataLabel3 trendlineLbl;
    private ExtensionListElement extLst;

    public Trendline(XmlReader source) {
        super(source);

        // Unlike the no-argument constructor this does not create trendlineType, so if the input
        // holds no trendlineType child the field stays null and writeElement throws
        // NullPointerException.
        initChildren();
    }

    public Trendline() {
        initChildren();

        // Gives the type a value after initChildren so a trendline built from scratch can be
        // written at once; there is no create or set method for this child.
        trendlineType = new EnumValue();
    }

    private void initChildren() {
        // Runs after super(source) has returned, so the handlers are null during anything the base
        // constructor does with this object.
        nameHandler = new TrendlineNameHandler(this);
        shapeListHandler = new TrendlineShapeListHandler(this);
        orderHandler = new OrderElementHandlerImpl(this);
        periodHandler = new PeriodElementHandlerImpl(this);
        forwardHandler = new ForwardElementHandlerImpl(this);
        backwardHandler = new BackwardElementHandlerImpl(this);
        forwardNumFormat = new ForwardNumberFormat(this);
        forwardSpacing = new ForwardSpacing(this);
        backwardNumFormat = new BackwardNumberFormat(this);
        backwardSpacing = new BackwardSpacing(this);
        interceptNumFormat = new InterceptNumberFormat(this);
        interceptSpacing = new InterceptSpacing(this);
        dispRSqrHandler = new DispRSqrHandler(this);
        dispRSqrBase = new DispRSqrBaseHandler(this);
        dispEqHandler = new DispEqHandler(this);
        dispEqBase = new DispEqBaseHandler(this);
        trendlineLblHandler = new TrendlineLblHandlerImpl(this);
        extLstHandler = new TrendlineExtLstHandler(this);
        childHandler = new TrendlineChildHandler(this);
        childWriter = new TrendlineChildWriter(this);
    }

    @Override
    protected void readElement(XmlReader reader) {
        // Captured before the reader advances, so the loop can match this element's own end tag by
        // local name.
        final String elementName = reader.getLocalName();
        readChildren(reader);

        // An empty trendline element has no children to read, so every field keeps its current
        // value.
        if (reader.isEmptyElement()) {
            return;
        }


        boolean skipping = false;
        // If the previous child was unrecognised and the reader is not on a start tag, the first
        // operand is true and hasNext is not called for that pass; all other passes call hasNext.
        while ((skipping && !reader.isStartTag()) || reader.hasNext()) {
            skipping = false;
            // event type 15 with the same local name closes this element
            if (reader.getEventType() == 15 &&
                    StringHelper.isEqual(reader.getLocalName(), elementName))
                break;


            // only event type 1 (a child element start) is handled
            if (reader.getEventType() != 1)
                continue;

            // The index in childElementNames picks the case: a child named dispEq has index 9 and
            // becomes a BoolValue, and index 5, 6 or 7 builds a CustomUnit for forward, backward
            // or intercept. A child that appears twice overwrites the earlier one here, whereas
            // the create methods throw instead.
            switch (childElementNames.indexOf(reader.getLocalName())) {
                case 0:
                    // Only the element's text is kept; no object is built for the name child, so
                    // none of its attributes are stored.
                    name = reader.getElementText();
                    break;
                case 1:
                    spPr = new ShapeProperties(reader);
                    break;
                case 2:
                    trendlineType = new EnumValue(reader);
                    break;
                case 3:
                    order = new ByteValDefaultTwoElement(reader);
                    break;
                case 4:
                    period = new ByteValDefaultTwoAltElement(reader);
                    break;
                case 5:
                    forward = new CustomUnit(reader);
                    break;
                case 6:
                    backward = new CustomUnit(reader);
                    break;
                case 7:
                    intercept = new CustomUnit(reader);
                    break;
                case 8:
                    dispRSqr = new BoolValue(reader);
                    break;
                case 9:
                    dispEq = new BoolValue(reader);
                    break;
                case 10:
                    trendlineLbl = new DataLabel3(reader);
                    break;
                case 11:
                    extLst = new ExtensionListElement(reader);
                    break;
                // Any name not in the list sets skipping, which alters the next loop test; nothing
                // is stored for that child.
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
        // fixed prefix "c".
        writer.writeStartElement(prefix, elementName, null);

        if (name != null) {
            // Concatenates the prefix and local name into "c:name" and hands that with the text to
            // writeString, rather than asking a child object to write itself as the other children
            // do.
            writer.writeString(StringHelper.concat("c:", "name"), name);
        }

        if (spPr != null) {
            spPr.writeElement("c", writer, "spPr");
        }

        // Written with no null check, so the output contains a trendlineType child whenever this
        // call succeeds.
        trendlineType.writeElement("c", writer, "trendlineType");

        if (order != null) {
            order.writeElement("c", writer, "order");
        }

        if (period != null) {
            period.writeElement("c", writer, "period");
        }

        if (forward != null) {
            forward.writeElement("c", writer, "forward");
        }

        if (backward != null) {
            backward.writeElement("c", writer, "backward");
        }

        if (intercept != null) {
            intercept.writeElement("c", writer, "intercept");
        }

        if (dispRSqr != null) {
            dispRSqr.writeElement("c", writer, "dispRSqr");
        }

        if (dispEq != null) {
            dispEq.writeElement("c", writer, "dispEq");
        }

        if (trendlineLbl != null) {
            trendlineLbl.writeElement("c", writer, "trendlineLbl");
        }

        if (extLst != null) {
            extLst.writeElement("c", writer, "extLst");
        }

        writer.writeEndElement();
    }

    /**
     * Every create method in this class throws ParseException when its child is already present
     * and otherwise installs and returns a new empty child; each matching set method replaces or
     * clears the child without that check.
     */
    final ShapeProperties createSpPr() {
        if (spPr != null) throw new ParseException("Only one <spPr> element can be added.");

        spPr = new ShapeProperties();
        return spPr;
    }

    final void setSpPr(ShapeProperties value) {
        spPr = value;
    }

    final ByteValDefaultTwoElement createOrder() {
        if (order != null) throw new ParseException("Only one <order> element can be added.");

        order = new ByteValDefaultTwoElement();
        return order;
    }

    final void setOrder(ByteValDefaultTwoElement value) {
        order = value;
    }

    final ByteValDefaultTwoAltElement createPeriod() {
        if (period != null) throw new ParseException("Only one <period> element can be added.");

        period = new ByteValDefaultTwoAltElement();
        return period;
    }

    final void setPeriod(ByteValDefaultTwoAltElement value) {
        period = value;
    }

    final CustomUnit createForward() {
        if (forward != null) throw new ParseException("Only one <forward> element can be added.");

        forward = new CustomUnit();
        return forward;
    }

    final void setForward(CustomUnit value) {
        forward = value;
    }

    final CustomUnit createBackward() {
        if (backward != null) throw new ParseException("Only one <backward> element can be added.");

        backward = new CustomUnit();
        return backward;
    }

    final void setBackward(CustomUnit value) {
        backward = value;
    }

    final CustomUnit createIntercept() {
        if (intercept != null) throw new ParseException("Only one <intercept> element can be added.");

        intercept = new CustomUnit();
        return intercept;
    }

    final void setIntercept(CustomUnit value) {
        intercept = value;
    }

    final BoolValue createDispRSqr() {
        if (dispRSqr != null) throw new ParseException("Only one <dispRSqr> element can be added.");

        dispRSqr = new BoolValue();
        return dispRSqr;
    }

    final void setDispRSqr(BoolValue value) {
        dispRSqr = value;
    }

    final BoolValue createDispEq() {
        if (dispEq != null) throw new ParseException("Only one <dispEq> element can be added.");

        dispEq = new BoolValue();
        return dispEq;
    }

    final void setDispEq(BoolValue value) {
        dispEq = value;
    }

    final DataLabel3 createTrendlineLbl() {
        if (trendlineLbl != null) throw new ParseException("Only one <trendlineLbl> element can be added.");

        trendlineLbl = new DataLabel3();
        return trendlineLbl;
    }

    final void setTrendlineLbl(DataLabel3 value) {
        trendlineLbl = value;
    }

    final AnimationNode createExtLst() {
        if (extLst != null) throw new ParseException("Only one <extLst> element can be added.");

        extLst = new ExtensionListElement();
        return extLst;
    }

    /**
     * The cast throws ClassCastException for an AnimationNode that is not an ExtensionListElement;
     * null passes through and removes the child from the output.
     */
    final void setExtLst(AnimationNode value) {
        extLst = (ExtensionListElement) value;
    }

    public String getName() {
        return name;
    }

    /**
     * Passing null drops the name child from later output, since writeElement writes the name only
     * when it is non-null.
     */
    public void setName(String value) {
        name = value;
    }

    public ShapeProperties getSpPr() {
        return spPr;
    }

    /**
     * Returns the field itself rather than a copy, and since no setter exists this is the only way
     * callers reach the type object that writeElement emits.
     */
    public EnumValue getTrendlineType() {
        return trendlineType;
    }

    public ByteValDefaultTwoElement getOrder() {
        return order;
    }

    public ByteValDefaultTwoAltElement getPeriod() {
        return period;
    }

    public CustomUnit getForward() {
        return forward;
    }

    public CustomUnit getBackward() {
        return backward;
    }

    public CustomUnit getIntercept() {
        return intercept;
    }

    public BoolValue getDispRSqr() {
        return dispRSqr;
    }

    public BoolValue getDispEq() {
        return dispEq;
    }

    public DataLabel3 getTrendlineLbl() {
        return trendlineLbl;
    }

    public AnimationNode getExtLst() {
        return extLst;
    }


    /**
     * Public handler objects built around this trendline in initChildren; both constructors call
     * it, so they are non-null once construction completes.
     */
    public ShapeHandler nameHandler;
    public ShapeListHandler shapeListHandler;
    public OrderElementHandler orderHandler;
    public PeriodElementHandler periodHandler;
    public ForwardElementHandler forwardHandler;
    public BackwardElementHandler backwardHandler;
    public NumberFormat forwardNumFormat;
    public ChartSpacing forwardSpacing;
    public NumberFormat backwardNumFormat;
    public ChartSpacing backwardSpacing;
    public NumberFormat interceptNumFormat;
    public ChartSpacing interceptSpacing;
    public ElementHandler3 dispRSqrHandler;
    public ElementHandlerBase dispRSqrBase;
    public ElementHandler3 dispEqHandler;
    public ElementHandlerBase dispEqBase;
    public TrendlineLblHandler trendlineLblHandler;
    public ExtLstHandler extLstHandler;
    public ChildHandler2 childHandler;
    public ChildWriter childWriter;

    /**
     * The position of each name here is its case number in readElement and matches the write order
     * in writeElement, so inserting a name shifts every later case.
     */
    private static final DrawingElementNames childElementNames = new DrawingElementNames(
            "name",
            "spPr",
            "trendlineType",
            "order",
            "period",
            "forward",
            "backward",
            "intercept",
            "dispRSqr",
            "dispEq",
            "trendlineLbl",
            "extLst");
}
