/*
 * Builds attachment details (uri, name, size) from an ItemAttachmentInfo. parse returns its result
 * through a one-element array. It scans attachment nodes whose name matches a key, reads the field
 * triples whose second element selects one of three keys in fieldKeys, and finally falls back to
 * deriving the name from the uri.
 */
package com.aspose.email;

import com.aspose.email.internal.core.IntFormatter;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.io.PathUtils;
import com.aspose.email.internal.collections.ValueMapper;
import com.aspose.email.ms.System.StringComparison;

/**
 * Encapsulates information about a file attached to a message.
 */
public final class ExchangeAttachmentInfo
{
	
	// / <summary>
	// / The URI of the attachment.
	// / </summary>
	String attachmentUri;
	
	public final String getAttachmentUri()
	{
		return this.attachmentUri;
	}
	
	
	// / <summary>
	// / The name of the file attached to the message.
	// / </summary>
	String name;
	
	public final String getName()
	{
		return this.name;
	}
	
	// / <summary>
	// / Size of the attached file in bytes.
	// / </summary>
	int size;
	
	public final int getSize()
	{
		return this.size;
	}
	
	/**
	 * indexOf on a normalized key picks switch case 0, 1 or 2; an unknown key gives a value
	 * matching no case, so that field is ignored.
	 */
	private static final ValueMapper fieldKeys = new ValueMapper(
			StringDecoder.decode(new byte[] {  }), 
			StringDecoder.decode(new byte[] {  }), 
			StringDecoder.decode(new byte[] {  }) );
	
	/**
	 * attachment must have at least one slot. A null info or an empty attachment array stores null
	 * there and returns false.
	 */
	static boolean parse(ItemAttachmentInfo info, ExchangeAttachmentInfo[] attachment)
	{
		if(info == null || info.getAttachments() == null || info.getAttachments().length <= 0)
		{
			attachment[0] = null;
			return false;
		}
		attachment[0] = new ExchangeAttachmentInfo();
		// The uri comes from the info's name.
		attachment[0].attachmentUri = info.getName();
		
		for (Attachment2 attachmentNode : info.getAttachments())
		{
			if(attachmentNode != null && StringUtils.equalsWith(attachmentNode.getName(), StringDecoder.decode(new byte[] {  }), StringComparison.OrdinalIgnoreCase) &&
				attachmentNode.getFields() != null &&
				attachmentNode.getFields() != null && attachmentNode.getFields().length > 0 )
			{
				for (NamedStringTriple attachmentProperty : attachmentNode.getFields())
				{
					// Triples with an empty first or second element are skipped.
					if(StringUtils.isNullOrEmpty(attachmentProperty.getFirst()) || StringUtils.isNullOrEmpty(attachmentProperty.getSecond()))
						continue;
					
					switch (fieldKeys.indexOf(StringUtils.normalize(attachmentProperty.getSecond())))
					{
						case 0:
							if (StringUtils.isMatch(attachmentProperty.getFirst(), (""), StringComparison.OrdinalIgnoreCase))
								attachment[0].name = HttpUtility.unescapeHtml(attachmentProperty.getThird());
							break;
						// This case fills the name only while it is still empty, so a name set
						// earlier wins; case 0 overwrites unconditionally.
						case 1:
							if (StringUtils.isMatch(attachmentProperty.getFirst(), StringDecoder.decode(new byte[] {  }), StringComparison.OrdinalIgnoreCase)
								&& StringUtils.isNullOrEmpty(attachment[0].name))
								attachment[0].name = HttpUtility.unescapeHtml(attachmentProperty.getThird());
							break;
						case 2:
							// Only part of the first element, starting at index 1, is compared.
							if (StringUtils.isMatch(StringUtils.substring(attachmentProperty.getFirst(), 1, 4), StringDecoder.decode(new byte[] {  }), StringComparison.OrdinalIgnoreCase))
							{
								// The one-element array carries the current size into tryParse and
								// the parsed result back out.
								int[] tmpAttachmentSize = new int[]{attachment[0].size};
								IntFormatter.tryParse(
									HttpUtility.unescapeHtml(attachmentProperty.getThird()), tmpAttachmentSize);
								attachment[0].size = tmpAttachmentSize[0];
							}
							break;
					}
				}
			}
		}
		
		// Fallback: the uri's file name is URL-decoded, so a uri ending in Report%20Q1.pdf gives
		// Report Q1.pdf.
		if (StringUtils.isNullOrEmpty(attachment[0].name) &&
			!StringUtils.isNullOrEmpty(attachment[0].attachmentUri))
		{
			attachment[0].name = HttpUtility.urlDecodeDefault(PathUtils.getFileName(attachment[0].attachmentUri));
		}
		// Returns true whenever attachments exist, even when no field matched and name or size
		// stay unset.
		return true;
	}
}
