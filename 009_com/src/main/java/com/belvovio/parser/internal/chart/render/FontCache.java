/*
 * Resolves fonts by name, charset, pitch, size, weight and italic flag, and caches each answer per
 * name and packed key. On a miss it asks a fixed chain of lookups in order: this instance's
 * primary fonts, fallback fonts built from the config, then the static default and symbol lookups
 * shared by all instances. A static generation counter, bumped whenever shared font data changes,
 * makes every instance drop its cache lazily on its next getFont call.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.c.a.s.internal.fontnames.FontDataSource;
import com.belvovio.parser.internal.c.a.s.internal.fontnames.FontNames;
import com.belvovio.parser.internal.c.a.s.internal.imaging.FontMetrics;
import com.belvovio.parser.internal.c.a.s.internal.runtime.TypeHelper;
import com.belvovio.parser.internal.c.a.s.ms.System.Disposable;

class FontCache
        implements Disposable {
    /**
     * Maps a font name to its own map from packed key to resolved font.
     */
    private final Dictionary<String, Dictionary<Integer, FontInstance>> fontsByName = new Dictionary<>();
    private final FontCache2 glyphPool = new FontCache2();
    /**
     * glyphPool is declared above, so it is already set when this initializer passes it in.
     */
    private final FontLookup primaryFonts = new FontLookup(5, getGlyphPool());
    private FontLookup fallbackFonts;
    private int generation;
    private final FontLookup[] fontChain;
    /**
     * Shared by all instances; each instance compares its own generation against it to detect
     * stale caches.
     */
    private static int globalGeneration;
    private static final FontLookup defaultFonts = new FontLookup(FontNames.getDefaultSource());
    private static final SymbolFontLookup symbolFonts = new SymbolFontLookup();

    public FontCache(FontConfig config) {
        // With a null config, null name and data arrays go to the fallback source.
        String[] names = null;
        byte[][] data = null;
        if (config != null) {
            names = config.getFontNames();
            data = config.getFontData();
        }

        FontDataSource fontSource = new FontDataSource(names, data);
        this.fallbackFonts = new FontLookup(fontSource);
        // The order of this array sets lookup priority: the first lookup returning non-null wins.
        this.fontChain = new FontLookup[]{this.primaryFonts, this.fallbackFonts, defaultFonts, symbolFonts};
    }

    public final FontCache2 getGlyphPool() {
        return this.glyphPool;
    }

    public final FontInstance getFont(String name, byte charSet, int pitch, float emSize, int weight, boolean italic) {
        validateGeneration();

        // Packs charset, pitch, size and weight into one key; italic inverts all bits.
        int key = (((((charSet & 0xFF) << 8) + (pitch & 0xFF) << 12) + (TypeHelper.roundScaled(emSize * 10.0F, 13) &
                0xFFF) << 4) + weight) ^ (italic ? -1 : 0);

        FontInstance font = null;
        Dictionary fontsByKey = null;
        // Single-element arrays stand in for out-parameters of tryGetValue.
        Dictionary[] holder = new Dictionary[]{fontsByKey};
        boolean nameFound = this.fontsByName.tryGetValue(name, holder);
        fontsByKey = holder[0];
        if (nameFound) {
            FontInstance[] fontHolder = new FontInstance[]{font};
            boolean keyFound = fontsByKey.tryGetValue(Integer.valueOf(key), fontHolder);
            font = fontHolder[0];
            if (keyFound) {
                return font;
            }
        }

        // On a miss, the chain is walked and the first non-null font is taken.
        FontLookup[] lookups = this.fontChain;
        for (FontLookup lookup : lookups) {
            font = lookup.getFont(name, charSet, pitch, emSize, weight, italic);
            if (font != null) {
                break;
            }
        }

        if (fontsByKey == null) {
            fontsByKey = new Dictionary();
            this.fontsByName.addItem(name, fontsByKey);
        }
        // The result is cached even when every lookup returned null, so later calls return null
        // without retrying until the cache is cleared.
        fontsByKey.addItem(Integer.valueOf(key), font);
        return font;
    }

    public final FontMetrics getMetrics(String name, float emSize, int weight) {
        // Walks the same chain but bypasses the cache and generation check, so each call queries
        // the lookups again.
        FontLookup[] lookups = this.fontChain;
        for (FontLookup lookup : lookups) {
            FontMetrics metrics = lookup.getMetrics(name, emSize, weight);
            if (metrics != null) {
                return metrics;
            }
        }
        return null;
    }

    public static void loadFontData(byte[] data) {
        FontNames.getDefaultSource().load(data);
        // Bumping the generation makes every existing instance clear its cache on its next
        // getFont.
        invalidateAll();
    }

    public static void invalidateAll() {
        defaultFonts.invalidateAll();
        globalGeneration++;
    }

    public final void resetPrimaryFonts() {
        this.primaryFonts.invalidateAll();
        // Clears the per-name cache too, otherwise previously cached primary fonts would still be
        // returned.
        clearCache();
    }

    public final void clearSymbolFonts() {
        // The symbol lookup is static, so this affects every FontCache instance.
        symbolFonts.invalidateAll();
    }

    public final void clearCache() {
        this.fontsByName.clear();
    }

    @Override
    public final void dispose() {
        getGlyphPool().dispose();
        FontLookup[] lookups = this.fontChain;
        // The chain includes the static default and symbol lookups, so these are reset for all
        // instances as well.
        for (FontLookup lookup : lookups) {
            lookup.reset();
        }
        this.primaryFonts.reset();
        this.fallbackFonts.reset();
    }

    private void validateGeneration() {
        // A mismatch means shared font data changed since this instance last synced.
        if (this.generation != globalGeneration) {
            clearCache();
            this.generation = globalGeneration;
        }
    }

    static {
        globalGeneration = 0;
    }
}
