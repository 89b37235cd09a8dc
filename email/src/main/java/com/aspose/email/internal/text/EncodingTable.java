package com.aspose.email.internal.text;

import com.aspose.email.system.exceptions.ArgumentException;

/**
 * The code pages the encodings know, looked up by number or by name (the code pages that the mail library's
 * Encodings maps to Java charsets).
 */
public final class EncodingTable {
    private EncodingTable() {
    }

    /**
     * The names of the code page, or null when it is not known.
     */
    public static CodePageDataItem getCodePageDataItem(int codePage) {
        Encodings e;
        try {
            e = Encodings.forCodePage(codePage);
        } catch (IllegalArgumentException exc) {
            return null;
        }
        String name = e.getWebName();
        return new CodePageDataItem(codePage, name, name, name, e.getWindowsCodePage());
    }

    /**
     * The code page of an encoding name (web names, Java charset names and their aliases).
     *
     * @throws ArgumentException when no known code page has the name
     */
    public static int getCodePageFromName(String name) {
        if (name == null) {
            throw new ArgumentException("Value cannot be null.", "name");
        }
        int codePage;
        try {
            codePage = Encodings.forName(name).getCodePage();
        } catch (IllegalArgumentException exc) {
            codePage = 0;
        }
        if (codePage == 0) {
            throw new ArgumentException(ResourceStrings.format("'{0}' is not a supported encoding name.", name), "name");
        }
        return codePage;
    }
}
