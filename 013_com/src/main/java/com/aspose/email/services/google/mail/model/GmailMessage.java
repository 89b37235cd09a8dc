/*
 * Parses a Gmail message from a JsonReader into ids, labels, snippet, size, and either a raw
 * string or a tree of GmailMessagePart objects. fromJson copies the scalar fields, turns the
 * labelIds array into a list of strings and hands the payload object to GmailMessagePart.fromJson.
 * The helpers hasLabel, isUnread, getSubject and getFrom read that parsed state and return false
 * or null when labels or payload are absent. raw is the only settable field, and GmailDraft.toJson
 * reads it.
 */
package com.aspose.email.services.google.mail.model;

import com.aspose.email.internal.json.JsonReader;
import com.aspose.email.internal.json.PropertyList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Represents a Gmail message in JSON format.
 */
public final class GmailMessage {
    /**
     * Format names and system label ids; within this class only LABEL_UNREAD is used, by isUnread.
     */
    public static final String FORMAT_FULL = "full";
    public static final String FORMAT_METADATA = "metadata";
    public static final String FORMAT_RAW = "raw";
    public static final String FORMAT_MINIMAL = "minimal";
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
     * Kept as the string found in the JSON; no numeric conversion happens here.
     */
    private String internalDate;
    private int sizeEstimate;
    private GmailMessagePart payload;
    private String raw;

    public String getId() {
        return id;
    }

    public String getThreadId() {
        return threadId;
    }

    public String getSnippet() {
        return snippet;
    }

    public String getHistoryId() {
        return historyId;
    }

    public String getInternalDate() {
        return internalDate;
    }

    public int getSizeEstimate() {
        return sizeEstimate;
    }

    public GmailMessagePart getPayload() {
        return payload;
    }

    public String getRaw() {
        return raw;
    }

    public void setRaw(String value) {
        this.raw = value;
    }

    public List<String> getLabelIds() {
        // Never returns null: a message parsed without labelIds yields an empty immutable list, so
        // callers can iterate it or call contains directly.
        return labelIds != null ? labelIds : Collections.<String>emptyList();
    }

    public boolean hasLabel(String labelId) {
        return getLabelIds().contains(labelId);
    }

    public boolean isUnread() {
        return hasLabel(LABEL_UNREAD);
    }

    /**
     * Searches the top-level payload's headers only, matching the name case-insensitively through
     * getHeader; returns null when there is no payload or no such header.
     */
    public String getSubject() {
        return getPayload() != null ? getPayload().getHeader("Subject") : null;
    }

    public String getFrom() {
        return getPayload() != null ? getPayload().getHeader("From") : null;
    }

    public static GmailMessage fromJson(JsonReader json) {
        if (json == null) {
            return null;
        }

        GmailMessage message = new GmailMessage();
        message.id = json.getString("id", null);
        message.threadId = json.getString("threadId", null);
        message.snippet = json.getString("snippet", null);
        message.historyId = json.getString("historyId", null);
        message.internalDate = json.getString("internalDate", null);
        message.sizeEstimate = json.getInt("sizeEstimate", 0);
        message.raw = json.getString("raw", null);

        // When the array is missing, labelIds stays null and getLabelIds maps it to an empty list;
        // a present but empty array gives an empty ArrayList.
        PropertyList labelList = json.getArray("labelIds");
        if (labelList != null) {
            message.labelIds = new ArrayList<String>();
            for (int i = 0; i < labelList.size(); i++) {
                message.labelIds.add(labelList.getString(i));
            }
        }

        JsonReader payloadNode = json.getObject("payload");
        if (payloadNode != null) {
            message.payload = GmailMessagePart.fromJson(payloadNode);
        }

        return message;
    }
}
