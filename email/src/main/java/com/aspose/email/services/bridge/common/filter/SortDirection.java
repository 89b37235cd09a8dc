package com.aspose.email.services.bridge.common.filter;

/** Sort direction for result ordering in mailbox queries. */
public enum SortDirection {
    /** Ascending order (oldest first, A–Z). */
    ASC,
    /** Descending order (newest first, Z–A). */
    DESC
}
