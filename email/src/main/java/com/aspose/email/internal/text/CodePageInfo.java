package com.aspose.email.internal.text;

/**
 * A code page the encodings know: its number, the name of its charset and its name for the web. Two encodings
 * with the same charset name are the same encoding.
 */
public final class CodePageInfo {
    private final int codePage;
    private final String name;
    private final String webName;

    private CodePageInfo(int codePage, String name, String webName) {
        this.codePage = codePage;
        this.name = name;
        this.webName = webName;
    }

    /**
     * The code page with the given number, or null when no charset carries it.
     */
    public static CodePageInfo fromCodePage(int codePage) {
        TextEncoding encoding;
        try {
            encoding = TextEncoding.getEncoding(codePage);
        } catch (IllegalArgumentException exc) {
            return null;
        }
        return new CodePageInfo(codePage, TextEncoding.toCharset(encoding).name(), encoding.getWebName());
    }

    /**
     * Every code page a charset carries here.
     */
    public static CodePageInfo[] getAll() {
        TextEncoding[] encodings = TextEncoding.getEncodings();
        CodePageInfo[] infos = new CodePageInfo[encodings.length];
        for (int i = 0; i < encodings.length; i++) {
            infos[i] = new CodePageInfo(encodings[i].getCodePage(), TextEncoding.toCharset(encodings[i]).name(),
                    encodings[i].getWebName());
        }
        return infos;
    }

    public int getCodePage() {
        return codePage;
    }

    public String getName() {
        return name;
    }

    public String getWebName() {
        return webName;
    }
}
