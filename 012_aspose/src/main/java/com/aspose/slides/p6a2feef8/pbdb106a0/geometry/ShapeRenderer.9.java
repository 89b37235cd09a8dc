package com.aspose.slides.p6a2feef8.pbdb106a0.geometry;

import com.aspose.slides.imaging.awt.bridge.shapes.convert.WxGraphicsPath;
import com.aspose.slides.imaging.system.ArgumentException2;
import com.aspose.slides.p6a2feef8.convert.ArgumentNullException2;
import com.aspose.slides.imaging.system.Renderer;
import com.aspose.slides.imaging.system.geometry.drawing.AffineMatrix;
import com.aspose.slides.imaging.system.geometry.drawing.GraphicsPath;
import com.aspose.slides.imaging.system.geometry.drawing.RenderNode;
import com.aspose.slides.imaging.system.geometry.text.GlyphInfo;
import com.aspose.slides.imaging.system.geometry.text.TextMeasurer;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.font.LineMetrics;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

public final class ShapeRenderer implements Renderer {

    private static float dpiScaleX = 0.0f;
    private static float dpiScaleY = 0.0f;

    Graphics2D graphics; // Graphics context
    private int fillMode = 0;
    private Integer interpolationMode = 3;
    private int compositeMode = 4;
    private int clipDepth;

    Image2 image;
    AffineMatrix matrix;
    private int destWidth = 1;
    private float pageScale = 1.0f;

    Clip clipRegion; // Current clip region
    Rectangle bounds; // Bounds used as clip when there is no clip source
    private RenderNode clipSource = null;
    static int maxLength = 999999;

    /**
     * Returns one Clip per character range of the format. A null or empty string returns an empty
     * array before font or format are checked.
     */
    public Clip[] measureGlyphs(
        String string,
        FontSpec font,
        Bounds range,
        TextFormat format) {
        // Nothing to measure for an empty string
        if (string == null || string.length() == 0) {
            return new Clip[0];
        }

        // Throw an ArgumentNullException if font is null
        if (font == null) {
            throw new ArgumentNullException2("Value of 'font' cannot be null");
        }

        // Throw an ArgumentException if format is null
        if (format == null) {
            throw new ArgumentException2("Value of 'stringFormat' is invalid");
        }

        // Default the width to the width of the unbounded region
        if (range.getWidth() <= 0) {
            // A negative height yields an unbounded region for every range
            if (range.getHeight() < 0) {
                Clip[] clips = new Clip[format.getCharacterRanges().length];

                for (int i = 0; i < format.getCharacterRanges().length; i++) {
                    clips[i] = Clip.UNBOUNDED.copy();
                }

                return clips;
            } else {
                range.setWidth(Clip.UNBOUNDED.getBounds().width);
            }
        }

        // Default the height to the height of the unbounded region
        if (range.getHeight() <= 0) {
            range.setHeight(Clip.UNBOUNDED.getBounds().height);
        }

        CharacterRange[] glyphList = format.getCharacterRanges();

        // Nothing to measure without character ranges
        if (glyphList == null || glyphList.length == 0) {
            return new Clip[0];
        }

        // A range must start at 0 or later and end at or before the string end, or the whole call
        // fails. Negative lengths are not rejected here.
        for (CharacterRange glyph : format.getCharacterRanges()) {
            if ((glyph.getFirst() + glyph.getLength()) > string.length()) {
                throw new ArgumentException2("Value of 'stringFormat' is invalid");
            }

            if (glyph.getFirst() < 0) {
                throw new ArgumentException2("Value of 'stringFormat' is invalid");
            }
        }

        if (hasTabStops(string, format)) {
            SolidStyle styleForUti =
                new SolidStyle(Palette.defaultColor());
            List<LayoutLine> lines =
                layoutLines(
                    string,
                    font,
                    styleForUti,
                    range.getX(),
                    range.getY(),
                    range.getWidth(),
                    range.getHeight(),
                    format,
                    true);
            // A null layout yields an empty array, not one entry per range.
            if (lines == null) {
                return new Clip[0];
            }

            Clip[] results2 = new Clip[glyphList.length];
            for (int line = 0; line < results2.length; line++) {
                results2[line] = Clip.UNBOUNDED;
                // Only ranges with a positive length get a measured region. All others keep
                // Clip.UNBOUNDED.
                if (glyphList[line].getFirst() >= 0
                        && glyphList[line].getFirst() < string.length()) {
                    if (glyphList[line].getLength() > 0
                            && (glyphList[line].getFirst()
                            + glyphList[line].getLength() <= string.length())) {
                        results2[line] =
                            buildLineRegion(
                                lines,
                                glyphList[line].getFirst(),
                                glyphList[line].getFirst()
                                + glyphList[line].getLength(),
                                font,
                                format,
                                range);
                    }
                }
            }

            return results2;
        }

        // Create GraphicsPath objects for every item in glyphList
        GraphicsPath[] results = new GraphicsPath[glyphList.length];

        for (int j = 0; j < results.length; j++) {
            results[j] = new GraphicsPath();
        }

        TextMeasurer measurer =
            new TextMeasurer(
                this,
                string,
                font,
                getGraphics2().getFontRenderContext(),
                format,
                range.getWidth(),
                range.getHeight());

        GlyphInfo currentLine = measurer.nextLine();

        while (currentLine != null) {
            for (int i = 0; i < glyphList.length; i++) {
                int start = glyphList[i].getFirst();
                int length = glyphList[i].getLength();

                // With a hotkey prefix set, one '&' is not drawn and is
                // not counted
                if (string.substring(start, start + length).contains("&")) {
                    if (format.getHotkeyPrefix() != 0) {
                        length--;
                    }
                }

                // Positions are made relative to the measurer's char offset. The current line
                // covers [getPosition() - charCount, getPosition()). Example: position 20 and
                // charCount 8 cover [12, 20), so a range [15, 25) overlaps and is kept.
                int start2 = start - measurer.getCharOffset();
                int end = start2 + length;

                if (start2 >= measurer.getPosition()
                        || end <= measurer.getPosition() - currentLine.getCharCount()) {
                    continue;
                }

                // Offset for relative string
                float xOffset = 0;

                // Determine the left offset of the region
                if (start2 > measurer.getPosition() - currentLine.getCharCount()) {
                    xOffset = measurer.measureRange(
                        measurer.getPosition() - currentLine.getCharCount(), start2);
                } else {
                    start2 = measurer.getPosition() - currentLine.getCharCount();
                }

                float width = currentLine.getWidth();

                // Determine the width of the region
                if (end < measurer.getPosition()) {
                    width = measurer.measureRange(start2, end);
                } else {
                    width -= xOffset;
                }

                float height = currentLine.getAscent() + currentLine.getDescent();

                float x = currentLine.getX();
                float y = currentLine.getY();

                // Vertical text runs along y, so the offset moves y and x is moved back by the
                // descent. Horizontally, line alignment 0 moves the rectangle up by the ascent.
                if (format.isVertical()) {
                    y += xOffset;
                    x -= currentLine.getDescent();
                } else {
                    x += xOffset;
                    if (format.getLineAlignment() == 0) {
                        y -= currentLine.getAscent();
                    }
                }

                // The region is cut at the layout height. Example: top 90, height 20 and layout
                // height 100 leave height 10. Vertical right-to-left text instead moves x by the
                // difference and shortens the height by it.
                if (currentLine.getTop() + height > measurer.getLayoutHeight()) {
                    // Cut the region at the bottom of the layout area
                    double diff = measurer.getLayoutHeight() - currentLine.getTop();
                    if (format.isVertical() && format.isRightToLeft()) {
                        x = (float) (x + diff);
                        height = (float) (height - diff);
                    } else {
                        height = (float) diff;
                    }
                }

                // Positions are truncated with an int cast and sizes are rounded up. Vertical text
                // swaps width and height.
                if (format.isVertical()) {
                    results[i].addRectangle(
                        (int) (x + range.getX()),
                        (int) (y + range.getY()),
                        (float) Math.ceil(height),
                        (float) Math.ceil(width));
                } else {
                    results[i].addRectangle(
                        (int) (x + range.getX()),
                        (int) (y + range.getY()),
                        (float) Math.ceil(width),
                        (float) Math.ceil(height));
                }
            }

            currentLine = measurer.nextLine();
        } // while..

        // Transform the GraphicsPath objects based on the transformation
        // matrix of the measurer
        AffineTransform transform = measurer.getTransform();

        // The transform is applied once, after every line has added its rectangles.
        if (transform != null) {
            for (int i = 0; i < results.length; i++) {
                results[i].getPath().transform(transform);
            }
        }

        // Create Clip out of each GraphicsPath and return them
        Clip[] results3 = new Clip[glyphList.length];

        for (int x = 0; x < results3.length; x++) {
            if (range.getWidth() < 0 || range.getHeight() < 0) {
                results3[x] = getClipRegion2();
            } else {
                results3[x] = new Clip(results[x]);
            }
        }

        return results3;
    }

    /**
     * Measures a string with the default TextFormat
     *
     * @param str
     *            string to be measured
     * @param font
     *            font to render the string
     * @return size of the text
     */
    public TextSize measureString(String str, FontSpec font) {
        return measureStringInternal(
            str,
            font,
            null,
            Float.POSITIVE_INFINITY,
            Float.POSITIVE_INFINITY,
            null);
    }

    /**
     * Measures a string
     *
     * @param string
     *            string to be measured
     * @param font
     *            font to render the string
     * @param size
     *            boundary to measure within
     * @return size of the text
     */
    public TextSize measureStringInBox(
        String string,
        FontSpec font,
        TextSize size) {
        // The caller's size is copied before it is passed on.
        return measureStringInBoxFormatted(
            string,
            font,
            size.copy(),
            null);
    }

    /**
     * Measures a string within given width
     *
     * @param string
     *            string to be measured
     * @param font
     *            font to render the string
     * @param width
     *            max boundary to measure within
     * @return size of the text
     */
    public TextSize measureStringWidth(
        String string,
        FontSpec font,
        int width) {
        return measureStringWidthFormatted(
            string,
            font,
            width,
            null);
    }

    /**
     * Measures a string with a StringFormat.
     *
     * @param string
     *            string to be measured
     * @param font
     *            font to render the string
     * @param size
     *            boundary to measure within
     * @param stringFormat
     *            with text alignment information
     * @return size of the text
     */
    public TextSize measureStringInBoxFormatted(
        String string,
        FontSpec font,
        TextSize size,
        TextFormat stringFormat) {
        return measureStringInternal(
            string,
            font,
            stringFormat,
            size.getWidth(),
            size.getHeight(),
            null);
    }

    /**
     * Measures a string with a StringFormat.
     *
     * @param string
     *            string to be measured
     * @param font
     *            font to render the string
     * @param width
     *            max boundary to measure within
     * @param stringFormat
     *            with text alignment information
     * @return size of the text
     */
    public TextSize measureStringWidthFormatted(
        String string,
        FontSpec font,
        int width,
        TextFormat stringFormat) {
        // maxLength serves as the height bound when only a width is given.
        return measureStringInternal(
            string,
            font,
            stringFormat,
            width,
            maxLength,
            null);
    }

    /**
     * Measures a string with a TextFormat
     *
     * @param string
     *            string to be measured
     * @param font
     *            font to render the string
     * @param origin
     *            origin of the string to be rendered in client's graphics
     * @param stringFormat
     *            with text alignment information
     * @return size of the text
     */
    public TextSize measureStringWrapped(
        String string,
        FontSpec font,
        PointF2 origin,
        TextFormat stringFormat) {
        return measureStringInternal(
            string,
            font,
            stringFormat,
            Float.POSITIVE_INFINITY,
            Float.POSITIVE_INFINITY,
            null);
    }

    /**
     * Measures a string with a TextFormat
     *
     * @param string
     *            string to be measured
     * @param font
     *            font to render the string
     * @param width
     *            maximum width to render
     * @param stringFormat
     *            with text alignment information
     * @return size of the text
     */
    public TextSize measureStringLines(
        String string,
        FontSpec font,
        int width,
        TextFormat stringFormat) {
        // Passes noFontFix=true, so fallback and font adjustments are skipped and the measurer
        // receives 0 instead of 1.
        return layoutText(
            string,
            font,
            stringFormat,
            width,
            maxLength,
            null,
            false,
            true);
    }

    /**
     * Removes only trailing spaces, tabs, CRs and LFs. Example: "ab \n" becomes "ab", and an
     * all-whitespace string becomes "".
     */
    private static String trimTrailingWhitespace(String str) {
        if (str == null || str.length() == 0) {
            return str;
        }

        int i = str.length();
        int j = i;

        while (i-- > 0
                    && (str.charAt(i) == ' '
                    || str.charAt(i) == '\t'
                    || str.charAt(i) == '\r'
                    || str.charAt(i) == '\n')) {
            j = i;
        }

        return str.substring(0, j);
    }

    private TextSize measureStringInternal(
        String string,
        FontSpec font,
        TextFormat stringFormat,
        float width,
        float height,
        int[] meta) {
        return layoutText(
            string,
            font,
            stringFormat,
            width,
            height,
            meta,
            false,
            false);
    }

    private TextSize measureStringChecked(
        String string,
        FontSpec font,
        TextFormat stringFormat,
        float width,
        float height,
        int[] meta,
        boolean precise) {
        return layoutText(
            string,
            font,
            stringFormat,
            width,
            height,
            meta,
            precise,
            false);
    }

    private TextSize layoutText(
        String string,
        FontSpec font,
        TextFormat stringFormat,
        float width,
        float height,
        int[] meta,
        boolean precise,
        boolean noFontFix) {
        // Zeroed first so callers read 0 lines and 0 chars on every early return.
        if (meta != null) {
            meta[0] = 0;
            meta[1] = 0;
        }

        if (string == null || string.isEmpty()) {
            return TextSize.EMPTY.copy();
        }

        // From here on the measured text is the result of these steps, not the caller's string.
        // This is why the emptiness check is repeated further down.
        if (font != null && !noFontFix) {
            font = findFallbackFont(font, string);
            font = fixCalibriFont(font);
            String validFontFamilyName = stripNulls(string);
            String mangledText = mangleFontName(font.getName(), validFontFamilyName);
            string = adjustItalicSuffix(font.getName(), mangledText);
        }

        // When an italic-style font (style bit 2) meets a typographic format, the text is measured
        // twice: once with the original style and once with style 0. Both calls pass precise=true,
        // so they cannot reach this branch again. Both calls write to meta, and the second call's
        // values remain.
        if (!precise && stringFormat != null && stringFormat.isTypographic()
                && font.getStyle() == 2) {
            FontSpec otherFont =
                new FontSpec(font, 0);

            if (!stringFormat.measuresTrailingSpaces()) {
                string = trimTrailingWhitespace(string);
            }

            TextSize preciseTextSize =
                layoutText(
                    string,
                    font,
                    stringFormat,
                    width,
                    height,
                    meta,
                    true,
                    noFontFix);

            TextSize preciseTextSizeOther =
                layoutText(
                    string,
                    otherFont,
                    stringFormat,
                    width,
                    height,
                    meta,
                    true,
                    noFontFix);

            // Use the size measured with the original style only when the
            // other style measures more than 1 larger, reduced by a quarter
            // of the font size
            if (!stringFormat.isVertical()) {
                if (preciseTextSizeOther.getWidth() > preciseTextSize
                        .getWidth() + 1.0f) {
                    preciseTextSize.setWidth(preciseTextSize
                        .getWidth()
                            - font.getEmSize() / 4.0f);
                    return preciseTextSize;
                }

                return preciseTextSizeOther;
            } else {
                if (preciseTextSizeOther.getHeight() > preciseTextSize
                        .getHeight() + 1.0f) {
                    preciseTextSize.setHeight(preciseTextSize
                        .getHeight()
                            - font.getAwtFont().getSize() / 4.0f);
                    return preciseTextSize;
                }

                return preciseTextSizeOther;
            }
        } // if(...)

        // Repeated because the font steps and trailing-whitespace trimming above can leave nothing
        // to measure.
        if (string == null || string.isEmpty()) {
            return TextSize.EMPTY.copy();
        }

        if (hasTabStops(string, stringFormat)) {
            List<LayoutLine> lines = new ArrayList<LayoutLine>();
            int current = 0;
            Bounds range = new Bounds(0.0f, 0.0f, width, height);
            // fitWordToLine returns the next position to fit, and a negative value ends the
            // layout.
            while (current >= 0)
                current = fitWordToLine(string, lines, current, font, range, stringFormat);
            Bounds textSize = computeBounds(lines, width, height);
            // Vertical text reports its bounds with width and height swapped.
            return stringFormat.isVertical()
                ? new TextSize(textSize.getHeight(), textSize.getWidth())
                : new TextSize(textSize.getWidth(), textSize.getHeight());
        }

        // A non-positive width is treated as unbounded. The lines == 0 path relies on
        // Integer.MAX_VALUE to tell the two cases apart.
        if (width <= 0.0f) {
            width = Integer.MAX_VALUE;
        }

        // An emulated italic font is measured with style bit 2 cleared.
        if (font != null
                && font.isItalic() && font.isEmulated()) {
            font = new FontSpec(font, font.getStyle() & ~2);
        }

        TextMeasurer measurer = null;

        if (noFontFix) {
            measurer =
                new TextMeasurer(
                    this,
                    string,
                    font,
                    getGraphics2().getFontRenderContext(),
                    stringFormat,
                    width,
                    height,
                    0);
        } else {
            measurer =
                new TextMeasurer(
                    this,
                    string,
                    font,
                    getGraphics2().getFontRenderContext(),
                    stringFormat,
                    width,
                    height,
                    1);
        } // else

        // Find the widest line and count the lines
        float maxWidth = 0.0f;
        int lines = 0;

        // lastChar stores the last character of the widest line
        char lastChar = '\0';

        // currentLine stores information on the current line to be rendered
        GlyphInfo currentLine = measurer.nextLine();

        // Counts lines and keeps the advance and last character of the widest line. On equal
        // advances the earlier line wins.
        while (currentLine != null) {
            lines++;

            float lineWidth = currentLine.getAdvance();

            if (lineWidth > maxWidth) {
                lastChar =
                    currentLine.getText().charAt(
                        currentLine.getText().length() - 1);
                maxWidth = lineWidth;
            }

            currentLine = measurer.nextLine();
        } // while..

        // Correct the measured width depending on the text antialias mode
        float maxWidthAdjusted;

        // With a typographic format, trailing overhang is added back only when antialias is 3.
        // Otherwise only the whitespace width is removed.
        if (stringFormat != null && stringFormat.isTypographic()) {
            maxWidthAdjusted = maxWidth
                - TextMeasurer.whitespaceWidth(stringFormat, getGraphics2().getFontRenderContext(), font, maxWidth);
            if (getTextAntialias() == 3) {
                maxWidthAdjusted += TextMeasurer.trailingOverhang(
                    (stringFormat == null ? new TextFormat()
                        : stringFormat),
                    lastChar,
                    getGraphics2().getFontRenderContext(),
                    font,
                    maxWidthAdjusted);
            }
        } else {
            if (getTextAntialias() != 0) {
                maxWidthAdjusted = maxWidth
                    - TextMeasurer.whitespaceWidth(
                        stringFormat == null
                            ? new TextFormat()
                            : stringFormat,
                        getGraphics2().getFontRenderContext(),
                        font,
                        maxWidth);

                maxWidthAdjusted += TextMeasurer.trailingOverhang(
                    (stringFormat == null ? new TextFormat()
                        : stringFormat),
                    lastChar,
                    getGraphics2().getFontRenderContext(),
                    font,
                    maxWidthAdjusted);
            } else {
                // With antialias 0, only a third of the whitespace width is removed and no
                // trailing overhang is added.
                maxWidthAdjusted = maxWidth
                    - TextMeasurer.whitespaceWidth(stringFormat == null ? new TextFormat() : stringFormat, getGraphics2().getFontRenderContext(), font, maxWidth) / 3.0f;

                // The extra correction applies only when antialias is 0 and the font lacks exact
                // metrics. It subtracts 1.5 * (average width of '1', '3', ' ') - 0.83 * em, but
                // only if that is positive. Example: average 8 and em 12 subtract 12 - 9.96 =
                // 2.04.
                if (getTextAntialias() == 0 && !hasExactMetrics(this, font)) {
                    float k1 = 1.5f;
                    float k2 = -0.83f;

                    float maxWidthAdjusted2 = averageCharWidth(font, "13 ".toCharArray());

                    float maxWidthAdjusted3 = font.getEmSize();
                    if ((maxWidthAdjusted2 * k1 + maxWidthAdjusted3 * k2) > 0.0f)
                        maxWidthAdjusted -= (maxWidthAdjusted2 * k1 + maxWidthAdjusted3 * k2);
                }
            } // else
        }

        // When no line is laid out, the size is estimated. Height is em + descent + leading. Width
        // is height * 0.463 * 1.028 + 0.463 * em. Example: em 10, descent 2, leading 0 gives
        // height 12 and width about 10.34. This return path skips the unit and DPI scaling done at
        // the end.
        if (lines == 0) {
            // No line was laid out: estimate the size of a single line
            TextSize textSize = new TextSize(0.0f, 0.0f);

            LineMetrics metrics =
                font.getAwtFont().getLineMetrics(
                    string,
                    getGraphics2()
                        .getFontRenderContext());

            textSize.setHeight(font.getEmSize()
                + metrics.getDescent() + metrics.getLeading());
            textSize.setWidth(textSize.getHeight()
                * 0.463f * 1.028f + 0.463f
                * font.getEmSize());
            if (stringFormat != null && stringFormat.isVertical()) {
                float osize = textSize.getWidth();
                textSize.setWidth(textSize.getHeight());
                textSize.setHeight(osize);
            }

            // A bounded width replaces the estimated width. Only non-positive input widths were
            // turned into Integer.MAX_VALUE above.
            if (width < Integer.MAX_VALUE) {
                return new TextSize(width, textSize.getHeight());
            }

            return textSize;
        }

        float maxHeight = measurer.getTotalHeight();

        // Vertical text was measured along the other axis, so width and height swap here.
        if (stringFormat != null && stringFormat.isVertical()) {
            float tmn = maxHeight;
            maxHeight = maxWidthAdjusted;
            maxWidthAdjusted = tmn;
        }

        // The size is clamped to the box unless the format sets NoClip.
        if (stringFormat == null
                || !stringFormat.isNoClip()) {
            if (maxWidthAdjusted > width) {
                maxWidthAdjusted = width;
            }

            if (maxHeight > height) {
                maxHeight = height;
            }
        }

        // Calibri text gets extra height
        if (stringFormat != null && font != null && stringFormat.isTypographic() && font.getName().equalsIgnoreCase("Calibri")) {
            maxHeight *= 1.22f;
        }

        // meta[0] receives the line count and meta[1] the measurer's char offset. meta was zeroed
        // at the start, so early returns leave both at 0.
        if (meta != null) {
            meta[0] = lines;
            meta[1] = measurer.getCharOffset();
        }

        // Adjust maxWidth and maxHeight based on the current page unit and DPI

        return scaleSize(
            new TextSize(adjustForUnit(maxWidthAdjusted, font), adjustForUnit(maxHeight, font)),
            dpiScaleX,
            dpiScaleY,
            getDpiX(),
            getDpiY());
    }

    private static TextSize scaleSize(
        TextSize textSize,
        float sourceDpiX,
        float sourceDpiY,
        float targetDpiX,
        float targetDpiY) {
        return new TextSize(
            scaleValue(textSize.getWidth(), sourceDpiX, targetDpiX),
            scaleValue(textSize.getHeight(), sourceDpiY, targetDpiY));
    }

    /**
     * Example: 10 at source DPI 96 and target 144 gives 15. A zero source DPI divides by zero and
     * gives infinity or NaN.
     */
    private static float scaleValue(float value, float sourceDpi, float targetDpi) {
        return value * targetDpi / sourceDpi;
    }

    private float charWidth2(FontSpec font, char character) {
        java.awt.Font javaFont = FontSpec.toAwtFont(font);
        FontMetrics fm = graphicsOf(this).getFontMetrics(javaFont);
        return (float) fm.charWidth(character);
    }

    /**
     * Widths are integer FontMetrics values. An empty array gives 0/0, which is NaN.
     */
    private float averageCharWidth(FontSpec font, char[] chars) {
        java.awt.Font javaFont = FontSpec.toAwtFont(font);
        FontMetrics fm = graphicsOf(this).getFontMetrics(javaFont);

        float total = 0.0f;
        for (char character : chars)
            total += (float) fm.charWidth(character);
        
        return total / (float) chars.length;
    }

    /**
     * Converts the value to the page unit unless the page or font unit
     * makes that unnecessary
     *
     * @param value
     *            the value to adjust
     * @return adjusted value
     */
    private float adjustForUnit(float value, FontSpec font) {
        int pageUnit = getUnit();
        int fontUnit = font.getUnit();
        return (pageUnit == 2
                || pageUnit == 1
                || fontUnit == 2
                || fontUnit == 0) ? value : convertUnits(
            2,
            pageUnit,
            value);
    }

    /**
     * Measures a string
     *
     * @param string
     *            string to be measured
     * @param font
     *            font to render the string
     * @param size
     *            boundary to measure within
     * @param stringFormat
     *            with text alignment information
     * @param chars
     *            integer reference, receives the character count reported
     *            by the text measurer
     * @param lines
     *            integer reference, to return the number of lines used after
     *            calling the function
     * @return the size of the text
     */
    public TextSize measureStringWithStatus(
        String string,
        FontSpec font,
        TextSize size,
        TextFormat stringFormat,
        int[] chars,
        int[] lines) {
        lines[0] = 0;
        chars[0] = 0;

        // Two slots, matching the line count and char offset written by layoutText.
        int[] useChars = new int[2];
        TextSize s2 =
            measureStringInternal(
                string,
                font,
                stringFormat,
                size.getWidth(),
                size.getHeight(),
                useChars);

        // meta data for line count and character count
        lines[0] = useChars[0];
        chars[0] = useChars[1];

        return s2.copy();
    }

    public void setTransform3(AffineMatrix matrix) {
        setTransform2(
            matrix,
            0);
    }

    /**
     * Null and non-invertible matrices are rejected before the transform changes.
     */
    public void setTransform2(AffineMatrix matrix, int flags) {
        if (matrix == null) {
            throw new ArgumentNullException2(
                "Value of 'matrix' cannot be null");
        }

        if (!matrix.isInvertible()) {
            throw new ArgumentException2(
                "Value of 'matrix' is invalid");
        }

        applyTransformToPath(matrix.toAffineTransform(), flags);
    }

    /**
     * Refreshes the stored region and resets the device clip, then intersects the device clip with
     * the region.
     */
    public void applyClipRegion() {
        clipRegion.refresh();
        updateClip();
        getGraphics2().clip(clipRegion);
    }

    public void restore() {
        getRenderState().reset();
    }

    public void rotate(float angle) {
        rotate(
            angle,
            0);
    }

    public void rotate(float angle, int flags) {
        // The angle is in degrees. Example: 90 becomes pi/2 radians.
        AffineTransform transform =
            AffineTransform.getRotateInstance(Math.toRadians(angle));

        applyTransformToPath(transform, flags);
    }

    public void scale(float sx, float sy) {
        scale(
            sx,
            sy,
            0);
    }

    public void scale(float sx, float sy, int flags) {
        // A zero factor would make the transform non-invertible, which setTransform2 also rejects.
        if (sx == 0.0f || sy == 0.0f) {
            throw new ArgumentException2(
                "Value of 'sx' or 'sy' is invalid");
        }

        // Create a transform object with the scale transformation and apply
        // it to the current transform
        AffineTransform matrix =
            AffineTransform.getScaleInstance(sx, sy);

        applyTransformToPath(matrix, flags);
    }

    public void clipRect(Bounds rect) {
        clipRect(
            rect.copy(),
            0);
    }

    public void clipPath(GraphicsPath path) {
        clipPath(
            path,
            0);
    }

    public void clipRect(IntRect rect) {
        clipRect(
            rect.copy(),
            0);
    }

    /**
     * Clip the current region to another layer
     *
     * @param layer
     *            the layer being clipped to
     */
    public void clipTo(ShapeRenderer layer) {
        clipTo(
            layer,
            0);
    }

    /**
     * Clip the current region to another layer
     *
     * @param layer
     *            the layer being clipped to
     * @param flags
     *            clip flags
     */
    public void clipTo(ShapeRenderer layer, int flags) {
        if (layer == null) {
            throw new NullPointerException();
        }

        applyArea((Area) layer.clipRegion.getArea().clone(), flags);
    }

    /**
     * Clip region by rectangle
     *
     * @param rect
     *            rectangle to clip the region
     * @param flags
     *            clip flags
     */
    public void clipRect(IntRect rect, int flags) {
        intersectRect(
                rect.getX(),
                rect.getY(),
                rect.getWidth(),
                rect.getHeight(),
                flags);
    }

    /**
     * Clip region by rectangle
     *
     * @param rect
     *            rectangle to clip region
     * @param flags
     *            clip flags
     */
    public void clipRect(Bounds rect, int flags) {
        intersectRect(
            rect.getX(),
            rect.getY(),
            rect.getWidth(),
            rect.getHeight(),
            flags);
    }

    /**
     * Clip region by another region
     *
     * @param region
     *            GDI region
     * @param flags
     *            clip flags
     */
    public void clipToRegion(Clip region, int flags) {
        if (region == null) {
            throw new ArgumentNullException2("region");
        }

        // The region is cloned because applyArea may transform the area in place, and the caller's
        // Clip must not change.
        applyArea((Area) region.getArea().clone(), flags);
    }

    /**
     * Clip region by GDI+ Path
     *
     * @param path
     *            GDI+ Path
     * @param flags
     *            clip flags
     */
    public void clipPath(GraphicsPath path, int flags) {
        if (path == null) {
            throw new ArgumentNullException2("path");
        }

        Area area = new Area(WxGraphicsPath.toShape(path.getPath()));
        applyArea(area, flags);
    }

    /**
     * @return the clip region
     */
    public Clip getClipRegion() {
        // Returns a copy, so callers cannot change the stored region through it.
        return clipRegion.copy();
    }

    /**
     * @param clip
     *            Clip region new value to set
     */
    public void setClipRegion(Clip clip) {
        clipRegion.getArea().reset();
        clipRegion.getArea().add(clip.getArea());
    }

    void intersectRect(float x, float y, float width, float height, int mode) {
        applyArea(
            new Area(new Rectangle2D.Float(x, y, width, height)),
            mode);
    }

    /**
     * Combines an area with the stored clip region. The area is first mapped through the unit
     * transform. Mode 0 replaces the region, 1 intersects, 2 unites, 3 takes the exclusive or, 4
     * subtracts the area from the clip, and 5 is described below. Any other mode throws before the
     * device clip is touched.
     */
    private void applyArea(Area area, int mode) {
        AffineTransform transform = getUnitTransform();

        if (!transform.isIdentity()) {
            area.transform(transform);
        }

        if (mode == 0) {
            clipRegion.getArea().reset();
            clipRegion.getArea().add(area);
        } else {
            // Combine with the current clip area
            Area clipArea = clipRegion.getArea();
            switch (mode) {
            case 1:
                clipArea.intersect(area);
                break;
            case 2:
                clipArea.add(area);
                break;
            case 3:
                clipArea.exclusiveOr(area);
                break;
            case 4:
                clipArea.subtract(area);
                break;
            // Mode 5 keeps the part of the new area that lies outside the old clip. The old clip
            // is copied first because reset() empties the same Area object that would otherwise be
            // subtracted.
            case 5: {
                Area origClip = new Area();
                origClip.add(clipArea);
                clipArea.reset();
                clipArea.add(area);
                clipArea.subtract(origClip);
                break;
            }
            default:
                throw new ArgumentException2();
            }
        }

        // Set the clip path to the output device
        updateClip();
        getGraphics2().clip(clipRegion);
    }

    /**
     * Narrows only the device clip. The stored region is unchanged, so the next updateClip
     * discards this shape.
     */
    public void clipShape(Shape shape) {
        getGraphics2().clip(shape);
    }

    /**
     * Resets the device clip to bounds when there is no clip source. Otherwise the clip source
     * sets it.
     */
    private void updateClip() {
        if (clipSource == null) {
            getGraphics2().setClip(bounds);
        } else {
            clipSource.applyClip(this);
        }
    }
}
