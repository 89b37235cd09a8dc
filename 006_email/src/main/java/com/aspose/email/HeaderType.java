package com.aspose.email;

import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.conversion.TypeCast;
import com.aspose.email.system.collections.generic.Dictionary;

/**
 * Represents Header Type.
 */
public final class HeaderType
{
	/**
	 * Gets a value indicating whether the specified object is equal to the current value.
	 * 
	 * @param o The object to compare with the current value.
	 * @return <b>true</b> if the specified object is equal to the current value;
	 *         otherwise, <b>false</b>.
	 */
	@Override
	public final boolean equals(Object o)
	{
		HeaderType p_value = null;
		if ((p_value = (HeaderType)TypeCast.cast((Object)o, HeaderType.class)) == null)
		{
			return false;
		}
		return (Guid.areEqual(this.value, p_value.value));
	}
	
	/**
	 * Returns a unique hash code for this header type. 
	 *
	 * @return 32-bit signed integer hash code
	 */
	@Override
	public final int hashCode()
	{
		return this.value.hashCode();
	}
	
	/**
	 * Gets a string value that uniquely identifies the current header type. 
	 *
	 * @return a String containing the unique identifier of the current header type
	 */
	@Override
	public final String toString()
	{
		String name;
		String[] output_name = {null};
		boolean result = headerNames.tryGetValue(this, output_name);
		name = output_name[0];
		if (result)
		{
			return name;
		}

		return StringUtils.concat(new Object[] {XorStringDecoder.decode(new byte[] {}), value, "]"});
	}
	/**
	 * Gets ApparentlyTo HeaderType.
	 * 
	 * @return HeaderType.
	 */
	public static HeaderType getApparentlyTo()
	{
		return apparentlyTo;
	}
	/**
	 * Gets ApprovedBy HeaderType.
	 * 
	 * @return HeaderType.
	 */
	public static HeaderType getApprovedBy()
	{
		return approvedBy;
	}
	/**
	 * Gets Bcc HeaderType.
	 * 
	 * @return HeaderType.
	 */
	public static HeaderType getBcc()
	{
		return bcc;
	}
	/**
	 * Gets CC HeaderType.
	 * 
	 * @return HeaderType.
	 */
	public static HeaderType getCC()
	{
		return cc;
	}

	public static HeaderType getDispositionNotificationTo()
	{
		return dispositionNotificationTo;
	}

	public static HeaderType getReturnReceiptTo()
	{
		return returnReceiptTo;
	}
	/**
	 * Gets Comments HeaderType.
	 * 
	 * @return HeaderType.
	 */
	public static HeaderType getComments()
	{
		return comments;
	}
	/**
	 * Gets ContentType HeaderType.
	 * 
	 * @return HeaderType.
	 */
	public static HeaderType getContentType()
	{
		return contentType;
	}
	/**
	 * Gets ContentTransferEncoding HeaderType.
	 * 
	 * @return HeaderType.
	 */
	public static HeaderType getContentTransferEncoding()
	{
		return contentTransferEncoding;
	}
	/**
	 * Gets Date HeaderType.
	 * 
	 * @return HeaderType.
	 */
	public static HeaderType getDate()
	{
		return date;
	}
	/**
	 * Gets From HeaderType.
	 * 
	 * @return HeaderType.
	 */
	public static HeaderType getFrom()
	{
		return from;
	}
	/**
	 * Gets FollowupTo HeaderType.
	 * 
	 * @return HeaderType.
	 */
	public static HeaderType getFollowupTo()
	{
		return followupTo;
	}
	/**
	 * Gets InReplyTo HeaderType.
	 * 
	 * @return HeaderType.
	 */
	public static HeaderType getInReplyTo()
	{
		return inReplyTo;
	}
	/**
	 * Gets MessageID HeaderType.
	 * 
	 * @return HeaderType.
	 */
	public static HeaderType getMessageID()
	{
		return messageId;
	}
	/**
	 * Gets MIMEVersion HeaderType.
	 * 
	 * @return HeaderType.
	 */
	public static HeaderType getMIMEVersion()
	{
		return mimeVersion;
	}
	/**
	 * Gets Newsgroups HeaderType.
	 * 
	 * @return HeaderType.
	 */
	public static HeaderType getNewsgroups()
	{
		return newsgroups;
	}
	/**
	 * Gets Received HeaderType.
	 * 
	 * @return HeaderType.
	 */
	public static HeaderType getReceived()
	{
		return received;
	}
	/**
	 * Gets ReturnPath HeaderType.
	 * 
	 * @return HeaderType.
	 */
	public static HeaderType getReturnPath()
	{
		return returnPath;
	}
	/**
	 * Gets Sender HeaderType.
	 * 
	 * @return HeaderType.
	 */
	public static HeaderType getSender()
	{
		return sender;
	}
	/**
	 * Gets ReplyTo HeaderType.
	 * 
	 * @return HeaderType.
	 */
	public static HeaderType getReplyTo()
	{
		return replyTo;
	}
	/**
	 * Gets Subject HeaderType.
	 * 
	 * @return HeaderType.
	 */
	public static HeaderType getSubject()
	{
		return subject;
	}
	/**
	 * Gets To HeaderType.
	 * 
	 * @return HeaderType.
	 */
	public static HeaderType getTo()
	{
		return to;
	}
	/**
	 * Gets References HeaderType.
	 * 
	 * @return HeaderType.
	 */
	public static HeaderType getReferences()
	{
		return references;
	}
	/**
	 * Gets XMailer HeaderType.
	 * 
	 * @return HeaderType.
	 */
	public static HeaderType getXMailer()
	{
		return xMailer;
	}
	/**
	 * Gets XConfirmReadingTo HeaderType.
	 * 
	 * @return HeaderType.
	 */
	public static HeaderType getXConfirmReadingTo()
	{
		return xConfirmReadingTo;
	}
	/**
	 * Gets Importance HeaderType.
	 * 
	 * @return HeaderType.
	 */
	public static HeaderType getImportance()
	{
		return importance;
	}
	/**
	 * Gets Sensitivity HeaderType.
	 * 
	 * @return HeaderType.
	 */
	public static HeaderType getSensitivity()
	{
		return sensitivity;
	}
	
	private static final Dictionary headerNames;
	private final Guid value = new Guid();
	
	private static final HeaderType inReplyTo = new HeaderType(new Guid(XorStringDecoder.decode(new byte[] {})));
	private static final HeaderType xMailer = new HeaderType(new Guid(XorStringDecoder.decode(new byte[] {})));
	private static final HeaderType xConfirmReadingTo = new HeaderType(new Guid(XorStringDecoder.decode(new byte[] {})));
	private static final HeaderType references = new HeaderType(new Guid(XorStringDecoder.decode(new byte[] {})));
	private static final HeaderType to = new HeaderType(new Guid(XorStringDecoder.decode(new byte[] {})));
	private static final HeaderType subject = new HeaderType(new Guid(XorStringDecoder.decode(new byte[] {})));
	private static final HeaderType replyTo = new HeaderType(new Guid(XorStringDecoder.decode(new byte[] {})));
	private static final HeaderType sender = new HeaderType(new Guid(XorStringDecoder.decode(new byte[] {})));
	private static final HeaderType returnPath = new HeaderType(new Guid(XorStringDecoder.decode(new byte[] {})));
	private static final HeaderType received = new HeaderType(new Guid(XorStringDecoder.decode(new byte[] {})));
	private static final HeaderType newsgroups = new HeaderType(new Guid(XorStringDecoder.decode(new byte[] {})));
	private static final HeaderType mimeVersion = new HeaderType(new Guid(XorStringDecoder.decode(new byte[] {})));
	private static final HeaderType messageId = new HeaderType(new Guid(XorStringDecoder.decode(new byte[] {})));
	private static final HeaderType followupTo = new HeaderType(new Guid(XorStringDecoder.decode(new byte[] {})));
	private static final HeaderType from = new HeaderType(new Guid(XorStringDecoder.decode(new byte[] {})));
	private static final HeaderType date = new HeaderType(new Guid(XorStringDecoder.decode(new byte[] {})));
	private static final HeaderType contentTransferEncoding = new HeaderType(new Guid(XorStringDecoder.decode(new byte[] {})));
	private static final HeaderType contentType = new HeaderType(new Guid(XorStringDecoder.decode(new byte[] {})));
	private static final HeaderType comments = new HeaderType(new Guid(XorStringDecoder.decode(new byte[] {})));
	private static final HeaderType cc = new HeaderType(new Guid(XorStringDecoder.decode(new byte[] {})));
	private static final HeaderType bcc = new HeaderType(new Guid(XorStringDecoder.decode(new byte[] {})));
	private static final HeaderType approvedBy = new HeaderType(new Guid(XorStringDecoder.decode(new byte[] {})));
	private static final HeaderType apparentlyTo = new HeaderType(new Guid(XorStringDecoder.decode(new byte[] {})));
	private static final HeaderType importance = new HeaderType(new Guid(XorStringDecoder.decode(new byte[] {})));
	private static final HeaderType sensitivity = new HeaderType(new Guid(XorStringDecoder.decode(new byte[] {})));
	private static final HeaderType dispositionNotificationTo = new HeaderType(new Guid(XorStringDecoder.decode(new byte[] {})));
	
	private static final HeaderType returnReceiptTo = new HeaderType(new Guid(XorStringDecoder.decode(new byte[] {})));
	
	static
	{
		headerNames = new Dictionary();
		
		headerNames.addItem(xMailer, XorStringDecoder.decode(new byte[] {}));
		headerNames.addItem(apparentlyTo, XorStringDecoder.decode(new byte[] {}));
		headerNames.addItem(approvedBy, XorStringDecoder.decode(new byte[] {}));
		headerNames.addItem(bcc, XorStringDecoder.decode(new byte[] {}));
		headerNames.addItem(cc, "CC");
		headerNames.addItem(comments, XorStringDecoder.decode(new byte[] {}));
		headerNames.addItem(contentTransferEncoding, XorStringDecoder.decode(new byte[] {}));
		headerNames.addItem(contentType, XorStringDecoder.decode(new byte[] {}));
		headerNames.addItem(date, XorStringDecoder.decode(new byte[] {}));
		headerNames.addItem(followupTo, XorStringDecoder.decode(new byte[] {}));
		headerNames.addItem(from, XorStringDecoder.decode(new byte[] {}));
		headerNames.addItem(inReplyTo, XorStringDecoder.decode(new byte[] {}));
		headerNames.addItem(messageId, XorStringDecoder.decode(new byte[] {}));
		headerNames.addItem(mimeVersion, XorStringDecoder.decode(new byte[] {}));
		headerNames.addItem(newsgroups, XorStringDecoder.decode(new byte[] {}));
		headerNames.addItem(received, XorStringDecoder.decode(new byte[] {}));
		headerNames.addItem(references, XorStringDecoder.decode(new byte[] {}));
		headerNames.addItem(replyTo, XorStringDecoder.decode(new byte[] {}));
		headerNames.addItem(returnPath, XorStringDecoder.decode(new byte[] {}));
		headerNames.addItem(sender, XorStringDecoder.decode(new byte[] {}));
		headerNames.addItem(subject, XorStringDecoder.decode(new byte[] {}));
		headerNames.addItem(to, "");
		headerNames.addItem(xConfirmReadingTo, XorStringDecoder.decode(new byte[] {}));
		headerNames.addItem(importance, XorStringDecoder.decode(new byte[] {}));
		headerNames.addItem(sensitivity, XorStringDecoder.decode(new byte[] {}));
		headerNames.addItem(dispositionNotificationTo, "Disposition-Notification-To");
		headerNames.addItem(returnReceiptTo, "Return-Receipt-To");
	}
	
	/**
	 * Returns a <b>String</b> that represents this instance.
	 *
	 * @param t The header type.
	 * @return A <b>String</b> that represents this instance.
	 */
	public static String toString(HeaderType t)
	{
		return t.toString();
	}

	private HeaderType(Guid value)
	{
		value.copyTo(this.value);
	}
}
