/*
 * Represents a day code that may carry a number in front, held as a name and an integer value. The
 * string constructor splits the text into the leading number and a two-character name, and
 * toString joins them again, leaving out a zero number. equals and hashCode both use the name and
 * the value. getPosition and getIndex look up the upper-cased name in one shared CodeMap and turn
 * the match index into a fixed number, throwing FormatException for any index they do not handle.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.CodeMap;
import com.aspose.email.internal.core.IntFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.StringBuilderWrapper;
import com.aspose.email.system.exceptions.FormatException;

class DayOfWeekCode
{

    public int getValue()
    {
        return value;
    }

    public static final DayOfWeekCode MONDAY = new DayOfWeekCode("", 0);

    public static final DayOfWeekCode TUESDAY = new DayOfWeekCode("", 0);

    public static final DayOfWeekCode WEDNESDAY = new DayOfWeekCode("", 0);

    public static final DayOfWeekCode THURSDAY = new DayOfWeekCode("", 0);

    public static final DayOfWeekCode FRIDAY = new DayOfWeekCode("", 0);

    public static final DayOfWeekCode SATURDAY = new DayOfWeekCode("", 0);

    public static final DayOfWeekCode SUNDAY = new DayOfWeekCode("", 0);


    public DayOfWeekCode(String value)
    {
        // Null text is rejected here, before any substring is taken.
        ArgumentCheck.notNull(value, StringDecoder.decode(new byte[]{}));

        // leading characters hold the number, the last two the day code
        this.value = value.length() > 2 ? IntFormatter.parse(StringHelper.substring(value, 0, value.length() - 2 - 0)) : 0;

        // For "12AB" the value is 12 and the name is "AB". For two-character text the value stays
        // 0 and the whole text becomes the name.
        this.name = StringHelper.substring(value, value.length() - 2);
    }

    public DayOfWeekCode(String name, int value)
    {
        this.name = name;
        this.value = value;
    }

    private final String name;

    public final String getName()
    {
        return this.name;
    }

    private final int value;

    @Override
    public String toString()
    {
        StringBuilderWrapper builder = new StringBuilderWrapper();
        // A zero value is left out, so "AB" with value 0 prints as AB while value 12 prints as
        // 12AB, which matches the string constructor's split.
        if (getValue() != 0)
        {
            builder.appendNumber(getValue());
        }
        builder.append(getName());
        return builder.toString();
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj == null) return false;
        if (!(obj instanceof DayOfWeekCode)) return false;
        DayOfWeekCode other = (DayOfWeekCode) obj;
        return StringHelper.areEqual(other.getName(), getName()) && other.getValue() == getValue();
    }

    @Override
    public int hashCode()
    {
        // The hash is built from the name and the formatted value, so objects equal under equals
        // hash the same. A null name gives one fixed hash whatever the value is.
        return (name == null ? "" : StringHelper.concat(new String[]{name, IntFormatter.format(value)})).hashCode();
    }

    final int getPosition()
    {
        // Only the (name, value) constructor can leave the name null. The string constructor
        // always takes a substring of non-null text.
        if (name == null) throw new AsposeInvalidOperationException(StringDecoder.decode(new byte[]{}));
        // Indexes 0 through 6 map to 1 through 7. Indexes 7 and 8 both give 8, 9 gives 9, and 10
        // and 11 both give 10.
        switch (lookupTable.lookup(StringHelper.toUpperInvariant(this.name)))
        {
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
            default:
                throw new FormatException(StringHelper.concat(new String[]{}));
        }
    }

    final int getIndex()
    {
        if (name == null) throw new AsposeInvalidOperationException(StringDecoder.decode(new byte[]{}));
        // Indexes 0 through 5 map to 1 through 6 and index 6 maps to 0. Every other index throws,
        // so only the first seven table entries are valid here.
        switch (lookupTable.lookup(StringHelper.toUpperInvariant(this.name)))
        {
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
            default:
                throw new FormatException(StringHelper.concat(new String[]{}));
        }
    }

    /**
     * getPosition and getIndex both use this table. Its entry order fixes the indexes their
     * switches match, so reordering the entries changes both results.
     */
    private static final CodeMap lookupTable = new CodeMap("", "", "", "", "", "", "", StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

}
