/*
 * Reads a drawing shape element in two passes: its attributes go into string and number fields,
 * then its children are parsed into title and description text, event listeners, glue points and
 * an ordered list of paragraph and list content. A single name table serves both passes, where
 * indices 0 to 20 are prefixed attribute names and 21 to 26 are child local names, so each switch
 * handles only its own range. Only the coordinates, id, layer and the two style names have
 * getters. Both constructors start from initDefaults, so the numeric fields keep their defaults
 * unless an attribute overrides them.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.c.a.s.ms.System.StringHelper;
import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;
import com.belvovio.parser.internal.c.a.s.internal.helpers.AttributeNames;

public class DrawShape extends XmlParserBase
{
    private String x1;

    public final String getX1()
    {
        return this.x1;
    }

    private String y1;

    public final String getY1()
    {
        return this.y1;
    }

    private String x2;

    public final String getX2()
    {
        return this.x2;
    }

    private String y2;

    public final String getY2()
    {
        return this.y2;
    }

    /**
     * zIndex, like anchorPageNumber, is a long because its default 4294967295 is above the int
     * range.
     */
    private long zIndex;
    private String id;

    public final String getId()
    {
        return id;
    }

    private String layer;

    public final String getLayer()
    {
        return layer;
    }

    private String styleName;

    public final String getStyleName()
    {
        return styleName;
    }

    private String classNames;
    private String presentationStyleName;

    public final String getPresentationStyleName()
    {
        return presentationStyleName;
    }

    private String presentationClassNames;
    private String transform;
    private String name;
    private String endCellAddress;
    private String endX;
    private String endY;
    /**
     * Starts at -1 from initDefaults and otherwise holds whatever parseBoolean returns for
     * table:table-background.
     */
    private byte tableBackground;
    private int anchorType;
    private long anchorPageNumber;
    private String textStyleName;
    private String captionId;
    private String title;
    private String desc;
    private EventListeners eventListeners;
    /**
     * Each glue-point child is parsed as a DrawingFrame and appended here.
     */
    private GenericList<DrawingFrame> gluePoints;
    /**
     * Holds p and list children together as NamedChoice entries tagged "p" or "list", so their
     * relative document order is kept in one list.
     */
    private GenericList<NamedChoice> paragraphs;

    private static final AttributeNames attributeNames = new AttributeNames(
        "svg:x1",
        "svg:y1",
        "svg:x2",
        "svg:y2",
        "draw:z-index",
        "draw:id",
        "draw:layer",
        "draw:style-name",
        "draw:class-names",
        "presentation:style-name",
        "presentation:class-names",
        "draw:transform",
        "draw:name",
        "table:end-cell-address",
        "table:end-x",
        "table:end-y",
        "table:table-background",
        "text:anchor-type",
        "text:anchor-page-number",
        "draw:text-style-name",
        "draw:caption-id",
        "title",
        "desc",
        "event-listeners",
        "glue-point",
        "p",
        "list");

    public DrawShape(XmlReader xmlReader)
    {
        this.initDefaults();
        // Attributes are handled before the children are walked; names outside indices 0 to 20,
        // including the child names, return false.
        this.skipAttributes(xmlReader, new handleAttribute()
        {
            @Override
            public boolean handleAttribute(String name, String value)
            {
                switch (attributeNames.indexOf(name))
                {
                    // The coordinates are kept as raw attribute strings with no parsing.
                    case 0:
                        x1 = value;
                        return true;
                    case 1:
                        y1 = value;
                        return true;
                    case 2:
                        x2 = value;
                        return true;
                    case 3:
                        y2 = value;
                        return true;
                    case 4:
                        // The parsed value replaces the 4294967295 default set in initDefaults.
                        zIndex = XmlParserBase.parseUnsignedInt(value);
                        return true;
                    case 5:
                        id = value;
                        return true;
                    case 6:
                        layer = value;
                        return true;
                    case 7:
                        styleName = value;
                        return true;
                    case 8:
                        classNames = value;
                        return true;
                    case 9:
                        presentationStyleName = value;
                        return true;
                    case 10:
                        presentationClassNames = value;
                        return true;
                    case 11:
                        transform = value;
                        return true;
                    case 12:
                        // The qualifier is needed because the parameter name shadows the field
                        // inside this method.
                        DrawShape.this.name = value;
                        return true;
                    case 13:
                        endCellAddress = value;
                        return true;
                    case 14:
                        endX = value;
                        return true;
                    case 15:
                        endY = value;
                        return true;
                    case 16:
                        tableBackground = XmlParserBase.parseBoolean(value);
                        return true;
                    case 17:
                        // anchor-type goes through IntEnumParser rather than through this class's
                        // name table.
                        anchorType = IntEnumParser.parse(value);
                        return true;
                    case 18:
                        anchorPageNumber = XmlParserBase.parseUnsignedInt(value);
                        return true;
                    case 19:
                        textStyleName = value;
                        return true;
                    case 20:
                        captionId = value;
                        return true;
                    default:
                        return false;
                }
            }
        });
        // Children are matched by local name, so only indices 21 to 26 have cases here.
        this.skipElements(xmlReader, new acceptElement()
        {
            @Override
            public boolean accept(XmlReader reader)
            {
                switch (attributeNames.indexOf(xmlReader.getLocalName()))
                {
                    case 21:
                        // Uses readString, then the loop appends further text until the end
                        // element, so the title ends as one string.
                        title = xmlReader.readString();
                        if (xmlReader.isEmptyElement())
                        {
                            break;
                        }
                        // Append the text until the end element (node type 15) is reached.
                        while (xmlReader.getNodeType() != 15)
                        {
                            xmlReader.read();
                            title = StringHelper.concat(title, xmlReader.readString());
                        }
                        break;
                    case 22:
                        // Same joining loop for the description text.
                        desc = xmlReader.readString();
                        if (xmlReader.isEmptyElement())
                        {
                            break;
                        }
                        while (xmlReader.getNodeType() != 15)
                        {
                            xmlReader.read();
                            desc = StringHelper.concat(desc, xmlReader.readString());
                        }
                        break;
                    case 23:
                        // A repeated event-listeners child replaces the earlier one.
                        eventListeners = new EventListeners(xmlReader);
                        break;
                    case 24:
                        DrawingFrame drawingFrame = new DrawingFrame(xmlReader);
                        gluePoints.addItem(drawingFrame);
                        break;
                    case 25:
                        OdfParagraph paragraph = new OdfParagraph(xmlReader);
                        paragraphs.addItem(new NamedChoice("p", paragraph));
                        break;
                    case 26:
                        ListStyleElement ls = new ListStyleElement(xmlReader);
                        paragraphs.addItem(new NamedChoice("list", ls));
                        break;
                    default:
                        return false;
                }
                // Every recognised child returns true once its case has consumed it.
                return true;
            }

        });
    }

    public DrawShape()
    {
        this.initDefaults();
    }

    private void initDefaults()
    {
        // 4294967295 is 2^32 − 1 and stays in place when z-index is absent; anchorPageNumber
        // shares that default.
        zIndex = 4294967295L;
        tableBackground = -1;
        anchorType = 0;
        anchorPageNumber = 4294967295L;
        gluePoints = new GenericList<DrawingFrame>();
        paragraphs = new GenericList<NamedChoice>();
    }

}
