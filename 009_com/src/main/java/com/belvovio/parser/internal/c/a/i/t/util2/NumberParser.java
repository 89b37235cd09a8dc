/*
 * Forwards unsigned parsing of text in a given radix and format to NumberParsing.parseUnsigned.
 */
package com.belvovio.parser.internal.c.a.i.t.util2;

import com.belvovio.parser.internal.core.base.dotnet.system.numbers.NumberParsing;

public final class NumberParser {
    public static long parseUnsigned(String nptr, int radix, IFormatProvider format) { return NumberParsing.parseUnsigned(nptr, radix, format); }
	
}
