/*
 * Resolves a family name to an array of AWT fonts through a font source and answers per-style
 * metric queries. The constructor runs initialize, which picks the source, tries the name and then
 * each substitute, and keeps the fonts along with the family name of the first font. Each metric
 * getter prefers a FontDescriptor from the store and otherwise falls back to AWT FontMetrics, and
 * both are cached per style int. Equality uses the resolved name through
 * InternalStrings.compareWithCase.
 */
package com.belvovio.parser.internal.drawing.stroke;

import com.belvovio.parser.internal.core.shared.engine.impl.conversion.NumericConverter;
import com.belvovio.parser.internal.core.shared.engine.impl.fontlookup.FontFamilies;
import com.belvovio.parser.internal.core.shared.engine.impl.fontlookup.FontSubstitutes;
import com.belvovio.parser.internal.core.shared.engine.impl.fontlookup.GenericFontFamilies;
import com.belvovio.parser.internal.font.lookup.FontDescriptor;
import com.belvovio.parser.internal.font.lookup.KeyedTableMap;
import com.belvovio.parser.internal.core.shared.engine.impl.fontsources.DefaultFontSource;
import com.belvovio.parser.internal.core.shared.engine.impl.fontsources.FontSource;
import com.belvovio.parser.internal.conversion.InternalStrings;
import com.belvovio.parser.internal.core.shared.engine.impl.typography.StyleAttributes;
import com.belvovio.parser.internal.exceptions.ArgumentException2;
import com.belvovio.parser.internal.exceptions.ArgumentNullException2;

import java.awt.Container;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.font.TextAttribute;
import java.util.HashMap;
import java.util.Map;

public final class NameResolver implements Cloneable {
    private static final NameResolver FAMILY_2;
    private static final NameResolver DEFAULT_FAMILY;
    private static final NameResolver FAMILY_0;
    private static final DefaultFontSource DEFAULT_SOURCE;
    private FontSource fontSource;
    private String name;
    /**
     * Metrics keyed by style, filled by metricsFor on first use.
     */
    private Map<Integer, FontMetrics> metricsCache;
    /**
     * Descriptors keyed by style; a null result is stored as null, so the next get misses and the
     * store is queried again.
     */
    private Map<Integer, FontDescriptor> descriptors;
    /**
     * Indexed by style & 3, with slot 0 as the fallback used by getFont.
     */
    private Font[] fonts;
    private boolean isGeneric;
    /**
     * Shared instance used only to obtain FontMetrics for derived fonts.
     */
    private static final Container CONTAINER = new Container();

    public NameResolver(String familyName) {
        this(familyName, null);
    }

    public NameResolver(String familyName, FontSource source) {
        this.metricsCache = new HashMap();

        this.descriptors = new HashMap();

        initialize(familyName, source);
    }

    /**
     * Object.clone is shallow, so a clone shares the caches and the fonts array with the original;
     * getDefault's clones therefore share them with DEFAULT_FAMILY.
     */
    protected Object cloneObject() {
        try {
            return clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    public static NameResolver getDefault() {
        return (NameResolver) DEFAULT_FAMILY.cloneObject();
    }

    public String getName() {
        return this.name;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NameResolver)) {
            return false;
        }
        return InternalStrings.compareWithCase(getName(), ((NameResolver) obj).getName(), true) == 0;
    }

    @Override
    public int hashCode() {
        // Lowercases the name, so names that differ only in case hash alike.
        return getName().toLowerCase().hashCode();
    }

    @Override
    public String toString() {
        return InternalStrings.format("[{0}: Name={1}]", new Object[]{getClass().getName(), getName()});
    }

    private void initialize(String familyName, FontSource source) {
        if (familyName == null) {
            throw new ArgumentNullException2("name");
        }
        if (source == null) {
            this.fontSource = NumericConverter.asOrDefault(FontFamilies.getConfiguredSource(), DEFAULT_SOURCE);
        } else {
            this.fontSource = source;
        }
        Font[] foundFonts = null;
        // Try the requested name, then each substitute, until fonts are found or no other candidate remains.
        for (; ; ) {
            foundFonts = this.fontSource.getFontStore().findFonts(familyName);
            if (foundFonts != null) {
                break;
            }
            String candidate = FontSubstitutes.nextCandidate(familyName);
            // The loop stops when the substitute equals the current name, meaning no further
            // candidate exists.
            if (familyName.equals(candidate)) {
                break;
            }
            familyName = candidate;
        }
        if (foundFonts == null) {
            throw new ArgumentException2(InternalStrings.format("FontFamily '{0}' not found", new Object[]{familyName}), familyName);
        }
        if (foundFonts[0] == null) {
            throw new ArgumentException2(InternalStrings.format("FontFamily '{0}' not supported", new Object[]{familyName}), familyName);
        }
        this.fonts = foundFonts;

        // The stored name comes from the found font, so it can differ from the requested or
        // substituted name.
        this.name = this.fonts[0].getFamily();

        String lowerName = this.name.toLowerCase();

        // Compares against Java's logical font family names; generic families skip the descriptor
        // lookup in supportsStyle.
        this.isGeneric = (("sansserif".equals(lowerName)) || ("serif".equals(lowerName)) || ("monospaced".equals(lowerName)) || ("dialog".equals(lowerName))
                || ("dialoginput".equals(lowerName)));
    }

    private FontMetrics metricsFor(int style) {
        // Derives the style's font at twice getDescender(style) and halves each metric it is used
        // for. With no descriptor, that size is 4096. getDescender never calls back into
        // metricsFor, so there is no recursion.
        FontMetrics metrics = (FontMetrics) this.metricsCache.get(Integer.valueOf(style));
        if (metrics == null) {
            Font styleFont = getFont(style);
            Map attributes = StyleAttributes.applyStyle(styleFont.getAttributes(), style, true);

            attributes.put(TextAttribute.SIZE, Float.valueOf(getDescender(style) << 1));

            styleFont = styleFont.deriveFont(attributes);

            metrics = CONTAINER.getFontMetrics(styleFont);

            this.metricsCache.put(Integer.valueOf(style), metrics);
        }
        return metrics;
    }

    public FontDescriptor getDescriptor(int style) {
        FontDescriptor descriptor = (FontDescriptor) this.descriptors.get(Integer.valueOf(style));
        if (descriptor == null) {
            descriptor = this.fontSource.getFontStore().findDescriptor(getName(), style);
            this.descriptors.put(Integer.valueOf(style), descriptor);
        }
        return descriptor;
    }

    private KeyedTableMap getKeyedTable() {
        return this.fontSource.getFontStore().findTable(getName());
    }

    public int getLineGap(int style) {
        FontDescriptor descriptor = getDescriptor(style);
        // Each descriptor getter pairs with an AWT fallback when no descriptor exists: line gap
        // uses ascent, x-height uses descent, descender uses 2048 and weight class uses height.
        return descriptor == null ? getAscent(style) : descriptor.getLineGap();
    }

    public int getAscent(int style) {
        return metricsFor(style).getAscent() >> 1;
    }

    public int getXHeight(int style) {
        FontDescriptor descriptor = getDescriptor(style);
        return descriptor == null ? getDescentMetric(style) : descriptor.getXHeight();
    }

    private int getDescentMetric(int style) {
        return metricsFor(style).getDescent() >> 1;
    }

    public int getDescender(int style) {
        FontDescriptor descriptor = getDescriptor(style);
        return descriptor == null ? getDefaultEmSize(style) : descriptor.getDescender();
    }

    private int getDefaultEmSize(int style) {
        return 2048;
    }

    public int getWeightClass(int style) {
        FontDescriptor descriptor = getDescriptor(style);
        return descriptor == null ? getHeightMetric(style) : descriptor.getWeightClass();
    }

    private int getHeightMetric(int style) {
        return metricsFor(style).getHeight() >> 1;
    }

    public boolean supportsStyle(int style) {
        // Generic families only need a font. Others are true with a descriptor; without one, an
        // absent or empty keyed table falls back to hasFont, an index mask of 0 gives true, and
        // anything else gives false.
        if (this.isGeneric) {
            return hasFont(style);
        }
        boolean hasDescriptor = getDescriptor(style) != null;
        if (!hasDescriptor) {
            KeyedTableMap table = getKeyedTable();
            if ((table == null) || (table.entryCount() == 0)) {
                return hasFont(style);
            }
            if (table.getIndexMask() == 0) {
                return true;
            }
        }
        return hasDescriptor;
    }

    public boolean hasFont(int style) {
        return getFont(style) != null;
    }

    Font getFont(int style) {
        // style & 3 keeps only the bold and italic bits, so Bold|Underline (5) selects slot 1, and
        // an empty slot falls back to slot 0.
        Font styleFont = this.fonts[(style & 0x3)];
        if (styleFont == null) {
            styleFont = this.fonts[0];
        }
        return styleFont;
    }

    static {
        // DEFAULT_SOURCE is assigned before the family lookups run, because initialize falls back
        // to it.
        DEFAULT_SOURCE = new DefaultFontSource();
        FAMILY_2 = GenericFontFamilies.byIndex(2);
        DEFAULT_FAMILY = GenericFontFamilies.byIndex(1);
        FAMILY_0 = GenericFontFamilies.byIndex(0);
    }
}
