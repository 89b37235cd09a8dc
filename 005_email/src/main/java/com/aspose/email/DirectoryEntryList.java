package com.aspose.email;

import com.aspose.email.internal.text.AsciiEncoder;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

/**
 * Specialization of a generic list with method shortcuts.
 */
class DirectoryEntryList extends List<DirectoryEntry>
{
	final DirectoryEntry getEntry(long sid)
	{
		return super.get_Item((int)(sid & 0xffffffffL));
	}

	final DirectoryEntry findEntry(long sid)
	{
		return sid != 4294967295L && (sid & 0xffffffffL) < size() ? getEntry(sid) : null;
	}

	/**
	 * Serialises the Directory structure into binary format.
	 *
	 * @param blocks The block layout information.
	 * @return Serialized directory entries
	 */
	final MemoryStream serialize(BlockLayout blocks)
	{
		// initial capacity from the entries' stream sizes
		long totalBytes = 0L;
		for (DirectoryEntry entry : this)
		{
			totalBytes += entry.streamSize;
		}

		MemoryStream result = new MemoryStream((int)totalBytes);
		BinaryWriter binaryWriter = new BinaryWriter(result, AsciiEncoder.getUnicode());

		for (long i = 0; (i & 0xffffffffL) < size(); i++)
		{
			getEntry(i).write(binaryWriter);
		}

		// empty entry used as padding
		DirectoryEntry last = new DirectoryEntry();

		// pad-out to cluster boundary
		while (result.getLength() % blocks.getBlockSize() != 0L)
		{
			last.write(binaryWriter);
		}

		return result;
	}
}
