/*
 * Lists calendars as a paged request and converts each page into a GraphCalendarInfoCollection.
 * When no alias is given, it defaults to the known calendars folder.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.json.ContactSourceEntry;

class CalendarListRequest extends PagedRequest<GraphCalendarInfoCollection>
{
	private final ItemIdentifier endpoint;

	public CalendarListRequest(GraphClientImpl client, String alias)
	{
		this(client, alias, null);
	}

	public CalendarListRequest(GraphClientImpl client, String alias, ODataQueryBuilder query)
	{
		super(client, query);

		// A null or blank alias is replaced by GraphKnownFolders.Calendars before parsing, so
		// endpoint always comes from parseAlias here, unlike the appointment list, which builds
		// one directly.
		if("".equals(StringHelper.trim((alias != null) ? alias : "")))
		{
			alias = GraphKnownFolders.Calendars;
		}

		this.endpoint = ItemIdentifier.parseAlias(alias);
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

		// With no usable name the request targets the endpoint path itself; otherwise a slash, the
		// name and a suffix are appended.
		if (StringHelper.trim(folderName).length() == 0)
		{
			return endpoint.getPath();
		}
		else
		{
			return StringHelper.order(new String[]{endpoint.getPath() , "/" , endpoint.getName() , ResourceStringReader.decodeString(new byte[]{})});
		}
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

	@Override
	protected void readPage(ContactSourceEntry data)
	{
		// Each page is converted together with the endpoint and the path computed above.
		setResult(GraphAppointmentConverter.parseCalendarInfoCollection(data, endpoint, getPath()));
	}

}
