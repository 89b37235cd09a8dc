/*
 * Builds attachment details (URI, name and size) from parsed message data. The static
 * fillAttachmentInfo reads the data's name as the URI, then scans the matching entries' headers to
 * fill name and size. If no name was found, it falls back to the URI's path.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/** 
 Represents information about attachment of message.
*/
public final class ExchangeAttachmentInfo
{
	/** 
	 URL that represents message attachment.
	*/
	String attachmentUri;
	
	public final String getAttachmentUri()
	{
		return attachmentUri;
	}

	/** 
	 Name of attachment of message.
	*/
	String name;
	
	public final String getName()
	{
		return name;
	}

	/** 
	 Size of attachment of message.
	*/
	int size;
	
	public final int getSize()
	{
		return size;
	}

	/**
	 * Returns its result through a one-element array, as an out-parameter. It returns false and
	 * stores null when the data or its entries are null or empty.
	 */
	static boolean fillAttachmentInfo(ParsedMessageData parsedMessageData, ExchangeAttachmentInfo[] result)
	{
		if (parsedMessageData == null || parsedMessageData.getEntries() == null || parsedMessageData.getEntries().length < 1)
		{
			result[0] = null;
			return false;
		}

		result[0] = new ExchangeAttachmentInfo();
		result[0].attachmentUri = parsedMessageData.getName();

		for (ParsedEntry entry : parsedMessageData.getEntries())
		{
			// Only entries with a matching name and at least one content header are scanned.
			if (entry != null && StringHelper.equalsWith(entry.getName(), ResourceStringDecoder.decode(new byte[]{}), (short) 5) && entry.getContent() != null && entry.getContent().getHeaders() != null && entry.getContent().getHeaders().length > 0)
			{
				for (HeaderEntry header : entry.getContent().getHeaders())
				{
					if (StringHelper.isNullOrEmpty(header.getName()) || StringHelper.isNullOrEmpty(header.getValue()))
					{
						continue;
					}

					// propertyKeys maps the normalized header value to 0, 1 or 2; any other result
					// is ignored.
					switch (propertyKeys.map(StringHelper.normalizeKey(header.getValue())))
					{
						case 0:
							if (StringHelper.startsWith(header.getName(), "", (short) 5))
							{
								result[0].name = WebEncoder.UrlDecode(header.getType());
							}
							break;
						// This name is used only if case 0 has not already set one, so case 0
						// takes priority in any header order.
						case 1:
							if (StringHelper.startsWith(header.getName(), ResourceStringDecoder.decode(new byte[]{}), (short) 5) && StringHelper.isNullOrEmpty(result[0].name))
							{
								result[0].name = WebEncoder.UrlDecode(header.getType());
							}
							break;
						case 2:
							if (StringHelper.startsWith(StringHelper.substring(header.getName(),1,4), ResourceStringDecoder.decode(new byte[]{}), (short) 5))
							{
								// The current size goes in through a one-element array, so
								// parseInto can write the parsed size back.
								int[] tempOut_size = new int[]{result[0].size};
								com.aspose.email.internal.b.NumberParser.parseInto(WebEncoder.UrlDecode(header.getType()), tempOut_size);
								result[0].size = tempOut_size[0];
							}
							break;
						default:
							break;
					}
				}
			}
		}

		// Fallback: the URL-decoded local path of the URI becomes the name.
		if (StringHelper.isNullOrEmpty(result[0].name) && !StringHelper.isNullOrEmpty(result[0].attachmentUri))
		{
			result[0].name = WebEncoder.UrlDecodePath(com.aspose.email.internal.net.UriExtensions.getLocalPath(result[0].attachmentUri));
		}

		return true;
	}

	private static final com.aspose.email.internal.collections.CategoryMapper propertyKeys = new com.aspose.email.internal.collections.CategoryMapper(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
}
