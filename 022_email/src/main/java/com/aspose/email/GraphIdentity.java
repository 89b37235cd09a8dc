/*
 * Holds one identity record (ID, display name, optional thumbnail set) and maps it to and from
 * JSON, handing thumbnail conversion to GraphThumbnailSet.
 */
package com.aspose.email;

import com.aspose.email.internal.json.JsonObject;

/** 
 Represents identity record.
*/
public class GraphIdentity
{
	/**
	 * Copies only the keys present in the record, so an absent key leaves the matching field null;
	 * the record itself must be non-null because it is dereferenced at once.
	 */
	static GraphIdentity parse(JsonObject record)
	{
		GraphIdentity identity = new GraphIdentity();

		if (record.containsKey(""))
		{
			identity.setId(record.getString(""));
		}
		if (record.containsKey(StringDecoder.decode(new byte[]{})))
		{
			identity.setDisplayName(record.getString(StringDecoder.decode(new byte[]{})));
		}
		if (record.containsKey(StringDecoder.decode(new byte[]{})))
		{
			identity.setThumbnails(GraphThumbnailSet.fromRecord(record.getObject(StringDecoder.decode(new byte[]{}))));
		}
		return identity;
	}

	/**
	 * The ID and display name are passed to set even when null, while the thumbnail key is written
	 * only when a thumbnail set exists.
	 */
	static JsonObject serialize(GraphIdentity identity)
	{
		JsonObject jsonObject = new JsonObject();

		jsonObject.set("", identity.getId());
		jsonObject.set(StringDecoder.decode(new byte[]{}), identity.getDisplayName());

		if (identity.getThumbnails() != null)
		{
			jsonObject.set(StringDecoder.decode(new byte[]{}), GraphThumbnailSet.toRecord(identity.getThumbnails()));
		}

		return jsonObject;
	}

	/**
	 Display name for identity. 
	*/
	/**
	 Gets display name for identity.	
	*/
	
	public final String getDisplayName()
	{
		return this.displayName;
	}
	
	public final void setDisplayName(String value)
	{
		this.displayName = value;
	}
	private String displayName;

	/**
	 Identifier for this identity. 
	*/
	/**
	 Gets identifier for this identity. 
	*/
	
	public final String getId()
	{
		return this.id;
	}
	
	public final void setId(String value)
	{
		this.id = value;
	}
	private String id;

	/**
	 Thumbnails for this identity. 
	*/
	/**
	 Gets thumbnails for this identity. 
	*/
	
	public final GraphThumbnailSet getThumbnails()
	{
		return this.thumbnails;
	}
	
	public final void setThumbnails(GraphThumbnailSet value)
	{
		this.thumbnails = value;
	}
	/**
	 * Stays null unless parse found its key or setThumbnails was called.
	 */
	private GraphThumbnailSet thumbnails;
}
