/*
 * Indexes font entries from a set of sources and answers lookups by family name and style. The
 * constructor reads each source once into a case-insensitive map keyed by entry key. Family
 * lookups scan that map, read the matching fonts in full, and cache the result per name. findFont
 * tries the requested name first, then a substitute family taken from a fixed alias list or from a
 * system name resolver.
 */
package com.belvovio.parser.internal.font.lookup;

import com.belvovio.parser.internal.drawing.stroke.NameResolver;
import com.belvovio.parser.internal.core.base.engine.impl.fontutil.FamilyMatcher;
import com.belvovio.parser.internal.core.base.engine.impl.fontutil.PathUtils;
import com.belvovio.parser.internal.core.base.engine.impl.fontutil.SetFactory;
import com.belvovio.parser.internal.core.base.engine.impl.runtime.NameList;
import com.belvovio.parser.internal.core.base.engine.impl.runtime.NumericConverter;
import com.belvovio.parser.internal.conversion.StringComparer;
import com.belvovio.parser.internal.c.a.e.system.Disposable;
import com.belvovio.parser.internal.core.base.engine.system.collections.StringTable;
import com.belvovio.parser.internal.collections.generic.ObjectDictionary;

import java.util.Iterator;

public class FontIndex {
    private final Object lock = new Object();
    private final ObjectDictionary<String, FontEntry> fontsByName;
    private final StringTable familyCache = SetFactory.createCacheTable();
    /**
     * A name's position in this list selects its substitute in findFont's switch, so the order
     * must stay in step with the cases.
     */
    private static final NameList fallbackFamilies = new NameList("Helvetica",
            "Khmer", "Lao", "Meiryo", "Segoe");

    public FontIndex(FontSource[] sources) {
        this.fontsByName = buildFontMap(sources);
    }

    private static ObjectDictionary<String, FontEntry> buildFontMap(FontSource[] sources) {
        ObjectDictionary map = new ObjectDictionary<>(StringComparer.getOrdinalIgnoreCase());
        FontReader reader = new FontReader();
        for (FontSource source : sources) {
            // A source whose reading throws a RuntimeException adds nothing, and the loop moves on
            // to the next source.
            try {
                FontEntry[] entries = reader.readEntries(source);
                if (entries != null) {
                    for (FontEntry entry : entries) {
                        FontEntry[] existing = new FontEntry[1];
                        map.tryGetValue(entry.getKey(), existing);
                        // A flagged entry replaces one already stored under the same key
                        if (existing[0] == null || entry.isFallback()) {
                            map.set_Item(entry.getKey(), entry);
                        }
                    }
                }
            } catch (RuntimeException e) {
            }
        }
        return map;
    }

    public final FontDescriptor findFont(String name, int style) {
        FontDescriptor descriptor = this.findFontInFamily(name, style);
        String resolvedName = null;
        if (descriptor == null) {
            String familyName;
            // Reached only when the requested name matched no family. For example, "Segoe" is at
            // position 4, so the retry looks in "Segoe UI"; names that are not in the list go
            // through the system name resolver.
            switch (fallbackFamilies.indexOf(name)) {
                case 0:
                    familyName = "Arial";
                    break;
                case 1:
                    familyName = "Khmer UI";
                    break;
                case 2:
                    familyName = "Lao UI";
                    break;
                case 3:
                    familyName = "Meiryo UI";
                    break;
                case 4:
                    familyName = "Segoe UI";
                    break;
                default:
                    {
                        String[] resolved = {resolvedName};
                        resolveSystemName(name, resolved);
                        familyName = resolved[0];
                        break;
                    }
            }
            // A failed or empty resolution leaves no name to try, so null is returned without a
            // second lookup.
            if (PathUtils.hasText(familyName)) {
                descriptor = this.findFontInFamily(familyName, style);
            }
        }
        return descriptor;
    }

    /**
     * findFont ignores the boolean and relies on result[0] being null after a failure.
     */
    private static boolean resolveSystemName(String name, String[] result) {
        try {
            result[0] = new NameResolver(name).getName();
            return true;
        } catch (RuntimeException e) {
            result[0] = null;
            return false;
        }
    }

    private FontDescriptor findFontInFamily(String name, int style) {
        KeyedTableMap family = this.getFamily(name);
        return family == null ? null : family.find(style, false);
    }

    public KeyedTableMap getFamily(String name) {
        // Double-checked caching: a read without the lock first, then a re-read under the lock, so
        // that two threads do not both load the same family.
        KeyedTableMap family = (KeyedTableMap) this.familyCache.get_Item(name);
        if (family == null) {
            synchronized (this.lock) {
                family = (KeyedTableMap) this.familyCache.get_Item(name);
                if (family == null) {
                    try {
                        // If loading throws, nothing is cached and null is returned, so the next
                        // call for this name tries again.
                        family = this.loadFamily(name);
                        this.familyCache.set_Item(name, family);
                    } catch (RuntimeException e) {
                    }
                }
            }
        }
        return family;
    }

    /**
     * Filters every indexed entry by FamilyMatcher on its name. It then reads each candidate's
     * full descriptor and keeps it only if that descriptor lists the requested name as a family
     * alias. Any failure while reading aborts the whole family load.
     */
    private KeyedTableMap loadFamily(String name) {
        KeyedTableMap family = new KeyedTableMap(name);
        Iterator iterator = this.fontsByName.getValues().iterator();
        try {
            while (iterator.hasNext()) {
                FontEntry entry = (FontEntry) iterator.next();
                if (!FamilyMatcher.matches(name, entry.getName())) {
                    continue;
                }
                FontDescriptor descriptor = new FontReader().readFont(entry.getSource(), entry.getKey());
                if (descriptor.hasFamilyAlias(name)) {
                    family.add(descriptor);
                }
            }
        } finally {
            if (NumericConverter.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        return family;
    }
}
