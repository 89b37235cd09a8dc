/*
 * Draws strings into boxes on a Java2D graphics context and keeps a stack of render nodes for text
 * containers. drawStringWithFont localizes digits and prepares the font, then hands the text to
 * layoutText. layoutText sends plain text to drawTextInternal, but text that needs tab stops or a
 * reversed flow is broken into lines by fitWordToLine and placed by alignLines. drawTextInternal
 * shifts the origin for line alignment and clips to the box unless it is unbounded or no-wrap. It
 * adapts the font to the page unit, then draws glyphs from a TextMeasurer one at a time, restoring
 * paint, transform and clip afterwards. Every node made by createNode is pushed onto the singly
 * linked stack headed by clipSource.
 */
package com.aspose.slides.p6a2feef8.pbdb106a0.geometry;

import com.aspose.slides.internal.core.Ref;
import com.aspose.slides.p6a2feef8.convert.ArgumentNullException2;
import com.aspose.slides.internal.graphics.FloatUtil;
import com.aspose.slides.internal.graphics.Renderer;
import com.aspose.slides.internal.graphics.geometry.drawing.AffineMatrix;
import com.aspose.slides.internal.graphics.geometry.drawing.GraphicsPath;
import com.aspose.slides.internal.graphics.geometry.drawing.RenderNode;
import com.aspose.slides.internal.graphics.geometry.drawing.TextContainer;
import com.aspose.slides.internal.graphics.geometry.text.GlyphInfo;
import com.aspose.slides.internal.graphics.geometry.text.TextMeasurer;
import com.aspose.slides.internal.graphics.globalization.LocaleInfo;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

public final class ShapeRenderer implements Renderer {
    private int pageUnit = 1;
    private float pageScale = 1.0F;
    Rectangle bounds;
    /**
     * Head of a linked stack of render nodes chained through RenderNode.getNext; null while
     * nothing has been pushed.
     */
    private RenderNode clipSource = null;
    /**
     * Extent used as "unbounded": drawTextInternal measures with it along the free axis, and
     * adjustBounds returns sizes at or above it unchanged.
     */
    static int maxLength = 999999;
    // Scale factors of the measuring units, indexed by unit code
    static double[] unitScales = {1.0, 1.0, 1.0, getScreenDpi() / 72.0, getScreenDpi(), getScreenDpi() / 300.0, getScreenDpi() / 25.399999618530273};

    // Replaces the digits and decimal separators of numbers in the text with those of the format's language
    private String localizeDigits(String s, TextFormat format, Ref<FontSpec> font) {
        // Returns the text untouched when no language id is set or the substitution mode is
        // neither 2 nor 3.
        int langId = format.getLanguageId();
        if (langId <= 0 || (format.getDigitSubstitution() != 3 && format.getDigitSubstitution() != 2))
            return s;
        
        LocaleInfo loc = new LocaleInfo(langId);
        String res = s;

        // For Indian locales, mode 2 switches to en-IN and mode 3 to mr-IN, so the mode chooses
        // which digit set is used.
        if (loc.getLanguageTag().endsWith("IN")) {
            if (format.getDigitSubstitution() == 2)
                loc = new LocaleInfo("en-IN");
            else
                loc = new LocaleInfo("mr-IN");
        }

        Ref<List<String>> numbers = new Ref<List<String>>(new ArrayList<String>());
        Ref<List<Integer>> pos = new Ref<List<Integer>>(new ArrayList<Integer>());
        // Fills two parallel lists, number strings and their start offsets in res; the code below
        // relies on entry i of each describing the same number.
        findNumbers(res, numbers, pos);

        List<int[]> ranges = new ArrayList<int[]>();
        // For Arabic, neighbouring numbers separated only by whitespace are grouped into runs of
        // indices [start, end]. For example, "1 2 x 3" gives runs [0,1] and [2,2], because " x "
        // contains non-whitespace and closes the first run.
        if (loc.getLanguageTag().startsWith("ar")) {
            int start = 0;
            int lastWS = 0;
            for (int i = 0; i < pos.value.size() - 1; i++) {
                String[] separator = res.substring(pos.value.get(i) + numbers.value.get(i).length(),
                        pos.value.get(i + 1)).split("[\\s]+");
                
                // A separator that splits into one non-empty piece or into several pieces holds
                // visible text, so the current run ends at the previous number.
                if ((separator.length == 1 && separator[0].length() > 0) || separator.length > 1) {
                    ranges.add(new int[] { start, lastWS });
                    start = i + 1;
                }
                lastWS = i + 1;
            }

            // The last run is closed after the loop when any numbers were found.
            if (!numbers.value.isEmpty())
                ranges.add(new int[] { start, lastWS });

            // The number format is set to the language id before its decimal separator and digit
            // strings are read below.
            loc.getNumberFormat().setCulture(langId);
            for (int[] rng : ranges) {
                String number = "";
                for (int i = 0; i <= rng[1] - rng[0]; i++) {
                    // Numbers in a run are emitted from last to first. In each, the first '.' or
                    // ',' becomes the locale's decimal separator, and then each ASCII digit 0 to 9
                    // is mapped to the locale's digit string.
                    String nm = numbers.value.get(rng[1] - i)
                            .replaceFirst("[\\.,]", loc.getNumberFormat().getDecimalSeparator());
                    
                    for (int j = 0; j < 10; j++) {
                        nm = nm.replaceAll(new Integer(j).toString(), loc.getNumberFormat().getDigits()[j]);
                    }

                    // Inside a run of two or more numbers, a leading sign moves to the end, so
                    // "-12" becomes "12-" in its mapped digits.
                    if (rng[1] > rng[0] && (nm.startsWith("+") || nm.startsWith("-")))
                        nm = nm.substring(1) + nm.charAt(0);
                    
                    number += nm;
                    // Between two emitted numbers, the original text that separated them in the
                    // source is copied back, so the separators keep their place in the reversed
                    // run.
                    if (i < rng[1] - rng[0]) {
                        number += res.substring(pos.value.get(rng[1] - i - 1)
                                + numbers.value.get(rng[1] - i - 1).length(), pos.value.get(rng[1] - i));
                    }
                }
                
                // Replaces the span from the first number's start to the end of the last number
                // with the reordered run.
                res = res.substring(0, pos.value.get(rng[0])) + number + res.substring(pos.value.get(rng[1]) + numbers.value.get(rng[1]).length());
            }
        } else {
            // Outside Arabic, each number is mapped in place in order of discovery, using its
            // recorded offset and original length.
            for (int idx = 0; idx < numbers.value.size(); idx++) {
                String nm = numbers.value.get(idx).replaceFirst("[\\.,]",
                        loc.getNumberFormat().getDecimalSeparator());
                
                for (int i = 0; i < 10; i++) {
                    nm = nm.replaceAll(new Integer(i).toString(), loc.getNumberFormat().getDigits()[i]);   
                }

                res = res.substring(0, pos.value.get(idx)) + nm
                        + res.substring(pos.value.get(idx) + numbers.value.get(idx).length());
            }
        }

        return res;
    }

    /**
     * Only a non-null font is prepared; a null font reaches layoutText, which throws
     * ArgumentNullException2. The text is always laid out for drawing, never only measured.
     */
    private void drawStringWithFont(String s, FontSpec font, Brush brush, float x, float y, float width,
                                    float height, TextFormat format) {
        if (font != null) {
            if (format != null) {
                Ref<FontSpec> currentFont = new Ref<FontSpec>(font);
                s = localizeDigits(s, format, currentFont);

                font = currentFont.value;
            }

            // The fallback font is picked after digit localization, so it is chosen against the
            // substituted digits.
            font = findFallbackFont(font, s);
            font = fixCalibriFont(font);

            String stripped_s = stripNulls(s);
            String modified_s = mangleFontName(font.getFamilyName(), stripped_s);
            s = modified_s;
        }

        layoutText(s, font, brush, x, y, width, height, format, false);
    }

    private TextSize adjustBounds(FontSpec font, TextSize size, TextFormat format) {
        // The flow length is the height for vertical text and the width otherwise; the other side
        // is kept as the cross length.
        float length = (format != null && format.isVertical()) ? size.getHeight() : size.getWidth();

        // Flow lengths at or above maxLength are returned unchanged, and so are sizes whose format
        // is missing or has measuring off.
        if (length >= Integer.MAX_VALUE || length >= Float.POSITIVE_INFINITY || length >= maxLength) {
            return size;
        } else if (format != null && format.isMeasureEnabled()) {
            float length3 = (format != null && format.isVertical()) ? size.getWidth() : size.getHeight();
            float length2;

            // With no-wrap and trimming both on, the flow length becomes infinite; otherwise it
            // grows by a tenth of the font's maximum advance. For example, width 200 with max
            // advance 20 gives 202.
            if (format.isNoWrap() && format.isTrimmed())
                length2 = Float.POSITIVE_INFINITY;
            else {

                FontMetrics metrics = getGraphics2().getFontMetrics(FontSpec.toAwtFont(font));

                float fixExtraSpace = -0.1f;
                if (metrics.getFont().isItalic())
                    length2 = length - (fixExtraSpace * (float) metrics.getMaxAdvance());
                else
                    length2 = length - (fixExtraSpace * (float) metrics.getMaxAdvance());
            }

            // Rebuilds the size in its original orientation, with the adjusted value on the flow
            // axis.
            return (format != null && format.isVertical()) ? (new TextSize(length3, length2)) : (new TextSize(length2, length3));
        } else {
            return size;
        }
    }

    /**
     * Whether all sampled characters of the font have the same width.
     */
    private static boolean hasFixedWidth(ShapeRenderer renderer, FontSpec font) {
        return measureFixedWidth(renderer, font) != -1;
    }

    /**
     * Returns the common width of the sampled characters, or -1 as soon as two non-zero samples
     * differ.
     */
    private static float measureFixedWidth(ShapeRenderer renderer, FontSpec font) {
        FontMetrics metrics = graphicsOf(renderer).getFontMetrics(FontSpec.toAwtFont(font));
        int[] asciiCodes = metrics.getWidths();
        // Entries 0, 1, 2, 5 and 8 of the per-code width table are checked only when it has more
        // than 8 entries; zero widths are skipped until a non-zero one sets the reference.
        int[] asciiCharWidths = (asciiCodes.length > 8) ? new int[] { 0, 1, 2, 5, 8 } : new int[0];
        char[] asciiChars = new char[] { ' ', '3', 'i', 'I', '|', '.', 'W', 'm', 'X', '@' };

        int fixedWidth = 0;
        for (int asciiCharWidth : asciiCharWidths) {
            if (fixedWidth == 0 && asciiCodes[asciiCharWidth] != 0)
                fixedWidth = asciiCodes[asciiCharWidth];

            if (fixedWidth != 0 && asciiCodes[asciiCharWidth] != fixedWidth)
                return -1;
        }

        // If no table entry was non-zero, the space width becomes the reference before the listed
        // printable characters are compared.
        if (fixedWidth == 0)
            fixedWidth = metrics.charWidth(asciiChars[0]);

        for (char asciiChar : asciiChars) {
            int charWidth = metrics.charWidth(asciiChar);

            if (fixedWidth == 0 && charWidth != 0)
                fixedWidth = charWidth;

            if (fixedWidth != 0 && charWidth != fixedWidth)
                return -1;
        }

        // When every sampled width is zero, 0 is returned rather than -1, so hasFixedWidth reports
        // such a font as fixed-width.
        return fixedWidth;
    }

    private List<LayoutLine> layoutText(String s, FontSpec font, Brush brush, float x, float y, float width,
                                        float height, TextFormat format, boolean isMeasureProcess) {
        if (brush == null)
            throw new ArgumentNullException2("brush");

        if (font == null)
            throw new ArgumentNullException2("font");

        // Text with tabs but no format gets a cloned default format with one tab stop scaled from
        // the space width.
        if (s.contains("\t") && format == null) {
            format = (TextFormat) TextFormat.defaults().deepClone();

            Graphics2D g2d = graphicsOf(this);
            FontMetrics fontInfo = g2d.getFontMetrics(FontSpec.toAwtFont(font));

            float tabSize = fontInfo.charWidth(' ');
            // Proportional fonts use space times (9.5 + 0.4 × size), fixed-width fonts space times
            // (5.5 + 0.1 × size). For example, a space of 4 at size 10 gives 54 or 26.
            if (!hasFixedWidth(this, font)) {
                tabSize *= 9.5f + 0.4f * font.getSize();
            } else {
                tabSize *= 5.5f + 0.1f * font.getSize();
            }

            format.setTabStops(0, new float[] { tabSize });
        } else if (format == null || !hasTabStops(s, format) && !format.isReversed()) {
            // Direct path for no format, or for a format that is not reversed and has no tab stops
            // for this text. Bounds are adjusted only for tab-free text in a positive box whose
            // format is missing, has alignment 0 or wraps.
            if (!s.contains("\t") && (format == null || format != null && (format.getAlignment() == 0 || !format.isNoWrap()))
                    && (width > 0) && (height > 0)) {
                TextSize newSize = adjustBounds(font, new TextSize(width, height), format);
                width = newSize.getWidth();
                height = newSize.getHeight();
            }

            // This path draws at once and returns null, so callers get lines only from the
            // line-breaking path below.
            drawText(s, font, brush, x, y, width, height, format);
            return null;
        }

        // The flag is set on the caller's format, before the clone is taken, so it stays on that
        // format after this call.
        if (format != null && format.isMeasureEnabled() && format.isTrimmed())
            format.setFlags(format.getFlags() | 0x4000);

        int start = 0;
        List<LayoutLine> block = new ArrayList<LayoutLine>();
        Bounds adjBounds = new Bounds(x, y, width, height);

        // Works on a clone, so the vertical line-alignment swap below does not change the caller's
        // format.
        TextFormat tmpFormat = (TextFormat) format.deepClone();

        // Vertical text lays out in a box with width and height swapped. Unless reversed, line
        // alignment 0 and 2 trade places, while 1 stays centred.
        if (format.isVertical()) {
            adjBounds = new Bounds(x, y, height, width);
            if (!tmpFormat.isReversed()) {
                if (tmpFormat.getLineAlignment() == 0)
                    tmpFormat.setLineAlignment(2);
                else if (tmpFormat.getLineAlignment() == 2)
                    tmpFormat.setLineAlignment(0);
            }
        }

        // fitWordToLine adds lines to block and returns the next start index; a negative index
        // ends the loop.
        while (start >= 0) {
            start = fitWordToLine(s, block, start, font, adjBounds, tmpFormat);
        }

        // Lines are aligned within the possibly swapped box; isMeasureProcess is passed through to
        // alignLines.
        alignLines(block, adjBounds, font, brush, tmpFormat, isMeasureProcess);

        return block;
    }

    /**
     * Draws without measure mode and without stopping early for measuring.
     */
    private void drawText(String s, FontSpec font, Brush brush, float x, float y, float width, float height,
                          TextFormat format) {
        renderText(s, font, brush, x, y, width, height, format, false);
    }

    private PointF2 measureText(String s, FontSpec font, Brush brush, float x, float y, float width, float height,
                                TextFormat format, boolean isMeasureProcess) {
        // Same path as renderText but with TextMeasurer in measure mode.
        return drawTextInternal(s, font, brush, x, y, width, height, format, isMeasureProcess, true);
    }

    private PointF2 renderText(String s, FontSpec font, Brush brush, float x, float y, float width, float height,
                               TextFormat format, boolean isMeasureProcess) {
        return drawTextInternal(s, font, brush, x, y, width, height, format, isMeasureProcess, false);
    }

    private PointF2 drawTextInternal(String text, FontSpec font, Brush brush, float x, float y, float maxWidth,
                                     float maxHeight, TextFormat format, boolean isMeasureProcess, boolean measureMode) {
        if (brush == null)
            throw new ArgumentNullException2("brush");

        if (font == null)
            throw new ArgumentNullException2("font");

        // A width of zero means no width limit.
        if (maxWidth == 0)
            maxWidth = Float.POSITIVE_INFINITY;

        // The unaligned origin and box are kept for the clip rectangle, because the alignment step
        // below moves x or y and shrinks the box.
        float actualWidth = maxWidth, actualHeight = maxHeight;
        float sx = x, sy = y;
        // Line alignment 1 centres and any other non-zero value moves to the far edge. For
        // example, height 100 with text 40 tall moves y by 30 or by 60.
        if (format != null && format.getLineAlignment() != 0) {
            TextSize size = measureStringInternal(text, font, format, (format.isVertical() ? maxLength : maxWidth), (format.isVertical() ? maxHeight : maxLength), null).copy();

            float boxWidth = maxWidth, boxHeight = maxHeight;
            // With no width limit the box counts as zero, so the space is negative and the origin
            // shifts back by the text extent or half of it.
            if (FloatUtil.isInfinite(maxWidth)) {
                boxWidth = boxHeight = 0;
            }

            float space = format.isVertical() ? boxWidth - size.getWidth() : boxHeight - size.getHeight();
            float offset = format.getLineAlignment() == 1 ? space / 2 : space;

            if (format.isVertical()) {
                if (!format.isReversed() || format.getLineAlignment() != 2)
                    x += offset;

                // Vertical text reduces maxWidth by the free space and horizontal text reduces
                // maxHeight, both only when the width is finite.
                if (!FloatUtil.isInfinite(maxWidth))
                    maxWidth -= space;
            } else {
                y += offset;

                if (!FloatUtil.isInfinite(maxWidth))
                    maxHeight -= space;
            }
        }

        // A measuring pass returns the aligned origin without touching the graphics state.
        if (isMeasureProcess) {
            return new PointF2(x, y);
        }

        // Paint, transform and clip are each restored in their own finally blocks, in reverse
        // order of change, even if drawing throws.
        Paint oldPaint = getGraphics2().getPaint();
        getGraphics2().setPaint(brush);
        try {
            AffineTransform oldTransform = getGraphics2().getTransform();
            try {
                getGraphics2().setTransform(getUnitTransform());

                // The font size is divided by the scale factor, so size 12 with factor 2 becomes
                // 6.
                if (getScaleFactor() != 1)
                    font = new FontSpec(font.getName(), font.getSize() / getScaleFactor(), font.isBold(), font.getStyle(), font.isItalic(), font.isUnderline());

                boolean inf = FloatUtil.isInfinite(maxWidth);
                boolean nowrap = (format != null && format.isNoWrap());
                // A clip is set only for a finite width without no-wrap, and only with a non-zero
                // box, and the same condition guards restoring it.
                boolean clipped = !inf && !nowrap;
                Shape oldClip = null;
                if (clipped && maxWidth != 0 && maxHeight != 0) {
                    oldClip = getGraphics2().getClip();
                    getGraphics2().clip(new Rectangle2D.Float(sx, sy, actualWidth, actualHeight));
                }

                try {
                    // The style is read before the font is converted. The unit and style codes
                    // choose between deriving the font for the vertical DPI and adapting it to
                    // this renderer, while unit 4 with a single or double style keeps the font as
                    // given.
                    int style = font.getStyle();
                    if (getUnit() == 6 && isSingleOrDouble(style))
                        font = FontSpec.derive(font, getUnit(), getDpiY());
                    else if (getUnit() == 5 && (style == 3 || style == 6))
                        font = FontSpec.adapt(this, font);
                    else if (getUnit() == 5 && isSingleOrDouble(style))
                        font = FontSpec.derive(font, getUnit(), getDpiY());
                    else if (getUnit() == 3 && (((style == 6) || (style == 5)) || (style == 4)))
                        font = FontSpec.derive(font, getUnit(), getDpiY());
                    else if (getUnit() != 4 || !isSingleOrDouble(style))
                        font = FontSpec.adapt(this, font);

                    // The measurer yields glyphs one by one; its transform is applied once, before
                    // the loop, on top of the unit transform.
                    TextMeasurer measurer = new TextMeasurer(this, text, font, style,
                            getGraphics2().getFontRenderContext(), format, maxWidth, maxHeight, measureMode, 1);

                    getGraphics2().transform(measurer.getTransform());

                    GlyphInfo glyph = measurer.nextGlyph();
                    while (glyph != null) {
                        // Each glyph's starting transform is saved and put back after drawing, so
                        // a shear set for one glyph does not build up over the next.
                        AffineTransform trans = getGraphics2().getTransform();
                        AffineMatrix m = new AffineMatrix();
                        m.set(AffineMatrix.fromTransform(trans));

                        float xOffset = 0;
                        // Synthetic italic: shear the glyphs and shift them back by the sheared offset
                        if (font.isSyntheticItalic() && FontSpec.toAwtFont(font).getItalicAngle() == 0) {
                            AffineTransform sheared = m.toTransform();
                            sheared.concatenate(AffineTransform.getShearInstance(-0.17, 0));
                            getGraphics2().setTransform(sheared);

                            GraphicsPath path = new GraphicsPath();
                            // The offset takes the measured text rectangle after the same shear.
                            // It then subtracts from x the point between the first and last path
                            // points at the fraction ascent ÷ height, which moves glyphs back by
                            // the shear's displacement at that height.
                            TextSize size = measureStringWrapped(text, font, new PointF2(x, y), format).copy();
                            path.addRectangle(x, y, size.getWidth(), size.getHeight());
                            path.transform(AffineMatrix.fromTransform(AffineTransform.getShearInstance(-0.17, 0)));

                            FontMetrics metrics = getGraphics2().getFontMetrics(FontSpec.toAwtFont(font));
                            if (path.count() > 0)
                                xOffset = x - (path.getSegments()[0].getX() + (path.getLast().getX() - path.getSegments()[0].getX()) * metrics.getAscent() / metrics.getHeight());
                        }

                        // A scoped brush is opened and closed around each single glyph draw, and
                        // the close runs even if the draw throws.
                        if (brush instanceof ScopedBrush) {
                            ((ScopedBrush) brush).begin(this);
                            try {
                                glyph.draw(getGraphics2(), x + xOffset, y);
                            } finally {
                                ((ScopedBrush) brush).end(this);
                            }
                        } else
                            glyph.draw(getGraphics2(), x + xOffset, y);

                        // Restores the transform saved for this glyph before fetching the next
                        // one.
                        getGraphics2().setTransform(trans);
                        glyph = measurer.nextGlyph();
                    }
                } finally {
                    if (clipped && maxWidth != 0 && maxHeight != 0)
                        getGraphics2().setClip(oldClip);
                }
            } finally {
                getGraphics2().setTransform(oldTransform);
            }
        } finally {
            getGraphics2().setPaint(oldPaint);
        }

        return new PointF2(x, y);
    }

    /**
     * Pushes the node onto the stack, linking it to the previous head.
     */
    private void pushClipSource(RenderNode node) {
        node.setNext(clipSource);
        clipSource = node;
    }

    /**
     * Pops and returns the head; the stack must not be empty, as the head is read before any null
     * check.
     */
    private RenderNode popClipSource() {
        RenderNode node = clipSource;
        clipSource = clipSource.getNext();
        return node;
    }

    /**
     * Walks the chain from the head by identity; it expects at least one node, since the head is
     * read before the null test.
     */
    private boolean containsClipSource(RenderNode node) {
        RenderNode tn = clipSource;
        do {
            if (tn == node)
                return true;

            tn = tn.getNext();
        } while (tn != null);

        return false;
    }

    /**
     * Rejects null, then applies the container's root node to this renderer.
     */
    public void setContainer(TextContainer container) {
        if (container == null)
            throw new ArgumentNullException2("Value of 'container' cannot be null");

        applyTo(container.getRoot());
    }

    /**
     * The new container's node has the identity matrix, is marked as a clip container, and becomes
     * the stack head.
     */
    public TextContainer createContainer() {
        return new TextContainer(createNode(AffineMatrix.IDENTITY, true));
    }

    /**
     * Maps the source rectangle's top-left, top-right and bottom-left corners onto the destination
     * points.
     */
    public TextContainer createScaledContainer(IntRect src, IntRect dst, int referenceUnit) {
        AffineMatrix m = new AffineMatrix(dst.getSource(),
                new Point[] { new Point(src.getX(), src.getY()), new Point(src.getX() + src.getWidth(), src.getY()),
                        new Point(src.getX(), src.getY() + src.getHeight()), });

        // Scales by the current unit's factor over the reference unit's. For example, unit 3
        // against unit 1 on a 96 dpi screen gives 96 / 72 ≈ 1.333.
        float scale = (float) (unitScales[getUnit()] / unitScales[referenceUnit]);
        m.scale(scale, scale);

        return new TextContainer(createNode(m, true));
    }

    /**
     * Float version of createScaledContainer with the same corner mapping and unit scaling.
     */
    public TextContainer createScaledContainerF(Bounds src, Bounds dst, int referenceUnit) {
        AffineMatrix m = new AffineMatrix(dst.getSource(),
                new PointF2[] { new PointF2(src.getX(), src.getY()), new PointF2(src.getX() + src.getWidth(), src.getY()),
                        new PointF2(src.getX(), src.getY() + src.getHeight()), });

        float scale = (float) (unitScales[getUnit()] / unitScales[referenceUnit]);
        m.scale(scale, scale);

        return new TextContainer(createNode(m, true));
    }

    /**
     * Every node made here becomes the new head of the clip-source stack.
     */
    private RenderNode createNode(AffineMatrix m, boolean isClipContainer) {
        RenderNode node = new RenderNode(this, m, isClipContainer);
        pushClipSource(node);
        return node;
    }

    /**
     * The root node has the identity matrix and is not a clip container, but it is still pushed
     * onto the stack.
     */
    public RenderNode createRootNode() {
        return createNode(AffineMatrix.IDENTITY, false);
    }
}
