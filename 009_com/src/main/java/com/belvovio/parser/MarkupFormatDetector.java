/*
 * Registers markup MIME types and extensions with the base detector's tables, and detects a
 * stream's type from its content through WordFormatDetector. detect rejects a null stream and then
 * calls detectType. detectType turns a plain-text result into Markdown only when the load options
 * ask for Markup, and turns any type outside the five markup types into Unknown. For Unknown,
 * detect returns the shared unknownFileInfo; for any other type it builds a FileInfo carrying the
 * stream length.
 */
package com.belvovio.parser;

import com.belvovio.parser.internal.core.runtime.ms.System.SystemArray;
import com.belvovio.parser.options.FileFormat;
import com.belvovio.parser.options.FileInfo;
import com.belvovio.parser.options.FileType;
import com.belvovio.parser.options.LoadOptions;

final class MarkupFormatDetector extends FormatDetectorBase
{
	public MarkupFormatDetector()
	{
		mimeTypes.set_Item("TEXT/XML", FileType.XML);
		mimeTypes.set_Item("TEXT/MARKDOWN", FileType.MD);
		// .html, .htm
		mimeTypes.set_Item("TEXT/HTML", FileType.HTML);
		// .mhtml
		mimeTypes.set_Item("APPLICATION/X-MIMEARCHIVE", FileType.MHTML);

		extensionTypes.set_Item(".XML", FileType.XML);
		extensionTypes.set_Item(".MD", FileType.MD);
		extensionTypes.set_Item(".HTM", FileType.HTM);
		extensionTypes.set_Item(".HTML", FileType.HTML);
		extensionTypes.set_Item(".XHTML", FileType.XHTML);
		extensionTypes.set_Item(".MHT", FileType.MHT);
		extensionTypes.set_Item(".MHTML", FileType.MHTML);
	}

	@Override
	public FileInfo detect(com.belvovio.parser.internal.core.runtime.ms.System.IO.BinaryStream stream, LoadOptions loadOptions)
	{
		if (stream == null)
			throw new IllegalArgumentException("document");

		FileType type = detectType(stream, loadOptions);
		return type != null && type.equals(FileType.Unknown)
			? unknownFileInfo
			: new FileInfo(type, stream.getLength(), false);
	}

	private static FileType detectType(
			com.belvovio.parser.internal.core.runtime.ms.System.IO.BinaryStream stream, LoadOptions loadOptions)
	{
		FileType[] supportedTypes = new FileType[]
		{
				FileType.MHTML,
				FileType.HTML,
				FileType.XHTML,
				FileType.XML,
				FileType.MD
		};

		FileInfo docInfo = new WordFormatDetector().detectWrapped(
				new StreamWrapper(stream, true), loadOptions);
		FileType type = docInfo.getFileType();

		// For example, a TXT stream loaded with FileFormat.Markup becomes MD; loaded without
		// options, it stays TXT and becomes Unknown below.
		if (type != null && type.equals(FileType.TXT) && loadOptions != null && loadOptions.getFileFormat() == FileFormat.Markup)
			type = FileType.MD;

		// Types outside this list, including TXT, are reported as Unknown.
		if (SystemArray.indexOf(SystemArray.wrap(supportedTypes), type) == -1)
			type = FileType.Unknown;

		return type;
	}
}
