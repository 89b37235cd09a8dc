/*
 * Gives per-culture text facts: the list separator as a one-character string, the culture name,
 * and upper-casing of single chars. Upper-casing has extra rules for two culture ids and for a set
 * of Greek and Latin letters. Both strings are computed on first request and cached. The
 * CultureInfo and a Data record of code pages and list separator are fixed at construction, and
 * equality rests on the culture id plus that CultureInfo.
 */
package com.belvovio.parser.internal.common.arrays.ms.System.Globalization;

import com.belvovio.parser.exceptions.System.ArgumentNullException;
import com.belvovio.parser.internal.common.arrays.ms.System.CharHelper;

public class TextInfo {
    /**
     * Bundle of code page numbers and the list separator, set once by the constructor; within this
     * class only listSeparator is read.
     */
    public static class Data {
        private int ansiCodePage;
        private int oemCodePage;
        private int macCodePage;
        private int ebcdicCodePage;
        private char listSeparator;

        public Data(int ansiCodePage, int oemCodePage, int macCodePage, int ebcdicCodePage, char listSeparator) {
            this.ansiCodePage = ansiCodePage;
            this.oemCodePage = oemCodePage;
            this.macCodePage = macCodePage;
            this.ebcdicCodePage = ebcdicCodePage;
            this.listSeparator = listSeparator;
        }
    }

    private String charString;
    private String cultureName;

    private int cachedValue;
    private boolean cachedFlag;

    private int cultureId;
    private CultureInfo cultureInfo;
    private boolean isTurkishCasing;

    private Data data;

    /**
     * Both references are required and are checked before any field is set. The Turkish-casing
     * flag comes from cultureInfo.getLcid(), not from the cultureId argument, so the two ids are
     * read independently.
     */
    TextInfo(CultureInfo cultureInfo, int cultureId, Data data) {
        if (data == null) {
            throw new ArgumentNullException("data");
        }
        if (cultureInfo == null) {
            throw new ArgumentNullException("CultureInfo");
        }
        this.cultureId = cultureId;
        this.cultureInfo = cultureInfo;
        this.data = data;
        switch (cultureInfo.getLcid()) {
            // These two ids turn on isTurkishCasing; any other id leaves it false.
            case 0x002c:
            case 0x001f:
                isTurkishCasing = true;
                break;
        }
    }

    /**
     * Reads both strings through their getters, which fills the source's lazy caches first, so the
     * copy starts with both strings set. cultureInfo and data are shared references, not copies.
     */
    private TextInfo(TextInfo textInfo) {
        this.cultureId = textInfo.cultureId;
        this.cachedValue = textInfo.cachedValue;
        this.cachedFlag = textInfo.cachedFlag;
        this.charString = textInfo.getCharString();
        this.cultureName = textInfo.getCultureName();
        this.cultureInfo = textInfo.cultureInfo;
        this.isTurkishCasing = textInfo.isTurkishCasing;
        this.data = textInfo.data;
    }

    public String getCharString() {
        // Built once from data.listSeparator and then reused; a ';' separator, for example,
        // becomes the string ";".
        if (charString == null) {
            charString = java.lang.Character.toString(data.listSeparator);
        }
        return charString;
    }

    public String getCultureName() {
        if (cultureName == null) {
            cultureName = cultureInfo.getName();
        }
        return cultureName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TextInfo textInfo = (TextInfo) o;

        if (cultureId != textInfo.cultureId) return false;
        // Data, the cached strings and the casing flag are not compared, so two instances with the
        // same id and CultureInfo are equal whatever their Data holds.
        if (cultureInfo != null ? !cultureInfo.equals(textInfo.cultureInfo) : textInfo.cultureInfo != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Uses only cultureId, which equals also checks, so equal objects always get equal hashes.
        return cultureId;
    }

    @Override
    public String toString() {
        return "TextInfo - " + cultureId;
    }

    public char toUpper(char c) {
        // Every char below 96 comes back unchanged, which covers controls, digits, most
        // punctuation and the ASCII capitals.
        if (c < 96) {
            return c;
        }
        // ASCII lower-case letters shift by the fixed 'a' to 'A' offset, so 'q' becomes 'Q'; under
        // Turkish casing, 'i' alone is held back for the switch below.
        if ('a' <= c && c <= 'z' && (isTurkishCasing == false || c != 'i')) {
            return (char) (c - 'a' + 'A');
        }
        // A null cultureInfo or culture id 127 uses invariant upper-casing for everything the
        // steps above did not handle.
        if (cultureInfo == null || cultureInfo.getLcid() == 127) {
            return CharHelper.toUpperInvariant(c);
        }
        switch (c)
        {
            // 'i' reaches this case only when isTurkishCasing is set, because otherwise the ASCII
            // step has already converted it.
            case 'i':
                if (isTurkishCasing) {
                    return '\u0130';
                }
                break;
            // Special-case Turkish dotless i
            case '\u0131':
                // Dotless I
                return 'I';
            case '\u0390':
                // iota with dialytika and tonos
                return '\u03AA';
            case '\u03b0':
                // ypsilon with dialytika and tonos
                return '\u03AB';
            case '\u01c5':
                // Dz with caron->DZ with caron
                return '\u01c4';
            case '\u01c8':
                // Lj->LJ
                return '\u01c7';
            case '\u01cb':
                // Nj->NJ
                return '\u01ca';
            case '\u01f2':
                // Dz->DZ
                return '\u01f1';
            case '\u03d0':
                // beta->Beta
                return '\u0392';
            // The remaining Greek symbol forms map to their capital letters in the same way.
            case '\u03d1':
                return '\u0398';
            case '\u03d5':
                return '\u03A6';
            case '\u03d6':
                return '\u03A0';
            case '\u03f0':
                return '\u039A';
            case '\u03f1':
                return '\u03A1';
        }
        // Anything without a rule above, such as '`' or the chars from '{' upward, uses invariant
        // upper-casing.
        return CharHelper.toUpperInvariant(c);
    }

    @Override
    public Object clone() {
        return new TextInfo(this);
    }
}
