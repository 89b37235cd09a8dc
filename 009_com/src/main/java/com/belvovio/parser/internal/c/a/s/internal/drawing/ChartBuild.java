/*
 * Holds three attributes of one chart build element (a series index, a category index and a build
 * step), read from an XmlReader or set through the setters, and writes them back as a single
 * element with no children. Both constructors start from the defaults in initFields. writeTo
 * relies on the -1 defaults to decide which index attributes to leave out.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.chart.render.core.internal.helpers.NameLookup;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;
import com.belvovio.parser.internal.chart.render.core.ms.System.Xml.XmlConvert;
import com.belvovio.parser.internal.chart.render.core.ms.System.Xml.XmlReader;

public class ChartBuild extends XmlParserBase {
    // @seriesIdx
    private int seriesIndex;
    // @categoryIdx
    private int categoryIndex;
    // @bldStep
    private byte buildStep;
    /**
     * The switch cases below are positions in this list, so the order of names here must stay
     * aligned with case 0, 1 and 2.
     */
    private static final NameLookup names = new NameLookup("seriesIdx",
            "categoryIdx", "bldStep");

    public ChartBuild(final XmlReader reader) {
        this.initFields();
        this.skipAttributes(reader, new AttributeHandler() {
            @Override
            public boolean handleAttribute(String attrName, String attrValue) {
                // Unmatched attribute names fall to default and return false, leaving them to the
                // base class's handling.
                switch (names.indexOf(attrName)) {
                    case 0:
                        seriesIndex = XmlConvert.toInt32(attrValue);
                        return true;

                    case 1:
                        categoryIndex = XmlConvert.toInt32(attrValue);
                        return true;

                    case 2:
                        buildStep = BuildStepCodec.parseValue(attrValue);
                        return true;

                    default:
                        return false;
                }
            }
        });
        // No child elements are parsed; after the attributes the reader is handed to skipElement.
        this.skipElement(reader);
    }

    public ChartBuild() {
        this.initFields();
    }

    /**
     * -1 marks an index as unset so writeTo can omit it; the build step has no unset state and is
     * always written through BuildStepCodec.
     */
    private void initFields() {
        this.seriesIndex = -1;
        this.categoryIndex = -1;
        this.buildStep = 5;
    }

    public void writeTo(String prefix, UriMappingWriter writer, String localName) {
        writer.writeStartElement(prefix, localName, null);
        // An index parsed or set as -1 cannot be told apart from unset and is also omitted:
        // seriesIdx="3" round-trips, but seriesIdx="-1" disappears.
        if (this.seriesIndex != -1) {
            writer.writeRelationshipAttribute("seriesIdx",
                    XmlConvert.fromInt32(this.seriesIndex));
        }

        if (this.categoryIndex != -1) {
            writer.writeRelationshipAttribute("categoryIdx",
                    XmlConvert.fromInt32(this.categoryIndex));
        }

        writer.writeRelationshipAttribute("bldStep",
                BuildStepCodec.formatValue(this.buildStep));
        writer.writeEndElement();
    }

    public final void setSeriesIndex(int value) {
        this.seriesIndex = value;
    }

    public final void setCategoryIndex(int value) {
        this.categoryIndex = value;
    }

    public final void setBuildStep(byte value) {
        this.buildStep = value;
    }
}
