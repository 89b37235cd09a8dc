/*
 * Reads a packed container from a stream in a fixed order: a header as long as the given
 * signature, an 8-byte entries offset, a run of named entries read through deflateStream, then an
 * 8-byte checksum. readArchive drives that sequence, using readLength for every 4-byte count and
 * copyBytes to move each entry body into its own stream. Each entry becomes an ArchiveEntry and
 * the whole result an ArchiveContainer, whose constructor checks the checksum and so can throw
 * before readArchive returns.
 */
package com.aspose.email;

import com.belvovio.parser.internal.c.a.e.i.a.h;
import com.belvovio.parser.internal.encoding.unicode.l;
import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.collections.generic.b;
import com.belvovio.parser.internal.collections.generic.i;
import com.belvovio.parser.internal.exceptions.d;
import com.belvovio.parser.internal.system.io.e;

class ArchiveReader {
	public static ArchiveContainer readArchive(e stream, String signature) {
		Preconditions.requireNonNull(stream, StringDecoder.decode(new byte[] { }));
		
		// The header buffer holds one byte per signature character, and a null signature fails
		// here on signature.length() before anything is read.
		byte[] buffer = new byte[signature.length()];
		stream.read(buffer, 0, signature.length());
		
		// Input signature doesn't match.
		if (!r.e(signature, l.n().a(buffer))) {
			throw new d(StringDecoder.decode(new byte[] { }));
		}

		long entriesOffset;
		{
			byte[] temp = new byte[8]; // long
			stream.read(temp, 0, 8);
			// The 8 bytes right after the header give entriesOffset; it is only stored in the
			// container and is not used to position the stream.
			entriesOffset = com.belvovio.parser.internal.c.a.e.s.d.an(temp, 0);
		}

		i<ArchiveEntry> entries = new i<>();

		// Entries come through deflateStream, built over the same stream; it is disposed in
		// finally before the trailing checksum is read from stream itself.
		h deflateStream = new h(stream, 1, true);
		try {
			byte[] temp = new byte[4]; // Int32
			// The first 4-byte value is the entry count: zero yields an empty entry list, and a
			// negative count makes readLength throw.
			int length = readLength(deflateStream, temp);

			for (int index = 0; index < length; index++) {
				int bytesLength;
				byte[] bytes;

               	// Each entry is laid out as a name length, the name bytes, a body length and the
               	// body bytes, and they are read in exactly that order.
               	bytesLength = readLength(deflateStream, temp);

               	bytes = new byte[bytesLength];
               	deflateStream.read(bytes, 0, bytesLength);
               	String entryName = l.r().a(bytes);

               	bytesLength = readLength(deflateStream, temp);

               	com.belvovio.parser.internal.c.a.e.s.io.d entryStream = new com.belvovio.parser.internal.c.a.e.s.io.d(bytesLength);

               	copyBytes(deflateStream, entryStream, bytesLength);
               	// Rewinding to 0 lets a caller of getStream read the body from its start instead
               	// of from where copyBytes stopped writing.
               	entryStream.setPosition(0L);

               	entries.addItem(new ArchiveEntry(entryName, entryStream));
			}
		} finally {
			if (deflateStream != null)
				deflateStream.dispose();
		}

		long checksum;
		byte[] temp = new byte[8];
		stream.read(temp, 0, 8);
        // The checksum is the last 8 bytes, read after all entries have been consumed.
        checksum = com.belvovio.parser.internal.c.a.e.s.d.an(temp, 0);

        return new ArchiveContainer(signature, entriesOffset, entries, checksum);
	}
	
	/**
	 * Reads 4 bytes into the caller's temp array and takes the int that am returns for them; a
	 * negative value throws a d, so callers get a count of zero or more that is usable as an array
	 * size.
	 */
	private static int readLength(e source, byte[] temp) {
		source.read(temp, 0, 4);
		int value = com.belvovio.parser.internal.c.a.e.s.d.am(temp, 0);
		if (value < 0) {
			throw new d(StringDecoder.decode(new byte[] { }));
		}
		return value;
	}

	/**
	 * Moves exactly size bytes in chunks: each pass asks for the smaller of size and 32768, writes
	 * what read returned and subtracts it, so size 40000 asks for 32768 and then 7232. The loop
	 * ends when size hits 0 or a read returns 0 or less; a size of 0 or below reads nothing.
	 */
	public static void copyBytes(e source, e target, int size) {
		byte[] buffer = new byte[32768];

		int length;
		while ((length = size > buffer.length ? buffer.length : size) > 0 && (length = source.read(buffer, 0, length)) > 0) {
			target.write(buffer, 0, length);
			size -= length;
		}

		// Bytes still owed after the loop mean the source ran short, and a d is thrown instead of
		// returning a truncated copy.
		if (size > 0) {
			throw new d(StringDecoder.decode(new byte[] { }));
		}
	}

	/**
	 * Pairs an entry name with the stream holding its body, as built by readArchive.
	 */
	static class ArchiveEntry {
		private final String name;

		private final e stream;

		public ArchiveEntry(String name, e stream) {
			this.name = name;
			this.stream = stream;
		}

		public final String getName() {
			return name;
		}

		public final e getStream() {
			return stream;
		}
	}
	
	/**
	 * Holds the parsed signature (kept as name), the entries offset, the entries and the checksum.
	 */
	static class ArchiveContainer {
		private final String name;

		private final b<ArchiveEntry> entries;

		private final long checksum;

		private final long entriesOffset;

        public ArchiveContainer(String name, long entriesOffset, b<ArchiveEntry> entries, long checksum) {
            this.name = name;
            this.entriesOffset = entriesOffset;
            this.entries = entries;
            this.checksum = checksum;

     		// Validation runs inside the constructor, so a container whose checksum differs from
     		// expectedChecksum is never returned; as expectedChecksum returns 0, only a stored
     		// checksum of 0 passes.
     		validateChecksum();
        }
        
		private long expectedChecksum() {
			return 0;
		}

		private void validateChecksum() {
			if (this.checksum != expectedChecksum()) {
				throw new d(StringDecoder.decode(new byte[] { }));
			}
		}

		public final b<ArchiveEntry> getEntries() {
			return entries;
		}
	}
}
