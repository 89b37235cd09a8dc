package com.aspose.email.services.msgraph.api;

import com.aspose.email.internal.json.ContactSourceEntry;
import com.aspose.email.services.msgraph.client.MsGraphClient;
import com.aspose.email.services.msgraph.model.GraphContact;
import com.aspose.ext.http.HttpResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Contact collection at basePath, with plain, paged, delta and vCard access.
 */
public final class ContactsClient extends BaseGraphClient {

	public ContactsClient(MsGraphClient graphClient, String basePath) {
		super(graphClient, basePath);
	}

	public List<GraphContact> list() throws IOException {
		HttpResponse response = doGet(basePath);
		List<ContactSourceEntry> values = parseValueList(response);
		List<GraphContact> contacts = new ArrayList<GraphContact>();
		for (ContactSourceEntry val : values) {
			contacts.add(GraphContact.fromJson(val));
		}
		return contacts;
	}

	/**
	 * The raw query text is appended after '?' unchanged and unencoded; pass it without a leading
	 * '?'.
	 */
	public List<GraphContact> list(String queryOptions) throws IOException {
		HttpResponse response = doGet(basePath + "?" + queryOptions);
		List<ContactSourceEntry> values = parseValueList(response);
		List<GraphContact> contacts = new ArrayList<GraphContact>();
		for (ContactSourceEntry val : values) {
			contacts.add(GraphContact.fromJson(val));
		}
		return contacts;
	}

	public List<GraphContact> list(QueryOptions options) throws IOException {
		HttpResponse response = doGet(basePath + "?" + options.toQueryString());
		List<ContactSourceEntry> values = parseValueList(response);
		List<GraphContact> contacts = new ArrayList<GraphContact>();
		for (ContactSourceEntry val : values) {
			contacts.add(GraphContact.fromJson(val));
		}
		return contacts;
	}

	/**
	 * Gets a paged collection of contacts.
	 *
	 * @param options query options ($select, $top, $count, etc.)
	 * @return paged result with contacts and optional next link
	 * @throws java.io.IOException if a network error occurs
	 */
	public PagedResult<GraphContact> listPaged(QueryOptions options) throws IOException {
		// The returned next link is what nextPage follows.
		return toContactPage(parsePagedResult(doGet(basePath + "?" + options.toQueryString())));
	}

	/**
	 * Gets the next page of contacts.
	 *
	 * @param previous the previous page result containing the next link
	 * @return next page of contacts, or null if no more pages
	 * @throws java.io.IOException if a network error occurs
	 */
	public PagedResult<GraphContact> nextPage(PagedResult<GraphContact> previous) throws IOException {
		// previous must be non-null. At the end, this returns null rather than an empty page.
		if (!previous.hasNextPage()) return null;
		return toContactPage(parsePagedResult(doGet(previous.getNextLink())));
	}

	private PagedResult<GraphContact> toContactPage(PagedResult<ContactSourceEntry> raw) {
		List<GraphContact> items = new ArrayList<GraphContact>();
		for (ContactSourceEntry val : raw.getItems()) {
			items.add(GraphContact.fromJson(val));
		}
		return new PagedResult<GraphContact>(items, raw.getNextLink());
	}

	/**
	 * Initiates a delta query to track additions, changes, and deletions of contacts.
	 *
	 * @return delta result with items, removed IDs, and delta link
	 * @throws java.io.IOException if a network error occurs
	 */
	public DeltaResult<GraphContact> delta() throws IOException {
		// Starts tracking from basePath + "/delta". Later rounds must use the overload taking the
		// returned link.
		return toContactDelta(parseDeltaResult(doGet(basePath + "/delta")));
	}

	/**
	 * Gets the next page of a delta query using a delta or next link.
	 *
	 * @param deltaOrNextLink the delta link or next link from a previous delta response
	 * @return delta result with new/changed items and updated delta link
	 * @throws java.io.IOException if a network error occurs
	 */
	public DeltaResult<GraphContact> delta(String deltaOrNextLink) throws IOException {
		// The link is requested exactly as given, with basePath not prepended, so it must be the
		// link from a previous result.
		return toContactDelta(parseDeltaResult(doGet(deltaOrNextLink)));
	}

	private DeltaResult<GraphContact> toContactDelta(DeltaResult<ContactSourceEntry> raw) {
		List<GraphContact> items = new ArrayList<GraphContact>();
		for (ContactSourceEntry val : raw.getItems()) {
			items.add(GraphContact.fromJson(val));
		}
		// Removed IDs and both links pass through unchanged; only items are converted.
		return new DeltaResult<GraphContact>(items, raw.getRemovedIds(), raw.getNextLink(), raw.getDeltaLink());
	}

	public GraphContact create(GraphContact contact) throws IOException {
		HttpResponse response = doPost(basePath, contact.toJson());
		return GraphContact.fromJson(parseObject(response));
	}

	/**
	 * Creates a contact from a vCard string.
	 * POST {basePath}
	 * Content-Type: text/vcard
	 *
	 * @param vcard the vCard content
	 * @return the created contact
	 * @throws java.io.IOException if a network error occurs
	 */
	public GraphContact createFromVCard(String vcard) throws IOException {
		// Posted as raw text under text/vcard instead of as JSON.
		HttpResponse response = doPostRaw(basePath, vcard, "text/vcard");
		return GraphContact.fromJson(parseObject(response));
	}
}
