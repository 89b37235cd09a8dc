/*
 * Holds the payload of a graphic frame, selected by its uri attribute. When uri is one of the
 * three schema URIs at indexes 0 to 2 of uriTags, the children are parsed into a typed table,
 * chart or relIds object, and any other child throws. For any other uri the inner XML is kept as
 * it is in fragment. Writing emits uri and then whichever payload fields are set; the init methods
 * keep the typed payloads mutually exclusive by clearing the others.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlDocument;
import com.aspose.slides.system.convert.dtd.XmlDocumentFragment;
import com.aspose.slides.system.convert.dtd.XmlReader;
import com.aspose.slides.system.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class GraphicData extends XmlElementBase {
    private String uri;
    private XmlDocumentFragment fragment;
    private GraphicTable table;
    private ChartRelId chart;
    private GraphicRelIds relIds;

    @Override
    protected void readElement(XmlReader el) {
        // When the uri attribute is absent, uri stays "". That matches no URI, so non-empty
        // content goes to the fragment branch.
        if (uri == null) {
            uri = "";
        }

        final String endTag = el.getLocalName();
        readAttributes(el);

        if (el.isEmptyElement()) {
            return;
        }

        // readAttributes has to run first because this branch choice depends on the uri it sets.
        switch (uriTags.indexOf(uri)) {
            case 0:
            case 1:
            case 2: {
                boolean handled = false;

                while ((handled && !el.isEof() || el.read()) && !(el.getNodeType() == 15 && StringHelper.areEqual(el.getLocalName(), endTag))) {
                    handled = false;

                    if (el.getNodeType() == 1) {
                        switch (uriTags.indexOf(el.getLocalName())) {
                            case 3: {
                                table = new GraphicTable(el);
                                break;
                            }

                            case 4: {
                                chart = new ChartRelId(el);
                                break;
                            }

                            case 5: {
                                relIds = new GraphicRelIds(el);
                                break;
                            }

                            default: {
                                // Under a known URI, any child other than tbl, chart or relIds is
                                // rejected rather than skipped.
                                throw new ParseException(StringHelper.concat("Unknown element \"", el.getLocalName(), "\""));
                            }
                        }
                    }
                }

                break;
            }

            default: {
                fragment = new XmlDocument().createDocumentFragment();
                // readInnerXml takes the element's whole content as a string, so this branch needs
                // no read loop.
                fragment.setInnerXml(el.readInnerXml());
                break;
            }
        }
    }

    /**
     * Indexes 0 to 2 are the content URIs, 3 to 5 the child element names, and 6 the uri attribute
     * name; the switches depend on these positions.
     */
    private static final DrawingElementNames uriTags = new DrawingElementNames("http://schemas.openxmlformats.org/drawingml/2006/table", "http://schemas.openxmlformats.org/drawingml/2006/chart", "http://schemas.openxmlformats.org/drawingml/2006/diagram", "tbl", "chart", "relIds", "uri");

    private void readAttributes(XmlReader el) {
        String drawingUri = el.getNamespaceURI();

        while (el.moveToNextAttribute()) {
            if ("xmlns".equals(el.getPrefix())) {
                continue;
            }

            // An attribute whose prefix maps to the element's own namespace is matched by its
            // local name, and any other attribute by its full name. For an unprefixed uri
            // attribute both give "uri". Every attribute except uri throws.
            switch (uriTags.indexOf(StringHelper.areEqual(el.lookupNamespace(el.getPrefix()), drawingUri) ? el.getLocalName() : el.getName())) {
                case 6: {
                    uri = el.getValue();
                    break;
                }

                default: {
                    throw new ParseException(StringHelper.concat("Unknown attribute \"", el.getName(), "\""));
                }
            }
        }

        el.moveToElement();
    }

    public GraphicExtensionList extensionList;
    public GraphicShapeData shapeData;
    public GraphicPictureData pictureData;


    /**
     * Unlike the no-argument constructor, this one does not create extensionList, shapeData or
     * pictureData, so those fields stay null on parsed instances.
     */
    GraphicData(XmlReader el) {
        super(el);
    }

    GraphicData() {
        extensionList = new GraphicExtensionHandler(this);
        shapeData = new GraphicShapeDataHandler(this);
        pictureData = new GraphicPictureDataHandler(this);
    }

    @Override
    public void writeElement(String ns, XmlWriter w, String name) {
        // Payloads are written in the fixed order chart, table, relIds, fragment, using the
        // prefixes "c", "a" and "dgm" for the three typed ones.
        w.writeStartElement(ns, name, null);
        if (uri != null) {
            w.writeAttributeString("uri", uri);
        }

        if (chart != null) {
            chart.writeElement("c", w, "chart");
        }

        if (table != null) {
            table.writeElement("a", w, "tbl");
        }

        if (relIds != null) {
            relIds.writeElement("dgm", w, "relIds");
        }

        if (fragment != null) {
            fragment.writeTo(w);
        }

        w.writeEndElement();
    }

    /**
     * Each init method refuses a second instance of its own kind and clears the other payloads, so
     * a later writeElement emits only the new one.
     */
    final GraphicTable initTable() {
        if (table != null) {
            throw new ParseException("Only one <table> element can be added.");
        }

        table = new GraphicTable();
        fragment = null;
        chart = null;
        relIds = null;
        return table;
    }

    final ChartRelId initChart() {
        if (chart != null) {
            throw new ParseException("Only one <chart> element can be added.");
        }

        chart = new ChartRelId();
        relIds = null;
        table = null;
        fragment = null;
        return chart;
    }

    final GraphicRelIds initRelIds() {
        if (relIds != null) {
            throw new ParseException("Only one <chart> element can be added.");
        }

        relIds = new GraphicRelIds();
        chart = null;
        table = null;
        fragment = null;
        return relIds;
    }


    public XmlDocumentFragment getFragment() {
        return fragment;
    }

    /**
     * Clears table and chart but leaves relIds as it was.
     */
    public void setFragment(XmlDocumentFragment value) {
        fragment = value;
        table = null;
        chart = null;
    }


    public String getUri() {
        return uri;
    }

    public void setUri(String value) {
        uri = value;
    }


    public GraphicTable getTable() {
        return table;
    }


    public ChartRelId getChart() {
        return chart;
    }


    public GraphicRelIds getRelIds() {
        return relIds;
    }
}
