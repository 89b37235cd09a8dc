/*
 * Maps one chart series element to fields and back. readElement walks the element's children
 * through the shared name table: single children go into fields, and repeated <dPt> and
 * <trendline> children are appended to lists. writeElement emits the children again in a fixed
 * order under the "c" prefix. The single-child add methods refuse a second child and the set
 * methods replace one, so a series built in code and a series read from XML fill the same fields.
 * The accessor objects made in initChildren are each built around this instance, and the
 * overridden getters return the stored children directly.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class ChartSeries extends DrawingObject {

    private LongValue idx;

    private LongValue order;

    private SeriesText tx;

    private ShapeProperties spPr;

    private Marker marker;

    private List<DataPoint> dataPoints;

    private DataLabel2 dataLabels;

    private List<Trendline> trendlines;

    private ErrorBars errBars;

    private CategoryData cat;

    private NumericDataSource val;

    private BoolValue smooth;

    private ExtensionListElement extLst;

    /**
     * The index each name gets here is the case label readElement switches on, so reordering these
     * names would route children to the wrong fields.
     */
    private static final DrawingElementNames childKeys = new DrawingElementNames("idx",
            "order", "tx", "spPr", "marker", "dPt", "dLbls", "trendline", "errBars", "cat", "val", "smooth", "extLst");

    /**
     * Unlike the other constructor this one does not create idx and order, so they are set only if
     * <idx> and <order> children are read.
     */
    public ChartSeries(XmlReader reader) {
        super(reader);
        initChildren();
    }

    /**
     * idx and order start as empty LongValue objects because writeElement writes both without a
     * null check.
     */
    public ChartSeries() {
        initChildren();
        idx = new LongValue();
        order = new LongValue();
    }

    @Override
    protected void readElement(XmlReader reader) {
        // Neither constructor creates the lists, so reading, writing and the add methods each
        // create them on first use.
        if (dataPoints == null) {
            dataPoints = new List<DataPoint>();
        }

        if (trendlines == null) {
            trendlines = new List<Trendline>();
        }

        String elementName = reader.getLocalName();
        // readPrelude has an empty body, so nothing is taken from the series element's own
        // attributes.
        readPrelude(reader);
        // An empty series element has no children to walk, and every field keeps its current
        // value.
        if (reader.isEmpty()) {
            return;
        }

        boolean elementUnknown = false;
        // After an unknown child is skipped, the flag keeps the loop going while the reader is not
        // at an element end. Otherwise the loop runs as long as hasNext reports more events.
        while ((elementUnknown && !reader.isElementEnd()) || reader.hasNext()) {
            // event type 15 marks the end of an element
            if (reader.getEventType() == 15
                    && StringHelper.namesMatch(reader.getLocalName(), elementName)) {
                break;
            }

            // Reset on every pass so that only the pass that skipped an unknown child affects the
            // next loop test.
            elementUnknown = false;
            // event type 1 marks the start of a child element
            if (reader.getEventType() == 1) {
                // A single child replaces any earlier value, so of two <tx> children the last one
                // wins. <dPt> and <trendline> append instead and keep document order.
                switch (childKeys.indexOf(reader.getLocalName())) {
                    case 0:
                        // <idx>
                        idx = new LongValue(reader);
                        break;
                    case 1:
                        // <order>
                        order = new LongValue(reader);
                        break;
                    case 2:
                        // <tx>
                        tx = new SeriesText(reader);
                        break;
                    case 3:
                        // <spPr>
                        spPr = new ShapeProperties(reader);
                        break;
                    case 4:
                        // <marker>
                        marker = new Marker(reader);
                        break;
                    case 5:
                        // <dPt>
                        DataPoint dataPoint = new DataPoint(reader);
                        dataPoints.addItem(dataPoint);
                        break;
                    case 6:
                        // <dLbls>
                        dataLabels = new DataLabel2(reader);
                        break;
                    case 7:
                        // <trendline>
                        Trendline trendline = new Trendline(reader);
                        trendlines.addItem(trendline);
                        break;
                    case 8:
                        // <errBars>
                        errBars = new ErrorBars(reader);
                        break;
                    case 9:
                        // <cat>
                        cat = new CategoryData(reader);
                        break;
                    case 10:
                        // <val>
                        val = new NumericDataSource(reader);
                        break;
                    case 11:
                        // <smooth>
                        smooth = new BoolValue(reader);
                        break;
                    case 12:
                        // <extLst>
                        extLst = new ExtensionListElement(reader);
                        break;
                    default:
                        // An empty unknown child has nothing to skip. A non-empty one is consumed,
                        // and it sets the flag that the loop condition checks.
                        elementUnknown = !reader.isEmpty();
                        if (elementUnknown) {
                            skipChildContent(reader);
                        }
                        break;
                }
            }
        }
    }

    private void readPrelude(XmlReader reader) {
    }

    // Advances from the start of a non-empty child to its own end event.
    private static void skipChildContent(XmlReader reader) {
        // depth counts open elements, starting at 1 for the skipped child. For <a><b></b></a> it
        // goes to 2 at <b>, 1 at </b> and 0 at </a>, which ends the loop; empty starts do not
        // raise it.
        int depth = 1;
        while (depth > 0 && reader.hasNext()) {
            int eventType = reader.getEventType();
            if (eventType == 1 && !reader.isEmpty()) {
                depth++;
            } else if (eventType == 15) {
                depth--;
            }
        }
    }

    // all fields but packageRef and seriesFormat are inherited from DrawingObject
    private void initChildren() {
        // Each accessor is built around this instance, and both constructors run this method, so
        // every series has them.
        this.txGetter = new ChartSeriesTxGetter(this);
        this.txSetter = new ChartSeriesTxSetter(this);
        this.spPrGetter = new ChartSeriesSpPrGetter(this);
        this.spPrSetter = new ChartSeriesSpPrSetter(this);
        this.markerGetter = new ChartSeriesMarkerGetter(this);
        this.markerSetter = new ChartSeriesMarkerSetter(this);
        this.dataPointGetter = new ChartSeriesDataPointGetter(this);
        // packageRef and seriesFormat are declared in this class, further down, and hold the dPt
        // and trendline setter objects.
        this.packageRef = new ChartSeriesDataPointSetter(this);
        this.dataLabelsGetter = new ChartSeriesDataLabelsGetter(this);
        this.dataLabelsSetter = new ChartSeriesDataLabelsSetter(this);
        this.trendlineGetter = new ChartSeriesTrendlineGetter(this);
        this.seriesFormat = new ChartSeriesTrendlineSetter(this);
        this.errBarsGetter = new ChartSeriesErrBarsGetter(this);
        this.errBarsSetter = new ChartSeriesErrBarsSetter(this);
        this.catGetter = new ChartSeriesCatGetter(this);
        this.catSetter = new ChartSeriesCatSetter(this);
        this.valGetter = new ChartSeriesValGetter(this);
        this.valSetter = new ChartSeriesValSetter(this);
        this.smoothGetter = new ChartSeriesSmoothGetter(this);
        this.smoothSetter = new ChartSeriesSmoothSetter(this);
        this.extLstGetter = new ChartSeriesExtLstGetter(this);
        this.extLstSetter = new ChartSeriesExtLstSetter(this);
    }

    @Override
    public void writeElement(String prefix, XmlWriter writer, String elementName) {
        // A series built in code may never have read XML, so the lists are created here before the
        // loops below iterate them.
        if (dataPoints == null) {
            dataPoints = new List<DataPoint>();
        }

        if (trendlines == null) {
            trendlines = new List<Trendline>();
        }

        // Only the series element itself uses the caller's prefix; every child is written with
        // "c".
        writer.writeStartElement(prefix, elementName, null);
        // idx and order have no null check, so both must be set before writing. The reader
        // constructor gets them only from <idx> and <order> children.
        idx.writeElement("c", writer, "idx");
        order.writeElement("c", writer, "order");
        // The remaining children follow this fixed sequence whatever order they were read in. Null
        // ones are left out, so setting a child to null removes it from the output.
        if (tx != null) {
            tx.writeElement("c", writer, "tx");
        }

        if (spPr != null) {
            spPr.writeElement("c", writer, "spPr");
        }

        if (marker != null) {
            marker.writeElement("c", writer, "marker");
        }

        // Every data point is written, in list order, between <marker> and <dLbls>.
        for (DataPoint i : dataPoints) {
            i.writeElement("c", writer, "dPt");
        }

        if (dataLabels != null) {
            dataLabels.writeElement("c", writer, "dLbls");
        }

        for (Trendline i1 : trendlines) {
            i1.writeElement("c", writer, "trendline");
        }

        if (errBars != null) {
            errBars.writeElement("c", writer, "errBars");
        }

        if (cat != null) {
            cat.writeElement("c", writer, "cat");
        }

        if (val != null) {
            val.writeElement("c", writer, "val");
        }

        if (smooth != null) {
            smooth.writeElement("c", writer, "smooth");
        }

        if (extLst != null) {
            extLst.writeElement("c", writer, "extLst");
        }

        writer.writeEndElement();
    }

    /**
     * Refuses a second <tx> with ParseException; setTx replaces or clears it instead.
     */
    final SeriesText addTx() {
        if (tx != null) {
            throw new ParseException("Only one <tx> element can be added.");
        }

        tx = new SeriesText();
        return tx;
    }

    /**
     * Replaces tx with no check. null is allowed and drops <tx> from the next write.
     */
    final void setTx(SeriesText value) {
        tx = value;
    }

    final ShapeProperties addSpPr() {
        if (spPr != null) {
            throw new ParseException("Only one <spPr> element can be added.");
        }

        spPr = new ShapeProperties();
        return spPr;
    }

    final void setSpPr(ShapeProperties value) {
        spPr = value;
    }

    final Marker addMarker() {
        if (marker != null) {
            throw new ParseException("Only one <marker> element can be added.");
        }

        marker = new Marker();
        return marker;
    }

    final void setMarker(Marker value) {
        marker = value;
    }

    /**
     * Unlike the single-child add methods, this never refuses: each call appends a new, empty data
     * point and returns it to be filled in.
     */
    final DataPoint addDataPoint() {
        if (dataPoints == null) {
            dataPoints = new List<DataPoint>();
        }

        DataPoint dataPoint = new DataPoint();
        dataPoints.addItem(dataPoint);
        return dataPoint;
    }

    /**
     * Does not create the list, so dataPoints must already exist from readElement, writeElement or
     * addDataPoint.
     */
    final void appendDataPoint(DataPoint value) {
        dataPoints.addItem(value);
    }

    final DataLabel2 addDataLabels() {
        if (dataLabels != null) {
            throw new ParseException("Only one <dLbls> element can be added.");
        }

        dataLabels = new DataLabel2();
        return dataLabels;
    }

    final void setDataLabels(DataLabel2 value) {
        dataLabels = value;
    }

    final Trendline addTrendline() {
        if (trendlines == null) {
            trendlines = new List<Trendline>();
        }

        Trendline trendline = new Trendline();
        trendlines.addItem(trendline);
        return trendline;
    }

    /**
     * Same precondition as appendDataPoint: trendlines must already have been created.
     */
    final void appendTrendline(Trendline value) {
        trendlines.addItem(value);
    }

    final ErrorBars addErrBars() {
        if (errBars != null) {
            throw new ParseException("Only one <errBars> element can be added.");
        }

        errBars = new ErrorBars();
        return errBars;
    }

    final void setErrBars(ErrorBars value) {
        errBars = value;
    }

    final CategoryData addCat() {
        if (cat != null) {
            throw new ParseException("Only one <cat> element can be added.");
        }

        cat = new CategoryData();
        return cat;
    }

    final void setCat(CategoryData value) {
        cat = value;
    }

    final NumericDataSource addVal() {
        if (val != null) {
            throw new ParseException("Only one <val> element can be added.");
        }

        val = new NumericDataSource();
        return val;
    }

    final void setVal(NumericDataSource value) {
        val = value;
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
     * Declared to return AnimationNode, though the object created and stored is an
     * ExtensionListElement.
     */
    final AnimationNode addExtLst() {
        if (extLst != null) {
            throw new ParseException("Only one <extLst> element can be added.");
        }

        extLst = new ExtensionListElement();
        return extLst;
    }

    /**
     * The cast raises ClassCastException for any AnimationNode that is not an
     * ExtensionListElement. null passes the cast and removes <extLst> from the output.
     */
    final void setExtLst(AnimationNode value) {
        extLst = (ExtensionListElement) value;
    }

    public DataPointSetter packageRef;

    public DataSource seriesFormat;

    /**
     * Each override below returns the stored child field directly, or null when that child was
     * neither read nor added; this one returns idx.
     */
    @Override
    public LongValue createDrawingObject() {
        return idx;
    }

    @Override
    public LongValue createDrawingElement() {
        return order;
    }

    @Override
    public SeriesText createTextElement() {
        return tx;
    }

    @Override
    public ShapeProperties createShapeElement() {
        return spPr;
    }

    @Override
    public Marker getScene3D() {
        return marker;
    }

    /**
     * Builds the array from dataPoints, which must already exist, as for appendDataPoint.
     */
    @Override
    public DataPoint[] getGuides() {
        return dataPoints.toArray(new DataPoint[0]);
    }

    @Override
    public DataLabel2 getGeometry() {
        return dataLabels;
    }

    @Override
    public Trendline[] getPaths() {
        // Needs trendlines to exist, like appendTrendline.
        return trendlines.toArray(new Trendline[0]);
    }

    @Override
    public ErrorBars getRun() {
        return errBars;
    }

    @Override
    public CategoryData getEffectExtent() {
        return cat;
    }

    @Override
    public NumericDataSource getFillProperties() {
        return val;
    }

    @Override
    public BoolValue getShape3D() {
        return smooth;
    }

    @Override
    public AnimationNode createExtensionElement() {
        return extLst;
    }
}
