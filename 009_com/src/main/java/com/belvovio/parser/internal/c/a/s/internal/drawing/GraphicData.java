/*
 * Reads and writes a graphic-data element whose uri attribute decides what its children are. The
 * reading constructor accepts only the uri attribute. For nine recognised uri values it then
 * builds a typed object per known child element; for any other uri it keeps the inner XML
 * untouched as a fragment. The add methods and setExtLst clear every child before installing a new
 * one, so content built in code holds one choice at a time. write emits the uri, then each present
 * child under its fixed prefix, then the raw fragment.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.chart.render.core.ms.System.StringHelper;
import com.belvovio.parser.internal.chart.render.core.ms.System.Xml.XmlDocument;
import com.belvovio.parser.internal.chart.render.core.ms.System.Xml.XmlFragment;
import com.belvovio.parser.internal.chart.render.core.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.chart.render.core.internal.lookup.AttributeNames;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;
import com.belvovio.parser.internal.chart.render.core.exceptions.InvalidOperationException;

public final class GraphicData extends XmlParserBase {
    /**
     * Starts as an empty string, so write emits a uri attribute even on a freshly built instance
     * unless setUri(null) is called.
     */
    private String uri = "";
    /**
     * Named extLst, but it holds the raw inner XML kept for unrecognised uri values, or a fragment
     * set through setExtLst.
     */
    private XmlFragment extLst;
    private DrawingTable table;
    private ChartReference chart;
    private ChartExReference chartEx;
    private RelIds relIds;
    private OleObject oleObj;
    private LegacyDrawing legacyDrawing;
    private SlideZoom slideZoom;
    private SummaryZoom summaryZoom;
    private SectionZoom sectionZoom;
    /**
     * Positions 0 to 9 are the uri attribute name and the nine recognised uri values; positions 10
     * to 17 are child local names. The constructor's switches rely on these positions, so the
     * order must not change.
     */
    private static final AttributeNames GRAPHIC_DATA_KEYS = new AttributeNames(
            "uri", "http://schemas.openxmlformats.org/drawingml/2006/table",
            "http://schemas.openxmlformats.org/drawingml/2006/chart",
            "http://schemas.microsoft.com/office/drawing/2014/chartex",
            "http://schemas.openxmlformats.org/drawingml/2006/diagram",
            "http://schemas.openxmlformats.org/presentationml/2006/ole",
            "http://schemas.openxmlformats.org/drawingml/2006/compatibility",
            "http://schemas.microsoft.com/office/powerpoint/2016/slidezoom",
            "http://schemas.microsoft.com/office/powerpoint/2016/summaryzoom",
            "http://schemas.microsoft.com/office/powerpoint/2016/sectionzoom", "tbl", "chart", "relIds", "oleObj", "legacyDrawing",
            "sldZm", "summaryZm", "sectionZm");

    /**
     * Package-private; it takes a reader positioned on the element, runs the empty constructor
     * first, then reads attributes. Any attribute other than uri and namespace declarations throws
     * InvalidOperationException naming it.
     */
    GraphicData(final XmlReader r) {
        this();
        // The element's namespace, compared below against the namespace each attribute prefix
        // resolves to.
        String prefixedUri = r.getNamespaceURI();

        String currentUri;
        while (r.moveToNextAttribute()) {
            // Namespace declarations are not data attributes and are passed over.
            if ("xmlns".equals(r.getPrefix())) {
                continue;
            }

            // attributes in the element's own namespace are matched by local name
            currentUri = StringHelper.equals(r.lookupNamespace(r.getPrefix()), prefixedUri) ? r.getLocalName() : r.getName();
            switch (GRAPHIC_DATA_KEYS.indexOf(currentUri)) {
                case 0:
                    this.uri = r.getValue();
                    break;
                default:
                    throw new InvalidOperationException(StringHelper.concatAll(
                            "Unknown attribute \"", r.getName(), "\""));
            }
        }

        // Moves the reader from the last attribute back to the element, so isEmptyElement and the
        // child reads see the element itself.
        r.moveToElement();
        // A self-closing element leaves only uri set.
        if (r.isEmptyElement()) {
            return;
        }

        // The uri value, not the child names, decides how content is read: positions 1 through 9
        // parse children, and any other value, including the literal "uri", keeps raw XML.
        switch (GRAPHIC_DATA_KEYS.indexOf(this.uri)) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                skipElements(r,
                        new XmlParserBase.ChildHandler() {
                            @Override
                            public boolean accept(XmlReader child) {
                                // Each recognised child is built by its own constructor from r;
                                // any local name outside positions 10 to 17 throws
                                // InvalidOperationException naming it.
                                switch (GRAPHIC_DATA_KEYS.indexOf(r.getLocalName())) {
                                    case 10:
                                        GraphicData.this.table = new DrawingTable(r);
                                        break;
                                    case 11:
                                        // A chart child becomes a ChartReference only under the
                                        // chart uri and a ChartExReference only under the chartex
                                        // uri; under the seven other recognised uris it is
                                        // accepted without building anything.
                                        switch (GRAPHIC_DATA_KEYS.indexOf(GraphicData.this.uri)) {
                                            case 2:
                                                GraphicData.this.chart = new ChartReference(r);
                                                return true;
                                            case 3:
                                                GraphicData.this.chartEx = new ChartExReference(r);
                                                return true;
                                            default:
                                                return true;
                                        }
                                    case 12:
                                        GraphicData.this.relIds = new RelIds(r);
                                        break;
                                    case 13:
                                        GraphicData.this.oleObj = new OleObject(r);
                                        break;
                                    case 14:
                                        GraphicData.this.legacyDrawing = new LegacyDrawing(r);
                                        break;
                                    case 15:
                                        GraphicData.this.slideZoom = new SlideZoom(r);
                                        break;
                                    case 16:
                                        GraphicData.this.summaryZoom = new SummaryZoom(r);
                                        break;
                                    case 17:
                                        GraphicData.this.sectionZoom = new SectionZoom(r);
                                        break;
                                    default:
                                        throw new InvalidOperationException(StringHelper.concatAll(
                                                "Unknown element \"", r.getLocalName(), "\""));
                                }

                                return true;
                            }
                        });
                break;
            default:
                // unknown content is kept as raw XML
                this.extLst = new XmlDocument().createDocumentFragment();
                // readInnerXml takes the element's content, leaving the reader past the element.
                this.extLst.setInnerXml(r.readInnerXml());
        }
    }

    GraphicData() {
    }

    /**
     * Writes the uri attribute when non-null, then each present child with a fixed prefix and
     * name, for example chartEx as cx:chart and table as a:tbl. This order is fixed, not the order
     * of reading, and the raw fragment comes last.
     */
    public void write(String prefix, UriMappingWriter writer, String name) {
        writer.writeStartElement(prefix, name, null);
        if (this.uri != null) {
            writer.writeRelationshipAttribute("uri", this.uri);
        }

        if (this.chart != null) {
            this.chart.write("c", writer, "chart");
        }

        if (this.chartEx != null) {
            this.chartEx.write("cx", writer, "chart");
        }

        if (this.table != null) {
            this.table.write("a", writer, "tbl");
        }

        if (this.relIds != null) {
            this.relIds.write("dgm", writer, "relIds");
        }

        if (this.oleObj != null) {
            this.oleObj.write("p", writer, "oleObj");
        }

        if (this.legacyDrawing != null) {
            this.legacyDrawing.write("com", writer, "legacyDrawing");
        }

        if (this.slideZoom != null) {
            this.slideZoom.write("pslz", writer, "sldZm");
        }

        if (this.sectionZoom != null) {
            this.sectionZoom.write("psez", writer, "sectionZm");
        }

        if (this.summaryZoom != null) {
            this.summaryZoom.write("psuz", writer, "summaryZm");
        }

        if (this.extLst != null) {
            this.extLst.writeTo(writer);
        }

        writer.writeEndElement();
    }

    /**
     * Each add method throws InvalidOperationException only if its own child already exists.
     * Otherwise clearChoices drops every other child and the raw fragment before the new empty
     * child is stored and returned. For example, after addTable, a call to addChart discards the
     * table, and a second addChart throws.
     */
    public final DrawingTable addTable() {
        if (this.table != null) {
            throw new InvalidOperationException("Only one <table> element can be added.");
        } else {
            this.clearChoices();
            this.table = new DrawingTable();
            return this.table;
        }
    }

    public final ChartReference addChart() {
        if (this.chart != null) {
            throw new InvalidOperationException("Only one <chart> element can be added.");
        } else {
            this.clearChoices();
            this.chart = new ChartReference();
            return this.chart;
        }
    }

    /**
     * Checks chartEx alone, so an existing ChartReference does not block it; that reference is
     * cleared instead.
     */
    public final ChartExReference addChartEx() {
        if (this.chartEx != null) {
            throw new InvalidOperationException("Only one <chart> element can be added.");
        } else {
            this.clearChoices();
            this.chartEx = new ChartExReference();
            return this.chartEx;
        }
    }

    public final RelIds addRelIds() {
        if (this.relIds != null) {
            throw new InvalidOperationException("Only one <smartArtRelId> element can be added.");
        } else {
            this.clearChoices();
            this.relIds = new RelIds();
            return this.relIds;
        }
    }

    public final OleObject addOleObj() {
        if (this.oleObj != null) {
            throw new InvalidOperationException("Only one <oleObj> element can be added.");
        } else {
            this.clearChoices();
            this.oleObj = new OleObject();
            return this.oleObj;
        }
    }

    public final SlideZoom addSlideZoom() {
        if (this.slideZoom != null) {
            throw new InvalidOperationException("Only one <slideZoom> element can be added.");
        } else {
            this.clearChoices();
            this.slideZoom = new SlideZoom();
            return this.slideZoom;
        }
    }

    public final SectionZoom addSectionZoom() {
        if (this.sectionZoom != null) {
            throw new InvalidOperationException("Only one <sectionZoom> element can be added.");
        } else {
            this.clearChoices();
            this.sectionZoom = new SectionZoom();
            return this.sectionZoom;
        }
    }

    public final SummaryZoom addSummaryZoom() {
        if (this.summaryZoom != null) {
            throw new InvalidOperationException("Only one <sectionZoom> element can be added.");
        } else {
            this.clearChoices();
            this.summaryZoom = new SummaryZoom();
            return this.summaryZoom;
        }
    }

    public final LegacyDrawing addLegacyDrawing() {
        if (this.legacyDrawing != null) {
            throw new InvalidOperationException("Only one <legacyDrawing> element can be added.");
        } else {
            this.clearChoices();
            this.legacyDrawing = new LegacyDrawing();
            return this.legacyDrawing;
        }
    }

    /**
     * Resets every child field and the fragment but not uri; setUri does not check the uri against
     * the chosen child.
     */
    private void clearChoices() {
        this.extLst = null;
        this.table = null;
        this.chart = null;
        this.chartEx = null;
        this.relIds = null;
        this.oleObj = null;
        this.legacyDrawing = null;
        this.slideZoom = null;
        this.sectionZoom = null;
        this.summaryZoom = null;
    }

    public final XmlFragment getExtLst() {
        return this.extLst;
    }

    /**
     * Replaces every typed child with the given fragment, which write then emits as it is.
     */
    public final void setExtLst(XmlFragment value) {
        this.clearChoices();
        this.extLst = value;
    }

    public final String getUri() {
        return this.uri;
    }

    /**
     * Changes only the attribute; no child is cleared or checked against the new value.
     */
    public final void setUri(String value) {
        this.uri = value;
    }

    public final DrawingTable getTable() {
        return this.table;
    }

    public final ChartReference getChart() {
        return this.chart;
    }

    public final ChartExReference getChartEx() {
        return this.chartEx;
    }

    public final RelIds getRelIds() {
        return this.relIds;
    }

    public final OleObject getOleObj() {
        return this.oleObj;
    }

    public final SlideZoom getSlideZoom() {
        return this.slideZoom;
    }

    public final SummaryZoom getSummaryZoom() {
        return this.summaryZoom;
    }

    public final SectionZoom getSectionZoom() {
        return this.sectionZoom;
    }

    public final LegacyDrawing getLegacyDrawing() {
        return this.legacyDrawing;
    }
}
