/*
 * Holds an immutable snapshot of one message's metadata, assembled through the nested Builder.
 * Callers set fields fluently, then build() checks that an id is present and passes the builder to
 * the private constructor, which copies each value across. The constructor substitutes NORMAL
 * importance when none was given and wraps fresh copies of the recipient lists, so later changes
 * to the builder never reach a built instance.
 */
package com.aspose.email.services.bridge.common.model;

import com.aspose.email.services.bridge.common.filter.MessageImportance;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/** Lightweight metadata for a mail message — no body, no attachment bytes. */
public final class MailMessageInfo {

    /**
     * Required and non-empty: build() rejects null or "" before the constructor runs, so every
     * instance carries an id.
     */
    private final String id;
    private final String conversationId;
    private final String subject;
    private final String fromAddress;
    private final String fromName;
    private final Date receivedDate;
    private final Date sentDate;
    private final boolean read;
    private final boolean hasAttachments;
    private final MessageImportance importance;
    private final long size;
    private final String preview;
    private final List<String> toAddresses;
    private final List<String> ccAddresses;
    private final String folderId;

    private MailMessageInfo(Builder builder) {
        this.id = builder.id;
        this.conversationId = builder.conversationId;
        this.subject = builder.subject;
        this.fromAddress = builder.fromAddress;
        this.fromName = builder.fromName;
        this.receivedDate = builder.receivedDate;
        this.sentDate = builder.sentDate;
        this.read = builder.read;
        this.hasAttachments = builder.hasAttachments;
        // A null importance, whether never set or set explicitly to null, becomes NORMAL, so
        // getImportance() never returns null.
        this.importance = builder.importance != null ? builder.importance : MessageImportance.NORMAL;
        this.size = builder.size;
        this.preview = builder.preview;
        // Copying before wrapping detaches the instance from the builder. Adding to the builder's
        // list after build() leaves this list unchanged, and attempts to modify the returned list
        // throw UnsupportedOperationException.
        this.toAddresses = Collections.unmodifiableList(new ArrayList<>(builder.toAddresses));
        this.ccAddresses = Collections.unmodifiableList(new ArrayList<>(builder.ccAddresses));
        this.folderId = builder.folderId;
    }

    public String getId() { return id; }
    public String getConversationId() { return conversationId; }
    public String getSubject() { return subject; }
    public String getFromAddress() { return fromAddress; }
    public String getFromName() { return fromName; }
    public Date getReceivedDate() { return receivedDate; }
    public Date getSentDate() { return sentDate; }

    /** True when the message has been read. */
    public boolean isRead() { return read; }
    public boolean isHasAttachments() { return hasAttachments; }
    public MessageImportance getImportance() { return importance; }

    /** Size in bytes, or -1 if unavailable. */
    public long getSize() { return size; }

    /** Preview text for list display. */
    public String getPreview() { return preview; }

    /**
     * The returned list is read-only and is empty rather than null when no recipients were added,
     * because the builder always holds a non-null list.
     */
    public List<String> getToAddresses() { return toAddresses; }
    public List<String> getCcAddresses() { return ccAddresses; }
    public String getFolderId() { return folderId; }

    @Override
    public String toString() {
        // Prints only id, subject, sender address and received date; a null in any of these
        // appears as the text null.
        return "MailMessageInfo{id='" + id + "', subject='" + subject +
                "', from='" + fromAddress + "', received=" + receivedDate + '}';
    }

    public static Builder builder() { return new Builder(); }

    public static final class Builder {
        private String id;
        private String conversationId;
        private String subject;
        private String fromAddress;
        private String fromName;
        private Date receivedDate;
        private Date sentDate;
        private boolean read;
        private boolean hasAttachments;
        private MessageImportance importance;
        /**
         * Starts at -1, so a message whose size was never supplied reports -1 from getSize().
         * Calling size(0) yields 0, which stays distinct from unknown.
         */
        private long size = -1L;
        private String preview;
        /**
         * Builder-owned mutable lists: addToAddress appends to them, while toAddresses replaces
         * them wholesale.
         */
        private List<String> toAddresses = new ArrayList<>();
        private List<String> ccAddresses = new ArrayList<>();
        private String folderId;

        public Builder id(String id) { this.id = id; return this; }
        public Builder conversationId(String conversationId) { this.conversationId = conversationId; return this; }
        public Builder subject(String subject) { this.subject = subject; return this; }
        public Builder fromAddress(String fromAddress) { this.fromAddress = fromAddress; return this; }
        public Builder fromName(String fromName) { this.fromName = fromName; return this; }
        public Builder receivedDate(Date receivedDate) { this.receivedDate = receivedDate; return this; }
        public Builder sentDate(Date sentDate) { this.sentDate = sentDate; return this; }
        public Builder isRead(boolean read) { this.read = read; return this; }
        public Builder hasAttachments(boolean hasAttachments) { this.hasAttachments = hasAttachments; return this; }
        public Builder importance(MessageImportance importance) { this.importance = importance; return this; }
        public Builder size(long size) { this.size = size; return this; }
        public Builder preview(String preview) { this.preview = preview; return this; }
        public Builder folderId(String folderId) { this.folderId = folderId; return this; }

        /**
         * Appends without checks, so duplicates and null entries are kept in insertion order.
         */
        public Builder addToAddress(String address) { this.toAddresses.add(address); return this; }
        public Builder addCcAddress(String address) { this.ccAddresses.add(address); return this; }
        /**
         * Replaces rather than merges, so any addresses added earlier are discarded. The caller's
         * list is copied, so later edits to it are not seen. Passing null throws
         * NullPointerException from the ArrayList constructor.
         */
        public Builder toAddresses(List<String> toAddresses) { this.toAddresses = new ArrayList<>(toAddresses); return this; }
        public Builder ccAddresses(List<String> ccAddresses) { this.ccAddresses = new ArrayList<>(ccAddresses); return this; }

        /**
         * A builder can be reused: each build() takes its own copy of the recipient lists, so
         * instances built from the same builder do not share them.
         */
        public MailMessageInfo build() {
            // Only id is validated; every other field may stay null or at its default. Example:
            // builder().subject("x").build() throws IllegalArgumentException.
            if (id == null || id.isEmpty()) throw new IllegalArgumentException("id is required");
            return new MailMessageInfo(this);
        }
    }
}
