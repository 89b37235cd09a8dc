/*
 * Run-length encodes each written buffer. A literal run is a header byte equal to its length minus
 * 1 (0 to 127), followed by the bytes. A repeat run is the header 257 minus its length (129 to
 * 255), followed by the single byte, and 128 ends the data. write drives a state machine that
 * compares each byte with the one before it and hands finished runs to writeLiteralRun and
 * writeRepeatRun. For example, A A A B encodes as 254, A, 0, B, 128.
 */
package com.aspose.slides.internal.engine.shared.internal.core;

import com.aspose.slides.shared.core.CodecException;
import com.aspose.slides.shared.core.internal.ArgumentCheck;
import com.aspose.slides.internal.system.io.ByteStream;

public class RleEncoder extends StreamFilter 
{
	private static final int MAX_RUN_LENGTH = 128;
	private static final int END_MARKER = 128;

	public RleEncoder(ByteStream output)
	{
		super(output);
	}

	@Override
	public void write(byte[] buffer, int offset, int length)
	{
		byte[] literal = new byte[MAX_RUN_LENGTH];
		int literalCount = 0;
		int current = 0;
		int previous = 0;

		// State 0 means nothing is pending, 1 means the previous byte is pending with its run kind
		// undecided, 2 means a literal run is being collected, and 3 means a repeat run is in
		// progress with literalCount as its length.
		int state = 0;

		for (int index = 0; index < length; index++)
		{
			int position = offset + index;

		    // current and previous are read only when state is not 0, and state is 0 at index 0,
		    // so buffer[position - 1] never falls before offset.
		    if (state != 0)
		    {
		        current = buffer[position] & 0xFF;
		        previous = buffer[position - 1] & 0xFF;
		    }

		    switch (state)
			{
		      case 0:
		        state = 1;
		        literalCount = 0;
		        break;

		      case 1:
		        if (current == previous)
		        {
		            state = 3;
		            literalCount = 2;
		        }
		        else
		        {
		            state = 2;
		            literal[0] = (byte)previous;
		            literalCount = 1;
		        }
		        break;

		      case 2:
		      if (current == previous)
		      {
		          // The literal run ends before previous, which becomes the first byte of a
		          // two-byte repeat run.
		          writeLiteralRun(literal, literalCount);
		          state = 3;
		          literalCount = 2;
		      }
		      else
		      {
		          literal[literalCount] = (byte)previous;
		          literalCount++;

		          if (literalCount == MAX_RUN_LENGTH)
		          {
		              writeLiteralRun(literal, literalCount);
		              state = 1;
		              literalCount = 0;
		          }
		      }
		      break;

		      case 3:
		      if (current != previous)
		      {
		          writeRepeatRun(previous, literalCount);
		          state = 1;
		          literalCount = 0;
		      }
		      else
		      {
		          literalCount++;

		          if (literalCount == MAX_RUN_LENGTH)
		          {
		              writeRepeatRun(current, literalCount);
		              state = 0;
		          }
		      }
		      break;

		      default:
		        throw new CodecException("Unknown RLE state.");
		    }
		}

		switch (state)
		{
		    case 0:
		        // nothing is pending: no input, or a full run was just written
		        break;

		    case 1:
		    case 2:
		        literal[literalCount] = buffer[offset + length - 1];
		        literalCount++;
		        writeLiteralRun(literal, literalCount);
		        break;

		    case 3:
		        writeRepeatRun(current, literalCount);
		        break;

		    default:
		        throw new CodecException("Unknown RLE state.");
	    }

	    output.write((byte)END_MARKER);
	}

	private void writeLiteralRun(byte[] input, int length)
	{
		ArgumentCheck.require(length >= 1 && length <= MAX_RUN_LENGTH);
		output.write((byte)(length - 1));
		output.write(input, 0, length);
	}

	private void writeRepeatRun(int value, int length)
	{
		ArgumentCheck.require(length >= 2 && length <= MAX_RUN_LENGTH);
		output.write((byte)(257 - length));
		output.write((byte)value);
	}
}
