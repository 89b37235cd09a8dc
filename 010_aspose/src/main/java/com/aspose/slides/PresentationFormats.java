/*
 * Keeps five static lookup tables between format values, content types and file extensions. All of
 * them are filled once at class load by pairing the two string arrays, position by position, with
 * the PresentationFileType values. Each lookup method reads one table and falls back to a default
 * format, or to null, on a miss. Nothing in this class writes to the tables after the static
 * block.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.EnumBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

import java.util.Iterator;

/**
 * Maps presentation formats to content types and file extensions.
 */
class PresentationFormats
{
	private static Dictionary<String, Integer> contentTypeToFormat = new Dictionary<String, Integer>();
	private static Dictionary<Integer, String> formatToContentType = new Dictionary<Integer, String>();
	private static Dictionary<Integer, String> formatToExtension = new Dictionary<Integer, String>();
	private static Dictionary<String, Integer> extensionToFormat = new Dictionary<String, Integer>();
	private static Dictionary<String, String> contentTypeToExtension = new Dictionary<String, String>();

	/**
	 * Position i here, position i in contentTypes and the i-th enum value all describe one format,
	 * so these three orders must stay aligned.
	 */
	private final static String[] extensions =
	{
		".pptx",
		".pptm",
		".ppsx",
		".ppsm",
		".potx",
		".potm"
	};

	private final static String[] contentTypes =
	{
			"application/vnd.openxmlformats-officedocument.presentationml.presentation.main+xml",
			"application/vnd.ms-powerpoint.presentation.macroEnabled.main+xml",
			"application/vnd.openxmlformats-officedocument.presentationml.slideshow.main+xml",
			"application/vnd.ms-powerpoint.slideshow.macroEnabled.main+xml",
			"application/vnd.openxmlformats-officedocument.presentationml.template.main+xml",
			"application/vnd.ms-powerpoint.template.macroEnabled.main+xml"
	};

	static
	{
		List<Integer> values = new List<Integer>();
		Iterator valueIterator = EnumBase.getValues(ValueConverter.getTypeInfo(PresentationFileType.class)).iterator();
		while (valueIterator.hasNext())
		{
			values.addItem(((Long) valueIterator.next()).intValue());
		}

		// The loop runs over the length of contentTypes, so extensions must be at least as long.
		// If the values come back as 0 to 5 in declaration order, index 1 links the macro-enabled
		// presentation type, ".pptm" and 1 in all five tables.
		for (int index = 0; index < ArrayUtil2.wrap(contentTypes).getLength(0); index++)
		{
			contentTypeToFormat.addItem(contentTypes[index], values.get_Item(index));
			formatToContentType.addItem(values.get_Item(index), contentTypes[index]);
			formatToExtension.addItem(values.get_Item(index), extensions[index]);
			extensionToFormat.addItem(extensions[index], values.get_Item(index));
			contentTypeToExtension.addItem(contentTypes[index], extensions[index]);
		}
	}

	public static int getFormatByContentType(String contentModel, int defaultFormat)
	{
		// The one-element array serves as an out-parameter; on a miss its content is ignored and
		// defaultFormat is returned.
		Integer[] integers = new Integer[] { Integer.valueOf(0) };
		if (contentTypeToFormat.tryGetValue(contentModel, integers))
		{
			return integers[0].intValue();
		}

		return defaultFormat;
	}

	public static String getContentType(int format)
	{
		// A format with no entry yields null, since the holder starts as null and the result of
		// tryGetValue is not checked.
		String[] contentType = new String[] { null };
		formatToContentType.tryGetValue(format, contentType);
		return contentType[0];
	}

	public static int getFormatByExtension(String extension, int defaultFormat)
	{
		// Keys include the leading dot, so ".pptx" matches while "pptx" falls back to
		// defaultFormat.
		int format = defaultFormat;
		if (extensionToFormat.containsKey(extension))
		{
			format = extensionToFormat.get_Item(extension).intValue();
		}

		return format;
	}

	public static String getExtension(int format)
	{
		String[] extension = new String[] { null };
		formatToExtension.tryGetValue(format, extension);
		return extension[0];
	}

	public static String getExtensionForContentType(String contentType, int defaultFormat)
	{
		String[] extension = new String[] { null };
		// On a miss the fallback goes through getExtension, which returns null when defaultFormat
		// is not one of the registered values.
		if (contentTypeToExtension.tryGetValue(contentType, extension))
		{
			return extension[0];
		}
		else
		{
			return PresentationFormats.getExtension(defaultFormat);
		}
	}
}
