/*
 * Holds a color change between two ColorChoice children, clrFrom and clrTo, plus the useA flag.
 * readElement reads the flag, then builds each child with ColorChoice's reader constructor.
 * writeElement writes both children with the a prefix, and writes useA only when it is not the
 * default true. The no-argument constructor creates empty from and to choices, so an element built
 * in code has both children to write.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;
import com.aspose.slides.internal.system.xml.XmlReader;
import com.aspose.slides.internal.system.xml.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class ColorChange extends XmlElementBase
{
    /**
     * Declared without an initializer so a value read by the super constructor is kept; the
     * default is assigned in readElement and in the no-argument constructor.
     */
    private Boolean useAlpha;

    private ColorChoice fromColor;

    private ColorChoice toColor;

    public final static boolean DEFAULT_USE_ALPHA = true;

    private static final DrawingElementNames attributeNames;

    @Override
    protected void readElement(XmlReader reader)
    {
        // A value already present is kept; when the useA attribute is absent, the flag is true.
        if (useAlpha == null)
            useAlpha = DEFAULT_USE_ALPHA;

        String itemName = reader.getLocalName();
        readAttributes(reader);
        if (reader.isEmptyElement())
            return;

        // Walk the child elements until the end tag of this element.
        boolean flag = false;
        while ((flag && !reader.isEof() || reader.read())
                && (reader.getNodeType() != 15 || !StringHelper.areEqual(reader.getLocalName(), itemName)))
        {
            flag = false;
            if (reader.getNodeType() == 1)
            {
                switch (attributeNames.indexOf(reader.getLocalName()))
                {
                    case 0:
                        // A later clrFrom or clrTo replaces an earlier one with the same tag.
                        fromColor = new ColorChoice(reader);
                        break;

                    case 1:
                        toColor = new ColorChoice(reader);
                        break;

                    default:
                        flag = true;
                        break;
                }
            }
        }
    }

    private void readAttributes(XmlReader reader)
    {
        while (reader.moveToNextAttribute())
        {
            if("xmlns".equals(reader.getPrefix()))
                continue;
            // Only entry 2, useA, is taken; every other attribute is ignored.
            switch (attributeNames.indexOf(this.qualifyName(reader)))
            {
                case 2:
                    useAlpha = ValueFactory.toBoolean(reader.getValue());
                    break;
            }
        }
        reader.moveToElement();
    }

    public ColorChange(XmlReader reader)
    {
        super(reader);
        initChildren();
    }

    public ColorChange()
    {
        useAlpha = DEFAULT_USE_ALPHA;
        initChildren();
        fromColor = new ColorChoice();
        toColor = new ColorChoice();
    }

    private void initChildren()
    {
    }

    @Override
    public void writeElement(String nsPrefix, XmlWriter writer, String name)
    {
        writer.writeStartElement(nsPrefix, name, null);

        // The comparison unboxes useAlpha, so only false produces the attribute, written as "0".
        if(useAlpha != DEFAULT_USE_ALPHA)
            writer.writeAttribute("useA", useAlpha.booleanValue() ? "1" : "0");

        // Both children are written on every call, clrFrom first and clrTo second.
        fromColor.writeElement("a", writer, "clrFrom");

        toColor.writeElement("a", writer, "clrTo");

        writer.writeEndElement();
    }

    public boolean isUseAlpha() { return useAlpha;}
    public void setUseAlpha(boolean value) { useAlpha = value;}

    public ColorChoice getFromColor() { return fromColor;}

    public ColorChoice getToColor() { return toColor;}

    static
    {
        // readElement uses positions 0 and 1 for the children and readAttributes uses position 2,
        // so this order must match those cases.
        attributeNames = new DrawingElementNames("clrFrom", "clrTo", "useA");
    }
}
