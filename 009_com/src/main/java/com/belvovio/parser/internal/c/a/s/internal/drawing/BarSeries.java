/*
 * Maps an XML element with fourteen known child kinds onto typed fields and writes it back out.
 * The XmlReader constructor walks the children once, building each known child from the same
 * reader and stepping over unknown ones. The parameterless constructor instead starts from an
 * empty element, with idx and order already created. Callers then fill optional parts through the
 * add methods, which allow each single-valued child only once, or through the two setters, which
 * replace a value without a check. writeTo emits everything in one fixed order that does not
 * depend on the order in which the children were read.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import java.util.Iterator;
import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;
import com.belvovio.parser.internal.chart.render.exceptions.InvalidOperationException;
import com.belvovio.parser.internal.chart.render.internal.util.AttributeNames;
import com.belvovio.parser.internal.chart.render.internal.util.TypeHelper;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;
import com.belvovio.parser.internal.chart.render.ms.System.Disposable;
import com.belvovio.parser.internal.chart.render.ms.System.StringHelper;
import com.belvovio.parser.internal.chart.render.ms.System.Xml.XmlReader;

/**
 * Single-valued children are kept as nullable fields. The two repeatable ones, dPt and trendline,
 * are kept as lists that hold items in the order they were read or added.
 */
public class BarSeries extends XmlElementBase implements ChartSeriesHost, ISeriesExtensions, ISeriesElement {
    private LongValue idx;
    private LongValue order;
    private TextElement tx;
    private ShapeProperties2 spPr;
    private BoolValue invertIfNegative;
    private PictureOptions pictureOptions;
    /**
     * Both constructors create this list through initCollections, so it is never null, even when
     * the reader constructor returns early on an empty element.
     */
    private GenericList<DataPointElement> dPts;
    private DataLabels dLbls;
    private GenericList<TrendlineElement> trendlines;
    private ErrBarsElement errBars;
    private XValElement cat;
    private DataSourceElement val;
    private ShapeElement shape;
    private ExtensionList2 extLst;
    /**
     * The position of each name here is the case number used in the reader constructor's switch,
     * so inserting or reordering a name shifts every case after it.
     */
    private final static AttributeNames elementNames;

    /**
     * Loads an instance of the element BarSeries from the XML
     * reader.
     */
    public BarSeries(XmlReader reader) {
        // Runs before the empty-element check so that both lists exist even for a self-closing
        // element.
        initCollections();

        // A self-closing element has no children to read, so every single-valued field, including
        // idx and order, stays null.
        if (reader.isEmptyElement()) {
            return;
        }

        // The local name of the opening tag is remembered so that the loop can recognise this
        // element's own closing node and stop there.
        String endName = reader.getLocalName();
        // Set when the reader already stands on the next node after a child was handled, which
        // tells the loop not to advance again.
        boolean skip = false;

        // With skip false, the loop advances with read(). With skip true and input not at its end,
        // it looks at the current node without reading; at the end of input it falls through to
        // read(). The loop stops when read() returns false or on a node of type 15 whose local
        // name equals endName. For example, after an unknown child is skipped and the reader lands
        // on the next sibling, reading again would pass over that sibling unseen.
        while ((skip && reader.isEof() == false || reader.read())
                && (reader.getNodeType() != 15
                        || StringHelper.equals(reader.getLocalName(), endName) == false)) {
            skip = false;
            // Only nodes of type 1 are dispatched; any other node is passed over by the next read.
            if (reader.getNodeType() == 1) {
                // indexOf gives the name's position in elementNames, and the case numbers must
                // stay in step with that list.
                switch (elementNames.indexOf(reader.getLocalName())) {
                    case 0: // idx
                        idx = new LongValue(reader);
                        break;

                    case 1: // order
                        order = new LongValue(reader);
                        break;

                    case 2: // tx
                        tx = new TextElement(reader);
                        break;

                    case 3: // spPr
                        spPr = new ShapeProperties2(reader);
                        break;

                    case 4: // invertIfNegative
                        invertIfNegative = new BoolValue(reader);
                        break;

                    case 5: // pictureOptions
                        pictureOptions = new PictureOptions(reader);
                        // Unlike for the other children, the loop does not read again after
                        // building PictureOptions, so the next iteration handles the node the
                        // reader is already on.
                        skip = true;
                        break;

                    // dPt may repeat, so each occurrence is appended. A repeated single-valued
                    // child such as tx or spPr instead overwrites the earlier one.
                    case 6: // dPt
                        DataPointElement dPt = new DataPointElement(reader);
                        dPts.addItem(dPt);
                        break;

                    case 7: // dLbls
                        dLbls = new DataLabels(reader);
                        break;

                    case 8: // trendline
                        TrendlineElement trendline = new TrendlineElement(reader);
                        trendlines.addItem(trendline);
                        break;

                    case 9: // errBars
                        errBars = new ErrBarsElement(reader);
                        break;

                    case 10: // cat
                        cat = new XValElement(reader);
                        break;

                    case 11: // val
                        val = new DataSourceElement(reader);
                        break;

                    case 12: // shape
                        shape = new ShapeElement(reader);
                        break;

                    case 13: // extLst
                        extLst = new ExtensionList2(reader);
                        break;

                    default:
                        // A child whose local name is not in elementNames is skipped together with
                        // its subtree. Setting skip stops the loop from reading past the node that
                        // follows it.
                        reader.skip();
                        skip = true;
                        break;
                }
            }
        }
    }

    /**
     * Writes this element under the given prefix and name, while every child is written with the
     * "c" prefix and its fixed child name. Children appear in the sequence idx, order, tx, spPr,
     * invertIfNegative, pictureOptions, the dPt list, dLbls, the trendline list, errBars, cat,
     * val, shape, extLst. Null optional fields are left out.
     */
    public void writeTo(String prefix, UriMappingWriter writer, String name) {
        writer.writeStartElement(prefix, name, null);

        // idx and order are written without a null check. The parameterless constructor creates
        // both, but the reader constructor sets them only if the XML contained those children.
        idx.writeTo("c", writer, "idx");
        order.writeTo("c", writer, "order");

        if (tx != null) {
            tx.writeTo("c", writer, "tx");
        }

        if (spPr != null) {
            spPr.writeTo("c", writer, "spPr");
        }

        if (invertIfNegative != null) {
            invertIfNegative.writeTo("c", writer, "invertIfNegative");
        }

        if (pictureOptions != null) {
            pictureOptions.writeTo("c", writer, "pictureOptions");
        }

        // Each data point is written in list order, and an empty list writes nothing.
        Iterator<DataPointElement> dPtIterator = dPts.getEnumerator();
        try {
            while (dPtIterator.hasNext()) {
                dPtIterator.next().writeTo("c", writer, "dPt");
            }
        } finally {

            // The finally block releases the iterator when it implements Disposable, even if
            // writing a point throws.
            if (TypeHelper.isInstanceOf(dPtIterator, Disposable.class)) {
                ((Disposable) dPtIterator).dispose();
            }
        }

        if (dLbls != null) {
            dLbls.writeTo("c", writer, "dLbls");
        }

        Iterator<TrendlineElement> trendlineIterator = trendlines.getEnumerator();
        try {
            while (trendlineIterator.hasNext()) {
                trendlineIterator.next().writeTo("c", writer, "trendline");
            }
        } finally {

            if (TypeHelper.isInstanceOf(trendlineIterator, Disposable.class)) {
                ((Disposable) trendlineIterator).dispose();
            }
        }

        if (errBars != null) {
            errBars.writeTo("c", writer, "errBars");
        }

        if (cat != null) {
            cat.writeTo("c", writer, "cat");
        }

        if (val != null) {
            val.writeTo("c", writer, "val");
        }

        if (shape != null) {
            shape.writeTo("c", writer, "shape");
        }

        if (extLst != null) {
            extLst.writeTo("c", writer, "extLst");
        }

        writer.writeEndElement();
    }

    /**
     * Only one instance of the element is allowed.
     *
     * @return The element.
     */
    @Override
    public TextElement addTx() {
        // All the single-child add methods follow the same pattern: asking for a second instance
        // throws InvalidOperationException and leaves the existing child in place. To change an
        // existing child, fetch it with its getter.
        if (this.tx != null) {
            throw new InvalidOperationException("Only one <tx> element can be added.");
        }
        this.tx = new TextElement();
        return this.tx;
    }

    /**
     * Only one instance of the element is allowed.
     *
     * @return The element.
     */
    @Override
    public ShapeProperties2 addSpPr() {
        if (this.spPr != null) {
            throw new InvalidOperationException("Only one <spPr> element can be added.");
        }
        this.spPr = new ShapeProperties2();
        return this.spPr;
    }

    /**
     * Only one instance of the element is allowed.
     *
     * @return The element.
     */
    @Override
    public final BoolValue addInvertIfNegative() {
        if (this.invertIfNegative != null) {
            throw new InvalidOperationException("Only one <invertIfNegative> element can be added.");
        }

        this.invertIfNegative = new BoolValue();
        return this.invertIfNegative;
    }

    /**
     * Object contains extension options for picture.
     */
    @Override
    public final void setPictureOptions(ExtensionItem value) {
        // The value is cast to PictureOptions, so passing any other ExtensionItem subtype fails
        // with ClassCastException. Null is accepted and makes writeTo omit the element.
        this.pictureOptions = (PictureOptions) value;
    }

    /**
     * Adds a new element to the collection.
     *
     * @return The last added element.
     */
    @Override
    public DataPointElement addDPt() {
        // A repeatable child has no limit; each call appends a new point after the existing ones.
        DataPointElement dPt = new DataPointElement();
        dPts.addItem(dPt);
        return dPt;
    }

    /**
     * Only one instance of the element is allowed.
     *
     * @return The element.
     */
    @Override
    public DataLabels addDLbls() {
        if (this.dLbls != null) {
            throw new InvalidOperationException("Only one <dLbls> element can be added.");
        }
        this.dLbls = new DataLabels();
        return this.dLbls;
    }

    /**
     * Adds a new element to the collection.
     *
     * @return The last added element.
     */
    @Override
    public TrendlineElement addTrendline() {
        TrendlineElement trendline = new TrendlineElement();
        trendlines.addItem(trendline);
        return trendline;
    }

    /**
     * Only one instance of the element is allowed.
     *
     * @return The element.
     */
    @Override
    public ErrBarsElement addErrBars() {
        if (this.errBars != null) {
            throw new InvalidOperationException("Only one <errBars> element can be added.");
        }
        this.errBars = new ErrBarsElement();
        return this.errBars;
    }

    /**
     * Only one instance of the element is allowed.
     *
     * @return The element.
     */
    @Override
    public final XValElement addCat() {
        if (this.cat != null) {
            throw new InvalidOperationException("Only one <cat> element can be added.");
        }
        this.cat = new XValElement();
        return this.cat;
    }

    /**
     * Only one instance of the element is allowed.
     *
     * @return The element.
     */
    @Override
    public final DataSourceElement addVal() {
        if (this.val != null) {
            throw new InvalidOperationException("Only one <val> element can be added.");
        }
        this.val = new DataSourceElement();
        return this.val;
    }

    /**
     * Only one instance of the element is allowed.
     *
     * @return The element.
     */
    @Override
    public ShapeElement addShape() {
        if (this.shape != null) {
            throw new InvalidOperationException("Only one <shape> element can be added.");
        }
        this.shape = new ShapeElement();
        return this.shape;
    }

    /**
     * Only one instance of the element is allowed.
     *
     * @return The element.
     */
    @Override
    public ExtensionBase addExtLst() {
        if (this.extLst != null) {
            throw new InvalidOperationException("Only one <extLst> element can be added.");
        }
        this.extLst = new ExtensionList2();
        return this.extLst;
    }

    /**
     * Object contains a list of extensions different types.
     */
    @Override
    public void setExtLst(ExtensionBase value) {
        // Replaces any existing extension list without the check that addExtLst makes. The value
        // must be an ExtensionList2 or the cast throws, and null leaves the element out of the
        // output.
        this.extLst = (ExtensionList2) value;
    }

    @Override
    public LongValue getIdx() {
        return this.idx;
    }

    @Override
    public LongValue getOrder() {
        return this.order;
    }

    @Override
    public TextElement getTx() {
        return this.tx;
    }

    @Override
    public ShapeProperties2 getSpPr() {
        return this.spPr;
    }

    @Override
    public BoolValue getInvertIfNegative() {
        return this.invertIfNegative;
    }

    @Override
    public PictureOptions getPictureOptions() {
        return this.pictureOptions;
    }

    @Override
    public DataPointElement[] getDPts() {
        // Returns the points as an array in list order; an empty list yields a zero-length array,
        // not null.
        return dPts.toArray(new DataPointElement[0]);
    }

    @Override
    public DataLabels getDLbls() {
        return this.dLbls;
    }

    @Override
    public TrendlineElement[] getTrendlines() {
        return trendlines.toArray(new TrendlineElement[0]);
    }

    @Override
    public ErrBarsElement getErrBars() {
        return this.errBars;
    }

    @Override
    public XValElement getCat() {
        return this.cat;
    }

    @Override
    public DataSourceElement getVal() {
        return this.val;
    }

    @Override
    public ShapeElement getShape() {
        return this.shape;
    }

    @Override
    public ExtensionBase getExtLst() {
        return this.extLst;
    }

    /**
     * Initializes the fields with collections.
     */
    private void initCollections() {
        dPts = new GenericList<DataPointElement>();
        trendlines = new GenericList<TrendlineElement>();
    }

    /**
     * Creates an instance of the class.
     */
    public BarSeries() {
        // idx and order are created up front here so that writeTo, which writes them
        // unconditionally, works on an element built in code.
        this.initCollections();
        this.idx = new LongValue();
        this.order = new LongValue();
    }

    static {
        // Fourteen names whose indexes 0 to 13 match the switch cases in the reader constructor.
        elementNames = new AttributeNames("idx", "order", "tx", "spPr",
                "invertIfNegative", "pictureOptions", "dPt",
                "dLbls", "trendline", "errBars", "cat", "val",
                "shape", "extLst");
    }
}
