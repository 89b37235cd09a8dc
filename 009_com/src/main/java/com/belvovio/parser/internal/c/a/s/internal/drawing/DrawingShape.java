/*
 * Parses a shape element whose attributes use draw, svg, presentation, table and text prefixes
 * into fields, and collects its title, desc, event-listeners, glue-point, p and list children. The
 * constructor first walks the attributes through skipAttributes, storing most as raw strings and
 * converting the numeric and boolean ones through the XmlParserBase helpers, then walks the
 * children through skipElements. One name table serves both passes: indexes 0 to 21 are attribute
 * names, 22 to 27 child element names. Getters expose position, size, style and text content to
 * callers.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;
import com.belvovio.parser.internal.c.a.s.internal.helpers.AttributeNames;
import com.belvovio.parser.internal.c.a.s.ms.System.StringHelper;
import com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlReader;

public class DrawingShape extends XmlParserBase {
    /**
     * Order matters: the switch cases below refer to these positions, so inserting a name shifts
     * every later case. Attribute entries keep their prefix because skipAttributes first offers
     * the qualified name as written.
     */
    private static final AttributeNames attributeNames = new AttributeNames(
            "draw:corner-radius", "svg:x", "svg:y", "svg:width", "svg:height", "draw:z-index", "draw:id",
            "draw:layer", "draw:style-name", "draw:class-names", "presentation:style-name", "presentation:class-names",
            "draw:transform", "draw:name", "table:end-cell-address", "table:end-x", "table:end-y",
            "table:table-background", "text:anchor-type", "text:anchor-page-number", "draw:text-style-name",
            "draw:caption-id", "title", "desc", "event-listeners", "glue-point", "p", "list"
    );
    private String cornerRadius;
    private String xPosition;
    private String yPosition;
    private String width;
    private String height;
    /**
     * Holds an unsigned 32-bit value in a long; the default 0xFFFFFFFF is also what
     * parseUnsignedInt returns for the text -1, so the two cannot be told apart afterwards.
     */
    private long zIndex;
    private String id;
    private String layer;
    private String styleName;
    private String classNames;
    private String presentationStyleName;
    private String presentationClassNames;
    private String transform;
    private String name;
    private String endCellAddress;
    private String endX;
    private String endY;
    /**
     * Three-state flag from parseBoolean: 1 for true, 0 for false, -1 when the text is not an XML
     * boolean or the attribute is absent.
     */
    private byte tableBackground;
    /**
     * Code returned by AnchorTypeParser; 0 when the attribute is absent.
     */
    private int anchorType;
    private long anchorPageNumber;
    private String textStyleName;
    private String captionId;
    private String title;
    private String description;
    private EventListeners eventListeners;
    /**
     * glue-point children, each parsed by DrawingFrame.
     */
    private GenericList<DrawingFrame> gluePoints;
    /**
     * p and list children in document order, each wrapped in a NamedChoice tagged with its element
     * name so callers can tell the two kinds apart.
     */
    private GenericList<NamedChoice> paragraphsAndLists;

    public DrawingShape(XmlReader reader) {
        initDefaults();
        skipAttributes(reader, new AttributeHandler() {
            public boolean handleAttribute(String name, String rawValue) {
                // An attribute whose name is not among the first 22 entries falls to default and
                // is reported as unhandled, which makes skipAttributes retry it under its
                // namespace-normalized name.
                switch (attributeNames.indexOf(name)) {
                    case 0: {
                        cornerRadius = rawValue;
                        return true;
                    }
                    case 1: {
                        xPosition = rawValue;
                        return true;
                    }
                    case 2: {
                        yPosition = rawValue;
                        return true;
                    }
                    case 3: {
                        width = rawValue;
                        return true;
                    }
                    case 4: {
                        height = rawValue;
                        return true;
                    }
                    case 5: {
                        zIndex = parseUnsignedInt(rawValue);
                        return true;
                    }
                    case 6: {
                        id = rawValue;
                        return true;
                    }
                    case 7: {
                        layer = rawValue;
                        return true;
                    }
                    case 8: {
                        styleName = rawValue;
                        return true;
                    }
                    case 9: {
                        classNames = rawValue;
                        return true;
                    }
                    case 10: {
                        presentationStyleName = rawValue;
                        return true;
                    }
                    case 11: {
                        presentationClassNames = rawValue;
                        return true;
                    }
                    case 12: {
                        transform = rawValue;
                        return true;
                    }
                    case 13: {
                        // The qualified form is needed because the anonymous handler's own
                        // parameter is also called name.
                        DrawingShape.this.name = rawValue;
                        return true;
                    }
                    case 14: {
                        endCellAddress = rawValue;
                        return true;
                    }
                    case 15: {
                        endX = rawValue;
                        return true;
                    }
                    case 16: {
                        endY = rawValue;
                        return true;
                    }
                    case 17: {
                        tableBackground = parseBoolean(rawValue);
                        return true;
                    }
                    case 18: {
                        anchorType = AnchorTypeParser.parse(rawValue);
                        return true;
                    }
                    case 19: {
                        anchorPageNumber = parseUnsignedInt(rawValue);
                        return true;
                    }
                    case 20: {
                        textStyleName = rawValue;
                        return true;
                    }
                    case 21: {
                        captionId = rawValue;
                        return true;
                    }
                    default:
                        return false;
                }
            }
        });

        // title and desc elements are read as concatenated text
        skipElements(reader, new ChildHandler() {
            @Override
            public boolean accept(XmlReader curElement) {
                // Children are matched by local name, so a p or list element in any namespace is
                // accepted; indexes 0 to 21 cannot match here because those entries carry a
                // prefix. Each accepted case returns true and skipElements resumes reading from
                // where the case left the reader; default returns false so the child is skipped
                // whole.
                switch (attributeNames.indexOf(reader.getLocalName())) {
                    case 22: {
                        title = reader.readString();
                        // For a non-empty element the loop keeps reading and appending text until
                        // the reader stands on an end element, so text spread over several nodes
                        // ends up as one string.
                        if (!reader.isEmptyElement()) {
                            // 15 is an end element node
                            while (reader.getNodeType() != 15) {
                                reader.read();
                                title = StringHelper.concat(title, reader.readString());
                            }
                        }
                        break;
                    }
                    case 23: {
                        // Same accumulation as title, applied to desc.
                        description = reader.readString();
                        if (!reader.isEmptyElement()) {
                            while (reader.getNodeType() != 15) {
                                reader.read();
                                description = StringHelper.concat(description, reader.readString());
                            }
                        }
                        break;
                    }
                    case 24: {
                        // A repeated event-listeners child replaces the earlier one; only the last
                        // is kept.
                        eventListeners = new EventListeners(reader);
                        break;
                    }
                    case 25: {
                        DrawingFrame frame = new DrawingFrame(reader);
                        gluePoints.addItem(frame);
                        break;
                    }
                    case 26: {
                        OdfParagraph paragraph = new OdfParagraph(reader);
                        paragraphsAndLists.addItem(new NamedChoice("p", paragraph));
                        break;
                    }
                    case 27: {
                        ListStyleElement list = new ListStyleElement(reader);
                        paragraphsAndLists.addItem(new NamedChoice("list", list));
                        break;
                    }
                    default:
                        return false;
                }
                return true;
            }
        });
    }

    public DrawingShape() {
        initDefaults();
    }

    /**
     * Only fields with a non-null or non-zero default are set; strings stay null until their
     * attribute appears, and both lists start empty so the child handlers can add to them without
     * a null check.
     */
    private void initDefaults() {
        zIndex = 0xffFFffFFL;
        tableBackground = -1;
        anchorType = 0;
        anchorPageNumber = 0xffFFffFFL;
        gluePoints = new GenericList<DrawingFrame>();
        paragraphsAndLists = new GenericList<NamedChoice>();
    }

    public final String getXPosition() {
        return xPosition;
    }

    public final String getYPosition() {
        return yPosition;
    }

    public final String getWidth() {
        return width;
    }

    public final String getHeight() {
        return height;
    }

    public final String getId() {
        return id;
    }

    public final String getLayer() {
        return layer;
    }

    public final String getStyleName() {
        return styleName;
    }

    public final String getPresentationStyleName() {
        return presentationStyleName;
    }

    public final String getTransform() {
        return transform;
    }

    public final String getTextStyleName() {
        return textStyleName;
    }

    /**
     * Returns the field itself, so changes made by the caller are seen by this shape.
     */
    public final GenericList<NamedChoice> getParagraphsAndLists() {
        return paragraphsAndLists;
    }
}
