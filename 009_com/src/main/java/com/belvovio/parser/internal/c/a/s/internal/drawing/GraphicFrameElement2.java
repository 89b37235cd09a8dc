/*
 * Models a graphic frame with optional macro and fPublished attributes and three children:
 * non-visual properties, a 2D transform and the graphic data. The reader constructor handles the
 * attributes first, then the child elements. writeElement emits the attributes before the
 * children, using the "cdr" and "a" prefixes, and the getters implement ShapeBase.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.core.office.spreadsheet.ms.System.Xml.XmlConvert;
import com.belvovio.parser.internal.core.office.spreadsheet.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.core.office.spreadsheet.internal.util.AttributeNames;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;

public class GraphicFrameElement2 extends ShapeBase {
    private String macro;
    private boolean published;
    private NonVisualGraphicFrameProps nonVisualGraphicFrame;
    private Transform2D transform;
    private GraphicData2 graphic;

    /**
     * One name table serves both passes: indices 0 and 1 are attributes and indices 2 to 4 are
     * child elements, so each switch matches only its own range and treats the rest as unknown.
     */
    private final static AttributeNames attributeNames = new AttributeNames(
            "macro",
            "fPublished",
            "nvGraphicFramePr",
            "xfrm",
            "graphic"
    );

    public GraphicFrameElement2(final XmlReader reader) {
        initFields();

        skipAttributes(reader, new XmlParserBase.AttributeHandler() {
            @Override
            public boolean handleAttribute(String localName, String value) {
                switch (attributeNames.indexOf(localName)) {
                    case 0:
                        macro = value;
                        return true;
                    case 1:
                        // XmlConvert.toBoolean turns the attribute text into a boolean; published
                        // keeps false from initFields when the attribute is absent.
                        published = XmlConvert.toBoolean(value);
                        return true;
                    default:
                        return false;
                }
            }
        });

        skipElements(reader, new XmlParserBase.ChildHandler() {
            @Override
            public boolean accept(XmlReader element) {
                // A child named like an attribute, such as "macro", gets index 0 or 1, falls to
                // default and makes the handler return false.
                switch (attributeNames.indexOf(reader.getLocalName())) {
                    case 2:
                        nonVisualGraphicFrame = new NonVisualGraphicFrameProps(reader);
                        break;
                    case 3:
                        transform = new Transform2D(reader);
                        break;
                    case 4:
                        graphic = new GraphicData2(reader);
                        break;
                    default:
                        return false;
                }
                return true;
            }
        });
    }

    /**
     * Creates all three children so writeElement, which writes them without null checks, works on
     * a new frame; macro stays null and is omitted.
     */
    public GraphicFrameElement2() {
        initFields();
        nonVisualGraphicFrame = new NonVisualGraphicFrameProps();
        transform = new Transform2D();
        graphic = new GraphicData2();
    }

    private void initFields() {
        published = false;
    }

    public void writeElement(String namespacePrefix, UriMappingWriter writer, String localName) {
        writer.writeStartElement(namespacePrefix, localName, null);
        if (macro != null) {
            writer.writeRelationshipAttribute("macro", macro);
        }
        // Only a true value is written, as "1"; false is the default and is left out.
        if (published) {
            writer.writeRelationshipAttribute("fPublished", published ? "1" : "0");
        }
        nonVisualGraphicFrame.writeElement("cdr", writer, "nvGraphicFramePr");
        transform.writeElement("cdr", writer, "xfrm");
        graphic.writeElement("a", writer, "graphic");
        writer.writeEndElement();
    }

    @Override
    public NonVisualElement getNonVisualGraphicFrame() {
        return nonVisualGraphicFrame;
    }

    @Override
    public Transform2D getTransform() {
        return transform;
    }

    @Override
    public GraphicData2 getGraphic() {
        return graphic;
    }
}
