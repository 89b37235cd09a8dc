/*
 * Static helpers for evaluating search criteria: one reads a header property from an XmlNode
 * filter, and three compare dates, strings or numbers using an operator string. The operator is
 * looked up in the operators table, and its position picks the comparison. A null or empty
 * operator throws ArgumentNullException; a position a method does not handle throws
 * NotSupportedException. Positions 0–5 are the six relational operators; 6–9 are resource strings
 * handled only by compareStrings.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.DayNameTable;
import com.aspose.email.internal.xml.XmlNode;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.ms.System.StringComparison;

class ImapSearchComparisons
{
    // String accessor for header values
    static String getHeaderValue(XmlNode filter, String header)
    {
        // A missing property collection or a missing header throws instead of returning null.
        if (filter.getProperties() != null && filter.getProperties().get(header) != null)
        {
            return filter.getProperties().get(header).getValue();
        }
        throw new ArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
    }

    // Daterange (or date) & comparison criterion
    static boolean compareDates(DateTime lhs, String comparison, DateTime rhs, int accessor)
    {
        if (StringHelper.isNullOrEmpty(comparison))
        {
            throw new ArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
        }

        // With accessor 0, lhs is cut to year, month and day while rhs is used as given. So 10:30
        // on a day compared by "=" with midnight of that same day gives true; with any other
        // accessor it gives false.
        DateTime value = lhs.Clone();

        if (accessor == 0)
        {
            value = new DateTime(lhs.getYear(), lhs.getMonth(), lhs.getDay());
        }

        // Positions 6–9 fall through to default here, so only the six relational operators are
        // valid for dates.
        switch (operators.indexOf(comparison))
        {
            case 0: // "<"
                return DateTime.op_LessThan(value, rhs);
            case 1: // ">="
                return DateTime.op_GreaterThanOrEqual(value, rhs);
            case 2: // "="
                return DateTime.op_Equality(value, rhs);
            case 3: // ">"
                return DateTime.op_GreaterThan(value, rhs);
            case 4: // "<="
                return DateTime.op_LessThanOrEqual(value, rhs);
            case 5: // "!="
                return DateTime.op_Inequality(value, rhs);

            default:
                throw new NotSupportedException(StringHelper.format(ResourceStringReader.decodeString(new byte[]{}), new Object[] { comparison }));
        }
    }

    static boolean compareStrings(String lhs, String comparison, String rhs, boolean caseSensitive)
    {
        if (StringHelper.isNullOrEmpty(comparison))
        {
            throw new ArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
        }

        // Strings accept "=", "!=" and positions 6–9; "<", ">=", ">" and "<=" fall through to
        // default and throw.
        switch (operators.indexOf(comparison))
        {
            case 2: // "="
                return StringHelper.compare(lhs, rhs, caseSensitive) == 0;

            case 5: // "!="
                return StringHelper.compare(lhs, rhs, caseSensitive) != 0;

            // A null or empty lhs gives false. Otherwise the case-ignoring ordinal search runs
            // when caseSensitive is true, and StringHelper.contains runs otherwise.
            case 6:
                if (StringHelper.isNullOrEmpty(lhs))
                {
                    return false;
                }
                if (caseSensitive)
                {
                    return StringHelper.indexOf(lhs, rhs, StringComparison.OrdinalIgnoreCase) >= 0;
                }
                else
                {
                    return StringHelper.contains(lhs, rhs);
                }

            case 7:
                // True only when lhs equals the empty string; rhs is not used.
                return StringHelper.areEqual(lhs, StringHelper.EMPTY);

            // The opposite of position 6: a null or empty lhs gives true, and otherwise the result
            // is true when rhs is not found.
            case 8:
                if (StringHelper.isNullOrEmpty(lhs))
                {
                    return true;
                }
                if (caseSensitive)
                {
                    return StringHelper.indexOf(lhs, rhs, StringComparison.OrdinalIgnoreCase) < 0;
                }
                else
                {
                    return !StringHelper.contains(lhs, rhs);
                }

            // The negation of position 7; rhs is ignored here too.
            case 9:
                return !StringHelper.areEqual(lhs, StringHelper.EMPTY);

            default:
                throw new NotSupportedException(StringHelper.format(ResourceStringReader.decodeString(new byte[]{}), new Object[] { comparison }));
        }
    }

    static boolean compareNumbers(long lhs, String comparison, long rhs)
    {
        if (StringHelper.isNullOrEmpty(comparison))
        {
            throw new ArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
        }

        // Numbers accept the same six operators as dates, with no date truncation step.
        switch (operators.indexOf(comparison))
        {
            case 0: // "<"
                return (lhs < rhs);
            case 1: // ">="
                return (lhs >= rhs);
            case 2: // "="
                return (lhs == rhs);
            case 3: // ">"
                return (lhs > rhs);
            case 4: // "<="
                return (lhs <= rhs);
            case 5: // "!="
                return (lhs != rhs);

            default:
                throw new NotSupportedException(StringHelper.format(ResourceStringReader.decodeString(new byte[]{}), new Object[] { comparison }));
        }
    }

    /**
     * The order of the entries fixes the positions each method switches on: 0 "<", 1 ">=", 2 "=",
     * 3 ">", 4 "<=", 5 "!=", then four resource strings at 6–9.
     */
    private static final DayNameTable operators = new DayNameTable("<", ">=", "=", ">", "<=", "!=", ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}));
}
