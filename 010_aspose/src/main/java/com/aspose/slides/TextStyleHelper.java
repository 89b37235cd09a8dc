/*
 * Fills a TextStyle's level array from escher text style records. applyTabStops puts tab stops and
 * a default tab size on level 0, then sets margins and indents on levels 1 to 5 and copies level
 * 0's tab data to each level that received one of them. applyStyleLevels merges each record level
 * over the one before it and passes the merged properties to applyLevelStyle, which stores a new
 * paragraph format one slot above the record index.
 */
package com.aspose.slides;

class TextStyleHelper
{

    static void copyStyleArray(ITextStyle[] targetStyles, ITextStyle baseStyle)
    {
    }


    static void applyTabStops(TextStyle style, com.aspose.slides.escher.TextStyleSpec extStyle)
    {
        if (extStyle == null)
        {
            return;
        }
        if (extStyle.getTabStops() != null)
        {
            com.aspose.slides.escher.TabStopCollection tabs = extStyle.getTabStops();
            for (int i = 0; i < tabs.size(); i++)
            {
                // Stored positions are divided by 8, e.g. a stored 576 becomes a tab at 72.
                style.levels[0].getTabs().add(new com.aspose.slides.Tab(tabs.getTab(i).getPosition() / (float)8,
                        ColorComponentSplitter.identity(tabs.getTab(i).getAlignment())));
            }
        }
        if (extStyle.getDefaultTabSize() != null)
        {
            style.levels[0].setDefaultTabSize((ParagraphFormatConverter2.eighthsToPoints(extStyle.getDefaultTabSize())));
        }
        else
        {
            // Without a stored default size, level 0 gets NaN rather than a number.
            style.levels[0].setDefaultTabSize((float)Float.NaN);
        }
        // Record levels 0 to 4 map to style levels 1 to 5, with level 0 holding the shared tab
        // data; a missing level is created first so the writes below have a target.
        for (int i = 0; i < 5; i++)
        {
            com.aspose.slides.escher.TextLevelStyle levelStyle = extStyle.getLevel(i);
            if (style.levels[i + 1] == null)
            {
                style.createLevel(i + 1);
            }
            if (levelStyle.getLeftMarginValue() != null)
            {
                style.levels[i + 1].leftMargin = ParagraphFormatConverter2.eighthsToPoints(levelStyle.getLeftMarginValue());
            }
            if (levelStyle.getIndentValue() != null)
            {
                style.levels[i + 1].indent = ParagraphFormatConverter2.eighthsToPoints(levelStyle.getIndentValue());
            }
            if (levelStyle.getLeftMarginValue() != null || levelStyle.getIndentValue() != null)
            {
                // A level that gets a margin or indent also copies level 0's tabs and default tab
                // size, which is why the tab setup above must run first.
                style.levels[i + 1].tabs.copyFrom((com.aspose.slides.TabCollection)style.levels[0].getTabs());
                style.levels[i + 1].setDefaultTabSize(style.levels[0].getDefaultTabSize());
            }
        }
    }

    static void applyLevelStyle(TextStyle style, int level, com.aspose.slides.escher.TextParagraphProperties paragraphProps, com.aspose.slides.escher.AtomList characterProps, StyleContext context)
    {
        style.levels[level] = ParagraphFormatConverter2.createParagraphFormat(style, paragraphProps, characterProps, context);
        // Each new level format gets its own holder that refers back to the owning style.
        style.levels[level].styleHolder = new com.aspose.slides.StyleFloatHolder(style);
    }

    static void applyStyleLevels(TextStyle style, com.aspose.slides.escher.TextStyleRecord baseStyle, StyleContext context)
    {
        // The record's style type is narrowed to int and stored on the style before any level is
        // built.
        style.styleType = (int)baseStyle.getStyleType();
        com.aspose.slides.escher.TextMasterStyleLevel previousLevelStyle = null;
        com.aspose.slides.escher.TextMasterStyleLevel levelStyle = null;
        for (int i = 0; i < baseStyle.getLevels().size(); i++)
        {
            levelStyle = new com.aspose.slides.escher.TextMasterStyleLevel();
            if (i > 0)
            {
                // A new level object is built for each index, filled from the previous merged
                // level and then from record level i, so record values are applied last.
                levelStyle.copyFrom(previousLevelStyle);
            }
            levelStyle.copyFrom((com.aspose.slides.escher.TextMasterStyleLevel)baseStyle.getLevels().get(i));
            // Record index i goes to style level i + 1, so record level 0 fills style level 1 and
            // level 0 is not written here.
            applyLevelStyle(style, i + 1, levelStyle.getParagraphProps(), levelStyle.getCharacterProps(), context);
            previousLevelStyle = levelStyle;
        }
    }    
}
