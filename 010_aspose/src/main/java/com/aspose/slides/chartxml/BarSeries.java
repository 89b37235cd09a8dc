/*
 * Holds one chart series element of chart XML as typed child objects: idx, order, tx, spPr,
 * invertIfNegative, pictureOptions, dPt, dLbls, trendline, errBars, cat, val, shape and extLst.
 * readElement walks the children of the element the reader is on and builds an object for each
 * recognised child. writeElement emits them back under the "c" prefix in that same fixed order.
 * The add and set methods let callers build or replace children in code: each single-valued child
 * can be added once, while dPt and trendline entries accumulate in lists. The overridden getters
 * hand out the stored child objects.
 */
package com.aspose.slides.chartxml;

import java.util.Iterator;

public class BarSeries extends DrawingObject
{
    @Override
    protected void readElement(com.aspose.slides.internal.convert.dtd.XmlReader reader)
    {
        // Both list fields are created lazily here and again in writeElement, so appending a dPt
        // or trendline child during parsing never meets a null list.
        if (dataPoints == null)
        {
            dataPoints = new com.aspose.slides.Collections.Generic.List<DataPoint>();
        }
        if (trendlines == null)
        {
            trendlines = new com.aspose.slides.Collections.Generic.List<Trendline>();
        }

        // The opening element's local name is kept so the loop below can recognise where this same
        // element closes: event type 15 with this name ends it.
        String elementName = reader.getLocalName();

        skipElement(reader);
        // An empty element has no children to read, so every child field is left as it was.
        if (reader.isEmpty())
        {
            return;
        }

        boolean skip = false;
        // The loop runs while there is more to read and the reader is not at event type 15 for
        // this element's name. When skip is true and the reader is not on an end element,
        // short-circuit evaluation means hasNextChild is not called for that test.
        while ((skip && !reader.isEndElement() || reader.hasNextChild()) &&
            (reader.getEventType() != 15 || !com.aspose.slides.p6a2feef8.convert.StringHelper.equals(reader.getLocalName(), elementName)))
        {
            skip = false;
            // Only element events are dispatched; any other event type just goes round the loop
            // again.
            if (reader.getEventType() == 1 /*XmlNodeType.Element*/)
            {
                // Case numbers are positions in ELEMENT_NAMES, so inserting or reordering names
                // there shifts every later case, and any result without a case, such as an unknown
                // name, lands in default. Each recognised child is built from the reader while it
                // sits on that child element, and a repeated single-valued child replaces the
                // earlier object.
                switch (ELEMENT_NAMES.indexOf(reader.getLocalName()))
                {
                    case 0: //idx
                        index = new LongValue(reader);
                        break;
                    case 1: //order
                        order = new LongValue(reader);
                        break;
                    case 2: //tx
                        text = new SeriesText(reader);
                        break;
                    case 3: //spPr
                        shapeProperties = new ShapeProperties(reader);
                        break;
                    case 4: //invertIfNegative
                        invertIfNegative = new BoolValue(reader);
                        break;
                    case 5: //pictureOptions
                        pictureOptions = new PictureOptions(reader);
                        // the next iteration stays on the current node instead of advancing
                        skip = true;
                        break;
                    // Unlike the single-valued children, every dPt is kept by being appended to
                    // dataPoints.
                    case 6: //dPt
                        DataPoint dataPoint = new DataPoint(reader);
                        dataPoints.addItem(dataPoint);
                        break;
                    case 7: //dLbls
                        dataLabels = new DataLabel2(reader);
                        break;
                    case 8: //trendline
                        Trendline trendline = new Trendline(reader);
                        trendlines.addItem(trendline);
                        break;
                    case 9: //errBars
                        errorBars = new ErrorBars(reader);
                        break;
                    case 10: //cat
                        categories = new CategoryData(reader);
                        break;
                    case 11: //val
                        values = new NumericDataSource(reader);
                        break;
                    case 12: //shape
                        shape = new BoxValue(reader);
                        break;
                    case 13: //extLst
                        extensions = new ExtensionListElement(reader);
                        break;
                    // An unrecognised element builds nothing; it only sets skip, which changes the
                    // next loop test as described above.
                    default:
                        skip = true;
                        break;
                }
            }
        }
    }

    private void skipElement(com.aspose.slides.internal.convert.dtd.XmlReader reader)
    {
    }

    /**
     * This constructor sets neither index nor order itself; they are filled only if idx and order
     * children are read, and writeElement needs both.
     */
    public BarSeries(com.aspose.slides.internal.convert.dtd.XmlReader reader)
    {
        super(reader);

        initChildren();
    }

    /**
     * Gives a series built in code an idx and an order object, because writeElement writes both
     * without a null check.
     */
    public BarSeries()
    {
        super();

        initChildren();

        index = new LongValue();
        order = new LongValue();
    }

    /**
     * Both constructors call this after the base constructor has returned, so each series gets its
     * own new set of handler objects, each given this instance.
     */
    private void initChildren()
    {
        childHandler1 = new BarSeriesChildHandler1(this);
        childHandler2 = new BarSeriesChildHandler2(this);
        elementHandler = new BarSeriesChildHandler3(this);
        elementWriter = new BarSeriesChildHandler4(this);
        childHandler3 = new BarSeriesChildHandler5(this);
        childHandler4 = new BarSeriesChildHandler6(this);
        childHandler5 = new BarSeriesChildHandler7(this);
        childHandler6 = new BarSeriesChildHandler8(this);
        childHandler7 = new BarSeriesChildHandler9(this);
        childHandler8 = new BarSeriesChildHandler10(this);
        childHandler9 = new BarSeriesChildHandler11(this);
        childHandler10 = new BarSeriesChildHandler12(this);
        childHandler11 = new BarSeriesChildHandler13(this);
        childHandler12 = new BarSeriesChildHandler14(this);
        childHandler13 = new BarSeriesChildHandler15(this);
        childHandler14 = new BarSeriesChildHandler16(this);
        childHandler15 = new BarSeriesChildHandler17(this);
        childHandler16 = new BarSeriesChildHandler18(this);
        childHandler17 = new BarSeriesChildHandler19(this);
        childHandler18 = new BarSeriesChildHandler20(this);
        childHandler19 = new BarSeriesChildHandler21(this);
        childHandler20 = new BarSeriesChildHandler22(this);
        childHandler = new BarSeriesChildHandler23(this);
        childWriter = new BarSeriesChildHandler24(this);
    }

    @Override
    public void writeElement(String prefix, com.aspose.slides.internal.convert.dtd.XmlWriter writer, String name)
    {
        if (dataPoints == null)
        {
            dataPoints = new com.aspose.slides.Collections.Generic.List<DataPoint>();
        }
        if (trendlines == null)
        {
            trendlines = new com.aspose.slides.Collections.Generic.List<Trendline>();
        }
        // Children are written in the same order that ELEMENT_NAMES lists them, so moving a block
        // here changes the emitted element order; every child uses the "c" prefix.
        writer.writeStartElement(prefix, name, null);
        // idx and order have no null check, so both must be set before writing: the no-argument
        // constructor sets them, and a parsed series has them only if it contained them.
        index.writeElement("c", writer, "idx");

        order.writeElement("c", writer, "order");

        if (text != null)
        {
            text.writeElement("c", writer, "tx");
        }

        if (shapeProperties != null)
        {
            shapeProperties.writeElement("c", writer, "spPr");
        }

        if (invertIfNegative != null)
        {
            invertIfNegative.writeElement("c", writer, "invertIfNegative");
        }

        if (pictureOptions != null)
        {
            pictureOptions.writeElement("c", writer, "pictureOptions");
        }

        // Each stored data point becomes its own dPt element; an empty list writes none.
        for (Iterator dataPoint = dataPoints.iterator(); dataPoint.hasNext();)
        {
            DataPoint dataPointLocal = (DataPoint)dataPoint.next();
            dataPointLocal.writeElement("c", writer, "dPt");
        }

        if (dataLabels != null)
        {
            dataLabels.writeElement("c", writer, "dLbls");
        }

        for (Iterator trendline = trendlines.iterator(); trendline.hasNext();)
        {
            Trendline trendlineLocal = (Trendline)trendline.next();
            trendlineLocal.writeElement("c", writer, "trendline");
        }

        if (errorBars != null)
        {
            errorBars.writeElement("c", writer, "errBars");
        }

        if (categories != null)
        {
            categories.writeElement("c", writer, "cat");
        }

        if (values != null)
        {
            values.writeElement("c", writer, "val");
        }

        if (shape != null)
        {
            shape.writeElement("c", writer, "shape");
        }

        if (extensions != null)
        {
            extensions.writeElement("c", writer, "extLst");
        }
        writer.writeEndElement();
    }

    /**
     * Single-valued children share one pattern: the add method throws ParseException if the child
     * is already present, while the matching set method replaces it, or clears it with null,
     * without any check.
     */
    final SeriesText addText()
    {
        if (text != null)
        {
            throw new com.aspose.slides.p6a2feef8.convert.ParseException("Only one <tx> element can be added.");
        }

        text = new SeriesText();
        return text;
    }

    final void setText(SeriesText series)
    {
        text = series;
    }

    final ShapeProperties addShapeProperties()
    {
        if (shapeProperties != null)
        {
            throw new com.aspose.slides.p6a2feef8.convert.ParseException("Only one <spPr> element can be added.");
        }

        shapeProperties = new ShapeProperties();
        return shapeProperties;
    }

    final void setShapeProperties(ShapeProperties properties)
    {
        shapeProperties = properties;
    }

    final BoolValue addInvertIfNegative()
    {
        if (invertIfNegative != null)
        {
            throw new com.aspose.slides.p6a2feef8.convert.ParseException("Only one <invertIfNegative> element can be added.");
        }

        invertIfNegative = new BoolValue();
        return invertIfNegative;
    }

    final void setInvertIfNegative(BoolValue value)
    {
        invertIfNegative = value;
    }

    final XmlFragmentNamespaces addPictureOptions()
    {
        if (pictureOptions != null)
        {
            throw new com.aspose.slides.p6a2feef8.convert.ParseException("Only one <pictureOptions> element can be added.");
        }

        pictureOptions = new PictureOptions();
        return pictureOptions;
    }

    /**
     * The value is cast to PictureOptions, so any other XmlFragmentNamespaces type throws
     * ClassCastException; null is stored as is.
     */
    final void setPictureOptions(XmlFragmentNamespaces value)
    {
        pictureOptions = (PictureOptions)value;
    }

    /**
     * Unlike the single-valued add methods this has no duplicate check: each call appends a new
     * empty DataPoint and returns it for the caller to fill.
     */
    final DataPoint addDataPoint()
    {
        if (dataPoints == null)
        {
            dataPoints = new com.aspose.slides.Collections.Generic.List<DataPoint>();
        }

        DataPoint dataPoint = new DataPoint();
        dataPoints.addItem(dataPoint);
        return dataPoint;
    }

    /**
     * Relies on dataPoints already existing; this overload does not create it, only readElement,
     * writeElement and the no-argument addDataPoint do.
     */
    final void addDataPoint(DataPoint value)
    {
        dataPoints.addItem(value);
    }

    final DataLabel2 addDataLabels()
    {
        if (dataLabels != null)
        {
            throw new com.aspose.slides.p6a2feef8.convert.ParseException("Only one <dLbls> element can be added.");
        }

        dataLabels = new DataLabel2();
        return dataLabels;
    }

    final void setDataLabels(DataLabel2 value)
    {
        dataLabels = value;
    }

    final Trendline addTrendline()
    {
        if (trendlines == null)
        {
            trendlines = new com.aspose.slides.Collections.Generic.List<Trendline>();
        }

        Trendline trendline = new Trendline();
        trendlines.addItem(trendline);
        return trendline;
    }

    /**
     * Same precondition as addDataPoint(DataPoint): trendlines must already exist.
     */
    final void addTrendline(Trendline value)
    {
        trendlines.addItem(value);
    }

    final ErrorBars addErrorBars()
    {
        if (errorBars != null)
        {
            throw new com.aspose.slides.p6a2feef8.convert.ParseException("Only one <errBars> element can be added.");
        }

        errorBars = new ErrorBars();
        return errorBars;
    }

    final void setErrorBars(ErrorBars value)
    {
        errorBars = value;
    }

    final CategoryData addCategories()
    {
        if (categories != null)
        {
            throw new com.aspose.slides.p6a2feef8.convert.ParseException("Only one <cat> element can be added.");
        }

        categories = new CategoryData();
        return categories;
    }

    final void setCategories(CategoryData value)
    {
        categories = value;
    }

    final NumericDataSource addValues()
    {
        if (values != null)
        {
            throw new com.aspose.slides.p6a2feef8.convert.ParseException("Only one <val> element can be added.");
        }

        values = new NumericDataSource();
        return values;
    }

    final void setValues(NumericDataSource value)
    {
        values = value;
    }

    final BoxValue addShape()
    {
        if (shape != null)
        {
            throw new com.aspose.slides.p6a2feef8.convert.ParseException("Only one <shape> element can be added.");
        }

        shape = new BoxValue();
        return shape;
    }

    final void setShape(BoxValue value)
    {
        shape = value;
    }

    final AnimationNode addExtensions()
    {
        if (extensions != null)
        {
            throw new com.aspose.slides.p6a2feef8.convert.ParseException("Only one <extLst> element can be added.");
        }

        extensions = new ExtensionListElement();
        return extensions;
    }

    /**
     * The value is cast to ExtensionListElement, so any other AnimationNode type throws
     * ClassCastException.
     */
    final void setExtensions(AnimationNode value)
    {
        extensions = (ExtensionListElement)value;
    }

    /**
     * Returns the stored idx object itself rather than a new one, so changes made to it show up in
     * the next writeElement.
     */
    @Override
    public LongValue createDrawingObject()
    {
        return index;
    }

    @Override
    public LongValue createDrawingElement()
    {
        return order;
    }

    @Override
    public SeriesText createTextElement()
    {
        return text;
    }

    @Override
    public ShapeProperties createShapeElement()
    {
        return shapeProperties;
    }

    @Override
    public BoolValue getEffectList()
    {
        return invertIfNegative;
    }

    @Override
    public PictureOptions getTextBody()
    {
        return pictureOptions;
    }

    /**
     * Builds an array from dataPoints when called; like addDataPoint(DataPoint), it needs the list
     * to exist.
     */
    @Override
    public DataPoint[] getGuides()
    {
        return dataPoints.toArray(new DataPoint[0]);
    }

    @Override
    public DataLabel2 getGeometry()
    {
        return dataLabels;
    }

    @Override
    public Trendline[] getPaths()
    {
        return trendlines.toArray(new Trendline[0]);
    }

    @Override
    public ErrorBars getRun()
    {
        return errorBars;
    }

    @Override
    public CategoryData getEffectExtent()
    {
        return categories;
    }

    @Override
    public NumericDataSource getFillProperties()
    {
        return values;
    }

    @Override
    public BoxValue getTabList()
    {
        return shape;
    }

    @Override
    public AnimationNode createExtensionElement()
    {
        return extensions;
    }

    /**
     * These two handler fields are declared here rather than inherited; initChildren fills them
     * along with the rest.
     */
    public BarSeriesHandler childHandler8;
    public BarSeriesElementHandler childHandler12;
    private LongValue index;
    private LongValue order;
    private SeriesText text;
    private ShapeProperties shapeProperties;
    private BoolValue invertIfNegative;
    private PictureOptions pictureOptions;
    private com.aspose.slides.Collections.Generic.List<DataPoint> dataPoints;
    private DataLabel2 dataLabels;
    private com.aspose.slides.Collections.Generic.List<Trendline> trendlines;
    private ErrorBars errorBars;
    private CategoryData categories;
    private NumericDataSource values;
    private BoxValue shape;
    private ExtensionListElement extensions;

    /**
     * Child names in the order of the readElement cases, so the position in this list equals the
     * case number, e.g. "dPt" is at position 6 and handled by case 6.
     */
    private static final com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames ELEMENT_NAMES = new com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames(
        "idx"
        , "order"
        , "tx"
        , "spPr"
        , "invertIfNegative"
        , "pictureOptions"
        , "dPt"
        , "dLbls"
        , "trendline"
        , "errBars"
        , "cat"
        , "val"
        , "shape"
        , "extLst"
        );
}
