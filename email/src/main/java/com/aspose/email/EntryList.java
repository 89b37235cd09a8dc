/*
 * A list of directory entries addressed by unsigned 32-bit ids that can be written out as a byte
 * stream padded to whole sectors.
 */
package com.aspose.email;

import java.util.ArrayList;

import com.aspose.email.private_.encoding.TextEncoding;

final class EntryList extends ArrayList
{
	final DirectoryEntry getEntry(long index)
	{
		return (DirectoryEntry)super.get((int)index);
	}

	final DirectoryEntry getEntryOrNull(long index)
	{
		// The index 0xFFFFFFFF and any index past the end give null instead of throwing.
		return (index != 4294967295L) && ((index & 0xFFFFFFFFL) >= 0) && ((index & 0xFFFFFFFFL) < ((long)size())) ? getEntry(index) : null;
	}

	final com.aspose.email.system.io.MemoryStream serialize()
	{
		com.aspose.email.system.io.MemoryStream stream = new com.aspose.email.system.io.MemoryStream();
		com.aspose.email.internal.io.BinaryWriter writer = new com.aspose.email.internal.io.BinaryWriter(stream, TextEncoding.getUtf16Le());

		for (long index = 0; (index & 0xFFFFFFFFL) < ((long)size()); index += 1)
		{
			getEntry(index).writeTo(writer);
		}

		DirectoryEntry entry = new DirectoryEntry();

		// Adds blank entries until the length is a whole number of sectors; e.g. three entries
		// with four per sector gain one blank entry.
		while (stream.getLength() % SectorUtil.getSectorSize() != 0)
		{
			entry.writeTo(writer);
		}

		return stream;
	}
}
