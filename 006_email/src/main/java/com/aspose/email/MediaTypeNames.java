package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.collections.ValueMapper;

/**
 * Specifies the media type names of common file formats in e-mail messages.
 */
public class MediaTypeNames 
{
	private static final ValueMapper extensionLookup = new ValueMapper(
		zbfa.a(new byte[]{}),
		zbfa.a(new byte[]{}),
		zbfa.a(new byte[]{}),
		zbfa.a(new byte[]{}),
		zbfa.a(new byte[]{}),
		zbfa.a(new byte[]{}),
		zbfa.a(new byte[]{}),
		zbfa.a(new byte[]{}),
		zbfa.a(new byte[]{}),
		zbfa.a(new byte[]{}),
		zbfa.a(new byte[]{}),
		zbfa.a(new byte[]{}),
		zbfa.a(new byte[]{}),
		zbfa.a(new byte[]{}),
		zbfa.a(new byte[]{}),
		zbfa.a(new byte[]{}),
		zbfa.a(new byte[]{}));
			
			
	/**
	 * Gets the media format type based on the last extension of a file name.
	 * @param fileName The file name which contains the extension to get the media type for.
	 */
	public static String parseName(String fileName)
	{
		if (StringUtils.isNullOrEmpty(fileName))
		{
			return MediaTypeNames$Application.OCTET;
		}
		
		String[] fileNameParts = StringUtils.split(StringUtils.trim(fileName), '.');
		String extension = fileNameParts[fileNameParts.length - 1];
		
		switch (extensionLookup.indexOf(StringUtils.toLowerInvariant(extension)))
		{
			case 13:
			case 14:
			case 15:
				return MediaTypeNames$Text.PLAIN;
			case 16:
				return MediaTypeNames$Text.XML;
			case 11:
			case 12:
				return MediaTypeNames$Text.HTML;
			case 0:
				return MediaTypeNames$Image.GIF;
			case 2:
			case 3:
				return MediaTypeNames$Image.JPEG;
			case 5:
				return MediaTypeNames$Image.TIFF;
			case 4:
				return MediaTypeNames$Image.PNG;
			case 1:
				return MediaTypeNames$Image.BMP;
			case 6:
				return MediaTypeNames$Image.WMF;
			case 7:
				return MediaTypeNames$Application.PDF;
			case 8:
				return MediaTypeNames$Application.RTF;
			case 9:
				return MediaTypeNames$Application.SOAP;
			case 10:
				return MediaTypeNames$Application.ZIP;
			default:
				return MediaTypeNames$Application.OCTET;
		}
	}
}
