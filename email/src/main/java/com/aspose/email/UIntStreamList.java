/*
 * Reads and writes a list of unsigned 32-bit values in the byte encoding from ByteEncoding.
 * Building from a stream reads from position 0 as many whole four-byte values as the length holds.
 * toStream writes every item back out as four bytes into a new memory stream.
 */
package com.aspose.email;

import com.aspose.email.internal.text.ByteEncoding;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class UIntStreamList extends ArrayList {
	UIntStreamList() {
	}

	UIntStreamList(Stream stream) {
		stream.setPosition(0);
		// Leftover bytes are ignored: a 10-byte stream yields 2 values.
		int count = (int)stream.getLength() / 4;
		readItems(stream, count);
	}

	void readItems(Stream stream, int count) {
		com.aspose.email.internal.io.BinaryReader reader = new com.aspose.email.internal.io.BinaryReader(stream, ByteEncoding.getEncoding());
		for (int i = 0; i < count; i++) {
			// Values are appended, so calling readItems on a filled list adds to it rather than
			// replacing it.
			addItem(reader.readUInt32());
		}
	}

	MemoryStream toStream() {
		MemoryStream stream = new MemoryStream();
		com.aspose.email.internal.io.BinaryWriter writer = new com.aspose.email.internal.io.BinaryWriter(stream, ByteEncoding.getEncoding());
		for (int i = 0; (i & 0xFFFFFFFFL) < size(); i++) {
			writer.writeUInt32(getUnsignedItem(i) & 0xFFFFFFFFL);
		}
		return stream;
	}

	long getUnsignedItem(long index) {
		// Only the low 32 bits of the index are used before it is narrowed to an int position.
		return ((long)super.get_Item((int)(index & 0xFFFFFFFFL)));
	}

}
