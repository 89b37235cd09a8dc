/*
 * Wraps the SendEmail reply. fromJson reads only MessageId, defaulting to null when it is absent,
 * and returns null for a null entry, which OutboundEmailsClient never passes.
 */
package com.aspose.email.services.ses.model;

import com.aspose.email.internal.json.ContactSourceEntry;

/**
 * SES v2 SendEmail response.
 */
public final class SesSendResponse {
    private String messageId;

    private SesSendResponse() { }

    public String getMessageId() { return messageId; }

    public static SesSendResponse fromJson(ContactSourceEntry json) {
        if (json == null) return null;
        SesSendResponse r = new SesSendResponse();
        r.messageId = json.getString("MessageId", null);
        return r;
    }

    @Override
    public String toString() {
        // Shows the message id, printing null when it is unset.
        return "SesSendResponse{" +
                "messageId='" + messageId + '\'' +
                '}';
    }
}
