package com.aspose.email.services.msgraph.api;

import com.aspose.email.internal.json.ContactSourceEntry;
import com.aspose.email.services.msgraph.client.MsGraphClient;
import com.aspose.email.services.msgraph.model.GraphEvent;
import com.aspose.ext.http.HttpResponse;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * A single event at basePath, covering reads, updates, meeting responses, attachments and
 * recurrence instances.
 */
public final class EventClient extends BaseGraphClient {

	public EventClient(MsGraphClient graphClient, String basePath) {
		super(graphClient, basePath);
	}

	public GraphEvent get() throws IOException {
		return GraphEvent.fromJson(parseObject(doGet(basePath)));
	}

	public GraphEvent get(String queryOptions) throws IOException {
		// queryOptions is appended after '?' unencoded.
		return GraphEvent.fromJson(parseObject(doGet(basePath + "?" + queryOptions)));
	}

	/**
	 * Gets the event as ICS content.
	 * GET {basePath}/$value
	 *
	 * @return the event in ICS format as a string
	 * @throws java.io.IOException if a network error occurs
	 */
	public String getIcs() throws IOException {
		// "$value" returns raw ICS content, so the body is returned as text and not parsed as
		// JSON.
		HttpResponse response = doGet(basePath + "/$value");
		return response.getBodyAsString();
	}

	public GraphEvent update(GraphEvent event) throws IOException {
		return GraphEvent.fromJson(parseObject(doPatch(basePath, event.toJson())));
	}

	public void delete() throws IOException {
		doDelete(basePath);
	}

	/**
	 * Accepts the meeting request.
	 *
	 * POST {basePath}/accept
	 *
	 * @param comment optional response text included in the acceptance
	 * @param sendResponse whether to send a response to the organizer
	 * @throws java.io.IOException if a network error occurs
	 */
	public void accept(String comment, boolean sendResponse) throws IOException {
		// "sendResponse" is always sent. "comment" is added only when non-null, so an empty string
		// is still sent.
		ContactSourceEntry body = new ContactSourceEntry().putBoolean("sendResponse", sendResponse);
		if (comment != null) {
			body.put("comment", (Object) comment);
		}
		doPost(basePath + "/accept", body);
	}

	/**
	 * Tentatively accepts the meeting request.
	 *
	 * POST {basePath}/tentativelyAccept
	 *
	 * @param comment optional response text included in the tentative acceptance
	 * @param sendResponse whether to send a response to the organizer
	 * @throws java.io.IOException if a network error occurs
	 */
	public void tentativelyAccept(String comment, boolean sendResponse) throws IOException {
		// Same body rule as accept: "comment" is omitted only when null.
		ContactSourceEntry body = new ContactSourceEntry().putBoolean("sendResponse", sendResponse);
		if (comment != null) {
			body.put("comment", (Object) comment);
		}
		doPost(basePath + "/tentativelyAccept", body);
	}

	/**
	 * Declines the meeting request.
	 *
	 * POST {basePath}/decline
	 *
	 * @param comment optional response text included in the declination
	 * @param sendResponse whether to send a response to the organizer
	 * @throws java.io.IOException if a network error occurs
	 */
	public void decline(String comment, boolean sendResponse) throws IOException {
		// Same body rule as accept: "comment" is omitted only when null.
		ContactSourceEntry body = new ContactSourceEntry().putBoolean("sendResponse", sendResponse);
		if (comment != null) {
			body.put("comment", (Object) comment);
		}
		doPost(basePath + "/decline", body);
	}

	public AttachmentsClient attachments() {
		return new AttachmentsClient(graphClient, basePath + "/attachments");
	}

	public AttachmentClient attachments(String attachmentId) {
		// attachmentId is appended without encoding.
		return new AttachmentClient(graphClient, basePath + "/attachments/" + attachmentId);
	}

	/**
	 * Gets all occurrences of a recurring event within a time period.
	 *
	 * GET {basePath}/instances?startDateTime={start}&endDateTime={end}
	 *
	 * @param startDateTime the start of the time period in ISO 8601 format
	 * @param endDateTime the end of the time period in ISO 8601 format
	 * @return list of event instances
	 * @throws java.io.IOException if a network error occurs
	 */
	public List<GraphEvent> instances(String startDateTime, String endDateTime) throws IOException {
		// Both times are URL-encoded, so a "+" in an offset such as "+02:00" is kept.
		HttpResponse response = doGet(basePath + "/instances?startDateTime=" + URLEncoder.encode(startDateTime, StandardCharsets.UTF_8) + "&endDateTime=" + URLEncoder.encode(endDateTime, StandardCharsets.UTF_8));
		return parseEventList(response);
	}

	/**
	 * Gets all occurrences of a recurring event within a time period with query options.
	 *
	 * @param startDateTime the start of the time period in ISO 8601 format
	 * @param endDateTime the end of the time period in ISO 8601 format
	 * @param options query options
	 * @return list of event instances
	 * @throws java.io.IOException if a network error occurs
	 */
	public List<GraphEvent> instances(String startDateTime, String endDateTime, QueryOptions options) throws IOException {
		// Options join with '&' after the time window; options must be non-null.
		HttpResponse response = doGet(basePath + "/instances?startDateTime=" + URLEncoder.encode(startDateTime, StandardCharsets.UTF_8) + "&endDateTime=" + URLEncoder.encode(endDateTime, StandardCharsets.UTF_8) + "&" + options.toQueryString());
		return parseEventList(response);
	}

	/**
	 * Gets a paged collection of all occurrences of a recurring event within a time period.
	 *
	 * @param startDateTime the start of the time period in ISO 8601 format
	 * @param endDateTime the end of the time period in ISO 8601 format
	 * @param options query options ($select, $top, $count, etc.)
	 * @return paged result with events and optional next link
	 * @throws java.io.IOException if a network error occurs
	 */
	public PagedResult<GraphEvent> instancesPaged(String startDateTime, String endDateTime, QueryOptions options) throws IOException {
		// The next link kept in the result is what instancesNextPage follows.
		return toEventPage(parsePagedResult(doGet(basePath + "/instances?startDateTime=" + URLEncoder.encode(startDateTime, StandardCharsets.UTF_8) + "&endDateTime=" + URLEncoder.encode(endDateTime, StandardCharsets.UTF_8) + "&" + options.toQueryString())));
	}

	/**
	 * Gets the next page of event instances.
	 *
	 * @param previous the previous page result containing the next link
	 * @return next page of events, or null if no more pages
	 * @throws java.io.IOException if a network error occurs
	 */
	public PagedResult<GraphEvent> instancesNextPage(PagedResult<GraphEvent> previous) throws IOException {
		// previous must be non-null. At the end, this returns null rather than an empty page.
		if (!previous.hasNextPage()) return null;
		return toEventPage(parsePagedResult(doGet(previous.getNextLink())));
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
	 * Only items are converted; the raw next link is kept so paging can continue.
	 */
	private PagedResult<GraphEvent> toEventPage(PagedResult<ContactSourceEntry> raw) {
		List<GraphEvent> items = new ArrayList<GraphEvent>();
		for (ContactSourceEntry val : raw.getItems()) {
			items.add(GraphEvent.fromJson(val));
		}
		return new PagedResult<GraphEvent>(items, raw.getNextLink());
	}
}
