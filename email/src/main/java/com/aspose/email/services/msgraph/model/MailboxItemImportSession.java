/*
 * Holds the import URL and expiration time of a mailbox item import session, read once from JSON
 * by fromJson and returned by the getters.
 */
package com.aspose.email.services.msgraph.model;

import com.aspose.email.internal.json.JsonObject;

/**
 * Import session details for a mailbox item: the import URL and its
 * expiration time.
 */
public final class MailboxItemImportSession {

    private String importUrl;
    private String expirationDateTime;

    public String getImportUrl() {
        return importUrl;
    }

    public String getExpirationDateTime() {
        return expirationDateTime;
    }

    public static MailboxItemImportSession fromJson(JsonObject json) {
        MailboxItemImportSession r = new MailboxItemImportSession();
        // A missing key leaves the field null, and the expiration stays an unparsed string.
        r.importUrl = json.optString("importUrl", (String) null);
        r.expirationDateTime = json.optString("expirationDateTime", (String) null);
        return r;
    }
}
