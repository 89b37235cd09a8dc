/*
 * Reads a DIRM directory chunk in two passes. parse reads a flags byte, a big-endian 16-bit entry
 * count and one 32-bit offset per entry, then records where the remaining bytes start and skips
 * them. getEntries decodes those bytes into the same DjvuChunkHeader objects on its first call,
 * and the loaded flag keeps later calls from reading again.
 */
package com.belvovio.parser.internal.core.common.imaging.toolkit.chunks;

import com.belvovio.parser.internal.c.a.i.format.djvu.DjvuImage;
import com.belvovio.parser.internal.core.common.imaging.runtime.collections.Generic.ItemList;
import com.belvovio.parser.internal.core.common.chunkheaders.DjvuChunkHeader;
import com.belvovio.parser.internal.c.a.i.t.djvu.StreamReader;
import com.belvovio.parser.internal.core.common.chunktypes.ChunkType;

/** 
 Represents a <b>"Entry Table"</b> chunk.
*/
public class EntryTableChunk extends Chunk {
	private boolean loaded;
	private long dataOffset;
	private int dataLength;
	private boolean flagged;
	private int flags;
	private DjvuChunkHeader[] entries;

	public EntryTableChunk(StreamReader stream, Chunk parent, DjvuImage context) {
		super(stream, parent, context);
	}

	@Override
	public int getType() {
		return ChunkType.DIRM;
	}

	private void setFlagged(boolean value) {
		if (flagged != value) {
			flagged = value;
		}
	}

	private void setFlags(int value) {
		if (flags != value) {
			flags = value;
		}
	}

	/** 
	 Gets the entries of the current <b>"Entry Table"</b> chunk.
	*/
	public DjvuChunkHeader[] getEntries() {
		if (!loaded) {
			// Relies on parse having run, so entries exists; the detail bytes are read again from
			// dataOffset through the chunk's own stored stream, not the stream that was handed to
			// parse.
			StreamReader stream = getStream().readSubStreamAt(dataOffset, getSize());
			try {
				readEntryDetails(stream, entries.length, dataLength);
			} finally {
				if (stream != null) {
					stream.close();
				}
			}
		}
		return entries;
	}

	/** 
	 Loads data into the current <i>"Entry Table"</i> instance for processing.
	 
	 @param stream Incoming I/O stream for data chunk.
	*/
	@Override
	protected void parse(StreamReader stream) {
		byte flags = stream.readByte();
		setFlagged(flags >>> 7 == 1);
		setFlags(flags & 0X7F);
		readEntries(stream, stream.readShortBE());
	}

	private void readEntries(StreamReader stream, int count) {
		ItemList<DjvuChunkHeader> tmp = new ItemList<DjvuChunkHeader>();

		int offset = 0;
		for (int i = 0; i < count; i++) {
			offset = stream.readIntBE();
			tmp.addItem(new DjvuChunkHeader(offset));
		}

		this.dataOffset = stream.getPosition3();
		this.loaded = false;
		// Counts the body bytes left after the offset table; the 12 covers the four bytes before
		// offset plus the eight-byte name and size header. Example: size 100 and three entries use
		// 1 + 2 + 12 = 15 bytes, leaving 85.
		this.dataLength = (int)(getSize() - (stream.getPosition3() - getOffset() - 12));
		stream.setPosition3(stream.getPosition3() + dataLength);

		entries = tmp.toArray(new DjvuChunkHeader[0]);
	}

	private void readEntryDetails(StreamReader stream, int count, int length) {
		StreamReader str = stream.readSubStream(length);

		// The details come as three passes over all entries: 24-bit heights first, then one flag
		// byte each, then the strings, so this reading order has to match that layout.
		for (int i = 0; i < count; i++) {
			entries[i].setHeight(str.readInt24());
		}

		for (int i = 0; i < count; i++) {
			entries[i].parseFlags(str.readByte());
		}

		for (int i = 0; i < count; i++) {
			entries[i].setName(str.readCString());

			// An extra C string follows the name only when that entry's parsed flags call for it,
			// so each entry's flag byte must be read before its strings.
			if (entries[i].isCompressed()) {
				entries[i].setLabel(str.readCString());
			}

			if (entries[i].isEncrypted()) {
				entries[i].setText(str.readCString());
			}
		}

		str.close();
		loaded = true;
	}
}
