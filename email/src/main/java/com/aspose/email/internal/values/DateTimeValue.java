/*
 * Holds a DateTime together with the format pattern it was read with, and getText writes the value
 * back in that pattern. The string constructor first tries the whole text through tryParse, which
 * tests each entry of formats with tryParseExact under the invariant culture and then falls back
 * to a general parse. If that fails and the text contains 'T', it parses the first of two parts as
 * a date. Where the second part has no '-', it adds that part to the date as a TimeSpan. Every
 * other input ends in an ArgumentException.
 */
package com.aspose.email.internal.values;

import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.textvalue.AbstractTextValue;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

public final class DateTimeValue extends AbstractTextValue {
    /**
     The time value.
     */
    private DateTime time = new DateTime();

    /**
     * Hands out a Clone of the held time, not the field itself.
     */
    public final DateTime getTime() {
        return this.time.Clone();
    }

    /**
     * Stores a Clone, so later changes to the caller's DateTime do not reach this value.
     */
    void setTime(DateTime value) {
        this.time = value.Clone();
    }

    /**
     The array of formats to try to parse.
     */
    private final String[] formats =
            new String[]{
                    "yyyy",
                    "yyyy-MM",
                    "yyyy-MM-dd",
                    "yyyy-MM-dd HH:mm",
                    "yyyy-MM-dd HH:mm:ss",
                    "",
                    "",
                    "",
                    ""
            };
    /**
     * The pattern that getText formats with; null makes getText fall back to DateTime.toString()
     * with no pattern.
     */
    private String pattern;

    /**
     Creates a value for the given time.
    
     @param value The time.
     */
    public DateTimeValue(DateTime value) {
        // With the DateTime constructor the pattern is always "yyyy-MM-dd", so getText shows only
        // year, month and day and drops any time of day.
        setTime(value.Clone());
        pattern = "yyyy-MM-dd";
    }

    public DateTimeValue(String dateString) {
        // A null or empty string is rejected before any parsing.
        if (StringUtil.isNullOrEmpty(dateString)) {
            throw new ArgumentNullException("dateString");
        }

        boolean done = false;
        DateTime value = new DateTime();
        // One-element arrays serve as out parameters for tryParse; results are copied back with
        // CloneTo.
        DateTime[] parsed = {value};
        String[] parsedPattern = {pattern};
        boolean parsedWhole = tryParse(dateString, parsed, parsedPattern);
        parsed[0].CloneTo(value);
        // After a failed whole-text parse, tryParse has left null here, so the 'T' path below
        // keeps a null pattern unless it sets one.
        pattern = parsedPattern[0];
        if (parsedWhole) {
            setTime(value.Clone());
            done = true;
        } else if (StringUtil.contains(dateString, StringUtil.repeatChar('T', 1))) {
            String[] parts = StringUtil.splitChars(dateString, new char[]{});
            // Only exactly two parts go on; any other count leaves done false and reaches the
            // exception.
            if (parts.length == 2) {
                value = new DateTime();
                DateTime[] parsedDate = {value};
                String[] datePattern = {null};
                // The date part's own pattern goes to datePattern and is not kept, so a value read
                // this way is shown through DateTime.toString().
                boolean dateDone = tryParse(parts[0], parsedDate, datePattern);
                parsedDate[0].CloneTo(value);
                if (dateDone) {
                    // A '-' in the time part sets the pattern and parses the piece after the split
                    // as an offset; a parse failure is caught and leaves done false.
                    if (StringUtil.contains(parts[1], StringUtil.repeatChar('-', 1))) {
                        pattern = "";
                        String[] timeParts = StringUtil.splitChars(parts[1], new char[]{});
                        if (timeParts.length == 2) {
                            TimeSpan offset = new TimeSpan();
                            try {
                                TimeSpan.parse(timeParts[1]).CloneTo(offset);
                            } catch (RuntimeException ex) {
                                // Failure.
                                done = false;
                            }
                        }
                    } else {
                        // Without '-', the time part is parsed as a TimeSpan and added to the
                        // date; a failure in TimeSpan.parse is not caught here and propagates
                        // instead of the ArgumentException.
                        TimeSpan offset = new TimeSpan();
                        TimeSpan.parse(parts[1]).CloneTo(offset);
                        setTime(value.add(offset.Clone()).Clone());
                        done = true;
                    }
                }
            }
        }

        if (!done) {
            throw new ArgumentException(
                    StringUtil.format(
                            "Invalid date format: {0}",
                            new Object[]{dateString}), "dateString");
        }
    }

    /**
     Tries to parse the given string.
    
     @param candidate The candidate string.
     @param result Receives the parsed result.
     @param pattern Receives the matched pattern, or null if none matched.
     @return True if the parsing succeeded, otherwise false.
     */
    private boolean tryParse(
            String candidate,
            DateTime[] result,
            String[] pattern) {
        // Resets the outputs first, so a false return leaves MinValue and a null pattern for the
        // caller.
        DateTime.MinValue.CloneTo(result[0]);
        pattern[0] = null;
        DateTime value = DateTime.MinValue.Clone();

        // Formats are tried in array order, and the first one that matches becomes the pattern.
        for (String formatVal : formats) {
            DateTime[] parsed = {value};
            boolean success = DateTime.tryParseExact(candidate, formatVal, CultureInfo.getInvariantCulture(), 0, parsed);
            parsed[0].CloneTo(value);

            if (success) {
                pattern[0] = formatVal;
                value.CloneTo(result[0]);
                return true;
            }
        }

        // Try last of all.
        try {
            // The general parse runs only when no exact format matched; any RuntimeException
            // counts as failure.
            DateTime.parse(candidate, CultureInfo.getInvariantCulture(), 128).CloneTo(value);
        } catch (RuntimeException ex) {
            return false;
        }
        pattern[0] = "";
        value.CloneTo(result[0]);
        return true;
    }

    /**
     Returns the text representation of this value.
    
     @return The text representation.
     */
    @Override
    public String getText() {
        return (pattern == null)
                ? getTime().toString()
                : getTime().toString(pattern);
    }
}
