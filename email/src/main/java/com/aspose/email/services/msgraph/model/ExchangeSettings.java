package com.aspose.email.services.msgraph.model;

import com.aspose.email.internal.json.ContactSourceEntry;

/**
 * The Exchange-specific settings of a user. Read-only.
 */
public final class ExchangeSettings {

    private String primaryMailboxId;
    private String inPlaceArchiveMailboxId;

    /** the unique ID for the user's primary mailbox. */
    public String getPrimaryMailboxId() {
        return primaryMailboxId;
    }

    /** the unique ID for the user's archive mailbox. */
    public String getInPlaceArchiveMailboxId() {
        return inPlaceArchiveMailboxId;
    }

    /**
     * Builds an ExchangeSettings from its Graph JSON representation.
     */
    public static ExchangeSettings fromJson(ContactSourceEntry json) {
        ExchangeSettings settings = new ExchangeSettings();
        // Missing keys leave the IDs null. There are no setters, so instances come only from this
        // parser.
        settings.primaryMailboxId = json.optString("primaryMailboxId", (String) null);
        settings.inPlaceArchiveMailboxId = json.optString("inPlaceArchiveMailboxId", (String) null);
        return settings;
    }
}
