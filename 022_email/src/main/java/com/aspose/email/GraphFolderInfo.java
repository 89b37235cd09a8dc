package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.json.JsonObject;

/** 
 Represents folder information.
*/
public class GraphFolderInfo extends BaseRestObject
{
	/** 
	 Loads the folder information from the JSON response.
	 
	 @param jsonObject The JSON response.
	 @param entryId The folder entry ID.
	 @param changeKey The change key that is used to track the folder's versions.
	 @return The folder information.
	*/
	static GraphFolderInfo fromResponse(JsonObject jsonObject, EntryId entryId, String changeKey)
	{
		if ((jsonObject == null) || !jsonObject.hasKey(""))
		{
			return null;
		}

		if (changeKey == null)
		{
			changeKey = entryId.getChangeKey();
		}

		MapiPropertyCollection properties = new MapiPropertyCollection();

		String displayName = jsonObject.optString(StringDecoder.decode(new byte[]{}));
		if (displayName == null)
		{
			displayName = "";
		}

		if (StringUtil.trim(displayName).length() > 0)
		{
			properties.add(new MapiProperty(KnownPropertyList.DISPLAY_NAME, jsonObject.optString(StringDecoder.decode(new byte[]{}))));
		}

		boolean hasSubFolders = jsonObject.containsKey(StringDecoder.decode(new byte[]{}));
		properties.add(new MapiProperty(KnownPropertyList.SUBFOLDERS, hasSubFolders && (jsonObject.getInt(StringDecoder.decode(new byte[]{})) > 0)));

		if (jsonObject.containsKey(StringDecoder.decode(new byte[]{}))) {
			properties.add(new MapiProperty(KnownPropertyList.CONTENT_UNREAD_COUNT, jsonObject.getInt(StringDecoder.decode(new byte[]{}))));
		}

		if (jsonObject.containsKey(StringDecoder.decode(new byte[]{})))
		{
			properties.add(new MapiProperty(KnownPropertyList.CONTENT_COUNT, jsonObject.getInt(StringDecoder.decode(new byte[]{}))));
		}

		if (StringUtil.contains(StringUtil.normalize(entryId.getChangeKey()), StringDecoder.decode(new byte[]{})))
		{
			properties.add(new MapiProperty(KnownPropertyList.CONTAINER_CLASS, StringDecoder.decode(new byte[]{})));
		}
		else if (StringUtil.contains(StringUtil.normalize(entryId.getChangeKey()), StringDecoder.decode(new byte[]{})))
		{
			properties.add(new MapiProperty(KnownPropertyList.CONTAINER_CLASS, StringDecoder.decode(new byte[]{})));
		}

		EntryId folderEntryId = new EntryId(entryId.getType(), jsonObject.optString(""), null, changeKey, entryId.getFlags(), entryId.getParentId());
		properties.setProperty(KnownPropertyList.OBJECT_URI, folderEntryId.encode());

		return new GraphFolderInfo(properties);
	}

	/** 
	 Converts the folder information to the Json string.
	 
	 @return The Json string representation of the folder's information.
	*/
	String toRestString()
	{
		JsonObject jsonObject = new JsonObject();

		jsonObject.put(StringDecoder.decode(new byte[]{}), (Object) getDisplayName());

		return jsonObject.toString();
	}

	public GraphFolderInfo(MapiPropertyCollection properties)
	{
		super(properties, new PropertyDescriptor[] { KnownPropertyList.DISPLAY_NAME, KnownPropertyList.CONTENT_COUNT, KnownPropertyList.CONTENT_UNREAD_COUNT, KnownPropertyList.CONTAINER_CLASS, KnownPropertyList.SUBFOLDERS });
	}

	/**
	 Gets the folder name.
	*/
	public String getDisplayName()
	{
		MapiProperty property = getProperties().get_Item(KnownPropertyList.DISPLAY_NAME);
		return property == null ? StringUtil.Empty : property.getString();
	}

	/**
	 Sets the folder name.
	*/
	public void setDisplayName(String value)
	{
		MapiProperty property = getProperties().get_Item(KnownPropertyList.DISPLAY_NAME);

		if (property != null)
		{
			property.setString(value);
		}
		else
		{
			getProperties().add(new MapiProperty(KnownPropertyList.DISPLAY_NAME, value));
		}
	}

	/**
	 Gets the number of messages in the folder.
	*/
	public int getContentCount()
	{
		MapiProperty property = getProperties().get_Item(KnownPropertyList.CONTENT_COUNT);
		return property == null ? 0 : property.getInt32();
	}

	/**
	 Get the number of unread messages in this folder.
	*/
	public int getContentUnreadCount()
	{
		MapiProperty property = getProperties().get_Item(KnownPropertyList.CONTENT_UNREAD_COUNT);
		return property == null ? 0 : property.getInt32();
	}

	/**
	 Gets a value indicating whether the folder has subfolders.
	*/
	public boolean hasSubFolders()
	{
		MapiProperty property = getProperties().get_Item(KnownPropertyList.SUBFOLDERS);
		return property == null ? false : property.getBoolean();
	}

	/**
	 Gets the container class of the folder.
	*/
	public String getContainerClass()
	{
		MapiProperty property = getProperties().get_Item(KnownPropertyList.CONTAINER_CLASS);
		return property == null ? StringUtil.Empty : property.getString();
	}

	/**
	 Gets the item identifier of this folder.
	*/
	public String getItemId()
	{
		MapiProperty property = getProperties().get_Item(KnownPropertyList.OBJECT_URI);
		return property == null ? StringUtil.Empty : property.getString();
	}

	/** 
	 Converts this instance to human-readable format.
	 
	 @return Returns the display name of the folder.
	*/
	@Override
	public String toString()
	{
		return getDisplayName();
	}

}
