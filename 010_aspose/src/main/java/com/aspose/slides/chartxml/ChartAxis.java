/*
 * Reads, holds and writes one chart axis element and its children, with one field per name in
 * childNames except crosses and crossesAt, which share the crossing field. readElement looks up
 * each start tag's local name in childNames and switches on its index to build the matching child
 * from the same reader. writeElement emits the children back in a fixed order. Each add* method
 * creates a child once and throws ParseException on a second call, while each set* method replaces
 * the child without checks. The adder and setter objects built in initChildren each receive this
 * instance.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.runtime.lang.dtd.XmlReader;
import com.aspose.slides.runtime.lang.dtd.XmlWriter;

public class ChartAxis extends AxisBase
{
    /**
     * Consumes child elements until the reader reports event type 15 with the same local name as
     * the element it started on. Each recognised child is built by its own constructor from the
     * same reader, which then continues from wherever that constructor left it.
     */
    @Override
    protected void readElement(XmlReader utlReader)
    {
        // Every pass resets this to 0, and the default case also sets 0, so the value is always 0
        // when the while condition is tested in this class.
        int nodeType = 0;
        // Captured before any child is read, because the reader's local name changes as it moves;
        // the exit check compares against this saved name so that a nested element closing does
        // not end the loop.
        String parentElementName = utlReader.getLocalName();

        // parseHeader is empty here, so no attribute of the axis element itself is read or stored.
        parseHeader(utlReader);

        // A self-closed axis has no children, so the method returns without touching any field;
        // the values set by a constructor, if any, remain.
        if (utlReader.isEmptyElement())
            return;

        // Since && binds tighter than ||, this reads as (nodeType != 0 && !isEndOfElement()) ||
        // hasMoreElements(); with nodeType always 0 at this point, only hasMoreElements() decides
        // whether to continue.
        while ((nodeType != 0) && !utlReader.isEndOfElement()
            || utlReader.hasMoreElements())
        {
            // Exit block.
            if(utlReader.getEventType() == 15 &&
                StringHelper.isSameName(utlReader.getLocalName(), parentElementName))
                    break;

            // Cleared on every pass so that no earlier state from the first clause of the loop
            // test carries into the next iteration.
            nodeType = 0;
            // Only event type 1 is dispatched; any other event leaves every field unchanged and
            // goes straight back to the loop test.
            if (utlReader.getEventType() == 1)
            {
                // The name's zero-based position in childNames selects the case; for example
                // "crossAx" is the fourteenth entry, so it gives index 13 and fills crossAx.
                int index = childNames.indexOf(utlReader.getLocalName());
                switch (index)
                {
                    case 0:
                        // Assignment is unconditional, so if a child name appears twice the later
                        // element replaces the earlier one, unlike the add* methods, which throw
                        // on a duplicate.
                        axId = new IntValue2(utlReader);
                        continue;
                    case 1:
                        scaling = new Scaling(utlReader);
                        continue;
                    case 2:
                        this.delete = new BoolValue(utlReader);
                        continue;
                    case 3:
                        axPos = new IntValue(utlReader);
                        continue;
                    case 4:
                        majorGridlines = new ShapePropertiesHolder(utlReader);
                        continue;
                    case 5:
                        minorGridlines = new ShapePropertiesHolder(utlReader);
                        continue;
                    case 6:
                        title = new ChartTitle(utlReader);
                        continue;
                    case 7:
                        numFmt = new NumberFormat2(utlReader);
                        continue;
                    case 8:
                        majorTickMark = new CrossesElement(utlReader);
                        continue;
                    case 9:
                        minorTickMark = new CrossesElement(utlReader);
                        continue;
                    case 10:
                        tickLblPos = new TickLabelPosition(utlReader);
                        continue;
                    case 11:
                        spPr = new ShapeProperties(utlReader);
                        continue;
                    case 12:
                        txPr = new TextBody(utlReader);
                        continue;
                    case 13:
                        crossAx = new IntValue2(utlReader);
                        continue;
                    case 14:
                        // crosses and crossesAt both land in crossing, so whichever appears last
                        // wins; the NamedElement keeps the name so writeElement can choose the
                        // right cast later.
                        crossing = new NamedElement("crosses", new IntValElement(utlReader));
                        continue;
                    case 15:
                        // A crossesAt child is read as a CustomUnit, while crosses is read as an
                        // IntValElement; the wrapper's name is the only record of which type is
                        // inside.
                        crossing = new NamedElement("crossesAt", new CustomUnit(utlReader));
                        continue;
                    case 16:
                        auto = new BoolValue(utlReader);
                        continue;
                    case 17:
                        lblOffset = new LblOffsetElement(utlReader);
                        continue;
                    case 18:
                        baseTimeUnit = new TimeUnitElement(utlReader);
                        continue;
                    case 19:
                        majorUnit = new DoubleValue(utlReader);
                        continue;
                    case 20:
                        majorTimeUnit = new TimeUnitElement(utlReader);
                        continue;
                    case 21:
                        minorUnit = new DoubleValue(utlReader);
                        continue;
                    case 22:
                        minorTimeUnit = new TimeUnitElement(utlReader);
                        continue;
                    case 23:
                        extLst = new ExtensionListElement(utlReader);
                        continue;
                    default:
                        // Unknown element: the next pass advances the reader.
                        nodeType = 0;
                        continue;
                }
            }
        }
    }

    /**
     * Empty, so an axis element's attributes are neither read nor skipped by this class.
     */
    private void parseHeader(XmlReader utlReader)
    {
    }

    /**
     * The private fields below have no initializers, so any value assigned through readElement
     * while super(reader) runs is not reset when super returns. The adder and setter objects are
     * created only after super(reader) has finished.
     */
    public ChartAxis(XmlReader reader)
    {
        super(reader);

        initChildren();
    }

    /**
     * writeElement dereferences axId, scaling, axPos and crossAx without null checks, so this
     * constructor creates all four; every other child stays null and is left out on write until
     * added or set.
     */
    public ChartAxis()
    {
        initChildren();

        axId = new IntValue2();
        scaling = new Scaling();
        axPos = new IntValue();
        crossAx = new IntValue2();
    }

    /**
     * Each adder and setter object is given this instance. crossing gets only an adder here and no
     * setter, so it is replaced through setCrossing directly.
     */
    private void initChildren()
    {
        deleteAdder = new ChartAxisDeleteAdder(this);
        deleteSetter = new ChartAxisDeleteSetter(this);
        majorGridlinesAdder = new ChartAxisMajorGridlinesAdder(this);
        majorGridlinesSetter = new ChartAxisMajorGridlinesSetter(this);
        minorGridlinesAdder = new ChartAxisMinorGridlinesAdder(this);
        minorGridlinesSetter = new ChartAxisMinorGridlinesSetter(this);
        titleAdder = new ChartAxisTitleAdder(this);
        titleSetter = new ChartAxisTitleSetter(this);
        numFmtAdder = new ChartAxisNumFmtAdder(this);
        numFmtSetter = new ChartAxisNumFmtSetter(this);
        majorTickMarkAdder = new ChartAxisMajorTickMarkAdder(this);
        majorTickMarkSetter = new ChartAxisMajorTickMarkSetter(this);
        minorTickMarkAdder = new ChartAxisMinorTickMarkAdder(this);
        minorTickMarkSetter = new ChartAxisMinorTickMarkSetter(this);
        tickLblPosAdder = new ChartAxisTickLblPosAdder(this);
        tickLblPosSetter = new ChartAxisTickLblPosSetter(this);
        spPrAdder = new ChartAxisSpPrAdder(this);
        spPrSetter = new ChartAxisSpPrSetter(this);
        txPrAdder = new ChartAxisTxPrAdder(this);
        txPrSetter = new ChartAxisTxPrSetter(this);
        crossingAdder = new ChartAxisCrossingAdder(this);
        autoAdder = new ChartAxisAutoAdder(this);
        autoSetter = new ChartAxisAutoSetter(this);
        lblOffsetAdder = new ChartAxisLblOffsetAdder(this);
        lblOffsetSetter = new ChartAxisLblOffsetSetter(this);
        baseTimeUnitAdder = new ChartAxisBaseTimeUnitAdder(this);
        baseTimeUnitSetter = new ChartAxisBaseTimeUnitSetter(this);
        majorUnitAdder = new ChartAxisMajorUnitAdder(this);
        majorUnitSetter = new ChartAxisMajorUnitSetter(this);
        majorTimeUnitAdder = new ChartAxisMajorTimeUnitAdder(this);
        majorTimeUnitSetter = new ChartAxisMajorTimeUnitSetter(this);
        minorUnitAdder = new ChartAxisMinorUnitAdder(this);
        minorUnitSetter = new ChartAxisMinorUnitSetter(this);
        minorTimeUnitAdder = new ChartAxisMinorTimeUnitAdder(this);
        minorTimeUnitSetter = new ChartAxisMinorTimeUnitSetter(this);
        extLstAdder = new ChartAxisExtLstAdder(this);
        extLstSetter = new ChartAxisExtLstSetter(this);
    }

    /**
     * Opens the element with the given name and nsAlias, then writes children in the same order as
     * childNames. Optional children are written only when non-null; axId, scaling, axPos and
     * crossAx must be non-null when this is called. Each child is given the literal "c" and its
     * own element name.
     */
    @Override
    public void writeElement(String name, XmlWriter writer, String nsAlias)
    {
        writer.startElement(name, nsAlias, null);

        axId.writeElement("c", writer, "axId");
        scaling.writeElement("c", writer, "scaling");
        if (delete != null)
            delete.writeElement("c", writer, "delete");
        axPos.writeElement("c", writer, "axPos");
        if (majorGridlines != null)
            majorGridlines.writeElement("c", writer, "majorGridlines");
        if (minorGridlines != null)
            minorGridlines.writeElement("c", writer, "minorGridlines");
        if (title != null)
            title.writeElement("c", writer, "title");
        if (numFmt != null)
            numFmt.writeElement("c", writer, "numFmt");
        if (majorTickMark != null)
            majorTickMark.writeElement("c", writer, "majorTickMark");
        if (minorTickMark != null)
            minorTickMark.writeElement("c", writer, "minorTickMark");
        if (tickLblPos != null)
            tickLblPos.writeElement("c", writer, "tickLblPos");
        if (spPr != null)
            spPr.writeElement("c", writer, "spPr");
        if (txPr != null)
            txPr.writeElement("c", writer, "txPr");
        // Written between txPr and the crossing choice, matching their positions 13 and 14/15 in
        // childNames.
        crossAx.writeElement("c", writer, "crossAx");
        if (crossing != null)
        {
            // The wrapper's name selects the cast: "crosses" gives index 14 and is written as an
            // IntValElement, and "crossesAt" gives index 15 and is written as a CustomUnit. Any
            // other name writes nothing. If the name and the wrapped type do not match, the cast
            // throws ClassCastException.
            int index = childNames.indexOf(crossing.getName());
            switch (index)
            {
                case 14:
                    ((IntValElement) crossing.getElement()).writeElement("c", writer, crossing.getName());
                    break;
                case 15:
                    ((CustomUnit) crossing.getElement()).writeElement("c", writer, crossing.getName());
                    break;
                default:
                    break;
            }
        }
        if (auto != null)
            auto.writeElement("c", writer, "auto");
        if (lblOffset != null)
            lblOffset.writeElement("c", writer, "lblOffset");
        if (baseTimeUnit != null)
            baseTimeUnit.writeElement("c", writer, "baseTimeUnit");
        if (majorUnit != null)
            majorUnit.writeElement("c", writer, "majorUnit");
        if (majorTimeUnit != null)
            majorTimeUnit.writeElement("c", writer, "majorTimeUnit");
        if (minorUnit != null)
            minorUnit.writeElement("c", writer, "minorUnit");
        if (minorTimeUnit != null)
            minorTimeUnit.writeElement("c", writer, "minorTimeUnit");
        if (extLst != null)
            extLst.writeElement("c", writer, "extLst");

        // Closes the element opened by startElement, so every child must be written before this
        // line.
        writer.endElement();
    }

    /**
     * Shared by all add* methods: the child must be absent, a fresh empty instance is stored and
     * then returned for the caller to fill. A second call throws ParseException.
     */
    final BoolValue addDelete()
    {
        if (delete != null)
            throw new ParseException("Only one <delete> element can be added.");

        delete = new BoolValue();
        return delete;
    }

    /**
     * Shared by all set* methods: replaces the child without checks. Passing null removes it, and
     * writeElement then leaves it out.
     */
    final void setDelete(BoolValue value)
    {
        delete = value;
    }

    final ShapePropertiesHolder addMajorGridlines()
    {
        if (majorGridlines != null)
            throw new ParseException("Only one <majorGridlines> element can be added.");

        majorGridlines = new ShapePropertiesHolder();
        return majorGridlines;
    }

    final void setMajorGridlines(ShapePropertiesHolder value)
    {
        majorGridlines = value;
    }

    final ShapePropertiesHolder addMinorGridlines()
    {
        if (minorGridlines != null)
            throw new ParseException("Only one <minorGridlines> element can be added.");

        minorGridlines = new ShapePropertiesHolder();
        return minorGridlines;
    }

    final void setMinorGridlines(ShapePropertiesHolder value)
    {
        minorGridlines = value;
    }

    final ChartTitle addTitle()
    {
        if (title != null)
            throw new ParseException("Only one <title> element can be added.");

        title = new ChartTitle();
        return title;
    }

    final void setTitle(ChartTitle value)
    {
        title = value;
    }

    final NumberFormat2 addNumFmt()
    {
        if (numFmt != null)
            throw new ParseException("Only one <numFmt> element can be added.");

        numFmt = new NumberFormat2();
        return numFmt;
    }

    final void setNumFmt(NumberFormat2 value)
    {
        numFmt = value;
    }

    final CrossesElement addMajorTickMark()
    {
        if (majorTickMark != null)
            throw new ParseException("Only one <majorTickMark> element can be added.");

        majorTickMark = new CrossesElement();
        return majorTickMark;
    }

    final void setMajorTickMark(CrossesElement value)
    {
        majorTickMark = value;
    }

    final CrossesElement addMinorTickMark()
    {
        if (minorTickMark != null)
            throw new ParseException("Only one <minorTickMark> element can be added.");

        minorTickMark = new CrossesElement();
        return minorTickMark;
    }

    final void setMinorTickMark(CrossesElement value)
    {
        minorTickMark = value;
    }

    final TickLabelPosition addTickLblPos()
    {
        if (tickLblPos != null)
            throw new ParseException("Only one <tickLblPos> element can be added.");

        tickLblPos = new TickLabelPosition();
        return tickLblPos;
    }

    final void setTickLblPos(TickLabelPosition value)
    {
        tickLblPos = value;
    }

    final ShapeProperties addSpPr()
    {
        if (spPr != null)
            throw new ParseException("Only one <spPr> element can be added.");

        spPr = new ShapeProperties();
        return spPr;
    }

    final void setSpPr(ShapeProperties value)
    {
        spPr = value;
    }

    final TextBody addTxPr()
    {
        if (txPr != null)
            throw new ParseException("Only one <txPr> element can be added.");

        txPr = new TextBody();
        return txPr;
    }

    final void setTxPr(TextBody value)
    {
        txPr = value;
    }

    final BoolValue addAuto()
    {
        if (auto != null)
            throw new ParseException("Only one <auto> element can be added.");

        auto = new BoolValue();
        return auto;
    }

    final void setAuto(BoolValue value)
    {
        auto = value;
    }

    final LblOffsetElement addLblOffset()
    {
        if (lblOffset != null)
            throw new ParseException("Only one <lblOffset> element can be added.");

        lblOffset = new LblOffsetElement();
        return lblOffset;
    }

    final void setLblOffset(LblOffsetElement value)
    {
        lblOffset = value;
    }

    final TimeUnitElement addBaseTimeUnit()
    {
        if (baseTimeUnit != null)
            throw new ParseException("Only one <baseTimeUnit> element can be added.");

        baseTimeUnit = new TimeUnitElement();
        return baseTimeUnit;
    }

    final void setBaseTimeUnit(TimeUnitElement value)
    {
        baseTimeUnit = value;
    }

    final DoubleValue addMajorUnit()
    {
        if (majorUnit != null)
            throw new ParseException("Only one <majorUnit> element can be added.");

        majorUnit = new DoubleValue();
        return majorUnit;
    }

    final void setMajorUnit(DoubleValue value)
    {
        majorUnit = value;
    }

    final TimeUnitElement addMajorTimeUnit()
    {
        if (majorTimeUnit != null)
            throw new ParseException("Only one <majorTimeUnit> element can be added.");

        majorTimeUnit = new TimeUnitElement();
        return majorTimeUnit;
    }

    final void setMajorTimeUnit(TimeUnitElement value)
    {
        majorTimeUnit = value;
    }

    final DoubleValue addMinorUnit()
    {
        if (minorUnit != null)
            throw new ParseException("Only one <minorUnit> element can be added.");

        minorUnit = new DoubleValue();
        return minorUnit;
    }

    final void setMinorUnit(DoubleValue value)
    {
        minorUnit = value;
    }

    final TimeUnitElement addMinorTimeUnit()
    {
        if (minorTimeUnit != null)
            throw new ParseException("Only one <minorTimeUnit> element can be added.");

        minorTimeUnit = new TimeUnitElement();
        return minorTimeUnit;
    }

    final void setMinorTimeUnit(TimeUnitElement value)
    {
        minorTimeUnit = value;
    }

    /**
     * Returns the ExtensionListElement typed as AnimationNode, the same type that getExtLst
     * exposes.
     */
    final AnimationNode addExtLst()
    {
        if (extLst != null)
            throw new ParseException("Only one <extLst> element can be added.");

        extLst = new ExtensionListElement();
        return extLst;
    }

    /**
     * The cast requires value to be an ExtensionListElement or null; any other AnimationNode
     * throws ClassCastException.
     */
    final void setExtLst(AnimationNode value)
    {
        extLst = (ExtensionListElement) value;
    }

    /**
     * name must be "crosses" or "crossesAt": for example, addCrossing("crossesAt") gives index 15
     * and stores a CustomUnit under that name. Any other name throws ParseException with the name
     * appended.
     */
    final NamedElement addCrossing(String name)
    {
        // This throws whenever a crossing already exists, even if the requested name differs from
        // the stored one; setCrossing(null) clears the field first.
        if (crossing != null)
            throw new ParseException("Crossing already is initialized.");

        int index = childNames.indexOf(name);
        switch (index)
        {
            case 14:
                crossing = new NamedElement("crosses", new IntValElement());
                break;
            case 15:
                crossing = new NamedElement("crossesAt", new CustomUnit());
                break;
            default:
                throw new ParseException(StringHelper.concat("Wrong element: ", name));
        }

        return crossing;
    }

    /**
     * One of the four children created by the no-arg constructor and always written; it is
     * replaced when an axId element is read.
     */
    private IntValue2 axId;

    @Override
    public IntValue2 getAxId()
    {
        return axId;
    }
    private Scaling scaling;

    @Override
    public Scaling getScaling()
    {
        return scaling;
    }
    private BoolValue delete;

    @Override
    public BoolValue getDelete()
    {
        return delete;
    }
    private IntValue axPos;

    @Override
    public IntValue getAxPos()
    {
        return axPos;
    }
    private ShapePropertiesHolder majorGridlines;

    @Override
    public ShapePropertiesHolder getMajorGridlines()
    {
        return majorGridlines;
    }
    private ShapePropertiesHolder minorGridlines;

    @Override
    public ShapePropertiesHolder getMinorGridlines()
    {
        return minorGridlines;
    }
    private ChartTitle title;

    @Override
    public ChartTitle getTitle()
    {
        return title;
    }
    private NumberFormat2 numFmt;

    @Override
    public NumberFormat2 getNumFmt()
    {
        return numFmt;
    }
    private CrossesElement majorTickMark;

    @Override
    public CrossesElement getMajorTickMark()
    {
        return majorTickMark;
    }
    private CrossesElement minorTickMark;

    @Override
    public CrossesElement getMinorTickMark()
    {
        return minorTickMark;
    }
    private TickLabelPosition tickLblPos;

    @Override
    public TickLabelPosition getTickLblPos()
    {
        return tickLblPos;
    }
    private ShapeProperties spPr;

    @Override
    public ShapeProperties getSpPr()
    {
        return spPr;
    }
    private TextBody txPr;

    @Override
    public TextBody getTxPr()
    {
        return txPr;
    }
    private IntValue2 crossAx;

    @Override
    public IntValue2 getCrossAx()
    {
        return crossAx;
    }
    /**
     * Holds either a crosses or a crossesAt child, never both; the wrapper's name tells which one.
     */
    private NamedElement crossing;

    @Override
    public NamedElement getCrossing()
    {
        return crossing;
    }

    /**
     * Neither the name nor the wrapped type is checked here; writeElement later picks the cast
     * from the name and skips any name other than crosses and crossesAt.
     */
    @Override
    public void setCrossing(NamedElement crossing)
    {
        this.crossing = crossing;
    }

    private BoolValue auto;

    @Override
    public BoolValue getAuto()
    {
        return auto;
    }
    private LblOffsetElement lblOffset;

    @Override
    public LblOffsetElement getLblOffset()
    {
        return lblOffset;
    }
    private TimeUnitElement baseTimeUnit;

    @Override
    public TimeUnitElement getBaseTimeUnit()
    {
        return baseTimeUnit;
    }
    private DoubleValue majorUnit;

    @Override
    public DoubleValue getMajorUnit()
    {
        return majorUnit;
    }
    private TimeUnitElement majorTimeUnit;

    @Override
    public TimeUnitElement getMajorTimeUnit()
    {
        return majorTimeUnit;
    }
    private DoubleValue minorUnit;

    @Override
    public DoubleValue getMinorUnit()
    {
        return minorUnit;
    }
    private TimeUnitElement minorTimeUnit;

    @Override
    public TimeUnitElement getMinorTimeUnit()
    {
        return minorTimeUnit;
    }
    private ExtensionListElement extLst;

    /**
     * Exposed as AnimationNode, while the field keeps the narrower ExtensionListElement type.
     */
    @Override
    public AnimationNode getExtLst()
    {
        return extLst;
    }

    /**
     * The order defines the switch indexes used in readElement, writeElement and addCrossing.
     * Inserting or reordering names would shift the literal cases 14 and 15 in all three places
     * along with every read case.
     */
    private static final DrawingElementNames childNames =
            new DrawingElementNames("axId",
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
                    "auto",
                    "lblOffset",
                    "baseTimeUnit",
                    "majorUnit",
                    "majorTimeUnit",
                    "minorUnit",
                    "minorTimeUnit",
                    "extLst");
}
