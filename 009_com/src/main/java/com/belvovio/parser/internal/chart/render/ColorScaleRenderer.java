/*
 * Colors a tile by its vertical position, using color bands built once in the constructor.
 * createBands splits the 0 to 1 range into colorCount - 1 equal bands, taking one color each from
 * the start of the colors array. evaluate maps tileY into the range between lowerBound and
 * upperBound, then picks the band containing that value. createPalette is a separate static helper
 * that builds a 15-color list from a chart's style and theme colors.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.chart.render.internal.geometry2.ColorFunction;
import com.belvovio.parser.internal.chart.render.internal.geometry2.FloatColor;
import com.belvovio.parser.internal.drawing.pen.Rgb;
import com.belvovio.parser.internal.chart.render.internal.util.TypeHelper;
import com.belvovio.parser.internal.chart.render.ms.System.ArrayWrapper;

class ColorScaleRenderer implements ColorFunction {
    private final ColorBand[] bands;
    private final float upperBound;
    private final float lowerBound;

    public ColorScaleRenderer(float max, float min, int colorCount, float upperBound, float lowerBound,
            Rgb[] colors) {
        this.bands = createBands(max, min, colorCount, colors);
        this.upperBound = upperBound;
        this.lowerBound = lowerBound;
    }

    @Override
    public final void evaluate(float tileX, float tileY, FloatColor[] color) {
        // Only the first element of color is written.
        findBand(tileX, tileY).getColor().copyTo(color[0]);
    }

    @Override
    public final void beginRender() {}

    @Override
    public final void endRender() {}

    /**
     * Opacity requests are ignored; each band keeps the alpha of the Rgb it was built from.
     */
    @Override
    public final void setOpacity(float value) {}

    public static Rgb[] createPalette(Chart c) {
        if (c == null)
            throw new ArgumentNullException("chart");

        // A chart that fails validation yields an empty array rather than an exception.
        if (!ChartValidator.isValid(c))
            return (Rgb[]) ArrayWrapper.unwrap(ArrayWrapper.createInstance(TypeHelper.typeOf(Rgb.class), 0));

        // Entries 0 to 5 copy the chart's styles 4 to 9; entries 6 to 11 are theme colors 4 to 9
        // with modifier 16 at 0.6; entries 12 to 14 are themes 4 to 6 with modifier 15 at 0.2
        // added on top.
        Rgb[] colors = (Rgb[]) ArrayWrapper.unwrap(ArrayWrapper.createInstance(TypeHelper.typeOf(Rgb.class), 15));
        c.getStyleForIndex((byte) 4).copyTo(colors[0]);
        c.getStyleForIndex((byte) 5).copyTo(colors[1]);
        c.getStyleForIndex((byte) 6).copyTo(colors[2]);
        c.getStyleForIndex((byte) 7).copyTo(colors[3]);
        c.getStyleForIndex((byte) 8).copyTo(colors[4]);
        c.getStyleForIndex((byte) 9).copyTo(colors[5]);

        Color2 style = new Color2(c, 4, true);
        style.getModifiers().addModifier(16, 0.6F);

        // Each copy reads the color for the theme index set just before it, so every setThemeIndex
        // call and the copy after it must stay in this order.
        style.getColor().copyTo(colors[6]);
        style.setThemeIndex(5);

        style.getColor().copyTo(colors[7]);
        style.setThemeIndex(6);

        style.getColor().copyTo(colors[8]);
        style.setThemeIndex(7);

        style.getColor().copyTo(colors[9]);
        style.setThemeIndex(8);

        style.getColor().copyTo(colors[10]);
        style.setThemeIndex(9);

        style.getColor().copyTo(colors[11]);
        style.getModifiers().addModifier(15, 0.2F);

        style.setThemeIndex(4);

        style.getColor().copyTo(colors[12]);
        style.setThemeIndex(5);

        style.getColor().copyTo(colors[13]);
        style.setThemeIndex(6);

        style.getColor().copyTo(colors[14]);

        return colors;
    }

    private ColorBand findBand(float tileX, float tileY) {
        // tileX plays no part. Example: lowerBound 0, upperBound 1 and tileY 0.3 give 0.3, which
        // falls in the second of four bands, [0.25, 0.5).
        float value = this.lowerBound + tileY * (this.upperBound - this.lowerBound);
        for (ColorBand colorBand : this.bands)
            if (colorBand.contains(value))
                return colorBand;

        // A value outside every band, such as one equal to the top edge since upper bounds are
        // exclusive, gets the first band's color.
        return this.bands[0];
    }

    private ColorBand[] createBands(float maxExtent, float minExtent, int countColors, Rgb[] colors) {
        int steps = countColors - 1;
        // Bounds are normalized by the extent, so band i covers [i / steps, (i + 1) / steps).
        // Example: max 10, min 0 and five colors give four steps of 2.5 and bands [0, 0.25),
        // [0.25, 0.5), [0.5, 0.75), [0.75, 1).
        float scaleStep = (maxExtent - minExtent) / steps;
        GenericList<ColorBand> newBand = new GenericList();

        for (int i = 0; i < steps; i++) {
            Rgb rgbBand = colors[i].copy();

            newBand.addItem(new ColorBand(
                    (i * scaleStep) / (maxExtent - minExtent),
                    ((i + 1) * scaleStep) / (maxExtent - minExtent),
                    rgbBand.copy()));
        }

        return (ColorBand[]) newBand.toArray(new ColorBand[0]);
    }

    private static final class ColorBand {
        private float lowerBound, upperBound;
        private Rgb rgb = new Rgb();
        private FloatColor color = new FloatColor();

        public ColorBand(float lowerBound, float upperBound, Rgb rgb) {
            this.setLowerBound(lowerBound);
            this.setUpperBound(upperBound);
            this.setRgb(rgb.copy());
            // Byte channels are masked to 0..255 and divided by 255 for the float color, so a
            // channel of 255 becomes 1.0.
            this.setColor(new FloatColor((rgb.getR() & 0xFF) / 255.0F, (rgb.getG() & 0xFF) / 255.0F,
                    (rgb.getB() & 0xFF) / 255.0F, (rgb.getA() & 0xFF) / 255.0F));
        }

        public final boolean contains(float value) {
            return (value >= getLowerBound()) && (value < getUpperBound());
        }

        private float getLowerBound() {
            return lowerBound;
        }

        private void setLowerBound(float lowerBound) {
            this.lowerBound = lowerBound;
        }

        private float getUpperBound() {
            return upperBound;
        }

        private void setUpperBound(float upperBound) {
            this.upperBound = upperBound;
        }

        private void setRgb(Rgb rgb) {
            this.rgb = rgb.copy();
        }

        public final FloatColor getColor() {
            return color.duplicate();
        }

        private void setColor(FloatColor color) {
            this.color = color.duplicate();
        }
    }
}
