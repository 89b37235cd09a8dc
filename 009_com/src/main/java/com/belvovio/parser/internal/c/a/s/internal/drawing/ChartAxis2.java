/*
 * Holds one chart axis as a set of child elements that can be read from XML, built up in code, and
 * written back in a fixed order. The reading constructor routes each child element through a
 * switch keyed by the element's position in elementNames and stores one sub-object per recognised
 * name. The no-argument constructor creates only axId, scaling, axPos and crossAx, which are the
 * four children writeTo writes without a null check. The add methods create an optional child at
 * most once, and the getters return whatever is present, which may be null. The crosses and
 * crossesAt elements share the single crossing slot.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.chart.render.shared.exceptions.InvalidOperationException;
import com.belvovio.parser.internal.chart.render.shared.internal.util.AttributeNames;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;
import com.belvovio.parser.internal.chart.render.shared.ms.System.StringHelper;
import com.belvovio.parser.internal.chart.render.shared.ms.System.Xml.XmlReader;

public class ChartAxis2 extends ChartElement {
    private AxisIdElement axId;
    private Scaling scaling;
    private BoolValue delete;
    private AxisPosElement axPos;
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
     * Holds either a crosses or a crossesAt child, tagged with its element name so writeTo can
     * choose the right cast later; when both appear in the XML, the one read last replaces the
     * other.
     */
    private NamedChoice crossing;
    private CrossBetweenElement crossBetween;
    private NumericValue majorUnit;
    private NumericValue minorUnit;
    private DispUnitsElement dispUnits;
    private ExtensionList2 extLst;

    /**
     * The positions in this table are what every switch in the class uses: the reader constructor,
     * writeTo and addCrossing all hard-code them (for example, 14 for crosses and 15 for
     * crossesAt). Inserting or reordering a name therefore shifts every case that follows it.
     */
    private final static AttributeNames elementNames = new AttributeNames(
            "axId", //0
            "scaling", //1
            "delete", //2
            "axPos", //3
            "majorGridlines", //4
            "minorGridlines", //5
            "title", //6
            "numFmt", //7
            "majorTickMark", //8
            "minorTickMark", //9
            "tickLblPos", //10
            "spPr", //11
            "txPr", //12
            "crossAx", //13
            "crosses", //14
            "crossesAt", //15
            "crossBetween", //16
            "majorUnit", //17
            "minorUnit", //18
            "dispUnits", //19
            "extLst" //20
    );

    public ChartAxis2(XmlReader reader) {
        // accept is called once per child element; it returns true after consuming a recognised
        // child into its field and false for any name it does not handle.
        skipElements(reader, new ChildHandler() {
            @Override
            public boolean accept(XmlReader child) {
                // Any index not listed below, including whatever indexOf yields for a name outside
                // the table, falls through to default and returns false.
                switch (elementNames.indexOf(reader.getLocalName())) {
                    case 0:
                        // Repeated elements of the same name are not rejected while reading; each
                        // new one overwrites the field, so the last occurrence is kept.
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

                    // Both crossing variants wrap their parsed child in a NamedChoice under the
                    // literal element name, which later drives both the cast and the tag name in
                    // writeTo.
                    case 14:
                        crossing = new NamedChoice("crosses", new CrossesElement(reader));
                        break;

                    case 15:
                        crossing = new NamedChoice("crossesAt", new Bound(reader));
                        break;

                    case 16:
                        crossBetween = new CrossBetweenElement(reader);
                        break;

                    case 17:
                        majorUnit = new NumericValue(reader);
                        break;

                    case 18:
                        minorUnit = new NumericValue(reader);
                        break;

                    case 19:
                        dispUnits = new DispUnitsElement(reader);
                        break;

                    case 20:
                        extLst = new ExtensionList2(reader);
                        break;

                    default:
                        return false;
                }

                return true;
            }
        });
    }

    /**
     * Pre-creates only the children that writeTo emits unconditionally; all others stay null until
     * the matching add method or setter is called.
     */
    public ChartAxis2() {
        axId = new AxisIdElement();
        scaling = new Scaling();
        axPos = new AxisPosElement();
        crossAx = new AxisIdElement();
    }

    /**
     * Children are written in the same order as elementNames, and each one always gets the prefix
     * c; namespacePrefix and nodeName apply only to the enclosing element. Optional children are
     * skipped when null, so an axis built with the no-argument constructor writes just axId,
     * scaling, axPos and crossAx.
     */
    public void writeTo(String namespacePrefix, UriMappingWriter writer, String nodeName) {
        writer.writeStartElement(namespacePrefix, nodeName, null);

        axId.writeTo("c", writer, "axId");
        scaling.writeTo("c", writer, "scaling");

        if (delete != null) {
            delete.writeTo("c", writer, "delete");
        }

        axPos.writeTo("c", writer, "axPos");

        if (majorGridlines != null) {
            majorGridlines.writeTo("c", writer, "majorGridlines");
        }

        if (minorGridlines != null) {
            minorGridlines.writeTo("c", writer, "minorGridlines");
        }

        if (title != null) {
            title.writeTo("c", writer, "title");
        }

        if (numFmt != null) {
            numFmt.writeTo("c", writer, "numFmt");
        }

        if (majorTickMark != null) {
            majorTickMark.writeTo("c", writer, "majorTickMark");
        }

        if (minorTickMark != null) {
            minorTickMark.writeTo("c", writer, "minorTickMark");
        }

        if (tickLblPos != null) {
            tickLblPos.writeTo("c", writer, "tickLblPos");
        }

        if (spPr != null) {
            spPr.writeTo("c", writer, "spPr");
        }

        if (txPr != null) {
            txPr.writeTo("c", writer, "txPr");
        }

        crossAx.writeTo("c", writer, "crossAx");

        if (crossing != null) {
            // The stored name selects both the cast and the written tag: crosses (index 14) is
            // written as a CrossesElement, and crossesAt (index 15) as a Bound.
            switch (elementNames.indexOf(crossing.getName())) {
                case 14:
                    ((CrossesElement) crossing.getChoice()).writeTo("c", writer, crossing.getName());
                    break;

                case 15:
                    ((Bound) crossing.getChoice()).writeTo("c", writer, crossing.getName());
                    break;
            }
        }

        if (crossBetween != null) {
            crossBetween.writeTo("c", writer, "crossBetween");
        }

        if (majorUnit != null) {
            majorUnit.writeTo("c", writer, "majorUnit");
        }

        if (minorUnit != null) {
            minorUnit.writeTo("c", writer, "minorUnit");
        }

        if (dispUnits != null) {
            dispUnits.writeTo("c", writer, "dispUnits");
        }

        if (extLst != null) {
            extLst.writeTo("c", writer, "extLst");
        }

        writer.writeEndElement();
    }

    @Override
    public BoolValue addDelete() {
        if (delete != null) {
            throw new InvalidOperationException("Only one <delete> element can be added.");
        }

        delete = new BoolValue();
        return delete;
    }

    @Override
    public LeaderLines addMajorGridlines() {
        if (majorGridlines != null) {
            throw new InvalidOperationException("Only one <majorGridlines> element can be added.");
        }

        majorGridlines = new LeaderLines();
        return majorGridlines;
    }

    @Override
    public LeaderLines addMinorGridlines() {
        if (minorGridlines != null) {
            throw new InvalidOperationException("Only one <minorGridlines> element can be added.");
        }

        minorGridlines = new LeaderLines();
        return minorGridlines;
    }

    @Override
    public ChartTitle addTitle() {
        if (title != null) {
            throw new InvalidOperationException("Only one <title> element can be added.");
        }

        title = new ChartTitle();
        return title;
    }

    @Override
    public NumFmtElement addNumFmt() {
        if (numFmt != null) {
            throw new InvalidOperationException("Only one <numFmt> element can be added.");
        }

        numFmt = new NumFmtElement();
        return numFmt;
    }

    @Override
    public TickMarkElement addMajorTickMark() {
        if (majorTickMark != null) {
            throw new InvalidOperationException("Only one <majorTickMark> element can be added.");
        }

        majorTickMark = new TickMarkElement();
        return majorTickMark;
    }

    @Override
    public TickMarkElement addMinorTickMark() {
        if (minorTickMark != null) {
            throw new InvalidOperationException("Only one <minorTickMark> element can be added.");
        }

        minorTickMark = new TickMarkElement();
        return minorTickMark;
    }

    @Override
    public TickLblPosElement addTickLblPos() {
        if (tickLblPos != null) {
            throw new InvalidOperationException("Only one <tickLblPos> element can be added.");
        }

        tickLblPos = new TickLblPosElement();
        return tickLblPos;
    }

    @Override
    public ShapeProperties2 addSpPr() {
        if (spPr != null) {
            throw new InvalidOperationException("Only one <spPr> element can be added.");
        }

        spPr = new ShapeProperties2();
        return spPr;
    }

    @Override
    public TextBody addTxPr() {
        if (txPr != null) {
            throw new InvalidOperationException("Only one <txPr> element can be added.");
        }

        txPr = new TextBody();
        return txPr;
    }

    @Override
    public CrossBetweenElement addCrossBetween() {
        if (crossBetween != null) {
            throw new InvalidOperationException("Only one <crossBetween> element can be added.");
        }

        crossBetween = new CrossBetweenElement();
        return crossBetween;
    }

    @Override
    public NumericValue addMajorUnit() {
        if (majorUnit != null) {
            throw new InvalidOperationException("Only one <majorUnit> element can be added.");
        }

        majorUnit = new NumericValue();
        return majorUnit;
    }

    @Override
    public NumericValue addMinorUnit() {
        if (minorUnit != null) {
            throw new InvalidOperationException("Only one <minorUnit> element can be added.");
        }

        minorUnit = new NumericValue();
        return minorUnit;
    }

    @Override
    public DispUnitsElement addDispUnits() {
        if (dispUnits != null) {
            throw new InvalidOperationException("Only one <dispUnits> element can be added.");
        }

        dispUnits = new DispUnitsElement();
        return dispUnits;
    }

    @Override
    public void setExtLst(ExtensionBase extList) {
        extLst = (ExtensionList2) extList;
    }

    @Override
    public NamedChoice addCrossing(String name) {
        if (crossing != null) {
            throw new InvalidOperationException("Crossing already is initialized.");
        }

        switch (elementNames.indexOf(name)) {
            case 14:
                crossing = new NamedChoice("crosses", new CrossesElement());
                break;

            case 15:
                crossing = new NamedChoice("crossesAt", new Bound());
                break;

            default:
                throw new InvalidOperationException(StringHelper.concat("Wrong element: ", name));
        }

        return crossing;
    }

    //GETTERS

    @Override
    public AxisIdElement getAxId() {
        // Returns null when the element was read from XML that had no axId child.
        return axId;
    }

    @Override
    public Scaling getScaling() {
        return scaling;
    }

    @Override
    public BoolValue getDelete() {
        // Returns null unless the element was parsed or addDelete was called; the same holds for
        // every getter of an optional child.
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

    @Override
    public NamedChoice getCrossing() {
        // Callers must check getName first: a name of crosses means getChoice holds a
        // CrossesElement, and crossesAt means it holds a Bound.
        return crossing;
    }

    @Override
    public CrossBetweenElement getCrossBetween() {
        return crossBetween;
    }

    @Override
    public NumericValue getMajorUnit() {
        return majorUnit;
    }

    @Override
    public NumericValue getMinorUnit() {
        return minorUnit;
    }

    @Override
    public DispUnitsElement getDispUnits() {
        return dispUnits;
    }

    @Override
    public ExtensionBase getExtLst() {
        // Returns the list typed as ExtensionBase, matching the parameter type of setExtLst.
        return extLst;
    }
}
