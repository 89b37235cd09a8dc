package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.io.Stream;

import java.util.Iterator;

/** 
 Reads the data stored after the header fields of the first matching stream.
*/
class OleEmbeddedPayloadReader extends OleContentExtractor
{
	@Override
	public byte[] extractContent(StorageEntry storageEntry, NodeEntryList entryList, SectionList sectionsList)
	{

		Iterator iterator = entryList.iterator();
		while (iterator.hasNext())
		{
			StorageEntry entry = (StorageEntry) iterator.next();
			if (StringHelper.compare(entry.getName(), "", (short)5) == 0)
			{
				byte[] bytes = new byte[8];
				Stream source = sectionsList.getStream(entry.getName());
				source.seek(0L, 0);

				// read initial fixed bytes
				int length = 6;
				source.read(bytes, 0, length);

				// skip two null-terminated strings
				while (source.readByte() > 0) {}

				while (source.readByte() > 0) {}

				// skip the next fixed bytes
				length = 8;
				source.read(bytes, 0, length);

				// skip another null-terminated string
				while (source.readByte() > 0) {}

				length = 4;
				source.read(bytes, 0, length);

				// read remaining bytes
				length = (int)(source.getLength() - source.getPosition());
				byte[] fileContent = new byte[length];
				source.read(fileContent, 0, length);

				return fileContent;
			}
		}

		return super.extractContent(storageEntry, entryList, sectionsList);
	}

	/** 
	 Gets the OLE document format.
	*/
	@Override
	public OleDocumentFormat getDocumentFormat()
	{
		return OleDocumentFormat.getUnknown();
	}
}
