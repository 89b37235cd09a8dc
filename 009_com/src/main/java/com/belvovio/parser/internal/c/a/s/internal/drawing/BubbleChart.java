/*
 * Holds a bubble chart's child elements and writes them back in a fixed order. The elements come
 * either from reading XML children one by one, or from the no-argument constructor plus the create
 * and add methods. Single elements sit in fields and are written only when non-null; series and
 * axis ids can repeat, so they are kept in lists. writeTo always writes exactly two axis ids,
 * taken from the first two list entries, so the no-argument constructor seeds two empty ones for
 * it to find.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.ms.System.Disposable;
import com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;
import com.belvovio.parser.internal.c.a.s.internal.util.AttributeNames;
import com.belvovio.parser.internal.c.a.s.internal.util.TypeHelper;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;
import com.belvovio.parser.internal.exceptions2.ElementException;
import java.util.Iterator;

public class BubbleChart extends ChartBase implements EmailAddressCollection, IBubbleChartParts {
    private BoolValue varyColors;
    /**
     * Series in document order; parsing and addSeries both append, and writeTo emits them in list
     * order.
     */
    private GenericList<BubbleSeries> series;
    private DataLabels dLbls;
    private BoolValue bubble3D;
    private BubbleScaleElement bubbleScale;
    private BoolValue showNegBubbles;
    private SizeRepresentsElement sizeRepresents;
    /**
     * Only entries 0 and 1 are read, by getFirstAxId and getSecondAxId. Any further parsed axId
     * elements stay in the list but are not written.
     */
    private GenericList<AxisIdElement> axIds;
    private ExtensionList2 extLst;

    /**
     * Case numbers in the reader switch match positions in this list, so the two must change
     * together.
     */
    private static final AttributeNames ELEMENT_NAMES = new AttributeNames(
            "varyColors",
            "ser",
            "dLbls",
            "bubble3D",
            "bubbleScale",
            "showNegBubbles",
            "sizeRepresents",
            "axId",
            "extLst");

    public BubbleChart(final XmlReader reader) {
        initLists();
        skipElements(reader, new XmlParserBase.ChildHandler() {
            @Override
            public boolean accept(XmlReader element) {
                // A repeated single element overwrites the earlier one, while ser and axId append
                // to their lists.
                switch (ELEMENT_NAMES.indexOf(reader.getLocalName())) {
                    case 0:
                        varyColors = new BoolValue(reader);
                        break;
                    case 1:
                        BubbleSeries series = new BubbleSeries(reader);
                        // The qualified field name is needed because the local variable named
                        // series hides the field.
                        BubbleChart.this.series.addItem(series);
                        break;
                    case 2:
                        dLbls = new DataLabels(reader);
                        break;
                    case 3:
                        bubble3D = new BoolValue(reader);
                        break;
                    case 4:
                        bubbleScale = new BubbleScaleElement(reader);
                        break;
                    case 5:
                        showNegBubbles = new BoolValue(reader);
                        break;
                    case 6:
                        sizeRepresents = new SizeRepresentsElement(reader);
                        break;
                    case 7:
                        AxisIdElement axisId = new AxisIdElement(reader);
                        axIds.addItem(axisId);
                        break;
                    case 8:
                        extLst = new ExtensionList2(reader);
                        break;
                    default:
                        return false;
                }
                return true;
            }
        });
    }

    public BubbleChart() {
        initLists();
        // Two placeholders give getFirstAxId and getSecondAxId, and so writeTo, entries at indexes
        // 0 and 1.
        axIds.addItem(new AxisIdElement());
        axIds.addItem(new AxisIdElement());
    }

    /**
     * Both constructors call this first, so the lists exist before anything is appended.
     */
    private void initLists() {
        series = new GenericList<BubbleSeries>();
        axIds = new GenericList<AxisIdElement>();
    }

    /**
     * Children are written in this order: varyColors, series, dLbls, bubble3D, bubbleScale,
     * showNegBubbles, sizeRepresents, two axId, extLst.
     */
    public void writeTo(String nsPrefix, UriMappingWriter writer, String elementName) {
        writer.writeStartElement(nsPrefix, elementName, null);
        if (varyColors != null)
            varyColors.writeTo("c", writer, "varyColors");

        Iterator iterator = series.getEnumerator();
        try {
            while (iterator.hasNext())
                ((BubbleSeries) iterator.next()).writeTo("c", writer, "ser");
        } finally {
            if (TypeHelper.isInstanceOf(iterator, Disposable.class)) {
                Disposable disposable = (Disposable) iterator;
                disposable.dispose();
            }
        }

        if (dLbls != null)
            dLbls.writeTo("c", writer, "dLbls");

        if (bubble3D != null)
            bubble3D.writeTo("c", writer, "bubble3D");

        if (bubbleScale != null)
            bubbleScale.writeTo("c", writer, "bubbleScale");

        if (showNegBubbles != null)
            showNegBubbles.writeTo("c", writer, "showNegBubbles");

        if (sizeRepresents != null)
            sizeRepresents.writeTo("c", writer, "sizeRepresents");

        getFirstAxId().writeTo("c", writer, "axId");
        getSecondAxId().writeTo("c", writer, "axId");
        if (extLst != null)
            extLst.writeTo("c", writer, "extLst");

        writer.writeEndElement();
    }

    /**
     * Like the other create methods, throws ElementException if the element is already present,
     * whether it was parsed or created earlier.
     */
    @Override
    public final BoolValue createVaryColors() {
        if (varyColors != null)
            throw new ElementException("Only one <varyColors> element can be added.");

        varyColors = new BoolValue();
        return varyColors;
    }

    /**
     * Unlike the create methods, has no limit: each call appends a new empty series and returns it
     * for the caller to fill.
     */
    @Override
    public XmlElementBase addSeries() {
        BubbleSeries series = new BubbleSeries();
        this.series.addItem(series);
        return series;
    }

    @Override
    public final DataLabels createDLbls() {
        if (dLbls != null)
            throw new ElementException("Only one <dLbls> element can be added.");

        dLbls = new DataLabels();
        return dLbls;
    }

    public final BubbleScaleElement createBubbleScale() {
        if (bubbleScale != null)
            throw new ElementException("Only one <bubbleScale> element can be added.");

        bubbleScale = new BubbleScaleElement();
        return bubbleScale;
    }

    public final BoolValue createShowNegBubbles() {
        if (showNegBubbles != null)
            throw new ElementException("Only one <showNegBubbles> element can be added.");

        showNegBubbles = new BoolValue();
        return showNegBubbles;
    }

    public final SizeRepresentsElement createSizeRepresents() {
        if (sizeRepresents != null)
            throw new ElementException("Only one <sizeRepresents> element can be added.");

        sizeRepresents = new SizeRepresentsElement();
        return sizeRepresents;
    }

    @Override
    public void setExtLst(ExtensionBase extLst) {
        this.extLst = (ExtensionList2) extLst;
    }

    @Override
    public BoolValue getVaryColors() {
        return varyColors;
    }

    @Override
    public XmlElementBase[] getSeries() {
        return series.toArray(new BubbleSeries[0]);
    }

    @Override
    public DataLabels getDLbls() {
        return dLbls;
    }

    @Override
    public BoolValue getBubble3D() {
        return bubble3D;
    }

    @Override
    public BubbleScaleElement getBubbleScale() {
        return bubbleScale;
    }

    @Override
    public BoolValue getShowNegBubbles() {
        return showNegBubbles;
    }

    @Override
    public SizeRepresentsElement getSizeRepresents() {
        return sizeRepresents;
    }

    /**
     * Index 0 of the axis id list; writeTo relies on this entry existing.
     */
    @Override
    public AxisIdElement getFirstAxId() {
        return axIds.get_Item(0);
    }

    @Override
    public AxisIdElement getSecondAxId() {
        return axIds.get_Item(1);
    }

    @Override
    public ExtensionBase getExtLst() {
        return extLst;
    }
}
