/*
 * Reads attachment details from an item listing. parse fills a new instance through a one-element
 * array used as an out parameter and returns whether it did so. The URI comes from the item's
 * name. The name and size come from property records, chosen by data type through headerNames, and
 * a missing name is derived from the URI.
 */
package com.aspose.email;

import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.collections.FieldMap;
import com.aspose.email.internal.binaryio.FileSystemPaths;

/** 
 <summary>
 Specifies EWS item attachment information
 </summary>
*/
public final class ExchangeAttachmentInfo
{
	/** 
	 <summary>
	 Gets attachment URI
	 </summary>
	*/
	String attachmentUri;
	public final String getAttachmentUri()
	{
		return attachmentUri;
	}



	/** 
	 <summary>
	 Gets attachment name.
	 </summary>
	*/
	String name;
	public final String getName()
	{
		return name;
	}


 


	/** 
	 <summary>
	 Gets the attachment size
	 </summary>
	*/
	int size;
	public final int getSize()
	{
		return size;
	}

	/**
	 * Returns false and stores null in attachment[0] when itemInfo is null or has no entries. The
	 * caller must pass an array of at least one element.
	 */
	static boolean parse(ItemInfo itemInfo, ExchangeAttachmentInfo[] attachment)
	{
		if (itemInfo == null || itemInfo.getEntries() == null || itemInfo.getEntries().length < 1)
		{
			attachment[0] = null;
			return false;
		}

		attachment[0] = new ExchangeAttachmentInfo();
		attachment[0].attachmentUri = itemInfo.getName();

		for(ItemEntry entry : itemInfo.getEntries())
		{
			// Only non-null entries whose name starts with the decoded prefix, compared ignoring
			// case, contribute properties.
			if (entry != null && StringUtils.startsWithIgnoreCase(entry.getName(), ResourceStringDecoder.decode(new byte[] {}), (short)5))
			{
				// get attributes
				if (entry.getProperties() != null && entry.getProperties().getRecords() != null && entry.getProperties().getRecords().length > 0)
				{
					for(PropertyRecord3 property : entry.getProperties().getRecords())
					{
						// Records with an empty name or data type cannot be matched by the
						// dispatch or the name checks, so they are skipped.
						if (StringUtils.isNullOrEmpty(property.getName()) || StringUtils.isNullOrEmpty(property.getDataType()))
						{
							continue;
						}

						// dispatch on the property's data type
						switch (headerNames.indexOf(StringUtils.toLowerInvariant(property.getDataType())))
						{
							// Case 0 overwrites any name set earlier, while case 1 only fills an
							// empty one, so a case 0 record wins whatever the record order. A data
							// type missing from headerNames gives -1 and matches no case.
							case 0:
								if (StringUtils.equalsIgnoreCase(property.getName(), "", (short)5))
								{
									attachment[0].name = HttpUtility.unescapeHtml(property.getValue());
								}
								break;
							case 1:
								// only used when no name has been assigned yet
								if (StringUtils.equalsIgnoreCase(property.getName(), ResourceStringDecoder.decode(new byte[] {}), (short)5) && StringUtils.isNullOrEmpty(attachment[0].name))
								{
									attachment[0].name = HttpUtility.unescapeHtml(property.getValue());
								}
								break;
							case 2:
								if (StringUtils.equalsIgnoreCase(StringUtils.substring(property.getName(), 1, 4), ResourceStringDecoder.decode(new byte[] {}), (short)5))
								{
									// The holder is seeded with the current size and copied back
									// after tryParseInt, so the field takes whatever value the
									// parser leaves there.
									int[] sizeHolder = new int[] {attachment[0].size};
									NumberFormatter.tryParseInt(HttpUtility.unescapeHtml(property.getValue()), sizeHolder);
									attachment[0].size = sizeHolder[0];
								}
								break;
						}
					}
				}
			}
		}

		// fall back to a name derived from the attachment URI
		if (StringUtils.isNullOrEmpty(attachment[0].name) && !StringUtils.isNullOrEmpty(attachment[0].attachmentUri))
		{
			attachment[0].name = HttpUtility.urlDecodeDefault(FileSystemPaths.getFullPath(attachment[0].attachmentUri));
		}

		return true;
	}

	/**
	 * A data type's position in this map is the case number that parse switches on, so reordering
	 * the entries changes which branch handles each type.
	 */
	private static final FieldMap headerNames = new FieldMap(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));
}
