/*
 * Converts a task list between its JSON form and an object whose display name and item id live in
 * a MAPI property collection, while owner, shared and well-known name are plain fields.
 * fromJsonArray reads an array of JSON objects and builds each entry with fromJson. It then stores
 * an encoded EntryIdentifier as that entry's object URI. toJson writes the reverse, leaving out an
 * empty name and false flags.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.json.JsonReader;

/**
 * Represents a task list info.
 */
public class GraphTaskListInfo extends BaseRestObject
{
	static final String entityType = ResourceStringDecoder.decode(new byte[]{});
	
	static JsonReader toJson(GraphTaskListInfo taskListInfo)
	{
		JsonReader j = new JsonReader();
		
		// getDisplayName returns an empty string rather than null when the property is absent, so
		// this one check covers both a missing and an empty name.
		if (!StringHelper.isNullOrEmpty(taskListInfo.getDisplayName()))
		{
			j.add(ResourceStringDecoder.decode(new byte[]{}), taskListInfo.getDisplayName());
		}
		
		// Flags are written only when true, so a false owner or shared value is absent from the
		// output rather than written as false.
		if (taskListInfo.isOwner())
		{
			j.add(ResourceStringDecoder.decode(new byte[]{}), Boolean.valueOf(taskListInfo.isOwner()));
		}
		if (taskListInfo.isShared())
		{
			j.add(ResourceStringDecoder.decode(new byte[]{}), Boolean.valueOf(taskListInfo.isShared()));
		}
		
		// The well-known name is always written, even when the field still holds its default of 0.
		j.add(ResourceStringDecoder.decode(new byte[]{}), GraphWellknownTaskListName.getName(GraphWellknownTaskListName.class, taskListInfo.getWellknownName()));
		
		return j;
	}
	
	static GraphTaskListInfo fromJson(JsonReader json)
	{
		GraphTaskListInfo info = new GraphTaskListInfo(new MapiPropertyCollection());
		String displayName = json.getString(ResourceStringDecoder.decode(new byte[]{}));
		// Only a non-empty name creates a property; otherwise getDisplayName later yields an empty
		// string.
		if (!StringHelper.isNullOrEmpty(displayName))
		{
			info.setDisplayName(displayName);
		}
		// Keys with no value leave owner and shared at false and wellknownName at 0.
		if (json.hasValue(ResourceStringDecoder.decode(new byte[]{})))
		{
			info.setOwner(json.getBoolean(ResourceStringDecoder.decode(new byte[]{})));
		}
		
		if (json.hasValue(ResourceStringDecoder.decode(new byte[]{})))
		{
			info.setShared(json.getBoolean(ResourceStringDecoder.decode(new byte[]{})));
		}
		
		if (json.hasValue(ResourceStringDecoder.decode(new byte[]{})))
		{
			info.setWellknownName((int) GraphWellknownTaskListName.parse(GraphWellknownTaskListName.class, json.getString(ResourceStringDecoder.decode(new byte[]{}))));
		}
		
		return info;
	}
	
	static GraphTaskListInfoCollection fromJsonArray(JsonReader json, int mapiObjectType, String folderId)
	{
		GraphTaskListInfoCollection taskListInfos = new GraphTaskListInfoCollection();
		
		// Without the array key the result is an empty collection, not null.
		if (json.containsKey(ResourceStringDecoder.decode(new byte[]{})))
		{
			Iterable jsonArray = (Iterable) json.getArray(ResourceStringDecoder.decode(new byte[]{}));
			for (java.util.Iterator listInfo = jsonArray.iterator(); listInfo.hasNext(); )
			{
				JsonReader obj = (JsonReader) listInfo.next();
				GraphTaskListInfo taskListInfo = fromJson(obj);
				// The identifier combines a value read from the item's JSON with entityType and
				// the caller's object type and folder id; its encoded form becomes the OBJECT_URI
				// that getItemId returns.
				EntryIdentifier eid = new EntryIdentifier(2, obj.getText(""), null, entityType, mapiObjectType, folderId);
				taskListInfo.getProperties().setProperty(KnownPropertyList.OBJECT_URI, eid.encode());
				taskListInfos.add(taskListInfo);
			}
		}
		
		return taskListInfos;
	}
	
	public GraphTaskListInfo()
	{
		super(new MapiPropertyCollection(), new PropertyDescriptor[]{ KnownPropertyList.DISPLAY_NAME });
	}
	
	GraphTaskListInfo(MapiPropertyCollection props)
	{
		super(props, new PropertyDescriptor[]{ KnownPropertyList.DISPLAY_NAME });
	}
	
	public String getDisplayName()
	{
		MapiProperty property = getProperties().get_Item(KnownPropertyList.DISPLAY_NAME);
		return property == null ? StringHelper.Empty : property.getString();
	}
	
	public void setDisplayName(String value)
	{
		// Updates an existing property in place, or else adds one, so repeated calls never add a
		// second display name entry.
		MapiProperty prop = getProperties().get_Item(KnownPropertyList.DISPLAY_NAME);
		if (prop != null)
		{
			prop.setStringValue(value);
		}
		else
		{
			getProperties().add(new MapiProperty(KnownPropertyList.DISPLAY_NAME, value));
		}
	}
	
	/**
	 * Returns the identifier stored by fromJsonArray, or an empty string when no OBJECT_URI
	 * property is set.
	 */
	public String getItemId()
	{
		final MapiProperty prop = getProperties().get_Item(KnownPropertyList.OBJECT_URI);
		return prop == null ? StringHelper.Empty : prop.getString();
	}
	
	/**
	 * Represents a value indicating whether the task list is owner of this collaboration.
	 */
	private boolean owner;
	public final boolean isOwner()
	{
		return this.owner;
	}
	
	public final void setOwner(boolean value)
	{
		this.owner = value;
	}
	
	/**
	 * Gets a value indicating the task list is shared.
	 */
	private boolean shared;
	public final boolean isShared()
	{
		return this.shared;
	}
	
	public final void setShared(boolean value)
	{
		this.shared = value;
	}
	
	/**
	 * Lists unique URL names that can be used to access well-known task list folders.
	 * @see GraphWellknownTaskListName
	 */
	private int wellknownName;
	public final int getWellknownName()
	{
		return this.wellknownName;
	}
	
	public final void setWellknownName(int value)
	{
		this.wellknownName = value;
	}
}
