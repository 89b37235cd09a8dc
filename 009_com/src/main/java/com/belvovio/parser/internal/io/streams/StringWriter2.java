package com.belvovio.parser.internal.io.streams;

import com.belvovio.parser.internal.common.dotnet.system.ms.System.ArrayMarker;
import com.belvovio.parser.internal.common.dotnet.system.ms.System.FormatProvider;
import com.belvovio.parser.internal.common.dotnet.system.internal.text.Encoding;
import com.belvovio.parser.internal.encoding2.PathDataBuilder;
import com.belvovio.parser.internal.exceptions2.ArgumentException3;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.common.dotnet.system.exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.exceptions2.ObjectDisposedException2;

/**
 * Implements a TextWriter for writing information to a string. 
 * The information is stored in an underlying {@link PathDataBuilder buffer}.
 */
@ArrayMarker
public class StringWriter2 extends TextWriter
{
	/**
	 * Kept after close and never released, so toString still returns the text written so far.
	 */
	private PathDataBuilder builder;
	private boolean closed;

	/**
	 * Initializes a new instance of the {@link StringWriter2} class.
	 */
	public StringWriter2()
	{
		this(new PathDataBuilder());
	}

	/**
	 * Initializes a new instance of the {@link StringWriter2} class with the specified format control.
	 *
	 * @param formatProvider An {@link FormatProvider} object that controls formatting.
	 */
	public StringWriter2(FormatProvider formatProvider)
	{
		this(new PathDataBuilder(), formatProvider);
	}

	/**
	 * Initializes a new instance of the {@link StringWriter2} class with the specified {@link PathDataBuilder}.
	 *
	 * @param builder The PathDataBuilder to write to.
	 */
	public StringWriter2(PathDataBuilder builder)
	{
		this(builder, null);
	}

	/**
	 * Initializes a new instance of the {@link StringWriter2} class with the specified {@link PathDataBuilder} and format control.
	 *
	 * @param builder        The {@link PathDataBuilder} to write to.
	 * @param formatProvider An {@link FormatProvider} object that controls formatting.
	 */
	public StringWriter2(PathDataBuilder builder, FormatProvider formatProvider)
	{
		// A null builder is rejected. A null formatProvider is allowed, and the single-argument
		// constructors pass null.
		if (builder == null)
		{
			throw new ArgumentNullException("sb");
		}
		this.builder = builder;
		this.formatProvider = formatProvider;
	}

	/**
	 * Returns the character encoding in which the output is written.
	 *
	 * @return The character encoding in which the output is written.
	 */
	@Override
	public Encoding getEncoding()
	{
		// Always the default encoding, whatever text the builder holds.
		return Encoding.getDefault();
	}

	/**
	 * Closes the current writer and releases any system resources associated with the writer.
	 */
	@Override
	public void close()
	{
		this.dispose(true);
		// dispose has already set closed, and it is set again after dispose returns.
		this.closed = true;
	}

	/**
	 * Releases the unmanaged resources used by the TextWriter and optionally releases the managed resources.
	 *
	 * @param disposing Whether or not to release the managed resources.
	 */
	@Override
	protected void dispose(boolean disposing)
	{
		super.dispose(disposing);
		// Set after the base dispose runs. Every write overload checks it first.
		this.closed = true;
	}

	/**
	 * Returns a string containing the characters written to the current StringWriter so far.
	 *
	 * @return A string containing the characters written to the current StringWriter so far.
	 */
	@Override
	public String toString()
	{
		return builder.toString();
	}

	/**
	 * Writes a character to the string.
	 *
	 * @param value The character to write.
	 */
	@Override
	public void write(char value)
	{
		if (this.closed)
		{
			throw new ObjectDisposedException2("StringReader", "Cannot write to a closed StringWriter");
		}
		builder.append(value);
	}

	/**
	 * Writes a string to the string.
	 *
	 * @param value The string to write.
	 */
	@Override
	public void write(String value)
	{
		if (this.closed)
		{
			throw new ObjectDisposedException2("StringReader", "Cannot write to a closed StringWriter");
		}
		// A null string is passed to the builder unchanged.
		builder.append(value);
	}

	@Override
	public void write(char buffer[], int index, int count)
	{
		// The closed state is checked before the arguments, so a closed writer reports disposed
		// even when the arguments are invalid.
		if (this.closed)
		{
			throw new ObjectDisposedException2("StringReader", "Cannot write to a closed StringWriter");
		}

		if (buffer == null)
		{
			throw new ArgumentNullException("buffer");
		}
		if (index < 0)
		{
			throw new ArgumentOutOfRangeException2("index", "< 0");
		}

		if (count < 0)
		{
			throw new ArgumentOutOfRangeException2("count", "< 0");
		}

		// Written as a subtraction so index plus count cannot overflow int. For example, with
		// buffer length 5 and count 3, index may be at most 2.
		if (index > buffer.length - count)
		{
			throw new ArgumentException3("index + count > buffer.Length");
		}

		builder.append(buffer, index, count);
	}
}
