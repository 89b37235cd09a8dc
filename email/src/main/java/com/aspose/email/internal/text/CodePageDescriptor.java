package com.aspose.email.internal.text;

/**
 * An encoding of the platform's encoding table: its code page, its name for the web and whether it writes a
 * preamble (byte order mark).
 */
public final class CodePageDescriptor {
    private final int codePage;
    private final String webName;
    private final boolean preamble;

    public CodePageDescriptor(int codePage, String webName, boolean preamble) {
        this.codePage = codePage;
        this.webName = webName;
        this.preamble = preamble;
    }

    public int getCodePage() {
        return codePage;
    }

    public String getWebName() {
        return webName;
    }

    public boolean hasPreamble() {
        return preamble;
    }
}
