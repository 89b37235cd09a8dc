/*
 * Resolves a family name to an array of AWT fonts through a font provider's source, retrying with
 * normalized names until the name stops changing. It keeps the family name reported by the first
 * font. Per-style metrics use FontFace data from the font source when it exists; otherwise they
 * use AWT FontMetrics taken from a shared Container at double size and halved. Both lookups are
 * cached per style in maps owned by the instance, and clones share those maps and the font array.
 */
package com.belvovio.parser.internal.bitmap;

import com.belvovio.parser.internal.core.common.imaging.system.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.common.imaging.system.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.font.cache.FontFace;
import com.belvovio.parser.internal.core.common.imaging.system.cache.FontFamilyInfo;
import com.belvovio.parser.internal.c.a.i.t.fonts2.DefaultFontProvider;
import com.belvovio.parser.internal.c.a.i.t.fonts2.FontProviderBase;
import com.belvovio.parser.internal.core.common.imaging.system.lookup.FontLookup;
import com.belvovio.parser.internal.core.common.imaging.system.lookup.GenericFamilies;
import com.belvovio.parser.internal.core.common.imaging.system.lookup.NameNormalizer;
import com.belvovio.parser.internal.core.common.imaging.system.metrics.AttributeHelper;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

import java.awt.Container;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.font.TextAttribute;
import java.util.HashMap;
import java.util.Map;

public final class FontFamily implements Cloneable {
    /**
     * Generic families are created once in the static block from GenericFamilies indices 2, 1 and
     * 0; only the sans-serif one is handed out, and only as a clone.
     */
    private static final FontFamily genericMonospace;
    private static final FontFamily genericSansSerif;
    private static final FontFamily genericSerif;
    private static final DefaultFontProvider defaultProvider = new DefaultFontProvider();
    /**
     * Shared container used only to obtain FontMetrics for derived fonts.
     */
    private static final Container metricsContainer = new Container();
    private FontProviderBase provider;
    private String name;
    /**
     * Keyed by the style value passed in.
     */
    private final Map<Integer, FontMetrics> metricsCache = new HashMap<>();
    private final Map<Integer, FontFace> faceCache = new HashMap<>();
    /**
     * Indexed by style & 3; initialize requires entry 0 to be non-null, and it is the fallback for
     * the others.
     */
    private Font[] fonts;
    /**
     * True when the resolved name is one of Java's logical font names; hasGlyph then checks only
     * that a font exists.
     */
    private boolean isLogicalFont;

    static {
        FontFamily genericFamily = GenericFamilies.genericFamily(2);
        FontFamily genericFamily2 = GenericFamilies.genericFamily(1);
        FontFamily genericFamily3 = GenericFamilies.genericFamily(0);
        genericMonospace = genericFamily;
        genericSansSerif = genericFamily2;
        genericSerif = genericFamily3;
    }

    public FontFamily(String str) {
        this(str, null);
    }

    public FontFamily(String str, FontProviderBase fontProviderBase) {
        initialize(str, fontProviderBase);
    }

    public static FontFamily[] getFamilies() {
        // Delegates to the shared default provider on each call.
        return defaultProvider.getFonts();
    }

    public static FontFamily getGenericSansSerif() {
        // Returns a clone, which still shares the fonts array and both caches with the generic
        // family.
        return (FontFamily) genericSansSerif.cloneFamily();
    }

    public String getName() {
        return this.name;
    }

    public void clearCache() {
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FontFamily)) {
            return false;
        }
        return StringHelper.compareWithCase(getName(), ((FontFamily) obj).getName(), true) == 0;
    }

    @Override
    public int hashCode() {
        // Lowercases the name so that names differing only in letter case hash alike.
        return getName().toLowerCase().hashCode();
    }

    @Override
    public String toString() {
        return StringHelper.formatWithArgs("[{0}: Name={1}]", new Object[]{getClass().getName(), getName()});
    }

    private void initialize(String str, FontProviderBase fontProviderBase) {
        if (str == null) {
            throw new ArgumentNullException2("name");
        }
        if (fontProviderBase == null) {
            this.provider = TypeHelper.castTo(FontLookup.defaultProvider(), defaultProvider);
        } else {
            this.provider = fontProviderBase;
        }
        String lookupName = str;
        Font[] foundFonts;
        // Retry with the normalized name until normalization no longer changes it.
        while (true) {
            // The loop ends on the first hit, or when NameNormalizer returns the name unchanged.
            // The last name tried is the one reported in errors.
            foundFonts = this.provider.getFontSource().findFonts(lookupName);
            if (foundFonts != null) {
                break;
            }
            String normalized = NameNormalizer.normalize(lookupName);
            if (lookupName.equals(normalized)) {
                break;
            }
            lookupName = normalized;
        }
        // If no tried name yields fonts, the error is 'not found'; if the array's first entry is
        // null, it is 'not supported'.
        if (foundFonts == null) {
            throw new ArgumentException2(StringHelper.formatWithArgs("FontFamily '{0}' not found", new Object[]{lookupName}), lookupName);
        } else if (foundFonts[0] == null) {
            throw new ArgumentException2(StringHelper.formatWithArgs("FontFamily '{0}' not supported", new Object[]{lookupName}), lookupName);
        } else {
            this.fonts = foundFonts;
            // The family name comes from the first font, so it can differ from the requested
            // string.
            this.name = this.fonts[0].getFamily();
            String lowerName = this.name.toLowerCase();
            // Lowercasing makes the logical-name check case-insensitive.
            this.isLogicalFont = "sansserif".equals(lowerName) || "serif".equals(lowerName) || "monospaced".equals(lowerName) || "dialog".equals(lowerName) || "dialoginput".equals(lowerName);
        }
    }

    // Metrics are measured at twice the units-per-em size; callers halve the values.
    private FontMetrics getMetrics(int style) {
        FontMetrics fontMetrics = this.metricsCache.get(Integer.valueOf(style));
        if (fontMetrics == null) {
            Font font = getFont(style);
            Map deriveAttributes = AttributeHelper.deriveAttributes(font.getAttributes(), style, true);
            // The size is units per em shifted left by one, e.g. 2048 becomes 4096, and the
            // callers halve the results. The metrics are cached per style.
            deriveAttributes.put(TextAttribute.SIZE, Float.valueOf((float) (getUnitsPerEm(style) << 1)));
            fontMetrics = metricsContainer.getFontMetrics(font.deriveFont(deriveAttributes));
            this.metricsCache.put(Integer.valueOf(style), fontMetrics);
        }
        return fontMetrics;
    }

    public FontFace getGlyphMetrics(int style) {
        FontFace fontFace = this.faceCache.get(Integer.valueOf(style));
        if (fontFace == null) {
            // Looks up the face by family name and style in the provider's font source and stores
            // the result per style.
            fontFace = this.provider.getFontSource().findFace(getName(), style);
            this.faceCache.put(Integer.valueOf(style), fontFace);
        }
        return fontFace;
    }

    private FontFamilyInfo findFamilyInfo() {
        return this.provider.getFontSource().findFamily(getName());
    }

    public int getAscent(int style) {
        FontFace glyphMetrics = getGlyphMetrics(style);
        // Ascent, descent, units per em and line spacing each use the FontFace value when one
        // exists, otherwise the AWT-based default.
        return glyphMetrics == null ? getDefaultAscent(style) : glyphMetrics.getAscent();
    }

    public int getDefaultAscent(int style) {
        // Halves the ascent measured at twice units per em; e.g. 3710 measured at size 4096
        // becomes 1855.
        return getMetrics(style).getAscent() >> 1;
    }

    public int getDescent(int style) {
        FontFace glyphMetrics = getGlyphMetrics(style);
        return glyphMetrics == null ? getDefaultDescent(style) : glyphMetrics.getDescent();
    }

    private int getDefaultDescent(int style) {
        return getMetrics(style).getDescent() >> 1;
    }

    public int getUnitsPerEm(int style) {
        FontFace glyphMetrics = getGlyphMetrics(style);
        return glyphMetrics == null ? getDefaultUnitsPerEm(style) : glyphMetrics.getUnitsPerEm();
    }

    private int getDefaultUnitsPerEm(int style) {
        // Fixed at 2048 for every style; getMetrics uses this value when no FontFace exists.
        return 2048;
    }

    public int getLineSpacing(int style) {
        FontFace glyphMetrics = getGlyphMetrics(style);
        return glyphMetrics == null ? getDefaultLineSpacing(style) : glyphMetrics.getLineSpacing();
    }

    private int getDefaultLineSpacing(int style) {
        // The AWT height includes leading and is halved like ascent and descent.
        return getMetrics(style).getHeight() >> 1;
    }

    public boolean hasGlyph(int style) {
        // Logical fonts skip the font-source checks.
        if (this.isLogicalFont) {
            return hasFontFor(style);
        }
        boolean hasFace = getGlyphMetrics(style) != null;
        // Without a face there are three outcomes. No family info or a zero glyph count falls back
        // to hasFontFor; a zero count returns true; otherwise the result is false.
        if (!hasFace) {
            FontFamilyInfo familyInfo = findFamilyInfo();
            if (familyInfo == null || familyInfo.getGlyphCount() == 0) {
                return hasFontFor(style);
            }
            if (familyInfo.getCount() == 0) {
                return true;
            }
        }
        return hasFace;
    }

    public boolean hasFontFor(int style) {
        return getFont(style) != null;
    }

    Font getFont(int style) {
        // Only the bold (1) and italic (2) bits select the entry; e.g. style 5, bold plus
        // underline, picks entry 1. A null entry falls back to entry 0.
        Font font = this.fonts[style & 3];
        if (font == null) {
            font = this.fonts[0];
        }
        return font;
    }

    protected Object cloneFamily() {
        try {
            // The copy shares the provider, the fonts array and both caches. FontFamily implements
            // Cloneable, so the catch is not expected to run.
            return clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
