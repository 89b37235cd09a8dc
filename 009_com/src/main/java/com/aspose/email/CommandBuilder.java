/*
 * Collects the bytes of a command in memory through chained calls that each return this, then
 * returns them as a byte array or as text decoded through l.r().
 */
package com.aspose.email;

import com.belvovio.parser.internal.encoding.unicode.l;
import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.exceptions.A;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

class CommandBuilder
{
	private final ByteArrayOutputStream buffer;

		CommandBuilder()
		{
			buffer = new ByteArrayOutputStream();
		}

		final CommandBuilder writeChar(char value)
		{
			return writeByte((byte) value);
		}

		final CommandBuilder writeByte(byte value)
		{
			buffer.write(value);
			return this;
		}

		final CommandBuilder writeBytes(byte[] values)
		{
			return writeBytes(values, 0, values.length);
		}

		/**
		 * A null array is ignored and leaves the buffer unchanged; offset and count go straight to
		 * the stream.
		 */
		final CommandBuilder writeBytes(byte[] values, int offset, int count)
		{
			if (values == null)
			{
				return this;
			}

			buffer.write(values, offset, count);
			return this;
		}

		final CommandBuilder writeString(String value)
		{
			return writeStringRange(value, 0, value.length());
		}

		final CommandBuilder writeFormat(String format, Object... args)
		{
			return writeString(r.a(format, args));
		}

		/**
		 * write(byte[]) declares IOException even on an in-memory stream, so it is rethrown as A
		 * with the same message.
		 */
		final CommandBuilder writeStringRange(String value, int startIndex, int count)
		{
			byte[] bytes = l.r().c(r.b(value, startIndex, count));
			try
			{
				buffer.write(bytes);
			}
			catch (IOException e)
			{
				throw new A(e.getMessage());
			}
			return this;
		}

		final byte[] toByteArray()
		{
			return buffer.toByteArray();
		}

		@Override
		public String toString()
		{
			return l.r().a(toByteArray());
		}
	}
