/*
 * Holds a token made of an optional leading integer and a two-character suffix. It can rebuild the
 * token's text, compares tokens by both parts, and maps the suffix through a fixed lookup table to
 * small integers. ItemList creates one per comma-separated entry.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.KeywordLookup;
import com.aspose.email.internal.lang.IntConverter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.ItemTarget;
import com.aspose.email.system.exceptions.FormatException;

class VersionToken {
    /**
     * Seven shared tokens with the same suffix and number zero, so all of them are equal to one
     * another under equals.
     */
    public static final VersionToken EMPTY_A = new VersionToken("", 0);
    public static final VersionToken EMPTY_B = new VersionToken("", 0);
    public static final VersionToken EMPTY_C = new VersionToken("", 0);
    public static final VersionToken EMPTY_D = new VersionToken("", 0);
    public static final VersionToken EMPTY_E = new VersionToken("", 0);
    public static final VersionToken EMPTY_F = new VersionToken("", 0);
    public static final VersionToken EMPTY_G = new VersionToken("", 0);

    private final String suffix;

    private final int number;

    public int getNumber() {
        return this.number;
    }

    /**
     * Example: "12ab" gives number 12 and suffix "ab", while a token of two characters or fewer
     * skips the parse and gets number 0.
     */
    public VersionToken(String token) {
        Checks.checkNotNull(token, StringDecoder.decode(new byte[] {}));
        // everything before the last two characters is the number, the last two are the suffix
        this.number = token.length() > 2 ? IntConverter
                .parse(StringHelper.substring(token, 0, token.length() - 2))
                : 0;

        this.suffix = StringHelper.substring(token, token.length()- 2);
    }
    
    public VersionToken(String suffix, int number) {
        this.suffix = suffix;
        this.number = number;
    }
    
    public VersionToken(VersionToken token, int number) {
        this.suffix = token.getSuffix();
        this.number = number;
    }    

    public final String getSuffix() {
        return suffix;
    }

    @Override
    public String toString() {
        ItemTarget text = (new ItemTarget());
        // A number of 0 is omitted, so "12ab" prints back unchanged, but a parsed "0ab" prints as
        // "ab".
        if (getNumber() != 0)
            text.appendInt(getNumber());
        text.append(getSuffix());
        return text.toString();

    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null)
            return false;
        if (!(obj instanceof VersionToken))
            return false;
        VersionToken vt = (obj instanceof VersionToken) ? (VersionToken)obj : null;
        // Equality needs both the suffix, compared through StringHelper.areEqual, and the number
        // to match; hashCode is built from the same two parts.
        if (StringHelper.areEqual(vt.getSuffix(),
                getSuffix())
                && (vt.getNumber() == getNumber()))
            return true;
        return false;

    }

    @Override
    public int hashCode() {
        // The suffix and the formatted number are concatenated, so suffix "ab" with 12 hashes as
        // "ab12"; a null suffix hashes the same whatever the number.
        String value = ((suffix == null) ? "" : StringHelper.concat(new String[]{suffix, IntConverter.format(number)}));
        return value.hashCode();
    }

    /**
     * Both index methods look up the normalized suffix here and switch on its position.
     */
    private static final KeywordLookup SUFFIX_TABLE = new KeywordLookup(
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {})
                                                                                       );

    /**
     * Maps positions 0 to 9 to the values 1 to 10. Any other result of indexOf throws
     * FormatException, and a null suffix throws AsposeInvalidOperationException before the lookup.
     */
    final int getVersionIndex() {
        if (suffix == null)
            throw new AsposeInvalidOperationException(StringDecoder.decode(new byte[] {}));
        String hash = StringHelper.normalize(this.suffix);
        switch (SUFFIX_TABLE.indexOf(hash)) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
            case 3:
                return 4;
            case 4:
                return 5;
            case 5:
                return 6;
            case 6:
                return 7;
            case 7:
                return 8;
            case 8:
                return 9;
            case 9:
                return 10;
        } 
        throw new FormatException(StringHelper.concat(new String[] {}));
    }

    /**
     * Accepts only positions 0 to 6: positions 0 to 5 map to 1 to 6, and position 6 maps to 0.
     * Positions 7 to 9, which getVersionIndex accepts, throw FormatException here.
     */
    final int getAltVersionIndex() {
        if (suffix == null)
            throw new AsposeInvalidOperationException(StringDecoder.decode(new byte[] {}));
        String hash = StringHelper.normalize(this.suffix);
        switch (SUFFIX_TABLE.indexOf(hash)) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
            case 3:
                return 4;
            case 4:
                return 5;
            case 5:
                return 6;
            case 6:
                return 0;
            
        } 
        throw new FormatException(StringHelper.concat(new String[] {}));
    }
}
