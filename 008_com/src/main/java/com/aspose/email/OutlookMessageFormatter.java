package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;

/** 
 Contains implementation for Outlook Message format
 
*/
class OutlookMessageFormatter extends AbstractFormatter
{
	/** 
	 Gets the format.
	 
	 @return The format.
	*/
	@Override
	public OleDocumentFormat getFormat()
	{
		return OleDocumentFormat.getMicrosoftOutlookMessage();
	}

	/** 
	 Renders the specified message.
	 
	 @param mapiMessage The message.
	 @param attachmentsList The property entries.
	 @param propStorage The storage node.
	 @return 
	*/
	@Override
	public byte[] renderBody(EntryInfo mapiMessage, PropertyEntryList attachmentsList, StorageNode propStorage)
	{
		StorageNode nodeForExtract = extractText(mapiMessage, attachmentsList, propStorage);
		this.initialize(nodeForExtract);

		CompoundFileStorage cfReader = new CompoundFileStorage(propStorage);
		MemoryStream ms = new MemoryStream();
		try
		{
			cfReader.save(ms);
			return ms.getBuffer();
		}
		finally
		{
			if (ms != null)
				ms.dispose();
		}
	}

	final void initialize(StorageNode nodeForExtract)
	{
	}
}
