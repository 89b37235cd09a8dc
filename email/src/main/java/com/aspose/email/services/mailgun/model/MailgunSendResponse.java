/*
 * Holds the id and status message parsed from Mailgun's JSON send reply; instances come only from
 * fromJson, because the constructor is private.
 */
package com.aspose.email.services.mailgun.model;

import com.aspose.email.internal.json.JsonReader;

/**
 * Response from the Mailgun send message API.
 */
public final class MailgunSendResponse {

    private String id;
    private String message;

    private MailgunSendResponse() {
    }

    /** The Mailgun message ID. */
    public String getId() { return id; }

    /** Human-readable status message. */
    public String getMessage() { return message; }

    /**
     * A null reader yields null rather than an empty response, and each missing key leaves its
     * field null.
     */
    public static MailgunSendResponse fromJson(JsonReader json) {
        if (json == null) {
            return null;
        }
        MailgunSendResponse resp = new MailgunSendResponse();
        resp.id = json.readString("id", (String) null);
        resp.message = json.readString("message", (String) null);
        return resp;
    }

    @Override
    public String toString() {
        return "MailgunSendResponse{id='" + id + "', message='" + message + "'}";
    }
}
