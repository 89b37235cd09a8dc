/*
 * Changes the brightness and contrast of a bitmap's 4-byte pixels in place and exposes the effect
 * through a cached BrightnessContrastView. Its two stored floats drive applyBrightnessContrast,
 * feed describe and decide equality.
 */
package com.belvovio.parser.internal.chart.render;

/**
 * Simple brightness and contrast effect. This effect is used to control the
 * brightness and the contrast of the picture.
 *
 */
public class BrightnessContrastEffect extends ImageEffect implements MarkupElement, Visitable {

    private BrightnessContrastView graphic;
    private float width;
    private float height;

    /**
     * Bumping the revision here notifies any change handler ImageEffect has installed; that
     * handler already exists because ImageEffect's field initializers run inside super(parent).
     */
    BrightnessContrastEffect(float width, float height, ChartDocument parent) {
        super(parent);
        this.width = width;
        this.height = height;
        incrementRevision();
    }

    public final TextStyleElement toGraphic() {
        return getGraphic();
    }

    /**
     * Created on first call and cached, so toGraphic and toShape return the same view object on
     * every later call.
     */
    final BrightnessContrastView getGraphic() {
        if (this.graphic == null) {
            this.graphic = new BrightnessContrastView(this);
        }
        return this.graphic;
    }

    final float getWidth() {
        return this.width;
    }

    final float getHeight() {
        return this.height;
    }

    static Bitmap applyBrightnessContrast(Bitmap source, float brightness, float contrast) {
        byte[] buffer = source.getPixels();
        // The float brightness*128/100 is converted by TypeHelper.castToInt, so a brightness of 50
        // gives 64.0 before conversion and 100 gives 128.0.
        int bright = com.belvovio.parser.internal.chart.render.internal.helpers.TypeHelper.castToInt(((brightness * 128) / 100), 13);
        int cont = com.belvovio.parser.internal.chart.render.internal.helpers.TypeHelper.castToInt(contrast, 13);
        int c = (128 * cont);
        int a = 100 - cont;
        int b = 100 + cont;

        // the index is kept as an unsigned 32-bit value
        for (long i = 0; (i & 0x0FFFFFFFFL) < buffer.length; i = (i + 4) & 0x0FFFFFFFFL) {
            // 4 bytes per pixel; blue, green and red at offsets 0, 1 and 2
            //apply first brightness
            int R = ((buffer[(int) ((i + 2) & 0x0FFFFFFFFL)]) & 0xFF) + bright;
            int G = ((buffer[(int) ((i + 1) & 0x0FFFFFFFFL)]) & 0xFF) + bright;
            int B = ((buffer[(int) (i & 0x0FFFFFFFFL)]) & 0xFF) + bright;

            //apply Contrast
            if (contrast < 0) {
                // Negative contrast pulls each channel toward 128. With cont = -50, b is 50 and c
                // is -6400, so 228 becomes (11400 + 6400) / 100 = 178.
                R = (((R * (b) - c) / 100));
                G = (((G * (b) - c) / 100));
                B = (((B * (b) - c) / 100));
            }

            if (contrast > 0) {
                // Positive contrast pushes channels away from 128. With cont = 50, a is 50 and c
                // is 6400, so 160 becomes (16000 - 6400) / 50 = 192.
                if (a != 0) {
                    R = (((R * 100 - c) / a));
                    G = (((G * 100 - c) / a));
                    B = (((B * 100 - c) / a));
                } else {
                    // When cont is 100, a is zero, so the value is multiplied by 256 instead of
                    // divided. Channels above 128 end up far above 255 and those below 128 far
                    // below 0, so clamping makes them 255 or 0.
                    R = (((R * 100 - c) * 256));
                    G = (((G * 100 - c) * 256));
                    B = (((B * 100 - c) * 256));
                }
            }

            //apply second brightness
            R = com.belvovio.parser.internal.chart.render.internal.util.MathUtil.clamp(R + bright, 0, 255);
            // Brightness is added a second time and the result is clamped to 0..255, so the
            // narrowing byte cast below cannot wrap around.
            G = com.belvovio.parser.internal.chart.render.internal.util.MathUtil.clamp(G + bright, 0, 255);
            B = com.belvovio.parser.internal.chart.render.internal.util.MathUtil.clamp(B + bright, 0, 255);

            // Results go back into the array from getPixels at the same offsets. The byte at
            // offset 3 of each pixel is never read or written.
            buffer[(int) ((i + 2) & 0x0FFFFFFFFL)] = (byte) R;
            buffer[(int) ((i + 1) & 0x0FFFFFFFFL)] = (byte) G;
            buffer[(int) (i & 0x0FFFFFFFFL)] = (byte) B;

        }

        return source;
    }

    @Override
    Bitmap applyEffect(Bitmap source, Shape3 shape) {
        // The stored width is passed as brightness and the stored height as contrast.
        return applyBrightnessContrast(source, this.width, this.height);
    }

    @Override
    String describe(Shape3 shape, RenderContext info) {
        return com.belvovio.parser.internal.chart.render.ms.System.StringHelper.concat(super.describe(shape, info), (com.belvovio.parser.internal.chart.render.ms.System.SingleParser.format(this.width)), Character.valueOf(' '), (com.belvovio.parser.internal.chart.render.ms.System.SingleParser.format(this.height)));
    }

    @Override
    public boolean equals(Object obj) {
        BrightnessContrastEffect effect
                = ((BrightnessContrastEffect) com.belvovio.parser.internal.chart.render.internal.helpers.TypeHelper.tryCast(obj, BrightnessContrastEffect.class));

        if (effect == null) {
            return false;
        }

        if (com.belvovio.parser.internal.chart.render.ms.System.ObjectUtil.referenceEquals(this, obj)) {
            return true;
        }

        return (com.belvovio.parser.internal.chart.render.internal.util.MathUtil.areEqual(this.width, effect.width) && com.belvovio.parser.internal.chart.render.internal.util.MathUtil.areEqual(this.height, effect.height));
    }

    @Override
    public int hashCode() {
        // Every instance returns the class hash, so equal effects always share a hash code.
        return BrightnessContrastEffect.class.hashCode();
    }

    @Override
    public ChartView toShape()
    {
        return this.toGraphic();
    }

}
