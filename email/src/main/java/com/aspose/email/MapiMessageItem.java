/*
 * Sends a MapiMessage as a REST request and turns the JSON reply into a new MapiMessage. The
 * constructor parses the message's item id into an EntryIdentifier. Its entity type, item id,
 * version and owner id drive the request path, the resource type and the secondary resource id.
 * The request body is the message's property tree as JSON. onResponseText rebuilds the properties
 * from the reply, stores an encoded identifier as the object URI and adds the reply's categories.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.json.JsonReader;
import com.aspose.email.system.collections.generic.KeyValuePair;

class MapiMessageItem extends AbstractRestRequest<MapiMessage>
{
	private final MapiMessage mapiMessage;
	private final EntryIdentifier uniqueIdParts;

	public MapiMessageItem(SyncContext context, MapiMessage mapiMessage)
	{
		super(context);
		this.mapiMessage = mapiMessage;
		this.uniqueIdParts = EntryIdentifier.parseId(mapiMessage.getItemId());
	}

	@Override
	public String getFilter()
	{
		String itemId = uniqueIdParts.getItemId();
		itemId = itemId == null ? "" : itemId;
		// For entity type "E" and item id "42" this yields "E/42"; a blank item id yields just
		// "E".
		return new TextBuffer().append(uniqueIdParts.getEntityType())
				.append((StringHelper.trim(itemId).length() == 0) ? "" : StringHelper.concat(new String[]{"/", uniqueIdParts.getItemId()}))
				.toString();
	}

	@Override
	protected int getOffset()
	{
		return 2;
	}

	@Override
	public int getResourceType()
	{
		// A version of 0 means the identifier carries no override, so the base class decides; any
		// other version is itself the resource type.
		return uniqueIdParts != null && uniqueIdParts.getVersion() != 0 ? uniqueIdParts.getVersion() : super.getResourceType();
	}

	@Override
	public String getResourceId2()
	{
		return uniqueIdParts == null || uniqueIdParts.getVersion() == 0 ? super.getResourceId2() : uniqueIdParts.getOwnerId();
	}

	@Override
	protected String getBaseNamespace()
	{
		com.aspose.email.internal.json.JsonObject reader = GraphMessageInfo.mapiMessageToPropertyTree(mapiMessage);
		if (reader.containsKey(StringExtensions.decode(new byte[]{})))
			reader.remove(StringExtensions.decode(new byte[]{}));
		return reader.toString();
	}

	@Override
	protected void onResponseText(String text)
	{
		JsonReader reader = new JsonReader(text);
		MapiPropertyCollection properties = GraphMessageInfo.toMapiPropertyCollection(reader);
		// The new identifier keeps the type, entity type, version and owner id of the request and
		// takes its two id strings from the reply.
		EntryIdentifier identifier = new EntryIdentifier(uniqueIdParts.getType(), reader.getString(""),
				reader.getString(StringExtensions.decode(new byte[]{})), uniqueIdParts.getEntityType(), uniqueIdParts.getVersion(), uniqueIdParts.getOwnerId());
		properties.setProperty(KnownPropertyList.OBJECT_URI, identifier.encode());
		setResult(new MapiMessage());

		for (KeyValuePair<Long, MapiProperty> keyValuePair : properties)
		{
			getResult().setProperty(keyValuePair.getValue().getDescriptor(), keyValuePair.getValue().getData());
		}

		// Each element of the categories array is cast to String, so a non-string element throws
		// ClassCastException.
		if (reader.getArray(StringExtensions.decode(new byte[]{})) != null)
		{
			for (Object category : reader.getArray(StringExtensions.decode(new byte[]{})))
			{
				FollowUpManager.addCategory(getResult(), (String)category);
			}
		}
	}
}
