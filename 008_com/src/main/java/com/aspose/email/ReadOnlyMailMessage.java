/*
 * Presents a mail message that cannot be changed. Header-level getters read from contentCache, and
 * body getters read inherited fields. Every setter overridden here throws
 * InvalidOperationException. The attachment and linked-resource collections are created on first
 * access and refuse access once the message is disposed.
 */
package com.aspose.email;

import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.ms.System.StringHelper;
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
        // Header values come from contentCache rather than from fields on this object, so they
        // reflect whatever that cache holds.
        return contentCache.getFrom();
    }

    @Override
    public void setFrom(MailAddress value) {
        // Assigning any property of this read-only message fails immediately, and the message
        // state is not touched.
        throw new InvalidOperationException();
    }

    @Override
    public MailAddress getSender() {
        return contentCache.getSender();
    }

    @Override
    public void setSender(MailAddress value) {
        throw new InvalidOperationException();
    }

    @Override
    public MailAddressCollection getReplyToList() {
        return contentCache.getReplyToList();
    }

    @Override
    public void setReplyToList(MailAddressCollection value) {
        throw new InvalidOperationException();
    }

    /**
     * No setter is overridden for To, Bcc or CC. Changes to these go through the collections that
     * contentCache returns.
     */
    @Override
    public MailAddressCollection getTo() {
        return contentCache.getTo();
    }

    @Override
    public MailAddressCollection getBcc() {
        return contentCache.getBcc();
    }

    @Override
    public MailAddressCollection getCC() {
        return contentCache.getCc();
    }

    @Override
    public MailPriority getPriority() {
        return contentCache.getPriority();
    }

    @Override
    public void setPriority(MailPriority value) {
        throw new InvalidOperationException();
    }

    @Override
    public int getDeliveryNotificationOptions()
    {
        // Reads the inherited flags field directly instead of asking contentCache.
        return super.flags;
    }

    @Override
    public void setDeliveryNotificationOptions(int value) {
        throw new InvalidOperationException();
    }

    @Override
    public String getSubject() {
        // A null subject becomes an empty string, so callers never receive null. getMessageId and
        // getHtmlBody follow the same rule.
        return contentCache.getSubject() != null ? contentCache.getSubject() : StringHelper.EMPTY;
    }

    @Override
    public void setSubject(String value) {
        throw new InvalidOperationException();
    }

    @Override
    public Date getDate() {
        // Converts the cached DateTime into a java.util.Date through DateTime.toJava.
        return DateTime.toJava(getDateTime());
    }

    @Override
    DateTime getDateTime() {
        return contentCache.getDateTime();
    }

    @Override
    public String getMessageId() {
        return contentCache.getMessageId() != null ? contentCache.getMessageId() : StringHelper.EMPTY;
    }

    @Override
    public void setMessageId(String value) {
        throw new InvalidOperationException();
    }

    @Override
    public EncodingProvider getSubjectTextEncoding() {
        return contentCache.getSubjectEncoding();
    }

    @Override
    public void setSubjectTextEncoding(EncodingProvider encoding) {
        throw new InvalidOperationException();
    }

    @Override
    public HeaderCollection getHeaders() {
        return contentCache.getHeaders();
    }

    @Override
    public String getHtmlBody() {
        return htmlBody != null ? htmlBody : StringHelper.EMPTY;
    }

    @Override
    public void setHtmlBody(String value) {
        throw new InvalidOperationException();
    }

    @Override
    public String getBody() {
        // Plain text wins when it is non-empty. Otherwise a non-empty HTML body is passed through
        // TextCodec.compressTextWith using getCodec(), and otherwise the result is empty. For
        // example, an empty bodyText with htmlBody "<p>Hi</p>" returns the codec's result for that
        // HTML.
        return !StringHelper.isNullOrEmpty(bodyText) ? bodyText
                : !StringHelper.isNullOrEmpty(htmlBody) ? TextCodec.compressTextWith(htmlBody, getCodec()) : StringHelper.EMPTY;
    }

    @Override
    public void setBody(String value) {
        throw new InvalidOperationException();
    }

    @Override
    public EncodingProvider getBodyTextEncoding() {
        return bodyEncoding;
    }

    @Override
    public void setBodyTextEncoding(EncodingProvider encoding) {
        throw new InvalidOperationException();
    }

    @Override
    public boolean isBodyHtml() {
        return bodyHtml;
    }

    @Override
    public boolean isReadOnly() {
        // Always true for this class, matching the setters that throw.
        return true;
    }

    @Override
    public AttachmentCollection getAttachments()
    {
        // Throws once the message is disposed, naming this class. After that, the collection is
        // created on first use. getLinkedResources follows the same order.
        if ( disposed ) throw new ObjectDisposedException(ObjectComparer.typeOf(this).getName());
        if ( attachments == null ) attachments = new AttachmentCollection();
        return attachments;
    }

    @Override
    public LinkedResourceCollection getLinkedResources()
    {
        if ( disposed ) throw new ObjectDisposedException(ObjectComparer.typeOf(this).getName());
        if ( linkedResources == null ) linkedResources = new LinkedResourceCollection();
        return linkedResources;
    }

    @Override
    public AlternateViewCollection getAlternateViews() {
        // Returns the inherited field as it is, without the disposed check or lazy creation used
        // by the two accessors above.
        return alternateViews;
    }
}
