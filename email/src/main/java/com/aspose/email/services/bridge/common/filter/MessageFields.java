package com.aspose.email.services.bridge.common.filter;

/**
 * Describes which fields of a message should be populated when listing mailbox messages.
 * <ul>
 *   <li>{@link #ENVELOPE} — envelope fields only.</li>
 *   <li>{@link #STANDARD} — default set of fields.</li>
 *   <li>{@link #FULL} — all available fields.</li>
 * </ul>
 */
public enum MessageFields {
    /** Envelope fields only. */
    ENVELOPE,
    /** Default set of fields. */
    STANDARD,
    /** All available fields. */
    FULL
}
