package com.belvovio.parser.internal.c.a.i.t.util2;

import com.belvovio.parser.internal.core.compat.dotnet.system.Exceptions.BaseException;
import com.belvovio.parser.internal.core.compat.dotnet.system.Exceptions.OverflowException2;
import com.belvovio.parser.internal.c.a.i.t.calendar.NumberFormatInfo;
import com.belvovio.parser.internal.core.compat.dotnet.system.numbers.NumberFormatter;
import com.belvovio.parser.internal.core.compat.dotnet.system.numbers.UInt32Parser;

/**
 * Helpers for unsigned 32-bit integers held in a long.
 */
public final class UInt32Helper
{

/**
 Compares two unsigned integer values and returns an integer that indicates their
 relative values.
 
 @param a
 An unsigned integer from 0 to <see cref="U32::MaxValue"/>.
 @param b
 An unsigned integer from 0 to <see cref="U32::MaxValue"/>.
 <returns>
 A signed integer that indicates the relative values of <paramref name="a"/> and
 <paramref name="b"/>, as shown in the following table.
 Value
 Meaning
 Less than zero
 <paramref name="a"/> is less than <paramref name="b"/>.
 Zero
 <paramref name="a"/> is equal to <paramref name="b"/>.
 Greater than zero
 <paramref name="a"/> is greater than <paramref name="b"/>.
 </returns>
 */
public static int compareUInts(long a, long b)
{
    // Both arguments are validated before comparing, so a negative long throws rather than
    // comparing as less.
    validateUInt(a);
    validateUInt(b);
    if (a < b)
    {
        return -1;
    }

    if (a > b)
    {
        return 1;
    }

    return 0;
}

/**
 Validates that the specified value is an unsigned 32-bit integer and casts it to <c>int</c>.
 
 @param value
 An unsigned integer.
 <returns>
 The value cast to <c>int</c>.
 </returns>
 
 <exception cref="System.OverflowException">Thrown if <paramref name="value"/> is not in
 0...<see cref="U32::MaxValue"/>
 range.</exception>
 */
public static int toInt(long value)
{
    validateUInt(value);
    // Values above Integer.MAX_VALUE wrap to negative ints, for example 4294967295L becomes -1 and
    // 2147483648L becomes Integer.MIN_VALUE.
    return (int)value;
}

/**
 Parses an unsigned integer using the specified style and determines whether the
 conversion succeeds or fails.
 </summary>
 <param name="s">A string that contains a number to convert. The string is interpreted using the style
                specified by <paramref name="style"/>.</param>
 <param name="result">When this method returns, holds in its first element the unsigned integer value
                equivalent of the number contained in s if the conversion succeeded.
                </param>
 <returns>
 <c>true</c> if <paramref name="s"/> was converted successfully; otherwise, false.
 </returns>
 */

public static boolean tryParseAt(String s, int style, IFormatProvider provider, long[] result)
{
    try
    {
        // result must have at least one element. It is written only on success, so on failure it
        // keeps its previous content.
        result[0] = parseUIntAt(s, style, provider);
        return true;
    }
    catch (BaseException ex) { }
    catch (OverflowException2 ex) { }

    return false;
}

/**
 Parses an unsigned integer and determines whether the
 conversion succeeds or fails.
 </summary>
 <param name="s">A string that contains a number to convert.</param>
 <param name="result">When this method returns, holds in its first element the unsigned integer value
                equivalent of the number contained in s if the conversion succeeded.
                </param>
 <returns>
 <c>true</c> if <paramref name="s"/> was converted successfully; otherwise, false.
 </returns>
 */
public static boolean tryParse(String s, long[] result)
{
    // The fixed style 7 is paired with the current culture's NumberFormatInfo.
    return tryParseAt(s, 7, NumberFormatInfo.getCurrent(), result);
}

public static long parseUInt(String value)
{
    return UInt32Parser.parse(value);
}

public static long parseUIntAt(String value, int style, IFormatProvider provider)
{
    return UInt32Parser.parseWithStyle(value, style, provider);
}

public static String toUIntString(long value)
{
    return NumberFormatter.formatUInt32(null, value, NumberFormatInfo.getCurrent());
}

/**
 Validates the uint from C#.
 </summary>
 <param name="uiVal">The ui value.</param>
 throws OverflowException if the value is not unsigned 32 bit integer.
*/

private static void validateUInt(long uiVal)
{
    // The accepted range is 0 to 0xFFFFFFFF inclusive, the span of an unsigned 32-bit value held
    // in a long.
    if (!(uiVal <= 0xffffffffL && uiVal >= 0L))
    {
        throw new OverflowException2();
    }
}

}
