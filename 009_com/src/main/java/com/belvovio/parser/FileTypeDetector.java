/*
 * Maps a mail document to a FileType by asking MailHelper for a format code and looking that code
 * up in fileTypesByFormat. The constructor also fills the inherited mimeTypes and extensionTypes
 * tables; EMLX has an extension entry but no MIME entry. detect rewinds the stream, detects the
 * format, and returns a FileInfo carrying the mapped type and the stream length. If the code is
 * not in the table, or isSavedByClient flags the message, it returns unknownFileInfo instead. Only
 * for the code mapped to EML is the message fully loaded; it is then disposed before the check
 * returns.
 */
package com.belvovio.parser;

final class FileTypeDetector extends FormatDetectorBase
{
	private final com.belvovio.parser.internal.core.runtime.ms.System.Collections.Generic.Dictionary<Integer, com.belvovio.parser.options.FileType> fileTypesByFormat;

	public FileTypeDetector()
	{
		mimeTypes.set_Item("APPLICATION/VND.MS-OUTLOOK", com.belvovio.parser.options.FileType.MSG);
		mimeTypes.set_Item("MESSAGE/RFC822", com.belvovio.parser.options.FileType.EML);
		mimeTypes.set_Item("APPLICATION/VND.MS-OUTLOOK-PST", com.belvovio.parser.options.FileType.PST);
		mimeTypes.set_Item("APPLICATION/VND.MS-OUTLOOK-OST", com.belvovio.parser.options.FileType.OST);

		extensionTypes.set_Item(".MSG", com.belvovio.parser.options.FileType.MSG);
		extensionTypes.set_Item(".EML", com.belvovio.parser.options.FileType.EML);
		extensionTypes.set_Item(".EMLX", com.belvovio.parser.options.FileType.EMLX);
		extensionTypes.set_Item(".PST", com.belvovio.parser.options.FileType.PST);
		extensionTypes.set_Item(".OST", com.belvovio.parser.options.FileType.OST);

		fileTypesByFormat = new com.belvovio.parser.internal.core.runtime.ms.System.Collections.Generic.Dictionary<Integer, com.belvovio.parser.options.FileType>();
		fileTypesByFormat.set_Item(1, com.belvovio.parser.options.FileType.MSG);
		fileTypesByFormat.set_Item(2, com.belvovio.parser.options.FileType.EML);
		fileTypesByFormat.set_Item(4, com.belvovio.parser.options.FileType.EMLX);
		fileTypesByFormat.set_Item(8, com.belvovio.parser.options.FileType.PST);
		fileTypesByFormat.set_Item(7, com.belvovio.parser.options.FileType.OST);
	}

	@Override
	public com.belvovio.parser.options.FileInfo detect(com.belvovio.parser.internal.core.runtime.ms.System.IO.BinaryStream document, com.belvovio.parser.options.LoadOptions loadOptions)
	{
		if (document == null)
		{
			throw new IllegalArgumentException("document");
		}

		// Rewinds so detection reads from the first byte, whatever earlier reads left the position
		// at.
		document.setPosition(0L);
		com.aspose.email.FileFormatInfo format = MailHelper.detectFileFormat(document);
		// Both conditions must hold: a known code and no saved-by flag. For example, code 8 yields
		// FileInfo(PST, full stream length, false).
		return fileTypesByFormat.containsKey(format.getFileFormatType()) && !isSavedByClient(document, format)
			? new com.belvovio.parser.options.FileInfo(fileTypesByFormat.get_Item(format.getFileFormatType()), document.getLength(), false)
			: unknownFileInfo;
	}

	// True for an EML whose From header holds no address but contains "saved by"
	private static boolean isSavedByClient(com.belvovio.parser.internal.core.runtime.ms.System.IO.BinaryStream document, com.aspose.email.FileFormatInfo format)
	{
		// Only code 2, which the table maps to EML, is inspected; every other format returns false
		// without loading the message.
		if (format.getFileFormatType() != 2)
		{
			return false;
		}

		com.aspose.email.MapiMessage message = MailHelper.loadMessage(document, null);
		try
		{
			// A missing From header becomes an empty string, so the checks below never receive
			// null.
			String from = !message.getHeaders().contains("From")
				? com.belvovio.parser.internal.core.runtime.ms.System.Strings.Empty
				: message.getHeaders().get_Item("From");
			// A From value with an @ is never flagged. A value such as "saved by Mail Client" has
			// no @ and contains the phrase, so it returns true and detect reports the file as
			// unknown.
			return !com.belvovio.parser.internal.core.runtime.ms.System.Strings.contains(from, "@")
				&& com.belvovio.parser.internal.core.runtime.ms.System.Strings.indexOfWithComparison(from, "saved by", (short) 3) > -1;
		}
		finally
		{
			// The message is disposed even when reading the headers throws.
			if (message != null)
			{
				message.dispose();
			}
		}
	}
}
