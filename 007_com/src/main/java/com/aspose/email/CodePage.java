package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.exceptions.ArgumentException;

class CodePage {

    /**
     * Gets the code page identifier.
     *
     * @return int
     */
    private final int codePage;

    /**
     * Gets the name of the code page.
     *
     * @return String
     */
    private String webName;
    /**
     * Gets a value indicating whether the code page is single byte.
     *
     * @return boolean
     */
    private boolean singleByte;

    /**
     * Gets the provider.
     *
     * @return CharsetEntry
     */
    private CharsetEntry provider;
    /**
     * True if a code page is available.
     *
     */
    private boolean available;
    /**
     * Encoding associated with this code page.
     *
     */
    private com.aspose.email.internal.text.TextEncoding encoding;
    /**
     * The code page display name.
     *
     */
    private String displayName;
    private boolean frozen;

    CodePage(int codePage, String displayName) {
        this.codePage = codePage;
        this.displayName = displayName;

        // Default values for the instance data
        this.provider = null;
        this.singleByte = false;
        this.available = true;
    }

    final boolean initialize() {
        com.aspose.email.internal.text.TextEncoding[] refEnc = new com.aspose.email.internal.text.TextEncoding[1];
        return tryGetEncoding(refEnc);
    }

    public static CodePage forCodePage(int codePage) {
        CodePage[] refCodePage = new CodePage[1];
        boolean result = !tryGetByCodePage(codePage, refCodePage);
        CodePage cp = refCodePage[0];
        if (result) {
            throw new ParseErrorException(codePage);
        }
        return cp;
    }

    public final com.aspose.email.internal.text.TextEncoding getEncoding() {
        com.aspose.email.internal.text.TextEncoding[] refEnc = new com.aspose.email.internal.text.TextEncoding[1];
        boolean result = !tryGetEncoding(refEnc);
        com.aspose.email.internal.text.TextEncoding enc = refEnc[0];
        if (result) {
            throw new UnsupportedCodePageException(codePage, displayName);
        }
        return enc;
    }

    public static com.aspose.email.internal.text.TextEncoding getEncodingByCodePage(int codePage) {
        return forCodePage(codePage).getEncoding();
    }

    final void setProvider(CharsetEntry value) {
        provider = value;
    }

    final void setWebName(String value) {
        webName = value;
    }

    final void setSingleByte(boolean value) {
        singleByte = value;
    }

    final void freeze() {
        frozen = true;
    }

    /**
     * Tries to get code page by its identifier.
     *
     * @param codePage The code page id.
     * @param cp       The resulting code page.
     * @return true if code page exists; otherwise false.
     */
    public static boolean tryGetByCodePage(int codePage, CodePage[] cp) {
        return CodePageRegistry.registry.byCodePage.tryGetValue(codePage, cp);
    }

    /**
     * Tries to get code page by its name.
     *
     * @param name The code page name.
     * @param cp   The resulting code page.
     * @return true if code page exists; otherwise false.
     */
    public static boolean tryGetByName(String name, CodePage[] cp) {
        if (name == null) {
            cp[0] = null;
            return false;
        }

        if (CodePageRegistry.registry.byName.tryGetValue(name, cp)) {
            return true;
        }

        if (!StringHelper.startsWith(name, "", (short) 5)) {
            return false;
        }

        int codePage = 0;

        for (int i = 2; i < name.length(); i++) {
            if (name.charAt(i) < '0' || name.charAt(i) > '9') {
                return false;
            }

            codePage = codePage * 10 + (name.charAt(i) - 48);

            if (codePage >= 65536) {
                return false;
            }
        }

        if (codePage == 0) {
            return false;
        }

        return tryGetByCodePage(codePage, cp);
    }

    /**
     * Tries to get encoding associated with this code page.
     *
     * @param enc The resulting encoding.
     * @return true if associated encoding exists; otherwise false.
     */
    public final boolean tryGetEncoding(com.aspose.email.internal.text.TextEncoding[] enc) {
        if ((null == encoding) && available) {
            try {
                if (codePage == 20127) {
                    encoding = EncodingResolver.getEncoding(codePage, new CharReplacementFallback(), com.aspose.email.internal.text.EncoderFallbacks.getReplacementFallback());
                } else if (codePage == 28591 || codePage == 28599) {
                    encoding = new IsoCodePageEncoding(codePage);
                } else {
                    encoding = EncodingResolver.getEncoding(codePage);
                }

            } catch (ArgumentException | UnsupportedOperationException ex) {
                encoding = null;
            }
            if (null == encoding) {
                available = false;
            }
        }

        enc[0] = encoding;
        return (enc[0] != null);
    }

    public static boolean tryGetEncodingByCodePage(int codePage, com.aspose.email.internal.text.TextEncoding[] enc) {
        CodePage[] refCp = new CodePage[1];
        boolean result = !tryGetByCodePage(codePage, refCp);
        CodePage cp = refCp[0];
        if (result) {
            enc[0] = null;
            return false;
        }
        return cp.tryGetEncoding(enc);

    }

    public static boolean tryGetEncodingByName(String name, com.aspose.email.internal.text.TextEncoding[] enc) {
        CodePage[] refCp = new CodePage[1];
        boolean result = !tryGetByName(name, refCp);
        CodePage cp = refCp[0];
        if (result) {
            enc[0] = null;
            return false;
        }
        return cp.tryGetEncoding(enc);
    }

    public final int getCodePage() {
        return codePage;
    }

    public final CharsetEntry getProvider() {
        return provider;
    }

    public final boolean isAvailable() {
        if (!available) {
            return false;
        }

        if (encoding == null) {
            // lazy initialization
            return initialize();
        }

        return true;
    }

    public final boolean isSingleByte() {
        return singleByte;
    }

    public final String getDisplayName() {
        return displayName;
    }
}
