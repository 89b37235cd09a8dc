package com.aspose.email;

import com.aspose.email.internal.json.ContactSourceEntry;

/** 
 Represents identity resource.
*/
public class GraphIdentity
{
	static GraphIdentity fromPropertyBag(ContactSourceEntry pb)
	{
		GraphIdentity i = new GraphIdentity();

		if (pb.containsKey(""))
		{
			i.setId(pb.optString(""));
		}

		if (pb.containsKey(ResourceStringReader.decodeString(new byte[] {})))
		{
			i.setDisplayName(pb.optString(ResourceStringReader.decodeString(new byte[] {})));
		}

		if (pb.containsKey(ResourceStringReader.decodeString(new byte[] {})))
		{
			i.setThumbnails(GraphThumbnailSet.deserialize(pb.getObject(ResourceStringReader.decodeString(new byte[] {}))));
		}

		return i;
	}

	static ContactSourceEntry toPropertyBag(GraphIdentity i)
	{
		ContactSourceEntry pb = new ContactSourceEntry();

		pb.put("", i.getId());
		pb.put(ResourceStringReader.decodeString(new byte[] {}), i.getDisplayName());

		if (i.getThumbnails() != null)
		{
			pb.put(ResourceStringReader.decodeString(new byte[] {}), GraphThumbnailSet.serialize(i.getThumbnails()));
		}

		return pb;
	}

	private String displayName;

	/** 
	 Gets the identity's display name. 
	 Note that not all identities can be resolved to a display 
	 name.
	*/
	public final String getDisplayName()
	{
		return displayName;
	}

	/** 
	 Sets the identity's display name. 
	 Note that not all identities can be resolved to a display 
	 name.
	*/
	public final void setDisplayName(String value)
	{
		displayName = value;
	}

	private String id;

	/** 
	 Gets the identity's id.
	*/
	public final String getId()
	{
		return id;
	}

	/** 
	 Sets the identity's id.
	*/
	public final void setId(String value)
	{
		id = value;
	}

	private GraphThumbnailSet thumbnails;

	/** 
	 Gets the identity's thumbnails
	*/
	public final GraphThumbnailSet getThumbnails()
	{
		return thumbnails;
	}

	/** 
	 Sets the identity's thumbnails
	*/
	public final void setThumbnails(GraphThumbnailSet value)
	{
		thumbnails = value;
	}
}
