/*
 * Reads and writes an XML element whose content lies entirely in 27 attributes, some kept as raw
 * strings and the rest parsed into integers by a converter for each attribute. readElement sets
 * unset integer fields to their defaults, parses attributes through readAttributes, then skips
 * every child element until the matching end tag. writeElement applies the same defaults and
 * writes an integer attribute only when it differs from its default, and a string attribute only
 * when it is non-null. A value equal to its default is therefore left out and reads back as that
 * default.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.runtime.system.xml.XmlReader;
import com.aspose.slides.runtime.system.xml.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class VmlShapeAttributes extends XmlElementBase
{
    /**
     * Integer fields start null, meaning unset; readElement and writeElement replace null with the
     * default, and setters assign directly.
     */
    private Integer ext;
    private Integer on;
    /**
     * String attributes are stored as read, with no parsing or checking; null means absent, and
     * setting null removes the attribute from output.
     */
    private String weight;
    private String color;
    private String color2;
    private String opacity;
    private Integer linestyle;
    private String miterlimit;
    private Integer joinstyle;
    private Integer endcap;
    private String dashstyle;
    private Integer insetpen;
    private Integer filltype;
    private String src;
    private Integer imageaspect;
    private String imagesize;
    private Integer imagealignshape;
    /**
     * The start and end arrow fields form two matching groups, each parsed with the same three
     * converters for type, width and length.
     */
    private Integer startarrow;
    private Integer startarrowwidth;
    private Integer startarrowlength;
    private Integer endarrow;
    private Integer endarrowwidth;
    private Integer endarrowlength;
    private String href;
    private String althref;
    private String title;
    private Integer forcedash;
    /**
     * The fill-in code in readElement and writeElement uses literal values rather than these
     * constants: -1 for linestyle, joinstyle and endcap, and 0 for the others. Changing a constant
     * alone would not change what is read or written.
     */
    public static final int EXT_DEFAULT = 0;
    public static final int ON_DEFAULT = 0;
    public static final int LINESTYLE_DEFAULT = -1;
    public static final int JOINSTYLE_DEFAULT = -1;
    public static final int ENDCAP_DEFAULT = -1;
    public static final int INSETPEN_DEFAULT = 0;
    public static final int FILLTYPE_DEFAULT = 0;
    public static final int IMAGEASPECT_DEFAULT = 0;
    public static final int IMAGEALIGNSHAPE_DEFAULT = 0;
    public static final int STARTARROW_DEFAULT = 0;
    public static final int STARTARROWWIDTH_DEFAULT = 0;
    public static final int STARTARROWLENGTH_DEFAULT = 0;
    public static final int ENDARROW_DEFAULT = 0;
    public static final int ENDARROWWIDTH_DEFAULT = 0;
    public static final int ENDARROWLENGTH_DEFAULT = 0;
    public static final int FORCEDASH_DEFAULT = 0;
    /**
     * Index order must match the case numbers in readAttributes (0–26). The v: and o: entries are
     * matched against the qualified name from qualifyName, and the unprefixed ones against names
     * without a prefix.
     */
    private static final DrawingElementNames vmlAttributeNames = new DrawingElementNames("v:ext", "on", "weight",
            "color", "color2", "opacity", "linestyle", "miterlimit", "joinstyle", "endcap", "dashstyle", "insetpen",
            "filltype", "src", "imageaspect", "imagesize", "imagealignshape", "startarrow", "startarrowwidth",
            "startarrowlength", "endarrow", "endarrowwidth", "endarrowlength", "o:href", "o:althref", "o:title",
            "o:forcedash");

    /**
     * Defaults are applied before attributes are parsed, so any attribute missing from the input
     * keeps its default; for example, an element without endcap leaves endcap at -1.
     */
    @Override
    protected void readElement(XmlReader reader)
    {
        if (ext == null)
            ext = 0;
        if (on == null)
            on = 0;
        if (linestyle == null)
            linestyle = -1;
        if (joinstyle == null)
            joinstyle = -1;
        if (endcap == null)
            endcap = -1;
        if (insetpen == null)
            insetpen = 0;
        if (filltype == null)
            filltype = 0;
        if (imageaspect == null)
            imageaspect = 0;
        if (imagealignshape == null)
            imagealignshape = 0;
        if (startarrow == null)
            startarrow = 0;
        if (startarrowwidth == null)
            startarrowwidth = 0;
        if (startarrowlength == null)
            startarrowlength = 0;
        if (endarrow == null)
            endarrow = 0;
        if (endarrowwidth == null)
            endarrowwidth = 0;
        if (endarrowlength == null)
            endarrowlength = 0;
        if (forcedash == null)
            forcedash = 0;
        // The local name is saved so that the loop can recognise this element's own end tag among
        // the nested nodes.
        String localName = reader.getLocalName();
        readAttributes(reader);
        // An empty element has no children and no end tag, so reading more would move into the
        // parent's content.
        if (reader.isEmptyElement())
            return;
        // When unknown is set and the reader is not at EOF, the condition short-circuits and
        // read() is not called. After reader.skip() the reader already sits on the next node, so
        // that node is examined and not stepped over.
        int unknown = 0;
        // Read child nodes until the end element (node type 15) with the same name
        while ((unknown != 0 && !reader.isEof() || reader.read())
                && (reader.getNodeType() != 15 || !StringHelper.areEqual(reader.getLocalName(), localName)))
        {
            unknown = 0;
            switch (reader.getNodeType())
            {
                case 1:
                {
                    // Every child element falls to default, whatever its name, and is skipped
                    // together with its subtree. Text and whitespace nodes leave unknown at 0, and
                    // the next read() moves past them.
                    switch (vmlAttributeNames.indexOf(reader.getLocalName()))
                    {
                        default:
                            reader.skip();
                            unknown = 1;
                    }

                }
                    break;
            }
        }
    }

    /**
     * Namespace declarations are passed over; an attribute whose name is not in the table matches
     * no case and is ignored.
     */
    private void readAttributes(XmlReader reader)
    {
        while (reader.moveToNextAttribute())
        {
            if ("xmlns".equals(reader.getPrefix()))
                continue;
            switch (vmlAttributeNames.indexOf(qualifyName(reader)))
            {
                case 0:
                    // A converter is chosen per attribute. For example, "v:ext" maps to index 0
                    // and ExtConverter, while startarrow and endarrow (17 and 20) share
                    // ArrowTypeConverter.
                    ext = ExtConverter.parse(reader.getValue());
                    break;
                case 1:
                    on = IntConverter.parse(reader.getValue());
                    break;
                case 2:
                    weight = reader.getValue();
                    break;
                case 3:
                    color = reader.getValue();
                    break;
                case 4:
                    color2 = reader.getValue();
                    break;
                case 5:
                    opacity = reader.getValue();
                    break;
                case 6:
                    linestyle = LineStyleConverter2.parse(reader.getValue());
                    break;
                case 7:
                    miterlimit = reader.getValue();
                    break;
                case 8:
                    joinstyle = JoinStyleConverter.parse(reader.getValue());
                    break;
                case 9:
                    endcap = EndCapConverter.parse(reader.getValue());
                    break;
                case 10:
                    dashstyle = reader.getValue();
                    break;
                case 11:
                    insetpen = IntConverter.parse(reader.getValue());
                    break;
                case 12:
                    filltype = FillTypeConverter.parse(reader.getValue());
                    break;
                case 13:
                    src = reader.getValue();
                    break;
                case 14:
                    imageaspect = AspectConverter.parse(reader.getValue());
                    break;
                case 15:
                    imagesize = reader.getValue();
                    break;
                case 16:
                    imagealignshape = IntConverter.parse(reader.getValue());
                    break;
                case 17:
                    startarrow = ArrowTypeConverter.parse(reader.getValue());
                    break;
                case 18:
                    startarrowwidth = ArrowWidthConverter.parse(reader.getValue());
                    break;
                case 19:
                    startarrowlength = ArrowLengthConverter.parse(reader.getValue());
                    break;
                case 20:
                    endarrow = ArrowTypeConverter.parse(reader.getValue());
                    break;
                case 21:
                    endarrowwidth = ArrowWidthConverter.parse(reader.getValue());
                    break;
                case 22:
                    endarrowlength = ArrowLengthConverter.parse(reader.getValue());
                    break;
                case 23:
                    href = reader.getValue();
                    break;
                case 24:
                    althref = reader.getValue();
                    break;
                case 25:
                    title = reader.getValue();
                    break;
                case 26:
                    forcedash = IntConverter.parse(reader.getValue());
            }
        }

        // Returns the reader from the last attribute to the element node, so isEmptyElement and
        // the child loop act on the element.
        reader.moveToElement();
    }

    /**
     * Both constructors call initialize, which does nothing.
     */
    public VmlShapeAttributes(XmlReader reader)
    {
        super(reader);
        initialize();
    }

    public VmlShapeAttributes()
    {
        initialize();
    }

    private void initialize()
    {
    }

    @Override
    public void writeElement(String prefix, XmlWriter writer, String name)
    {
        // Filling defaults first keeps the unboxing comparisons below from meeting a null field.
        if (ext == null)
            ext = 0;
        if (on == null)
            on = 0;
        if (linestyle == null)
            linestyle = -1;
        if (joinstyle == null)
            joinstyle = -1;
        if (endcap == null)
            endcap = -1;
        if (insetpen == null)
            insetpen = 0;
        if (filltype == null)
            filltype = 0;
        if (imageaspect == null)
            imageaspect = 0;
        if (imagealignshape == null)
            imagealignshape = 0;
        if (startarrow == null)
            startarrow = 0;
        if (startarrowwidth == null)
            startarrowwidth = 0;
        if (startarrowlength == null)
            startarrowlength = 0;
        if (endarrow == null)
            endarrow = 0;
        if (endarrowwidth == null)
            endarrowwidth = 0;
        if (endarrowlength == null)
            endarrowlength = 0;
        if (forcedash == null)
            forcedash = 0;

        // Attributes are written in table order, and each has one omission test. For example,
        // linestyle -1 is omitted and 0 is written through LineStyleConverter2, while ext 0 is
        // omitted.
        writer.writeStartElement(prefix, name, null);
        if (ext != 0)
            writer.writeAttributeString("v:ext", ExtConverter.format(ext));
        if (on != 0)
            writer.writeAttributeString("on", IntConverter.format(on));
        if (weight != null)
            writer.writeAttributeString("weight", weight);
        if (color != null)
            writer.writeAttributeString("color", color);
        if (color2 != null)
            writer.writeAttributeString("color2", color2);
        if (opacity != null)
            writer.writeAttributeString("opacity", opacity);
        if (linestyle != -1)
            writer.writeAttributeString("linestyle", LineStyleConverter2.format(linestyle));
        if (miterlimit != null)
            writer.writeAttributeString("miterlimit", miterlimit);
        if (joinstyle != -1)
            writer.writeAttributeString("joinstyle", JoinStyleConverter.format(joinstyle));
        if (endcap != -1)
            writer.writeAttributeString("endcap", EndCapConverter.format(endcap));
        if (dashstyle != null)
            writer.writeAttributeString("dashstyle", dashstyle);
        if (insetpen != 0)
            writer.writeAttributeString("insetpen", IntConverter.format(insetpen));
        if (filltype != 0)
            writer.writeAttributeString("filltype", FillTypeConverter.format(filltype));
        if (src != null)
            writer.writeAttributeString("src", src);
        if (imageaspect != 0)
            writer.writeAttributeString("imageaspect", AspectConverter.format(imageaspect));
        if (imagesize != null)
            writer.writeAttributeString("imagesize", imagesize);
        if (imagealignshape != 0)
            writer.writeAttributeString("imagealignshape", IntConverter.format(imagealignshape));
        if (startarrow != 0)
            writer.writeAttributeString("startarrow", ArrowTypeConverter.format(startarrow));
        if (startarrowwidth != 0)
            writer.writeAttributeString("startarrowwidth", ArrowWidthConverter.format(startarrowwidth));
        if (startarrowlength != 0)
            writer.writeAttributeString("startarrowlength", ArrowLengthConverter.format(startarrowlength));
        if (endarrow != 0)
            writer.writeAttributeString("endarrow", ArrowTypeConverter.format(endarrow));
        if (endarrowwidth != 0)
            writer.writeAttributeString("endarrowwidth", ArrowWidthConverter.format(endarrowwidth));
        if (endarrowlength != 0)
            writer.writeAttributeString("endarrowlength", ArrowLengthConverter.format(endarrowlength));
        // The o: names are passed as literal qualified strings to writeAttributeString, just as
        // v:ext is above.
        if (href != null)
            writer.writeAttributeString("o:href", href);
        if (althref != null)
            writer.writeAttributeString("o:althref", althref);
        if (title != null)
            writer.writeAttributeString("o:title", title);
        if (forcedash != 0)
            writer.writeAttributeString("o:forcedash", IntConverter.format(forcedash));
        writer.writeEndElement();
    }

    /**
     * Integer getters unbox, so they need a value from readElement, writeElement or a setter
     * first.
     */
    public int getExt()
    {
        return ext;
    }

    /**
     * Setters take any int; setting a value equal to its default makes writeElement leave that
     * attribute out.
     */
    public void setExt(int value)
    {
        ext = value;
    }

    public int getOn()
    {
        return on;
    }

    public void setOn(int value)
    {
        on = value;
    }

    public String getWeight()
    {
        return weight;
    }

    /**
     * String setters store the value unchanged; it is written as given.
     */
    public void setWeight(String value)
    {
        weight = value;
    }

    public String getColor()
    {
        return color;
    }

    public void setColor(String value)
    {
        color = value;
    }

    public String getColor2()
    {
        return color2;
    }

    public void setColor2(String value)
    {
        color2 = value;
    }

    public String getOpacity()
    {
        return opacity;
    }

    public void setOpacity(String value)
    {
        opacity = value;
    }

    public int getLinestyle()
    {
        return linestyle;
    }

    /**
     * Setting -1 here, as with joinstyle and endcap, makes writeElement omit the attribute.
     */
    public void setLinestyle(int value)
    {
        linestyle = value;
    }

    public String getMiterlimit()
    {
        return miterlimit;
    }

    public void setMiterlimit(String value)
    {
        miterlimit = value;
    }

    public int getJoinstyle()
    {
        return joinstyle;
    }

    public void setJoinstyle(int value)
    {
        joinstyle = value;
    }

    public int getEndcap()
    {
        return endcap;
    }

    public void setEndcap(int value)
    {
        endcap = value;
    }

    public String getDashstyle()
    {
        return dashstyle;
    }

    public void setDashstyle(String value)
    {
        dashstyle = value;
    }

    public int getInsetpen()
    {
        return insetpen;
    }

    public void setInsetpen(int value)
    {
        insetpen = value;
    }

    public int getFilltype()
    {
        return filltype;
    }

    public void setFilltype(int value)
    {
        filltype = value;
    }

    public String getSrc()
    {
        return src;
    }

    public void setSrc(String value)
    {
        src = value;
    }

    public int getImageaspect()
    {
        return imageaspect;
    }

    public void setImageaspect(int value)
    {
        imageaspect = value;
    }

    public String getImagesize()
    {
        return imagesize;
    }

    public void setImagesize(String value)
    {
        imagesize = value;
    }

    public int getImagealignshape()
    {
        return imagealignshape;
    }

    public void setImagealignshape(int value)
    {
        imagealignshape = value;
    }

    /**
     * Arrow settings are kept per end, so start and end arrows can differ in type, width and
     * length.
     */
    public int getStartarrow()
    {
        return startarrow;
    }

    public void setStartarrow(int value)
    {
        startarrow = value;
    }

    public int getStartarrowwidth()
    {
        return startarrowwidth;
    }

    public void setStartarrowwidth(int value)
    {
        startarrowwidth = value;
    }

    public int getStartarrowlength()
    {
        return startarrowlength;
    }

    public void setStartarrowlength(int value)
    {
        startarrowlength = value;
    }

    public int getEndarrow()
    {
        return endarrow;
    }

    public void setEndarrow(int value)
    {
        endarrow = value;
    }

    public int getEndarrowwidth()
    {
        return endarrowwidth;
    }

    public void setEndarrowwidth(int value)
    {
        endarrowwidth = value;
    }

    public int getEndarrowlength()
    {
        return endarrowlength;
    }

    public void setEndarrowlength(int value)
    {
        endarrowlength = value;
    }

    /**
     * href, althref and title are written with the o: prefix but stored without it.
     */
    public String getHref()
    {
        return href;
    }

    public void setHref(String value)
    {
        href = value;
    }

    public String getAlthref()
    {
        return althref;
    }

    public void setAlthref(String value)
    {
        althref = value;
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String value)
    {
        title = value;
    }

    /**
     * forcedash is parsed and formatted with IntConverter, like on, insetpen and imagealignshape.
     */
    public int getForcedash()
    {
        return forcedash;
    }

    public void setForcedash(int value)
    {
        forcedash = value;
    }
}
