/*
 * Presents a mail message whose header values come from the inherited context object and whose
 * body values come from inherited fields. Every setter shown throws InvalidOperationException, and
 * isReadOnly reports true. Subject and message ID fall back to an empty string when the context
 * holds null. Attachments and linked resources are created lazily on first access and refused once
 * the message is disposed.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ArrayComparer;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.text.Encoding;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.ObjectDisposedException;

import java.util.Date;

final class ReadOnlyMailMessage extends MailMessage {

    public ReadOnlyMailMessage() {
        super();
    }

    @Override
    public MailAddress getFrom() {
        // Header getters pass straight through to the context. Because the matching setters throw,
        // values can only reach this object through that context.
        return this.context.getFrom();
    }

    @Override
    public void setFrom(MailAddress value) {
        throw new InvalidOperationException();
    }

    @Override
    public MailAddress getSender() {
        return this.context.getSender();
    }

    @Override
    public void setSender(MailAddress value) {
        throw new InvalidOperationException();
    }

    @Override
    public MailAddressCollection getReplyToList() {
        return this.context.getReplyToList();
    }

    @Override
    public void setReplyToList(MailAddressCollection value) {
        throw new InvalidOperationException();
    }

    @Override
    public MailAddressCollection getTo() {
        return this.context.getTo();
    }

    @Override
    public MailAddressCollection getBcc() {
        return this.context.getBcc();
    }

    @Override
    public MailAddressCollection getCC() {
        return this.context.getCC();
    }

    @Override
    public MailPriority getPriority() {
        return this.context.getPriority();
    }

    @Override
    public void setPriority(MailPriority value) {
        throw new InvalidOperationException();
    }

    @Override
    public int getDeliveryNotificationOptions() {
        // Returns the inherited counter field rather than a value read from the context.
        return counter;
    }

    @Override
    public void setDeliveryNotificationOptions(int value) {
        throw new InvalidOperationException();
    }

    @Override
    public String getSubject() {
        // When the context holds no subject, an empty string is returned instead of null, so
        // callers need no null check.
        return this.context.getSubject() != null ? this.context.getSubject() : StringUtils.Empty;
    }

    @Override
    public void setSubject(String value) {
        throw new InvalidOperationException();
    }

    @Override
    public Date getDate() {
        // Goes through getDateTime, so the Date and DateTime views both come from the context's
        // date.
        return DateTime.toJava(this.getDateTime());
    }

    @Override
    DateTime getDateTime() {
        return this.context.getDate();
    }

    @Override
    public String getMessageId() {
        return this.context.getMessageId() != null ? this.context.getMessageId() : StringUtils.Empty;
    }

    @Override
    public void setMessageId(String value) {
        throw new InvalidOperationException();
    }

    @Override
    public Encoding getSubjectCharset() {
        return this.context.getSubjectEncoding();
    }

    @Override
    public void setSubjectCharset(Encoding value) {
        throw new InvalidOperationException();
    }

    @Override
    public HeaderCollection getHeaders() {
        return this.context.getHeaders();
    }

    @Override
    public String getHtmlBody() {
    	// A missing HTML body reads as an empty string.
    	return htmlBody != null ? htmlBody : StringUtils.Empty;
    }

    @Override
    public void setHtmlBody(String value) {
        throw new InvalidOperationException();
    }

    @Override
    public String getBody() {
        // Prefers a non-empty text body. Otherwise, if the HTML body is non-empty, it is run
        // through MimeTextUtils.encodeTextWith with getValue(). When both are null or empty, the
        // result is an empty string.
        return !StringUtils.isNullOrEmpty(textBody) ? textBody : !StringUtils.isNullOrEmpty(htmlBody) ? MimeTextUtils.encodeTextWith(htmlBody, this.getValue()) : StringUtils.Empty;
    }

    @Override
    public void setBody(String value) {
        throw new InvalidOperationException();
    }

    @Override
    public Encoding getBodyCharset() {
        // Returns the inherited encoding field, not a value from the context.
        return encoding;
    }

    @Override
    public void setBodyCharset(Encoding value) {
        throw new InvalidOperationException();
    }

    @Override
    public boolean isBodyHtml() {
        // Reports the inherited hasHtmlBody flag, which is separate from whether htmlBody holds
        // text.
        return this.hasHtmlBody;
    }

    @Override
    public boolean isReadOnly() {
        return true;
    }

    @Override
    public AttachmentCollection getAttachments() {
        // Once the message is disposed, both collection getters throw, naming the runtime type.
        if (this.disposed) {
            throw new ObjectDisposedException(ArrayComparer.typeOf(this).getName());
        }
        // The collection is created on first access and the same instance is returned afterwards.
        if (this.attachments == null) {
            this.attachments = new AttachmentCollection();
        }
        return this.attachments;
    }

    @Override
    public LinkedResourceCollection getLinkedResources() {
        if (this.disposed) {
            throw new ObjectDisposedException(ArrayComparer.typeOf(this).getName());
        }
        if (this.linkedResources == null) {
            this.linkedResources = new LinkedResourceCollection();
        }
        return this.linkedResources;
    }

    @Override
    public AlternateViewCollection getAlternateViews() {
        // The stored field is returned with no disposal check and no lazy creation, unlike the two
        // getters above.
        return alternateViews;
    }
}
