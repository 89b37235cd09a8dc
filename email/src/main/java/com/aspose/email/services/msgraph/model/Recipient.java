/*
 * Wraps one EmailAddress for Graph JSON in both directions: toJson nests it under emailAddress,
 * and fromJson reads it back. The address is the only state, and it may be null.
 */
package com.aspose.email.services.msgraph.model;

import com.aspose.email.internal.json.JsonObject;

/**
 * A message recipient wrapping an email address.
 */
public final class Recipient {
    private EmailAddress emailAddress;

    public Recipient() {
    }

    public Recipient(String address) {
        this.emailAddress = new EmailAddress(address);
    }

    public Recipient(String address, String name) {
        this.emailAddress = new EmailAddress(address, name);
    }

    public Recipient(EmailAddress emailAddress) {
        this.emailAddress = emailAddress;
    }

    public EmailAddress getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(EmailAddress emailAddress) {
        this.emailAddress = emailAddress;
    }

    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        // With a null address the result is an empty object, with no emailAddress key.
        if (emailAddress != null) {
            json.put("emailAddress", (Object) emailAddress.toJson());
        }
        return json;
    }

    public static Recipient fromJson(JsonObject json) {
        // Null input gives null, not an empty recipient.
        if (json == null) return null;
        Recipient r = new Recipient();
        // When isNull reports true, the address stays null.
        if (!json.isNull("emailAddress")) {
            r.emailAddress = EmailAddress.fromJson(json.getJsonObject("emailAddress"));
        }
        return r;
    }
}
