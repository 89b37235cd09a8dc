/*
 * Describes one registered code page and creates its Encoding on demand, caching it after the
 * first success. Static lookups go through CodePageTable.defaultRegistry by number or by name and
 * return results through one-element out arrays. The throwing getters wrap the try-variants and
 * raise InvalidCodePageException or EncodingUnavailableException when those fail.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.Encoding;
import com.aspose.email.internal.text.EncodingFallbacks;
import com.aspose.email.system.exceptions.ArgumentException;

class CodePageInfo {
    private final int codePage;
    private boolean canCreate;
    private String name;
    private EncodingInfo info;
    private boolean preamble;
    private String webName;
    private Encoding encoding;
    private boolean frozen;

    CodePageInfo(int codePage, String name) {
        this.codePage = codePage;
        this.name = name;
        info = null;
        preamble = false;
        canCreate = true;
    }

    final boolean tryInitialize() {
        return tryInitEncoding(new Encoding[]{null});
    }

    public static CodePageInfo getByCodePage(int codePage) {
        CodePageInfo[] ci = {null};
        if (!tryGetByCodePage(codePage, ci)) {
            throw new InvalidCodePageException(codePage);
        }

        return ci[0];
    }

    public final Encoding getEncoding() {
        Encoding[] e = {null};
        if (!tryInitEncoding(e)) {
            throw new EncodingUnavailableException(codePage, name);
        }

        return e[0];
    }

    public static Encoding getEncodingByCodePage(int codePage) {
        return getByCodePage(codePage).getEncoding();
    }

    final void setInfo(EncodingInfo info) {
        this.info = info;
    }

    final void setWebName(String webName) {
        this.webName = webName;
    }

    final void setPreamble(boolean preamble) {
        this.preamble = preamble;
    }

    final void freeze() {
        frozen = true;
    }

    public static boolean tryGetByCodePage(int codePage, CodePageInfo[] ret) {
        return CodePageTable.defaultRegistry.codePageMap.tryGetValue(codePage, ret);
    }

    public static boolean tryGetByName(String name, CodePageInfo[] ret) {
        if (name == null) {
            ret[0] = null;
            return false;
        }

        if (CodePageTable.defaultRegistry.nameMap.tryGetValue(name, ret)) {
            return true;
        }

        // A name missing from nameMap gets a second chance only when it matches this pattern, and
        // it is then read as a number.
        if (!StringHelper.matchesPattern(name, "", (short) 5)) {
            return false;
        }

        // Parse the digits after the two-character prefix as a code page number.
        int code = 0;
        for (int i = 2; i < name.length(); i++) {
            if (name.charAt(i) < '0' || name.charAt(i) > '9') {
                return false;
            }

            // The running value is checked after each digit, so it never passes 65535. For
            // example, digits 1252 build 1, 12, 125 and then 1252, while 70000 is refused on its
            // last digit.
            code = code * 10 + name.charAt(i) - '0';
            if (code >= 65536) {
                return false;
            }
        }

        // Rejects names with no digits after the prefix, or with only zeros.
        if (code == 0) {
            return false;
        }

        return tryGetByCodePage(code, ret);
    }

    public final boolean tryInitEncoding(Encoding[] ret) {
        // Creation is tried only once. A result is cached in encoding, and a null result turns
        // canCreate off, so later calls return false without retrying.
        if (encoding == null && canCreate) {
            try {
                // 20127 is built with AsciiFallbackEncoder plus a replacement fallback, 28591 and
                // 28599 use Iso8859Encoding, and every other code page comes from
                // TextEncodingUtils.fromCodePage.
                if (codePage == 20127) {
                    encoding = TextEncodingUtils
                            .createEncoding(codePage, new AsciiFallbackEncoder(), EncodingFallbacks.getReplacementFallback());
                } else if (codePage == 28591 || codePage == 28599) {
                    encoding = new Iso8859Encoding(codePage);
                } else {
                    encoding = TextEncodingUtils.fromCodePage(codePage);
                }
            } catch (ArgumentException | UnsupportedOperationException e) {
                encoding = null;
            }

            if (encoding == null) {
                canCreate = false;
            }
        }

        // On failure ret[0] is set to null as well.
        ret[0] = encoding;
        return ret[0] != null;
    }

    public static boolean tryGetEncodingByCodePage(int codePage, Encoding[] ret) {
        CodePageInfo[] ci = {null};
        if (!tryGetByCodePage(codePage, ci)) {
            ret[0] = null;
            return false;
        }
        return ci[0].tryInitEncoding(ret);
    }

    public static boolean tryGetEncodingByName(String name, Encoding[] ret) {
        CodePageInfo[] ci = {null};
        if (!tryGetByName(name, ci)) {
            ret[0] = null;
            return false;
        }
        return ci[0].tryInitEncoding(ret);
    }

    public final int getCodePage() {
        return codePage;
    }

    public final EncodingInfo getInfo() {
        return info;
    }

    /**
     * Returns false after a failed attempt, and otherwise the first call may create and cache the
     * Encoding.
     */
    public final boolean isUsable() {
        if (!canCreate) {
            return false;
        }
        if (encoding == null) {
            return tryInitialize();
        } else {
            return true;
        }
    }

    public final boolean getPreamble() {
        return preamble;
    }

    public final String getName() {
        return name;
    }
}
