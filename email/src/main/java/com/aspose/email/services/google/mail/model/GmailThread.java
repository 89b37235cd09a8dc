/*
 * Holds a conversation read from JSON. fromJson copies the ID, snippet and history ID, then builds
 * each entry of the messages array with GmailMessage.fromJson, which in turn parses the labels and
 * the MIME payload. The list keeps the array order. Nothing can be set after parsing.
 */
package com.aspose.email.services.google.mail.model;

import com.aspose.email.internal.json.ContactSourceEntry;
import com.aspose.email.internal.json.JsonArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Represents a Gmail thread.
 */
public final class GmailThread {
    private String id;
    private String snippet;
    private String historyId;
    private List<GmailMessage> messages;
    
    /**
     * Gets the thread ID.
     */
    public String getId() {
        return id;
    }
    
    /**
     * Gets the snippet.
     */
    public String getSnippet() {
        return snippet;
    }
    
    /**
     * Gets the history ID.
     */
    public String getHistoryId() {
        return historyId;
    }
    
    /**
     * Gets the messages.
     */
    public List<GmailMessage> getMessages() {
        return messages != null ? messages : Collections.emptyList();
    }
    
    /**
     * Parses from JSON.
     */
    public static GmailThread fromJson(ContactSourceEntry json) {
        if (json == null) return null;
        
        GmailThread thread = new GmailThread();
        thread.id = json.optString("id", (String) null);
        thread.snippet = json.optString("snippet", (String) null);
        thread.historyId = json.optString("historyId", (String) null);
        
        // Parse messages
        JsonArray messagesArray = json.optArray("messages");
        // The field stays null when the array is absent, so getMessages returns an empty list
        // instead.
        if (messagesArray != null) {
            thread.messages = new ArrayList<GmailMessage>();
            for (int i = 0; i < messagesArray.length(); i++) {
                thread.messages.add(GmailMessage.fromJson(messagesArray.getObject(i)));
            }
        }
        
        return thread;
    }
}
