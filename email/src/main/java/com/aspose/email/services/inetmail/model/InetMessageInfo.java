package com.aspose.email.services.inetmail.model;

/**
 * Summary metadata for a message in a folder listing (headers only, no body).
 */
public final class InetMessageInfo {

    /**
     * Mutable header summary. uid and msgnum stay 0 until set, and only one of them applies
     * depending on the protocol that listed the message.
     */
    private long        uid;
    private int         msgnum;
    private String      messageId;
    private String      subject;
    private MailAddress from;
    private String      sentDate;
    /**
     * An int holds sizes only up to about 2 GB.
     */
    private int         size;
    private boolean     seen;

    /** IMAP UID. */
    public long        getUid()       { return uid; }
    /** POP3 message number. */
    public int         getMsgnum()    { return msgnum; }
    /** RFC-2822 Message-ID header. */
    public String      getMessageId() { return messageId; }
    public String      getSubject()   { return subject; }
    public MailAddress getFrom()      { return from; }
    /** RFC-2822 Date header (raw string). */
    public String      getSentDate()  { return sentDate; }
    /** Message size in bytes. */
    public int         getSize()      { return size; }
    public boolean     isSeen()       { return seen; }

    public void setUid(long uid)              { this.uid = uid; }
    public void setMsgnum(int msgnum)         { this.msgnum = msgnum; }
    public void setMessageId(String id)       { this.messageId = id; }
    public void setSubject(String subject)    { this.subject = subject; }
    public void setFrom(MailAddress from)     { this.from = from; }
    public void setSentDate(String sentDate)  { this.sentDate = sentDate; }
    public void setSize(int size)             { this.size = size; }
    public void setSeen(boolean seen)         { this.seen = seen; }
}
