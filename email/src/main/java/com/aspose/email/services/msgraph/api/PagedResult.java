package com.aspose.email.services.msgraph.api;

import java.util.Collections;
import java.util.List;

/**
 * A page of results from a paged Graph query, containing the items and
 * an optional continuation link.
 *
 * <p>When a continuation link is present, use {@link #getNextLink()} to
 * fetch the next page.
 *
 * <pre>{@code
 * PagedResult<GraphMessage> page1 = client.messages().listPaged(
 *     new QueryOptions.Builder().top(5).build());
 * while (page1.hasNextPage()) {
 *     process(page1.getItems());
 *     page1 = client.messages().nextPage(page1);
 * }
 * }</pre>
 *
 * @param <T> the item type
 */
public final class PagedResult<T> {

    private final List<T> items;
    private final String nextLink;

    /**
     * Creates a paged result.
     *
     * @param items   the items in this page
     * @param nextLink the continuation link, or {@code null} if no more pages
     */
    PagedResult(final List<T> items, final String nextLink) {
        // Read-only view of the passed list, not a copy. A null list throws NullPointerException
        // here.
        this.items = Collections.unmodifiableList(items);
        this.nextLink = nextLink;
    }

    /**
     * Returns the items in this page.
     *
     * @return unmodifiable list of items
     */
    public List<T> getItems() {
        return items;
    }

    /**
     * Returns the continuation link for the next page, or {@code null}
     * if this is the last page.
     *
     * @return the next link URL, or {@code null}
     */
    public String getNextLink() {
        return nextLink;
    }

    /**
     * Returns {@code true} if there is another page available.
     *
     * @return whether more pages can be fetched
     */
    public boolean hasNextPage() {
        // An empty link counts as the last page, the same as null.
        return nextLink != null && !nextLink.isEmpty();
    }
}
