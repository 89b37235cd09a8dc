/*
 * Static helpers for binary I/O and the text around it. They write little-endian integers, align
 * stream positions, copy and read whole streams, split and hex-encode strings, check arguments and
 * shift dates by a fixed tick offset. `copyStream` holds the one copy loop. `toMemoryStream`,
 * `readAllBytes`, `copyFileTo`, `readFileBytes` and `getNoImageBytes` build on it. The helpers
 * that open a stream dispose of it in a `finally` block. The class keeps no mutable state, only
 * constant tables.
 */
package com.aspose.slides.binaryio;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.format.util.FontSystemUtil;
import com.aspose.slides.binaryio.support.StringMatcher;
import com.aspose.slides.format.util.ValueFormatter;
import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.runtime.convert.ArgumentNullException;
import com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.CharHelper;
import com.aspose.slides.system.convert.CodecEntry;
import com.aspose.slides.p6a2feef8.convert.DateValue;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.system.convert.StringUtils;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.internal.system.drawing.SizeF;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.BinaryReader;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.FileStream;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.FileStreams;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;
import com.aspose.slides.ms.convert.text.TextBuilder;
import com.aspose.slides.system.lang.TypeCast;

public class BinaryUtils
{
	/**
	 * `getListSeparator` returns this array and `COMMA_CHARS` directly, so every caller shares one
	 * instance and must not change its contents.
	 */
	private static final char[] SEMICOLON_CHARS  = new char[] { ';' };
	private static final char[] COMMA_CHARS  = new char[] { ',' };

	private BinaryUtils()
	{ 
	}

	/**
	 * Separators that are not blank become items of their own, and the text between them is kept
	 * untrimmed. Pieces that are empty or blank are dropped, so a space separator never shows up.
	 * For example, splitting "a; b" on ';' gives "a", ";" and " b". Null or empty text gives an
	 * empty array.
	 */
	public static String[] split(String text, char... separators)
	{
		if (!isNotEmpty(text))
		{
			return new String[] {};
		}

		List list = new List();

		int pos = 0;
		while (pos < text.length())
		{
			int sepPos = StringUtils.indexOfAnyFrom(text, separators, pos);

			// A separator at the current position, such as a leading or doubled separator, has no
			// keyword before it.
			if (sepPos == pos)
			{
				if (StringUtils.trim(StringUtils.substring(text, pos, 1)).length() > 0)
					list.addItem(StringUtils.substring(text, pos, 1)); // Separator
				++pos;
			}
			else if (0 <= sepPos)
			{
				if (StringUtils.trim(StringUtils.substring(text, pos, sepPos - pos)).length() > 0)
					list.addItem(StringUtils.substring(text, pos, sepPos - pos)); // Keyword
				if (StringUtils.trim(StringUtils.substring(text, sepPos, 1)).length() > 0)
					list.addItem(StringUtils.substring(text, sepPos, 1)); // Separator
				pos = sepPos + 1;
			}
			else
			{
				if (StringUtils.trim(StringUtils.substringFrom(text, pos)).length() > 0)
					list.addItem(StringUtils.substringFrom(text, pos)); // Last Keyword
				break;
			}
		}

		String[] arr = new String[list.size()];
		list.toArray(arr);
		return arr;
	}

	/**
	 * This offset is added in `dateFromTicks` and subtracted in `ticksFromDate`, so the two
	 * methods undo each other's shift.
	 */
	private static final long TICKS_EPOCH = 504911232000000000L;

	/**
	 * Writes the lowest byte first, so 0x01020304 becomes 04 03 02 01 at `dest[offset..offset+3]`.
	 * `dest` must have four bytes from `offset`.
	 */
	public static void writeInt32Le(int i, byte[] dest, int offset)
	{
		for (int n = 0; n < 4; ++n)
		{
			dest[offset + n] = (byte)i;
			i >>= 8;
		}
	}	

	public static void writeUInt32Le(long value, SeekableStream stream)
	{
		for (int n = 0; n < 4; ++n)
		{
			// Masking keeps only the low 32 bits, so higher bits of `value` are never written.
			stream.writeByte((byte)(int)(value & 0xFFFFFFFFL));
			value = (value & 0xFFFFFFFFL) >> 8;
		}
	}

	/**
	 * Each char is cut down to its low 8 bits, one byte per char, so chars above 0xFF lose their
	 * high bits.
	 */
	public static void writeAsciiChars(String text, SeekableStream stream)
	{
		for (int i = 0; i < text.length(); i++)
		{
			stream.writeByte((byte)text.charAt(i));
		}
	}

	public static boolean isOdd(long n)
	{
		return (n & 0x01) != 0;
	}

	/**
	 * Rounds the quotient up when there is a remainder. For non-negative `p`, 10 and 4 give 2
	 * remainder 2, so the result is 3. A `q` of zero throws `ArithmeticException`.
	 */
	public static int ceilDiv(long p, int q)
	{
		long div = p / q;
		if ((p % q) != 0)
			div++;
		return (int) div;
	}

	/**
	 * Rounds `n` up to a multiple of `align`: 10 with 4 gives 12, and 8 with 4 stays 8.
	 */
	public static int alignUp(long n, int align)
	{
		return ceilDiv(n, align) * align;
	}

	public static void alignStream(SeekableStream r, int align)
	{
		final int pos = alignUp(r.getPosition(), align);
		// The length is grown first so the new position is never past the end of the stream.
		if (r.getLength() < pos)
			r.setLength(pos);
		r.setPosition(pos);
	}

	/**
	 * Reads up to `count` bytes and then restores the original position. The array always has
	 * length `count`, so any bytes not read stay zero.
	 */
	public static byte[] peekBytes(SeekableStream r, int count)
	{
		long pos = r.getPosition();
		byte[] result = new byte[count];
		r.read(result, 0, ArrayUtil2.wrap(result).length());
		r.setPosition(pos);
		return result;
	}

	/**
	 * Copies from the source's current position to the destination's current position in 4096-byte
	 * chunks, until a read returns zero or less. Neither stream is closed or rewound.
	 */
	public static void copyStream(SeekableStream srcStream, SeekableStream dstStream)
	{
		if (srcStream == null)
		{
			throw new ArgumentNullException("srcStream");
		}
		if (dstStream == null)
		{
			throw new ArgumentNullException("dstStream");
		}

		byte[] buff = new byte[4096];
		while (true)
		{
			int read = srcStream.read(buff, 0, ArrayUtil2.wrap(buff).length());
			if (read <= 0)
			{
				break;
			}
			dstStream.write(buff, 0, read);
		}
	}

	public static MemoryStream toMemoryStream(SeekableStream s)
	{
		// An existing `MemoryStream` is returned as the same object, with its position unchanged;
		// any other stream is copied from its current position.
		MemoryStream ms = TypeCast.cast(s, MemoryStream.class);
		if (ms != null)
			return ms;

		ms = new MemoryStream((int) s.getLength());
		copyStream(s, ms);
		return ms;
	}

	public static byte[] readAllBytes(SeekableStream srcStream)
	{
		if (srcStream == null)
		{
			throw new ArgumentNullException("srcStream");
		}

		// The buffer is sized to the whole stream, and the source is rewound to 0 so its full
		// content is read whatever its earlier position. The source position is not restored
		// afterwards.
		byte[] ret = new byte[(int)srcStream.getLength()];
		MemoryStream dstStream = new MemoryStream(ret);
		try
		{
			srcStream.setPosition(0);
			copyStream(srcStream, dstStream);
			return ret;
		}
		finally
		{
			if (dstStream != null)
			{
				dstStream.dispose();
			}
		}
	}

	public static void copyFileTo(String path, SeekableStream dstStream)
	{
		// The file stream is disposed even when the copy fails; `dstStream` stays open.
		FileStream fs = FileStreams.open(path);

		try
		{
			copyStream(fs, dstStream);
		}
		finally
		{
			if (fs != null)
			{
				fs.dispose();
			}
		}
	}

	public static byte[] readFileBytes(String path)
	{
		FileStream fs = FileStreams.open(path);
		try
		{
			return readAllBytes(fs);
		}
		finally
		{
			if (fs != null)
				fs.dispose();
		}
	}

	/**
	 * Returns the bundled placeholder image as a stream; the caller must dispose of it, as
	 * `getNoImageBytes` does.
	 */
	public static SeekableStream loadNoImageStream()
	{
		return FontSystemUtil.getResourceStream("/Aspose/Resources/NoImage.png");
	}

	public static byte[] getNoImageBytes()
	{
		SeekableStream stream = loadNoImageStream();
		try
		{
			return readAllBytes(stream);
		}
		finally
		{
			if (stream != null)
				stream.dispose();
		}
	}

	/**
	 * Returns `DateValue.DEFAULT` instead of throwing when the constructor raises
	 * `ParseException`.
	 */
	public static DateValue tryCreateDateTime(int year, int month, int day, int hour, int minute, int second, int milisecond)
	{
		try
		{
			return new DateValue(year, month, day, hour, minute, second, milisecond);
		}
		catch (ParseException e)
		{
			return DateValue.DEFAULT;
		}
	}

	public static DateValue dateFromTicks(long ticks, String paramName)
	{
		// Negative offsets are rejected, and `ticksFromDate` likewise rejects dates that fall
		// before the offset.
		if (ticks < 0)
		{
			throw new ArgumentOutOfRangeException(paramName);
		}
		return new DateValue(ticks + TICKS_EPOCH);
	}

	public static long ticksFromDate(DateValue d, String paramName)
	{
		long result = d.getTicks() - TICKS_EPOCH;
		if (result < 0)
		{
			throw new ArgumentOutOfRangeException(paramName);
		}
		return result;
	}

	public static boolean isNotEmpty(String str)
	{
		return str != null && str.length() > 0;
	}

	public static boolean isAscii(String s)
	{
		// Only chars 0 to 127 pass, and an empty string returns true.
		for (int i = 0; i < s.length(); i++)
		{
			if (s.charAt(i) > 0x7f)
				return false;
		}
		return true;
	}

	/// <summary>
	/// Returns a shortened version of a text truncated by a specific length and with an ellipsis "..."
	/// for readability purposes. For example, "abcdef" shortened to 5 characters results "ab..."
	/// </summary>
	public static String truncateWithEllipsis(String text, int length)
	{
		// Text that is null, three chars or shorter, or already within `length` is returned as is.
		// For example, "abcdefgh" with 6 becomes "abc...".
		return text != null && text.length() > 3 && text.length() > length ? StringUtils.format("{0}...", StringUtils.substring(text, 0, length - 3)) : text;
	}

	public static String nullToEmpty(String value)
	{
		return value != null ? value : "";
	}

	public static void checkNotEmpty(String str, String argName)
	{
		if (!isNotEmpty(str))
		{
			throw new ArgumentException("The argument cannot be null or empty string.", argName);
		}
	}

	public static void checkNotNull(Object o, String argName)
	{
		if (o == null)
		{
			throw new ArgumentNullException(argName);
		}
	}

	public static void checkRange(int value, int min, int max, String paramName)
	{
		if (value < min || value > max)
		{
			throw new ArgumentOutOfRangeException(paramName, StringUtils.format("Expected a value between {0} and {1}.", min, max));
		}
	}

	public static void checkPositive(int value, String paramName)
	{
		if (value <= 0)
			throw new ArgumentOutOfRangeException(paramName, "Expected a positive value.");
	}

	public static double clamp(double value, double min, double minValue, double max, double maxValue, boolean throwError, String argName)
	{
		// `min` and `max` are the bounds, while `minValue` and `maxValue` are what is returned
		// when `throwError` is false. NaN fails both comparisons and is returned unchanged.
		if (value < min)
		{
			if (throwError)
				throw new ArgumentOutOfRangeException(argName);
			else
				return minValue;
		}
		else if (value > max)
		{
			if (throwError)
				throw new ArgumentOutOfRangeException(argName);
			else
				return maxValue;
		}
		else
		{
			return value;
		}
	}

	public static int roundToInt(double n)
	{
		return (int)MathHelper.round(n);
	}

	public static int truncateToInt(double n)
	{
		// Going through `long` drops the fraction toward zero, so 2.9 gives 2 and -2.9 gives -2.
		return (int) (long) n;
	}

	public static boolean isAsciiString(String s)
	{
		final int len = s.length();
		for (int i = 0; i < len; i++) // each char
		{
			if (s.charAt(i) > 0x7f) // range 0-127
				return false;
		}
		return true;
	}

	public static boolean startsWith(String bigString, String prefix, boolean ignoreCase)
	{
		if (ignoreCase)
		{
			bigString = StringUtils.toLowerCase(bigString);
			prefix = StringUtils.toLowerCase(prefix);
		}

		return bigString.startsWith(prefix);
	}

	public static boolean isBlank(String text)
	{
		// Only the space char counts, so a tab makes the result false; an empty string returns
		// true.
		for (int i = 0, len = text.length(); i < len; i++)
		{
			char c = text.charAt(i);
			if (c != ' ')
			{
				return false;
			}
		}
		return true;
	}

	public static char[] toCharArray(TextBuilder sb)
	{
		// The array is sized to the builder's length and filled from index 0.
		char[] array = new char[sb.length()];
		sb.getChars(0, array, 0, sb.length());
		return array;
	}

	public static boolean isAllWordChars(String text)
	{
		// True only when every char is white space by `CharHelper`; an empty string returns true.
		for (int i = 0; i < text.length(); i++)
		{
			if (!CharHelper.isWhiteSpace(text.charAt(i)))
				return false;
		}
		return true;
	}

	/// <summary>
	/// Returns true if one of the characters is a white-space character
	/// </summary>
	public static boolean containsWordChar(String text)
	{
		for (int i = 0; i < text.length(); i++)
		{
			if (CharHelper.isWhiteSpace(text.charAt(i)))
				return true;
		}
		return false;
	}

	public static int hexValue(char ch)
	{
		// Nothing is validated, so the char is assumed to be a hex digit. Digits map to 0-9,
		// 'A'-'F' to 10-15, and anything above 'F' is treated as lowercase, so 'c' gives 12.
		if (ch <= '9')
		{
			return ch - '0';
		}

		if (ch <= 'F') // ':;<=>?@' ASCII 58-64
		{
			return ch - 'A' + 10;
		}

		return ch - 'a' + 10;
	}

	/**
	 * Returns true if the character is a hexadecimal digit
	 * @param c character to check
	 * @return True if the character is a hexadecimal digit
	 */
	public static boolean isHexDigit(char c)
	{
		return (c >= '0' && c <= '9') || (c >= 'A' && c <= 'F') || (c >= 'a' && c <= 'f');
	}	

	private static boolean isDigit(char c)
	{
		// Only ASCII '0' to '9' count, not other Unicode digits.
		return c >= '0' && c <= '9';
	}

	public static boolean isDecimalString(String value)
	{
		for (int i = 0; i < value.length(); i++)
		{
			if (!isDigit(value.charAt(i)))
				return false;
		}
		return true;
	}

	public static boolean isHexString(String s)
	{
		for (int i = 0; i < s.length(); i++)
		{
			char ch = s.charAt(i);
			if (!isHexDigit(ch))
				return false;
		}
		return true;
	}

	public static String bytesToHex(byte[] data, int start, int len, boolean reverse)
	{
		TextBuilder t = new TextBuilder(len * 2);
		// When reversed, the walk starts at the last byte of the range, so {0x12, 0xAB} gives
		// "AB12" instead of "12AB".
		int i = reverse ? start + len - 1 : start;
		int step = reverse ? -1 : +1;
		for (int n = 0; n < len; i += step, ++n)
		{
			t.append(byteToHexChars(data[i]));
		}
		return t.toString();
	}

	private static final char[] HEX_DIGITS = new char[] { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };

	public static final byte[] EMPTY_BYTES = new byte[] { };

	public static char[] byteToHexChars(byte b)
	{
		char[] ret = new char[2];
		// Masking with 0xFF removes sign extension, so (byte)-1 gives "FF": the high nibble comes
		// first, in uppercase.
		ret[0] = HEX_DIGITS[((b & 0xFF) >> 4) & 0xF];
		ret[1] = HEX_DIGITS[(b & 0xFF) & 0xF];
		return ret;
	}

	public static String toHexString(byte[] data)
	{
		return bytesToHex(data, 0, ArrayUtil2.wrap(data).length(), false);
	}

	public static boolean stringsMatch(String first, String second)
	{
		return StringMatcher.matches(first, second);
	}

	/// <summary>
	/// Returns true if two sizes are equal within a tolerance, also when width and height
	/// are swapped (a rotation by 90 degrees).
	/// </summary>
	public static boolean isNearRect(SizeF a, SizeF b, double tolerance)
	{
		if ((MathHelper.abs(a.getWidth() - b.getWidth()) <= tolerance && MathHelper.abs(a.getHeight() - b.getHeight()) <= tolerance))
			return true;
		else if (MathHelper.abs(a.getWidth() - b.getHeight()) <= tolerance
				&& MathHelper.abs(a.getHeight() - b.getWidth()) <= tolerance)
			return true;
		else
			return false;
	}	

	public static PointF[] createPairs(RectangleF rect)
	{
		// The corners run left-top, right-top, right-bottom, left-bottom.
		PointF[] result = ArrayUtil.newArray(PointF.class, 4);
		result[0] = new PointF(rect.getLeft(), rect.getTop());
		result[1] = new PointF(rect.getRight(), rect.getTop());
		result[2] = new PointF(rect.getRight(), rect.getBottom());
		result[3] = new PointF(rect.getLeft(), rect.getBottom());
		return result;
	}	

	public static boolean[] toBits(byte b)
	{
		boolean[] result = new boolean[8];
		for (int i = 0; i < ArrayUtil2.wrap(result).length(); i++)
		{
			// Index i holds bit i, least significant first, so 0x05 sets indexes 0 and 2.
			result[i] = (b & 0xFF & (1 << i)) != 0;
		}
		return result;
	}

	public static byte[] swapHeaderBytes(CodecEntry entry)
	{
		// The array from `getData` is swapped in place and returned, so it needs at least eight
		// bytes.
		byte[] bytes = entry.getData();
		// Flip the byte order of the leading 4-, 2- and 2-byte groups
		ArrayUtil2.swapRange(ArrayUtil2.wrap(bytes), 0, 4);
		ArrayUtil2.swapRange(ArrayUtil2.wrap(bytes), 4, 2);
		ArrayUtil2.swapRange(ArrayUtil2.wrap(bytes), 6, 2);
		return bytes;
	}
	
	public static char[] getListSeparator()
	{
		char decimalSeparatorChar = ValueFormatter.getDecimalSeparatorChar();
		// A comma decimal separator switches the list separator to ';' so the two never clash;
		// every other decimal separator gets ','.
		switch (decimalSeparatorChar)
		{
			case ',':
				return SEMICOLON_CHARS;
			default:
				return COMMA_CHARS;
		}
	}

	public static boolean hasRemaining(BinaryReader r, int bytesNeeded)
	{
		// Compares against the underlying stream's length minus its position, so zero bytes needed
		// always passes.
		return bytesNeeded <= r.getStream().getLength() - r.getStream().getPosition();
	}
}
