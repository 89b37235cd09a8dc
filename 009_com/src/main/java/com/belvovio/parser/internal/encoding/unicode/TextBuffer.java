package com.belvovio.parser.internal.encoding.unicode;

import com.belvovio.parser.internal.c.a.e.system.CultureInfo;
import com.belvovio.parser.internal.conversion.Constants;
import com.belvovio.parser.internal.conversion.InternalStrings;
import com.belvovio.parser.internal.exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.exceptions.NullReferenceException2;

/**
 * Mutable character buffer backed by a {@link StringBuilder}.
 */
final public class TextBuffer
{
	final StringBuilder buffer;

	public TextBuffer()
	{
		buffer = new StringBuilder();
	}

	public TextBuffer(int capacity)
	{
		buffer = new StringBuilder(capacity);
	}

	public TextBuffer(String sz)
	{
		buffer = new StringBuilder(sz);
	}

	/**
	 * sz must be non-null, since its length is read. capacity takes effect only when it exceeds
	 * sz.length().
	 */
	public TextBuffer(String sz, int capacity)
	{
		if (capacity > sz.length())
		{
			buffer = new StringBuilder(capacity);
			buffer.append(sz);
		}
		else
		{
			buffer = new StringBuilder(sz);
		}
	}

	/**
	 * The length of this character sequence. The length is the number of 16-bit
	 * {@code char}s in the sequence.
	 */
	public int length()
	{
		return buffer.length();
	}

	public int size()
	{
		return buffer.length();
	}

	public void setLength(int param)
	{
		buffer.setLength(param);
	}

	/**
	 * Returns the {@code char} value at the specified index. An index ranges from
	 * zero to {@code length() - 1}. The first {@code char} value of the sequence is
	 * at index zero, the next at index one, and so on, as for array indexing.
	 * <p>
	 * If the {@code char} value specified by the index is a surrogate, the
	 * surrogate value is returned.
	 *
	 * @param index the index of the {@code char} value to be returned
	 * @return the specified {@code char} value
	 * @throws IndexOutOfBoundsException if the {@code index} argument is negative or not less
	 * than the length of this sequence
	 */
	public char charAt(int index)
	{
		return buffer.charAt(index);
	}

	public void setCharAt(int index, char c)
	{
		buffer.setCharAt(index, c);
	}

	/**
	 * Returns a substring of this character sequence. The substring begins with the
	 * {@code char} value at the specified index and extends to the {@code char} at
	 * index {@code start + size - 1}. Thus the length of the substring is
	 * {@code size}.
	 *
	 * @param start the starting index, inclusive.
	 * @param size number of characters in substring.
	 * @return the specified subsequence
	 * @throws IndexOutOfBoundsException if {@code start + size > this.length()}.
	 */
	public String substring(int start, int size)
	{
		// The second argument is a count, not an end index: substring(2, 3) returns chars 2 to 4.
		return buffer.substring(start, start + size);
	}

	/**
	 * Null gives false. Comparing sizes first skips building two strings when the lengths differ.
	 */
	public boolean contentEquals(TextBuffer ori)
	{
		if (ori == null)
		{
			return false;
		}

		if (size() != ori.size())
		{
			return false;
		}

		if (InternalStrings.equalsNullSafe(this.toString(), ori.toString()))
		{
			return true;
		}

		return false;
	}

	@Override
	public boolean equals(final Object o)
	{
		if (this == o)
		{
			return true;
		}
		if (o == null || getClass() != o.getClass())
		{
			return false;
		}
		final TextBuffer buffer1 = (TextBuffer) o;
		return contentEquals(buffer1);
	}

	@Override
	public int hashCode()
	{
		// content-based, consistent with equals
		return buffer.toString().hashCode();
	}

	/**
	 * Deletes size chars starting at index.
	 */
	public TextBuffer remove(int index, int size)
	{
		buffer.delete(index, index + size);
		return this;
	}

	@Override
	public String toString()
	{
		return buffer.toString();
	}

	public TextBuffer replaceChar(char replace, char with)
	{
		return this.replace(String.valueOf(replace), String.valueOf(with));
	}

	/**
	 * Searching resumes after the inserted text, so a replacement that contains the search text is
	 * not matched again. For example, replacing "a" with "aa" in "a" gives "aa".
	 */
	public TextBuffer replace(String replace, String with)
	{
		int from = 0;
		int pos = buffer.indexOf(replace);
		while (pos != -1)
		{
			buffer.replace(pos, pos + replace.length(), with);
			from = pos + with.length();
			pos = buffer.indexOf(replace, from);
		}
		return this;
	}

	/**
	 * A null array appends nothing.
	 */
	public TextBuffer appendChars(char[] chars)
	{
		if (chars == null)
		{
			return this;
		}
		buffer.append(chars);
		return this;
	}

	/**
	 * A null string appends nothing, not the text "null".
	 */
	public TextBuffer append(String sz)
	{
		if (sz == null)
		{
			return this;
		}
		buffer.append(sz);
		return this;
	}

	public TextBuffer appendInt(int value)
	{
		return this.append(Integer.toString(value));
	}

	public TextBuffer appendLong(long value)
	{
		return this.append(Long.toString(value));
	}

	public TextBuffer appendObject(Object obj)
	{
		if (obj == null)
		{
			return this;
		}
		return this.append(obj.toString());
	}

	public TextBuffer appendChar(char c)
	{
		buffer.append(c);
		return this;
	}

	/**
	 * Negative count throws; zero appends nothing.
	 */
	public TextBuffer appendRepeated(char c, int count)
	{
		if (count < 0)
		{
			throw new ArgumentOutOfRangeException2();
		}
		for (int i = 0; i < count; ++i)
		{
			buffer.append(c);
		}
		return this;
	}

	public TextBuffer appendRange(char[] value, int startIndex, int count)
	{
		if (value == null)
		{
			// A null array is accepted only with startIndex 0 and count 0.
			if (startIndex == 0 && count == 0)
			{
				return this;
			}
			throw new ArgumentNullException2("value");
		}

		// Written as startIndex > length - count so that startIndex + count cannot overflow.
		if (count < 0 || startIndex < 0 || startIndex > value.length - count)
		{
			throw new ArgumentOutOfRangeException2();
		}
		buffer.append(value, startIndex, count);
		return this;
	}

	public TextBuffer appendRange(String value, int startIndex, int count)
	{
		// A null string throws only when both startIndex and count are nonzero. In every other
		// case it is a no-op.
		if (value == null)
		{
			if (startIndex != 0 && count != 0)
			{
				throw new ArgumentNullException2("value");
			}
			return this;
		}

		if (count < 0 || startIndex < 0 || startIndex > value.length() - count)
		{
			throw new ArgumentOutOfRangeException2();
		}
		// StringBuilder.append(CharSequence, start, end) takes an end index, hence startIndex +
		// count.
		buffer.append(value, startIndex, startIndex + count);
		return this;
	}

	public TextBuffer appendNewLine()
	{
		return this.append(Constants.NewLine);
	}

	public TextBuffer appendLine(String sz)
	{
		return this.append(sz).append(Constants.NewLine);
	}

	/**
	 * Appends the formatted string.
	 *
	 * @param format the format
	 * @param args the args
	 * @return this buffer
	 */
	public TextBuffer appendFormat(String format, Object... args)
	{
		return this.appendFormat(null, format, args);
	}

	public TextBuffer appendFormat(CultureInfo p, String format, Object... args)
	{
		InternalStrings.appendFormat(this, p, format, args);
		return this;
	}

	/**
	 * A null buffer raises NullReferenceException2. A null format or args raises
	 * ArgumentNullException2 naming that argument, with format checked first.
	 */
	public static TextBuffer format(TextBuffer buf, String format, Object... args)
	{
		if (buf == null)
		{
			throw new NullReferenceException2();
		}
		if (format == null || args == null)
		{
			throw new ArgumentNullException2(format == null ? "format" : "args");
		}

		return buf.appendFormat(format, args);
	}

	public TextBuffer insert(int index, String str)
	{
		buffer.insert(index, str);
		return this;
	}

	public TextBuffer insertChar(int index, char c)
	{
		buffer.insert(index, c);
		return this;
	}

	public TextBuffer insertRepeated(int index, String value, int count)
	{
		if (count < 0)
		{
			throw new ArgumentOutOfRangeException2();
		}
		// A null or empty value inserts nothing. Each copy goes in at the same index, so
		// insertRepeated(0, "ab", 2) prefixes "abab".
		if (value != null && !InternalStrings.equalsNullSafe(value, InternalStrings.Empty))
		{
			for (int i = 0; i < count; ++i)
			{
				this.insert(index, value);
			}
		}
		return this;
	}

	public void copyTo(int srcIndex, char[] dst, int dstIndex, int count)
	{
		if (dst == null)
		{
			throw new ArgumentNullException2("destination");
		}
		// Subtraction keeps the bounds checks free of int overflow. All checks run before any char
		// is copied, so a bad range leaves dst unchanged.
		if (size() - count < srcIndex || dst.length - count < dstIndex || srcIndex < 0 || dstIndex < 0 || count < 0)
		{
			throw new ArgumentOutOfRangeException2();
		}
		for (int i = 0; i < count; ++i)
		{
			dst[dstIndex + i] = buffer.charAt(srcIndex + i);
		}
	}
}
