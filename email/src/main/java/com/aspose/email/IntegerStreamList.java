package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

// ---------------------------------------------------------------------------
// Extended List that records integers, and can read and write those lists.
// ---------------------------------------------------------------------------
class IntegerStreamList
	extends List {
	/*
	 * Creates a new, empty list.
	 */
	IntegerStreamList() {

	}

	/*
     	 * Reads a list from an input stream.
     	 */
	IntegerStreamList(Stream stream) {
		stream.setPosition(0);
		readEntries(stream, (int)stream.getLength() / 4);
	}

	// ---------------------------------------------------------------------------
	// Reads a list from the stream.
	// ---------------------------------------------------------------------------
	void readEntries(Stream stream, int entryCount) {
		BinaryReader reader;

		reader = new BinaryReader(stream, TextEncoding.getDefault());

		for (int i = 0; i < entryCount; i++) {
			addItem(reader.readUInt32());
		}
	}

	// ---------------------------------------------------------------------------
	// Writes the list to a new stream.
	// ---------------------------------------------------------------------------
	MemoryStream toStream() {
		MemoryStream mstream;
		BinaryWriter writer;

		mstream = new MemoryStream();

		writer = new BinaryWriter(mstream, TextEncoding.getDefault());

		for (long i = 0; (i & 0xffffffffl) < size(); i++) {
			writer.writeUInt32((getEntry(i) & 0xffffffffL));
		}

		return mstream;
	}

	long getEntry(long index) {
		return (Long) super.get_Item((int)index);
	}
}
