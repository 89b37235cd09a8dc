/*
 * Presents a parsed mail message as immutable. Getters for addresses, priority, subject, date,
 * message id, encoding and headers read from the inherited headerInfo object, and each setter
 * overridden here throws InvalidOperationException. Body getters read the inherited body fields,
 * and isReadOnly reports true.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.InvalidOperationException;

import java.util.Date;

final class ReadOnlyMailMessage extends MailMessage {
	public ReadOnlyMailMessage() {
		super();
	}

	@Override
	public MailAddress getFrom() {
		return headerInfo.getFrom();
	}

	@Override
	public void setFrom(MailAddress value) {
		// Every setter override in this class throws instead of changing state.
		throw new InvalidOperationException();
	}

	@Override
	public MailAddress getSender() {
		return headerInfo.getSender();
	}

	@Override
	public void setSender(MailAddress value) {
		throw new InvalidOperationException();
	}

	@Override
	public MailAddressCollection getReplyToList() {
		return headerInfo.getReplyToList();
	}

	@Override
	public void setReplyToList(MailAddressCollection value) {
		throw new InvalidOperationException();
	}

	@Override
	public MailAddressCollection getTo() {
		return headerInfo.getTo();
	}

	@Override
	public MailAddressCollection getBcc() {
		return headerInfo.getBcc();
	}

	@Override
	public MailAddressCollection getCC() {
		return headerInfo.getCC();
	}

	@Override
	public MailPriority getPriority() {
		return headerInfo.getPriority();
	}

	@Override
	public void setPriority(MailPriority value) {
		throw new InvalidOperationException();
	}

	@Override
	public int getDeliveryNotificationOptions() {
		return deliveryNotificationOptions;
	}

	@Override
	public void setDeliveryNotificationOptions(int value) {
		throw new InvalidOperationException();
	}

	@Override
	public String getSubject() {
		// A missing subject comes back as an empty string rather than null; getMessageId and
		// getHtmlBody follow the same rule.
		return headerInfo.getSubject() != null ? headerInfo.getSubject()
				: StringHelper.EMPTY;
	}

	@Override
	public void setSubject(String value) {
		throw new InvalidOperationException();
	}

	@Override
	public Date getDate() {
		// Goes through getDateTime, so the value comes from the header date.
		return DateTime.toJava(getDateTime());
	}

	@Override
	DateTime getDateTime() {
		return headerInfo.getDate();
	}

	@Override
	public String getMessageId() {
		return headerInfo.getMessageId() != null ? headerInfo.getMessageId()
				: StringHelper.EMPTY;
	}

	@Override
	public void setMessageId(String value) {
		throw new InvalidOperationException();
	}

	@Override
	public com.aspose.email.internal.text.TextEncoding getHeadersEncoding() {
		return headerInfo.getEncoding();
	}

	@Override
	public void setHeadersEncoding(com.aspose.email.internal.text.TextEncoding value) {
		throw new InvalidOperationException();
	}

	@Override
	public HeaderCollection getHeaders() {
		return headerInfo.getHeaders();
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
		// Prefers the text body. When that is null or empty, a non-empty HTML body is passed
		// through TextCodec.encodeTextWith with the message's conversion options. If both are
		// empty, the result is an empty string. For example, textBody "" and htmlBody "<b>Hi</b>"
		// return the encoded form of the HTML.
		return !StringHelper.isNullOrEmpty(textBody)
				? textBody
				: (!StringHelper.isNullOrEmpty(htmlBody)
						? TextCodec.encodeTextWith(htmlBody, getConversionOptions()) : StringHelper.EMPTY);
	}

	@Override
	public void setBody(String value) {
		throw new InvalidOperationException();
	}

	@Override
	public com.aspose.email.internal.text.TextEncoding getBodyEncoding() {
		return bodyEncoding;
	}

	@Override
	public void setBodyEncoding(com.aspose.email.internal.text.TextEncoding value) {
		throw new InvalidOperationException();
	}

	@Override
	public boolean isBodyHtml() {
		return bodyHtml;
	}

	@Override
	public boolean isReadOnly() {
		return true;
	}

	@Override
	public AttachmentCollection getAttachments() {
		// Once the message is disposed, asking for attachments throws ObjectDisposedException
		// carrying this class's full name.
		if (disposed) {
			throw new com.aspose.email.system.exceptions.ObjectDisposedException(
					com.aspose.email.internal.b.ObjectComparer.getType(this).getFullName());
		}

		// Created on first request and reused afterwards, so before disposal callers never receive
		// null.
		if (attachments == null) {
			attachments = new AttachmentCollection();
		}

		return attachments;
	}

	@Override
	public LinkedResourceCollection getLinkedResources() {
		if (disposed) {
			throw new com.aspose.email.system.exceptions.ObjectDisposedException(
					com.aspose.email.internal.b.ObjectComparer.getType(this).getFullName());
		}

		// Same disposal check and lazy creation as getAttachments.
		if (linkedResources == null) {
			linkedResources = new LinkedResourceCollection();
		}

		return linkedResources;
	}

	@Override
	public AlternateViewCollection getAlternateViews() {
		// Unlike the two collections above, this returns the field as it is, with no disposal
		// check and no lazy creation.
		return alternateViews;
	}
}
