package com.aspose.email.services.ews.client.model;

import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Summary of an email message.
 *
 * <p>Instances are immutable and constructed via {@link Builder}.
 */
public final class EwsMessage {

    /**
     * The to and cc lists are never null; every other reference field may be. This type has no bcc
     * list.
     */
    private final String id;
    private final String subject;
    private final EwsEmailAddress from;
    private final List<EwsEmailAddress> to;
    private final List<EwsEmailAddress> cc;
    private final String body;
    private final boolean bodyHtml;
    private final Date receivedDateTime;
    private final Date sentDateTime;
    private final boolean read;
    private final boolean attachments;

    /**
     * Copies builder fields without checks, so unset flags stay false.
     */
    private EwsMessage(Builder b) {
        this.id               = b.id;
        this.subject          = b.subject;
        this.from             = b.from;
        // The builder's list is wrapped, not copied, so later changes to it show through. A null
        // list becomes an empty one, so getTo never returns null.
        this.to               = b.to != null ? Collections.unmodifiableList(b.to) : Collections.<EwsEmailAddress>emptyList();
        // Same null-to-empty rule for cc.
        this.cc               = b.cc != null ? Collections.unmodifiableList(b.cc) : Collections.<EwsEmailAddress>emptyList();
        this.body             = b.body;
        this.bodyHtml         = b.bodyHtml;
        this.receivedDateTime = b.receivedDateTime;
        this.sentDateTime     = b.sentDateTime;
        this.read             = b.read;
        this.attachments      = b.attachments;
    }

    /** Item identifier. */
    public String getId()                               { return id; }
    /** Subject line, or {@code null}. */
    public String getSubject()                          { return subject; }
    /** Sender address, or {@code null}. */
    public EwsEmailAddress getFrom()                    { return from; }
    /** Primary recipients (never {@code null}). */
    public List<EwsEmailAddress> getTo()                { return to; }
    /** CC recipients (never {@code null}). */
    public List<EwsEmailAddress> getCc()                { return cc; }
    /** Body content (HTML or plain text), or {@code null}. */
    public String getBody()                             { return body; }
    /** {@code true} when {@link #getBody()} is HTML. */
    public boolean isBodyHtml()                         { return bodyHtml; }
    /** Time received, or {@code null}. */
    public Date getReceivedDateTime()                   { return receivedDateTime; }
    /** Time sent, or {@code null}. */
    public Date getSentDateTime()                       { return sentDateTime; }
    /** Whether the message has been read. */
    public boolean isRead()                             { return read; }
    /** Whether the message has one or more attachments. */
    public boolean hasAttachments()                     { return attachments; }

    /**
     * Body and recipients are left out. The sender renders through EwsEmailAddress.toString.
     */
    @Override public String toString() {
        return "EwsMessage{subject='" + subject + "', from=" + from + ", received=" + receivedDateTime + ", isRead=" + read + "}";
    }

    /** Returns a new builder. */
    public static Builder builder() { return new Builder(); }

    /** Builder for {@link EwsMessage}. */
    public static final class Builder {
        /**
         * Every field starts null or false until it is set.
         */
        private String id, subject, body;
        private EwsEmailAddress from;
        private List<EwsEmailAddress> to, cc;
        private boolean bodyHtml, read, attachments;
        private Date receivedDateTime, sentDateTime;

        public Builder id(String v)                          { this.id = v; return this; }
        public Builder subject(String v)                     { this.subject = v; return this; }
        public Builder from(EwsEmailAddress v)               { this.from = v; return this; }
        public Builder to(List<EwsEmailAddress> v)           { this.to = v; return this; }
        public Builder cc(List<EwsEmailAddress> v)           { this.cc = v; return this; }
        public Builder body(String v)                        { this.body = v; return this; }
        public Builder bodyHtml(boolean v)                   { this.bodyHtml = v; return this; }
        public Builder receivedDateTime(Date v)              { this.receivedDateTime = v; return this; }
        public Builder sentDateTime(Date v)                  { this.sentDateTime = v; return this; }
        /**
         * Despite their getter-like names, isRead and hasAttachments are setters.
         */
        public Builder isRead(boolean v)                     { this.read = v; return this; }
        public Builder hasAttachments(boolean v)             { this.attachments = v; return this; }

        /** Builds an immutable {@link EwsMessage}. */
        public EwsMessage build() { return new EwsMessage(this); }
    }
}
