/*
 * Immutable MailMessage view: each setter overridden here throws InvalidOperationException.
 * Getters answer from mimeEntity or from inherited body and collection fields. Subject, message id
 * and HTML body come back as the empty string rather than null. The body getter falls back from
 * the plain body to the decompressed HTML body. The attachment and linked-resource collections are
 * created on first access but refused once the message is disposed.
 */
package com.aspose.email;

import com.aspose.email.internal.text.AsciiEncoder;
import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.InvalidOperationException;

import java.util.Date;

final class ReadOnlyMailMessage extends MailMessage
{
    /**
     * Declares no state of its own. Every value read below lives in inherited fields such as
     * mimeEntity, htmlBody and plainBody.
     */
    public ReadOnlyMailMessage()
    {
    }

    @Override
    public MailAddress getFrom()
    {
        return mimeEntity.getFrom();
    }

    @Override
    public void setFrom(MailAddress value)
    {
        throw new InvalidOperationException();
    }

    @Override
    public MailAddress getSender()
    {
        return mimeEntity.getSender();
    }

    @Override
    public void setSender(MailAddress value)
    {
        throw new InvalidOperationException();
    }

    @Override
    public MailAddressCollection getReplyToList()
    {
        return mimeEntity.getReplyToList();
    }

    @Override
    public void setReplyToList(MailAddressCollection value)
    {
        throw new InvalidOperationException();
    }

    /**
     * getTo, getBcc and getCC return mimeEntity's collections directly, and no setter for them is
     * overridden in this class.
     */
    @Override
    public MailAddressCollection getTo()
    {
        return mimeEntity.getTo();
    }

    @Override
    public MailAddressCollection getBcc()
    {
        return mimeEntity.getBcc();
    }

    @Override
    public MailAddressCollection getCC()
    {
        return mimeEntity.getCC();
    }

    @Override
    public MailPriority getPriority()
    {
        return mimeEntity.getPriority();
    }

    @Override
    public void setPriority(MailPriority value)
    {
        throw new InvalidOperationException();
    }

    @Override
    public int getDeliveryNotificationOptions()
    {
        return bodyFormat;
    }

    @Override
    public void setDeliveryNotificationOptions(int value)
    {
        throw new InvalidOperationException();
    }

    @Override
    public String getSubject()
    {
        // A null subject is reported as the empty string, so callers need no null check.
        return mimeEntity.getSubject() != null ? mimeEntity.getSubject() : StringHelper.EMPTY;
    }

    @Override
    public void setSubject(String value)
    {
        throw new InvalidOperationException();
    }

    @Override
    public Date getDate()
    {
        // Converts the mimeEntity date obtained through getDateTime into a java.util.Date.
        return DateTime.toJava(getDateTime());
    }

    @Override
    DateTime getDateTime()
    {
        return mimeEntity.getDate();
    }

    @Override
    public String getMessageId()
    {
        return mimeEntity.getMessageId() != null ? mimeEntity.getMessageId() : StringHelper.EMPTY;
    }

    @Override
    public void setMessageId(String value)
    {
        throw new InvalidOperationException();
    }

    @Override
    public AsciiEncoder getSubjectEncodingInternal()
    {
        return mimeEntity.getSubjectEncoding();
    }

    @Override
    public void setSubjectEncodingInternal(AsciiEncoder value)
    {
        throw new InvalidOperationException();
    }

    @Override
    public HeaderCollection getHeaders()
    {
        return mimeEntity.getHeaders();
    }

    @Override
    public String getHtmlBody()
    {
        return htmlBody != null ? htmlBody : StringHelper.EMPTY;
    }

    @Override
    public void setHtmlBody(String value)
    {
        throw new InvalidOperationException();
    }

    @Override
    public String getBody()
    {
        // A non-empty plain body wins. Otherwise a non-empty htmlBody is passed to
        // StringCodec.decompress with the message encoding. When both are null or empty, the
        // result is the empty string.
        if (!StringHelper.isNullOrEmpty(plainBody))
            return plainBody;

        if (!StringHelper.isNullOrEmpty(htmlBody))
            return StringCodec.decompress(htmlBody, getEncoding());

        return StringHelper.EMPTY;
    }

    @Override
    public void setBody(String value)
    {
        throw new InvalidOperationException();
    }

    @Override
    public AsciiEncoder getBodyEncodingInternal()
    {
        return bodyEncoding;
    }

    @Override
    public void setBodyEncodingInternal(AsciiEncoder value)
    {
        throw new InvalidOperationException();
    }

    @Override
    public boolean isBodyHtml()
    {
        return bodyHtml;
    }

    @Override
    public boolean isReadOnly()
    {
        // Always true, matching the setters that throw.
        return true;
    }

    @Override
    public AttachmentCollection getAttachments()
    {
        // Checked before the lazy creation, so a disposed message never gains a new collection.
        if (disposed)
            throw new com.aspose.email.system.exceptions.ObjectDisposedException(ObjectComparer.getType(this).getFullName());

        // Created empty on first access and reused afterwards.
        if (attachments == null)
            attachments = new AttachmentCollection();

        return attachments;
    }

    @Override
    public LinkedResourceCollection getLinkedResources()
    {
        if (disposed)
            throw new com.aspose.email.system.exceptions.ObjectDisposedException(ObjectComparer.getType(this).getFullName());

        if (linkedResources == null)
            linkedResources = new LinkedResourceCollection();

        return linkedResources;
    }

    @Override
    public AlternateViewCollection getAlternateViews()
    {
        // Unlike the two getters above, there is no disposed check and no lazy creation; the
        // inherited field is returned as it stands.
        return alternateViews;
    }
}
