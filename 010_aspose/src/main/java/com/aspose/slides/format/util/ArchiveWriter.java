/*
 * Collects named entries, from streams or byte arrays, in an EntryList and writes them all to the
 * output stream only when finish is called, so every add must come before finish.
 */
package com.aspose.slides.format.util;

import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;
import com.aspose.slides.font.archive.EntryList;

public class ArchiveWriter {
	private final EntryList writer = new EntryList();
	
	private final SeekableStream output;
	
	public ArchiveWriter(SeekableStream stream) {
		writer.setLevel(5);
		output = stream;
	}
	
	public void addEntryFromStream(String path, SeekableStream stream) {
		writer.addStreamEntry(path, null, stream);
	}
	
	public void addEntry(String path, byte[] data) {
		writer.addBytesEntry(path, null, data).setMode((short)0);
	}
	
	public void finish() {
		writer.save(output);
	}
}
