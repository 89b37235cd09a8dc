/*
 * Stores font name strings in four dictionaries keyed by language id, one per supported platform
 * id, and answers lookups against them. setName and every getter go through getTable, which maps
 * platform ids 1, 2, 4 and 6 to a dictionary and any other id to null, so names for other
 * platforms are dropped on write and read back as null. getEnglishName prefers language 1033 and
 * getMacName prefers language 0, and both fall back to the first stored name, while
 * getNameByLanguage has no fallback. getNameRecords pairs platform 4 names with platform 1 names
 * of the same language.
 */
package com.belvovio.parser.internal.c.a.s.internal.fontnames;

import com.belvovio.parser.internal.ported.common.core.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.ported.common.core.Collections.Generic.KeyValuePair;
import com.belvovio.parser.internal.exceptions2.SerializationException2;
import com.belvovio.parser.internal.ported.common.core.internal.types.TypeHelper;
import com.belvovio.parser.internal.graphics2.ByteUtils;
import com.belvovio.parser.internal.ported.common.core.ms.System.Disposable;

import java.util.Iterator;

public class FontNameTable {
    private final Dictionary<Integer, String> macNames = new Dictionary<>();
    private final Dictionary<Integer, String> isoNames = new Dictionary<>();
    private final Dictionary<Integer, String> fullNames = new Dictionary<>();
    private final Dictionary<Integer, String> postScriptNames = new Dictionary<>();

    /**
     * Names that fail ByteUtils.isNotEmpty are ignored, and set_Item replaces any earlier name
     * stored for the same language id on that platform.
     */
    public final void setName(int platformId, int languageId, String name) {
        if (!ByteUtils.isNotEmpty(name)) {
            return;
        }
        Dictionary<Integer, String> table = getTable(platformId);
        if (table != null) {
            table.set_Item(languageId, name);
        }
    }

    /**
     * Throws SerializationException2 when the platform id is unknown or its table is empty,
     * because getEnglishName returns null in both cases.
     */
    public final String getRequiredName(int platformId) {
        String name = getEnglishName(platformId);
        if (name == null) {
            throw new SerializationException2("Requested a name string that is not present in the font.");
        }

        return name;
    }

    public final String getEnglishName(int platformId) {
        Dictionary<Integer, String> table = getTable(platformId);
        if (table == null) {
            return null;
        }

        if (table.size() > 0) {
            // found is a one-slot out parameter: tryGetValue writes its value into found[0] and
            // returns whether the key existed.
            String[] found = {null};
            // 1033 is the US English language id; otherwise the first stored name is used
            boolean missing = !table.tryGetValue(1033, found);
            String name = found[0];
            if (missing) {
                name = getFirstName(table);
            }

            return name;
        }

        return null;
    }

    /**
     * Does the same lookup as getEnglishName but prefers language id 0, so a table holding only
     * language 1033 still returns that name through the first-name fallback.
     */
    public final String getMacName(int platformId) {
        Dictionary<Integer, String> table = getTable(platformId);
        if (table == null) {
            return null;
        }

        if (table.size() > 0) {
            String[] found = {null};
            boolean missing = !table.tryGetValue(0, found);
            String name = found[0];
            if (missing) {
                name = getFirstName(table);
            }

            return name;
        }

        return null;
    }

    /**
     * Returns null when the platform is unknown, when its table is empty or when the language id
     * is absent, with no fallback.
     */
    public final String getNameByLanguage(int platformId, int languageId) {
        Dictionary<Integer, String> table = getTable(platformId);
        if (table == null) {
            return null;
        }

        if (table.size() > 0) {
            String[] found = {null};
            table.tryGetValue(languageId, found);

            return found[0];
        }

        return null;
    }

    /**
     * Returns null for an unknown platform but an empty array for a known, empty one, with names
     * in the value collection's iteration order.
     */
    public final String[] getAllNames(int platformId) {
        Dictionary<Integer, String> table = getTable(platformId);
        if (table == null) {
            return null;
        }

        String[] names = new String[table.size()];
        int i = 0;
        Iterator iterator = table.getValueCollection().iterator();

        try {
            while (iterator.hasNext()) {
                String val = (String) iterator.next();
                names[i++] = val;
            }
        } finally {
            // The iterator is disposed in finally if it implements Disposable, whether the loop
            // completes or throws.
            if (TypeHelper.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        return names;
    }

    /**
     * Builds one record per platform 4 name and pairs it with a platform 1 name, trying the same
     * language id first, then 1033, then the first stored name. Returns null if either table is
     * empty. For example, platform 4 holding languages 1033 and 1031 with platform 1 holding only
     * language 0 gives two records, both using the language 0 name.
     */
    public final FontCandidate[] getNameRecords() {
        Dictionary<Integer, String> enNames = getTable(4);
        Dictionary<Integer, String> macNames = getTable(1);
        if (enNames.size() != 0 && macNames.size() != 0) {
            FontCandidate[] records = new FontCandidate[enNames.size()];
            int i = 0;
            Iterator iterator = enNames.entryIterator();

            try {
                while (iterator.hasNext()) {
                    KeyValuePair<Integer, String> kvp = (KeyValuePair<Integer, String>) iterator.next();
                    String[] found = {null};
                    boolean missing = !macNames.tryGetValue(kvp.getKey(), found);
                    String macName = found[0];
                    if (missing) {
                        found[0] = macName;
                        boolean missingEnglish = !macNames.tryGetValue(1033, found);
                        macName = found[0];
                        if (missingEnglish) {
                            macName = getFirstName(macNames);
                        }
                    }

                    records[i++] = new FontCandidate(macName, kvp.getValue());
                }
            } finally {
                if (TypeHelper.isInstance(iterator, Disposable.class)) {
                    ((Disposable) iterator).dispose();
                }
            }

            return records;
        } else {
            return null;
        }
    }

    private Dictionary<Integer, String> getTable(int platformId) {
        switch (platformId) {
            case 1:
                return this.macNames;
            case 2:
                return this.isoNames;
            case 4:
                return this.fullNames;
            case 6:
                return this.postScriptNames;
            default:
                return null;
        }
    }

    /**
     * Returns the first value in the dictionary's iteration order, or null when the table is
     * empty.
     */
    private static String getFirstName(Dictionary<Integer, String> table) {
        Iterator iterator = table.getValueCollection().iterator();

        try {
            if (!iterator.hasNext()) {
                return null;
            } else {
                String value = (String) iterator.next();
                return value;
            }
        } finally {
            if (TypeHelper.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }

        }
    }
}
