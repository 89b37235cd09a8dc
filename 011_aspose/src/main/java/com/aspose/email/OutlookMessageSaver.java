/*
 * Saves a component list as an Outlook message compound file and returns its bytes.
 */
package com.aspose.email;

class OutlookMessageSaver extends DocumentSaver
{
	public final OleDocumentFormat getFormat()
	{
		return OleDocumentFormat.getMicrosoftOutlookMessage();
	}

	public final byte[] saveToBytes(ObjectBase instance, ComponentList list, LegacyContext l)
	{
		// Entries are prepared before the CompoundFile is built, and the memory stream is disposed
		// in finally even if saving throws.
		prepare(createEntries(list, l));
		CompoundFile file = new CompoundFile(l);

		com.aspose.email.system.io.MemoryStream output = new com.aspose.email.system.io.MemoryStream();
		try
		{
			file.save(output);
			return output.toArray();
		}
		finally
		{
			output.dispose();
		}
	}
}
