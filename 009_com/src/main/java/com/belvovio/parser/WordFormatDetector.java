/*
 * Detects word-processing file types and fills the inherited mime-type and extension tables, plus
 * a map from load-format codes to FileType. detect gets format info from WordProcessingUtils and
 * maps its load format. It then refines TXT and HTML results by reading the stream's first line
 * and, for HTML, by parsing up to the first element to look for an XHTML DTD request. A password
 * error yields a FileInfo with a null type and the encrypted flag set. The helper checks rewind
 * the stream to position 0 and leave it wherever their reading stops.
 */
package com.belvovio.parser;

import com.aspose.words.FileFormatInfo;
import com.belvovio.parser.exceptions.InvalidPasswordException;
import com.belvovio.parser.internal.core.port.ms.System.ClassType;
import com.belvovio.parser.internal.core.port.ms.System.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.core.port.ms.System.IO.BinaryStream;
import com.belvovio.parser.internal.core.port.ms.System.IO.EmptyInput;
import com.belvovio.parser.internal.core.port.ms.System.IO.StreamReader;
import com.belvovio.parser.internal.core.port.ms.System.Strings;
import com.belvovio.parser.internal.core.port.ms.System.Uri;
import com.belvovio.parser.internal.core.port.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.core.port.ms.System.Xml.XmlReaderSettings;
import com.belvovio.parser.internal.core.port.ms.System.Xml.XmlResolver;
import com.belvovio.parser.options.FileInfo;
import com.belvovio.parser.options.FileType;
import com.belvovio.parser.options.LoadOptions;

final class WordFormatDetector extends FormatDetectorBase
{
	/**
	 * Keys are codes returned by FileFormatInfo.getLoadFormat; codes 20, 24 and 31 all map to
	 * DOCX.
	 */
	private final Dictionary<Integer, FileType> formatsByCode;

	public WordFormatDetector()
	{
		// Mime and extension keys are stored in upper case.
		mimeTypes.set_Item("APPLICATION/VND.MS-WORD", FileType.DOC);
		mimeTypes.set_Item("APPLICATION/VND.OPENXMLFORMATS-OFFICEDOCUMENT.WORDPROCESSINGML.DOCUMENT", FileType.DOCX);
		mimeTypes.set_Item("APPLICATION/VND.MS-WORD.DOCUMENT.MACROENABLED.12", FileType.DOCM);
		mimeTypes.set_Item("APPLICATION/VND.OPENXMLFORMATS-OFFICEDOCUMENT.WORDPROCESSINGML.TEMPLATE", FileType.DOTX);
		mimeTypes.set_Item("APPLICATION/VND.MS-WORD.TEMPLATE.MACROENABLED.12", FileType.DOTM);
		mimeTypes.set_Item("TEXT/HTML", FileType.HTML);
		mimeTypes.set_Item("APPLICATION/X-MIMEARCHIVE", FileType.MHTML);
		mimeTypes.set_Item("TEXT/PLAIN", FileType.TXT);
		mimeTypes.set_Item("APPLICATION/VND.OASIS.OPENDOCUMENT.TEXT", FileType.ODT);
		mimeTypes.set_Item("APPLICATION/VND.OASIS.OPENDOCUMENT.TEXT-TEMPLATE", FileType.OTT);
		mimeTypes.set_Item("APPLICATION/RTF", FileType.RTF);
		extensionTypes.set_Item(".DOC", FileType.DOC);
		extensionTypes.set_Item(".DOT", FileType.DOT);
		extensionTypes.set_Item(".DOCX", FileType.DOCX);
		extensionTypes.set_Item(".DOCM", FileType.DOCM);
		extensionTypes.set_Item(".DOTX", FileType.DOTX);
		extensionTypes.set_Item(".DOTM", FileType.DOTM);
		extensionTypes.set_Item(".HTM", FileType.HTM);
		extensionTypes.set_Item(".HTML", FileType.HTML);
		extensionTypes.set_Item(".XHTML", FileType.XHTML);
		extensionTypes.set_Item(".MHT", FileType.MHT);
		extensionTypes.set_Item(".MHTML", FileType.MHTML);
		extensionTypes.set_Item(".TXT", FileType.TXT);
		extensionTypes.set_Item(".TEXT", FileType.TEXT);
		extensionTypes.set_Item(".ODT", FileType.ODT);
		extensionTypes.set_Item(".OTT", FileType.OTT);
		extensionTypes.set_Item(".RTF", FileType.RTF);
		formatsByCode = new Dictionary<Integer, FileType>();
		formatsByCode.set_Item(10, FileType.DOC);
		formatsByCode.set_Item(11, FileType.DOT);
		formatsByCode.set_Item(24, FileType.DOCX);
		formatsByCode.set_Item(20, FileType.DOCX);
		formatsByCode.set_Item(21, FileType.DOCM);
		formatsByCode.set_Item(22, FileType.DOTX);
		formatsByCode.set_Item(23, FileType.DOTM);
		formatsByCode.set_Item(50, FileType.HTML);
		formatsByCode.set_Item(51, FileType.MHTML);
		formatsByCode.set_Item(62, FileType.TXT);
		formatsByCode.set_Item(60, FileType.ODT);
		formatsByCode.set_Item(61, FileType.OTT);
		formatsByCode.set_Item(30, FileType.RTF);
		formatsByCode.set_Item(31, FileType.DOCX);
		// Markdown
		formatsByCode.set_Item(63, FileType.MD);
		// XML
		formatsByCode.set_Item(65, FileType.XML);
	}

	@Override
	public FileInfo detect(BinaryStream document, LoadOptions loadOptions)
	{
		if (document == null)
		{
			throw new IllegalArgumentException("document");
		}
	
		FileFormatInfo info = null;
		try
		{
			info = WordProcessingUtils.getFileFormatInfo(document, loadOptions);
		}
		catch (InvalidPasswordException e)
		{
			// When the password is rejected, only the length and the encrypted flag are reported,
			// with no type.
			return new FileInfo(null, document.getLength(), true);	
		}
		// Any load format missing from the map becomes Unknown and returns the shared
		// unknownFileInfo below.
		FileType fileType = formatsByCode.containsKey(info.getLoadFormat()) ? formatsByCode.get_Item(info.getLoadFormat()) : FileType.Unknown;
		// A TXT stream whose first line starts with "<?xml" is reported as XML.
		if (fileType != null && fileType.equals(FileType.TXT) && isXmlDocument(document))
		{
			fileType = FileType.XML;
		}
		// HTML with an XML declaration and an XHTML DTD becomes XHTML. The next check sees HTML
		// only when this one did not apply, so HTML with a declaration but no XHTML doctype
		// becomes XML.
		if (fileType != null && fileType.equals(FileType.HTML) && isXmlDocument(document) && isXhtmlDocument(document))
		{
			fileType = FileType.XHTML;
		} 
		if (fileType != null && fileType.equals(FileType.HTML) && isXmlDocument(document))
		{
			fileType = FileType.XML;
		}
		if (fileType != null && fileType.equals(FileType.Unknown))
		{
			return unknownFileInfo;
		}
		return new FileInfo(fileType, document.getLength(), info.isEncrypted());
	}

	private static boolean isXmlDocument(BinaryStream document)
	{
		// Only the first line is read, so a blank first line or any character before "<?xml" gives
		// false.
		document.setPosition(0);
		StreamReader reader = new StreamReader(new StreamWrapper(document, true));
		try
		{
			String s = reader.readLine();
			if (s!=null && Strings.startsWith(s, "<?xml"))
			{
				return true;
			}
		}
		finally
		{
			if (reader != null) reader.dispose();
		}
		return false;
	}

	private static boolean isXhtmlDocument(BinaryStream document)
	{
		document.setPosition(0);
		XhtmlDoctypeDetector doctypeDetector = new XhtmlDoctypeDetector();
		XmlReaderSettings xmlReaderSettings = new XmlReaderSettings();
		// DTD processing goes through XhtmlDoctypeDetector, which records the DTD URI and returns
		// empty input instead of real DTD content.
		xmlReaderSettings.setProcessDtd(true);
		xmlReaderSettings.setXmlResolver(doctypeDetector);		
		XmlReader reader = XmlReader.create(document, xmlReaderSettings);
		try
		{
			// Reads up to the first element node
			while (reader.read() && reader.getNodeType() != 1) ;
		}
		finally
		{
			if (reader != null) reader.dispose();
		}
		// True only if a DTD entity was requested before the reader reached the first element.
		return doctypeDetector.getXhtmlDoctype();
	}
	
	private static final class XhtmlDoctypeDetector extends XmlResolver
	{
		private boolean xhtmlDoctype = false;

		public XhtmlDoctypeDetector()
		{
		}

		public final boolean getXhtmlDoctype()
		{
			return this.xhtmlDoctype;
		}

		@Override
		public Object getEntity(Uri absoluteUri, String role, ClassType ofObjectToReturn)
		{
			// Once an XHTML DTD has been seen, later entity requests are not checked again.
			if (!this.xhtmlDoctype)
			{
				// For example, a path such as "/dtd/xhtml1-strict.dtd" becomes
				// "/DTD/XHTML1-STRICT.DTD", which contains both words.
				String path = Strings.toUpper(absoluteUri.getAbsolutePath());
				this.xhtmlDoctype = Strings.contains(path, "XHTML") && Strings.contains(path, "DTD");
			}
			// Empty input lets parsing continue without any DTD content.
			return new EmptyInput();
		}
	}
}
