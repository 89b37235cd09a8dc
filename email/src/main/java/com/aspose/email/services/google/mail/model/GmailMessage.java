/*
 * Models a mail message read from JSON. fromJson fills every field, turns the labelIds array into
 * a list, and passes the payload object to GmailMessagePart.fromJson, which parses the MIME tree.
 * The label, unread, subject and sender queries are worked out from those fields: hasLabel
 * searches the label list, and getSubject and getFrom look up headers on the top-level payload
 * part. Only raw can change after parsing, through setRaw, and GmailDraft.toJson reads it from
 * there.
 */
package com.aspose.email.services.google.mail.model;

import com.aspose.email.internal.json.ContactSourceEntry;
import com.aspose.email.internal.json.JsonArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Represents a Gmail message.
 */
public final class GmailMessage {
    // Message formats
    public static final String FORMAT_FULL = "full";
    public static final String FORMAT_METADATA = "metadata";
    public static final String FORMAT_RAW = "raw";
    public static final String FORMAT_MINIMAL = "minimal";
    
    // Label IDs
    public static final String LABEL_INBOX = "INBOX";
    public static final String LABEL_SENT = "SENT";
    public static final String LABEL_DRAFTS = "DRAFT";
    public static final String LABEL_SPAM = "SPAM";
    public static final String LABEL_TRASH = "TRASH";
    public static final String LABEL_UNREAD = "UNREAD";
    public static final String LABEL_STARRED = "STARRED";
    public static final String LABEL_IMPORTANT = "IMPORTANT";
    
    private String id;
    private String threadId;
    private List<String> labelIds;
    private String snippet;
    private String historyId;
    /**
     * Kept as the string read from JSON; it is not converted to a number or a date.
     */
    private String internalDate;
    private int sizeEstimate;
    private GmailMessagePart payload;
    private String raw;
    
    /**
     * Gets the message ID.
     */
    public String getId() {
        return id;
    }
    
    /**
     * Gets the thread ID.
     */
    public String getThreadId() {
        return threadId;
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
     * Gets the internal date.
     */
    public String getInternalDate() {
        return internalDate;
    }
    
    /**
     * Gets the size estimate.
     */
    public int getSizeEstimate() {
        return sizeEstimate;
    }
    
    /**
     * Gets the message payload.
     */
    public GmailMessagePart getPayload() {
        return payload;
    }
    
    /**
     * Gets the raw message.
     */
    public String getRaw() {
        return raw;
    }
    
    /**
     * Sets the raw message.
     */
    public void setRaw(String raw) {
        this.raw = raw;
    }
    
    /**
     * Gets the label IDs.
     */
    public List<String> getLabelIds() {
        // An absent labelIds array leaves the field null, so an empty list is returned and callers
        // can iterate without a null check. When the list is present, the stored ArrayList itself
        // is returned and can be changed. The empty case cannot be changed.
        return labelIds != null ? labelIds : Collections.emptyList();
    }
    
    /**
     * Checks whether the message has a specific label.
     */
    public boolean hasLabel(String labelId) {
        // List.contains uses String equals, so the match is exact and case-sensitive: "unread"
        // does not match LABEL_UNREAD.
        return getLabelIds().contains(labelId);
    }
    
    /**
     * Checks whether the message is unread.
     */
    public boolean isUnread() {
        // A message parsed without a labelIds array counts as read, because its label list is
        // empty.
        return hasLabel(LABEL_UNREAD);
    }
    
    /**
     * Gets the subject from headers.
     */
    public String getSubject() {
        // Reads only the headers of the top-level payload, matched without regard to case by
        // GmailMessagePart.getHeader. Returns null when there is no payload or no Subject header.
        return getPayload() != null ? getPayload().getHeader("Subject") : null;
    }
    
    /**
     * Gets the from address from headers.
     */
    public String getFrom() {
        return getPayload() != null ? getPayload().getHeader("From") : null;
    }
    
    /**
     * Parses from JSON.
     */
    public static GmailMessage fromJson(ContactSourceEntry json) {
        if (json == null) return null;
        
        GmailMessage message = new GmailMessage();
        message.id = json.optString("id", (String) null);
        message.threadId = json.optString("threadId", (String) null);
        message.snippet = json.optString("snippet", (String) null);
        message.historyId = json.optString("historyId", (String) null);
        message.internalDate = json.optString("internalDate", (String) null);
        // A missing size reads as 0, so a value of 0 cannot tell an absent field from a real zero.
        message.sizeEstimate = json.optInt("sizeEstimate", 0);
        message.raw = json.optString("raw", (String) null);
        
        // Parse label IDs
        JsonArray labelsArray = json.optArray("labelIds");
        // The field stays null when the array is missing. Otherwise each element is read with
        // getString, in array order.
        if (labelsArray != null) {
            message.labelIds = new ArrayList<String>();
            for (int i = 0; i < labelsArray.length(); i++) {
                message.labelIds.add(labelsArray.getString(i));
            }
        }
        
        // Parse payload
        ContactSourceEntry payloadJson = json.optObject("payload");
        // Parsing recurses through the child parts. Without a payload, getSubject and getFrom
        // return null.
        if (payloadJson != null) {
            message.payload = GmailMessagePart.fromJson(payloadJson);
        }
        
        return message;
    }
}
