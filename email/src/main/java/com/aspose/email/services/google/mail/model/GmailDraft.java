/*
 * Holds a draft's ID and its message, and converts it to and from objects of the internal JSON
 * type. fromJson reads the ID and hands the nested message object to GmailMessage.fromJson. toJson
 * writes only the message's raw content, nested under message.raw. The ID can only be set by
 * fromJson.
 */
package com.aspose.email.services.google.mail.model;

import com.aspose.email.internal.json.ContactSourceEntry;

/**
 * Represents a Gmail draft.
 */
public final class GmailDraft {
    private String id;
    private GmailMessage message;
    
    /**
     * Gets the draft ID.
     */
    public String getId() {
        return id;
    }
    
    /**
     * Gets the message.
     */
    public GmailMessage getMessage() {
        return message;
    }
    
    /**
     * Sets the message.
     */
    public void setMessage(GmailMessage message) {
        this.message = message;
    }
    
    /**
     * Converts to JSON.
     */
    public ContactSourceEntry toJson() {
        ContactSourceEntry json = new ContactSourceEntry();
        // Only the raw form is written, so labels, payload or other parsed message fields are
        // dropped. Without a message or a raw value the result is an empty object.
        if (message != null && message.getRaw() != null) {
            ContactSourceEntry messageJson = new ContactSourceEntry();
            messageJson.put("raw", (Object) message.getRaw());
            json.put("message", (Object) messageJson);
        }
        return json;
    }
    
    /**
     * Parses from JSON.
     */
    public static GmailDraft fromJson(ContactSourceEntry json) {
        if (json == null) return null;
        
        GmailDraft draft = new GmailDraft();
        draft.id = json.optString("id", (String) null);
        
        ContactSourceEntry messageJson = json.optObject("message");
        if (messageJson != null) {
            draft.message = GmailMessage.fromJson(messageJson);
        }
        
        return draft;
    }
}
