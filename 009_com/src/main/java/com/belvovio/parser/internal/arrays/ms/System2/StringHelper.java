package com.belvovio.parser.internal.arrays.ms.System2;

import com.belvovio.parser.internal.core.api.shared.Collections.Generic.GenericList;
import com.belvovio.parser.internal.core.api.shared.exceptions.ArgumentException;
import com.belvovio.parser.internal.core.api.shared.exceptions.ArgumentNullException;
import com.belvovio.parser.internal.core.api.shared.exceptions.ArgumentOutOfRangeException;
import com.belvovio.parser.internal.core.api.shared.exceptions.FormatException;
import com.belvovio.parser.internal.core.api.shared.exceptions.NullReferenceException;
import com.belvovio.parser.internal.core.api.shared.internal.globalization.CultureInfoHelper;
import com.belvovio.parser.internal.core.api.shared.internal.globalization.CultureProvider;
import com.belvovio.parser.internal.core.api.shared.internal.numbers.NumberFormatter;
import com.belvovio.parser.internal.encoding2.PathDataBuilder;
import com.belvovio.parser.internal.core.api.shared.internal.types.__TypeOf;

import java.util.Locale;

/**
 * Provides static methods for managing Strings
 */
public final class StringHelper {
    /**
     * Type key passed to FormatProvider.getFormat in appendFormat when looking up a custom
     * formatter.
     */
    private static final ClrType logger = __TypeOf.getType(CellsProduct.class);

    public static String EMPTY = "";
    /**
     * Default whitespace set, used by trim and as the default separators in splitCore. It must
     * list the same characters that skipWhitespace tests.
     */
    static final char[] whitespaceChars = { '\t', '\n', (char) 11/* \v */, '\f', '\r', ' ', (char)133, (char)160,
            (char)5760, (char)8192, (char)8193, (char)8194, (char)8195, (char)8196, (char)8197, (char)8198, (char)8199,
            (char)8200, (char)8201, (char)8202, (char)8203, (char)8232, (char)8233, (char)12288, (char)65279 };

    /**
     * <p>
     * Usted debe utilizar este método para acceder con seguridad una representación de cadena de cualquier objeto.
     * </p>
     *
     * @param value The value to present as string.
     * @return the string representation of the given value, or an empty string if it is null.
     */
    public static String toSafeString(Object value) {
        if (value == null) {
            return EMPTY;
        }

        if (value.getClass() == byte.class) {
            return toSafeString((Byte) value);
        }
        // The result is a new String built from the toString() value.
        return new String(value.toString());
    }

    /**
     * Create string from .net char array.
     *
     * @return converted .net Char array as String
     */
    public static String createString(char[] value, int startIndex, int length) {
        if (length < 0) {
            throw new ArgumentOutOfRangeException("length");
        }
        if (startIndex < 0) {
            throw new ArgumentOutOfRangeException("startIndex");
        }
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        // The sum is widened to long so that a large startIndex + length cannot wrap to a negative
        // value and pass the check.
        if ((long) startIndex + (long) length > (long) value.length) {
            throw new ArgumentOutOfRangeException("startIndex");
        }
        return new String(value, startIndex, length);
    }

    /**
     * A null array yields "", unlike createString, which throws.
     */
    public static String fromCharArray(char[] value) {
        if (value == null) {
            return EMPTY;
        }
        return new String(value);
    }

    public static boolean isNullOrEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * <p>
     * Crea una cadena a que el carácter se repite un número específico de veces.
     * </p>
     * <p>
     * <b>NOTA: También puede ser utilizado para crear una cadena que va a estar lleno con un relleno conocido.</b>
     * </p>
     *
     * @param c The character to fill the string with.
     * @param count The number of time to repeat the character.
     * @return A string of repeated characters.
     * @throws ArgumentOutOfRangeException If <i>count</i> is negative.
     */
    public static String repeatChar(char c, int count) {
        if (count < 0) {
            throw new ArgumentOutOfRangeException("count");
        }

        if (count == 0) {
            return "";
        }

        char[] chars = new char[count];
        for (int i = 0; i < count; i++) {
            chars[i] = c;
        }
        return new String(chars);
    }

    /**
     * <p>
     * Elimina un número específico de caracteres de un índice definido en la cadena.
     * </p>
     *
     * @param string_1 The String to remove characters from.
     * @param index The index defining the starting location of which to remove characters from.
     * @param count The number of character to remove.
     * @return A string with the defined amount of characters removed, otherwise remains unchanged.
     * @throws NullReferenceException If <i>string</i> is null.
     * @throws ArgumentOutOfRangeException If <i>index</i> or <i>count</i> is negative.
     * @throws ArgumentOutOfRangeException If <i>index</i> + <i>count</i> exceeds the length of the current String.
     */
    public static String removeRange(String string_1, int index, int count) {
        if (string_1 == null) {
            throw new NullReferenceException();
        }

        if (index < 0) {
            throw new ArgumentOutOfRangeException("startIndex", "Cannot be negative.");
        }

        if (count < 0) {
            throw new ArgumentOutOfRangeException("count", "Cannot be negative.");
        }

        // Written as a subtraction so that index + count cannot overflow int. With both values
        // non-negative, length - count cannot overflow.
        if (index > string_1.length() - count) {
            throw new ArgumentOutOfRangeException("count", "startIndex + count > this.length");
        }

        StringBuilder stringBuilder = new StringBuilder(string_1);
        stringBuilder.delete(index, index + count);
        return stringBuilder.toString();
    }

    /**
     * <p>
     * Elimina todos los caracteres de la cadena desde un índice específico hasta el final.
     * </p>
     *
     * @param string_1 The String to remove the characters from.
     * @param index The index from which all characters are removed.
     * @return The string without the characters from the specified index to the end.
     * @throws NullReferenceException If <i>string</i> is null.
     * @throws ArgumentOutOfRangeException If <i>index</i> is less than zero or not less than the length of the current String.
     */
    public static String substringToEnd(String string_1, int index) {
        if (string_1 == null) {
            throw new NullReferenceException();
        }

        if (index < 0) {
            throw new ArgumentOutOfRangeException("startIndex", "StartIndex can not be less than zero");
        }

        if (index >= string_1.length()) {
            throw new ArgumentOutOfRangeException("startIndex", "StartIndex must be less than the length of the string");
        }

        // Removing from index to the end leaves the prefix [0, index). For example, ("hello", 2)
        // gives "he". An empty string always throws, because no index is below its length.
        return removeRange(string_1, index, string_1.length() - index);
    }

    /**
     * <p>
     * Devuelve una nueva copia de la cadena actual con todos los ejemplos de un carácter reemplazado por un segundo
     * carácter.
     *
     * </p>
     *
     * @param string_1 The String to perform the replacement on.
     * @param oldChar The old character being replaced.
     * @param newChar The new character to replace with.
     * @return A string with the modified characters, otherwise unchanged.
     * @throws NullReferenceException if <i>string_1</i> is null.
     */
    public static String replaceChar(String string_1, char oldChar, char newChar) {
        if (string_1 == null) {
            throw new NullReferenceException();
        }
        return string_1.replace(oldChar, newChar);
    }

    /**
     * <p>
     * Replaces all instances of a string to a replacement string in a current string.
     * </p>
     *
     * @param string_1 The String to perform the replacement on.
     * @param oldValue The old string that needs to be replaced with a new string
     * @param newValue The new string to replace the old ones with
     * @return A string with all of the defined old values being replaced with the defined new string values.
     * @throws NullReferenceException If <i>string_1</i> is null.
     * @throws ArgumentNullException If <i>oldValue</i> is null.
     * @throws ArgumentException If <i>oldValue</i> is the empty string.
     */
    public static String replaceString(String string_1, String oldValue, String newValue) {

        if (string_1 == null) {
            throw new NullReferenceException();
        }

        if (oldValue == null) {
            throw new ArgumentNullException("oldValue");
        }

        if (oldValue.length() == 0) {
            throw new ArgumentException("oldValue is the empty string.");
        }

        // An empty source returns the same instance. A null newValue deletes every occurrence.
        if (string_1.length() == 0) {
            // When the current instance and the strings are empty, return the empty string instance itself,
            // avoiding
            // unnecessary allocations.
            return string_1;
        }

        if (newValue == null) {
            newValue = EMPTY;
        }
        return string_1.replace(oldValue, newValue);
    }

    /**
     * Creates a string index for an group of items to be interpolated into another string.
     *
     * @param format The composite format string
     * @param args An object array that contains zero or more objects to format.
     * @return A copy of format in which the format items have been replaced by the string representation of the corresponding
     * objects in args.
     */
    public static String format(String format, Object... args) {
        if (format == null) {
            throw new ArgumentNullException("format");
        }

        if (args == null) {
            throw new ArgumentNullException("args");
        }

        // The null provider is resolved to the current culture's provider in appendFormat.
        return formatWith((FormatProvider) null, format, args);
    }

    /**
     * This method has the same functionality as String.Format, but takes a format provider parameter, allowing the
     * identification of globalization specific substitutions and extra formatting.
     *
     * @param provider The {@link FormatProvider} for language specific substitutions.
     * @param format The composite format string
     * @param args An object array that contains zero or more objects to format.
     * @return A copy of format in which the format items have been replaced by the string representation of the corresponding
     * objects in args.
     */
    public static String formatWith(FormatProvider provider, String format, Object... args) {
        // A null builder makes appendFormat create one, and its text is returned.
        return appendFormat(null, provider, format, args).toString();
    }

    /**
     * Appends to a StringBuilder a formated composite format string.
     *
     */
    public static PathDataBuilder appendFormat(PathDataBuilder builder, FormatProvider provider, String format,
            Object... args) {
        // A null provider falls back to the current culture's provider, so culture-specific number
        // formatting always applies.
        if (provider == null) {
            provider = CultureInfoHelper.getCurrentProvider();
        }

        if (format == null) {
            throw new ArgumentNullException("format");
        }

        if (args == null) {
            throw new ArgumentNullException("args");
        }

        if (builder == null) {
            // When every argument is a String, the capacity is sized to the sum of their lengths
            // plus the format length. The loop stops at the first null or non-String argument, and
            // then the default capacity is used.
            int count = 0;
            int i;
            for (i = 0; i < args.length; i++) {
                Object o = args[i];
                String s = (o instanceof String) ? (String) o : null;
                if (s == null) {
                    break;
                }
                count += s.length();
            }
            if (i == args.length) {
                builder = new PathDataBuilder(count + format.length());
            } else {
                builder = new PathDataBuilder();
            }
        }

        int interval = 0;
        int index0 = interval;
        // Scans the composite format text. "interval" marks the start of literal text not yet
        // copied, so literal runs are copied in one piece just before each format item or escape.
        // For example, "a{{b}}c" gives "a{b}c" and format("{0,-5}|", "ab") gives "ab   |".
        while (index0 < format.length()) {
            char ch = format.charAt(index0++);
            if (ch == '{') {
                builder.appendRange(format, interval, index0 - interval - 1);
                // A doubled "{{" is an escape. Moving interval onto the second brace makes the
                // next literal copy start there, so exactly one '{' is written. The second brace
                // is then skipped so it is not read as the start of an item.
                if (format.charAt(index0) == '{') {
                    interval = index0++;
                } else {
                    int num = 0;
                    int alignment = 0, width = 0;
                    boolean left = false;
                    String format_ = null;

                    int[] refIndex = { index0 }, refAlignment = { alignment }, refWidth = { width };
                    boolean[] refLeft = { left };
                    String[] refFormat_ = { format_ };
                    // Java has no out-parameters, so one-element arrays carry the parser's results
                    // back. On return, index0 points just past the closing '}' of the item.
                    parseFormatItem(format, refIndex, refAlignment, refWidth, refLeft, refFormat_);
                    index0 = refIndex[0];
                    alignment = refAlignment[0];
                    width = refWidth[0];
                    left = refLeft[0];
                    format_ = refFormat_[0];

                    // Despite its name, "alignment" holds the argument index parsed from the item,
                    // as in "{2}". A negative index was already rejected by the parser, so only
                    // the upper bound is checked here.
                    if (alignment >= args.length) {
                        throw new FormatException(
                                "Index (zero based) must be greater than or equal to zero and less than the size of the argument list.");
                    }

                    Object o = args[alignment];
                    CellsProduct formatter = null;
                    // Asks the provider for a custom formatter, keyed by the logger type. When one
                    // is found, it formats every non-null argument and the numeric, Formattable
                    // and toString paths are skipped.
                    if (provider != null) {
                        formatter = (CellsProduct) provider.getFormat(logger);
                    }
                    String s;
                    // A null argument prints as the empty string and is still padded to the
                    // requested width.
                    if (o == null) {
                        s = EMPTY;
                    } else if (formatter != null) {
                        s = formatter.format(format_, o, provider);
                    } else {
                        if (isNumeric(o)) {
                            s = NumberFormatter.format(o, format_, provider);
                        } else if (o instanceof Formattable) {
                            s = ((Formattable) o).format(format_, provider);
                        } else {
                            s = o.toString();
                        }
                    }
                    if (s == null) {
                        s = EMPTY;
                    }
                    // Width only pads with spaces and never truncates. A '-' before the width puts
                    // the padding after the value; otherwise the padding goes before it. For
                    // example, "{0,4}" with "ab" gives "  ab".
                    if (width > s.length()) {
                        char pad = ' ';
                        num = (width - s.length());
                        if (left) {
                            builder.append(s);
                            builder.appendRepeat(pad, num);
                        } else {
                            builder.appendRepeat(pad, num);
                            builder.append(s);
                        }
                    } else {
                        builder.append(s);
                    }
                    interval = index0;
                }
                continue;
            }

            if (ch == '}') {
                // A single '}' outside an item is a format error. A doubled "}}" is written as one
                // '}', in the same way as "{{".
                if (index0 < format.length() && format.charAt(index0) == '}') {
                    builder.appendRange(format, interval, index0 - interval - 1);
                    interval = index0++;
                } else {
                    throw new FormatException("Input string was not in a correct format.");
                }
            }
        }

        // Copies the literal text that follows the last format item or escape.
        if (interval < format.length()) {
            builder.appendRange(format, interval, format.length() - interval);
        }

        return builder;
    }

    /**
     * Parses "index[,[-]width][:format]}" starting just after the opening '{'. It leaves refIndex
     * past the closing '}' and throws FormatException if the brace is missing or either number is
     * malformed.
     */
    private static void parseFormatItem(String format, int[] refIndex, int[] refAlignment, int[] refWidth,
            boolean[] refLeft, String[] refFormat_) {
        int len = format.length();

        // parse next format item
        //
        // regex groups to scan: @index @alignment @format

        // @index
        refAlignment[0] = parseIndex(format, refIndex);
        if (refAlignment[0] < 0) {
            throw new FormatException("Input string was not in a correct format.");
        }

        // @alignment
        if (refIndex[0] < len && format.charAt(refIndex[0]) == ',') {
            refIndex[0]++;
            while (refIndex[0] < len && CharType.isWhiteSpace(format.charAt(refIndex[0]))) {
                refIndex[0]++;
            }

            int interval = refIndex[0];
            refFormat_[0] = StringHelper.substring(format, interval, refIndex[0] - interval);

            refLeft[0] = refIndex[0] < len && format.charAt(refIndex[0]) == '-';
            if (refLeft[0]) {
                refIndex[0]++;
            }
            refWidth[0] = parseIndex(format, refIndex);
            if (refWidth[0] < 0) {
                throw new FormatException("Input string was not in a correct format.");
            }
        } else {
            refWidth[0] = 0;
            refLeft[0] = false;
            refFormat_[0] = StringHelper.EMPTY;
        }

        // @format
        if (refIndex[0] < len && format.charAt(refIndex[0]) == ':') {
            int interval = ++refIndex[0];
            while (refIndex[0] < len && format.charAt(refIndex[0]) != '}') {
                refIndex[0]++;
            }
            refFormat_[0] = concat(refFormat_[0], StringHelper.substring(format, interval, refIndex[0] - interval));
        } else {
            refFormat_[0] = null;
        }

        // end of regex process
        if (refIndex[0] < len && format.charAt(refIndex[0]++) == '}') {
            return;
        }
        throw new FormatException("Input string was not in a correct format.");
    }

    /**
     * Reads a run of ASCII digits as a non-negative decimal number. It returns -1 if there are no
     * digits, or if the digits run to the end of the string, because a number is never the last
     * character of a well-formed item. For example, "12}" yields 12 and leaves the index on '}'.
     */
    private static int parseIndex(String format, int[] refIndex) {
        int index = refIndex[0];
        int Index = 0;
        int len = format.length();
        {
            int interval = index;
            {
                Index = 0;
                for (; interval < len; interval++) {
                    char ch = format.charAt(interval);
                    if (ch < '0' || '9' < ch) {
                        break;
                    }
                    // Digits accumulate in base 10: for "37", first 3, then 3*10+7 = 37.
                    Index = Index * 10 + ch - '0';
                }
            }
            if (interval == index || interval == len) {
                return -1;
            }
            index = interval;
        }
        refIndex[0] = index;
        return Index;
    }

    public static void getChars(String str, int sourceIndex, char[] destination, int destinationIndex, int count) {
        if (str == null) {
            throw new NullReferenceException();
        }
        if (destination == null) {
            throw new ArgumentNullException("destination");
        }
        if (sourceIndex < 0) {
            throw new ArgumentOutOfRangeException("sourceIndex", "Cannot be negative");
        }
        if (destinationIndex < 0) {
            throw new ArgumentOutOfRangeException("destinationIndex", "Cannot be negative.");
        }
        if (count < 0) {
            throw new ArgumentOutOfRangeException("count", "Cannot be negative.");
        }
        // Both range checks are written as subtractions so that index + count cannot overflow int.
        if (sourceIndex > str.length() - count) {
            throw new ArgumentOutOfRangeException("sourceIndex", "sourceIndex + count > Length");
        }
        if (destinationIndex > destination.length - count) {
            throw new ArgumentOutOfRangeException("destinationIndex", "destinationIndex + count > destination.Length");
        }
        str.getChars(sourceIndex, sourceIndex + count, destination, destinationIndex);
    }

    public static String insertAt(String string_1, int index, String value) {
        if (string_1 == null) {
            throw new NullReferenceException();
        }
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        if (index < 0 || index > string_1.length()) {
            throw new ArgumentOutOfRangeException("startIndex", "Cannot be negative and must be less than or equal to length of string.");

        }
        // When nothing is inserted the same instance is returned, and when the source is empty the
        // value itself is returned.
        if (value.length() == 0) {
            return string_1;
        }
        if (string_1.length() == 0) {
            return value;
        }
        StringBuilder builder = new StringBuilder(string_1);
        builder = builder.insert(index, value);
        return builder.toString();
    }

    /**
     * Searches for any of the values in the specified array and returns the zero-based index position of the first
     * occurrence in the string.
     */
    public static int indexOfAny(String string_1, char[] chars) {
        if (string_1 == null) {
            throw new NullReferenceException();
        }
        if (chars == null) {
            throw new ArgumentNullException();
        }

        // An empty source returns -1 without looking at chars.
        if (string_1.length() == 0) {
            return -1;
        }
        return indexOfAnyFrom(string_1, chars, 0);
    }

    /**
     * Searches for any of the values in the specified array and returns the zero-based index position of the first
     * occurrence, searching from the given index to the end of the string.
     */
    public static int indexOfAnyFrom(String string_1, char[] chars, int index) {
        if (string_1 == null) {
            throw new NullReferenceException();
        }
        if (chars == null) {
            throw new ArgumentNullException();
        }
        if (index < 0 || index > string_1.length()) {
            throw new ArgumentOutOfRangeException();
        }

        // An empty chars array never matches. An index equal to the length leaves an empty range.
        if (isNullOrEmpty(string_1) || chars == null || chars.length == 0 || index > string_1.length()) {
            return -1;
        }

        return indexOfAnyRange(string_1, chars, index, string_1.length() - index);

    }

    /**
     * Returns the zero-based index of the first occurrence of any of the specified UTF-16 code units in this instance,
     * within a range of 'offset' characters starting at the specified character position.
     */
    public static int indexOfAnyRange(String string_1, char[] chars, int index, int offset) {
        if (string_1 == null) {
            throw new NullReferenceException();
        }
        if (chars == null) {
            throw new ArgumentNullException();
        }
        if (index < 0 || index > string_1.length()) {
            throw new ArgumentOutOfRangeException();
        }
        if (offset < 0 || index > string_1.length() - offset) {
            throw new ArgumentOutOfRangeException("count",
                    "Count cannot be negative, and startIndex + count must be less than length of the string.");
        }

        int to = index + offset;
        int endThis = to - 1;
        int len = chars.length;
        int endChars = len - 1;

        // Single char checking
        for (int i = index; i < to; i++) {
            char b = string_1.charAt(i);
            for (int j = 0; j < len; j++) {

                if (chars[j] == b) {
                    // match AND

                    if (i < endThis && j < endChars &&  Character.isHighSurrogate(b)) {
                        if (chars[j + 1] != string_1.charAt(i + 1)) {
                            continue;// take the nex char
                        } else {
                            // match AND it is valid surrogate
                        }
                    }

                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Reports the zero-based index of the last occurrence of a list of characters within this instance.
     */
    public static int lastIndexOfAny(String string_1, char[] chars) {
        if (string_1 == null) {
            throw new NullReferenceException();
        }
        if (chars == null) {
            throw new ArgumentNullException();
        }

        if (string_1.length() == 0) {
            return -1;
        }

        // Scans from the end, so the highest matching position is returned.
        for (int i = string_1.length() - 1; i >= 0; i--) {
            for (int j = 0; j < chars.length; j++) {
                if (string_1.charAt(i) == chars[j]) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * <p>
     * Removes all instances of leading and trailing whitespace characters from the current string. The trimming is done
     * in an iterative process until an non-whitespace character is found, until it reach the start or until the end of
     * the String. In that case, an empty string is returned.
     * </p>
     *
     * @return A string with the modifications being made or an empty string.
     * @throws NullReferenceException if <i>string</i> is null.
     */
    public static String trim(String string_1) {
        if (string_1 == null) {
            throw new NullReferenceException();
        }
        return trimChars(string_1, whitespaceChars);
    }

    /**
     * <p>
     * Removes all leading and trailing instances of a set of characters from the current string.
     * <p>
     *
     * @param string_1 The String to remove the characters from.
     * @param chars The set of characters to remove.
     * @return A string with the characters being remove or the current string with no modification.
     * @throws NullReferenceException if <i>string</i> is null.
     */
    public static String trimChars(String string_1, char... chars) {
        if (string_1 == null) {
            throw new NullReferenceException();
        }

        if (chars == null || chars.length == 0) {
            // With no characters given, this falls back to whitespace trimming. trim passes the
            // non-empty whitespaceChars, so the two methods cannot call each other endlessly.
            return trim(string_1);
        }

        if (string_1.length() == 0) {
            return EMPTY;
        }

        int index = 0;
        int length = string_1.length();
        // The trailing loop also requires index < length, so a string made entirely of trim
        // characters ends with index == length and yields "". For example, trimChars("xxx", 'x')
        // returns "".
        while (index < length && containsChar(chars, string_1.charAt(index))) {
            index++;
        }
        while (index < length && containsChar(chars, string_1.charAt(length - 1))) {
            length--;
        }

        // The same instance is returned when nothing was trimmed.
        return (index > 0 || length < string_1.length()) ? string_1.substring(index, length) : string_1;
    }

    /**
     * <p>
     * Removes all leading instances of a set of characters from the current string.
     * <p>
     *
     * @param string_1 The String to remove the characters from.
     * @param chars The characters to remove.
     * @return A string with the characters being remove or an empty and current string with no modification.
     * @throws NullReferenceException if <i>string</i> is null.
     */
    public static String trimStart(String string_1, char... chars) {
        if (string_1 == null) {
            throw new NullReferenceException();
        }

        if (string_1.length() == 0) {
            return EMPTY;
        }

        int index = 0;
        int length = string_1.length();

        if (chars == null || chars.length == 0) {
            // skipWhitespace returns the first non-whitespace index, or the length when everything
            // is whitespace.
            index = skipWhitespace(string_1, 0, string_1.length(), 1);
        } else {
            while (index < length && containsChar(chars, string_1.charAt(index))) {
                index++;
            }
        }

        return (index > 0) ? string_1.substring(index) : string_1;
    }

    /**
     * <p>
     * Removes all trailing instances of a set of characters from the current string.
     * <p>
     *
     * @param string_1 The String to remove the characters from.
     * @param chars The characters to remove.
     * @return A string with the characters being remove or an empty and current string with no modification.
     * @throws NullReferenceException if <i>string</i> is null.
     */
    public static String trimEnd(String string_1, char... chars) {
        if (string_1 == null) {
            throw new NullReferenceException();
        }

        if (string_1.length() == 0) {
            return EMPTY;
        }

        int index = 0;
        int length = string_1.length();

        if (chars == null || chars.length == 0) {
            // Scanning backward, skipWhitespace returns -1 when every character is whitespace, so
            // length becomes 0. For example, "ab  " gives 1 + 1 = 2.
            length = skipWhitespace(string_1, string_1.length() - 1, -1, -1) + 1;
        } else {
            while (length > 0 && containsChar(chars, string_1.charAt(length - 1))) {
                length--;
            }
        }

        return (length < string_1.length()) ? string_1.substring(index, length) : string_1;
    }

    // Walks from index towards 'to' by 'step' and returns the position of the first non-whitespace character,
    // or 'to' if there is none.
    private static int skipWhitespace(String value, int index, int to, int step) {
        for (; index != to; index += step) {
            char item_1 = value.charAt(index);
            if (item_1 < '\u0085') {
                // Ascii whitespace: space, \t, \n, \v, \f, \r
                if (item_1 != ' ' && (item_1 < '\t' || item_1 > '\r')) {
                    return index;
                }
            } else if (item_1 != '\u00a0' && item_1 != '\ufeff' && item_1 != '\u3000' && item_1 != '\u0085'
                    && item_1 != '\u1680' && item_1 != '\u2028' && item_1 != '\u2029'
                    && (item_1 < '\u2000' || item_1 > '\u200b')) {
                return index;
            }
        }
        return index;
    }

    private static boolean containsChar(char[] chars, char c) {
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] == c) {
                return true;
            }
        }
        return false;
    }

    public static String joinStrings(String separator, String[] values) {

        if (values == null) {
            throw new ArgumentNullException("value");
        }

        if (separator == null) {
            separator = "";
        }

        boolean first = true;
        StringBuilder sb = new StringBuilder();
        // Null entries add nothing, but the separators around them are still written.
        for (String value : values) {
            if (first) {
                first = false;
            } else {
                sb.append(separator);
            }
            if (value != null) {
                sb.append(value);
            }
        }
        return sb.toString();
    }

    public static String joinRange(String separator, String[] values, int startIndex, int count) {
        if (values == null) {
            throw new ArgumentNullException("value");
        }

        if (startIndex < 0) {
            throw new ArgumentOutOfRangeException("startIndex", "< 0");
        }

        if (count < 0) {
            throw new ArgumentOutOfRangeException("count", "< 0");
        }

        if (startIndex > values.length - count) {
            throw new ArgumentOutOfRangeException("startIndex", "startIndex + count > value.length");
        }

        // This is reached only with count 0, because of the bound check above.
        if (startIndex == values.length) {
            return EMPTY;
        }
        if (separator == null) {
            separator = EMPTY;
        }

        String selection = EMPTY;
        boolean first = true;
        // Null entries count as empty but still get their separators. For example, {"a", null,
        // "b"} with "," gives "a,,b".
        for (int index = startIndex; index < (startIndex + count); index++) {
            String value = values[index];
            if (value == null) {
                value = EMPTY;
            }
            if (first) {
                first = false;
                selection = copy(value);
            } else {
                selection = concatAll(selection, separator, value);
            }
        }
        return selection;
    }

    public static String[] splitChar(String string_1, char c) {
        if (string_1 == null) {
            throw new NullReferenceException();
        }

        // There can be at most one separator per character, so the input length is enough room.
        int[] indexes = new int[string_1.length()];
        int indexCount = 0;
        for (int i = 0; i < string_1.length(); i++) {
            if (string_1.charAt(i) == c) {
                indexes[indexCount++] = i;
            }
        }

        // n separators give n + 1 pieces, and empty pieces are kept. For example, "a,,b" gives
        // {"a","","b"} and "," gives {"",""}.
        String[] values = new String[indexCount + 1];
        if (indexCount == 0) {
            values[0] = string_1;
            return values;
        }

        int valueIndex = 0;
        int startIndex = 0;

        for (int indexIndex = 0; indexIndex < indexCount; indexIndex++) {
            int separatorIndex = indexes[indexIndex];
            values[valueIndex++] = string_1.substring(startIndex, separatorIndex);
            startIndex = separatorIndex + 1;
        }

        values[valueIndex] = string_1.substring(startIndex, string_1.length());
        return values;
    }

    public static String[] splitWhitespace(String string_1) {
        if (string_1 == null) {
            throw new NullReferenceException();
        }
        return splitChars(string_1, null);
    }

    public static String[] splitStrings(String string_1, String[] separator, int options) {
        if (string_1 == null) {
            throw new NullReferenceException();
        }

        return splitWithOptions(string_1, separator, Integer.MAX_VALUE, options);
    }

    /**
     * Splits on any of several separator strings. At each position the earliest match wins, and
     * when two separators match at the same place, the one listed first wins. For example, "a,b;c"
     * with {",", ";"} gives {"a","b","c"}.
     */
    public static String[] splitWithOptions(String string_1, String[] separator, int maxCount, int options) {
        if (string_1 == null) {
            throw new NullReferenceException();
        }

        if (maxCount < 0) {
            throw new ArgumentOutOfRangeException("count", "Count cannot be less than zero.");
        }

        // Only 0 and 1 are accepted. Bit 1 means empty entries are dropped.
        if (options != 0 && options != 1) {
            throw new ArgumentException(concatObjects("Illegal enum value: ", options, "."));
        }

        // A maxCount of 0 always yields an empty array and 1 yields the whole input, before any
        // separator is looked at.
        if (maxCount <= 1) {
            return maxCount == 0 ? new String[0] : new String[] { string_1 };
        }

        // bit 1 of the options removes empty entries
        boolean removeEmptyEntries = (options & 1) != 0;
        // With no separator strings, the input is split on whitespace characters instead.
        if (separator == null || separator.length == 0) {
            return splitCore(string_1, null, maxCount, removeEmptyEntries);
        }

        if (string_1.length() == 0 && removeEmptyEntries) {
            return new String[0];
        }

        GenericList<String> arrayList = new GenericList<>();
        int num2 = 0;
        int num3 = 0;
        while (num2 < string_1.length()) {
            int sepLen = -1;
            int sepIndex = Integer.MAX_VALUE;
            for (int i = 0; i < separator.length; i++) {
                // Null and empty entries in the separator array are ignored. If every entry is
                // null or empty, no match is found and the input comes back whole.
                if (separator[i] != null) {
                    if (separator[i].length() == 0) {
                        continue;
                    }
                    // Comparison type 4 is used for every separator match.
                    int index = indexOfRangeComparison(string_1, separator[i], num2, string_1.length() - num2,
                            (short) 4);
                    if (index >= 0 && index < sepIndex) {
                        sepLen = i;
                        sepIndex = index;
                    }
                }
            }

            if (sepLen == -1) {
                break;
            }

            // An empty piece comes from a separator found at the current position. It is kept
            // unless empty entries are being removed.
            if (sepIndex != num2 || !removeEmptyEntries) {
                // Once maxCount - 1 pieces are collected, the scan stops and the rest of the input
                // becomes the last piece. For example, "a,b,c" with maxCount 2 gives {"a","b,c"}.
                if (arrayList.size() == maxCount - 1) {
                    break;
                }
                arrayList.addItem(substring(string_1, num2, sepIndex - num2));
            }
            num2 = sepIndex + separator[sepLen].length();
            num3++;

        }

        // num3 counts the separator matches. With no match, the result is the original string in a
        // one-element array.
        if (num3 == 0) {
            return new String[] { string_1 };
        }

        if (removeEmptyEntries && num3 != 0 && num2 == string_1.length() && arrayList.size() == 0) {
            return new String[0];
        }

        // A trailing empty piece, which appears when the input ends with a separator, is dropped
        // only when empty entries are being removed. For example, "a,b,,c" with option 1 gives
        // {"a","b","c"}.
        if (!removeEmptyEntries || num2 != string_1.length()) {
            arrayList.addItem(substringFrom(string_1, num2));
        }

        return arrayList.toArray(new String[0]);
    }

    public static String[] splitChars(String string_1, char... separator) {
        if (string_1 == null) {
            throw new NullReferenceException();
        }

        int maxCount = Integer.MAX_VALUE;
        int options = 0;
        return splitWithCount(string_1, separator, maxCount, options);
    }

    public static String[] splitWithCount(String string_1, char[] separator, int maxCount, int options) {
        if (string_1 == null) {
            throw new NullReferenceException();
        }

        if (maxCount < 0) {
            throw new ArgumentOutOfRangeException("count", "Count cannot be less than zero.");
        }

        if (options != 0 && options != 1) {
            throw new ArgumentException(concatObjects("Illegal enum value: ", options, "."));
        }

        // An empty input with option 1 yields no entries, even when maxCount is 1.
        if (string_1.length() == 0 && (options & 1) != 0) {
            return new String[0];
        }

        if (maxCount <= 1) {
            return maxCount == 0 ? new String[0] : new String[] { string_1 };
        }

        return splitCore(string_1, separator, maxCount, options != 0);
    }

    /**
     * Splits on single characters, using whitespaceChars when no separator is given. For example,
     * "a b c" with maxCount 2 gives {"a","b c"}.
     */
    private static String[] splitCore(String string_1, char[] separator, int maxCount, boolean removeEmptyEntries) {
        if (separator == null || separator.length == 0) {
            separator = whitespaceChars;
        }

        int[] indexes = new int[string_1.length()];
        int indexCount = 0;
        // Records each position holding any separator character, at most once per position, so the
        // array sized to the input length never overflows.
        for (int i = 0; i < string_1.length(); i++) {
            for (int sepIndex = 0; sepIndex < separator.length; sepIndex++) {
                if (string_1.charAt(i) == separator[sepIndex]) {
                    indexes[indexCount++] = i;
                    break;
                }
            }
        }
        // An input made only of separators has nothing left once empty entries are removed.
        if (indexCount == string_1.length() && removeEmptyEntries) {
            return new String[0];
        }

        int count = indexCount;
        if (maxCount != Integer.MAX_VALUE && maxCount < indexCount) {
            count = maxCount;
        }

        String[] values = new String[count + 1];
        if (indexCount == 0) {
            values[0] = string_1;
            return values;
        }

        int valueIndex = 0;
        int startIndex = 0;

        // we ignore the last separators if we reach the maximum count of items
        for (int indexIndex = 0; indexIndex < count
                && (maxCount == Integer.MAX_VALUE || indexIndex < (maxCount - 1)); indexIndex++) {
            int separatorIndex = indexes[indexIndex];
            String value = string_1.substring(startIndex, separatorIndex);
            if (!value.equals(EMPTY) || !removeEmptyEntries) // if only empty string, not include
            {
                values[valueIndex++] = value;
            }
            startIndex = separatorIndex + 1;
        }

        {
            String lastValue = string_1.substring(startIndex, string_1.length());
            if (!removeEmptyEntries || !lastValue.equals(EMPTY)) {
                // When empty entries are removed and the last substring starts with separators,
                // the consecutive separators must also be removed
                if (removeEmptyEntries && lastValue.length() > 0) {
                    lastValue = skipLeadingChars(lastValue, separator);
                }
                values[valueIndex] = lastValue;
            }
        }

        if (values.length > maxCount && !removeEmptyEntries) {
            String[] reducedValues = new String[maxCount];
            ArrayWrapper.copyObjects(values, 0, reducedValues, 0, maxCount);
            values = reducedValues;
        } else if (removeEmptyEntries) {
            int count2 = 0;
            int i = 0;
            int[] indexes2 = new int[values.length];
            for (String value : values) {
                if (value != null && !value.equals(EMPTY)) {
                    indexes2[count2++] = i;
                }
                i++;
            }

            if (count2 <= 0) {
                return new String[0];
            }
            String[] values2 = new String[count2];
            for (int index = 0; index < count2; index++) {
                values2[index] = values[indexes2[index]];
            }
            if (count2 < maxCount && indexOfAny(values2[count2 - 1], separator) != -1) {
                if (count2 == 1) {
                    return splitCore(values2[count2 - 1], separator, maxCount, removeEmptyEntries);
                } else {
                    values = splitCore(values2[count2 - 1], separator, (maxCount - count2), removeEmptyEntries);
                    String[] values3 = new String[(count2 - 1) + values.length];
                    ArrayWrapper.copyObjects(values2, 0, values3, 0, count2 - 1);
                    for (int index = 0; index < values.length; index++) {
                        values3[(count2 - 1) + index] = values[index];
                    }
                    values = values3;
                }
            } else {
                values = values2;
            }
        }
        return values;
    }

    // Removes the separators at the start of the value.
    private static String skipLeadingChars(String lastValue, char[] separator) {
        String string_1 = lastValue;
        // indexOfAny returns -1 on an empty string, so the loop also ends once every character has
        // been removed.
        while ((indexOfAny(string_1, separator)) == 0) {
            string_1 = substringFrom(string_1, 1);
        }
        return string_1;
    }

    public static String[] splitByChars(String string_1, char[] separator, short options) {
        if (string_1 == null) {
            throw new NullReferenceException();
        }

        int maxCount = Integer.MAX_VALUE;
        return splitWithCount(string_1, separator, maxCount, options);
    }

    /**
     * Null operands are treated as empty strings, so the result is never null.
     */
    public static String concat(String str0, String str1) {
        if (str0 == null) {
            str0 = "";
        }

        if (str1 == null) {
            str1 = "";
        }

        return str0 + str1;
    }

    public static String concatChar(String str0, char char1) {
        if (str0 == null) {
            str0 = "";
        }

        return str0 + char1;
    }

    public static String concatInt(String str0, int int1) {
        if (str0 == null) {
            str0 = "";
        }

        return str0 + int1;
    }

    public static String concatObject(String str0, Object obj1) {
        if (str0 == null) {
            str0 = "";
        }

        // Java string concatenation appends a null obj1 as "null". Only a null str0 becomes empty.
        return str0 + obj1;
    }

    public static String toLowerInvariant(String string_1) {
        if (string_1 == null) {
            throw new NullReferenceException();
        }
        return toLower(string_1, CultureProvider.getInvariantCulture());
    }

    public static boolean startsWith(String string_1, String value) {
        if (string_1 == null) {
            throw new NullReferenceException();
        }

        if (value == null) {
            throw new ArgumentNullException("value");
        }

        return CultureProvider.getCurrentCulture().getCompareInfo().startsWith(string_1, value, 0L);
    }

    public static boolean startsWithComparison(String string_1, String value, short comparisonType) {
        if (string_1 == null) {
            throw new NullReferenceException();
        }

        if (value == null) {
            throw new ArgumentNullException("value");
        }

        // The comparison type selects the culture and case handling. 0 and 1 use the current
        // culture, 2 and 3 use the invariant culture, and the odd values pass 1L, which
        // compareIgnoreCase uses to ignore case. Any value outside 0..5 throws ArgumentException.
        switch (comparisonType) {
            case 0:
                return CultureProvider.getCurrentCulture().getCompareInfo().startsWith(string_1, value, 0L);

            case 1:
                return CultureProvider.getCurrentCulture().getCompareInfo().startsWith(string_1, value, 1L);

            case 2:
                return CultureProvider.getInvariantCulture().getCompareInfo().startsWith(string_1, value, 0L);

            case 3:
                return CultureProvider.getInvariantCulture().getCompareInfo().startsWith(string_1, value, 1L);

            case 4:
                return CultureProvider.getCurrentCulture().getCompareInfo().startsWith(string_1, value, 1073741824L);

            case 5:
                return CultureProvider.getCurrentCulture().getCompareInfo().startsWith(string_1, value, 268435456L);

            default:
                throw new ArgumentException(
                        format("Invalid value '{0}' for StringComparison", comparisonType), "comparisonType");
        }
    }

    public static boolean endsWithComparison(String string_1, String value, short comparisonType) {
        if (string_1 == null) {
            throw new NullReferenceException();
        }

        if (value == null) {
            throw new ArgumentNullException("value");
        }

        switch (comparisonType) {
            case 0:
                return CultureProvider.getCurrentCulture().getCompareInfo().endsWith(string_1, value, 0L);

            case 1:
                return CultureProvider.getCurrentCulture().getCompareInfo().endsWith(string_1, value, 1L);

            case 2:
                return CultureProvider.getInvariantCulture().getCompareInfo().endsWith(string_1, value, 0L);

            case 3:
                return CultureProvider.getInvariantCulture().getCompareInfo().endsWith(string_1, value, 1L);

            case 4:
                return CultureProvider.getCurrentCulture().getCompareInfo().endsWith(string_1, value, 1073741824L);

            case 5:
                return CultureProvider.getCurrentCulture().getCompareInfo().endsWith(string_1, value, 268435456L);

            default:
                throw new ArgumentException(
                        format("Invalid value '{0}' for StringComparison", comparisonType), "comparisonType");
        }
    }

    public static boolean endsWith(String string_1, String value) {
        if (string_1 == null) {
            throw new NullReferenceException();
        }
        if (value == null) {
            throw new ArgumentNullException("value");
        }

        return CultureProvider.getCurrentCulture().getCompareInfo().endsWith(string_1, value, 0L);
    }

    public static String toLowerCurrent(String string_1) {
        if (string_1 == null) {
            throw new NullReferenceException();
        }

        return toLower(string_1, CultureProvider.getCurrentCulture());
    }

    public static String toLower(String string_1, CultureProvider culture) {
        if (string_1 == null) {
            throw new NullReferenceException();
        }

        if (culture == null) {
            throw new ArgumentNullException("culture");
        }

        // The case mapping follows the locale of the given culture, so the result can differ
        // between cultures.
        final Locale locale = CultureProvider.toLocale(culture);
        return string_1.toLowerCase(locale);
    }

    public static String copy(String strA) {
        if (strA == null) {
            throw new ArgumentNullException("str");
        }

        int length = strA.length();
        // The result is always a new String object, never strA itself.
        char[] copy = strA.toCharArray();
        return new String(copy, 0, length);
    }

    public static int lastIndexOfString(String string_1, String string_2) {
        if (string_1 == null) {
            throw new NullReferenceException();
        }

        int startIndex = string_1.length() - 1;
        int count = string_1.length();

        return lastIndexOfStringRange(string_1, string_2, startIndex, count);
    }

    public static int lastIndexOfComparison(String string_1, String string_2, short comparisonType) {
        if (string_1 == null) {
            throw new NullReferenceException();
        }

        // An empty source matches only an empty value, at 0.
        if (string_1.length() == 0) {
            return string_2.length() == 0 ? 0 : -1;
        }

        return lastIndexOfWithComparison(string_1, string_2, string_1.length() - 1, string_1.length(), comparisonType);
    }

    public static int lastIndexOfStringRange(String string_1, String string_2, int startIndex, int count) {
        if (string_1 == null) {
            throw new NullReferenceException();
        }

        if (string_2 == null) {
            throw new ArgumentNullException("value");
        }

        if (string_1.length() == 0) {
            return string_2.length() == 0 ? 0 : -1;
        }

        // Here startIndex may be -1 or the length. When it equals the length, it is moved back one
        // position before the search.
        if (startIndex < -1 || startIndex > string_1.length()) {
            throw new ArgumentOutOfRangeException("startIndex", "< 0 || > this.Length");
        }

        if (count < 0 || count > string_1.length()) {
            throw new ArgumentOutOfRangeException("count", "< 0 || > this.Length");
        }

        if ((startIndex - count + 1) < 0) {
            throw new ArgumentOutOfRangeException("startIndex - count + 1 < 0");
        }

        // An empty value matches at startIndex, clamped to the last valid index.
        if (string_2.length() == 0) {
            return Math.min(string_1.length() - 1, startIndex);
        }

        if (startIndex == 0 && string_1.length() == 0) {
            return -1;
        }

        if (string_1.length() == 0 && string_2.length() > 0) {
            return -1;

        }

        if (count == 0) {
            return -1;
        }

        if (startIndex == string_1.length()) {
            startIndex--;
        }

        return CultureProvider.getCurrentCulture().getCompareInfo().lastIndexOfInRange(string_1, string_2, startIndex,
                count);
    }

    public static int lastIndexOfChar(String string_1, char c) {
        if (string_1 == null) {
            throw new NullReferenceException();
        }

        if (string_1.length() == 0) {
            return -1;
        }
        int startIndex = string_1.length() - 1;
        int count = string_1.length();
        return lastIndexOfCharRange(string_1, c, startIndex, count);
    }

    /**
     * Searches backward from startIndex to the start of the string (last index at or before
     * startIndex); the forward search is indexOfCharStart.
     */
    public static int indexOfCharFrom(String string_1, char c, int startIndex) {
        if (string_1 == null) {
            throw new NullReferenceException();
        }
        return lastIndexOfCharRange(string_1, c, startIndex, startIndex + 1);
    }

    public static int lastIndexOfCharRange(String string_1, char c, int startIndex, int count) {
        if (string_1 == null) {
            throw new NullReferenceException();
        }

        if (string_1.length() == 0) {
            return -1;
        }

        if (startIndex < 0 || startIndex >= string_1.length()) {
            throw new ArgumentOutOfRangeException("startIndex", "< 0 || >= this.Length");
        }

        if (count < 0 || count > string_1.length()) {
            throw new ArgumentOutOfRangeException("count", "< 0 || > this.Length");
        }

        if ((startIndex - count + 1) < 0) {
            throw new ArgumentOutOfRangeException("startIndex - count + 1 < 0");

        }

        // The window is [startIndex - count + 1, startIndex]. A match found in the substring is
        // shifted back by init. For example, ("abcabc", 'a', 4, 3) searches "cab", finds 1 and
        // returns 1 + 2 = 3.
        int init = startIndex - count + 1;
        int end = startIndex + 1;
        String str = string_1.substring(init, end);
        int indexIn = str.lastIndexOf(c, count - 1);

        if (indexIn >= 0) {
            // apply correction
            indexIn = indexIn + init;
        }
        return indexIn;
    }

    public static int lastIndexOfWithComparison(String string_1, String string_2, int startIndex, int count, short comparisonType) {
        if (string_1 == null) {
            throw new NullReferenceException();
        }

        if (string_2 == null) {
            throw new ArgumentNullException("value");
        }

        if (string_1.length() == 0) {
            return string_2.length() == 0 ? 0 : -1;
        }

        if (comparisonType < 0 || comparisonType > 5) {
            throw new ArgumentException("comparisonType");
        }

        // An empty value matches before any range validation, at startIndex clamped to the last
        // valid index.
        if (string_2.length() == 0) {
            return Math.min(string_1.length() - 1, startIndex);
        }

        if (startIndex < 0 || startIndex > string_1.length()) {
            throw new ArgumentOutOfRangeException("startIndex");
        }

        if (count < 0 || startIndex < (count - 1)) {
            throw new ArgumentOutOfRangeException("count");
        }

        switch ((int) comparisonType) {
            case 0:
                return CultureProvider.getCurrentCulture().getCompareInfo().lastIndexOf(string_1, string_2, startIndex,
                        count, 0L);
            case 1:
                return CultureProvider.getCurrentCulture().getCompareInfo().lastIndexOf(string_1, string_2, startIndex,
                        count, 1L);
            case 2:
                return CultureProvider.getInvariantCulture().getCompareInfo().lastIndexOf(string_1, string_2, startIndex,
                        count, 0L);
            case 3:
                return CultureProvider.getInvariantCulture().getCompareInfo().lastIndexOf(string_1, string_2, startIndex,
                        count, 1L);
            case 4:
                return CultureProvider.getInvariantCulture().getCompareInfo().lastIndexOf(string_1, string_2, startIndex,
                        count, 1073741824L);
            case 5:
                return CultureProvider.getInvariantCulture().getCompareInfo().lastIndexOf(string_1, string_2, startIndex,
                        count, 268435456L);
            default:
                throw new ArgumentException(
                        format("Invalid value '{0}' for StringComparison", comparisonType), "comparisonType");
        }
    }

    public static int indexOfRangeComparison(String string_1, String string_2, int startIndex, int count, short comparisonType) {
        if (string_1 == null) {
            throw new NullReferenceException();
        }

        switch ((int) comparisonType) {
            case 0:
                return CultureProvider.getCurrentCulture().getCompareInfo().indexOf(string_1, string_2, startIndex,
                        count, 0L);

            case 1:
                return CultureProvider.getCurrentCulture().getCompareInfo().indexOf(string_1, string_2, startIndex,
                        count, 1L);

            case 2:
                return CultureProvider.getInvariantCulture().getCompareInfo().indexOf(string_1, string_2, startIndex,
                        count, 0L);

            case 3:
                return CultureProvider.getInvariantCulture().getCompareInfo().indexOf(string_1, string_2, startIndex,
                        count, 1L);

            case 4:
                return CultureProvider.getInvariantCulture().getCompareInfo().indexOf(string_1, string_2, startIndex,
                        count, 1073741824L);

            case 5:
                return CultureProvider.getInvariantCulture().getCompareInfo().indexOf(string_1, string_2, startIndex,
                        count, 268435456L);

            default:
                throw new ArgumentException(
                        format("Invalid value '{0}' for StringComparison", comparisonType), "comparisonType");
        }
    }

    public static boolean equals(String str0, String str1) {
        return str0 == str1 || (str0 != null && str0.equals(str1));
    }


    public static boolean equalsObject(String str0, Object obj1) {
        return str0 == obj1 || (str0 != null && str0.equals(obj1));
    }

    public static boolean equalsComparison(String strA, String strB, short comparisonType) {
        // Reference equality covers two nulls. A null and a non-null string are never equal.
        boolean b = strA == strB;
        if (!b && strA != null && strB != null) {
            b = compareComparison(strA, strB, comparisonType) == 0;
        }
        return b;
    }

    public static int compare(String strA, String strB) {
        return CultureProvider.getCurrentCulture().getCompareInfo().compare(strA, strB, 0L);
    }

    public static int compareIgnoreCase(String strA, String strB, boolean ignoreCase) {
        return CultureProvider.getCurrentCulture().getCompareInfo().compare(strA, strB, ignoreCase ? 1L : 0L);
    }

    public static int compareCulture(String strA, String strB, boolean ignoreCase, CultureProvider culture) {
        if (culture == null) {
            throw new ArgumentNullException("culture");
        }
        return culture.getCompareInfo().compare(strA, strB, ignoreCase ? 1L : 0L);
    }

    public static int compareRange(String strA, int indexA, String strB, int indexB, int length) {
        boolean ignoreCase = false;
        return compareRangeCulture(strA, indexA, strB, indexB, length, ignoreCase, CultureProvider.getCurrentCulture());
    }

    public static int compareRangeCulture(String strA, int indexA, String strB, int indexB, int length, boolean ignoreCase, CultureProvider culture) {
        if (culture == null) {
            throw new ArgumentNullException("culture");
        }

        // A zero length compares equal before the nulls and indexes are checked, so even invalid
        // indexes return 0 here.
        if (length == 0) {
            return 0;
        }

        // A null string sorts before any non-null string, and two nulls are equal.
        if (strA == null) {
            if (strB == null) {
                return 0;
            } else {
                return -1;
            }
        }

        if (strB == null) {
            return 1;
        }

        if (!((indexA <= strA.length()) && (indexB <= strB.length())) || !(indexA >= 0 && indexB >= 0 && length >= 0)) {
            throw new ArgumentException();
        }

        long options;
        if (ignoreCase) {
            options = 1L;
        } else {
            options = 0L;
        }

        int runLengthA;
        // Each run is clipped to what is left of its string. For example, "abc" with indexA 1 and
        // length 5 compares only 2 characters.
        if (length > strA.length() - indexA) {
            runLengthA = strA.length() - indexA;
        } else {
            runLengthA = length;
        }

        int runLengthB;
        if (length > strB.length() - indexB) {
            runLengthB = strB.length() - indexB;
        } else {
            runLengthB = length;
        }

        return culture.getCompareInfo().compareSubstrings(strA, indexA, runLengthA, strB, indexB, runLengthB, options);
    }

    /**
     * Types 0 to 3 use culture comparison, 4 uses ordinal comparison and 5 uses case-insensitive
     * ordinal comparison.
     */
    public static int compareComparison(String strA, String strB, short comparisonType) {
        switch (comparisonType) {
            case 0:
                return compareCulture(strA, strB, false, CultureProvider.getCurrentCulture());
            case 1:
                return compareCulture(strA, strB, true, CultureProvider.getCurrentCulture());
            case 2:
                return compareCulture(strA, strB, false, CultureProvider.getInvariantCulture());
            case 3:
                return compareCulture(strA, strB, true, CultureProvider.getInvariantCulture());
            case 4:
                return compareOrdinal(strA, strB);
            case 5:
                return compareIgnoreCaseOrdinal(strA, strB);
            default:
                throw new ArgumentException(
                        format("Invalid value '{0}' for StringComparison", comparisonType) + "\r\n" + "Parameter name: comparisonType");

        }
    }

    public static int compareRangeComparison(String strA, int indexA, String strB, int indexB, int length, short comparisonType) {
        switch (comparisonType) {
            case 0:
                return compareRangeCulture(strA, indexA, strB, indexB, length, false, CultureProvider.getCurrentCulture());
            case 1:
                return compareRangeCulture(strA, indexA, strB, indexB, length, true, CultureProvider.getCurrentCulture());
            case 2:
                return compareRangeCulture(strA, indexA, strB, indexB, length, false, CultureProvider.getInvariantCulture());
            case 3:
                return compareRangeCulture(strA, indexA, strB, indexB, length, true, CultureProvider.getInvariantCulture());
            case 4:
                return compareOrdinalRange(strA, indexA, strB, indexB, length);
            case 5:
                return compareIgnoreCaseRange(strA, indexA, strB, indexB, length);
            default:
                throw new ArgumentException(
                        format("Invalid value '{0}' for StringComparison", comparisonType) + "\r\n" + "Parameter name: comparisonType");

        }
    }

    /**
     * Nulls sort first. A non-null pair returns String.compareTo, which is a character or length
     * difference, not just -1, 0 or 1.
     */
    public static int compareOrdinal(String strA, String strB) {
        if (strA == null && strB == null) {
            return 0;
        } else {
            if (strB == null) {
                return 1;
            } else if (strA == null) {
                return -1;
            } else {
                return strA.compareTo(strB);
            }
        }
    }

    public static int compareOrdinalRange(String strA, int indexA, String strB, int indexB, int length) {
        if ((indexA <= strA.length() && indexB <= strB.length()) && (indexA >= 0 && indexB >= 0 && length >= 0)) {
            // Each side is clipped to the end of its string, so a length past either end compares
            // the shorter remainder.
            return strA.substring(indexA, Math.min(indexA + length, strA.length())).compareTo(strB.substring(indexB, Math.min(indexB + length, strB.length())));
        } else {
            throw new ArgumentException();
        }
    }

    private static int compareIgnoreCaseOrdinal(String strA, String strB) {
        return strA.compareToIgnoreCase(strB);
    }

    private static int compareIgnoreCaseRange(String strA, int indexA, String strB, int indexB, int length) {
        if ((indexA <= strA.length() && indexB <= strB.length()) && (indexA >= 0 && indexB >= 0 && length >= 0)) {
            return strA.substring(indexA, Math.min(indexA + length, strA.length())).compareToIgnoreCase(strB.substring(indexB, Math.min(indexB + length, strB.length())));
        } else {
            throw new ArgumentException();
        }
    }

    public static int indexOfString(String string_1, String string_2) {
        if (string_1 == null) {
            throw new NullReferenceException();
        }

        if (string_2 == null) {
            throw new ArgumentNullException("value");
        }

        // An empty value is found at 0, even in an empty string.
        if (string_2.length() == 0) {
            return 0;
        }

        if (string_1.length() == 0) {
            return -1;
        }

        return CultureProvider.getCurrentCulture().getCompareInfo().indexOf(string_1, string_2, 0, string_1.length(),
                1073741824L);
    }

    public static int indexOfStringFrom(String string_1, String string_2, int startIndex) {
        if (string_1 == null) {
            throw new NullReferenceException();
        }

        return indexOfStringRange(string_1, string_2, startIndex, string_1.length() - startIndex);
    }

    public static int indexOfChar(String string_1, char c) {
        if (string_1 == null) {
            throw new NullReferenceException();
        }

        return indexOfCharStart(string_1, c, 0);
    }

    public static int indexOfCharStart(String string_1, char c, int startIndex) {
        if (string_1 == null) {
            throw new NullReferenceException();
        }

        if (startIndex < 0) {
            throw new ArgumentOutOfRangeException("startIndex", "< 0");
        }

        if (startIndex > string_1.length()) {
            throw new ArgumentOutOfRangeException("startIndex", "startIndex > this.length");
        }

        // A startIndex equal to the length is allowed, but the search range is empty there, so the
        // result is -1.
        if ((startIndex == 0 && string_1.length() == 0) || startIndex == string_1.length()) {
            return -1;
        }

        return string_1.indexOf(c, startIndex);
    }

    public static int indexOfCharRange(String string_1, char c, int startIndex, int count) {
        if (string_1 == null) {
            throw new NullReferenceException();
        }

        if (startIndex < 0 || startIndex > string_1.length()) {
            throw new ArgumentOutOfRangeException("startIndex", "Cannot be negative and must be< 0");
        }

        if (count < 0) {
            throw new ArgumentOutOfRangeException("count", "< 0");
        }

        if (startIndex > string_1.length() - count) {
            throw new ArgumentOutOfRangeException("count", "startIndex + count > this.length");
        }

        // if the string is empty, we cannot discriminate between startIndex 0 or 1.
        if ((startIndex == 0 && string_1.length() == 0) || startIndex == string_1.length() || count == 0) {
            return -1;
        }

        int indexIn = string_1.indexOf(c, startIndex);
        // A match past the end of the range [startIndex, startIndex + count) counts as not found.
        return indexIn >= (startIndex + count) ? -1 : indexIn;
    }

    public static int indexOfComparison(String string_1, String string_2, short comparisonType) {
        if (string_1 == null) {
            throw new NullReferenceException();
        }

        return indexOfRangeComparison(string_1, string_2, 0, string_1.length(), comparisonType);
    }

    public static int indexOfFromComparison(String string_1, String string_2, int startIndex, short comparisonType) {
        if (string_1 == null) {
            throw new NullReferenceException();
        }

        return indexOfRangeComparison(string_1, string_2, startIndex, string_1.length() - startIndex, comparisonType);
    }

    public static int indexOfStringRange(String string_1, String string_2, int startIndex, int count) {
        if (string_1 == null) {
            throw new NullReferenceException();
        }

        if (string_2 == null) {
            throw new ArgumentNullException("value");
        }

        if (startIndex < 0 || startIndex > string_1.length()) {
            throw new ArgumentOutOfRangeException("startIndex", "Cannot be negative, and should not exceed length of string.");
        }

        if (count < 0 || startIndex > string_1.length() - count) {
            throw new ArgumentOutOfRangeException("count", "Cannot be negative, and should point to location in string.");
        }

        // An empty value is found at startIndex.
        if (string_2.length() == 0) {
            return startIndex;
        }

        if (startIndex == 0 && string_1.length() == 0) {
            return -1;
        }

        if (count == 0) {
            return -1;
        }

        return CultureProvider.getCurrentCulture().getCompareInfo().indexOfInRange(string_1, string_2, startIndex,
                count);
    }

    ///////////////////////////////////////////////////////////////////////////
    private static String[] toStringArray(Object[] values) {
        String[] output = new String[values.length];
        int n = values.length;
        for (int i = 0; i < n; i++) {
            // Null elements become empty strings.
            output[i] = values[i] == null ? EMPTY : values[i].toString();
        }
        return output;
    }

    private static StringBuilder concatBuilder(String[] values) {
        // fast calculation of the sizes and initialize
        int size = 0;
        for (String v : values) {
            if (v != null) {
                size += v.length();
            }
        }

        // Initializes the output
        StringBuilder output = new StringBuilder(size);

        // fast append
        for (String v : values) {
            if (v != null) {
                output.append(v);
            }
        }

        return output;
    }

    /**
     * <p>
     * Creates and initializes a new instance of the <see cref="string"/> class by concatenating the specified strings of a string array.
     * </p>
     *
     * @param values A string or an array of strings.
     * @return A concatenated string representation.
     * This works directly without call toString() for any element used.
     */
    public static String concatAll(String... values) {
        // A null array returns null, while an empty array returns "".
        if (values == null) {
            return null;
        }
        if (values.length == 0) {
            return "";
        }
        return concatBuilder(values).toString();
    }

    /**
     * <p>
     * Creates and initializes a new instance of the <see cref="string"/> class by concatenating the string
     * representations of the specified objects.
     * </p>
     *
     * @param values An object or an array of objects.
     * @return A concatenated string representation.
     */

    public static String concatObjects(Object... values) {
        if (values == null) {
            return null;
        }
        if (values.length == 0) {
            return "";
        }
        return concatBuilder(toStringArray(values)).toString();
    }

    public static boolean containsString(String string_1, String string_2) {
        if (string_1 == null) {
            throw new NullReferenceException();
        }
        return indexOfString(string_1, string_2) != -1;
    }

    public static String substringFrom(String string_1, int startIndex) {
        if (string_1 == null) {
            throw new NullReferenceException();
        }

        // A startIndex of 0 returns the same instance without further checks.
        if (startIndex == 0) {
            return string_1;
        }
        if (startIndex < 0 || startIndex > string_1.length()) {
            throw new ArgumentOutOfRangeException("startIndex");
        }

        return string_1.substring(startIndex);
    }

    /**
     * <p>
     * Recupera una subcadena de una cadena de especificaciones.
     * </p>
     * <p>
     * Un ejemplo sería una cadena como "SomeInformation*otherInformation", en donde la información entre '*' y
     * '(' podría ser extraído y la longitud de la información estaría dentro de una variable.
     * </p>
     *
     * @param string_1 The string to create the substring of.
     * @param startIndex The zero-based index at which the substring will start.
     * @param count The number of characters from {@see startIndex} to return.
     * @return A substring or an empty string.
     * @throws NullReferenceException If <i>string_1</i> is null.
     * @throws ArgumentOutOfRangeException If <i>startIndex</i> or <i>count</i> is negative.
     * @throws ArgumentOutOfRangeException If <i>startIndex</i> exceeds the length of <i>string_1</i>.
     * @throws ArgumentOutOfRangeException If <i>startIndex</i> + <i>count</i> exceeds the length of the <i>string_1</i>.
     */
    public static String substring(String string_1, int startIndex, int count) {
        if (string_1 == null) {
            throw new NullReferenceException();
        }

        if (count < 0) {
            throw new ArgumentOutOfRangeException("length", "Cannot be negative.");
        }

        if (startIndex < 0) {
            throw new ArgumentOutOfRangeException("startIndex", "Cannot be negative.");
        }

        if (startIndex > string_1.length()) {
            throw new ArgumentOutOfRangeException("startIndex", "Cannot exceed length of string.");
        }

        if (startIndex > string_1.length() - count) {
            throw new ArgumentOutOfRangeException("length", "startIndex + length cannot exceed length of string.");
        }

        // Requesting the whole string returns the same instance.
        if (startIndex == 0 && count == string_1.length()) {
            // all
            return string_1;
        }

        return string_1.substring(startIndex, startIndex + count);
    }

    public static char[] toCharArray(String string_1) {
        if (string_1 == null) {
            throw new NullReferenceException();
        }

        int startIndex = 0;
        int count = string_1.length();
        return toCharArrayRange(string_1, startIndex, count);
    }

    public static char[] toCharArrayRange(String string_1, int startIndex, int length) {
        if (string_1 == null) {
            throw new NullReferenceException();
        }

        if (startIndex < 0) {
            throw new ArgumentOutOfRangeException("startIndex", "< 0");
        }

        if (length < 0) {
            throw new ArgumentOutOfRangeException("length", "< 0");
        }

        // Written as a subtraction so that startIndex + length cannot overflow int.
        if (startIndex > (string_1.length() - length)) {
            throw new ArgumentOutOfRangeException("startIndex", "Must be greater than the length of the string.");
        }
        // The result is always a new array. A length of 0 yields an empty array.
        char[] output = new char[length];
        ArrayWrapper.copyChars(string_1.toCharArray(), startIndex, output, 0, length);
        return output;
    }

    public static String toUpperCurrent(String str) {
        if (str == null) {
            throw new NullReferenceException();
        }

        CultureProvider cultureInfo = CultureProvider.getCurrentCulture();
        return toUpper(str, cultureInfo);
    }

    public static String toUpper(String str, CultureProvider cultureInfo) {
        if (str == null) {
            throw new NullReferenceException();
        }

        if (cultureInfo == null) {
            throw new ArgumentNullException("culture");
        }

        final Locale locale = CultureProvider.toLocale(cultureInfo);
        return str.toUpperCase(locale);
    }

    public static String toUpperInvariant(String str) {
        if (str == null) {
            throw new NullReferenceException();
        }

        CultureProvider cultureInfo = CultureProvider.getInvariantCulture();
        return toUpper(str, cultureInfo);
    }

    private static boolean isNumeric(Object value) {
        boolean numeric = false;
        // Only these types go through NumberFormatter in appendFormat. Other Number types fall
        // through to the Formattable or toString path.
        if ((value instanceof Byte) ||
                (value instanceof Short) ||
                (value instanceof Integer) ||
                (value instanceof Long) ||
                (value instanceof Double) ||
                (value instanceof Float) ||
                (value instanceof Decimal)) {
            numeric = true;
        }
        return numeric;
    }
}
