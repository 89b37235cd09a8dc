/*
 * Holds a two-color gradient fill whose start and end ColorSlots are created on first access
 * through their getters. State is copied from another gradient slot by slot, painting sends start
 * then end to the shape, and sameness compares both slots. applyLuminanceGradient recolors a
 * bitmap's pixels between the two colors by each pixel's brightness.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.core.chart.render.internal.convert.TypeHelper;
import com.belvovio.parser.internal.drawing.pen.Rgb;
import com.belvovio.parser.internal.core.chart.render.ms.System.ObjectUtil;
import com.belvovio.parser.internal.core.chart.render.ms.System.StringHelper;

final class GradientFill2 extends AbstractStyle<FillOptions, GradientFill2> implements IFillable {
    ColorSlot startColor;
    ColorSlot endColor;
    /**
     * Built when the class loads, with both slots set to copies of the default Rgb.
     */
    static final GradientFill2 DEFAULT = createDefault();

    GradientFill2(FillOptions options) {
        super(options, FillOptions.class, GradientFill2.class);
    }

    Rgb getStartColorValue() {
        return this.startColor.toRgb();
    }

    Rgb getEndColorValue() {
        return this.endColor.toRgb();
    }

    static GradientFill2 createDefault() {
        GradientFill2 gradient = new GradientFill2(null);
        gradient.getStartPaint().setColor(Rgb.getDefault().copy());
        gradient.getEndPaint().setColor(Rgb.getDefault().copy());
        return gradient;
    }

    @Override
    void applyState(Marker2 marker, FillOptions options) {
        // The marker must be a GradientFill2; each slot copies from the matching slot of the other
        // gradient, using the matching color from options.
        GradientFill2 other = (GradientFill2) marker;
        this.getStartPaint().copyFrom(other.getStartPaint(), (Color2) options.getStartColor());
        this.getEndPaint().copyFrom(other.getEndPaint(), (Color2) options.getEndColor());
    }

    @Override
    public void paintTo(Shape3 shape, RenderOptions options) {
        this.getStartPaint().paintTo(shape, options);
        this.getEndPaint().paintTo(shape, options);
    }

    @Override
    boolean isSameAs(GradientFill2 other) {
        if (other == null) {
            return false;
        }
        if (ObjectUtil.referenceEquals(this, other)) {
            return true;
        }
        return this.getStartPaint().equals(other.getStartPaint()) && this.getEndPaint().equals(other.getEndPaint());
    }

    /**
     * The slot is created on first access, so this getter and getEndPaint never return null.
     */
    final ColorSlot getStartPaint() {
        if (this.startColor == null) {
            this.startColor = new ColorSlot();
        }
        return this.startColor;
    }

    final ColorSlot getEndPaint() {
        if (this.endColor == null) {
            this.endColor = new ColorSlot();
        }
        return this.endColor;
    }

    // Maps each pixel's luminance onto the range between the start and end colors (pixels in BGRA order).
    @Override
    public Bitmap applyLuminanceGradient(Bitmap bitmap) {
        Rgb startRgb = this.getStartColorValue().copy();
        Rgb endRgb = this.getEndColorValue().copy();
        int startR = startRgb.getR() & 0xFF;
        int deltaR = (endRgb.getR() & 0xFF) - startR;
        int startG = startRgb.getG() & 0xFF;
        int deltaG = (endRgb.getG() & 0xFF) - startG;
        int startB = startRgb.getB() & 0xFF;
        int deltaB = (endRgb.getB() & 0xFF) - startB;
        for (int index = 0; index < bitmap.getPixels().length; index += 4) {
            // Luminance weights red, green and blue by 0.2126, 0.7151 and 0.0722 and divides by
            // 255, giving about 0..1. A grey of 128 gives about 0.5, so each channel lands halfway
            // from start to end.
            float luminance = ((bitmap.getPixels()[index + 2] & 0xFF) * 0.2126f + (bitmap.getPixels()[index + 1] & 0xFF) * 0.7151f + (bitmap.getPixels()[index] & 0xFF) * 0.0722f) / 255.0f;
            bitmap.getPixels()[index + 2] = TypeHelper.castToByte(startR + deltaR * luminance, 13);
            bitmap.getPixels()[index + 1] = TypeHelper.castToByte(startG + deltaG * luminance, 13);
            // The alpha byte at index + 3 is left as it is, and the bitmap passed in is changed in
            // place and returned.
            bitmap.getPixels()[index] = TypeHelper.castToByte(startB + deltaB * luminance, 13);
        }
        return bitmap;
    }

    @Override
    public String toDisplayString() {
        // A slot not yet created prints as an empty string.
        return StringHelper.concatObjects(super.toDisplayString(), Character.valueOf(' '), this.startColor != null ? this.startColor.toString() : "", Character.valueOf(' '), this.endColor != null ? this.endColor.toString() : "");
    }
}
