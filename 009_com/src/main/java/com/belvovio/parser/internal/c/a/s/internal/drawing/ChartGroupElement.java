/*
 * Models a chart group. The reader constructor walks the element's children and builds one typed
 * object per known child name, collecting every ser and axId child into lists and keeping only one
 * of each other kind. The no-argument constructor and the add methods let callers build the same
 * tree by hand, and writeXml emits it under the element name in a fixed child order. initLists
 * creates the two lists before any child is read or added, since both the parse handler and
 * addSeries and addAxId append to them without null checks.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import java.util.Iterator;
import com.belvovio.parser.internal.core.api.shared.ms.System.Disposable;
import com.belvovio.parser.internal.core.api.shared.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;
import com.belvovio.parser.internal.core.api.shared.Collections.Generic.GenericList;
import com.belvovio.parser.internal.core.api.shared.internal.helpers.AttributeNames;
import com.belvovio.parser.internal.core.api.shared.internal.helpers.TypeHelper;
import com.belvovio.parser.internal.core.api.shared.exceptions.RenderException;

public class ChartGroupElement extends ChartGroupBase implements ISeriesHolder, EmailAddressCollection, IDataLabelsHolder, IAxisIdHolder, IExtensionHolder
{
    /**
     * Single-valued children stay null until parsed or added; the add methods use that null to
     * refuse a second instance.
     */
    private GroupingElement grouping;
    private BoolValue varyColors;
    private GenericList<SeriesElement> series;
    private DataLabels dLbls;
    private ContentSlide dropLines;
    private GapDepthElement gapDepth;
    private GenericList<AxisIdElement> axIds;
    private ExtensionList2 extLst;

    private static final AttributeNames attrNames = new AttributeNames(
            "grouping", "varyColors", "ser", "dLbls", "dropLines", "gapDepth", "axId", "extLst");

    public ChartGroupElement(final XmlReader reader)
    {
        initLists();

        skipElements(reader, new XmlParserBase.ChildHandler()
        {
            @Override
            public boolean accept(XmlReader child)
            {
            // Switches on the reader's local name against the table. For a single-valued child, a
            // repeated child replaces the earlier object, while ser and axId append; any other
            // name returns false.
            switch (attrNames.indexOf(reader.getLocalName()))
            {
                case 0:
                    ChartGroupElement.this.grouping = new GroupingElement(reader);
                    break;

                case 1:
                    ChartGroupElement.this.varyColors = new BoolValue(reader);
                    break;

                case 2:
                    SeriesElement seriesElement = new SeriesElement(reader);
                    series.addItem(seriesElement);
                    break;

                case 3:
                    ChartGroupElement.this.dLbls = new DataLabels(reader);
                    break;

                case 4:
                    ChartGroupElement.this.dropLines = new ContentSlide(reader);
                    break;

                case 5:
                    ChartGroupElement.this.gapDepth = new GapDepthElement(reader);
                    break;

                case 6:
                    AxisIdElement axId = new AxisIdElement(reader);
                    axIds.addItem(axId);
                    break;

                case 7:
                    ChartGroupElement.this.extLst = new ExtensionList2(reader);
                    break;

                default:
                    return false;
            }

            return true;

            }
        });
    }

    public ChartGroupElement()
    {
        initLists();
    }

    private void initLists()
    {
        series = new GenericList<SeriesElement>();
        axIds = new GenericList<AxisIdElement>();
    }

    public void writeXml(String name, UriMappingWriter writer, String prefix)
    {
        // Children are written in a fixed order regardless of the order they were parsed or added:
        // grouping, varyColors, every series, dLbls, dropLines, gapDepth, every axis id, then
        // extLst, each skipped when null.
        writer.writeStartElement(name, prefix, null);

        if (grouping != null) grouping.writeXml("c", writer, "grouping");
        if (varyColors != null) varyColors.writeXml("c", writer, "varyColors");

        // Series are written in list order, so their order on input or from addSeries is kept.
        Iterator seriesIterator = series.getEnumerator();
        try
        {
            while (seriesIterator.hasNext()) ((SeriesElement) seriesIterator.next()).writeXml("c", writer, "ser");
        }
        finally
        {
            // The iterator is disposed in finally when it implements Disposable, so it is released
            // even if a series write throws.
            if (TypeHelper.isInstanceOf(seriesIterator, Disposable.class)) ((Disposable) seriesIterator).dispose();
        }

        if (dLbls != null) dLbls.writeXml("c", writer, "dLbls");
        if (dropLines != null) dropLines.writeXml("c", writer, "dropLines");
        if (gapDepth != null) gapDepth.writeXml("c", writer, "gapDepth");

        Iterator axIdIterator = axIds.getEnumerator();
        try
        {
            while (axIdIterator.hasNext()) ((AxisIdElement) axIdIterator.next()).writeXml("c", writer, "axId");
        }
        finally
        {
            if (TypeHelper.isInstanceOf(axIdIterator, Disposable.class)) ((Disposable) axIdIterator).dispose();
        }

        if (extLst != null) extLst.writeXml("c", writer, "extLst");

        writer.writeEndElement();
    }

    /**
     * Creates the grouping child on an element built by hand; a second call throws RenderException
     * instead of replacing the first.
     */
    public final GroupingElement addGrouping()
    {
        if (grouping != null) throw new RenderException("Only one <grouping> element can be added.");

        grouping = new GroupingElement();
        return grouping;
    }

    @Override
    public final BoolValue addVaryColors()
    {
        if (varyColors != null) throw new RenderException("Only one <varyColors> element can be added.");

        varyColors = new BoolValue();
        return varyColors;
    }

    @Override
    public XmlElementBase addSeries()
    {
        // Unlike the single-valued add methods, series can be added any number of times; each call
        // appends a new empty SeriesElement and returns it for filling.
        SeriesElement seriesElement = new SeriesElement();
        series.addItem(seriesElement);
        return seriesElement;
    }

    @Override
    public final DataLabels addDLbls()
    {
        if (dLbls != null) throw new RenderException("Only one <dLbls> element can be added.");

        dLbls = new DataLabels();
        return dLbls;
    }

    @Override
    public final ContentSlide addDropLines()
    {
        if (dropLines != null) throw new RenderException("Only one <dropLines> element can be added.");

        dropLines = new ContentSlide();
        return dropLines;
    }

    @Override
    public final GapDepthElement addGapDepth()
    {
        if (gapDepth != null) throw new RenderException("Only one <gapDepth> element can be added.");

        gapDepth = new GapDepthElement();
        return gapDepth;
    }

    @Override
    public final AxisIdElement addAxId()
    {
        // Axis ids also accumulate without limit, in call order.
        AxisIdElement axId = new AxisIdElement();
        axIds.addItem(axId);
        return axId;
    }

    @Override
    public void setExtLst(ExtensionBase extension)
    {
        // The extension is cast to ExtensionList2, so any other ExtensionBase subtype raises
        // ClassCastException. Passing null clears the field, and writeXml then skips extLst.
        this.extLst = (ExtensionList2) extension;
    }

    public final GroupingElement getGrouping()
    {
        return grouping;
    }

    @Override
    public BoolValue getVaryColors()
    {
        return varyColors;
    }

    @Override
    public XmlElementBase[] getSeries()
    {
        return series.toArray(new SeriesElement[0]);
    }

    @Override
    public DataLabels getDLbls()
    {
        return dLbls;
    }

    @Override
    public ContentSlide getDropLines()
    {
        return dropLines;
    }

    @Override
    public GapDepthElement getGapDepth()
    {
        return gapDepth;
    }

    @Override
    public AxisIdElement[] getAxIds()
    {
        return axIds.toArray(new AxisIdElement[0]);
    }

    @Override
    public ExtensionBase getExtLst()
    {
        return extLst;
    }
}
