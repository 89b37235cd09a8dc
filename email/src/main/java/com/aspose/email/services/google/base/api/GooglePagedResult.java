package com.aspose.email.services.google.base.api;

import java.util.List;

/** Paged Google response wrapper (items + {@code nextPageToken}). */
public class GooglePagedResult<T> {

    private final List<T> items;
    private final String nextPageToken;

    /** Constructs GooglePagedResult with the supplied configuration. */
    public GooglePagedResult(List<T> items, String nextPageToken) {
        // The list reference is stored as given. A null or empty token means there is no further
        // page.
        this.items         = items;
        this.nextPageToken = nextPageToken;
    }

    /**
     * Gets items.
     */
    public List<T> getItems() { return items; }

    /**
     * Gets nextPageToken.
     */
    public String getNextPageToken() { return nextPageToken; }

    /**
     * Returns whether a non-empty next page token is present.
     */
    public boolean hasNextPage() { return nextPageToken != null && !nextPageToken.isEmpty(); }
}
