/*
 * Converts boxed values of the supported types to a chosen primitive, Decimal, DateTime or string,
 * and encodes byte arrays as Base64 text. Each Object-taking converter checks for null, asks
 * getKind for the exact runtime class, casts to that class and calls the matching typed overload.
 * Each overload either converts with range checks, parses a string with an IFormatProvider, or
 * throws InvalidCastException for a pairing it rejects. Unrecognised classes are cast to
 * Convertible and asked to convert themselves. Base64 output flows from toBase64String or
 * toBase64StringWithOptions into encodeToBytes, which calls encodeBlock for each full three-byte
 * group and reads the shared base64Alphabet table.
 */
package com.aspose.email.internal.util;

import com.aspose.email.internal.b.Base64Decoder;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.encoding.Encoding;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IFormatProvider;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.exceptions.InvalidCastException;
import com.aspose.email.internal.core.IntFormatter;

/**
 * Holds only static members; apart from the enum, the only static state is base64Alphabet, which
 * both Base64 encoders read.
 */
public class ObjectConverter
{

	/**
	 * Labels for the switch in every Object-taking converter; each constant records the boxed
	 * class that selects it.
	 */
	private static enum ValueKind
	{
		BOOLEAN(Boolean.class),
		CHARACTER(Character.class),
		BYTE(Byte.class),
		SHORT(Short.class),
		INTEGER(Integer.class),
		LONG(Long.class),
		FLOAT(Float.class),
		DOUBLE(Double.class),
		DECIMAL(Decimal.class),
		DATE_TIME(DateTime.class),
		STRING(String.class),
		/**
		 * Fallback kind; getKind returns it for any class without an exact match, and the
		 * converters then defer to Convertible.
		 */
		OTHER(Object.class);

		private ValueKind(Class clazz)
		{
			this.type = clazz;
		}
		/**
		 * Compared with equals against value.getClass(), so only an exact class match counts.
		 */
		private Class type;
	}
	
	/**
	 * Scans the constants in declaration order and returns the first whose class equals the
	 * value's runtime class. Subclasses never match their parent, so they land in OTHER. A null
	 * value would throw NullPointerException at getClass, which is why every caller tests for null
	 * first.
	 */
	private static ValueKind getKind(Object value)
	{
		for (ValueKind valueKind : ValueKind.values()) 
		{
			if (valueKind.type.equals(value.getClass()))
			{
				return valueKind;
			}
		}
		return ValueKind.OTHER;
	}
	
    /**
     * Null gives false. Character and DateTime inputs throw InvalidCastException, strings are
     * parsed, and numbers are true when non-zero.
     */
    public static boolean toBoolean(Object value, IFormatProvider provider)
    {
        if (value == null)
            return false;
        switch (getKind(value))
        {
            case BOOLEAN:
                return toBoolean((Boolean) value);
            case CHARACTER:
                return toBoolean((Character) value);
            case BYTE:
                return toBoolean(((Byte) value));
            case SHORT:
                return toBoolean((Short) value);
            case INTEGER:
                return toBoolean((Integer) value);
            case LONG:
                return toBoolean((Long) value);
            case FLOAT:
                return toBoolean((Float) value);
            case DOUBLE:
                return toBoolean((Double) value);
            case DECIMAL:
                return toBoolean((Decimal) value);
            case DATE_TIME:
                return toBoolean((DateTime) value);
            case STRING:
                return toBoolean(((String) value), provider);
		default:
		    // Any class not listed in ValueKind must implement Convertible; otherwise the cast
		    // throws ClassCastException.
		    return ((Convertible)value).toBoolean(provider);
        }
        
    }
    public static boolean toBoolean(Boolean value)
    {
        // No conversion needed.
        return value;
    }
    /**
     * Any non-zero bit pattern is true, including negative bytes such as (byte)-1.
     */
    public static boolean toBoolean(Byte value)
    {
        return value != 0;
    }
    /**
     * Character input is always rejected, whatever its value.
     */
    public static boolean toBoolean(Character value)
    {
        throw new com.aspose.email.system.exceptions.InvalidCastException(com.aspose.email.internal.util.ExceptionResources.getString(""));
    }
    public static boolean toBoolean(DateTime value)
    {
        throw new com.aspose.email.system.exceptions.InvalidCastException(com.aspose.email.internal.util.ExceptionResources.getString(""));
    }
    public static boolean toBoolean(Short value)
    {
        return value != 0;
    }
    public static boolean toBoolean(Integer value)
    {
        return value != 0;
    }
    public static boolean toBoolean(Long value)
    {
        return value != 0L;
    }
    public static boolean toBoolean(String value)
    {

        // A null string gives false rather than an exception; any other text goes to
        // BooleanParser.
        if (value == null)
            return false;
        return BooleanParser.parse(value);
    }
    public static boolean toBoolean(Float value)
    {
        // NaN is not equal to 0F, so a NaN input gives true; only 0.0 and -0.0 give false.
        return value != 0F;
    }

	public static boolean toBoolean(Double value)
    {
        return value != 0D;
    }
    public static boolean toBoolean(Decimal value)
    {
        // Equality is tested with equalsDecimal against Decimal.Zero rather than with reference
        // comparison.
        return !value.equalsDecimal(Decimal.Zero);
    }
	
    /**
     * Uses the user's current culture as the format provider.
     */
    public static boolean toBoolean(Object value)
    {
        return ObjectConverter.toBoolean(value, CultureInfo.getUserCulture());
    }    

    /**
     * The provider argument is not consulted; parsing is the same as in toBoolean(String).
     */
    public static boolean toBoolean(String value, IFormatProvider provider)
    {
    	if (value == null)
            return false;
        return BooleanParser.parse(value);
    }    
    
    /**
     * Null gives the character with code 0. Only integral kinds within the char range and
     * one-character strings convert; the other kinds throw.
     */
    public static char toChar(Object value, IFormatProvider provider)
    {
        if (value == null)
            return (char)0;
        switch (getKind(value))
        {
            case BOOLEAN:
                return toChar(((Boolean)value));
            case CHARACTER:
                return toChar(((Character)value));
            case BYTE:
                return toChar(((Byte)value));
            case SHORT:
                return toChar(((Short)value));
            case INTEGER:
                return toChar(((Integer)value));
            case LONG:
                return toChar(((Long)value));
            case FLOAT:
                return toChar(((Float)value));
            case DOUBLE:
                return toChar(((Double)value));
            case DECIMAL:
                return toChar(((Decimal)value));
            case DATE_TIME:
                return toChar(((DateTime)value));
            case STRING:
                return toChar(((String)value), provider);
		default:
		    return ((Convertible)value).toChar(provider);
        }
        
    }
    public static char toChar(Boolean value)
    {
    	throw new com.aspose.email.system.exceptions.InvalidCastException(com.aspose.email.internal.util.StringResources.getString(""));
    }
    public static char toChar(Character value)
    {
        // No conversion necessary.
    	return value;
    }
    /**
     * The mask reads the byte as unsigned, so (byte)-1 becomes the character with code 255 instead
     * of a sign-extended value.
     */
    public static char toChar(Byte value)
    {
        return (char)(value & 0xff);
    }
    /**
     * Negative shorts throw OverflowException. Every non-negative short fits a char, so no upper
     * check is needed.
     */
    public static char toChar(Short value)
    {
        if (value < 0)
        {
        	throw new com.aspose.email.system.exceptions.OverflowException(com.aspose.email.internal.util.StringResources.getString(""));
        }
        return (char)value.shortValue();
    }
    /**
     * Accepts only 0 to 65535 (Character.MAX_VALUE); for example, 65536 or -1 throws
     * OverflowException.
     */
    public static char toChar(Integer value)
    {
        if(value < 0 || value > Character.MAX_VALUE)
            throw new com.aspose.email.system.exceptions.OverflowException(com.aspose.email.internal.util.StringResources.getString(""));
        
        return (char)(int)value;
    }
    /**
     * Same 0 to 65535 window as the Integer overload; checking before the int cast keeps large
     * longs from wrapping into range.
     */
    public static char toChar(Long value)
    {
        if (value < 0 || value > Character.MAX_VALUE)
        {
            throw new com.aspose.email.system.exceptions.OverflowException(com.aspose.email.internal.util.ExceptionResources.getString(""));
        }
        return (char)((int)value.longValue());
    }    
    /**
     * Floating-point, Decimal and DateTime inputs are always rejected for char conversion.
     */
    public static char toChar(Float value)
    {
        throw new InvalidCastException(com.aspose.email.internal.util.ErrorMessages.getString(""));
    }
    public static char toChar(Double value)
    {
        throw new com.aspose.email.system.exceptions.InvalidCastException(com.aspose.email.internal.util.ExceptionResources.getString(""));
    }
    public static char toChar(Decimal value)
    {
        throw new com.aspose.email.system.exceptions.InvalidCastException(com.aspose.email.internal.util.ExceptionResources.getString(""));
    }
    public static char toChar(DateTime value)
    {
        throw new com.aspose.email.system.exceptions.InvalidCastException(com.aspose.email.internal.util.StringResources.getString(""));
    }	
    /**
     * Unlike most string overloads here, null throws ArgumentNullException instead of returning a
     * default. The text must be exactly one char long, so "ab" or "" throws FormatException. The
     * provider is not used.
     */
    public static char toChar(String value, IFormatProvider provider)
    {
        if (value == null) 
        	throw new com.aspose.email.system.exceptions.ArgumentNullException(com.aspose.email.internal.util.MessageResources.getString(""));
        if (value.length() != 1) 
        	throw new com.aspose.email.system.exceptions.FormatException(com.aspose.email.internal.util.MessageResources.getString(""));
        return value.charAt(0);
    }  


    /**
     * Uses the user's current culture as the format provider.
     */
    public static byte toByte(Object value)
    {
        return ObjectConverter.toByte(value, CultureInfo.getUserCulture());
    }	
    /**
     * Null gives 0. Integral inputs must lie within 0 to 255, and floating-point and Decimal
     * inputs are rounded first. Strings are parsed with the given provider.
     */
    public static byte toByte(Object value, IFormatProvider provider)
    {
        if (value == null)
            return (byte)0;
        switch (getKind(value))
        {
            case BOOLEAN:
                return toByte(((Boolean)value));
            case CHARACTER:
                return toByte(((Character)value));
            case BYTE:
                return toByte(((Byte)value));
            case SHORT:
                return toByte(((Short)value));
            case INTEGER:
                return toByte(((Integer)value));
            case LONG:
                return toByte(((Long)value));
            case FLOAT:
                return toByte(((Float)value));
            case DOUBLE:
                return toByte(((Double)value));
            case DECIMAL:
                return toByte(((Decimal)value));
            case DATE_TIME:
                return toByte(((DateTime)value));
            case STRING:
                return toByte(((String)value), provider);        
            default:
                return ((Convertible)value).toByte(provider);
        }
    } 

    public static byte toByte(Boolean value)
    {
        return value ? (byte)1 : (byte)0;
    }
    
    public static byte toByte(Byte value)
    {
    	return value;
    }
    
    /**
     * Characters above code 255 throw OverflowException; for example, code 256 is rejected.
     */
    public static byte toByte(Character value)
    {
        if (value > 0xFF)
        	throw new com.aspose.email.system.exceptions.OverflowException(com.aspose.email.internal.util.MessageResources.getString(""));
        return (byte)(value & 0xff);
    }
    
    /**
     * Range is 0 to 255. Because Java's byte is signed, 200 comes back with bit pattern 0xC8,
     * which reads as -56 in Java.
     */
    public static byte toByte(Short value)
    {
        if (value < 0 || value > 0xFF)
        {
        	throw new com.aspose.email.system.exceptions.OverflowException(com.aspose.email.internal.util.ExceptionResources.getString(""));
        }
        return (byte)(value & 0xff);
    }
    
    /**
     * Same 0 to 255 window and masking as the Short overload.
     */
    public static byte toByte(Integer value)
    {
        if (value < 0 || value > 0xFF)
        {
        	throw new com.aspose.email.system.exceptions.OverflowException(com.aspose.email.internal.util.ExceptionResources.getString(""));
        }
        return (byte)(value & 0xff);
    }
    
    /**
     * Same 0 to 255 window; checking the long before the cast keeps values such as 256L from
     * wrapping to 0.
     */
    public static byte toByte(Long value)
    {
        if (value < 0 || value > 0xFF)
        {
        	throw new com.aspose.email.system.exceptions.OverflowException(com.aspose.email.internal.util.ExceptionResources.getString(""));
        }
        return (byte)(value & 0xff);
    }
    
    /**
     * Widens to Double so that floats use the same rounding and range path as doubles.
     */
    public static byte toByte(Float value)
    {
        return toByte((Double)(double)value);
    }
    /**
     * toInt(Double) rounds half to even and rejects values outside int, then toByte(Integer)
     * applies the 0 to 255 check. For example, 2.5 gives 2, and 255.6 rounds to 256, which throws
     * OverflowException.
     */
    public static byte toByte(Double value)
    {
        int r = ObjectConverter.toInt(value);
        return toByte(r);
    }
    /**
     * Goes through toInt2(Decimal), which converts via double and rounds half to even before the
     * byte range check.
     */
    public static byte toByte(Decimal value)
    {
        int r = ObjectConverter.toInt2(value); 
        return toByte(r);
    }
    
    public static byte toByte(String value)
    {
        return toByte(value, CultureInfo.getUserCulture());
    }
    
    /**
     * Null gives 0. The parser result is cast to byte, which keeps only its low eight bits.
     */
    public static byte toByte(String value, IFormatProvider provider)
    {
        if (value == null)
            return 0;
        else
        	return (byte)(ByteParser.parse(value, provider) & 0xff);    
    } 
    /**
     * DateTime input is always rejected.
     */
    public static byte toByte(DateTime value)
    {
        throw new com.aspose.email.system.exceptions.InvalidCastException(com.aspose.email.internal.util.StringResources.getString(""));
    }

    /**
     * Null gives 0. The text is validated and stripped by stripRadixPrefix, then parsed in the
     * given radix. A parse failure becomes FormatException and a result outside 0 to 255 becomes
     * OverflowException; for example, "ff" in radix 16 gives 255, returned as (byte)-1.
     */
    public static byte parseByte(String s, int radix)
    {
    	if(s == null)
    		return (byte)0;
    	// A one-element array serves as an out parameter so that stripRadixPrefix can hand back
    	// the shortened string.
    	String[] ref_s = new String[] { s };
    	com.aspose.email.internal.util.ObjectConverter.stripRadixPrefix(ref_s, radix);
    	s = ref_s[0];

    	int v;
    	try
    	{
    		v = parseWithRadix(s, radix);
    	}
    	catch (NumberFormatException e)
    	{
    		throw new com.aspose.email.system.exceptions.FormatException(e.getMessage());
    	}
    	
    	if (v < 0 || v > 0xFF)
    		throw new com.aspose.email.system.exceptions.OverflowException(com.aspose.email.internal.util.ErrorMessages.getString(""));
    	
    	return(byte)v;
    }
    
    
    
    /**
     * Null gives 0. Integral inputs must fit -32768 to 32767, except bytes, which are read as
     * unsigned. Floating-point and Decimal inputs are rounded half to even first.
     */
    public static short toShort(Object value, IFormatProvider provider)
    {
        if (value == null)
            return (short)0;
        switch (getKind(value))
        {
            case BOOLEAN:
                return toShort(((Boolean)value));
            case CHARACTER:
                return toShort(((Character)value));
            case BYTE:
                return toShort(((Byte)value));
            case SHORT:
                return toShort(((Short)value));
            case INTEGER:
                return toShort(((Integer)value));
            case LONG:
                return toShort(((Long)value));
            case FLOAT:
                return toShort(((Float)value));
            case DOUBLE:
                return toShort(((Double)value));
            case DECIMAL:
                return toShort(((Decimal)value));
            case DATE_TIME:
                return toShort(((DateTime)value));
            case STRING:
                return toShort(((String)value), provider);
		default:
		    return ((Convertible)value).toShort(provider);
        }
        
    }
    public static short toShort(Boolean value)
    {
        return (short)(value ? 1 : 0);
    }
    /**
     * Characters above 32767 throw, since a char has no negative values to check.
     */
    public static short toShort(Character value)
    {
        if (value > 32767)
        {
            throw new com.aspose.email.system.exceptions.OverflowException(com.aspose.email.internal.util.StringResources.getString(""));
        }
        return (short)(value.charValue());
    }
    /**
     * Reads the byte as unsigned, so (byte)-1 gives 255.
     */
    public static short toShort(Byte value)
    {
        return (short)(value & 0xff);
    }

    /**
     * The range check comes before shortValue, which would otherwise silently keep only the low 16
     * bits.
     */
    public static short toShort(Integer value)
    {
        if (value < -32768 || value > 32767)
        {
        	throw new com.aspose.email.system.exceptions.OverflowException(com.aspose.email.internal.util.StringResources.getString(""));
        }
        return value.shortValue();
    }
    public static short toShort(Short value)
    {
        // no need for conversion.
    	return value;
    }
    /**
     * Same -32768 to 32767 window as the Integer overload, checked before narrowing.
     */
    public static short toShort(Long value)
    {
        if (value < -32768 || value > 32767)
        {
        	throw new com.aspose.email.system.exceptions.OverflowException(com.aspose.email.internal.util.ExceptionResources.getString(""));
        }
        return value.shortValue();
    }
    /**
     * Widens to Double to share the rounding and range path.
     */
    public static short toShort(Float value)
    {
        return toShort((Double)(double)value);
    }

	/**
	 * Rounds half to even into an int, then applies the short range check. For example, 32767.5
	 * rounds up to 32768 because 32767 is odd, and that value throws OverflowException.
	 */
	public static short toShort(Double value)
    {
        int r = ObjectConverter.toInt(value);
        return toShort(r);
    }
    /**
     * Decimal is converted via double and rounded before the short range check.
     */
    public static short toShort(Decimal value)
    {
        int r = ObjectConverter.toInt2(value);
        return toShort(r);
    }
    /**
     * Null gives 0; otherwise the parser gets style value 7 (bits 0, 1 and 2) together with the
     * provider.
     */
    public static short toShort(String value, IFormatProvider provider)
    {
        if (value == null)
            return (short)0;

        int numberStyles_Integer = 1 << 2 | 1 << 1 | 1;
        return ShortParser.parse(value, numberStyles_Integer,
            provider);
    }
    /**
     * DateTime input is always rejected.
     */
    public static short toShort(DateTime value)
    {
        throw new com.aspose.email.system.exceptions.InvalidCastException(com.aspose.email.internal.util.ErrorMessages.getString(""));
    }     
    

    public static int toInt(Integer value)
    {
        if (value < 0 || value > Character.MAX_VALUE)
        {
            throw new com.aspose.email.system.exceptions.OverflowException(com.aspose.email.internal.util.ErrorMessages.getString(""));
        }
        return value;
    }

    public static int toInt(Long value)
    {
        if (value < 0 || value > Character.MAX_VALUE)
        {
        	throw new com.aspose.email.system.exceptions.OverflowException(com.aspose.email.internal.util.StringResources.getString(""));
        }
        return (int)(long)(value);
    }

    public static int toInt(Decimal value)
    {
        return toInt(ObjectConverter.toInt2(value));
    }    

    /**
     * Uses the user's current culture as the format provider.
     */
    public static int toInt(Object value)
    {
        return ObjectConverter.toInt(value, CultureInfo.getUserCulture());
    }	


    
    /**
     * Null gives 0. Integer, Long and Decimal inputs go to the toInt2 overloads: Integer passes
     * unchanged, Long is checked against the int range, and Decimal is rounded via double.
     */
    public static int toInt(Object value, IFormatProvider provider)
    {
        if (value == null)
            return (int)0;
        switch (getKind(value))
        {
            case BOOLEAN:
                return toInt(((Boolean)value));
            case CHARACTER:
                return toInt(((Character)value));
            case BYTE:
                return toInt(((Byte)value));
            case SHORT:
                return toInt(((Short)value));
            case INTEGER:
                return toInt2(((Integer)value));
            case LONG:
                return toInt2(((Long)value));
            case FLOAT:
                return toInt(((Float)value));
            case DOUBLE:
                return toInt(((Double)value));
            case DECIMAL:
                return toInt2(((Decimal)value));
            case DATE_TIME:
                return toInt(((DateTime)value));
            case STRING:
                return toInt(((String)value), provider);
		default:
		    return ((Convertible)value).toInt32(provider);
        }
        
    }
    public static int toInt(Boolean value)
    {
        // true gives 1 and false gives 0.
        return value ? 1 : 0;
    }
    /**
     * Returns the UTF-16 code unit, for example 65 for 'A'.
     */
    public static int toInt(Character value)
    {
        return (int)value;
    }
    /**
     * Reads the byte as unsigned: (byte)-1 gives 255.
     */
    public static int toInt(Byte value)
    {
        return (int)(value & 0xff);
    }

    public static int toInt(Short value)
    {
        return (int)value;
    }
    
    /**
     * Unboxes with no range check, because every Integer fits an int.
     */
    public static int toInt2(Integer value)
    {
        return (int)value;
    }
    /**
     * Rejects longs outside the int range; for example, 2147483648L throws OverflowException
     * rather than wrapping to a negative value.
     */
    public static int toInt2(Long value)
    {
        if (value < Integer.MIN_VALUE || value > Integer.MAX_VALUE)
        {
        	throw new com.aspose.email.system.exceptions.OverflowException(com.aspose.email.internal.util.ExceptionResources.getString(""));
        }
        return (int)(long)value;
    }
    
    /**
     * Widens to Double so that floats share the half-to-even rounding path.
     */
    public static int toInt(Float value)
    {
        return ObjectConverter.toInt((Double)(double)value);
    }

    // Rounds half to even.
    public static int toInt(Double value)
    {
        // Non-negative values are accepted below Integer.MAX_VALUE + 0.5, so nothing that would
        // round to 2^31 is accepted. The cast truncates toward zero, and the fractional remainder
        // decides the rounding: 2.7 gives 3, 2.5 stays 2 because 2 is even, and 3.5 becomes 4
        // because 3 is odd.
        if(value >= 0.0)
        {
            double MaxIntAsDouble = Integer.MAX_VALUE + 0.5;
            if (value < MaxIntAsDouble)
            {
                int i = (int)(double)value;
                double doubleAsInt = (double)i;
                double difference = value - doubleAsInt;
                if (difference > 0.5 || (difference == 0.5 && (i & 1) != 0))
                    i++;
                return i;
            }
        }
        else 
        {
            // Mirror of the positive branch. Truncation goes toward zero, so the remainder is
            // negative: -2.5 stays -2, -3.5 becomes -4, and -2.7 becomes -3.
            double MinIntAsDouble = (double)Integer.MIN_VALUE - 0.5D;
            if (value >= MinIntAsDouble)
            {
                int i = (int)(double)value;
                double doubleAsInt = (double)i;
                double difference = value - doubleAsInt;
                if (difference < -0.5 || (difference == -0.5 && (i & 1) != 0))
                    i--;
                return i;
            }
        }
	    // Reached for values at or beyond the bounds, for infinities, and for NaN, because NaN
	    // fails both comparisons.
	    throw new com.aspose.email.system.exceptions.OverflowException(com.aspose.email.internal.util.ErrorMessages.getString(""));	    
    }
    /**
     * The conversion goes through double, so the Decimal loses any precision beyond a double's
     * before the half-to-even rounding.
     */
    public static int toInt2(Decimal value)
    {

        return ObjectConverter.toInt(Decimal.toDouble(value));
    }
    /**
     * Uses the user's current culture as the format provider.
     */
    public static int toInt(String value)
    {
        return toInt(value, CultureInfo.getUserCulture());
    }
    /**
     * Null gives 0; otherwise parsing uses style value 7 and the provider, as the short and long
     * string overloads do.
     */
    public static int toInt(String value, IFormatProvider provider)
    {
        if (value == null)
            return 0;

        int numberStyles_Integer = 1 << 2 | 1 << 1 | 1;
        return IntFormatter.parse(value, numberStyles_Integer, provider);
    } 
    
	/**
	 * Null gives 0. After stripRadixPrefix validates and trims the text, radix 16 goes to
	 * IntFormatter with style value 515 (bits 0, 1 and 9) and no provider. Other radices use
	 * Integer.parseInt, so "1010" in radix 2 gives 10. NumberFormatException is rethrown as
	 * FormatException.
	 */
	public static int parseInt(String s, int radix)
	{
		if (s == null)
			return 0;

		String[] ref_s = new String[] { s };
		com.aspose.email.internal.util.ObjectConverter.stripRadixPrefix(ref_s, radix);
		s = ref_s[0];

		try
		{
			if (radix == 16)
			{
                int numberStyles_HexNumber = 1 << 9 | 1 << 1 | 1;
                return IntFormatter.parse(s, numberStyles_HexNumber);
			}
			else
			{
				return parseWithRadix(s, radix);
			}
		}
		catch (NumberFormatException e)
		{
			throw new com.aspose.email.system.exceptions.FormatException(e.getMessage());
		}
	}
	
    /**
     * Requires radix 2, 8, 10 or 16 and a non-empty string; otherwise it throws ArgumentException
     * or ArgumentOutOfRangeException. For any radix except 10, text starting with a
     * resource-defined prefix is rejected. For radix 16, one leading character is dropped when a
     * one-character prefix matches, and then two characters are dropped when either two-character
     * prefix matches. The result goes back through ref_s[0].
     */
    private static void stripRadixPrefix(String[] ref_s, int radix)
    {
    	String s = ref_s[0];
        if (radix != 2 && radix != 8 && radix != 10 && radix != 16)
            throw new com.aspose.email.system.exceptions.ArgumentException(com.aspose.email.internal.util.StringResources.getString(""));
        
        if (s.equals(""))
        	throw new com.aspose.email.system.exceptions.ArgumentOutOfRangeException(com.aspose.email.internal.util.StringResources.getString(""));
        if(radix != 10 && s.startsWith(com.aspose.email.internal.util.StringResources.getString("")))
            throw new com.aspose.email.system.exceptions.ArgumentException(com.aspose.email.internal.util.StringResources.getString(""));

        if (radix == 16) {
            if (s.startsWith(com.aspose.email.internal.util.StringResources.getString("")))
                s = s.substring(1);
            if (s.startsWith(com.aspose.email.internal.util.StringResources.getString("")) || s.startsWith(com.aspose.email.internal.util.StringResources.getString("")))
                s = s.substring(2);
        }
        ref_s[0] = s;
    }
    
    
    /**
     * DateTime input is always rejected.
     */
    public static int toInt(DateTime value)
    {
        throw new com.aspose.email.system.exceptions.InvalidCastException(com.aspose.email.internal.util.MessageResources.getString(""));
    }   
    

    /**
     * Uses the user's current culture as the format provider.
     */
    public static long toLong(Object value)
    {
        return ObjectConverter.toLong(value, CultureInfo.getUserCulture());
    } 
    /**
     * Null gives 0. As the overloads below show, numeric inputs are limited to 0 to 4294967295, so
     * negative Short, Integer and Long values throw. For the full signed long range, use toLong2.
     */
    public static long toLong(Object value, IFormatProvider provider)
    {
        if (value == null)
            return (long)0;
        switch (getKind(value))
        {
            case BOOLEAN:
                return toLong(((Boolean)value));
            case CHARACTER:
                return toLong(((Character)value));
            case BYTE:
                return toLong(((Byte)value));
            case SHORT:
                return toLong(((Short)value));
            case INTEGER:
                return toLong(((Integer)value));
            case LONG:
                return toLong(((Long)value));
            case FLOAT:
                return toLong(((Float)value));
            case DOUBLE:
                return toLong(((Double)value));
            case DECIMAL:
                return toLong(((Decimal)value));
            case DATE_TIME:
                return toLong(((DateTime)value));
            case STRING:
                return toLong(((String)value), provider);
		default:
		    return ((Convertible)value).toInt64(provider);
        }
        
    }
    public static long toLong(Boolean value)
    {
        return value ? (long)1 : (long)0;
    }
    /**
     * Returns the code unit as a long, for example 65 for 'A'.
     */
    public static long toLong(Character value)
    {
        return (long)(int)value;
    }    
    /**
     * Reads the byte as unsigned: (byte)-1 gives 255.
     */
    public static long toLong(Byte value)
    {
        return (long)(value & 0xff);
    }
    /**
     * Negative shorts throw OverflowException; other shorts widen unchanged.
     */
    public static long toLong(Short value)
    {
        if (value < 0)
        {
        	throw new com.aspose.email.system.exceptions.OverflowException(com.aspose.email.internal.util.ExceptionResources.getString(""));
        }
        return (long)(short)value;
    }
    /**
     * Negative ints throw OverflowException; other ints widen unchanged.
     */
    public static long toLong(Integer value)
    {
        if (value < 0)
        {
            throw new com.aspose.email.system.exceptions.OverflowException(com.aspose.email.internal.util.ExceptionResources.getString(""));
        }
        return (long)(int)value;
    }
    /**
     * Accepts only 0 to 4294967295 (0xFFFFFFFF); for example, -1L and 4294967296L both throw
     * OverflowException.
     */
    public static long toLong(Long value)
    {
        if (value < 0 || value > 0xFFFFffffL)
        {
        	throw new com.aspose.email.system.exceptions.OverflowException(com.aspose.email.internal.util.StringResources.getString(""));
        }
        return (long) value;
    }
    /**
     * Widens to Double to share the rounding path.
     */
    public static long toLong(Float value)
    {
        return toLong((Double)(double)value);
    }
    public static long toLong(Double value)
    {
        // Accepts -0.5 up to just below 4294967295.5 and rounds half to even. For example, 2.5
        // gives 2, 3.5 gives 4, and -0.4 truncates to 0 with a negative remainder, so it stays 0.
        // The mask leaves i unchanged, because i is non-negative and below 2^32 here.
        if(value >= - 0.5 && value < (0xFFFFffffL + 0.5))
        {
            long i = (long)(double)value;
            double doubleAsInt = (double)(i & 0xFFFFffffL);
            double difference = value - doubleAsInt;
            if (difference > 0.5 || (difference == 0.5 && (i & 0xFFFFffffL & 1L) != 0))
                i++;
            return i;
        }
    	// Reached for out-of-range values, infinities and NaN, since NaN fails the range test.
    	throw new com.aspose.email.system.exceptions.OverflowException(com.aspose.email.internal.util.StringResources.getString(""));

    }
    /**
     * Converts via double and then applies the same 0 to 4294967295 rounding window.
     */
    public static long toLong(Decimal value)
    {

        return ObjectConverter.toLong(Decimal.toDouble(value));
    } 
    /**
     * Null gives 0; otherwise parsing uses style value 7 and the provider through LongFormatter.
     */
    public static long toLong(String value, IFormatProvider provider)
    {
        if (value == null)
            return 0;

        int numberStyles_Integer = 1 << 2 | 1 << 1 | 1;
        return LongFormatter.parse(value, numberStyles_Integer, provider);
    } 
    /**
     * DateTime input is always rejected.
     */
    public static long toLong(DateTime value)
    {
        throw new com.aspose.email.system.exceptions.InvalidCastException(com.aspose.email.internal.util.MessageResources.getString(""));
    }    
    

    /**
     * Drops one leading character when the text starts with the resource-defined prefix, then uses
     * Integer.parseInt. That call throws NumberFormatException on bad digits, and both callers
     * convert it to FormatException.
     */
    private static int parseWithRadix(String s, int radix)
    {
    	if (s.startsWith(com.aspose.email.internal.util.ExceptionResources.getString("")))
            s = s.substring(1);

        return Integer.parseInt(s, radix);
    }    
    
    /**
     * Uses the user's current culture as the format provider.
     */
    public static long toLong2(Object value)
    {
        return toLong2(value, CultureInfo.getUserCulture());
    }
    /**
     * Null gives 0. Unlike toLong, this family keeps negative values and covers the full signed
     * long range; unrecognised classes are asked for toUInt64.
     */
    public static long toLong2(Object value, IFormatProvider provider)
    {
        if (value == null)
            return (long)0;        switch (getKind(value))
        {
            case BOOLEAN:
                return toLong2(((Boolean)value));
            case CHARACTER:
                return toLong2(((Character)value));
            case BYTE:
                return toLong2(((Byte)value));
            case SHORT:
                return toLong2(((Short)value));
            case INTEGER:
                return toLong2(((Integer)value));
            case LONG:
                return toLong2(((Long)value));
            case FLOAT:         
                return toLong2(((Float)value));
            case DOUBLE:
                return toLong2(((Double)value));
            case DECIMAL:
                return toLong2(((Decimal)value));
            case DATE_TIME:
                return toLong2(((DateTime)value));
            case STRING:
                return toLong2(((String)value), provider);
		default:
		    return ((Convertible)value).toUInt64(provider);
        }
    }
    
    public static long toLong2(Boolean value)
    {
        return value ? (long)1 : (long)0;
    }
    public static long toLong2(Character value)
    {
        // Widens the char to its code unit value, which is never negative.
        return (long)value;
    }
    /**
     * Reads the byte as unsigned: (byte)-1 gives 255.
     */
    public static long toLong2(Byte value)
    {
        return (long)(value & 0xff);
    }
    /**
     * Short, Integer and Long widen unchanged, so negative values are kept.
     */
    public static long toLong2(Short value)
    {
        return (long)value;
    }
    public static long toLong2(Integer value)
    {
        return (long)value;
    }
    public static long toLong2(Long value)
    {
        return (long)value;
    }
    /**
     * Widens to Double to share the range check and rounding.
     */
    public static long toLong2(Float value)
    {
        return toLong2((Double)(double)value);
    }
    public static long toLong2(Double value)
    {
        // The literal bounds are doubles, and 9223372036854775807D rounds to exactly 2^63. A value
        // of exactly 2^63 therefore passes, and Java's narrowing in longValue saturates it to
        // Long.MAX_VALUE. NaN fails both comparisons and narrows to 0.
        if ((value > 9223372036854775807D) || (value < -9223372036854775808D))
        {
            throw new com.aspose.email.system.exceptions.OverflowException();
        }
        // The rounding mode is whatever MathHelper.round applies; longValue then truncates the
        // rounded double.
        long l = Double.valueOf(MathHelper.round((double)value)).longValue();
        return l;
    }

	/**
	 * Null gives 0. The Decimal is compared with Decimal values built from Long.MAX_VALUE and
	 * Long.MIN_VALUE through fromInt64Scale19. Anything outside that range throws before the
	 * conversion via double.
	 */
	public static long toLong2(Decimal value)
    {
        if (value == null)
            return (long)0;
        if (Decimal.compareValues(value, Decimal.fromInt64Scale19(Long.MAX_VALUE)) > 0 ||
            Decimal.compareValues(value, Decimal.fromInt64Scale19(Long.MIN_VALUE)) < 0)
        {
            throw new com.aspose.email.system.exceptions.OverflowException();
        }
        return toLong2(Decimal.toDouble(value));
    }
    /**
     * Parses once with Decimal.parse for the range check, then parses again through the provider
     * overload using the user culture, so the range test runs twice.
     */
    public static long toLong2(String s)
    {
        if (s == null)
            return 0;
        Decimal v = Decimal.parse(s);
        if (Decimal.compareValues(v, Decimal.fromInt64Scale19(Long.MAX_VALUE)) > 0 ||
            Decimal.compareValues(v, Decimal.fromInt64Scale19(Long.MIN_VALUE)) < 0)
        {
            throw new com.aspose.email.system.exceptions.OverflowException();
        }
        return toLong2(s, CultureInfo.getUserCulture());        
    }

	/**
	 * The range check uses Decimal.parse without the provider. The returned value comes from
	 * Int64Parser with style value 7 and the provider.
	 */
	public static long toLong2(String s, IFormatProvider provider)
    {
        if (s == null)
            return 0;
        Decimal v = Decimal.parse(s);
        if (Decimal.compareValues(v, Decimal.fromInt64Scale19(Long.MAX_VALUE)) > 0 ||
            Decimal.compareValues(v, Decimal.fromInt64Scale19(Long.MIN_VALUE)) < 0)
        {
            throw new com.aspose.email.system.exceptions.OverflowException();
        }

        int numberStyles_Integer = 1 << 2 | 1 << 1 | 1;
        return Int64Parser.parse(s, numberStyles_Integer, provider);
        
    }
    /**
     * DateTime input is always rejected.
     */
    public static long toLong2(DateTime value)
    {
        throw new com.aspose.email.system.exceptions.InvalidCastException(com.aspose.email.internal.util.ErrorMessages.getString(""));
    }    
    

    /**
     * Uses the user's current culture as the format provider.
     */
    public static float toFloat(Object value)
    {
    	return ObjectConverter.toFloat(value, CultureInfo.getUserCulture());
    } 
    /**
     * Null gives 0. Character and DateTime inputs throw; numeric inputs are widened or narrowed to
     * float, and strings are parsed with the provider.
     */
    public static float toFloat(Object value, IFormatProvider provider)
    {
        if (value == null)
            return (float)0;
        switch (getKind(value))
        {
            case BOOLEAN:
                return toFloat(((Boolean)value));
            case CHARACTER:
                return toFloat(((Character)value));
            case BYTE:
                return toFloat(((Byte)value));
            case SHORT:
                return toFloat(((Short)value));
            case INTEGER:
                return toFloat(((Integer)value));
            case LONG:
                return toFloat(((Long)value));
            case FLOAT:
                return toFloat(((Float)value));
            case DOUBLE:
                return toFloat(((Double)value));
            case DECIMAL:
                return toFloat(((Decimal)value));
            case DATE_TIME:
                return toFloat(((DateTime)value));
            case STRING:
                return toFloat(((String)value), provider);
		default:
		    return ((Convertible)value).toSingle(provider);
        }
        
    }
    
    /**
     * Reads the byte as unsigned: (byte)-1 gives 255.0f.
     */
    public static float toFloat(Byte value)
    {
        return (float)(value & 0xff);
    }     
    /**
     * Character input is always rejected for float conversion.
     */
    public static float toFloat(Character value)
    {
        throw new com.aspose.email.system.exceptions.InvalidCastException(com.aspose.email.internal.util.ExceptionResources.getString(""));
    }      
    public static float toFloat(Short value)
    {
        return (float)value;
    }    
    /**
     * A float holds 24 significant bits, so large ints round; for example, 16777217 becomes
     * 16777216.0f.
     */
    public static float toFloat(Integer value)
    {
        return (float)value.intValue();
    }
    /**
     * The same float precision loss applies to longs, so values above 2^24 may round.
     */
    public static float toFloat(Long value)
    {
        return (float)value;
    }    
	public static float toFloat(Float value)
    {
        return value;
    }
	/**
	 * Java narrowing rounds to the nearest float, and doubles beyond float range become infinity.
	 */
	public static float toFloat(Double value)
    {
        return value.floatValue();
    }
	public static float toFloat(Decimal value)
    {
        return Decimal.toSingle(value);
    }
	/**
	 * Null gives 0; otherwise parsing uses style value 231 (bits 0, 1, 2, 5, 6 and 7) with the
	 * provider.
	 */
	public static float toFloat(String value, IFormatProvider provider)
    {
        if (value == null)
            return (float)0;

        int numberStyles_FloatWithThousands = 1 | 1 << 1 | 1 << 2 | 1 << 5 | 1 << 6 | 1 << 7;
        return FloatChecks.parse(value, numberStyles_FloatWithThousands, provider);
    } 
	public static float toFloat(Boolean value)
    {
        // we don't check if conversion valid since it always be
        return value ? (float)1 : (float)0;
    }
    /**
     * DateTime input is always rejected.
     */
    public static float toFloat(DateTime value)
    {
        throw new com.aspose.email.system.exceptions.InvalidCastException(com.aspose.email.internal.util.StringResources.getString(""));
    } 
   
    
    /**
     * Uses the user's current culture as the format provider.
     */
    public static double toDouble(Object value)
    {
        return ObjectConverter.toDouble(value, CultureInfo.getUserCulture());
    }	
	
    public static double toDouble(Object value, IFormatProvider provider)
    {
        if (value == null)
            return (double)0;
        switch (getKind(value))
        {
            case BOOLEAN:
                return toDouble(((Boolean)value));
            case CHARACTER:
                return toDouble(((Character)value));
            case BYTE:
                return toDouble(((Byte)value));
            case SHORT:
                return toDouble(((Short)value));
            case INTEGER:
                return toDouble2(((Integer)value));
            case LONG:
                return toDouble2(((Long)value));
            case FLOAT:
                return toDouble(((Float)value));
            case DOUBLE:
                return toDouble(((Double)value));
            case DECIMAL:
                return toDouble2(((Decimal)value));
            case DATE_TIME:
                return toDouble(((DateTime)value));
            case STRING:
                return toDouble(((String)value), provider);
		default:
		    return ((Convertible)value).toDouble(provider);
        }
        
    }    

    /**
     * Reads the byte as unsigned: (byte)-1 gives 255.0.
     */
    public static double toDouble(Byte value)
    {
        return (double) (value & 0xff);   
	} 
    public static double toDouble(Short value)
    {
        return (double) value;    
	} 	
	/**
	 * Character input is always rejected for double conversion.
	 */
	public static double toDouble(Character value)
    {
        throw new com.aspose.email.system.exceptions.InvalidCastException(com.aspose.email.internal.util.MessageResources.getString(""));    
    }	 	
    public static double toDouble2(Integer value)
    {
        return (double) value.intValue();  
	} 	    
    /**
     * Doubles hold 53 significant bits, so 9007199254740993L becomes 9007199254740992.0.
     */
    public static double toDouble2(Long value)
    {
        return (double) value;  
	} 	    	
    public static double toDouble(Float value)
    {
        return value.doubleValue();  
	} 
    public static double toDouble(Double value)
    {
        return value;  
	}

	public static double toDouble2(Decimal value)
    {
        return Decimal.toDouble(value);
    }
	/**
	 * Null gives 0. This overload passes only the user culture to FloatingPoint.parseDouble, with
	 * no style value, unlike the provider overload below.
	 */
	public static double toDouble(String value)
    {
        if (value == null)
            return (double)0;
        return FloatingPoint.parseDouble(value, CultureInfo.getUserCulture());        
    }	 
    /**
     * Null gives 0; otherwise parsing uses style value 231, the same as toFloat(String,
     * IFormatProvider).
     */
    public static double toDouble(String value, IFormatProvider provider)
    {
        if (value == null)
            return (double)0;

        int numberStyles_FloatWithThousands = 1 | 1 << 1 | 1 << 2 | 1 << 5 | 1 << 6 | 1 << 7;
        return FloatingPoint.parseDouble(value, numberStyles_FloatWithThousands, provider);
    } 
    public static double toDouble(Boolean value)
    {
        return  value ? (double)1 : (double)0;
    }
    public static double toDouble(DateTime value)
    {
        throw new com.aspose.email.system.exceptions.InvalidCastException(com.aspose.email.internal.util.ExceptionResources.getString(""));    
    }    
    
	/**
	 * Null gives Decimal.Zero. Integer, Long and Decimal inputs go to the toDecimal2 overloads,
	 * and Character and DateTime inputs throw.
	 */
	public static Decimal toDecimal(Object value, IFormatProvider provider)
    {
        if (value == null)
            return Decimal.Zero;
        switch (getKind(value))
        {
            case BOOLEAN:
                return toDecimal(((Boolean)value));
            case CHARACTER:
                return toDecimal(((Character)value));
            case BYTE:
                return toDecimal(((Byte)value));
            case SHORT:
                return toDecimal(((Short)value));
            case INTEGER:
                return toDecimal2(((Integer)value));
            case LONG:
                return toDecimal2(((Long)value));
            case FLOAT:
                return toDecimal(((Float)value));
            case DOUBLE:
                return toDecimal(((Double)value));
            case DECIMAL:
                return toDecimal2(((Decimal)value));
            case DATE_TIME:
                return toDecimal(((DateTime)value));
            case STRING:
                return toDecimal(((String)value), provider);
		default:
		    return ((Convertible)value).toDecimal(provider);
        }
        
    }	
    /**
     * true gives a Decimal with value 1, built through fromInt32Direct.
     */
    public static Decimal toDecimal(Boolean value)
	{
	    return Decimal.fromInt32Direct(value ? 1 : 0);    
	}
 
	public static Decimal toDecimal(Byte value)
	{
	    return Decimal.fromByte(value); 
	}
    public static Decimal toDecimal(Short value)
	{
	    return Decimal.fromInt16(value); 
	}
	/**
	 * Character input is always rejected for Decimal conversion.
	 */
	public static Decimal toDecimal(Character value)
	{
	    throw new com.aspose.email.system.exceptions.InvalidCastException(com.aspose.email.internal.util.ExceptionResources.getString(""));    			   
	}
    /**
     * DateTime input is always rejected for Decimal conversion.
     */
    public static Decimal toDecimal(DateTime value)
	{
	    throw new com.aspose.email.system.exceptions.InvalidCastException(com.aspose.email.internal.util.ErrorMessages.getString(""));    			   
	}
    public static Decimal toDecimal2(Integer value)
	{
	    return Decimal.fromInt32Direct(value );     
	}
    public static Decimal toDecimal2(Long value)
	{
	    return Decimal.fromInt64Scale19Direct(value);    			
	}
    /**
     * Float and Double inputs go through the Decimal factory methods named for each type.
     */
    public static Decimal toDecimal(Float value)
	{
	    return Decimal.fromSingleDirect(value);   			   			   
	}
    public static Decimal toDecimal(Double value)
	{
	    return Decimal.fromDoubleDirect(value);   			   			   
	}
	/**
	 * Returns the same instance; the cast creates no new Decimal.
	 */
	public static Decimal toDecimal2(Decimal value)
	{
	    return(Decimal) value;   			   			   
	}	
	/**
	 * Null gives Decimal.Zero; otherwise the user culture is used as the provider.
	 */
	public static Decimal toDecimal(Object value)
    {
        if (value != null)
            return toDecimal(value, CultureInfo.getUserCulture());
        else
        	return Decimal.Zero;
    }	
	/**
	 * Null gives Decimal.Zero; otherwise parsing uses style value 111 with the provider.
	 */
	public static Decimal toDecimal(String value, IFormatProvider provider)
    {
        if (value == null)
            return Decimal.Zero;
        
        return Decimal.parseWithStyleAndProvider(value, 111, provider);
    }
	
    /**
     * Returns the same instance unchanged.
     */
    public static DateTime toDateTime(DateTime value)
    {
    	return(DateTime) value;
    }  
    /**
     * Uses the user's current culture as the format provider.
     */
    public static DateTime toDateTime(Object value)
    {
    	return toDateTime(value, CultureInfo.getUserCulture());
    }         

    /**
     * Null gives a fresh clone of DateTime.MinValue. Strings go to toDateTime(String), which
     * parses with the user culture instead of the given provider. Every numeric, Boolean and
     * Character kind throws InvalidCastException.
     */
    public static DateTime toDateTime(Object value, IFormatProvider provider)
    {
       
        if (value == null)
        {
        	return(DateTime) DateTime.MinValue.Clone();
        }
        switch (getKind(value))
        {
            case BOOLEAN:
                return toDateTime(((Boolean)value));
            case CHARACTER:
                return toDateTime(((Character)value));
            case BYTE:
                return toDateTime(((Byte)value));
            case SHORT:
                return toDateTime(((Short)value));
            case INTEGER:
                return toDateTime2(((Integer)value));
            case LONG:
                return toDateTime2(((Long)value));
            case FLOAT:
                return toDateTime(((Float)value));
            case DOUBLE:
                return toDateTime(((Double)value));
            case DECIMAL:
                return toDateTime2(((Decimal)value));
            case DATE_TIME:
                return toDateTime(((DateTime)value));
            case STRING:
                return toDateTime(((String)value));
	        default:
		        return ((Convertible)value).toDateTime(provider);
        }
        
    }    

    public static DateTime toDateTime(String value)
    {
        // A null string gives new DateTime(0L); other text is parsed with the user culture.
        if (value == null)
            return new DateTime(0L);
        return DateTime.parse(value, CultureInfo.getUserCulture());
    }    
    /**
     * This and the following DateTime overloads for numeric, Boolean and Character inputs always
     * throw InvalidCastException.
     */
    public static DateTime toDateTime(Byte value)
    {
        throw new com.aspose.email.system.exceptions.InvalidCastException(com.aspose.email.internal.util.StringResources.getString(""));    			   			   
    }    
    public static DateTime toDateTime(Short value)
    {
        throw new com.aspose.email.system.exceptions.InvalidCastException(com.aspose.email.internal.util.MessageResources.getString(""));
    }
	
	public static DateTime toDateTime2(Integer value)
    {
        throw new com.aspose.email.system.exceptions.InvalidCastException(com.aspose.email.internal.util.StringResources.getString(""));
    }
	
    public static DateTime toDateTime2(Long value)
    {
        throw new com.aspose.email.system.exceptions.InvalidCastException(com.aspose.email.internal.util.MessageResources.getString(""));
    }    
    
	public static DateTime toDateTime(Boolean value)
    {
        throw new com.aspose.email.system.exceptions.InvalidCastException(com.aspose.email.internal.util.ExceptionResources.getString(""));
    }
	
	public static DateTime toDateTime(Character value)
    {
        throw new com.aspose.email.system.exceptions.InvalidCastException(com.aspose.email.internal.util.MessageResources.getString(""));
    }
    public static DateTime toDateTime(Float value)
    {
        throw new com.aspose.email.system.exceptions.InvalidCastException(com.aspose.email.internal.util.ErrorMessages.getString(""));
    }	
	
    public static DateTime toDateTime(Double value)
    {
        throw new com.aspose.email.system.exceptions.InvalidCastException(com.aspose.email.internal.util.ErrorMessages.getString(""));    			   			   
    }
	
    public static DateTime toDateTime2(Decimal value)
    {
        throw new com.aspose.email.system.exceptions.InvalidCastException(com.aspose.email.internal.util.ExceptionResources.getString(""));    			   			   
    }    
	
    
    /**
     * Only bases 2, 8, 10 and 16 are allowed. When the signed text from Integer.toString starts
     * with the resource-defined prefix, a non-decimal base switches to the unsigned
     * two's-complement form. For example, Integer.toHexString(-1) gives "ffffffff".
     */
    public static String toRadixString(int value, int toBase)
    {
        
        if (toBase != 2 && toBase != 8 && toBase != 10 && toBase != 16)
            throw new com.aspose.email.system.exceptions.ArgumentException(com.aspose.email.internal.util.MessageResources.getString(""));

        String s = Integer.toString(value, (int)toBase);
        if (toBase != 10 && s.startsWith(com.aspose.email.internal.util.MessageResources.getString("")))
            s = toBase == 2 ? Integer.toBinaryString(value) : toBase == 8 ? Integer.toOctalString(value) : Integer.toHexString(value);
        return s;
    }


	/**
	 * Masking with 0xFFFF limits the unsigned form to 16 bits, so in base 16 the short -1 becomes
	 * "ffff" rather than "ffffffff".
	 */
	public static String toRadixString(short value, int toBase)
	{
	    
	    if (toBase != 2 && toBase != 8 && toBase != 10 && toBase != 16)
	        throw new com.aspose.email.system.exceptions.ArgumentException(com.aspose.email.internal.util.ExceptionResources.getString(""));
	
	    String s = Integer.toString((int)value, (int)toBase);
        if (toBase != 10 && s.startsWith(com.aspose.email.internal.util.ExceptionResources.getString("")))
            s = toBase == 2 ? Integer.toBinaryString(value & 0xFFFF) : toBase == 8 ? Integer.toOctalString(value & 0xFFFF) : Integer.toHexString(value & 0xFFFF);
        return s;
	}

    /**
     * Uses the user's current culture as the format provider.
     */
    public static String toString3(Integer value)
    {
    	return ObjectConverter.toString5(value, CultureInfo.getUserCulture());
    }    
	
    /**
     * Formatting is done by IntFormatter with the given provider.
     */
    public static String toString5(Integer value, IFormatProvider provider)
    {
    	return IntFormatter.format(value.intValue(), provider);
    } 

    /**
     * Uses the user's current culture as the format provider.
     */
    public static String toString2(Decimal value)
    {
    	return ObjectConverter.toString4(value, CultureInfo.getUserCulture());
    }
    
    /**
     * Passes a null format string, so the Decimal's own default formatting applies with the given
     * provider.
     */
    public  static String toString4(Decimal value, IFormatProvider provider)
    {
    	return value.toString(null, provider);    
    }
	
    /**
     * The decoder signals failure by returning null, which is turned into FormatException here.
     */
    public static byte[] fromBase64String(String s) throws FormatException
    {
        byte[] b = Base64Decoder.decode(s);
        if (b != null)
            return b;
        else 
        	throw new com.aspose.email.system.exceptions.FormatException(com.aspose.email.internal.util.ExceptionResources.getString(""));
    }

	/**
	 * Encodes the whole array without line breaks.
	 */
	public static String toBase64String(byte[] inArray)
    {
        if (inArray == null) throw new com.aspose.email.system.exceptions.ArgumentNullException(com.aspose.email.internal.util.MessageResources.getString(""));
        return toBase64String(inArray, 0, inArray.length);
    }

	public static String toBase64String(byte[] inArray, int offset, int length)
    {
        
        if (inArray == null) throw new com.aspose.email.system.exceptions.ArgumentNullException(com.aspose.email.internal.util.MessageResources.getString(""));
        // The check is written as offset > length of array minus length so that no int overflow
        // can occur. With a 5-byte array, offset 3 and length 3 fail because 3 > 2.
        if ((offset < 0) || (length < 0)) throw new com.aspose.email.system.exceptions.ArgumentOutOfRangeException(com.aspose.email.internal.util.MessageResources.getString(""));
		if (offset > inArray.length - length) throw new com.aspose.email.system.exceptions.ArgumentOutOfRangeException(com.aspose.email.internal.util.MessageResources.getString(""));

        byte[] outArray = encodeToBytes(inArray, offset, length);
        // The encoder produces only alphabet and padding bytes, so decoding them as ASCII gives
        // the Base64 text.
        return Encoding.getAscii().getString(outArray);
    }
    
    /**
     * Maps each 6-bit value to its Base64 character: 0 to 25 give 'A' to 'Z', 26 to 51 give 'a' to
     * 'z', 52 to 61 give the digits, 62 gives '+' and 63 gives '/'.
     */
    public static byte[] base64Alphabet = new byte[]
    {
        (byte)'A', (byte)'B', (byte)'C', (byte)'D', (byte)'E', 
        (byte)'F', (byte)'G', (byte)'H', (byte)'I', (byte)'J', 
        (byte)'K', (byte)'L', (byte)'M', (byte)'N', (byte)'O', 
        (byte)'P', (byte)'Q', (byte)'R', (byte)'S', (byte)'T', 
        (byte)'U', (byte)'V', (byte)'W', (byte)'X', (byte)'Y', 
        (byte)'Z', (byte)'a', (byte)'b', (byte)'c', (byte)'d', 
        (byte)'e', (byte)'f', (byte)'g', (byte)'h', (byte)'i', 
        (byte)'j', (byte)'k', (byte)'l', (byte)'m', (byte)'n', 
        (byte)'o', (byte)'p', (byte)'q', (byte)'r', (byte)'s', 
        (byte)'t', (byte)'u', (byte)'v', (byte)'w', (byte)'x', 
        (byte)'y', (byte)'z', (byte)'0', (byte)'1', (byte)'2', 
        (byte)'3', (byte)'4', (byte)'5', (byte)'6', (byte)'7', 
        (byte)'8', (byte)'9', (byte)'+', (byte)'/' 
    };    
    
    /**
     * Reads exactly three bytes starting at offset and writes four characters at outOff, so the
     * caller must ensure both positions have room. For example, the bytes 77, 97 and 110 give the
     * indices 19, 22, 5 and 46, which is the text "TWFu".
     */
    static void encodeBlock(byte[] input, int offset, int inLen, byte[] output, int outOff) 
    {

    	byte[] alphabet = base64Alphabet;

    	// Masking turns signed Java bytes into 0 to 255, so the shifts below never carry the sign
    	// bit and every index stays within 0 to 63.
    	int inByte0 = input[offset] & 0xff;
    	int inByte1 = input[offset + 1] & 0xff;
    	int inByte2 = input[offset + 2] & 0xff;
    	// The first character takes the top six bits of byte 0.
    	output[outOff] = alphabet[inByte0 >> 2];
    	// The second character joins the low two bits of byte 0 with the top four bits of byte 1.
    	output[outOff + 1] = alphabet[(((inByte0 << 4) & 0x30) | (inByte1 >> 4))];
    	// The third character joins the low four bits of byte 1 with the top two bits of byte 2.
    	output[outOff + 2] = alphabet[(((inByte1 << 2) & 0x3c) | (inByte2 >> 6))];
    	output[outOff + 3] = alphabet[(0x3f & inByte2)];

    }

    /**
     * Returns the padded Base64 bytes for input[offset] to input[offset+length-1], without
     * validating the arguments. The output size is (length+2)/3*4, so a length of 4 gives 8 output
     * bytes: one full block and then a one-byte tail ending in "==". A length of 0 gives an empty
     * array.
     */
    public static byte[] encodeToBytes(byte[] input, int offset, int length) 
    {

    	int inLen = 3;
    	int outLen = 4;
    	// Counts the full three-byte groups; modulus, the number of leftover bytes, is 0, 1 or 2.
    	int blockCount = length / inLen;
    	int modulus = length % inLen;
    	int outPos = 0; // position in output array outBuff
    	int inPos = offset;

    	byte[] outBuff;

    	// Four output bytes for every started block of three input bytes.
		outBuff = new byte[(length != 0 ? (length + 2) / inLen * outLen : 0)];

    	// Encode the complete three-byte blocks.
    	for (int i = 0; i < blockCount; i++)
    		{
    		encodeBlock(input, inPos, inLen, outBuff, outPos);
    		inPos += inLen;
    		outPos += outLen;
    		}
		
		byte[] alphabet = base64Alphabet;


    	switch(modulus)
    	{
    	case (0) :  /* nothing left to do */
    		break;
    		
    	case (1) :
    		
    		// One leftover byte gives two characters: its top six bits, then its low two bits
    		// shifted up with zero fill, followed by two padding characters.
    		int d = input[inPos] & 0xff;
    		outBuff[outPos] = alphabet[(d >> 2)];
    		outBuff[outPos + 1] = alphabet[(d << 4) & 0x30];
    		outBuff[outPos + 2] = (byte) '=';
    		outBuff[outPos + 3] = (byte) '=';

    		break;
    		
    	case (2) :
    		
    		// Two leftover bytes give three characters carrying 16 bits padded with zeros to 18,
    		// followed by one padding character.
    		d = input[inPos] & 0xff;
    		int d2 = input[inPos + 1] & 0xff;
    		outBuff[outPos] = alphabet[(d >> 2)];
    		outBuff[outPos + 1] = alphabet[(((d << 4) & 0x30) | (d2 >> 4))];
    		outBuff[outPos + 2] = alphabet[((d2 << 2) & 0x3c)];
    		outBuff[outPos + 3] = (byte)'=';

    		break;
    	}

    	return outBuff;
    }
    
    /**
     * Null throws ArgumentNullException; otherwise the whole array is encoded with the given
     * options.
     */
    public static String toBase64String(byte[] inArray, int options)
    {
 
        if (inArray == null) 
        	throw new com.aspose.email.system.exceptions.ArgumentNullException(com.aspose.email.internal.util.StringResources.getString(""));
        return toBase64StringWithOptions(inArray, 0, inArray.length, options);
    }
    
    /**
     * Validates the arguments like toBase64String. An empty range returns StringUtils.Empty before
     * any encoding, which also protects encodeWithLineBreaks from a zero length. Option 1 selects
     * line-broken output and any other value gives a single line.
     */
    public static String toBase64StringWithOptions( byte[] inArray, int offset, int length, int options ) 
    {
        if (inArray == null) throw new com.aspose.email.system.exceptions.ArgumentNullException(com.aspose.email.internal.util.StringResources.getString(""));
        if (offset < 0 || length < 0) throw new com.aspose.email.system.exceptions.ArgumentOutOfRangeException(com.aspose.email.internal.util.StringResources.getString(""));
		if (offset > inArray.length - length) throw new com.aspose.email.system.exceptions.ArgumentOutOfRangeException(com.aspose.email.internal.util.StringResources.getString(""));
        if ( length == 0 )
		{
			return com.aspose.email.internal.util.StringUtils.Empty;
		}

		if (options == 1)
		{
			return encodeWithLineBreaks(inArray, offset, length).toString();
			
		}

		else
		{
			return Encoding.getAscii().getString(encodeToBytes(inArray, offset, length));
		}

    }

    /**
     * Splits the input into 57-byte chunks, which encode to 76 characters each, and appends a
     * resource-defined separator after each full chunk. For example, 60 bytes give one
     * 76-character line, a separator, and then 4 characters for the last 3 bytes.
     */
    static StringBuilder encodeWithLineBreaks (byte[] inArray, int offset, int length)
    {
    	StringBuilder newStringBuilder = new StringBuilder();
		// num counts the full 57-byte chunks and num2 holds the leftover byte count.
		int num = length / 57;
		int num2 = length % 57;
		for( int i = 0; i < num; i++ )
		{
			byte[] enc = ObjectConverter.encodeToBytes(inArray, offset, 57);
			newStringBuilder.append( Encoding.getAscii().getString(enc) );
			newStringBuilder.append( com.aspose.email.internal.util.MessageResources.getString("") );
			offset += 57;
		}
		// With no leftover bytes, the trailing separator is removed using the length of
		// LineSeparator.value, which assumes the appended separator has that length. With a length
		// of 0, the delete would start at a negative index, so callers must pass a positive
		// length.
		if(num2 == 0)
		{
			int len = com.aspose.email.internal.util.LineSeparator.value.length();
			newStringBuilder.delete( newStringBuilder.length() - len, newStringBuilder.length() );
		}
		else
		{
			// The leftover bytes form the last line and get their own padding from encodeToBytes.
			byte[] enc = ObjectConverter.encodeToBytes(inArray, offset, num2);
			newStringBuilder.append( Encoding.getAscii().getString(enc) );		}

		return newStringBuilder;
    }
    
}
