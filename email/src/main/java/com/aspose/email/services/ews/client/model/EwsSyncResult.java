package com.aspose.email.services.ews.client.model;

import java.util.Collections;
import java.util.List;

/**
 * Result of an incremental sync call.
 *
 * @param <T> the item type being synced
 */
public final class EwsSyncResult<T> {

    /**
     * Both lists are views wrapped around the caller's lists, and they are never null once
     * constructed.
     */
    private final List<T>      newOrChanged;
    private final List<String> deleted;
    private final String       syncState;
    private final boolean      moreChangesAvailable;

    /**
     * Creates a new sync result.
     *
     * @param newOrChanged         items that were added or modified; wrapped unmodifiable
     * @param deleted              identifiers of items that were removed; wrapped unmodifiable
     * @param syncState            state token to pass back on the next call
     * @param moreChangesAvailable {@code true} when more changes are still pending
     */
    public EwsSyncResult(List<T> newOrChanged, List<String> deleted,
                         String syncState, boolean moreChangesAvailable) {
        // A null list throws NullPointerException here, whereas the message and appointment
        // builders substitute an empty list. The caller's list is not copied, so later changes to
        // it show through.
        this.newOrChanged         = Collections.unmodifiableList(newOrChanged);
        this.deleted              = Collections.unmodifiableList(deleted);
        // Kept as given, including null; handing it back on the next call is up to the caller.
        this.syncState            = syncState;
        this.moreChangesAvailable = moreChangesAvailable;
    }

    /** Items that were added or modified. */
    public List<T>      getNewOrChanged()          { return newOrChanged; }

    /** Identifiers of items that were deleted. */
    public List<String> getDeleted()               { return deleted; }

    /** Sync state to pass back on the next call. */
    public String       getSyncState()             { return syncState; }

    /** Whether more changes are still pending. */
    public boolean      isMoreChangesAvailable()   { return moreChangesAvailable; }
}
