/*
 * Models a stock chart group: a list of series, optional data labels, drop lines, high-low lines,
 * up-down bars and an extension list, plus a list of axis ids. readElement fills these from child
 * elements in any order, dispatching by name through CHILD_NAMES. writeElement emits them in a
 * fixed order and writes exactly two axId elements, taken from positions 0 and 1 of axIds. The
 * no-argument constructor seeds those two ids, while the reading constructor relies on parsed
 * content to supply them. The create methods refuse to replace a single-valued part that already
 * exists, while the set methods overwrite freely.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;

public class StockChart extends ElementBase {
    public ChildCollection children;
    private List<ChartSeries> series;
    private DataLabel2 dataLabels;
    private ShapePropertiesHolder dropLines;
    private ShapePropertiesHolder hiLowLines;
    private UpDownBars upDownBars;
    private List<IntValue2> axIds;
    private ExtensionListElement extLst;

    private static final DrawingElementNames CHILD_NAMES
            = new DrawingElementNames("ser", "dLbls", "dropLines", "hiLowLines", "upDownBars", "axId", "extLst");

    @Override
    protected void readElement(XmlReader reader) {
        // The lists are created before dispatch so the ser and axId branches can append to them.
        if (series == null) {
            series = new List<>();
        }
        if (axIds == null) {
            axIds = new List<>();
        }

        // Save local name to check end element
        String localName = reader.getLocalName();

        // readPrelude is empty, so attributes on this element are not read.
        readPrelude(reader);

        if (reader.isEmptyElement()) {
            return;
        }

        boolean skip = false;
        while ((skip && !reader.isEndReached()) || reader.hasMore()) {
            // 15: end element
            if (reader.getEventType() == 15 &&
                    StringHelper.isSameName(reader.getLocalName(), localName)) {
                break;
            }
            skip = false;

            // 1: start element
            if (reader.getEventType() == 1) {
                // Repeated ser and axId elements are appended in document order, while a repeated
                // single-valued child such as dLbls replaces the earlier one.
                switch (CHILD_NAMES.indexOf(reader.getLocalName())) {
                    case 0:
                        ChartSeries series1 = new ChartSeries(reader);
                        series.addItem(series1);
                        break;
                    case 1:
                        dataLabels = new DataLabel2(reader);
                        break;
                    case 2:
                        dropLines = new ShapePropertiesHolder(reader);
                        break;
                    case 3:
                        hiLowLines = new ShapePropertiesHolder(reader);
                        break;
                    case 4:
                        upDownBars = new UpDownBars(reader);
                        break;
                    case 5:
                        IntValue2 axId = new IntValue2(reader);
                        axIds.addItem(axId);
                        break;
                    case 6:
                        extLst = new ExtensionListElement(reader);
                        break;
                    default:
                        reader.skip();
                        skip = true;
                        break;
                }
            }
        }
    }
    private void readPrelude(XmlReader reader) {
    }

    public StockChart(XmlReader reader) {
        super(reader);
        initChildren();
    }

    public StockChart() {
        // The fields have no initializers, so both lists are still null here and are created now.
        if (series == null) {
            series = new List<>();
        }
        if (axIds == null) {
            axIds = new List<>();
        }

        initChildren();
        // Seeds the two axis ids that getFirstAxId and getSecondAxId read, so a new chart can be
        // written without parsing; the reading constructor does not add them.
        axIds.addItem(new IntValue2());
        axIds.addItem(new IntValue2());
    }

    /**
     * Builds the handler and writer objects that take this chart as owner; both constructors call
     * it after the super work.
     */
    private void initChildren() {
        seriesHandler = new StockChartSeriesHandler(this);
        children = new StockChartChildCollection(this);
        secondAxIdHandler = new StockChartSecondAxIdHandler(this);
        dataLabelsHandler = new StockChartDataLabelsHandler(this);
        dropLinesHandler = new StockChartDropLinesHandler(this);
        hiLowLinesHandler = new StockChartHiLowLinesHandler(this);
        upDownBarsHandler = new StockChartUpDownBarsHandler(this);
        extLstHandler = new StockChartExtLstHandler(this);
        axIdHandler = new StockChartAxIdHandler(this);
        firstAxIdHandler = new StockChartFirstAxIdHandler(this);
        childHandler = new StockChartChildHandler(this);
        childWriter = new StockChartChildWriter(this);
    }

    @Override
    public void writeElement(String prefix, XmlWriter writer, String localName) {
        if (series == null) {
            series = new List<>();
        }
        if (axIds == null) {
            axIds = new List<>();
        }

        writer.writeStartElement(prefix, localName, null);
        // Children go out in the fixed order ser, dLbls, dropLines, hiLowLines, upDownBars, axId,
        // axId, extLst, whatever order they were read in, and always with the c prefix.
        for (ChartSeries ser : series) {
            ser.writeElement("c", writer, "ser");
        }
        if (dataLabels != null) {
            dataLabels.writeElement("c", writer, "dLbls");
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

        // Requires at least two entries in axIds; a third or later parsed axId stays in the list
        // but is not written.
        getFirstAxId().writeElement("c", writer, "axId");
        getSecondAxId().writeElement("c", writer, "axId");

        if (extLst != null) {
            extLst.writeElement("c", writer, "extLst");
        }

        writer.writeEndElement();
    }

    /**
     * Appends a new empty series and returns it typed as DrawingObject; unlike createDataLabels
     * and the other create methods, repeated calls are allowed.
     */
    final DrawingObject addSeries() {
        if (series == null) {
            series = new List<>();
        }

        ChartSeries series1 = new ChartSeries();
        series.addItem(series1);
        return series1;
    }

    final void addSeriesElement(ChartSeries series1) {
        series.addItem(series1);
    }
    final DataLabel2 createDataLabels() {
        // Rejects a second dLbls with ParseException; setDataLabels bypasses this check and
        // replaces the current value.
        if (dataLabels != null)
            throw new ParseException("Only one <dLbls> element can be added.");

        dataLabels = new DataLabel2();
        return dataLabels;
    }

    final void setDataLabels(DataLabel2 dataLabels) {
        this.dataLabels = dataLabels;
    }
    final ShapePropertiesHolder createDropLines() {
        if (dropLines != null)
            throw new ParseException("Only one <dropLines> element can be added.");

        dropLines = new ShapePropertiesHolder();
        return dropLines;
    }

    final void setDropLines(ShapePropertiesHolder dropLines) {
        this.dropLines = dropLines;
    }
    final ShapePropertiesHolder createHiLowLines() {
        if (hiLowLines != null)
            throw new ParseException("Only one <hiLowLines> element can be added.");

        hiLowLines = new ShapePropertiesHolder();
        return hiLowLines;
    }

    final void setHiLowLines(ShapePropertiesHolder hiLowLines) {
        this.hiLowLines = hiLowLines;
    }
    final UpDownBars createUpDownBars() {
        if (upDownBars != null)
            throw new ParseException("Only one <upDownBars> element can be added.");

        upDownBars = new UpDownBars();
        return upDownBars;
    }

    final void setUpDownBars(UpDownBars upDownBars) {
        this.upDownBars = upDownBars;
    }

    /**
     * Returns the new list typed as AnimationNode; setExtLst casts back to ExtensionListElement,
     * so any other AnimationNode fails there with ClassCastException.
     */
    final AnimationNode createExtLst() {
        if (extLst != null)
            throw new ParseException("Only one <extLst> element can be added.");

        extLst = new ExtensionListElement();
        return extLst;
    }

    final void setExtLst(AnimationNode extLst) {
        this.extLst = (ExtensionListElement)extLst;
    }

    /**
     * Exposes only the series as children, as an array; the other parts have their own getters.
     */
    @Override
    public DrawingObject[] getChildren() {
        return series.toArray(new ChartSeries[0]);
    }

    @Override
    public DataLabel2 getDataLabels() {
        return dataLabels;
    }

    @Override
    public ShapePropertiesHolder getDropLines() {
        return dropLines;
    }

    @Override
    public ShapePropertiesHolder getHiLowLines() {
        return hiLowLines;
    }

    @Override
    public UpDownBars getUpDownBars() {
        return upDownBars;
    }

    /**
     * Reads position 0 of axIds; getSecondAxId reads position 1.
     */
    @Override
    public IntValue2 getFirstAxId() {
        return axIds.get_Item(0);
    }

    @Override
    public IntValue2 getSecondAxId() {
        return axIds.get_Item(1);
    }

    @Override
    public AnimationNode getExtLst() {
        return extLst;
    }
}
