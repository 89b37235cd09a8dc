/*
 * A MailMessage view whose getters serve values from the inherited headerInfo and body fields,
 * while every setter here throws InvalidOperationException, so these properties can't be edited
 * through this class. Subject, message id, HTML body and body text never come back null; missing
 * values become an empty string. The attachment and linked-resource collections are created lazily
 * on first access and refuse access once the message is disposed. getBody can return a text built
 * from the HTML body when no plain text is present.
 */
package com.aspose.email;

import com.aspose.email.internal.common.ObjectHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.ObjectDisposedException;

import java.util.Date;

final class ReadOnlyMailMessage extends MailMessage
{
    public ReadOnlyMailMessage()
    {
    }

    public final MailAddress getFrom()
    {
        return headerInfo.getFrom();
    }

    /**
     * Like each setter in this class, this throws at once and leaves headerInfo unchanged,
     * matching isReadOnly returning true.
     */
    public final void setFrom(MailAddress value)
    {
        throw new InvalidOperationException();
    }

    public final MailAddress getSender()
    {
        return headerInfo.getSender();
    }

    public final void setSender(MailAddress value)
    {
        throw new InvalidOperationException();
    }

    public final MailAddressCollection getReplyToList()
    {
        return headerInfo.getReplyToList();
    }

    public final void setReplyToList(MailAddressCollection value)
    {
        throw new InvalidOperationException();
    }

    public final MailAddressCollection getTo()
    {
        return headerInfo.getTo();
    }

    public final MailAddressCollection getBcc()
    {
        return headerInfo.getBcc();
    }

    public final MailAddressCollection getCC()
    {
        return headerInfo.getCC();
    }

    public final MailPriority getPriority()
    {
        return headerInfo.getPriority();
    }

    public final void setPriority(MailPriority value)
    {
        throw new InvalidOperationException();
    }

    /**
     * Reports the inherited flags field as the delivery notification options.
     */
    public final int getDeliveryNotificationOptions()
    {
        return flags;
    }

    public final void setDeliveryNotificationOptions(int value)
    {
        throw new InvalidOperationException();
    }

    /**
     * A null subject in headerInfo becomes an empty string, so callers can use the result without
     * a null check.
     */
    public final String getSubject()
    {
        if (headerInfo.getSubject() != null)
        {
            return headerInfo.getSubject();
        }

        return StringHelper.EMPTY;
    }

    public final void setSubject(String value)
    {
        throw new InvalidOperationException();
    }

    @Override
    final DateTime getDateTime()
    {
        return headerInfo.getDate();
    }

    /**
     * Reads the header date through getDateTime and converts it with DateTime.toJava into a
     * java.util.Date.
     */
    public final Date getDate()
    {
        return DateTime.toJava(getDateTime());
    }

    /**
     * A missing message id is returned as an empty string, the same as the subject.
     */
    public final String getMessageId()
    {
        if (headerInfo.getMessageId() != null)
        {
            return headerInfo.getMessageId();
        }

        return StringHelper.EMPTY;
    }

    public final void setMessageId(String value)
    {
        throw new InvalidOperationException();
    }

    @Override
    public final TextEncoding getSubjectEncodingValue()
    {
        return headerInfo.getSubjectEncoding();
    }

    @Override
    public final void setSubjectEncodingValue(TextEncoding value)
    {
        throw new InvalidOperationException();
    }

    public final HeaderCollection getHeaders()
    {
        return headerInfo.getHeaders();
    }

    /**
     * Returns the stored HTML body, or an empty string when none was set.
     */
    public final String getHtmlBody()
    {
        if (htmlBody != null)
        {
            return htmlBody;
        }

        return StringHelper.EMPTY;
    }

    public final void setHtmlBody(String value)
    {
        throw new InvalidOperationException();
    }

    /**
     * Prefers bodyText; only when it is null or empty does it look at htmlBody. For example, an
     * empty bodyText with a non-empty htmlBody returns htmlBody passed through
     * MailTextCodec.encodeTextWith using getEncoding(), and both empty gives an empty string.
     */
    public final String getBody()
    {
        if (StringHelper.isNullOrEmpty(bodyText))
        {
            if (!StringHelper.isNullOrEmpty(htmlBody))
            {
                return MailTextCodec.encodeTextWith(htmlBody, getEncoding());
            }

            return StringHelper.EMPTY;
        }

        return bodyText;
    }

    public final void setBody(String value)
    {
        throw new InvalidOperationException();
    }

    @Override
    public final TextEncoding getBodyEncodingValue()
    {
        return bodyEncoding;
    }

    @Override
    public final void setBodyEncodingValue(TextEncoding value)
    {
        throw new InvalidOperationException();
    }

    public final boolean isBodyHtml()
    {
        return bodyChanged;
    }

    /**
     * Always true for this class, matching the setters that throw.
     */
    public final boolean isReadOnly()
    {
        return true;
    }

    /**
     * The disposal check comes first, so a disposed message throws ObjectDisposedException with
     * its type name even if the collection already exists. Otherwise an empty collection is
     * created once and the same instance comes back on later calls.
     */
    public final AttachmentCollection getAttachments()
    {
        if (disposed)
        {
            throw new ObjectDisposedException(ObjectHelper.getType(this).getName());
        }

        if (attachments == null)
        {
            attachments = new AttachmentCollection();
        }

        return attachments;
    }

    /**
     * Same disposal check and lazy creation as getAttachments, applied to the linked resources.
     */
    public final LinkedResourceCollection getLinkedResources()
    {
        if (disposed)
        {
            throw new ObjectDisposedException(ObjectHelper.getType(this).getName());
        }

        if (linkedResources == null)
        {
            linkedResources = new LinkedResourceCollection();
        }

        return linkedResources;
    }

    /**
     * Unlike the two getters above, this returns the inherited field as it is, with no disposal
     * check and no lazy creation.
     */
    public final AlternateViewCollection getAlternateViews()
    {
        return alternateViews;
    }
}
