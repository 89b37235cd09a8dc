/*
 * Parses a Gmail thread: its id, snippet, history id and the messages it contains, each built by
 * GmailMessage.fromJson. getMessages returns an empty list rather than null when the JSON had no
 * messages array.
 */
package com.aspose.email.services.google.mail.model;

import com.aspose.email.internal.json.JsonReader;
import com.aspose.email.internal.json.PropertyList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Represents a Gmail thread in JSON format.
 */
public final class GmailThread {
    private String id;
    private String snippet;
    private String historyId;
    private List<GmailMessage> messages;

    public String getId() {
        return id;
    }

    public String getSnippet() {
        return snippet;
    }

    public String getHistoryId() {
        return historyId;
    }

    public List<GmailMessage> getMessages() {
        return messages != null ? messages : Collections.<GmailMessage>emptyList();
    }

    /**
     * Returns null for null input; otherwise returns a thread whose absent string fields stay
     * null.
     */
    public static GmailThread fromJson(JsonReader json) {
        if (json == null) {
            return null;
        }

        GmailThread thread = new GmailThread();
        thread.id = json.getString("id", null);
        thread.snippet = json.getString("snippet", null);
        thread.historyId = json.getString("historyId", null);

        // Each array element goes through GmailMessage.fromJson in turn, so the list keeps the
        // order of the response array.
        PropertyList messageList = json.getArray("messages");
        if (messageList != null) {
            thread.messages = new ArrayList<GmailMessage>();
            for (int i = 0; i < messageList.size(); i++) {
                thread.messages.add(GmailMessage.fromJson(messageList.getObject(i)));
            }
        }

        return thread;
    }
}
