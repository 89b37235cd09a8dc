/*
 * Models a line-chart group by reading its child elements from an XML stream into fields and
 * writing them back in a fixed schema order. readElement walks the children until the matching end
 * tag and stores each one by its position in ELEMENT_NAMES. Series and axis ids build up in lists,
 * while every other child keeps only the last one read. The add methods create one missing child
 * and refuse a second, and the set methods replace a child directly. writeElement emits every
 * non-null child, and it always emits grouping and the first two axis ids, which the parameterless
 * constructor seeds so a new chart can be written.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

/// <summary>
/// Line Charts specifies that this chart block contains a line chart group.
/// </summary>
public class LineChart extends ElementBase {
    /**
     * Written by writeElement without a null check; it is set by the parameterless constructor or
     * by a grouping child during reading.
     */
    private StandardStyleElement grouping;
    private BoolValue varyColors;
    /**
     * Stays null after the parameterless constructor until readElement, addSeries or writeElement
     * creates it, so any code touching it has to allow for null.
     */
    private List<ChartSeries> series;
    private DataLabel2 dLbls;
    private ShapePropertiesHolder dropLines;
    private ShapePropertiesHolder hiLowLines;
    private UpDownBars upDownBars;
    private BoolValue marker;
    private BoolValue smooth;
    /**
     * Kept in document order: index 0 is the first axis id and index 1 the second, and only these
     * two are written back.
     */
    private List<IntValue2> axIds;
    private ExtensionListElement extLst;
    public ChartAccessor chartAccessor;

    /**
     * The position of a name here is its case label in readElement's switch, so "smooth" at index
     * 8 lands in case 8; reordering the names means renumbering the switch.
     */
    private static final DrawingElementNames ELEMENT_NAMES = new DrawingElementNames("grouping", "varyColors", "ser", "dLbls", "dropLines", "hiLowLines", "upDownBars", "marker", "smooth", "axId", "extLst");

    /// <summary>
    /// Reads element from specified XML reader.
    /// </summary>
    /// <param name="reader">specified XML reader.</param>
    @Override
    protected void readElement(XmlReader reader) {
        // The lists must exist before any child is read, because the ser and axId cases append to
        // them instead of assigning.
        if (series == null) {
            series = new List<ChartSeries>();
        }
        if (axIds == null) {
            axIds = new List<IntValue2>();
        }

        // The element's own name is saved so the loop stops at its matching end tag and not at the
        // end tag of some nested child.
        String name = reader.getName();
        readAttributes(reader);

        // A self-closing element has no children, so both lists stay empty and every other child
        // stays null.
        if (reader.isEmptyElement()) {
            return;
        }

        boolean isUnknown = false;
        // Because && binds tighter than ||, the loop runs while reader.hasNext() is true, or while
        // the previous child was unknown and the reader is not at its end.
        while (isUnknown && !reader.isAtEnd() || reader.hasNext()) {
            // 15: end element
            if (reader.getEventType() == 15 && StringHelper.isSameName(reader.getName(), name)) {
                // Ends the read at this element's own end tag.
                break;
            }

            // Reset on every pass so that only the child just visited counts as unknown.
            isUnknown = false;
            // 1: element
            if (reader.getEventType() == 1) {
                // Dispatches on the child's position in ELEMENT_NAMES; any name matching no case
                // falls to default.
                switch (ELEMENT_NAMES.indexOf(reader.getName())) {
                    case 0:
                        // Single-valued children are assigned, not appended, so if grouping
                        // appears twice the second one replaces the first.
                        grouping = new StandardStyleElement(reader);
                        break;
                    case 1:
                        varyColors = new BoolValue(reader);
                        break;
                    // Each ser child is appended, so three ser children give three series, written
                    // back in the same order.
                    case 2: {
                        ChartSeries value = new ChartSeries(reader);
                        this.series.addItem(value);
                        break;
                    }
                    case 3:
                        dLbls = new DataLabel2(reader);
                        break;
                    case 4:
                        dropLines = new ShapePropertiesHolder(reader);
                        break;
                    case 5:
                        hiLowLines = new ShapePropertiesHolder(reader);
                        break;
                    case 6:
                        upDownBars = new UpDownBars(reader);
                        break;
                    case 7:
                        marker = new BoolValue(reader);
                        break;
                    case 8:
                        smooth = new BoolValue(reader);
                        break;
                    // Axis ids are appended in order; children with values 10 and then 20 make
                    // getFirstAxId return 10 and getSecondAxId return 20.
                    case 9: {
                        IntValue2 value = new IntValue2(reader);
                        this.axIds.addItem(value);
                        break;
                    }
                    case 10:
                        extLst = new ExtensionListElement(reader);
                        break;
                    default:
                        isUnknown = true;
                }
            }
        }
    }

    /// <summary>
    /// Reads element attributes from the specified reader; this element reads none.
    /// </summary>
    /// <param name="reader">Specified XML reader.</param>
    private void readAttributes(XmlReader reader) {
    }

    /// <summary>
    /// Initializes a new instance of the LineChart class.
    /// </summary>
    /// <param name="reader">The specified reader.</param>
    public LineChart(XmlReader reader) {
        super(reader);

        initAccessors();
    }

    /// <summary>
    /// Creates a new existed instance of the LineChart class.
    /// </summary>
    public LineChart() {
        // Accessors are attached before the defaults are seeded, just as the reader constructor
        // attaches them after reading.
        initAccessors();

        if (axIds == null) {
            axIds = new List<IntValue2>();
        }

        // The grouping and the two placeholder axis ids give writeElement the three children it
        // writes without null checks; series is left null.
        grouping = new StandardStyleElement();
        axIds.addItem(new IntValue2());
        axIds.addItem(new IntValue2());
    }

    /// <summary>
    /// Initializes accessors.
    /// </summary>
    private void initAccessors() {
        // Each handler is constructed with this chart.
        varyColorsAccessor = new LineChartVaryColorsHandler(this);
        seriesAccessor = new LineChartSeriesHandler(this);
        dLblsAccessor = new LineChartDLblsHandler(this);


        chartAccessor = new LineChartAccessor(this);

        dropLinesAccessor = new LineChartDropLinesHandler(this);
        gapDepthAccessor = new LineChartGapDepthHandler(this);


        extLstAccessor = new LineChartExtLstHandler(this);
        hiLowLinesAccessor = new LineChartHiLowLinesHandler(this);
        upDownBarsAccessor = new LineChartUpDownBarsHandler(this);
        markerAccessor = new LineChartMarkerHandler(this);
        smoothAccessor = new LineChartSmoothHandler(this);
        extLstAccessor2 = new LineChartExtLstHandler2(this);
        groupingAccessor2 = new LineChartGroupingHandler2(this);
        axIdAccessor = new LineChartAxIdHandler(this);
        dropLinesAccessor2 = new LineChartDropLinesHandler2(this);
        hiLowLinesAccessor2 = new LineChartHiLowLinesHandler2(this);

        secondAxIdAccessor = new LineChartSecondAxIdHandler(this);
        thirdAxIdAccessor = new LineChartThirdAxIdHandler(this);
    }

    /// <summary>
    /// Writes element to the specified writer.
    /// </summary>
    /// <param name="xmlNamespace">The XML namespace.</param>
    /// <param name="writer">The specified writer.</param>
    /// <param name="tagName">The name of the tag.</param>
    @Override
    public void writeElement(String xmlNamespace, XmlWriter writer, String tagName) {
        // Creating the lists here lets a chart built by the parameterless constructor be written;
        // for example, new LineChart() writes a grouping and two axId elements and no ser.
        if (series == null) {
            series = new List<ChartSeries>();
        }
        if (axIds == null) {
            axIds = new List<IntValue2>();
        }

        // Children follow the fixed order grouping, varyColors, ser, dLbls, dropLines, hiLowLines,
        // upDownBars, marker, smooth, axId, extLst, and optional ones are skipped when null.
        writer.writeStartElement(xmlNamespace, tagName, null);

        // Grouping is the one child always written before any series.
        grouping.writeElement("c", writer, "grouping");

        if (varyColors != null) {
            varyColors.writeElement("c", writer, "varyColors");
        }

        for (ChartSeries chartSeries : series) {
            chartSeries.writeElement("c", writer, "ser");
        }

        if (dLbls != null) {
            dLbls.writeElement("c", writer, "dLbls");
        }

        if (dropLines != null) {
            dropLines.writeElement("c", writer, "dropLines");
        }

        if (hiLowLines != null) {
            hiLowLines.writeElement("c", writer, "hiLowLines");
        }

        if (upDownBars != null) {
            upDownBars.writeElement("c", writer, "upDownBars");
        }

        if (marker != null) {
            marker.writeElement("c", writer, "marker");
        }

        if (smooth != null) {
            smooth.writeElement("c", writer, "smooth");
        }

        // Exactly two axId elements are written; if a file had three or more, the extra ones read
        // into axIds are not written back.
        getFirstAxId().writeElement("c", writer, "axId");

        getSecondAxId().writeElement("c", writer, "axId");

        if (extLst != null) {
            extLst.writeElement("c", writer, "extLst");
        }

        writer.writeEndElement();
    }

    /**
     * The add methods share one rule: create a default child only when none is present, and
     * otherwise throw ParseException, so a caller may add each child at most once.
     */
    final BoolValue addVaryColors() {
        if (varyColors != null) {
            throw new ParseException("Only one <varyColors> element can be added.");
        }

        varyColors = new BoolValue();
        return varyColors;
    }

    /**
     * The set methods replace the child with no check, and passing null drops that element from
     * the next write.
     */
    final void setVaryColors(BoolValue value) {
        varyColors = value;
    }

    /**
     * Creates the list on demand, since the parameterless constructor leaves series null.
     */
    final DrawingObject addSeries() {
        if (series == null) {
            series = new List<ChartSeries>();
        }

        ChartSeries value = new ChartSeries();
        series.addItem(value);
        return value;
    }

    /**
     * Appends with no null check, so series must already exist through readElement, addSeries or
     * writeElement.
     */
    final void addSeriesItem(ChartSeries value) {
        series.addItem(value);
    }

    final DataLabel2 addDLbls() {
        if (dLbls != null) {
            throw new ParseException("Only one <dLbls> element can be added.");
        }

        dLbls = new DataLabel2();
        return dLbls;
    }

    final void setDLbls(DataLabel2 value) {
        dLbls = value;
    }

    final ShapePropertiesHolder addDropLines() {
        if (dropLines != null) {
            throw new ParseException("Only one <dropLines> element can be added.");
        }

        dropLines = new ShapePropertiesHolder();
        return dropLines;
    }

    final void setDropLines(ShapePropertiesHolder value) {
        dropLines = value;
    }

    final ShapePropertiesHolder addHiLowLines() {
        if (hiLowLines != null) {
            throw new ParseException("Only one <hiLowLines> element can be added.");
        }

        hiLowLines = new ShapePropertiesHolder();
        return hiLowLines;
    }

    final void setHiLowLines(ShapePropertiesHolder value) {
        hiLowLines = value;
    }

    final UpDownBars addUpDownBars() {
        if (upDownBars != null) {
            throw new ParseException("Only one <upDownBars> element can be added.");
        }

        upDownBars = new UpDownBars();
        return upDownBars;
    }

    final void setUpDownBars(UpDownBars value) {
        upDownBars = value;
    }

    final BoolValue addMarker() {
        if (marker != null) {
            throw new ParseException("Only one <marker> element can be added.");
        }

        marker = new BoolValue();
        return marker;
    }

    final void setMarker(BoolValue value) {
        marker = value;
    }

    final BoolValue addSmooth() {
        if (smooth != null) {
            throw new ParseException("Only one <smooth> element can be added.");
        }

        smooth = new BoolValue();
        return smooth;
    }

    final void setSmooth(BoolValue value) {
        smooth = value;
    }

    /**
     * Returned as a PathRange, but setExtLst casts its argument to ExtensionListElement, so any
     * other PathRange subtype passed in causes a ClassCastException.
     */
    final PathRange addExtLst() {
        if (extLst != null) {
            throw new ParseException("Only one <extLst> element can be added.");
        }

        extLst = new ExtensionListElement();
        return extLst;
    }

    final void setExtLst(PathRange value) {
        extLst = (ExtensionListElement) value;
    }

    /// <summary>
    /// Line Grouping Style.
    /// </summary>
    public StandardStyleElement getGrouping() {
        return grouping;
    }

    /// <summary>
    /// Vary Colors By Point.
    /// </summary>
    @Override
    public BoolValue getVaryColors() {
        return varyColors;
    }

    /// <summary>
    /// Line Series.
    /// </summary>
    @Override
    public DrawingObject[] getSeries() {
        // A series list that is not yet created means no series; see addSeriesItem.
        if (series == null) {
            return new ChartSeries[0];
        }
        return series.toArray(new ChartSeries[0]);
    }

    /// <summary>
    /// Data LabelSets.
    /// </summary>
    @Override
    public DataLabel2 getDLbls() {
        return dLbls;
    }

    /// <summary>
    /// Drop Lines.
    /// </summary>
    @Override
    public ShapePropertiesHolder getDropLines() {
        return dropLines;
    }

    /// <summary>
    /// High Low Lines.
    /// </summary>
    @Override
    public ShapePropertiesHolder getHiLowLines() {
        return hiLowLines;
    }

    /// <summary>
    /// Up Down Bars.
    /// </summary>
    @Override
    public UpDownBars getUpDownBars() {
        return upDownBars;
    }

    /// <summary>
    /// Show Marker.
    /// </summary>
    @Override
    public BoolValue getMarker() {
        return marker;
    }

    /// <summary>
    /// Smooth.
    /// </summary>
    @Override
    public BoolValue getSmooth() {
        return smooth;
    }

    /// <summary>
    /// First axis identifier.
    /// </summary>
    @Override
    public IntValue2 getFirstAxId() {
        // Reads position 0 of axIds, which is filled by the parameterless constructor or by axId
        // children during reading.
        return axIds.get_Item(0);
    }

    /// <summary>
    /// Second axis identifier.
    /// </summary>
    @Override
    public IntValue2 getSecondAxId() {
        return axIds.get_Item(1);
    }

    /// <summary>
    /// Extensions container.
    /// </summary>
    @Override
    public PathRange getExtLst() {
        return extLst;
    }
}
