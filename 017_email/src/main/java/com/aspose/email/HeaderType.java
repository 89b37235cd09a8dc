/*
 * Defines a closed set of header identities as shared instances, each holding its own GUID, with
 * equality and hashing based on that GUID. A static table maps each instance to its header-name
 * text, and toString returns that text. An instance that is not in the table would print as
 * "[HeaderType: " followed by its GUID. Static getters hand out the shared instances.
 */
package com.aspose.email;

import com.aspose.email.internal.util.TypeUtils;
import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.util.StringArrayUtil;
import com.aspose.email.system.collections.Hashtable;

public final class HeaderType
{
	/**
	 * Filled through copyTo in the constructor and read by equals, hashCode and toString.
	 */
	private Guid guid = new Guid();
	/**
	 * Keyed by the instances themselves, so lookups rely on equals and hashCode. It is filled in
	 * the static block, which runs after the field initializers above it because Java runs static
	 * initializers in textual order.
	 */
	private static Hashtable headerNames;
	/**
	 * Each constant gets its own GUID, so no two constants compare equal.
	 */
	private static HeaderType inReplyTo = new HeaderType(new Guid("{83E7B4E7-D446-4113-90A7-878AFB722600}"));
	private static HeaderType xMailer = new HeaderType(new Guid("{83E7B4E7-D446-4113-90A7-878AFB722601}"));
	private static HeaderType xConfirmReadingTo = new HeaderType(new Guid("{83E7B4E7-D446-4113-90A7-878AFB722602}"));
	private static HeaderType references = new HeaderType(new Guid("{83E7B4E7-D446-4113-90A7-878AFB722603}"));
	private static HeaderType to = new HeaderType(new Guid("{83E7B4E7-D446-4113-90A7-878AFB722604}"));
	private static HeaderType subject = new HeaderType(new Guid("{83E7B4E7-D446-4113-90A7-878AFB722605}"));
	private static HeaderType replyTo = new HeaderType(new Guid("{83E7B4E7-D446-4113-90A7-878AFB722606}"));
	private static HeaderType sender = new HeaderType(new Guid("{83E7B4E7-D446-4113-90A7-878AFB722607}"));
	private static HeaderType returnPath = new HeaderType(new Guid("{83E7B4E7-D446-4113-90A7-878AFB722608}"));
	private static HeaderType received = new HeaderType(new Guid("{83E7B4E7-D446-4113-90A7-878AFB722609}"));
	private static HeaderType newsgroups = new HeaderType(new Guid("{83E7B4E7-D446-4113-90A7-878AFB72260A}"));
	private static HeaderType mimeVersion = new HeaderType(new Guid("{83E7B4E7-D446-4113-90A7-878AFB72260B}"));
	private static HeaderType messageId = new HeaderType(new Guid("{83E7B4E7-D446-4113-90A7-878AFB72260C}"));
	private static HeaderType followupTo = new HeaderType(new Guid("{83E7B4E7-D446-4113-90A7-878AFB72260D}"));
	private static HeaderType from = new HeaderType(new Guid("{83E7B4E7-D446-4113-90A7-878AFB72260E}"));
	private static HeaderType date = new HeaderType(new Guid("{83E7B4E7-D446-4113-90A7-878AFB72260F}"));
	private static HeaderType contentTransferEncoding = new HeaderType(new Guid("{83E7B4E7-D446-4113-90A7-878AFB722610}"));
	private static HeaderType contentType = new HeaderType(new Guid("{83E7B4E7-D446-4113-90A7-878AFB722611}"));
	private static HeaderType comments = new HeaderType(new Guid("{83E7B4E7-D446-4113-90A7-878AFB722612}"));
	private static HeaderType cc = new HeaderType(new Guid("{83E7B4E7-D446-4113-90A7-878AFB722613}"));
	private static HeaderType bcc = new HeaderType(new Guid("{83E7B4E7-D446-4113-90A7-878AFB722614}"));
	private static HeaderType approvedBy = new HeaderType(new Guid("{83E7B4E7-D446-4113-90A7-878AFB722615}"));
	private static HeaderType apparentlyTo = new HeaderType(new Guid("{83E7B4E7-D446-4113-90A7-878AFB722616}"));
	private static HeaderType importance = new HeaderType(new Guid("{83E7B4E7-D446-4113-90A7-878AFB722617}"));
	private static HeaderType sensitivity = new HeaderType(new Guid("{83E7B4E7-D446-4113-90A7-878AFB722618}"));
	/**
	 * This type and returnReceiptTo are registered in headerNames, so for these two
	 * toString gives the header name like the others.
	 */
	private static HeaderType dispositionNotificationTo = new HeaderType(new Guid("{83E7B4E7-D446-4113-90A7-878AFB722619}"));
	private static HeaderType returnReceiptTo = new HeaderType(new Guid("{83E7B4E7-D446-4113-90A7-878AFB722620}"));

	/**
	 * This block must stay below the instance fields; placed earlier, it would see those fields
	 * still null.
	 */
	static
	{
		headerNames = new Hashtable();
		headerNames.addItem(xMailer, "X-Mailer");
		headerNames.addItem(apparentlyTo, "Apparently-To");
		headerNames.addItem(approvedBy, "Approved-By");
		headerNames.addItem(bcc, "Bcc");
		// The text is stored exactly as written here, so getCC().toString() returns "CC".
		headerNames.addItem(cc, "CC");
		headerNames.addItem(comments, "Comments");
		headerNames.addItem(contentTransferEncoding, "Content-Transfer-Encoding");
		headerNames.addItem(contentType, "Content-Type");
		headerNames.addItem(date, "Date");
		headerNames.addItem(followupTo, "Followup-To");
		headerNames.addItem(from, "From");
		headerNames.addItem(inReplyTo, "In-Reply-To");
		headerNames.addItem(messageId, "Message-ID");
		headerNames.addItem(mimeVersion, "MIME-Version");
		headerNames.addItem(newsgroups, "Newsgroups");
		headerNames.addItem(received, "Received");
		headerNames.addItem(references, "References");
		headerNames.addItem(replyTo, "Reply-To");
		headerNames.addItem(returnPath, "Return-Path");
		headerNames.addItem(sender, "Sender");
		headerNames.addItem(subject, "Subject");
		headerNames.addItem(to, "To");
		headerNames.addItem(xConfirmReadingTo, "X-Confirm-Reading-To");
		headerNames.addItem(importance, "Importance");
		headerNames.addItem(sensitivity, "Sensitivity");
		headerNames.addItem(dispositionNotificationTo, "Disposition-Notification-To");
		headerNames.addItem(returnReceiptTo, "Return-Receipt-To");
	}

	/**
	 * With a private constructor, only the instances declared above can exist, so == and equals
	 * agree between them.
	 */
	private HeaderType(Guid guid1)
	{
		guid1.copyTo(this.guid);
	}

	@Override
	public boolean equals(Object o)
	{
		// When tryCast gives null, as it does for a non-HeaderType argument, the result is false.
		HeaderType h = TypeUtils.tryCast(o, HeaderType.class);
		if (h == null)
		{
			return false;
		}
		return Guid.areEqual(this.guid, h.guid);
	}

	@Override
	public int hashCode()
	{
		// Hashes the same GUID that equals compares, which keeps hashing consistent with equality
		// for use as table keys.
		return this.guid.hashCode();
	}

	@Override
	public String toString()
	{
		// Example: getDate().toString() finds its table entry and returns "Date".
		if (headerNames.contains(this))
		{
			return TypeUtils.tryCast(headerNames.get_Item(this), String.class);
		}
		return StringArrayUtil.concat(new Object[]{
					"[HeaderType: ", this.guid, "]"
				});
	}

	/**
	 * Each getter returns the one shared instance, so repeated calls return the same object.
	 */
	public static HeaderType getApparentlyTo()
	{
		return apparentlyTo;
	}

	public static HeaderType getApprovedBy()
	{
		return approvedBy;
	}

	public static HeaderType getBcc()
	{
		return bcc;
	}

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

	public static HeaderType getComments()
	{
		return comments;
	}

	public static HeaderType getContentType()
	{
		return contentType;
	}

	public static HeaderType getContentTransferEncoding()
	{
		return contentTransferEncoding;
	}

	public static HeaderType getDate()
	{
		return date;
	}

	public static HeaderType getFrom()
	{
		return from;
	}

	public static HeaderType getFollowupTo()
	{
		return followupTo;
	}

	public static HeaderType getInReplyTo()
	{
		return inReplyTo;
	}

	public static HeaderType getMessageID()
	{
		return messageId;
	}

	public static HeaderType getMIMEVersion()
	{
		return mimeVersion;
	}

	public static HeaderType getNewsgroups()
	{
		return newsgroups;
	}

	public static HeaderType getReceived()
	{
		return received;
	}

	public static HeaderType getReturnPath()
	{
		return returnPath;
	}

	public static HeaderType getSender()
	{
		return sender;
	}

	public static HeaderType getReplyTo()
	{
		return replyTo;
	}

	public static HeaderType getSubject()
	{
		return subject;
	}

	public static HeaderType getTo()
	{
		return to;
	}

	public static HeaderType getReferences()
	{
		return references;
	}

	public static HeaderType getXMailer()
	{
		return xMailer;
	}

	public static HeaderType getXConfirmReadingTo()
	{
		return xConfirmReadingTo;
	}

	public static HeaderType getImportance()
	{
		return importance;
	}

	public static HeaderType getSensitivity()
	{
		return sensitivity;
	}

	public static String toString(HeaderType type)
	{
		// A null type throws NullPointerException when toString is called on it.
		return type.toString();
	}
}
