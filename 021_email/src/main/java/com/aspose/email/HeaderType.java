/*
 * Defines a fixed set of header-type constants, each identified by its own Guid and reached
 * through a static getter, so header values can be requested by type rather than by name text.
 * Equality and hashing go through the Guid, which lets a static table map each constant to its
 * header name, and toString reads that table. Static fields initialize in textual order, so the
 * table exists before the constants are built, and the static block fills it once all of them
 * exist.
 */
package com.aspose.email;

import com.aspose.email.internal.util.Guid;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.runtime.ObjectConverter;
import com.aspose.email.system.collections.Hashtable;

/**
 * Represends a type of message header used for getting a header value
 * in strongly typed way.
 */
public final class HeaderType {

    /**
     * Initialized before the constructor body runs, so copyTo has a target to write into.
     */
    private Guid guid = new Guid();

    /**
     * Must stay declared before the static block: Java runs static initializers in textual order,
     * and the block adds to this table.
     */
    private static Hashtable namesByType = new com.aspose.email.system.collections.Hashtable();

    /**
     * Each constant has a distinct Guid literal; equals relies on them being unique, so two
     * constants sharing one would compare equal and collide as table keys.
     */
    private static HeaderType inReplyTo = new HeaderType(new Guid("{83E7B4E7-D446-4113-90A7-878AFB722600}"));

    private static HeaderType xMailer = new HeaderType(new Guid("{83E7B4E7-D446-4113-90A7-878AFB722601}"));

    private static HeaderType xConfirmReadingTo = new HeaderType(new Guid("{83E7B4E7-D446-4113-90A7-878AFB722602}"));

    private static HeaderType references = new HeaderType(new Guid("{83E7B4E7-D446-4113-90A7-878AFB722603}"));

    private static HeaderType to = new HeaderType(new Guid("{83E7B4E7-D446-4113-90A7-878AFB722604}"));

    private static HeaderType subject = new HeaderType(new Guid("{83E7B4E7-D446-4113-90A7-878AFB722605}"));

    private static HeaderType replyTo = new HeaderType(new Guid("{83E7B4E7-D446-4113-90A7-878AFB722606}"));

    private static HeaderType sender = new HeaderType(new Guid("{83E7B4E7-D446-4113-90A7-878AFB722607}"));

    private static HeaderType returnPath = new HeaderType(new Guid("{83E7B4E7-D446-4113-90A7-878AFB722608}"));

    private static HeaderType received = new HeaderType(new Guid("{83E7B4E7-D446-4113-90A7-878AFB722609}"));

    private static HeaderType newsgroups = new HeaderType(new Guid("{83E7B4E7-D446-4113-90A7-878AFB72260A}"));

    private static HeaderType mimeVersion = new HeaderType(new Guid("{83E7B4E7-D446-4113-90A7-878AFB72260B}"));

    private static HeaderType messageId = new HeaderType(new Guid("{83E7B4E7-D446-4113-90A7-878AFB72260C}"));

    private static HeaderType followupTo = new HeaderType(new Guid("{83E7B4E7-D446-4113-90A7-878AFB72260D}"));

    private static HeaderType from = new HeaderType(new Guid("{83E7B4E7-D446-4113-90A7-878AFB72260E}"));

    private static HeaderType date = new HeaderType(new Guid("{83E7B4E7-D446-4113-90A7-878AFB72260F}"));

    private static HeaderType contentTransferEncoding = new HeaderType(new Guid("{83E7B4E7-D446-4113-90A7-878AFB722610}"));

    private static HeaderType contentType = new HeaderType(new Guid("{83E7B4E7-D446-4113-90A7-878AFB722611}"));

    private static HeaderType comments = new HeaderType(new Guid("{83E7B4E7-D446-4113-90A7-878AFB722612}"));

    private static HeaderType cc = new HeaderType(new Guid("{83E7B4E7-D446-4113-90A7-878AFB722613}"));

    private static HeaderType bcc = new HeaderType(new Guid("{83E7B4E7-D446-4113-90A7-878AFB722614}"));

    private static HeaderType approvedBy = new HeaderType(new Guid("{83E7B4E7-D446-4113-90A7-878AFB722615}"));

    private static HeaderType apparentlyTo = new HeaderType(new Guid("{83E7B4E7-D446-4113-90A7-878AFB722616}"));

    private static HeaderType importance = new HeaderType(new Guid("{83E7B4E7-D446-4113-90A7-878AFB722617}"));

    private static HeaderType sensitivity = new HeaderType(new Guid("{83E7B4E7-D446-4113-90A7-878AFB722618}"));

    private static HeaderType dispositionNotificationTo = new HeaderType(new Guid("{83E7B4E7-D446-4113-90A7-878AFB722619}"));

    private static HeaderType returnReceiptTo = new HeaderType(new Guid("{83E7B4E7-D446-4113-90A7-878AFB722620}"));

    static {
        // Keys are the constants; since equals and hashCode use the Guid, any HeaderType with the
        // same Guid finds the same name.
        namesByType.addItem(xMailer, "X-Mailer");
        namesByType.addItem(apparentlyTo, "Apparently-To");
        namesByType.addItem(approvedBy, "Approved-By");

        namesByType.addItem(bcc, "Bcc");
        namesByType.addItem(cc, "CC");
        namesByType.addItem(comments, "Comments");
        namesByType.addItem(contentTransferEncoding, "Content-Transfer-Encoding");
        namesByType.addItem(contentType, "Content-Type");
        namesByType.addItem(date, "Date");
        namesByType.addItem(followupTo, "Followup-To");
        namesByType.addItem(from, "From");
        namesByType.addItem(inReplyTo, "In-Reply-To");
        namesByType.addItem(messageId, "Message-ID");
        namesByType.addItem(mimeVersion, "MIME-Version");
        namesByType.addItem(newsgroups, "Newsgroups");
        namesByType.addItem(received, "Received");
        namesByType.addItem(references, "References");
        namesByType.addItem(replyTo, "Reply-To");
        namesByType.addItem(returnPath, "Return-Path");
        namesByType.addItem(sender, "Sender");
        namesByType.addItem(subject, "Subject");
        namesByType.addItem(to, "To");
        namesByType.addItem(xConfirmReadingTo, "X-Confirm-Reading-To");
        namesByType.addItem(importance, "Importance");
        namesByType.addItem(sensitivity, "Sensitivity");
        namesByType.addItem(dispositionNotificationTo, "Disposition-Notification-To");
        namesByType.addItem(returnReceiptTo, "Return-Receipt-To");

    }

    /**
     * Private, so the static fields here are the only instances; the id is written into this
     * object's own guid field through copyTo.
     */
    private HeaderType(Guid id) {
        id.copyTo(this.guid);
    }

    /**
     * When tryCast gives null, as for an object of another type, the result is false; otherwise
     * the Guids decide.
     */
    @Override
    public boolean equals(Object other) {
        HeaderType item = ObjectConverter.tryCast(other, HeaderType.class);

        if (item == null) {
            return false;
        }

        return Guid.areEqual(this.guid, item.guid);
    }

    @Override
    public int hashCode() {
        // Derived from the same Guid as equals, keeping the two consistent for Hashtable lookups.
        return guid.hashCode();
    }

    @Override
    public String toString() {
        // Constants in the table print their header name, so getCC() prints "CC"; an instance
        // missing from the table prints "[HeaderType: " followed by its Guid and "]".
        if (namesByType.contains(this)) {
            return ObjectConverter.tryCast(namesByType.get_Item(this), String.class);
        }

        return StringHelper.concat(new Object[]{"[HeaderType: ", this.guid, "]"});
    }

    /**
     * Each getter returns the same shared static instance on every call, so comparing by identity
     * agrees with equals.
     */
    public static HeaderType getApparentlyTo() {
        return apparentlyTo;
    }

    public static HeaderType getApprovedBy() {
        return approvedBy;
    }

    public static HeaderType getBcc() {
        return bcc;
    }

    public static HeaderType getCC() {
        return cc;
    }

    public static HeaderType getDispositionNotificationTo() {
        return dispositionNotificationTo;
    }

    public static HeaderType getReturnReceiptTo() {
        return returnReceiptTo;
    }

    public static HeaderType getComments() {
        return comments;
    }

    public static HeaderType getContentType() {
        return contentType;
    }

    public static HeaderType getContentTransferEncoding() {
        return contentTransferEncoding;
    }

    public static HeaderType getDate() {
        return date;
    }

    public static HeaderType getFrom() {
        return from;
    }

    public static HeaderType getFollowupTo() {
        return followupTo;
    }

    public static HeaderType getInReplyTo() {
        return inReplyTo;
    }

    public static HeaderType getMessageID() {
        return messageId;
    }

    public static HeaderType getMIMEVersion() {
        return mimeVersion;
    }

    public static HeaderType getNewsgroups() {
        return newsgroups;
    }

    public static HeaderType getReceived() {
        return received;
    }

    public static HeaderType getReturnPath() {
        return returnPath;
    }

    public static HeaderType getSender() {
        return sender;
    }

    public static HeaderType getReplyTo() {
        return replyTo;
    }

    public static HeaderType getSubject() {
        return subject;
    }

    public static HeaderType getTo() {
        return to;
    }

    public static HeaderType getReferences() {
        return references;
    }

    public static HeaderType getXMailer() {
        return xMailer;
    }

    public static HeaderType getXConfirmReadingTo() {
        return xConfirmReadingTo;
    }

    public static HeaderType getImportance() {
        return importance;
    }

    public static HeaderType getSensitivity() {
        return sensitivity;
    }

    /**
     * Static form of toString; a null obj throws NullPointerException because the instance method
     * is called on it.
     */
    public static String toString(HeaderType obj) {
        return obj.toString();
    }

}
