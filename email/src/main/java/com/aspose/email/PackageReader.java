/*
 * Parses a package from a stream in this order: an ASCII magic string that must match the expected
 * one, an 8-byte version, a compressed block of entries, then an 8-byte checksum. Each entry is
 * copied into its own memory stream, so it stays readable after the decompression stream is
 * disposed. The result goes to PackageData, whose constructor validates the checksum.
 */
package com.aspose.email;

import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class PackageReader
{
	public static PackageData readPackage(Stream stream, String expectedMagic)
	{
		ArgumentChecks.requireNonNull(stream, StringDecoder.decode(new byte[] {}));

		// The magic takes one byte per character of the expected string, so a 4-character magic
		// reads 4 bytes.
		int magicLength = expectedMagic.length();
		byte[] magicBuf = new byte[magicLength];
		
		stream.read(magicBuf, 0, magicLength);
		String magic = com.aspose.email.internal.text.EncodingHelper.ascii().decode(magicBuf);
		if (!com.aspose.email.internal.util.StringUtils.isEqual(expectedMagic, magic))
		{
			throw new ArgumentException(StringDecoder.decode(new byte[] {}));
		}

		byte[] int64Buf = new byte[8];
		stream.read(int64Buf, 0, 8);
		final long version = BitConverter.toInt64(int64Buf, 0);

		final List dataList = new List();
		com.aspose.email.internal.compression.DecompressionStream zs = new com.aspose.email.internal.compression.DecompressionStream(
			stream, 1, true);
		try
		{
			byte[] int32Buf = new byte[4];
			zs.read(int32Buf, 0, 4);
			// Entry count, then each entry's name length, name, data length and data, are all read
			// from the decompressed view. A negative count is rejected, and a count of zero gives
			// an empty package.
			int dataCount = BitConverter.toInt32(int32Buf, 0);
			checkLength(dataCount);
			for (int i = 0; i < dataCount; i++)
			{
				int32Buf = new byte[4];
				zs.read(int32Buf, 0, 4);
				int nameLen = BitConverter.toInt32(int32Buf, 0);
				checkLength(nameLen);

				// readBytes loops until all nameLen bytes arrive, because one read may return
				// fewer.
				byte[] nameBuf = readBytes(zs, nameLen);

				String name =
					com.aspose.email.internal.text.EncodingHelper.utf8().decode(nameBuf);

				int32Buf = new byte[4];
				zs.read(int32Buf, 0, 4);
				int dataLen = BitConverter.toInt32(int32Buf, 0);
				checkLength(dataLen);
				MemoryStream ms = new MemoryStream();
				copyStream(zs, ms, dataLen);
				// Rewound so whoever uses the entry reads it from the first byte.
				ms.setPosition(0);
				dataList.addItem(new PackageEntry(name, ms));
			}
		}
		finally
		{
			zs.dispose();
		}

		byte[] checksumBuf = new byte[8];
		stream.read(checksumBuf, 0, 8);
		final long checksum = BitConverter.toInt64(checksumBuf, 0);

		return new PackageData(expectedMagic, version, dataList, checksum);
	}

	public static void copyStream(Stream src, Stream dst, int dataSize)
	{
		// Copies in chunks of at most 32768 bytes. For a dataSize of 70000, the reads ask for
		// 32768, 32768 and then 4464 bytes.
		byte[] buffer = new byte[0x8000];

		while (dataSize > 0)
		{
			int len = dataSize > 0x8000 ? 0x8000 : dataSize;
			if (len <= 0)
			{
				break;
			}

			int res = src.read(buffer, 0, len);
			if (res <= 0)
			{
				// A read of zero or less means the source ended early; the loop stops and the
				// check below throws.
				break;
			}

			dst.write(buffer, 0, res);
			dataSize -= res;
		}

		// Any bytes still owed after the loop mean the entry was shorter than its stated length.
		if (dataSize > 0)
		{
			throw new ArgumentException(StringDecoder.decode(new byte[] {}));
		}
	}

	private static void checkLength(int length)
	{
		if (length < 0)
		{
			throw new ArgumentException("Invalid package entry length");
		}
	}

	private static byte[] readBytes(Stream src, int count)
	{
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		byte[] buffer = new byte[0x8000];
		while (count > 0)
		{
			// Asks for no more than the bytes still needed, so it never reads into the next field.
			int res = src.read(buffer, 0, Math.min(count, buffer.length));
			if (res <= 0)
			{
				throw new ArgumentException("Invalid package entry length");
			}

			out.write(buffer, 0, res);
			count -= res;
		}

		return out.toByteArray();
	}
}
