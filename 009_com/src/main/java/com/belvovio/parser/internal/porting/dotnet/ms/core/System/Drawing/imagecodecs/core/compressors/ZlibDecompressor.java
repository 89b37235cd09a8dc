/*
 * Inflates one input block per decompress call, either as a zlib stream with a header and an
 * Adler-32 trailer or as raw deflate data. Each call reads a fresh block from the BufferReader,
 * wraps its valid bytes in a stream and creates a new InflaterEngine, so no inflation state
 * carries from one call to the next. A failure to read the block comes back in the DecodedValue,
 * while header and checksum errors are thrown.
 */
package com.belvovio.parser.internal.porting.dotnet.ms.core.System.Drawing.imagecodecs.core.compressors;

import com.belvovio.parser.exceptions.System.IO.EndOfStreamException;
import com.belvovio.parser.exceptions.System.InvalidOperationException;
import com.belvovio.parser.exceptions.System.NotSupportedException;
import com.belvovio.parser.internal.common.dotnet.ms.System.IO.MemoryStream;
import com.belvovio.parser.internal.common.dotnet.ms.core.System.Drawing.imagecodecs.core.ByteStateSnapshot;
import com.belvovio.parser.internal.common.dotnet.ms.core.System.Drawing.imagecodecs.core.DecodedValue;
import com.belvovio.parser.internal.common.dotnet.ms.core.System.Drawing.imagecodecs.core.OffsetStream;
import com.belvovio.parser.internal.common.dotnet.ms.core.System.Drawing.imagecodecs.core.interfaces.BufferReader;

public class ZlibDecompressor
{
	/**
	 * Indexed by CINFO: the window is 1 << (CINFO + 8) bytes, so CINFO 7 gives 32768.
	 */
	private final static int[] windowSizes = new int[] { 256, 512, 1024, 2048, 4096, 8192, 16384, 32768 };
	private final boolean wrapped;
	private long checksum;
	private boolean presetDict;
	private final BufferReader bufferReader;
	private InflaterEngine inflater;
	private OffsetStream stream;
	private byte[] header = new byte[4];
	private boolean presetDictSupported = true;

	public ZlibDecompressor(BufferReader bufferReader, boolean wrapped)
	{
		this.bufferReader = bufferReader;
		this.wrapped = wrapped;
	}

	public void reset()
	{

	}

	public DecodedValue decompress(byte[] output, int outputOffset, int outputCount)
	{
		ByteStateSnapshot byteStateSnapshot = bufferReader.getInput().read();
		if (byteStateSnapshot.count != 0)
		{
			DecodedValue decodedValue = new DecodedValue();
			decodedValue.enabled = false;
			decodedValue.name = byteStateSnapshot.name;
			return decodedValue;
		}
		// The snapshot's offset is taken as the number of valid bytes in its data.
		stream = new OffsetStream(new MemoryStream(byteStateSnapshot.data, 0, byteStateSnapshot.offset));
		inflater = new InflaterEngine(stream);
		inflater.reset();
		if (wrapped)
		{
			return decompressWrapped(output, outputOffset, outputCount);
		}
		else
		{
			return decompressRaw(output, outputOffset, outputCount);
		}
	}

	private DecodedValue decompressWrapped(byte[] output, int outputOffset, int outputCount)
	{
		// Adler-32 starts from 1, so the checksum covers only the data inflated by this call.
		checksum = 1;
		// read the header (CMF - 1 byte and FLG - 1 byte)
		if (stream.read(header, 0, 2) != 2)
		{
			throw new EndOfStreamException("Can't read the header bytes.");
		}
		int cmf_tmp = header[0] & 0xFF;
		// read information about compression (CM - 4 lowest bits) from CMF
		byte cm = (byte)(cmf_tmp & 0xF);
		// read information about window size (CINFO - 4 highest bits) from CMF
		byte cinfo = (byte)((cmf_tmp & 0xF0) >> 4);
		int flg_tmp = header[1] & 0xFF;
		// read information about presetDict from FLG
		byte fdict = (byte)((flg_tmp & 0x20) >> 5);
		// check cmf and flg:
		// CMF * 256 + FLG must be a multiple of 31
		int cmf_flg = (cmf_tmp << 8) | flg_tmp;
		// Example: CMF 0x78 and FLG 0x9C form 0x789C = 30876 = 31 * 996, which passes; CM is 8 and
		// CINFO is 7.
		if (cmf_flg % 31 != 0)
		{
			throw new InvalidOperationException("DeflateCompressorException: Check bits for CMF and FLG error");
		}
		presetDict = fdict > 0;
		if (presetDict && !presetDictSupported)
		{
			throw new NotSupportedException("Preset dictionary not supported.");
		}
		// check the compression method from CM
		DecodedValue IsSuccess = new DecodedValue();
		switch (cm)
		{
			case 8:
				// DEFLATE
				if (cinfo > 7)
				{
					throw new InvalidOperationException("DeflateCompressorException: Window size value must be less than or equal to 7.");
				}
				int windowSize = windowSizes[cinfo];
				// The length passed is outputCount minus outputOffset, so outputCount acts as an
				// end position in output.
				int totalIn = inflater.inflate(output, outputOffset, outputCount - outputOffset);
				// When inflation has not finished, no trailer is read and enabled stays false.
				if (inflater.isFinished())
				{
					// compute the Adler-32 checksum of the uncompressed data
					checksum = Adler32.update(checksum, output, outputOffset, totalIn);
					IsSuccess.Value = totalIn;
					// read CHECKSUM from trailer
					if (stream.read(header, 0, 4) != 4)
					{
						throw new EndOfStreamException("Can't read the Adler-32 checksum bytes.");
					}
					// The trailer is big-endian: header[0] must equal the checksum's top byte, so
					// 0x0A0B0C0D must arrive as 0A 0B 0C 0D.
					boolean isEqual = (((int)(checksum & 0xFF)) == (header[3] & 0xFF))
							&& ((int)((checksum >> 8) & 0xFF) == (header[2] & 0xFF))
							&& (((checksum >> 16) & 0xFF) == (header[1] & 0xFF))
							&& (((checksum >> 24) & 0xFF) == (header[0] & 0xFF));
					if (isEqual)
					{
						IsSuccess.enabled = true;
					}
					else
					{
						throw new InvalidOperationException("DeflateCompressorException: Incorrect checksum.");
					}
				}
				else
				{
					IsSuccess.enabled = false;
				}
				return IsSuccess;
			case 15:
				throw new NotSupportedException("CM (Compression method) = 15 is reserved.");
			default:
				throw new InvalidOperationException("DeflateCompressorException: Unknown compression method.");
		}
	}

	private DecodedValue decompressRaw(byte[] output, int outputOffset, int outputCount)
	{
		DecodedValue IsSuccess = new DecodedValue();
		// Raw data carries no trailer, so success is reported whether or not inflation reached the
		// end of the stream.
		IsSuccess.Value = inflater.inflate(output, outputOffset, outputCount - outputOffset);
		IsSuccess.enabled = true;
		return IsSuccess;
	}
}
