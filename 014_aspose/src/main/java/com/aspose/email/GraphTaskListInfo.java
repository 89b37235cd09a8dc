/*
 * Describes a task list as a BaseRestObject whose display name and item id live in a
 * MapiPropertyCollection, while the owner, shared and well-known-name values are plain fields.
 * fromJson and toJson convert between this object and a JSON object. fromJsonArray builds a
 * collection from a JSON array and stores each entry's encoded ItemIdentifier under OBJECT_URI,
 * where getItemId reads it back. Both constructors pass DISPLAY_NAME to the base class as the
 * descriptor list.
 */
package com.aspose.email;

/**
* Represents information of task list.
* 
*/
public class GraphTaskListInfo extends BaseRestObject
{
	/**
	 * Passed as the path argument of each ItemIdentifier built in fromJsonArray.
	 */
	static final String resourcePath = ResourceStringReader.decodeString(new byte[] {});
	
	/**
	 * Writes the display name only when it is non-empty and each flag only when true, so false
	 * flags are omitted. The well-known name is always written, after getName turns its int into
	 * the registered name.
	 */
	static com.aspose.email.internal.json.ContactSourceEntry toJson(GraphTaskListInfo taskListInfo)
	{
		com.aspose.email.internal.json.ContactSourceEntry jsonValue = new com.aspose.email.internal.json.ContactSourceEntry();
		if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(taskListInfo.getDisplayName()))
		{
			jsonValue.add(ResourceStringReader.decodeString(new byte[] {}), taskListInfo.getDisplayName());
		}
		if (taskListInfo.isOwner())
		{
			jsonValue.add(ResourceStringReader.decodeString(new byte[] {}), Boolean.valueOf(taskListInfo.isOwner()));
		}
		if (taskListInfo.isShared())
		{
			jsonValue.add(ResourceStringReader.decodeString(new byte[] {}), Boolean.valueOf(taskListInfo.isShared()));
		}
		
		jsonValue.add(ResourceStringReader.decodeString(new byte[] {}), GraphWellknownTaskListName.getName(GraphWellknownTaskListName.class, taskListInfo.getWellknownName()));
		return jsonValue;
	}
	
	static GraphTaskListInfo fromJson(com.aspose.email.internal.json.ContactSourceEntry jsonValue)
	{
		// An empty or missing display name leaves DISPLAY_NAME unset, and getDisplayName then
		// returns an empty string.
		GraphTaskListInfo taskListInfo = new GraphTaskListInfo(new MapiPropertyCollection());
		String displayName = jsonValue.getString(ResourceStringReader.decodeString(new byte[] {}));
		if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(displayName))
		{
			taskListInfo.setDisplayName(displayName);
		}
		
		// hasValue guards each optional key, so an absent flag stays false and an absent
		// well-known name stays 0.
		if (jsonValue.hasValue(ResourceStringReader.decodeString(new byte[] {})))
		{
			taskListInfo.setOwner(jsonValue.getBoolean(ResourceStringReader.decodeString(new byte[] {})));
		}
		
		if (jsonValue.hasValue(ResourceStringReader.decodeString(new byte[] {})))
		{
			taskListInfo.setShared(jsonValue.getBoolean(ResourceStringReader.decodeString(new byte[] {})));
		}
		if (jsonValue.hasValue(ResourceStringReader.decodeString(new byte[] {})))
		{
			// parse maps the name text to its registered numeric value, which is narrowed to int.
			taskListInfo.setWellknownName((int)GraphWellknownTaskListName.parse(GraphWellknownTaskListName.class, jsonValue.getString(ResourceStringReader.decodeString(new byte[] {}))));
		}
		
		return taskListInfo;
	}
	
	/**
	 * userId and userName go with type 2 into each ItemIdentifier. When the array key is missing,
	 * the empty collection is returned.
	 */
	static GraphTaskListInfoCollection fromJsonArray(com.aspose.email.internal.json.ContactSourceEntry jsonValue, int userId, String userName)
	{
		GraphTaskListInfoCollection taskListInfoCollection = new GraphTaskListInfoCollection();
		if (jsonValue.containsKey(ResourceStringReader.decodeString(new byte[] {})))
		{
			for (com.aspose.email.internal.json.ContactSourceEntry innerJsonValue : (Iterable<com.aspose.email.internal.json.ContactSourceEntry>) (Iterable) jsonValue.getArray(ResourceStringReader.decodeString(new byte[] {})))
			{
				GraphTaskListInfo taskListInfo = fromJson(innerJsonValue);
				ItemIdentifier identifier = new ItemIdentifier(2, innerJsonValue.getValue(""), (String)null, resourcePath, userId, userName);
				// The id is built with encode, not encodeOrNull. It is stored in the property
				// collection under OBJECT_URI rather than in a field, which is where getItemId
				// looks.
				String itemId = identifier.encode();
				taskListInfo.getProperties().setProperty(KnownPropertyList.OBJECT_URI, itemId);
				taskListInfoCollection.add(taskListInfo);
			}
		}
		return taskListInfoCollection;
	}
	
	public GraphTaskListInfo()
	{
		super(new MapiPropertyCollection(), new PropertyDescriptor[] { KnownPropertyList.DISPLAY_NAME });
	}
	
	GraphTaskListInfo(MapiPropertyCollection properties)
	{
		super(properties, new PropertyDescriptor[] { KnownPropertyList.DISPLAY_NAME });
	}
	
	/**
	 * Returns an empty string rather than null when the property is absent.
	 */
	public String getDisplayName()
	{
		MapiProperty property = this.getProperties().get_Item(KnownPropertyList.DISPLAY_NAME);
		if (property == null)
		{
			return com.aspose.ms.System.StringHelper.EMPTY;
		}
		
		return property.getString();
	}
	
	/**
	 * Changes the existing property in place when there is one; otherwise adds a new MapiProperty
	 * to the collection.
	 */
	public void setDisplayName(String value)
	{
		MapiProperty property = this.getProperties().get_Item(KnownPropertyList.DISPLAY_NAME);
		if (property != null)
		{
			property.setValue(value);
		}
		else 
		{
			this.getProperties().add(new MapiProperty(KnownPropertyList.DISPLAY_NAME, value));
		}
	}
	
	/**
	 * fromJsonArray is where OBJECT_URI gets stored; an object without it returns an empty string.
	 */
	public String getItemId()
	{
		MapiProperty property = this.getProperties().get_Item(KnownPropertyList.OBJECT_URI);
		if (property == null)
		{
			return com.aspose.ms.System.StringHelper.EMPTY;
		}
		
		return property.getString();
	}

	private boolean owner;
	
	public final boolean isOwner()
	{
		return owner;
	}
	
	public final void setOwner(boolean value)
	{
		owner = value;
	}
	
	private boolean shared;
	
	public final boolean isShared()
	{
		return shared;
	}
	
	public final void setShared(boolean value)
	{
		shared = value;
	}
	
	
	/**
	 * Int form of a GraphWellknownTaskListName value; toJson always writes it, including the
	 * default 0.
	 */
	private int wellknownName;
	
	public final int getWellknownName()
	{
		return wellknownName;
	}
	
	public final void setWellknownName(int value)
	{
		wellknownName = value;
	}
}
