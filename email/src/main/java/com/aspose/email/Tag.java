/*
 * Pairs a label with an integer code. The string form is the code followed by the label, with a
 * code of 0 left out, and the string constructor splits such a string back apart. equals and
 * hashCode both use label and code. getLevel and getShortLevel look up the uppercased label in a
 * fixed table and turn its position into a number, throwing FormatException for positions they do
 * not map.
 */
package com.aspose.email;

import com.aspose.email.internal.b.GenderHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.CategoryMapping;
import com.aspose.email.system.exceptions.FormatException;

class Tag {

    public int getCode() {
        return code;
    }

    /**
     * All seven slots have an empty label and code 0, so equals treats them as equal.
     */
    public final static Tag Slot1 = new Tag("", 0);
    public final static Tag Slot2 = new Tag("", 0);
    public final static Tag Slot3 = new Tag("", 0);
    public final static Tag Slot4 = new Tag("", 0);
    public final static Tag Slot5 = new Tag("", 0);
    public final static Tag Slot6 = new Tag("", 0);
    public final static Tag Slot7 = new Tag("", 0);

    /**
     * Parses a tag from its string form.
     */
    public Tag(String tag) {
        // The null check comes first because the length is read right after.
        ArgumentCheck.notNull(tag, StringDecoder.decode(new byte[] {}));

        // the last two chars are the label, any chars before them are the numeric code
        code = tag.length() > 2
                ? GenderHelper.parseInt(StringHelper.substring(tag, 0, tag.length() - 2 - 0))
                : 0;

        // For "12AB", the "12" goes to GenderHelper.parseInt and "AB" becomes the label; "AB"
        // alone gives code 0.
        label = StringHelper.substring(tag, tag.length() - 2);
    }

    /**
     * construct from a label and a code
     */
    public Tag(String label, int code) {
        this.label = label;
        this.code = code;
    }

    /**
     * construct using the label of an existing tag with a different code
     */
    public Tag(Tag source, int code) {
        // Only the label is taken from source; its code is dropped.
        label = source.getLabel();
        this.code = code;
    }

    public final String getLabel() {
        return label;
    }
    private final String label;
    private final int code;

    /**
     * @return tag in string format
     */
    @Override
    public String toString() {
        com.aspose.email.internal.ae.StringBuilder sb = new com.aspose.email.internal.ae.StringBuilder();
        // Leaving out code 0 lets Tag("AB", 0) print "AB", which parses back to the same label and
        // code.
        if (getCode() != 0) {
            sb.appendNumber(getCode());
        }

        sb.append(getLabel());

        return sb.toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (!(obj instanceof Tag)) {
            return false;
        }
        Tag other = (Tag) obj;

        return StringHelper.equals(other.getLabel(), getLabel()) && other.getCode() == getCode();
    }

    @Override
    public int hashCode() {
        // A null label hashes as "". Otherwise ("A", 12) and ("A1", 2) both hash "A12", which is
        // allowed because equals still tells them apart.
        return ((label == null)
                ? ""
                : StringHelper.concat(new String[] { label, GenderHelper.toString(code) })).hashCode();
    }

    /**
     * Maps the label to a value from 1 to 10.
     */
    final int getLevel() {
        // The label is null only when a constructor was given null.
        if (label == null) {
            throw new AsposeInvalidOperationException(StringDecoder.decode(new byte[] {}));
        }

        // Positions 0 to 9 map to 1 to 10 (position 3 gives 4); any other position throws.
        switch (lookupTable.indexOf(StringHelper.toUpper(label))) {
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
     * Maps the label to a value from 0 to 6.
     */
    final int getShortLevel() {
        if (label == null) {
            throw new AsposeInvalidOperationException(StringDecoder.decode(new byte[] {}));
        }

        // Positions 0 to 5 map to 1 to 6 and position 6 maps to 0, so positions 7 to 9 throw here.
        switch (lookupTable.indexOf(StringHelper.toUpper(label))) {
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
     * Ten entries: the first seven are empty strings and the last three are decoded. getShortLevel
     * maps only the first seven positions.
     */
    private final static CategoryMapping lookupTable = new CategoryMapping("", "", "", "",
            "", "", "",
            StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}));

}
