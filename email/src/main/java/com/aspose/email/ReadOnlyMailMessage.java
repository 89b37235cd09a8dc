package com.aspose.email;

import com.aspose.email.internal.b.NullSafeEquality;
import com.aspose.ms.System.StringHelper;

import java.util.Date;

final class ReadOnlyMailMessage extends MailMessage
{
	public ReadOnlyMailMessage()
	{
		
	}

	/// <summary>
	/// Specifies from whom the mail message is being sent to message receiver.
	/// </summary>
	@Override
	public MailAddress getFrom()
	{
		return super.getFrom();
	}

	@Override
	public void setFrom(MailAddress value)
	{
		throw new com.aspose.email.system.exceptions.InvalidOperationException();
	}

	@Override
	public MailAddress getSender()
	{
		return super.getSender();
	}

	@Override
	public void setSender(MailAddress value)
	{
		throw new com.aspose.email.system.exceptions.InvalidOperationException();
	}

	/// <summary>
	/// Gets a collection of \"reply-to\" addresses for the mail message.
	/// </summary>
	@Override
	public MailAddressCollection getReplyToList()
	{
		return super.getReplyToList();
	}

	@Override
	public void setReplyToList(MailAddressCollection value)
	{
		throw new com.aspose.email.system.exceptions.InvalidOperationException();
	}

	/// <summary>
	/// Gets the address collection that contains the recipients of the mail message.
	/// </summary>
	@Override
	public MailAddressCollection getTo()
	{
		return super.getTo();
	}

	/// <summary>
	/// Gets the address collection that contains the hidden (BCC) recipients of the mail message.
	/// </summary>
	@Override
	public MailAddressCollection getBcc()
	{
		return super.getBcc();
	}

	/// <summary>
	/// Gets the address collection that contains the carbon copy (CC) recipients of the mail message.
	/// </summary>
	@Override
	public MailAddressCollection getCC()
	{
		return super.getCC();
	}

	/// <summary>
	/// Gets or sets the priority of the mail message.
	/// </summary>
	@Override
	public MailPriority getPriority()
	{
		return super.getPriority();
	}

	@Override
	public void setPriority(MailPriority value)
	{
		throw new com.aspose.email.system.exceptions.InvalidOperationException();
	}

	/// <summary>
	/// Gets the delivery notification options for mail messages sent with the SMTP protocol.
	/// </summary>
	@Override
	public int getDeliveryNotificationOptions()
	{
		return bodyFlags;
	}

	@Override
	public void setDeliveryNotificationOptions(int value)
	{
		throw new com.aspose.email.system.exceptions.InvalidOperationException();
	}

	/// <summary>
	/// Gets or sets the subject line for this mail message.
	/// </summary>
	@Override
	public String getSubject()
	{
		return super.getSubject() != null ? super.getSubject() : StringHelper.EMPTY;
	}

	@Override
	public void setSubject(String value)
	{
		throw new com.aspose.email.system.exceptions.InvalidOperationException();
	}

	/// <summary>
	/// Gets the date and time that the message was sent.
	/// </summary>
	@Override
	public Date getDate()
	{
		return com.aspose.email.system.DateTime.toJava(getDate2());
	}

	com.aspose.email.system.DateTime getDate2()
	{
		return com.aspose.email.system.DateTime.fromJava(super.getDate());
	}

	/// <summary>
	/// Gets or sets the message ID of this <see cref="MailMessage">MailMessage</see>.
	/// </summary>
	@Override
	public String getMessageId()
	{
		return super.getMessageId() != null ? super.getMessageId() : StringHelper.EMPTY;
	}

	@Override
	public void setMessageId(String value)
	{
		throw new com.aspose.email.system.exceptions.InvalidOperationException();
	}

	@Override
	public com.aspose.email.internal.text.Encodings getPlainBodyEncoding()
	{
		return super.getPlainBodyEncoding();
	}

	@Override
	public void applySubjectEncoding(com.aspose.email.internal.text.Encodings value)
	{
		throw new com.aspose.email.system.exceptions.InvalidOperationException();
	}

	/// <summary>
	/// Gets a collection of custom message headers.
	/// </summary>
	@Override
	public HeaderCollection getHeaders()
	{
		return super.getHeaders();
	}

	/// <summary>
	/// Gets or sets the body HTML text of the mail message.
	/// </summary>
	@Override
	public String getHtmlBody()
	{
		return htmlBody != null ? htmlBody : StringHelper.EMPTY;
	}

	@Override
	public void setHtmlBody(String value)
	{
		throw new com.aspose.email.system.exceptions.InvalidOperationException();
	}

	/// <summary>
	/// Gets or sets the message body text.
	/// </summary>
	@Override
	public String getBody()
	{
		if (!StringHelper.isNullOrEmpty(textBody))
			return textBody;
		else if (!StringHelper.isNullOrEmpty(htmlBody))
			return RtfConverter.compressText(htmlBody, getValue());
		else
			return StringHelper.EMPTY;
	}

	@Override
	public void setBody(String value)
	{
		throw new com.aspose.email.system.exceptions.InvalidOperationException();
	}

	/// <summary>
	/// Gets or sets a value describing and the code page of the message body.
	/// </summary>
	@Override
	public com.aspose.email.internal.text.Encodings getBodyCharset()
	{
		return bodyEncoding;
	}

	@Override
	public void applyBodyEncoding(com.aspose.email.internal.text.Encodings value)
	{
		throw new com.aspose.email.system.exceptions.InvalidOperationException();
	}

	/// <summary>
	/// Gets or sets a value indicating whether the mail message body is in Html.
	/// </summary>
	@Override
	public boolean isBodyHtml()
	{
		return hasHtmlBody;
	}

	/// <summary>
	/// Gets a value indicating whether the message is read-only.
	/// </summary>
	@Override
	public boolean isReadOnly()
	{
		return true;
	}

	/// <summary>
	/// Gets a collection of attachments for a mail message.
	/// </summary>
	@Override
	public AttachmentCollection getAttachments()
	{
       if (disposed)
            throw new com.aspose.email.system.exceptions.ObjectDisposedException(NullSafeEquality.getType(this).getName());

        if (attachments == null)
            attachments = new AttachmentCollection();
        return attachments;
	}

	/// <summary>
	/// Gets a collection of <see cref="LinkedResource">LinkedResource</see> objects that are used for generating alternate views.
	/// </summary>
	/// <returns>A <seealso cref="LinkedResourceCollection">LinkedResourceCollection</seealso> that contains the \"linked resources\" for a mail messsage.</returns>
	@Override
	public LinkedResourceCollection getLinkedResources()
	{
        if (disposed)
            throw new com.aspose.email.system.exceptions.ObjectDisposedException(NullSafeEquality.getType(this).getName());

		if (linkedResources == null)
			linkedResources = new LinkedResourceCollection();

		return linkedResources;
	}

	/// <summary>
	/// Gets a collection of <see cref="AlternateView">AlternateView</see> objects.
	/// </summary>
	/// <returns>A <seealso cref="AlternateViewCollection">AlternateViewCollection</seealso> that contains the \"alternate view\" attachments for the mail message.</returns>
	@Override
	public AlternateViewCollection getAlternateViews()
	{
		return alternateViews;
	}

}
