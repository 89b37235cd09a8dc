/*
 * Reads attachment details from a feed entry into an ExchangeAttachmentInfo through the
 * package-private tryParse. The result comes back through a one-element array, and the boolean
 * says whether an info object was produced. The URI is copied from the entry. Name and size come
 * from the properties of attachments whose type matches a prefix, and each property is routed
 * through the three-key fieldResolver map.
 */
package com.aspose.email;

import com.aspose.email.internal.core.IntHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.io.FileNameHelper;
import com.aspose.email.internal.runtime.StringSwitchMap;

/** 
 Information about an attachment.
*/
public final class ExchangeAttachmentInfo
{
	/** 
	 Gets the attachment URI.
	*/
	String attachmentUri;

	public final String getAttachmentUri()
	{
		return attachmentUri;
	}

	/** 
	 Gets the attachment name.
	*/
	String name;

	public final String getName()
	{
		return name;
	}

	/** 
	 Gets the size of the attachment.
	*/
	int size;

	public final int getSize()
	{
		return size;
	}
	public ExchangeAttachmentInfo()
	{}
	/**
	 * The caller passes a one-element array that receives the result. It is set to null and false
	 * is returned when the entry is null or has no attachments. Otherwise a new info object is
	 * stored and true is returned, even if no attachment supplies a name or size.
	 */
	static boolean tryParse(FeedEntry feedEntry, ExchangeAttachmentInfo[] e)
	{
		if (feedEntry == null || feedEntry.getAttachments() == null || feedEntry.getAttachments().length < 1)
		{
			e[0] = null;
			return false;
		}
		FeedEntry f = feedEntry;
		e[0] = new ExchangeAttachmentInfo();
		e[0].attachmentUri = f.getUri();
		for (AttachmentEntry entry : f.getAttachments())
		{
			// Null attachments and attachments whose type does not start with the expected prefix
			// add nothing.
			if (entry == null || !StringHelper.startsWith(entry.getType(), zblm.a(new byte[]{}), (short) 5))
			{
				continue;
			}
			if (entry.getContent() != null && entry.getContent().getProperties() != null && entry.getContent().getProperties().length > 0)
			{
				for (FeedProperty af : entry.getContent().getProperties())
				{
					if (StringHelper.isNullOrEmpty(af.getQualifier()) || StringHelper.isNullOrEmpty(af.getName()))
					{
						continue;
					}
					// The property name is lower-cased first, so the lookup sees the same key
					// whatever the case of the feed data. Index 0, 1 or 2 is the position of the
					// matching key in fieldResolver, and any other result falls to default and is
					// ignored.
					int kind = fieldResolver.indexOf(StringHelper.toLower(af.getName()));
					switch (kind)
					{
						case 0:
							if (StringHelper.equals(af.getQualifier(), "", (short) 5))
							{
								e[0].name = HttpUtility.decodeHtml(af.getValue());
							}
							break;

						case 1:
							// only used when no name has been set yet
							if (StringHelper.equals(af.getQualifier(), zblm.a(new byte[]{}), (short) 5) && StringHelper.isNullOrEmpty(e[0].name))
							{
								e[0].name = HttpUtility.decodeHtml(af.getValue());
							}
							break;

						case 2:
							// Only the characters at positions 1 to 3 of the qualifier are
							// compared.
							if (StringHelper.equals(StringHelper.substring(af.getQualifier(), 1, 4), zblm.a(new byte[]{}), (short) 5))
							{
								// The array is seeded with the current size so that
								// IntHelper.tryParse can write the parsed number through it. A
								// later matching property overwrites an earlier one.
								int[] parsedSize = {e[0].size};
								IntHelper.tryParse(HttpUtility.decodeHtml(af.getValue()), parsedSize);
								e[0].size = parsedSize[0];
							}
							break;

						default:
							break;

					}
				}
			}
		}
		//Special case: name was not explicitely specified but it is in Uri path
		if (StringHelper.isNullOrEmpty(e[0].name) && !StringHelper.isNullOrEmpty(e[0].attachmentUri))
		{
			e[0].name = HttpUtility.urlDecode(FileNameHelper.getFileName(e[0].attachmentUri));
		}
		return true;
	}

	/**
	 * The key order here fixes the case numbers in tryParse: the first key is case 0, the second
	 * case 1 and the third case 2.
	 */
	private static final StringSwitchMap fieldResolver = new StringSwitchMap(zblm.a(new byte[]{}),
			zblm.a(new byte[]{}),
			zblm.a(new byte[]{}));
}
