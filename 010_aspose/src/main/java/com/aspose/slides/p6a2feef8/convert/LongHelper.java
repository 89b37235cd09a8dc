package com.aspose.slides.p6a2feef8.convert;

import java.math.BigInteger;
import com.aspose.slides.p6a2feef8.format.datetime.NumberFormatInfo;
import com.aspose.slides.p6a2feef8.p6a2feef8.ConstantsMarker;
import com.aspose.slides.internal.interop.system.ByteFormatting;
import com.aspose.slides.port.numbers.impl.NumberParser;

/**
 * Static helpers for 64-bit signed values: comparison, equality, hashing, parsing and formatting.
 */
@ConstantsMarker
public final class LongHelper
{
	/**
	 * 常用常量
	 */
	public static final long MinusOne = (long)-1;

	public static final long Zero = (long)0;

	/**
	 * 比较两个值，并返回它们的大小关系。
	 * 
	 * @param v1 第一个值
	 * @param v2 第二个值
	 * @return 表示两个值的大小关系的值。返回    含义
	 *         小于零 v1小于v2。
	 *         零 v1等于v2。
	 *         大于零 v1大于v2。
	 */
	public static int compare(long v1, long v2)
	{
		// Long.compare is used instead of subtraction, which would overflow for far-apart values
		// such as Long.MIN_VALUE and 1.
		return Long.compare(v1, v2);
	}

	/**
	 * 比较该实例与指定的Object，并返回它们的大小关系。
	 * 
	 * @param v 要与此实例比较的值。
	 * @param obj 要比较的对象。
	 * @return 表示此实例和value参数的大小关系的值。返回    含义
	 *         小于零 此实例小于value。
	 *         零 此实例等于value。
	 *         大于零 此实例大于value。
	 *         -或-
	 *         value为 null。
	 */
	public static int compareToObject(long v, Object obj)
	{
		// Null sorts below every value, so any long compared with null is greater.
		if (obj == null)
		{
			return 1;
		}
		// Only an exact Long is accepted; an Integer or other Number throws here instead of being
		// widened.
		if (obj.getClass() != Long.class)
		{
			throw new ArgumentException("Object must be of type Int64");
		}
		return compare(v, CultureUtil.unboxLong(obj));
	}

	public static boolean areEqual(long v1, long v2)
	{
		return v1 == v2;
	}

	public static boolean equalsObject(long v, Object obj)
	{
		// Unlike compareToObject, a null or non-Long argument gives false rather than an
		// exception.
		if (obj == null || obj.getClass() != Long.class)
		{
			return false;
		}
		return CultureUtil.unboxLong(obj) == v;
	}

	public static int hashCodeOf(long v)
	{
		// The high half is folded into the low half. The cast drops the sign-extended bits, so the
		// result matches Long.hashCode. For example, 0x100000001 gives 1 ^ 1 = 0.
		return (int)(v ^ (v >> 32));
	}

	/**
	 * 获取此类型的实例所占的字节数
	 */
	public static int getSize()
	{
		return 8;
	}

	/**
	 * 将字符串的数字表示形式转换为其等效的64 位有符号整数。返回值指示转换是否成功。
	 * 
	 * @param s 包含要转换的数字的字符串。该字符串使用 D
	 *          格式进行解释，其格式为可选符号标志（对于负数是"-"）后跟数字序列（ 0 到 9）。
	 * @param result 当此方法返回时，如果转换成功，则为包含等效于 s
	 *               中数值的有符号整数；如果转换失败，则为零。如果 str 为null或不是有效格式或表示小于<see
	 *               cref="P:System.Int64.MinValue" /> 或大于 <see
	 *               cref="P:System.Int64.MaxValue" /> 的数，则转换失败。
	 *               此参数未经初始化而被传递。
	 * @return 如果 s 转换成功，则为 true；否则为 false。
	 */
	public static boolean tryParse(String s, long[] result)
	{
		// Invariant format info keeps the result the same under every current culture.
		return tryParse(s, 7, NumberFormatInfo.getInvariantInfo(), result);
	}

	/**
	 * 将指定区域性特有格式的字符串的数字表示形式转换为它的等效 64 位有符号整数。返回值指示转换是否成功。
	 * 
	 * @param s 包含要转换的数字的字符串。该字符串使用 NumberStyles.Integer
	 *          样式进行解释，它在前导符号和尾随符号之外允许空白。
	 * @param style 一个位组合，表示 s
	 *              中允许的样式元素。必须是一个或多个 <see cref="T:System.Globalization.NumberStyles"
	 *              /> 值的组合。典型值为 <see cref="F:System.Globalization.NumberStyles.Integer"
	 *              />。
	 * @param provider 一个 IFormatProvider，提供有关 s
	 *                 的区域性格式信息。如果为null，将用当前系统区域性的格式信息取代。
	 * @param result 当此方法返回时，如果转换成功，则为包含等效于 s
	 *               中数值的有符号整数；如果转换失败，则为零。如果 str 为null或不是有效格式或表示小于<see
	 *               cref="P:System.Int64.MinValue" /> 或大于 <see
	 *               cref="P:System.Int64.MaxValue" /> 的数，则转换失败。
	 *               此参数未经初始化而被传递。
	 * @return 如果 s 转换成功，则为 true；否则为 false。
	 */
	public static boolean tryParse(String s, int style, FormatProvider provider, long[] result)
	{
		// Only result[0] is written, and only on success, so callers should read it only when true
		// is returned. Only ParseException and OverflowException2 become false; any other
		// exception propagates.
		try
		{
			result[0] = parseWithRadixStyle(s, style, provider);
			return true;
		}
		catch (ParseException pe)
		{
			return false;
		}
		catch (OverflowException2 oe)
		{
			return false;
		}
	}

	/**
	 * 将指定区域性特有格式的字符串的数字表示形式转换为它的等效 64 位有符号整数。
	 * 
	 * @param s 包含要转换的数字的字符串。此字符串采用由 <see cref="F:System.Globalization.NumberStyles.Integer"
	 *          /> 样式常数指定的格式。允许使用尾随的和前导的空格，并允许使用前导符。
	 * @return 相当于 s 中数字的 64 位有符号整数。
	 */
	public static long parse(String s)
	{
		return NumberParser.parse(s);
	}

	/**
	 * 将指定区域性特有格式的数字的字符串表示形式转换为其等效的 64 位有符号整数。
	 * 
	 * @param s 包含要转换的数字的字符串。该字符串使用 NumberStyles.Integer
	 *          样式进行解释，它在前导符号和尾随符号之外允许空白。
	 * @param provider 一个 IFormatProvider，提供有关 s
	 *                 的区域性格式信息。如果为null，将用当前系统区域性的格式信息取代。
	 * @return 与 s 中数字等效的 64 位有符号整数。
	 */
	public static long parseWithStyle(String s, FormatProvider provider)
	{
		return NumberParser.parseWithStyle(s, provider);
	}

	/**
	 * 将指定区域性的数字的字符串表示形式转换为等效的 64 位有符号整数。
	 * 
	 * @param s 包含要转换的数字的字符串。该字符串使用 NumberStyles.Integer
	 *          样式进行解释，它在前导符号和尾随符号之外允许空白。
	 * @param radix s中数的基数。
	 * @return 与 s 中数字等效的 64 位有符号整数。
	 */
	public static long parseWithRadix(String s, int radix)
	{
		return NumberParser.parseWithRadix(s, radix);
	}

	/**
	 * 将指定的基、格式和区域性特定于数字的指定的字符串表示形式转换为其等效的 64 位有符号整数。
	 * 
	 * @param s 包含要转换的数字的字符串。
	 * @param radix s中数的基。
	 * @param provider 一个 IFormatProvider，提供有关 s
	 *                 的区域性格式信息。如果为null，将用当前系统区域性的格式信息取代。
	 * @return 等效的 64 位有符号整数。
	 */
	public static long parseWithRadixStyle(String s, int radix, FormatProvider provider)
	{
		return NumberParser.parseWithRadixStyle(s, radix, provider);
	}

	/**
	 * 使用常规格式将值转换为其等效的字符串表示形式。
	 * 
	 * @param value 要转换的值。
	 * @return value 的字符串表示形式（由数字序列组成，不带前导零）。
	 */
	public static String format(long value)
	{
		// No format specifier is passed, and invariant info keeps the output independent of the
		// current culture.
		return ByteFormatting.format(null, value, NumberFormatInfo.getInvariantInfo());
	}
	
	/**
	 * 使用指定的区域性特有的格式信息将指定值的数字转换为它的等效字符串表示形式。
	 * 
	 * @param value 要转换的值。
	 * @param provider 一个 IFormatProvider，提供有关此操作的区域性特有的格式设置信息。
	 * @return 由value的数值组成的字符串的数字表示形式，不带前导零。如果value为负数，则字符串的第一个字符是负号；其余字符由值的数字组成，不带前导零。
	 */	
	public static String formatWithStyle(long value, FormatProvider provider)
	{
		return ByteFormatting.format(null, value, provider);
	}
	
	/**
	 * 在指定的格式设置信息的答案下，把指定值的数值在指定的格式化说明符给出
	 * 
	 * @param value 要转换的值
	 * @param spec 算术说明书
	 */
	public static String formatWithSpec(long value, String spec)
	{
		return ByteFormatting.format(spec, value, NumberFormatInfo
				.getInvariantInfo());
	}

	/**
	 * 使用指定的格式和性能转换信息的格式化指定值的数值
	 * 
	 * @param value 要转换的值
	 * @param spec 标准或自定义的数字格式字符串
	 */
	public static String formatWithSpecStyle(long value, String spec,
			FormatProvider ifp)
	{
		return ByteFormatting.format(spec, value, ifp);
	}

    /**
     * Converts a long number to a BigInteger, reading its bits as an
     * unsigned value.
     *
     * @param v The long number.
     * @return The non-negative BigInteger for the unsigned value of v.
     */
    public static BigInteger toBigInteger(long v)
	{
		BigInteger bi;
		// Non-negative values already equal their unsigned reading.
		if (v >= 0)
		{
			bi = BigInteger.valueOf(v);
		}
		else
		{
			// A negative v reads as v + 2^64, built as 2^63 + (v - MIN). MIN - v lies between
			// MIN+1 and 0, so it cannot overflow. For example, -1 gives 2^63 + (2^63 - 1) = 2^64 -
			// 1, and Long.MIN_VALUE gives 2^63.
			bi = BigInteger.valueOf(Long.MAX_VALUE)
					.add(BigInteger.ONE)
					.add(BigInteger.valueOf(Long.MIN_VALUE - v).abs());
		}
		return bi;
	}
}
