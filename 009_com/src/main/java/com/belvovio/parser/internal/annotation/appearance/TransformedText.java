/*
 * Wraps an annotation appearance as a PSD layer, reading text, font, fill colour, alignment and
 * transform matrix from it. Most of these reads are taken under the layer's syncRoot lock. The
 * matrix comes from FreeTextAppearance raw values or from a PageTextSource, and can only be
 * written to the former. Static helpers build a scaled font, resolving the name through FontCache
 * and falling back to the family name when the resulting native font is a substitute. This object
 * owns a font handle that is disposed with it; duplicates share the appearance but not the handle.
 */
package com.belvovio.parser.internal.annotation.appearance;

import com.belvovio.parser.internal.graphics.Color2;
import com.belvovio.parser.internal.core.engine.imaging.Font2;
import com.belvovio.parser.internal.graphics.Size2;
import com.belvovio.parser.internal.graphics.StringFormat;
import com.belvovio.parser.internal.bitmap.FontFamily;
import com.belvovio.parser.internal.core.engine.imaging.tools.bitmap.NativeFont;
import com.belvovio.parser.internal.bitmap.SystemFonts;
import com.belvovio.parser.internal.c.a.i.t.imageerrors.ImageException2;
import com.belvovio.parser.internal.fontcache.FontCache;
import com.belvovio.parser.internal.fontcache.FontNameInfo;
import com.belvovio.parser.internal.psd.layers.PsdLayerInfo;
import com.belvovio.parser.internal.c.a.i.t.layout.LayoutMetrics;
import com.belvovio.parser.internal.core.engine.imaging.tools.pixelcache.CachedImage;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

public class TransformedText extends PsdLayer {

    private PsdLayerInfo contentHandle;
    private AnnotationAppearance source3;
    private CachedImage fontHandle;
    /**
     * Resolved once, when the class loads; isFontAvailable compares created font names against it.
     */
    private static final String defaultFontName = FontFamily.getGenericSansSerif().getName();

    private TransformedText() {
    }

    public String getTrimmedText() {
        synchronized (this.syncRoot) {
            return source3.getTrimmedText();
        }
    }

    /**
     * Not synchronized itself, but the matrix read inside takes the lock. A FreeTextAppearance has
     * its font resources scaled by LayoutMetrics' factor for the current matrix. Any other
     * appearance falls back to the layer's own getSize.
     */
    public final Size2 getScaledFont() {
        FreeTextAppearance fta = TypeHelper.castTo(source3, FreeTextAppearance.class);
        if (fta != null) {
            float factor = LayoutMetrics.getScaleFactor(getTransformMatrix());
            return fta.getFontResources().scale(factor);
        } else {
            return getSize();
        }
    }

    public String getPlainText() {
        synchronized (this.syncRoot) {
            return source3.getText();
        }
    }


    public Font2 getFont() {
        synchronized (this.syncRoot) {
            // Falls back to Arial at size 10 with style 3 when the appearance has no font.
            // PageTextSource returns no font when it lacks layers or channels.
            if (source3.getFont() != null)
                return source3.getFont();
            else
                return new Font2("Arial", 10f, 3);
        }
    }

    public Color2 getFillColor() {
        synchronized (this.syncRoot) {
            return source3.getFillColor();
        }
    }

    /**
     * FreeTextAppearance is checked first, then PageTextSource. Any other appearance gives null,
     * and so does a PageTextSource whose matrix getter returns null.
     */
    public double[] getTransformMatrix() {
        synchronized (this.syncRoot) {
            FreeTextAppearance fta = TypeHelper.castTo(source3, FreeTextAppearance.class);
            if (fta != null) {
                return fta.getRawValues();
            }

            PageTextSource pta = TypeHelper.castTo(source3, PageTextSource.class);
            if (pta != null) {
                return pta.getTransformMatrix();
            }
        }

        return null;
    }

    public final void setTransformMatrix(double[] value) {
        // A null array throws NullPointerException at the length check. For appearances other than
        // FreeTextAppearance a valid array is not stored anywhere.
        if (value.length != 6) {
            throw new ImageException2("Transform matrix length must 6");
        }

        FreeTextAppearance fta = TypeHelper.castTo(source3, FreeTextAppearance.class);
        if (fta != null) {
            fta.setRawValues(value);
        }
    }

    public CachedImage getFontHandle() {
        return fontHandle;
    }

    public void setFontHandle(CachedImage val) {
        this.fontHandle = val;
    }

    public StringFormat getTextMetrics() {
        synchronized (this.syncRoot) {
            return source3.getAlignment();
        }
    }

    public AnnotationAppearance getSource() {
        return source3;
    }

    /**
     * Shares the appearance and content handle with the original. fontHandle is left null, so each
     * object disposes only a handle set on it.
     */
    protected TransformedText(TransformedText context) {
        super(context);
        contentHandle = context.contentHandle;
        source3 = context.source3;
    }

    /**
     * Multiplies the size by the scale: 12 at 1.5 gives 18, 12 at 0.0005 stays 12, and 12 at -2
     * gives -24.
     */
    private static float scaleFontSize(float fontSize, double scale) {
        // Negligible scale factors leave the size unchanged
        if (MathHelper.abs(scale) < 0.001)
            return fontSize;

        return (float) (fontSize * scale);
    }

    public static Font2 createScaledFont(Font2 font, float fontSize, double scale) {
        int fontStyle = font.getStyle();
        String fontName;
        // When FontCache knows the name, its full name replaces the given one and its weight bits
        // are ORed into the style. Otherwise the given name and style are used unchanged.
        FontNameInfo fontInfo = FontCache.getFontInfo(font.getName());
        if (fontInfo != null) {
            fontName = fontInfo.getFullName();
            fontStyle |= fontInfo.getWeight();
        } else {
            fontName = font.getName();
        }

        Font2 scaledFont = new Font2(fontName,
                scaleFontSize(fontSize, scale),
                fontStyle,
                2);

        // Only a name resolved through the cache gets this retry with the family name. The retry's
        // font is returned without a second availability check.
        if (fontInfo != null && !isFontAvailable(scaledFont)) {
            scaledFont = new Font2(fontInfo.getFamilyName(),
                    scaleFontSize(fontSize, scale),
                    fontStyle,
                    2);
        }

        return scaledFont;
    }

    public static boolean isFontAvailable(Font2 font) {
        // Created only to read the name it resolved to; the finally block disposes it even if a
        // name lookup throws.
        NativeFont fallbackFont = FontCache.createFont(font);
        try {
            // A font resolved to the default sans-serif family or to the system default font counts as substituted
            return (font.getName().equals(defaultFontName) || !fallbackFont.getName().equals(defaultFontName))
                    && !StringHelper.equalsSafe(fallbackFont.getName(), SystemFonts.getDefaultFont().getName());
        } finally {
            fallbackFont.dispose();
        }
    }

    /**
     * Keeps size, style and unit; only the name changes.
     */
    public static Font2 withFontName(Font2 nativeFont, String fontName) {
        return new Font2(fontName, nativeFont.getSize(), nativeFont.getStyle(), nativeFont.getUnit());
    }

    @Override
    protected void onDisposed() {
        // Runs before the base class disposal. The field is nulled so a repeated call does
        // nothing.
        if (fontHandle != null) {
            fontHandle.dispose();
            fontHandle = null;
        }

        super.onDisposed();
    }

    @Override
    protected Object duplicate() {
        return new TransformedText(this);
    }
}
