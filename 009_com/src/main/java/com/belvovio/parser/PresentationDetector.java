/*
 * Recognizes presentation formats by MIME type, by file extension and by examining the content
 * itself. The constructor fills the inherited mimeTypes and extensionTypes tables with upper-case
 * keys. It also builds loadFormatTypes, which maps the load format reported by
 * DocumentUtils.loadDocumentInfo to a FileType. detect loads that information from the stream and
 * returns the mapped type, the stream length and the encrypted flag. Any load format missing from
 * the table gives unknownFileInfo.
 */
package com.belvovio.parser;

import com.belvovio.parser.exceptions.InvalidPasswordException;
import com.belvovio.parser.internal.chart.render.hZ;
import com.belvovio.parser.options.FileInfo;
import com.belvovio.parser.options.FileType;
import com.belvovio.parser.options.LoadOptions;

final class PresentationDetector extends FormatDetectorBase
{
	private final com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.b<Integer, FileType> loadFormatTypes;

	public PresentationDetector()
	{
		// Add supported mime-types
		mimeTypes.set_Item("APPLICATION/VND.MS-POWERPOINT", FileType.PPT);
		mimeTypes.set_Item("APPLICATION/VND.OPENXMLFORMATS-OFFICEDOCUMENT.PRESENTATIONML.PRESENTATION", FileType.PPTX);
		mimeTypes.set_Item("APPLICATION/VND.MS-POWERPOINT.PRESENTATION.MACROENABLED.12", FileType.PPTM);
		mimeTypes.set_Item("APPLICATION/VND.OPENXMLFORMATS-OFFICEDOCUMENT.PRESENTATIONML.TEMPLATE", FileType.POTX);
		mimeTypes.set_Item("APPLICATION/VND.MS-POWERPOINT.TEMPLATE", FileType.POTM);
		mimeTypes.set_Item("APPLICATION/VND.MS-POWERPOINT.SLIDESHOW", FileType.PPS);
		mimeTypes.set_Item("APPLICATION/VND.OPENXMLFORMATS-OFFICEDOCUMENT.PRESENTATIONML.SLIDESHOW", FileType.PPSX);
		mimeTypes.set_Item("APPLICATION/VND.MS-POWERPOINT.SLIDESHOW.MACROENABLED.12", FileType.PPSM);
		mimeTypes.set_Item("APPLICATION/VND.OASIS.OPENDOCUMENT.PRESENTATION", FileType.ODP);

		// Add supported extensions
		this.extensionTypes.set_Item(".PPT", FileType.PPT);
		this.extensionTypes.set_Item(".POT", FileType.POT);
		this.extensionTypes.set_Item(".PPTX", FileType.PPTX);
		this.extensionTypes.set_Item(".PPTM", FileType.PPTM);
		this.extensionTypes.set_Item(".POTX", FileType.POTX);
		this.extensionTypes.set_Item(".POTM", FileType.POTM);
		this.extensionTypes.set_Item(".PPS", FileType.PPS);
		this.extensionTypes.set_Item(".PPSX", FileType.PPSX);
		this.extensionTypes.set_Item(".PPSM", FileType.PPSM);
		this.extensionTypes.set_Item(".ODP", FileType.ODP);
		this.extensionTypes.set_Item(".OTP", FileType.OTP);

		// Map load formats to file types
		loadFormatTypes = new com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.b<Integer, FileType>();
		loadFormatTypes.set_Item(1, FileType.PPT);
		loadFormatTypes.set_Item(3, FileType.PPTX);
		loadFormatTypes.set_Item(7, FileType.PPTM);
		loadFormatTypes.set_Item(6, FileType.POTX);
		loadFormatTypes.set_Item(9, FileType.POTM);
		loadFormatTypes.set_Item(2, FileType.PPS);
		loadFormatTypes.set_Item(4, FileType.PPSX);
		loadFormatTypes.set_Item(8, FileType.PPSM);
		loadFormatTypes.set_Item(5, FileType.ODP);
		loadFormatTypes.set_Item(10, FileType.OTP);
	}

	@Override
	public FileInfo detect(com.belvovio.parser.internal.c.a.ms.System.IO.l stream, LoadOptions options)
	{
		// A null stream is rejected before any loading, with "document" as the message.
		if (stream == null)
			throw new IllegalArgumentException("document");

		hZ info = null;
		try
		{
			info = DocumentUtils.loadDocumentInfo(stream, options);
		}
		catch (InvalidPasswordException e)
		{
			// A password error still yields a FileInfo, with a null type and the stream length.
			// The third argument, which the successful path fills from isEncrypted(), is set to
			// true.
			return new FileInfo(null, stream.getLength(), true);
		}
		if (loadFormatTypes.containsKey(info.getLoadFormat()))
			return new FileInfo(loadFormatTypes.get_Item(info.getLoadFormat()), stream.getLength(), info.isEncrypted());
		return unknownFileInfo;
	}
}
