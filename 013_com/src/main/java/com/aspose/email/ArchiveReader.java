/*
 * Parses a binary archive from a stream. The layout is a signature that must match the supplied
 * name, an 8-byte timestamp, then a block read through a GzipWriter over the same stream, and
 * finally an 8-byte checksum. The block holds an entry count and, for each entry, a
 * length-prefixed name and length-prefixed content. read drives the sequence, using
 * requireNonNegative on every length field and copyBytes to move exact byte counts into memory
 * streams. The entries, timestamp and checksum end up in an Archive, whose constructor checks the
 * checksum before returning.
 */
package com.aspose.email;

import com.aspose.email.internal.a.GzipWriter;
import com.aspose.email.internal.text.Encodings;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class ArchiveReader
{
	/**
	 * Pairs an entry name with its content; read builds each one with the content stream rewound
	 * to position 0.
	 */
	static class NamedStream
	{
		private final String name;
		private final Stream stream;

		public NamedStream(String name, Stream stream)
		{
			this.name = name;
			this.stream = stream;
		}

		public final String getName()
		{
			return name;
		}

		public final Stream getStream()
		{
			return stream;
		}
	}

	/**
	 * Holds the parsed result; the constructor runs verify, so an Archive exists only if its
	 * checksum matched expectedChecksum.
	 */
	static class Archive
	{
		private final String name;
		private final IGenericCollection<NamedStream> entries;
		private final long checksum;
		private final long timestamp;

		/**
		 * The parameter named stream is the entry collection. verify runs last, after every field
		 * is assigned.
		 */
		public Archive(String name, long timestamp, IGenericCollection<NamedStream> stream, long checksum)
		{
			this.name = name;
			this.timestamp = timestamp;
			this.entries = stream;
			this.checksum = checksum;
			verify();
		}

		private long expectedChecksum()
		{
			return 0;
		}

		private void verify()
		{
			if (checksum != expectedChecksum())
			{
				throw new ArgumentException(StringDecoder.decode(new byte[] {}));
			}
		}

		public final IGenericCollection<NamedStream> getEntries()
		{
			return entries;
		}
	}

	/**
	 * The stream must be positioned at the archive start. The signature is read as name.length()
	 * bytes, so a name of "ABC" reads three bytes, decodes them with the signature encoding and
	 * compares the result to name.
	 */
	public static ArchiveReader.Archive read(final Stream stream, String name)
	{
		Checks.requireNonNull(stream, StringDecoder.decode(new byte[] {}));
		byte[] buffer = new byte[name.length()];
		stream.read(buffer, 0, name.length());

		String value = Encodings.getSignatureEncoding().getString(buffer);
		if (!StringHelper.areEqual(name, value))
		{
			throw new ArgumentException(StringDecoder.decode(new byte[] {}));
		}

		// The timestamp is 8 bytes converted with BitConverter.toInt64.
		byte[] longBytes = new byte[8];
		stream.read(longBytes, 0, 8);
		long timestamp = BitConverter.toInt64(longBytes, 0);

		List<NamedStream> entries = new List<NamedStream>();
		// Entry data comes only through gzip. The finally disposes it even when a length check
		// throws, and the trailing checksum is then read from the raw stream.
		GzipWriter gzip = new GzipWriter(stream, 1, true);
		try
		{
			byte[] intBytes = new byte[4];
			gzip.read(intBytes, 0, 4);
			int count = BitConverter.toInt32(intBytes, 0);
			requireNonNegative(count);
			// Each entry is a 4-byte name length, the name bytes decoded with the entry-name
			// encoding, a 4-byte content size, then the content bytes. A count of 0 yields an
			// empty list.
			for (int i = 0; i < count; ++i)
			{
				intBytes = new byte[4];
				gzip.read(intBytes, 0, 4);
				int lenght = BitConverter.toInt32(intBytes, 0);
				requireNonNegative(lenght);
				MemoryStream nameStream = new MemoryStream();
				copyBytes(gzip, nameStream, lenght);
				byte[] entryBuffer = nameStream.toArray();
				String entryName = Encodings.getEntryNameEncoding().getString(entryBuffer);

				intBytes = new byte[4];
				gzip.read(intBytes, 0, 4);
				int size = BitConverter.toInt32(intBytes, 0);
				requireNonNegative(size);

				MemoryStream entry = new MemoryStream();
				copyBytes(gzip, entry, size);
				// Rewinds the copy so readers of the entry start at its first byte.
				entry.setPosition(0);
				entries.addItem(new NamedStream(entryName, entry));
			}
		}
		finally
		{
			if (gzip != null)
			{
				gzip.dispose();
			}
		}

		longBytes = new byte[8];
		stream.read(longBytes, 0, 8);
		long checksum = BitConverter.toInt64(longBytes, 0);

		return new Archive(name, timestamp, entries, checksum);
	}

	private static void requireNonNegative(int value)
	{
		if (value < 0)
		{
			throw new ArgumentException(StringDecoder.decode(new byte[] {}));
		}
	}

	/**
	 * Copies exactly count bytes in chunks of at most 32768. For example, count 70000 goes as
	 * 32768, 32768 and 4464 when each read fills its request. A count of zero or less copies
	 * nothing and does not throw.
	 */
	public static void copyBytes(Stream input, Stream output, int count)
	{
		byte[] buffer = new byte[32768];
		while (true)
		{
			int length = count > buffer.length ? buffer.length : count;
			if (length <= 0)
			{
				break;
			}

			// A read may return fewer bytes than requested, so count drops by the actual amount. A
			// return of 0 or less ends the loop, and the check below then throws if bytes are
			// still owed.
			int bytes = input.read(buffer, 0, length);
			if (bytes <= 0)
			{
				break;
			}

			output.write(buffer, 0, bytes);
			count -= bytes;
		}
		if (count > 0)
		{
			throw new ArgumentException(StringDecoder.decode(new byte[] {}));
		}
	}
}
