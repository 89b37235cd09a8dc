/*
 * Holds the directory entries in a list, where an entry's id is its index. toBytes writes every
 * entry in order and then pads the output to whole pages.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

class EntryList extends List<DirectoryEntry>
{
	final DirectoryEntry getEntry(long id)
	{
		// The long id is cast straight to int, so the caller must pass an index that is in range.
		return super.get_Item((int)id);
	}

	final DirectoryEntry tryGetEntry(long id)
	{
		// 0xFFFFFFFF: no entry
		if ((id != 4294967295L) && ((id & 4294967295l) < this.size()))
		{
			// Only reached when the id is not the 0xFFFFFFFF no-entry marker and is below the
			// entry count.
			return getEntry(id);
		}
		else
		{
			return null;
		}
	}

	final MemoryStream toBytes(AllocationTable fat)
	{
		// initial capacity: total size of all entry streams.
		long totalStreamSize = 0;
		for (DirectoryEntry entry : this)
		{
			totalStreamSize += entry.streamSize;
		}

		// write all nodes.
		MemoryStream diroutput = new MemoryStream((int)totalStreamSize);
		// Each writeTo call writes 128 bytes, so entry i starts at byte offset i times 128.
		com.aspose.email.internal.io.BinaryWriter dbw = new com.aspose.email.internal.io.BinaryWriter(diroutput, com.aspose.email.internal.text.EncodingHelper.getUnicode());
		for (long i = 0; (i & 4294967295l) < this.size(); i++)
		{
			this.getEntry(i).writeTo(dbw);
		}

		// fill the missed sectors with empty entries.
		DirectoryEntry zeroEntry = new DirectoryEntry();
		// Unused entries are added until the length is a multiple of the page size. For example,
		// with 512-byte pages, 5 entries take 640 bytes, and three zero entries bring the total to
		// 1024.
		while (diroutput.getLength() % fat.getPageSize() != 0)
		{
			zeroEntry.writeTo(dbw);
		}

		return diroutput;
	}

}
