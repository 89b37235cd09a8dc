/*
 * Models a chart XML element holding bubble settings: series, shared display options, two axis ids
 * and extensions. readElement builds a typed object for each recognised child, appending ser and
 * axId children to lists and replacing single-valued ones. writeElement emits them under the "c"
 * prefix in a fixed order. Add methods create a single-valued child once and throw ParseException
 * on a second call, while set methods replace it unchecked. When writing, the axId list must hold
 * at least two entries, and only the first two are used.
 */
package com.aspose.slides.chartxml;

import java.util.Iterator;

public class BubbleChart extends ElementBase
{
    @Override
    protected void readElement(com.aspose.slides.internal.convert.dtd.XmlReader reader)
    {
        // Both lists are created lazily here and in writeElement, so appending during parsing
        // never meets a null list.
        if (series == null)
        {
            series = new com.aspose.slides.Collections.Generic.List<BubbleSeries>();
        }
        if (axIds == null)
        {
            axIds = new com.aspose.slides.Collections.Generic.List<IntValue2>();
        }

        // The name of this element; event type 15 with this name ends the child loop.
        String elementName = reader.getLocalName();

        skipElement(reader);
        if (reader.isEmpty())
        {
            return;
        }

        boolean skip = false;
        while ((skip && !reader.isEndElement() || reader.hasNextChild()) &&
            (reader.getEventType() != 15 || !com.aspose.slides.p6a2feef8.convert.StringHelper.equals(reader.getLocalName(), elementName)))
        {
            skip = false;
            if (reader.getEventType() == 1 /*XmlNodeType.Element*/)
            {
                // Case numbers are positions in ELEMENT_NAMES. A result with no case, such as an
                // unknown element, goes to default and sets skip, so the next loop test skips
                // hasNextChild while the reader is not on an end element.
                switch (ELEMENT_NAMES.indexOf(reader.getLocalName()))
                {
                    case 0: //varyColors
                        varyColors = new BoolValue(reader);
                        break;
                    case 1: //ser
                        BubbleSeries ser = new BubbleSeries(reader);
                        series.addItem(ser);
                        break;
                    case 2: //dLbls
                        dataLabels = new DataLabel2(reader);
                        break;
                    case 3: //bubble3D
                        bubble3D = new BoolValue(reader);
                        break;
                    case 4: //bubbleScale
                        bubbleScale = new BubbleScale(reader);
                        break;
                    case 5: //showNegBubbles
                        showNegBubbles = new BoolValue(reader);
                        break;
                    case 6: //sizeRepresents
                        sizeRepresents = new AreaValue(reader);
                        break;
                    // axId children accumulate: reading three gives three list entries, though
                    // writeElement later emits only the first two.
                    case 7: //axId
                    {
                        IntValue2 axisid = new IntValue2(reader);
                        axIds.addItem(axisid);
                        break;
                    }
                    case 8: //extLst
                        extensions = new ExtensionListElement(reader);
                        break;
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

    public BubbleChart(com.aspose.slides.internal.convert.dtd.XmlReader reader)
    {
        super(reader);

        initChildren();
    }

    /**
     * A chart built in code starts with two default axis ids, so getFirstAxId and getSecondAxId
     * have entries to return and writeElement can emit both axId elements.
     */
    public BubbleChart()
    {
        super();

        if (axIds == null)
        {
            axIds = new com.aspose.slides.Collections.Generic.List<IntValue2>();
        }
        initChildren();
        axIds.addItem(new IntValue2());
        axIds.addItem(new IntValue2());
    }

    /**
     * Both constructors call this after the base constructor. axisIds here is a handler object,
     * separate from the axIds list that holds the axis id values.
     */
    private void initChildren()
    {
        childHandler1 = new BubbleChartChildHandler1(this);
        childHandler2 = new BubbleChartChildHandler2(this);
        elementHandler = new BubbleChartChildHandler3(this);
        axisIds = new BubbleChartChildHandler4(this);
        childHandler5 = new BubbleChartChildHandler5(this);
        childHandler6 = new BubbleChartChildHandler6(this);
        childHandler7 = new BubbleChartChildHandler7(this);
        childHandler8 = new BubbleChartChildHandler8(this);
        childHandler9 = new BubbleChartChildHandler9(this);
        childHandler10 = new BubbleChartChildHandler10(this);
        childHandler11 = new BubbleChartChildHandler11(this);
        childHandler12 = new BubbleChartChildHandler12(this);
        childHandler13 = new BubbleChartChildHandler13(this);
        childHandler14 = new BubbleChartChildHandler14(this);
        childHandler = new BubbleChartChildHandler15(this);
        childWriter = new BubbleChartChildHandler16(this);
    }

    @Override
    public void writeElement(String prefix, com.aspose.slides.internal.convert.dtd.XmlWriter writer, String name)
    {
        if (series == null)
        {
            series = new com.aspose.slides.Collections.Generic.List<BubbleSeries>();
        }
        if (axIds == null)
        {
            axIds = new com.aspose.slides.Collections.Generic.List<IntValue2>();
        }
        // Child order matches ELEMENT_NAMES: varyColors, ser, dLbls, bubble3D, bubbleScale,
        // showNegBubbles, sizeRepresents, axId, extLst.
        writer.writeStartElement(prefix, name, null);
        if (varyColors != null)
        {
            varyColors.writeElement("c", writer, "varyColors");
        }

        // Each series writes its own ser element; with no series, none is written.
        for (Iterator serie = series.iterator(); serie.hasNext();)
        {
            BubbleSeries serieLocal = (BubbleSeries)serie.next();
            serieLocal.writeElement("c", writer, "ser");
        }

        if (dataLabels != null)
        {
            dataLabels.writeElement("c", writer, "dLbls");
        }

        if (bubble3D != null)
        {
            bubble3D.writeElement("c", writer, "bubble3D");
        }

        if (bubbleScale != null)
        {
            bubbleScale.writeElement("c", writer, "bubbleScale");
        }

        if (showNegBubbles != null)
        {
            showNegBubbles.writeElement("c", writer, "showNegBubbles");
        }

        if (sizeRepresents != null)
        {
            sizeRepresents.writeElement("c", writer, "sizeRepresents");
        }

        // Exactly two axId elements are written, taken from list positions 0 and 1; a parsed chart
        // that had only one axId has no second entry for getSecondAxId to return.
        getFirstAxId().writeElement("c", writer, "axId");
        getSecondAxId().writeElement("c", writer, "axId");

        if (extensions != null)
        {
            extensions.writeElement("c", writer, "extLst");
        }
        writer.writeEndElement();
    }

    /**
     * The add method throws ParseException if the child is already present; the set method
     * replaces it, or clears it with null, without a check.
     */
    final BoolValue addVaryColors()
    {
        if (varyColors != null)
        {
            throw new com.aspose.slides.p6a2feef8.convert.ParseException("Only one <varyColors> element can be added.");
        }

        varyColors = new BoolValue();
        return varyColors;
    }

    final void setVaryColors(BoolValue value)
    {
        varyColors = value;
    }

    /**
     * Has no duplicate check: each call appends a new BubbleSeries and returns it typed as
     * DrawingObject.
     */
    final DrawingObject addSeries()
    {
        if (series == null)
        {
            series = new com.aspose.slides.Collections.Generic.List<BubbleSeries>();
        }

        BubbleSeries ser = new BubbleSeries();
        series.addItem(ser);
        return ser;
    }

    /**
     * Requires series to exist already; this overload does not create it, only readElement,
     * writeElement and the no-argument addSeries do.
     */
    final void addSeries(BubbleSeries value)
    {
        series.addItem(value);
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

    final BoolValue addBubble3D()
    {
        if (bubble3D != null)
        {
            throw new com.aspose.slides.p6a2feef8.convert.ParseException("Only one <bubble3D> element can be added.");
        }

        bubble3D = new BoolValue();
        return bubble3D;
    }

    final void setBubble3D(BoolValue value)
    {
        bubble3D = value;
    }

    final BubbleScale addBubbleScale()
    {
        if (bubbleScale != null)
        {
            throw new com.aspose.slides.p6a2feef8.convert.ParseException("Only one <bubbleScale> element can be added.");
        }

        bubbleScale = new BubbleScale();
        return bubbleScale;
    }

    final void setBubbleScale(BubbleScale value)
    {
        bubbleScale = value;
    }

    final BoolValue addShowNegBubbles()
    {
        if (showNegBubbles != null)
        {
            throw new com.aspose.slides.p6a2feef8.convert.ParseException("Only one <showNegBubbles> element can be added.");
        }

        showNegBubbles = new BoolValue();
        return showNegBubbles;
    }

    final void setShowNegBubbles(BoolValue value)
    {
        showNegBubbles = value;
    }

    final AreaValue addSizeRepresents()
    {
        if (sizeRepresents != null)
        {
            throw new com.aspose.slides.p6a2feef8.convert.ParseException("Only one <sizeRepresents> element can be added.");
        }

        sizeRepresents = new AreaValue();
        return sizeRepresents;
    }

    final void setSizeRepresents(AreaValue value)
    {
        sizeRepresents = value;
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

    @Override
    public BoolValue getVaryColors()
    {
        return varyColors;
    }

    /**
     * Returns the series as an array typed DrawingObject[], built from the list when called.
     */
    @Override
    public DrawingObject[] getSeries()
    {
        return series.toArray(new BubbleSeries[0]);
    }

    @Override
    public DataLabel2 getDataLabels()
    {
        return dataLabels;
    }

    @Override
    public BoolValue getBubble3D()
    {
        return bubble3D;
    }

    @Override
    public BubbleScale getBubbleScale()
    {
        return bubbleScale;
    }

    @Override
    public BoolValue getShowNegBubbles()
    {
        return showNegBubbles;
    }

    @Override
    public AreaValue getSizeRepresents()
    {
        return sizeRepresents;
    }

    /**
     * Reads list position 0; with getSecondAxId at position 1, these are the only two entries
     * writeElement uses.
     */
    @Override
    public IntValue2 getFirstAxId()
    {
        return axIds.get_Item(0);
    }

    @Override
    public IntValue2 getSecondAxId()
    {
        return axIds.get_Item(1);
    }

    @Override
    public AnimationNode getExtensions()
    {
        return extensions;
    }

    private BoolValue varyColors;
    private com.aspose.slides.Collections.Generic.List<BubbleSeries> series;
    private DataLabel2 dataLabels;
    private BoolValue bubble3D;
    private BubbleScale bubbleScale;
    public BubbleChartHandler axisIds;
    private BoolValue showNegBubbles;
    private AreaValue sizeRepresents;
    private com.aspose.slides.Collections.Generic.List<IntValue2> axIds;
    private ExtensionListElement extensions;

    /**
     * Names in case order for readElement, e.g. "axId" at position 7 is handled by case 7.
     */
    private static final com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames ELEMENT_NAMES = new com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames(
        "varyColors"
        , "ser"
        , "dLbls"
        , "bubble3D"
        , "bubbleScale"
        , "showNegBubbles"
        , "sizeRepresents"
        , "axId"
        , "extLst"
        );
}
