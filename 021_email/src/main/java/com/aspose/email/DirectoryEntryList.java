package com.aspose.email;

import com.aspose.email.internal.text.ByteEncoding;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

/**
This class represents an ordered list of directory entries.
*/
class DirectoryEntryList extends List<DirectoryEntry>
{
	/**
	 Gets the entry with the specified index.
	 */
	DirectoryEntry getEntry(long index)
	{
		return super.get_Item((int)(index & 0xFFFFFFFFL));
	}
	/**
	Gets the entry with the specified id, or null if the id is out of range.
	*/
	DirectoryEntry findEntry(long id)
	{
		DirectoryEntry result = null;
		// Returns null for 4294967295 and for any id at or past the list size.
		if (id != 4294967295L && (id & 0xFFFFFFFFL) >= 0 && (id & 0xFFFFFFFFL) < this.size())
		{
			result = getEntry(id);
		}
		return result;
	}
	/** <summary>
	Serialize the directory entry collection, and pads data to the size of a parent storage.
	</summary>
	
	<param name="blockLayout">Layout of the parent storage</param>
	<returns>The serialized directory data as a stream</returns>
	*/
	MemoryStream serialize(BlockLayout blockLayout)
	{
		MemoryStream ms = new MemoryStream();
		com.aspose.email.internal.io.BinaryWriter writer = new com.aspose.email.internal.io.BinaryWriter(ms, ByteEncoding.getUnicode());
		
		for (long i = 0; (i & 0xFFFFFFFFL) < this.size(); i++)
		{
			getEntry(i).write(writer);
		}
		// write unused dir entries to pad out the size
		DirectoryEntry dummy = new DirectoryEntry();
		// Each entry is 128 bytes, so this loop ends only when the block size is a multiple of
		// 128. For example, 5 entries with 512-byte blocks give 640 bytes, plus 3 empty entries,
		// for 1024. An empty list returns an empty stream.
		while (ms.getLength() % blockLayout.getBlockSize() != 0)
		{
			dummy.write(writer);
		}
		return ms;
	}
}
