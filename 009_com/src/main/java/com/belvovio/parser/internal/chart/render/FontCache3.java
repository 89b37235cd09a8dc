/*
 * Keeps a deduplicated table of font entries keyed by charset, family byte and font name, and
 * hands out 16-bit indices that callers store in place of fonts. findOrAddFont is the entry point:
 * it builds the key and then reuses or appends an entry under a lock shared by all instances.
 * registerFallback then gives each distinct font name a sequential number and records the first
 * index seen for it, which getUsedFonts and getUsedCount read back. Index 65535 means no font, and
 * getEntry resolves it, or any index past the end, to the "00Arial" entry when one is indexed and
 * otherwise to entry 0. replaceFont and clearFontReferences set and clear per-entry replacement
 * fonts without changing the table or its keys.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.core.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.chart.render.core.Collections.Generic.GenericList;
import com.belvovio.parser.internal.chart.render.core.Collections.Generic.IDictionary;
import com.belvovio.parser.internal.chart.render.core.Collections.Generic.IList;
import com.belvovio.parser.internal.chart.render.core.Collections.Generic.KeyValuePair;
import com.belvovio.parser.internal.exceptions2.SerializationException2;
import com.belvovio.parser.internal.chart.render.core.internal.globalization.CultureProvider;
import com.belvovio.parser.internal.chart.render.core.internal.interop.TypeHelper;
import com.belvovio.parser.internal.chart.render.core.ms.System.ByteParser;
import com.belvovio.parser.internal.chart.render.core.ms.System.Disposable;
import com.belvovio.parser.internal.chart.render.core.ms.System.EnumHelper;
import com.belvovio.parser.internal.chart.render.core.ms.System.Nullable;
import com.belvovio.parser.internal.chart.render.core.ms.System.Predicate;
import com.belvovio.parser.internal.chart.render.core.ms.System.StringHelper;
import java.util.Iterator;

class FontCache3 {
    /**
     * Static, so this one lock orders the lookup-and-append in findOrAddFont across every
     * FontCache3 instance, not just this one.
     */
    private static final Object entriesLock = new Object();
    /**
     * Also static; guards fallbackIndex and usedIndices in registerFallback and getUsedFonts.
     */
    private static final Object indexLock = new Object();

    public static final FontDescriptor defaultFont = new FontDescriptor("Arial");

    public final GenericList<FontCacheEntry> entries;
    /**
     * Maps each buildCacheKey key to the first entry index created for it; entries appended with
     * forceNew for a key already present are never indexed here.
     */
    private final Dictionary<String, Integer> nameIndex;
    /**
     * Scratch buffer reused by every buildCacheKey call on this instance.
     */
    private final String[] keyParts = new String[3];
    /**
     * Cache-wide flag copied into an entry whenever findOrAddFont appends it or returns it.
     */
    private boolean touched;
    private FontContext context;
    /**
     * Maps an entry index to the sequential number of its font name; entries with the same name
     * share a number.
     */
    private final IDictionary<Integer, Integer> fallbackIndex = new Dictionary();
    /**
     * Holds the first entry index registered for each distinct font name, in registration order.
     */
    private final IList<Integer> usedIndices = new GenericList();

    /**
     * Rebuilds the table by re-adding each source entry through findOrAddFont without forcing, so
     * source entries with equal keys collapse to one, and the name and fallback maps are rebuilt
     * rather than copied; each tag is copied.
     */
    public FontCache3(FontCache3 source) {
        entries = new GenericList();
        nameIndex = new Dictionary();

        Iterator<FontCacheEntry> sourceIterator = source.entries.getListEnumerator();
        try {
            while (sourceIterator.hasNext()) {
                FontCacheEntry entry = sourceIterator.next();
                FontCache3.this.findOrAddFont(entry.getCharset(), entry.getFont(), false, entry.getTag().copy());
            }
        } finally {
            if (TypeHelper.isInstance(sourceIterator, Disposable.class)) {
                ((Disposable) sourceIterator).dispose();
            }
        }

        Iterator<FontCacheEntry> refreshIterator = entries.getListEnumerator();
        try {
            while (refreshIterator.hasNext()) {
                ((FontCacheEntry) refreshIterator.next()).refresh();
            }
        } finally {
            if (TypeHelper.isInstance(refreshIterator, Disposable.class)) {
                ((Disposable) refreshIterator).dispose();
            }
        }

        // Entries were marked with this cache's touched flag while being added, so the flag is
        // cleared and the copy starts with no entry marked.
        Iterator<FontCacheEntry> resetIterator = entries.getListEnumerator();
        try {
            while (resetIterator.hasNext()) {
                ((FontCacheEntry) resetIterator.next()).setTouched(false);
            }
        } finally {
            if (TypeHelper.isInstance(resetIterator, Disposable.class)) {
                ((Disposable) resetIterator).dispose();
            }
        }

        // A copy with more than 200 entries is cut down to a single Arial entry at charset 0 with
        // index 0; only the entries and name index are emptied, while the fallback map and used
        // list keep what was registered during the copy.
        if (entries.size() > 200) {
            entries.clear();
            nameIndex.clear();
            FontCache3.this.addFont(0, new FontDescriptor("Arial"));
        }
    }

    public FontCache3() {
        entries = new GenericList();
        nameIndex = new Dictionary();
    }

    public final int addFont(int charset, CellSpan font) {
        // Adds or reuses without forcing a new entry and with an empty tag.
        return findOrAddFont(charset, font, false, new Nullable());
    }

    /**
     * Returns the 16-bit index of the entry for the font's key and appends one when the key is new
     * or forceNew is set; a null font or an empty name gives 65535 and adds nothing.
     */
    public final int findOrAddFont(final int charset, CellSpan font, boolean forceNew, Nullable<Integer> tag) {
        int index;
        if (isNameEmpty(font)) {
            index = 65535;
        } else if (font.getFontName() == null) {
            int defaultIndex = indexOfKey("00Arial");
            entries.get_Item(defaultIndex).setTouched(isTouched());
            index = defaultIndex & 65535;
        } else {
            // Arial always uses charset 0
            int charsetKey = "Arial".equals(font.getFontName()) ? 0 : charset;
            // The cast requires font to be a FontDescriptor on this path; any other CellSpan
            // throws ClassCastException.
            String key = buildCacheKey(charsetKey, (FontDescriptor) font);

            synchronized (entriesLock) {
                int existing = indexOfKey(key);
                if (forceNew || existing == -1) {
                    // Caps the table at 65535 entries so every index stays below the 65535 no-font
                    // marker; the add that would make entry 65536 throws instead.
                    if (entries.size() >= 65535) {
                        throw new SerializationException2();
                    }
                    entries.addItem(new FontCacheEntry(this, charsetKey, font, tag.copy(), isTouched()));
                    index = (entries.size() - 1) & 65535;
                    // With forceNew on an existing key, the new entry gets its own index but the
                    // key keeps pointing at the older entry.
                    if (existing == -1) {
                        nameIndex.addItem(key, index);
                    }
                } else {
                    // Reuse stamps the existing entry with the current touched flag.
                    entries.get_Item(existing).setTouched(isTouched());
                    index = existing & 65535;
                }
            }
        }
        // Runs outside entriesLock for both new and reused entries; registerFallback returns early
        // for indices it has already mapped.
        registerFallback(font, index);
        return index;
    }

    private boolean isNameEmpty(CellSpan font) {
        return font == null || StringHelper.isNullOrEmpty(font.getFontName());
    }

    private void registerFallback(CellSpan font, int index) {
        if (isNameEmpty(font)) return;
        if (StringHelper.contains(font.getFontName(), "+m")) return; // don't remap theme font references

        synchronized (indexLock) {
            if (fallbackIndex.containsKey(index)) return; // already mapped

            // 65535 stands for "nothing seen yet"; otherwise fallback tracks the largest number
            // assigned so far.
            int fallback = 65535;
            Iterator iterator = fallbackIndex.getEnumerator();
            try {
                while (iterator.hasNext()) {
                    KeyValuePair<Integer, Integer> pair = (KeyValuePair<Integer, Integer>) iterator.next();
                    // A name match means this index shares the earlier font's number and is not
                    // appended to usedIndices.
                    if (StringHelper.equals(getEntry(pair.getKey() & 65535).getFont().getFontName(), font.getFontName())) {
                        fallbackIndex.set_Item(index, pair.getValue());
                        return;
                    }
                    if (fallback == 65535 || (fallback & 65535) < (pair.getValue() & 65535)) {
                        fallback = pair.getValue();
                    }
                }
            } finally {
                if (TypeHelper.isInstance(iterator, Disposable.class)) {
                    ((Disposable) iterator).dispose();
                }
            }
            // Example: Calibri at index 3 gets 0 and is recorded as used, Times at index 5 gets 1,
            // and a second Calibri entry at index 7 reuses 0 without being recorded.
            fallbackIndex.set_Item(index, fallback == 65535 ? 0 : fallback + 1);
            usedIndices.addItem(index);
        }
    }

    private int indexOfKey(String key) {
        // tryGetValue writes the found value into this one-element array.
        Integer[] out = {0};
        boolean found = nameIndex.tryGetValue(key, out);
        int value = out[0];
        return found ? value & 65535 : -1;
    }

    /**
     * The key is charset, family byte and name joined with no separators, with both numbers
     * formatted in the invariant culture; charset passes through a byte cast, so values above 127
     * wrap to negative bytes.
     */
    private String buildCacheKey(int charset, FontDescriptor font) {
        keyParts[0] = ByteParser.toString((byte) charset, CultureProvider.getInvariantCulture());
        keyParts[1] = ByteParser.toString(font.getFamilyByte(), CultureProvider.getInvariantCulture());
        keyParts[2] = font.getFontName();
        return StringHelper.format("{0}{1}{2}", keyParts[0], keyParts[1], keyParts[2]);
    }

    /**
     * The tag argument is compared against each entry's charset; the result holds every entry with
     * that charset and the same font name as font.
     */
    public final GenericList<FontCacheEntry> findEntries(final int tag, final CellSpan font) {
        return entries.findAll(new Predicate() {
            public boolean matches(FontCacheEntry entry) {
                return FontCache3.matchesEntry(tag, entry, font);
            }

            @Override
            public boolean invoke(Object o) {
                return matches((FontCacheEntry) o);
            }
        });
    }

    /*package*/
    static boolean matchesEntry(int charset, FontCacheEntry entry, CellSpan font) {
        // Compare by charset and font name only
        boolean matches = entry.getCharset() == charset && StringHelper.equals(entry.getFont().getFontName(), font.getFontName());
        FontDescriptor fontDescriptor = TypeHelper.asType(font, FontDescriptor.class);
        FontDescriptor entryDescriptor = TypeHelper.asType(entry.getFont(), FontDescriptor.class);
        return matches;
    }

    final FontContext getContext() {
        return context;
    }

    final void setContext(FontContext context) {
        this.context = context;
    }

    /**
     * Points each unlocked FontDescriptor entry whose name matches oldFont, under any FontCharset
     * value, at newFont and newTypefaceIndex.
     */
    public final boolean replaceFont(final CellSpan oldFont, CellSpan newFont, int newTypefaceIndex) {
        boolean replaced = false;

        Iterator kindIterator = EnumHelper.getValues(TypeHelper.typeOf(FontCharset.class)).enumerate();
        try {
            while (kindIterator.hasNext()) {
                GenericList<FontCacheEntry> matchingEntries = findEntries(TypeHelper.convert(kindIterator.next(), 11), oldFont);
                if (matchingEntries != null && matchingEntries.size() != 0) {
                    int count = 0;
                    Iterator<FontCacheEntry> entryIterator = matchingEntries.getListEnumerator();
                    try {
                        while (entryIterator.hasNext()) {
                            FontCacheEntry entry = entryIterator.next();
                            // Locked entries are counted but left unchanged; unlocked entries that
                            // are not FontDescriptor are skipped before the count.
                            if (!entry.isLocked()) {
                                FontDescriptor descriptor = TypeHelper.asType(entry.getFont(), FontDescriptor.class);
                                if (descriptor == null) continue;
                                entry.setReplacementFont(newFont);
                                entry.setTypefaceIndex(newTypefaceIndex);
                            }
                            count++;
                        }
                    } finally {
                        if (TypeHelper.isInstance(entryIterator, Disposable.class)) ((Disposable) entryIterator).dispose();
                    }
                    // Reassigned for each charset that has matches, so the result reflects the
                    // last such charset in enum order; it stays false when no charset matches.
                    replaced = count > 0;
                }
            }
        } finally {
            if (TypeHelper.isInstance(kindIterator, Disposable.class)) ((Disposable) kindIterator).dispose();
        }

        return replaced;
    }

    /**
     * Undoes replaceFont on every entry, locked or not.
     */
    public final void clearFontReferences() {
        Iterator iterator = getEntryList().getEnumerator();
        try {
            while (iterator.hasNext()) {
                ((FontCacheEntry) iterator.next()).setReplacementFont(null);
            }
        } finally {
            if (TypeHelper.isInstance(iterator, Disposable.class)) ((Disposable) iterator).dispose();
        }
    }

    public final FontCacheEntry getEntry(int index) {
        // Any other index, including 65535 and indices at or past the end, takes the fallback path
        // below.
        if (index != 65535 && index < entries.size()) {
            return entries.get_Item(index);
        }
        int defaultIndex = indexOfKey("00Arial");
        if (defaultIndex != -1) return entries.get_Item(defaultIndex);
        // An empty cache gets its Arial default so that index 0 exists; a non-empty cache without
        // "00Arial" returns whatever entry 0 holds.
        if (entries.size() == 0) addFont(0, new FontDescriptor("Arial"));
        return entries.get_Item(0);
    }

    /**
     * Returns the first entry whose tag has a value equal to tag, or the getEntry default when no
     * entry does.
     */
    public final FontCacheEntry getEntryByTag(final int tag) {
        int index = entries.findIndex(new Predicate() {
            public boolean matches(FontCacheEntry entry) {
                return entry.getTag().hasValue() && ((Integer) entry.getTag().getValue()).intValue() == tag;
            }

            @Override
            public boolean invoke(Object o) {
                return matches((FontCacheEntry) o);
            }
        });
        return index == -1 ? getEntry(65535) : getEntry(index);
    }

    /**
     * Counts entries that carry a tag value; entries added through addFont have empty tags and are
     * excluded.
     */
    public final int countFlagged() {
        int count = 0;
        Iterator<FontCacheEntry> iterator = entries.getListEnumerator();
        try {
            while (iterator.hasNext()) {
                if (iterator.next().getTag().hasValue()) count++;
            }
        } finally {
            if (TypeHelper.isInstance(iterator, Disposable.class)) ((Disposable) iterator).dispose();
        }

        return count;
    }

    /**
     * Resolves each recorded index to its font and drops repeats by list containment, so two
     * indices with equal fonts appear once; indexLock keeps registerFallback from changing the
     * list during the walk.
     */
    public final IList<CellSpan> getUsedFonts() {
        GenericList<CellSpan> names = new GenericList();
        synchronized (indexLock) {
            Iterator<Integer> iterator = usedIndices.getEnumerator();
            try {
                while (iterator.hasNext()) {
                    CellSpan font = getEntry(TypeHelper.unbox(iterator.next(), int.class).intValue() & 65535).getFont();
                    if (!names.containsItem(font)) names.addItem(font);
                }
            } finally {
                if (TypeHelper.isInstance(iterator, Disposable.class)) ((Disposable) iterator).dispose();
            }
        }
        return names;
    }

    /**
     * One per distinct font name registered, since registerFallback appends only for a new name;
     * read without indexLock.
     */
    public final int getUsedCount() {
        return usedIndices.size();
    }

    public final IList<FontCacheEntry> getEntryList() {
        return entries.asReadOnly();
    }

    public final boolean isTouched() {
        return touched;
    }

    public final void setTouched(boolean touched) {
        this.touched = touched;
    }

    /**
     * Determines the script kind from the two characters at position 4 of a font name.
     *
     * @param fontName font name
     * @return 1 for "ea", 2 for "cs", otherwise 0
     */
    public static int getCharsetKind(String fontName) {
        // Needs at least six characters; for example "+mn-ea" has "ea" at positions 4 and 5 and
        // gives 1, while "+mj-lt" is caught by the first branch and gives 0.
        if (fontName != null && fontName.length() > 5 && StringHelper.compareRange(fontName, 4, "lt", 0, 2) == 0) {
            return 0;
        } else if (fontName != null && fontName.length() > 5 && StringHelper.compareRange(fontName, 4, "ea", 0, 2) == 0) {
            return 1;
        } else if (fontName != null && fontName.length() > 5 && StringHelper.compareRange(fontName, 4, "cs", 0, 2) == 0) {
            return 2;
        }

        return 0;
    }
}
