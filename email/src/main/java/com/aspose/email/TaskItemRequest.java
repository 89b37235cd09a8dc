/*
 * Fetches one task by alias as a REST request. The JSON response is converted to a MapiTask
 * through MapiTaskConverter and stamped with an encoded identifier.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.json.ContactSourceEntry;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.exceptions.ArgumentException;

class TaskItemRequest extends AbstractRestRequest<MapiTask>
{
	private final ItemIdentifier endpoint;

	public TaskItemRequest(GraphClientImpl client, String alias)
	{
		super(client);

		// A null or empty alias is rejected before parsing; a whitespace-only alias is not.
		if (StringHelper.isNullOrEmpty(alias))
		{
			throw new ArgumentException(ResourceStringReader.decodeString(new byte[]{}));
		}

		this.endpoint = ItemIdentifier.parseAlias(alias);
	}

	@Override
	public String getFilter()
	{
		String folderName;

		if (endpoint.getName() == null)
		{
			folderName = "";
		}
		else
		{
			folderName = endpoint.getName();
		}

		// The endpoint path comes first, followed by a slash and the name only when the name is
		// not blank. Nothing else is appended.
		return new TextBuilder()
		.append(endpoint.getPath())
		.append(StringHelper.trim(folderName).length() == 0 ? "" : StringHelper.order(new String[]{"/" , endpoint.getName()})).toString();
	}

	@Override
	public int getResourceType()
	{
		return endpoint != null && endpoint.getFlags() != 0 ? endpoint.getFlags() : super.getResourceType();
	}

	@Override
	public String getResourceId2()
	{
		return endpoint != null && endpoint.getFlags() != 0 ? endpoint.getExtra() : super.getResourceId2();
	}

	/**
	 * Whatever the parameter name says, the argument is parsed as JSON. The id reuses the
	 * endpoint's type, path, flags and extra together with two values read from the response.
	 */
	@Override
	protected void onResponseText(String contentType)
	{
		// parse JSON
		ContactSourceEntry data = new ContactSourceEntry(contentType);

		// convert
		setResult(MapiTaskConverter.fromContent(data));

		// set the ID
		ItemIdentifier id = new ItemIdentifier(endpoint.getType(),
				data.getString(""),
				data.getString(ResourceStringReader.decodeString(new byte[]{})), endpoint.getPath(), endpoint.getFlags(), endpoint.getExtra());

		// The result must already exist from the conversion above.
		this.getResult().getProperties().setProperty(KnownPropertyList.OBJECT_URI, id.encode());
	}

}
