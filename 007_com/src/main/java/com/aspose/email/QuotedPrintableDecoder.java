/*
 * Decodes quoted-printable bytes in steps, keeping state between calls so an escape split across
 * input buffers is finished on the next call. Each call first settles any pending state, then
 * copies runs of plain bytes in bulk and decodes each '=' escape through decodeQuotedByte,
 * dropping soft line breaks. The result reports bytes consumed and produced, and whether all input
 * was used with nothing pending. With flush set, an unfinished escape is written out as a literal
 * '='.
 */
package com.aspose.email;

import com.aspose.email.system.Array;

class QuotedPrintableDecoder extends StreamCodecBase implements Cloneable
{
	// fields
	private int decodeState = 0;
	/**
	 * The two bytes after '='; decodeQuotedByte replaces them with their hex table values.
	 */
	private byte pendingFirstByte;
	private byte pendingSecondByte;

	// methods
	@Override
	final StreamCodecBase copy()
	{
		// The copy resumes from the same pending escape as this decoder.
		QuotedPrintableDecoder copy = (QuotedPrintableDecoder) cloneObject();
		copy.pendingFirstByte = this.pendingFirstByte;
		copy.pendingSecondByte = this.pendingSecondByte;
		copy.decodeState = this.decodeState;

		return copy;
	}

	@Override
	final void decode(byte[] inpBuff, int inpOffs, int inpSize, byte[] outBuff, int outOffs, int outSize, boolean flush, TransformResult result)
	{
		validateBuffers(inpBuff, inpOffs, inpSize, outBuff, outOffs, outSize);

		// The result holds the starting offsets for now; the end of the method subtracts them to
		// get counts.
		result.setBytesProduced(outOffs);
		result.setBytesConsumed(inpOffs);

		int inpUpper = inpOffs + inpSize;

		// if null then return
		if (inpBuff == null)
			return;

		// iterate over pending states
		switch (this.decodeState)
		{
			case 1:
				{
					this.pendingFirstByte = inpBuff[inpOffs++];
					if (inpOffs < inpUpper)
					{
						this.pendingSecondByte = inpBuff[inpOffs++];
						// decodeQuotedByte writes through a one-element array, and the output
						// offset advances only when it returns true.
						byte[] buff = new byte[] { outBuff[outOffs] };
						boolean flag = this.decodeQuotedByte(buff);
						outBuff[outOffs] = buff[0];
						if (flag)
						{
							--outSize;
							++outOffs;
						}
					}
					else
					{
						this.decodeState = 2;
					}
				}
				break;

			case 2:
				{
					this.pendingSecondByte = inpBuff[inpOffs++];
					byte[] buff = new byte[] { outBuff[outOffs] };
					boolean flag = this.decodeQuotedByte(buff);
					outBuff[outOffs] = buff[0];
					if (flag)
					{
						--outSize;
						++outOffs;
					}
				}
				break;

			case 3:
				++inpOffs;
				break;

			case 4:
				outBuff[outOffs++] = (byte) '=';
				--outSize;
				break;
		}

		this.decodeState = 0;
		int inpSwappedOffs = inpOffs;

		// Bytes are read up to the remaining output space, so the plain run copied later always
		// fits.
		while (inpOffs < inpUpper && (inpOffs - inpSwappedOffs) < outSize)
		{
			if (inpBuff[inpOffs] != '=')
			{
				++inpOffs;
				continue;
			}

			// Plain bytes since inpSwappedOffs are copied in one block when an '=' is met.
			if (inpSwappedOffs < inpOffs)
			{
				int u16 = inpOffs - inpSwappedOffs;
				Array.copy(Array.boxing(inpBuff), inpSwappedOffs, Array.boxing(outBuff), outOffs, u16);
				outOffs += u16;
				outSize -= u16;
			}

			++inpOffs;
			// Both escape bytes are in this buffer; "=41" gives (4 << 4) | 1 = 0x41, which is 'A'.
			if (inpOffs + 1 < inpUpper)
			{
				this.pendingFirstByte = inpBuff[inpOffs++];
				this.pendingSecondByte = inpBuff[inpOffs++];
				inpSwappedOffs = inpOffs;
				byte[] buff = new byte[] { 0 };
				boolean flag = this.decodeQuotedByte(buff);
				byte pendingByte = buff[0];
				if (!flag)
				{
					if (com.aspose.email.internal.hu.ResponseCodeFormatter.compare(pendingByte, 6) > 0)
					{
						--inpOffs;
						inpSwappedOffs = inpOffs;
					}
				}
				else
				{
					outBuff[outOffs] = pendingByte;
					--outSize;
					++outOffs;
				}
			}
			else
			{
				if (inpOffs == inpUpper)
				{
					this.decodeState = 1;
				}
				else
				{
					// Only one byte follows '='; it is held, and the second byte is read on the
					// next call.
					this.pendingFirstByte = inpBuff[inpOffs++];
					if (this.pendingFirstByte != '\r' && (HexTable.hexValues[this.pendingFirstByte & 255] & 255) > 15)
					{
						outBuff[outOffs++] = (byte) '=';
						this.decodeState = 3;
					}
					this.decodeState = 2;
				}
				// The loop stops so the pending escape waits for more input.
				break;
			}
		}

		// On flush, an unfinished escape becomes a literal '=' if there is output room; otherwise
		// state 4 writes it at the start of the next call.
		if (this.decodeState != 0)
		{
			if (flush)
			{
				if (this.decodeState == 3)
				{
					this.decodeState = 0;
				}
                else if (outSize > 0)
				{
					outBuff[outOffs++] = (byte) '=';
					this.decodeState = 0;
				}
				else
				{
					this.decodeState = 4;
				}
			}
		}
		else if (inpSwappedOffs < inpOffs)
		{
			int u16 = inpOffs - inpSwappedOffs;
			Array.copy(Array.boxing(inpBuff), inpSwappedOffs, Array.boxing(outBuff), outOffs, u16);
			outOffs += u16;
		}

		result.setBytesConsumed(inpOffs - result.getBytesConsumed());
		result.setBytesProduced(outOffs - result.getBytesProduced());
		result.setCompleted(inpOffs == inpUpper && this.decodeState == 0);
	}

	@Override
	final void reset()
	{
		// The pending bytes need no clearing, because state 0 always writes them before they are
		// read.
		this.decodeState = 0;
	}

	/**
	 * Returns true when outBuff[0] holds a byte to emit; it returns false with marker 0 or 1 for a
	 * line break that is dropped.
	 */
	private boolean decodeQuotedByte(byte[] outBuff)
	{
		// soft line break ('=' <CR><LF>), stripped
		if (this.pendingFirstByte == '\r' && this.pendingSecondByte == '\n')
		{
			outBuff[0] = 0;
			return false;
		}

		// "malformed" soft line break (i.e. '=' <LF>), stripped
		if (this.pendingFirstByte == '\n')
		{
			if ((this.pendingSecondByte == '=' || this.pendingSecondByte == ' '))
			{
				outBuff[0] = 1;
				return false;
			}
		}

		// A '\n' followed by anything other than '\r', '=' or ' ' drops the '\n' and emits the
		// next byte, so "=\nx" gives "x".
		if (this.pendingFirstByte == '\n')
		{
			if (this.pendingSecondByte != '\r')
			{
				outBuff[0] = this.pendingSecondByte;
				return true;
			}
		}

		this.pendingFirstByte = HexTable.hexValues[this.pendingFirstByte & 255];
		this.pendingSecondByte = HexTable.hexValues[this.pendingSecondByte & 255];
		// A table value above 15 counts as a non-hex byte, and the escape then yields a single '='
		// while both bytes are dropped.
		if ((this.pendingFirstByte & 255) > 15 || (this.pendingSecondByte & 255) > 15)
		{
			outBuff[0] = (byte) '=';
			return true;
		}
		else
		{
			outBuff[0] = (byte) (((this.pendingFirstByte & 255) << 4) | (this.pendingSecondByte & 255));
			return true;
		}
	}

	protected Object cloneObject() {
		try {
			// The checked clone exception is rethrown as IllegalStateException.
			return clone();
		} catch(CloneNotSupportedException ex) {
			throw new IllegalStateException(ex);
		}
	}
}
