package com.aspose.email;

/**
 * The well-known header names, by their number in {@link HeaderNameTable}, under the names the callers use.
 */
class MimeHeaderNames {

    static String getName(int id) {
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
}
