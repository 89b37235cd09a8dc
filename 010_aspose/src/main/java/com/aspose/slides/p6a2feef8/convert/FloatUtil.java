/*
 * Gives static float helpers for ordering, equality, hashing, formatting and parsing. Comparisons
 * treat NaN as a real value: NaN equals NaN and sorts below every other float. Parsing is handed
 * to FloatParser, and formatting to ByteFormatting with a NumberFormatInfo taken from a provider
 * or the invariant culture. tryParse wraps the throwing parser in a boolean result plus a
 * one-element output array.
 */
package com.aspose.slides.p6a2feef8.convert;

import com.aspose.slides.p6a2feef8.format.datetime.NumberFormatInfo;
import com.aspose.slides.internal.interop.system.ByteFormatting;
import com.aspose.slides.internal.interop.system.FloatParser;
import com.aspose.slides.p6a2feef8.p6a2feef8.ConstantsMarker;

@ConstantsMarker
public final class FloatUtil
{
	public static final float NEGATIVE_MAX = -Float.MAX_VALUE;
	public static final float EPSILON = Float.MIN_VALUE;
	public static final float MAX_VALUE = Float.MAX_VALUE;
	public static final float POSITIVE_INFINITY = Float.POSITIVE_INFINITY;
	public static final float NEGATIVE_INFINITY = Float.NEGATIVE_INFINITY;
	public static final float NAN = Float.NaN;

    /**
     * Orders NaN below every other value and equal to itself, for example compare(NaN, 1f) gives
     * -1 and compare(1f, NaN) gives 1. Plain relational operators cover the remaining cases.
     */
    public static int compare(float tps, float thisObj)
    {
    	if (isPositiveInfinity(tps) && isPositiveInfinity(thisObj)) return 0;
    	if (isNegativeInfinity(tps) && isNegativeInfinity(thisObj)) return 0;
    	if (isNaN(thisObj)) return isNaN(tps) ? 0 : 1;
    	if (isNaN(tps) && !isNaN(thisObj)) return -1;
    	if (tps > thisObj) return 1;
        if (tps < thisObj) return -1;
        return 0;
    }

    // tps(thisPrimitiveStatic) value compareTo any object thisObj
    public static int compareObject(float tps, Object thisObj)
    {
        if (thisObj == null) return 1;
    	Class<?> objTyp = thisObj.getClass();
        if (objTyp != Float.class) throw new ArgumentException("Value is not a System.Single");
        float obj = CultureUtil.unboxFloat(thisObj);
    	if (isPositiveInfinity(tps) && isPositiveInfinity(obj)) return 0;
    	if (isNegativeInfinity(tps) && isNegativeInfinity(obj)) return 0;
    	if (isNaN(obj)) return isNaN(tps) ? 0 : 1;
    	if (isNaN(tps) && !isNaN(obj)) return -1;
    	if (tps > obj) return 1;
        if (tps < obj) return -1;
        return 0;
    }
    
    public static boolean valuesEqual(float thisTps, float otherTps)
	{
		// Unlike ==, this reports two NaN values as equal. Through ==, 0.0f and -0.0f still count
		// as equal.
		return otherTps == thisTps || (isNaN(otherTps) && isNaN(thisTps));
	}

	public static boolean equalsObject(float tps, Object obj)
	{
		// The argument is dereferenced before the type check, so it must not be null.
		Class<?> objCls = obj.getClass();
		if (objCls != Float.class) return false;
		float iobj = CultureUtil.unboxFloat(obj);
		return valuesEqual(tps, iobj);
	}
   
	public static int hashOf(float value)
	{
		// Float.hashCode is built from the value's bit pattern, so every NaN gives one hash.
		Float objVal = Float.valueOf(value);
		return objVal.hashCode();
	}
	
	public static int getTypeHashCode()
    {
		return 13;
    }
    
	public static boolean isInfinity(float f)
	{
		return f == POSITIVE_INFINITY || f == NEGATIVE_INFINITY;
	}

	public static boolean isNaN(float f)
	{
		return Double.isNaN(f);
	}

	public static boolean isNegativeInfinity(float f)
	{
		return f == NEGATIVE_INFINITY;
	}

	public static boolean isPositiveInfinity(float f)
	{
		return f == POSITIVE_INFINITY;
	}

	public static float parse(String s)
	{
		return FloatParser.parse(s);
	}

	public static float parseWithStyle(String s, int style)
	{
		return FloatParser.parseWithStyle(s, style);
	}

	public static float parseWithProvider(String s, FormatProvider format)
	{
		return FloatParser.parseWithProvider(s, format);
	}

	public static float parseWithStyleAndProvider(String s, int style, FormatProvider format)
	{
		return FloatParser.parseWithStyleAndProvider(s, style, format);
	}

	public static String toGeneralString(float f)
	{
		// "G" selects general formatting, applied with invariant culture data regardless of the
		// current locale.
		String pattern = "G";
		NumberFormatInfo format;
		format = NumberFormatInfo.getInvariantInfo();
		return ByteFormatting.format(pattern, f, format);
	}

	public static String toStringWithProvider(float f, FormatProvider provider)
	{
		String pattern;
		NumberFormatInfo format;
		// A null pattern is passed on, leaving the choice of default format to ByteFormatting,
		// with number symbols taken from the given provider.
		pattern = null;
		format = NumberFormatInfo.getInstance(provider);
		return ByteFormatting.format(pattern, f, format);
	}

	public static String toStringWithFormat(float f, String format)
	{
		String pattern;
		NumberFormatInfo nfi;
		pattern = format;
		nfi = NumberFormatInfo.getInvariantInfo();
		return ByteFormatting.format(pattern, f, nfi);
	}

	public static String toStringWithFormatAndProvider(float f, String format, FormatProvider localeObj)
	{
		String pattern;
		NumberFormatInfo nfi;
		pattern = format;
		nfi = NumberFormatInfo.getInstance(localeObj);
		return ByteFormatting.format(pattern, f, nfi);
	}

	/**
	 * The caller passes an array of length at least one, and its first slot receives the parsed
	 * value.
	 */
	public static boolean tryParse(String s, int style, FormatProvider provider, float[] result)
	{
		try
		{
			result[0] = parseWithStyleAndProvider(s, style, provider);
			return true;
		}
		catch (Exception e)
		{
			// Any exception from parsing is swallowed, so a failed parse stores 0 and returns
			// false instead of throwing.
			result[0] = 0.0f;
		}
		return false;
	}

	public static boolean tryParseInvariant(String s, float[] result)
	{
		return tryParse(s, 231, NumberFormatInfo.getInvariantInfo(), result);
	}
}
