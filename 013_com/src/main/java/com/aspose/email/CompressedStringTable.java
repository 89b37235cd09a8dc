/*
 * Reads a string table stored as a fixed 66-byte header followed by one or more compressed chunks,
 * each with a length prefix. The constructor parses the header, records where the first chunk's
 * bytes start and skips past them, so loadStrings can later seek back to that offset on the same
 * reader. loadStrings decompresses chunks into one output array until it reaches the header's
 * uncompressed size and checks that the declared layout fits. It then reads, in order, the entry
 * records, the page records, the string bytes and a list of shorts, and adds the decoded strings
 * to the caller's mapping.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Encodings;
import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

class CompressedStringTable
{
	private final StringTableHeader header;
	final List<UInt32Pair> entries = new List<UInt32Pair>();
	private final List<RecordHeader3> pageInfos = new List<RecordHeader3>();
	private final List<Short> indices = new List<Short>();
	private int compressedLength;
	/**
	 * Stream position of the first chunk's compressed bytes, just after that chunk's 4-byte
	 * length.
	 */
	private final long dataOffset;

	CompressedStringTable(BinaryReader reader)
	{
		final byte[] headerBytes = reader.readBytes(66);
		this.header = new StringTableHeader(headerBytes);
		this.compressedLength = readChunkLength(reader);
		this.dataOffset = reader.getBaseStream().getPosition();
		// Origin 1 seeks relative to the current position, skipping the chunk; the 8-byte and
		// 2-byte fields that follow are read and discarded.
		reader.getBaseStream().seek(this.compressedLength, 1);
		reader.readInt64();
		reader.readUInt16();
	}

	final void loadStrings(BinaryReader reader, Dictionary<Integer, ImapKeywordCode> mapping)
	{
		reader.getBaseStream().seek(this.dataOffset, 0);
		byte[] compressed = reader.readBytes(this.compressedLength);
		// The header size is unsigned and must fit within a Java array length.
		if (((long) this.header.uncompressedSize & 4294967295L) > Integer.MAX_VALUE)
		{
			throw new ParseException2("Invalid string table size.");
		}
		byte[] output = new byte[(int) this.header.uncompressedSize];

		// Further compressed chunks follow until the output buffer is filled
		long length = LzDecoder.decompress(compressed, (long) ((long) compressed.length & 4294967295L), output, (long) ((long) this.header.uncompressedSize & 4294967295L), 0);
		// Each decompress call resumes at the count already produced. A chunk that adds no output
		// raises an error, so a stalled stream cannot loop forever.
		while ((long) ((long) length & 4294967295L) != (long) output.length)
		{
			this.compressedLength = readChunkLength(reader);
			compressed = reader.readBytes(this.compressedLength);
			long previous = length;
			length = LzDecoder.decompress(compressed, (long) ((long)compressed.length & 4294967295L), output, (long) ((long) this.header.uncompressedSize & 4294967295L), length);
			if (length == previous)
			{
				throw new ParseException2("Invalid string table data.");
			}
		}

		// Bytes needed are 8 per entry, 10 per page record, a 4-byte gap, the string data and 2
		// per index. For example, 3 entries, 2 pages, 20 string bytes and 4 indices need
		// 24+20+4+20+8=76 bytes.
		long required = ((long) this.header.entryCount & 4294967295L) * 8L
				+ ((long) this.header.stringCount & 4294967295L) * 10L
				+ 4L
				+ ((long) this.header.stringDataSize & 4294967295L)
				+ ((long) this.header.indexCount & 4294967295L) * 2L;
		if (required > output.length)
		{
			throw new ParseException2("Invalid string table layout.");
		}

		final BinaryReader memReader = new BinaryReader(new MemoryStream(output));
		try
		{
			for (int i = 0; i < (long) ((long) this.header.entryCount & 4294967295L); i++)
			{
				byte[] entryBytes = memReader.readBytes(8);
				final UInt32Pair entry = new UInt32Pair(entryBytes);
				this.entries.addItem(entry);
			}

			for (int i = 0; i < (long) ((long) this.header.stringCount & 4294967295L); i++)
			{
				byte[] entryBytes = memReader.readBytes(10);
				final RecordHeader3 info = new RecordHeader3(entryBytes);
				this.pageInfos.addItem(info);
			}

			// Skips the four bytes between the page records and the string data.
			memReader.readBytes(4);
			byte[] stringData = memReader.readBytes((int) this.header.stringDataSize);

			for (int i = 0; i < this.pageInfos.size(); i++)
			{
				final RecordHeader3 info = this.pageInfos.get_Item(i);
				// Each page record gives a start offset into the string data and a 16-bit byte
				// count; the check keeps start plus count within the data.
				int start = (int) info.size;
				int count = (int) info.count & 0xffff;
				if (start < 0 || start > stringData.length - count)
				{
					throw new ParseException2("Invalid string table entry.");
				}
				byte[] chunk = new byte[info.count];
				ArrayCopier.copy(Array.boxing(stringData), (int)info.size, Array.boxing(chunk), 0, (int) info.count & 0xffff);
				String decoded = Encodings.getDefault().getString(chunk);
				// Keys already in the mapping keep their existing value, so this decoded string
				// does not replace them.
				if (!mapping.containsKey(i))
				{
					mapping.addItem(i, new ImapKeywordCode(decoded, info.kind, info.marker));
				}
			}

			for (int i = 0; (long) ((long) i & 4294967295L) < (long) ((long) this.header.indexCount & 4294967295L); i++)
			{
				short value = memReader.readInt16();
				this.indices.addItem(value);
			}
		}
		finally
		{
			if (memReader != null)
			{
				memReader.dispose();
			}
		}
	}

	/**
	 * Reads a 4-byte chunk length and rejects values that are negative or longer than the bytes
	 * left in the stream.
	 */
	private static int readChunkLength(BinaryReader reader)
	{
		int length = reader.readInt32();
		long remaining = reader.getBaseStream().getLength() - reader.getBaseStream().getPosition();
		if (length < 0 || length > remaining)
		{
			throw new ParseException2("Invalid string table chunk length.");
		}
		return length;
	}
}
