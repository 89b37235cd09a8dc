package com.belvovio.parser.internal.c.a.i.t.util2;

import com.belvovio.parser.internal.core.compat.dotnet.system.Exceptions.OverflowException2;
import com.belvovio.parser.internal.c.a.i.t.calendar.NumberFormatInfo;
import com.belvovio.parser.internal.core.compat.dotnet.system.numbers.CharParser;
import com.belvovio.parser.internal.core.compat.dotnet.system.numbers.NumberFormatter;

/**
 Represents a 16-bit code-unit.
 */


public final class CharHelper
{


/// 
/// Compares two code units for relative values.
/// 
/// A 16-bit code-unit corresponding to one UTF-16 element.
/// A 16-bit code-unit corresponding to one UTF-16 element.
/// 
/// returns -1 if <paramref name="a"> is less than <paramref name="b">,
/// 0 if the same,
/// 1 if <paramref name="a"> is greater than <paramref name="b">.
/// 
public static int compareCodeUnits(int a, int b)
{
// Both arguments are range-checked before comparing, so an out-of-range value throws instead of
// ordering.
validateChar(a); validateChar(b);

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

/// 
/// Checks if <paramref name="value" /> is a valid 
/// <c>char</c> and returns it.
/// Throws <see cref="OverflowException" /> otherwise.
/// 
/// The value to check.
/// 
/// <paramref name="value" />.
/// 
/// <paramref name="value" /> is not valid 
/// <c>char</c> value.
/// 
public static int checkedChar(int value)
{
validateChar(value);
// The value is returned unchanged once it passes the range check.
return (value);
}

/// 
/// Parses a code unit at the specified position in a string.
/// 
/// A string to parse.
/// The index of code unit to parse.
/// A string to extract symbol.
/// A code-unit corresponding to the indicated position.
/// 
public static int parseCharAt(String s, int index, IFormatProvider provider)
{
    // The parsed result is not passed through validateChar here.
    return CharParser.parse(s, index, provider);
}

/// 
/// Returns a string representation of a code-unit specified by the value.
/// 
/// A 16-bit code-unit.
/// A string containing a one UTF-16 char specified by the value.
/// <exception cref="System.OverflowException">Thrown if the argument specifies not valid UTF-16 char.</exception>
public static String toCharString(int value)
{
validateChar(value);
// Formatting uses the current thread's NumberFormatInfo, not the provider.
return NumberFormatter.formatChar(null, value , NumberFormatInfo.getCurrent());
}

/// 
/// Returns a string representation of a code-unit specified by the value and formatted by the specified format pattern.
/// 
/// A 16-bit code-unit.
/// A .NET format string.
/// A string containing a one UTF-16 char specified by the value.
/// <exception cref="System.OverflowException">Thrown if the argument specifies not valid UTF-16 char.</exception>
public static String formatChar(int value, String format)
{
validateChar(value);
return NumberFormatter.formatChar(format, value , NumberFormatInfo.getCurrent());
}

/// 
/// Validates the char from Java.
/// 
/// The c char.
/// throws OverflowException if the value is not 
/// valid .NET char.
/// 
private static void validateChar(int cChar)
{
// The valid range is 0 to 0xFFFF inclusive, for example 65536 or -1 throws OverflowException2.
if (!(cChar <= 0xffff && cChar >= 0))
{
throw new OverflowException2();
}
}


}
