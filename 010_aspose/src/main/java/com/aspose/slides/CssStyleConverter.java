/*
 * Translates text formatting between CSS-like declaration strings and paragraph, portion and
 * bullet formats, in both directions. The apply methods read named values from a StyleLookup,
 * parse them with ValueParser, turn keywords into numbers through the IndexedStringTable
 * constants, and set them on the format. The build methods read the format, collect name/value
 * pairs in a dictionary sorted by name, and join them into one declaration string. Line, fill,
 * color and gradient settings travel under a caller-given prefix plus fixed suffixes, and each
 * apply helper mirrors the suffixes and tables of its write counterpart.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.CaseInsensitiveComparer;
import com.aspose.slides.Collections.DictionaryEntry;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.IDictionary;
import com.aspose.slides.Collections.SortedList;
import com.aspose.slides.binary.FloatColor;
import com.aspose.slides.binary.IndexedStringTable;
import com.aspose.slides.binary.Utilities;
import com.aspose.slides.binary.ValueParser;
import com.aspose.slides.p6a2feef8.convert.FloatUtil;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;
import com.aspose.slides.internal.system.drawing.ColorValue;
import com.aspose.slides.ms.convert.text.TextBuilder;

/**
 * Every member is static and the only shared data are the constant tables below, so calls keep no
 * state between them and need no particular order.
 */
class CssStyleConverter
{

    /**
     * Characters quoteCssString must escape: single quote, backslash and the line feed code 10.
     */
    static final char[] ESCAPE_CHARS = { '\'', '\\', 10 };
    /**
     * Each table turns a keyword into a number with indexOf and back into a keyword with getValue.
     * getEnumProperty and putEnumValue use the same table for a given property, so reordering or
     * inserting strings shifts the numbers in both directions and changes what the format setters
     * receive.
     */
    static final IndexedStringTable DIRECTION_VALUES = new IndexedStringTable(-1, true, new String[] { "inherit",
            "ltr", "rtl" });
    static final IndexedStringTable ALIGNMENT_VALUES = new IndexedStringTable(-1, true, new String[] { "inherit",
            "left", "center", "right", "justify" });
    static final IndexedStringTable WRAP_VALUES = new IndexedStringTable(0, true,
            new String[] { "simple", "hanging" });
    static final IndexedStringTable FILL_TYPE_VALUES = new IndexedStringTable(1, true, new String[] { "solid",
            "gradient" });
    /**
     * The index found here goes straight to setSchemeColor in applyColorCss, and writeColorCss
     * reads it back from getSchemeColor.
     */
    static final IndexedStringTable SCHEME_COLOR_VALUES = new IndexedStringTable(0, true, new String[] {
            "background1", "text1", "background2", "text2", "accent1", "accent2", "accent3", "accent4",
            "accent5", "accent6", "hyperlink", "followedhyperlink", "stylecolor", "dark1", "light1", "dark2",
            "light2" });
    static final IndexedStringTable GRADIENT_SHAPE_VALUES = new IndexedStringTable(0, true, new String[] {
            "linear", "path-rect", "path-circle", "path-shape" });
    static final IndexedStringTable YES_NO_VALUES = new IndexedStringTable(0, true, new String[] { "no", "yes" });
    static final IndexedStringTable DASH_STYLE_VALUES = new IndexedStringTable(0, true, new String[] { "solid",
            "dotgel", "dashgel", "longdashgel", "dashdotgel", "longdashdotgel", "longdashdotdotgel",
            "dashsys", "dotsys", "dashdotsys", "dashdotdotsys" });
    static final IndexedStringTable JOIN_STYLE_VALUES = new IndexedStringTable(0, true, new String[] { "round",
            "bevel", "miter" });
    static final IndexedStringTable CAP_STYLE_VALUES = new IndexedStringTable(0, true, new String[] { "round",
            "square", "flat" });
    static final IndexedStringTable COMPOUND_STYLE_VALUES = new IndexedStringTable(0, true, new String[] { "simple",
            "double", "thinthick", "thickthin", "triple" });
    static final IndexedStringTable LINE_ALIGN_VALUES = new IndexedStringTable(0, true, new String[] { "center",
            "inset" });
    /**
     * applyPortionCss switches on the index this table gives, so the order of these keywords is
     * tied to its case labels.
     */
    static final IndexedStringTable VERTICAL_ALIGN_VALUES = new IndexedStringTable(0, true, new String[] { "inherit",
            "baseline", "bottom", "middle", "sub", "super", "text-bottom", "text-top", "top" });
    /**
     * In this class only buildParagraphCss uses it, to name tab alignments; applyParagraphCss
     * matches the same four keywords by hand as 0 to 3.
     */
    static final IndexedStringTable TAB_ALIGN_VALUES = new IndexedStringTable(0, true, new String[] { "left",
            "center", "right", "decimal" });

    /**
     * Sets spacing, indent, margins, alignment, direction and punctuation wrapping from the
     * lookup, then appends tab stops to the existing collection without clearing it. A missing
     * float property becomes NaN and a missing or unrecognized keyword becomes -1, and the setters
     * receive these as is. containerWidth is used only to turn percentage tab stops into
     * positions.
     */
    public static void applyParagraphCss(StyleLookup lookup, IParagraphFormat
 format, float containerWidth)
    {
        format.setSpaceBefore(getFloatProperty(lookup, "margin-top", Float.NaN));
        // line-height goes through getLengthProperty: a percent stays positive and any other
        // length comes back negated. buildParagraphCss undoes this by writing a non-positive
        // spacing as points.
        format.setSpaceWithin(getLengthProperty(lookup, "line-height", Float.NaN));
        format.setSpaceAfter(getFloatProperty(lookup, "margin-bottom", Float.NaN));
        format.setIndent(getFloatProperty(lookup, "text-indent", Float.NaN));
        format.setMarginLeft(getFloatProperty(lookup, "margin-left", Float.NaN));
        format.setMarginRight(getFloatProperty(lookup, "margin-right", Float.NaN));
        format.setAlignment(getEnumProperty(lookup, "text-align", ALIGNMENT_VALUES, -1));
        // The index is narrowed to a byte, and -1 survives the cast unchanged.
        format.setRightToLeft((byte) getEnumProperty(lookup, "direction", DIRECTION_VALUES, -1));
        format.setHangingPunctuation((byte) getEnumProperty(lookup, "punctuation-wrap", WRAP_VALUES, -1));
        String value = lookup.getValue("tab-stops");
        if (value != null)
        {
            // Each token is a percentage of the container width, an absolute length,
            // or an alignment keyword that applies to the stops following it.
            int alignment = 0;
            ValueParser parser = new ValueParser(value);
            CaseInsensitiveComparer comparer = CaseInsensitiveComparer.getDefaultInvariant();
            while (true)
            {
                // The saved position lets a failed percent or length read rewind, so the same
                // token can be tried as the next kind.
                int index = parser.getPosition();
                float number = parser.readPercentOrDefault(Float.NaN);
                if (!FloatUtil.isNaN(number))
                {
                    // Example: with containerWidth 400 and a token whose percent reads as 25, the
                    // stop lands at 400 / 100 * 25 = 100, using the alignment set by the last
                    // keyword seen.
                    format.getTabs().add(new Tab((containerWidth / 100.0) * number, alignment));
                    continue;
                }
                parser.setPosition(index);
                float length = parser.readLength(Float.NaN);
                if (!FloatUtil.isNaN(length))
                {
                    format.getTabs().add(new Tab(length, alignment));
                    continue;
                }
                parser.setPosition(index);
                String keyword = parser.readIdentifier();
                // The loop ends only when no identifier can be read. A non-empty unrecognized word
                // is passed over, and parsing goes on with the next token.
                if ((keyword == null) || "".equals(keyword))
                {
                    return;
                }
                if (comparer.compare(keyword, "left") == 0)
                {
                    alignment = 0;
                    continue;
                }
                if (comparer.compare(keyword, "center") == 0)
                {
                    alignment = 1;
                    continue;
                }
                if (comparer.compare(keyword, "right") == 0)
                {
                    alignment = 2;
                    continue;
                }
                // decimal has no continue, but it is the last test, so control still falls through
                // to the next pass.
                if (comparer.compare(keyword, "decimal") == 0)
                {
                    alignment = 3;
                }
            }
        }
    }

    /**
     * Reads a portion's fonts, size, italic, bold, decoration, kerning, language, outline, fill
     * and baseline shift from the lookup. Italic and bold are set on every path, to -1 when the
     * property is missing or not understood.
     */
    public static void applyPortionCss(StyleLookup lookup, PortionFormat format)
    {
        CaseInsensitiveComparer comparer = CaseInsensitiveComparer.getDefaultInvariant();
        String[] fontFamilies = getFontFamilies(lookup, "mso-ascii-font-family");
        String[] eastAsianFamilies = getFontFamilies(lookup, "mso-fareast-font-family");
        String[] complexScriptFamilies = getFontFamilies(lookup, "mso-bidi-font-family");
        String[] genericFamilies = getFontFamilies(lookup, "font-family");
        // The Latin font prefers the mso-ascii-font-family list and falls back to font-family.
        // East Asian and complex-script fonts come only from their own properties. In each case
        // only the first family is used, and nothing is set when the list is null or empty.
        if ((fontFamilies != null) && (fontFamilies.length > 0))
        {
            format.setLatinFont(new FontData(fontFamilies[0]));
        }
        else if ((genericFamilies != null) && (genericFamilies.length > 0))
        {
            format.setLatinFont(new FontData(genericFamilies[0]));
        }
        if ((eastAsianFamilies != null) && (eastAsianFamilies.length > 0))
        {
            format.setEastAsianFont(new FontData(eastAsianFamilies[0]));
        }
        if ((complexScriptFamilies != null) && (complexScriptFamilies.length > 0))
        {
            format.setComplexScriptFont(new FontData(complexScriptFamilies[0]));
        }
        // font-size is read as a coordinate and is NaN when absent.
        format.setFontHeight(getFloatProperty(lookup, "font-size", Float.NaN));
        String value = lookup.getValue("font-style");
        if (value != null)
        {
            // italic and oblique both map to 1, normal maps to 0, and any other word maps to -1.
            if (comparer.compare(value, "normal") == 0)
            {
                format.setFontItalic((byte) 0);
            }
            else if (comparer.compare(value, "italic") == 0)
            {
                format.setFontItalic((byte) 1);
            }
            else if (comparer.compare(value, "oblique") == 0)
            {
                format.setFontItalic((byte) 1);
            }
            else
            {
                format.setFontItalic((byte) -1);
            }
        }
        else
        {
            format.setFontItalic((byte) -1);
        }
        String weightValue = lookup.getValue("font-weight");
        if (weightValue != null)
        {
            ValueParser parser = new ValueParser(weightValue);
            parser.skipWhitespace();
            // A value starting with a digit is a numeric weight, and 700 or more counts as bold:
            // 600 gives 0 and 700 gives 1. A number that cannot be read gives -1.
            if ((parser.currentChar() >= '0') && (parser.currentChar() <= '9'))
            {
                // Integer.MIN_VALUE is the marker for a failed read.
                int weight = parser.readIntOrDefault(-2147483648);
                if (weight != -2147483648)
                {
                    if (weight >= 700)
                    {
                        format.setFontBold((byte) 1);
                    }
                    else
                    {
                        format.setFontBold((byte) 0);
                    }
                }
                else
                {
                    format.setFontBold((byte) -1);
                }
            }
            else
            {
                // Otherwise the first identifier decides: bold or bolder give 1, normal or lighter
                // give 0, and anything else gives -1.
                String weightKeyword = parser.readIdentifier();
                if ((comparer.compare(weightKeyword, "bold") == 0) || (comparer.compare(weightKeyword, "bolder") == 0))
                {
                    format.setFontBold((byte) 1);
                }
                else if ((comparer.compare(weightKeyword, "normal") == 0) || (comparer.compare(weightKeyword, "lighter") == 0))
                {
                    format.setFontBold((byte) 0);
                }
                else
                {
                    format.setFontBold((byte) -1);
                }
            }
        }
        else
        {
            format.setFontBold((byte) -1);
        }
        String decoration = lookup.getValue("text-decoration");
        if (decoration != null)
        {
            ValueParser decorationParser = new ValueParser(decoration);
            // Only the first word of text-decoration is examined, so a second keyword after it is
            // ignored. Any other first word leaves strikethrough and underline untouched.
            String decorationKeyword = decorationParser.readIdentifier();
            if (comparer.compare(decorationKeyword, "line-through") == 0)
            {
                format.setStrikethroughType(1);
            }
            else if (comparer.compare(decorationKeyword, "underline") == 0)
            {
                format.setFontUnderline(2);
            }
        }
        String kerning = lookup.getValue("mso-font-kerning");
        if (kerning != null)
        {
            ValueParser kerningParser = new ValueParser(kerning);
            // The minimum kerning size is read as a length and is NaN when the value does not
            // parse.
            format.setKerningMinimalSize(kerningParser.readLength(Float.NaN));
        }
        String language = lookup.getValue("language");
        if (language != null)
        {
            format.setLanguageId(language);
        }
        // Outline and fill are read first because the color fallback below must know whether the
        // fill prefix produced a fill type.
        applyLineCss(lookup, "mso-style-textoutline", format.getLineFormat());
        applyFillCss(lookup, "mso-style-textfill", format.getFillFormat());
        // A plain color property becomes a type 1 fill parsed into the solid fill color only when
        // no fill type was recognized (-1). An explicit fill prefix therefore takes precedence
        // over color.
        if ((format.getFillFormat().getFillType() == -1) && lookup.containsKey("color"))
        {
            format.getFillFormat().setFillType((byte) 1);
            ValueParser colorParser = new ValueParser(lookup.getValue("color"));
            colorParser.parseColor(format.getFillFormat().getSolidFillColor());
        }
        // Baseline shift is tried in order: mso-text-raise as a percent taken as is, then
        // vertical-align as a percent with its sign flipped (30% gives -30), then vertical-align
        // as a keyword.
        float escapement = getPercentProperty(lookup, "mso-text-raise", Float.NaN);
        if (!FloatUtil.isNaN(escapement))
        {
            format.setEscapement(escapement);
        }
        else
        {
            escapement = getPercentProperty(lookup, "vertical-align", Float.NaN);
            if (!FloatUtil.isNaN(escapement))
            {
                format.setEscapement(-escapement);
            }
            else
            {
                // A missing or unknown keyword (-1) and index 0 leave the escapement NaN. The
                // other indexes set fixed values, and several keywords share one value.
                switch (getEnumProperty(lookup, "vertical-align", VERTICAL_ALIGN_VALUES, -1))
                {
                    case -1:
                    case 0:
                        format.setEscapement(Float.NaN);
                        break;

                    case 1:
                        format.setEscapement(0f);
                        break;

                    case 2:
                    case 6:
                        format.setEscapement(40f);
                        break;

                    case 3:
                        format.setEscapement(20f);
                        break;

                    case 4:
                        format.setEscapement(-25f);
                        break;

                    case 5:
                        format.setEscapement(30f);
                        break;

                    case 7:
                    case 8:
                        format.setEscapement(40f);
                        break;
                }
            }
        }
    }

    /**
     * Collects paragraph values and returns them as one declaration string, or null when every
     * value was at its default and nothing was stored.
     */
    public static String buildParagraphCss(IParagraphFormat format)
    {
        // A SortedList with the invariant case-insensitive comparer keeps each name once, and the
        // names come out in sorted order when joined.
        IDictionary properties = new SortedList(CaseInsensitiveComparer.getDefaultInvariant());
        putPointValue(properties, "margin-top", format.getSpaceBefore(), Float.NaN);
        // A positive spacing is written as a percentage. Zero or negative spacing means points
        // stored negated, so -12 is written as 12pt, which is the negation getLengthProperty
        // applies on read.
        if (format.getSpaceWithin() > 0f)
        {
            putPercentValue(properties, "line-height", format.getSpaceWithin(), Float.NaN);
        }
        else
        {
            putPointValue(properties, "line-height", -format.getSpaceWithin(), Float.NaN);
        }
        putPointValue(properties, "margin-bottom", format.getSpaceAfter(), Float.NaN);
        putPointValue(properties, "text-indent", format.getIndent(), Float.NaN);
        putPointValue(properties, "margin-left", format.getMarginLeft(), Float.NaN);
        putPointValue(properties, "margin-right", format.getMarginRight(), Float.NaN);
        putEnumValue(properties, "text-align", ALIGNMENT_VALUES, format.getAlignment(), -1);
        putEnumValue(properties, "direction", DIRECTION_VALUES, format.getRightToLeft(), -1);
        putEnumValue(properties, "punctuation-wrap", WRAP_VALUES, format.getHangingPunctuation(), -1);
        // Tab stops are written as a run of positions, with an alignment keyword before the first
        // stop and again wherever the alignment changes. For stops at 36 and 72 with one alignment
        // and 144 with another, the value lists the first keyword, 36pt, 72pt, the second keyword
        // and 144pt. applyParagraphCss parses this same form.
        if (format.getTabs().size() > 0)
        {
            int alignment = format.getTabs().get_Item(0).getAlignment();
            TextBuilder builder = new TextBuilder(TAB_ALIGN_VALUES.getValue(format.getTabs().get_Item(0).getAlignment()));
            for (int i = 0; i < format.getTabs().size(); i++)
            {
                if (alignment != format.getTabs().get_Item(i).getAlignment())
                {
                    alignment = format.getTabs().get_Item(i).getAlignment();
                    builder.appendChar(' ');
                    builder.append(TAB_ALIGN_VALUES.getValue(format.getTabs().get_Item(i).getAlignment()));
                }
                builder.appendChar(' ');
                builder.append(ValueFactory.formatFloat(format.getTabs().get_Item(i).getPosition()));
                builder.append("pt");
            }
            properties.set_Item("tab-stops", builder.toString());
        }
        return joinCssDeclarations(properties);
    }

    /**
     * Builds a portion's declaration string. includeMso adds the mso- font lists, kerning,
     * outline, fill and text raise, while the plain CSS properties are written either way. slide
     * and overrideColor resolve colors and theme fonts to concrete values.
     */
    public static String buildPortionCss(IPortionFormat format, boolean includeMso, BaseSlide slide, FloatColor overrideColor)
    {
        IDictionary properties = new SortedList(CaseInsensitiveComparer.getDefaultInvariant());
        if (includeMso)
        {
            if (format.getLatinFont() != null)
            {
                putQuotedValue(properties, "mso-ascii-font-family", format.getLatinFont().getFontName());
            }
            if (format.getEastAsianFont() != null)
            {
                putQuotedValue(properties, "mso-fareast-font-family", format.getEastAsianFont().getFontName());
            }
            if (format.getComplexScriptFont() != null)
            {
                putQuotedValue(properties, "mso-bidi-font-family", format.getComplexScriptFont().getFontName());
            }
            putPointValue(properties, "mso-font-kerning", format.getKerningMinimalSize(), Float.NaN);
            writeLineCss(properties, "mso-style-textoutline", format.getLineFormat(), slide, overrideColor);
            writeFillCss(properties, "mso-style-textfill", format.getFillFormat(), slide, overrideColor);
            if (!FloatUtil.isNaN(format.getEscapement()))
            {
                putPercentValue(properties, "mso-text-raise", format.getEscapement(), 0f);
            }
        }
        // A type 1 fill is written as # followed by two hex digits per channel. When includeMso is
        // set, writeFillCss has already stored the same key with the same expression, and set_Item
        // overwrites it.
        if (format.getFillFormat().getFillType() == 1)
        {
            ColorValue color = ((ColorFormat) format.getFillFormat().getSolidFillColor()).getPackedColorForSlide(slide, overrideColor).toColorValue();
            properties.set_Item("color", StringHelper.formatString("#{0:x2}{1:x2}{2:x2}", color.getRed(), color.getGreen(), color.getBlue()));
        }
        if (format.getLatinFont() != null)
        {
            // font-family takes the name resolved against the slide's effective theme, whereas
            // mso-ascii-font-family above calls getFontName without a theme.
            putQuotedValue(properties, "font-family", format.getLatinFont().getFontName(slide.createThemeEffective()));
        }
        putPointValue(properties, "font-size", format.getFontHeight(), Float.NaN);
        // Only the set state (1) is written for italic and bold; 0 and -1 both leave the property
        // out.
        if (format.getFontItalic() == 1)
        {
            properties.set_Item("font-style", "italic");
        }
        if (format.getFontBold() == 1)
        {
            properties.set_Item("font-weight", "bold");
        }
        // language is stored for every portion, whatever getLanguageId returns.
        properties.set_Item("language", format.getLanguageId());
        // vertical-align carries only the sign of the escapement, super for positive and sub for
        // negative. The amount travels in mso-text-raise.
        if ((!FloatUtil.isNaN(format.getEscapement()) && (format.getEscapement() != 0f)))
        {
            properties.set_Item("vertical-align", (format.getEscapement() > 0f) ? "super" : "sub");
        }
        return joinCssDeclarations(properties);
    }

    /**
     * Builds the declaration string for a paragraph's bullet. The font and color come from the
     * bullet when its hard flags are set, and the size is scaled from the first portion. Unlike
     * the other builders, its dictionary uses the default comparer.
     */
    public static String buildBulletCss(Paragraph paragraph, boolean includeMso, BaseSlide slide, FloatColor overrideColor)
    {
        IDictionary properties = new SortedList();
        // A bullet font is used only when isBulletHardFont is 1 and a font exists. Otherwise the
        // first portion's Latin font, if any, is used, and a paragraph with no portions gets no
        // font-family.
        if ((paragraph.getParagraphFormat().getBullet().isBulletHardFont() == 1) && (paragraph.getParagraphFormat().getBullet().getFont() != null))
        {
            putQuotedValue(properties, "font-family", paragraph.getParagraphFormat().getBullet().getFont().getFontName(slide.createThemeEffective()));
        }
        else if ((paragraph.getPortions().getCount() > 0) && (paragraph.getPortions().get_Item(0).getPortionFormat().getLatinFont() != null))
        {
            putQuotedValue(properties, "font-family", paragraph.getPortions().get_Item(0).getPortionFormat().getLatinFont().getFontName(slide.createThemeEffective()));
        }
        if (paragraph.getPortions().getCount() > 0)
        {
            // Bullet height is a percentage of the first portion's font height: 75 with font
            // height 20 gives 0.75 * 20 = 15pt. A paragraph with no portions gets no size.
            putPointValue(properties, "font-size", (paragraph.getParagraphFormat().getBullet().getHeight() / 100f) * paragraph.getPortions().get_Item(0).getPortionFormat().getFontHeight(), Float.NaN);
        }
        // The color is written only for a bullet whose isBulletHardColor is 1.
        if (paragraph.getParagraphFormat().getBullet().isBulletHardColor() == 1)
        {
            ColorFormat format = (ColorFormat) paragraph.getParagraphFormat().getBullet().getColor();
            ColorValue color = format.getPackedColorForSlide(slide, overrideColor).toColorValue();
            properties.set_Item("color", StringHelper.formatString("#{0:x2}{1:x2}{2:x2}", color.getRed(), color.getGreen(), color.getBlue()));
        }
        if (includeMso)
        {
            // Bullet type 2 is written as a numbered format carrying its style and start value
            // separated by an escaped comma, so style S starting at N gives 'numbulletS\,N'. Every
            // other type is written as bullet.
            if (paragraph.getParagraphFormat().getBullet().getType() == 2)
            {
                properties.set_Item("mso-special-format", StringHelper.formatString("'numbullet{0}\\,{1}'",
                        paragraph.getParagraphFormat().getBullet().getNumberedBulletStyle(),
                        paragraph.getParagraphFormat().getBullet().getNumberedBulletStartWith()));
            }
            else
            {
                properties.set_Item("mso-special-format", "bullet");
            }
        }
        return joinCssDeclarations(properties);
    }

    /**
     * Concatenates entries in the dictionary's iteration order, which for these sorted lists is by
     * name, as name:value pairs separated by semicolons. It returns null instead of an empty
     * string when there are no entries.
     */
    private static String joinCssDeclarations(IDictionary properties)
    {
        TextBuilder builder = new TextBuilder();
        for (DictionaryEntry entry : (Iterable<DictionaryEntry>) properties)
        {
            builder.appendFormat(";{0}:{1}", entry.getKey(), entry.getValue());
        }
        if (builder.length() == 0)
        {
            return null;
        }
        // Skip the leading separator.
        return builder.substring(1, builder.length() - 1);
    }

    /**
     * Reads outline settings under prefix. The -type suffix chooses the fill: type 1 loads a solid
     * color from -fill and type 2 a gradient from -fill-gradientfill. The five -outlinestyle-
     * suffixes set dash, join, cap, compound and alignment, each -1 when missing or unknown. With
     * prefix mso-style-textoutline, for example, the dash key is
     * mso-style-textoutline-outlinestyle-dash.
     */
    private static void applyLineCss(StyleLookup lookup, String prefix, ILineFormat format)
    {
        // The fill type is always overwritten, so a missing -type resets it to -1 and skips both
        // color branches.
        format.getFillFormat().setFillType((byte) getEnumProperty(lookup, StringHelper.appendSuffix(prefix, "-type"), FILL_TYPE_VALUES, -1));
        switch (format.getFillFormat().getFillType())
        {
            case 1:
                applyColorCss(lookup, StringHelper.appendSuffix(prefix, "-fill"), format.getFillFormat().getSolidFillColor());
                break;

            case 2:
                applyGradientCss(lookup, StringHelper.appendSuffix(prefix, "-fill-gradientfill"), format.getFillFormat().getGradientFormat());
                break;
        }
        format.setDashStyle((byte) getEnumProperty(lookup, StringHelper.appendSuffix(prefix, "-outlinestyle-dash"), DASH_STYLE_VALUES, -1));
        format.setJoinStyle((byte) getEnumProperty(lookup, StringHelper.appendSuffix(prefix, "-outlinestyle-join"), JOIN_STYLE_VALUES, -1));
        format.setCapStyle((byte) getEnumProperty(lookup, StringHelper.appendSuffix(prefix, "-outlinestyle-linecap"), CAP_STYLE_VALUES, -1));
        format.setStyle((byte) getEnumProperty(lookup, StringHelper.appendSuffix(prefix, "-outlinestyle-compound"), COMPOUND_STYLE_VALUES, -1));
        format.setAlignment((byte) getEnumProperty(lookup, StringHelper.appendSuffix(prefix, "-outlinestyle-align"), LINE_ALIGN_VALUES, -1));
    }

    /**
     * Writes the same keys applyLineCss reads. Fill keys appear only for fill types 1 and 2, and
     * each enum equal to -1 removes its key instead of writing it.
     */
    private static void writeLineCss(IDictionary properties, String prefix, ILineFormat format, BaseSlide slide, FloatColor overrideColor)
    {
        switch (format.getFillFormat().getFillType())
        {
            case 1:
                putEnumValue(properties, StringHelper.appendSuffix(prefix, "-type"), FILL_TYPE_VALUES, format.getFillFormat().getFillType(), -1);
                writeColorCss(properties, StringHelper.appendSuffix(prefix, "-fill"), (ColorFormat) format.getFillFormat().getSolidFillColor(), slide, overrideColor);
                break;

            case 2:
                putEnumValue(properties, StringHelper.appendSuffix(prefix, "-type"), FILL_TYPE_VALUES, format.getFillFormat().getFillType(), -1);
                writeGradientCss(properties, StringHelper.appendSuffix(prefix, "-fill-gradientfill"), (GradientFormat) format.getFillFormat().getGradientFormat(), slide, overrideColor);
                break;
        }
        putEnumValue(properties, StringHelper.appendSuffix(prefix, "-outlinestyle-dash"), DASH_STYLE_VALUES, format.getDashStyle(), -1);
        putEnumValue(properties, StringHelper.appendSuffix(prefix, "-outlinestyle-join"), JOIN_STYLE_VALUES, format.getJoinStyle(), -1);
        putEnumValue(properties, StringHelper.appendSuffix(prefix, "-outlinestyle-linecap"), CAP_STYLE_VALUES, format.getCapStyle(), -1);
        putEnumValue(properties, StringHelper.appendSuffix(prefix, "-outlinestyle-compound"), COMPOUND_STYLE_VALUES, format.getStyle(), -1);
        putEnumValue(properties, StringHelper.appendSuffix(prefix, "-outlinestyle-align"), LINE_ALIGN_VALUES, format.getAlignment(), -1);
    }

    /**
     * Same fill handling as in applyLineCss, but on a fill format directly. The resulting fill
     * type, -1 when nothing matched, is what applyPortionCss checks before falling back to color.
     */
    private static void applyFillCss(StyleLookup lookup, String prefix, IFillFormat format)
    {
        format.setFillType((byte) getEnumProperty(lookup, StringHelper.appendSuffix(prefix, "-type"), FILL_TYPE_VALUES, -1));
        switch (format.getFillType())
        {
            case 1:
                applyColorCss(lookup, StringHelper.appendSuffix(prefix, "-fill"), format.getSolidFillColor());
                break;

            case 2:
                applyGradientCss(lookup, StringHelper.appendSuffix(prefix, "-fill-gradientfill"), format.getGradientFormat());
                break;
        }
    }

    /**
     * For a type 1 fill it also stores the resolved color under the plain color key, so that key
     * carries the fill color as well as the prefixed one.
     */
    private static void writeFillCss(IDictionary properties, String prefix, IFillFormat format, BaseSlide slide, FloatColor overrideColor)
    {
        switch (format.getFillType())
        {
            case 1:
            {
                putEnumValue(properties, StringHelper.appendSuffix(prefix, "-type"), FILL_TYPE_VALUES, format.getFillType(), -1);
                writeColorCss(properties, StringHelper.appendSuffix(prefix, "-fill"), (ColorFormat) format.getSolidFillColor(), slide, overrideColor);
                ColorValue color = ((ColorFormat) format.getSolidFillColor()).getPackedColorForSlide(slide, overrideColor).toColorValue();
                properties.set_Item("color", StringHelper.formatString("#{0:x2}{1:x2}{2:x2}", color.getRed(), color.getGreen(), color.getBlue()));
                break;
            }
            case 2:
                putEnumValue(properties, StringHelper.appendSuffix(prefix, "-type"), FILL_TYPE_VALUES, format.getFillType(), -1);
                writeGradientCss(properties, StringHelper.appendSuffix(prefix, "-fill-gradientfill"), (GradientFormat) format.getGradientFormat(), slide, overrideColor);
                break;
        }
    }

    /**
     * Reads a color under prefix from four suffixes, applied in order. -color is parsed into the
     * format, and a recognized -themecolor then sets the scheme color. -alpha is added as
     * transform 5 with the percent divided by 100, so a percent read as 50 becomes 0.5.
     * -colortransforms supplies the rest.
     */
    private static void applyColorCss(StyleLookup lookup, String prefix, IColorFormat format)
    {
        String value = lookup.getValue(StringHelper.appendSuffix(prefix, "-color"));
        if (value != null)
        {
            ValueParser parser = new ValueParser(value);
            parser.parseColor(format);
        }
        int schemeColor = getEnumProperty(lookup, StringHelper.appendSuffix(prefix, "-themecolor"), SCHEME_COLOR_VALUES, -1);
        if (schemeColor != -1)
        {
            format.setSchemeColor(schemeColor);
        }
        float number = getPercentProperty(lookup, StringHelper.appendSuffix(prefix, "-alpha"), Float.NaN);
        if (!FloatUtil.isNaN(number))
        {
            // Transforms are appended, so reading into a format that already has transforms adds
            // to them.
            format.getColorTransform().add(5, number / 100f);
        }
        String source = lookup.getValue(StringHelper.appendSuffix(prefix, "-colortransforms"));
        if (source != null)
        {
            applyColorTransforms(new ValueParser(source), format);
        }
    }

    /**
     * Writes the color resolved for the slide and override color as -color, the scheme index only
     * for color type 3, alpha as a percent, and the remaining transforms.
     */
    private static void writeColorCss(IDictionary properties, String prefix, ColorFormat format, BaseSlide slide, FloatColor overrideColor)
    {
        ColorValue color = format.resolveColor(slide, overrideColor).getPackedValue().toColorValue();
        properties.set_Item(StringHelper.appendSuffix(prefix, "-color"), StringHelper.formatString("#{0:x2}{1:x2}{2:x2}", color.getRed(), color.getGreen(), color.getBlue()));
        if (format.getColorType() == 3)
        {
            putEnumValue(properties, StringHelper.appendSuffix(prefix, "-themecolor"), SCHEME_COLOR_VALUES, format.getSchemeColor(), -1);
        }
        // Alpha comes from applying the transforms, so 0.5 is written as 50%. A fully opaque 1.0
        // becomes 100, which putPercentValue treats as the default and leaves out.
        float number = format.applyTransform(slide, overrideColor).alpha;
        putPercentValue(properties, StringHelper.appendSuffix(prefix, "-alpha"), number * 100f, 100f);
        String str = buildColorTransforms(format);
        if ((str != null) && !"".equals(str))
        {
            properties.set_Item(StringHelper.appendSuffix(prefix, "-colortransforms"), str);
        }
    }

    /**
     * Reads space-separated name=integer pairs and adds each as a transform with the integer
     * divided by 100000, so lumm=75000 adds operation 16 with 0.75. It stops at the first token
     * that does not start with an ASCII letter, which lets applyGradientCss call it inside a stop
     * and resume at the following separator.
     */
    static void applyColorTransforms(ValueParser parser, IColorFormat format)
    {
        CaseInsensitiveComparer comparer = CaseInsensitiveComparer.getDefaultInvariant();
        while (parser.remaining() > 0)
        {
            parser.skipWhitespace();
            char c = parser.currentChar();
            if ((((c < 'A') || (c > 'Z')) && ((c < 'a') || (c > 'z'))))
            {
                break;
            }
            String str = parser.readIdentifier();
            if (!"".equals(str))
            {
                parser.skipWhitespace();
                // A name not followed by '=' is dropped, and the scan continues after the
                // character that was read.
                if (parser.readChar() != '=')
                {
                    continue;
                }
                int num = parser.readIntOrDefault(-2147483648);
                // A pair whose value is not an integer, and a name not listed below, is ignored.
                if (num != -2147483648)
                {
                    if (comparer.compare(str, "tint") == 0)
                    {
                        format.getColorTransform().add(0, num / 100000f);
                    }
                    else if (comparer.compare(str, "shade") == 0)
                    {
                        format.getColorTransform().add(1, num / 100000f);
                    }
                    else if (comparer.compare(str, "huem") == 0)
                    {
                        format.getColorTransform().add(10, num / 100000f);
                    }
                    else if (comparer.compare(str, "sat") == 0)
                    {
                        format.getColorTransform().add(11, num / 100000f);
                    }
                    else if (comparer.compare(str, "sato") == 0)
                    {
                        format.getColorTransform().add(12, num / 100000f);
                    }
                    else if (comparer.compare(str, "satm") == 0)
                    {
                        format.getColorTransform().add(13, num / 100000f);
                    }
                    else if (comparer.compare(str, "lum") == 0)
                    {
                        format.getColorTransform().add(14, num / 100000f);
                    }
                    else if (comparer.compare(str, "lumo") == 0)
                    {
                        format.getColorTransform().add(15, num / 100000f);
                    }
                    else if (comparer.compare(str, "lumm") == 0)
                    {
                        format.getColorTransform().add(16, num / 100000f);
                    }
                }
            }
        }
    }

    /**
     * Writes transforms of the listed operation types as space-separated name=value pairs, with
     * the parameter times 100000; this is the form applyColorTransforms reads. Other types,
     * including the alpha written separately by writeColorCss and writeGradientCss, are left out.
     * Returns null when nothing was written.
     */
    static String buildColorTransforms(ColorFormat format)
    {
        TextBuilder builder = new TextBuilder();
        CaseInsensitiveComparer.getDefaultInvariant();
        for (int i = 0; i < format.getColorTransform().size(); i++)
        {
            switch (format.getColorTransform().get_Item(i).getOperationType())
            {
                case 0:
                    builder.appendFormat(" tint={0}", (int) (format.getColorTransform().get_Item(i).getParameter() * 100000d));
                    break;

                case 1:
                    // Adding 0.5 before the int cast rounds a positive value to the nearest
                    // integer: 0.749996 * 100000 = 74999.6 becomes 75000.
                    builder.appendFormat(" shade={0}", (int) ((format.getColorTransform().get_Item(i).getParameter() * 100000f) + 0.5f));
                    break;

                case 10:
                    builder.appendFormat(" huem={0}", (int) ((format.getColorTransform().get_Item(i).getParameter() * 100000f) + 0.5f));
                    break;

                case 11:
                    builder.appendFormat(" sat={0}", (int) ((format.getColorTransform().get_Item(i).getParameter() * 100000f) + 0.5f));
                    break;

                case 12:
                    builder.appendFormat(" sato={0}", (int) ((format.getColorTransform().get_Item(i).getParameter() * 100000f) + 0.5f));
                    break;

                case 13:
                    builder.appendFormat(" satm={0}", (int) ((format.getColorTransform().get_Item(i).getParameter() * 100000f) + 0.5f));
                    break;

                case 14:
                    builder.appendFormat(" lum={0}", (int) ((format.getColorTransform().get_Item(i).getParameter() * 100000f) + 0.5f));
                    break;

                case 15:
                    builder.appendFormat(" lumo={0}", (int) ((format.getColorTransform().get_Item(i).getParameter() * 100000f) + 0.5f));
                    break;

                case 16:
                    builder.appendFormat(" lumm={0}", (int) ((format.getColorTransform().get_Item(i).getParameter() * 100000f) + 0.5f));
                    break;
            }
        }
        // Drops the leading space of the first pair.
        if (builder.length() > 0)
        {
            return builder.substring(1, builder.length() - 1);
        }
        return null;
    }

    /**
     * Reads a gradient under prefix. -shadetype picks the shape: shape 0 reads a linear angle and
     * a scaled flag, and shapes 1 to 3 read a fill rectangle from four percent edges. -stoplist
     * then appends the stops.
     */
    static void applyGradientCss(StyleLookup lookup, String prefix, IGradientFormat format)
    {
        format.setGradientShape((byte) getEnumProperty(lookup, StringHelper.appendSuffix(prefix, "-shadetype"), GRADIENT_SHAPE_VALUES, -1));
        switch (format.getGradientShape())
        {
            case 0:
            {
                float num = getAngleProperty(lookup, StringHelper.appendSuffix(prefix, "-shade-linearshade-angle"), Float.NaN);
                // The stored angle is the read value divided by 60000, so 5400000 becomes 90. A
                // missing angle stays NaN.
                format.setLinearGradientAngle(num / 60000f);
                format.setLinearGradientScaled((byte) getEnumProperty(lookup, StringHelper.appendSuffix(prefix, "-shade-linearshade-fscaled"), YES_NO_VALUES, -1));
                break;
            }
            case 1:
            case 2:
            case 3:
            {
                // The four edges become a rectangle of left, top, width and height: left 10, right
                // 90, top 20 and bottom 80 give (10, 20, 80, 60). Missing edges are NaN and carry
                // into the rectangle.
                float number = getPercentProperty(lookup, StringHelper.appendSuffix(prefix, "-shade-rectfill-pctleft"), Float.NaN);
                float right = getPercentProperty(lookup, StringHelper.appendSuffix(prefix, "-shade-rectfill-pctright"), Float.NaN);
                float top = getPercentProperty(lookup, StringHelper.appendSuffix(prefix, "-shade-rectfill-pcttop"), Float.NaN);
                float bottom = getPercentProperty(lookup, StringHelper.appendSuffix(prefix, "-shade-rectfill-pctbottom"), Float.NaN);
                ((GradientFormat) format).getColorData().setRect(number, top, right - number, bottom - top);
                break;
            }
        }
        String str = lookup.getValue(StringHelper.appendSuffix(prefix, "-stoplist"));
        ValueParser parser = new ValueParser(str);
        // The stop list may begin with a quote, which is skipped. The loop below ends at the first
        // token that is not a number, such as a closing quote.
        if ((parser.currentChar() == '\'') || (parser.currentChar() == '"'))
        {
            parser.readChar();
        }
        // Each stop: position, color, scheme color index, alpha and optional color transforms.
        IGradientStop stop;
        while (parser.remaining() > 0)
        {
            float position = parser.readFloatOrDefault(Float.NaN);
            if (FloatUtil.isNaN(position))
            {
                break;
            }
            // Positions are stored divided by 100000, so 50000 puts a stop at 0.5. Each stop
            // starts from a default color that the parser then overwrites.
            format.getGradientStops().add(position / 100000f, ColorValue.fromValue(ColorValue.createDefault()));
            stop = format.getGradientStops().get_Item(format.getGradientStops().size() - 1);
            parser.skipWhitespace();
            // Consumes the one character between the position and the color, which is the
            // backslash writeGradientCss puts before #.
            parser.readChar();
            parser.parseColor(stop.getColor());
            // A negative or missing scheme index leaves the parsed color as it is.
            int schemeIndex = parser.readIntOrDefault(-1);
            if (schemeIndex >= 0)
            {
                stop.getColor().setSchemeColor(schemeIndex);
            }
            parser.skipWhitespace();
            // Alpha is also divided by 100000 (100000 gives 1.0) and inserted at the front of the
            // transforms, before any that applyColorTransforms adds.
            float alpha = parser.readFloatOrDefault(Float.NaN) / 100000f;
            if (!FloatUtil.isNaN(alpha))
            {
                stop.getColor().getColorTransform().insert(0, 5, alpha);
            }
            applyColorTransforms(parser, (ColorFormat) stop.getColor());
            parser.skipWhitespace();
            // Stops are separated by a backslash and a comma, each of them optional.
            if (parser.currentChar() == '\\')
            {
                parser.readChar();
            }
            if (parser.currentChar() == ',')
            {
                parser.readChar();
            }
        }
    }

    /**
     * Writes the keys applyGradientCss reads. Shape 0 stores the angle times 60000. Shapes 1 to 3
     * turn the stored rectangle back into edges: right is the first plus the third component, and
     * bottom is the second plus the fourth.
     */
    static void writeGradientCss(IDictionary properties, String prefix, GradientFormat format, BaseSlide slide, FloatColor overrideColor)
    {
        putEnumValue(properties, StringHelper.appendSuffix(prefix, "-shadetype"), GRADIENT_SHAPE_VALUES, format.getGradientShape(), -1);
        switch (format.getGradientShape())
        {
            case 0:
                putAngleValue(properties, StringHelper.appendSuffix(prefix, "-shade-linearshade-angle"), format.getLinearGradientAngle() * 60000f, Float.NaN);
                putEnumValue(properties, StringHelper.appendSuffix(prefix, "-shade-linearshade-fscaled"), YES_NO_VALUES, format.getLinearGradientScaled(), -1);
                break;

            case 1:
            case 2:
            case 3:
                putPercentValue(properties, StringHelper.appendSuffix(prefix, "-shade-rectfill-pctleft"), format.getFirstComponent(), Float.NaN);
                putPercentValue(properties, StringHelper.appendSuffix(prefix, "-shade-rectfill-pctright"), format.getFirstComponent() + format.getThirdComponent(), Float.NaN);
                putPercentValue(properties, StringHelper.appendSuffix(prefix, "-shade-rectfill-pcttop"), format.getSecondComponent(), Float.NaN);
                putPercentValue(properties, StringHelper.appendSuffix(prefix, "-shade-rectfill-pctbottom"), format.getSecondComponent() + format.getFourthComponent(), Float.NaN);
                break;
        }
        TextBuilder builder = new TextBuilder();
        for (int i = 0; i < format.getGradientStops().size(); i++)
        {
            IGradientStop stop = format.getGradientStops().get_Item(i);
            ColorValue color = ((ColorFormat) format.getGradientStops().get_Item(i).getColor()).getPackedColorForSlide(slide, overrideColor).toColorValue();
            // Each stop is written as backslash-comma, the position times 100000 rounded, a
            // backslash, the # color, then the scheme color, followed by alpha and transforms. For
            // a stop at 0.5 the position part is 50000.
            builder.appendFormat("\\,{0} \\#{1:x2}{2:x2}{3:x2} {4}", (int) ((stop.getPosition() * 100000f) + 0.5f), color.getRed(), color.getGreen(), color.getBlue(), stop.getColor().getSchemeColor());
            int alpha = color.getAlpha() & 0xff;
            // The alpha byte is scaled to the range 0 to 100000: 255 gives 100000, and 128 gives
            // 50196 after the int cast.
            builder.appendFormat(" {0}", (int) ((alpha * 100000f) / 255f));
            String str = buildColorTransforms((ColorFormat) stop.getColor());
            if (str != null)
            {
                builder.appendFormat(" {0}", str);
            }
        }
        // Drops the first stop's leading backslash-comma. Nothing is stored when no stop was
        // written.
        if (builder.length() > 2)
        {
            properties.set_Item(StringHelper.appendSuffix(prefix, "-stoplist"), builder.substring(2, builder.length() - 2));
        }
    }

    /**
     * Returns null when the property is absent. Otherwise it returns every comma-separated string
     * the parser reads, stopping at the first empty read. A value that is present but unreadable
     * yields an empty array, which the callers above treat like no font.
     */
    static String[] getFontFamilies(StyleLookup lookup, String styleName)
    {
        String value = lookup.getValue(styleName);
        if (value == null)
        {
            return null;
        }
        ValueParser parser = new ValueParser(value);
        List list = new List();
        String item;
        while (!"".equals(item = parser.readString()))
        {
            list.addItem(item);
            parser.skipWhitespace();
            if (parser.currentChar() == ',')
            {
                parser.readChar();
            }
        }
        String[] strArray = new String[list.size()];
        for (int i = 0; i < strArray.length; i++)
        {
            strArray[i] = (String) list.get_Item(i);
        }
        return strArray;
    }

    static void putQuotedValue(IDictionary properties, String name, String value)
    {
        properties.set_Item(name, quoteCssString(value));
    }

    // Escapes quotes, backslashes and line feeds; text without them is wrapped in single quotes.
    static String quoteCssString(String text)
    {
        // When the text contains escapable characters, the loop copies each run up to the next
        // special character and then writes that character's escape.
        if (StringHelper.indexOfAny(text, ESCAPE_CHARS) >= 0)
        {
            TextBuilder builder = new TextBuilder();
            int next;
            for (int i = 0; i < text.length(); i = next)
            {
                // next is the position of the next escapable character from i, or the text length
                // when none remains; the length ends the loop once the tail has been copied.
                next = StringHelper.indexOfAny(text, ESCAPE_CHARS, i);
                if (next < 0)
                {
                    next = text.length();
                }
                if (i < next)
                {
                    builder.appendRange(text, i, next);
                }
                if (next < text.length())
                {
                    switch (text.charAt(next))
                    {
                        case '\n':
                            // A line feed becomes a backslash followed by its eight-digit hex
                            // code.
                            builder.append("\\0000000a");
                            break;

                        case '\'':
                            builder.append("\\'");
                            break;

                        case '\\':
                            builder.append("\\\\");
                            break;
                    }
                    // Steps past the escaped character so the next search starts after it.
                    next++;
                }
            }
            return builder.toString();
        }
        return StringHelper.formatString("'{0}'", text);
    }

    /**
     * Reads the value as a coordinate. defValue is returned only when the property is absent, not
     * when the value fails to parse.
     */
    static float getFloatProperty(StyleLookup lookup, String name, float defValue)
    {
        String value = lookup.getValue(name);
        if (value == null)
        {
            return defValue;
        }
        return new ValueParser(value).readCoordinate();
    }

    /**
     * A value equal to defValue removes any earlier entry of that name instead of writing one, so
     * defaults never appear in the output. Other values are formatted and suffixed with pt.
     */
    static void putPointValue(IDictionary properties, String name, float value, float defValue)
    {
        if (Utilities.floatEquals(value, defValue))
        {
            properties.removeItem(name);
        }
        else
        {
            properties.set_Item(name, StringHelper.appendSuffix(ValueFactory.formatFloatValue(value), "pt"));
        }
    }

    /**
     * Angles are read as plain numbers with no unit handling. defValue covers both a missing
     * property and an unreadable number.
     */
    static float getAngleProperty(StyleLookup lookup, String name, float defValue)
    {
        String value = lookup.getValue(name);
        if (value == null)
        {
            return defValue;
        }
        ValueParser parser = new ValueParser(value);
        return parser.readFloatOrDefault(defValue);
    }

    /**
     * Works like putPointValue but adds no unit, matching getAngleProperty.
     */
    static void putAngleValue(IDictionary properties, String name, float value, float defValue)
    {
        if (Utilities.floatEquals(value, defValue))
        {
            properties.removeItem(name);
        }
        else
        {
            properties.set_Item(name, ValueFactory.formatFloatValue(value));
        }
    }

    /**
     * Returns the percent the parser reads, or defValue when the property is missing or the value
     * is unreadable.
     */
    static float getPercentProperty(StyleLookup lookup, String name, float defValue)
    {
        String value = lookup.getValue(name);
        if (value == null)
        {
            return defValue;
        }
        ValueParser parser = new ValueParser(value);
        return parser.readPercentOrDefault(defValue);
    }

    /**
     * Writes the value followed by % and removes the entry when it equals the default, so
     * writeColorCss drops an alpha of exactly 100.
     */
    static void putPercentValue(IDictionary properties, String name, float value, float defValue)
    {
        if (Utilities.floatEquals(value, defValue))
        {
            properties.removeItem(name);
        }
        else
        {
            properties.set_Item(name, StringHelper.appendChar(ValueFactory.formatFloatValue(value), '%'));
        }
    }

    static float getLengthProperty(StyleLookup lookup, String name, float defValue)
    {
        String str = lookup.getValue(name);
        if (str == null)
        {
            return defValue;
        }
        ValueParser parser = new ValueParser(str);
        // A '%' anywhere in the value switches to percentage reading; otherwise the value is read
        // as a coordinate and negated, since a negative spacing means points.
        if (StringHelper.indexOfString(str, "%") >= 0)
        {
            return parser.readPercentage();
        }
        return -parser.readCoordinate();
    }

    /**
     * Returns the table index of the value, or defValue when the property is missing or its value
     * is not in the table.
     */
    static int getEnumProperty(StyleLookup lookup, String name, IndexedStringTable table, int defValue)
    {
        String str = lookup.getValue(name);
        if ((str != null) && table.contains(str))
        {
            return table.indexOf(str);
        }
        return defValue;
    }

    /**
     * Removes the entry when value equals defValue, so a -1 enum never appears in the output. Any
     * other value is written as the table's string for that index.
     */
    static void putEnumValue(IDictionary properties, String name, IndexedStringTable table, int value, int defValue)
    {
        if (value == defValue)
        {
            properties.removeItem(name);
        }
        else
        {
            properties.set_Item(name, table.getValue(value));
        }
    }
}
