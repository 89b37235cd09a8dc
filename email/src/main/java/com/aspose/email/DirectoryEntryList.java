package com.aspose.email;

import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;



/**
 * <p>List of the directory entries of a compound file.</p>
 *         
 * **/
class DirectoryEntryList extends List<DirectoryEntry>
{
	final DirectoryEntry getEntry(long index)
	{
		return super.get_Item((int) (index & 0xFFFFFFFFL));
	}

	final DirectoryEntry findEntry(long sid)
	{
		if (sid == 4294967295L /*(No stream)*/ || (sid & 0xFFFFFFFFL) >= size())
		{
			return null;
		}

		return getEntry(sid);
	}

	final MemoryStream toStream(SectorLayout layout)
	{
		// Each directory entry occupies 128 bytes
		long totalLen = (long) size() * 128;

		MemoryStream ms = new MemoryStream((int) MathHelper.min(totalLen, (long) Integer.MAX_VALUE));
		BinaryWriter writer = new BinaryWriter(ms, EncodingProvider.getUnicode());
		for (long u = 0; (u & 0xFFFFFFFFL) < size(); u++)
		{
			getEntry(u).writeTo(writer);
		}

		// Pad with empty entries up to a full sector
		DirectoryEntry spare = new DirectoryEntry();
		while (ms.getLength() % layout.getSectorSize() != 0)
		{
			spare.writeTo(writer);
		}

		return ms;
	}
}
