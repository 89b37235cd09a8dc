package com.aspose.email;

import com.aspose.email.private_.lang.ObjectCaster;
import com.aspose.email.internal.util.Guid;

import java.util.HashMap;

/**
 * Represents the types of Email headers.
 */
public final class HeaderType {
    /**
     * Identity of each header type. equals, hashCode and the name lookup in toString all depend on
     * this field alone.
     */
    private Guid guid = new Guid();

    /**
     * Private, so the constants below are the only instances.
     */
    private HeaderType(Guid guid) {
        guid.copyTo(this.guid);
    }

    public final boolean equals(Object obj) {
        HeaderType ht;
        // Anything that is not a HeaderType, including null, fails the cast and compares unequal.
        // Two instances are equal exactly when their GUIDs are.
        if ((ht = (HeaderType) ObjectCaster.castOrNull(obj, new HeaderType[0].getClass().getComponentType())) == null) {
            return false;
        }

        return Guid.areEqual(this.guid, ht.guid);
    }

    /**
     * Hashes the same field that equals compares, which keeps lookups in headerNames consistent.
     */
    public final int hashCode() {
        return guid.hashCode();
    }

    /**
     * Filled once by the static block. toString reads it, so it must be populated before any name
     * is requested.
     */
    private static HashMap headerNames;

    public final String toString() {
        // Known types return their header name: getFrom() prints "From". An instance missing from
        // the map falls back to its GUID text.
        if (headerNames.containsKey(this)) {
            return (String) ObjectCaster.castOrNull(headerNames.get(this), new String[0].getClass().getComponentType());
        }

        return "[HeaderType: " + guid + "]";
    }

    /**
     * Gets Apparently- To header type.
     * 
     * @return Apparently- To header type.
     */
    public static HeaderType getApparentlyTo() {
        return apparentlyTo;
    }

    /**
     * Gets Approved- By header type.
     * 
     * @return Approved- By header type.
     */
    public static HeaderType getApprovedBy() {
        return approvedBy;
    }

    /**
     * Gets Bcc header type.
     * 
     * @return Bcc header type.
     */
    public static HeaderType getBcc() {
        return bcc;
    }

    /**
     * Gets CC header type.
     * 
     * @return CC header type.
     */
    public static HeaderType getCC() {
        return cc;
    }

    /**
     * Gets Comments header type.
     * 
     * @return Comments header type.
     */
    public static HeaderType getComments() {
        return comments;
    }

    /**
     * Gets Content-Type header type.
     * 
     * @return Content-Type header type.
     */
    public static HeaderType getContentType() {
        return contentType;
    }

    /**
     * Gets Content-Transfer-Encoding header type.
     * 
     * @return Content-Transfer-Encoding header type.
     */
    public static HeaderType getContentTransferEncoding() {
        return contentTransferEncoding;
    }

    /**
     * Gets Date header type.
     * 
     * @return Date header type.
     */
    public static HeaderType getDate() {
        return date;
    }

    /**
     * Gets From header type.
     * 
     * @return From header type.
     */
    public static HeaderType getFrom() {
        return from;
    }

    /**
     * Gets Followup to header type.
     * 
     * @return Followup to header type.
     */
    public static HeaderType getFollowupTo() {
        return followupTo;
    }

    /**
     * Gets In- Reply-To header type.
     * 
     * @return In- Reply-To header type.
     */
    public static HeaderType getInReplyTo() {
        return inReplyTo;
    }

    /**
     * Gets Message- ID header type.
     * 
     * @return Message- ID header type.
     */
    public static HeaderType getMessageID() {
        return messageId;
    }

    /**
     * Gets MIME- Version header type.
     * 
     * @return MIME- Version header type.
     */
    public static HeaderType getMIMEVersion() {
        return mimeVersion;
    }

    /**
     * Gets Newsgroups header type.
     * 
     * @return Newsgroups header type.
     */
    public static HeaderType getNewsgroups() {
        return newsgroups;
    }

    /**
     * Gets Received header type.
     * 
     * @return Received header type.
     */
    public static HeaderType getReceived() {
        return received;
    }

    /**
     * Gets Return-Path header type.
     * 
     * @return Return-Path header type.
     */
    public static HeaderType getReturnPath() {
        return returnPath;
    }

    /**
     * Gets Sender header type.
     * 
     * @return Sender header type.
     */
    public static HeaderType getSender() {
        return sender;
    }

    /**
     * Gets Reply to header type.
     * 
     * @return Reply to header type.
     */
    public static HeaderType getReplyTo() {
        return replyTo;
    }

    /**
     * Gets Subject header type.
     * 
     * @return Subject header type.
     */
    public static HeaderType getSubject() {
        return subject;
    }

    /**
     * Gets To header type.
     * 
     * @return To header type.
     */
    public static HeaderType getTo() {
        return to;
    }

    /**
     * Gets References header type.
     * 
     * @return References header type.
     */
    public static HeaderType getReferences() {
        return references;
    }

    /**
     * Gets X-Mailer header type.
     * 
     * @return X-Mailer header type.
     */
    public static HeaderType getXMailer() {
        return xMailer;
    }

    /**
     * Gets X-Confirm- Reading-To header type.
     * 
     * @return X-Confirm- Reading-To header type.
     */
    public static HeaderType getXConfirmReadingTo() {
        return xConfirmReadingTo;
    }

    /**
     * Gets Importance header type.
     * 
     * @return Importance header type.
     */
    public static HeaderType getImportance() {
        return importance;
    }

    /**
     * Gets Sensitivity header type.
     * 
     * @return Sensitivity header type..
     */
    public static HeaderType getSensitivity() {
        return sensitivity;
    }

    /**
     * Each constant needs its own GUID. Two constants sharing one would compare equal, and the
     * later put in the static block would overwrite the other's name.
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

    private static HeaderType contentTransferEncoding = new HeaderType(
        new Guid("{83E7B4E7-D446-4113-90A7-878AFB722610}"));
    private static HeaderType contentType = new HeaderType(new Guid("{83E7B4E7-D446-4113-90A7-878AFB722611}"));
    private static HeaderType comments = new HeaderType(new Guid("{83E7B4E7-D446-4113-90A7-878AFB722612}"));
    private static HeaderType cc = new HeaderType(new Guid("{83E7B4E7-D446-4113-90A7-878AFB722613}"));
    private static HeaderType bcc = new HeaderType(new Guid("{83E7B4E7-D446-4113-90A7-878AFB722614}"));
    private static HeaderType approvedBy = new HeaderType(new Guid("{83E7B4E7-D446-4113-90A7-878AFB722615}"));
    private static HeaderType apparentlyTo = new HeaderType(new Guid("{83E7B4E7-D446-4113-90A7-878AFB722616}"));
    private static HeaderType importance = new HeaderType(new Guid("{83E7B4E7-D446-4113-90A7-878AFB722617}"));
    private static HeaderType sensitivity = new HeaderType(new Guid("{83E7B4E7-D446-4113-90A7-878AFB722618}"));

    // runs after the header type instances above are created
    static {
        // Names are found through equals and hashCode, so any HeaderType with an equal GUID gets
        // the same name. If this block were moved above the constant fields, every key put here
        // would be null.
        headerNames = new HashMap();
        headerNames.put(xMailer, "X-Mailer");
        headerNames.put(apparentlyTo, "Apparently-To");
        headerNames.put(approvedBy, "Approved-By");
        headerNames.put(bcc, "Bcc");
        headerNames.put(cc, "CC");
        headerNames.put(comments, "Comments");
        headerNames.put(contentTransferEncoding, "Content-Transfer-Encoding");
        headerNames.put(contentType, "Content-Type");
        headerNames.put(date, "Date");
        headerNames.put(followupTo, "Followup-To");
        headerNames.put(from, "From");
        headerNames.put(inReplyTo, "In-Reply-To");
        headerNames.put(messageId, "Message-ID");
        headerNames.put(mimeVersion, "MIME-Version");
        headerNames.put(newsgroups, "Newsgroups");
        headerNames.put(received, "Received");
        headerNames.put(references, "References");
        headerNames.put(replyTo, "Reply-To");
        headerNames.put(returnPath, "Return-Path");
        headerNames.put(sender, "Sender");
        headerNames.put(subject, "Subject");
        headerNames.put(to, "To");
        headerNames.put(xConfirmReadingTo, "X-Confirm-Reading-To");
        headerNames.put(importance, "Importance");
        headerNames.put(sensitivity, "Sensitivity");
    }

    /**
     * Same result as the instance toString; a null argument throws NullPointerException.
     */
    public static String toString(HeaderType headerType) {
        return headerType.toString();
    }
}
