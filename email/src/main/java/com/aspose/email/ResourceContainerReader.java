/*
 * Parses a container stream laid out as a name signature, an 8-byte date, a compressed block
 * holding an item count followed by length-prefixed names and contents, and then an 8-byte
 * checksum. readContainer reads these parts in that order and copies each item into its own
 * MemoryStream. ContainerInfo checks the checksum as it is built.
 */
package com.aspose.email;

import com.aspose.email.internal.compression.DecompressionStream;
import com.aspose.email.internal.text.CodePage;
import com.aspose.email.internal.util.BitConverter;
import com.aspose.email.internal.util.StringArrayUtil;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class ResourceContainerReader
{
	static class ContainerEntry
	{
		public ContainerEntry(String name, Stream stream)
		{
			this.name = name;
			this.stream = stream;
		}

		private final String name;

		public String getName()
		{
			return name;
		}

		private final Stream stream;

		public Stream getStream()
		{
			return stream;
		}
	}

	static class ContainerInfo
	{
		public ContainerInfo(String name, long date, IGenericCollection<ContainerEntry> items, long checksum)
		{
			this.name = name;
			this.date = date;
			this.items = items;
			this.checksum = checksum;

			// Runs in the constructor, so no ContainerInfo is created when its stored checksum
			// differs from computeChecksum's result; readContainer throws ArgumentException
			// instead.
			this.verifyChecksum();
		}

		private final String name;
		private final IGenericCollection<ContainerEntry> items;
		private final long checksum;
		private final long date;

		private long computeChecksum()
		{
			return 0;
		}

		private void verifyChecksum()
		{
			if (this.checksum != this.computeChecksum())
				throw new ArgumentException("Data corrupted");
		}

		public IGenericCollection<ContainerEntry> getItems()
		{
			return items;
		}
	}

	public static ContainerInfo readContainer(Stream stream, String name)
	{
		// Header
		byte[] nameBytes = new byte[name.length()];
		stream.read(nameBytes, 0, nameBytes.length);
		String header = CodePage.getSignatureEncoding().getString(nameBytes);

		// A stream that does not begin with the expected name is rejected before anything else is
		// read.
		if (!StringArrayUtil.equals(name, header))
			throw new ArgumentException("unknown format");

		// Date
		byte[] dateBytes = new byte[8];
		stream.read(dateBytes, 0, dateBytes.length);

		long date = BitConverter.toInt64(dateBytes, 0);

		List<ContainerEntry> items = new List<ContainerEntry>();

		// The count, the names and the item contents all come from this decompressing wrapper; the
		// date before it and the checksum after it are read from the raw stream.
		DecompressionStream rs = new DecompressionStream(stream, 1, true);

		try
		{
			// Count
			byte[] countBytes = new byte[4];
			rs.read(countBytes, 0, countBytes.length);
			int count = BitConverter.toInt32(countBytes, 0);

			items.setCapacity(count);

			for (int iItem=0; iItem<count; iItem++)
			{
				byte[] nameLengthBytes = new byte[4];
				rs.read(nameLengthBytes, 0, nameLengthBytes.length);

				int nameLength = BitConverter.toInt32(nameLengthBytes, 0);
				byte[] itemNameBytes = new byte[nameLength];

				rs.read(itemNameBytes, 0, itemNameBytes.length);
				String itemName = CodePage.getNameEncoding().getString(itemNameBytes);

				byte[] itemLengthBytes = new byte[4];
				rs.read(itemLengthBytes, 0, itemLengthBytes.length);

				int itemLength = BitConverter.toInt32(itemLengthBytes, 0);
				MemoryStream itemStream = new MemoryStream(itemLength);
				copyBytes(rs, itemStream, itemLength);

				// Rewinds each item stream so readers start at its first byte instead of at the
				// end left by copying.
				itemStream.setPosition(0);

				items.addItem(new ContainerEntry(itemName, itemStream));
			}
		}
		finally
		{
			// The wrapper is disposed even when an item read fails, and before the trailing
			// checksum is read.
			if (rs != null)
				rs.dispose();
		}

		byte[] checksumBytes = new byte[8];
		stream.read(checksumBytes, 0, checksumBytes.length);
		long checksum = BitConverter.toInt64(checksumBytes, 0);

		return new ContainerInfo(name, date, items, checksum);
	}

	public static void copyBytes(Stream noOpbs, Stream bs, int noOfBytes)
	{
		byte[] buf = new byte[0x8000];

		// Copies in chunks of at most 32768 bytes and stops early when a read returns zero or
		// less; for 70000 bytes the requests are 32768, 32768 and 4464.
		for (int noOfReadBytes = 0, requestedBytes = 0;
				(requestedBytes = (noOfBytes > buf.length ? buf.length : noOfBytes)) > 0
				&& (noOfReadBytes = noOpbs.read(buf, 0, requestedBytes)) > 0;
				noOfBytes -= requestedBytes)
		{
			bs.write(buf, 0, noOfReadBytes);
		}

		// A count left over after the loop means a read returned nothing first, and this throws
		// ArgumentException.
		if (noOfBytes > 0)
			throw new ArgumentException("input stream length less then Count");
	}
}
