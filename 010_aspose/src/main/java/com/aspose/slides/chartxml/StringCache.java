/*
 * Represents a cache of chart points: an optional ptCount, a list of pt entries held as
 * NumericPointElement, and an optional extension list. readElement collects these from child
 * elements, appending each pt in document order. writeElement emits ptCount, then every point,
 * then extLst, all under the c prefix. The create methods build new parts, refusing a second
 * ptCount or extLst with ParseException, while the set and add methods install existing ones.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;

public class StringCache extends XmlElementBase {
    /**
     * Handler and writer objects bound to this cache by initChildren, which both constructors
     * call.
     */
    public PtCountHandler ptCountHandler;
    public PtHandler ptHandler;
    public FormatCodeHandler formatCode;
    public PointCountHandler pointCount;
    public ChildHandler2 childHandler;
    public ChildWriter childWriter;

    private LongValue ptCount;
    /**
     * Null until readElement, writeElement or createPt first needs it; getPoints treats null as
     * empty.
     */
    private List<NumericPointElement> points;
    private ExtensionListElement extLst;

    private static final DrawingElementNames NAMES
            = new DrawingElementNames("ptCount", "pt", "extLst");

    @Override
    protected void readElement(XmlReader reader) {
        // Created up front, so even an empty element leaves an empty list rather than null.
        if (points == null) {
            points = new List<>();
        }

        // Save local name to check end element
        String localName = reader.getLocalName();

        // readAttributes is empty, so attributes on the cache element itself are not read.
        readAttributes(reader);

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
                switch (NAMES.indexOf(reader.getLocalName())) {
                    case 0:
                        // A second ptCount in the document replaces the first here, whereas
                        // createPtCount would throw.
                        ptCount = new LongValue(reader);
                        break;
                    case 1:
                        NumericPointElement point1 = new NumericPointElement(reader);
                        points.addItem(point1);
                        break;
                    case 2:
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
    private void readAttributes(XmlReader reader) {

    }

    public StringCache(XmlReader reader) {
        super(reader);
        initChildren();
    }

    public StringCache() {
        initChildren();
    }

    private void initChildren() {
        ptCountHandler = new StringCachePtCountHandler(this);
        ptHandler = new StringCachePtHandler(this);
        formatCode = new StringCacheFormatCodeHandler(this);
        pointCount = new StringCachePointCountHandler(this);
        childHandler = new StringCacheChildHandler(this);
        childWriter = new StringCacheChildWriter(this);
    }

    @Override
    public void writeElement(String prefix, XmlWriter writer, String localName) {
        if (points == null) {
            points = new List<>();
        }

        writer.writeStartElement(prefix, localName, null);
        // The ptCount element is written as stored, independent of how many pt entries follow.
        if (ptCount != null) {
            ptCount.writeElement("c", writer, "ptCount");
        }
        for (NumericPointElement pt : points) {
            pt.writeElement("c", writer, "pt");
        }
        if (extLst != null) {
            extLst.writeElement("c", writer, "extLst");
        }
        writer.writeEndElement();
    }

    final LongValue createPtCount() {
        if (ptCount != null)
            throw new ParseException("Only one <ptCount> element can be added.");

        ptCount = new LongValue();
        return ptCount;
    }

    final void setPtCount(LongValue ptCount) {
        this.ptCount = ptCount;
    }

    /**
     * Unlike createPtCount, any number of points may be created; each one is appended to the end
     * of the list.
     */
    final NumericPointElement createPt() {
        if (points == null) {
            points = new List<>();
        }

        NumericPointElement point = new NumericPointElement();
        points.addItem(point);
        return point;
    }

    final void addPt(NumericPointElement point) {
        this.points.addItem(point);
    }

    final AnimationNode createExtLst() {
        if (extLst != null)
            throw new ParseException("Only one <extLst> element can be added.");

        extLst = new ExtensionListElement();
        return extLst;
    }

    final void setExtLst(AnimationNode extLst) {
        this.extLst = (ExtensionListElement)extLst;
    }

    public LongValue getPtCount() {
        return ptCount;
    }

    /**
     * Returns an empty array rather than null when no list exists yet.
     */
    public NumericPointElement[] getPoints() {
        if (points == null) {
            return new NumericPointElement[0];
        }
        return points.toArray(new NumericPointElement[0]);
    }

    public AnimationNode getExtLst() {
        return extLst;
    }
}
