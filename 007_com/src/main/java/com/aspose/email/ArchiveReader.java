package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.compression.CompressedStream;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import java.io.ByteArrayOutputStream;

class ArchiveReader
{
	/**
	 * Reads an archive from the stream.
	 * 
	 * @param stream Stream to read.
	 * @param signature Expected signature string.
	 * @return Archive.
	 */
	public static ArchiveData readArchive(Stream stream, String signature)
	{
		Checks.checkNotNull(stream, StringDecoder.decode(new byte[]{}));
		byte[] signatureBytes = new byte[signature.length()];
		stream.read(signatureBytes, 0, signature.length());
		if (!StringHelper.areEqual(signature, TextEncoding.getAscii().getString(signatureBytes)))
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}
		else
		{
			byte[] lengthBytes = new byte[8];
			stream.read(lengthBytes, 0, 8);
			long length = BitConverter.toInt64(lengthBytes, 0);
			List entries = new List();
			CompressedStream entryStream = new CompressedStream(stream, 1, true);

			try
			{
				byte[] countBytes = new byte[4];
				entryStream.read(countBytes, 0, 4);
				int count = BitConverter.toInt32(countBytes, 0);
				if (count < 0)
				{
					throw new ArgumentException(StringDecoder.decode(new byte[]{}));
				}

				for (int i = 0; i < count; ++i)
				{
					byte[] nameLengthBytes = new byte[4];
					entryStream.read(nameLengthBytes, 0, 4);
					int nameLength = BitConverter.toInt32(nameLengthBytes, 0);
					byte[] nameBytes = readBytes(entryStream, nameLength);
					String entryName = TextEncoding.getUtf8().getString(nameBytes);
					byte[] dataLengthBytes = new byte[4];
					entryStream.read(dataLengthBytes, 0, 4);
					int dataLength = BitConverter.toInt32(dataLengthBytes, 0);
					MemoryStream data = new MemoryStream(readBytes(entryStream, dataLength));
					data.setPosition(0L);
					ArchiveEntry entry = new ArchiveEntry(entryName, data);
					entries.addItem(entry);
				}
			}
			finally
			{
				entryStream.dispose();
			}

			byte[] checksumBytes = new byte[8];
			stream.read(checksumBytes, 0, 8);
			long checksum = BitConverter.toInt64(checksumBytes, 0);
			ArchiveData archive = new ArchiveData(signature, length, entries, checksum);
			return archive;
		}
	}

	/**
	 * Reads specified number of bytes from the stream, growing the result as data arrives.
	 * 
	 * @param source Source stream.
	 * @param count Number of bytes to read.
	 * @return The bytes read.
	 */
	private static byte[] readBytes(Stream source, int count)
	{
		if (count < 0)
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}

		ByteArrayOutputStream target = new ByteArrayOutputStream(Math.min(count, 32768));
		byte[] buffer = new byte[32768];
		while (count > 0)
		{
			int read = source.read(buffer, 0, Math.min(count, 32768));
			if (read <= 0)
			{
				throw new ArgumentException(StringDecoder.decode(new byte[]{}));
			}

			target.write(buffer, 0, read);
			count -= read;
		}

		return target.toByteArray();
	}

	/**
	 * Copies specified number of bytes from one stream to another.
	 * 
	 * @param source Source stream.
	 * @param target Target stream.
	 * @param count Number of bytes to read.
	 */
	public static void copyStream(Stream source, Stream target, int count)
	{
		byte[] buffer = new byte[32768];
		int chunk;
		for (; (chunk = count > 32768 ? 32768 : count) > 0; )
		{
			int read = source.read(buffer, 0, chunk);
			if (read <= 0)
			{
				break;
			}

			target.write(buffer, 0, read);
			count -= read;
		}

		if (count > 0)
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}
	}
}
