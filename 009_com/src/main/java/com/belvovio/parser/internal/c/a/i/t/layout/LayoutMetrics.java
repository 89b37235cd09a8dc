package com.belvovio.parser.internal.c.a.i.t.layout;

import com.belvovio.parser.internal.graphics.PointF;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.core.engine.graphics.psd.pixelcache.CachedImage;
import com.belvovio.parser.internal.c.a.i.t.pixelcache.ScanState;
import com.belvovio.parser.internal.imaging.pixels.PartialProcessing;
import com.belvovio.parser.internal.psd.text.StyleSheet;
import com.belvovio.parser.internal.c.a.i.t.util2.CharUtil;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.engine.graphics.runtime.collections.Generic.ItemList;

public class LayoutMetrics {
    private float regularWidth;

    private float regularHeight;

    private float boldWidth;

    private float boldHeight;

    private float spaceScale;

    private final static char[] separators = {'\r', '\u0003'};

    public LayoutMetrics() {
        this.regularWidth = 0.583f;
        this.regularHeight = 0.333f;
        this.boldWidth = 0.583f;
        this.boldHeight = 0.333f;
        this.spaceScale = 0.7f;
    }

    public static char[] getSeparators() {
        return LayoutMetrics.separators;
    }

    /**
     * Returns the scale factor for the matrix.
     *
     * @param matrix The matrix.
     * @return Returns the scale factor for the matrix.
     */
    public static float getScaleFactor(double[] matrix) {
        if (matrix == null)
            return 1.0f;

        PointF scale = computeScale(matrix);
        return MathHelper.abs(scale.getY());
    }

    /**
     * Determines the absolute scale factors of an affine transformation matrix.
     *
     * @param matrix The affine transformation matrix.
     * @return The absolute scale factors.
     */
    private static PointF computeScale(double[] matrix) {
        double A = matrix[0],
                B = matrix[1],
                C = matrix[2],
                D = matrix[3];

        // given the following mapping, where
        // x prime is the transformed x ordinate and
        // y prime is the transformed y ordinate:
        //
        // x` = Ax + Cy + tx
        // y` = Bx + Dy + ty
        //
        // when A or B is significant the scale factors are:
        //
        // sx = sqrt(A*A + B*B)
        // sy = det([A , C]...[B, D]) / sqrt(A*A + B*B)

        double det = A * D - B * C;

        PointF point = new PointF();

        if (MathHelper.abs(A) > 0.0001 || MathHelper.abs(B) > 0.0001) {
            double r = MathHelper.sqrt(A * A + B * B);
            point.setX((float) r);
            point.setY((float) (det / r));
        } else if (MathHelper.abs(C) > 0.0001 || MathHelper.abs(D) > 0.0001) {
            double s = MathHelper.sqrt(C * C + D * D);
            point.setX((float) (det / s));
            point.setY((float) s);
        }

        return new PointF(MathHelper.abs(point.getX()), MathHelper.abs(point.getY()));
    }

    // Gets the bounds found by scanning the image, or the whole image when the scan does not complete.
    public static Rectangle2 getBoundsOf(CachedImage image) {
        ScanState state = new ScanState(image, 0);

        PartialProcessing.process(image.getRaster(), state);

        int top = state.isComplete() ? state.getTop() : 0;
        int left = state.isComplete() ? state.getLeft() : 0;
        int right = state.isComplete() ? state.getBlockWidth() : image.getRaster().getBottom();
        int bottom = state.isComplete() ? state.getBlockHeight() : image.getRaster().getRight();

        Rectangle2 bounds = new Rectangle2(left, top, bottom + 1, right + 1);

        return bounds;
    }

    public static float getItalicFactor(StyledRun run) {
        float slant = 1f;

        if (run.getFont().getItalic()) {
            slant *= 1.3f;

            if (run.getFont().getBold())
                slant *= 1.05f;
        }

        return slant;
    }

    public static int swapStyle(int style) {
        switch (style) {
            case 1:
                return 2;
            case 2:
                return 1;
            default:
                return 0;
        }
    }

    /**
     * Gets or sets the scale factor for regular weight character width.
     *
     * @return the scale factor for regular weight character width
     */
    public final float getRegularWidth() {
        return this.regularWidth;
    }

    /**
     * Gets or sets the scale factor for regular weight character width.
     *
     * @param value the new scale factor for regular weight character width
     */
    public final void setRegularWidth(float value) {
        this.regularWidth = value;
    }

    /**
     * Gets or sets the scale factor for regular weight character height.
     *
     * @return the scale factor for regular weight character height
     */
    public final float getRegularHeight() {
        return this.regularHeight;
    }

    /**
     * Gets or sets the scale factor for regular weight character height.
     *
     * @param value the new scale factor for regular weight character height
     */
    public final void setRegularHeight(float value) {
        this.regularHeight = value;
    }

    /**
     * Gets or sets the scale factor for bold weight character width.
     *
     * @return the scale factor for bold weight character width
     */
    public final float getBoldWidth() {
        return this.boldWidth;
    }

    /**
     * Gets or sets the scale factor for bold weight character width.
     *
     * @param value the new scale factor for bold weight character width
     */
    public final void setBoldWidth(float value) {
        this.boldWidth = value;
    }

    /**
     * Gets or sets the scale factor for bold weight character height.
     *
     * @return the scale factor for bold weight character height
     */
    public final float getBoldHeight() {
        return this.boldHeight;
    }

    /**
     * Sets the font size scale for lower-case characters that are shown as upper case.
     *
     * @param value the new font size scale for those characters
     */
    public final void setSpaceScale(float value) {
        this.spaceScale = value;
    }

    /**
     * Analyze position of lower-case characters in a run.
     *
     * @param styles  The run styles.
     * @param lengths The corresponding run lengths.
     * @param text    The run text.
     */
    public final void splitRuns(ItemList<StyleSheet> styles, ItemList<Integer> lengths, String[] text) {
        int count = styles.size();
        int run;
        int start = 0;

        for (run = 0; run < count; run++) {
            int length = lengths.get_Item(run);

            StyleSheet style = styles.get_Item(run);

            String current = StringHelper.substringRange(text[0], start, length);

            if (style.isSmallCaps() && !StringHelper.isNullOrEmpty(StringHelper.trimChars(current, LayoutMetrics.getSeparators()))) {
                // if the whole segment is lower case, reformat to upper case
                if (StringHelper.equalsSafe(StringHelper.toLowerInvariant(current), current)) {
                    style.setFontSize(MathHelper.roundHalfEven(style.getFontSize() * this.spaceScale));
                    text[0] = StringHelper.insertString(StringHelper.removeRange(text[0], start, length), start, StringHelper.toUpperInvariant(current));
                } else if (!StringHelper.equalsSafe(StringHelper.toUpperInvariant(current), current)) {
                    // otherwise if not upper case, then analyze breakdown of char case
                    lengths.removeAt(run);
                    styles.removeAt(run);

                    // remove the run segment and restructure into upper and lower-case runs
                    int position = 0;

                    while (position < length) {
                        String upperSegment = StringHelper.empty;

                        while (position < length && !CharUtil.isLowerCase(current.charAt(position))) {
                            upperSegment = StringHelper.appendChar(upperSegment, current.charAt(position));
                            position++;
                        }

                        if (upperSegment.length() > 0) {
                            lengths.add(run, Integer.valueOf(upperSegment.length()));
                            StyleSheet item = new StyleSheet(style);

                            item.setSmallCaps(false);
                            styles.insertItem(run, item);

                            count++;
                            run++;
                        }

                        String lowerSegment = StringHelper.empty;

                        while (position < length && CharUtil.isLowerCase(current.charAt(position))) {
                            lowerSegment = StringHelper.appendChar(lowerSegment, current.charAt(position));
                            position++;
                        }

                        if (lowerSegment.length() > 0) {
                            lengths.add(run, Integer.valueOf(lowerSegment.length()));
                            StyleSheet item = new StyleSheet(style);

                            item.setSmallCaps(false);
                            item.setFontSize(MathHelper.roundHalfEven(style.getFontSize() * this.spaceScale));

                            styles.insertItem(run, item);

                            count++;

                            text[0] = StringHelper.removeRange(text[0], start + position - lowerSegment.length(), lowerSegment.length());

                            text[0] = StringHelper.insertString(text[0], start + position - lowerSegment.length(), StringHelper.toUpperInvariant(lowerSegment));

                            run++;
                        }
                    }

                    run--;
                    count--;
                }
            }

            start += length;
        }
    }
}
