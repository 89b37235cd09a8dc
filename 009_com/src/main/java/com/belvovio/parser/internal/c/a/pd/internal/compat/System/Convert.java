/*
 * Converts values between boxed Java primitives, NumberParser decimals, DateTime, String and
 * ViewBase objects, parses integers written in bases 2, 8, 10 and 16, and encodes byte ranges as
 * base64. Each toX(Object, Document2) entry point maps the runtime class to a TypeCode with typeOf
 * and calls the overload for that exact type. Any class not listed in TypeCode is cast to ViewBase
 * and asked to convert itself. Narrowing overloads throw OverflowException outside the target
 * range, and type pairs with no meaning throw InvalidCastException. changeType runs through
 * convertValue, which picks a target by testing it against typeForCode results in a fixed order.
 */
package com.belvovio.parser.internal.c.a.pd.internal.compat.System;

import com.belvovio.parser.internal.c.a.pd.internal.codec.Base64Decoder;
import com.belvovio.parser.internal.c.a.pd.internal.globalization.CultureInfo;
import com.belvovio.parser.internal.c.a.pd.internal.runtime.ValueConverter;

public class Convert
{
    /**
     * Sixty-four output bytes, indexed by a 6-bit value from 0 to 63. encodeBlock and the tail
     * handling in encodeBase64 both read it, so its length and entry order decide every encoded
     * character. It is a public static array, so any change to an entry changes all later
     * encodings.
     */
    public static byte[] base64Alphabet = new byte[] {
        65, 66, 67, 68, 69, 70,
        71, 72, 73, 74, 75, 76,
        77, 78, 79, 80, 81, 82,
        83, 84, 85, 86, 87, 88,
        89, 90, 97, 98, 99, 100,
        101, 102, 103, 104, 105, 106,
        107, 108, 109, 110, 111, 112,
        113, 114, 115, 116, 117, 118,
        119, 120, 121, 122, 48, 49,
        50, 51, 52, 53, 54, 55, 56,
        57, 43, 47
    };
	/**
	 * Matches on the exact runtime class with equals, so a subclass of a listed type falls through
	 * to ObjectClass, as does every class not listed. n.getClass() is called at once, so n must
	 * not be null; every caller here checks for null first, either by returning a default or by
	 * throwing ArgumentNullException.
	 */
	private static TypeCode typeOf(Object n) {
		for (TypeCode code : TypeCode.getAll()) {
			// The listed classes are all distinct, so at most one constant can match and the loop
			// order does not change the result. The ObjectClass constant matches only a plain
			// Object instance, but the fallback below returns ObjectClass in every other case as
			// well.
			if (code.clrType.equals(n.getClass())) {
				return code;
			}
		}
		return TypeCode.ObjectClass;
	}

    /**
     * Returns false for null. Otherwise it dispatches on the exact class, so a Boolean goes to
     * toBoolean(Boolean), a String is parsed, and any other class reaches the default branch.
     */
    public static boolean toBoolean(Object value, Document2 iIP) {
        if (value == null) {
            return false;
        }
        switch (typeOf(value)) {
            case BooleanClass:
                return toBoolean((Boolean) value);
            case CharClass:
                return toBoolean((Character) value);
            case ByteClass:
                return toBoolean((Byte) value);
            case ShortClass:
                return toBoolean((Short) value);
            case IntClass:
                return toBoolean((Integer) value);
            case LongClass:
                return toBoolean((Long) value);
            case FloatClass:
                return toBoolean((Float) value);
            case DoubleClass:
                return toBoolean((Double) value);
            case DecimalClass:
                return toBoolean((NumberParser) value);
            case DateTimeClass:
                return toBoolean((DateTime) value);
            case StringClass:
                return toBoolean((String) value, iIP);
            default:
                // The default branch also covers ObjectClass, because the switch has no case for
                // it. The cast throws ClassCastException for a value that is not a ViewBase.
                return ((ViewBase) value).toBoolean(iIP);
        }
    }

    /**
     * Auto-unboxing means a null Boolean passed straight to this overload throws
     * NullPointerException; only the Object overload turns null into false.
     */
    public static boolean toBoolean(Boolean value) {
        return value;
    }

    /**
     * Any nonzero byte gives true, including negative Java bytes, so (byte) -1 gives true.
     */
    public static boolean toBoolean(Byte value) {
        return value != 0;
    }

    /**
     * Characters never convert to boolean, whatever their code point, so this always throws.
     */
    public static boolean toBoolean(Character value) {
        throw new InvalidCastException("Invalid cast from 'Character' to 'Boolean'.");
    }

    public static boolean toBoolean(DateTime value) {
        throw new InvalidCastException("Invalid cast from 'DateTime' to 'Boolean'.");
    }

    public static boolean toBoolean(Short value) {
        return value != 0;
    }

    public static boolean toBoolean(Integer value) {
        return value != 0;
    }

    public static boolean toBoolean(Long value) {
        return value != 0;
    }

    /**
     * Compares in float arithmetic, so 0.0f and -0.0f both give false because -0.0 == 0 holds,
     * while NaN gives true because NaN != 0 is true.
     */
    public static boolean toBoolean(Float value) {
        return value != 0;
    }

    /**
     * Same rule as the float overload: both signed zeros give false and NaN gives true.
     */
    public static boolean toBoolean(Double value) {
        return value != 0;
    }

    /**
     * Uses NumberParser.isEqual against the shared ZERO instead of a reference check, so any value
     * that isEqual reports as equal to zero gives false.
     */
    public static boolean toBoolean(NumberParser value) {
        return !value.isEqual(NumberParser.ZERO);
    }

    /**
     * Passes the current culture as the provider; a null value gives false through the
     * two-argument overload.
     */
    public static boolean toBoolean(Object value) {
        return toBoolean(value, CultureInfo.getCurrentCulture());
    }

    /**
     * A null string gives false here, unlike toChar(String, Document2), which throws. Non-null
     * text is handed to BooleanParse.parse.
     */
    public static boolean toBoolean(String value, Document2 iIP) {
        if (value == null) {
            return false;
        }
        return BooleanParse.parse(value);
    }

    /**
     * Returns the NUL character for null. The switch sends each type to its overload, and several
     * of those overloads throw InvalidCastException for every input.
     */
    public static char toChar(Object value, Document2 iIP) {
        if (value == null) {
            return '\0';
        }
        switch (typeOf(value)) {
            case BooleanClass:
                return toChar((Boolean) value);
            case CharClass:
                return toChar((Character) value);
            case ByteClass:
                return toChar((Byte) value);
            case ShortClass:
                return toChar((Short) value);
            case IntClass:
                return toChar((Integer) value);
            case LongClass:
                return toChar((Long) value);
            case FloatClass:
                return toChar((Float) value);
            case DoubleClass:
                return toChar((Double) value);
            case DecimalClass:
                return toChar((NumberParser) value);
            case DateTimeClass:
                return toChar((DateTime) value);
            case StringClass:
                return toChar((String) value, iIP);
            default:
                return ((ViewBase) value).toChar(iIP);
        }
    }

    /**
     * A Boolean never converts to a character, so this always throws.
     */
    public static char toChar(Boolean value) {
        throw new InvalidCastException("Invalid cast from 'Boolean' to 'Char'.");
    }

    public static char toChar(Character value) {
        return value;
    }

    /**
     * Masks to 0..255 before the cast so a negative Java byte does not sign-extend: (byte) -1
     * becomes char 255, not 65535.
     */
    public static char toChar(Byte value) {
        return (char) (value & 0xFF);
    }

    /**
     * Only the lower bound needs a check, because the largest short, 32767, already fits in a
     * char.
     */
    public static char toChar(Short value) {
        if (value < 0) {
            throw new OverflowException("Value was either too large or too small for a character.");
        }
        return (char) value.shortValue();
    }

    /**
     * The accepted range 0..65535 is the full char range, so 65535 gives the last char value and
     * 65536 or -1 throws OverflowException.
     */
    public static char toChar(Integer value) {
        if (value < 0 || value > 65535) {
            throw new OverflowException("Value was either too large or too small for a character.");
        }

        return (char) value.intValue();
    }

    /**
     * Same 0..65535 range as the Integer overload; after the check, the cast from long keeps the
     * value exactly.
     */
    public static char toChar(Long value) {
        if (value < 0 || value > 65535) {
            throw new OverflowException("Value was either too large or too small for a character.");
        }

        return (char) value.longValue();
    }

    public static char toChar(Float value) {
        throw new InvalidCastException("Invalid cast from 'Float' to 'Char'.");
    }

    public static char toChar(Double value) {
        throw new InvalidCastException("Invalid cast from 'Double' to 'Char'.");
    }

    public static char toChar(NumberParser value) {
        throw new InvalidCastException("Invalid cast from 'Decimal' to 'Char'.");
    }

    public static char toChar(DateTime value) {
        throw new InvalidCastException("Invalid cast from 'DateTime' to 'Char'.");
    }

    /**
     * Null is handled here and again inside the two-argument overload, so both paths give the NUL
     * character.
     */
    public static char toChar(Object value) {
        if (value == null) {
            return '\0';
        }
        return toChar(value, CultureInfo.getCurrentCulture());
    }

    /**
     * Unlike the other string overloads, a null string throws ArgumentNullException here. The
     * length must be exactly one, so "" and "ab" both throw FormatException, and so does a
     * supplementary character, whose surrogate pair has length two.
     */
    public static char toChar(String value, Document2 iIP) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }

        if (value.length() != 1) {
            throw new FormatException("String must be exactly one character long.");
        }

        return value.charAt(0);
    }

    public static byte toByte(Object value) {
        return toByte(value, CultureInfo.getCurrentCulture());
    }

    /**
     * Converts to the signed byte range -128..127 using the current culture.
     */
    public static byte toSByte(Object value) {
        return toSByte(value, CultureInfo.getCurrentCulture());
    }

    /**
     * Returns 0 for null. Integer-like inputs are range-checked against -128..127, and float,
     * double and decimal inputs are first rounded half-to-even by toInt32(Double).
     */
    public static byte toSByte(Object value, Document2 iIP) {
        if (value == null) {
            return 0;
        }
        switch (typeOf(value)) {
            case BooleanClass:
                return toSByte((Boolean) value);
            case CharClass:
                return toSByte((Character) value);
            case ByteClass:
                return toSByte((Byte) value);
            case ShortClass:
                return toSByte((Short) value);
            case IntClass:
                return toSByte((Integer) value);
            case LongClass:
                return toSByte((Long) value);
            case FloatClass:
                return toSByte((Float) value);
            case DoubleClass:
                return toSByte((Double) value);
            case DecimalClass:
                return toSByte((NumberParser) value);
            case DateTimeClass:
                return toSByte((DateTime) value);
            case StringClass:
                return toSByte((String) value, iIP);
            default:
                return ((ViewBase) value).toSByte(iIP);
        }
    }

    /**
     * true gives 1 and false gives 0, the same as the other integer targets.
     */
    public static byte toSByte(Boolean value) {
        return value ? (byte) 1 : (byte) 0;
    }

    /**
     * A Java Byte already lies in -128..127, so it is returned unchanged with no range check.
     */
    public static byte toSByte(Byte value) {
        return (byte) value;
    }

    /**
     * char is unsigned, so only the upper bound can be exceeded: code 127 converts and code 128
     * throws.
     */
    public static byte toSByte(Character value) {
        if (value > 127) {
            throw new OverflowException("Value was either too large or too small for a signed byte.");
        }

        return (byte) value.charValue();
    }

    /**
     * Bounds are checked before the narrowing cast, because the cast alone would wrap silently,
     * for example 200 to -56.
     */
    public static byte toSByte(Short value) {
        if (value < -128 || value > 127) {
            throw new OverflowException("Value was either too large or too small for a signed byte.");
        }

        return (byte) value.shortValue();
    }

    public static byte toSByte(Integer value) {
        if (value < -128 || value > 127) {
            throw new OverflowException("Value was either too large or too small for a signed byte.");
        }

        return (byte) value.intValue();
    }

    public static byte toSByte(Long value) {
        if (value < -128 || value > 127) {
            throw new OverflowException("Value was either too large or too small for a signed byte.");
        }

        return (byte) value.longValue();
    }

    /**
     * Widening float to double is exact, so the float then follows the double rules: 126.5f rounds
     * to 126 (even) and 127.5f rounds to 128, which then fails the signed-byte check.
     */
    public static byte toSByte(Float value) {
        return toSByte((double) value);
    }

    /**
     * Rounds half-to-even through toInt32 and then reuses the Integer range check. A value beyond
     * the int range fails inside toInt32 with its Int32 overflow message, before the signed-byte
     * check runs.
     */
    public static byte toSByte(Double value) {
        return toSByte(toInt32(value));
    }

    public static byte toSByte(NumberParser value) {
        return toSByte(toInt32(value));
    }

    /**
     * Null throws ArgumentNullException, while toByte(String, Document2) returns 0 for null.
     * Parsing goes to ActionType.parse with the same style argument 7 used by the other integer
     * string overloads.
     */
    public static byte toSByte(String value, Document2 iIP) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }

        return ActionType.parse(value, 7, iIP);
    }

    public static byte toSByte(DateTime value) {
        throw new InvalidCastException("Invalid cast from 'DateTime' to 'SByte'.");
    }

    /**
     * Produces the unsigned range 0..255, stored in a Java byte, so values 128..255 read back as
     * negative bytes; for example 200 is returned as (byte) -56, and a caller needs value & 0xFF
     * to get 200 again. Null gives 0.
     */
    public static byte toByte(Object value, Document2 iIP) {
        if (value == null) {
            return 0;
        }
        switch (typeOf(value)) {
            case BooleanClass:
                return toByte((Boolean) value);
            case CharClass:
                return toByte((Character) value);
            case ByteClass:
                return toByte((Byte) value);
            case ShortClass:
                return toByte((Short) value);
            case IntClass:
                return toByte((Integer) value);
            case LongClass:
                return toByte((Long) value);
            case FloatClass:
                return toByte((Float) value);
            case DoubleClass:
                return toByte((Double) value);
            case DecimalClass:
                return toByte((NumberParser) value);
            case DateTimeClass:
                return toByte((DateTime) value);
            case StringClass:
                return toByte((String) value, iIP);
            default:
                return ((ViewBase) value).toByte(iIP);
        }
    }

    /**
     * true gives 1 and false gives 0.
     */
    public static byte toByte(Boolean value) {
        return value ? (byte) 1 : (byte) 0;
    }

    /**
     * Returned unchanged. Under this class's unsigned reading, a negative Java byte stands for
     * 128..255.
     */
    public static byte toByte(Byte value) {
        return value;
    }

    /**
     * Only the upper bound applies to an unsigned char: 255 becomes (byte) 0xFF, which is -1 as a
     * Java byte, and 256 throws.
     */
    public static byte toByte(Character value) {
        if (value > 255) {
            throw new OverflowException("Value was either too large or too small for an unsigned byte.");
        }

        return (byte) (value & 0xFF);
    }

    /**
     * The mask after the range check only reinterprets 128..255 as negative Java bytes; it cannot
     * change a value that already passed the check.
     */
    public static byte toByte(Short value) {
        if (value < 0 || value > 255) {
            throw new OverflowException("Value was either too large or too small for an unsigned byte.");
        }

        return (byte) (value & 0xFF);
    }

    /**
     * Same 0..255 check as the other integer inputs; -1 and 256 both throw OverflowException.
     */
    public static byte toByte(Integer value) {
        if (value < 0 || value > 255) {
            throw new OverflowException("Value was either too large or too small for an unsigned byte.");
        }

        return (byte) (value & 0xFF);
    }

    public static byte toByte(Long value) {
        if (value < 0 || value > 255) {
            throw new OverflowException("Value was either too large or too small for an unsigned byte.");
        }

        return (byte) (value & 0xFF);
    }

    /**
     * A float is widened, rounded half-to-even, then range-checked: 254.5f gives 254, 255.5f
     * rounds to 256 and throws, and -0.4f rounds to 0 and passes.
     */
    public static byte toByte(Float value) {
        return toByte((double) value);
    }

    /**
     * Rounds through toInt32 so the same tie rule applies to every integer target; a double
     * outside the int range fails there first.
     */
    public static byte toByte(Double value) {
        return toByte(toInt32(value));
    }

    public static byte toByte(NumberParser value) {
        return toByte(toInt32(value));
    }

    /**
     * Parses with the current culture as the provider.
     */
    public static byte toByte(String value) {
        return toByte(value, CultureInfo.getCurrentCulture());
    }

    /**
     * Null gives 0. The result of ByteParse.toByteEncoded is masked to its low 8 bits before the
     * cast, so only those bits reach the caller.
     */
    public static byte toByte(String value, Document2 iIP) {
        if (value == null) {
            return 0;
        }

        return (byte) (ByteParse.toByteEncoded(value, iIP) & 0xFF);
    }

    public static byte toByte(DateTime value) {
        throw new InvalidCastException("Invalid cast from 'DateTime' to 'Byte'.");
    }

    /**
     * Null gives 0. The text goes through prepareParse and parseSignedInt, and the result must lie
     * in 0..255: "ff" in base 16 gives 255, returned as (byte) -1, "100" in base 16 gives 256 and
     * throws OverflowException, and "-1" in base 10 parses to -1 and also throws.
     */
    public static byte parseByte(String value, int fromBase) {
        if (value == null) {
            return 0;
        }

        // A one-element array acts as an in/out parameter, because Java passes String references
        // by value; prepareParse writes the string with its prefix removed back into slot 0.
        String[] valueRef = new String[] { value };
        prepareParse(valueRef, fromBase);
        value = valueRef[0];

        int i;
        try {
            i = parseSignedInt(value, fromBase);
        }
        catch (NumberFormatException e) {
            // Any NumberFormatException from Integer.parseInt, such as a digit that is invalid for
            // the base, is rethrown as FormatException with the same message.
            throw new FormatException(e.getMessage());
        }

        if (i < 0 || i > 255) {
            throw new OverflowException("Value was either too large or too small for an unsigned byte.");
        }

        return (byte) i;
    }

    /**
     * Converts to the signed 16-bit range -32768..32767 using the current culture.
     */
    public static short toShort(Object value) {
        return toShort(value, CultureInfo.getCurrentCulture());
    }

    /**
     * Null gives 0. The default branch asks a ViewBase for toInt16.
     */
    public static short toShort(Object value, Document2 iIP) {
        if (value == null) {
            return 0;
        }
        switch (typeOf(value)) {
            case BooleanClass:
                return toShort((Boolean) value);
            case CharClass:
                return toShort((Character) value);
            case ByteClass:
                return toShort((Byte) value);
            case ShortClass:
                return toShort((Short) value);
            case IntClass:
                return toShort((Integer) value);
            case LongClass:
                return toShort((Long) value);
            case FloatClass:
                return toShort((Float) value);
            case DoubleClass:
                return toShort((Double) value);
            case DecimalClass:
                return toShort((NumberParser) value);
            case DateTimeClass:
                return toShort((DateTime) value);
            case StringClass:
                return toShort((String) value, iIP);
            default:
                return ((ViewBase) value).toInt16(iIP);
        }
    }

    public static short toShort(Boolean value) {
        return value ? (short) 1 : (short) 0;
    }

    /**
     * A char above 32767 cannot fit a signed short, so it throws; 32767 itself passes.
     */
    public static short toShort(Character value) {
        if (value > 32767) {
            throw new OverflowException("Value was either too large or too small for an Int16.");
        }

        return (short) value.charValue();
    }

    /**
     * Masking makes a byte 0..255, so (byte) -1 becomes 255, consistent with the unsigned reading
     * of Byte used throughout this class.
     */
    public static short toShort(Byte value) {
        return (short) (value & 0xFF);
    }

    /**
     * Checks the signed 16-bit range before shortValue, which would otherwise wrap, for example
     * 40000 to -25536.
     */
    public static short toShort(Integer value) {
        if (value < -32768 || value > 32767) {
            throw new OverflowException("Value was either too large or too small for an Int16.");
        }

        return value.shortValue();
    }

    public static short toShort(Short value) {
        return value;
    }

    public static short toShort(Long value) {
        if (value < -32768 || value > 32767) {
            throw new OverflowException("Value was either too large or too small for an Int16.");
        }

        return value.shortValue();
    }

    /**
     * Widens and rounds half-to-even: 32766.5f gives 32766 and 32767.5f rounds to 32768, which
     * throws.
     */
    public static short toShort(Float value) {
        return toShort((double) value);
    }

    public static short toShort(Double value) {
        return toShort(toInt32(value));
    }

    public static short toShort(NumberParser value) {
        return toShort(toInt32(value));
    }

    /**
     * Null gives 0; other text is parsed by ShortParser.parse with style 7 and the given provider.
     */
    public static short toShort(String value, Document2 iIP) {
        if (value == null) {
            return 0;
        }

        return ShortParser.parse(value, 7, iIP);
    }

    /**
     * Null gives 0. In base 10 the result must be within -32768..32767, so "40000" throws. In
     * bases 2, 8 and 16, values up to 65535 are accepted and wrapped by the short cast: "ffff" in
     * base 16 gives -1 and "8000" gives -32768. Negative text in those bases never reaches the
     * check, because prepareParse rejects a leading minus.
     */
    public static short parseInt16(String value, int fromBase) {
        if (value == null) {
            return 0;
        }

        String[] valueRef = new String[] { value };
        prepareParse(valueRef, fromBase);
        value = valueRef[0];

        int i;
        try {
            i = parseSignedInt(value, fromBase);
        }
        catch (NumberFormatException e) {
            throw new FormatException(e.getMessage());
        }

        // The first half of the test admits 0..65535 for non-decimal bases; the second admits the
        // signed range for any base; anything else falls through to the overflow.
        if ((fromBase != 10 && i <= 65535) || (i >= -32768 && i <= 32767)) {
            return (short) i;
        }
        throw new OverflowException("Value was either too large or too small for an Int16.");
    }

    public static short toShort(DateTime value) {
        throw new InvalidCastException("Invalid cast from 'DateTime' to 'Int16'.");
    }

    /**
     * The toInt overloads check against the unsigned 16-bit range 0..65535 and return it in an
     * int.
     */
    public static int toInt(Object value) {
        return toInt(value, CultureInfo.getCurrentCulture());
    }

    /**
     * Null gives 0. The default branch calls ViewBase.toUInt16, matching the 0..65535 range of the
     * typed overloads.
     */
    public static int toInt(Object value, Document2 iIP) {
        if (value == null) {
            return 0;
        }
        switch (typeOf(value)) {
            case BooleanClass:
                return toInt((Boolean) value);
            case CharClass:
                return toInt((Character) value);
            case ByteClass:
                return toInt((Byte) value);
            case ShortClass:
                return toInt((Short) value);
            case IntClass:
                return toInt((Integer) value);
            case LongClass:
                return toInt((Long) value);
            case FloatClass:
                return toInt((Float) value);
            case DoubleClass:
                return toInt((Double) value);
            case DecimalClass:
                return toInt((NumberParser) value);
            case DateTimeClass:
                return toInt((DateTime) value);
            case StringClass:
                return toInt((String) value, iIP);
            default:
                return ((ViewBase) value).toUInt16(iIP);
        }
    }

    public static int toInt(Boolean value) {
        return value ? 1 : 0;
    }

    /**
     * Any char already lies in 0..65535, so no check is needed.
     */
    public static int toInt(Character value) {
        return (int) value.charValue();
    }

    /**
     * Masks to 0..255 so a negative Java byte is read as unsigned.
     */
    public static int toInt(Byte value) {
        return (int) (value & 0xFF);
    }

    /**
     * Negative shorts throw; every non-negative short is below 65535, so no upper check is needed.
     */
    public static int toInt(Short value) {
        if (value < 0) {
            throw new OverflowException("Value was either too large or too small for a UInt16.");
        }

        return (int) value;
    }

    /**
     * Accepts 0..65535 only; 65536 and -1 both throw.
     */
    public static int toInt(Integer value) {
        if (value < 0 || value > 65535) {
            throw new OverflowException("Value was either too large or too small for a UInt16.");
        }

        return value;
    }

    public static int toInt(Long value) {
        if (value < 0 || value > 65535) {
            throw new OverflowException("Value was either too large or too small for a UInt16.");
        }

        return value.intValue();
    }

    /**
     * Widens, rounds half-to-even, then range-checks: 65534.5f gives 65534, and 65535.5f rounds up
     * to 65536 because 65535 is odd, so it throws.
     */
    public static int toInt(Float value) {
        return toInt((double) value);
    }

    public static int toInt(Double value) {
        return toInt(toInt32(value));
    }

    public static int toInt(NumberParser value) {
        return toInt(toInt32(value));
    }

    public static int toInt(String value) {
        return toInt(value, CultureInfo.getCurrentCulture());
    }

    /**
     * Null gives 0; otherwise UShortParser.parse reads the text with style 7 and the provider.
     */
    public static int toInt(String value, Document2 iIP) {
        if (value == null) {
            return 0;
        }

        return UShortParser.parse(value, 7, iIP);
    }

    public static int toInt(DateTime value) {
        throw new InvalidCastException("Invalid cast from 'DateTime' to 'UInt16'.");
    }

    /**
     * Null gives 0. The text is parsed as a signed int and must be in 0..65535: "+ff" in base 16
     * has its plus removed by prepareParse and gives 255, "10000" in base 16 gives 65536 and
     * throws, and "-1" in base 10 throws.
     */
    public static int parseUInt16(String value, int fromBase) {
        if (value == null) {
            return 0;
        }

        String[] valueRef = new String[] { value };
        prepareParse(valueRef, fromBase);
        value = valueRef[0];

        int i;
        try {
            i = parseSignedInt(value, fromBase);
        }
        catch (NumberFormatException e) {
            throw new FormatException(e.getMessage());
        }

        if (i < 0 || i > 65535) {
            throw new OverflowException("Value was either too large or too small for a UInt16.");
        }

        return i;
    }

    public static int toInt32(Object value) {
        return toInt32(value, CultureInfo.getCurrentCulture());
    }

    /**
     * Null gives 0. This signed 32-bit conversion is also the rounding step that the narrower
     * targets reuse for float, double and decimal inputs.
     */
    public static int toInt32(Object value, Document2 iIP) {
        if (value == null) {
            return 0;
        }
        switch (typeOf(value)) {
            case BooleanClass:
                return toInt32((Boolean) value);
            case CharClass:
                return toInt32((Character) value);
            case ByteClass:
                return toInt32((Byte) value);
            case ShortClass:
                return toInt32((Short) value);
            case IntClass:
                return toInt32((Integer) value);
            case LongClass:
                return toInt32((Long) value);
            case FloatClass:
                return toInt32((Float) value);
            case DoubleClass:
                return toInt32((Double) value);
            case DecimalClass:
                return toInt32((NumberParser) value);
            case DateTimeClass:
                return toInt32((DateTime) value);
            case StringClass:
                return toInt32((String) value, iIP);
            default:
                return ((ViewBase) value).toInt32(iIP);
        }
    }

    public static int toInt32(Boolean value) {
        return value ? 1 : 0;
    }

    public static int toInt32(Character value) {
        return (int) value.charValue();
    }

    /**
     * Masking yields 0..255 rather than -128..127, so (byte) -1 gives 255.
     */
    public static int toInt32(Byte value) {
        return (int) (value & 0xFF);
    }

    /**
     * A short widens with its sign, so -5 stays -5.
     */
    public static int toInt32(Short value) {
        return (int) value;
    }

    public static int toInt32(Integer value) {
        return value;
    }

    /**
     * Checks against the int bounds before intValue, which would otherwise keep only the low 32
     * bits.
     */
    public static int toInt32(Long value) {
        if (value < Integer.MIN_VALUE || value > Integer.MAX_VALUE) {
            throw new OverflowException("Value was either too large or too small for an Int32.");
        }

        return value.intValue();
    }

    /**
     * float to double widening is exact, so the rounding below sees the same value the float held.
     */
    public static int toInt32(Float value) {
        return toInt32((double) value);
    }

    // Rounds to the nearest integer, ties going to the even one.
    public static int toInt32(Double value) {
        // intValue truncates toward zero, so frac lies in [0, 1): 2.5 stays 2 because 2 is even,
        // 3.5 becomes 4, and 2.6 becomes 3. The bound 2147483647.5 is excluded because that value
        // would round to 2147483648, above the int maximum.
        if (value >= 0) {
            if (value < 2147483647.5) {
                int i = value.intValue();
                double frac = value - i;
                if (frac > 0.5 || frac == 0.5 && (i & 1) != 0) {
                    i++;
                }
                return i;
            }
        }
        else {
            // For negatives, intValue also truncates toward zero, so frac lies in (-1, 0]: -2.5
            // stays -2, and -3.5 becomes -4. The bound -2147483648.5 is included because it
            // truncates to -2147483648, which is even, so it does not move.
            if (value >= -2147483648.5) {
                int i = value.intValue();
                double frac = value - i;
                if (frac < -0.5 || frac == -0.5 && (i & 1) != 0) {
                    i--;
                }
                return i;
            }
        }

        // NaN fails both comparisons above, and infinities fail the range checks, so NaN,
        // infinities and out-of-range values all end here.
        throw new OverflowException("Value was either too large or too small for an Int32.");
    }

    /**
     * The decimal goes through a double and is then rounded with the same tie rule as a double.
     */
    public static int toInt32(NumberParser value) {
        return toInt32(NumberParser.toDouble(value));
    }

    public static int toInt32(String value) {
        return toInt32(value, CultureInfo.getCurrentCulture());
    }

    /**
     * Null gives 0; otherwise IntParser.parse reads the text with style 7 and the provider.
     */
    public static int toInt32(String value, Document2 iIP) {
        if (value == null) {
            return 0;
        }

        return IntParser.parse(value, 7, iIP);
    }

    /**
     * Null gives 0. Base 16 text, after its optional plus and 0x prefix are removed, goes to
     * IntParser.parse with style 515. Base 10 uses signed parsing. Bases 2 and 8 use
     * Integer.parseUnsignedInt, which accepts values up to 4294967295 and wraps them into the int
     * range, so thirty-two 1 digits in base 2, or "37777777777" in base 8, both give -1.
     */
    public static int parseInt32(String value, int fromBase) {
        if (value == null) {
            return 0;
        }

        String[] valueRef = new String[] { value };
        prepareParse(valueRef, fromBase);
        value = valueRef[0];

        try {
            if (fromBase == 16) {
                return IntParser.parse(value, 515);
            }
            else {
                return fromBase == 10 ? parseSignedInt(value, fromBase) : Integer.parseUnsignedInt(value, fromBase);
            }

        }
        catch (NumberFormatException ex) {
            throw new FormatException(ex.getMessage());
        }
    }

    /**
     * Checks run in this order: the base first, so an invalid base is reported even for empty
     * text; then empty text is rejected; then a leading minus is rejected for bases other than 10.
     * For base 16 only, one plus sign and then one 0x or 0X prefix are removed, so "+0x1A" becomes
     * "1A", while "0x+1A" becomes "+1A". value[0] must be non-null; every caller checks for null
     * first.
     */
    private static void prepareParse(String[] value, int fromBase) {
        if (fromBase != 2 && fromBase != 8 && fromBase != 10 && fromBase != 16) {
            throw new PathException("Invalid Base.");
        }

        if (value[0].equals("")) {
            throw new UnsupportedOperationException("value");
        }

        if (fromBase != 10 && value[0].startsWith("-")) {
            throw new PathException("value");
        }

        if (fromBase == 16) {
            if (value[0].startsWith("+")) {
                value[0] = value[0].substring(1);
            }
            if (value[0].startsWith("0X") || value[0].startsWith("0x")) {
                value[0] = value[0].substring(2);
            }
        }
    }

    public static int toInt32(DateTime value) {
        throw new InvalidCastException("Invalid cast from 'DateTime' to 'Int32'.");
    }

    /**
     * Converts to the unsigned 32-bit range 0..4294967295, returned in a long because an int
     * cannot hold the upper half.
     */
    public static long toUInt32(Object value) {
        return toUInt32(value, CultureInfo.getCurrentCulture());
    }

    /**
     * Null gives 0. The default branch asks a ViewBase for toUInt32.
     */
    public static long toUInt32(Object value, Document2 iIP) {
        if (value == null) {
            return 0;
        }
        switch (typeOf(value)) {
            case BooleanClass:
                return toUInt32((Boolean) value);
            case CharClass:
                return toUInt32((Character) value);
            case ByteClass:
                return toUInt32((Byte) value);
            case ShortClass:
                return toUInt32((Short) value);
            case IntClass:
                return toUInt32((Integer) value);
            case LongClass:
                return toUInt32((Long) value);
            case FloatClass:
                return toUInt32((Float) value);
            case DoubleClass:
                return toUInt32((Double) value);
            case DecimalClass:
                return toUInt32((NumberParser) value);
            case DateTimeClass:
                return toUInt32((DateTime) value);
            case StringClass:
                return toUInt32((String) value, iIP);
            default:
                return ((ViewBase) value).toUInt32(iIP);
        }
    }

    public static long toUInt32(Boolean value) {
        return value ? (long) 1 : (long) 0;
    }

    /**
     * Any char fits, since 65535 is far below the upper bound.
     */
    public static long toUInt32(Character value) {
        return (long) value.charValue();
    }

    public static long toUInt32(Byte value) {
        return (long) (value & 0xFF);
    }

    /**
     * A negative short throws; every non-negative short fits.
     */
    public static long toUInt32(Short value) {
        if (value < 0) {
            throw new OverflowException("Value was either too large or too small for a UInt32.");
        }

        return (long) value;
    }

    /**
     * A negative int throws; every non-negative int fits below 4294967295.
     */
    public static long toUInt32(Integer value) {
        if (value < 0) {
            throw new OverflowException("Value was either too large or too small for a UInt32.");
        }

        return (long) value.intValue();
    }

    /**
     * Integer.MAX_VALUE * 2L + 1 is computed in long arithmetic because of the 2L, which gives
     * 4294967295 without int overflow; values from 0 up to that pass unchanged.
     */
    public static long toUInt32(Long value) {
        if (value < 0 || value > Integer.MAX_VALUE * 2L + 1) {
            throw new OverflowException("Value was either too large or too small for a UInt32.");
        }

        return value;
    }

    public static long toUInt32(Float value) {
        return toUInt32((double) value);
    }

    // Rounds to the nearest integer, ties going to the even one.
    public static long toUInt32(Double value) {
        // The accepted window is [-0.5, 4294967295.5): -0.5 and -0.3 truncate to 0 and stay there,
        // 2.5 stays 2 (even), and 3.5 becomes 4. Inside the window i is between 0 and 4294967295,
        // so the mask leaves i unchanged, and frac is value - i. NaN fails the window test and
        // throws.
        if (value >= -0.5 && value < (2147483648.0 * 2) - 0.5) {
            long i = value.longValue();
            double frac = value - (i & 0x00000000FFFFFFFFL);
            if (frac > 0.5 || frac == 0.5 && (i & 0x00000000FFFFFFFFL & 1L) != 0) {
                i++;
            }
            return i;
        }

        throw new OverflowException("Value was either too large or too small for a UInt32.");
    }

    /**
     * The decimal is converted to a double first and then rounded with the same rule.
     */
    public static long toUInt32(NumberParser value) {
        return toUInt32(NumberParser.toDouble(value));
    }

    /**
     * Null gives 0; otherwise TiffRgbFrame.parse reads the text with style 7 and the provider.
     */
    public static long toUInt32(String value, Document2 iIP) {
        if (value == null) {
            return 0;
        }

        return TiffRgbFrame.parse(value, 7, iIP);
    }

    public static long toUInt32(DateTime value) {
        throw new InvalidCastException("Invalid cast from 'DateTime' to 'UInt32'.");
    }

    /**
     * Null gives 0. After prepareParse, a leading minus can only remain in base 10, and it raises
     * OverflowException with no message. A plus is stripped and Long.parseLong does the parse, so
     * the result is limited to 0..Long.MAX_VALUE; larger text fails in parseLong and becomes a
     * FormatException.
     */
    public static long parseUInt64(String value, int fromBase) {
        if (value == null) {
            return 0;
        }

        String[] valueRef = new String[] { value };
        prepareParse(valueRef, fromBase);
        value = valueRef[0];

        if (value.startsWith("-")) {
            throw new OverflowException();
        }

        try {
            if (value.startsWith("+")) {
                value = value.substring(1);
            }

            return Long.parseLong(value, fromBase);
        }
        catch (NumberFormatException e) {
            throw new FormatException(e.getMessage());
        }
    }




    /**
     * Removes one leading plus before Integer.parseInt; the digits are read in the given base, and
     * a NumberFormatException from parseInt reaches the caller unchanged.
     */
    private static int parseSignedInt(String value, int fromBase) {
        if (value.startsWith("+")) {
            value = value.substring(1);
        }
        return Integer.parseInt(value, fromBase);
    }

    public static long toInt64(Object value) {
        return toInt64(value, CultureInfo.getCurrentCulture());
    }

    /**
     * Null gives 0. The default branch asks a ViewBase for toInt64.
     */
    public static long toInt64(Object value, Document2 iIP) {
        if (value == null) {
            return 0;
        }
        switch (typeOf(value)) {
            case BooleanClass:
                return toInt64((Boolean) value);
            case CharClass:
                return toInt64((Character) value);
            case ByteClass:
                return toInt64((Byte) value);
            case ShortClass:
                return toInt64((Short) value);
            case IntClass:
                return toInt64((Integer) value);
            case LongClass:
                return toInt64((Long) value);
            case FloatClass:
                return toInt64((Float) value);
            case DoubleClass:
                return toInt64((Double) value);
            case DecimalClass:
                return toInt64((NumberParser) value);
            case DateTimeClass:
                return toInt64((DateTime) value);
            case StringClass:
                return toInt64((String) value, iIP);
            default:
                return ((ViewBase) value).toInt64(iIP);
        }
    }

    public static long toInt64(Boolean value) {
        return value ? (long) 1 : (long) 0;
    }

    public static long toInt64(Character value) {
        return (long) value.charValue();
    }

    /**
     * Masks to 0..255, so (byte) -1 gives 255.
     */
    public static long toInt64(Byte value) {
        return (long) (value & 0xFF);
    }

    public static long toInt64(Short value) {
        return (long) value;
    }

    public static long toInt64(Integer value) {
        return (long) value;
    }

    public static long toInt64(Long value) {
        return value;
    }

    public static long toInt64(Float value) {
        return toInt64((double) value);
    }

    /**
     * Rejects values beyond the long bounds, then rounds with MathUtils.round and truncates the
     * double result with longValue.
     */
    public static long toInt64(Double value) {
        if (value > Long.MAX_VALUE || value < Long.MIN_VALUE) {
            throw new OverflowException();
        }

        return Double.valueOf(MathUtils.round((double) value)).longValue();
    }

    /**
     * Unlike the other decimal overloads, this one returns 0 for null. The range is checked
     * against the long bounds in decimal form before the value is turned into a double and rounded
     * by the double overload.
     */
    public static long toInt64(NumberParser value) {
        if (value == null) {
            return 0;
        }

        if (NumberParser.compare(value, NumberParser.valueOf(Long.MAX_VALUE)) <= 0
                && NumberParser.compare(value, NumberParser.valueOf(Long.MIN_VALUE)) >= 0)
        {
            return toInt64(NumberParser.toDouble(value));
        }

        throw new OverflowException();
    }

    /**
     * Null gives 0. The text is parsed once with NumberParser.parse only to check the range, then
     * handed to the culture overload, which parses and checks again before LongParser reads it.
     * Text that NumberParser.parse cannot read fails at the first parse, before LongParser sees
     * it.
     */
    public static long toInt64(String value) {
        if (value == null) {
            return 0;
        }

        NumberParser d = NumberParser.parse(value);
        if (NumberParser.compare(d, NumberParser.valueOf(Long.MAX_VALUE)) <= 0
                && NumberParser.compare(d, NumberParser.valueOf(Long.MIN_VALUE)) >= 0)
        {
            return toInt64(value, CultureInfo.getCurrentCulture());
        }

        throw new OverflowException();
    }

    /**
     * Null gives 0. The same decimal range check guards LongParser.parse, which reads the text
     * with style 7 and the provider.
     */
    public static long toInt64(String value, Document2 iIP) {
        if (value == null) {
            return 0;
        }

        NumberParser d = NumberParser.parse(value);
        if (NumberParser.compare(d, NumberParser.valueOf(Long.MAX_VALUE)) <= 0
                && NumberParser.compare(d, NumberParser.valueOf(Long.MIN_VALUE)) >= 0)
        {
            return LongParser.parse(value, 7, iIP);
        }

        throw new OverflowException();
    }

    public static long toInt64(DateTime value) {
        throw new InvalidCastException("Invalid cast from 'DateTime' to 'Int64'.");
    }

    /**
     * Null gives 0. prepareParse runs first, then Long.parseLong, which covers base 10 signed text
     * and non-decimal text up to 7fffffffffffffff in base 16.
     */
    public static long parseInt64(String value, int fromBase) {
        if (value == null) {
            return 0;
        }

        String[] valueRef = new String[] { value };
        prepareParse(valueRef, fromBase);
        value = valueRef[0];

        try {
            return Long.parseLong(value, fromBase);
        }
        catch (NumberFormatException e) {
            // The hex text 8000000000000000 is one above Long.MAX_VALUE, so parseLong rejects it;
            // this case maps that exact string, seen after prefix removal, to Long.MIN_VALUE.
            // Other hex values above the long maximum, such as ffffffffffffffff, still raise
            // FormatException.
            if (value.equals("8000000000000000") && fromBase == 16) {
                return Long.MIN_VALUE;
            }
            else {
                throw new FormatException(e.getMessage());
            }
        }
    }

    public static long toUInt64(Object value) {
        return toUInt64(value, CultureInfo.getCurrentCulture());
    }

    /**
     * Null gives 0. The typed overloads reject negative inputs and return the value in a long.
     */
    public static long toUInt64(Object value, Document2 iIP) {
        if (value == null) {
            return 0;
        }
        switch (typeOf(value)) {
            case BooleanClass:
                return toUInt64((Boolean) value);
            case CharClass:
                return toUInt64((Character) value);
            case ByteClass:
                return toUInt64((Byte) value);
            case ShortClass:
                return toUInt64((Short) value);
            case IntClass:
                return toUInt64((Integer) value);
            case LongClass:
                return toUInt64((Long) value);
            case FloatClass:
                return toUInt64((Float) value);
            case DoubleClass:
                return toUInt64((Double) value);
            case DecimalClass:
                return toUInt64((NumberParser) value);
            case DateTimeClass:
                return toUInt64((DateTime) value);
            case StringClass:
                return toUInt64((String) value, iIP);
            default:
                return ((ViewBase) value).toUInt64(iIP);
        }
    }

    /**
     * A Boolean gives 1 or 0 through toInt64(Boolean).
     */
    public static long toUInt64(Boolean value) {
        return toInt64(value);
    }

    public static long toUInt64(Character value) {
        return toInt64(value);
    }

    /**
     * value & 0xFF is an int, so overload resolution boxes it and calls toInt64(Integer), giving
     * 0..255.
     */
    public static long toUInt64(Byte value) {
        return toInt64(value & 0xFF);
    }

    /**
     * A negative short throws OverflowException without a message; otherwise the value is widened
     * as is.
     */
    public static long toUInt64(Short value) {
        if (value < 0) {
            throw new OverflowException();
        }

        return toInt64(value);
    }

    public static long toUInt64(Integer value) {
        if (value < 0) {
            throw new OverflowException();
        }

        return toInt64(value);
    }

    /**
     * A negative long throws; a non-negative long comes back unchanged.
     */
    public static long toUInt64(Long value) {
        if (value < 0) {
            throw new OverflowException();
        }

        return toInt64(value) & 0xFFFFFFFFFFFFFFFFL;
    }

    public static long toUInt64(Float value) {
        return toUInt64((double) value);
    }

    /**
     * Rejects values below zero, then toInt64(Double) rounds and rejects values beyond the long
     * range. -0.0 passes, because -0.0 < 0 is false, and gives 0, while -0.3 throws here even
     * though toUInt32 would accept it.
     */
    public static long toUInt64(Double value) {
        if (value < 0) {
            throw new OverflowException();
        }

        return toInt64(value);
    }

    /**
     * A decimal below zero throws; otherwise toInt64(NumberParser) checks the long range and
     * rounds through a double.
     */
    public static long toUInt64(NumberParser value) {
        if (NumberParser.compare(value, NumberParser.ZERO) < 0) {
            throw new OverflowException();
        }

        return toInt64(value) & 0xFFFFFFFFFFFFFFFFL;
    }

    /**
     * Null gives 0; otherwise ULongParser.parse reads the text with style 7 and the provider.
     */
    public static long toUInt64(String value, Document2 iIP) {
        if (value == null) {
            return 0;
        }

        return ULongParser.parse(value, 7, iIP);
    }

    public static long toUInt64(DateTime value) {
        throw new InvalidCastException("Invalid cast from 'DateTime' to 'UInt64'.");
    }

    public static float toSingle(Object value) {
        return toSingle(value, CultureInfo.getCurrentCulture());
    }

    /**
     * Null gives 0. The default branch asks a ViewBase for toSingle.
     */
    public static float toSingle(Object value, Document2 iIP) {
        if (value == null) {
            return 0;
        }
        switch (typeOf(value)) {
            case BooleanClass:
                return toSingle((Boolean) value);
            case CharClass:
                return toSingle((Character) value);
            case ByteClass:
                return toSingle((Byte) value);
            case ShortClass:
                return toSingle((Short) value);
            case IntClass:
                return toSingle((Integer) value);
            case LongClass:
                return toSingle((Long) value);
            case FloatClass:
                return toSingle((Float) value);
            case DoubleClass:
                return toSingle((Double) value);
            case DecimalClass:
                return toSingle((NumberParser) value);
            case DateTimeClass:
                return toSingle((DateTime) value);
            case StringClass:
                return toSingle((String) value, iIP);
            default:
                return ((ViewBase) value).toSingle(iIP);
        }
    }

    /**
     * Masks to 0..255, so (byte) -1 gives 255.0f.
     */
    public static float toSingle(Byte value) {
        return (float) (value & 0xFF);
    }

    /**
     * A character never converts to a float, so this always throws.
     */
    public static float toSingle(Character value) {
        throw new InvalidCastException("Invalid cast from 'Character' to 'Single'.");
    }

    public static float toSingle(Short value) {
        return (float) value;
    }

    public static float toSingle(Integer value) {
        return (float) value;
    }

    /**
     * float has a 24-bit significand, so large longs round: 16777217L becomes 16777216.0f.
     */
    public static float toSingle(Long value) {
        return (float) value;
    }

    public static float toSingle(Float value) {
        return value;
    }

    /**
     * Narrowing rounds to the nearest float, and values beyond the float range become infinity,
     * with no OverflowException.
     */
    public static float toSingle(Double value) {
        return value.floatValue();
    }

    /**
     * Converted by NumberParser.toFloat, and the cast narrows whatever numeric type that returns
     * to a float.
     */
    public static float toSingle(NumberParser value) {
        return (float) NumberParser.toFloat(value);
    }

    public static float toSingle(String value) {
        return toSingle(value, CultureInfo.getCurrentCulture());
    }

    /**
     * Null gives 0; otherwise FloatFormatter.parse reads the text with style 231 and the provider.
     */
    public static float toSingle(String value, Document2 iIP) {
        if (value == null) {
            return 0;
        }

        return FloatFormatter.parse(value, 231, iIP);
    }

    public static float toSingle(Boolean value) {
        return value ? 1 : 0;
    }

    public static float toSingle(DateTime value) {
        throw new InvalidCastException("Invalid cast from 'DateTime' to 'Single'.");
    }

    public static double toDouble(Object value) {
        return toDouble(value, CultureInfo.getCurrentCulture());
    }

    public static double toDouble(Object value, Document2 iIP) {
        if (value == null) {
            return 0;
        }
        switch (typeOf(value)) {
            case BooleanClass:
                return toDouble((Boolean) value);
            case CharClass:
                return toDouble((Character) value);
            case ByteClass:
                return toDouble((Byte) value);
            case ShortClass:
                return toDouble((Short) value);
            case IntClass:
                return toDouble((Integer) value);
            case LongClass:
                return toDouble((Long) value);
            case FloatClass:
                return toDouble((Float) value);
            case DoubleClass:
                return toDouble((Double) value);
            case DecimalClass:
                return toDouble((NumberParser) value);
            case DateTimeClass:
                return toDouble((DateTime) value);
            case StringClass:
                return toDouble((String) value, iIP);
            default:
                return ((ViewBase) value).toDouble(iIP);
        }
    }

    /**
     * Masks to 0..255, so (byte) -1 gives 255.0.
     */
    public static double toDouble(Byte value) {
        return (double) (value & 0xFF);
    }

    public static double toDouble(Short value) {
        return (double) value;
    }

    /**
     * A character never converts to a double, so this always throws.
     */
    public static double toDouble(Character value) {
        throw new InvalidCastException("Invalid cast from 'Character' to 'Double'.");
    }

    public static double toDouble(Integer value) {
        return (double) value;
    }

    /**
     * A double holds every long exactly only up to 2^53, so 9007199254740993L becomes
     * 9007199254740992.0.
     */
    public static double toDouble(Long value) {
        return (double) value;
    }

    public static double toDouble(Float value) {
        return (double) value;
    }

    public static double toDouble(Double value) {
        return value;
    }

    public static double toDouble(NumberParser value) {
        return NumberParser.toDouble(value);
    }

    /**
     * Null gives 0; otherwise DoubleMethods.parseDouble reads the text with the current culture.
     */
    public static double parseDouble(String value) {
        if (value == null) {
            return 0;
        }

        return DoubleMethods.parseDouble(value, CultureInfo.getCurrentCulture());
    }

    /**
     * Null gives 0; otherwise the text is parsed with style 231 and the given provider.
     */
    public static double toDouble(String value, Document2 iIP) {
        if (value == null) {
            return 0;
        }

        return DoubleMethods.parseDoubleWithStyle(value, 231, iIP);
    }

    public static double toDouble(Boolean value) {
        return value ? 1 : 0;
    }

    public static double toDouble(DateTime value) {
        throw new InvalidCastException("Invalid cast from 'DateTime' to 'Double'.");
    }

    /**
     * Null gives the shared NumberParser.ZERO. The default branch asks a ViewBase for toDecimal.
     */
    public static NumberParser toDecimal(Object value, Document2 iIP) {
        if (value == null) {
            return NumberParser.ZERO;
        }
        switch (typeOf(value)) {
            case BooleanClass:
                return toDecimal((Boolean) value);
            case CharClass:
                return toDecimal((Character) value);
            case ByteClass:
                return toDecimal((Byte) value);
            case ShortClass:
                return toDecimal((Short) value);
            case IntClass:
                return toDecimal((Integer) value);
            case LongClass:
                return toDecimal((Long) value);
            case FloatClass:
                return toDecimal((Float) value);
            case DoubleClass:
                return toDecimal((Double) value);
            case DecimalClass:
                return toDecimal((NumberParser) value);
            case DateTimeClass:
                return toDecimal((DateTime) value);
            case StringClass:
                return toDecimal((String) value, iIP);
            default:
                return ((ViewBase) value).toDecimal(iIP);
        }
    }

    /**
     * true gives a decimal 1 and false a decimal 0, built with fromInt.
     */
    public static NumberParser toDecimal(Boolean value) {
        return NumberParser.fromInt(value ? 1 : 0);
    }

    public static NumberParser toDecimal(Byte value) {
        return NumberParser.fromByte(value);
    }

    public static NumberParser toDecimal(Short value) {
        return NumberParser.fromShort(value);
    }

    public static NumberParser toDecimal(Character value) {
        throw new InvalidCastException("Invalid cast from 'Character' to 'Decimal'.");
    }

    public static NumberParser toDecimal(DateTime value) {
        throw new InvalidCastException("Invalid cast from 'DateTime' to 'Decimal'.");
    }

    public static NumberParser toDecimal(Integer value) {
        return NumberParser.fromInt(value);
    }

    public static NumberParser toDecimal(Long value) {
        return NumberParser.fromLong(value);
    }

    public static NumberParser toDecimal(Float value) {
        return NumberParser.fromFloat(value);
    }

    public static NumberParser toDecimal(Double value) {
        return NumberParser.fromDouble(value);
    }

    /**
     * Returns the same instance it was given, without conversion.
     */
    public static NumberParser toDecimal(NumberParser value) {
        return value;
    }

    /**
     * Null gives NumberParser.ZERO; otherwise the text is parsed with the current culture.
     */
    public static NumberParser parseDecimal(String value) {
        if (value == null) {
            return NumberParser.ZERO;
        }

        return NumberParser.parse(value, CultureInfo.getCurrentCulture());
    }

    /**
     * Null is handled here, so the two-argument overload is only reached with a non-null value.
     */
    public static NumberParser toDecimal(Object value) {
        return value != null ? toDecimal(value, CultureInfo.getCurrentCulture()) : NumberParser.ZERO;
    }

    public static NumberParser toDecimal(String value, Document2 iIP) {
        if (value == null) {
            return NumberParser.ZERO;
        }

        // Null gives NumberParser.ZERO; otherwise NumberParser.parse reads the text with style 111
        // and the provider.
        return NumberParser.parse(value, 111, iIP);
    }

    public static DateTime toDateTime(DateTime value) {
        return value;
    }

    public static DateTime toDateTime(Object value) {
        return toDateTime(value, CultureInfo.getCurrentCulture());
    }

    /**
     * Null gives the result of DateTime.MIN_VALUE.copy() rather than the shared constant itself.
     * Only a DateTime, a String or a ViewBase can succeed; every numeric, boolean and char input
     * throws InvalidCastException.
     */
    public static DateTime toDateTime(Object value, Document2 iIP) {
        if (value == null) {
            return DateTime.MIN_VALUE.copy();
        }

        switch (typeOf(value)) {
            case BooleanClass:
                return toDateTime((Boolean) value);
            case CharClass:
                return toDateTime((Character) value);
            case ByteClass:
                return toDateTime((Byte) value);
            case ShortClass:
                return toDateTime((Short) value);
            case IntClass:
                return toDateTime((Integer) value);
            case LongClass:
                return toDateTime((Long) value);
            case FloatClass:
                return toDateTime((Float) value);
            case DoubleClass:
                return toDateTime((Double) value);
            case DecimalClass:
                return toDateTime((NumberParser) value);
            case DateTimeClass:
                return toDateTime((DateTime) value);
            case StringClass:
                // The String branch calls the one-argument overload, so strings are parsed with
                // the current culture rather than with iIP.
                return toDateTime((String) value);
            default:
                return ((ViewBase) value).toDateTime(iIP);
        }
    }

    /**
     * Null gives new DateTime(0L); other text is read by DateTime.AmbiguousMatchException2 with
     * the current culture.
     */
    public static DateTime toDateTime(String value) {
        if (value == null) {
            return new DateTime(0L);
        }

        return DateTime.AmbiguousMatchException2(value, CultureInfo.getCurrentCulture());
    }

    /**
     * No numeric, boolean or char type maps to a DateTime; each of these overloads always throws.
     */
    public static DateTime toDateTime(Byte value) {
        throw new InvalidCastException("Invalid cast from 'Byte' to 'DateTime'.");
    }

    public static DateTime toDateTime(Short value) {
        throw new InvalidCastException("Invalid cast from 'Short' to 'DateTime'.");
    }

    public static DateTime toDateTime(Integer value) {
        throw new InvalidCastException("Invalid cast from 'Integer' to 'DateTime'.");
    }

    public static DateTime toDateTime(Long value) {
        throw new InvalidCastException("Invalid cast from 'Long' to 'DateTime'.");
    }

    public static DateTime toDateTime(Boolean value) {
        throw new InvalidCastException("Invalid cast from 'Boolean' to 'DateTime'.");
    }

    public static DateTime toDateTime(Character value) {
        throw new InvalidCastException("Invalid cast from 'Character' to 'DateTime'.");
    }

    public static DateTime toDateTime(Float value) {
        throw new InvalidCastException("Invalid cast from 'Float' to 'DateTime'.");
    }

    public static DateTime toDateTime(Double value) {
        throw new InvalidCastException("Invalid cast from 'Double' to 'DateTime'.");
    }

    public static DateTime toDateTime(NumberParser value) {
        throw new InvalidCastException("Invalid cast from 'Decimal' to 'DateTime'.");
    }

    /**
     * Passes a null provider, so every formatter reached from here receives null for it.
     */
    public static String toText(Object value) {
        return toText(value, null);
    }

    /**
     * Null gives StringUtils.EMPTY; a String passes through unchanged and every other listed type
     * goes to its formatter.
     */
    public static String toText(Object value, Document2 iIP) {
        if (value == null) {
            return StringUtils.EMPTY;
        }
        switch (typeOf(value)) {
            case BooleanClass:
                return toText((Boolean) value, iIP);
            case CharClass:
                return toText((Character) value, iIP);
            case ByteClass:
                return toText((Byte) value, iIP);
            case ShortClass:
                return toText((Short) value, iIP);
            case IntClass:
                return toText((Integer) value, iIP);
            case LongClass:
                return toText((Long) value, iIP);
            case FloatClass:
                return toText((Float) value, iIP);
            case DoubleClass:
                return toText((Double) value, iIP);
            case DecimalClass:
                return toText((NumberParser) value, iIP);
            case DateTimeClass:
                return toText((DateTime) value, iIP);
            case StringClass:
                return toText((String) value, iIP);
            default:
            {
                // Classes outside TypeCode are tried in order: as ViewBase with its provider-aware
                // toString, then as Formattable with a null format, and last with plain
                // Object.toString. tryCast yields null when value is not of the requested type, as
                // the null checks rely on.
                ViewBase iConvertible = ValueConverter.tryCast(value, ViewBase.class);
                if (iConvertible != null) {
                    return iConvertible.toString(iIP);
                }

                Formattable iFormattable = ValueConverter.tryCast(value, Formattable.class);
                if (iFormattable != null) {
                    return iFormattable.toString(null, iIP);
                }

                return value != null ? value.toString() : StringUtils.EMPTY;
            }
        }
    }

    /**
     * Uses the same four bases as prepareParse. Integer.toString writes a negative as a minus plus
     * its magnitude, so for bases 2, 8 and 16 a negative is replaced by its two's-complement
     * digits: -1 in base 16 gives "ffffffff" and -8 in base 8 gives "37777777770", while base 10
     * keeps "-1". Hex digits come out in lower case.
     */
    public static String toBaseString(int value, int fromBase) {
        if (fromBase != 2 && fromBase != 8 && fromBase != 10 && fromBase != 16) {
            throw new PathException("Invalid Base.");
        }

        String s = Integer.toString(value, fromBase);
        if (fromBase != 10 && s.startsWith("-")) {
            s = fromBase == 2 ? Integer.toBinaryString(value)
                    : fromBase == 8 ? Integer.toOctalString(value) : Integer.toHexString(value);
        }
        return s;
    }

    /**
     * Formatting is handed to BooleanParse.toBooleanString; the provider is not passed on.
     */
    public static String toText(Boolean value, Document2 iIP) {
        return BooleanParse.toBooleanString(value);
    }

    public static String toText(Character value) {
        return Character.toString(value.charValue());
    }

    public static String toText(Character value, Document2 iIP) {
        return Character.toString(value.charValue());
    }

    /**
     * The byte is masked to 0..255 before formatting, so (byte) -1 gives "ff" in base 16,
     * "11111111" in base 2 and "255" in base 10, never a negative string.
     */
    public static String toBaseString(byte value, int fromBase) {
        if (fromBase != 2 && fromBase != 8 && fromBase != 10 && fromBase != 16) {
            throw new PathException("Invalid Base.");
        }

        String s = Integer.toString((int) (value & 0xFF), fromBase);
        if (fromBase != 10 && s.startsWith("-")) {
            s = s.substring(1);
        }
        return s;
    }

    /**
     * Same rule as the int version with 64 bits: -1 gives sixteen 'f' digits in base 16 and
     * sixty-four '1' digits in base 2.
     */
    public static String toBaseString(long value, int fromBase) {
        if (fromBase != 2 && fromBase != 8 && fromBase != 10 && fromBase != 16) {
            throw new PathException("Invalid Base.");
        }

        String s = Long.toString(value, fromBase);
        if (fromBase != 10 && s.startsWith("-")) {
            s = fromBase == 2 ? Long.toBinaryString(value)
                    : fromBase == 8 ? Long.toOctalString(value) : Long.toHexString(value);
        }
        return s;
    }

    /**
     * The byte is passed as its raw signed value, and ByteParse.byteToStringEncoded decides how it
     * appears.
     */
    public static String toText(Byte value, Document2 iIP) {
        return ByteParse.byteToStringEncoded(value.byteValue(), iIP);
    }

    public static String toText(Short value, Document2 iIP) {
        return ShortParser.format(value.shortValue(), iIP);
    }

    public static String toText(Integer value, Document2 iIP) {
        return IntParser.format((int) value, iIP);
    }

    public static String toText(Long value, Document2 iIP) {
        return LongParser.format((long) value, iIP);
    }

    public static String toText(Float value, Document2 iIP) {
        return toText((double) value, iIP);
    }

    public static String toText(Double value, Document2 iIP) {
        return DoubleMethods.toStringWithProvider((double) value, iIP);
    }

    public static String toText(NumberParser value, Document2 iIP) {
        return value.toString(null, iIP);
    }

    /**
     * The cast to String picks the format-string overload of toString, with no format and the
     * given provider.
     */
    public static String toText(DateTime value, Document2 iIP) {
        return value.toString((String) null, iIP);
    }

    public static String toText(String value) {
        return value;
    }

    /**
     * Returns its argument, so a null passed here directly stays null, whereas toText(Object)
     * turns null into the empty string before dispatch.
     */
    public static String toText(String value, Document2 iIP) {
        return value;
    }

    /**
     * Base64Decoder.decode signals bad input by returning null, which is turned into a
     * FormatException here; a non-null result is returned as is.
     */
    public static byte[] decodeBase64(String value) throws FormatException  {
        byte[] b = Base64Decoder.decode(value);
        if (b == null) {
            throw new FormatException("The string contains invalid characters");
        }
        return b;
    }

    /**
     * Null throws ArgumentNullException. The numeric codes returned for Boolean, Byte, Short,
     * Integer, Long, Float, Double, NumberParser, DateTime and String are ones that typeForCode
     * maps back to those same classes, and ObjectClass, which covers every class not listed, gives
     * 1.
     */
    public static int getTypeCode(Object value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        switch (typeOf(value)) {
            case BooleanClass:
                return 3;
            case CharClass:
                return 4;
            case ByteClass:
                return 6;
            case ShortClass:
                return 7;
            case IntClass:
                return 9;
            case LongClass:
                return 11;
            case FloatClass:
                return 13;
            case DoubleClass:
                return 14;
            case DecimalClass:
                return 15;
            case DateTimeClass:
                return 16;
            case StringClass:
                return 18;
            case ObjectClass:
                return 1;
            default:
                throw new NotImplementedException2();
        }
    }

    /**
     * Null throws ArgumentNullException; otherwise the whole array is encoded.
     */
    public static String toBase64(byte[] inArray) {
        if (inArray == null) {
            throw new ArgumentNullException("inArray");
        }

        return toBase64(inArray, 0, inArray.length);
    }

    /**
     * Negative offset or length throws. The end check is written as offset > length of array minus
     * length so no int sum can overflow: with a 4-byte array, offset 2 and length 3 give 2 > 1 and
     * throw, while offset 1 and length 3 pass. Length 0 gives an empty string.
     */
    public static String toBase64(byte[] inArray, int offset, int length) {
        if (inArray == null) {
            throw new ArgumentNullException("inArray");
        }

        if (offset < 0 || length < 0) {
            throw new UnsupportedOperationException("offset < 0 || length < 0");
        }

        if (offset > (inArray.length - length)) {
            throw new UnsupportedOperationException("offset + length > array.Length");
        }

        // The encoded bytes are turned into a String by the default CodePageDecoder.
        byte[] bytes = encodeBase64(inArray, offset, length);
        return com.belvovio.parser.internal.c.a.pd.internal.text.CodePageDecoder.getDefault().getString(bytes);
    }

    // Encodes three input bytes as four base64 characters.
    static void encodeBlock(byte[] raw, int sourceIndex, int inLength, byte[] b64Array, int targetIndex) {
        byte[] base64Alphabet2 = base64Alphabet;
        // Masking keeps each byte in 0..255 so the right shifts bring in no sign bits; unmasked,
        // (byte) 0xFF is -1, and -1 >> 2 stays -1, an invalid array index.
        int inAsInt0 = raw[sourceIndex] & 0xFF;
        int inAsInt1 = raw[sourceIndex + 1] & 0xFF;
        int inAsInt2 = raw[sourceIndex + 2] & 0xFF;

        // The three bytes form 24 bits that split into four 6-bit indices. For bytes 0x01, 0x02,
        // 0x03 the indices are 0x01 >> 2 = 0, (0x10 & 0x30) | (0x02 >> 4) = 16, (0x08 & 0x3C) |
        // (0x03 >> 6) = 8, and 0x03 & 0x3F = 3.
        b64Array[targetIndex] = base64Alphabet2[inAsInt0 >> 2];
        b64Array[targetIndex + 1] = base64Alphabet2[((inAsInt0 << 4) & 0x30) | (inAsInt1 >> 4)];
        b64Array[targetIndex + 2] = base64Alphabet2[((inAsInt1 << 2) & 0x3C) | (inAsInt2 >> 6)];
        b64Array[targetIndex + 3] = base64Alphabet2[(inAsInt2 & 0x3F)];
    }

    /**
     * No bounds checks run here, so offset through offset + length must lie inside inData;
     * toBase64 checks that before calling. numBlocks counts full 3-byte groups and msgLen is the
     * leftover 0, 1 or 2 bytes.
     */
    public static byte[] encodeBase64(byte[] inData, int offset, int length) {
        int blockLen = 3;
        int encodedLen = 4;

        int numBlocks = length / blockLen;
        int msgLen = length % blockLen;
        // Output size is ceil(length / 3) * 4 computed in integers: length 5 gives ((5 + 2) / 3) *
        // 4 = 8, length 7 gives 12, and length 0 gives an empty array.
        byte[] enc = new byte[(length != 0 ? (((length + blockLen) - 1) / blockLen) * encodedLen : 0)];

        int rawDataIndex = offset;
        int encDataIndex = 0;
        // Each full group writes four output bytes; both indices advance in step so the tail code
        // below starts where the last group ended.
        for (int i = 0; i < numBlocks; i++) {
            encodeBlock(inData, rawDataIndex, blockLen, enc, encDataIndex);
            rawDataIndex += blockLen;
            encDataIndex += encodedLen;
        }

        byte[] alphabet = base64Alphabet;
        // Leftover 0 needs nothing more. Two leftover bytes give 16 bits, written as three
        // characters and one '='; one leftover byte gives 8 bits, written as two characters and
        // two '='.
        switch (msgLen) {
            case 2: {
                int inAsInt0 = inData[rawDataIndex] & 0xFF;
                int inAsInt1 = inData[rawDataIndex + 1] & 0xFF;
                enc[encDataIndex] = alphabet[inAsInt0 >> 2];
                enc[encDataIndex + 1] = alphabet[((inAsInt0 << 4) & 0x30) | (inAsInt1 >> 4)];
                // The low four bits of the second byte move to the top of the third index, and its
                // bottom two bits stay zero because no third byte exists.
                enc[encDataIndex + 2] = alphabet[(inAsInt1 << 2) & 0x3C];
                enc[encDataIndex + 3] = (byte) '=';
                break;
            }

            case 1: {
                int inAsInt0 = inData[rawDataIndex] & 0xFF;
                enc[encDataIndex] = alphabet[inAsInt0 >> 2];
                // The low two bits of the single byte move to the top of the second index, and the
                // rest of that index is zero.
                enc[encDataIndex + 1] = alphabet[(inAsInt0 << 4) & 0x30];
                enc[encDataIndex + 2] = (byte) '=';
                enc[encDataIndex + 3] = (byte) '=';
                break;
            }
        }

        return enc;
    }

    /**
     * A null value with a null target type is allowed and gives null through convertValue. The
     * current culture's DateTime format is chosen when the target is the DateTime type, and its
     * number format otherwise. try2 is true, so target types that no branch handles return the
     * value unchanged.
     */
    public static Object changeType(Object value, ImagesProduct conversionType) {
        if (value != null && conversionType == null) {
            throw new ArgumentNullException("conversionType");
        }

        CultureInfo iFormatProviderValue = CultureInfo.getCurrentCulture();
        Document2 iFormatProvider = (conversionType == ValueConverter.toType(DateTime.class))
                ? iFormatProviderValue.getDateTimeFormat()
                : iFormatProviderValue.getNumberFormat();
        return convertValue(value, conversionType, iFormatProvider, true);
    }

    /**
     * Codes 0 and 17 give null, and codes outside 0..18 throw PathException. The pairs 5 and 6, 7
     * and 8, 9 and 10, and 11 and 12 each give the same Java class, code 2 gives StringList, and
     * code 4 gives CharNames.
     */
    private static ImagesProduct typeForCode(int typeCode) {
        switch (typeCode) {
            case 0:
            case 17:
                return null;
            case 1:
                return ValueConverter.toType(Object.class);
            case 2:
                return ValueConverter.toType(StringList.class);
            case 3:
                return ValueConverter.toType(Boolean.class);
            case 4:
                return ValueConverter.toType(CharNames.class);
            case 5:
            case 6:
                return ValueConverter.toType(Byte.class);
            case 7:
            case 8:
                return ValueConverter.toType(Short.class);
            case 9:
            case 10:
                return ValueConverter.toType(Integer.class);
            case 11:
            case 12:
                return ValueConverter.toType(Long.class);
            case 13:
                return ValueConverter.toType(Float.class);
            case 14:
                return ValueConverter.toType(Double.class);
            case 15:
                return ValueConverter.toType(NumberParser.class);
            case 16:
                return ValueConverter.toType(DateTime.class);
            case 18:
                return ValueConverter.toType(String.class);
            default:
                throw new PathException("typeCode");
        }
    }

    /**
     * Checks run in order: a null value, then a null target, then an exact runtime-type match,
     * then the type-code chain. Each branch calls the one-argument overload, which uses the
     * current culture, and the primitive it returns is boxed on the way out, so a UInt32
     * conversion yields a Long.
     */
    private static Object convertValue(Object value, ImagesProduct conversionType, Document2 provider, boolean try2) {
        if (value == null) {
            // A null value throws only for a value-type target; a reference-type target or a null
            // target gives null.
            if (conversionType != null && conversionType.isValueType()) {
                throw new InvalidCastException(
                        "Null object can not be converted to a value type.");
            }
            return null;
        }

        if (conversionType == null) {
            throw new InvalidCastException("Cannot cast to destination type.");
        }

        // When the value already has the target type it is returned as the same object, with no
        // conversion.
        if (ValueConverter.toType(value.getClass()) == conversionType) {
            return value;
        }

        if (conversionType == null) {
            throw new ArgumentNullException();
        }
        // An Object target accepts any value unchanged.
        if (conversionType.isEquivalentTo(typeForCode(1))) {
            return value;
        }
        else if (conversionType.isEquivalentTo(typeForCode(2))) {
            throw new InvalidCastException(
                    "Cannot cast to DBNull, it's not IConvertible");
        }
        else if (conversionType.isEquivalentTo(typeForCode(3))) {
            return toBoolean(value);
        }
        else if (conversionType.isEquivalentTo(typeForCode(4))) {
            return toChar(value);
        }
        else if (conversionType.isEquivalentTo(typeForCode(5))) {
            return toSByte(value);
        }
        else if (conversionType.isEquivalentTo(typeForCode(6))) {
            return toByte(value);
        }
        else if (conversionType.isEquivalentTo(typeForCode(7))) {
            return toShort(value);
        }
        else if (conversionType.isEquivalentTo(typeForCode(8))) {
            return toInt(value);
        }
        else if (conversionType.isEquivalentTo(typeForCode(9))) {
            return toInt32(value);
        }
        else if (conversionType.isEquivalentTo(typeForCode(10))) {
            return toUInt32(value);
        }
        else if (conversionType.isEquivalentTo(typeForCode(11))) {
            return toInt64(value);
        }
        else if (conversionType.isEquivalentTo(typeForCode(12))) {
            return toUInt64(value);
        }
        else if (conversionType.isEquivalentTo(typeForCode(13))) {
            return toSingle(value);
        }
        else if (conversionType.isEquivalentTo(typeForCode(14))) {
            return toDouble(value);
        }
        else if (conversionType.isEquivalentTo(typeForCode(15))) {
            return toDecimal(value);
        }
        else if (conversionType.isEquivalentTo(typeForCode(16))) {
            return toDateTime(value);
        }
        else if (conversionType.isEquivalentTo(typeForCode(18))) {
            return toText(value);
        }
        else {
            // With try2 set, as changeType sets it, any target not in the chain gets the value
            // back unchanged; otherwise an InvalidCastException names the source and target types.
            if (try2) {
                return value;
            }

            throw new InvalidCastException("Value is not a convertible object: " +
                    (ValueConverter.toType(value.getClass()).toString() +
                            (" to " + conversionType.getFullName())));
        }
    }

	// Boxed types recognised by the conversion dispatch.
	private enum TypeCode {
		/**
		 * typeOf tries the constants in declaration order, but each class is distinct and matched
		 * exactly, so only ObjectClass's role as the fallback depends on the list.
		 */
		BooleanClass(Boolean.class),
		CharClass(Character.class),
		ByteClass(Byte.class),
		ShortClass(Short.class),
		IntClass(Integer.class),
		LongClass(Long.class),
		FloatClass(Float.class),
		DoubleClass(Double.class),
		DecimalClass(NumberParser.class),
		StringClass(String.class),
		DateTimeClass(DateTime.class),
		ObjectClass(Object.class);

		/**
		 * Returns the constants in declaration order, as a new array on each call.
		 */
		public static TypeCode[] getAll() {
			return values().clone();
		}

		/**
		 * Compared with equals against value.getClass(), so only an instance of exactly this class
		 * matches, not one of its subclasses.
		 */
		private final Class<?> clrType;

		private TypeCode(Class<?> clrType) {
			this.clrType = clrType;
		}
	}
}
