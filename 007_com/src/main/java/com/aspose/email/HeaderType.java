package com.aspose.email;

import com.aspose.email.internal.core.PropertyGroup;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.system.collections.generic.Dictionary;

/// <summary>
/// Provides type of header in mail message header.
/// </summary>
public final class HeaderType
{

	

	/// <summary>
	/// Id fields of the parent message; forms later fields of references
	/// </summary>
	public static HeaderType getInReplyTo()
	{
		return InReplyTo;
	}

	

	/// <summary>
	/// mailer software
	/// </summary>
	public static HeaderType getXMailer()
	{
		return XMailer;
	}

	

	/// <summary>
	/// X-Confirm-Reading-To
	/// </summary>
	public static HeaderType getXConfirmReadingTo()
	{
		return XConfirmReadingTo;
	}

	

	/// <summary>
	/// fields chain of message ids back to first message
	/// </summary>
	public static HeaderType getReferences()
	{
		return References;
	}

	

	/// <summary>
	/// primary recipients
	/// </summary>
	public static HeaderType getTo()
	{
		return To;
	}

	

	/// <summary>
	/// subject of the message
	/// </summary>
	public static HeaderType getSubject()
	{
		return Subject;
	}

	

	/// <summary>
	/// addresses for replies to message
	/// </summary>
	public static HeaderType getReplyTo()
	{
		return ReplyTo;
	}

	

	/// <summary>
	/// address of agent who sent post
	/// </summary>
	public static HeaderType getSender()
	{
		return Sender;
	}

	

	/// <summary>
	/// return path of the message
	/// </summary>
	public static HeaderType getReturnPath()
	{
		return ReturnPath;
	}

	

	/// <summary>
	/// Returns the Receiving Path
	/// </summary>
	public static HeaderType getReceived()
	{
		return Received;
	}

	

	/// <summary>
	/// newsgroups the message is posted to
	/// </summary>
	public static HeaderType getNewsgroups()
	{
		return Newsgroups;
	}

	

	/// <summary>
	/// MIME version
	/// </summary>
	public static HeaderType getMIMEVersion()
	{
		return MIMEVersion;
	}

	

	/// <summary>
	/// ID of the message
	/// </summary>
	public static HeaderType getMessageID()
	{
		return MessageID;
	}

	

	/// <summary>
	/// Used to specify the destination that follow-up messages for this message should be
	/// sent to.
	/// </summary>
	public static HeaderType getFollowupTo()
	{
		return FollowupTo;
	}

	

	/// <summary>
	/// Source of communication
	/// </summary>
	public static HeaderType getFrom()
	{
		return From;
	}

	

	/// <summary>
	/// Date header
	/// </summary>
	public static HeaderType getDate()
	{
		return Date;
	}

	

	/// <summary>
	/// Transfer encoding. MIME 1.0 components
	/// </summary>
	public static HeaderType getContentTransferEncoding()
	{
		return ContentTransferEncoding;
	}

	

	/// <summary>
	/// Message type. MIME 1.0 extension
	/// </summary>
	public static HeaderType getContentType()
	{
		return ContentType;
	}

	

	/// <summary>
	/// free comment
	/// </summary>
	public static HeaderType getComments()
	{
		return Comments;
	}

	

	/// <summary>
	/// Secondary recipients
	/// </summary>
	public static HeaderType getCC()
	{
		return CC;
	}

	

	/// <summary>
	/// secret recipients
	/// </summary>
	public static HeaderType getBcc()
	{
		return Bcc;
	}

	

	/// <summary>
	/// Approved by a moderator
	/// </summary>
	public static HeaderType getApprovedBy()
	{
		return ApprovedBy;
	}

	

	/// <summary>
	/// Apparently sent to
	/// </summary>
	public static HeaderType getApparentlyTo()
	{
		return ApparentlyTo;
	}

	/**
	 * Message Importance header
	 * 
	 */
	public static HeaderType getImportance()
	{
	    return Importance;
	}
	
	/**
	 * Message Sensitivity header.
	 *
	 **/
	public static HeaderType getSensitivity()
	{
	    return Sensitivity;
	}
	/**
	 * A request to send a read-reciept to another email-adress.
	 * 
	 */
	public static HeaderType getDispositionNotificationTo()
	{
		return DispositionNotificationTo;
	}
	/**
	 * A request to send a read-reciept to another email-adress.
	 * 
	 */
	public static HeaderType getReturnReceiptTo()
	{
		return ReturnReceiptTo;
	}
	
	private final PropertyGroup value = new PropertyGroup();

	private static final Dictionary headerNames;
	
	private static final HeaderType InReplyTo;
	private static final HeaderType XMailer;
	private static final HeaderType XConfirmReadingTo;
	private static final HeaderType DispositionNotificationTo;
	private static final HeaderType References;
	private static final HeaderType To;
	private static final HeaderType Subject;
	private static final HeaderType ReplyTo;
	private static final HeaderType Sender;
	private static final HeaderType ReturnPath;
	private static final HeaderType Received;
	private static final HeaderType Newsgroups;
	private static final HeaderType MIMEVersion;
	private static final HeaderType MessageID;
	private static final HeaderType FollowupTo;
	private static final HeaderType From;
	private static final HeaderType Date;
	private static final HeaderType ContentTransferEncoding;
	private static final HeaderType ContentType;
	private static final HeaderType Comments;
	private static final HeaderType CC;
	private static final HeaderType Bcc;
	private static final HeaderType ApprovedBy;
	private static final HeaderType ApparentlyTo;
	private static final HeaderType Importance;
	private static final HeaderType Sensitivity;
	private static final HeaderType ReturnReceiptTo;
	static
	{
		InReplyTo = new HeaderType(new PropertyGroup(StringDecoder.decode(new byte[] {})));
		XMailer = new HeaderType(new PropertyGroup(StringDecoder.decode(new byte[] {})));
		XConfirmReadingTo = new HeaderType(new PropertyGroup(StringDecoder
				.decode(new byte[] {})));
		References = new HeaderType(new PropertyGroup(StringDecoder
				.decode(new byte[] {})));
		To = new HeaderType(new PropertyGroup(StringDecoder
				.decode(new byte[] {})));
		Subject = new HeaderType(new PropertyGroup(StringDecoder
				.decode(new byte[] {})));
		ReplyTo = new HeaderType(new PropertyGroup(StringDecoder.decode(new byte[] {})));
		Sender = new HeaderType(new PropertyGroup(StringDecoder.decode(new byte[] {})));
		ReturnPath = new HeaderType(new PropertyGroup(StringDecoder
				.decode(new byte[] {})));
		Received = new HeaderType(new PropertyGroup(StringDecoder.decode(new byte[] {})));
		Newsgroups = new HeaderType(new PropertyGroup(StringDecoder
				.decode(new byte[] {})));
		MIMEVersion = new HeaderType(new PropertyGroup(StringDecoder
				.decode(new byte[] {})));
		MessageID = new HeaderType(new PropertyGroup(StringDecoder.decode(new byte[] {})));
		FollowupTo = new HeaderType(new PropertyGroup(StringDecoder.decode(new byte[] {})));
		From = new HeaderType(new PropertyGroup(StringDecoder
				.decode(new byte[] {})));
		Date = new HeaderType(new PropertyGroup(StringDecoder
				.decode(new byte[] {})));
		ContentTransferEncoding = new HeaderType(new PropertyGroup(StringDecoder
				.decode(new byte[] {})));
		ContentType = new HeaderType(new PropertyGroup(StringDecoder
				.decode(new byte[] {})));
		Comments = new HeaderType(new PropertyGroup(StringDecoder
				.decode(new byte[] {})));
		CC = new HeaderType(new PropertyGroup(StringDecoder.decode(new byte[] {})));
		Bcc = new HeaderType(new PropertyGroup(StringDecoder
				.decode(new byte[] {})));
		ApprovedBy = new HeaderType(new PropertyGroup(StringDecoder.decode(new byte[] {})));
		ApparentlyTo = new HeaderType(new PropertyGroup(StringDecoder
				.decode(new byte[] {})));
		Importance = new HeaderType(
				new PropertyGroup(StringDecoder.decode(new byte[] {})));
		Sensitivity = new HeaderType(new PropertyGroup(StringDecoder
				.decode(new byte[] {})));
		DispositionNotificationTo = new HeaderType(new PropertyGroup(StringDecoder
				.decode(new byte[] {})));
		ReturnReceiptTo = new HeaderType(new PropertyGroup(StringDecoder
				.decode(new byte[] {})));
		headerNames = new Dictionary();
		headerNames.addItem(InReplyTo, StringDecoder.decode(new byte[] {}));
		headerNames.addItem(XMailer, StringDecoder.decode(new byte[] {}));
		headerNames.addItem(XConfirmReadingTo, StringDecoder.decode(new byte[] {}));
		headerNames.addItem(References, StringDecoder.decode(new byte[] {}));
		headerNames.addItem(To, "");
		headerNames.addItem(Subject, StringDecoder.decode(new byte[] {}));
		headerNames.addItem(ReplyTo, StringDecoder.decode(new byte[] {}));
		headerNames.addItem(Sender, StringDecoder.decode(new byte[] {}));
		headerNames.addItem(ReturnPath, StringDecoder.decode(new byte[] {}));
		headerNames.addItem(Received, StringDecoder.decode(new byte[] {}));
		headerNames.addItem(Newsgroups, StringDecoder.decode(new byte[] {}));
		headerNames.addItem(MIMEVersion, StringDecoder.decode(new byte[] {}));
		headerNames.addItem(MessageID, StringDecoder.decode(new byte[] {}));
		headerNames.addItem(FollowupTo, StringDecoder.decode(new byte[] {}));
		headerNames.addItem(From, StringDecoder.decode(new byte[] {}));
		headerNames.addItem(ApparentlyTo, StringDecoder.decode(new byte[] {}));
		headerNames.addItem(Date, StringDecoder.decode(new byte[] {}));
		headerNames.addItem(ContentTransferEncoding, StringDecoder.decode(new byte[] {}));
		headerNames.addItem(ContentType, StringDecoder.decode(new byte[] {}));
		headerNames.addItem(Comments, StringDecoder.decode(new byte[] {}));
		headerNames.addItem(CC, "CC");
		headerNames.addItem(Bcc, StringDecoder.decode(new byte[] {}));
		headerNames.addItem(ApprovedBy, StringDecoder.decode(new byte[] {}));
		headerNames.addItem(Importance, StringDecoder.decode(new byte[] {}));
		headerNames.addItem(Sensitivity, StringDecoder.decode(new byte[] {}));
		headerNames.addItem(DispositionNotificationTo, "Disposition-Notification-To");
		headerNames.addItem(ReturnReceiptTo, "Return-Receipt-To");
	}

	private HeaderType(PropertyGroup value)
	{
		value.copyTo(this.value);
	}

	/// <summary>
	/// Determines whether the specified <see cref="T:System.Object" /> is equal to the current <see cref="T:System.Object" />.
	/// </summary>
	/// <param name="obj">The <see cref="T:System.Object" /> to compare with the current object.</param>
	/// <returns>
	/// true if the specified <see cref="T:System.Object" /> is equal to the current <see cref="T:System.Object" />; otherwise, false.
	/// </returns>
	@Override
	public final boolean equals(Object obj)
	{
		HeaderType right = (HeaderType) ResponseCodeFormatter.as(obj, HeaderType.class);
		if (right == null)
		{
			return false;
		}
		return PropertyGroup.areEqual(this.value, right.value);
	}

	/// <summary>
	/// Serves as a hash function for a particular type. <see cref="M:System.Object.GetHashCode" /> is suitable for use in hashing
	/// algorithms and data structures like a hash table.
	/// 
	/// </summary>
	/// <returns>
	/// A hash code for the current <see cref="T:System.Object" />.
	/// </returns>
	@Override
	public final int hashCode()
	{
		return value.hashCode();
	}

	/// <summary>
	/// Returns a <see cref="T:System.String" /> that represents the current <see cref="T:System.Object" />.
	/// </summary>
	/// <returns>
	/// A <see cref="T:System.String" /> that represents the current <see cref="T:System.Object" />.
	/// </returns>
	@Override
	public final String toString()
	{
		String[] literal = { null };
		if (headerNames.tryGetValue(this, literal))
		{
			return literal[0];
		}
		return StringHelper.concat(new Object[] { StringDecoder.decode(new byte[] {}), value, "]" });
	}

	public static String toString(HeaderType ht)
	{
		return ht.toString();
	}
}
