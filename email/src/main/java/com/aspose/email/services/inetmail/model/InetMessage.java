/*
 * Mutable email message holding identifiers, headers, bodies, recipients, attachments and flags.
 * Scalar fields are set either through public setters or through the nested builder, which writes
 * directly into the one instance it creates up front. Recipient and attachment lists have no
 * setters and are appended to by the builder. The getters return those live lists, so callers can
 * modify them too.
 */
package com.aspose.email.services.inetmail.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A fully-parsed email message, either received from the server or composed for sending.
 * Use {@link #builder()} to compose new messages.
 */
public final class InetMessage {

    /**
     * Both ids default to 0 when never set, so a stored 0 cannot be told apart from an unset
     * value.
     */
    private long          uid;
    private int           msgnum;
    private String        messageId;
    private String        subject;
    private MailAddress   from;
    /**
     * The three recipient lists and the attachment list start empty and are never reassigned, so
     * their getters never return null.
     */
    private List<MailAddress> to             = new ArrayList<MailAddress>();
    private List<MailAddress> cc             = new ArrayList<MailAddress>();
    private List<MailAddress> bcc            = new ArrayList<MailAddress>();
    private String        sentDate;
    private String        textBody;
    private String        htmlBody;
    private List<InetAttachment> attachments = new ArrayList<InetAttachment>();

    /**
     * Both flags default to false for a newly composed message.
     */
    private boolean seen;
    private boolean flagged;

    /** IMAP UID */
    public long getUid()                            { return uid; }
    /** POP3 message number */
    public int  getMsgnum()                         { return msgnum; }
    /** RFC-2822 Message-ID */
    public String getMessageId()                    { return messageId; }
    public String getSubject()                      { return subject; }
    public MailAddress getFrom()                    { return from; }
    /**
     * Returns the internal list itself, not a copy, so adding to it changes this message.
     */
    public List<MailAddress> getTo()                { return to; }
    public List<MailAddress> getCc()                { return cc; }
    public List<MailAddress> getBcc()               { return bcc; }
    public String getSentDate()                     { return sentDate; }
    public String getTextBody()                     { return textBody; }
    public String getHtmlBody()                     { return htmlBody; }
    public List<InetAttachment> getAttachments()    { return attachments; }
    public boolean isSeen()                         { return seen; }
    public boolean isFlagged()                      { return flagged; }

    // ── Setters ──────────────────────────────────────────────────────────────

    public void setUid(long uid)                        { this.uid = uid; }
    public void setMsgnum(int msgnum)                   { this.msgnum = msgnum; }
    public void setMessageId(String id)                 { this.messageId = id; }
    public void setSubject(String subject)              { this.subject = subject; }
    public void setFrom(MailAddress from)               { this.from = from; }
    public void setSentDate(String date)                { this.sentDate = date; }
    public void setTextBody(String text)                { this.textBody = text; }
    public void setHtmlBody(String html)                { this.htmlBody = html; }
    public void setSeen(boolean seen)                   { this.seen = seen; }
    public void setFlagged(boolean flagged)             { this.flagged = flagged; }

    // ── Builder ──────────────────────────────────────────────────────────────

    public static Builder builder() { return new Builder(); }

    /**
     * Fluent builder for composing new outgoing messages.
     *
     * <pre>{@code
     * InetMessage msg = InetMessage.builder()
     *     .from("sender@example.com")
     *     .to("recipient@example.com")
     *     .subject("Hello")
     *     .textBody("Hi there!")
     *     .build();
     * }</pre>
     */
    public static final class Builder {
        /**
         * The builder fills the single InetMessage created with it, and build returns that same
         * object every time. Calling build twice, or using the builder after build, changes the
         * message already returned.
         */
        private final InetMessage msg = new InetMessage();

        public Builder subject(String subject)  { msg.subject = subject; return this; }
        /**
         * Every from overload replaces the sender. With from(name, addr), the address's toString
         * gives "Name <addr>" when the name is non-empty.
         */
        public Builder from(String addr)        { msg.from = new MailAddress(addr); return this; }
        public Builder from(String name, String addr) { msg.from = new MailAddress(name, addr); return this; }
        public Builder from(MailAddress from)   { msg.from = from; return this; }
        /**
         * Wraps each string as a MailAddress with no display name. For example, to("a@x", "b@x")
         * appends two entries, and repeated to calls keep appending rather than replacing.
         */
        public Builder to(String... addrs)      { for (String a : addrs) msg.to.add(new MailAddress(a)); return this; }
        public Builder to(MailAddress addr)     { msg.to.add(addr); return this; }
        public Builder cc(String... addrs)      { for (String a : addrs) msg.cc.add(new MailAddress(a)); return this; }
        public Builder bcc(String... addrs)     { for (String a : addrs) msg.bcc.add(new MailAddress(a)); return this; }
        public Builder textBody(String text)    { msg.textBody = text; return this; }
        public Builder htmlBody(String html)    { msg.htmlBody = html; return this; }
        public Builder attach(InetAttachment a) { msg.attachments.add(a); return this; }

        /** Return the composed message. */
        public InetMessage build()              { return msg; }
    }
}
