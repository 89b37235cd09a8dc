/*
 * Immutable record of one encoding's code page, name and display name; CodePage.getEncodingInfos
 * fills the name from the web name and the display name from the description.
 */
package com.aspose.email.private_.encoding;

/**
 * One known encoding: its code page, web name and description.
 */
public final class CharsetEntry {
    private final int codePage;
    private final String name;
    private final String displayName;

    public CharsetEntry(int codePage, String name, String displayName) {
        this.codePage = codePage;
        this.name = name;
        this.displayName = displayName;
    }

    public int getCodePage() {
        return codePage;
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * Resolves the encoding from the stored code page on every call; nothing is cached here.
     */
    public TextEncoding getEncoding() {
        return TextEncoding.forCodePage(codePage);
    }
}
