/*
 * Detects PDF files by the MIME type and extension registered in the base maps, and by content
 * through PdfLoader. Non-PDF input gets unknownFileInfo. PDF input gets its length and a flag set
 * when the file is unreadable or raises an InvalidPasswordException.
 */
package com.belvovio.parser;

import com.belvovio.parser.exceptions.InvalidPasswordException;
import com.belvovio.parser.internal.core.api.ms.System.IO.BinaryStream;
import com.belvovio.parser.options.FileInfo;
import com.belvovio.parser.options.FileType;
import com.belvovio.parser.options.LoadOptions;

final class PdfFormatDetector extends FormatDetectorBase
{
	public PdfFormatDetector()
	{
		mimeTypes.set_Item("APPLICATION/PDF", FileType.PDF);
		extensionTypes.set_Item(".PDF", FileType.PDF);
	}

	@Override
	public FileInfo detect(BinaryStream document, LoadOptions loadOptions)
	{
		if (document == null) {
			throw new IllegalArgumentException("document");
		}
		try
		{
			return PdfLoader.isPdfFormat(document, loadOptions) ? new FileInfo(FileType.PDF, document.getLength(), !PdfLoader.isPdfReadable(document)) : unknownFileInfo;
		}
		catch (InvalidPasswordException e)
		{
			// A password error still proves the file is a PDF, so the type is kept and the flag is
			// set.
			return new FileInfo(FileType.PDF, document.getLength(), true);
		}
	}
}
