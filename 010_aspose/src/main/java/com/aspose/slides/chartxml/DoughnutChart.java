/*
 * Reads and writes a doughnut chart element: an optional varyColors flag, any number of ser
 * series, optional dLbls, firstSliceAng and holeSize children, and an optional extLst. readElement
 * sends each child start tag to a constructor that reads from the same reader. It appends series
 * in document order and keeps the last instance of each single child. writeElement writes these
 * back under the "c" prefix in a fixed order, with the series between varyColors and dLbls. The
 * series list is created on demand by readElement, writeElement and the no-argument addSer, and
 * the overriding getters expose the stored children.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;

public class DoughnutChart extends ElementBase {
    public AxisIdsElement legend;

    private BoolValue varyColors;
    /**
     * Not created at construction: getSeries and addSer(PieSeries) use it without creating it. So
     * readElement, writeElement or addSer() must run before either of them.
     */
    private List<PieSeries> series;
    private DataLabel2 dLbls;
    private IntZeroDefaultElement firstSliceAng;
    private HoleSizeElement holeSize;
    private ExtensionListElement extList;

    /**
     * Position here is the case number in readElement: 0 varyColors, 1 ser, 2 dLbls, 3
     * firstSliceAng, 4 holeSize, 5 extLst.
     */
    private static final DrawingElementNames elementNames =
        new DrawingElementNames("varyColors", "ser", "dLbls", "firstSliceAng", "holeSize", "extLst");

    @Override
    protected void readElement(XmlReader xmlReader) {
        // The list must exist before any ser child is appended below; a chart with no ser children
        // ends with an empty list.
        if (this.series == null) {
            this.series = new List<PieSeries>();
        }
        String localName = xmlReader.getLocalName();
        readAttributes(xmlReader);
        if (xmlReader.isEmptyElement()) {
            return;
        }
        boolean throwAwayElement = false;
        // Walk the child nodes until the closing tag of this element is reached.
        while ((throwAwayElement && !xmlReader.isEndOfElement()) || xmlReader.hasNext()) {
            // Reading ends at the end node whose local name matches this element's.
            if ((xmlReader.getEventType() == 15) && (StringHelper.sameName(xmlReader.getLocalName(), localName))) {
                return;
            }

            throwAwayElement = false;
            switch (xmlReader.getEventType()) {
                case 1: {
                    switch (elementNames.indexOf(xmlReader.getLocalName())) {
                        case 0:
                            varyColors = new BoolValue(xmlReader);
                            break;
                        case 1:
                            // Each ser child is appended, so repeated series accumulate in
                            // document order; every other child overwrites its slot instead.
                            PieSeries ser = new PieSeries(xmlReader);
                            this.series.addItem(ser);
                            break;
                        case 2:
                            dLbls = new DataLabel2(xmlReader);
                            break;
                        case 3:
                            firstSliceAng = new IntZeroDefaultElement(xmlReader);
                            break;
                        case 4:
                            holeSize = new HoleSizeElement(xmlReader);
                            break;
                        case 5:
                            extList = new ExtensionListElement(xmlReader);
                            break;
                        default:
                            // Nothing is built for an unknown child; the flag only affects the
                            // next loop test.
                            throwAwayElement = true;
                            break;
                    }
                    break;
                }
            }
        }
    }

    private void readAttributes(XmlReader xmlReader) {
    }

    public DoughnutChart(XmlReader xmlReader) {
        super(xmlReader);
        this.initChildren();
    }

    public DoughnutChart() {
        this.initChildren();
    }

    /**
     * Runs in both constructors, binding each handler to this instance.
     */
    private void initChildren() {
        this.handlerA = new DoughnutChartHandlerA(this);
        this.handlerB = new DoughnutChartHandlerB(this);
        this.handlerC = new DoughnutChartHandlerC(this);
        this.legend = new DoughnutChartHandlerD(this);
        this.handlerE = new DoughnutChartHandlerE(this);
        this.handlerF = new DoughnutChartHandlerF(this);
        this.handlerG = new DoughnutChartHandlerG(this);
        this.handlerH = new DoughnutChartHandlerH(this);
        this.handlerI = new DoughnutChartHandlerI(this);
        this.handlerJ = new DoughnutChartHandlerJ(this);
        this.handlerK = new DoughnutChartHandlerK(this);
        this.handlerL = new DoughnutChartHandlerL(this);
    }

    @Override
    public void writeElement(String prefix, XmlWriter xmlWriter, String writeAs) {
        // Creating the list here lets a chart built with the no-argument constructor be written
        // with zero series.
        if (this.series == null) {
            this.series = new List<PieSeries>();
        }
        xmlWriter.startElement(prefix, writeAs, null);
        if (this.varyColors != null) {
            varyColors.writeElement("c", xmlWriter, "varyColors");
        }
        // Series are written in list order, each as a "ser" element; an empty list writes none.
        for (PieSeries item : series) {
            item.writeElement("c", xmlWriter, "ser");
        }
        if (this.dLbls != null) {
            this.dLbls.writeElement("c", xmlWriter, "dLbls");
        }
        if (this.firstSliceAng != null) {
            this.firstSliceAng.writeElement("c", xmlWriter, "firstSliceAng");
        }
        if (this.holeSize != null) {
            this.holeSize.writeElement("c", xmlWriter, "holeSize");
        }
        if (this.extList != null) {
            this.extList.writeElement("c", xmlWriter, "extLst");
        }
        xmlWriter.endElement();
    }

    final BoolValue addVaryColors() {
        if (varyColors != null) {
            throw new ParseException("Only one <varyColors> element can be added.");
        }
        varyColors = new BoolValue();
        return (varyColors);
    }

    final void setVaryColors(BoolValue value) {
        this.varyColors = value;
    }

    /**
     * Unlike the single-child add methods, this never throws: each call appends a new empty
     * PieSeries and returns it, so two calls add two series.
     */
    final DrawingObject addSer() {
        if (this.series == null) {
            this.series = new List<PieSeries>();
        }
        PieSeries ser = new PieSeries();
        this.series.addItem(ser);
        return ser;
    }

    /**
     * Appends without creating the list, so series must already exist when this is called.
     */
    final void addSer(PieSeries ser) {
        this.series.addItem(ser);
    }

    final DataLabel2 addDLbls() {
        if (this.dLbls != null) {
            throw new ParseException("Only one <dLbls> element can be added.");
        }
        this.dLbls = new DataLabel2();
        return dLbls;
    }

    final void setDLbls(DataLabel2 value) {
        this.dLbls = value;
    }

    final IntZeroDefaultElement addFirstSliceAng() {
        if (this.firstSliceAng != null) {
            throw new ParseException("Only one <firstSliceAng> element can be added.");
        }
        this.firstSliceAng = new IntZeroDefaultElement();
        return firstSliceAng;
    }

    final void setFirstSliceAng(IntZeroDefaultElement value) {
        this.firstSliceAng = value;
    }

    final HoleSizeElement addHoleSize() {
        if (this.holeSize != null) {
            throw new ParseException("Only one <holeSize> element can be added.");
        }
        this.holeSize = new HoleSizeElement();
        return holeSize;
    }

    final void setHoleSize(HoleSizeElement value) {
        this.holeSize = value;
    }

    final AnimationNode addExtLst() {
        if (this.extList != null) {
            throw new ParseException("Only one <extLst> element can be added.");
        }
        this.extList = new ExtensionListElement();
        return extList;
    }

    final void setExtLst(AnimationNode value) {
        this.extList = (ExtensionListElement) value;
    }

    @Override
    public BoolValue getVaryColors() {
        return varyColors;
    }

    @Override
    public DrawingObject[] getSeries() {
        // Returns the series as an array. For a chart read with no ser children, the array is
        // empty, because readElement created an empty list.
        return this.series.toArray(new PieSeries[0]);
    }

    @Override
    public DataLabel2 getDLbls() {
        return this.dLbls;
    }

    @Override
    public IntZeroDefaultElement getFirstSliceAng() {
        return this.firstSliceAng;
    }

    @Override
    public HoleSizeElement getHoleSize() {
        return this.holeSize;
    }

    @Override
    public AnimationNode getExtList() {
        return extList;
    }
}
