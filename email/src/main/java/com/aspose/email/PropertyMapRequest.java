/*
 * Sends a flat JSON object, built from a map of string properties, to the item addressed by a
 * parsed unique id, and adds a fixed custom header.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.json.JsonReader;

import java.util.Map;

class PropertyMapRequest extends AbstractRestRequest<Boolean>
{
	private final Map<String, String> properties;
	private final EntryIdentifier uniqueIdParts;

	public PropertyMapRequest(SyncContext context, String uniqueId, Map<String, String> properties)
	{
		super(context);
		// The header goes into the inherited customHeaders map at construction, so it is in place
		// before any request is built.
		this.customHeaders.put(StringExtensions.decode(new byte[]{}), StringExtensions.decode(new byte[]{}));
		this.properties = properties;
		this.uniqueIdParts = EntryIdentifier.parseId(uniqueId);
	}

	@Override
	public String getFilter()
	{
		String itemId = uniqueIdParts.getItemId();
		itemId = itemId == null ? "" : itemId;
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
		// Routing follows the id's version: a nonzero version becomes the resource type and the
		// owner becomes the second resource id; otherwise the base values are used.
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
		JsonReader reader = new JsonReader();
		// Each map entry becomes one string member, in the order of the map's key iteration.
		for (String property : properties.keySet())
		{
			reader.add(property, (Object) properties.get(property));
		}

		return reader.toString();
	}
}
