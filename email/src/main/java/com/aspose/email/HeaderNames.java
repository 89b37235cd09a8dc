/*
 * Static aliases over HeaderNameTable: each method forwards to one of three table calls (name by
 * number, canonical name, flag test) and adds no logic of its own. The exception is matchesIndex,
 * which compares a given name with the name of a number. No state is kept, so every result is
 * exactly what the table returns.
 */
package com.aspose.email;

/**
 * The well-known header names, by their number in {@link HeaderNameTable}, under the names the callers use.
 */
class HeaderNames {

    /**
     * Each lookup from here to getHeaderName gives the same result: HeaderNameTable.getNameById
     * for the id.
     */
    static String getName(int id) {
        return HeaderNameTable.getNameById(id);
    }

    static String get(int id) {
        return HeaderNameTable.getNameById(id);
    }

    static String nameOf(int id) {
        return HeaderNameTable.getNameById(id);
    }

    static String getNameById(int id) {
        return HeaderNameTable.getNameById(id);
    }

    static String nameAt(int id) {
        return HeaderNameTable.getNameById(id);
    }

    static String byIndex(int id) {
        return HeaderNameTable.getNameById(id);
    }

    static String getHeaderName(int id) {
        return HeaderNameTable.getNameById(id);
    }

    /**
     * All four normalizing methods delegate to HeaderNameTable.getCanonicalName and differ only in
     * name.
     */
    static String getCanonicalName(String name) {
        return HeaderNameTable.getCanonicalName(name);
    }

    static String canonicalName(String name) {
        return HeaderNameTable.getCanonicalName(name);
    }

    static String normalizeName(String name) {
        return HeaderNameTable.getCanonicalName(name);
    }

    static String normalize(String name) {
        return HeaderNameTable.getCanonicalName(name);
    }

    /**
     * All six boolean queries below return HeaderNameTable.isFlagged(name), whatever their names
     * suggest.
     */
    static boolean isFlagged(String name) {
        return HeaderNameTable.isFlagged(name);
    }

    static boolean hasFlag(String name) {
        return HeaderNameTable.isFlagged(name);
    }

    static boolean isSpecialKey(String name) {
        return HeaderNameTable.isFlagged(name);
    }

    static boolean isSingleValued(String name) {
        return HeaderNameTable.isFlagged(name);
    }

    static boolean isPreferred(String name) {
        return HeaderNameTable.isFlagged(name);
    }

    static boolean allowsMultipleValues(String name) {
        return HeaderNameTable.isFlagged(name);
    }

    /** Whether name is the header name of the given number (case-insensitive). */
    static boolean matchesIndex(String name, int id) {
        String known = HeaderNameTable.getNameById(id);
        // This is false when name is null or the table gives null for id, so equalsIgnoreCase
        // never sees a null.
        return name != null && known != null && name.equalsIgnoreCase(known);
    }

    static boolean isCodeOf(String name, int id) {
        // The same test as matchesIndex, under another name.
        return matchesIndex(name, id);
    }
}
