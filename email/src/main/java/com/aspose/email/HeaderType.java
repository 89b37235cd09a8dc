/*
 * Defines a closed set of header kinds, each a shared instance identified by a fixed GUID, with
 * equality and hashing based on that GUID. Because the constructor is private, the static fields
 * are the only instances, and the static getters hand them out. A static table, built after all
 * instances exist, maps each instance to its header name. toString reads that table and falls back
 * to a bracketed GUID text for any instance not found in it.
 */
package com.aspose.email;

/** Represents the type of an <see cref="MailMessage"/> header.
*/
public final class HeaderType
{
	/**
	 * Created empty by this initializer before the constructor body runs, so copyTo has a target;
	 * this value alone decides identity.
	 */
	private com.aspose.email.internal.util.Guid guid = new com.aspose.email.internal.util.Guid();

	/** Initializes a new instance of the <see cref="HeaderType"/> class.
	*/
	private HeaderType(com.aspose.email.internal.util.Guid guid)
	{
		// The argument is not kept; its value is written into this.guid through copyTo.
		guid.copyTo(this.guid);
	}

	/**
	 * Anything the cast turns into null is unequal; two HeaderType objects are equal exactly when
	 * their GUIDs match.
	 */
	public boolean equals(Object obj)
	{
		HeaderType ht = com.aspose.email.private_.q.TypeCaster.cast(obj, HeaderType.class);
		if (ht == null)
		{
			return false;
		}
		return com.aspose.email.internal.util.Guid.equals(this.guid, ht.guid);
	}

	/**
	 * Hashes the same GUID that equals compares, which nameLookup depends on as a hash table key.
	 */
	public int hashCode() {
		return guid.hashCode();
	}

	/**
	 * Returns the registered header name, e.g. "Message-ID" for getMessageID(); an instance
	 * missing from nameLookup prints as "[HeaderType: ", then the GUID text, then "]".
	 */
	public String toString()
	{
		if (nameLookup.containsKey(this))
		{
			return com.aspose.email.private_.q.TypeCaster.cast(nameLookup.get(this), String.class);
		}
		return com.aspose.ms.System.StringHelper.concat(new Object[]{ "[HeaderType: ", this.guid, "]" });
	}

	/** Returns the header type for Apparently-To.
	*/
	public static HeaderType getApparentlyTo()
	{
		return HeaderType.apparentlyTo;
	}
	/**
	 * Static fields initialize in textual order before the static block further down runs, so
	 * every instance already exists when nameLookup registers it.
	 */
	private static HeaderType apparentlyTo = new HeaderType(new com.aspose.email.internal.util.Guid("{83E7B4E7-D446-4113-90A7-878AFB722616}"));


	/** Returns the header type for Approved-By.
	*/
	public static HeaderType getApprovedBy()
	{
		return HeaderType.approvedBy;
	}
	private static HeaderType approvedBy = new HeaderType(new com.aspose.email.internal.util.Guid("{83E7B4E7-D446-4113-90A7-878AFB722615}"));

	/** Returns the header type for Bcc.
	*/
	public static HeaderType getBcc()
	{
		return HeaderType.bcc;
	}
	private static HeaderType bcc = new HeaderType(new com.aspose.email.internal.util.Guid("{83E7B4E7-D446-4113-90A7-878AFB722614}"));

	/** Returns the header type for Cc.
	*/
	public static HeaderType getCC()
	{
		// Registered in nameLookup as "CC", so toString returns that spelling rather than "Cc".
		return HeaderType.cc;
	}
	private static HeaderType cc = new HeaderType(new com.aspose.email.internal.util.Guid("{83E7B4E7-D446-4113-90A7-878AFB722613}"));

	/** Returns the header type for Disposition-Notification-To.
	*/
	public static HeaderType getDispositionNotificationTo()
	{
		return HeaderType.dispositionNotificationTo;
	}
	private static HeaderType dispositionNotificationTo = new HeaderType(new com.aspose.email.internal.util.Guid("{83E7B4E7-D446-4113-90A7-878AFB722619}"));

	/** Returns the header type for Return-Receipt-To.
	*/
	public static HeaderType getReturnReceiptTo()
	{
		return HeaderType.returnReceiptTo;
	}
	private static HeaderType returnReceiptTo = new HeaderType(new com.aspose.email.internal.util.Guid("{83E7B4E7-D446-4113-90A7-878AFB722620}"));

	/** Returns the header type for Comments.
	*/
	public static HeaderType getComments()
	{
		return HeaderType.comments;
	}
	private static HeaderType comments = new HeaderType(new com.aspose.email.internal.util.Guid("{83E7B4E7-D446-4113-90A7-878AFB722612}"));

	/** Returns the header type for Content-Type.
	*/
	public static HeaderType getContentType()
	{
		return HeaderType.contentType;
	}
	private static HeaderType contentType = new HeaderType(new com.aspose.email.internal.util.Guid("{83E7B4E7-D446-4113-90A7-878AFB722611}"));

	/** Returns the header type for Content-Transfer-Encoding.
	*/
	public static HeaderType getContentTransferEncoding()
	{
		return HeaderType.contentTransferEncoding;
	}
	private static HeaderType contentTransferEncoding = new HeaderType(new com.aspose.email.internal.util.Guid("{83E7B4E7-D446-4113-90A7-878AFB722610}"));

	/** Returns the header type for Date.
	*/
	public static HeaderType getDate()
	{
		return HeaderType.date;
	}
	private static HeaderType date = new HeaderType(new com.aspose.email.internal.util.Guid("{83E7B4E7-D446-4113-90A7-878AFB72260F}"));

	/** Returns the header type for From.
	*/
	public static HeaderType getFrom()
	{
		return HeaderType.from;
	}
	private static HeaderType from = new HeaderType(new com.aspose.email.internal.util.Guid("{83E7B4E7-D446-4113-90A7-878AFB72260E}"));

	/** Returns the header type for Followup-To.
	*/
	public static HeaderType getFollowupTo()
	{
		return HeaderType.followupTo;
	}
	private static HeaderType followupTo = new HeaderType(new com.aspose.email.internal.util.Guid("{83E7B4E7-D446-4113-90A7-878AFB72260D}"));

	/** Returns the header type for In-Reply-To.
	*/
	public static HeaderType getInReplyTo()
	{
		return HeaderType.inReplyTo;
	}
	private static HeaderType inReplyTo = new HeaderType(new com.aspose.email.internal.util.Guid("{83E7B4E7-D446-4113-90A7-878AFB722600}"));


	/** Returns the header type for Message-ID.
	*/
	public static HeaderType getMessageID() {
		// Getters return the same shared instance on every call, so == and equals agree for these
		// values.
		return HeaderType.messageId;
	}
	private static HeaderType messageId = new HeaderType(new com.aspose.email.internal.util.Guid("{83E7B4E7-D446-4113-90A7-878AFB72260C}"));

	/** Returns the header type for MIME-Version.
	*/
	public static HeaderType getMIMEVersion()
	{
		return HeaderType.mimeVersion;
	}
	private static HeaderType mimeVersion = new HeaderType(new com.aspose.email.internal.util.Guid("{83E7B4E7-D446-4113-90A7-878AFB72260B}"));

	/** Returns the header type for Newsgroups.
	*/
	public static HeaderType getNewsgroups()
	{
		return HeaderType.newsgroups;
	}
	private static HeaderType newsgroups = new HeaderType(new com.aspose.email.internal.util.Guid("{83E7B4E7-D446-4113-90A7-878AFB72260A}"));

	/** Returns the header type for Received.
	*/
	public static HeaderType getReceived()
	{
		// Only names the header kind; HeaderCollection's toHeaderString separately writes Received
		// values one line each.
		return HeaderType.received;
	}
	private static HeaderType received = new HeaderType(new com.aspose.email.internal.util.Guid("{83E7B4E7-D446-4113-90A7-878AFB722609}"));


	/** Returns the header type for Return-Path.
	*/
	public static HeaderType getReturnPath()
	{
		return HeaderType.returnPath;
	}
	private static HeaderType returnPath = new HeaderType(new com.aspose.email.internal.util.Guid("{83E7B4E7-D446-4113-90A7-878AFB722608}"));

	/** Returns the header type for Sender.
	*/
	public static HeaderType getSender()
	{
		return HeaderType.sender;
	}
	private static HeaderType sender = new HeaderType(new com.aspose.email.internal.util.Guid("{83E7B4E7-D446-4113-90A7-878AFB722607}"));

	/** Returns the header type for Reply-To.
	*/
	public static HeaderType getReplyTo()
	{
		return HeaderType.replyTo;
	}
	private static HeaderType replyTo = new HeaderType(new com.aspose.email.internal.util.Guid("{83E7B4E7-D446-4113-90A7-878AFB722606}"));

	/** Returns the header type for Subject.
	*/
	public static HeaderType getSubject()
	{
		return HeaderType.subject;
	}
	private static HeaderType subject = new HeaderType(new com.aspose.email.internal.util.Guid("{83E7B4E7-D446-4113-90A7-878AFB722605}"));

	/** Returns the header type for To.
	*/
	public static HeaderType getTo()
	{
		return HeaderType.to;
	}
	private static HeaderType to = new HeaderType(new com.aspose.email.internal.util.Guid("{83E7B4E7-D446-4113-90A7-878AFB722604}"));

	/** Returns the header type for References.
	*/
	public static HeaderType getReferences()
	{
		return HeaderType.references;
	}
	private static HeaderType references = new HeaderType(new com.aspose.email.internal.util.Guid("{83E7B4E7-D446-4113-90A7-878AFB722603}"));

	/** Returns the header type for X-Mailer.
	*/
	public static HeaderType getXMailer()
	{
		return HeaderType.xMailer;
	}
	private static HeaderType xMailer = new HeaderType(new com.aspose.email.internal.util.Guid("{83E7B4E7-D446-4113-90A7-878AFB722601}"));

	/** Returns the header type for X-Confirm-Reading-To.
	*/
	public static HeaderType getXConfirmReadingTo()
	{
		return HeaderType.xConfirmReadingTo;
	}
	private static HeaderType xConfirmReadingTo = new HeaderType(new com.aspose.email.internal.util.Guid("{83E7B4E7-D446-4113-90A7-878AFB722602}"));

	/** Returns the header type for Importance.
	*/
	public static HeaderType getImportance()
	{
		return HeaderType.importance;
	}
	private static HeaderType importance = new HeaderType(new com.aspose.email.internal.util.Guid("{83E7B4E7-D446-4113-90A7-878AFB722617}"));

	/** Returns the header type for Sensitivity.
	*/
	public static HeaderType getSensitivity()
	{
		// Sensitivity values read through HeaderCollection have "CompanyConfidential" rewritten;
		// this type only identifies the header.
		return HeaderType.sensitivity;
	}
	private static HeaderType sensitivity = new HeaderType(new com.aspose.email.internal.util.Guid("{83E7B4E7-D446-4113-90A7-878AFB722618}"));

	/**
	 * Keyed by HeaderType instances, so lookups go through the GUID-based equals and hashCode;
	 * filled once in the static block below.
	 */
	private static com.aspose.email.private_.collections.ConcurrentHashTable nameLookup;

	/**
	 * Placed after every instance field so each is constructed before it is added; all 27
	 * instances get an entry here.
	 */
	static
	{
		HeaderType.nameLookup = new com.aspose.email.private_.collections.ConcurrentHashTable();
		HeaderType.nameLookup.add(HeaderType.xMailer, "X-Mailer");
		HeaderType.nameLookup.add(HeaderType.apparentlyTo, "Apparently-To");
		HeaderType.nameLookup.add(HeaderType.approvedBy, "Approved-By");
		HeaderType.nameLookup.add(HeaderType.bcc, "Bcc");
		HeaderType.nameLookup.add(HeaderType.cc, "CC");
		HeaderType.nameLookup.add(HeaderType.comments, "Comments");
		HeaderType.nameLookup.add(HeaderType.contentTransferEncoding, "Content-Transfer-Encoding");
		HeaderType.nameLookup.add(HeaderType.contentType, "Content-Type");
		HeaderType.nameLookup.add(HeaderType.date, "Date");
		HeaderType.nameLookup.add(HeaderType.followupTo, "Followup-To");
		HeaderType.nameLookup.add(HeaderType.from, "From");
		HeaderType.nameLookup.add(HeaderType.inReplyTo, "In-Reply-To");
		HeaderType.nameLookup.add(HeaderType.messageId, "Message-ID");
		HeaderType.nameLookup.add(HeaderType.mimeVersion, "MIME-Version");
		HeaderType.nameLookup.add(HeaderType.newsgroups, "Newsgroups");
		HeaderType.nameLookup.add(HeaderType.received, "Received");
		HeaderType.nameLookup.add(HeaderType.references, "References");
		HeaderType.nameLookup.add(HeaderType.replyTo, "Reply-To");
		HeaderType.nameLookup.add(HeaderType.returnPath, "Return-Path");
		HeaderType.nameLookup.add(HeaderType.sender, "Sender");
		HeaderType.nameLookup.add(HeaderType.subject, "Subject");
		HeaderType.nameLookup.add(HeaderType.to, "To");
		HeaderType.nameLookup.add(HeaderType.xConfirmReadingTo, "X-Confirm-Reading-To");
		HeaderType.nameLookup.add(HeaderType.importance, "Importance");
		HeaderType.nameLookup.add(HeaderType.sensitivity, "Sensitivity");
		HeaderType.nameLookup.add(HeaderType.dispositionNotificationTo, "Disposition-Notification-To");
		HeaderType.nameLookup.add(HeaderType.returnReceiptTo, "Return-Receipt-To");
	}

	/**
	 * Delegates to the instance method, so a null value throws NullPointerException.
	 */
	public static String toString(HeaderType value)
	{
		return value.toString();
	}

}
