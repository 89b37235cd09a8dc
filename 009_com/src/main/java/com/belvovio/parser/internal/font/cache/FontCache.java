/*
 * Keeps a map from entry key to FontEntry, built from font sources, and a cache of FontFamily
 * objects built on demand from that map. The constructor merges all sources once. getFamily reads
 * the cache without locking; on a miss it builds the family under syncLock by reading a face for
 * each entry whose family name matches, ignoring case. findFace looks up a face by style flags
 * and, if none is found, retries once in a substitute family. refreshFrom merges one more source
 * under the same lock and evicts affected cached families so the next lookup rebuilds them.
 */
package com.belvovio.parser.internal.font.cache;

import com.belvovio.parser.internal.components.shared.engine.core.collections.Hashtable;
import com.belvovio.parser.internal.c.a.i.t.collections.KeyValuePair;
import com.belvovio.parser.internal.components.shared.engine.core.fonts.FontNameResolver;
import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.components.shared.engine.core.util.CacheFactory;
import com.belvovio.parser.internal.components.shared.engine.core.util.StringCheck;
import com.belvovio.parser.internal.util.StringEquality;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.SystemDefaults;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.components.shared.engine.system.collections.Generic.Dictionary;

import java.util.HashSet;
import java.util.Iterator;

public class FontCache {

    /**
     * Guards writes to fontEntries and faceCache. refreshFrom and the miss path of getFamily both
     * take it, so a family is not built while entries are being replaced.
     */
    private final Object syncLock = new Object();
    private final Dictionary<String, FontEntry> fontEntries;
    private final Hashtable faceCache = CacheFactory.newCache();

    public FontCache(FontSource2[] sources) {
        fontEntries = loadEntries(sources);
    }

    /**
     * Merge rule: the first entry seen for a key is kept unless a later one has isOverride set.
     * For example, if one source gives key k and a later source gives k with override true, the
     * later entry replaces it; without override the later one is dropped. A source whose read
     * throws a RuntimeException is skipped, but any entries it had already added stay in the map.
     */
    private static Dictionary<String, FontEntry> loadEntries(FontSource2[] sources) {
        Dictionary<String, FontEntry> dictionary = new Dictionary<>(SystemDefaults.getStringComparer());
        FontReader reader = new FontReader();
        for (FontSource2 source : sources) {
            try {
                FontEntry[] entries = reader.readEntries(source);
                if (entries != null) {
                    for (FontEntry entry : entries) {
                        FontEntry[] resultValue = new FontEntry[1];
                        dictionary.tryGetValue(entry.getKey(), resultValue);
                        if (resultValue[0] == null || entry.isOverride()) {
                            dictionary.set_Item(entry.getKey(), entry);
                        }
                    }
                }
            } catch (RuntimeException e2) {
                continue;
            }
        }

        return dictionary;
    }

    /**
     * Runs entirely under syncLock. Any RuntimeException is swallowed, so map changes already made
     * stay in place even if a later step throws.
     */
    void refreshFrom(FontSource2 source) {
        HashSet<String> changedFamilyNames = new HashSet<>();
        HashSet<String> changedKeys = new HashSet<>();
        FontReader reader = new FontReader();

        synchronized (syncLock) {
        try {
            FontEntry[] entries = reader.readEntries(source);
            if (entries != null) {
                for (FontEntry entry : entries) {
                    FontEntry[] resultValue = new FontEntry[1];
                    fontEntries.tryGetValue(entry.getKey(), resultValue);
                    if (resultValue[0] == null || entry.isOverride()) {
                        fontEntries.set_Item(entry.getKey(), entry);
                        // Only family names of entries that were actually stored are recorded, so
                        // a duplicate key without override evicts nothing.
                        changedFamilyNames.add(entry.getFamilyName());
                    }
                }
            }

            // Collect cached families that match a changed family by key or by a face name
            Iterator iterator = faceCache.toEntries();
            // Keys are only collected here and removed after the loop, so the cache is not changed
            // while it is being iterated.
            while (iterator.hasNext()) {
                KeyValuePair pair = (KeyValuePair) iterator.next();
                for (String familyName : changedFamilyNames) {
                    String str2 = (String) pair.getKey();
                    if (StringEquality.equalsIgnoreCase(str2, familyName)) {
                        changedKeys.add(str2);
                    } else {
                        FontFamily family = (FontFamily) pair.getValue();
                        // A cached family with no faces, or whose first face is null, can only be
                        // matched by its key.
                        if(family.getFaceCount() == 0) {
                            continue;
                        }
                        FontFace fontFace = family.getFace(0, false);
                        if (fontFace == null) {
                            continue;
                        }
                        for (String name : fontFace.getNames()) {
                            if (StringHelper.equalsSafe(str2, name)) {
                                changedKeys.add(name);
                            }
                        }
                    }
                }
            }
            // Evicted families are not rebuilt here; getFamily rebuilds each one on its next
            // request from the merged entries.
            for (String key : changedKeys) {
                faceCache.remove3(key);
            }
        } catch (RuntimeException e) {
            // ignored
        }
        }
    }

    /**
     * Tries the requested family first. Only when that yields no face is a substitute family
     * tried, and the substitute lookup does not fall back again. The switch uses the position that
     * fallbackFamilies.indexOf returns for the name; for example, position 0 gives "Arial". Any
     * other result goes to FontNameResolver.
     */
    public final FontFace findFace(String familyName, int styles) {
        FontFace fontFace = findFaceInFamily(familyName, styles);
        if (fontFace == null) {
            String str;
            switch(fallbackFamilies.indexOf(familyName)) {
                case 0:
                    str = "Arial";
                    break;
                case 1:
                    str = "Khmer UI";
                    break;
                case 2:
                    str = "Lao UI";
                    break;
                case 3:
                    str = "Meiryo UI";
                    break;
                case 4:
                    str = "Segoe UI";
                    break;
                default: {
                    String[] resultValue = new String[] { null };
                    // A resolver failure leaves null in resultValue. The isNotEmpty check below
                    // then skips the second lookup, so findFace returns null.
                    tryResolveName(familyName, resultValue);
                    str = resultValue[0];
                    break;
                }
            }

            if (StringCheck.isNotEmpty(str)) {
                fontFace = findFaceInFamily(str, styles);
            }
        }

        return fontFace;
    }

    // Order matches the cases of the switch in findFace
    private static final KeywordIndex fallbackFamilies = new KeywordIndex("Helvetica", "Khmer", "Lao", "Meiryo", "Segoe");

    /**
     * Reports failure through the return value and a null in outResolvedName[0] instead of
     * throwing.
     */
    private static boolean tryResolveName(String fontName, String[] outResolvedName) {
        try {
            outResolvedName[0] = new FontNameResolver(fontName).getResolvedName();
            return true;
        } catch (RuntimeException localRuntimeException) {
            outResolvedName[0] = null;
            return false;
        }
    }

    /**
     * Passes styles unchanged to FontFamily.getFace. A family that cannot be built gives null
     * rather than an exception.
     */
    private FontFace findFaceInFamily(String familyName, int styles) {
        FontFamily family = getFamily(familyName);
        return family == null ? null : family.getFace(styles, false);
    }

    /**
     * Double-checked lookup: the first get2 runs without the lock, and the second repeats it under
     * syncLock so two threads that miss together build the family only once. If createFamily
     * throws, nothing is cached and null is returned, so the next call retries. A family with no
     * faces is still cached.
     */
    public FontFamily getFamily(String familyName) {
        FontFamily family = (FontFamily) faceCache.get2(familyName);
        if (family == null) {
            synchronized (syncLock) {
                family = (FontFamily) faceCache.get2(familyName);
                if (family == null) {
                    try {
                        family = createFamily(familyName);
                        faceCache.put2(familyName, family);
                    } catch (RuntimeException e) {
                        // ignored
                    }
                }
            }
        }

        return family;
    }

    /**
     * Scans every entry because fontEntries is keyed by entry key, not family name, so the cost
     * grows with the total number of entries. A face is added only if matchesFamily also accepts
     * the family name. An exception from readFace propagates to getFamily.
     */
    private FontFamily createFamily(String familyName) {
        FontFamily family = new FontFamily(familyName);
        Iterator iterator = fontEntries.getValues().iterator();
        try {
            while (iterator.hasNext()) {
                FontEntry entry = (FontEntry) iterator.next();
                if (!StringEquality.equalsIgnoreCase(familyName, entry.getFamilyName())) {
                    continue;
                }

                FontReader reader = new FontReader();
                FontFace face = reader.readFace(entry.getSource(), entry.getKey());
                if (face.matchesFamily(familyName)) {
                    family.addFace(face);
                }
            }
        } finally {
            // Disposes the values iterator even when reading a face throws.
            if (TypeHelper.IsInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        return family;
    }
}
