/*
 * Represents one font rule, keyed by stretch, style and weight, that owns an ordered list of font
 * sources, each with its own resolvers and glyph cache. FontRules creates these rules and appends
 * sources through addSource. tryGetGlyph walks the sources from newest to oldest, resolves each
 * source's font once and remembers it, and answers with the first font whose character map has a
 * glyph for the requested character. The GlyphEntry for that hit is built by createGlyphEntry and
 * cached in the source under a FontCacheKey, so repeat lookups with an equal descriptor return the
 * same entry.
 */
package com.belvovio.parser.internal.c.a.pd.internal.glyphs;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Disposable;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.c.a.pd.internal.fontfiles.FontFile;
import com.belvovio.parser.internal.c.a.pd.internal.glyphentries.GlyphEntry;
import com.belvovio.parser.internal.c.a.pd.internal.fontresolvers.FontResolver;
import com.belvovio.parser.internal.c.a.pd.internal.fontinfo.FontDescriptor;
import com.belvovio.parser.internal.c.a.pd.internal.runtime.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.List2;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;

import java.util.Iterator;

public class FontRule extends FontRuleBase {
    private final Future2<FontSourceEntry> sources = new Future2<>();
    private final CssValueBase style;
    private final int stretch;
    private final int weight;

    public FontRule(int stretch, CssValueBase style, int weight) {
        this.stretch = stretch;
        this.style = style;
        this.weight = weight;
    }

    @Override
    public int getStretch() {
        return this.stretch;
    }

    @Override
    public CssValueBase getStyle() {
        return this.style;
    }

    @Override
    public int getWeight() {
        return this.weight;
    }

    public void addSource(List2<FontResolver> list, CssValueBase sourceValue) {
        // sourceValue is only stored; the call in FontRules.collectRules passes null.
        this.sources.addItem(new FontSourceEntry(list, sourceValue));
    }

    /**
     * glyphEntryArr is an out parameter: on success slot 0 holds the cached or newly made entry,
     * and on failure it is set to null. For example, with sources A then B, B is checked first and
     * A is checked only if B has no font or lacks the glyph.
     */
    @Override
    public boolean tryGetGlyph(char ch, FontDescriptor fontDescriptor, HtmlDocument htmlDocument, GlyphEntry[] glyphEntryArr) {
        // Later sources take precedence over earlier ones
        for (int index = this.sources.size() - 1; index > -1; index--) {
            FontSourceEntry item = this.sources.get_Item(index);
            FontFile resolved = item.resolve(htmlDocument);
            // A source whose resolvers all fail, or whose font lacks the character, is skipped
            // rather than ending the search.
            if (resolved != null && resolved.getCharMap().getGlyph(ch) != null) {
                FontCacheKey fontCacheKey = new FontCacheKey(fontDescriptor);
                // On a cache hit tryGetValue writes the stored entry into glyphEntryArr itself, so
                // nothing else is needed before returning true.
                if (!item.getCache().tryGetValue(fontCacheKey, glyphEntryArr)) {
                    // The cache belongs to the source, so the same descriptor gets a separate
                    // entry in each source that supplies glyphs.
                    glyphEntryArr[0] = createGlyphEntry(fontDescriptor, resolved);
                    item.getCache().addItem(fontCacheKey, glyphEntryArr[0]);
                }
                return true;
            }
        }
        glyphEntryArr[0] = null;
        return false;
    }

    /**
     * Pairs one source's resolvers with the font they produce and a cache of GlyphEntry objects
     * for that font.
     */
    private static class FontSourceEntry {
        private final List2<FontResolver> resolvers;
        private final CssValueBase sourceValue;
        private FontFile font;
        /**
         * Set once resolve finishes, whether or not a font was found, so a null result is also
         * remembered.
         */
        private boolean resolved;
        private Dictionary<FontCacheKey, GlyphEntry> cache;

        public FontSourceEntry(List2<FontResolver> list, CssValueBase sourceValue) {
            this.resolvers = list;
            this.sourceValue = sourceValue;
            setCache(new Dictionary<>());
        }

        public Dictionary<FontCacheKey, GlyphEntry> getCache() {
            return this.cache;
        }

        private void setCache(Dictionary<FontCacheKey, GlyphEntry> cache) {
            this.cache = cache;
        }

        /**
         * Tries the resolvers in list order and keeps the first non-null font. Because the outcome
         * is memoized, the htmlDocument passed on later calls is ignored, and a source with no
         * resolvers resolves to null.
         */
        public FontFile resolve(HtmlDocument htmlDocument) {
            if (this.resolved) {
                return this.font;
            }
            Iterator it = this.resolvers.iterator();
            try {
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    this.font = ((FontResolver) it.next()).resolveFont(htmlDocument);
                    if (this.font == null) {
                        continue;
                    } else {
                        break;
                    }
                }
            } finally {
                // The iterator is disposed even when a resolver throws; in that case resolved
                // stays false, so the next call tries again.
                if (ValueConverter.isInstance(it, Disposable.class)) {
                    ((Disposable) it).dispose();
                }
            }
            this.resolved = true;
            return this.font;
        }
    }
}
