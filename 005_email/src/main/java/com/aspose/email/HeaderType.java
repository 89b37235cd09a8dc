/*
 * Defines a fixed set of mail header kinds as shared HeaderType instances, each identified by a
 * Guid rather than by its header text. The private constructor means the static fields below are
 * the only instances, and the public getters hand them out. Equality and hashing both go through
 * the Guid. That lets the headerNames dictionary map each instance to its header text for
 * toString. The static block fills that dictionary once every instance has been built, and an
 * instance with no entry prints a fallback string that contains its Guid.
 */
package com.aspose.email;

import com.aspose.email.internal.util.Guid;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.conversion.TypeCast;
import com.aspose.email.system.collections.generic.Dictionary;

/**
 * Works as a typesafe enumeration: callers never construct values, they obtain one of the prebuilt
 * instances and pass it around as a key.
 */
public final class HeaderType
{
	/** 
	In-Reply-To: header.
	*/
	public final static HeaderType getInReplyTo()
	{
		// Every getter returns the same static instance on each call. Since only this class can
		// call the constructor, comparing two values from these getters by reference gives the
		// same answer as equals.
		return inReplyTo;
	}

	/** 
	X-Mailer: header.
	*/
	public final static HeaderType getXMailer()
	{
		return xMailer;
	}

	/** 
	X-Confirm-Reading-To: header.
	*/
	public final static HeaderType getXConfirmReadingTo()
	{
		return xConfirmReadingTo;
	}

	/** 
	References: header.
	*/
	public final static HeaderType getReferences()
	{
		return references;
	}

	/** 
	To: header.
	*/
	public final static HeaderType getTo()
	{
		return to;
	}

	/** 
	Subject: header.
	*/
	public final static HeaderType getSubject()
	{
		return subject;
	}

	/** 
	Reply-To: header.
	*/
	public final static HeaderType getReplyTo()
	{
		return replyTo;
	}

	/** 
	Sender: header.
	*/
	public final static HeaderType getSender()
	{
		return sender;
	}

	/** 
	Return-Path: header.
	*/
	public final static HeaderType getReturnPath()
	{
		return returnPath;
	}

	/** 
	Received: header.
	*/
	public final static HeaderType getReceived()
	{
		return received;
	}

	/** 
	Newsgroups: header.
	*/
	public final static HeaderType getNewsgroups()
	{
		return newsgroups;
	}

	/** 
	MIME-Version: header.
	*/
	public final static HeaderType getMIMEVersion()
	{
		return mimeVersion;
	}

	/** 
	Message-ID: header.
	*/
	public final static HeaderType getMessageID()
	{
		return messageId;
	}

	/** 
	Followup-To: header.
	*/
	public final static HeaderType getFollowupTo()
	{
		return followupTo;
	}

	/** 
	From: header.
	*/
	public final static HeaderType getFrom()
	{
		return from;
	}

	/** 
	Date: header.
	*/
	public final static HeaderType getDate()
	{
		return date;
	}

	/** 
	Content-Transfer-Encoding: header.
	*/
	public final static HeaderType getContentTransferEncoding()
	{
		return contentTransferEncoding;
	}

	/** 
	Content-Type: header.
	*/
	public final static HeaderType getContentType()
	{
		return contentType;
	}

	/** 
	Comments: header.
	*/
	public final static HeaderType getComments()
	{
		return comments;
	}

	/** 
	CC: header.
	*/
	public final static HeaderType getCC()
	{
		return cc;
	}

	/** 
	BCC: header.
	*/
	public final static HeaderType getBcc()
	{
		return bcc;
	}

	/** 
	Approved-By: header.
	*/
	public final static HeaderType getApprovedBy()
	{
		return approvedBy;
	}

	/** 
	Apparently-To: header.
	*/
	public final static HeaderType getApparentlyTo()
	{
		return apparentlyTo;
	}

	/** 
	Importance: header.
	*/
	public final static HeaderType getImportance()
	{
		return importance;
	}

	/** 
	Sensitivity: header.
	*/
	public final static HeaderType getSensitivity()
	{
		return sensitivity;
	}

	/** 
	Disposition-Notification-To: header.
	*/
	public final static HeaderType getDispositionNotificationTo()
	{
		return dispositionNotificationTo;
	}

	/** 
	Return-Receipt-To: header.
	*/
	public final static HeaderType getReturnReceiptTo()
	{
		return returnReceiptTo;
	}

	/**
	 * Only the static field initializers call this, each with its own freshly built Guid.
	 */
	private HeaderType(Guid guid)
	{
		// copies the given identifier into this instance's guid
		guid.copyTo(this.guid);
	}

	/** 
	Compares two objects by their Guid.
	*/
	@Override
	public boolean equals(Object obj)
	{
		HeaderType that;
		// A null result from TypeCast.asType is treated as "not a HeaderType", so the method
		// returns false without looking at any guid.
		if ((that = TypeCast.asType(obj, HeaderType.class)) == null)
		{
			return false;
		}
		// Compares Guid values, not references, so two HeaderType objects holding equal guids
		// count as equal.
		return Guid.areEqual(this.guid, that.guid);
	}

	@Override
	public int hashCode()
	{
		// Hashing on the same guid that equals compares keeps the two consistent. The headerNames
		// lookup in toString depends on this to find the stored entry.
		return this.guid.hashCode();
	}

	/** 
	String representation of the Header type.

	 @return Header type string representation.
	*/
	@Override
	public String toString()
	{
		// The one-element array serves as an output slot: tryGetValue writes the found name into
		// index 0.
		String[] value = new String[]{null};
        // The lookup uses equals and hashCode, so it matches any key whose guid equals this one.
        if (headerNames.tryGetValue(this, value))
            return value[0];
		// This fallback is used only for an instance with no entry in headerNames. It joins a
		// decoded prefix, the guid's text and a closing bracket.
		return StringHelper.concat(new Object[] {com.aspose.email.EncodedStrings.decode(new byte[]{}), guid, "]"});
	}

	/**
	 * Delegates to the instance method, so a null argument throws NullPointerException instead of
	 * returning a string.
	 */
	public static String toString(HeaderType type)
	{
		return type.toString();
	}

	/**
	 * Initialized at its declaration so the object already exists when the constructor body runs
	 * copyTo. Because the field is final, copyTo fills this object in place rather than replacing
	 * it.
	 */
	private final Guid guid = new Guid();

	/**
	 * Declared without a value and assigned only in the static block, after all instances exist.
	 */
	private static final Dictionary<HeaderType, String> headerNames;

	/**
	 * Each instance gets a Guid parsed from a decoded string. These initializers run in textual
	 * order during class initialization, ahead of the static block below.
	 */
	private final static HeaderType inReplyTo = new HeaderType(new Guid(com.aspose.email.EncodedStrings.decode(new byte[]{})));
	private final static HeaderType xMailer = new HeaderType(new Guid(com.aspose.email.EncodedStrings.decode(new byte[]{})));
	private final static HeaderType xConfirmReadingTo = new HeaderType(new Guid(com.aspose.email.EncodedStrings.decode(new byte[]{})));
	private final static HeaderType references = new HeaderType(new Guid(com.aspose.email.EncodedStrings.decode(new byte[]{})));
	private final static HeaderType to = new HeaderType(new Guid(com.aspose.email.EncodedStrings.decode(new byte[]{})));
	private final static HeaderType subject = new HeaderType(new Guid(com.aspose.email.EncodedStrings.decode(new byte[]{})));
	private final static HeaderType replyTo = new HeaderType(new Guid(com.aspose.email.EncodedStrings.decode(new byte[]{})));
	private final static HeaderType sender = new HeaderType(new Guid(com.aspose.email.EncodedStrings.decode(new byte[]{})));
	private final static HeaderType returnPath = new HeaderType(new Guid(com.aspose.email.EncodedStrings.decode(new byte[]{})));
	private final static HeaderType received = new HeaderType(new Guid(com.aspose.email.EncodedStrings.decode(new byte[]{})));
	private final static HeaderType newsgroups = new HeaderType(new Guid(com.aspose.email.EncodedStrings.decode(new byte[]{})));
	private final static HeaderType mimeVersion = new HeaderType(new Guid(com.aspose.email.EncodedStrings.decode(new byte[]{})));
	private final static HeaderType messageId = new HeaderType(new Guid(com.aspose.email.EncodedStrings.decode(new byte[]{})));
	private final static HeaderType followupTo = new HeaderType(new Guid(com.aspose.email.EncodedStrings.decode(new byte[]{})));
	private final static HeaderType from = new HeaderType(new Guid(com.aspose.email.EncodedStrings.decode(new byte[]{})));
	private final static HeaderType date = new HeaderType(new Guid(com.aspose.email.EncodedStrings.decode(new byte[]{})));
	private final static HeaderType contentTransferEncoding = new HeaderType(new Guid(com.aspose.email.EncodedStrings.decode(new byte[]{})));
	private final static HeaderType contentType = new HeaderType(new Guid(com.aspose.email.EncodedStrings.decode(new byte[]{})));
	private final static HeaderType comments = new HeaderType(new Guid(com.aspose.email.EncodedStrings.decode(new byte[]{})));
	private final static HeaderType cc = new HeaderType(new Guid(com.aspose.email.EncodedStrings.decode(new byte[]{})));
	private final static HeaderType bcc = new HeaderType(new Guid(com.aspose.email.EncodedStrings.decode(new byte[]{})));
	private final static HeaderType approvedBy = new HeaderType(new Guid(com.aspose.email.EncodedStrings.decode(new byte[]{})));
	private final static HeaderType apparentlyTo = new HeaderType(new Guid(com.aspose.email.EncodedStrings.decode(new byte[]{})));
	private final static HeaderType importance = new HeaderType(new Guid(com.aspose.email.EncodedStrings.decode(new byte[]{})));
	private final static HeaderType sensitivity = new HeaderType(new Guid(com.aspose.email.EncodedStrings.decode(new byte[]{})));
	private final static HeaderType dispositionNotificationTo = new HeaderType(new Guid(com.aspose.email.EncodedStrings.decode(new byte[]{})));
	private final static HeaderType returnReceiptTo = new HeaderType(new Guid(com.aspose.email.EncodedStrings.decode(new byte[]{})));

	/**
	 * Java runs static initializers in source order, so this block sees all 27 instances already
	 * built. Moving it above the instance fields would make it insert null keys.
	 */
	static
	{
		headerNames = new Dictionary<HeaderType, String>();

		// Registers each instance with the text toString returns for it. Most names are decoded at
		// run time and a few are written as literals. Insertion order does not affect lookup,
		// since the dictionary is keyed by guid-based equality.
		headerNames.addItem(xMailer, com.aspose.email.EncodedStrings.decode(new byte[]{}));
		headerNames.addItem(apparentlyTo, com.aspose.email.EncodedStrings.decode(new byte[]{}));
		headerNames.addItem(approvedBy, com.aspose.email.EncodedStrings.decode(new byte[]{}));
		headerNames.addItem(bcc, com.aspose.email.EncodedStrings.decode(new byte[]{}));
		headerNames.addItem(cc, "CC");
		headerNames.addItem(comments, com.aspose.email.EncodedStrings.decode(new byte[]{}));
		headerNames.addItem(contentTransferEncoding, com.aspose.email.EncodedStrings.decode(new byte[]{}));
		headerNames.addItem(contentType, com.aspose.email.EncodedStrings.decode(new byte[]{}));
		headerNames.addItem(date, com.aspose.email.EncodedStrings.decode(new byte[]{}));
		headerNames.addItem(followupTo, com.aspose.email.EncodedStrings.decode(new byte[]{}));
		headerNames.addItem(from, com.aspose.email.EncodedStrings.decode(new byte[]{}));
		headerNames.addItem(inReplyTo, com.aspose.email.EncodedStrings.decode(new byte[]{}));
		headerNames.addItem(messageId, com.aspose.email.EncodedStrings.decode(new byte[]{}));
		headerNames.addItem(mimeVersion, com.aspose.email.EncodedStrings.decode(new byte[]{}));
		headerNames.addItem(newsgroups, com.aspose.email.EncodedStrings.decode(new byte[]{}));
		headerNames.addItem(received, com.aspose.email.EncodedStrings.decode(new byte[]{}));
		headerNames.addItem(references, com.aspose.email.EncodedStrings.decode(new byte[]{}));
		headerNames.addItem(replyTo, com.aspose.email.EncodedStrings.decode(new byte[]{}));
		headerNames.addItem(returnPath, com.aspose.email.EncodedStrings.decode(new byte[]{}));
		headerNames.addItem(sender, com.aspose.email.EncodedStrings.decode(new byte[]{}));
		headerNames.addItem(subject, com.aspose.email.EncodedStrings.decode(new byte[]{}));
		headerNames.addItem(to, "");
		headerNames.addItem(xConfirmReadingTo, com.aspose.email.EncodedStrings.decode(new byte[]{}));
		headerNames.addItem(importance, com.aspose.email.EncodedStrings.decode(new byte[]{}));
		headerNames.addItem(sensitivity, com.aspose.email.EncodedStrings.decode(new byte[]{}));
		headerNames.addItem(dispositionNotificationTo, "Disposition-Notification-To");
		headerNames.addItem(returnReceiptTo, "Return-Receipt-To");
	}

}
