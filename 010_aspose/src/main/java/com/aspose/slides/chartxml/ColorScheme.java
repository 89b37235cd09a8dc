/*
 * Maps twelve theme color slots, bg1 through folHlink, to int values parsed and formatted by
 * ThemeColorValueConverter, plus an optional extLst child. readAttributes fills the slots first,
 * then readElement parses extLst into an ExtensionList. writeElement writes all twelve attributes
 * followed by the list. Both constructors create the two handlers with this instance.
 * addExtensionList or setExtensionList supply the list when the scheme is built in code.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.system.xml.XmlReader;
import com.aspose.slides.internal.system.xml.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class ColorScheme extends XmlElementBase
{
    /**
     * The slots are plain ints, so a slot never read or set holds 0, and writeElement still
     * formats and writes it.
     */
    private int background1;

    private int text1;

    private int background2;

    private int text2;

    private int accent1;

    private int accent2;

    private int accent3;

    private int accent4;

    private int accent5;

    private int accent6;

    private int hyperlink;

    private int followedHyperlink;

    /**
     * Held as an ExtensionList but accepted and returned as a PathRange by its accessors.
     */
    private ExtensionList extensionList;

    /**
     * Index 0 is the extLst child; indices 1 to 12 are the attribute names, in the same order
     * writeElement uses.
     */
    private static final DrawingElementNames colorNames;

    @Override
    protected void readElement(XmlReader reader)
    {
        String itemName = reader.getLocalName();
        readAttributes(reader);
        if (reader.isEmptyElement())
            return;

        // Walk the child elements until the end tag of this element.
        boolean flag = false;
        // The loop stops at the end tag carrying this element's local name, so nested elements
        // with other names do not end it.
        while ((flag && !reader.isEof() || reader.read())
                && (reader.getNodeType() != 15 || !StringHelper.areEqual(reader.getLocalName(), itemName)))
        {
            flag = false;
            if (reader.getNodeType() == 1)
            {
                switch (colorNames.indexOf(reader.getLocalName()))
                {
                    case 0:
                        // A second extLst replaces the first here; only addExtensionList refuses a
                        // duplicate.
                        extensionList = new ExtensionList(reader);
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
            // Names outside entries 1 to 12 match no case and are ignored, including extLst if it
            // appears as an attribute.
            switch (colorNames.indexOf(this.qualifyName(reader)))
            {
                case 1:
                    // Each slot takes whatever ThemeColorValueConverter.parse returns for its
                    // attribute, and later reads of the same name overwrite earlier ones.
                    background1 = ThemeColorValueConverter.parse(reader.getValue());
                    break;

                case 2:
                    text1 = ThemeColorValueConverter.parse(reader.getValue());
                    break;

                case 3:
                    background2 = ThemeColorValueConverter.parse(reader.getValue());
                    break;

                case 4:
                    text2 = ThemeColorValueConverter.parse(reader.getValue());
                    break;

                case 5:
                    accent1 = ThemeColorValueConverter.parse(reader.getValue());
                    break;

                case 6:
                    accent2 = ThemeColorValueConverter.parse(reader.getValue());
                    break;

                case 7:
                    accent3 = ThemeColorValueConverter.parse(reader.getValue());
                    break;

                case 8:
                    accent4 = ThemeColorValueConverter.parse(reader.getValue());
                    break;

                case 9:
                    accent5 = ThemeColorValueConverter.parse(reader.getValue());
                    break;

                case 10:
                    accent6 = ThemeColorValueConverter.parse(reader.getValue());
                    break;

                case 11:
                    hyperlink = ThemeColorValueConverter.parse(reader.getValue());
                    break;

                case 12:
                    followedHyperlink = ThemeColorValueConverter.parse(reader.getValue());
                    break;
            }
        }
        reader.moveToElement();
    }

    public ColorScheme(XmlReader reader)
    {
        super(reader);
        initHandlers();
    }

    public ColorScheme()
    {
        initHandlers();
    }

    private void initHandlers()
    {
        // Both handlers get this instance, and both constructors call this method, so a scheme
        // read from XML and one built in code have the same handlers.
        handler = new ColorSchemeChildHandler(this);
        extHandler = new ColorSchemeExtHandlerImpl(this);
    }

    @Override
    public void writeElement(String nsPrefix, XmlWriter writer, String name)
    {
        writer.writeStartElement(nsPrefix, name, null);

        // All twelve attributes are written on every call, in a fixed order, whether or not they
        // were read.
        writer.writeAttribute("bg1", ThemeColorValueConverter.format(background1));
        writer.writeAttribute("tx1", ThemeColorValueConverter.format(text1));
        writer.writeAttribute("bg2", ThemeColorValueConverter.format(background2));
        writer.writeAttribute("tx2", ThemeColorValueConverter.format(text2));
        writer.writeAttribute("accent1", ThemeColorValueConverter.format(accent1));
        writer.writeAttribute("accent2", ThemeColorValueConverter.format(accent2));
        writer.writeAttribute("accent3", ThemeColorValueConverter.format(accent3));
        writer.writeAttribute("accent4", ThemeColorValueConverter.format(accent4));
        writer.writeAttribute("accent5", ThemeColorValueConverter.format(accent5));
        writer.writeAttribute("accent6", ThemeColorValueConverter.format(accent6));
        writer.writeAttribute("hlink", ThemeColorValueConverter.format(hyperlink));
        writer.writeAttribute("folHlink", ThemeColorValueConverter.format(followedHyperlink));

        // extLst goes last, with the a prefix, and only when a list exists.
        if (extensionList != null)
            extensionList.writeElement("a", writer, "extLst");

        writer.writeEndElement();
    }

    public ChildHandler2 handler;

    public ChildWriter extHandler;

    /**
     * Refuses a second list with a ParseException; otherwise it stores a new empty ExtensionList
     * and returns it as a PathRange for the caller to fill.
     */
    final PathRange addExtensionList()
    {
        if (extensionList != null) {
            throw new ParseException("Only one <extLst> element can be added.");
        }
        extensionList = new ExtensionList();
        return extensionList;
    }

    final void setExtensionList(PathRange value)
    {
        // The cast accepts only an ExtensionList, so any other PathRange throws a
        // ClassCastException; null clears the list.
        extensionList = (ExtensionList)value;
    }

    public int getBackground1() { return background1;}
    public void setBackground1(int value) { background1 = value;}

    public int getText1() { return text1;}
    public void setText1(int value) { text1 = value;}

    public int getBackground2() { return background2;}
    public void setBackground2(int value) { background2 = value;}

    public int getText2() { return text2;}
    public void setText2(int value) { text2 = value;}

    public int getAccent1() { return accent1;}
    public void setAccent1(int value) { accent1 = value;}

    public int getAccent2() { return accent2;}
    public void setAccent2(int value) { accent2 = value;}

    public int getAccent3() { return accent3;}
    public void setAccent3(int value) { accent3 = value;}

    public int getAccent4() { return accent4;}
    public void setAccent4(int value) { accent4 = value;}

    public int getAccent5() { return accent5;}
    public void setAccent5(int value) { accent5 = value;}

    public int getAccent6() { return accent6;}
    public void setAccent6(int value) { accent6 = value;}

    public int getHyperlink() { return hyperlink;}
    public void setHyperlink(int value) { hyperlink = value;}

    public int getFollowedHyperlink() { return followedHyperlink;}
    public void setFollowedHyperlink(int value) { followedHyperlink = value;}

    public PathRange getExtensionList() { return extensionList;}

    static
    {
        // readElement and readAttributes switch on these positions, so inserting a name would
        // shift every attribute case after it.
        colorNames = new DrawingElementNames("extLst", "bg1", "tx1", "bg2", "tx2", "accent1", "accent2", "accent3", "accent4", "accent5", "accent6", "hlink", "folHlink");
    }
}
