package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;

/**
 * Writes messages as Microsoft Outlook message documents.
 */
class MsgDocumentWriter extends OleDocumentWriter
{
	/**
	 * Gets the document format.
	 * @return The Microsoft Outlook message format.
	 * */
	@Override
	public OleDocumentFormat getFormat()
	{
		return OleDocumentFormat.getMicrosoftOutlookMessage();
	}

	/**
	 * Writes the message as an OLE storage and returns its bytes.
	 * @param message Mapi message 
	 * @param attachments Mapi attachments
	 * @param options Storage content
	 * @return The bytes of the saved storage.
	 */
	@Override
	public byte[] extractBytes(MapiMessageData message, MapiAttachmentData attachments, StorageContent options)
	{
		prepare(extractText(message, attachments, options));

		OleStorage compoundDocument = new OleStorage(options);
		MemoryStream stream = new MemoryStream();
		try
		{
			compoundDocument.save(stream);
			return stream.getBuffer();
		}
		finally
		{
			if (stream != null)
			{
				stream.dispose();
			}
		}
	}

	/**
	 * Called before the storage is saved; does nothing here.
	 * @param data Storage content.
	 */
	final void prepare(StorageContent data)
	{
	}
}
