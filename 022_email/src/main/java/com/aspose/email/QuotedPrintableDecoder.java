/*
 * Decodes quoted-printable bytes in resumable steps. convert copies runs of literal bytes to
 * output, turns '=' escapes into single bytes through decodeEscape, and writes nothing for an '='
 * CR LF soft break. An escape split across buffers is kept in pendingFirst, pendingSecond and
 * state until the next call, and CodecResult receives the input and output counts used.
 */
package com.aspose.email;

import com.aspose.email.internal.b.EnvironmentInfo;
import com.aspose.email.system.Array;

/**
* Class that decodes quoted-printable data.
*/
class QuotedPrintableDecoder extends BaseEncoder implements Cloneable
{
	private byte pendingFirst;
	private byte pendingSecond;
	/**
	 * 0 means no escape is open, 1 means '=' ended the last buffer, 2 means '=' and one byte have
	 * been seen, 3 means one input byte is still to skip, and 4 means a literal '=' is still owed
	 * to output.
	 */
	private int state;
	
	@Override
	final BaseEncoder copy()
	{
		BaseEncoder coder = (BaseEncoder)this.cloneSelf();
		((QuotedPrintableDecoder)coder).pendingFirst = this.pendingFirst;
		((QuotedPrintableDecoder)coder).pendingSecond = this.pendingSecond;
		((QuotedPrintableDecoder)coder).state = this.state;
		return coder;
	}
	
	@Override
	final void convert(byte[] input, int offset, int length, byte[] output, int outputOffset, int outputLength, boolean flush, CodecResult result)
	{
		ensureBounds(input, offset, length, output, outputOffset, outputLength);
		// The start positions are stored first; the end of convert subtracts them, so offset 5
		// ending at 12 reports 7 input bytes used.
		result.setOutputUsed(outputOffset);
		result.setInputUsed(offset);
		int inEnd = offset + length, outPos = outputOffset, outRemaining = outputLength;
		if (input == null)
			return;
		switch (this.state)
		{
			case 1:
			{
				this.pendingFirst = (byte)((byte)((input[offset++]) & 0xff));
				if (offset < inEnd)
				{
					this.pendingSecond = (byte)((byte)((input[offset++]) & 0xff));
					// decodeEscape returns its byte through a one-element array, and output only
					// advances when it returns true.
					byte[] tmp = new byte[] { (byte)((byte)((output[outPos]) & 0xff)) };
					boolean res = this.decodeEscape(tmp);
					byte v = tmp[0];
					output[outPos] = (byte)((byte)((v) & 0xff));
					if (res)
					{
						outPos++;
						outRemaining--;
					}
				}
				else
					this.state = 2;
				break;
			}
			
			case 2:
			{
				this.pendingSecond = (byte)((byte)((input[offset++]) & 0xff));
				byte[] tmp = new byte[] { (byte)((byte)((output[outPos]) & 0xff)) };
				boolean res = this.decodeEscape(tmp);
				byte v = tmp[0];
				output[outPos] = (byte)((byte)((v) & 0xff));
				if (res)
				{
					outPos++;
					outRemaining--;
				}
				break;
			}
			
			case 3:
			{
				offset++;
				break;
			}
			
			case 4:
			{
				output[outPos++] = (byte)((byte)((61) & 0xff));
				outRemaining--;
				break;
			}
			
		}
		this.state = 0;
		// copyStart marks the first literal byte not yet copied. Runs are moved in bulk when an
		// '=' or the end is reached, and the loop bound keeps each run within the remaining output
		// space.
		int copyStart = offset;
		while (offset < inEnd && (offset - copyStart) < outRemaining)
		{
			if ((input[offset]) == 61)
			{
				if (copyStart < offset)
				{
					int cnt = (offset - copyStart);
					Array.copy(Array.boxing(input), copyStart, Array.boxing(output), outPos, cnt);
					outPos += cnt;
					outRemaining -= cnt;
				}
				offset++;
				// With two bytes after '=', decode them now. If '=' is the last byte, state 1
				// waits for both; if one byte is left, state 2 waits for the second.
				if ((offset + 1) < inEnd)
				{
					this.pendingFirst = (byte)((byte)((input[offset++]) & 0xff));
					this.pendingSecond = (byte)((byte)((input[offset++]) & 0xff));
					copyStart = offset;
					byte[] tmp = new byte[] { (byte)((byte)(0) & 0xff) };
					boolean res = this.decodeEscape(tmp);
					byte v = (byte)(tmp[0]);
					if (res)
					{
						output[outPos] = (byte)((byte)((v) & 0xff));
						outPos++;
						outRemaining--;
					}
					else if (((v) & 0xff) > 0)
					{
						// A false return with a non-zero byte means a newline was followed by '='
						// or a space. Stepping back makes that byte the next input: '=', LF, '=',
						// '4', '1' drops the first pair and decodes the second '=' as its own
						// escape.
						offset--;
						copyStart = offset;
					}
					continue;
				}
				else if (offset == inEnd)
					this.state = 1;
				else
				{
					this.pendingFirst = (byte)((byte)((input[offset++]) & 0xff));
					// When the platform newline is LF and the only byte left is that LF, offset
					// steps back onto it, so the '=' counts as used but the LF is reported unused.
					if ("\n".equals(EnvironmentInfo.getNewLine()) && ((((this.pendingFirst) & 0xff)) == 10 && offset == inEnd))
					{
						offset--;
						copyStart = offset;
					}
					else
					{
						// If the byte is neither CR nor a byte whose table value is at most 15,
						// the '=' is written literally.
						if ((this.pendingFirst) != 13 && ((BaseEncoder.HexDecoding.VALUES[(this.pendingFirst) & 0xff]) & 0xff) > 15)
						{
							output[outPos++] = (byte)((byte)((61) & 0xff));
							this.state = 3;
						}
						this.state = 2;
					}
				}
				break;
			}
			else
				offset++;
		}
		// On flush an open escape is closed: state 3 is dropped, and a bare '=' is written
		// literally, or left as state 4 when output is full.
		if (this.state != 0)
		{
			if (flush)
			{
				if (this.state == 3)
					this.state = 0;
				else if (outRemaining > 0)
				{
					output[outPos++] = (byte)((byte)((61) & 0xff));
					this.state = 0;
				}
				else
					this.state = 4;
			}
		}
		else if (copyStart < offset)
		{
			int cnt = (offset - copyStart);
			Array.copy(Array.boxing(input), copyStart, Array.boxing(output), outPos, cnt);
			outPos += cnt;
		}
		result.setInputUsed(offset - result.getInputUsed());
		result.setOutputUsed(outPos - result.getOutputUsed());
		result.setCompleted(offset == inEnd && this.state == 0);
	}
	
	@Override
	final void reset()
	{
		this.state = 0;
	}
	
	/**
	 * Decodes a single quoted-printable escape sequence.
	 */
	private boolean decodeEscape(byte[] result)
	{
		// CR LF after '=' yields nothing. After LF, '=' or a space returns 1 with false so convert
		// rereads it, and any other non-CR byte is returned in place of the pair.
		if ((this.pendingFirst) == 13 && (this.pendingSecond) == 10)
		{
			result[0] = (byte)((byte)(0) & 0xff);
			return false;
		}
		if ((this.pendingFirst) == 10 && ((this.pendingSecond) == 61 || (this.pendingSecond) == 32))
		{
			result[0] = (byte)((byte)((1) & 0xff));
			return false;
		}
		if ((this.pendingFirst) == 10 && (this.pendingSecond) != 13)
		{
			result[0] = (byte)(byte)(this.pendingSecond);
			return true;
		}
		// Both bytes go through the table, and a value above 15 in either makes only '=' be
		// produced. Otherwise nibbles 3 and 13 combine as (3 << 4) | 13 = 0x3D.
		this.pendingFirst = (byte)((byte)(BaseEncoder.HexDecoding.VALUES[(this.pendingFirst) & 0xff]));
		this.pendingSecond = (byte)((byte)(BaseEncoder.HexDecoding.VALUES[(this.pendingSecond) & 0xff]));
		if ((((this.pendingFirst) & 0xff)) > 15 || (((this.pendingSecond) & 0xff)) > 15)
		{
			result[0] = (byte)((byte)((61) & 0xff));
			return true;
		}
		result[0] = (byte)((byte)(((byte)((((byte)(this.pendingFirst)) & 0xff) << 4) | ((byte)(this.pendingSecond))) & 0xff));
		return true;
	}
	
	protected Object cloneSelf()
	{
		try
		{
			return this.clone();
		}
		catch (CloneNotSupportedException ex)
		{
			throw new IllegalStateException(ex);
		}
	}
}
