/*
 * Reads an EntryList from a stream and walks its entries with one shared iterator. Each call to
 * nextString, writeTo or toMemoryStream consumes the next entry, so calling nextString and then
 * writeTo gives one entry's name and the following entry's data. Check hasMore before each of
 * these calls.
 */
package com.aspose.slides.format.util;

import com.aspose.slides.Collections.IEnumerator;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;
import com.aspose.slides.font.archive.EntryItem;
import com.aspose.slides.font.archive.EntryList;

public class NodeEntryReader {
	private final EntryList entries;
	private final IEnumerator iterator;
	
	public NodeEntryReader(SeekableStream stream) {
		this.entries = EntryList.fromStream(stream);
		this.iterator = this.entries.iterator();
	}
	
	public boolean hasMore() {
		return this.iterator.hasNext();
	}

	// Advances the iterator and returns the entry it moved to.
	private EntryItem currentEntry() {
		return (EntryItem) this.iterator.next();
	}
		
	public String nextString() {
		return currentEntry().getName();
	}
	
	public MemoryStream toMemoryStream() {
		MemoryStream stream = new MemoryStream();
		writeTo(stream);
		// Rewound to 0 so the caller reads the extracted data from its start.
		stream.setPosition(0L);
		return stream;
	}
	
	public void writeTo(SeekableStream stream) {
		currentEntry().extractTo(stream);
	}
}
