/*
 * Read-only holder of image export options: transparency, grayscale, progressive and dithered
 * flags, a quality value, a dpi value and effects settings. It inherits the warning callback from
 * FormatBase.
 */
package com.belvovio.parser.internal.chart.render;

public final class JpegImageOptions extends FormatBase implements IJpegOptions, Cloneable {
    private boolean transparent;
    private boolean grayscale;
    private boolean progressive;
    private boolean dithered;
    private EffectsSettings effects;
    private int jpegQuality;
    private int dpi;
    private BooleanFlag settings;

    public final boolean isTransparent() {
        return this.transparent;
    }

    public final boolean isGrayscale() {
        return this.grayscale;
    }

    public final boolean isProgressive() {
        return this.progressive;
    }

    public final boolean isDithered() {
        return this.dithered;
    }

    final EffectsSettings getEffects() {
        return this.effects;
    }

    public final int getJpegQuality() {
        return this.jpegQuality;
    }

    /**
     * True only when a settings flag object is present and reports itself enabled, so a null flag
     * object gives false rather than failing.
     */
    public final boolean hasSettings() {
        return this.settings != null && this.settings.isEnabled();
    }

    public final int getDpi() {
        return this.dpi;
    }
}
