package com.aspose.slides.internal.system.drawing;

import com.aspose.slides.p6a2feef8.convert.Identifier;
import com.aspose.slides.p6a2feef8.convert.StringComparer;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.system.drawing.text.BaseFontCollection;
import com.aspose.slides.internal.system.drawing.text.SystemFontCollection;

import java.awt.Container;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.font.TextAttribute;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Represents a font family (a set of fonts with the same design but different styles).
 * <p>Wraps logical Java font families (Serif, SansSerif, Monospaced) or
 * named system fonts.
 */
public final class FontFamily implements Cloneable {
    static final FontFamily MONOSPACED;
    static final FontFamily SANS_SERIF;
    static final FontFamily SERIF;
    static final BaseFontCollection systemProvider;

    static final Container measuringContainer;

    /** Full family name (e.g. "Times New Roman", not "Times New Roman Italic"). */
    private String familyName;

    /** Cached FontMetrics of the base style at size 4096. */
    private FontMetrics cachedMetrics = null;

    /** Style whose metrics are cached. */
    private final int baseStyle = 0;

    private Font awtFont;

    /** Units per em returned for every style. */
    private static final int DEFAULT_UNITS_PER_EM = 2048;

    /** Ascent value returned for every style. */
    private static final int FALLBACK_ASCENT = 571;

    /** Well-known symbol fonts. */
    private static final String[] SYMBOL_FAMILIES = {
            "Wingdings", "Webdings", "Wingdings 2", "Wingdings 3", "Symbol"
    };

    /** Well-known CJK fonts. */
    private static final String[] CJK_FAMILIES = {
            "MS Gothic", "SimSun", "MingLiU", "Arial Unicode MS"
    };

    /** Font family aliases: virtual names to physical font families. */
    private static Map<String, String> FAMILY_ALIASES = new java.util.TreeMap<String, String>(StringComparer.createInvariantIgnoreCase());
    static {
        // The map compares names case-insensitively, so "helvetica" and "HELVETICA" also resolve
        // to "Arial". Lookup is a single step: a target such as "MS Sans Serif" is not itself
        // looked up again.
        FAMILY_ALIASES.put("Arabic Transparent", "Arial");
        FAMILY_ALIASES.put("Arabic Transparent Bold", "Arial Bold");
        FAMILY_ALIASES.put("Arial Baltic", "Arial");
        FAMILY_ALIASES.put("Arial CE", "Arial");
        FAMILY_ALIASES.put("Arial Cyr", "Arial");
        FAMILY_ALIASES.put("Arial Greek1", "Arial");
        FAMILY_ALIASES.put("Arial TUR", "Arial");
        FAMILY_ALIASES.put("Courier New Baltic", "Courier New");
        FAMILY_ALIASES.put("Courier New CE", "Courier New");
        FAMILY_ALIASES.put("Courier New Cyr", "Courier New");
        FAMILY_ALIASES.put("Courier New Greek", "Courier New");
        FAMILY_ALIASES.put("Courier New TUR", "Courier New");
        FAMILY_ALIASES.put("Courier", "Courier New");
        FAMILY_ALIASES.put("David Transparent", "David");
        FAMILY_ALIASES.put("FangSong_GB2312", "FangSong");
        FAMILY_ALIASES.put("Fixed Miriam Transparent", "Miriam Fixed");
        FAMILY_ALIASES.put("Helv", "MS Sans Serif");
        FAMILY_ALIASES.put("Helvetica", "Arial");
        FAMILY_ALIASES.put("KaiTi_GB2312", "KaiTi");
        FAMILY_ALIASES.put("Miriam Transparent", "Miriam");
        FAMILY_ALIASES.put("MS Shell Dlg", "Microsoft Sans Serif");
        FAMILY_ALIASES.put("MS Shell Dlg 2", "Tahoma");
        FAMILY_ALIASES.put("Rod Transparent", "Rod");
        FAMILY_ALIASES.put("Tahoma Armenian", "Tahoma");
        FAMILY_ALIASES.put("Times", "Times New Roman");
        FAMILY_ALIASES.put("Times New Roman Baltic", "Times New Roman");
        FAMILY_ALIASES.put("Times New Roman CE", "Times New Roman");
        FAMILY_ALIASES.put("Times New Roman Cyr", "Times New Roman");
        FAMILY_ALIASES.put("Times New Roman Greek", "Times New Roman");
        FAMILY_ALIASES.put("Times New Roman TUR", "Times New Roman");
        FAMILY_ALIASES.put("Tms Rmn", "MS Serif");
        measuringContainer = new Container();
        systemProvider = new SystemFontCollection();
        // These must be created after systemProvider is assigned. FontFamily(int) goes through
        // FontFamily(String), which looks the name up in systemProvider; built earlier in this
        // block, they would find it still null and fail during class initialization.
        MONOSPACED = new FontFamily(2);
        SANS_SERIF = new FontFamily(1);
        SERIF = new FontFamily(0);
    }

    /**
     * Leaves familyName and awtFont null, so getName2, hashCode and getAwtFont give nothing usable
     * on such an instance.
     */
    FontFamily() {}

    FontFamily(Identifier dummy) {}

    static String logicalNameOf(final int logicalType) {
        String logicalName;
        switch(logicalType) {
            // Only 0 and 1 are distinguished; every other value, such as 2 or -1, gives
            // "Monospaced".
            case 0:
                logicalName = "Serif";
                break;
            case 1:
                logicalName = "SansSerif";
                break;
            default:
                logicalName = "Monospaced";
                break;
        }
        return logicalName;
    }

    /**
     * Create the specified font family object from the specified font family.
     *
     * @param name font family name (must not be null)
     * @throws ArgumentNullException3 if name is null
     * @throws ArgumentException if the font family is not found
     */
    public FontFamily(String name) {
        this(name, (BaseFontCollection)null);
    }

    /**
     * Create the specified font family object from the specified font family and font collection.
     *
     * @param name           font family name (must not be null)
     * @param fontCollection font collection (null for system font collection)
     * @throws ArgumentNullException3 if name is null
     * @throws ArgumentException if the font family is not found
     */
    public FontFamily(String name, BaseFontCollection fontCollection) {
        if (name == null) {
            throw new com.aspose.slides.p6a2feef8.convert.ArgumentNullException3("name");
        } else {
            // A null collection means the system font collection.
            if (fontCollection == null) {
                fontCollection = FontFamily.systemProvider;
            }

            // The alias is resolved before the lookup, so a missing family is reported under the
            // resolved name, not the caller's.
            name = this.resolveAlias(name);
            if (!fontCollection.hasFamily(name)) {
                throw new com.aspose.slides.p6a2feef8.convert.ArgumentException(StringHelper.format("FontFamily '{0}' not found", name), name);
            } else {
                this.awtFont = fontCollection.getFont(name);
                // The stored name comes from the AWT font rather than the request, so it can
                // differ in case or spelling from what was passed in.
                this.familyName = this.awtFont.getFamily();
            }
        }
    }

    /**
     * Resolves virtual font aliases to actual physical font families.
     *
     * @param name font name or alias
     * @return resolved font name (unchanged if not an alias)
     */
    private String resolveAlias(String name) {
        String alias = FAMILY_ALIASES.get(name);
        if (alias == null) {
            return name;
        }
        return alias;
    }

    /**
     * Create the specified font family object from the specified logical type.
     *
     * @param logicalType logical type (0 serif, 1 sans serif, otherwise monospaced)
     */
    public FontFamily(int logicalType) {
        this(logicalNameOf(logicalType));
    }

    public String getName2() {
        return this.familyName;
    }

    /**
     * Returns the array of well-known symbol font family names.
     *
     * @return array of symbol font families
     */
    public static String[] getSymbolFamilies() {
        // Returns a copy so callers cannot change the shared array.
        return SYMBOL_FAMILIES.clone();
    }

    /**
     * Returns the array of well-known CJK (Chinese/Japanese/Korean) font family names.
     *
     * @return array of CJK font families
     */
    public static String[] getCjkFamilies() {
        return CJK_FAMILIES.clone();
    }

    // ---- Font metrics ----

    /**
     * Returns the fallback ascent value, the same for every style.
     *
     * @param fontStyle font style
     * @return ascent in font units
     */
    public int getFallbackAscent(final int fontStyle) {
        return 571;
    }

    /**
     * Metrics are taken at size 4096 and later halved, which puts them on the same 2048
     * units-per-em scale as getUnitsPerEm. For example, a height of 4700 at size 4096 becomes
     * 2350, about 1.15 em.
     */
    private FontMetrics getMetrics(int fontStyle) {
        // Only baseStyle (0) is cached. Any other style is measured again on every call and never
        // replaces the cached entry.
        if (this.baseStyle != fontStyle || this.cachedMetrics == null) {
            // Copying the map (clone true) leaves the AWT font's own attributes untouched. The
            // copy drops null values, which a Hashtable cannot hold.
            Map attr = FontSpec.applyStyleFlags(this.getAwtFont().getAttributes(), fontStyle, true);
            attr.put(TextAttribute.SIZE, new Float(4096f));
            FontMetrics metrics = FontFamily.measuringContainer.getFontMetrics(this.getAwtFont().deriveFont(attr));
            // Only the base style's metrics are cached
            if (this.baseStyle != fontStyle) {
                return metrics;
            }
            cachedMetrics = metrics;
        }
        return cachedMetrics;
    }

    /**
     * Returns the cell ascent of the specified font style.
     *
     * @param fontStyle font style
     * @return ascent in font units
     */
    public int getAscent(int fontStyle) {
        // Halving converts the size-4096 measurement to units of a 2048 em.
        return this.getMetrics(fontStyle).getMaxAscent() >> 1;
    }

    /**
     * Returns the cell descent of the specified font style.
     *
     * @param fontStyle font style
     * @return descent in font units
     */
    public int getDescent(int fontStyle) {
        return this.getMetrics(fontStyle).getMaxDescent() >> 1;
    }

    /**
     * Returns the units per em for the specified font style.
     * <p>Returns {@link #DEFAULT_UNITS_PER_EM} for every style.
     *
     * @param fontStyle font style
     * @return units per em
     */
    public int getUnitsPerEm(final int fontStyle) {
        return DEFAULT_UNITS_PER_EM;
    }

    /**
     * Returns the metrics height of the specified font style at size 4096, halved.
     *
     * @param fontStyle font style
     * @return half line height
     */
    public int getHalfLineHeight(int fontStyle) {
        return this.getMetrics(fontStyle).getHeight() >> 1;
    }

    /**
     * Returns the name of this family localized for the specified culture.
     *
     * @param localeId culture identifier (LCID)
     * @return localized family name, or the family name on failure
     */
    public String getFamilyForLocale(int localeId) {
        try {
            // Any failure, whether converting the locale id or looking up the name, falls back to
            // the plain family name.
            Locale cultureInfo = com.aspose.slides.p6a2feef8.format.datetime.CultureInfo.toLocale(new com.aspose.slides.p6a2feef8.format.datetime.CultureInfo(localeId));
            return this.getAwtFont().getFamily(cultureInfo);
        } catch (Exception e) {
            return this.getName2();
        }
    }

    /**
     * Returns indication whether the specified family name supports the specified style.
     *
     * @param familyName family name
     * @param font       source font
     * @param fontStyle  font style
     * @return true if style is supported, false otherwise
     */
    public static boolean isStyleSupported(String familyName, Font font, int fontStyle) {
        // A style with the italic bit set is always accepted. Without it, the style is refused
        // when the derived face still slants, meaning the family offers only an oblique face.
        if ((fontStyle & 2) == 0) {
            Map attrs = new HashMap();
            attrs.put(TextAttribute.FAMILY, familyName);
            attrs.put(TextAttribute.POSTURE, TextAttribute.POSTURE_REGULAR);
            attrs.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_REGULAR);
            FontSpec.applyStyleFlags((Map) attrs, fontStyle, false);

            if (font.deriveFont(attrs).getItalicAngle() != 0f) {
                return false;
            }
        }

        return true;
    }

    /**
     * Returns indication whether the specified style is supported.
     *
     * @param fontStyle font style
     * @return true if fontStyle is supported, false otherwise
     */
    public boolean supportsStyle(int fontStyle) {
        return FontFamily.isStyleSupported(this.getName2(), this.awtFont, fontStyle);
    }

    /**
     * Returns an array that contains all the system font families.
     *
     * @return system font families
     */
    public static FontFamily[] getSystemFamilies() {
        return systemProvider.getFamilies();
    }

    /**
     * Returns a monospaced font family.
     *
     * @return monospaced font family
     */
    public static FontFamily getMonospacedFamily() {
        // Returns a shallow clone: callers get their own instance, but it shares the AWT font and
        // any cached metrics with the shared constant.
        return (FontFamily)MONOSPACED.cloneFamily();
    }

    /**
     * Returns a sans serif font family.
     *
     * @return sans serif font family
     */
    public static FontFamily getSansSerifFamily() {
        return (FontFamily)SANS_SERIF.cloneFamily();
    }

    /**
     * Returns a serif font family.
     *
     * @return serif font family
     */
    public static FontFamily getSerifFamily() {
        return (FontFamily)SERIF.cloneFamily();
    }

    /**
     * Returns the system font families for the given graphics context.
     *
     * @param graphics graphics context (must not be null)
     * @return array of font families
     */
    public static FontFamily[] getFamiliesFor(Object graphics) {
        if (graphics == null) {
            throw new com.aspose.slides.p6a2feef8.convert.ArgumentNullException3("graphics");
        }

        return systemProvider.getFamilies();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof FontFamily)) {
            return false;
        } else {
            FontFamily other = (FontFamily)obj;
            // Names are compared ignoring case. hashCode lowercases the name so that equal
            // families hash alike.
            return StringHelper.compare(this.getName2(), other.getName2(), true) == 0;
        }
    }

    @Override
    public int hashCode() {
        return this.getName2().toLowerCase().hashCode();
    }

    /**
     * Returns a string representation of this family.
     *
     * @return string representation
     */
    @Override
    public String toString() {
        return StringHelper.format("[{0}: Name={1}]", this.getClass().getName(), this.getName2());
    }

    /**
     * Does nothing.
     */
    public void touch() {
    }

    Font getAwtFont() {
        return this.awtFont;
    }

    protected Object cloneFamily() {
        try {
            return this.clone();
        } catch (CloneNotSupportedException ex) {
            throw new IllegalStateException(ex);
        }
    }
}
