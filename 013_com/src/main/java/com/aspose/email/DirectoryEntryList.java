/*
 * Holds directory entries in id order and serializes them into one in-memory stream, padding the
 * end with default entries until the length is a whole number of layout blocks. Ids are treated as
 * unsigned 32-bit values, and tryGetEntry returns null for the all-ones id or for an id at or past
 * the end.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Encodings;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class DirectoryEntryList extends List<CfbDirectoryEntry>
{
	final CfbDirectoryEntry getEntry(long directoryId)
	{
		// Only the low 32 bits are used, so an id of 0x1_00000003 reads entry 3.
		return super.get_Item((int)(directoryId & 0xFFFFFFFFL));
	}

	final CfbDirectoryEntry tryGetEntry(long directoryId)
	{
		if ((directoryId == 4294967295L) ||
			(directoryId & 0xFFFFFFFFL) >= size())
		{
			return null;
		}
		return this.getEntry(directoryId);
	}

	final Stream serialize(BlockLayout layout)
	{
		MemoryStream result = new MemoryStream();
		BinaryWriter writer = new BinaryWriter(result, Encodings.getUnicode());
		for (long index = 0; (index & 0xFFFFFFFFL) < size(); index = (long)(index + 1))
		{
			this.getEntry(index).write(writer);
		}

		// pad the last block with empty entries
		CfbDirectoryEntry empty = new CfbDirectoryEntry();
		while ((long)(result.getLength() % layout.getBlockSize()) != 0)
		{
			empty.write(writer);
		}

		return result;
	}
}
