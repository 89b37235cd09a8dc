/*
 * Static helpers that convert between booleans, numbers, decimals, dates, colors, byte arrays and
 * strings. Most are one-call wrappers. Parsing and formatting go through ValueFactory, and numeric
 * narrowing and widening go through CultureUtil or the DecimalNumber factories. The date helpers
 * build a new DateValue that keeps only the chosen parts of the source. normalizeCode maps codes
 * by a fixed table, and the class keeps no state between calls.
 */
package com.aspose.slides.internal.convert.dtd;

class Conversions {

    /**
     * Private, so the class only holds static methods and cannot be instantiated.
     */
    private Conversions() {
    }

    /**
     * Maps a code to its replacement; several inputs share one output, e.g. 11 and 31 through 39
     * all give 12, and 45, 46 and 50 all give 44. Any unlisted code, including outputs such as 1,
     * 12 and 44, falls to the default and returns 0. Applying it twice therefore changes the
     * result: normalizeCode(51) is 50, but normalizeCode(50) is 44.
     */
    public static int normalizeCode(int code) {
        switch (code) {
            case 10:
                return 1;
            case 11:
                return 12;
            case 30:
                return 29;
            case 31:
            case 32:
            case 33:
            case 34:
            case 35:
            case 36:
            case 37:
            case 38:
            case 39:
                return 12;
            case 41:
                return 14;
            case 42:
                return 41;
            case 43:
                return 40;
            case 45:
                return 44;
            case 46:
                return 44;
            case 47:
                return 14;
            case 48:
                return 47;
            case 49:
                return 40;
            case 50:
                return 44;
            case 51:
                return 50;
            case 52:
                return 47;
            default:
                return 0;
        }
    }

    /**
     * Returns the same reference unchanged, so a null input comes back as null.
     */
    public static String identity(String value) {
        return value;
    }

    /**
     * Decodes the bytes to text with CultureUtil.decodeBytes, then parses that text back with
     * ValueFactory.parseBytes, so the output depends on how parseBytes reads the decoded text.
     */
    public static byte[] normalizeBytes(byte[] bytes) {
        return ValueFactory.parseBytes(com.aspose.slides.p6a2feef8.convert.CultureUtil.decodeBytes(bytes));
    }

    public static String bytesToString(byte[] bytes) {
        return com.aspose.slides.p6a2feef8.convert.CultureUtil.decodeBytes(bytes);
    }

    public static com.aspose.slides.p6a2feef8.convert.DecimalNumber toDecimal(boolean value) {
        return com.aspose.slides.p6a2feef8.convert.CultureUtil.fromBoolean(value);
    }

    public static double toDouble(boolean value) {
        return com.aspose.slides.p6a2feef8.convert.CultureUtil.booleanToDouble(value);
    }

    public static float toFloat(boolean value) {
        return com.aspose.slides.p6a2feef8.convert.CultureUtil.booleanToFloat(value);
    }

    public static int toInt(boolean value) {
        return com.aspose.slides.p6a2feef8.convert.CultureUtil.booleanToInt(value);
    }

    public static long toLong(boolean value) {
        return com.aspose.slides.p6a2feef8.convert.CultureUtil.booleanToLong(value);
    }

    /**
     * Writes the lowercase literals directly, so the text does not depend on any culture.
     */
    public static String toText(boolean value) {
        return value ? "true" : "false";
    }

    /**
     * Delegates to DateValue.copy; a null source throws NullPointerException here.
     */
    public static com.aspose.slides.p6a2feef8.convert.DateValue copy(com.aspose.slides.p6a2feef8.convert.DateValue source) {
        return source.copy();
    }

    /**
     * Calls the three-part constructor in the order hours, minutes, seconds, as keepHours and
     * keepHoursAndMinutes show, keeping only the seconds: a source of 2 h 5 min 30 s gives 0, 0,
     * 30.
     */
    public static com.aspose.slides.p6a2feef8.convert.DateValue keepSeconds(com.aspose.slides.p6a2feef8.convert.DateValue source) {
        return new com.aspose.slides.p6a2feef8.convert.DateValue(0, 0, source.getSeconds());
    }

    /**
     * Follows the same pattern as keepSeconds: the kept parts are copied into their slots, and
     * every other slot is zero.
     */
    public static com.aspose.slides.p6a2feef8.convert.DateValue keepMinutes(com.aspose.slides.p6a2feef8.convert.DateValue source) {
        return new com.aspose.slides.p6a2feef8.convert.DateValue(0, source.getMinutes(), 0);
    }

    public static com.aspose.slides.p6a2feef8.convert.DateValue keepMinutesAndSeconds(com.aspose.slides.p6a2feef8.convert.DateValue source) {
        return new com.aspose.slides.p6a2feef8.convert.DateValue(0, source.getMinutes(), source.getSeconds());
    }

    public static com.aspose.slides.p6a2feef8.convert.DateValue keepHours(com.aspose.slides.p6a2feef8.convert.DateValue source) {
        return new com.aspose.slides.p6a2feef8.convert.DateValue(source.getHours(), 0, 0);
    }

    public static com.aspose.slides.p6a2feef8.convert.DateValue keepHoursAndMinutes(com.aspose.slides.p6a2feef8.convert.DateValue source) {
        return new com.aspose.slides.p6a2feef8.convert.DateValue(source.getHours(), source.getMinutes(), 0);
    }

    /**
     * Uses the one-argument constructor with the number from the source's scale value, instead of
     * the three-part form used by the keep methods.
     */
    public static com.aspose.slides.p6a2feef8.convert.DateValue fromScale(com.aspose.slides.p6a2feef8.convert.DateValue source) {
        return new com.aspose.slides.p6a2feef8.convert.DateValue(source.getScaleValue().getScale());
    }

    /**
     * Makes the same call as copy.
     */
    public static com.aspose.slides.p6a2feef8.convert.DateValue copyValue(com.aspose.slides.p6a2feef8.convert.DateValue source) {
        return source.copy();
    }

    /**
     * secondsOnly through hoursAndMinutes repeat keepSeconds through keepHoursAndMinutes part for
     * part, passing the same constructor arguments for the same source.
     */
    public static com.aspose.slides.p6a2feef8.convert.DateValue secondsOnly(com.aspose.slides.p6a2feef8.convert.DateValue source) {
        return new com.aspose.slides.p6a2feef8.convert.DateValue(0, 0, source.getSeconds());
    }

    public static com.aspose.slides.p6a2feef8.convert.DateValue minutesOnly(com.aspose.slides.p6a2feef8.convert.DateValue source) {
        return new com.aspose.slides.p6a2feef8.convert.DateValue(0, source.getMinutes(), 0);
    }

    public static com.aspose.slides.p6a2feef8.convert.DateValue minutesAndSeconds(com.aspose.slides.p6a2feef8.convert.DateValue source) {
        return new com.aspose.slides.p6a2feef8.convert.DateValue(0, source.getMinutes(), source.getSeconds());
    }

    public static com.aspose.slides.p6a2feef8.convert.DateValue hoursOnly(com.aspose.slides.p6a2feef8.convert.DateValue source) {
        return new com.aspose.slides.p6a2feef8.convert.DateValue(source.getHours(), 0, 0);
    }

    public static com.aspose.slides.p6a2feef8.convert.DateValue hoursAndMinutes(com.aspose.slides.p6a2feef8.convert.DateValue source) {
        return new com.aspose.slides.p6a2feef8.convert.DateValue(source.getHours(), source.getMinutes(), 0);
    }

    /**
     * Returns the source itself rather than a copy, unlike copy and copyValue.
     */
    public static com.aspose.slides.p6a2feef8.convert.DateValue asDate(com.aspose.slides.p6a2feef8.convert.DateValue source) {
        return source;
    }

    /**
     * Converts with toDate and formats with ValueFactory's default date form; formatTime below
     * passes an explicit pattern instead.
     */
    public static String formatDate(com.aspose.slides.p6a2feef8.convert.DateValue value) {
        return ValueFactory.formatDate(value.toDate());
    }

    /**
     * Makes the same call as formatDate.
     */
    public static String formatDateAlt(com.aspose.slides.p6a2feef8.convert.DateValue value) {
        return ValueFactory.formatDate(value.toDate());
    }

    public static String formatColor(com.aspose.slides.p6a2feef8.convert.ColorValue value) {
        return ValueFactory.formatColor(value.toColor());
    }

    public static String formatColorText(com.aspose.slides.p6a2feef8.convert.ColorValue value) {
        return formatColor(value.toColor());
    }

    /**
     * Tests against a zero built by DecimalNumber.fromInt(0) through the static notEqualsNullSafe,
     * rather than calling a method on value itself.
     */
    public static boolean isNonZero(com.aspose.slides.p6a2feef8.convert.DecimalNumber value) {
        return com.aspose.slides.p6a2feef8.convert.DecimalNumber.notEqualsNullSafe(value, com.aspose.slides.p6a2feef8.convert.DecimalNumber.fromInt(0));
    }

    /**
     * The DecimalNumber overloads delegate to CultureUtil, so rounding and out-of-range handling
     * for the target type are decided there.
     */
    public static double toDouble(com.aspose.slides.p6a2feef8.convert.DecimalNumber value) {
        return com.aspose.slides.p6a2feef8.convert.CultureUtil.decimalToDouble(value);
    }

    public static float toFloat(com.aspose.slides.p6a2feef8.convert.DecimalNumber value) {
        return com.aspose.slides.p6a2feef8.convert.CultureUtil.decimalToFloat(value);
    }

    public static int toInt(com.aspose.slides.p6a2feef8.convert.DecimalNumber value) {
        return com.aspose.slides.p6a2feef8.convert.CultureUtil.decimalToInt(value);
    }

    public static long toLong(com.aspose.slides.p6a2feef8.convert.DecimalNumber value) {
        return com.aspose.slides.p6a2feef8.convert.CultureUtil.decimalToLong(value);
    }

    public static String formatDecimal(com.aspose.slides.p6a2feef8.convert.DecimalNumber value) {
        return ValueFactory.formatDecimal(value);
    }

    /**
     * This is a plain != test, so -0.0 counts as zero, and NaN counts as non-zero because NaN != 0
     * is true.
     */
    public static boolean isNonZero(double value) {
        return value != 0;
    }

    public static com.aspose.slides.p6a2feef8.convert.DecimalNumber toDecimal(double value) {
        return com.aspose.slides.p6a2feef8.convert.DecimalNumber.fromDouble(value);
    }

    /**
     * Narrowing to float is left to CultureUtil.doubleToFloat rather than a Java cast.
     */
    public static float toFloat(double value) {
        return com.aspose.slides.p6a2feef8.convert.CultureUtil.doubleToFloat(value);
    }

    public static int toInt(double value) {
        return com.aspose.slides.p6a2feef8.convert.CultureUtil.doubleToInt(value);
    }

    public static long toLong(double value) {
        return com.aspose.slides.p6a2feef8.convert.CultureUtil.doubleToLong(value);
    }

    public static String formatDouble(double value) {
        return ValueFactory.formatDouble(value);
    }

    public static com.aspose.slides.p6a2feef8.convert.ColorValue parseColor(String text) {
        return ValueFactory.parseColor(text);
    }

    /**
     * Parses and then formats again, so any spelling that parseColor accepts comes out in the
     * single form that formatColor writes.
     */
    public static String normalizeColor(String text) {
        return ValueFactory.formatColor(ValueFactory.parseColor(text).toColor());
    }

    /**
     * Makes the same call as parseColor.
     */
    public static com.aspose.slides.p6a2feef8.convert.ColorValue parseColorAlt(String text) {
        return ValueFactory.parseColor(text);
    }

    /**
     * Has the same semantics as the double overload: -0.0f counts as zero, and NaN counts as
     * non-zero.
     */
    public static boolean isNonZero(float value) {
        return value != 0;
    }

    public static com.aspose.slides.p6a2feef8.convert.DecimalNumber toDecimal(float value) {
        return com.aspose.slides.p6a2feef8.convert.DecimalNumber.fromFloat(value);
    }

    public static double toDouble(float value) {
        return com.aspose.slides.p6a2feef8.convert.CultureUtil.floatToDouble(value);
    }

    public static int toInt(float value) {
        return com.aspose.slides.p6a2feef8.convert.CultureUtil.floatToInt(value);
    }

    public static long toLong(float value) {
        return com.aspose.slides.p6a2feef8.convert.CultureUtil.floatToLong(value);
    }

    public static String formatFloat(float value) {
        return ValueFactory.formatFloat(value);
    }

    /**
     * Builds a color from the date's seconds alone via ColorValue.fromSeconds; hours and minutes
     * are ignored.
     */
    public static String formatSecondsColor(com.aspose.slides.p6a2feef8.convert.DateValue value) {
        return ValueFactory.formatColor(com.aspose.slides.p6a2feef8.convert.ColorValue.fromSeconds(value.getSeconds()).toColor());
    }

    /**
     * Passes four parts of the date (seconds, milliseconds, microseconds, nanoseconds) to the
     * four-argument ColorValue constructor, unlike the three-argument forms below.
     */
    public static String formatFullColor(com.aspose.slides.p6a2feef8.convert.DateValue value) {
        return ValueFactory.formatColor(new com.aspose.slides.p6a2feef8.convert.ColorValue(value.getSeconds(), value.getMilliseconds(), value.getMicroseconds(), value.getNanoseconds()));
    }

    /**
     * Only the minutes are used, placed in the middle slot of the three-argument constructor with
     * the other two set to zero.
     */
    public static String formatMinutesColor(com.aspose.slides.p6a2feef8.convert.DateValue value) {
        return ValueFactory.formatColor(new com.aspose.slides.p6a2feef8.convert.ColorValue(0, value.getMinutes(), 0));
    }

    /**
     * Copies hours and minutes into the first two slots and drops the seconds.
     */
    public static String formatHoursMinutesColor(com.aspose.slides.p6a2feef8.convert.DateValue value) {
        return ValueFactory.formatColor(new com.aspose.slides.p6a2feef8.convert.ColorValue(value.getHours(), value.getMinutes(), 0));
    }

    /**
     * Keeps only the hours by building a DateValue with zero minutes and seconds, then converts it
     * to a color and wraps it in a new ColorValue before formatting.
     */
    public static String formatFloatColor(com.aspose.slides.p6a2feef8.convert.DateValue value) {
        return ValueFactory.formatColor(new com.aspose.slides.p6a2feef8.convert.ColorValue(new com.aspose.slides.p6a2feef8.convert.DateValue(value.getHours(), 0, 0).toColor()));
    }

    public static String formatBytes(byte[] value) {
        return ValueFactory.formatBytes(value);
    }

    /**
     * Returns the same array, so writes through the argument or the result are visible through
     * both.
     */
    public static byte[] identityBytes(byte[] value) {
        return value;
    }

    public static boolean isNonZero(long value) {
        return value != 0;
    }

    public static com.aspose.slides.p6a2feef8.convert.DecimalNumber toDecimal(long value) {
        return com.aspose.slides.p6a2feef8.convert.DecimalNumber.fromLong(value);
    }

    public static double toDouble(long value) {
        return com.aspose.slides.p6a2feef8.convert.CultureUtil.longToDouble(value);
    }

    public static float toFloat(long value) {
        return com.aspose.slides.p6a2feef8.convert.CultureUtil.longToFloat(value);
    }

    /**
     * Narrowing from long is left to CultureUtil.longToInt, so the handling of values outside the
     * int range is defined there.
     */
    public static int toInt(long value) {
        return com.aspose.slides.p6a2feef8.convert.CultureUtil.longToInt(value);
    }

    public static String formatLong(long value) {
        return ValueFactory.formatLong(value);
    }

    public static boolean isNonZero(int value) {
        return value != 0;
    }

    public static com.aspose.slides.p6a2feef8.convert.DecimalNumber toDecimal(int value) {
        return com.aspose.slides.p6a2feef8.convert.DecimalNumber.fromInt(value);
    }

    public static double toDouble(int value) {
        return com.aspose.slides.p6a2feef8.convert.CultureUtil.intToDouble(value);
    }

    public static float toFloat(int value) {
        return com.aspose.slides.p6a2feef8.convert.CultureUtil.intToFloat(value);
    }

    /**
     * Uses implicit widening, and every int fits in a long, so no range check is needed.
     */
    public static long toLong(int value) {
        return value;
    }

    public static String formatInt(int value) {
        return ValueFactory.formatInt(value);
    }

    /**
     * formatDecimalAlt and formatDecimalCopy make the same call as formatDecimal.
     */
    public static String formatDecimalAlt(com.aspose.slides.p6a2feef8.convert.DecimalNumber value) {
        return ValueFactory.formatDecimal(value);
    }

    public static String formatDecimalCopy(com.aspose.slides.p6a2feef8.convert.DecimalNumber value) {
        return ValueFactory.formatDecimal(value);
    }

    /**
     * In the usual date-pattern letters, HH:mm:ssZ is 24-hour time with a zone offset and no date
     * fields.
     */
    public static String formatTime(com.aspose.slides.p6a2feef8.convert.DateValue value) {
        return ValueFactory.formatDateWithPattern(value.toDate(), "HH:mm:ssZ");
    }

    public static String formatColorValue(com.aspose.slides.p6a2feef8.convert.ColorValue value) {
        return ValueFactory.formatColor(value.toColor());
    }

    public static String formatColorAlt(com.aspose.slides.p6a2feef8.convert.ColorValue value) {
        return formatColorValue(value.toColor());
    }

    /**
     * Makes the same call as identity.
     */
    public static String identityCopy(String value) {
        return value;
    }

    /**
     * Works in the opposite direction to bytesToString, through CultureUtil.encodeText.
     */
    public static byte[] encodeText(String text) {
        return com.aspose.slides.p6a2feef8.convert.CultureUtil.encodeText(text);
    }

    public static boolean parseBoolean(String text) {
        return ValueFactory.parseBoolean(text);
    }

    /**
     * parseDate, parseDateAlt, parseDateValue, parseDateValueAlt, parseDateValueB,
     * parseDateValueC, parseDateValueD and parseDateE all make the same ValueFactory.parseDate
     * call.
     */
    public static com.aspose.slides.p6a2feef8.convert.DateValue parseDate(String text) {
        return ValueFactory.parseDate(text);
    }

    public static com.aspose.slides.p6a2feef8.convert.DateValue parseDateAlt(String text) {
        return ValueFactory.parseDate(text);
    }

    public static com.aspose.slides.p6a2feef8.convert.ColorValue parseColorValue(String text) {
        return ValueFactory.parseColor(text);
    }

    /**
     * parseDecimalAlt and parseDecimalB below make this same call.
     */
    public static com.aspose.slides.p6a2feef8.convert.DecimalNumber parseDecimal(String text) {
        return ValueFactory.parseDecimal(text);
    }

    public static double parseDouble(String text) {
        return ValueFactory.parseDouble(text);
    }

    /**
     * Makes the same call as normalizeColor.
     */
    public static String normalizeColorText(String text) {
        return ValueFactory.formatColor(ValueFactory.parseColor(text).toColor());
    }

    public static float parseFloat(String text) {
        return ValueFactory.parseFloat(text);
    }

    public static com.aspose.slides.p6a2feef8.convert.DateValue parseDateValue(String text) {
        return ValueFactory.parseDate(text);
    }

    public static com.aspose.slides.p6a2feef8.convert.DateValue parseDateValueAlt(String text) {
        return ValueFactory.parseDate(text);
    }

    public static com.aspose.slides.p6a2feef8.convert.DateValue parseDateValueB(String text) {
        return ValueFactory.parseDate(text);
    }

    public static com.aspose.slides.p6a2feef8.convert.DateValue parseDateValueC(String text) {
        return ValueFactory.parseDate(text);
    }

    public static com.aspose.slides.p6a2feef8.convert.DateValue parseDateValueD(String text) {
        return ValueFactory.parseDate(text);
    }

    public static byte[] parseBytes(String text) {
        return ValueFactory.parseBytes(text);
    }

    public static int parseInt(String text) {
        return ValueFactory.parseInt(text);
    }

    public static long parseLong(String text) {
        return ValueFactory.parseLong(text);
    }

    public static com.aspose.slides.p6a2feef8.convert.DecimalNumber parseDecimalAlt(String text) {
        return ValueFactory.parseDecimal(text);
    }

    public static com.aspose.slides.p6a2feef8.convert.DecimalNumber parseDecimalB(String text) {
        return ValueFactory.parseDecimal(text);
    }

    public static com.aspose.slides.p6a2feef8.convert.DateValue parseDateE(String text) {
        return ValueFactory.parseDate(text);
    }

    /**
     * The mask widens without sign extension, so the bits are read as unsigned: a parsed -1 (all
     * bits set) becomes 4294967295 rather than -1.
     */
    public static long parseUnsignedIntAsLong(String text) {
        return ValueFactory.parseUnsignedInt(text) & 0xFFFFFFFFL;
    }

    /**
     * Converts through DecimalNumber.fromUnsignedLongWide rather than the fromLong that
     * toDecimal(long) uses.
     */
    public static com.aspose.slides.p6a2feef8.convert.DecimalNumber parseUnsignedDecimal(String text) {
        return com.aspose.slides.p6a2feef8.convert.DecimalNumber.fromUnsignedLongWide(ValueFactory.parseUnsignedLong(text));
    }

    /**
     * The mask keeps only the low 16 bits without sign extension, so a parsed -1 becomes 65535.
     */
    public static int parseUnsignedShortAsInt(String text) {
        return ValueFactory.parseUnsignedShort(text) & 0xFFFF;
    }

    /**
     * Makes the same call as parseColor.
     */
    public static com.aspose.slides.p6a2feef8.convert.ColorValue parseColorC(String text) {
        return ValueFactory.parseColor(text);
    }
}
