/*
 * Evaluates filter comparisons on dates, strings and numbers, each selected by an operator string.
 * The operator is looked up by position in the shared operators list, and each method handles only
 * the positions that make sense for its type. An empty or null operator raises
 * ArgumentNullException, and one that matches no handled position raises NotSupportedException.
 * getHeaderValue supplies header text for string comparisons and throws when the header is absent.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.collections.ColorIndex;
import com.aspose.email.CalendarEntry;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;

class ImapFilterOperators {

    static String getHeaderValue(CalendarEntry filter, String name) {
        // A missing headers collection and a missing named header are treated the same way: both
        // lead to the exception below rather than a null result.
        if ((filter.getHeaders() != null && filter.getHeaders().get(name) != null)) {
            return filter.getHeaders().get(name).getValue();

        }

        throw new ArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
    }


    static boolean compareDates(DateTime left, String opearator, DateTime right, int mode) {
        if (StringUtil.isNullOrEmpty(opearator)) {
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
        }

        // Only the left value is cut to its date part in mode 0, while right keeps its time. For
        // example, left at 10:30 on a day equals right only when right is 00:00 on that same day.
        DateTime dtLeft = left.Clone();
        // mode 0 compares the date part only
        if (mode == 0) {
            dtLeft = new DateTime(left.getYear(), left.getMonth(), left.getDay());
        }
        // Positions 0 to 5 of operators are "<", ">=", "=", ">", "<=" and "!=", so case 0 means
        // "<".
        switch (operators.indexOf(opearator)) {
            case 0:
                return DateTime.op_LessThan(dtLeft, right);
            case 1:
                return DateTime.op_GreaterThanOrEqual(dtLeft, right);
            case 2:
                return DateTime.op_Equality(dtLeft, right);
            case 3:
                return DateTime.op_GreaterThan(dtLeft, right);
            case 4:
                return DateTime.op_LessThanOrEqual(dtLeft, right);
            case 5:
                return DateTime.op_Inequality(dtLeft, right);
        }

        throw new NotSupportedException(StringUtil.format(ByteStringDecoder.decode(new byte[]{}), new Object[]{opearator}));
    }

    static boolean compareStrings(String left, String opearator, String right, boolean ignoreCase) {
        if (StringUtil.isNullOrEmpty(opearator)) {
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
        }

        // Only equality, inequality and positions 6 to 9 are handled here, so an ordering operator
        // such as "<" falls through to NotSupportedException.
        switch (operators.indexOf(opearator)) {
            case 2:
                return StringUtil.compare(left, right, ignoreCase) == 0;
            case 5:
                return StringUtil.compare(left, right, ignoreCase) != 0;
            case 6:
                // A null or empty left value never contains anything, so the contains test is
                // false for it even when right is empty.
                if (StringUtil.isNullOrEmpty(left)) {
                    return false;
                }

                if (ignoreCase) {
                    return StringUtil.indexOf(left, right, (short) 5) >= 0;
                }

                return StringUtil.contains(left, right);
            case 7:
                // Position 7 ignores right and ignoreCase and tests only whether left equals the
                // empty string; position 9 below is its negation.
                return StringUtil.areEqual(left, StringUtil.EMPTY);
            case 8:
                // As the mirror of position 6, a null or empty left value always counts as not
                // containing right.
                if (StringUtil.isNullOrEmpty(left)) {
                    return true;
                }

                if (ignoreCase) {
                    return StringUtil.indexOf(left, right, (short) 5) < 0;
                }

                return !StringUtil.contains(left, right);
            case 9:
                return !StringUtil.areEqual(left, StringUtil.EMPTY);
        }

        throw new NotSupportedException(StringUtil.format(ByteStringDecoder.decode(new byte[]{}), new Object[]{opearator}));
    }

    static boolean compareLongs(long leftSize, String opearator, long rightSize) {
        if (StringUtil.isNullOrEmpty(opearator)) {
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
        }
        // Uses the same positions as compareDates, so the two methods accept the same six
        // operators.
        switch (operators.indexOf(opearator)) {
            case 0:
                return leftSize < rightSize;
            case 1:
                return leftSize >= rightSize;
            case 2:
                return leftSize == rightSize;
            case 3:
                return leftSize > rightSize;
            case 4:
                return leftSize <= rightSize;
            case 5:
                return leftSize != rightSize;
        }

        throw new NotSupportedException(StringUtil.format(ByteStringDecoder.decode(new byte[]{}), new Object[]{opearator}));
    }


/**
 * Holds ten operators: six comparison symbols followed by four decoded entries that only
 * compareStrings handles, at positions 6 to 9.
 */
private final static ColorIndex operators = new ColorIndex("<", ">=", "=", ">", "<=","!=", ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}));
}
