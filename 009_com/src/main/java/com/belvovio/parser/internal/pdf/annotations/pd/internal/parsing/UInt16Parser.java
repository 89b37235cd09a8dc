/*
 * Parses text to a 16-bit unsigned value held in an int, via Int64Methods.parseInt64 and an
 * upper-bound check.
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.parsing;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.ConstantValue;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.Document2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.Int64Methods;

/**
 * Parsing utility routines for UInt16 type 
 */
public final class UInt16Parser
{
    public static int parseUInt16(String s, int style, Document2 provider)
    {
        long x = Int64Methods.parseInt64(s, style, provider);
        if (x > 65535L)
        {
            throw new ConstantValue("Value too large.");
        }
        // For values up to 65535 the mask leaves x unchanged, e.g. 300 stays 300.
        return (int)(x & 0xFFFFFFFFL);
    }
    
    public static int parseUInt16Default(String s)
    {
        // Uses fixed style 111 and passes no provider.
        return parseUInt16(s, 111, null);
    }
}
