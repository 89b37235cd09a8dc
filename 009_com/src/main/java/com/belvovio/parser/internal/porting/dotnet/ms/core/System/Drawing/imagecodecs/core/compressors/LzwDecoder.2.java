/*
 * Feeds LzwDecoderBase.decode its codes, reading bytes block by block from the BufferReader's
 * input and taking bits most significant first. Bits not yet used stay in bitBuffer between calls,
 * and codeMask is recomputed in onCodeSizeChanged so it always matches the current code size. A
 * block read that reports a nonzero count ends the code with enabled false and the snapshot's
 * name.
 */
package com.belvovio.parser.internal.porting.dotnet.ms.core.System.Drawing.imagecodecs.core.compressors;

import com.belvovio.parser.exceptions.System.ArgumentNullException;
import com.belvovio.parser.internal.common.dotnet.ms.core.System.Drawing.imagecodecs.core.ByteStateSnapshot;
import com.belvovio.parser.internal.common.dotnet.ms.core.System.Drawing.imagecodecs.core.DecodedValue;
import com.belvovio.parser.internal.common.dotnet.ms.core.System.Drawing.imagecodecs.core.interfaces.BufferReader;

public class LzwDecoder extends LzwDecoderBase
{
	private final BufferReader bufferReader;
	private byte[] data;
	/**
	 * After each code, the low 8 - bitsNeeded bits of bitBuffer have been loaded but not yet used.
	 */
	private int dataPos, dataLength, bitBuffer, bitsNeeded = 8;
	private int codeMask;

	public LzwDecoder(BufferReader bufferReader, int initialCodeSize)
	{
		super(initialCodeSize, 2);
		if (bufferReader == null)
		{
			throw new ArgumentNullException("bufferReader");
		}
		this.bufferReader = bufferReader;
		codeMask = (1 << getCodeSize()) - 1;
	}

	@Override
	protected int adjustMaxCode(int maxCode)
	{
		return maxCode - 1;
	}

	@Override
	protected DecodedValue readCode()
	{
		bitsNeeded += this.getCodeSize();
		DecodedValue decodedValue = new DecodedValue();
		decodedValue.enabled = true;
		// Example with 9-bit codes from a fresh state: bitsNeeded goes from 8 to 17, two bytes
		// load and leave 1, and the code is the top 9 of the 16 loaded bits.
		for (; bitsNeeded > 8; )
		{
			if (dataPos < dataLength)
			{
				bitBuffer = (bitBuffer << 8) | (data[dataPos++] & 0xFF);
				bitsNeeded -= 8;
			}
			else
			{
				// current block is exhausted, fetch the next one
				ByteStateSnapshot byteStateSnapshot = bufferReader.getInput().read();
				if (byteStateSnapshot.count != 0)
				{
					decodedValue.enabled = false;
					decodedValue.name = byteStateSnapshot.name;
					break;
				}
				data = byteStateSnapshot.data;
				dataLength = byteStateSnapshot.offset;
				dataPos = 0;
			}
		}
		// mask bitBuffer by current active codeMask to return the code alone
		decodedValue.Value = (bitBuffer >> (8 - bitsNeeded)) & codeMask;
		return decodedValue;
	}

	@Override
	protected void onCodeSizeChanged()
	{
		codeMask = (1 << this.getCodeSize()) - 1;
	}

}
