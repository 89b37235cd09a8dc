/*
 * Models a value axis of a chart. The reader constructor stores each recognized child element in
 * its own field, and writeTo emits the fields in a fixed order inside one element. Four parts,
 * axId, scaling, axPos and crossAx, are written without a null check, so the no-argument
 * constructor creates them; every other part is optional and written only when set. The crosses
 * and crossesAt elements are alternatives that share one NamedChoice field, whose name decides how
 * its value is cast on output. Code that builds an axis uses the create methods and initCrossing,
 * each of which refuses to replace a part that is already present.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.ms.System.StringHelper;
import com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;
import com.belvovio.parser.internal.c.a.s.internal.util.AttributeNames;
import com.belvovio.parser.internal.exceptions2.ElementException;

public class ValueAxis extends ChartElement implements IAxisWriter {
    private AxisIdElement axId;
    private Scaling scaling;
    private BoolValue delete;
    private AxisPosElement axPos;
    /**
     * Major and minor gridlines both use LeaderLines and differ only in their field and element
     * name.
     */
    private LeaderLines majorGridlines;
    private LeaderLines minorGridlines;
    private ChartTitle title;
    private NumFmtElement numFmt;
    private TickMarkElement majorTickMark;
    private TickMarkElement minorTickMark;
    private TickLblPosElement tickLblPos;
    private ShapeProperties2 spPr;
    private TextBody txPr;
    private AxisIdElement crossAx;
    /**
     * Holds either ("crosses", CrossesElement) or ("crossesAt", Bound). The name is looked up in
     * ELEMENT_NAMES to choose the cast.
     */
    private NamedChoice crossing;
    private TickSkip tickLblSkip;
    private TickSkip tickMarkSkip;
    private ExtensionList2 extLst;

    /**
     * Indexes here drive the reader switch, the crossing dispatch in writeTo and initCrossing. All
     * three rely on crosses being 14 and crossesAt being 15.
     */
    private static final AttributeNames ELEMENT_NAMES = new AttributeNames(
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
            "tickLblSkip",
            "tickMarkSkip",
            "extLst");

    public ValueAxis(final XmlReader reader) {
        skipElements(reader, new XmlParserBase.ChildHandler() {
            @Override
            public boolean accept(XmlReader element) {
                // A child seen twice replaces the earlier value, so when both crosses and
                // crossesAt are present, the one read last is kept.
                switch (ELEMENT_NAMES.indexOf(reader.getLocalName())) {
                    case 0:
                        axId = new AxisIdElement(reader);
                        break;
                    case 1:
                        scaling = new Scaling(reader);
                        break;
                    case 2:
                        delete = new BoolValue(reader);
                        break;
                    case 3:
                        axPos = new AxisPosElement(reader);
                        break;
                    case 4:
                        majorGridlines = new LeaderLines(reader);
                        break;
                    case 5:
                        minorGridlines = new LeaderLines(reader);
                        break;
                    case 6:
                        title = new ChartTitle(reader);
                        break;
                    case 7:
                        numFmt = new NumFmtElement(reader);
                        break;
                    case 8:
                        majorTickMark = new TickMarkElement(reader);
                        break;
                    case 9:
                        minorTickMark = new TickMarkElement(reader);
                        break;
                    case 10:
                        tickLblPos = new TickLblPosElement(reader);
                        break;
                    case 11:
                        spPr = new ShapeProperties2(reader);
                        break;
                    case 12:
                        txPr = new TextBody(reader);
                        break;
                    case 13:
                        crossAx = new AxisIdElement(reader);
                        break;
                    case 14:
                        // The stored name is the literal element name, so the lookup in writeTo
                        // maps it back to case 14.
                        crossing = new NamedChoice("crosses", new CrossesElement(reader));
                        break;
                    case 15:
                        // Same pattern for crossesAt, which maps back to case 15.
                        crossing = new NamedChoice("crossesAt", new Bound(reader));
                        break;
                    case 16:
                        tickLblSkip = new TickSkip(reader);
                        break;
                    case 17:
                        tickMarkSkip = new TickSkip(reader);
                        break;
                    case 18:
                        extLst = new ExtensionList2(reader);
                        break;
                    // Names outside the list are reported as not handled.
                    default:
                        return false;
                }
                return true;
            }
        });
    }

    /**
     * Creates only the four parts that writeTo emits without a null check; the optional parts
     * start null and are omitted.
     */
    public ValueAxis() {
        axId = new AxisIdElement();
        scaling = new Scaling();
        axPos = new AxisPosElement();
        crossAx = new AxisIdElement();
    }

    /**
     * Output order: axId, scaling, delete, axPos, the gridlines, title, numFmt, the tick marks,
     * tickLblPos, spPr, txPr, crossAx, crossing, the two skips, extLst. Optional parts are skipped
     * when null.
     */
    public void writeTo(String nsPrefix, UriMappingWriter writer, String elementName) {
        writer.writeStartElement(nsPrefix, elementName, null);
        axId.writeTo("c", writer, "axId");
        scaling.writeTo("c", writer, "scaling");
        if (delete != null)
            delete.writeTo("c", writer, "delete");
        axPos.writeTo("c", writer, "axPos");
        if (majorGridlines != null)
            majorGridlines.writeTo("c", writer, "majorGridlines");

        if (minorGridlines != null)
            minorGridlines.writeTo("c", writer, "minorGridlines");

        if (title != null)
            title.writeTo("c", writer, "title");

        if (numFmt != null)
            numFmt.writeTo("c", writer, "numFmt");

        if (majorTickMark != null)
            majorTickMark.writeTo("c", writer, "majorTickMark");

        if (minorTickMark != null)
            minorTickMark.writeTo("c", writer, "minorTickMark");

        if (tickLblPos != null)
            tickLblPos.writeTo("c", writer, "tickLblPos");

        if (spPr != null)
            spPr.writeTo("c", writer, "spPr");

        if (txPr != null)
            txPr.writeTo("c", writer, "txPr");

        // crossAx is written just before the crossing choice and, like axId, has no null check.
        crossAx.writeTo("c", writer, "crossAx");
        if (crossing != null) {
            // The choice name selects the cast: "crosses" gives index 14 and a CrossesElement,
            // "crossesAt" gives 15 and a Bound; a name matching neither writes nothing.
            switch (ELEMENT_NAMES.indexOf(crossing.getName())) {
                case 14:
                    ((CrossesElement) crossing.getValue()).writeTo("c", writer, crossing.getName());
                    break;
                case 15:
                    ((Bound) crossing.getValue()).writeTo("c", writer, crossing.getName());
                    break;
            }
        }

        if (tickLblSkip != null)
            tickLblSkip.writeTo("c", writer, "tickLblSkip");

        if (tickMarkSkip != null)
            tickMarkSkip.writeTo("c", writer, "tickMarkSkip");

        if (extLst != null)
            extLst.writeTo("c", writer, "extLst");

        writer.writeEndElement();
    }

    /**
     * This and the other create methods return a new empty part and throw ElementException when
     * one is already set, including one that came from parsing.
     */
    @Override
    public BoolValue createDelete() {
        if (delete != null)
            throw new ElementException("Only one <delete> element can be added.");

        delete = new BoolValue();
        return delete;
    }

    @Override
    public LeaderLines createMajorGridlines() {
        if (majorGridlines != null)
            throw new ElementException("Only one <majorGridlines> element can be added.");

        majorGridlines = new LeaderLines();
        return majorGridlines;
    }

    @Override
    public LeaderLines createMinorGridlines() {
        if (minorGridlines != null)
            throw new ElementException("Only one <minorGridlines> element can be added.");

        minorGridlines = new LeaderLines();
        return minorGridlines;
    }

    @Override
    public ChartTitle createTitle() {
        if (title != null)
            throw new ElementException("Only one <title> element can be added.");

        title = new ChartTitle();
        return title;
    }

    @Override
    public NumFmtElement createNumFmt() {
        if (numFmt != null)
            throw new ElementException("Only one <numFmt> element can be added.");

        numFmt = new NumFmtElement();
        return numFmt;
    }

    @Override
    public TickMarkElement createMajorTickMark() {
        if (majorTickMark != null)
            throw new ElementException("Only one <majorTickMark> element can be added.");

        majorTickMark = new TickMarkElement();
        return majorTickMark;
    }

    @Override
    public TickMarkElement createMinorTickMark() {
        if (minorTickMark != null)
            throw new ElementException("Only one <minorTickMark> element can be added.");

        minorTickMark = new TickMarkElement();
        return minorTickMark;
    }

    @Override
    public TickLblPosElement createTickLblPos() {
        if (tickLblPos != null)
            throw new ElementException("Only one <tickLblPos> element can be added.");

        tickLblPos = new TickLblPosElement();
        return tickLblPos;
    }

    @Override
    public ShapeProperties2 createSpPr() {
        if (spPr != null)
            throw new ElementException("Only one <spPr> element can be added.");

        spPr = new ShapeProperties2();
        return spPr;
    }

    @Override
    public TextBody createTxPr() {
        if (txPr != null)
            throw new ElementException("Only one <txPr> element can be added.");

        txPr = new TextBody();
        return txPr;
    }

    /**
     * Tick skip parts are created the same way; the two differ only in the element name they are
     * written under.
     */
    @Override
    public final TickSkip createTickLblSkip() {
        if (tickLblSkip != null)
            throw new ElementException("Only one <tickLblSkip> element can be added.");

        tickLblSkip = new TickSkip();
        return tickLblSkip;
    }

    @Override
    public final TickSkip createTickMarkSkip() {
        if (tickMarkSkip != null)
            throw new ElementException("Only one <tickMarkSkip> element can be added.");

        tickMarkSkip = new TickSkip();
        return tickMarkSkip;
    }

    /**
     * Casts to ExtensionList2, so another ExtensionBase type throws ClassCastException. Passing
     * null clears the field, and writeTo then skips extLst.
     */
    @Override
    public void setExtLst(ExtensionBase extLst) {
        this.extLst = (ExtensionList2) extLst;
    }

    /**
     * Accepts only "crosses" or "crossesAt", and throws ElementException for any other name or
     * when a crossing already exists, parsed or created. For example, initCrossing("crossesAt")
     * stores a NamedChoice holding a new empty Bound, which the caller reaches through getValue.
     */
    @Override
    public NamedChoice initCrossing(String name) {
        if (crossing != null)
            throw new ElementException("Crossing already is initialized.");

        switch (ELEMENT_NAMES.indexOf(name)) {
            case 14:
                crossing = new NamedChoice("crosses", new CrossesElement());
                break;
            case 15:
                crossing = new NamedChoice("crossesAt", new Bound());
                break;
            default:
                // Names that are in the list but are not crossing names, such as "axId", also end
                // up here.
                throw new ElementException(StringHelper.concatAll("Wrong element: ", name));
        }
        return crossing;
    }

    @Override
    public AxisIdElement getAxId() {
        // Non-null after the no-argument constructor; after parsing, it stays null unless an axId
        // child was read.
        return axId;
    }

    @Override
    public Scaling getScaling() {
        // scaling, like axId, axPos and crossAx, is only sure to be non-null for an axis built
        // with the no-argument constructor.
        return scaling;
    }

    @Override
    public BoolValue getDelete() {
        return delete;
    }

    @Override
    public AxisPosElement getAxPos() {
        return axPos;
    }

    @Override
    public LeaderLines getMajorGridlines() {
        return majorGridlines;
    }

    @Override
    public LeaderLines getMinorGridlines() {
        return minorGridlines;
    }

    @Override
    public ChartTitle getTitle() {
        return title;
    }

    @Override
    public NumFmtElement getNumFmt() {
        return numFmt;
    }

    @Override
    public TickMarkElement getMajorTickMark() {
        return majorTickMark;
    }

    @Override
    public TickMarkElement getMinorTickMark() {
        return minorTickMark;
    }

    @Override
    public TickLblPosElement getTickLblPos() {
        return tickLblPos;
    }

    @Override
    public ShapeProperties2 getSpPr() {
        return spPr;
    }

    @Override
    public TextBody getTxPr() {
        return txPr;
    }

    @Override
    public AxisIdElement getCrossAx() {
        return crossAx;
    }

    /**
     * Null until a crossing is parsed or initCrossing is called. The returned choice is the field
     * itself, so its value can be edited in place.
     */
    @Override
    public NamedChoice getCrossing() {
        return crossing;
    }

    @Override
    public TickSkip getTickLblSkip() {
        return tickLblSkip;
    }

    @Override
    public TickSkip getTickMarkSkip() {
        return tickMarkSkip;
    }

    @Override
    public ExtensionBase getExtLst() {
        return extLst;
    }
}
