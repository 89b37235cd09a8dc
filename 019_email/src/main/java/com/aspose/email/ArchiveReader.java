/*
 * Reads an archive from a stream: a header name, a timestamp, a count of named entries and a
 * trailing checksum. readHeader does the parsing and uses copyStream to pull each entry's bytes
 * into memory. The result is an Archive, whose constructor checks the checksum before the object
 * can be used.
 */
package com.aspose.email;

import com.aspose.email.internal.io.StreamAdapter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class ArchiveReader
{
	/**
	 * Pairs an entry name with an in-memory stream holding that entry's bytes.
	 */
	static class ArchiveEntry
	{
		public ArchiveEntry(String name, Stream stream)
		{
			this.name = name;
			this.stream = stream;
		}

		private final String name;

		public final String getName()
		{
			return name;
		}

		private final Stream stream;

		public final Stream getStream()
		{
			return stream;
		}
	}

	static class Archive
	{
		public Archive(String name, long timestamp, IGenericCollection<ArchiveEntry> entries, long checksum)
		{
			this.name = name;
			this.timestamp = timestamp;
			this.entries = entries;
			this.checksum = checksum;

			// Validation runs in the constructor, so an Archive whose stored checksum disagrees
			// with computeChecksum is never returned; an ArgumentException is thrown instead.
			validateChecksum();
		}
		private final String name;

		private final IGenericCollection<ArchiveEntry> entries;

		public final IGenericCollection<ArchiveEntry> getEntries()
		{
			return entries;
		}

		private final long checksum;
		private final long timestamp;

		private long computeChecksum()
		{
			return 0;
		}

		private void validateChecksum()
		{
			if (checksum != computeChecksum())
			{
				throw new ArgumentException(StringResourceLoader.getString(new byte[]{}));
			}
		}
	}

	/**
	 * Layout in read order: name bytes, 8-byte timestamp, 4-byte item count, then per item a
	 * 4-byte name length, name bytes, 4-byte content length and content bytes, then an 8-byte
	 * checksum. Integers are decoded with BitConverter.
	 */
	public static Archive readHeader(Stream stream, String name)
	{
		ArgumentGuard.requireNonNull(stream, StringResourceLoader.getString(new byte[]{}));

		// read and validate identity
		byte[] nameBytes = new byte[name.length()];
		// The byte count read equals the expected name's character count, so the header must
		// encode to exactly that many bytes to compare equal.
		stream.read(nameBytes, 0, name.length());
		if (!StringHelper.areEqual(name, TextEncoding.getHeaderEncoding().getString(nameBytes)))
		{
			throw new ArgumentException(StringResourceLoader.getString(new byte[]{}));
		}

		long timeStamp = 0;
		List<ArchiveEntry> files;

		byte[] timeStampBytes = new byte[8];
		stream.read(timeStampBytes, 0, timeStampBytes.length);
		timeStamp = BitConverter.toInt64(timeStampBytes, 0);

		// read archive items
		files = new List<ArchiveEntry>();

		StreamAdapter reader = new StreamAdapter(stream, 1, true);
		try
		{
			//read item count
			byte[] itemCountBytes = new byte[4];
			reader.read(itemCountBytes, 0, 4);
			int itemCount = BitConverter.toInt32(itemCountBytes, 0);
			// Negative counts and lengths are rejected here because copyStream silently copies
			// nothing for a negative length.
			if (itemCount < 0)
			{
				throw new ArgumentException(StringResourceLoader.getString(new byte[]{}));
			}

			for (int i = 0; i < itemCount; i++)
			{
				byte[] nameBytesLengthBytes = new byte[4];
				reader.read(nameBytesLengthBytes, 0, 4);
				int nameBytesLength = BitConverter.toInt32(nameBytesLengthBytes, 0);
				if (nameBytesLength < 0)
				{
					throw new ArgumentException(StringResourceLoader.getString(new byte[]{}));
				}

				MemoryStream nameContent = new MemoryStream();
				copyStream(reader, nameContent, nameBytesLength);
				String nameBytes2 = TextEncoding.getNameEncoding().getString(nameContent.toArray());

				byte[] entryContentLengthBytes = new byte[4];
				reader.read(entryContentLengthBytes, 0, 4);

				int entryContentLength = BitConverter.toInt32(entryContentLengthBytes, 0);
				if (entryContentLength < 0)
				{
					throw new ArgumentException(StringResourceLoader.getString(new byte[]{}));
				}

				MemoryStream content = new MemoryStream();

				copyStream(reader, content, entryContentLength);
				// Rewinding lets consumers read each entry from its first byte rather than from
				// the end where copyStream left it.
				content.setPosition(0);
				files.addItem(new ArchiveEntry(nameBytes2, content));
			}
		}
		finally
		{
			// The adapter is disposed before the checksum is read, and that read then goes to the
			// underlying stream.
			reader.dispose();
		}

		long checksum = 0;
		byte[] checksumBytes = new byte[8];
		stream.read(checksumBytes, 0, checksumBytes.length);
		checksum = BitConverter.toInt64(checksumBytes, 0);

		return new Archive(name, timeStamp, files, checksum);
	}

	/**
	 * Copies exactly length bytes in chunks of at most 32768 and throws ArgumentException if the
	 * source ends first; a length of 0 copies nothing and does not throw.
	 */
	public static void copyStream(Stream src, Stream dest, int length)
	{
		byte[] buff = new byte[32768];
		int len;
		int readSoFar;

		// The loop stops when nothing is left to copy or a read returns 0. For example, length
		// 70000 reads 32768, 32768 and then 4464.
		while ((len = length > buff.length ? buff.length : length) > 0 && (readSoFar = src.read(buff, 0, len)) > 0)
		{
			dest.write(buff, 0, readSoFar);
			length -= readSoFar;
		}

		if (length > 0)
		{
			throw new ArgumentException(StringResourceLoader.getString(new byte[]{}));
		}
	}
}
