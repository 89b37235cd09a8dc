/*
 * Converts attribute strings into numbers, lengths, colors, flags, angles and durations, and looks
 * up values by name in collections of NamedChoice items. Every member is static and none keeps
 * state, so calls can come in any order. Lengths flow through parseLength and
 * parseLengthOrDefault, which pick parseInches, parsePoints or parseCentimeters from the unit
 * text. parseQuad then builds rectangles from four such lengths. Numeric text is parsed with the
 * number format of CultureProvider.current().
 */
package com.belvovio.parser.internal.chart.render;

import java.util.Iterator;
import com.belvovio.parser.internal.chart.render.Collections.Generic.CacheCollection;
import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericCollection;
import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericDictionary;
import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;
import com.belvovio.parser.internal.chart.render.exceptions.ArgumentNullException;
import com.belvovio.parser.internal.chart.render.exceptions.SerializationException;
import com.belvovio.parser.internal.c.a.s.internal.drawing.NamedChoice;
import com.belvovio.parser.internal.c.a.s.internal.drawing.XmlParserBase;
import com.belvovio.parser.internal.chart.render.internal.globalization.CultureProvider;
import com.belvovio.parser.internal.drawing.pen.RectangleF;
import com.belvovio.parser.internal.drawing.pen.Rgb;
import com.belvovio.parser.internal.drawing.pen.SystemColors;
import com.belvovio.parser.internal.chart.render.internal.regex.Match;
import com.belvovio.parser.internal.chart.render.internal.regex.Regex;
import com.belvovio.parser.internal.chart.render.internal.runtime.TypeExtensions;
import com.belvovio.parser.internal.chart.render.ms.System.CharExtensions;
import com.belvovio.parser.internal.chart.render.ms.System.Convert;
import com.belvovio.parser.internal.chart.render.ms.System.DateTime;
import com.belvovio.parser.internal.chart.render.ms.System.Delegate;
import com.belvovio.parser.internal.chart.render.ms.System.Disposable;
import com.belvovio.parser.internal.chart.render.ms.System.DoubleExtensions;
import com.belvovio.parser.internal.chart.render.ms.System.Int32Extensions;
import com.belvovio.parser.internal.chart.render.ms.System.MathUtil;
import com.belvovio.parser.internal.chart.render.ms.System.SingleExtensions;
import com.belvovio.parser.internal.chart.render.ms.System.StringExtensions;
import com.belvovio.parser.internal.chart.render.ms.System.TimeSpan;

class CssValueParser
{
    /**
     * The third and fourth lengths act as width and height, as the checks below read them back.
     * Empty right or bottom text yields NaN from parseLength, which is replaced by 0, while an
     * empty left or top stays NaN.
     */
    public static RectangleF parseQuad(final String left, final String top, final String right, final String bottom)
    {
        final RectangleF rect = new RectangleF((float)parseLength(left), (float)parseLength(top), (float)parseLength(right), (float)parseLength(bottom));
        if (SingleExtensions.isNaN(rect.getWidth()))
        {
            rect.setWidth(0f);
        }
        if (SingleExtensions.isNaN(rect.getHeight()))
        {
            rect.setHeight(0f);
        }
        return rect;
    }

    /**
     * Scans namedObjects in order and returns the value of the first item whose name equals name,
     * cast to T. With no match it returns TypeExtensions.defaultValue(T_clazz). A null or empty
     * name, or a null collection, throws ArgumentNullException before any scan.
     */
    public static <T extends XmlParserBase> T findNamedObject(Class<T> T_clazz, final String name, final CacheCollection<NamedChoice> namedObjects)
    {
        if (StringExtensions.isNullOrEmpty(name))
        {
            throw new ArgumentNullException("name");
        }
        if (namedObjects == null)
        {
            throw new ArgumentNullException("namedObjects");
        }
        Iterator<NamedChoice> iterator = namedObjects.iterator();
        try
        {
            while (iterator.hasNext())
            {
                NamedChoice item = iterator.next();
                if (StringExtensions.equals(item.getName(), name))
                {
                    return (T)item.getValue();
                }
            }
        }
        finally
        {
            // Disposing in finally releases the iterator even when a match returns early from
            // inside the loop.
            if (TypeExtensions.isInstanceOf(iterator, Disposable.class))
            {
                ((Disposable)iterator).dispose();
            }
        }
        return (T)TypeExtensions.defaultValue(T_clazz);
    }

    /**
     * Results come back through the first slot of each one-element array. All four are zeroed
     * first, so null or empty content leaves zeros. Otherwise content must hold at least four
     * space-separated integers, e.g. "1 2 3 4" sets 1, 2, 3 and 4.
     */
    public static void parseFourInts(final String content, final int[] result1, final int[] result2, final int[] result3, final int[] result4)
    {
        result4[0] = result3[0] = result2[0] = result1[0] = 0;
        if (StringExtensions.isNullOrEmpty(content))
        {
            return;
        }
        String[] parts = StringExtensions.splitChar(content, ' ');
        result1[0] = Convert.toInt32(parts[0]);
        result2[0] = Convert.toInt32(parts[1]);
        result3[0] = Convert.toInt32(parts[2]);
        result4[0] = Convert.toInt32(parts[3]);
    }

    /**
     * Same out-array convention as parseFourInts, for two space-separated values, with
     * Int32Extensions.parseInto writing each result.
     */
    public static void parseIntPair(final String content, final int[] result1, final int[] result2)
    {
        result2[0] = result1[0] = 0;
        if (StringExtensions.isNullOrEmpty(content))
        {
            return;
        }
        String[] parts = StringExtensions.splitChar(content, ' ');
        Int32Extensions.parseInto(parts[0], result1);
        Int32Extensions.parseInto(parts[1], result2);
    }

    /**
     * Splits on spaces and commas and takes the parts two at a time, so "1,2 3,4" gives [1,2] and
     * [3,4]; every pair needs both parts present. Empty content gives an empty list.
     */
    public static GenericList<int[]> parseIntPairs(final String content)
    {
        GenericList<int[]> ranges = new GenericList<int[]>();
        if (StringExtensions.isNullOrEmpty(content))
        {
            return ranges;
        }
        String[] parts = StringExtensions.splitChars(content, ' ', ',');
        for (int index = 0; index < parts.length; index += 2)
        {
            int[] item = { Convert.toInt32(parts[index]), Convert.toInt32(parts[index + 1])};
            ranges.addItem(item);
        }
        return ranges;
    }

    /**
     * Like findNamedObject, but it keeps going after a match and returns the values of all items
     * with that name, in collection order. No match gives an empty array.
     */
    public static <T extends XmlParserBase> Object[] collectNamedObjects(final String name, final CacheCollection<NamedChoice> namedObjects)
    {
        if (StringExtensions.isNullOrEmpty(name))
        {
            throw new ArgumentNullException("name");
        }
        if (namedObjects == null)
        {
            throw new ArgumentNullException("namedObjects");
        }
        GenericList<Object> result = new GenericList<Object>();
        Iterator<NamedChoice> iterator = namedObjects.iterator();
        try
        {
            while (iterator.hasNext())
            {
                NamedChoice item = iterator.next();
                if (StringExtensions.equals(item.getName(), name))
                {
                    result.addItem(item.getValue());
                }
            }
        }
        finally
        {
            if (TypeExtensions.isInstanceOf(iterator, Disposable.class))
            {
                ((Disposable)iterator).dispose();
            }
        }
        return result.toArray(new Object[0]);
    }

    public static boolean isPercent(final String content)
    {
        if (StringExtensions.isNullOrEmpty(content))
        {
            return false;
        }
        // A '%' anywhere counts, so both "50%" and "%x" return true.
        return StringExtensions.indexOfString(content, "%") > -1;
    }

    public static boolean isNotEmpty(final String content)
    {
        return !StringExtensions.isNullOrEmpty(content);
    }

    /**
     * Reference comparison: only the exact object returned by OptionalValue.unset() counts as
     * default.
     */
    public static boolean isNotDefault(final OptionalValue value)
    {
        return value != OptionalValue.unset();
    }

    public static int parsePercent(final String content)
    {
        return parseScaledInt(content, 100);
    }

    /**
     * Only content containing '%' is parsed. The sign is removed and the number is converted to
     * int without applying scale, so "50%" gives 50. Content that is empty, has no '%', or fails
     * to parse returns scale itself, e.g. parsePercent("abc") gives 100.
     */
    public static int parseScaledInt(final String content, final int scale)
    {
        if (isNotEmpty(content) && isPercent(content))
        {
            String input = StringExtensions.replaceString(content, "%", "");
            double parsed = 0;
            double[] parsedRef = { 0.0 };
            boolean isParsed = DoubleExtensions.tryParseWithStyle(input, 511, CultureProvider.current(), parsedRef);
            double result = parsedRef[0];
            if (isParsed)
            {
                return TypeExtensions.toInt32(result, 14);
            }
            return scale;
        }
        return scale;
    }

    public static byte parseByte(final String content)
    {
        return parseFlag(content, (byte)-1);
    }

    /**
     * Empty content returns defaultValue, which is -1 for parseByte. Exactly "false", "0" or "f"
     * give 0, and any other text, including "FALSE" or "no", gives 1.
     */
    public static byte parseFlag(final String content, final byte defaultValue)
    {
        byte result = defaultValue;
        if (!CssValueParser.isNotEmpty(content))
        {
            return result;
        }
        result = (byte)(("false".equals(content) || "0".equals(content) || "f".equals(content)) ? 0 : 1);
        return result;
    }

    public static double parseLength(final String content)
    {
        return parseLengthOrDefault(content, Double.NaN);
    }

    /**
     * Each unit check needs an index above 0, so the unit must follow at least one character.
     * "2in" goes to parseInches and "12pt" to parsePoints. Everything else, including a bare "5",
     * goes to parseCentimeters, where 5 becomes 5 * 28.348... = 141.74.
     */
    public static double parseLengthOrDefault(final String content, final double defaultValue)
    {
        double result = defaultValue;
        if (!isNotEmpty(content))
        {
            return result;
        }
        if (StringExtensions.indexOfComparison(content, "in", (short)4) > 0)
        {
            result = parseInches(content);
        }
        else if (StringExtensions.indexOfComparison(content, "pt", (short)4) > 0)
        {
            result = parsePoints(content);
        }
        else
        {
            result = parseCentimeters(content);
        }
        return result;
    }

    public static double parseSignedLength(final String content)
    {
        return parseSignedLengthOrDefault(content, Double.NaN);
    }

    /**
     * Percent text returns parsePercent's value unchanged, e.g. "25%" gives 25.0. Other text
     * returns the parsed length negated, so "10pt" gives -10.0. Empty content returns
     * defaultValue, not 0.
     */
    public static double parseSignedLengthOrDefault(final String content, final double defaultValue)
    {
        double result = 0.0;
        if (!isNotEmpty(content))
        {
            return defaultValue;
        }
        result = isPercent(content) ? parsePercent(content) : parseLength(content) * -1.0;
        return result;
    }

    /**
     * Removes every "in" and multiplies the number by 72.028..., so "2in" gives about 144.06. A
     * bare number is scaled the same way.
     */
    public static double parseInches(String content)
    {
        if (StringExtensions.indexOfString(content, "in") > 0)
        {
            content = StringExtensions.replaceString(content, "in", "");
        }
        return 72.02813067150636 * DoubleExtensions.parseWithProvider(content, CultureProvider.current());
    }

    /**
     * Same pattern with factor 28.348..., so "1.5cm" gives about 42.52.
     */
    public static double parseCentimeters(String content)
    {
        if (StringExtensions.indexOfString(content, "cm") > 0)
        {
            content = StringExtensions.replaceString(content, "cm", "");
        }
        return 28.348214285714285 * DoubleExtensions.parseWithProvider(content, CultureProvider.current());
    }

    /**
     * Points are returned as parsed, with "pt" removed.
     */
    public static double parsePoints(String content)
    {
        if (StringExtensions.indexOfString(content, "pt") > 0)
        {
            content = StringExtensions.replaceString(content, "pt", "");
        }
        return DoubleExtensions.parseWithProvider(content, CultureProvider.current());
    }

    // The alpha is given as a percentage and scaled to 0..255.
    public static Rgb withAlpha(final Rgb color, final int alpha)
    {
        // Alpha 50 gives 50 / 100 * 255 = 127.5, rounded to 128. The & 255 keeps only the low
        // eight bits, so 200 gives 510 & 255 = 254.
        return Rgb.withAlpha(TypeExtensions.roundToInt32(MathUtil.round(alpha / 100.0f * 255.0f), 14) & 255, color.toArgb());
    }

    public static Rgb parseColorOrBlack(final String content)
    {
        return CssValueParser.parseColor(content, SystemColors.resolveColor(255).toArgb());
    }

    /**
     * Any '#' is removed. Only text without '#' is compared, case-insensitively, with
     * "transparent". Six characters are read as three two-character channels, three characters as
     * one doubled character per channel, and any other length leaves r, g and b at 0. Empty
     * content returns defaultColor.
     */
    public static Rgb parseColor(final String content, Rgb defaultColor)
    {
        if (!isNotEmpty(content))
        {
            return defaultColor;
        }
        String trimmed = content;
        if (StringExtensions.indexOfChar(content, '#') != -1)
        {
            trimmed = StringExtensions.replaceString(content, "#", "");
        }
        else if (StringExtensions.equals(StringExtensions.toLowerCurrent(content), "transparent"))
        {
            return Rgb.TRANSPARENT;
        }
        int r = 0;
        int g = 0;
        int b = 0;
        if (trimmed.length() == 6)
        {
            r = Int32Extensions.parseRadix(StringExtensions.substring(trimmed, 0, 2), 512);
            g = Int32Extensions.parseRadix(StringExtensions.substring(trimmed, 2, 2), 512);
            b = Int32Extensions.parseRadix(StringExtensions.substring(trimmed, 4, 2), 512);
        }
        else if (trimmed.length() == 3)
        {
            // Short form: each hex digit is doubled.
            r = Int32Extensions.parseRadix(StringExtensions.concatCharString(trimmed.charAt(0), CharExtensions.charToString(trimmed.charAt(0))), 512);
            g = Int32Extensions.parseRadix(StringExtensions.concatCharString(trimmed.charAt(1), CharExtensions.charToString(trimmed.charAt(1))), 512);
            b = Int32Extensions.parseRadix(StringExtensions.concatCharString(trimmed.charAt(2), CharExtensions.charToString(trimmed.charAt(2))), 512);
        }
        return Rgb.fromRgb(r, g, b);
    }

    /**
     * Unlike parseInches, inches use the factor 72.0 here, so "1.5in" gives 108. "pt", "in" and
     * "%" are all removed, so "40%" returns 40 with no percent scaling.
     */
    public static double parseMeasure(final String content)
    {
        double scale = 1.0;
        if (StringExtensions.indexOfString(content, "in") > 0)
        {
            scale = 72.0;
        }
        String normalized = StringExtensions.replaceString(content, "pt", "");
        normalized = StringExtensions.replaceString(normalized, "in", "");
        normalized = StringExtensions.replaceString(normalized, "%", "");
        return DoubleExtensions.parseWithProvider(normalized, CultureProvider.current()) * scale;
    }

    /**
     * Units are tested in the order cm, mm, in, pt, each only after the first character; text
     * without a listed unit keeps scale 1. The regex drops every character except digits, '.' and
     * '-', so "10mm" gives 10 * 2.8348... = 28.35.
     */
    public static double parseUnitLength(final String value)
    {
        double scale = 1.0;
        if (StringExtensions.indexOfComparison(value, "cm", (short)4) > 0)
        {
            scale = 28.348214285714285;
        }
        else if (StringExtensions.indexOfComparison(value, "mm", (short)4) > 0)
        {
            scale = 2.8348214285714284;
        }
        else if (StringExtensions.indexOfComparison(value, "in", (short)4) > 0)
        {
            scale = 72.02813067150636;
        }
        else if (StringExtensions.indexOfComparison(value, "pt", (short)4) > 0)
        {
            scale = 1.0;
        }
        return scale * DoubleExtensions.parseWithProvider(Regex.replaceRegex(value, "[^0-9.-]", ""), CultureProvider.current());
    }

    public static int[] parseIntArrayOrZero(final String content)
    {
        // A new {0} array is created on each call, so a caller that changes the returned default
        // doesn't affect later calls.
        final int[] result = new int[] {0};
        return CssValueParser.parseIntArray(content, result);
    }

    /**
     * Returns true for text made only of line breaks and whitespace, e.g. "\r\n  ".
     */
    public static boolean isBlankAfterStrip(final String text)
    {
        final String strippedText = stripLineBreaks(text);
        if (StringExtensions.isNullOrEmpty(StringExtensions.trim(strippedText)))
        {
            return true;
        }
        return false;
    }

    public static String stripLineBreaks(final String text)
    {
        return StringExtensions.replaceString(StringExtensions.replaceString(text, "\r", ""), "\n", "");
    }

    public static String getStringValue(final NamedChoice choice)
    {
        // Reads getRawValue, whereas the lookups above read getValue.
        return TypeExtensions.<String>cast(choice.getRawValue(), String.class);
    }

    /**
     * Text is cut at the first '%' unless that is the first character, and then a leading "super"
     * or "sub" keyword is removed. "super 30%" gives 30 and "sub 30%" gives -30; plain "4.5" gives
     * 4.5. Empty text gives 0.
     */
    public static float parseBaselineShift(final String value)
    {
        if (StringExtensions.isNullOrEmpty(value))
        {
            return 0.0f;
        }
        String parsed = value;
        final int percentIndex = StringExtensions.indexOfChar(parsed, '%');
        if (percentIndex > 0)
        {
            parsed = StringExtensions.substring(parsed, 0, percentIndex);
        }
        if (StringExtensions.startsWith(parsed, "super"))
        {
            parsed = StringExtensions.trim(StringExtensions.substringFrom(parsed, 5));
        }
        else if (StringExtensions.startsWith(parsed, "sub"))
        {
            parsed = StringExtensions.trim(StringExtensions.substringFrom(parsed, 3));
            // A number that is already negative after "sub" is kept as it is rather than negated
            // twice.
            if (parsed.charAt(0) != '-')
            {
                parsed = StringExtensions.concatCharString('-', parsed);
            }
        }
        return SingleExtensions.parseWithProvider(parsed, CultureProvider.current().numberFormat());
    }

    // Duration with Y, M, D, H, M, S parts; M before 'T' is months, after it minutes.
    public static TimeSpan parseDuration(final String content)
    {
        // Each part comes from the digits directly before its letter, and only the first match for
        // each letter counts. Any part that isn't found stays "0".
        String year = "0";
        String month = "0";
        String day = "0";
        String hour = "0";
        String minute = "0";
        String second = "0";

        int tIndex = StringExtensions.indexOfChar(content, 'T');

        Match sMatch = (new Regex("[0-9]+(?=S)")).match(content);
        if (sMatch.isSuccess()) second = sMatch.getValue();

        Match hMatch = (new Regex("[0-9]+(?=H)")).match(content);
        if (hMatch.isSuccess()) hour = hMatch.getValue();

        Match dMatch = (new Regex("[0-9]+(?=D)")).match(content);
        if (dMatch.isSuccess()) day = dMatch.getValue();

        Match yMatch = (new Regex("[0-9]+(?=Y)")).match(content);
        if (yMatch.isSuccess()) year = yMatch.getValue();

        Regex regex = new Regex("[0-9]+(?=M)");
        // For "P1DT2H30M" the search from 'T' finds minute 30, and the search over "P1D" before it
        // finds no month. Without a 'T', any M is read as months.
        if (tIndex >= 0 && tIndex < content.length())
        {
            Match mtMatch = regex.matchFrom(content, tIndex);
            if (mtMatch.isSuccess()) minute = mtMatch.getValue();

            if (tIndex > 0)
            {
                Match mMatch = regex.matchRange(content, 0, tIndex);
                if (mMatch.isSuccess()) month = mMatch.getValue();
            }
        }
        else
        {
            Match mMatch = regex.match(content);
            if (mMatch.isSuccess()) month = mMatch.getValue();
        }

        // One is added to year, month and day so an all-zero duration still forms a valid date.
        // Subtracting DateTime.BASE then gives the elapsed interval.
        DateTime date = new DateTime(Int32Extensions.parseIntOrZero(year) + 1, Int32Extensions.parseIntOrZero(month) + 1, Int32Extensions.parseIntOrZero(day) + 1, Int32Extensions.parseIntOrZero(hour), Int32Extensions.parseIntOrZero(minute), Int32Extensions.parseIntOrZero(second));
        TimeSpan interval = DateTime.subtract(date, DateTime.BASE).toTimeSpan();
        // Only a '-' at the very start makes the interval negative.
        if (StringExtensions.indexOfChar(content, '-') == 0)
        {
            interval.getOperations().negate(interval);
        }

        return interval;
    }

    /**
     * "100grad" gives 100 * 0.9 = 90 and "3.14rad" about 179.9. Any other unit, or none, is taken
     * as degrees. Characters other than digits, '.' and '-' are stripped before parsing.
     */
    public static float parseAngle(final String content, final float defaultValue)
    {
        if (StringExtensions.isNullOrEmpty(content))
            return defaultValue;

        float multiplier = 1.0f;
        // "grad" contains "rad", so it is checked first
        if (StringExtensions.indexOfComparison(content, "grad", (short)4) > 0)
        {
            multiplier = 0.9f;
        }
        else if (StringExtensions.indexOfComparison(content, "rad", (short)4) > 0)
        {
            multiplier = 57.29578f;
        }

        return SingleExtensions.parseWithProvider(Regex.replaceRegex(content, "[^0-9.-]", ""), CultureProvider.current()) * multiplier;
    }

    /**
     * Empty content returns defaultValue itself, not a copy. Otherwise each whitespace-separated
     * token is parsed as a double and rounded, so "1.6 2" gives {2, 2} and the result has one
     * entry per token.
     */
    public static int[] parseIntArray(final String content, final int[] defaultValue)
    {
        int[] result = defaultValue;
        if (!isNotEmpty(content))
        {
            return result;
        }
        String[] values = StringExtensions.splitWhitespace(content);
        result = new int[values.length];
        for (int i = 0; i < values.length; i++)
        {
            result[i] = TypeExtensions.toInt32(MathUtil.round(Convert.doubleFromStringWithProvider(values[i], CultureProvider.current())), 14);
        }
        return result;
    }

    // Supplies the dictionary key for an item.
    abstract static class KeySelector<T> extends Delegate
    {
        public abstract String keyOf(T item);
    }

    /**
     * Only a choice whose name equals name is added, and a value that casts to null throws
     * SerializationException. The first item for a key wins, and later items with the same key are
     * skipped. keyOf is called twice, so it must return the same key for the same item.
     */
    public static <T> void addKeyedObject(Class<T> T_class, final GenericDictionary<String, T> result, final String name, final NamedChoice choice, final KeySelector<T> selector)
    {
        if (StringExtensions.equals(choice.getName(), name))
        {
            T item = TypeExtensions.<T>cast(choice.getValue(), T_class);
            if (item == null)
            {
                throw new SerializationException();
            }

            if (!result.containsKey(selector.keyOf(item)))
            {
                result.addItem(selector.keyOf(item), item);
            }
        }
    }

    /**
     * Same name match and null check as addKeyedObject, but every match is appended with no
     * duplicate check.
     */
    public static <T> void addObject(Class<T> T_class, final GenericCollection<T> result, final String name, final NamedChoice choice, final KeySelector<T> selector)
    {
        if (StringExtensions.equals(choice.getName(), name))
        {
            T item = TypeExtensions.<T>cast(choice.getValue(), T_class);
            if (item == null)
            {
                throw new SerializationException();
            }

            result.addItem(item);
        }
    }
}
