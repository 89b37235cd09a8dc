/*
 * A MailMessage that takes its addresses, priority, subject, date, message ID, subject charset and
 * headers from the inherited formatInfo, and throws InvalidOperationException from every setter it
 * overrides. Body text, HTML body, body charset and the HTML flag come from inherited fields
 * instead. Attachments and linked resources are created on first access and refused once the
 * message is disposed. A null subject, message ID or HTML body comes back as StringUtils.EMPTY.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.InvalidOperationException;

import java.util.Date;

final class ReadOnlyMailMessage extends MailMessage {
	public ReadOnlyMailMessage() {
	}

	@Override
	public final MailAddress getFrom() {
		return formatInfo.getFrom();
	}

	@Override
	public final void setFrom(MailAddress value) {
		throw new InvalidOperationException();
	}

	@Override
	public final MailAddress getSender() {
		return formatInfo.getSender();
	}
	
	@Override
	public final void setSender(MailAddress value)
	     {
	             throw new InvalidOperationException();
	     }
	
	@Override
	public final MailAddressCollection getReplyToList()
	     {
	             return formatInfo.getReplyToList();
	     }
	
	
	@Override
	public final void setReplyToList(MailAddressCollection value)
	     {
	             throw new InvalidOperationException();
	     }
	
	@Override
	public final MailAddressCollection getTo()
	     {
	             return formatInfo.getTo();
	     }
	
	@Override
	public final MailAddressCollection getBcc()
	     {
	             return formatInfo.getBcc();
	     }
	
	@Override
	public final MailAddressCollection getCC()
	     {
	             return formatInfo.getCC();
	     }
	
	@Override
	public final MailPriority getPriority()
	     {
	             return formatInfo.getPriority();
	     }

	@Override
	public final void setPriority(MailPriority value) {
		throw new InvalidOperationException();
	}

	@Override
	public final int getDeliveryNotificationOptions() {
		// Reads the inherited counter field rather than going through formatInfo.
		return counter;
	}

	@Override
	public final void setDeliveryNotificationOptions(int value) {
		throw new InvalidOperationException();
	}

	@Override
	public final String getSubject() {
		// When formatInfo has no subject, StringUtils.EMPTY is returned instead of null.
		if (formatInfo.getSubject() != null) {
			return formatInfo.getSubject();
		}
		return com.aspose.email.internal.util.StringUtils.EMPTY;
	}

	@Override
	public final void setSubject(String value) {
		throw new InvalidOperationException();
	}

	@Override
	public final Date getDate() {
		// Converts the DateTime from getDateTime, which comes from formatInfo, into a
		// java.util.Date through DateTime.toJava.
		return DateTime.toJava(getDateTime());
	}

	@Override
	final DateTime getDateTime() {
		return formatInfo.getDate();
	}

	@Override
	public final String getMessageId() {
		if (formatInfo.getMessageId() != null) {
			return formatInfo.getMessageId();
		}
		return com.aspose.email.internal.util.StringUtils.EMPTY;
	}

	@Override
	public final void setMessageId(String value) {
		throw new InvalidOperationException();
	}

	@Override
	public final com.aspose.email.internal.text.EncodingHelper getSubjectCharset() {
		return formatInfo.getSubjectEncoding();
	}

	@Override
	public final void setSubjectCharset(com.aspose.email.internal.text.EncodingHelper value) {
		throw new InvalidOperationException();
	}

	@Override
	public final HeaderCollection getHeaders() {
		return formatInfo.getHeaders();
	}

	@Override
	public final String getHtmlBody() {
		if (htmlBody != null) {
			return htmlBody;
		}
		return com.aspose.email.internal.util.StringUtils.EMPTY;
	}

	@Override
	public final void setHtmlBody(String value) {
		throw new InvalidOperationException();
	}

	@Override
	public final String getBody() {
		// Checked in this order: the inherited subject field if it is non-empty; otherwise
		// htmlBody, if non-empty, passed through MimeTextCodec.encodeCompressed with
		// getEncoding(); otherwise StringUtils.EMPTY.
		if (!com.aspose.email.internal.util.StringUtils.isNullOrEmpty(subject)) {
			return subject;
		}
		if (!com.aspose.email.internal.util.StringUtils.isNullOrEmpty(htmlBody)) {
			return MimeTextCodec.encodeCompressed(htmlBody, getEncoding());
		}
		return com.aspose.email.internal.util.StringUtils.EMPTY;
	}

	@Override
	public final void setBody(String value) {
		throw new InvalidOperationException();
	}

	@Override
	public final com.aspose.email.internal.text.EncodingHelper getBodyCharset() {
		return bodyEncoding;
	}

	@Override
	public final void setBodyCharset(com.aspose.email.internal.text.EncodingHelper value) {
		throw new InvalidOperationException();
	}

	@Override
	public final boolean isBodyHtml() {
		// Reports the inherited bodyDecoded flag.
		return bodyDecoded;
	}

	@Override
	public final boolean isReadOnly() {
		// !false is true, so this message always reports itself as read-only.
		return !false;
	}

	@Override
	public final AttachmentCollection getAttachments() {
		// Disposal is checked before the lazy creation, so a disposed message throws
		// ObjectDisposedException, carrying its runtime type name, instead of returning a new
		// empty collection.
		if (disposed) {
			throw new com.aspose.email.system.exceptions.ObjectDisposedException(
					com.aspose.email.internal.b.ReferenceComparer.getType(this).getName());
		}
		// Created on the first call and kept, so later calls return the same collection and see
		// any changes made to it.
		if (attachments == null) {
			attachments = new AttachmentCollection();
		}
		return attachments;
	}

	@Override
	public final LinkedResourceCollection getLinkedResources() {
		if (disposed) {
			throw new com.aspose.email.system.exceptions.ObjectDisposedException(
					com.aspose.email.internal.b.ReferenceComparer.getType(this).getName());
		}
		if (linkedResources == null) {
			linkedResources = new LinkedResourceCollection();
		}
		return linkedResources;
	}

	@Override
	public final AlternateViewCollection getAlternateViews() {
		// Returns the field as it stands, with no disposal check or lazy creation, unlike the two
		// getters above.
		return alternateViews;
	}
}
