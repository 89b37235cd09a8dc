package com.aspose.email.services.msgraph.api;

import java.util.Collections;
import java.util.List;

/**
 * Represents the result of a delta (change-tracking) query,
 * containing changed items, removed item IDs, and pagination links.
 *
 * @param <T> The type of items in the delta result.
 */
public final class DeltaResult<T>
{
    private final List<T> items;
    private final List<String> removedIds;
    private final String nextLink;
    private final String deltaLink;

    public DeltaResult(List<T> items, List<String> removedIds, String nextLink, String deltaLink)
    {
        // These are read-only views, not copies. A null list throws NullPointerException, and
        // later changes to the lists passed in show through.
        this.items = Collections.unmodifiableList(items);
        this.removedIds = Collections.unmodifiableList(removedIds);
        this.nextLink = nextLink;
        this.deltaLink = deltaLink;
    }

    /** Returns the changed or added items. */
    public List<T> getItems()
    {
        return items;
    }

    /**
     * Returns the IDs of removed items.
     */
    public List<String> getRemovedIds()
    {
        return removedIds;
    }

    /** Returns true if there is a next page of results. */
    public boolean hasNextPage()
    {
        // A null nextLink and an empty one both mean there is no further page.
        return nextLink != null && !nextLink.isEmpty();
    }

    /** Returns the URL for the next page, or null. */
    public String getNextLink()
    {
        return nextLink;
    }

    /**
     * Returns the delta link for future delta queries.
     */
    public String getDeltaLink()
    {
        return deltaLink;
    }

    /** Returns true if the delta link is present. */
    public boolean isSyncComplete()
    {
        // Sync counts as complete only once a non-empty deltaLink is present.
        return deltaLink != null && !deltaLink.isEmpty();
    }
}
