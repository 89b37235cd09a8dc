/*
 * Breaks a paragraph's styled text segments into text, whitespace and line-break pieces, measures
 * each piece with the renderer and wraps the pieces into lines inside a rectangle. It then shifts
 * the pieces for horizontal alignment, vertical placement and baseline, and draws the text pieces.
 * layout drives the whole pass: it stores the renderer and a default line height, then calls
 * splitText and fitLines, and, depending on the format flags and alignment, centerLines,
 * rightAlignLines and adjustSpacing in that order. Each step reads and rewrites the bounds and
 * size of the shared LayoutSegment list, so each depends on the positions left by the step before.
 * splitText gives its pieces a kind: 0 for a line break, 1 for a whitespace run and 2 for text,
 * and only kind 2 segments are drawn.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.system.drawing.Bitmap;
import com.aspose.slides.internal.system.drawing.Color2;
import com.aspose.slides.internal.system.drawing.ColorValue;
import com.aspose.slides.internal.system.drawing.FontSpec;
import com.aspose.slides.internal.system.drawing.Graphics2;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.internal.system.drawing.SizeF;
import com.aspose.slides.internal.system.drawing.SolidBrush;
import com.aspose.slides.internal.system.drawing.StringFormat;
import com.aspose.slides.ms.system.text.system.MatchCollection;
import com.aspose.slides.ms.system.text.system.Regex;

/**
 * Provides routines for text layout.
 */
class TextLayouter {
    /**
     * Renderer passed to layout; measure, measureWidth and the font lookups all use it, so the
     * private helpers work only after layout has stored it.
     */
    private GraphicsRenderer engine;
    /**
     * Layout area; its left edge is where every line starts, and its width and height are the
     * space that alignment distributes.
     */
    private RectangleF bounds = new RectangleF();
    private ParagraphFormat2 format;
    private FontSpec font;
    /**
     * Default vertical advance, the scaled height of "A" in the base font, used when a line wraps
     * before any text segment on it has set a height.
     */
    private float lineHeight;
    /**
     * Factors applied to the sizes measured in splitText and to the widths tested in splitAtWidth;
     * heightScale also multiplies lineHeight and the baseline shifts in adjustSpacing.
     */
    private float widthScale;
    private float heightScale;
    /**
     * Working list built from the collection; later steps insert and remove segments here, while
     * entries that are never split are the collection's own objects and get their bounds and size
     * rewritten.
     */
    private List<Item> items;

    /**
     * Uses unit scales, so measured sizes are used as measured.
     */
    public TextLayouter(RectangleF rectangle, ParagraphFormat2 format, ItemCollection2 itemCollection,
            FontSpec baseFont) {
        this(rectangle.copy(), format, itemCollection, baseFont, 1f, 1f);
    }

    /**
     * Only stores the area, format, items and scales; nothing is measured until layout runs.
     */
    public TextLayouter(RectangleF rectangle, ParagraphFormat2 format, ItemCollection2 itemCollection,
            FontSpec baseFont, float widthScale, float heightScale) {
        rectangle.copyTo(bounds);
        this.format = format;
        items = new List<Item>();
        // Every entry must be a LayoutSegment, because each later step casts items to that type;
        // any other Item subtype fails with a ClassCastException.
        for (int i = 0; i < itemCollection.getCount(); i++)
            items.addItem(itemCollection.get(i));

        this.font = baseFont;
        this.widthScale = widthScale;
        this.heightScale = heightScale;
    }

    /**
     * Layouts the text.
     *
     * @param g The graphics engine to use for measurements and drawing.
     */
    public void layout(GraphicsRenderer g) {
        // A zero or negative width or height makes layout do nothing, so the engine stays unset
        // and no segment is moved or drawn.
        if (!hasArea())
            return;

        engine = g;
        // The scaled height of "A" becomes the fallback line advance; for example, an "A" 16 units
        // high with heightScale 1.5 gives a lineHeight of 24.
        lineHeight = engine.findFont("A", font).getHeight() * heightScale;

        if ((items != null) && (items.size() > 0)) {
            StringFormat stringFormat = new StringFormat();
            stringFormat.setAlignment(format.getAlignment());
            stringFormat.setFormatFlags(format.getFormatFlags());

            // Segments must be split and measured before fitLines, which reads each segment's kind
            // and size.
            splitText(items);

            // Flags 0 leave the lines at the top of the area, flag value 2 moves them to the
            // bottom and any other value centers them vertically; within each case, alignment 0
            // keeps lines at the left, 1 centers them and any other value pushes them to the
            // right.
            if (format.getFormatFlags() == 0) {
                if (format.getAlignment() == 0) {
                    // left
                    fitLines(items);

                    adjustSpacing(items);
                } else if (format.getAlignment() == 1) {
                    // center
                    fitLines(items);
                    // centerLines must follow fitLines because it finds lines by comparing the y
                    // values that fitLines assigned; adjustSpacing still finds the same lines
                    // afterwards, since the vertical step adds one offset to every text segment.
                    centerLines(items, true);

                    adjustSpacing(items);
                } else {
                    // right
                    fitLines(items);
                    centerLines(items, false);

                    adjustSpacing(items);
                }
            } else if (format.getFormatFlags() == 2) {
                if (format.getAlignment() == 0) {
                    // left
                    fitLines(items);

                    rightAlignLines(items, false);

                    adjustSpacing(items);
                } else if (format.getAlignment() == 1) {
                    // center
                    fitLines(items);
                    centerLines(items, true);

                    rightAlignLines(items, false);

                    adjustSpacing(items);
                } else {
                    // right
                    fitLines(items);
                    centerLines(items, false);

                    rightAlignLines(items, false);

                    adjustSpacing(items);
                }
            } else {
                if (format.getAlignment() == 0) {
                    // left
                    fitLines(items);

                    rightAlignLines(items, true);

                    adjustSpacing(items);
                } else if (format.getAlignment() == 1) {
                    // center
                    fitLines(items);
                    centerLines(items, true);

                    rightAlignLines(items, true);

                    adjustSpacing(items);
                } else {
                    // right
                    fitLines(items);
                    centerLines(items, false);

                    rightAlignLines(items, true);

                    adjustSpacing(items);
                }
            }

            // Only text segments are drawn; breaks and whitespace runs only take up room during
            // fitting.
            for (Item i : items) {
                LayoutSegment segment = ((LayoutSegment) i);
                if (segment.getKind() == 2) {
                    FontSpec font = segment.getOwner();

                    // Each metric scales a design value of the family by the rounded pen measure
                    // over the em height; for example, a measure of 20 with em 1000, ascent 800,
                    // descent 200 and line spacing 1200 gives 16, 4 and 24.
                    float spaceAscent = measureWidth(font) * font.getFamily().getCellAscent(font.getStyleFlags())
                            / font.getFamily().getEmHeight(font.getStyleFlags());
                    float spaceDescent = measureWidth(font) * font.getFamily().getCellDescent(font.getStyleFlags())
                            / font.getFamily().getEmHeight(font.getStyleFlags());
                    float spaceHeight = measureWidth(font) * font.getFamily().getLineSpacing(font.getStyleFlags())
                            / font.getFamily().getEmHeight(font.getStyleFlags());

                    // The segment moves left by the line spacing left over after ascent and
                    // descent, 24 - 16 - 4 = 4 units in the example above; the stored bounds
                    // change, not only the drawing position.
                    segment.bounds.setX(segment.bounds.getX() - (spaceHeight - spaceAscent - spaceDescent));

                    StringFormat sf = new StringFormat(StringFormat.createGenericTypographic());
                    // Drawn with a solid brush in the segment's color at the top-left corner of
                    // its bounds, using the generic typographic format.
                    engine.drawNamedItemStyled(segment.getName(), segment.getOwner(),
                            new SolidBrush(segment.getProperties().toArgb()), segment.bounds.getLocation().copy(), sf);
                }
            }
        }
    }

    /**
     * True only when both the width and the height are positive.
     */
    private boolean hasArea() {
        if ((bounds.getWidth() <= 0) || (bounds.getHeight() <= 0))
            return false;

        return true;
    }

    /**
     * Cuts each text at newlines into text segments (kind 2) separated by empty break segments
     * (kind 0), then cuts each segment at whitespace runs into text and whitespace (kind 1)
     * segments, and finally stores a scaled size on every segment. Each new piece keeps the font
     * and color of the segment it came from.
     */
    private void splitText(List<Item> items) {
        Regex reCR = new Regex("\\n");

        for (int ii = 0; ii < items.size(); ii++) {
            LayoutSegment lr = (LayoutSegment) items.get_Item(ii);
            // Example: "ab\ncd" becomes "ab", break, "cd"; "ab\n" becomes "ab", break; "\nab"
            // becomes break, "ab". An empty piece gives no text segment but still gets a break
            // after it, except an empty last piece, which stops the loop; text with no newline is
            // left as it is.
            String[] vals = reCR.split(lr.getName());
            if (vals.length > 1) {
                for (int ij = 0; ij < vals.length; ij++) {
                    if (!"".equals(vals[ij])) {
                        // New pieces go in front of the original, which each insert pushes one
                        // place on; ii follows it, so the original ends up at ii and is removed
                        // below.
                        items.insertItem(ii, new LayoutSegment(vals[ij], lr.getOwner(),
                                lr.getProperties().toArgb(), 2));
                        ii++;
                    } else if (("".equals(vals[ij])) && (ij == vals.length - 1))
                        break;

                    if (ij != vals.length - 1) {
                        items.insertItem(ii, new LayoutSegment("", lr.getOwner(), lr
                                                               .getProperties().toArgb(), 0));
                        ii++;
                    }
                }

                items.removeAt(ii);
                // Stepping back one makes the loop's increment land on the item after the removed
                // original, so the new pieces are not split again in this pass.
                ii--;
            }
        }

        // Each match is a maximal whitespace run; for example, "ab  cd" yields text "ab",
        // whitespace "  " and text "cd". A segment that is only whitespace becomes one whitespace
        // segment, and an empty break segment has no match and is kept.
        Regex reSpace = new Regex("(\\s){1,}");

        for (int ii = 0; ii < items.size(); ii++) {
            LayoutSegment lr = (LayoutSegment) items.get_Item(ii);

            MatchCollection sc = reSpace.matches(lr.getName());
            if (sc.getCount() > 0) {
                int start = 0;
                for (int ij = 0; ij < sc.getCount(); ij++) {
                    // Text before a match is emitted only when the match starts past the current
                    // position, so leading whitespace yields no empty text segment.
                    if (sc.get(ij).getIndex() > start) {
                        String title = StringHelper.substring(lr.getName(), start,
                                sc.get(ij).getIndex() - start);
                        items.insertItem(ii, new LayoutSegment(title, lr.getOwner(),
                                lr.getProperties().toArgb(), 2));
                        ii++;
                    }

                    items.insertItem(ii, new LayoutSegment(sc.get(ij).getValue(), lr
                                                                    .getOwner(),
                                                                    lr.getProperties().toArgb(), 1));
                    ii++;

                    start = sc.get(ij).getIndex() + sc.get(ij).getValue().length();
                    // After the last match, any text after it becomes a final text segment; a
                    // start beyond the last index means the string ended in whitespace.
                    if ((ij == sc.getCount() - 1) && (start <= lr.getName().length() - 1)) {
                        String title = StringHelper.substring(lr.getName(), start,
                                lr.getName().length() - start);
                        items.insertItem(ii, new LayoutSegment(title, lr.getOwner(),
                                lr.getProperties().toArgb(), 2));
                        ii++;
                    }
                }

                items.removeAt(ii);
                ii--;
            }
        }

        StringFormat sf = new StringFormat();
        sf.setLanguage(2048);

        for (int ii = 0; ii < items.size(); ii++) {
            LayoutSegment lr = (LayoutSegment) items.get_Item(ii);
            // Breaks get the size of "A" in their font, so a blank line still has a height; other
            // segments are measured as they stand, and both are scaled by widthScale and
            // heightScale.
            if (lr.getKind() != 0) {
                SizeF sz = measure(lr.getName(), lr.getOwner()).copy();
                sz.setWidth(sz.getWidth() * widthScale);
                sz.setHeight(sz.getHeight() * heightScale);
                sz.copyTo(lr.size);
            } else {
                SizeF sz = measure("A", lr.getOwner()).copy();
                sz.setWidth(sz.getWidth() * widthScale);
                sz.setHeight(sz.getHeight() * heightScale);
                sz.copyTo(lr.size);
            }
        }
    }

    /**
     * Returns the longest prefix whose scaled measured width does not exceed the given width, plus
     * the rest; if the prefixes of "abcd" measure 6, 12, 18 and 24 and the width is 20, the result
     * is "abc" and "d". A first character that is already too wide gives "" and the whole title, a
     * one-character title is returned whole with an empty rest, and null or empty gives two empty
     * strings.
     */
    private String[] splitAtWidth(String title, float width, FontSpec font) {
        if ((title != null) && (title.length() >= 1)) {
            String[] vals = new String[2];
            int ii;
            if (title.length() == 1) {
                return new String[] { title, "" };
            }

            for (ii = 1; ii <= title.length(); ii++) {
                String test = StringHelper.substring(title, 0, ii);

                if (measure(test, font).copy().getWidth() * widthScale > width) {
                    vals[0] = StringHelper.substring(title, 0, ii - 1);
                    vals[1] = StringHelper.substringFrom(title, ii - 1);

                    break;
                }
            }
            return vals;
        }

        return new String[] { "", "" };
    }

    /**
     * Measures on one line with no practical size limit, using the renderer stored by layout and
     * applying no scale.
     */
    private SizeF measure(String title, FontSpec font) {
        return measureWrapped(engine, title, font, new SizeF((float) Integer.MAX_VALUE, (float) Integer.MAX_VALUE)).copy();
    }

    /**
     * Returns the size of the string in the font: the height comes from the renderer's extent, and
     * the width from that extent trimmed by drawing into a small bitmap and scanning for the last
     * inked column. The size argument caps the measured area, and its width is widened in place
     * when the extent is low.
     */
    public static SizeF measureWrapped(GraphicsRenderer g, String str, FontSpec font, SizeF size) {
        // Rounded-up pen measure for the font; it is the height returned for an empty string, and
        // 1.5 times it is the threshold that extent heights are compared against below.
        int space = (int) MathHelper.ceiling(g.getPen().measureWidth(font));

        if ((str == null) || (str.length() == 0))
            return new SizeF(0, space);

        Regex testRegex = new Regex("^\\s{1,}$");

        // text that is or ends with whitespace is measured between two runs of letters
        if (testRegex.isMatch(str) || testRegex.isMatch(StringHelper.substringFrom(str, str.length() - 1))) {
            String temp = "aaaaaaaaaa";

            // An extent taller than 1.5 times the pen measure is returned as it is; otherwise the
            // width comes from the bracketed difference below.
            SizeF sz = g.findItem(str, font, new PointF(0, 0), new StringFormat(2048)).copy();

            if (sz.getHeight() > space * 1.5f)
                return sz;
            else {
                String cs = StringHelper.wrap(temp, str, temp);

                SizeF sz1 = measureWrapped(g, temp, font, new SizeF(Integer.MAX_VALUE, Integer.MAX_VALUE)).copy();

                SizeF sz2 = measureWrapped(g, cs, font, new SizeF(Integer.MAX_VALUE, Integer.MAX_VALUE)).copy();

                float val;

                // The width is the bracketed width minus both runs, for example 106 - 2 × 50 = 6;
                // when that is not positive, a fifth of the pen measure is used, 2 for a measure
                // of 10. The bracketed string ends in a letter, so the recursive calls take the
                // bitmap path and do not come back here.
                if (sz2.getWidth() - (2 * sz1.getWidth()) > 0)
                    val = (sz2.getWidth() - (2 * sz1.getWidth()));
                else
                    val = space / 5f;
                return new SizeF(val, sz.getHeight());
            }
        }

        StringFormat sf = new StringFormat(StringFormat.createGenericTypographic());
        sf.setLanguage(sf.getLanguage() | 0x800);

        SizeF extent = g.findItemOr(str, font, size.copy(), sf).copy();
        boolean trailingSpace = false;

        // A low extent gets "|" appended and the allowed width grows by the pen measure, so the
        // measured string ends in a visible mark; the flag then selects the one-row scan below.
        if (extent.getHeight() < (space * 1.5f)) {
            trailingSpace = true;
            str = StringHelper.append(str, "|");
            size.setWidth(size.getWidth() + space);

            g.findItemOr(str, font, size.copy(), sf).copyTo(extent);
        }

        int height = (int) MathHelper.ceiling(extent.getHeight());

        // Extents under one unit in either direction skip the bitmap and are returned as measured.
        if ((height < 1) || (extent.getWidth() < 1))
            return extent;

        // The scratch bitmap is a tenth of the extent's width, at least 10 pixels, and as tall as
        // the rounded-up height; an extent 240 wide gives 24 columns, and one 60 wide gives 10.
        int tempWidth = (int) (extent.getWidth() * 0.1);
        if (tempWidth < 10)
            tempWidth = 10;

        Bitmap bmp = new Bitmap(tempWidth, height);
        Graphics2 tempEngine = Graphics2.fromBitmap(bmp);

        // Rounded up to a whole number, so 120.3 becomes 121.
        float width = (int) MathHelper.ceiling(extent.getWidth());

        // draw at the right edge of the image and scan the columns from the right
        if (!trailingSpace) {
            tempEngine.setBackgroundColor(ColorValue.getWhite().toArgb());
            // init position
            int xx = tempWidth - (int) width;
            int pos;
            // Placing the string at tempWidth - width makes its right edge meet the bitmap's right
            // edge, so only its last tempWidth columns land on the bitmap.
            RectangleF rc = new RectangleF(xx, 0, width, height);
            tempEngine.drawString(str, font, Color2.getBlack(), rc.copy(), sf);

            // get width
            for (pos = tempWidth - 1; pos >= 0; pos--) {
                width -= 1;

                xx = 0;
                // A column counts as blank when every pixel down its full height is white; each
                // blank column from the right removes one unit, and the first column with ink
                // restores its unit and stops the scan. Three blank columns turn 121 into 118, and
                // if all tempWidth columns are blank the width drops by tempWidth.
                while ((xx < height) && (bmp.getPixel(pos, xx).toArgb() == ColorValue.getWhite().toArgb())) {
                    xx++;
                }
                if (xx < height) {
                    width += 1;
                    break;
                }
            }
        } else {
            tempEngine.setBackgroundColor(ColorValue.getWhite().toArgb());
            // Same right-edge placement; here the scan tests only one pixel per column, at row
            // space / 2.
            tempEngine.drawString(str, font, Color2.getBlack(), tempWidth - width, 0, sf);

            // get width
            for (int pos = tempWidth - 1; pos >= 0; pos--) {
                // Unlike the branch above, the column where ink is found is also subtracted, so
                // three blank columns followed by an inked one turn 121 into 117.
                width--;

                boolean black = bmp.getPixel(pos, space / 2).toArgb() != ColorValue.getWhite().toArgb();
                if (black)
                    break;
            }
        }

        // return measurements
        if (bmp != null) {
            bmp.dispose();
        }

        if (tempEngine != null) {
            tempEngine.dispose();
        }

        // The height is the rounded-up extent height, not a scanned value.
        return new SizeF(width, height);
    }

    /**
     * Places each segment at a cursor that starts at the area's top-left corner and moves right,
     * wrapping to a new line when a segment does not fit. largestItem holds the tallest text
     * height on the current line, with -Float.MAX_VALUE meaning none yet, and each wrap moves the
     * cursor down by that height, or by lineHeight when no text has set it. Text that cannot fit
     * is split with splitAtWidth: the fitting part is inserted before the segment, and the rest
     * stays in place to be handled later.
     */
    private void fitLines(List<Item> items) {
        PointF curr = bounds.getLocation().copy();
        float largestItem = -Float.MAX_VALUE;
        for (int ii = 0; ii < items.size(); ii++) {
            LayoutSegment lr = (LayoutSegment) items.get_Item(ii);
            // Room left on the current line, recomputed for every segment because the cursor
            // moves.
            float boxWidth = bounds.getRight() - curr.getX();
            // A break spans the full width at the cursor's row; the next row starts below it by
            // the line's tallest text, or by the break's own height ("A" in its font) when the
            // line has no text.
            if (lr.getKind() == 0) {
                lr.bounds = new RectangleF(bounds.getX(), curr.getY(), bounds.getWidth(),
                        lr.size.getHeight());

                curr.setX(bounds.getLocation().getX());
                curr.setY(curr.getY() + ((largestItem == -Float.MAX_VALUE) ? lr.size.getHeight() : largestItem));

                largestItem = -Float.MAX_VALUE;
            } else if (lr.getKind() == 1) {
                // Whitespace that fits is placed and advances the cursor without changing the line
                // height; whitespace that does not fit, including an exact fit, is clipped to the
                // remaining room and ends the line.
                if (lr.size.getWidth() < boxWidth) {
                    lr.bounds.setLocation(curr.copy());
                    lr.bounds.setSize(lr.size.copy());

                    curr.setX(curr.getX() + lr.size.getWidth());
                } else {
                    lr.size.setWidth(boxWidth);
                    lr.bounds.setLocation(curr.copy());
                    lr.bounds.setSize(lr.size.copy());

                    curr.setX(bounds.getX());
                    curr.setY(curr.getY() + ((largestItem == -Float.MAX_VALUE) ? lineHeight : largestItem));

                    largestItem = -Float.MAX_VALUE;
                }
            } else if (lr.getKind() == 2) {
                LayoutSegment prev = null;
                LayoutSegment next = null;

                if (ii > 0)
                    prev = (LayoutSegment) items.get_Item(ii - 1);

                if (ii + 1 < items.size())
                    next = (LayoutSegment) items.get_Item(ii + 1);

                // After whitespace, a word can continue across several adjacent text segments with
                // no whitespace between them, such as neighbouring collection items, so their
                // widths are summed and handled as one unit.
                if ((prev != null) && (prev.getKind() == 1))
                // preceded by whitespace
                {

                    // there x.bounds <= x.w
                    if (lr.size.getWidth() <= boxWidth) {
                        // cost adds the following text segments until one is not text or pushes
                        // cost past boxWidth, and iip stops at that segment; with 100 units of
                        // room and pieces of 30 and 40, cost is 70.
                        float cost = lr.size.getWidth();

                        int iip;
                        for (iip = ii + 1; iip < items.size(); iip++) {
                            if (next.getKind() == 2) {
                                next = (LayoutSegment) items.get_Item(iip);
                                if (next.getKind() != 2)
                                    break;

                                cost += next.size.getWidth();
                                if (cost > boxWidth)
                                    break;
                            } else
                                break;
                        }

                        // With cost 70 under 100, the pieces go side by side on this line, and ii
                        // is stepped back so the loop resumes at iip.
                        if (cost < boxWidth) {
                            for (ii = ii + 0; ii < iip; ii++) {
                                lr = (LayoutSegment) items.get_Item(ii);
                                lr.bounds.setLocation(curr.copy());
                                lr.bounds.setSize(lr.size.copy());

                                if (largestItem < lr.size.getHeight())
                                    largestItem = lr.size.getHeight();

                                curr.setX(curr.getX() + lr.size.getWidth());
                            }
                            ii--;
                        } else if (cost == boxWidth) {
                            for (ii = ii + 0; ii < iip; ii++) {
                                next = (LayoutSegment) items.get_Item(ii);

                                next.bounds.setLocation(curr.copy());
                                next.bounds.setSize(next.size.copy());

                                if (largestItem < next.size.getHeight())
                                    largestItem = next.size.getHeight();

                                curr.setX(curr.getX() + next.size.getWidth());
                            }
                            ii--;
                            curr.setX(bounds.getX());
                            curr.setY(curr.getY() + ((largestItem == -Float.MAX_VALUE) ? lineHeight : largestItem));

                            largestItem = -Float.MAX_VALUE;
                        } else // cost > boxWidth // cost beyond allotment
                        // spreads items on to next line
                        {
                            // A unit too wide for the remaining room is split only when it already
                            // starts a line; otherwise the line is ended and ii is stepped back,
                            // so the same segment is tried again at the start of the next line.
                            if (curr.getX() == bounds.getX()) // first
                            // on
                            // next
                            // line
                            {
                                // Pieces are placed one by one while the room lasts; a piece that
                                // overruns at the line start is cut at the full area width, with
                                // the fitting part inserted before it and the remainder placed at
                                // the start of the next line, while an overrun after other pieces
                                // ends the line and stops this loop.
                                for (ii = ii + 0; ii < iip; ii++) {
                                    lr = (LayoutSegment) items.get_Item(ii);
                                    boxWidth -= lr.size.getWidth();

                                    if (boxWidth < 0) // beyond
                                    {
                                        if (curr.getX() == bounds.getX()) // first item on the line
                                        {
                                            String[] vals = splitAtWidth(lr.getName(),
                                                    bounds.getWidth(), lr.getOwner());

                                            LayoutSegment lb = new LayoutSegment(vals[0], lr.getOwner(), lr.getProperties().toArgb(), 2);
                                            lb.bounds = new RectangleF(curr
                                                                            .copy(), new SizeF(boxWidth, lr.size.getHeight()));

                                            lb.bounds.getSize().copyTo(lb.size);

                                            items.insertItem(ii, lb);
                                            lr.setName(vals[1]);
                                            measure(lr.getName(), lr.getOwner())
                                                    .copy().copyTo(lr.size);

                                            if (largestItem < lr.size.getHeight())
                                                largestItem = lr.size.getHeight();

                                            curr.setX(bounds.getX());
                                            curr.setY(curr.getY() + ((largestItem == -Float.MAX_VALUE) ? lineHeight : largestItem));

                                            largestItem = -Float.MAX_VALUE;
                                        } else {
                                            curr.setX(bounds.getX());
                                            curr.setY(curr.getY() + ((largestItem == -Float.MAX_VALUE) ? lineHeight : largestItem));

                                            largestItem = -Float.MAX_VALUE;
                                            break;
                                        }
                                    }

                                    lr.bounds.setLocation(curr.copy());
                                    lr.bounds.setSize(lr.size.copy());

                                    if (largestItem < lr.size.getHeight())
                                        largestItem = lr.size.getHeight();

                                    curr.setX(curr.getX() + lr.size.getWidth());
                                }
                            } else // not the first on a line
                            {
                                curr.setX(bounds.getX());
                                curr.setY(curr.getY() + ((largestItem == -Float.MAX_VALUE) ? lineHeight : largestItem));

                                largestItem = -Float.MAX_VALUE;
                                ii--;
                            }
                        }
                    }
                    // there x.bounds > x.w
                    else {
                        // The word does not fit after the whitespace, so the line ends first, and
                        // the word is placed, ends the line or is split on the fresh line;
                        // largestItem is seeded with its height for that line.
                        curr.setX(bounds.getX());
                        curr.setY(curr.getY() + ((largestItem == -Float.MAX_VALUE) ? lineHeight : largestItem));

                        largestItem = lr.size.getHeight();

                        boxWidth = bounds.getRight() - curr.getX();

                        // x.bounds < x.w
                        if (lr.size.getWidth() < boxWidth) {
                            lr.bounds.setLocation(curr.copy());
                            lr.bounds.setSize(lr.size.copy());

                            curr.setX(curr.getX() + lr.size.getWidth());
                        }
                        // x.bounds == x.w
                        else if (lr.size.getWidth() == boxWidth) {
                            lr.bounds.setLocation(curr.copy());
                            lr.bounds.setSize(lr.size.copy());

                            curr.setX(bounds.getX());
                            curr.setY(curr.getY() + ((largestItem == -Float.MAX_VALUE) ? lineHeight : largestItem));

                            largestItem = -Float.MAX_VALUE;
                        }
                        // x.bounds > x.w
                        else {
                            // Split at the room left; the fitting part gets bounds as wide as the
                            // room rather than its measured width, and the remainder is remeasured
                            // by measure, which applies no scale, and placed by the next
                            // iteration.
                            String[] vals = splitAtWidth(lr.getName(), boxWidth, lr.getOwner());

                            LayoutSegment lb = new LayoutSegment(vals[0], lr.getOwner(),
                                    lr.getProperties().toArgb(), 2);
                            lb.bounds = new RectangleF(curr.copy(),
                                    new SizeF(boxWidth, lr.size.getHeight()));

                            lb.bounds.getSize().copyTo(lb.size);

                            items.insertItem(ii, lb);
                            lr.setName(vals[1]);
                            measure(lr.getName(), lr.getOwner()).copy().copyTo(lr.size);

                            if (largestItem < lr.size.getHeight())
                                largestItem = lr.size.getHeight();

                            curr.setX(bounds.getX());
                            curr.setY(curr.getY() + ((largestItem == -Float.MAX_VALUE) ? lineHeight : largestItem));

                            largestItem = -Float.MAX_VALUE;
                        }
                    }
                } else {
                    // A segment not preceded by whitespace, such as the first one, one after a
                    // break or one right after text, is placed if it fits, ends the line on an
                    // exact fit, and is otherwise split at the remaining room.
                    if (lr.size.getWidth() < boxWidth) {
                        lr.bounds.setLocation(curr.copy());
                        lr.bounds.setSize(lr.size.copy());
                        if (largestItem < lr.size.getHeight())
                            largestItem = lr.size.getHeight();

                        curr.setX(curr.getX() + lr.size.getWidth());
                    } else if (lr.size.getWidth() == boxWidth) {
                        lr.bounds.setLocation(curr.copy());
                        lr.bounds.setSize(lr.size.copy());

                        if (largestItem < lr.size.getHeight())
                            largestItem = lr.size.getHeight();

                        curr.setX(bounds.getX());

                        curr.setY(curr.getY() + ((largestItem == -Float.MAX_VALUE) ? lineHeight : largestItem));

                        largestItem = -Float.MAX_VALUE;
                    } else {
                        // With 20 units left and prefixes of "abcd" measuring 6, 12, 18 and 24,
                        // "abc" stays on this line with bounds 20 wide, and "d" becomes the
                        // segment the next iteration places on a new line.
                        String[] vals = splitAtWidth(lr.getName(), boxWidth, lr.getOwner());

                        LayoutSegment lb = new LayoutSegment(vals[0], lr.getOwner(),
                                lr.getProperties().toArgb(), 2);
                        lb.bounds = new RectangleF(curr.copy(), new SizeF(boxWidth,
                                lr.size.getHeight()));

                        lb.bounds.getSize().copyTo(lb.size);

                        items.insertItem(ii, lb);
                        lr.setName(vals[1]);
                        measure(lr.getName(), lr.getOwner()).copy().copyTo(lr.size);

                        if (largestItem < lr.size.getHeight())
                            largestItem = lr.size.getHeight();

                        curr.setX(bounds.getX());
                        curr.setY(curr.getY() + ((largestItem == -Float.MAX_VALUE) ? lineHeight : largestItem));

                        largestItem = -Float.MAX_VALUE;
                    }
                }
            }
        }
    }

    // <summary>
    // x position is adjusted to center if centered is selected, else to the right edge
    // </summary>
    private void centerLines(List<Item> items, boolean centered) {
        // Shifts the text segments of each line so the line is centered in the area width or
        // aligned to its right edge. A line starts at a segment whose y is greater than the
        // previous one; cost sums the widths on the line minus any trailing whitespace, and origin
        // is (width - cost) / 2 or width - cost. For an area 200 wide, a line of 60, 10 and 40
        // gives cost 110 and origin 45 when centered, or 90 at the right.
        float last = Float.MAX_VALUE;
        int sp = 0;
        float cost = 0;
        for (int ii = 0; ii < items.size(); ii++) {
            LayoutSegment lr = (LayoutSegment) items.get_Item(ii);
            // Breaks are skipped, so they neither start a line nor add to its width.
            if (lr.getKind() == 0)
                continue;
            if (lr.bounds.getY() > last) {
                float origin;
                int iip;
                // Walks back from the line's last segment, subtracting whitespace widths until a
                // text segment is reached, so spaces at the end of a line do not count; the
                // segment at sp itself is not examined.
                for (iip = ii - 1; iip > sp; iip--) {
                    LayoutSegment top = (LayoutSegment) items
                                                       .get_Item(iip);
                    if (top.getKind() == 2)
                        // trailing whitespace ends at the last text item
                        break;
                    else if (top.getKind() == 1)
                        cost -= top.size.getWidth();
                }

                if (centered)
                    origin = ((bounds.getWidth() - cost)) / 2;
                else
                    origin = bounds.getWidth() - cost;

                // Only text segments move; whitespace keeps the x that fitLines gave it.
                for (iip = sp; iip < ii; iip++) {
                    LayoutSegment bottom = (LayoutSegment) items
                                                            .get_Item(iip);
                    if (bottom.getKind() == 2)
                        bottom.bounds.setX(bottom.bounds.getX() + origin);
                }

                // The segment that opens the new line starts the next sum.
                sp = ii;
                cost = lr.size.getWidth();
            } else {
                cost += lr.size.getWidth();
            }
            last = lr.bounds.getY();
        }

        // The last line has no following line to trigger it, so it is handled after the loop in
        // the same way.
        float origin;
        for (int iip = items.size() - 1; iip > sp; iip--) {
            LayoutSegment top = (LayoutSegment) items.get_Item(iip);
            if (top.getKind() == 2)
                // trailing whitespace ends at the last text item
                break;
            else if (top.getKind() == 1)
                cost -= top.size.getWidth();
        }

        if (centered)
            origin = ((bounds.getWidth() - cost)) / 2;
        else
            origin = bounds.getWidth() - cost;

        for (int iip = sp; iip < items.size(); iip++) {
            LayoutSegment bottom = (LayoutSegment) items.get_Item(iip);
            if (bottom.getKind() == 2)
                bottom.bounds.setX(bottom.bounds.getX() + origin);
        }
    }

    // <summary>
    // per run of items on a line
    // recognise differences in font height
    // align all to base line of the tallest
    // </summary>
    private void adjustSpacing(List<Item> items) {
        // For each line of text segments, found by y increasing, picks the tallest one and, when
        // heights differ, moves every other text segment on the line down by (biggestAscent -
        // ascent - spaceDiff) × heightScale. spaceDiff is the tallest font's line spacing minus
        // its ascent and descent, and each metric is measureWidth times a family design value over
        // the em height. With em 1000, ascent 800, descent 200 and spacing 1200, a tallest measure
        // of 20 gives ascent 16 and spaceDiff 4, and a segment with measure 10 has ascent 8, so it
        // moves by 16 - 8 - 4 = 4 units.
        int start = 0;
        float lowestHeight = Float.MAX_VALUE;
        float biggestHeight = -Float.MAX_VALUE;
        float yy = Float.MAX_VALUE;
        LayoutSegment lbig = null;

        // iterate over items finding low,high per intersecting line run
        for (int ii = 0; ii < items.size(); ii++) {
            LayoutSegment lr = (LayoutSegment) items.get_Item(ii);
            if (lr.getKind() == 2) // text kind of item
            {
                // y axis change so now dealing with a new line
                if (lr.bounds.getY() > yy) {
                    // found different heights
                    if (lowestHeight != biggestHeight) {
                        FontSpec font = lbig.getOwner();
                        float biggestAscent = measureWidth(font) * font.getFamily().getCellAscent(font.getStyleFlags())
                                / font.getFamily().getEmHeight(font.getStyleFlags());
                        float biggestDescent = measureWidth(font) * font.getFamily().getCellDescent(font.getStyleFlags())
                                / font.getFamily().getEmHeight(font.getStyleFlags());

                        float spaceDiff = measureWidth(font) * font.getFamily().getLineSpacing(font.getStyleFlags()) /
                                font.getFamily().getEmHeight(font.getStyleFlags())
                                - biggestAscent - biggestDescent;

                        int i = start;
                        while (i < ii) {
                            LayoutSegment lr2 = (LayoutSegment) items.get_Item(i);
                            // The tallest segment itself and any non-text segments in the range
                            // are left in place.
                            if ((lr2.getKind() != 2) || (lr2 == lbig)) {
                                i++;
                                continue;
                            }

                            FontSpec font2 = lr2.getOwner();
                            float spaceWidth = measureWidth(font2);
                            float spaceDescent = measureWidth(font2) * font2.getFamily().getCellDescent(font2.getStyleFlags()) / font2.getFamily().getEmHeight(font2.getStyleFlags());
                            float spaceAscent = measureWidth(font2) * font2.getFamily().getCellAscent(font2.getStyleFlags()) / font2.getFamily().getEmHeight(font2.getStyleFlags());
                            float height = measureWidth(font2) * font2.getFamily().getLineSpacing(font2.getStyleFlags()) / font2.getFamily().getEmHeight(font2.getStyleFlags()) - spaceAscent - spaceDescent;

                            lr2.bounds.setY(lr2.bounds.getY() + ((biggestAscent - spaceAscent - spaceDiff) * heightScale));

                            i++;
                        }
                    }

                    // Reset for the new line; lbig is not cleared, but the first text segment of
                    // the new line replaces it because biggestHeight starts again at
                    // -Float.MAX_VALUE.
                    start = ii;
                    lowestHeight = Float.MAX_VALUE;
                    biggestHeight = -Float.MAX_VALUE;
                }

                yy = lr.bounds.getY();

                if (lr.size.getHeight() < lowestHeight)
                    lowestHeight = lr.size.getHeight();

                if (lr.size.getHeight() > biggestHeight) {
                    biggestHeight = lr.size.getHeight();
                    lbig = lr;
                }
            }
        }

        // The last line is handled after the loop; nothing happens when its heights are all equal
        // or when no text segment was seen.
        if ((lowestHeight == biggestHeight) || (lowestHeight == Float.MAX_VALUE) || (biggestHeight == -Float.MAX_VALUE) || (lbig == null))
            return;

        FontSpec font = lbig.getOwner();
        float width1 = measureWidth(font);
        float biggestAscent = width1 * font.getFamily().getCellAscent(font.getStyleFlags()) / font.getFamily().getEmHeight(font.getStyleFlags());
        float biggestDescent = width1 * font.getFamily().getCellDescent(font.getStyleFlags()) / font.getFamily().getEmHeight(font.getStyleFlags());

        float spaceDiff = width1 * font.getFamily().getLineSpacing(font.getStyleFlags()) / font.getFamily().getEmHeight(font.getStyleFlags()) - biggestAscent - biggestDescent;

        for (int i = start; i < items.size(); i++) {
            LayoutSegment lr2 = (LayoutSegment) items.get_Item(i);
            if ((lr2.getKind() != 2) || (lr2 == lbig))
                continue;

            FontSpec font2 = lr2.getOwner();
            float spaceWidth = measureWidth(font2);
            float spaceDescent = measureWidth(font2) * font2.getFamily().getCellDescent(font2.getStyleFlags()) / font2.getFamily().getEmHeight(font2.getStyleFlags());
            float spaceAscent = measureWidth(font2) * font2.getFamily().getCellAscent(font2.getStyleFlags()) / font2.getFamily().getEmHeight(font2.getStyleFlags());
            float height = measureWidth(font2) * font2.getFamily().getLineSpacing(font2.getStyleFlags()) / font2.getFamily().getEmHeight(font2.getStyleFlags()) - spaceAscent - spaceDescent;

            lr2.bounds.setY(lr2.bounds.getY() + ((biggestAscent - spaceAscent - spaceDiff) * heightScale));
        }
    }

    // <summary>
    // sums the heights of the lines
    // and moves text items down to the bottom, or to the middle if centered is selected
    // </summary>
    private void rightAlignLines(List<Item> items, boolean centered) {
        float linewidth = -Float.MAX_VALUE;
        float lastY = -Float.MAX_VALUE;
        float cost = 0;
        for (int ii = items.size() - 1; ii >= 0; ii--) {
            LayoutSegment lr = (LayoutSegment) items.get_Item(ii);
            if (lr.getKind() == 0) {
                // A break followed by text closes that line and adds its tallest height; a break
                // followed by another break or by whitespace adds lineHeight; a break at the very
                // end adds nothing.
                if (ii < items.size() - 1) {
                    if (((LayoutSegment) items.get_Item(ii + 1)).getKind() == 2)
                        cost += linewidth;
                    else
                        cost += lineHeight;
                }

                linewidth = -Float.MAX_VALUE;
                lastY = -Float.MAX_VALUE;
            } else if (lr.getKind() == 2) {
                // Going backwards, a smaller y means a wrapped line above has begun, so the height
                // of the finished line is added.
                if (lr.bounds.getY() < lastY) {
                    cost += linewidth;
                    linewidth = -Float.MAX_VALUE;
                }

                lastY = lr.bounds.getY();

                if (lr.size.getHeight() > linewidth)
                    linewidth = lr.size.getHeight();
            } else if (lr.getKind() == 1) {
            }
        }

        // The first line has no break before it, so its height is added here.
        if (linewidth != -Float.MAX_VALUE)
            cost += linewidth;

        float origin;
        if (centered) {
            LayoutSegment first = (LayoutSegment) items.get_Item(0);
            LayoutSegment last = (LayoutSegment) items.get_Item(items.size() - 1);

            origin = ((bounds.getHeight() - cost)) / 2;
        } else
            origin = bounds.getHeight() - cost;

        for (int ii = items.size() - 1; ii >= 0; ii--) {
            LayoutSegment lr = (LayoutSegment) items.get_Item(ii);
            // Whitespace and breaks keep their y values.
            if (lr.getKind() == 2)
                lr.bounds.setY(lr.bounds.getY() + origin);
        }
    }

    /**
     * Pen measure rounded up to a whole number, so 12.2 becomes 13; this value scales every metric
     * in adjustSpacing and in the draw loop of layout.
     */
    private float measureWidth(FontSpec font) {
        return (int) MathHelper.ceiling(engine.getPen().measureWidth(font));
    }
}
