package com.aspose.slides.chartxml;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

/// <summary>
/// Bar 3-D Charts.
/// Logical model for a 3-D bar chart.
/// </summary>
public class Bar3DChart extends ElementBase {
    private StandardStyleElement grouping;
    private BoolValue varyColors;
    private List<ChartSeries> series;
    private DataLabel2 dLbls;
    private ShapePropertiesHolder dropLines;
    private Int150DefaultElement gapDepth;
    private List<IntValue2> axIds;
    private ExtensionListElement extLst;
    public ChartAccessor chartAccessor;

    /**
     * The index of each name here is the case label used in readElement; reordering the names
     * changes which field each case fills.
     */
    private static final DrawingElementNames ELEMENT_NAMES = new DrawingElementNames("grouping", "varyColors", "ser", "dLbls", "dropLines", "gapDepth", "axId", "extLst");

    /// <summary>
    /// Reads element from specified XML reader.
    /// </summary>
    /// <param name="reader">specified XML reader.</param>
    @Override
    protected void readElement(XmlReader reader) {
        // Both lists exist before any child is read so that ser and axId children can be appended.
        // An empty element leaves them empty.
        if (series == null) {
            series = new List<ChartSeries>();
        }
        if (axIds == null) {
            axIds = new List<IntValue2>();
        }

        String name = reader.getName();
        readAttributes(reader);

        if (reader.isEmptyElement()) {
            return;
        }

        boolean isUnknown = false;
        while (isUnknown && !reader.isAtEnd() || reader.hasNext()) {
            // 15: end element
            if (reader.getEventType() == 15 && StringHelper.isSameName(reader.getName(), name)) {
                break;
            }

            isUnknown = false;
            // 1: element
            if (reader.getEventType() == 1) {
                // Single-valued children are replaced by a later duplicate, while ser and axId
                // children accumulate in document order.
                switch (ELEMENT_NAMES.indexOf(reader.getName())) {
                    case 0:
                        grouping = new StandardStyleElement(reader);
                        break;
                    case 1:
                        varyColors = new BoolValue(reader);
                        break;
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
                        gapDepth = new Int150DefaultElement(reader);
                        break;
                    // Document order of axId is significant: getFirstAxId, getSecondAxId and
                    // getThirdAxId read positions 0, 1 and 2.
                    case 6: {
                        IntValue2 value = new IntValue2(reader);
                        this.axIds.addItem(value);
                        break;
                    }
                    case 7:
                        extLst = new ExtensionListElement(reader);
                        break;
                    default:
                        reader.skip();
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
    /// Initializes a new instance of the Bar3DChart class.
    /// </summary>
    /// <param name="reader">The specified reader.</param>
    public Bar3DChart(XmlReader reader) {
        super(reader);

        initAccessors();
    }

    /// <summary>
    /// Creates a new existed instance of the Bar3DChart class.
    /// </summary>
    public Bar3DChart() {
        // A new chart gets an empty series list, a grouping and three placeholder axis ids.
        // writeElement writes grouping without a null check.
        if (series == null) {
            series = new List<ChartSeries>();
        }
        if (axIds == null) {
            axIds = new List<IntValue2>();
        }

        initAccessors();

        grouping = new StandardStyleElement();
        axIds.addItem(new IntValue2());
        axIds.addItem(new IntValue2());
        axIds.addItem(new IntValue2());
    }

    /// <summary>
    /// Initializes accessors.
    /// </summary>
    private void initAccessors() {
        varyColorsAccessor = new Bar3DChartVaryColorsHandler(this);
        seriesAccessor = new Bar3DChartSeriesHandler(this);
        dLblsAccessor = new Bar3DChartDLblsHandler(this);

        chartAccessor = new Bar3DChartAccessor(this);

        dropLinesAccessor = new Bar3DChartDropLinesHandler(this);

        gapDepthAccessor = new Bar3DChartGapDepthHandler(this);

        extLstAccessor = new Bar3DChartExtLstHandler(this);
        hiLowLinesAccessor = new Bar3DChartHiLowLinesHandler(this);

        groupingAccessor = new Bar3DChartGroupingHandler(this);
        firstAxIdAccessor = new Bar3DChartFirstAxIdHandler(this);
        secondAxIdAccessor = new Bar3DChartSecondAxIdHandler(this);
        thirdAxIdAccessor = new Bar3DChartThirdAxIdHandler(this);
    }

    /// <summary>
    /// Writes element to the specified writer.
    /// </summary>
    /// <param name="xmlNamespace">The XML namespace.</param>
    /// <param name="writer">The specified writer.</param>
    /// <param name="tagName">The name of the tag.</param>
    @Override
    public void writeElement(String xmlNamespace, XmlWriter writer, String tagName) {
        if (series == null) {
            series = new List<ChartSeries>();
        }
        if (axIds == null) {
            axIds = new List<IntValue2>();
        }

        // Children are written in the fixed order grouping, varyColors, ser, dLbls, dropLines,
        // gapDepth, axId, extLst.
        writer.writeStartElement(xmlNamespace, tagName, null);

        // grouping must be non-null here. A chart read from XML without a grouping child cannot be
        // written.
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

        if (gapDepth != null) {
            gapDepth.writeElement("c", writer, "gapDepth");
        }

        // Two or three axId elements are written. Any further axIds read from the file are
        // dropped.
        getFirstAxId().writeElement("c", writer, "axId");

        getSecondAxId().writeElement("c", writer, "axId");

        if (axIds.size() > 2) {
            getThirdAxId().writeElement("c", writer, "axId");
        }

        if (extLst != null) {
            extLst.writeElement("c", writer, "extLst");
        }

        writer.writeEndElement();
    }

    /**
     * Each add method creates its child only once and throws ParseException if the child already
     * exists. The matching set method replaces the child without a check.
     */
    final BoolValue addVaryColors() {
        if (varyColors != null) {
            throw new ParseException("Only one <varyColors> element can be added.");
        }

        varyColors = new BoolValue();
        return varyColors;
    }

    final void setVaryColors(BoolValue value) {
        varyColors = value;
    }

    final DrawingObject addSeries() {
        if (series == null) {
            series = new List<ChartSeries>();
        }

        ChartSeries value = new ChartSeries();
        series.addItem(value);
        return value;
    }

    /**
     * series is created by the default constructor and by readElement.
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

    final Int150DefaultElement addGapDepth() {
        if (gapDepth != null) {
            throw new ParseException("Only one <gapDepth> element can be added.");
        }

        gapDepth = new Int150DefaultElement();
        return gapDepth;
    }

    final void setGapDepth(Int150DefaultElement value) {
        gapDepth = value;
    }

    final PathRange addExtLst() {
        if (extLst != null) {
            throw new ParseException("Only one <extLst> element can be added.");
        }

        extLst = new ExtensionListElement();
        return extLst;
    }

    final void setExtLst(PathRange value) {
        // The argument must be an ExtensionListElement; any other PathRange throws
        // ClassCastException.
        extLst = (ExtensionListElement) value;
    }

    /// <summary>
    /// Bar3D Grouping Style.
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
    /// Bar 3-D Series.
    /// </summary>
    @Override
    public DrawingObject[] getSeries() {
        // Requires series to be non-null; see addSeriesItem.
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
    /// Gap Depth.
    /// </summary>
    @Override
    public Int150DefaultElement getGapDepth() {
        return gapDepth;
    }

    /// <summary>
    /// First axis identifier.
    /// </summary>
    @Override
    public IntValue2 getFirstAxId() {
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
    /// Third axis identifier.
    /// </summary>
    @Override
    public IntValue2 getThirdAxId() {
        return axIds.get_Item(2);
    }

    /// <summary>
    /// Extensions container.
    /// </summary>
    @Override
    public PathRange getExtLst() {
        return extLst;
    }
}
