package com.aspose.email.services.msgraph.api;

import com.aspose.email.internal.json.ContactSourceEntry;
import com.aspose.email.services.msgraph.client.MsGraphClient;
import com.aspose.email.services.msgraph.model.GraphCalendar;
import com.aspose.email.services.msgraph.model.GraphEvent;
import com.aspose.ext.http.HttpResponse;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * A single calendar at basePath. Event paths and calendarView nest under it.
 */
public final class CalendarClient extends BaseGraphClient {

	public CalendarClient(MsGraphClient graphClient, String basePath) {
		super(graphClient, basePath);
	}

	public GraphCalendar get() throws IOException {
		return GraphCalendar.fromJson(parseObject(doGet(basePath)));
	}

	public GraphCalendar update(GraphCalendar calendar) throws IOException {
		return GraphCalendar.fromJson(parseObject(doPatch(basePath, calendar.toJson())));
	}

	public void delete() throws IOException {
		doDelete(basePath);
	}

	public EventsClient events() {
		return new EventsClient(graphClient, basePath + "/events");
	}

	/**
	 * eventId is appended without encoding.
	 */
	public EventClient events(String eventId) {
		return new EventClient(graphClient, basePath + "/events/" + eventId);
	}

	/**
	 * Gets a collection of calendar events within a time window.
	 * GET {calendarPath}/calendarView?startDateTime={start}&amp;endDateTime={end}
	 *
	 * @param startDateTime start of time window in ISO 8601 format
	 * @param endDateTime end of time window in ISO 8601 format
	 * @return list of events within the time window
	 * @throws java.io.IOException if a network error occurs
	 */
	public List<GraphEvent> calendarView(String startDateTime, String endDateTime) throws IOException {
		return parseEventList(doGet(buildCalendarViewUrl(startDateTime, endDateTime)));
	}

	/**
	 * Gets a collection of calendar events within a time window with query options.
	 *
	 * @param startDateTime start of time window in ISO 8601 format
	 * @param endDateTime end of time window in ISO 8601 format
	 * @param options query options ($select, $top, $count, etc.)
	 * @return list of events
	 * @throws java.io.IOException if a network error occurs
	 */
	public List<GraphEvent> calendarView(String startDateTime, String endDateTime, QueryOptions options) throws IOException {
		// Uses '&' because the calendarView URL already carries a query; options must be non-null.
		return parseEventList(doGet(buildCalendarViewUrl(startDateTime, endDateTime) + "&" + options.toQueryString()));
	}

	/**
	 * Gets a paged collection of calendar events for the given time window.
	 *
	 * @param startDateTime start of time window in ISO 8601 format
	 * @param endDateTime end of time window in ISO 8601 format
	 * @param options query options ($select, $top, $count, etc.)
	 * @return paged result with events and optional next link
	 * @throws java.io.IOException if a network error occurs
	 */
	public PagedResult<GraphEvent> calendarViewPaged(String startDateTime, String endDateTime, QueryOptions options) throws IOException {
		// The next link kept in the result is what calendarViewNextPage follows.
		return toEventPage(parsePagedResult(doGet(buildCalendarViewUrl(startDateTime, endDateTime) + "&" + options.toQueryString())));
	}

	/**
	 * Gets the next page of calendar events by following the previous page's next link.
	 *
	 * @param startDateTime start of time window in ISO 8601 format (not used)
	 * @param endDateTime end of time window in ISO 8601 format (not used)
	 * @param previous the previous page result containing the next link
	 * @return next page of events, or null if no more pages
	 * @throws java.io.IOException if a network error occurs
	 */
	public PagedResult<GraphEvent> calendarViewNextPage(String startDateTime, String endDateTime, PagedResult<GraphEvent> previous) throws IOException {
		// previous must be non-null. At the end, this returns null rather than an empty page, and
		// the date arguments are ignored.
		if (!previous.hasNextPage()) return null;
		return toEventPage(parsePagedResult(doGet(previous.getNextLink())));
	}

	/**
	 * "/me/calendars/AAA" gives "/me/calendars/AAA/calendarView?...". Both values are URL-encoded,
	 * so a "+" in an offset such as "+02:00" is kept.
	 */
	private String buildCalendarViewUrl(String startDateTime, String endDateTime) {
		return basePath + "/calendarView?startDateTime=" + URLEncoder.encode(startDateTime, StandardCharsets.UTF_8)
				+ "&endDateTime=" + URLEncoder.encode(endDateTime, StandardCharsets.UTF_8);
	}

	private List<GraphEvent> parseEventList(HttpResponse response) {
		List<ContactSourceEntry> values = parseValueList(response);
		List<GraphEvent> events = new ArrayList<GraphEvent>();
		for (ContactSourceEntry val : values) {
			events.add(GraphEvent.fromJson(val));
		}
		return events;
	}

	/**
	 * Only items are converted; the raw next link is carried over unchanged.
	 */
	private PagedResult<GraphEvent> toEventPage(PagedResult<ContactSourceEntry> raw) {
		List<GraphEvent> items = new ArrayList<GraphEvent>();
		for (ContactSourceEntry val : raw.getItems()) {
			items.add(GraphEvent.fromJson(val));
		}
		return new PagedResult<GraphEvent>(items, raw.getNextLink());
	}
}
