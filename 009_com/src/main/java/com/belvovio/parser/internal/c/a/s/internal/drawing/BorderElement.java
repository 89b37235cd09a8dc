/*
 * Parses a border element's attributes into typed fields and writes them back with w: prefixed
 * names. The enumerated attributes go through BorderValues, ThemeColorValues and
 * BorderShadowValues, and size and space go through parseUnsignedInt. setDefaults runs in both
 * constructors and fixes the sentinels that writeXml relies on to decide which attributes to leave
 * out.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.core.api.shared.ms.System.Xml.XmlConvert;
import com.belvovio.parser.internal.core.api.shared.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;
import com.belvovio.parser.internal.core.api.shared.internal.helpers.AttributeNames;

public class BorderElement extends XmlParserBase
{
    private int value;
    private String color;
    private int themeColor;
    private String themeTint;
    private String themeShade;
    /**
     * Size and space are unsigned 32-bit values held in longs; 0xFFFFFFFFL stands for not set.
     */
    private long size;
    private long space;
    private int shadow;
    private int frame;

    private static final AttributeNames attrNames = new AttributeNames(
            "w_Val", "w_Color", "w_ThemeColor", "w_ThemeTint", "w_ThemeShade", "w_Sz", "w_Space", "w_Shadow", "w_Frame"
    );

    public BorderElement(final XmlReader reader)
    {
        setDefaults();

        skipAttributes(reader, new XmlParserBase.AttributeHandler()
        {

            @Override
            public boolean handleAttribute(String name, String value)
            {
            // Shadow and frame share BorderShadowValues for parsing, while theme tint and shade
            // stay as raw strings.
            switch (attrNames.indexOf(name))
            {
                case 0:
                    BorderElement.this.value = BorderValues.parse(value);
                    return true;

                case 1:
                    BorderElement.this.color = value;
                    return true;

                case 2:
                    BorderElement.this.themeColor = ThemeColorValues.parse(value);
                    return true;

                case 3:
                    BorderElement.this.themeTint = value;
                    return true;

                case 4:
                    BorderElement.this.themeShade = value;
                    return true;

                case 5:
                    BorderElement.this.size = XmlParserBase.parseUnsignedInt(value);
                    return true;

                case 6:
                    BorderElement.this.space = XmlParserBase.parseUnsignedInt(value);
                    return true;

                case 7:
                    BorderElement.this.shadow = BorderShadowValues.parse(value);
                    return true;

                case 8:
                    BorderElement.this.frame = BorderShadowValues.parse(value);
                    return true;
            }

            return false;

            }
        });
        skipElement(reader);
    }

    public BorderElement()
    {
        setDefaults();
    }

    private void setDefaults()
    {
        value = 0;
        themeColor = 0;
        // All-ones low 32 bits mark size and space as unset, so zero remains a value that is
        // written.
        size = 0xFFFFFFFFL;
        space = 0xFFFFFFFFL;
        shadow = 0;
        frame = 0;
    }

    public void writeXml(String name, UriMappingWriter writer, String prefix)
    {
        writer.writeStartElement(name, prefix, null);
        // The border value is written unconditionally, so even the default code 0 appears as w:val
        // through BorderValues.nameOf.
        writer.writeRelationshipAttribute("w:val", BorderValues.nameOf(value));

        if (color != null) writer.writeRelationshipAttribute("w:color", color);
        if (themeColor != 0)
            writer.writeRelationshipAttribute("w:themeColor", ThemeColorValues.nameOf(themeColor));
        if (themeTint != null) writer.writeRelationshipAttribute("w:themeTint", themeTint);
        if (themeShade != null) writer.writeRelationshipAttribute("w:themeShade", themeShade);
        // Only the low 32 bits are compared: a parsed w:sz of 8 gives size 8 and is written as
        // "8", while the default 0xFFFFFFFFL is skipped.
        if ((size & 0xFFFFFFFFL) != 0xFFFFFFFFL)
            writer.writeRelationshipAttribute("w:sz", XmlConvert.toLongString(size));
        if ((space & 0xFFFFFFFFL) != 0xFFFFFFFFL)
            writer.writeRelationshipAttribute("w:space", XmlConvert.toLongString(space));
        // Shadow and frame use 0 as unset and are written only when their code differs from it.
        if (shadow != 0) writer.writeRelationshipAttribute("w:shadow", BorderShadowValues.nameOf(shadow));
        if (frame != 0) writer.writeRelationshipAttribute("w:frame", BorderShadowValues.nameOf(frame));

        writer.writeEndElement();
    }
}
