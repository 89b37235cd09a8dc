/*
 * Maps a PdfPaint to a Paint2 according to its paint type. Solid colors become SolidPaint,
 * shadings become ShadingPattern, and patterns become PatternPaint, TwoColorPattern or
 * TilingPattern, while anything unusable becomes a NoPaint carrying its own fallback color. The
 * color converter passed to the constructor is used either here, for solid and two-color paints,
 * or later by ShadingPattern at render time. The drawing context and image resources are passed on
 * to the pattern paints. Structural checks on the pattern happen here, before any paint object is
 * built.
 */
package com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.converters;

import com.belvovio.parser.internal.shaded.lib.pd.internal.drawing2.DrawingContext;
import com.belvovio.parser.internal.shaded.lib.pd.internal.drawing2.Matrix;
import com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.paints.NoPaint;
import com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.paints.Paint2;
import com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.paints.PatternPaint;
import com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.paints.ShadingPattern;
import com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.paints.SolidPaint;
import com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.paints.TilingPattern;
import com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.paints.TwoColorPattern;
import com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.brushes.ColorValue;
import com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.resources.ImageResources;
import com.belvovio.parser.internal.shaded.lib.pd.internal.contents.PdfContent;
import com.belvovio.parser.internal.shaded.lib.pd.internal.model.PdfColor;
import com.belvovio.parser.internal.shaded.lib.pd.internal.model.PdfPaint;
import com.belvovio.parser.internal.shaded.lib.pd.internal.model.PdfPattern;

/**
 * Convert PdfPaint objects to paints
 */
public class PaintConverter implements Converter {

    private final ImageResources imageResources;
    private final Converter<PdfColor, ColorValue> converter;
    private final DrawingContext context;

    public PaintConverter(Converter<PdfColor, ColorValue> converter, DrawingContext context, ImageResources imageResources) {
        this.converter = converter;
        this.context = context;
        this.imageResources = imageResources;
    }

    public final Paint2 convertPaint(PdfPaint paint) {
        // Every case returns, so the out-of-order 5 to 8 labels need no particular order. Type 8
        // and unknown types get different fallback colors, so the two cases give different output.
        switch (paint.paintType()) {
            case 2:
                return new SolidPaint(converter.convert(paint.color()));
            case 3:
                // The shading keeps the converter and converts its colors only when it is
                // rendered.
                return new ShadingPattern(paint.shading(), converter);
            case 6:
                return convertPattern(paint.pattern(), paint.matrix());
            case 5:
                return convertTwoColor(paint.pattern(), paint.matrix(), paint.color(), paint.secondColor());
            case 7:
                return convertTiling(paint.pattern(), paint.matrix());
            case 8:
                return new NoPaint(ColorValue.FORM_FALLBACK);
            default:
                return new NoPaint(ColorValue.DEFAULT_FALLBACK);
        }
    }

    private Paint2 convertPattern(PdfPattern pattern, Matrix matrix) {
        PdfContent[] contents = pattern.contents();
        // A null or empty contents array gives the pattern nothing to draw, so a fallback is
        // returned instead of a PatternPaint.
        if (contents == null || contents.length == 0) {
            return new NoPaint(ColorValue.EMPTY_PATTERN_FALLBACK);
        }
        return new PatternPaint(pattern, matrix, context);
    }

    private Paint2 convertTiling(PdfPattern pattern, Matrix matrix) {
        // TilingPattern rasterizes the tile whenever the pattern has no contents, so without a
        // tile it would have nothing to work from.
        if (pattern.tile() == null) {
            return new NoPaint(ColorValue.MISSING_TILE_FALLBACK);
        }
        return new TilingPattern(pattern, matrix, context, imageResources);
    }

    private Paint2 convertTwoColor(PdfPattern pattern, Matrix matrix, PdfColor start, PdfColor end) {
        PdfContent[] contents = pattern.contents();
        // Both colors are checked before they are converted here, and contents must be non-empty
        // because TwoColorPattern renders from contents[0].
        if (contents == null || contents.length == 0 || start == null || end == null) {
            return new NoPaint(ColorValue.INVALID_TWO_COLOR_FALLBACK);
        }
        return new TwoColorPattern(pattern, matrix, converter.convert(start), converter.convert(end), context);
    }

    @Override
    public Object convert(Object obj) {
        return convertPaint((PdfPaint) obj);
    }
}
