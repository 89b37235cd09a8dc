package com.belvovio.parser.internal.pdf.annotations.pd.internal.parsing;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.globalization.CultureInfo;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.globalization.Encodings;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.ArgumentEmptyException;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.ArgumentNullException;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.CharNames;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.ConstantValue;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.Document2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.StringMethods;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.UInt64;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * Parsing utility routines for UInt64 type
 */
public final class UInt64Parser
{
    // When tryParse is set, failures are reported only through the return value.
    static boolean tryParseUInt64(String str, int numberStyles, Document2 formatProvider, boolean tryParse, long[] retVal, RuntimeException[] e)
    {
        retVal[0] = 0;
        e[0] = null;

        if (str == null)
        {
            if (!tryParse)
            {
                e[0] = new ArgumentNullException("s");
            }
            return false;
        }

        int strLen = str.length();
        if (strLen == 0)
        {
            if (!tryParse)
            {
                e[0] = new ArgumentEmptyException();
            }
            return false;
        }

        Encodings nfi = null;
        if (formatProvider != null)
        {
            nfi = Encodings.fromProvider(formatProvider);
        }
        if (nfi == null)
        {
            nfi = CultureInfo.getCurrent().getNumberFormat();
        }

        if (!ParseSupport.isValidStyle(numberStyles, tryParse, e))
        {
            return false;
        }

        boolean dollar = (numberStyles & 0x100) != 0;
        boolean hex = (numberStyles & 0x200) != 0;
        boolean gSeps = (numberStyles & 0x40) != 0;
        boolean dSeps = (numberStyles & 0x20) != 0;
        boolean sepPar = (numberStyles & 0x10) != 0;
        boolean sepEnd = (numberStyles & 8) != 0;
        boolean sepOne = (numberStyles & 4) != 0;
        boolean trailing = (numberStyles & 2) != 0;
        boolean leading = (numberStyles & 1) != 0;
        boolean exp = (numberStyles & 0x80) != 0;
        int s = 0;
        int i;
        i = 0;
        boolean openPar = false;
        boolean par = false;
        boolean neg = false;
        boolean sym = false;

        int[] pointer = { 0 };
        pointer[0] = s;
        if (leading && !ParseSupport.skipSymbol(pointer, str, true, tryParse, e))
        {
            return false;
        }

        s = pointer[0];

        if (sepPar && str.charAt(s) == '(')
        {
            openPar = true;
            par = true;
            neg = true;
            s++;

            pointer[0] = s;
            if (leading && !ParseSupport.skipSymbol(pointer, str, true, tryParse, e))
            {
                return false;
            }
            s = pointer[0];

            if (StringMethods.equals(StringMethods.substring(str, s, nfi.getPositiveSign().length()), nfi.getPositiveSign()))
            {
                if (!tryParse)
                {
                    e[0] = ParseSupport.createFormatException();
                }
                return false;
            }
            if (StringMethods.equals(StringMethods.substring(str, s, nfi.getNegativeSign().length()), nfi.getNegativeSign()))
            {
                if (!tryParse)
                {
                    e[0] = ParseSupport.createFormatException();
                }
                return false;
            }
        }

        if (sepOne && !par)
        {
            pointer[0] = s;
            boolean[] foundSign = { par };
            boolean[] negative = { neg };
            ParseSupport.parseParenAndSign(pointer, str, nfi, foundSign, negative);
            s = pointer[0];
            par = foundSign[0];
            neg = negative[0];
            if (par)
            {
                pointer[0] = s;
                if (leading && !ParseSupport.skipSymbol(pointer, str, true, tryParse, e))
                {
                    return false;
                }
                s = pointer[0];

                if (dollar)
                {
                    pointer[0] = s;
                    boolean[] foundSym = { false };
                    ParseSupport.parseSymbol(pointer, str, nfi, foundSym);
                    s = pointer[0];
                    sym = foundSym[0];
                    pointer[0] = s;
                    if (sym && leading && !ParseSupport.skipSymbol(pointer, str, true, tryParse, e))
                    {
                        return false;
                    }
                    s = pointer[0];
                }
            }
        }

        if (dollar && !sym)
        {
            pointer[0] = s;
            boolean[] foundSym = { sym };
            ParseSupport.parseSymbol(pointer, str, nfi, foundSym);
            s = pointer[0];
            sym = foundSym[0];
            if (sym)
            {
                pointer[0] = s;
                if (leading && !ParseSupport.skipSymbol(pointer, str, true, tryParse, e))
                {
                    return false;
                }
                s = pointer[0];

                if (sym && !par && sepOne)
                {
                    pointer[0] = s;
                    boolean[] foundSign = { par };
                    boolean[] negative = { neg };
                    ParseSupport.parseParenAndSign(pointer, str, nfi, foundSign, negative);
                    s = pointer[0];
                    par = foundSign[0];
                    neg = negative[0];
                    pointer[0] = s;
                    if (par && leading && !ParseSupport.skipSymbol(pointer, str, true, tryParse, e))
                    {
                        return false;
                    }
                    s = pointer[0];
                }
            }
        }

        UInt64 result = new UInt64(0);
        int val = 0;
        boolean dpSeen = false;
        int exponent = 0;
        do
        {
            if (!ParseSupport.isDigitChar(str.charAt(s), hex))
            {
                pointer[0] = s;
                boolean b = gSeps && (ParseSupport.matchString(pointer, str, nfi.getNumberGroupSeparator()) || ParseSupport.matchString(pointer, str, nfi.getCurrencyGroupSeparator()));
                s = pointer[0];
                if (!b)
                {
                    pointer[0] = s;
                    boolean d = !dpSeen && dSeps && (ParseSupport.matchString(pointer, str, nfi.getNumberDecimalSeparator()) || ParseSupport.matchString(pointer, str, nfi.getCurrencyDecimalSeparator()));
                    s = pointer[0];
                    if (!d)
                    {
                        break;
                    }
                    dpSeen = true;
                }
            }
            else if (hex)
            {
                val++;
                char ch = str.charAt(s++);
                UInt64 digit;
                if (CharNames.isDecimalDigit(ch))
                {
                    digit = new UInt64(ch - '0');
                }
                else if (CharNames.isLowerHexDigit(ch))
                {
                    digit = new UInt64(ch - 'a' + 10);
                }
                else
                {
                    digit = new UInt64(ch - 'A' + 10);
                }

                if (tryParse)
                {
                    boolean dbuggy = (result.compareTo(new UInt64(0xffff)) > 0);
                    result = UInt64.add(UInt64.multiply(result, new UInt64(16)), digit);
                    if (dbuggy && result.compareTo(new UInt64(16)) < 0)
                    {
                        return false;
                    }
                }
                else
                {
                    java.math.BigInteger b = new BigInteger(result.toString()).multiply(java.math.BigInteger.valueOf(16)).add(new java.math.BigInteger(digit.toString()));
                    if ((b.compareTo(new java.math.BigInteger("18446744073709551615")) > 0) || (b.compareTo(java.math.BigInteger.ZERO) < 0))
                    {
                        throw new ConstantValue();
                    }
                    result = new UInt64(b.longValue());
                }
            }
            else if (dpSeen)
            {
                val++;
                if (str.charAt(s++) != '0')
                {
                    if (!tryParse)
                    {
                        e[0] = new ConstantValue("Value too large or too small.");
                    }
                    return false;
                }
            }
            else
            {
                val++;
                java.math.BigInteger bi = new BigInteger(result.toString()).multiply(java.math.BigInteger.valueOf(10)).add(java.math.BigInteger.valueOf(str.charAt(s++) - '0'));
                if ((bi.compareTo(new java.math.BigInteger("18446744073709551615")) > 0) || (bi.compareTo(java.math.BigInteger.ZERO) < 0))
                {
                    if (!tryParse)
                    {
                        e[0] = new ConstantValue("Value too large or too small.");
                    }
                    return false;
                }
                result = new UInt64(bi.longValue());
            }
        }
        while (s < strLen);

        if (val == 0)
        {
            if (!tryParse)
            {
                e[0] = ParseSupport.createFormatException();
            }
            return false;
        }

        if (exp)
        {
            pointer[0] = s;
            int[] expValue = { 0 };
            boolean b = ParseSupport.parseExponent(pointer, str, expValue, tryParse, e);
            s = pointer[0];
            exponent = expValue[0];

            if (b && e[0] != null)
            {
                return false;
            }
        }

        if (sepEnd && !par)
        {
            pointer[0] = s;
            boolean[] foundSign = { par };
            boolean[] negative = { neg };
            ParseSupport.parseParenAndSign(pointer, str, nfi, foundSign, negative);
            s = pointer[0];
            par = foundSign[0];
            neg = negative[0];
            if (par && s < strLen)
            {
                pointer[0] = s;
                if (trailing && !ParseSupport.skipSymbol(pointer, str, true, tryParse, e))
                {
                    return false;
                }
                s = pointer[0];
            }
        }

        if (dollar && !sym)
        {
            pointer[0] = s;
            if (trailing && s < strLen && !ParseSupport.skipSymbol(pointer, str, false, tryParse, e))
            {
                return false;
            }
            s = pointer[0];

            pointer[0] = s;
            boolean[] foundSym = { sym };
            ParseSupport.parseSymbol(pointer, str, nfi, foundSym);
            s = pointer[0];
            if (foundSym[0] && s < strLen)
            {
                pointer[0] = s;
                if (trailing && !ParseSupport.skipSymbol(pointer, str, true, tryParse, e))
                {
                    return false;
                }
                s = pointer[0];

                if (!par && sepEnd)
                {
                    pointer[0] = s;
                    boolean[] foundSign = { par };
                    boolean[] negative = { neg };
                    ParseSupport.parseParenAndSign(pointer, str, nfi, foundSign, negative);
                    s = pointer[0];
                    par = foundSign[0];
                    neg = negative[0];
                }
            }
        }

        pointer[0] = s;
        if (trailing && s < strLen && !ParseSupport.skipSymbol(pointer, str, false, tryParse, e))
        {
            return false;
        }
        s = pointer[0];

        if (openPar)
        {
            if (s >= strLen || str.charAt(s++) != ')')
            {
                if (!tryParse)
                {
                    e[0] = ParseSupport.createFormatException();
                }
                return false;
            }

            pointer[0] = s;
            if (trailing && s < strLen && !ParseSupport.skipSymbol(pointer, str, false, tryParse, e))
            {
                return false;
            }
            s = pointer[0];
        }

        if (s < strLen && str.charAt(s) != '\u0000')
        {
            if (!tryParse)
            {
                e[0] = ParseSupport.createFormatException();
            }
            return false;
        }

        if (neg && result.compareTo(new UInt64(0)) > 0)
        {
            if (!tryParse)
            {
                e[0] = new ConstantValue("Negative number");
            }
            return false;
        }

        if (exponent > 0)
        {
            java.math.BigDecimal bd = java.math.BigDecimal.valueOf(Math.pow(10, exponent)).multiply(new BigDecimal(result.toString()));
            if ((bd.compareTo(new java.math.BigDecimal(Integer.MIN_VALUE)) < 0) || (bd.compareTo(new java.math.BigDecimal(Integer.MAX_VALUE)) > 0))
            {
                if (!tryParse)
                {
                    e[0] = new ConstantValue("Value too large or too small.");
                }
                return false;
            }
            result = new UInt64(bd.longValue());
        }

        retVal[0] = result.longValue();
        return true;
    }

    public static long parseUInt64(String s, int style, Document2 provider)
    {
        long result = 0;
        RuntimeException e = null;
        long[] retVal = new long[] { result };
        RuntimeException[] exc = new RuntimeException[] { e };
        if (!tryParseUInt64(s, style, provider, false, retVal, exc))
        {
            throw exc[0];
        }
        return retVal[0];
    }
}
