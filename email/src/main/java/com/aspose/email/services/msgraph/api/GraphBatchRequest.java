/*
 * Collects sub-requests for a Graph JSON batch and serializes them as an object with a "requests"
 * array. Callers chain add calls, which are capped at MAX_REQUESTS, and then call toJson to get
 * the body. Item renders one entry with its id, method and url, plus a body and headers when
 * present.
 */
package com.aspose.email.services.msgraph.api;

import com.aspose.email.internal.json.ContactSourceEntry;
import com.aspose.email.internal.json.JsonArray;
import com.aspose.ext.http.HttpMethod;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class GraphBatchRequest {

	/**
	 * Upper bound on the number of items; the 21st add throws.
	 */
	public static final int MAX_REQUESTS = 20;

	private final List<Item> items;

	public GraphBatchRequest() {
		this.items = new ArrayList<Item>();
	}

	/**
	 * Shortcut for a GET with no body and no extra headers.
	 */
	public GraphBatchRequest add(String id, String url) {
		return add(id, HttpMethod.GET, url, null, null);
	}

	public GraphBatchRequest add(String id, HttpMethod method, String url, ContactSourceEntry body) {
		return add(id, method, url, body, null);
	}

	public GraphBatchRequest add(String id, HttpMethod method, String url, ContactSourceEntry body, Map<String, String> headers) {
		// Checked before adding, so a full batch keeps its 20 items and throws
		// IllegalStateException instead.
		if (items.size() >= MAX_REQUESTS) {
			throw new IllegalStateException("Batch request limit reached: max " + MAX_REQUESTS + " requests per batch");
		}
		items.add(new Item(id, method, url, body, headers));
		return this;
	}

	public int size() {
		return items.size();
	}

	public ContactSourceEntry toJson() {
		JsonArray requestsArray = new JsonArray();
		// Items keep their insertion order in the array.
		for (Item item : items) {
			requestsArray.add(item.toJson());
		}
		return new ContactSourceEntry().put("requests", (Object) requestsArray);
	}

	public static final class Item {
		private final String id;
		private final HttpMethod method;
		private final String url;
		private final ContactSourceEntry body;
		private final Map<String, String> headers;

		public Item(String id, HttpMethod method, String url, ContactSourceEntry body, Map<String, String> headers) {
			this.id = id;
			this.method = method;
			this.url = url;
			this.body = body;
			this.headers = headers;
		}

		public String getId() { return id; }
		public HttpMethod getMethod() { return method; }
		public String getUrl() { return url; }
		public ContactSourceEntry getBody() { return body; }

		public ContactSourceEntry toJson() {
			ContactSourceEntry item = new ContactSourceEntry()
				.put("id", (Object) id)
				.put("method", (Object) method.name())
				.put("url", (Object) url);

			// With a body, a Content-Type of application/json is put first and caller headers are
			// put after it.
			if (body != null) {
				item.put("body", (Object) body);
				ContactSourceEntry hdrs = new ContactSourceEntry()
					.put("Content-Type", (Object) "application/json");
				if (headers != null) {
					for (Map.Entry<String, String> entry : headers.entrySet()) {
						hdrs.put(entry.getKey(), (Object) entry.getValue());
					}
				}
				item.put("headers", (Object) hdrs);
			} else if (headers != null && !headers.isEmpty()) {
				ContactSourceEntry hdrs = new ContactSourceEntry();
				for (Map.Entry<String, String> entry : headers.entrySet()) {
					hdrs.put(entry.getKey(), (Object) entry.getValue());
				}
				item.put("headers", (Object) hdrs);
			}

			return item;
		}
	}
}
