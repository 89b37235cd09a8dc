package com.aspose.email.services.msgraph.api;

import com.aspose.email.internal.json.ContactSourceEntry;
import com.aspose.email.services.msgraph.client.MsGraphClient;
import com.aspose.email.services.msgraph.model.GraphEvent;
import com.aspose.ext.http.HttpResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Event collection at basePath, with plain, paged, series-master and delta access.
 */
public final class EventsClient extends BaseGraphClient {

	public EventsClient(MsGraphClient graphClient, String basePath) {
		super(graphClient, basePath);
	}

	public List<GraphEvent> list() throws IOException {
		HttpResponse response = doGet(basePath);
		List<ContactSourceEntry> values = parseValueList(response);
		List<GraphEvent> events = new ArrayList<GraphEvent>();
		for (ContactSourceEntry val : values) {
			events.add(GraphEvent.fromJson(val));
		}
		return events;
	}

	/**
	 * queryOptions is appended after '?' unencoded.
	 */
	public List<GraphEvent> list(String queryOptions) throws IOException {
		HttpResponse response = doGet(basePath + "?" + queryOptions);
		List<ContactSourceEntry> values = parseValueList(response);
		List<GraphEvent> events = new ArrayList<GraphEvent>();
		for (ContactSourceEntry val : values) {
			events.add(GraphEvent.fromJson(val));
		}
		return events;
	}

	public List<GraphEvent> list(QueryOptions options) throws IOException {
		HttpResponse response = doGet(basePath + "?" + options.toQueryString());
		List<ContactSourceEntry> values = parseValueList(response);
		List<GraphEvent> events = new ArrayList<GraphEvent>();
		for (ContactSourceEntry val : values) {
			events.add(GraphEvent.fromJson(val));
		}
		return events;
	}

	/**
	 * Gets a paged collection of events.
	 *
	 * @param options query options ($select, $top, $count, etc.)
	 * @return paged result with events and optional next link
	 * @throws java.io.IOException if a network error occurs
	 */
	public PagedResult<GraphEvent> listPaged(QueryOptions options) throws IOException {
		// The returned next link is what nextPage follows.
		return toEventPage(parsePagedResult(doGet(basePath + "?" + options.toQueryString())));
	}

	/**
	 * Gets the next page of events.
	 *
	 * @param previous the previous page result containing the next link
	 * @return next page of events, or null if no more pages
	 * @throws java.io.IOException if a network error occurs
	 */
	public PagedResult<GraphEvent> nextPage(PagedResult<GraphEvent> previous) throws IOException {
		// previous must be non-null. At the end, this returns null rather than an empty page.
		if (!previous.hasNextPage()) return null;
		return toEventPage(parsePagedResult(doGet(previous.getNextLink())));
	}

	private PagedResult<GraphEvent> toEventPage(PagedResult<ContactSourceEntry> raw) {
		List<GraphEvent> items = new ArrayList<GraphEvent>();
		for (ContactSourceEntry val : raw.getItems()) {
			items.add(GraphEvent.fromJson(val));
		}
		return new PagedResult<GraphEvent>(items, raw.getNextLink());
	}

	/**
	 * Gets all series master events (recurring events).
	 * Uses GET with $filter=type eq 'seriesMaster'
	 *
	 * @return list of series master events
	 * @throws java.io.IOException if a network error occurs
	 */
	public List<GraphEvent> listSeriesMasters() throws IOException {
		// The filter is built through QueryOptions here, whereas the overload below writes it by
		// hand.
		return list(QueryOptions.builder().filter("type eq 'seriesMaster'").build());
	}

	/**
	 * Gets series master events with additional query options.
	 *
	 * @param options additional query options
	 * @return list of series master events
	 * @throws java.io.IOException if a network error occurs
	 */
	public List<GraphEvent> listSeriesMasters(QueryOptions options) throws IOException {
		// The filter text is placed ahead of the options' query string, joined with '&'. options
		// must be non-null.
		String queryString = "$filter=type eq 'seriesMaster'&" + options.toQueryString();
		HttpResponse response = doGet(basePath + "?" + queryString);
		List<ContactSourceEntry> values = parseValueList(response);
		List<GraphEvent> events = new ArrayList<GraphEvent>();
		for (ContactSourceEntry val : values) {
			events.add(GraphEvent.fromJson(val));
		}
		return events;
	}

	/**
	 * Initiates a delta query to track additions, changes, and deletions of events.
	 *
	 * @return delta result with items, removed IDs, and delta link
	 * @throws java.io.IOException if a network error occurs
	 */
	public DeltaResult<GraphEvent> delta() throws IOException {
		// Starts tracking from basePath + "/delta". Later rounds must use the overload taking the
		// returned link.
		return toEventDelta(parseDeltaResult(doGet(basePath + "/delta")));
	}

	/**
	 * Gets the next page of a delta query using a delta or next link.
	 *
	 * @param deltaOrNextLink the delta link or next link from a previous delta response
	 * @return delta result with new/changed items and updated delta link
	 * @throws java.io.IOException if a network error occurs
	 */
	public DeltaResult<GraphEvent> delta(String deltaOrNextLink) throws IOException {
		// The link is requested exactly as given, with no basePath prepended.
		return toEventDelta(parseDeltaResult(doGet(deltaOrNextLink)));
	}

	private DeltaResult<GraphEvent> toEventDelta(DeltaResult<ContactSourceEntry> raw) {
		List<GraphEvent> items = new ArrayList<GraphEvent>();
		for (ContactSourceEntry val : raw.getItems()) {
			items.add(GraphEvent.fromJson(val));
		}
		// Removed IDs and both links pass through unchanged; only items are converted.
		return new DeltaResult<GraphEvent>(items, raw.getRemovedIds(), raw.getNextLink(), raw.getDeltaLink());
	}

	public GraphEvent create(GraphEvent event) throws IOException {
		HttpResponse response = doPost(basePath, event.toJson());
		return GraphEvent.fromJson(parseObject(response));
	}
}
