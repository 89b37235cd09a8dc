/*
 * Unpacks an mso package into a map from entry name to decompressed bytes. The outer package and
 * each entry inside it share one layout: a 4-byte little-endian uncompressed length, then a zlib
 * payload. decompressPackage handles both, and the root keys of the decompressed compound file
 * become the map's keys.
 */
package com.aspose.email;

import com.aspose.email.internal.checksum.ZlibException;
import com.aspose.email.internal.checksum.ZlibStream;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidDataException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/**
 Extracts embedded attachments from mso packages.
*/
public class InlineAttachmentExtractor 
{
	/**
	 Enumerates the mso package
	 
	 @param input The input - mso package as stream
	 @return Embedded attachments
	*/
	public static IGenericDictionary enumerateMsoPackage(java.io.InputStream input)
	{
		return enumerateMsoPackageFromStream(Stream.fromJava(input));
	}
	
	static IGenericDictionary enumerateMsoPackageFromStream(Stream input)
	{
		if (input == null)
		{
			throw new ArgumentNullException(XorStringDecoder.decode(new byte[]{}));
		}
		// Fewer than 4 bytes cannot hold the length header that decompressPackage reads first.
		if (input.getLength() < 4)
		{
			throw new InvalidDataException(XorStringDecoder.decode(new byte[]{}));
		}
		boolean condition;
		Dictionary dict = new Dictionary();
		try
		{
			byte[] buf = decompressPackage(input);
			CompoundFileWriter cfr = new CompoundFileWriter(new MemoryStream(buf));
			for (String key : (Iterable<String>) cfr.getRoot().getKeys())
			{
				dict.addItem(key, decompressPackage(cfr.getRoot().getStream(key)));
				// enumeration goes on only while the license check returns non-zero
				condition = (LicenseLoader.checkLicensed() != 0);
				if (!condition)
				{
					break;
				}
			}
		}
		catch (ZlibException e)
		{
			// Any zlib failure, in the package or in any entry, ends as invalid data, and entries
			// read so far are dropped.
			throw new InvalidDataException(XorStringDecoder.decode(new byte[]{}));
		}
		
		return dict;
	}
	
	private static byte[] decompressPackage(Stream input)
	{
		// The payload is the total length minus the 4 header bytes, so the stream must be at its
		// start; for example, 100 bytes leave a 96-byte payload.
		long payloadLength = input.getLength() - 4;
		if (payloadLength < 0 || payloadLength > Integer.MAX_VALUE)
		{
			throw new InvalidDataException(XorStringDecoder.decode(new byte[]{}));
		}
		byte[] payloadBuf = new byte[(int)payloadLength];
		int l;
		// uncompressed length, little-endian
		l = (int)input.readByte() | (int)input.readByte() << 8 | (int)input.readByte() << 16 | (int)input.readByte() << 24;
		if (l < 0)
		{
			throw new InvalidDataException(XorStringDecoder.decode(new byte[]{}));
		}
		input.read(payloadBuf, 0, payloadBuf.length);
		Stream payloadStream = new MemoryStream(payloadBuf);

		try
		{
			ZlibStream zlib = new ZlibStream(payloadStream, 1, true);

			try
			{
				java.io.ByteArrayOutputStream ibv = new java.io.ByteArrayOutputStream();
				// Chunks are capped at 8192 bytes. With l = 20000 the loop reads pieces of up to
				// 8192 until remaining is 0, while l = 5000 uses one 5000-byte buffer. If zlib
				// data ends early, the loop stops and fewer bytes are returned.
				byte[] chunk = new byte[Math.min(l, 8192)];
				int remaining = l;
				while (remaining > 0)
				{
					int n = zlib.read(chunk, 0, Math.min(chunk.length, remaining));
					if (n <= 0)
					{
						break;
					}
					ibv.write(chunk, 0, n);
					remaining -= n;
				}
				return ibv.toByteArray();
			}
			finally
			{
				zlib.dispose();
			}
		}
		finally
		{
			payloadStream.dispose();
		}
	}
}
