/*
 * Models a Gmail draft as a holder of an id and a GmailMessage, moving it to and from JsonReader
 * trees. fromJson reads the id and delegates the nested message object to GmailMessage.fromJson.
 * toJson writes back only the message's raw content under a message key, so the JSON it builds
 * never carries the draft id.
 */
package com.aspose.email.services.google.mail.model;

import com.aspose.email.internal.json.JsonReader;

/**
 * Represents a minimal Gmail draft in JSON format.
 */
public final class GmailDraft {
    /**
     * Set only by fromJson and has no setter, so a draft created with new keeps a null id.
     */
    private String draftId;
    private GmailMessage message;

    public String getId() {
        return draftId;
    }

    public GmailMessage getMessage() {
        return message;
    }

    public void setMessage(GmailMessage value) {
        this.message = value;
    }

    public JsonReader toJson() {
        JsonReader root = new JsonReader();
        if (message != null && message.getRaw() != null) {
            JsonReader messageNode = new JsonReader();
            messageNode.put("raw", (Object) message.getRaw());
            root.put("message", (Object) messageNode);
        }
        return root;
    }

    public static GmailDraft fromJson(JsonReader json) {
        if (json == null) {
            return null;
        }

        GmailDraft draft = new GmailDraft();
        draft.draftId = json.getString("id", null);
        JsonReader messageNode = json.getObject("message");
        if (messageNode != null) {
            draft.message = GmailMessage.fromJson(messageNode);
        }
        return draft;
    }
}
