/*
 * Lays out styled text runs as positioned portions and later draws them. layout must run first. It
 * empties the portion list and walks each property map, resolving font, margins, spacing, tabs and
 * alignment. It word-wraps each paragraph against the available width, with optional hyphenation,
 * and records each fitted piece through addPortion. It then regroups portions by line index,
 * applies horizontal alignment, justification and vertical offsets, and returns the resulting
 * size. draw does nothing until layout has run; after that it translates a child canvas to the
 * given position and adds one ClipNode per stored portion.
 */
package com.aspose.p6a2feef8.layout;

import com.aspose.p6a2feef8.pce5140df.choicelist.CaseKind;
import com.aspose.common.layout.choicelist.FontSlant;
import com.aspose.common.layout.choicelist.FontWeight;
import com.aspose.p6a2feef8.pce5140df.choicelist.KeywordTokensThroughVoid;
import com.aspose.p6a2feef8.pce5140df.choicelist.EmptyModel;
import com.aspose.p6a2feef8.pce5140df.choicelist.Spacing;
import com.aspose.p6a2feef8.pce5140df.choicelist.Alignment;
import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.SizeF;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.diagram.geometry.Canvas;
import com.aspose.slides.diagram.geometry.ClipNode;
import com.aspose.slides.TextMeasurer;
import com.aspose.slides.drawing.color.Color2;
import com.aspose.slides.drawing.color.TextMetrics;
import com.aspose.slides.drawing.color.Matrix;

public class PortionLayout
{
    /**
     * Set by layout and never cleared. draw checks it, so nothing is drawn before the first
     * layout.
     */
    private boolean _started = false;

    public boolean isStarted()
    {
        return _started;
    }

    /**
     * Raw list of Portion objects. layout replaces it with the aligned list at its end, and draw
     * iterates it with an unchecked cast to Portion.
     */
    private ArrayList _portions = new ArrayList();

    /**
     * Portion positions are relative to the child canvas, whose matrix is a pure translation by
     * position, so the whole block moves as one. The same pixelsPerDiagram value goes to every
     * ClipNode.
     */
    public void draw(Canvas canvas, PointF position, SizeF pixelsPerDiagram)
    {
        if (!isStarted())
        {
            return;
        }

        Canvas moveCanvas = new Canvas();
        {
            moveCanvas.setMatrix(new Matrix(1, 0, 0, 1, (float)position.getX(), (float)position.getY()));
        }
        canvas.append(moveCanvas);
        for (Portion my : (Iterable<Portion>)_portions)
        {
            // Before drawing, the character built from 8232 is replaced in the text by the one
            // built from 8233. The portion's style is passed in both colour slots.
            moveCanvas.add(new ClipNode(my.font, my.style, my.style, my.position.copy(), StringHelper.replaceChars(my.text, ValueConverter.toChar(Integer.valueOf(8232), 9), ValueConverter.toChar(Integer.valueOf(8233), 9)), pixelsPerDiagram.copy(), 0));
        }
    }

    /**
     * Normalises one fitted piece of text and stores it as a Portion, dropping pieces that carry
     * no visible text.
     */
    private void addPortion(String text, TextMetrics font, PointF position, SizeF size, int lineIndex, KeywordTokensThroughVoid horizontalAlign, CaseKind verticalAlign, Color2 style)
    {
        // Carriage returns, line feeds and non-breaking spaces are removed outright rather than
        // turned into spaces, so words joined by a non-breaking space run together.
        text = StringHelper.replace(text, "\r", "");
        text = StringHelper.replace(text, "\n", "");
        text = StringHelper.replace(text, "\u00A0", "");

        // Text that is empty, or empty once its spaces are stripped, produces no portion, so a
        // wrap that leaves only spaces adds nothing.
        if (text.length() == 0 || StringHelper.stripChar(text, ' ').length() == 0)
        {
            return;
        }

        // The stored Y is the given Y minus the font descent; for example, Y 24 with descent 3 is
        // stored as 21.
        PointF pos = new PointF(position.getX(), position.getY() - font.getDescent());
        {
            _portions.addItem(new Portion(text, font, pos.copy(), size.copy(), lineIndex, horizontalAlign, verticalAlign, style));
        }
    }

    /**
     * Rebuilds the portion list from scratch. Each map is one styled run read by numeric keys.
     * Runs flow along a shared pen (startX, startY), so a run continues on the line where the
     * previous one stopped. The width returned comes from bounds; the height is either the lowest
     * laid-out extent or a bounds value.
     */
    public SizeF layout(ArrayList maps, Alignment alignment, Spacing spacing, LengthProperties bounds, Color2 defaultBackground, EmptyModel insertBreaks)
    {
        _portions.clear();
        _started = true;

        TextMeasurer measurer = new TextMeasurer();
        PointF cursor = new PointF(ValueConverter.toFloat(0, 9), ValueConverter.toFloat(0, 9));
        // Wrap width is the bounds width, else its default width, else 10000 when both are zero.
        // For example, width 0 and default 0 give 10000 before spacing is subtracted.
        float maxX = bounds.getWidth();
        if ((maxX == 0))
        {
            maxX = (float)((bounds.getDefaultWidth() == 0) ? ValueConverter.toFloat(10000, 9) : bounds.getDefaultWidth());
        }
        // Spacing narrows the wrap width by left plus right and moves the origin cursor by left
        // and top. cursor is not changed after this, so every portion is offset by it.
        if (spacing != null)
        {
            maxX -= (spacing.getLeft() + spacing.getRight());
            cursor.setX(cursor.getX() + spacing.getLeft());
            cursor.setY(cursor.getY() + spacing.getTop());
        }

        // startX and startY are the pen inside the text area. boundsX and boundsY track the
        // furthest right and lowest extents reached, which feed right and vertical alignment and
        // the returned height. lastLine remembers the last line number that forced a break.
        float startX = ValueConverter.toFloat(0, 9);
        float startY = ValueConverter.toFloat(0, 9);
        float boundsY = ValueConverter.toFloat(0, 9);
        float boundsX = ValueConverter.toFloat(0, 9);
        int lastLine = 0;

        // Hyphenation defaults: off, words of at least 7 characters, and at least 3 characters
        // before and 3 after the break. A non-null insertBreaks replaces all four values.
        boolean hyphenationEnabled = false;
        int minWordLength = 7;
        int minFirst = 3;
        int minSecond = 3;
        if (insertBreaks != null)
        {
            hyphenationEnabled = insertBreaks.isEnabled();
            minWordLength = insertBreaks.getFirstThreshold();
            minFirst = insertBreaks.getSecondThreshold();
            minSecond = insertBreaks.getGapThreshold();
        }

        for (PropertyMap map : (Iterable<PropertyMap>)maps)
        {
            // Per-run defaults. Each lookup below passes a one-element array holding the current
            // value and reads the value back from it afterwards.
            String fontName = "Courier";
            float fontSize = 10;
            FontWeight bold = FontWeight.DEFAULT;
            FontSlant italic = FontSlant.DEFAULT;
            int line = 0;
            float lineSpacing = ValueConverter.toFloat(0, 9);
            float marginLeft = ValueConverter.toFloat(0, 9);
            float marginRight = ValueConverter.toFloat(0, 9);
            float marginTop = ValueConverter.toFloat(0, 9);
            float marginBottom = ValueConverter.toFloat(0, 9);
            float indentSpacing = ValueConverter.toFloat(0, 9);
            float tabWidth = ValueConverter.toFloat(36, 9);
            String text = "";

            float[] tmpRef_0 = new float[] { tabWidth };
            map.getFloat(14, tmpRef_0);
            tabWidth = tmpRef_0[0];
            String[] tmpRef_1 = new String[] { text };
            map.getString(16, tmpRef_1);
            text = tmpRef_1[0];
            String[] tmpRef_2 = new String[] { fontName };
            map.getString(0, tmpRef_2);
            fontName = tmpRef_2[0];
            float[] tmpRef_3 = new float[] { fontSize };
            map.getFloat(1, tmpRef_3);
            fontSize = tmpRef_3[0];
            // A run whose font size is zero is skipped entirely: it places nothing and does not
            // move the pen.
            if ((fontSize == 0))
            {
                continue;
            }
            if (map.contains(2))
            {
                bold = (FontWeight)map.get(2);
            }
            if (map.contains(3))
            {
                italic = (FontSlant)map.get(3);
            }
            // Alignment margins seed left and right. Keys 9 and 10 are read into them afterwards,
            // and key 7, when present, later gives all four margins one value.
            if (alignment != null)
            {
                marginLeft = alignment.getLeft();
                marginRight = alignment.getRight();
            }

            int[] tmpRef_4 = new int[] { line };
            map.getInt(6, tmpRef_4);
            line = tmpRef_4[0];
            float[] tmpRef_5 = new float[] { marginLeft };
            map.getFloat(9, tmpRef_5);
            marginLeft = tmpRef_5[0];
            float[] tmpRef_6 = new float[] { marginRight };
            map.getFloat(10, tmpRef_6);
            marginRight = tmpRef_6[0];
            float[] tmpRef_7 = new float[] { marginTop };
            map.getFloat(11, tmpRef_7);
            marginTop = tmpRef_7[0];
            float[] tmpRef_8 = new float[] { marginBottom };
            map.getFloat(8, tmpRef_8);
            marginBottom = tmpRef_8[0];
            KeywordTokensThroughVoid HorizontalAlign = KeywordTokensThroughVoid.DEFAULT;
            CaseKind VerticalAlign = CaseKind.DEFAULT;

            CaseKind[] tmpRef_9 = new CaseKind[] { VerticalAlign };
            map.getCaseKind(18, tmpRef_9);
            VerticalAlign = tmpRef_9[0];
            KeywordTokensThroughVoid[] tmpRef_10 = new KeywordTokensThroughVoid[] { HorizontalAlign };
            map.getKeyword(17, tmpRef_10);
            HorizontalAlign = tmpRef_10[0];
            if (map.contains(7))
            {
                // Key 7 is unboxed as a float and assigned to left, right, top and bottom
                // together, replacing whatever keys 8 to 11 supplied.
                float uniformBorder = ValueConverter.requireNotNull(map.get(7), float.class).floatValue();
                {
                    marginLeft = marginRight = (marginBottom = (marginTop = uniformBorder)); //Equalization
                }
            }
            float[] tmpRef_11 = new float[] { indentSpacing };
            map.getFloat(12, tmpRef_11);
            indentSpacing = tmpRef_11[0];
            float[] tmpRef_12 = new float[] { lineSpacing };
            map.getFloat(4, tmpRef_12);
            lineSpacing = tmpRef_12[0];
            // A nonzero line spacing on alignment overrides the run's own value; zero there keeps
            // the run value.
            if (alignment != null && alignment.getLineSpacing() != 0)
            {
                lineSpacing = alignment.getLineSpacing();
            }

            // Style bits: italic adds 1 and bold adds 2, so bold italic gives 3. The same value
            // goes to both TextMetrics and FontFactory.create.
            int style = 0;
            if (bold.equals(FontWeight.BOLD))
            {
                style |= 2;
            }
            if (italic.equals(FontSlant.ITALIC))
            {
                style |= 1;
            }

            TextMetrics metrics = new TextMetrics(fontSize, style, FontFactory.create(fontName, style));

            // When neither the map nor alignment gave a spacing, the line advance falls back to
            // the font's line gap.
            if ((lineSpacing == 0))
            {
                lineSpacing = metrics.getLineGap();
            }

            // Key 15 marks a break-only run. It moves the pen one line down, resets X to the
            // indented start, grows boundsY, and places no text.
            if (map.contains(15))
            {
                startY += lineSpacing;
                startX = marginLeft - indentSpacing;
                boundsY += lineSpacing;

                continue;
            }
            else
            {
                // Only the first map starts at the left margin; later maps keep the X where the
                // previous run stopped.
                if (maps.indexOf(map) == 0)
                {
                    startX = marginLeft;
                }
            }

            if (line != lastLine && line > 0 && maps.indexOf(map) != 0)
            {
                startX = marginLeft;
                startY += lineSpacing;
                lastLine = line;
            }

            // Key 13 is a tab run. The pen moves by the count times tabWidth, minus how far it
            // already sits past the previous stop. With tabWidth 36 and startX 50, a count of 1
            // gives 50 + 36 - 14 = 72 and a count of 2 gives 108. No text is placed.
            if (map.contains(13))
            {
                startX += ValueConverter.toFloat(ValueConverter.requireNotNull(map.get(13), int.class).intValue(), 9) * tabWidth - (startX % tabWidth);
                continue;
            }

            // Each piece between CR or LF characters is wrapped as its own paragraph. The line
            // advance at the bottom of this loop separates consecutive pieces.
            String[] paras = StringHelper.split(text, new char[]{'\r', '\n'}, (short)1);
            for (int p = 0; p < ArrayUtil2.wrap(paras).length(); p++)
            {
                String paragraph = paras[p];

                // Becomes true once the right-to-left scan passes a space or slash, or when a
                // hyphenation point qualifies, and marks c as a split candidate. It is declared
                // outside the while loop, so its value carries over between passes.
                boolean checkChars = false;
                while (paragraph.length() > 0)
                { //Word Wrap (primitive)
                    SizeF size = measurer.measure(paragraph, metrics);
                    // The wrapping path runs only when the remaining paragraph overflows the wrap
                    // width less the right margin; otherwise the whole remainder is placed at
                    // once.
                    if (!((startX + size.getWidth()) <= (maxX - marginRight)))
                    {
                        short[] frontLengths;
                        short[] backLengths;
                        frontLengths = backLengths = null;
                        int length = paragraph.length();
                        // For each character, frontLengths holds the length of its word and
                        // backLengths its 1-based position in that word; separators get 0. For "ab
                        // cdefgh", the entries for c to h hold front 6 and back 1 to 6.
                        if (hyphenationEnabled)
                        { //Check Syllables
                            frontLengths = new short[length];
                            backLengths = new short[length];

                            int lastStart = 0;
                            short currentLength = ValueConverter.toShort(0, 9);
                            for (int j = 0; j < length; j++)
                            {
                                if (paragraph.charAt(j) == ' ' || paragraph.charAt(j) == '/')
                                {
                                    frontLengths[j] = backLengths[j] = ValueConverter.toShort(0, 9);
                                    short syllable = ValueConverter.toShort(1, 9);
                                    for (int k = lastStart; k < j; k++)
                                    {
                                        frontLengths[k] = currentLength;
                                        backLengths[k] = syllable++;
                                    }
                                    currentLength = ValueConverter.toShort(0, 9);
                                    lastStart = (int)(j + 1);
                                }
                                else
                                {
                                    currentLength++;
                                }
                            }

                            if (currentLength != 0)
                            { //Rest of the word
                                short syllable = ValueConverter.toShort(1, 9);
                                for (int j = lastStart; j < length; j++)
                                {
                                    frontLengths[j] = currentLength;
                                    backLengths[j] = syllable++;
                                }
                            }
                        }

                        // Scans split points from the right end, so the longest prefix that fits
                        // on the current line is tried first.
                        int lastSpace = 0;
                        for (int c = length - 1; c >= 0; c--)
                        {
                            if (paragraph.charAt(c) == ' ' || paragraph.charAt(c) == '/')
                            {
                                checkChars = true;
                            }

                            boolean useHyphen = false;
                            // A hyphen break before c is considered only while checkChars is
                            // false, judged at s = c - 1. For "abcdefgh" with limits 7, 3, 3: c =
                            // 5 gives front 8, back 5 and 8 - 5 = 3, so "abcde-" is tried first,
                            // then "abcd-", then "abc-"; at c = 2, back is 2 and fails.
                            if (hyphenationEnabled && !checkChars && c > 0)
                            //where the hyphenation usually takes place
                            {
                                int s = c - 1;
                                checkChars = frontLengths[s] >= minWordLength && backLengths[s] >= minFirst && ValueConverter.toInt(Short.valueOf(frontLengths[s]), 7) - ValueConverter.toInt(Short.valueOf(backLengths[s]), 7) >= minSecond;
                                useHyphen = true;
                            }

                            // At a candidate, the prefix before c, plus a hyphen when hyphenating,
                            // is measured. If it fits, it becomes a portion and the scan stops;
                            // otherwise checkChars is cleared and the scan moves left.
                            if (checkChars && c != 0)
                            { //Split word, fix it up, and submit to process
                                String word = StringHelper.substring(paragraph, 0, c);
                                if (useHyphen)
                                {
                                    word = StringHelper.concat(word, "-");
                                }

                                SizeF dim = measurer.measure(word, metrics);
                                if ((startX + dim.getWidth()) <= (maxX - marginRight))
                                {
                                    PointF strPos = new PointF(cursor.getX() + startX, cursor.getY() + lineSpacing + startY);
                                    addPortion(word, metrics, strPos.copy(), measurer.measure(word, metrics), line, HorizontalAlign, VerticalAlign, defaultBackground);
                                    // boundsY takes the line's bottom, its Y plus one line
                                    // spacing, because text continues below. boundsX takes the
                                    // right edge of the placed prefix.
                                    boundsY = MathHelper.max(boundsY, strPos.getY() + lineSpacing);
                                    boundsX = MathHelper.max(boundsX, (startX + dim.getWidth()));

                                    if (c < paragraph.length() - 1)
                                    {
                                        // A space at c is consumed by the break, while a slash or
                                        // the hyphenated letter starts the remainder. So "ab cd"
                                        // continues with "cd", but "ab/cd" continues with "/cd".
                                        int d = paragraph.charAt(c) == ' ' ? c + 1 : c;
                                        paragraph = StringHelper.substring(paragraph, d, paragraph.length() - d);

                                        startY += lineSpacing;
                                        startX = marginLeft - indentSpacing;
                                    }
                                    else
                                    { //Nothing left of word
                                        // When c is the last character, such as a trailing space,
                                        // nothing remains: the pen advances by the placed width
                                        // and the paragraph ends.
                                        startX += dim.getWidth();
                                        paragraph = "";
                                    }

                                    break;
                                }
                                else
                                {
                                    checkChars = false;
                                }
                            }

                            if (c == 0)
                            { //Reached the end of the word without splitting it
                                // If no prefix fitted and the pen is already at the indented line
                                // start, the whole remainder is placed and overflows, and boundsX
                                // takes the full wrap width. If the pen was mid-line, nothing is
                                // placed here.
                                if (startX + measurer.measure(paragraph, metrics).getWidth() > (maxX - marginRight))
                                {
                                    if (startX == marginLeft - indentSpacing)
                                    {
                                        PointF strPos = new PointF(cursor.getX() + startX, cursor.getY() + lineSpacing + startY);
                                        addPortion(paragraph, metrics, strPos.copy(), measurer.measure(paragraph, metrics), line, HorizontalAlign, VerticalAlign, defaultBackground);
                                        boundsY = MathHelper.max(boundsY, strPos.getY() + lineSpacing);
                                        boundsX = MathHelper.max(boundsX, maxX);
                                        paragraph = "";
                                    }
                                }
                                else
                                {
                                    if (StringHelper.indexOf(paragraph, " ") == -1)
                                    {
                                        checkChars = true;
                                    }
                                    else
                                    {
                                        paragraph = "";
                                    }
                                }
                                // Every scan that reaches c == 0 moves the pen to the next
                                // indented line, so the while loop retries the remainder from
                                // there.
                                startX = marginLeft - indentSpacing;
                                startY += lineSpacing;
                            }
                        }
                        // Re-enters the while loop to measure whatever is left of the paragraph
                        // from the new pen position.
                        continue;
                    }
                    else
                    {
                        // The remainder fits, so it is placed and the pen stays on this line after
                        // it. Here boundsY takes the text's Y, not its bottom as in the wrapped
                        // case.
                        PointF strPos = new PointF(cursor.getX() + startX, cursor.getY() + lineSpacing + startY);
                        addPortion(paragraph, metrics, strPos.copy(), measurer.measure(paragraph, metrics), line, HorizontalAlign, VerticalAlign, defaultBackground);
                        boundsY = MathHelper.max(boundsY, strPos.getY());
                        startX += size.getWidth();
                        boundsX = MathHelper.max(boundsX, startX);
                        break;
                    }
                }

                // A new line starts after a paragraph emptied by wrapping, or between paragraphs.
                // A final paragraph that fitted leaves the pen mid-line, so the next map's run
                // continues beside it.
                if ((paragraph.length() == 0) || ((p + 1) <= (ArrayUtil2.wrap(paras).length() - 1)))
                { //Reached the end of the line of words
                    startX = marginLeft - indentSpacing;
                    startY += lineSpacing;
                }
            }
        }

        // bottom is the larger of bounds X and width, and right the larger of bounds Y and height.
        // Both serve as the available extents in alignPortions, and bottom is the returned width.
        float bottom = MathHelper.max(bounds.getX(), bounds.getWidth());
        float right = MathHelper.max(bounds.getY(), bounds.getHeight());

        // Portions are regrouped into runs of consecutive equal lineIndex and each run is aligned
        // as a unit. The aligned output, which may hold word pieces created by justification,
        // replaces the list.
        ArrayList lineRef = new ArrayList();
        ArrayList final_ = new ArrayList();
        for (int i = 0; i < _portions.size(); i++)
        {
            if (i > 0 && ((Portion)_portions.get_Item(i)).lineIndex != ((Portion)_portions.get_Item(i - 1)).lineIndex)
            {
                final_.addRange(alignPortions(lineRef, alignment, measurer, bottom, boundsX, right, boundsY));
                lineRef.clear();
            }
            lineRef.addItem(_portions.get_Item(i));
        }
        if (lineRef.size() > 0)
        {
            final_.addRange(alignPortions(lineRef, alignment, measurer, bottom, boundsX, right, boundsY));
        }
        _portions = final_;

        // Height is boundsY when bounds has no height, otherwise right.
        if (bounds.getHeight() == 0)
        {
            return new SizeF(bottom, boundsY);
        }
        else
        {
            return new SizeF(bottom, right);
        }
    }

    /**
     * Aligns one group of portions sharing a line index. x and y are the available width and
     * height; x1 and y1 are the laid-out extents.
     */
    private static ArrayList alignPortions(ArrayList lineRef, Alignment alignment, TextMeasurer measurer, float x, float x1, float y, float y1)
    {
        Portion my = (Portion)lineRef.get_Item(0);

        // The first portion's own alignment governs the whole group. A DEFAULT value falls back to
        // the alignment argument, or stays DEFAULT when that is null.
        KeywordTokensThroughVoid horiz = my.horizontalAlign.equals(KeywordTokensThroughVoid.DEFAULT) ? (alignment != null ? alignment.getHorizontalAlign() : KeywordTokensThroughVoid.DEFAULT) : my.horizontalAlign;
        CaseKind vert = my.verticalAlign.equals(CaseKind.DEFAULT) ? (alignment != null ? alignment.getVerticalAlign() : CaseKind.DEFAULT) : my.verticalAlign;

        float deltaX = ValueConverter.toFloat(0, 9);
        float deltaY = ValueConverter.toFloat(0, 9);

        switch (horiz.getValue())
        {
            case 1: // center
                for (Portion ref : (Iterable<Portion>)lineRef)
                {
                    // Centering is computed per portion against the full width. With x 200 and a
                    // portion 50 wide, the offset is 75, so X 10 becomes 85.
                    float offset = x / ValueConverter.toFloat(2, 9) - ref.size.getWidth() / ValueConverter.toFloat(2, 9);
                    ref.position = new PointF(ref.position.getX() + offset, ref.position.getY());
                }
                break;
            case 2: // justify
            case 3: // distributed
                // The group is cut into visual lines wherever Y changes. Each finished line is
                // justified when its line index matches the next portion's; otherwise it is copied
                // as is.
                ArrayList justifiedPortions = new ArrayList();
                ArrayList justifyLine = new ArrayList();
                for (Portion portion : (Iterable<Portion>)lineRef)
                {
                    if (justifyLine.size() == 0)
                    {
                        justifyLine.addItem(portion);
                    }
                    else
                    {
                        float loc = ((Portion)justifyLine.get_Item(justifyLine.size() - 1)).position.getY();
                        int line = ((Portion)justifyLine.get_Item(justifyLine.size() - 1)).lineIndex;
                        if (loc != portion.position.getY())
                        {
                            if (line == portion.lineIndex)
                            { //Finish off this line with justify
                                justifyPortions(measurer, x, justifyLine, justifiedPortions);
                            }
                            else
                            {
                                for (Portion portion1 : (Iterable<Portion>)justifyLine)
                                {
                                    justifiedPortions.addItem(portion1);
                                }
                            }

                            justifyLine.clear();
                        }
                        justifyLine.addItem(portion);
                    }
                }
                // The last visual line is justified only when horiz is JUSTIFY; any other value
                // reaching here passes it through unchanged.
                if (justifyLine.size() > 0)
                {
                    if (horiz.equals(KeywordTokensThroughVoid.JUSTIFY))
                    {
                        justifyPortions(measurer, x, justifyLine, justifiedPortions);
                    }
                    else
                    {
                        for (Portion portion : (Iterable<Portion>)justifyLine)
                        {
                            justifiedPortions.addItem(portion);
                        }
                    }
                }
                // Later offsets apply to the justified list, because justification may have
                // replaced portions with new word pieces.
                lineRef = justifiedPortions;
                break;
            case 5: // right
                // Right alignment shifts every portion in the group by the gap between available
                // width and the widest laid-out extent. For example, x 300 and x1 240 move each
                // portion 60 to the right.
                deltaX = x - x1;
                break;
        }

        //Vertical alignment
        switch (vert.getValue())
        {
            // Both vertical cases use MathHelper.span of the laid-out and available heights, and
            // both are skipped when the available height y is 0.
            case 2: // center
                if (y != 0)
                {
                    deltaY = y / ValueConverter.toFloat(2, 9) - MathHelper.span(y1, y) / ValueConverter.toFloat(2, 9);
                }
                break;
            case 1: // bottom
                if (y != 0)
                {
                    deltaY = y - MathHelper.span(y1, y);
                }
                break;
        }

        // A single pass applies both offsets; when both are zero, positions are left untouched.
        if (deltaX != 0 || deltaY != 0)
        {
            for (Portion ref : (Iterable<Portion>)lineRef)
            {
                ref.position = new PointF(ref.position.getX() + deltaX, ref.position.getY() + deltaY);
            }
        }
        return lineRef;
    }

    /**
     * Spreads the space left on one visual line among its words. x is the line width, and results
     * are appended to justifiedPortions.
     */
    private static void justifyPortions(TextMeasurer measurer, float x, ArrayList justifyLine, ArrayList justifiedPortions)
    {
        // cumX is the summed portion widths plus the first portion's X, which is the right edge
        // when the portions sit end to end.
        float cumX = ValueConverter.toFloat(0, 9);
        for (Portion portion : (Iterable<Portion>)justifyLine)
        {
            cumX += portion.size.getWidth();
        }

        if (justifyLine.size() > 0)
        {
            cumX += ((Portion)justifyLine.get_Item(0)).position.getX();
        }

        float justifyAmount = x - cumX;

        // With zero or negative free space, the line is copied through unchanged.
        if (justifyAmount > 0)
        {
            float cumulativeX = ValueConverter.toFloat(0, 9);
            for (int f = 0; f < justifyLine.size(); f++)
            {
                Portion portion = (Portion)justifyLine.get_Item(f);
                if (f == 0)
                {
                    cumulativeX = portion.position.getX();
                }

                // Space-only portions are not emitted, but the running X still advances by their
                // share of the free space: free space times their width over cumX.
                if (StringHelper.stripChar(portion.text, ' ').length() == 0)
                {
                    cumulativeX += justifyAmount * portion.size.getWidth() / cumX;
                    continue;
                }
                else
                {
                    String[] split = StringHelper.split(portion.text, ' ');
                    if (ArrayUtil2.wrap(split).length() > 1)
                    {
                        // Each word of a multi-word portion becomes its own Portion. The extra gap
                        // after each word is the free space divided by the word count, scaled by
                        // portion width over cumX. With free space 40, 4 words, width 100 and cumX
                        // 200, each gap is 40 / 4 * 100 / 200 = 5.
                        float justifyDiff = justifyAmount / ValueConverter.toFloat(ArrayUtil2.wrap(split).length(), 9) * portion.size.getWidth() / cumX;
                        for (int s = 0; s < ArrayUtil2.wrap(split).length(); s++)
                        {
                            String splitPortion = split[s];
                            // Every word but the last is measured with its trailing space, so the
                            // next word starts after that space. The new size pairs this width
                            // with the original height.
                            String toMeasure = splitPortion;
                            if (s < ArrayUtil2.wrap(split).length() - 1)
                            {
                                toMeasure = StringHelper.concat(toMeasure, " ");
                            }

                            float addAmount = measurer.measure(toMeasure, portion.font).getWidth();
                            justifiedPortions.addItem(new Portion(splitPortion, portion.font, new PointF(cumulativeX, portion.position.getY()), new SizeF(addAmount, portion.size.getHeight()), portion.lineIndex, portion.horizontalAlign, portion.verticalAlign, portion
                            .style));
                            cumulativeX += (addAmount + justifyDiff);
                        }
                    }
                    else
                    {
                        // A single-word portion moves to the running X and keeps its width, with
                        // no extra gap added.
                        portion.position = new PointF(cumulativeX, portion.position.getY());
                        justifiedPortions.addItem(portion);
                        cumulativeX += portion.size.getWidth();
                    }
                }
            }
        }
        else
        {
            for (Portion portion : (Iterable<Portion>)justifyLine)
            {
                justifiedPortions.addItem(portion);
            }
        }
    }
}
