/*
 * Holds the non-visual part of a graphic frame: drawing properties (cNvPr), graphic-frame
 * properties (cNvGraphicFramePr) and application properties (nvPr). The reader constructor sets
 * each field from the matching child element. writeElement writes the three in that order with the
 * "p" prefix, and the getters override NonVisualElement.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.core.office.spreadsheet.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.core.office.spreadsheet.internal.util.AttributeNames;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;

public class GraphicFrameNonVisualElement extends NonVisualElement {

    private NonVisualDrawingProps nonVisualDrawingProps;
    private GraphicFrameNonVisualProps nonVisualGraphicFrameProps;
    private ApplicationNonVisualProps nonVisualProps;

    private final static AttributeNames attributeNames = new AttributeNames(
            "cNvPr",
            "cNvGraphicFramePr",
            "nvPr"
    );

    /**
     * No attributes are read here, only child elements, and any part missing from the input stays
     * null.
     */
    public GraphicFrameNonVisualElement(final XmlReader reader) {
        skipElements(reader, new XmlParserBase.ChildHandler() {
            @Override
            public boolean accept(XmlReader element) {
                // An unmatched child name returns false from the handler and leaves every field
                // unchanged; a repeated child overwrites the earlier value.
                switch (attributeNames.indexOf(reader.getLocalName())) {
                    case 0:
                        nonVisualDrawingProps = new NonVisualDrawingProps(reader);
                        break;
                    case 1:
                        nonVisualGraphicFrameProps = new GraphicFrameNonVisualProps(reader);
                        break;
                    case 2:
                        nonVisualProps = new ApplicationNonVisualProps(reader);
                        break;
                    default:
                        return false;
                }
                return true;
            }
        });
    }

    /**
     * Fills all three parts because writeElement calls writeElement on each without checking for
     * null.
     */
    public GraphicFrameNonVisualElement() {
        nonVisualDrawingProps = new NonVisualDrawingProps();
        nonVisualGraphicFrameProps = new GraphicFrameNonVisualProps();
        nonVisualProps = new ApplicationNonVisualProps();
    }

    /**
     * The order written here is fixed and does not depend on the order in which the children were
     * read.
     */
    public void writeElement(String namespacePrefix, UriMappingWriter writer, String localName) {
        writer.writeStartElement(namespacePrefix, localName, null);
        nonVisualDrawingProps.writeElement("p", writer, "cNvPr");
        nonVisualGraphicFrameProps.writeElement("p", writer, "cNvGraphicFramePr");
        nonVisualProps.writeElement("p", writer, "nvPr");
        writer.writeEndElement();
    }

    @Override
    public NonVisualDrawingProps getNonVisualDrawingProps() {
        return nonVisualDrawingProps;
    }

    @Override
    public GraphicFrameNonVisualProps getNonVisualGraphicFrameProps() {
        return nonVisualGraphicFrameProps;
    }

    @Override
    public ApplicationNonVisualProps getNonVisualProps() {
        return nonVisualProps;
    }
}
