/*
 * Holds the attributes of a skew XML element, reading them from an XmlReader and writing them back
 * with an XmlWriter. readElement sets defaults for the two numeric fields, takes each known
 * attribute through readAttributes, and then skips all child content, so only attributes are kept.
 * writeElement restores the same defaults and writes ext and on only when they differ from 0, and
 * the text attributes only when non-null. offset, origin and matrix stay as unparsed strings.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class Skew extends XmlElementBase
{
    /**
     * ext and on are boxed so that null marks unset; their int getters unbox and need readElement,
     * writeElement or a setter to have run first.
     */
    private Integer ext;
    private String id;
    private Integer on;
    private String offset;
    private String origin;
    private String matrix;

    public static final int DEFAULT_EXT = 0;
    public static final int DEFAULT_ON = 0;

    /**
     * List positions match the case labels in readAttributes, from v:ext at 0 to matrix at 5.
     */
    private static final DrawingElementNames ATTRIBUTE_NAMES = new DrawingElementNames(
        "v:ext",
        "id",
        "on",
        "offset",
        "origin",
        "matrix"
        );

    @Override
    protected void readElement(XmlReader reader)
    {
        // Defaults are set before parsing so an absent ext or on attribute reads back as 0.
        if (ext == null)
        {
            ext = DEFAULT_EXT;
        }
        if (on == null)
        {
            on = DEFAULT_ON;
        }
        String localName = reader.getLocalName();
        readAttributes(reader);
        if (reader.isEmptyElement())
        {
            return;
        }

        // walk the children until the end element (node type 15) of this element
        boolean readNext = false;
        // Every child element falls to the default case and is skipped with its content on the
        // next pass; the loop ends at this element's end tag or when read() fails.
        while ((readNext && !reader.skip() || reader.read())
            && (reader.getNodeType() != 15
            || !StringHelper.areEqual(reader.getLocalName(), localName)))
        {
            readNext = false;
            if (reader.getNodeType() == 1)
            {
                switch (ATTRIBUTE_NAMES.indexOf(reader.getLocalName()))
                {
                    default:
                        readNext = true;
                        break;
                }
            }
        }
    }

    private void readAttributes(XmlReader reader)
    {
        while (reader.moveToNextAttribute())
        {
            // Namespace declarations carry no data and are passed over; attribute names with no
            // case change nothing.
            if ("xmlns".equals(reader.getPrefix()))
            {
                continue;
            }
            switch (ATTRIBUTE_NAMES.indexOf(getAttributeName(reader)))
            {
                case 0:
                    ext = ExtConverter.parse(reader.getValue());
                    break;
                case 1:
                    id = reader.getValue();
                    break;
                case 2:
                    on = IntConverter.parse(reader.getValue());
                    break;
                case 3:
                    offset = reader.getValue();
                    break;
                case 4:
                    origin = reader.getValue();
                    break;
                case 5:
                    matrix = reader.getValue();
                    break;
            }
        }
        // Puts the reader back on the element after the attributes, before readElement tests
        // isEmptyElement.
        reader.moveToElement();
    }

    public Skew(XmlReader reader) {
        super(reader);
        init();
    }
    public Skew() {
        init();
    }

    private void init()
    {
    }

    @Override
    public void writeElement(String namespace, XmlWriter writer, String name)
    {
        if (ext == null)
        {
            ext = DEFAULT_EXT;
        }
        if (on == null)
        {
            on = DEFAULT_ON;
        }
        writer.writeStartElement(namespace, name, null);
        // The Integer is unboxed against the int default, so on="0" read in is written back with
        // no on attribute.
        if (ext != DEFAULT_EXT)
        {
            writer.writeAttributeString("v:ext", ExtConverter.format(ext));
        }
        if (id != null)
        {
            writer.writeAttributeString("id", id);
        }
        if (on != DEFAULT_ON)
        {
            writer.writeAttributeString("on", IntConverter.format(on));
        }
        if (offset != null)
        {
            writer.writeAttributeString("offset", offset);
        }
        if (origin != null)
        {
            writer.writeAttributeString("origin", origin);
        }
        if (matrix != null)
        {
            writer.writeAttributeString("matrix", matrix);
        }
        writer.writeEndElement();
    }

    public int getExt()
    {
        return ext;
    }

    public void setExt(int value)
    {
        ext = value;
    }

    /**
     * Exposes the field read from, and written as, the id attribute.
     */
    public String getShapeId()
    {
        return id;
    }

    public void setShapeId(String value)
    {
        id = value;
    }

    public int getOn()
    {
        return on;
    }

    public void setOn(int value)
    {
        on = value;
    }

    public String getOffset()
    {
        return offset;
    }

    public void setOffset(String value)
    {
        offset = value;
    }

    public String getOrigin()
    {
        return origin;
    }

    public void setOrigin(String value)
    {
        origin = value;
    }

    public String getMatrix()
    {
        return matrix;
    }

    public void setMatrix(String value)
    {
        matrix = value;
    }

}
