/*
 * Lists and creates calendars under the collection path given at construction. It uses the GET and
 * POST helpers inherited from BaseGraphClient and turns each returned JSON object into a
 * GraphCalendar.
 */
package com.aspose.email.services.msgraph.api;

import com.aspose.email.internal.json.ContactSourceEntry;
import com.aspose.email.services.msgraph.client.MsGraphClient;
import com.aspose.email.services.msgraph.model.GraphCalendar;
import com.aspose.ext.http.HttpResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class CalendarsClient extends BaseGraphClient {

	public CalendarsClient(MsGraphClient graphClient, String basePath) {
		super(graphClient, basePath);
	}

	/**
	 * Maps each item of the response's value array in order, so an empty array gives an empty
	 * list.
	 */
	public List<GraphCalendar> list() throws IOException {
		HttpResponse response = doGet(basePath);
		List<ContactSourceEntry> values = parseValueList(response);
		List<GraphCalendar> calendars = new ArrayList<GraphCalendar>();
		for (ContactSourceEntry val : values) {
			calendars.add(GraphCalendar.fromJson(val));
		}
		return calendars;
	}

	/**
	 * The options are appended after "?", and must be non-null because toQueryString is called on
	 * them.
	 */
	public List<GraphCalendar> list(QueryOptions options) throws IOException {
		HttpResponse response = doGet(basePath + "?" + options.toQueryString());
		List<ContactSourceEntry> values = parseValueList(response);
		List<GraphCalendar> calendars = new ArrayList<GraphCalendar>();
		for (ContactSourceEntry val : values) {
			calendars.add(GraphCalendar.fromJson(val));
		}
		return calendars;
	}

	/**
	 * The body holds only the name property, and the result is built from the server's reply
	 * rather than from the input.
	 */
	public GraphCalendar create(String name) throws IOException {
		ContactSourceEntry body = new ContactSourceEntry().put("name", (Object) name);
		return GraphCalendar.fromJson(parseObject(doPost(basePath, body)));
	}

	public GraphCalendar create(GraphCalendar calendar) throws IOException {
		return GraphCalendar.fromJson(parseObject(doPost(basePath, calendar.toJson())));
	}
}
