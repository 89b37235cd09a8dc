/*
 * Holds a two-character name with an optional integer prefix code, parsed from text such as "3XY"
 * and formatted back the same way. Equality and hashing use both name and code. getLevel and
 * getSubLevel upper-case the name and map its position in a 19-entry lookup table to numbers.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Formatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.DayNameTable;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.exceptions.FormatException;

class RecurrenceDay {
    public int getCode() {
        return code;
    }

    /**
     * All seven constants are built with identical arguments, so equals treats them as equal to
     * each other.
     */
    public static final RecurrenceDay NoneValue = new RecurrenceDay("", 0);
    public static final RecurrenceDay UnknownValue = new RecurrenceDay("", 0);
    public static final RecurrenceDay DefaultValue = new RecurrenceDay("", 0);
    public static final RecurrenceDay AutoValue = new RecurrenceDay("", 0);
    public static final RecurrenceDay ExtraValue = new RecurrenceDay("", 0);
    public static final RecurrenceDay FallbackValue = new RecurrenceDay("", 0);
    public static final RecurrenceDay OtherValue = new RecurrenceDay("", 0);

    public RecurrenceDay(String val) {
        // Null is rejected. Text of two characters or fewer gets code 0 and is kept whole as the
        // name; e.g. "3XY" gives code 3 and name "XY", and "XY" gives code 0.
        ArgumentGuard.notNull(val, StringDecoder.decodeString(new byte[]{}));
        // Everything before the last two characters is the numeric prefix.
        if (val.length() > 2) {
            String intPart = StringHelper.substring(val, 0, val.length() - 2 - 0);
            this.code = Formatter.parseInt(intPart);
        } else {
            this.code = 0;
        }

        this.name = StringHelper.substringFrom(val, val.length() - 2);
    }

    public RecurrenceDay(String name, int code) {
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
        TextBuilder b = new TextBuilder();
        // Code 0 is omitted, so "XY" and "3XY" both format back to their input.
        if (getCode() != 0) {
            b.appendInt(getCode());
        }

        b.append(getName());
        return b.toString();
    }

    @Override
    public boolean equals(Object other) {
        if (other == null) {
            return false;
        }

        RecurrenceDay val2 = null;

        if (!(other instanceof RecurrenceDay)) {
            return false;
        } else {
            val2 = ((RecurrenceDay) other);
        }

        // Both name and code must match; other types and null return false.
        return (StringHelper.areEqual(val2.getName(), this.getName()) && val2.getCode() == this.getCode());
    }

    @Override
    public int hashCode() {
        // Equal objects build the same name-plus-code string, so the hash agrees with equals.
        String value = this.name == null ? "" : StringHelper
                .concat(new String[]{this.name, Formatter.formatInt(this.code)});
        return value.hashCode();
    }

    final int getLevel() {
        // A null name can only come from the two-argument constructor.
        if (this.name == null) {
            throw new AsposeInvalidOperationException(
                    StringDecoder.decodeString(new byte[]{}));
        }

        // Table positions pair up into levels: 0 and 1 give 1, up to 14 and 15 giving 8; 16 gives
        // 9, 17 and 18 give 10. Position 5, for example, gives 3, and no match throws
        // FormatException.
        switch (lookupTable.indexOf(StringHelper.toUpperInvariant(this.name))) {
            case 0:
            case 1:
                return 1;
            case 2:
            case 3:
                return 2;
            case 4:
            case 5:
                return 3;
            case 6:
            case 7:
                return 4;
            case 8:
            case 9:
                return 5;
            case 10:
            case 11:
                return 6;
            case 12:
            case 13:
                return 7;
            case 14:
            case 15:
                return 8;
            case 16:
                return 9;
            case 17:
            case 18:
                return 10;
            default:
                throw new FormatException(StringHelper.concat(new String[] {}));
        }
    }

    final int getSubLevel() {
        if (this.name == null) {
            throw new AsposeInvalidOperationException(
                    StringDecoder.decodeString(new byte[]{}));
        }

        // Only even positions 0 to 12 have sublevels: 0 gives 1 through 10 giving 6, and 12 gives
        // 0. All others throw FormatException.
        switch (lookupTable.indexOf(StringHelper.toUpperInvariant(this.name))) {
            case 0:
                return 1;
            case 2:
                return 2;
            case 4:
                return 3;
            case 6:
                return 4;
            case 8:
                return 5;
            case 10:
                return 6;
            case 12:
                return 0;
            default:
                throw new FormatException(StringHelper.concat(new String[] {}));
        }
    }

    private final static DayNameTable lookupTable = new DayNameTable(
            "", StringDecoder.decodeString(new byte[]{}), "",
            StringDecoder.decodeString(new byte[]{}), "",
            StringDecoder.decodeString(new byte[]{}), "",
            StringDecoder.decodeString(new byte[]{}), "",
            StringDecoder.decodeString(new byte[]{}), "",
            StringDecoder.decodeString(new byte[]{}), "",
            StringDecoder.decodeString(new byte[]{}),
            StringDecoder.decodeString(new byte[]{}),
            StringDecoder.decodeString(new byte[]{}),
            StringDecoder.decodeString(new byte[]{}),
            StringDecoder.decodeString(new byte[]{}),
            StringDecoder.decodeString(new byte[]{})

    );
}
