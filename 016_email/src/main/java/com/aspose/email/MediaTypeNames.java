package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.private_.p.StringIndexMap;

/** 
 Contains predefined names for media types.
*/
public final class MediaTypeNames
{

	/** 
	 Specifies the text media type.
	*/
	public static final class Text
	{
		/** 
		 Specifies the HTML text media type.
		*/
		public static final String HTML = "text/html";
		/** 
		 Specifies the plain text media type.
		*/
		public static final String PLAIN = "text/plain";
		/** 
		 Specifies the rich text media type.
		*/
		public static final String RICH_TEXT = "text/richtext";
		/** 
		 Specifies the XML text media type.
		*/
		public static final String XML = "text/xml";

		private Text()
		{
		}
	}

	/** 
	 Specifies the image media type.
	*/
	public static final class Image
	{
		/** 
		 Specifies the Graphics Interchange Format (GIF)
		 image media type.
		*/
		public static final String GIF = "image/gif";
		/** 
		 Specifies the Joint Photographic Experts Group (JPEG)
		 image media type.
		*/
		public static final String JPEG = "image/jpeg";
		/** 
		 Specifies the Tagged Image File Format (TIFF)
		 image media type. This field is constant.
		*/
		public static final String TIFF = "image/tiff";
		/** 
		 Specifies the Portable Network Graphics (PNG) image media type.
		*/
		public static final String PNG = "image/png";
		/** 
		 Specifies the Windows Bitmap (BMP) image media type.
		*/
		public static final String BMP = "image/bmp";
		/** 
		 Specifies the Windows Metafile (WMF) image media type.
		*/
		public static final String WMF = "image/x-wmf";

		private Image()
		{
		}
	}

	/** 
	 Specifies the application media type.
	*/
	public static final class Application
	{
		/** 
		 Specifies the binary data (octet-stream) application media type.
		*/
		public static final String OCTET = "application/octet-stream";
		/** 
		 Specifies the Portable Document Format (PDF) application media type.
		*/
		public static final String PDF = "application/pdf";
		/** 
		 Specifies the Rich Text Format (RTF) application media type.
		*/
		public static final String RTF = "application/rtf";
		/** 
		 Specifies the Simple Object Access Protocol (SOAP) application media type.
		*/
		public static final String SOAP = "application/soap+xml";
		 /** 
		 Specifies the ZIP archive application media type.
		*/
		public static final String ZIP = "application/zip";

		private Application()
		{
		}
	}

	/**
	 * Only holds constants and parseName, so it cannot be instantiated. The same applies to the
	 * nested classes.
	 */
	private MediaTypeNames()
	{
	}

	/**
	 * The positions in this list are the case numbers in parseName. Inserting or reordering
	 * entries changes which media type each case returns.
	 */
	private static final StringIndexMap extensions = new StringIndexMap("gif", "bmp", "jpeg", "jpg", "png", "tiff", "wmf", "pdf", "rtf", "soap", "zip", "html", "htm", "txt", "info", "log", "xml");

	/** 
	 Parses media type name
	 @param name media type name
	 @return Parsed type name
	*/	
	public static String parseName(String name)
	{
		// A null or empty name yields the octet-stream type.
		if(StringHelper.isNullOrEmpty(name))
			return Application.OCTET;

		// Only the text after the last '.' of the file name counts. "report.tar.PDF" gives "pdf".
		// A name with no dot is used whole, so "xml" gives text/xml.
		String[] values = StringHelper.split(StringHelper.getFileName(name), '.');
		String ext = values[values.length - 1];
		// Matching is case-insensitive. Extensions not in the list fall through to the
		// octet-stream default.
		switch(extensions.indexOf(ext.toLowerCase()))
		{
			case 0: return Image.GIF;
			case 1: return Image.BMP;
			case 2: return Image.JPEG;
			case 3: return Image.JPEG;
			case 4: return Image.PNG;
			case 5: return Image.TIFF;
			case 6: return Image.WMF;
			case 7: return Application.PDF;
			case 8: return Application.RTF;
			case 9: return Application.SOAP;
			case 10: return Application.ZIP;
			case 11: return Text.HTML;
			case 12: return Text.HTML;
			case 13: return Text.PLAIN;
			case 14: return Text.PLAIN;
			case 15: return Text.PLAIN;
			case 16: return Text.XML;
		}

		return Application.OCTET;
	}
}
