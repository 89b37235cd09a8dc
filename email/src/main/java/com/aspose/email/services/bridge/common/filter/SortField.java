package com.aspose.email.services.bridge.common.filter;

/**
 * Fields available for result ordering in queries; the names fit mail, but the enum is shared by all query filters.
 * <ul>
 *   <li>{@code RECEIVED_DATE} — Sort by the date the message was received. Default for mail listings.</li>
 *   <li>{@code SENT_DATE} — Sort by the date the message was sent.</li>
 *   <li>{@code SUBJECT} — Sort by message subject.</li>
 *   <li>{@code FROM} — Sort by the sender.</li>
 *   <li>{@code SIZE} — Sort by message size.</li>
 *   <li>{@code IMPORTANCE} — Sort by message importance.</li>
 *   <li>{@code DISPLAY_NAME} — Sort by contact display name. Default for contact listings.</li>
 *   <li>{@code COMPANY} — Sort by contact company / organisation.</li>
 * </ul>
 */
public enum SortField {
    /**
     * Shared by the mail and contact filters. A filter stores any value as given, so nothing
     * restricts contact sorts to the contact fields.
     */
    RECEIVED_DATE,
    SENT_DATE,
    SUBJECT,
    FROM,
    SIZE,
    IMPORTANCE,
    DISPLAY_NAME,
    COMPANY
}
