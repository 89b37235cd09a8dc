/*
 * Reads a compressed package whose entries are also compressed, and returns each entry's bytes
 * keyed by the entry name. The outer stream is inflated into memory and opened as a compound file.
 * Every root entry is then inflated with the same routine. Each block starts with a four-byte
 * little-endian uncompressed length.
 */
package com.aspose.email;

import com.aspose.email.internal.a.DecompressionException;
import com.aspose.email.internal.a.InflaterStream;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidDataException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class InlineAttachmentExtractor
{
	public static IGenericDictionary<String, byte[]> enumerateMsoPackage(InputStream stream) 
    	{
    		return extractAttachments(Stream.fromJava(stream));
    	}

	static IGenericDictionary<String, byte[]> extractAttachments(Stream stream)
	{
		if (stream == null)
		{
			throw new ArgumentNullException(zbny.a(new byte[]{}));
		}

		// Four bytes is the length prefix alone, so shorter input cannot hold a block.
		if (stream.getLength() < 4)
		{
			throw new InvalidDataException(zbny.a(new byte[]{}));
		}

		IGenericDictionary<String, byte[]> attachedFiles = new Dictionary<String, byte[]>();
		try
		{
			byte[] decompressed = readDecompressed(stream);

			CompoundFile compFile = new CompoundFile(new MemoryStream(decompressed));
			for (String key : compFile.getRoot().getKeys())
			{
				byte[] data = readDecompressed(compFile.getRoot().getEntry(key));
				attachedFiles.addItem(key, data);
				// When the license status reads 0, only the first entry is kept.
				if (LicenseValidator.getLicenseStatus() == 0)
				{
					break;
				}
			}
		}
		catch (DecompressionException e)
		{
			// Inflate failures are rethrown as InvalidDataException.
			throw new InvalidDataException(zbny.a(new byte[]{}));
		}

		return attachedFiles;
	} 

	private static byte[] readDecompressed(Stream stream)
	{ 
		if (stream.getLength() < 4 || stream.getLength() - 4 > Integer.MAX_VALUE)
		{
			throw new InvalidDataException("Invalid compressed data length.");
		}
		byte[] compressedData = new byte[(int)(stream.getLength() - 4)];
		// The bytes are combined little-endian, so bytes 10 00 00 00 give 16. The mask below keeps
		// only the low 32 bits, because a top byte of 0x80 or more makes the int negative.
		long uncompressedLength = stream.readByte() | stream.readByte() << 8 | stream.readByte() << 16 | stream.readByte() << 24;
		long declaredLength = uncompressedLength & 4294967295L;
		if (declaredLength > Integer.MAX_VALUE)
		{
			throw new InvalidDataException("Invalid uncompressed data length.");
		}
		stream.read(compressedData,  0, compressedData.length);

		MemoryStream stream2 = new MemoryStream(compressedData);
		try
		{
			InflaterStream inflater = new InflaterStream(stream2, 1, true);
			try
			{
				ByteArrayOutputStream output = new ByteArrayOutputStream();
				byte[] buffer = new byte[8192];
				// Each read is capped at what remains, so the output never exceeds the declared
				// length. A read of zero or less ends the loop early and returns a shorter result.
				long remaining = declaredLength;
				while (remaining > 0)
				{
					int read = inflater.read(buffer,  0, (int)Math.min(buffer.length, remaining));
					if (read <= 0)
					{
						break;
					}
					output.write(buffer, 0, read);
					remaining -= read;
				}
				return output.toByteArray();
			}
			finally
			{
				inflater.dispose();
			}
		}
		finally
		{
			stream2.dispose();
		}
	} 
}
