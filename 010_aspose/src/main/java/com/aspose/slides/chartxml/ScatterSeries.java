/*
 * Models one scatter-chart series as a tree of child elements read from and written to chart XML.
 * readElement dispatches each child start tag, by its position in ELEMENT_NAMES, to the matching
 * child constructor. Singular children go into fields and repeatable ones (dPt, trendline,
 * errBars) into lists, and writeElement emits them back in that same name order. The add and set
 * methods build a series in memory, and the overridden accessors hand the stored children to the
 * DrawingObject base. idx and order are written unconditionally, so they must come from the
 * no-argument constructor or from reading before any write.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.Collections.Generic.List;

public class ScatterSeries extends DrawingObject {
    /**
     * These three public helpers are assigned in initChildren by both constructors, each wrapping
     * this series.
     */
    public ChartGroup extraElements;
    public DataSource dataRange;
    public DataReference seriesText;

    private LongValue idx;
    private LongValue order;
    private SeriesText tx;

    private ShapeProperties spPr;
    private Marker marker;
    /**
     * The three lists stay null until readElement, writeElement or the matching add method creates
     * them. addDPtElement, addTrendlineElement, addErrBarsElement and the array getters assume
     * they already exist.
     */
    private List<DataPoint> dPts;
    private DataLabel2 dLbls;
    private List<Trendline> trendlines;
    private List<ErrorBars> errBars;


    private CategoryData xVal;

    private NumericDataSource yVal;
    private BoolValue smooth;
    private ExtensionListElement extLst;
    /**
     * The order here matters twice: a name's index selects its case in readElement, and
     * writeElement writes the children in this same sequence.
     */
    private static final com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames ELEMENT_NAMES = new com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames("idx",
            "order",
            "tx",
            "spPr",
            "marker",
            "dPt",
            "dLbls",
            "trendline",
            "errBars",
            "xVal",
            "yVal",
            "smooth",
            "extLst");


    @Override
    protected void readElement(com.aspose.slides.runtime.common.dtd.XmlReader reader) {
        // The lists are created before reading so that repeated dPt, trendline and errBars
        // children can be appended to them.
        if (dPts == null) {
            dPts = new List<DataPoint>();
        }
        if (trendlines == null) {
            trendlines = new List<Trendline>();
        }
        if (errBars == null) {
            errBars = new List<ErrorBars>();
        }
        String finalName = reader.getLocalName();
        parseAttributes(reader);

        if (reader.isEmptyElement()) {
            return;
        }

        boolean hadError = false;

        // When an unrecognised child has set hadError, this test checks isConsumed first and skips
        // the hasNext call for that pass.
        while ((hadError && !reader.isConsumed()) || reader.hasNext()) {
            // 15 is the end-element event
            if ((reader.getEventType() == 15) && com.aspose.slides.p6a2feef8.convert.StringHelper.isSameName(reader.getLocalName(), finalName)) {
                return;
            }
            hadError = false;
            // 1 is the start-element event
            if (reader.getEventType() == 1) {
                switch (ELEMENT_NAMES.indexOf(reader.getLocalName())) {
                    case 0: {
                        // Singular children simply overwrite their field, so if a series holds two
                        // idx elements the second one wins.
                        idx = new LongValue(reader);
                        break;
                    }

                    case 1: {
                        order = new LongValue(reader);
                        break;
                    }

                    case 2: {
                        tx = new SeriesText(reader);
                        break;
                    }

                    case 3: {
                        spPr = new ShapeProperties(reader);
                        break;
                    }

                    case 4: {
                        marker = new Marker(reader);
                        break;
                    }

                    case 5: {
                        // Repeatable children are appended in document order; for example, three
                        // dPt elements give a three-item dPts list.
                        DataPoint execution = new DataPoint(reader);
                        dPts.addItem(execution);
                        break;
                    }

                    case 6: {
                        dLbls = new DataLabel2(reader);
                        break;
                    }

                    case 7: {
                        Trendline execution = new Trendline(reader);
                        trendlines.addItem(execution);
                        break;
                    }

                    case 8: {
                        ErrorBars execution = new ErrorBars(reader);
                        errBars.addItem(execution);
                        break;
                    }

                    case 9: {
                        xVal = new CategoryData(reader);
                        break;
                    }

                    case 10: {
                        yVal = new NumericDataSource(reader);
                        break;
                    }

                    case 11: {
                        smooth = new BoolValue(reader);
                        break;
                    }

                    case 12: {
                        extLst = new ExtensionListElement(reader);
                        break;
                    }

                    // A local name that matches no case marks this pass as having met an unknown
                    // child.
                    default: {
                        hadError = true;
                        break;
                    }

                }
            }
        }
    }

    /**
     * The series element's own attributes are not read.
     */
    private void parseAttributes(com.aspose.slides.runtime.common.dtd.XmlReader reader) {

    }


    /**
     * This constructor does not create idx and order itself, so writeElement depends on reading
     * having supplied idx and order children.
     */
    public ScatterSeries(com.aspose.slides.runtime.common.dtd.XmlReader reader) {
        super(reader);
        initChildren();
    }

    /**
     * initChildren runs first, then idx and order get empty values so that a freshly built series
     * can be written at once.
     */
    public ScatterSeries() {
        initChildren();
        idx = new LongValue();
        order = new LongValue();
    }

    private void initChildren() {
        idxFactory = new ScatterSeriesIdxFactory(this);
        orderFactory = new ScatterSeriesOrderFactory(this);
        txFactory = new ScatterSeriesTxFactory(this);
        spPrFactory = new ScatterSeriesSpPrFactory(this);
        markerFactory = new ScatterSeriesMarkerFactory(this);
        dPtFactory = new ScatterSeriesDPtFactory(this);
        dLblsFactory = new ScatterSeriesDLblsFactory(this);
        extraElements = new ScatterSeriesExtraElements(this);
        trendlineFactory = new ScatterSeriesTrendlineFactory(this);
        errBarsFactory = new ScatterSeriesErrBarsFactory(this);
        xValFactory = new ScatterSeriesXValFactory(this);
        dataRange = new ScatterSeriesDataRange(this);
        yValFactory = new ScatterSeriesYValFactory(this);
        seriesText = new ScatterSeriesTextReference(this);
        smoothFactory = new ScatterSeriesSmoothFactory(this);
        extLstFactory = new ScatterSeriesExtLstFactory(this);
        scene3DFactory = new ScatterSeriesScene3DFactory(this);
        shape3DFactory = new ScatterSeriesShape3DFactory(this);
        guidesFactory = new ScatterSeriesGuidesFactory(this);
        pathsFactory = new ScatterSeriesPathsFactory(this);
        runsFactory = new ScatterSeriesRunsFactory(this);
        lineFactory = new ScatterSeriesLineFactory(this);

    }

    @Override
    public void writeElement(String prefix, com.aspose.slides.runtime.common.dtd.XmlWriter writer, String finalName) {
        // The lists are created here too, so the loops below also work on a series that was built
        // without reading.
        if (dPts == null) {
            dPts = new List<DataPoint>();
        }
        if (trendlines == null) {
            trendlines = new List<Trendline>();
        }
        if (errBars == null) {
            errBars = new List<ErrorBars>();
        }
        writer.writeStartElement(prefix, finalName, null);
        // idx and order have no null check and are always emitted, while the remaining singular
        // children are written only when present.
        idx.writeElement("c", writer, "idx");
        order.writeElement("c", writer, "order");
        if (tx != null) {
            tx.writeElement("c", writer, "tx");
        }
        if (spPr != null) {
            spPr.writeElement("c", writer, "spPr");
        }
        if (marker != null) {
            marker.writeElement("c", writer, "marker");
        }
        for (DataPoint dpt : dPts) {
            dpt.writeElement("c", writer, "dPt");
        }
        if (dLbls != null) {
            dLbls.writeElement("c", writer, "dLbls");
        }
        for (Trendline trend : trendlines) {
            trend.writeElement("c", writer, "trendline");
        }
        for (ErrorBars err : errBars) {
            err.writeElement("c", writer, "errBars");
        }
        if (xVal != null) {
            xVal.writeElement("c", writer, "xVal");
        }
        if (yVal != null) {
            yVal.writeElement("c", writer, "yVal");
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
     * Each add method for a single child creates an empty child and returns it for filling,
     * throwing ParseException when one is already present. The matching set method replaces the
     * child without that check and also accepts null.
     */
    final SeriesText addTx() {
        if (tx != null) {
            throw new com.aspose.slides.p6a2feef8.convert.ParseException("Only one <tx> element can be added.");
        }
        tx = new SeriesText();
        return tx;
    }

    final void setTx(SeriesText value) {
        tx = value;
    }

    final ShapeProperties addSpPr() {
        if (spPr != null) {
            throw new com.aspose.slides.p6a2feef8.convert.ParseException("Only one <spPr> element can be added.");
        }
        spPr = new ShapeProperties();
        return spPr;
    }

    final void setSpPr(ShapeProperties value) {
        spPr = value;
    }

    final Marker addMarker() {
        if (marker != null) {
            throw new com.aspose.slides.p6a2feef8.convert.ParseException("Only one <marker> element can be added.");
        }
        marker = new Marker();
        return marker;
    }

    final void setMarker(Marker value) {
        marker = value;
    }

    /**
     * List adders append a new empty item, creating the list on first use, and never reject
     * duplicates.
     */
    final DataPoint addDPt() {
        if (dPts == null) {
            dPts = new List<DataPoint>();
        }
        DataPoint item = new DataPoint();
        dPts.addItem(item);
        return item;
    }

    /**
     * This needs dPts to exist already, for instance after readElement, writeElement or addDPt.
     */
    final void addDPtElement(DataPoint element) {
        dPts.addItem(element);
    }

    final DataLabel2 addDLbls() {
        if (dLbls != null) {
            throw new com.aspose.slides.p6a2feef8.convert.ParseException("Only one <dLbls> element can be added.");
        }
        dLbls = new DataLabel2();
        return dLbls;
    }

    final void setDLbls(DataLabel2 value) {
        dLbls = value;
    }

    final Trendline addTrendline() {
        if (trendlines == null) {
            trendlines = new List<Trendline>();
        }
        Trendline item = new Trendline();
        trendlines.addItem(item);
        return item;
    }

    final void addTrendlineElement(Trendline element) {
        trendlines.addItem(element);
    }

    final ErrorBars addErrBars() {
        if (errBars == null) {
            errBars = new List<ErrorBars>();
        }
        ErrorBars item = new ErrorBars();
        errBars.addItem(item);
        return item;
    }

    final void addErrBarsElement(ErrorBars element) {
        errBars.addItem(element);
    }

    final CategoryData addXVal() {
        if (xVal != null) {
            throw new com.aspose.slides.p6a2feef8.convert.ParseException("Only one <xVal> element can be added.");
        }
        xVal = new CategoryData();
        return xVal;
    }

    final void setXVal(CategoryData value) {
        xVal = value;
    }

    final NumericDataSource addYVal() {
        if (yVal != null) {
            throw new com.aspose.slides.p6a2feef8.convert.ParseException("Only one <yVal> element can be added.");
        }
        yVal = new NumericDataSource();
        return yVal;
    }

    final void setYVal(NumericDataSource value) {
        yVal = value;
    }

    final BoolValue addSmooth() {
        if (smooth != null) {
            throw new com.aspose.slides.p6a2feef8.convert.ParseException("Only one <smooth> element can be added.");
        }
        smooth = new BoolValue();
        return smooth;
    }

    final void setSmooth(BoolValue value) {
        smooth = value;
    }

    /**
     * ExtensionListElement is handed out through the PathRange type used by the base class.
     */
    final PathRange addExtLst() {
        if (extLst != null) {
            throw new com.aspose.slides.p6a2feef8.convert.ParseException("Only one <extLst> element can be added.");
        }
        extLst = new ExtensionListElement();
        return extLst;
    }

    final void setExtLst(PathRange value) {
        // The cast throws ClassCastException if value is a PathRange that is not an
        // ExtensionListElement, while null passes through unchanged.
        extLst = (ExtensionListElement) value;
    }

    /**
     * Each override below returns an existing field or list contents without creating anything.
     * For example, createDrawingObject yields idx and getScene3D yields marker, and either of
     * these may be null.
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
     * Calling toArray on a null list would throw, so this relies on dPts having been created by
     * reading, writing or addDPt.
     */
    @Override
    public DataPoint[] getGuides() {
        return dPts.toArray(new DataPoint[0]);
    }

    @Override
    public DataLabel2 getGeometry() {
        return dLbls;
    }


    @Override
    public Trendline[] getPaths() {
        return trendlines.toArray(new Trendline[0]);
    }

    @Override
    public ErrorBars[] getRuns() {
        return errBars.toArray(new ErrorBars[0]);
    }


    @Override
    public CategoryData getLineProperties() {
        return xVal;
    }


    @Override
    public NumericDataSource getShapeProperties() {
        return yVal;
    }

    @Override
    public BoolValue getShape3D() {
        return smooth;
    }


    @Override
    public PathRange createExtensionElement() {
        return extLst;
    }
}
