/*
 * Lists directory records addressed by 32-bit ids and serializes them into a stream padded to
 * whole sectors.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Encoding;
import com.aspose.email.internal.io.StreamWriter2;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class DirectoryEntryList extends List<DirectoryEntry> {
	final DirectoryEntry getEntry(long id) {
		return get_Item((int) (id & 0xffffffffL));
	}

	final DirectoryEntry findEntry(long id) {
		// Both 0xFFFFFFFF and ids past the end return null, so callers can follow sibling and
		// child links without checking them first.
		if ((id == 4294967295L) || ((id & 0xffffffffL) >= size())) {
			return null;
		}

		return getEntry(id);
	}

	final Stream toStream(SectorSizeInfo fatSectorInfo) {
		int size = (int) BlockUtil.roundUp(size() * 128L, fatSectorInfo.getBlockSize());
		MemoryStream memoryStream = new MemoryStream(size);
		StreamWriter2 streamWriter = new StreamWriter2(memoryStream, Encoding.getUnicode());
		for (long num = 0; (num & 0xffffffffL) < size(); num++) {
			getEntry(num).write(streamWriter);
		}

		DirectoryEntry emptyEntry = new DirectoryEntry();
		// Empty records fill out the last sector. For example, 5 entries take 640 bytes, so with
		// 512-byte blocks three more records bring the stream to 1024.
		while (memoryStream.getLength() % fatSectorInfo.getBlockSize() != 0) {
			emptyEntry.write(streamWriter);
		}

		return memoryStream;
	}
}
