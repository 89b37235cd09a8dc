/*
 * Models one bubble-chart series element. The reader constructor reads the series' child elements
 * into typed fields and lists, callers can build the same structure through the create methods,
 * and write emits it all with the c prefix. The reader constructor and the create methods fill the
 * same fields, and write serializes whatever they hold in a fixed child order. Single-valued
 * children are kept in fields. dPt, trendline and errBars may repeat, so they are kept in
 * GenericLists, which initLists must create before anything is added.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;
import com.belvovio.parser.internal.c.a.s.internal.util.AttributeNames;
import com.belvovio.parser.internal.c.a.s.internal.util.TypeHelper;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;
import com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.c.a.s.ms.System.Disposable;
import com.belvovio.parser.internal.exceptions2.ElementException;

import java.util.Iterator;

public class BubbleSeries extends XmlElementBase implements ChartSeriesHost, ChartSeriesWriter, ChartSeriesElements {
    /**
     * idx and order are the only single-valued children that write emits without a null check. The
     * no-argument constructor sets both, but the reader constructor sets them only if the input
     * contains idx and order elements.
     */
    private LongValue index;
    private LongValue order;
    private TextElement tx;
    private ShapeProperties2 spPr;
    private BoolValue invertIfNegative;
    /**
     * Repeatable children keep insertion order, whether they come from parsing or from the create
     * methods. initLists creates each list in the constructors, and nothing reassigns them
     * afterwards.
     */
    private GenericList<DataPointElement> dataPoints;
    private DataLabels dLbls;
    private GenericList<TrendlineElement> trendlines;
    private GenericList<ErrBarsElement> errBars;
    private XValElement xVal;
    private DataSourceElement yVal;
    private DataSourceElement bubbleSize;
    private BoolValue bubble3D;
    private ExtensionList2 extLst;
    
    /**
     * Child local names, paired by position with the switch cases in the reader constructor: idx
     * is case 0 and extLst is case 13.
     */
    private static final AttributeNames elementNames = new AttributeNames("idx", "order", "tx", "spPr", "invertIfNegative", "dPt", "dLbls", "trendline", "errBars", "xVal", "yVal", "bubbleSize", "bubble3D", "extLst");
    
    public BubbleSeries(XmlReader reader) {
        // The lists must exist before skipElements runs, because the dPt, trendline and errBars
        // cases append to them during parsing.
        initLists();
        skipElements(reader, new ChildHandler() {
            
            @Override
            public boolean accept(XmlReader element) {
                // Dispatches on the current element's local name: for example, an idx element
                // gives 0 and builds a LongValue. Each child's constructor is given the same
                // reader.
                switch (BubbleSeries.elementNames.lookup(reader.getLocalName())) {
                    case 0: {
                        // A repeated single-valued element replaces the earlier value without
                        // error, whereas createTx and the other single-valued create methods throw
                        // when a value already exists.
                        index = new LongValue(reader);
                        break;
                    }
                    case 1: {
                        order = new LongValue(reader);
                        break;
                    }
                    case 2: {
                        tx = new TextElement(reader);
                        break;
                    }
                    case 3: {
                        spPr = new ShapeProperties2(reader);
                        break;
                    }
                    case 4: {
                        invertIfNegative = new BoolValue(reader);
                        break;
                    }
                    case 5: {
                        // Each dPt appends a new entry, so three dPt elements give three data
                        // points in input order.
                        DataPointElement dataPoint = new DataPointElement(reader);
                        dataPoints.addItem(dataPoint);
                        break;
                    }
                    case 6: {
                        dLbls = new DataLabels(reader);
                        break;
                    }
                    case 7: {
                        TrendlineElement trendline = new TrendlineElement(reader);
                        trendlines.addItem(trendline);
                        break;
                    }
                    case 8: {
                        ErrBarsElement errBars = new ErrBarsElement(reader);
                        // The local errBars hides the list field, so the field has to be reached
                        // through BubbleSeries.this.
                        BubbleSeries.this.errBars.addItem(errBars);
                        break;
                    }
                    case 9: {
                        xVal = new XValElement(reader);
                        break;
                    }
                    case 10: {
                        yVal = new DataSourceElement(reader);
                        break;
                    }
                    case 11: {
                        bubbleSize = new DataSourceElement(reader);
                        break;
                    }
                    case 12: {
                        bubble3D = new BoolValue(reader);
                        break;
                    }
                    case 13: {
                        extLst = new ExtensionList2(reader);
                        break;
                    }
                    // Names outside elementNames return false, which marks the element as not
                    // handled here. Every recognised name breaks out of the switch and returns
                    // true.
                    default: {
                        return false;
                    }
                }
                return true;
            }
        });
    }
    
    /**
     * Builds an empty series for writing. idx and order get fresh LongValues so that write can
     * emit them, and every other single-valued child stays null until its create method is called.
     */
    public BubbleSeries() {
        initLists();
        index = new LongValue();
        order = new LongValue();
    }
    
    private void initLists() {
        dataPoints = new GenericList<DataPointElement>();
        trendlines = new GenericList<TrendlineElement>();
        errBars = new GenericList<ErrBarsElement>();
    }
    
    /**
     * Writes the start tag with the caller's prefix and name, then every child with the c prefix
     * in the same order as elementNames, so the output order does not depend on the order in which
     * children were added. Null single-valued children are skipped, and empty lists write nothing.
     */
    public void write(String prefix, UriMappingWriter writer, String elementName) {
        writer.writeStartElement(prefix, elementName, null);
        index.writeTo("c", writer, "idx");
        order.writeTo("c", writer, "order");
        if (tx != null) {
            tx.write("c", writer, "tx");
        }
        if (spPr != null) {
            spPr.write("c", writer, "spPr");
        }
        if (invertIfNegative != null) {
            invertIfNegative.write("c", writer, "invertIfNegative");
        }
        // Each list is walked with an explicit iterator. The finally block disposes the iterator
        // if it implements Disposable, even when a child's write throws.
        Iterator<DataPointElement> dataPointIterator = dataPoints.getEnumerator();
        try {
            while (dataPointIterator.hasNext()) {
                dataPointIterator.next().write("c", writer, "dPt");
            }
        } finally {
            if (TypeHelper.isInstance(dataPointIterator, Disposable.class)) {
                ((Disposable) dataPointIterator).dispose();
            }
        }
        if (dLbls != null) {
            // dLbls sits between the data points and the trendlines, and like idx and order it is
            // written through writeTo rather than write.
            dLbls.writeTo("c", writer, "dLbls");
        }
        Iterator<TrendlineElement> trendlineIterator = trendlines.getEnumerator();
        try {
            while (trendlineIterator.hasNext()) {
                trendlineIterator.next().write("c", writer, "trendline");
            }
        } finally {
            if (TypeHelper.isInstance(trendlineIterator, Disposable.class)) {
                ((Disposable) trendlineIterator).dispose();
            }
        }
        Iterator<ErrBarsElement> errBarsIterator = errBars.getEnumerator();
        try {
            while (errBarsIterator.hasNext()) {
                errBarsIterator.next().write("c", writer, "errBars");
            }
        } finally {
            if (TypeHelper.isInstance(errBarsIterator, Disposable.class)) {
                ((Disposable) errBarsIterator).dispose();
            }
        }
        if (xVal != null) {
            xVal.write("c", writer, "xVal");
        }
        if (yVal != null) {
            // yVal and bubbleSize share the DataSourceElement type and are told apart only by the
            // element name passed here.
            yVal.writeXml("c", writer, "yVal");
        }
        if (bubbleSize != null) {
            bubbleSize.writeXml("c", writer, "bubbleSize");
        }
        if (bubble3D != null) {
            bubble3D.write("c", writer, "bubble3D");
        }
        if (extLst != null) {
            extLst.write("c", writer, "extLst");
        }
        writer.writeEndElement();
    }
    
    @Override
    public TextElement createTx() {
        // Each single-valued create method follows this pattern. It throws ElementException if the
        // child already exists, whether it was parsed or created earlier. Otherwise it stores a
        // new empty child and returns it for the caller to fill.
        if (tx != null) {
            throw new ElementException("Only one <tx> element can be added.");
        }
        tx = new TextElement();
        return tx;
    }
    
    @Override
    public ShapeProperties2 createSpPr() {
        if (spPr != null) {
            throw new ElementException("Only one <spPr> element can be added.");
        }
        spPr = new ShapeProperties2();
        return spPr;
    }
    
    @Override
    public final BoolValue createInvertIfNegative() {
        if (invertIfNegative != null) {
            throw new ElementException("Only one <invertIfNegative> element can be added.");
        }
        invertIfNegative = new BoolValue();
        return invertIfNegative;
    }
    
    @Override
    public DataPointElement createDataPoint() {
        // Repeatable children have no limit: each call appends a new empty data point, returns it,
        // and write emits it as one more dPt.
        DataPointElement dataPoint = new DataPointElement();
        dataPoints.addItem(dataPoint);
        return dataPoint;
    }
    
    @Override
    public DataLabels createDLbls() {
        if (dLbls != null) {
            throw new ElementException("Only one <dLbls> element can be added.");
        }
        dLbls = new DataLabels();
        return dLbls;
    }
    
    @Override
    public TrendlineElement createTrendline() {
        TrendlineElement trendline = new TrendlineElement();
        trendlines.addItem(trendline);
        return trendline;
    }
    
    @Override
    public ErrBarsElement createErrBars() {
        ErrBarsElement errBars = new ErrBarsElement();
        this.errBars.addItem(errBars);
        return errBars;
    }
    
    @Override
    public final XValElement createXVal() {
        if (xVal != null) {
            throw new ElementException("Only one <xVal> element can be added.");
        }
        xVal = new XValElement();
        return xVal;
    }
    
    @Override
    public final DataSourceElement createYVal() {
        if (yVal != null) {
            throw new ElementException("Only one <yVal> element can be added.");
        }
        yVal = new DataSourceElement();
        return yVal;
    }
    
    public final DataSourceElement createBubbleSize() {
        if (bubbleSize != null) {
            throw new ElementException("Only one <bubbleSize> element can be added.");
        }
        bubbleSize = new DataSourceElement();
        return bubbleSize;
    }
    
    @Override
    public BoolValue createBubble3D() {
        if (bubble3D != null) {
            throw new ElementException("Only one <bubble3D> element can be added.");
        }
        bubble3D = new BoolValue();
        return bubble3D;
    }
    
    @Override
    public ExtensionBase createExtLst() {
        if (extLst != null) {
            throw new ElementException("Only one <extLst> element can be added.");
        }
        extLst = new ExtensionList2();
        return extLst;
    }
    
    @Override
    public void setExtLst(ExtensionBase extension) {
        // Unlike createExtLst, this replaces any existing list without a check. The argument must
        // be an ExtensionList2 or null, or the cast throws ClassCastException.
        extLst = (ExtensionList2) extension;
    }
    
    @Override
    public LongValue getIdx() {
        return index;
    }
    
    @Override
    public LongValue getOrder() {
        return order;
    }
    
    @Override
    public TextElement getTx() {
        return tx;
    }
    
    @Override
    public ShapeProperties2 getSpPr() {
        return spPr;
    }
    
    @Override
    public BoolValue getInvertIfNegative() {
        return invertIfNegative;
    }
    
    @Override
    public DataPointElement[] getDataPoints() {
        // Returns the data points as an array built by toArray; the zero-length array only fixes
        // the element type. getTrendlines and getErrBars work the same way.
        return dataPoints.toArray(new DataPointElement[0]);
    }
    
    @Override
    public DataLabels getDLbls() {
        return dLbls;
    }
    
    @Override
    public TrendlineElement[] getTrendlines() {
        return trendlines.toArray(new TrendlineElement[0]);
    }
    
    @Override
    public ErrBarsElement[] getErrBars() {
        return errBars.toArray(new ErrBarsElement[0]);
    }
    
    @Override
    public XValElement getXVal() {
        return xVal;
    }
    
    @Override
    public DataSourceElement getYVal() {
        return yVal;
    }
    
    @Override
    public DataSourceElement getBubbleSize() {
        return bubbleSize;
    }
    
    @Override
    public BoolValue getBubble3D() {
        return bubble3D;
    }
    
    @Override
    public ExtensionBase getExtLst() {
        return extLst;
    }
}
