/*
 * Extracts the embedded content of an Adobe Acrobat OLE object. It first stores the extracted text
 * on the base class, then scans the node list for the first entry whose name equals a fixed name
 * (case-insensitive, invariant culture). It returns that entry's stream bytes, or null when no
 * entry matches.
 */
package com.aspose.email;

import com.aspose.email.system.io.Stream;

import java.util.Iterator;

/**
 * Adobe Acrobat Files parser.
 * 
 */
class AdobeAcrobatFormatParser extends OleContentExtractor
{

	@Override
	public byte[] extractContent(StorageEntry chunkDesc, NodeEntryList list, SectionList sectionList)
	{
		super.setExtractedText(extractText(chunkDesc, list, sectionList));

		Iterator iterator = list.iterator();
		while (iterator.hasNext())
		{
			StorageEntry chunk = (StorageEntry) iterator.next();
			int order = com.aspose.ms.System.StringHelper.compareWithCulture(chunk.getName(),
					StringDecoder.decode(new byte[]{}), true,
					com.aspose.email.internal.globalization.CultureHelper.getInvariantCulture());
			if (order == 0)
			{
				long length = chunk.getSize();
				// A size outside 0..Integer.MAX_VALUE cannot back a Java array, so it is rejected
				// before any allocation.
				if (length < 0L || length > Integer.MAX_VALUE)
				{
					throw new AsposeException("Invalid chunk length.");
				}
				byte[] bytes = new byte[(int) length];
				Stream stream = sectionList.getStream(chunk.getName());
				// Seeks to position 0 so the bytes are read from the start of the stream rather
				// than from where an earlier reader stopped.
				stream.seek(0L, 0);
				stream.read(bytes, 0, (int) length);

				return bytes;
			}
		}

		return null;
	}

	@Override
	public OleDocumentFormat getDocumentFormat()
	{
		return OleDocumentFormat.getAdobeAcrobatDocument();
	}
}
