/*
 * Encodes bytes as quoted-printable in resumable steps. convert copies printable bytes,
 * hex-escapes the rest, and adds soft breaks once column reaches lineLength. Whitespace and CR are
 * held back until the next byte shows whether they end a line, with state recording them when
 * input runs out. A sequence that does not fit in output is parked in pendingBytes and written
 * first on the next call, and column counts bytes on the current output line, going negative while
 * parked bytes are owed. setNewlineMode switches the break sequences for LF-only output.
 */
package com.aspose.email;

import com.aspose.email.internal.b.EnvironmentInfo;
import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.internal.ky.TypeCaster;
import com.aspose.email.system.Array;

/**
* Class that encodes binary data as quoted-printable.
*/
class QuotedPrintableEncoder extends BaseEncoder implements Cloneable
{
	/**
	 * A value of -k means k bytes of a parked sequence are still owed, and writing them adds k
	 * back. For example, a two-byte soft break with nothing written sets -2, and the next call's
	 * drain brings it to 0.
	 */
	private int column;
	/**
	 * Soft breaks are inserted once column reaches this. An escape that would pass it uses the
	 * whole buffer instead of the three-byte tail.
	 */
	private int lineLength = 75;
	/**
	 * LF is written as the last fallbackBreakLength bytes of fallbackBreak, or as the whole array
	 * when column + 3 passes lineLength.
	 */
	private byte[] fallbackBreak = new byte[] { };
	private int fallbackBreakLength = 6;
	/**
	 * These four sequences are chosen in handleTrailingSpace, by whether the whitespace byte is a
	 * space and whether column + 3 passes lineLength.
	 */
	private byte[] spaceBreak = new byte[] { };
	private byte[] tabBreak = new byte[] { };
	private byte[] spaceEolBreak = new byte[] { };
	private byte[] tabEolBreak = new byte[] { };
	/**
	 * The last two slots receive the hex digits of the byte being escaped, and the last three
	 * bytes form the short escape. The buffer also holds a parked LF and supplies one-byte
	 * lookahead when flushing.
	 */
	private byte[] hexBuffer = new byte[] { };
	/**
	 * Escaped form for a CR without a following LF and for the tail after trailing whitespace,
	 * sliced the same way as hexBuffer.
	 */
	private byte[] crlfBuffer = new byte[] { };
	/**
	 * Copied whole by emitLineEnding.
	 */
	private final byte[] lineEndingBytes = new byte[] { };
	/**
	 * Written when column reaches lineLength and at the end of a flushed stream. convert routes CR
	 * and LF to their own branches only while this has three bytes.
	 */
	private byte[] softBreak = new byte[] { };
	/**
	 * A break or escape that did not fit; bytes from pendingOffset on are written before any new
	 * input is read.
	 */
	private byte[] pendingBytes;
	private int pendingOffset;
	/**
	 * 1 means a CR is held, 2 a space, 3 a trailing space, 4 a tab and 5 a trailing tab; 6 means a
	 * final soft break is owed and 0 means nothing is held.
	 */
	private int state;
	
	public QuotedPrintableEncoder()
	{
		super();
	}
	
	final public int getColumn()
	{
		return this.column;
	}
	final public void setColumn(int value)
	{
		this.column = value;
	}
	
	@Override
	final BaseEncoder copy()
	{
		BaseEncoder coder = (BaseEncoder)this.cloneSelf();
		// The shallow clone shares pendingBytes with this object, so the copy is given a deepClone
		// of it together with the matching offset.
		if (this.pendingBytes != null)
		{
			((QuotedPrintableEncoder)coder).pendingBytes = TypeCaster.<byte[]>cast(Array.boxing(this.pendingBytes).deepClone(), byte[].class);
			((QuotedPrintableEncoder)coder).pendingOffset = this.pendingOffset;
		}
		return coder;
	}
	
	final void setLineLength(int value)
	{
		this.lineLength = value;
	}
	final void setNewlineMode(byte[] value)
	{
		// Only a lone LF changes anything; any other value keeps the current sequences.
		if (value != null && value.length == 1 && (value[0]) == 10)
		{
			this.fallbackBreak = new byte[] { };
			this.fallbackBreakLength = 5;
			this.spaceBreak = new byte[] { };
			this.tabBreak = new byte[] { };
			this.spaceEolBreak = new byte[] { };
			this.tabEolBreak = new byte[] { };
			this.hexBuffer = new byte[] { };
			this.crlfBuffer = new byte[] { };
			// softBreak becomes '=' LF, two bytes long, so the three-byte tests in convert no
			// longer send CR and LF to their own branches.
			this.softBreak = new byte[] { (byte)((byte)((61) & 0xff)), (byte)((byte)((10) & 0xff)) };
		}
	}
	
	@Override
	final void convert(byte[] input, int offset, int length, byte[] output, int outputOffset, int outputLength, boolean flush, CodecResult result)
	{
		ensureBounds(input, offset, length, output, outputOffset, outputLength);
		// The start positions are stored now and turned into counts before each return.
		result.setInputUsed(offset);
		result.setOutputUsed(outputOffset);
		int inPos = offset, inEnd = offset + length;
		int outPos = outputOffset, outEnd = outputOffset + outputLength;
		if (this.pendingBytes != null)
		{
			// The parked sequence is drained first. If output fills before it is done, no input is
			// taken and the call ends incomplete.
			if (this.pendingOffset < this.pendingBytes.length)
			{
				int cnt = MathHelper.min(this.pendingBytes.length - this.pendingOffset, outputLength);
				for (int i = 0; i < cnt; i++)
					output[outPos++] = this.pendingBytes[this.pendingOffset++];
				// Adds back the bytes that were owed, moving a negative column toward zero.
				this.column += cnt;
				if (this.pendingOffset < this.pendingBytes.length)
				{
					result.setInputUsed(0);
					result.setOutputUsed(outPos - result.getOutputUsed());
					result.setCompleted(false);
					return;
				}
				this.pendingOffset = 0;
			}
			this.pendingBytes = null;
		}
		// The held byte is resumed against the new input. Under flush with no new input, cases 1,
		// 2 and 4 finish at once through emitLineEnding or emitSingleByte. A false return from a
		// handler means input or output ran out, so progress is reported and the call ends.
		if (this.state != 0)
		{
			switch (this.state)
			{
				case 1:
				{
					if (flush && inPos == inEnd)
					{
						this.emitLineEnding(output, outPos, result);
						return;
					}
					int[] inRef = new int[] { inPos };
					int[] outRef = new int[] { outPos };
					boolean retval = !this.handleCarriageReturn(input, inRef, inEnd, output, outRef, outEnd);
					inPos = inRef[0];
					outPos = outRef[0];
					if (retval)
					{
						result.setInputUsed(inPos - result.getInputUsed());
						result.setOutputUsed(outPos - result.getOutputUsed());
						result.setCompleted(false);
						return;
					}
					break;
				}
				
				case 2:
				{
					if (flush && inPos == inEnd)
					{
						this.emitSingleByte((byte)((byte)((32) & 0xff)), output, outPos, result);
						return;
					}
					int[] inRef = new int[] { inPos };
					int[] outRef = new int[] { outPos };
					boolean retval = !this.handleSpaceOrTab((byte)((byte)((32) & 0xff)), input, inRef, inEnd, output, outRef, outEnd);
					inPos = inRef[0];
					outPos = outRef[0];
					if (retval)
					{
						result.setInputUsed(inPos - result.getInputUsed());
						result.setOutputUsed(outPos - result.getOutputUsed());
						result.setCompleted(false);
						return;
					}
					break;
				}
				
				case 3:
				{
					if (flush && inPos == inEnd)
					{
						int[] outRef = new int[] { outPos };
						// With no input left, a one-byte slice of hexBuffer stands in for the
						// missing next byte.
						this.handleTrailingSpace((byte)((byte)((32) & 0xff)), this.hexBuffer, new int[] { 0 }, 1, output, outRef, outEnd);
						outPos = outRef[0];
						break;
					}
					int[] inRef = new int[] { inPos };
					int[] outRef = new int[] { outPos };
					boolean retval = !this.handleTrailingSpace((byte)((byte)((32) & 0xff)), input, inRef, inEnd, output, outRef, outEnd);
					inPos = inRef[0];
					outPos = outRef[0];
					if (retval)
					{
						result.setInputUsed(inPos - result.getInputUsed());
						result.setOutputUsed(outPos - result.getOutputUsed());
						result.setCompleted(false);
						return;
					}
					break;
				}
				
				case 4:
				{
					if (flush && inPos == inEnd)
					{
						this.emitSingleByte((byte)((byte)((9) & 0xff)), output, outPos, result);
						return;
					}
					int[] inRef = new int[] { inPos };
					int[] outRef = new int[] { outPos };
					boolean retval = !this.handleSpaceOrTab((byte)((byte)((9) & 0xff)), input, inRef, inEnd, output, outRef, outEnd);
					inPos = inRef[0];
					outPos = outRef[0];
					if (retval)
					{
						result.setInputUsed(inPos - result.getInputUsed());
						result.setOutputUsed(outPos - result.getOutputUsed());
						result.setCompleted(false);
						return;
					}
					break;
				}
				
				case 5:
				{
					if (flush && inPos == inEnd)
					{
						int[] outRef = new int[] { outPos };
						this.handleTrailingSpace((byte)((byte)((9) & 0xff)), this.hexBuffer, new int[] { 0 }, 1, output, outRef, outEnd);
						outPos = outRef[0];
						break;
					}
					int[] inRef = new int[] { inPos };
					int[] outRef = new int[] { outPos };
					boolean retval = !this.handleTrailingSpace((byte)((byte)((9) & 0xff)), input, inRef, inEnd, output, outRef, outEnd);
					inPos = inRef[0];
					outPos = outRef[0];
					if (retval)
					{
						result.setInputUsed(inPos - result.getInputUsed());
						result.setOutputUsed(outPos - result.getOutputUsed());
						result.setCompleted(false);
						return;
					}
					break;
				}
				
				// Retries the final soft break that did not fit last time.
				case 6:
				{
					int[] outRef = new int[] { outPos };
					boolean retval = !this.emitSoftBreak(output, outRef, outEnd);
					outPos = outRef[0];
					if (retval)
					{
						result.setInputUsed(inPos - result.getInputUsed());
						result.setOutputUsed(outPos - result.getOutputUsed());
						result.setCompleted(false);
						return;
					}
					break;
				}
				
			}
			this.state = 0;
		}
		while (inPos < inEnd && outPos < outEnd)
		{
			byte b = input[inPos++];
			// Bytes 33 to 126 pass through, except '=' and '.', which take the hex branch. Space
			// and tab have their own branch, while CR and LF have their own branches only while
			// softBreak is three bytes long; otherwise they are escaped too.
			if (((b) & 0xff) > 32 && ((b) & 0xff) < 127 && ((b) & 0xff) != 61 && ((b) & 0xff) != 46)
			{
				output[outPos++] = (byte)((byte)(b));
				this.column++;
			}
			else if (((b) & 0xff) == 10 && !"\n".equals(EnvironmentInfo.getNewLine()) && this.softBreak.length == 3)
			{
				// Emit the line ending
				int encLength = this.column + 3 > this.lineLength ? this.fallbackBreak.length : this.fallbackBreakLength;
				// Ensure we don't overflow the output buffer
				if ((outPos + encLength) <= outEnd)
				{
					// The copy starts length - encLength bytes in, so it always ends at the end of
					// fallbackBreak.
					Array.copy(Array.boxing(this.fallbackBreak), (this.fallbackBreak.length - encLength), Array.boxing(output), outPos, encLength);
					outPos += encLength;
					this.column = 0;
					continue;
				}
				else
				{
					// Not enough room left - spool out later
					this.pendingBytes = this.fallbackBreak;
					// The rest of the break is parked, and column becomes minus the number of
					// bytes still owed.
					this.pendingOffset = this.pendingBytes.length - encLength;
					while (this.pendingOffset < this.pendingBytes.length && outPos < outEnd)
						output[outPos++] = this.pendingBytes[this.pendingOffset++];
					this.column = this.pendingOffset - this.pendingBytes.length;
					break;
				}
			}
			else if (((b) & 0xff) == 13 && this.softBreak.length == 3)
			{
				int[] inRef = new int[] { inPos };
				int[] outRef = new int[] { outPos };
				// The CR is already consumed; handleCarriageReturn examines the byte after it.
				boolean retval = !this.handleCarriageReturn(input, inRef, inEnd, output, outRef, outEnd);
				inPos = inRef[0];
				outPos = outRef[0];
				if (retval)
				{
					break;
				}
			}
			else if (((b) & 0xff) == 32 || ((b) & 0xff) == 9)
			{
				int[] inRef = new int[] { inPos };
				int[] outRef = new int[] { outPos };
				// Writing the whitespace waits until the next byte shows whether it ends a line.
				boolean retval = !this.handleSpaceOrTab((byte)(b), input, inRef, inEnd, output, outRef, outEnd);
				inPos = inRef[0];
				outPos = outRef[0];
				if (retval)
				{
					break;
				}
			}
			else
			{
				// With lineLength 75, column 73 gives 76 > 75, so the whole buffer is written and
				// column is reset to 3. Column 72 gives 75, so the three-byte tail is written and
				// column rises to 75.
				int encLength = this.column + 3 > this.lineLength ? this.hexBuffer.length : 3;
				this.hexBuffer[(this.hexBuffer.length - 2)] = (byte)((byte)(BaseEncoder.HEX_DIGITS[((((byte)b)) & 0xff) >> 4]));
				this.hexBuffer[(this.hexBuffer.length - 1)] = (byte)((byte)(BaseEncoder.HEX_DIGITS[((b) & 0xff) & 0xf]));
				// Ensure we don't overflow the output buffer
				if ((outPos + encLength) <= outEnd)
				{
					Array.copy(Array.boxing(this.hexBuffer), (this.hexBuffer.length - encLength), Array.boxing(output), outPos, encLength);
					outPos += encLength;
					if (encLength == this.hexBuffer.length)
						this.column = 3;
					else
						this.column += 3;
					// continue skips the line-length check below, which runs only after literal
					// bytes, CR and whitespace.
					continue;
				}
				else
				{
					// Not enough room left - spool out later
					this.pendingBytes = this.hexBuffer;
					this.pendingOffset = this.pendingBytes.length - encLength;
					while (this.pendingOffset < this.pendingBytes.length && outPos < outEnd)
						output[outPos++] = this.pendingBytes[this.pendingOffset++];
					// column is set so that draining the parked bytes brings it to 3 for the whole
					// buffer, or to the old column + 3 for the tail.
					if (encLength == this.hexBuffer.length)
						this.column = this.pendingOffset - this.pendingBytes.length + 3;
					else
						this.column += this.pendingOffset - this.pendingBytes.length + encLength;
					break;
				}
			}
			// Check if we've reached the line length; if so, emit a break
			if (this.column >= this.lineLength)
			{
				if ((outPos + this.softBreak.length) <= outEnd)
				{
					Array.copy(Array.boxing(this.softBreak), 0, Array.boxing(output), outPos, this.softBreak.length);
					outPos += this.softBreak.length;
					this.column = 0;
				}
				else
				{
					// Not enough room left - spool out later
					this.pendingBytes = this.softBreak;
					this.pendingOffset = 0;
					while (this.pendingOffset < this.pendingBytes.length && outPos < outEnd)
						output[outPos++] = this.pendingBytes[this.pendingOffset++];
					this.column = this.pendingOffset - this.pendingBytes.length;
					break;
				}
			}
		}
		// At the end of a flushed stream, a held byte is resolved with a one-byte slice of
		// hexBuffer as lookahead. A closing soft break then follows whenever the line is not empty
		// or parked bytes are still owed.
		if (flush && inPos == inEnd)
		{
			switch (this.state)
			{
				case 1:
				{
					int[] inRef = new int[] { 0 };
					int[] outRef = new int[] { outPos };
					this.handleCarriageReturn(this.hexBuffer, inRef, 1, output, outRef, outEnd);
					outPos = outRef[0];
					break;
				}
				
				case 2:
				{
					int[] inRef = new int[] { 0 };
					int[] outRef = new int[] { outPos };
					this.handleSpaceOrTab((byte)((byte)((32) & 0xff)), this.hexBuffer, inRef, 1, output, outRef, outEnd);
					outPos = outRef[0];
					break;
				}
				
				case 3:
				{
					int[] inRef = new int[] { 0 };
					int[] outRef = new int[] { outPos };
					this.handleTrailingSpace((byte)((byte)((32) & 0xff)), this.hexBuffer, inRef, 1, output, outRef, outEnd);
					outPos = outRef[0];
					break;
				}
				
				case 4:
				{
					int[] inRef = new int[] { 0 };
					int[] outRef = new int[] { outPos };
					this.handleSpaceOrTab((byte)((byte)((9) & 0xff)), this.hexBuffer, inRef, 1, output, outRef, outEnd);
					outPos = outRef[0];
					break;
				}
				
				case 5:
				{
					int[] inRef = new int[] { 0 };
					int[] outRef = new int[] { outPos };
					this.handleTrailingSpace((byte)((byte)((9) & 0xff)), this.hexBuffer, inRef, 1, output, outRef, outEnd);
					outPos = outRef[0];
					break;
				}
				
			}
			this.state = 0;
			// Emit any hanging soft break
			if (this.column > 0 || (this.pendingBytes != null && (this.column + this.pendingBytes.length - this.pendingOffset) > 0))
			{
				// No room is left, so state 6 makes the next call write the break.
				if (outPos == outEnd)
					this.state = 6;
				else
				{
					int[] outRef = new int[] { outPos };
					this.emitSoftBreak(output, outRef, outEnd);
					outPos = outRef[0];
				}
			}
		}
		result.setOutputUsed(outPos - result.getOutputUsed());
		result.setInputUsed(inPos - result.getInputUsed());
		// Completed requires that all input is used, nothing is parked and nothing is held.
		result.setCompleted(inPos == inEnd && (this.pendingBytes == null || this.pendingOffset >= this.pendingBytes.length) && this.state == 0);
	}
	
	@Override
	final void reset()
	{
		// Clears the spool, line position and held byte; lineLength and the newline mode are kept.
		this.pendingOffset = 0;
		this.pendingBytes = null;
		this.column = 0;
		this.state = 0;
	}
	
	/**
	 * Accepts a potentially buffered '\r' character and performs any required output.
	 */
	private boolean handleCarriageReturn(byte[] input, int[] inPos, int inEnd, byte[] output, int[] outPos, int outEnd)
	{
		// Returns true once the CR is dealt with. It returns false when output fills, with part of
		// the sequence parked, or when input runs out, which sets state 1.
		if (inPos[0] < inEnd)
		{
			// Check whether this '\r' is followed by '\n'
			if (((input[inPos[0]]) & 0xff) == 10)
			{
				// don't forget to advance the input stream position
				inPos[0]++;
				// Emit the line ending
				output[outPos[0]++] = (byte)((byte)((13) & 0xff));
				// Ensure we don't overflow the output buffer
				if (outPos[0] < outEnd)
				{
					// CR LF passes through as a hard line break, and column restarts at 0.
					output[outPos[0]++] = (byte)((byte)((10) & 0xff));
					this.column = 0;
				}
				else
				{
					// Not enough room left - spool out the line ending '\n' later
					this.pendingBytes = this.hexBuffer;
					// Only the CR fitted, so the LF is parked in the last slot of hexBuffer, and
					// column -1 records one byte owed.
					this.pendingOffset = this.pendingBytes.length - 1;
					this.pendingBytes[this.pendingOffset] = (byte)((byte)((10) & 0xff));
					this.column = -1;
					return false;
				}
			}
			else
			{
				// Use the full sequence when the line would get too long
				int encLength = this.column + 3 > this.lineLength ? this.crlfBuffer.length : 3;
				// Ensure we don't overflow the output buffer
				if ((outPos[0] + encLength) <= outEnd)
				{
					// A lone CR is escaped from crlfBuffer, using the tail or the whole buffer
					// like a hex escape.
					Array.copy(Array.boxing(this.crlfBuffer), (this.crlfBuffer.length - encLength), Array.boxing(output), outPos[0], encLength);
					outPos[0] += encLength;
					if (encLength == this.crlfBuffer.length)
						this.column = 3;
					else
						this.column += 3;
				}
				else
				{
					// Not enough room left - spool out the rest later
					this.pendingBytes = this.crlfBuffer;
					this.pendingOffset = this.pendingBytes.length - encLength;
					while (this.pendingOffset < this.pendingBytes.length && outPos[0] < outEnd)
						output[outPos[0]++] = this.pendingBytes[this.pendingOffset++];
					if (encLength == this.crlfBuffer.length)
						this.column = this.pendingOffset - this.pendingBytes.length + 3;
					else
						this.column += this.pendingOffset - this.pendingBytes.length + encLength;
					return false;
				}
			}
		}
		else
		{
			// Ran out of input. Store the pending CR and return
			this.state = 1;
			return false;
		}
		return true;
	}
	
	/**
	 * Accepts a potentially buffered ' ' or '\t' character and performs any required output.
	 */
	private boolean handleSpaceOrTab(byte b, byte[] input, int[] inPos, int inEnd, byte[] output, int[] outPos, int outEnd)
	{
		if (inPos[0] < inEnd)
		{
			// The whitespace is trailing if the next byte is CR, or LF when the platform newline
			// is LF. A CR is consumed here, while an LF is left for handleTrailingSpace to find.
			if (((input[inPos[0]]) & 0xff) == 13 || ("\n".equals(EnvironmentInfo.getNewLine()) && ((input[inPos[0]]) & 0xff) == 10))
			{
				if (((input[inPos[0]]) & 0xff) != 10)
					inPos[0]++;
				return this.handleTrailingSpace(b, input, inPos, inEnd, output, outPos, outEnd);
			}
			// Followed by any other byte, the whitespace is written literally.
			output[outPos[0]++] = (byte)((byte)(b));
			this.column++;
		}
		else
		{
			// Ran out of input. Store the pending [whitespace] and return
			this.state = ((((byte)b)) & 0xff) == 32 ? 2 : 4;
			return false;
		}
		return true;
	}
	
	/**
	 * Accepts a potentially buffered space or tab for the purposes of handling
	 * trailing whitespace on a line.
	 */
	private boolean handleTrailingSpace(byte b, byte[] input, int[] inPos, int inEnd, byte[] output, int[] outPos, int outEnd)
	{
		// Returns false when output fills or input runs out, which sets state 3 or 5. When an LF
		// follows, the chosen break sequence is written whole or parked with column at minus the
		// bytes owed.
		if (inPos[0] < inEnd)
		{
			// Check whether this ' ' or '\t' is followed by '\n'
			if (((input[inPos[0]]) & 0xff) == 10)
			{
				// don't forget to advance the input stream position
				inPos[0]++;
				// determine the proper soft line break to append
				if ((this.column + 3) > this.lineLength)
					this.pendingBytes = ((((byte)b)) & 0xff) == 32 ? this.tabBreak : this.tabEolBreak;
				else
					this.pendingBytes = ((((byte)b)) & 0xff) == 32 ? this.spaceBreak : this.spaceEolBreak;
				// check if we can append our soft linebreak without overflowing
				if ((outPos[0] + this.pendingBytes.length) <= outEnd)
				{
					Array.copy(Array.boxing(this.pendingBytes), 0, Array.boxing(output), outPos[0], this.pendingBytes.length);
					outPos[0] += this.pendingBytes.length;
					this.column = 0;
					this.pendingBytes = null;
				}
				else
				{
					this.pendingOffset = 0;
					while (this.pendingOffset < this.pendingBytes.length && outPos[0] < outEnd)
						output[outPos[0]++] = this.pendingBytes[this.pendingOffset++];
					this.column = this.pendingOffset - this.pendingBytes.length;
					return false;
				}
			}
			else
			{
				// No LF follows, so the whitespace byte is written and then the escape from
				// crlfBuffer. The test uses column + 4 to count the whitespace byte as well.
				output[outPos[0]++] = (byte)((byte)(b));
				// Use the full sequence when the line would get too long
				int encLength = this.column + 4 > this.lineLength ? this.crlfBuffer.length : 3;
				// Ensure we don't overflow the output buffer
				if ((outPos[0] + encLength) <= outEnd)
				{
					Array.copy(Array.boxing(this.crlfBuffer), (this.crlfBuffer.length - encLength), Array.boxing(output), outPos[0], encLength);
					outPos[0] += encLength;
					if (encLength == this.crlfBuffer.length)
						this.column = 3;
					else
						this.column += 4;
				}
				else
				{
					// Not enough room left - spool out the rest later
					this.pendingBytes = this.crlfBuffer;
					this.pendingOffset = this.pendingBytes.length - encLength;
					while (this.pendingOffset < this.pendingBytes.length && outPos[0] < outEnd)
						output[outPos[0]++] = this.pendingBytes[this.pendingOffset++];
					if (encLength == this.crlfBuffer.length)
						this.column = this.pendingOffset - this.pendingBytes.length + 3;
					else
						this.column += this.pendingOffset - this.pendingBytes.length + 4;
					return false;
				}
			}
		}
		else
		{
			// Ran out of input. Store the pending trailing whitespace and return
			this.state = ((((byte)b)) & 0xff) == 32 ? 3 : 5;
			return false;
		}
		return true;
	}
	
	/**
	 * Emits the soft line break sequence.
	 */
	private boolean emitSoftBreak(byte[] output, int[] outPos, int outEnd)
	{
		// Check if we can append our soft linebreak without overflowing
		if ((outPos[0] + this.softBreak.length) <= outEnd)
		{
			// On failure softBreak is parked with column set to minus the owed bytes, and the
			// method returns false.
			Array.copy(Array.boxing(this.softBreak), 0, Array.boxing(output), outPos[0], this.softBreak.length);
			outPos[0] += this.softBreak.length;
			this.column = 0;
		}
		else
		{
			this.pendingBytes = this.softBreak;
			this.pendingOffset = 0;
			while (this.pendingOffset < this.pendingBytes.length && outPos[0] < outEnd)
				output[outPos[0]++] = this.pendingBytes[this.pendingOffset++];
			this.column = this.pendingOffset - this.pendingBytes.length;
			return false;
		}
		return true;
	}
	
	/**
	 * Used to finish emitting a buffered single byte.
	 */
	private void emitSingleByte(byte b, byte[] output, int outPos, CodecResult result)
	{
		// Reports no input used and output up to and including the written byte.
		output[outPos] = (byte)((byte)(b));
		result.setInputUsed(0);
		result.setOutputUsed(outPos + 1 - result.getOutputUsed());
		this.state = 0;
	}
	
	/**
	 * Used to finish emitting a line ending.
	 */
	private void emitLineEnding(byte[] output, int outPos, CodecResult result)
	{
		// Reports no input used and output through the end of lineEndingBytes.
		Array.copy(Array.boxing(this.lineEndingBytes), 0, Array.boxing(output), outPos, this.lineEndingBytes.length);
		result.setInputUsed(0);
		result.setOutputUsed(outPos + this.lineEndingBytes.length - result.getOutputUsed());
		this.state = 0;
	}
	
	protected Object cloneSelf()
	{
		try
		{
			// The class implements Cloneable, so the catch only satisfies the checked exception of
			// clone.
			return this.clone();
		}
		catch (CloneNotSupportedException ex)
		{
			throw new IllegalStateException(ex);
		}
	}
}
