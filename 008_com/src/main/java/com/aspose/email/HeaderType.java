package com.aspose.email;

import com.aspose.email.internal.b.ByteBlob;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.system.collections.generic.Dictionary;

/**
 * 
 *Represents common header types.
 * 
 */
public final class HeaderType 
{
	private HeaderType(ByteBlob source)
	{
		source.copyTo(value);
	}
	
	/**
	 * Verifies if the specified object is equals to the current object.
	 * 
	 * @param h the object to compare with
	 * @return true if both header types have the same value
	 */
	@Override
	public boolean equals(Object h)
	{
		HeaderType h1 = ResponseCodeFormatter.safeCast(h, HeaderType.class); 
		if (h1 == null) 
		{
			return false; 
		}
		else
		{ 
			return ByteBlob.areEqual(this.value, h1.value); 
		}
	}

	/**
	 * Returns a hash code for this instance
	 * 
	 * @return the hash code of the value
	 */
	@Override
	public int hashCode()
	{
		return this.value.hashCode();
	}

	/**
	 * Returns the registered header name, or a text built from the value if none is registered.
	 * 
	 * @return the header name or the value text
	 */
	
	@Override
	public String toString()
	{
		String ss[] = { null };
		boolean tmp = headerNames.tryGetValue(this, ss);
		String text=ss[0];

		// Return the Header type name if the name is specified for this header type instance, else return it along with its value.
		return tmp? text : StringHelper.concat(new Object[] { StringDecoder.decode(new byte[] {}), this.value, "]" });
	}
	
	
	
	/**
	 * Returns the Apparently-To header type.
	 */
	public static HeaderType getApparentlyTo()
	{
		return HeaderType.apparentlyTo;
	}
	
	/**
	 * Returns the Approved-By header type.
	 */
	public static HeaderType getApprovedBy()
	{
		return HeaderType.approvedBy;
	}
	
	/**
	 * Returns the Bcc header type.
	 */
	public static HeaderType getBcc()
	{
		return HeaderType.bcc;
	}
	
	/**
	 * Returns the CC header type.
	 */
	public static HeaderType getCC()
	{
		return HeaderType.cc;
	}
	
	/**
	 * Returns the DispositionNotificationTo header type.
	 */
	public static HeaderType getDispositionNotificationTo()
	{
		return dispositionNotificationTo;
	}
	
	/**
	 * Returns the ReturnReceiptTo header type.
	 */
	public static HeaderType getReturnReceiptTo()
	{
		return returnReceiptTo;
	}
	
	/**
	 * Returns the Comments header type.
	 */
	public static HeaderType getComments()
	{
		return HeaderType.comments;
	}
	/**
	 * Returns the Content-Type header type.
	 */
	public static HeaderType getContentType()
	{
		return HeaderType.contentType;
	}
	
	/**
	 * Returns the Content-Transfer-Encoding header type.
	 */
	public static HeaderType getContentTransferEncoding()
	{
		return HeaderType.contentTransferEncoding;
	}
	
	/**
	 * Returns the Date header type.
	 */
	public static HeaderType getDate()
	{
		return HeaderType.date;
	}
	
	/**
	 * Returns the From header type.
	 */
	public static HeaderType getFrom()
	{
		return HeaderType.from;
	}
	
	/**
	 * Returns the FollowupTo header type.
	 */
	public static HeaderType getFollowupTo()
	{
		return HeaderType.followupTo;
	}
	
	/**
	 * Returns the InReplyTo header type.
	 */
	public static HeaderType getInReplyTo()
	{
		return HeaderType.inReplyTo;
	}
	
	/**
	 * Returns the MessageID header type.
	 */
	public static HeaderType getMessageID()
	{
		return HeaderType.messageId;
	}
	
	/**
	 * Returns the MIME-Version header type.
	 */
	public static HeaderType getMIMEVersion()
	{
		return HeaderType.mimeVersion;
	}
	
	/**
	 * Returns the Newsgroups header type.
	 */
	public static HeaderType getNewsgroups()
	{
		return HeaderType.newsgroups;
	}
	
	/**
	 * Returns the Received header type.
	 */
	public static HeaderType getReceived()
	{
		return HeaderType.received;
	}
	
	/**
	 * Returns the References header type.
	 */
	public static HeaderType getReferences()
	{
		return HeaderType.references;
	}
	
	/**
	 * Returns the ReplyTo header type.
	 */
	public static HeaderType getReplyTo()
	{
		return HeaderType.replyTo;
	}
	
	/**
	 * Returns the ReturnPath header type.
	 */
	public static HeaderType getReturnPath()
	{
		return HeaderType.returnPath;
	}
	
	/**
	 * Returns the Sender header type.
	 */
	public static HeaderType getSender()
	{
		return HeaderType.sender;
	}
	
	/**
	 * Returns the Subject header type.
	 */
	public static HeaderType getSubject()
	{
		return HeaderType.subject;
	}
	
	/**
	 * Returns the To header type.
	 */
	public static HeaderType getTo()
	{
		return HeaderType.to;
	}
	
	/**
	 * Returns the XMailer header type.
	 */
	public static HeaderType getXMailer()
	{
		return HeaderType.xMailer;
	}
	
	/**
	 * Returns the XConfirmReadingTo header type.
	 */
	public static HeaderType getXConfirmReadingTo()
	{
		return HeaderType.xConfirmReadingTo;
	}

	/**
	 * Returns the Importance header type.
	 */
	public static HeaderType getImportance()
	{
		return HeaderType.importance;
	}

	/**
	 * Returns the Sensitivity header type.
	 */
	public static HeaderType getSensitivity()
	{
		return HeaderType.sensitivity;
	}
	
	/**
	 * Returns a string from Header Type object.
	 * @param type the header type
	 * @return the string form of the header type
	 */
	public static String toString(HeaderType type)
	{
		return type.toString();
	}
		
	/**
	 * Stores collection of initialized Instances of HeaderType and Header names for HeaderType.
	 */
	private static final Dictionary<HeaderType, String> headerNames;


	private static final HeaderType inReplyTo = new HeaderType(new ByteBlob(StringDecoder.decode(new byte[] {})));
	private static final HeaderType xMailer = new HeaderType(new ByteBlob(StringDecoder.decode(new byte[] {})));
	private static final HeaderType xConfirmReadingTo = new HeaderType(new ByteBlob(StringDecoder.decode(new byte[] {})));
	private static final HeaderType references = new HeaderType(new ByteBlob(StringDecoder.decode(new byte[] {})));
	private static final HeaderType to = new HeaderType(new ByteBlob(StringDecoder.decode(new byte[] {})));
	private static final HeaderType subject = new HeaderType(new ByteBlob(StringDecoder.decode(new byte[] {})));
	private static final HeaderType replyTo = new HeaderType(new ByteBlob(StringDecoder.decode(new byte[] {})));
	private static final HeaderType sender = new HeaderType(new ByteBlob(StringDecoder.decode(new byte[] {})));
	private static final HeaderType returnPath = new HeaderType(new ByteBlob(StringDecoder.decode(new byte[] {})));
	private static final HeaderType received = new HeaderType(new ByteBlob(StringDecoder.decode(new byte[] {})));
	private static final HeaderType newsgroups = new HeaderType(new ByteBlob(StringDecoder.decode(new byte[] {})));
	private static final HeaderType mimeVersion = new HeaderType(new ByteBlob(StringDecoder.decode(new byte[] {})));
	private static final HeaderType messageId = new HeaderType(new ByteBlob(StringDecoder.decode(new byte[] {})));
	private static final HeaderType followupTo = new HeaderType(new ByteBlob(StringDecoder.decode(new byte[] {})));
	private static final HeaderType from = new HeaderType(new ByteBlob(StringDecoder.decode(new byte[] {})));
	private static final HeaderType date = new HeaderType(new ByteBlob(StringDecoder.decode(new byte[] {})));
	private static final HeaderType contentTransferEncoding = new HeaderType(new ByteBlob(StringDecoder.decode(new byte[] {})));
	private static final HeaderType contentType = new HeaderType(new ByteBlob(StringDecoder.decode(new byte[] {})));
	private static final HeaderType comments = new HeaderType(new ByteBlob(StringDecoder.decode(new byte[] {})));
    private static final HeaderType cc = new HeaderType(new ByteBlob(StringDecoder.decode(new byte[] {})));
	private static final HeaderType bcc = new HeaderType(new ByteBlob(StringDecoder.decode(new byte[] {})));
	private static final HeaderType approvedBy = new HeaderType(new ByteBlob(StringDecoder.decode(new byte[] {})));
	private static final HeaderType apparentlyTo = new HeaderType(new ByteBlob(StringDecoder.decode(new byte[] {})));
	private static final HeaderType importance = new HeaderType(new ByteBlob(StringDecoder.decode(new byte[] {})));
	private static final HeaderType sensitivity = new HeaderType(new ByteBlob(StringDecoder.decode(new byte[] {})));
	private static final HeaderType dispositionNotificationTo = new HeaderType(new ByteBlob(StringDecoder.decode(new byte[] {})));
	private static final HeaderType returnReceiptTo = new HeaderType(new ByteBlob(StringDecoder.decode(new byte[] {})));

	/**
	 * Field that stores the actual value of the Header Type.
	 */
	private final ByteBlob value = new ByteBlob();
	
	static
	{
		headerNames = new Dictionary<HeaderType, String>();
		headerNames.addItem(HeaderType.xMailer, StringDecoder.decode(new byte[] {}));
		headerNames.addItem(HeaderType.apparentlyTo, StringDecoder.decode(new byte[] {}));
		headerNames.addItem(HeaderType.approvedBy, StringDecoder.decode(new byte[] {}));
		headerNames.addItem(HeaderType.bcc, StringDecoder.decode(new byte[] {}));
		headerNames.addItem(HeaderType.cc, "CC");
		headerNames.addItem(HeaderType.comments, StringDecoder.decode(new byte[] {}));
		headerNames.addItem(HeaderType.contentTransferEncoding, StringDecoder.decode(new byte[] {}));
		headerNames.addItem(HeaderType.contentType, StringDecoder.decode(new byte[] {}));
		headerNames.addItem(HeaderType.date, StringDecoder.decode(new byte[] {}));
		headerNames.addItem(HeaderType.followupTo, StringDecoder.decode(new byte[] {}));
		headerNames.addItem(HeaderType.from, StringDecoder.decode(new byte[] {}));
		headerNames.addItem(HeaderType.inReplyTo, StringDecoder.decode(new byte[] {}));
		headerNames.addItem(HeaderType.messageId, StringDecoder.decode(new byte[] {}));
		headerNames.addItem(HeaderType.mimeVersion, StringDecoder.decode(new byte[] {}));
		headerNames.addItem(HeaderType.newsgroups, StringDecoder.decode(new byte[] {}));
		headerNames.addItem(HeaderType.received, StringDecoder.decode(new byte[] {}));
		headerNames.addItem(HeaderType.references, StringDecoder.decode(new byte[] {}));
		headerNames.addItem(HeaderType.replyTo, StringDecoder.decode(new byte[] {}));
		headerNames.addItem(HeaderType.returnPath, StringDecoder.decode(new byte[] {}));
		headerNames.addItem(HeaderType.sender, StringDecoder.decode(new byte[] {}));
		headerNames.addItem(HeaderType.subject, StringDecoder.decode(new byte[] {}));
		headerNames.addItem(HeaderType.to, "");
		headerNames.addItem(HeaderType.xConfirmReadingTo, StringDecoder.decode(new byte[] {}));
		headerNames.addItem(HeaderType.importance, StringDecoder.decode(new byte[] {}));
		headerNames.addItem(HeaderType.sensitivity, StringDecoder.decode(new byte[] {}));
		headerNames.addItem(HeaderType.dispositionNotificationTo, "Disposition-Notification-To");
		headerNames.addItem(HeaderType.returnReceiptTo, "Return-Receipt-To");
	}
}
