package com.aspose.email.services.google.mail.model;

import com.aspose.email.internal.json.ContactSourceEntry;

/**
 * Represents a Gmail label.
 */
public final class GmailLabel {
    // Label types
    public static final String TYPE_SYSTEM = "system";
    /**
     * These are the values isSystemLabel compares the parsed type against.
     */
    public static final String TYPE_USER = "user";
    
    // Label list visibility
    public static final String SHOW = "show";
    /**
     * These are visibility values for the setters below. The setters accept any string and check
     * nothing against these constants.
     */
    public static final String HIDE = "hide";
    public static final String SHOW_IF_UNREAD = "showIfUnread";
    
    private String id;
    private String name;
    private String type;
    private String messageListVisibility;
    private String labelListVisibility;
    /**
     * Counts fall back to 0 when absent, so 0 can mean either an empty label or a missing field.
     */
    private int messagesTotal;
    private int messagesUnread;
    private int threadsTotal;
    private int threadsUnread;
    
    /**
     * Gets the label ID.
     */
    public String getId() {
        return id;
    }
    
    /**
     * Gets the label name.
     */
    public String getName() {
        return name;
    }
    
    /**
     * Sets the label name.
     */
    public void setName(String name) {
        this.name = name;
    }
    
    /**
     * Gets the label type.
     */
    public String getType() {
        return type;
    }
    
    /**
     * Gets the message list visibility.
     */
    public String getMessageListVisibility() {
        return messageListVisibility;
    }
    
    /**
     * Sets the message list visibility.
     */
    public void setMessageListVisibility(String messageListVisibility) {
        this.messageListVisibility = messageListVisibility;
    }
    
    /**
     * Gets the label list visibility.
     */
    public String getLabelListVisibility() {
        return labelListVisibility;
    }
    
    /**
     * Sets the label list visibility.
     */
    public void setLabelListVisibility(String labelListVisibility) {
        this.labelListVisibility = labelListVisibility;
    }
    
    /**
     * Gets the total messages count.
     */
    public int getMessagesTotal() {
        return messagesTotal;
    }
    
    /**
     * Gets the unread messages count.
     */
    public int getMessagesUnread() {
        return messagesUnread;
    }
    
    /**
     * Gets the total threads count.
     */
    public int getThreadsTotal() {
        return threadsTotal;
    }
    
    /**
     * Gets the unread threads count.
     */
    public int getThreadsUnread() {
        return threadsUnread;
    }
    
    /**
     * Checks whether this is a system label.
     */
    public boolean isSystemLabel() {
        // The constant is the receiver, so a null type gives false instead of throwing.
        return TYPE_SYSTEM.equals(type);
    }
    
    /**
     * Converts to JSON.
     */
    public ContactSourceEntry toJson() {
        ContactSourceEntry json = new ContactSourceEntry();
        // Only the settable fields are written, and null ones are skipped. id, type and the counts
        // are read-only and never serialized.
        if (name != null) json.put("name", (Object) name);
        if (messageListVisibility != null) json.put("messageListVisibility", (Object) messageListVisibility);
        if (labelListVisibility != null) json.put("labelListVisibility", (Object) labelListVisibility);
        return json;
    }
    
    /**
     * Parses from JSON.
     */
    public static GmailLabel fromJson(ContactSourceEntry json) {
        // A null input gives a null label rather than an empty one.
        if (json == null) return null;
        
        GmailLabel label = new GmailLabel();
        label.id = json.optString("id", (String) null);
        label.name = json.optString("name", (String) null);
        label.type = json.optString("type", (String) null);
        label.messageListVisibility = json.optString("messageListVisibility", (String) null);
        label.labelListVisibility = json.optString("labelListVisibility", (String) null);
        label.messagesTotal = json.optInt("messagesTotal", 0);
        label.messagesUnread = json.optInt("messagesUnread", 0);
        label.threadsTotal = json.optInt("threadsTotal", 0);
        label.threadsUnread = json.optInt("threadsUnread", 0);
        
        return label;
    }
}
