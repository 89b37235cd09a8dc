package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;

/** 
 Defines multipart entity, which can hold multiple child entities.
*/
class MultipartEntity2 extends MimeEntity
{
	/** 
	 Holds all child entities.
	*/
	private volatile List<MimeEntity> children = new List<MimeEntity>();

	/** 
	 Gets all child entities.
	*/
	final List<MimeEntity> getChildren()
	{
		return children;
	}

	/** 
	 Gets the main MIME multipart boundary.
	*/
	private volatile String boundary = StringUtil.EMPTY;

	/** 
	 Gets all remaining mail headers (as a map) for the MIME node.
	*/
	private final Dictionary<String, String> headerMap = new Dictionary<String, String>();

	/** 
	 List of all generated/detected attachment names.
	*/
	private final List<String> names = new List<String>();

	/** 
	 List of all discovered content IDs.
	*/
	private final List<String> contentIds = new List<String>();

	/** 
	 Finds an entry based on it's filename.

	 @param filename The file name to look for.
	 @return Found MIME entity or null.
	*/
	final MimeEntity findByName(String filename)
	{
		for (MimeEntity en : getChildren())
		{
			MultipartEntity2 mp = com.aspose.email.internal.ky.TypeCaster.asType(en, MultipartEntity2.class);
			if (mp != null)
			{
				MimeEntity res = mp.findByName(filename);
				if (res != null)
				{
					return res;
				}
			}
			else
			{
				if (en.getContentType() != null && StringUtil.areEqual(en.getContentType().getName(), filename))
				{
					return en;
				}
			}
		}
		return null;
	}

	/** 
	 Returns the entry by it's content ID.

	 @param cid The content ID.
	 @return Found MIME entity or null.
	*/
	final MimeEntity findByContentId(String cid)
	{
		for (MimeEntity en : getChildren())
		{
			MultipartEntity2 mp = com.aspose.email.internal.ky.TypeCaster.asType(en, MultipartEntity2.class);
			if (mp != null)
			{
				MimeEntity res = mp.findByContentId(cid);
				if (res != null)
				{
					return res;
				}
			}
			else
			{
				if (StringUtil.areEqual(en.getContentId(), cid))
				{
					return en;
				}
			}
		}
		return null;
	}
}
