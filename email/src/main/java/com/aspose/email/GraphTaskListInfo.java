/*
 * Converts a task list between its Graph JSON form and an object. The display name and item id
 * live in the inherited MAPI property collection, while owner, shared and the well-known name are
 * plain fields. fromJsonArray parses each array element with fromJson, then stores an encoded
 * EntryId as the OBJECT_URI property that getItemId reads back.
 */
package com.aspose.email;

import com.aspose.email.internal.json.JsonObject;
import com.aspose.email.internal.convert.StringUtil;

/** Represents a TaskList returned from a REST server and provides information for task list properties.*/
public class GraphTaskListInfo extends BaseRestObject
{

	/** The name of the entity.*/
	static final String entityName = StringDecoder.decode(new byte[] {});

	static JsonObject toJson(GraphTaskListInfo info)
	{
		JsonObject json = new JsonObject();
		// A null or empty display name is left out of the JSON.
		if (!StringUtil.isNullOrEmpty(info.getDisplayName()))
		{
			json.put(StringDecoder.decode(new byte[] {}), info.getDisplayName());
		}

		// owner and shared are written only when true, so false never appears in the output.
		if (info.isOwner())
		{
			json.put(StringDecoder.decode(new byte[] {}), info.isOwner());
		}

		if (info.isShared())
		{
			json.put(StringDecoder.decode(new byte[] {}), info.isShared());
		}

		// The well-known name is always written, turned from its int value into the registered
		// constant name.
		json.put(StringDecoder.decode(new byte[] {}), GraphWellknownTaskListName.getName(GraphWellknownTaskListName.class,info.getWellknownName()));

		return json;
	}

	static GraphTaskListInfo fromJson(JsonObject json)
	{
		// Each parsed item gets its own new property collection.
		GraphTaskListInfo info = new GraphTaskListInfo(new MapiPropertyCollection());

		// A missing or empty display name leaves the property unset, so getDisplayName then
		// returns StringUtil.EMPTY.
		String s = json.getString(StringDecoder.decode(new byte[] {}));
		if (!StringUtil.isNullOrEmpty(s))
		{
			info.setDisplayName(s);
		}

		// hasValue guards each optional key; a missing one keeps the field at its Java default of
		// false or 0.
		if (json.hasValue(StringDecoder.decode(new byte[] {})))
		{
			info.setOwner(json.getBoolean(StringDecoder.decode(new byte[] {})));
		}

		if (json.hasValue(StringDecoder.decode(new byte[] {})))
		{
			info.setShared(json.getBoolean(StringDecoder.decode(new byte[] {})));
		}

		if (json.hasValue(StringDecoder.decode(new byte[] {})))
		{
			// Maps the JSON text back to the int constant, the reverse of the getName call in
			// toJson.
			info.setWellknownName((int) GraphWellknownTaskListName.parse(GraphWellknownTaskListName.class,json.getString(StringDecoder.decode(new byte[] {}))));
		}

		return info;
	}

	static GraphTaskListInfoCollection fromJsonArray(JsonObject jsonValue, int resource, String resourceId)
	{
		GraphTaskListInfoCollection collection = new GraphTaskListInfoCollection();

		// Without the array key the result is an empty collection, not null.
		if (jsonValue.containsKey(StringDecoder.decode(new byte[] {})))
		{
			for (JsonObject json : (Iterable<JsonObject>)(Iterable)jsonValue.getArray(StringDecoder.decode(new byte[] {})))
			{
				GraphTaskListInfo info = GraphTaskListInfo.fromJson(json);
				// The element's id, the entity name, resource and resourceId are packed into an
				// EntryId whose encoded form becomes OBJECT_URI.
				EntryId entryId = new EntryId(2, json.getString(""), null, entityName, resource, resourceId);
				info.getProperties().setProperty(KnownPropertyList.OBJECT_URI, entryId.encode());
				collection.add(info);
			}
		}

		return collection;

	}

	/** Initializes a new instance of the GraphTaskListInfo class.*/
	public GraphTaskListInfo()
	{
		super(new MapiPropertyCollection(), new PropertyDescriptor[] { KnownPropertyList.DISPLAY_NAME });
	}

	GraphTaskListInfo(MapiPropertyCollection allProperties)
	{
		super(allProperties, new PropertyDescriptor[] {KnownPropertyList.DISPLAY_NAME});
	}

	/** Gets the task list displayName.*/
	public String getDisplayName()
	{

		MapiProperty property = getProperties().get_Item(KnownPropertyList.DISPLAY_NAME);
		return property == null ? StringUtil.EMPTY : property.getString();

	}

	public void setDisplayName(String value)
	{
		// Updates an existing DISPLAY_NAME property in place and adds one only when absent, so
		// this setter never adds a second one.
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

	/** Returns the OBJECT_URI for the taskList.*/

	public String getItemId()
	{
		// Empty until fromJsonArray stores OBJECT_URI; items from fromJson alone or the public
		// constructor have none.
		MapiProperty property = getProperties().get_Item(KnownPropertyList.OBJECT_URI);
		return property == null ? StringUtil.EMPTY : property.getString();
	}

	/** True if the current user is the owner of the task list; false otherwise.*/
	private boolean owner;
	public final boolean isOwner()
	{
		return owner;
	}
	public final void setOwner(boolean value)
	{
		owner = value;
	}

	/** True if the task list is shared; false otherwise.*/
	private boolean shared;
	public final boolean isShared()
	{
		return shared;
	}
	public final void setShared(boolean value)
	{
		shared = value;
	}

	/** The well known tasklist name.*/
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
