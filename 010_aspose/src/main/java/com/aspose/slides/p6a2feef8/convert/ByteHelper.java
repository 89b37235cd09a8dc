/*
 * Treats each byte as unsigned, in the range 0 to 255, for comparison, equality and int
 * conversion. Parsing is handed to ByteParsing and formatting to ByteFormatting. The overloads
 * without a provider use the invariant number info, and the try-parse methods turn any exception
 * into a false result.
 */
package com.aspose.slides.p6a2feef8.convert;

import com.aspose.slides.p6a2feef8.format.datetime.NumberFormatInfo;
import com.aspose.slides.p6a2feef8.p6a2feef8.ConstantsMarker;
import com.aspose.slides.internal.interop.system.ByteFormatting;
import com.aspose.slides.internal.interop.system.ByteParsing;

/**
 * Helper class for Byte class.
 */
@ConstantsMarker
public final class ByteHelper {
    public static final int MaxValue = 0xFF;
    public static final int MinValue = 0x00;

    public static int compare(byte a, byte b) {
        // Masking with 0xFF compares unsigned values, so (byte) -1, which is 255, ranks above 1.
        // Comparing the raw bytes would rank it below.
        return ((a & 0xFF) < (b & 0xFF)) ? -1 : ((a & 0xFF) > (b & 0xFF)) ? 1 : 0;
    }

    public static int compareTo(byte a, Object value) {
        // Null sorts before any byte and gives 1. Any object other than an exact Byte throws.
        if (value == null)
            return 1;
        if (value.getClass() != Byte.class)
            throw new ArgumentException("Object must be of type Byte");
        byte b = CultureUtil.unboxByte(value);
        return ((a & 0xFF) < (b & 0xFF)) ? -1 : ((a & 0xFF) > (b & 0xFF)) ? 1 : 0;
    }

    public static boolean equals(byte a, byte b) {
        return (a & 0xFF) == (b & 0xFF);
    }

    public static boolean equals(byte a, Object obj) {
        if ((obj == null) || (obj.getClass() != Byte.class))
            return false;
        byte b = CultureUtil.unboxByte(obj);
        return (a & 0xFF) == (b & 0xFF);
    }

    public static int toInt32(byte val) {
        // The mask keeps the result in 0 to 255, so (byte) -1 becomes 255.
        return (int) val & 0xFF;
    }

    public static int getTypeCode() {
        return 6; // type code of Byte
    }

	public static byte parse(String s) {
		return ByteParsing.parse(s);
	}

	public static byte parseWithStyle(String s, int style) {
		return ByteParsing.parseWithStyle(s, style);
	}

	public static byte parseWithProvider(String s, FormatProvider provider) {
		return ByteParsing.parseWithProvider(s, provider);
	}

	public static byte parseWithStyleAndProvider(String s, int style, FormatProvider provider) {
		return ByteParsing.parseWithStyleAndProvider(s, style, provider);
	}

	public static String toString(byte value) {
		// Passes a null format together with the invariant number info.
		return ByteFormatting.formatByte(null, value, NumberFormatInfo.getInvariantInfo());
	}

	public static String toStringWithProvider(byte value, FormatProvider provider) {
		return ByteFormatting.formatByte(null, value, provider);
	}

	public static String toStringWithFormat(byte value, String format) {
		return ByteFormatting.formatByte(format, value, NumberFormatInfo.getInvariantInfo());
	}

	public static String toStringWithFormatAndProvider(byte value, String format, FormatProvider provider) {
		return ByteFormatting.formatByte(format, value, provider);
	}

	public static boolean tryParseWithStyle(String s, int style, FormatProvider provider, byte[] result) {
		try {
			// Any exception from parsing sets result[0] to 0 and returns false, so the caller
			// never sees a half-parsed value.
			result[0] = parseWithStyleAndProvider(s, style, provider);
			return true;
		} catch (Exception e) {
			result[0] = 0;
			return false;
		}
	}

	public static boolean tryParse(String s, byte[] result) {
		// Parsing uses the invariant number info, not the current culture's.
		return tryParseWithStyle(s, 7 /* number style */, NumberFormatInfo.getInvariantInfo(), result);
	}
}
