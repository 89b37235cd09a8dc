/*
 * Models a connector's non-visual part as three children: drawing properties (cNvPr), connector
 * properties (cNvCxnSpPr) and application properties (nvPr). The reader constructor fills each
 * field from the matching child, and writeElement emits the three in a fixed order under the "p"
 * prefix. The getters override ConnectionShapeBase, so callers reach the parts through the base
 * type.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.core.office.spreadsheet.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.core.office.spreadsheet.internal.util.AttributeNames;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;

public class ConnectionShapeElement extends ConnectionShapeBase {
    private NonVisualDrawingProps nonVisualDrawingProps;
    private NonVisualConnectorProps nonVisualConnectorProps;
    private ApplicationNonVisualProps nonVisualProps;

    private final static AttributeNames attributeNames = new AttributeNames(
            "cNvPr",
            "cNvCxnSpPr",
            "nvPr"
    );

    /**
     * A field stays null when its child is absent from the input, and a repeated child replaces
     * the earlier object.
     */
    public ConnectionShapeElement(final XmlReader reader) {
        skipElements(reader, new XmlParserBase.ChildHandler() {
            @Override
            public boolean accept(XmlReader element) {
                // The index comes from the order of the names in the table, so reordering them
                // would change which field each child lands in.
                switch (attributeNames.indexOf(reader.getLocalName())) {
                    case 0:
                        nonVisualDrawingProps = new NonVisualDrawingProps(reader);
                        break;
                    case 1:
                        nonVisualConnectorProps = new NonVisualConnectorProps(reader);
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
     * Builds all three parts fresh so writeElement, which dereferences each field without a null
     * check, can run on a new instance.
     */
    public ConnectionShapeElement() {
        nonVisualDrawingProps = new NonVisualDrawingProps();
        nonVisualConnectorProps = new NonVisualConnectorProps();
        nonVisualProps = new ApplicationNonVisualProps();
    }

    public void writeElement(String namespacePrefix, UriMappingWriter writer, String localName) {
        writer.writeStartElement(namespacePrefix, localName, null);
        nonVisualDrawingProps.writeElement("p", writer, "cNvPr");
        nonVisualConnectorProps.writeElement("p", writer, "cNvCxnSpPr");
        nonVisualProps.writeElement("p", writer, "nvPr");
        writer.writeEndElement();
    }

    @Override
    public NonVisualDrawingProps getNonVisualDrawingProps() {
        return nonVisualDrawingProps;
    }

    @Override
    public NonVisualConnectorProps getNonVisualConnectorProps() {
        return nonVisualConnectorProps;
    }

    @Override
    public ApplicationNonVisualProps getNonVisualProps() {
        return nonVisualProps;
    }
}
