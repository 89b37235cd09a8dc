package com.aspose.slides.p6a2feef8.convert;

import java.util.TimeZone;
import com.aspose.slides.p6a2feef8.p6a2feef8.ChartObjectBase;
import com.aspose.slides.p6a2feef8.format.datetime.Calendar;
import com.aspose.slides.p6a2feef8.format.datetime.DateTimeFormatInfo;

@ApiExperimental
public class DateTimeOffset extends ChartObjectBase implements Comparable {
   private DateValue dateTime = new DateValue();

    public DateValue getLocalDateTime() {
        // Returned with kind 0, neither the UTC (1) nor the Local (2) kind that the constructors
        // check.
        return DateValue.withKind(this.dateTime.toLocal().copy(), 0L);
    }

    public DateValue getDateTime() {
        return DateValue.withKind(this.dateTime.copy(), 0L);
    }

    public int getYear() {
        return this.dateTime.getYear();
    }

    public int getMonth() {
        return this.dateTime.getMonth();
    }

    public int getDay() {
        return this.dateTime.getDay();
    }

    public int getHour() {
        return this.dateTime.getHour();
    }

    public DateValue getNormalizedDateTime() {
        return this.getUtcDateTime().normalize();
    }

    public int getMinute() {
        return this.dateTime.getMinute();
    }

    public int getSecond() {
        return this.dateTime.getSecond();
    }

    public int getMillisecond() {
        return this.dateTime.getMillisecond();
    }

    public static DateTimeOffset utcNow() {
        return new DateTimeOffset(DateValue.utcNow().copy());
    }

    public static DateTimeOffset now() {
        return new DateTimeOffset(DateValue.now().copy());
    }

   private ColorValue offset = new ColorValue();

    public ColorValue getOffset() {
        return this.offset;
    }

    public int getDayOfYear() {
        return this.dateTime.getDayOfYear();
    }

    public long getTicks() {
        return this.dateTime.getTicks();
    }

    public ColorValue getTimeOfDay() {
        return this.dateTime.getTimeOfDay();
    }

    /**
     Initializes an empty instance of DateTimeOffset structure.
     */
    public DateTimeOffset() {
    }

    /**
     Initializes a new instance of DateTimeOffset structure using the specified DateValue value; the offset is zero for UTC values and the offset of the local time zone otherwise.
     */
    public DateTimeOffset(DateValue dateTime)
    {
        dateTime.copyTo(this.dateTime);
        // A UTC-kind value gets a zero offset; any other kind gets the local zone's offset in
        // effect at that date.
        if (dateTime.getKind() == 1L) {
            ColorValue.zero.copyTo(this.offset);
        }
        else {
            TimeZoneInfo.forDate(TimeZone.getDefault(), dateTime.copy()).copyTo(this.offset);
        }

        if (DateValue.lessThan(this.getUtcDateTime(), DateValue.minValue) || DateValue.greaterThan(this.getUtcDateTime(), DateValue.maxValue)) {
            throw new ArgumentOutOfRangeException("The UTC date and time that results from applying the offset is earlier than MinValue or later than MaxValue.");
        }
    }

    /**
     Initializes a new instance of DateTimeOffset structure using the specified DateValue value and offset.
     */
    public DateTimeOffset(DateValue dateTime, ColorValue offset)
    {
        // Kind 1 (UTC) allows only a zero offset and kind 2 (Local) only the local zone's offset
        // at that date; any other kind accepts any offset within the rules below.
        if (dateTime.getKind() == 1L && !ColorValue.equal(offset, ColorValue.zero)) {
            throw new ArgumentException("dateTime.Kind equals Utc and offset does not equal zero.");
        }

        if (dateTime.getKind() == 2L && !ColorValue.equal(offset, TimeZoneInfo.forDate(TimeZone.getDefault(), dateTime.copy()))) {
            throw new ArgumentException("dateTime.Kind equals Local and offset does not equal the offset of the system's local time zone.");
        }

        // 600000000 ticks make one minute, so an offset of 1 h 30 min (54000000000 ticks) passes
        // while one with 30 extra seconds does not.
        if (offset.getTicks() % 600000000L != 0L) {
            throw new ArgumentException("offset is not specified in whole minutes.");
        }

        // Both bounds are inclusive: -14:00 and +14:00 are accepted.
        if (ColorValue.lessThan(offset, (new ColorValue(-14, 0, 0))) || ColorValue.greaterThan(offset, (new ColorValue(14, 0, 0)))) {
            throw new ArgumentOutOfRangeException("offset is less than -14 hours or greater than 14 hours.");
        }

        dateTime.copyTo(this.dateTime);
        offset.copyTo(this.offset);
        if (DateValue.lessThan(this.getUtcDateTime(), DateValue.minValue) || DateValue.greaterThan(this.getUtcDateTime(), DateValue.maxValue)) {
            throw new ArgumentOutOfRangeException("The UtcDateTime property is earlier than MinValue or later than MaxValue.");
        }
    }

    /**
     Initializes a new instance of DateTimeOffset structure using the specified number of ticks and offset.
     */
    public DateTimeOffset(long ticks, ColorValue offset)
    {
        this(new DateValue(ticks), offset.copy());
    }

    /**
     Initializes a new instance of DateTimeOffset structure using the specified year, month, day hour, minute, second and offset.
     */
    public DateTimeOffset(int year, int month, int day, int hour, int minute, int second, ColorValue offset)
    {
        this(new DateValue(year, month, day, hour, minute, second), offset.copy());
    }

    /**
     Initializes a new instance of DateTimeOffset structure using the specified year, month, day, hour, minute, second, millisecond and offset.
     */
    public DateTimeOffset(int year, int month, int day, int hour, int minute, int second, int millisecond, ColorValue offset)
    {
        this(new DateValue(year, month, day, hour, minute, second, millisecond), offset.copy());
    }

    /**
     Initializes a new instance of DateTimeOffset structure using the specified year, month, day, hour, minute, second, millisecond, Calendar and offset.
     */
    public DateTimeOffset(int year, int month, int day, int hour, int minute, int second, int millisecond, Calendar calendar, ColorValue offset)
    {
        this(new DateValue(year, month, day, hour, minute, second, millisecond, calendar), offset.copy());
    }

   /**
    * The shifted local value is rebuilt with the same offset through the ticks constructor, so the
    * offset and range checks run again on every arithmetic result.
    */
   public DateTimeOffset add(ColorValue timeSpan) {
      return new DateTimeOffset(this.dateTime.add(timeSpan.copy()).getTicks(), this.offset.copy());
   }

   public DateTimeOffset addSeconds(double seconds) {
      return new DateTimeOffset(this.dateTime.addSeconds(seconds).getTicks(), this.offset.copy());
   }

   public DateTimeOffset addMinutes(double minutes) {
      return new DateTimeOffset(this.dateTime.addMinutes(minutes).getTicks(), this.offset.copy());
   }

    /**
     The sum of the specified date/time and time span.
     */
    public static DateTimeOffset add(DateTimeOffset dateTimeOffset, ColorValue timeSpan)
    {
        return dateTimeOffset.add(timeSpan.copy());
    }

   public DateTimeOffset addHours(double hours) {
      return new DateTimeOffset(this.dateTime.addHours(hours).getTicks(), this.offset.copy());
   }

   public DateTimeOffset addDays(double days) {
      return new DateTimeOffset(this.dateTime.addDays(days).getTicks(), this.offset.copy());
   }

   public DateTimeOffset addMonths(int months) {
      return new DateTimeOffset(this.dateTime.addMonths(months).getTicks(), this.offset.copy());
   }

   public DateTimeOffset addMilliseconds(double milliseconds) {
      return new DateTimeOffset(this.dateTime.addMilliseconds(milliseconds).getTicks(), this.offset.copy());
   }

   public DateTimeOffset addTicks(long ticks) {
      return new DateTimeOffset(this.dateTime.addTicks(ticks).getTicks(), this.offset.copy());
   }

   public DateTimeOffset addYears(int years) {
      return new DateTimeOffset(this.dateTime.addYears(years).getTicks(), this.offset.copy());
   }

    /**
     Compares two values to determine which is earlier in time.
     */
    public static int compare(DateTimeOffset first, DateTimeOffset second)
    {
        return first.compareUtc((second.copy()));
    }

    /**
     Determines whether two DateTimeOffset objects represent the same point in time.
     */
    public static boolean equal(DateTimeOffset first, DateTimeOffset second)
    {
        return first.isEqual(second.copy());
    }

    /**
     Initializes a new instance of DateTimeOffset structure by using a specified file time.
     */
    public static DateTimeOffset fromFileTime(long fileTime)
    {
        // Accepts 0 up to the MaxValue tick count and uses the local zone's offset at that date.
        if (fileTime >= 0L && fileTime <= MaxValue.getTicks()) {
            return new DateTimeOffset(DateValue.fromFileTime(fileTime).copy(), TimeZoneInfo.forDate(TimeZone.getDefault(), DateValue.fromFileTime(fileTime).copy()).copy());
        }
        else {
            throw new ArgumentOutOfRangeException("fileTime is less than zero or greater than DateTimeOffset.MaxValue.Ticks.");
        }
    }

    /**
     Returns the hash code for this DateTimeOffset object.
     */
    @Override
    public int hashCode()
    {
        return this.dateTime.hashCode() ^ this.offset.hashCode();
    }

    /**
     Indicates whether the first date and time represents a time that is later than the second.
     */
    public static boolean greaterThan(DateTimeOffset first, DateTimeOffset second)
    {
        return DateValue.greaterThan(first.getUtcDateTime(), second.getUtcDateTime());
    }

    /**
     Indicates whether the first date and time represents a time that is earlier than the second.
     */
    public static boolean lessThan(DateTimeOffset first, DateTimeOffset second)
    {
        return DateValue.lessThan(first.getUtcDateTime(), second.getUtcDateTime());
    }

    /**
     Converts the value of a date and time to a DateTimeOffset object, without specifying the offset explicitly.
     */
    public static DateTimeOffset fromDateTime(DateValue dateTime)
    {
        return new DateTimeOffset((dateTime.copy()));
    }

    /**
     Determines whether two DateTimeOffset objects represent different points in time.
     */
    public static boolean notEquals(DateTimeOffset first, DateTimeOffset second)
    {
        return !DateValue.equal(first.getUtcDateTime(), second.getUtcDateTime());
    }

    /**
     Indicates whether the first date and time represents a time that is later or equal than the second.
     */
    public static boolean greaterOrEqual(DateTimeOffset first, DateTimeOffset second)
    {
        return DateValue.greaterOrEqual(first.getUtcDateTime(), second.getUtcDateTime());
    }

    /**
     Indicates whether the first date and time represents a time that is earlier or equal than the second.
     */
    public static boolean lessOrEqual(DateTimeOffset first, DateTimeOffset second)
    {
        return DateValue.lessOrEqual(first.getUtcDateTime(), second.getUtcDateTime());
    }

    /**
     Converts the specified string representation of a date, time, and offset to its DateTimeOffset equivalent.
     */
    public static DateTimeOffset parse(String input)
    {
        return parse(input, (FormatProvider)(null));
    }

    /**
     Converts the specified string representation of date, time, and offset to its DateTimeOffset equivalent, using culture-specific information about the format of the input parameter.
     */
    public static DateTimeOffset parse(String input, FormatProvider formatProvider)
    {
        return parse(input, formatProvider, 7);
    }

    /**
     Converts the string representation of a date and time to its DateTimeOffset equivalent, using culture-specific format information about the format of the input parameter, and using styles to control the parsing operation.
     */
    public static DateTimeOffset parse(String input, FormatProvider formatProvider, int styles)
    {
        if (input == null)
            throw new ArgumentNullException3("input");
        DateValue dateValue = new DateValue();
        DateTimeOffset result = new DateTimeOffset();
        RuntimeException error = null;

        try {
            DateValue[] dateRef = { dateValue };
            DateTimeOffset[] outref = { result };
            RuntimeException[] errorRef = { error };
            // Single-element arrays carry the out values of tryParseInternal; they are copied back
            // before the outcome is checked.
            boolean failed = DateValue.tryParseInternal(input, formatProvider, styles, dateRef, outref, true, errorRef) == false;
            dateRef[0].copyTo(dateValue);
            outref[0].copyTo(result);
            RuntimeException ex = errorRef[0];
            if (failed)
                throw ex;
        } catch (ArgumentOutOfRangeException ex) {
            // An out-of-range value during parsing is reported as a format error.
            throw new FormatException("The UTC representation falls outside the 1-9999 year range", ex);
        }

        // A parsed date with non-zero ticks that still leaves a zero result counts as out of
        // range.
        if (dateValue.getTicks() != 0L && result.getTicks() == 0L)
            throw new FormatException("The UTC representation falls outside the 1-9999 year range");
        return result;
    }

    /**
     Converts the specified string representation of a date, time, and offset to its DateTimeOffset equivalent using the specified format, culture-specific format information, and style.
     */
    public static DateTimeOffset parseExact(String input, String format, FormatProvider formatProvider)
    {
        // Style 32 makes a missing offset fall back to the local zone's offset, or zero for a UTC
        // pattern.
        return parseExact(input, format, formatProvider, 32);
    }

    /**
     Converts the specified string representation of a date, time, and offset to its DateTimeOffset equivalent using the specified format, culture-specific format information, and style.
     */
    public static DateTimeOffset parseExact(String input, String format, FormatProvider formatProvider, int styles)
    {
        if (format == null)
            throw new ArgumentNullException3("format");
        if (StringHelper.equals(format, ""))
            throw new FormatException("format is an empty string");
        return parseExact(input, new String[] { format }, formatProvider, styles);
    }

    /**
     Converts the specified string representation of a date, time, and offset to its DateTimeOffset equivalent using the specified formats, culture-specific format information, and style.
     */
    public static DateTimeOffset parseExact(String input, String[] formats, FormatProvider formatProvider, int styles)
    {
        if (input == null)
            throw new ArgumentNullException3("input");
        if (StringHelper.equals(input, ""))
            throw new FormatException("input is an empty string");
        if (formats == null)
            throw new ArgumentNullException3("formats");
        if (formats.length == 0)
            throw new FormatException("Invalid format specifier");
        // Bits 32 and 64 pick conflicting defaults for a missing offset and cannot both be set.
        if ((styles & 32) != 0 && (styles & 64) != 0)
            throw new ArgumentException("styles parameter contains incompatible flags");
        DateTimeOffset result = new DateTimeOffset();
        DateTimeOffset[] outref = { result };
        boolean failed = tryParseExactMultiple(input, formats, formatProvider, styles, outref) == false;
        outref[0].copyTo(result);
        if (failed)
            throw new FormatException("Invalid format string");
        return result;
    }

    /**
     Converts the specified string representation of a date, time, and offset to its DateTimeOffset equivalent using the specified array of formats, culture-specific format information and style.
     */
    private static boolean tryParseExactMultiple(String input, String[] formats, FormatProvider formatProvider, int styles, DateTimeOffset[] result)
    {
        // The first format that matches wins; a null or empty format throws only if reached before
        // a match.
        for (String format : formats) {
            if (format == null || StringHelper.equals(format, ""))
                throw new FormatException("Invalid format string");
            DateTimeOffset parsed = new DateTimeOffset();
            DateTimeOffset[] outref = { parsed };
            boolean matched = tryParseExactSingle(input, format, false, outref, formatProvider, styles);
            outref[0].copyTo(parsed);
            if (matched) {
                parsed.copyTo(result[0]);
                return true;
            }
        }

        // Failure always leaves MinValue in the result.
        MinValue.copyTo(result[0]);
        return false;
    }

    /**
     Converts the specified string representation of a date, time, and offset to its DateTimeOffset equivalent, using the specified format, culture-specific format information, and style.
     */
    private static boolean tryParseExactSingle(String input, String format, boolean exceptions, DateTimeOffset[] result,
                                        FormatProvider formatProvider, int styles)
    {
        DateTimeFormatInfo dtfi = DateTimeFormatInfo.getInstance(formatProvider);
        // Style bit 1 lowercases and bit 2 trims both format and input before matching; bit 4 lets
        // the digit, name and character matchers skip leading spaces.
        if ((styles & 1) != 0) {
            format = StringHelper.toLower(format, null);
            input = StringHelper.toLower(input, null);
        }

        if ((styles & 2) != 0)
        {
            format = StringHelper.trim(format, null);
            input = StringHelper.trim(input, null);
        }

        boolean skipSpaces = false;
        if ((styles & 4) != 0)
            skipSpaces = true;
        // Preset so any early false return leaves MinValue in the result.
        MinValue.copyTo(result[0]);
        boolean gmtPattern = false, utc = false;

        // A single-character format is a standard specifier and is expanded into its full pattern,
        // which also sets the GMT and UTC flags; an unknown specifier makes the match fail.
        if (format.length() == 1) {
            boolean[] ref1 = { gmtPattern };
            boolean[] ref2 = { utc };
            format = DateFormatter.formatPatternFlagged(format.charAt(0), dtfi, ref1, ref2, true);
            gmtPattern = ref1[0];
            utc = ref2[0];
            if (format == null)
                return false;
        }

        int year = -1;
        int month = -1;
        int day = -1;
        // first of an 'h' or 't' component, completed into the hour by the other one
        int partialHour = -1;
        int hour = -1;
        int minute = -1;
        int second = -1;
        double fraction = -1.0;
        int matched = -1;
        ColorValue offset = ColorValue.unset.copy();
        int inputIndex = 0;
        int count;
        // Each case sets count to the number of format characters it used, which is how
        // formatIndex advances; a new case must always set it.
        for (int formatIndex = 0; formatIndex < format.length(); formatIndex += count) {
            char ch = format.charAt(formatIndex);
            tokens:
            switch (ch) {
                case ' ' : {
                    // A space in the format matches exactly one space in the input, with no
                    // skipping of extra spaces, even when style bit 4 is set.
                    count = 1;
                    int[] ref = { matched };
                    inputIndex += matchChar(input, inputIndex, (char)32, false, ref);
                    matched = ref[0];
                    if (matched == -1)
                        return false;
                    break;
                }

                case '"' :
                case '\'' : {
                    count = 1;
                    char quoted;
                    // Compares the literal's characters one by one with the input; a mismatch
                    // fails the match, while reaching the end of the input ends the literal
                    // without failing. count includes the closing quote, so the loop resumes after
                    // it.
                    do {
                        if (inputIndex >= input.length())
                            break tokens;
                        quoted = format.charAt(formatIndex + count);
                        count++;
                        if (quoted == format.charAt(formatIndex)) {
                            // a quoted "GMT" right after the parsed value means a zero offset
                            if (gmtPattern && count == 5 && (int)(input.charAt(inputIndex - 3)) == 71 && (int)(input.charAt(inputIndex - 2)) == 77 && (int)(input.charAt(inputIndex - 1)) == 84)
                                ColorValue.zero.copyTo(offset);
                            break tokens;
                        }
                    }
                    while (quoted == input.charAt(inputIndex++));
                    return false;
                }

                case '%' : {
                    count = 1;
                    // '%' is allowed only as the first character; its count of 1 makes the next
                    // character parse as a specifier on its own.
                    if (formatIndex != 0)
                        return false;
                    break;
                }

                case '/' : {
                    count = 1;
                    int[] ref = { matched };
                    inputIndex += matchName(input, inputIndex, new String[] { dtfi.getDateSeparator() }, false, ref);
                    matched = ref[0];
                    if (matched == -1)
                        return false;
                    break;
                }

                case ':' : {
                    count = 1;
                    int[] ref = { matched };
                    inputIndex += matchName(input, inputIndex, new String[] { dtfi.getTimeSeparator() }, false, ref);
                    matched = ref[0];
                    if (matched == -1)
                        return false;
                    break;
                }

                case 'F' : {
                    count = DateFormatter.countRepeats(format, formatIndex, ch);
                    int digits = 0;
                    int[] ref = { matched };
                    int[] digitsRef = { digits };
                    int consumed = parseDigitsCounted(input, inputIndex, count, true, skipSpaces, ref, digitsRef);
                    matched = ref[0];
                    digits = digitsRef[0];
                    // An exact read of count digits is tried first; if the input holds fewer, it
                    // is re-read with the limit set to the digits actually found, so "FFF" on "12"
                    // gives 12 / 10^2 = 0.12 and no digits at all fails.
                    if (matched == -1) {
                        ref[0] = matched;
                        inputIndex += parseDigits(input, inputIndex, digits, true, skipSpaces, ref);
                        matched = ref[0];
                    }
                    else {
                        inputIndex += consumed;
                    }

                    // Only one fractional component is allowed, with at most seven digits.
                    if (!(fraction >= 0.0) && count <= 7 && matched != -1) {
                        fraction = matched / Math.pow(10.0, digits);
                        break;
                    }
                    return false;
                }

                case 'H' : {
                    count = DateFormatter.countRepeats(format, formatIndex, ch);
                    if (hour == -1 && count <= 2) {
                        int[] ref = { hour };
                        inputIndex += parseDigits(input, inputIndex, 2, count == 2, skipSpaces, ref);
                        hour = ref[0];
                        break;
                    }
                    return false;
                }

                case 'K' : {
                    count = 1;
                    int hours = 0;
                    int minutes = 0;
                    int sign = 0;
                    matched = 0;
                    int[] signRef = { sign };
                    int afterSign = inputIndex + matchName(input, inputIndex, new String[] {
                             "-",
                             "+"
                          }, skipSpaces, signRef);
                    sign = signRef[0];
                    int[] hoursRef = { hours };
                    inputIndex = afterSign + parseDigits(input, afterSign, 2, true, false, hoursRef);
                    int[] separatorRef = { matched };
                    int afterSeparator = inputIndex + matchName(input, inputIndex, new String[] { dtfi.getTimeSeparator() }, false, separatorRef);
                    matched = separatorRef[0];
                    int[] minutesRef = { minutes };
                    inputIndex = afterSeparator + parseDigits(input, afterSeparator, 2, true, false, minutesRef);
                    minutes = minutesRef[0];
                    hours = hoursRef[0];
                    if (hours != -1 && minutes != -1 && sign != -1) {
                        // matchName yields index 0 for "-" and 1 for "+", so index 0 becomes sign
                        // -1 and index 1 stays +1; no sign at all leaves -1 and the offset is
                        // rejected.
                        if (sign == 0)
                            sign = -1;
                        offset = new ColorValue(sign * hours, sign * minutes, 0);
                        break;
                    }
                    return false;
                }

                case 'M' : {
                    count = DateFormatter.countRepeats(format, formatIndex, ch);
                    if (month == -1 && count <= 4) {
                        if (count <= 2) {
                            int[] ref = { month };
                            inputIndex += parseDigits(input, inputIndex, 2, count == 2, skipSpaces, ref);
                            month = ref[0];
                            break;
                        }
                        int[] ref = { month };
                        inputIndex += matchName(input, inputIndex, count == 3 ? dtfi.getAbbreviatedMonthNames() : dtfi.getMonthNames(), skipSpaces, ref);
                        month = ref[0];
                        // The name index is zero-based, so it is shifted to a 1-based month; a
                        // failed match (-1) becomes 0 and is rejected by the month > 0 check
                        // below.
                        month++;
                        break;
                    }
                    return false;
                }

                case '\\' : {
                    // A backslash escapes the next format character, which must appear literally
                    // in the input; count 2 skips both.
                    count = 2;
                    int[] ref = { matched };
                    inputIndex += matchChar(input, inputIndex, format.charAt(formatIndex + 1), skipSpaces, ref);
                    matched = ref[0];
                    if (matched == -1)
                        return false;
                    break;
                }

                case 'd' : {
                    count = DateFormatter.countRepeats(format, formatIndex, ch);
                    if (day == -1 && count <= 4) {
                        if (count <= 2) {
                            int[] ref = { day };
                            inputIndex += parseDigits(input, inputIndex, 2, count == 2, skipSpaces, ref);
                            day = ref[0];
                            break;
                        }
                        int[] ref = { matched };
                        // A matched weekday name is consumed but goes into none of the date
                        // fields.
                        inputIndex += matchName(input, inputIndex, count == 3 ? dtfi.getAbbreviatedDayNames() : dtfi.getDayNames(), skipSpaces, ref);
                        matched = ref[0];
                        break;
                    }
                    return false;
                }

                case 'f' : {
                    count = DateFormatter.countRepeats(format, formatIndex, ch);
                    int[] ref = { matched };
                    inputIndex += parseDigits(input, inputIndex, count, true, skipSpaces, ref);
                    matched = ref[0];
                    if (!(fraction >= 0.0) && count <= 7 && matched != -1) {
                        // The fraction is the digits scaled by their count, so "fff" on "123"
                        // gives 0.123.
                        fraction = matched / Math.pow(10.0, count);
                        break;
                    }
                    return false;
                }

                case 'h' : {
                    count = DateFormatter.countRepeats(format, formatIndex, ch);
                    if (hour == -1 && count <= 2) {
                        int[] ref = { matched };
                        inputIndex += parseDigits(input, inputIndex, 2, count == 2, skipSpaces, ref);
                        matched = ref[0];
                        if (matched == -1)
                            return false;
                        // An 'h' and a 't' component add up to the hour in either order: with "hh
                        // tt", "05" gives 5 and "PM" (index 1) adds 12, so the hour is 17; with
                        // only one of the two present, hour stays -1 and becomes 0 below.
                        if (partialHour == -1) {
                            partialHour = matched;
                            break;
                        }
                        hour = partialHour + matched;
                        break;
                    }
                    return false;
                }

                case 'm' : {
                    count = DateFormatter.countRepeats(format, formatIndex, ch);
                    if (minute == -1 && count <= 2) {
                        int[] ref = { minute };
                        inputIndex += parseDigits(input, inputIndex, 2, count == 2, skipSpaces, ref);
                        minute = ref[0];
                        break;
                    }
                    return false;
                }

                case 's' : {
                    count = DateFormatter.countRepeats(format, formatIndex, ch);
                    if (second == -1 && count <= 2) {
                        int[] ref = { second };
                        inputIndex += parseDigits(input, inputIndex, 2, count == 2, skipSpaces, ref);
                        second = ref[0];
                        break;
                    }
                    return false;
                }

                case 't' : {
                    count = DateFormatter.countRepeats(format, formatIndex, ch);
                    if (hour == -1 && count <= 2) {
                        int[] ref = { matched };
                        inputIndex += matchName(input, inputIndex, count == 1 ? new String[] {
                                    StringHelper.repeat(dtfi.getAmDesignator().charAt(0), 1),
                                    StringHelper.repeat(dtfi.getPmDesignator().charAt(0), 0)
                                 } : new String[] {
                                    dtfi.getAmDesignator(),
                                    dtfi.getPmDesignator()
                                 }, skipSpaces, ref);
                        matched = ref[0];
                        if (matched == -1)
                            return false;
                        if (partialHour == -1) {
                            // matchName returns the AM/PM index, so AM adds 0 hours and PM adds
                            // 12.
                            partialHour = matched * 12;
                            break;
                        }
                        hour = partialHour + matched * 12;
                        break;
                    }
                    return false;
                }

                case 'y' : {
                    if (year != -1)
                        return false;
                    count = DateFormatter.countRepeats(format, formatIndex, ch);
                    if (count <= 2) {
                        int[] ref = { year };
                        inputIndex += parseDigits(input, inputIndex, 2, count == 2, skipSpaces, ref);
                        year = ref[0];
                        if (year != -1) {
                            year = dtfi.getCalendar().toFourDigitYear(year);
                        }
                        break;
                    }
                    if (count <= 4) {
                        int digits = 0;
                        int[] ref = { year };
                        int[] digitsRef = { digits };
                        inputIndex += parseDigitsCounted(input, inputIndex, 5, false, skipSpaces, ref, digitsRef);
                        year = ref[0];
                        digits = digitsRef[0];
                        // For 3 or 4 'y' up to five digits are read, and the year needs at least
                        // as many digits as 'y' letters; a longer year is accepted only if it has
                        // no leading zero, so "yyyy" takes "12024" but rejects "02024" and "024".
                        if (digits >= count && (digits <= count || !(year / Math.pow(10.0, digits - 1) < 1.0))) {
                            break;
                        }
                        return false;
                    }
                    int[] ref = { year };
                    inputIndex += parseDigits(input, inputIndex, count, true, skipSpaces, ref);
                    year = ref[0];
                    break;
                }

                case 'z' : {
                    count = DateFormatter.countRepeats(format, formatIndex, ch);
                    // The offset may be set only once, so a second 'z' token fails the match, as
                    // does a 'z' after a quoted "GMT" has set a zero offset.
                    if (ColorValue.equal(offset, ColorValue.unset) && count <= 3) {
                        int hours = 0;
                        int minutes = 0;
                        int sign = 0;
                        matched = 0;
                        int[] signRef = { sign };
                        int afterSign = inputIndex + matchName(input, inputIndex, new String[] {
                                 "-",
                                 "+"
                              }, skipSpaces, signRef);
                        sign = signRef[0];
                        int[] hoursRef = { hours };
                        // One 'z' takes one or two hour digits, "zz" exactly two, and "zzz" also
                        // reads the time separator and exactly two minute digits.
                        inputIndex = afterSign + parseDigits(input, afterSign, 2, count != 1, false, hoursRef);
                        hours = hoursRef[0];
                        if (count == 3) {
                            int[] separatorRef = { matched };
                            int afterSeparator = inputIndex + matchName(input, inputIndex, new String[] { dtfi.getTimeSeparator() }, false, separatorRef);
                            matched = separatorRef[0];
                            int[] minutesRef = { minutes };
                            inputIndex = afterSeparator + parseDigits(input, afterSeparator, 2, true, false, minutesRef);
                            minutes = minutesRef[0];
                        }

                        if (hours != -1 && minutes != -1 && sign != -1) {
                            // Same sign mapping as for 'K': index 0 ("-") becomes -1 and "+" stays
                            // 1, so "+05:30" gives an offset of 5 h 30 min and "-05:30" gives -5 h
                            // -30 min.
                            if (sign == 0)
                                sign = -1;
                            offset = new ColorValue(sign * hours, sign * minutes, 0);
                            break;
                        }
                        return false;
                    }
                    return false;
                }

                default : {
                    count = 1;
                    int[] ref = { matched };
                    inputIndex += matchChar(input, inputIndex, format.charAt(formatIndex), skipSpaces, ref);
                    matched = ref[0];
                    if (matched == -1)
                        return false;
                    break;
                }
            }
        }

        // An offset missing from the input becomes zero with style bit 64; with bit 32 it becomes
        // zero for a pattern flagged as UTC, otherwise the local zone's offset at the current
        // moment. parseExact rejects both bits together.
        if (ColorValue.equal(offset, ColorValue.unset)) {
            if ((styles & 64) != 0)
                ColorValue.zero.copyTo(offset);
            else if ((styles & 32) != 0)
                offset = utc ? ColorValue.zero.copy() : TimeZoneInfo.forDate(TimeZone.getDefault(), DateValue.utcNow().copy()).copy();
        }

        if (hour < 0)
            hour = 0;
        if (minute < 0)
            minute = 0;
        if (second < 0)
            second = 0;
        if (fraction < 0.0)
            fraction = 0.0;
        // Year, month and day must all have been parsed; missing time parts default to 0 above.
        if (year > 0 && month > 0 && day > 0) {
            // Built at whole seconds first; the fraction is added afterwards, and style bit 16
            // then converts the result with toLocalTime.
            result[0] = new DateTimeOffset(year, month, day, hour, minute, second, 0, offset.copy());
            result[0].addSeconds(fraction).copyTo(result[0]);
            if ((styles & 16) != 0)
                result[0].toLocalTime().copyTo(result[0]);
            return true;
        }
        return false;
    }

    /**
     Parses up to the specified limit of digits from the input string starting at the specified index, optionally skipping leading spaces. Returns the number of characters consumed.
     */
    private static int parseDigits(String input, int startIndex, int limit, boolean exact, boolean ignoreLeadingSpace, int[] result)
    {
        return parseDigitsCounted(input, startIndex, limit, exact, ignoreLeadingSpace, result, new int[] { 0 });
    }

    /**
     Parses up to the specified limit of digits from the input string starting at the specified index, optionally skipping leading spaces. The number of digits parsed is returned in numDigits and the number of characters consumed is returned.
     */
    private static int parseDigitsCounted(String input, int startIndex, int limit, boolean exact, boolean ignoreLeadingSpace, int[] result, int[] numDigits)
    {
        int consumed = 0;
        int index = startIndex;
        numDigits[0] = 0;
        result[0] = 0;
        if (ignoreLeadingSpace) {
            while (index < input.length() && input.charAt(index) == (char)32) {
                consumed++;
                index++;
            }
        }

        int remaining = limit;
        while (index < input.length() && Character.isDigit(input.charAt(index)) && remaining > 0) {
            // Accumulates decimal digits: "47" gives 4 and then 10 * 4 + 7 = 47.
            result[0] = 10 * result[0] + ((byte)(input.charAt(index) - 48) & 255);
            index++;
            consumed++;
            numDigits[0]++;
            remaining--;
        }

        // The result is -1 when exact and fewer than limit digits were read, or when no digit was
        // read, but the characters consumed (skipped spaces included) are still returned, so "7a"
        // with limit 2 consumes 1 and yields 7 if not exact, -1 if exact.
        if (exact && remaining > 0)
            result[0] = -1;
        if (numDigits[0] == 0)
            result[0] = -1;
        return consumed;
    }

    /**
     Matches the specified strings against the substring at the specified index in the input string; the index of the first match is returned in result.
     */
    private static int matchName(String input, int startIndex, String[] names, boolean ignoreLeadingSpace, int[] result)
    {
        int consumed = 0;
        int index = startIndex;
        result[0] = -1;
        if (ignoreLeadingSpace) {
            while (index < input.length() && input.charAt(index) == (char)32) {
                consumed++;
                index++;
            }
        }

        // The first name that prefixes the input wins, so where one name is a prefix of another,
        // their order in the array decides the match.
        for (int i = 0; i < names.length; i++) {
            if (input.substring(index).startsWith(names[i])) {
                result[0] = i;
                break;
            }
        }

        // On no match result stays -1 and only the skipped spaces count as consumed.
        if (result[0] >= 0)
            consumed += names[result[0]].length();
        return consumed;
    }

    /**
     Matches the specified character against the character at the specified index in the input string.
     */
    private static int matchChar(String input, int startIndex, char ch, boolean  ignoreLeadingSpace, int[] result)
    {
        int consumed = 0;
        int index = startIndex;
        result[0] = -1;
        while (ignoreLeadingSpace && index < input.length() && input.charAt(index) == (char)32) {
            index++;
            consumed++;
        }

        if (index < input.length() && input.charAt(index) == ch) {
            // On a match the result is the character's code; otherwise it stays -1.
            result[0] = (int)ch;
            consumed++;
        }

        return consumed;
    }

    /**
     Subtracts the specified date and time from the current instant.
     */
    public ColorValue subtract(DateTimeOffset value)
    {
        // The difference of the UTC instants, so offsets are taken into account: 10:00 at +02:00
        // minus 09:00 at +00:00 is -1 hour.
        return DateValue.subtract(this.getUtcDateTime(), value.getUtcDateTime());
    }

    /**
     Subtracts the specified time interval from date and time represented by the current DateTimeOffset structure.
     */
    public DateTimeOffset subtract(ColorValue value)
    {
        return this.add((new ColorValue(-value.getTicks())).copy());
    }

    /**
     The difference between the specified date and time.
     */
    public static ColorValue subtract(DateTimeOffset first, DateTimeOffset second)
    {
        return first.subtract(second.copy());
    }

    /**
     Subtracts the specified time interval from the specified date and time.
     */
    public static DateTimeOffset subtract(DateTimeOffset dateTimeOffset, ColorValue timeSpan)
    {
        return dateTimeOffset.subtract(timeSpan.copy());
    }

    /**
     Returns the universal ticks of the UTC date and time; not affected by the Offset property.
     */
    public long getUniversalTicks()
    {
        return this.getUtcDateTime().getUniversalTicks();
    }

    public DateTimeOffset toUniversalTime()
    {
        return new DateTimeOffset(this.getUtcDateTime().normalize().copy(), ColorValue.zero.copy());
    }

    /**
     * The stored local value converted with the offset and marked kind 1; every ordering and
     * instant comparison in this class goes through it.
     */
    public DateValue getUtcDateTime() {
        return DateValue.withKind(DateValue.toUtc(this.dateTime, this.offset).copy(), 1L);
    }

    public long getUtcTicks() {
        return this.getUtcDateTime().getTicks();
    }

    public int getDayOfWeek() {
        return this.dateTime.getDayOfWeek();
    }

    /**
     Converts the value of the current DateTimeOffset object to the specified offset.
     */
    public DateTimeOffset toOffset(ColorValue offset)
    {
        // Converts to the UTC instant first and then to the new offset; the constructor rechecks
        // that offset.
        return new DateTimeOffset(DateValue.toOffset(DateValue.toUtc(this.dateTime, this.offset), offset).copy(), offset.copy());
    }

    /**
     Converts the value of the current DateTimeOffset object to an equivalent string representation.
     */
    @Override
    public String toString()
    {
        return format(null, null);
    }

    /**
     Converts the value of the current DateTimeOffset object to an equivalent string representation using the specified culture-specific format information.
     */
    public String toStringWith(FormatProvider formatProvider)
    {
        return format(null, formatProvider);
    }

    /**
     Converts the value of the current DateTimeOffset object to an equivalent string representation using the specified format.
     */
    public String format(String format)
    {
        return format(format, null);
    }

    /**
     Converts the value of the current DateTimeOffset object to an equivalent string representation using the specified format and culture-specific format information.
     */
    public String format(String format, FormatProvider intlProvider)
    {
        DateTimeFormatInfo dtfi = DateTimeFormatInfo.getInstance(intlProvider);
        if (format == null || StringHelper.equals(format, ""))
            {
            // With no format, the short date pattern and long time pattern are joined and forced
            // to end up with a "zzz" offset: an existing "zz" or "z" is widened, otherwise " zzz"
            // is appended.
            format = StringHelper.concat(dtfi.getShortDatePattern(), " ", dtfi.getLongTimePattern());
            if ((format.indexOf("zzz") < 0))
                {
                if ((format.indexOf("zz") > 0))
                    format = format.replace("zz", "zzz");
                else if ((format.indexOf("z") > 0))
                    format = format.replace("z", "zzz");
                else
                    format = format + " zzz";
            }
        }

        boolean   useUtc = false, gmt = false;
        // A single-character format is a standard specifier and is expanded first; an unknown one
        // throws FormatException.
        if (format.length() == 1) {
            char   ch = format.charAt(0);
            try {
                boolean[] ref1 = { useUtc };
                boolean[] ref2 = { gmt };
                format = DateFormatter.formatPatternAlt(ch, dtfi, ref1, ref2, true);
                useUtc = ref1[0];
                boolean  flag = ref2[0];
            }
            catch (ParseException ex1) {
                format = null;
            }

            if (format == null)
                throw new FormatException("format is not one of the format specifier characters defined for DateTimeFormatInfo");
        }

        // A pattern flagged as UTC prints the UTC instant with a zero offset; otherwise the stored
        // value is printed with its own offset.
        return  useUtc ? DateFormatter.formatDateTime(this.getUtcDateTime().copy(), ColorValue.zero.copy(), format, dtfi)
                       : DateFormatter.formatDateTime(this.getDateTime().copy(), this.getOffset().copy(), format, dtfi);
    }

    public DateTimeOffset toLocalTime() {
        return this.toOffset(TimeZoneInfo.forDate(TimeZone.getDefault(), this.getUtcDateTime().copy()).copy());
    }

    /**
     Converts the specified string representation of a date and time to its DateTimeOffset equivalent and returns a value that indicates whether the conversion succeeded.
     */
    public static boolean tryParse(String input, DateTimeOffset[] result)
    {
        try	{
            parse(input).copyTo(result[0]);
            return true;
        }
        catch (ParseException ex) {
            // Only ParseException is turned into a false result; the result is then MinValue.
            MinValue.copyTo(result[0]);
            return false;
        }
    }

    /**
     Converts the string representation of a date and time to its DateTimeOffset equivalent, using culture-specific format information and a formatting style, and returns a value that indicates whether the conversion succeeded.
     */
    public static boolean tryParse(String input, FormatProvider formatProvider, int styles, DateTimeOffset[] result)
    {
        try	{
            parse(input, formatProvider, styles).copyTo(result[0]);
            return true;
        }
        catch (ParseException ex) {
            MinValue.copyTo(result[0]);
            return false;
        }
    }

    /**
     Converts the specified string representation of a date and time to its DateTimeOffset equivalent using the specified format, a culture-specific format information, and a style, and returns a value that indicates whether the conversion succeeded.
     */
    public static boolean tryParseExact(String input, String format, FormatProvider formatProvider, int styles, DateTimeOffset[] result)
    {
        try	{
            parseExact(input, format, formatProvider, styles).copyTo(result[0]);
            return true;
        }
        catch (ParseException ex) {
            MinValue.copyTo(result[0]);
            return false;
        }
    }

    /**
     Converts the specified string representation of a date and time to its DateTimeOffset equivalent using the specified array of formats, a culture-specific format information, and a style, and returns a value that indicates whether the conversion succeeded.
     */
    public static boolean tryParseExact(String input, String[] formats, FormatProvider formatProvider, int styles, DateTimeOffset[] result)
    {
        try	{
            parseExact(input, formats, formatProvider, styles).copyTo(result[0]);
            return true;
        }
        catch (ParseException ex) {
            MinValue.copyTo(result[0]);
            return false;
        }
    }

    /**
     * Overwrites both fields of the target in place.
     */
    public void copyTo(DateTimeOffset target) {
        this.dateTime.copyTo(target.dateTime);
        this.offset.copyTo(target.offset);
    }

    public DateTimeOffset copy() {
        DateTimeOffset target = new DateTimeOffset();
        this.copyTo(target);
        return target;
    }

    @Override
    public Object clone() {
        return this.copy();
    }

    /**
     * Compares the stored value and offset, so equals is stricter than isEqual, and hashCode,
     * built from the same two fields, matches equals.
     */
    private boolean sameValue(DateTimeOffset other) {
        return NumberComparer.equals(other.dateTime, this.dateTime) && NumberComparer.equals(other.offset, this.offset);
    }

    @Override
    public  boolean equals(Object other) {
        assert other != null;

        if (NumberComparer.referenceEquals(null, other)) {
            return false;
        } else if (NumberComparer.referenceEquals(this, other)) {
            return true;
        } else if (!(other instanceof DateTimeOffset)) {
            return false;
        } else {
            return this.sameValue((DateTimeOffset)other);
        }
    }

    /**
     Determines whether two DateTimeOffset objects represent the same point in time.
     */
    public static boolean equalInstant(DateTimeOffset first, DateTimeOffset second)
    {
        return first.isEqual(second);
    }

    /**
     The Maximum value of DateTimeOffset.
     */
    public static DateTimeOffset MaxValue = new DateTimeOffset(DateValue.maxValue.copy(), ColorValue.zero.copy());
    /**
     The minimum value of DateTimeOffset.
     */
    public static DateTimeOffset MinValue = new DateTimeOffset(DateValue.minValue.copy(), ColorValue.zero.copy());

    /**
     Determines whether two DateTimeOffset objects represent the same point in time.
     */
    public boolean isEqual(DateTimeOffset other)
    {
        // Compares instants, so 10:00 at +02:00 equals 08:00 at +00:00, whereas equals and
        // equalsExact also require the same offset.
        return (NumberComparer.referenceEquals(null, other) ? false : (NumberComparer.referenceEquals(this, other) ? true : DateValue.equal(this.getUtcDateTime(), other.getUtcDateTime())));
    }

    /**
     Determines whether both the date and time and the offset equal those of the specified instance.
     */
    public boolean equalsExact(DateTimeOffset other)
    {
        // Field-wise comparison: the same instant with different offsets is not equal here.
        return DateValue.equal(this.dateTime, other.dateTime) && ColorValue.equal(this.offset, other.offset);
    }

    /**
     Compares this instance to a specified DateTimeOffset object and indicates whether this instance is earlier than, later than, or the same as the specified DateTimeOffset object.
     */
    public int compareUtc(DateTimeOffset other)
    {
        return this.getUtcDateTime().compareTo(other.getUtcDateTime().copy());
    }

    /**
     Returns a copy of this instance.
     */
    @Override
    public Object Clone()
	   {
		   return copy();
	   }

    /**
     Copies this instance into the specified object.
     */
    @Override
    public void CloneTo(Object otherObject)
	   {
		   copyTo((DateTimeOffset)otherObject);
	   }

    /**
     Compares this instance to a specified DateTimeOffset object and indicates whether this instance is earlier than, later than, or the same as the specified DateTimeOffset object.
     */
    @Override
    public int compareTo(Object other)
    {
        return this.compareUtc((DateTimeOffset)other);
    }
}
