/*
 * Chooses an OleFormatter for an embedded OLE object. It first reads a class string from one of
 * two properties and matches its first letter and then a case-insensitive prefix. If that gives
 * nothing, it tries the storage's settings blob, and then whether a named entry exists. One shared
 * factory is handed out through getInstance.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ByteBlob;
import com.aspose.ms.System.StringHelper;

/**  Selects appropriate content parser based on available properties and their values */
class ContentParserFactory
{
	private static ContentParserFactory _instance;

	private ContentParserFactory()
	{
	}

	public static ContentParserFactory getInstance()
	{
		// Created lazily on the first call; later calls return the same instance.
		if (_instance == null) _instance = new ContentParserFactory();
		return _instance;
	}

	public static final String appointmentClass = StringDecoder.decode(new byte[]{});
	public static final String mailClassPrimary = StringDecoder.decode(new byte[]{});
	public static final String mailClassAlt = StringDecoder.decode(new byte[]{});
	public static final String meetingPrefix = StringDecoder.decode(new byte[]{});
	public static final String postPrefix = StringDecoder.decode(new byte[]{});
	public static final String mailFormPrefix = StringDecoder.decode(new byte[]{});
	public static final String postAltPrefix = StringDecoder.decode(new byte[]{});

	static boolean hasBodyProperties(MapiPropertyContainer container)
	{
		// Returns false only when both body properties are absent.
		return !(container.getProperties().get_Item(1703966L) == null && container.getProperties().get_Item(1703967L) == null);
	}

	final OleFormatter createParser(MapiPropertyContainer content, StorageEntry blocks, StorageEntryList properties, StorageNode storage)
	{
		// The first property tag is tried first; the second is used only when the first is
		// missing.
		MapiProperty prop = content.getProperties().get_Item(805371934L);
		if (prop == null)
		{
			prop = content.getProperties().get_Item(805371935L);
		}

		if (prop != null)
		{
			String propValue = prop.getString();
			if (!StringHelper.isNullOrEmpty(propValue))
			{
				// The first character selects a group without regard to case: 77/109 are 'M'/'m',
				// 65/97 are 'A'/'a', and 80/112 are 'P'/'p'. Prefixes within a group are tested in
				// order and the first match wins. A group with no matching prefix breaks out to
				// the fallbacks below the switch.
				switch(propValue.charAt(0))
				{
					case 77:
					case 109:
						if (StringHelper.compareRegion(propValue, 0,mailClassPrimary,0,mailClassPrimary.length(),true) == 0)
						{
							return new ExcelFormatSource();
						}
						else if (StringHelper.compareRegion(propValue, 0,meetingPrefix,0,meetingPrefix.length(),true) == 0)
						{
							return new WordFormatProvider();
						}
						else if (StringHelper.compareRegion(propValue, 0,mailClassAlt,0,mailClassAlt.length(),true) == 0)
						{
							return new PowerPointFormatProvider();
						}
						else if (StringHelper.compareRegion(propValue, 0,mailFormPrefix,0,mailFormPrefix.length(),true) == 0)
						{
							return new PhotoEditorFormatProvider();
						}
						
						break;
					case 65:
					case 97:
						if (StringHelper.compareRegion(propValue, 0,appointmentClass,0,appointmentClass.length(),true) == 0)
						{
							return new AcrobatFormatProvider();
						}
						
						break;
					case 80:
					case 112:
						if (StringHelper.compareRegion(propValue, 0,StringDecoder.decode(new byte[]{}),0,StringDecoder.decode(new byte[]{}).length(),true) == 0)
						{
							return new OleEmbeddedDataExtractor();
						}
						else if (StringHelper.compareRegion(propValue, 0,StringDecoder.decode(new byte[]{}),0,StringDecoder.decode(new byte[]{}).length(),true) == 0)
						{
							return new PaintbrushFormatProvider();
						}
						else if (StringHelper.compareRegion(propValue, 0,postAltPrefix,0,postAltPrefix.length(),true) == 0)
						{
							return new PictureMetafileFormatProvider();
						}
						
						break;
					default: 
						// Only strings starting with another letter reach this body-property
						// check.
						if (ContentParserFactory.hasBodyProperties(content))
						{
							return new BodyFormatProvider();
						}
						
						break;
				}
			}
		}

		// A non-empty settings blob yields a provider whose format is built from that blob.
		if (ByteBlob.notEquals(storage.getSettings(), ByteBlob.EMPTY))
		{
			return new OleFormatProvider(storage.getSettings().copy());
		}

		// Last resort when neither the class string nor the settings blob decided the result.
		return properties.contains("") ? new WordFormatProvider() : new OleFormatProvider();
	}
}
