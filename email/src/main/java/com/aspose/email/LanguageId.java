/*
 * Pairs a short name with a numeric code, parsed from strings such as "12ab" and printed back the
 * same way. equals and hashCode both use name and code, so equal ids hash alike. getRank and
 * getShortRank turn the upper-cased name into a rank through its position in codeTable.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.FieldMap;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.system.exceptions.FormatException;

class LanguageId {
    public int getCode() {
        return code;
    }

    public static final LanguageId Default = new LanguageId("", 0);
    public static final LanguageId Unknown = new LanguageId("", 0);

    public static final LanguageId Neutral = new LanguageId("", 0);

    public static final LanguageId Auto = new LanguageId("", 0);
    public static final LanguageId Custom = new LanguageId("", 0);
    public static final LanguageId Other = new LanguageId("", 0);
    public static final LanguageId None = new LanguageId("", 0);

    public LanguageId(String languageId) {
        ArgumentGuard.notNull(languageId, ResourceStringDecoder.decode(new byte[] {}));
        // All characters except the last two form the code and the last two form the name: "12ab"
        // gives code 12 and name "ab". Strings of two characters or fewer get code 0.
        this.code = languageId.length() > 2
                ? com.aspose.email.internal.b.NumberFormatter.parse(StringHelper.substring(languageId, 0, languageId.length() - 2 - 0))
                : 0;
        this.name = StringHelper.substringFrom(languageId, languageId.length() - 2);
    }

    public LanguageId(String name, int code) {
        this.name = name;
        this.code = code;
    }

    private final String name;

    public final String getName() {
        return name;
    }

    private final int code;

    @Override
    public String toString() {
        TextBuffer sb = new TextBuffer();
        // A zero code is left out, so code 0 with name "ab" prints "ab", while code 12 prints
        // "12ab".
        if (getCode() != 0) {
            sb.appendInt(getCode());

        }
        sb.append(getName());
        return sb.toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) return false;
        if (!(obj instanceof LanguageId)) {
            return false;
        }
        LanguageId ni = (LanguageId) obj;
        return StringHelper.areEqual(ni.getName(), this.getName())
                && ni.getCode() == this.getCode();
    }

    @Override
    public int hashCode() {
        // Hashes the name followed by the formatted code, matching what equals compares; a null
        // name hashes the empty string.
        return ((this.name == null ? "" : StringHelper.concat(new String[]{this.name, com.aspose.email.internal.b.NumberFormatter.format(this.code)}))).hashCode();
    }

    final int getRank() {
        if (this.name == null)
            throw new AsposeInvalidOperationException(ResourceStringDecoder.decode(new byte[] {}));
        // Positions 0 to 6 give ranks 1 to 7, positions 7 and 8 both give 8, 9 gives 9, and 10 and
        // 11 both give 10; any other position, including a name not found, throws FormatException.
        switch (codeTable.indexOf(StringHelper.toUpper(this.name))) {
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
        case 8:
            return 8;
        case 9:
            return 9;
        case 10:
        case 11:
            return 10;
        }
        throw new FormatException(StringHelper.concat(new String[] {}));
    }

    final int getShortRank() {
        if (this.name == null)
            throw new AsposeInvalidOperationException(ResourceStringDecoder.decode(new byte[] {}));
        // Only positions 0 to 6 are accepted: 0 to 5 give 1 to 6 and 6 gives 0; anything else
        // throws FormatException.
        switch (codeTable.indexOf(StringHelper.toUpper(this.name))) {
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

    /**
     * Twelve entries, one for each position handled by getRank.
     */
    private final static FieldMap codeTable = new FieldMap(
            "", "",
            "", "",
            "", "",  "", ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}));
}
