/*
 * Builds a paged request that lists appointments in a folder given by an alias, and turns each
 * page of JSON into an AppointmentCollection. The constructor fixes the endpoint once. getPath,
 * getResourceType and getResourceId2 all read it, and readPage hands the page, the endpoint and
 * the computed path to GraphAppointmentConverter.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.json.ContactSourceEntry;
import com.aspose.email.internal.text.TextBuilder;

class AppointmentListRequest extends PagedRequest<AppointmentCollection>
{
	protected final ItemIdentifier endpoint;

	public AppointmentListRequest(GraphClientImpl client, String alias)
	{
		this(client, alias, null);
	}

	public AppointmentListRequest(GraphClientImpl client, String alias, ODataQueryBuilder query)
	{
		super(client, query);

		// A null, empty or whitespace-only alias skips parseAlias and builds a type-3 identifier
		// directly. Its resource type and id are read while endpoint is still null, so the
		// overrides below fall back to the base request's values.
		if("".equals(StringHelper.trim((alias != null) ? alias : "")))
		{
			this.endpoint = new ItemIdentifier(3, null, null, ResourceStringReader.decodeString(new byte[]{}), this.getResourceType(), this.getResourceId2());
		}
		else
		{
			this.endpoint = ItemIdentifier.parseAlias(alias);
		}
	}

	@Override
	public String getPath()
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

		// When the name is null or blank the path is the endpoint path alone; otherwise a slash,
		// the name and a resource suffix follow it.
		return new TextBuilder()
		.append(endpoint.getPath())
		.append(StringHelper.trim(folderName).length() == 0 ? "" : StringHelper.order(new String[]{"/" , endpoint.getName() , ResourceStringReader.decodeString(new byte[]{})})).toString();
	}

	@Override
	public int getResourceType()
	{
		// A flags value of zero means the endpoint carries no override, so the base request's type
		// is kept.
		return endpoint != null && endpoint.getFlags() != 0 ? endpoint.getFlags() : super.getResourceType();
	}

	@Override
	public String getResourceId2()
	{
		return endpoint != null && endpoint.getFlags() != 0 ? endpoint.getExtra() : super.getResourceId2();
	}

	@Override
	protected void readPage(ContactSourceEntry data)
	{
		setResult(GraphAppointmentConverter.parseAppointmentCollection(data, endpoint, getPath()));
	}

}
