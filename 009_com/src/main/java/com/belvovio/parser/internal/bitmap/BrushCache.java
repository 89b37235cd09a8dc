/*
 * Lazily creates two SolidBrush instances from copies of Color2 presets and caches each in a
 * static field, so later calls return the same brush object.
 */
package com.belvovio.parser.internal.bitmap;

public final class BrushCache {
    static SolidBrush defaultBrush;
    static SolidBrush alternateBrush;

    public static TransformedPaint getDefaultBrush() {
        if (defaultBrush == null)
            defaultBrush = new SolidBrush(Color2.getPreset35().copy());
        return defaultBrush;
    }

    public static TransformedPaint getAlternateBrush() {
        if (alternateBrush == null)
            alternateBrush = new SolidBrush(Color2.getPreset164().copy());
        return alternateBrush;
    }
}
