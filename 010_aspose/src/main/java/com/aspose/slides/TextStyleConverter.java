/*
 * Copies list-style paragraph settings between a text style and chart list-style data, in both
 * directions. applyStyleDefinition reads the default properties and the nine per-level properties
 * into the style, while applyStyleOverride writes the style's default format and nine level
 * formats out to the list style taken from its second argument. Both collect the nine level values
 * into an array first, so a single loop can handle levels 0 to 8.
 */
package com.aspose.slides;

class TextStyleConverter
{
    public static void applyStyleDefinition(ITextStyle style, com.aspose.slides.chartxml.ListStyle listStyle, ConversionContext context)
    {
        // A null list style leaves the text style unchanged.
        if (listStyle == null)
        {
            return;
        }
        ParagraphFormatConverter.readParagraphFormat(style.getDefaultParagraphFormat(), listStyle.getDefaultProps(), context);
        com.aspose.slides.chartxml.ChartParagraphProps[] levels = new com.aspose.slides.chartxml.ChartParagraphProps[9];
        levels[0] = listStyle.getLevel0Props();
        levels[1] = listStyle.getLevel1Props();
        levels[2] = listStyle.getLevel2Props();
        levels[3] = listStyle.getLevel3Props();
        levels[4] = listStyle.getLevel4Props();
        levels[5] = listStyle.getLevel5Props();
        levels[6] = listStyle.getLevel6Props();
        levels[7] = listStyle.getLevel7Props();
        levels[8] = listStyle.getLevel8Props();
        for (int i = 0; i < 9; i++)
        {
            if (levels[i] != null)
            {
                // Levels without properties are skipped, so the style keeps its existing format
                // for them; the cast requires the style to be a TextStyle.
                ParagraphFormatConverter.readParagraphFormat(((TextStyle)style).getLevelFormat(i), levels[i], context);
            }
        }
    }

    public static void applyStyleOverride(ITextStyle style, com.aspose.slides.chartxml.NoAutofit noAutofit, PresentationResourceCache resourceCache)
    {
        // A null style makes this a no-op, writing nothing to the list style.
        if (style == null)
        {
            return;
        }

        com.aspose.slides.chartxml.ListStyle listStyle = noAutofit.getListStyle();
        ParagraphFormatConverter.writeParagraphFormat(style.getDefaultParagraphFormat(), listStyle.defaultFormat, resourceCache);
        com.aspose.slides.chartxml.ChartParagraphFormat[] levels = new com.aspose.slides.chartxml.ChartParagraphFormat[9];
        levels[0] = listStyle.level0Format;
        levels[1] = listStyle.level1Format;
        levels[2] = listStyle.level2Format;
        levels[3] = listStyle.level3Format;
        levels[4] = listStyle.level4Format;
        levels[5] = listStyle.level5Format;
        levels[6] = listStyle.level6Format;
        levels[7] = listStyle.level7Format;
        levels[8] = listStyle.level8Format;
        for (int i = 0; i <= 8; i++)
        {
            // Levels for which the style returns no format are skipped, and the matching
            // list-style format is not written.
            IParagraphFormat format = style.getLevel(i);
            if (format != null)
            {
                ParagraphFormatConverter.writeParagraphFormat(format, levels[i], resourceCache);
            }
        }
    }    
}
