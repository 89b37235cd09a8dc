/*
 * Models a chart value-axis element that is read from and written back to XML. readElement walks
 * the element's children, builds one typed object per recognized child name and stores it in a
 * field. writeElement later emits those fields in a fixed order under the "c" prefix. The createX
 * methods let a caller build children one at a time and refuse a second instance, while the setX
 * methods replace a child without checks. The crosses and crossesAt children share one crossing
 * field, so at most one of them is held at a time.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class ValueAxis extends AxisBase {

    /**
     * axisId, scaling, axPos and crossAx are written by writeElement without a null check, unlike
     * every other child; the no-argument constructor creates all four.
     */
    private IntValue2 axisId;
    private Scaling scaling;
    private BoolValue delete;
    private IntValue axPos;
    private ShapePropertiesHolder majorGridlines;
    private ShapePropertiesHolder minorGridlines;
    private ChartTitle title;
    private NumberFormat2 numFmt;
    private CrossesElement majorTickMark;
    private CrossesElement minorTickMark;
    private TickLabelPosition tickLblPos;
    private ShapeProperties spPr;
    private TextBody txPr;
    private IntValue2 crossAx;
    /**
     * Holds either a crosses child wrapping an IntValElement or a crossesAt child wrapping a
     * CustomUnit; the wrapper's name decides both the cast and the tag name on write.
     */
    private NamedElement crossing;
    private OptionalIntValElement crossBetween;
    private DoubleValue majorUnit;
    private DoubleValue minorUnit;
    private DisplayUnits dispUnits;
    private ExtensionListElement extLst;

    /**
     * Index positions here are the case numbers that readElement, writeElement and createCrossing
     * switch on. Inserting or reordering a name shifts every case; for example "crossesAt" must
     * stay at 15.
     */
    private static final DrawingElementNames childNames = new DrawingElementNames(
            "axId",
            "scaling",
            "delete",
            "axPos",
            "majorGridlines",
            "minorGridlines",
            "title",
            "numFmt",
            "majorTickMark",
            "minorTickMark",
            "tickLblPos",
            "spPr",
            "txPr",
            "crossAx",
            "crosses",
            "crossesAt",
            "crossBetween",
            "majorUnit",
            "minorUnit",
            "dispUnits",
            "extLst");

    /**
     * Expects the reader positioned on this element's own start tag, whose name is saved as id so
     * the matching end tag can be recognized.
     */
    @Override
    protected void readElement(XmlReader reader) {
        String id = reader.getName();
        readPrefix(reader);
        // A self-closing tag has no children and no end tag, so it returns at once; otherwise the
        // loop would keep reading past this element looking for an end tag that never comes.
        if (reader.isEmptyElement()) return;
        boolean unknown = false;
        // After an unknown child is skipped, unknown is true, so while not at EOF the first
        // operand keeps the loop on the node the reader rests on after skip() instead of calling
        // read() again. At EOF it falls through to read(), which ends the loop when it returns
        // false.
        while (unknown && !reader.isEof() || reader.read()) {
            // stop at the end tag of this element
            if (reader.getNodeType() == 15 && StringHelper.areEqual(reader.getName(), id)) {
                // Returning here leaves the reader on this element's end tag.
                return;
            }
            // Reset so that a recognized child or any non-element node is followed by a normal
            // read().
            unknown = false;
            // Only nodes of type 1 are dispatched by name; other nodes, including end tags with
            // other names, are passed over by the next read().
            if (reader.getNodeType() == 1) {
                // Each case builds the child object from the reader. A child name that appears
                // twice replaces the earlier object, so the last occurrence wins.
                switch (childNames.indexOf(reader.getName())) {
                    case 0:
                        axisId = new IntValue2(reader);
                        break;
                    case 1:
                        scaling = new Scaling(reader);
                        break;
                    case 2:
                        delete = new BoolValue(reader);
                        break;
                    case 3:
                        axPos = new IntValue(reader);
                        break;
                    case 4:
                        majorGridlines = new ShapePropertiesHolder(reader);
                        break;
                    case 5:
                        minorGridlines = new ShapePropertiesHolder(reader);
                        break;
                    case 6:
                        title = new ChartTitle(reader);
                        break;
                    case 7:
                        numFmt = new NumberFormat2(reader);
                        break;
                    case 8:
                        majorTickMark = new CrossesElement(reader);
                        break;
                    case 9:
                        minorTickMark = new CrossesElement(reader);
                        break;
                    case 10:
                        tickLblPos = new TickLabelPosition(reader);
                        break;
                    case 11:
                        spPr = new ShapeProperties(reader);
                        break;
                    case 12:
                        txPr = new TextBody(reader);
                        break;
                    case 13:
                        crossAx = new IntValue2(reader);
                        break;
                    // crosses and crossesAt both land in crossing, so whichever appears later
                    // replaces the other.
                    case 14:
                        crossing = new NamedElement("crosses", new IntValElement(reader));
                        break;
                    case 15:
                        crossing = new NamedElement("crossesAt", new CustomUnit(reader));
                        break;
                    case 16:
                        crossBetween = new OptionalIntValElement(reader);
                        break;
                    case 17:
                        majorUnit = new DoubleValue(reader);
                        break;
                    case 18:
                        minorUnit = new DoubleValue(reader);
                        break;
                    case 19:
                        dispUnits = new DisplayUnits(reader);
                        break;
                    case 20:
                        extLst = new ExtensionListElement(reader);
                        break;
                    // Unrecognized children are skipped and not kept, so they are absent from any
                    // later writeElement output.
                    default:
                        reader.skip();
                        unknown = true;
                        break;
                }
            }
        }
    }

    private void readPrefix(XmlReader reader) {
    }

    /**
     * Java runs super(reader) before initSerializers, so the handler fields are still unset while
     * the base constructor runs. This constructor does not create axisId, scaling, axPos or
     * crossAx; they exist only if parsing set them.
     */
    public ValueAxis(XmlReader reader) {
        super(reader);
        initSerializers();
    }

    /**
     * Creates the four children that writeElement writes unconditionally, so a freshly built axis
     * can be written; every optional child starts null and is added through the create methods.
     */
    public ValueAxis() {
        initSerializers();
        axisId = new IntValue2();
        scaling = new Scaling();
        axPos = new IntValue();
        crossAx = new IntValue2();
    }

    /**
     * Binds one handler or writer object, each given this axis, to every inherited serializer
     * slot; both constructors call it, so either path ends with the slots filled.
     */
    private void initSerializers() {
        elementHandler = new ValueAxisElementHandler(this);
        elementWriter = new ValueAxisElementWriter(this);
        childHandler = new ValueAxisChildHandler(this);
        childWriter = new ValueAxisChildWriter(this);
        attrHandler = new ValueAxisAttrHandler(this);
        attrWriter = new ValueAxisAttrWriter(this);
        textHandler = new ValueAxisTextHandler(this);
        textWriter = new ValueAxisTextWriter(this);
        nameHandler = new ValueAxisNameHandler(this);
        nameWriter = new ValueAxisNameWriter(this);
        valueHandler = new ValueAxisValueHandler(this);
        valueWriter = new ValueAxisValueWriter(this);
        refHandler = new ValueAxisRefHandler(this);
        refWriter = new ValueAxisRefWriter(this);
        idHandler = new ValueAxisIdHandler(this);
        idWriter = new ValueAxisIdWriter(this);
        typeHandler = new ValueAxisTypeHandler(this);
        typeWriter = new ValueAxisTypeWriter(this);
        keyHandler = new ValueAxisKeyHandler(this);
        keyWriter = new ValueAxisKeyWriter(this);
        rangeHandler = new ValueAxisRangeHandler(this);
        rangeWriter = new ValueAxisRangeWriter(this);
        unitHandler = new ValueAxisUnitHandler(this);
        unitWriter = new ValueAxisUnitWriter(this);
        labelHandler = new ValueAxisLabelHandler(this);
        labelWriter = new ValueAxisLabelWriter(this);
        flagHandler = new ValueAxisFlagHandler(this);
        flagWriter = new ValueAxisFlagWriter(this);
        stateHandler = new ValueAxisStateHandler(this);
        stateWriter = new ValueAxisStateWriter(this);
        scopeHandler = new ValueAxisScopeHandler(this);
    }

    /**
     * Emits the start tag with the caller's prefix and name, then each present child under the
     * fixed "c" prefix in childNames order, then the end tag, leaving out null children. A new
     * axis with only the four defaults yields axId, scaling, axPos and crossAx in that order.
     */
    @Override
    public void writeElement(String prefix, XmlWriter writer, String id) {
        writer.writeStartElement(prefix, id, null);
        axisId.writeElement("c", writer, "axId");
        scaling.writeElement("c", writer, "scaling");
        if (delete != null) delete.writeElement("c", writer, "delete");
        axPos.writeElement("c", writer, "axPos");
        if (majorGridlines != null) majorGridlines.writeElement("c", writer, "majorGridlines");
        if (minorGridlines != null) minorGridlines.writeElement("c", writer, "minorGridlines");
        if (title != null) title.writeElement("c", writer, "title");
        if (numFmt != null) numFmt.writeElement("c", writer, "numFmt");
        if (majorTickMark != null) majorTickMark.writeElement("c", writer, "majorTickMark");
        if (minorTickMark != null) minorTickMark.writeElement("c", writer, "minorTickMark");
        if (tickLblPos != null) tickLblPos.writeElement("c", writer, "tickLblPos");
        if (spPr != null) spPr.writeElement("c", writer, "spPr");
        if (txPr != null) txPr.writeElement("c", writer, "txPr");
        crossAx.writeElement("c", writer, "crossAx");
        if (crossing != null) {
            // The stored name picks the cast: 14 (crosses) writes an IntValElement and 15
            // (crossesAt) a CustomUnit. Any other name matches no case, so nothing is written for
            // crossing.
            switch (childNames.indexOf(crossing.getName())) {
                case 14:
                    ((IntValElement) crossing.getValue()).writeElement("c", writer,
                            crossing.getName());
                    break;
                case 15:
                    ((CustomUnit) crossing.getValue()).writeElement("c", writer,
                            crossing.getName());
                    break;
            }
        }
        if (crossBetween != null) crossBetween.writeElement("c", writer, "crossBetween");
        if (majorUnit != null) majorUnit.writeElement("c", writer, "majorUnit");
        if (minorUnit != null) minorUnit.writeElement("c", writer, "minorUnit");
        if (dispUnits != null) dispUnits.writeElement("c", writer, "dispUnits");
        if (extLst != null) extLst.writeElement("c", writer, "extLst");
        writer.writeEndElement();
    }

    /**
     * Each createX method adds one empty child and hands it back for filling, throwing
     * ParseException if that child already exists. The matching setX replaces it without that
     * check, and passing null drops the child from the output.
     */
    final BoolValue createDelete() {
        if (delete != null) throw new ParseException("Only one <delete> element can be added.");
        delete = new BoolValue();
        return delete;
    }

    final void setDelete(BoolValue value) {
        delete = value;
    }

    final ShapePropertiesHolder createMajorGridlines() {
        if (majorGridlines != null) throw new ParseException("Only one <majorGridlines> element can be added.");
        majorGridlines = new ShapePropertiesHolder();
        return majorGridlines;
    }

    final void setMajorGridlines(ShapePropertiesHolder value) {
        majorGridlines = value;
    }

    final ShapePropertiesHolder createMinorGridlines() {
        if (minorGridlines != null) throw new ParseException("Only one <minorGridlines> element can be added.");
        minorGridlines = new ShapePropertiesHolder();
        return minorGridlines;
    }

    final void setMinorGridlines(ShapePropertiesHolder value) {
        minorGridlines = value;
    }

    final ChartTitle createTitle() {
        if (title != null) throw new ParseException("Only one <title> element can be added.");
        title = new ChartTitle();
        return title;
    }

    final void setTitle(ChartTitle value) {
        title = value;
    }

    final NumberFormat2 createNumFmt() {
        if (numFmt != null) throw new ParseException("Only one <numFmt> element can be added.");
        numFmt = new NumberFormat2();
        return numFmt;
    }

    final void setNumFmt(NumberFormat2 value) {
        numFmt = value;
    }

    final CrossesElement createMajorTickMark() {
        if (majorTickMark != null) throw new ParseException("Only one <majorTickMark> element can be added.");
        majorTickMark = new CrossesElement();
        return majorTickMark;
    }

    final void setMajorTickMark(CrossesElement value) {
        majorTickMark = value;
    }

    final CrossesElement createMinorTickMark() {
        if (minorTickMark != null) throw new ParseException("Only one <minorTickMark> element can be added.");
        minorTickMark = new CrossesElement();
        return minorTickMark;
    }

    final void setMinorTickMark(CrossesElement value) {
        minorTickMark = value;
    }

    final TickLabelPosition createTickLblPos() {
        if (tickLblPos != null) throw new ParseException("Only one <tickLblPos> element can be added.");
        tickLblPos = new TickLabelPosition();
        return tickLblPos;
    }

    final void setTickLblPos(TickLabelPosition value) {
        tickLblPos = value;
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

    final OptionalIntValElement createCrossBetween() {
        if (crossBetween != null) throw new ParseException("Only one <crossBetween> element can be added.");
        crossBetween = new OptionalIntValElement();
        return crossBetween;
    }

    final void setCrossBetween(OptionalIntValElement value) {
        crossBetween = value;
    }

    final DoubleValue createMajorUnit() {
        if (majorUnit != null) throw new ParseException("Only one <majorUnit> element can be added.");
        majorUnit = new DoubleValue();
        return majorUnit;
    }

    final void setMajorUnit(DoubleValue value) {
        majorUnit = value;
    }

    final DoubleValue createMinorUnit() {
        if (minorUnit != null) throw new ParseException("Only one <minorUnit> element can be added.");
        minorUnit = new DoubleValue();
        return minorUnit;
    }

    final void setMinorUnit(DoubleValue value) {
        minorUnit = value;
    }

    final DisplayUnits createDispUnits() {
        if (dispUnits != null) throw new ParseException("Only one <dispUnits> element can be added.");
        dispUnits = new DisplayUnits();
        return dispUnits;
    }

    final void setDispUnits(DisplayUnits value) {
        dispUnits = value;
    }

    /**
     * Typed as AnimationNode, but it always creates and stores an ExtensionListElement.
     */
    final AnimationNode createExtLst() {
        if (extLst != null) throw new ParseException("Only one <extLst> element can be added.");
        extLst = new ExtensionListElement();
        return extLst;
    }

    /**
     * Any AnimationNode that is not an ExtensionListElement fails this cast with
     * ClassCastException; null passes the cast and clears the child.
     */
    final void setExtLst(AnimationNode value) {
        extLst = (ExtensionListElement) value;
    }

    /**
     * Accepts only "crosses" and "crossesAt", found by their childNames index; for example
     * createCrossing("crossesAt") finds 15 and stores a crossesAt wrapper around a new CustomUnit.
     * A second call throws even with the other name, because both share one field.
     */
    final NamedElement createCrossing(String id) {
        if (crossing != null) throw new ParseException("Crossing already is initialized.");
        switch (childNames.indexOf(id)) {
            case 14:
                crossing = new NamedElement("crosses", new IntValElement());
                break;
            case 15:
                crossing = new NamedElement("crossesAt", new CustomUnit());
                break;
            // Any other name is rejected, including one found elsewhere in childNames such as
            // "axId".
            default:
                throw new ParseException(StringHelper.concat("Wrong element: ", id));
        }
        return crossing;
    }

    /**
     * Getters return the stored references, so changes made through them show up in the next
     * writeElement; null means the child is absent.
     */
    @Override
    public IntValue2 getAxisId() {
        return axisId;
    }

    @Override
    public Scaling getScaling() {
        return scaling;
    }

    @Override
    public BoolValue getDelete() {
        return delete;
    }

    @Override
    public IntValue getAxPos() {
        return axPos;
    }

    @Override
    public ShapePropertiesHolder getMajorGridlines() {
        return majorGridlines;
    }

    @Override
    public ShapePropertiesHolder getMinorGridlines() {
        return minorGridlines;
    }

    @Override
    public ChartTitle getTitle() {
        return title;
    }

    @Override
    public NumberFormat2 getNumFmt() {
        return numFmt;
    }

    @Override
    public CrossesElement getMajorTickMark() {
        return majorTickMark;
    }

    @Override
    public CrossesElement getMinorTickMark() {
        return minorTickMark;
    }

    @Override
    public TickLabelPosition getTickLblPos() {
        return tickLblPos;
    }

    @Override
    public ShapeProperties getSpPr() {
        return spPr;
    }

    @Override
    public TextBody getTxPr() {
        return txPr;
    }

    @Override
    public IntValue2 getCrossAx() {
        return crossAx;
    }

    @Override
    public NamedElement getCrossing() {
        return crossing;
    }

    /**
     * Unlike createCrossing, this replaces any existing crossing and does not check the name; a
     * name other than crosses or crossesAt is accepted here but skipped by writeElement.
     */
    @Override
    public void setCrossing(NamedElement value) {
        crossing = value;
    }

    @Override
    public OptionalIntValElement getCrossBetween() {
        return crossBetween;
    }

    @Override
    public DoubleValue getMajorUnit() {
        return majorUnit;
    }

    @Override
    public DoubleValue getMinorUnit() {
        return minorUnit;
    }

    @Override
    public DisplayUnits getDispUnits() {
        return dispUnits;
    }

    @Override
    public AnimationNode getExtLst() {
        return extLst;
    }
}
