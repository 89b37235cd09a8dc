/*
 * Holds a Gmail label: its id, name, type, two visibility settings and four message and thread
 * counters. fromJson fills every field from a JsonReader, with null as the fallback for strings
 * and 0 for counts. toJson writes back only the name and the two visibility settings, which are
 * the fields that have setters; id, type and the counters are read-only values taken from parsed
 * JSON.
 */
package com.aspose.email.services.google.mail.model;

import com.aspose.email.internal.json.JsonReader;

/**
 * Represents a Gmail label in JSON format.
 */
public final class GmailLabel {
    /**
     * TYPE_SYSTEM and TYPE_USER are values expected in type; SHOW, HIDE and SHOW_IF_UNREAD are
     * values for the visibility fields, which nothing here checks.
     */
    public static final String TYPE_SYSTEM = "system";
    public static final String TYPE_USER = "user";
    public static final String SHOW = "show";
    public static final String HIDE = "hide";
    public static final String SHOW_IF_UNREAD = "showIfUnread";

    private String labelId;
    private String name;
    private String type;
    private String messageListVisibility;
    private String labelListVisibility;
    private int messagesTotal;
    private int messagesUnread;
    private int threadsTotal;
    private int threadsUnread;

    public String getId() {
        return labelId;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getType() {
        return type;
    }

    public String getMessageListVisibility() {
        return messageListVisibility;
    }

    public void setMessageListVisibility(String value) {
        this.messageListVisibility = value;
    }

    public String getLabelListVisibility() {
        return labelListVisibility;
    }

    public void setLabelListVisibility(String value) {
        this.labelListVisibility = value;
    }

    public int getMessagesTotal() {
        return messagesTotal;
    }

    public int getMessagesUnread() {
        return messagesUnread;
    }

    public int getThreadsTotal() {
        return threadsTotal;
    }

    public int getThreadsUnread() {
        return threadsUnread;
    }

    /**
     * Calls equals on the constant, so a label whose type was absent (null) returns false rather
     * than throwing.
     */
    public boolean isSystemLabel() {
        return TYPE_SYSTEM.equals(type);
    }

    /**
     * Each field is written only when non-null, so a label with just a name set yields an object
     * with a single name key, and one with nothing set yields an empty object.
     */
    public JsonReader toJson() {
        JsonReader json = new JsonReader();
        if (name != null) {
            json.put("name", (Object) name);
        }
        if (messageListVisibility != null) {
            json.put("messageListVisibility", (Object) messageListVisibility);
        }
        if (labelListVisibility != null) {
            json.put("labelListVisibility", (Object) labelListVisibility);
        }
        return json;
    }

    public static GmailLabel fromJson(JsonReader json) {
        if (json == null) {
            return null;
        }

        GmailLabel label = new GmailLabel();
        label.labelId = json.getString("id", null);
        label.name = json.getString("name", null);
        label.type = json.getString("type", null);
        label.messageListVisibility = json.getString("messageListVisibility", null);
        label.labelListVisibility = json.getString("labelListVisibility", null);
        // Counters fall back to 0, so a 0 can mean either an empty label or a count the response
        // left out.
        label.messagesTotal = json.getInt("messagesTotal", 0);
        label.messagesUnread = json.getInt("messagesUnread", 0);
        label.threadsTotal = json.getInt("threadsTotal", 0);
        label.threadsUnread = json.getInt("threadsUnread", 0);
        return label;
    }
}
