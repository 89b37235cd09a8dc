/*
 * Models a header kind as a constant whose identity is a GuidGenerator, so equality and hashing
 * follow that guid rather than object references. The constructor is private, so the only
 * instances are the 27 constants built in the static block. Each constant is exposed through a
 * static getter that returns the shared object. A static dictionary, filled right after the
 * constants, maps each constant to a display name. toString looks the instance up in that
 * dictionary and builds a guid-based string only when no entry matches.
 */
package com.aspose.email;

import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.collections.generic.Dictionary;

/** 

 Defines the type of header field.

*/
public final class HeaderType
{
	/** 

	 Constructor

	*/
	private HeaderType(GuidGenerator guid)
	{
		// The instance field guid is initialized before this body runs, so bind always receives a
		// non-null object. The generator passed in comes from the static block and is only used
		// for this bind call; the constructor does not store it.
		guid.bind(this.guid);
	}

	/** 

	 Returns true if headers are equal.

	 @param obj The object to compare with the current object.
	*/
	@Override
	public boolean equals(Object obj)
	{
		// When the cast yields null the objects are treated as unequal. Otherwise two instances
		// are equal when GuidGenerator.areEqual accepts their guids, so they need not be the same
		// reference.
		HeaderType type = com.aspose.email.internal.types.TypeCaster.cast(obj, HeaderType.class);
		if (type == null)
		{
			return false;
		}

		return GuidGenerator.areEqual(this.guid, type.guid);
	}

	/** 

	 Serves as a hash function for a particular type.

	*/
	@Override
	public int hashCode()
	{
		// Hashes the same guid field that equals compares, which is what lets the headerNames
		// dictionary find a constant used as a key.
		return this.guid.hashCode();
	}

	/** 

	 Returns header as string representation.

	*/
	@Override
	public String toString()
	{
		// A one-element array stands in for an out parameter: tryGetValue writes the mapped name
		// into holder[0] and reports through its return value whether the key was present.
		String[] holder = { null };
		boolean found = headerNames.tryGetValue(this, holder);
		String value = holder[0];
		if (found)
		{
			return value;
		}

		// Reached only when no dictionary entry matches this instance; the result joins a decoded
		// prefix, the guid's string form and a closing bracket.
		return StringUtil.concat(new Object[]{ StringDecoder.decode(new byte[]{}), this.guid, "]" });
	}

	///#region UnknownOrCustom
	/** 

	 Returns apparently-to header type

	*/
	public static HeaderType getApparentlyTo()
	{
		// Like every getter below, returns the one shared constant created in the static block, so
		// repeated calls give the same object and never allocate.
		return APPARENTLY_TO;
	}

	/** 

	 Returns approved-by header type

	*/
	public static HeaderType getApprovedBy()
	{
		return APPROVED_BY;
	}

	/** 

	 Returns bcc header type

	*/
	public static HeaderType getBcc()
	{
		return BCC;
	}

	/** 

	 Returns cc header type

	*/
	public static HeaderType getCC()
	{
		return CC;
	}

	/** 

	 Returns disposition notification to header type 

	*/
	public static HeaderType getDispositionNotificationTo()
	{
		return DISPOSITION_NOTIFICATION_TO;
	}

	/** 

	 Returns return receipt to header type 

	*/
	public static HeaderType getReturnReceiptTo()
	{
		return RETURN_RECEIPT_TO;
	}
	///#endregion UnknownOrCustom

	///#region Simple
	/** 

	 Returns comments header type

	*/
	public static HeaderType getComments()
	{
		return COMMENTS;
	}

	/** 

	 Returns content-type header type

	*/
	public static HeaderType getContentType()
	{
		return CONTENT_TYPE;
	}

	/** 

	 Returns content-transfer-encoding header type

	*/
	public static HeaderType getContentTransferEncoding()
	{
		return CONTENT_TRANSFER_ENCODING;
	}

	/** 

	 Returns date header type

	*/
	public static HeaderType getDate()
	{
		return DATE;
	}

	/** 

	 Returns from header type

	*/
	public static HeaderType getFrom()
	{
		return FROM;
	}

	/** 

	 Returns followup-to header type

	*/
	public static HeaderType getFollowupTo()
	{
		return FOLLOWUP_TO;
	}

	/** 

	 Returns in-reply-to header type

	*/
	public static HeaderType getInReplyTo()
	{
		return IN_REPLY_TO;
	}

	/** 

	 Returns message-id header type

	*/
	public static HeaderType getMessageID()
	{
		return MESSAGE_ID;
	}

	/** 

	 Returns mime-version header type

	*/
	public static HeaderType getMIMEVersion()
	{
		return MIME_VERSION;
	}

	/** 

	 Returns newsgroups header type

	*/
	public static HeaderType getNewsgroups()
	{
		return NEWSGROUPS;
	}

	/** 

	 Returns received header type

	*/
	public static HeaderType getReceived()
	{
		return RECEIVED;
	}

	/** 

	 Returns return-path header type

	*/
	public static HeaderType getReturnPath()
	{
		return RETURN_PATH;
	}

	/** 

	 Returns sender header type

	*/
	public static HeaderType getSender()
	{
		return SENDER;
	}

	/** 

	 Returns reply-to header type

	*/
	public static HeaderType getReplyTo()
	{
		return REPLY_TO;
	}

	/** 

	 Returns subject header type

	*/
	public static HeaderType getSubject()
	{
		return SUBJECT;
	}

	/** 

	 Returns to header type

	*/
	public static HeaderType getTo()
	{
		return TO;
	}

	/** 

	 Returns references header type

	*/
	public static HeaderType getReferences()
	{
		return REFERENCES;
	}
	///#endregion Simple

	///#region ExOffice
	/** 

	 Returns x-mailer header type  

	*/
	public static HeaderType getXMailer()
	{
		return X_MAILER;
	}

	/** 

	 Returns x-confirm-reading-to header type 

	*/
	public static HeaderType getXConfirmReadingTo()
	{
		return X_CONFIRM_READING_TO;
	}

	/** 

	 Returns importance header type 

	*/
	public static HeaderType getImportance()
	{
		return IMPORTANCE;
	}

	/** 

	 Returns sensitivity header type 

	*/
	public static HeaderType getSensitivity()
	{
		return SENSITIVITY;
	}

	/** 

	 Returns string representation of the HeaderType enumeration.

	 @param headerType The HeaderType enumeration.
	*/
	public static String toString(HeaderType headerType)
	{
		// Delegates to the instance toString; a null argument throws NullPointerException because
		// the method is called on it directly.
		return headerType.toString();
	}

	///#endregion

	private final GuidGenerator guid = new GuidGenerator();
	/**
	 * Maps each constant to the name toString returns, and lookups rely on the guid-based equals
	 * and hashCode above. It stays null until the static block assigns it after all constants are
	 * built.
	 */
	private static final Dictionary<HeaderType, String> headerNames;
	private static final HeaderType IN_REPLY_TO;
	private static final HeaderType X_MAILER;
	private static final HeaderType X_CONFIRM_READING_TO;
	private static final HeaderType REFERENCES;
	private static final HeaderType TO;
	private static final HeaderType SUBJECT;
	private static final HeaderType REPLY_TO;
	private static final HeaderType SENDER;
	private static final HeaderType RETURN_PATH;
	private static final HeaderType RECEIVED;
	private static final HeaderType NEWSGROUPS;
	private static final HeaderType MIME_VERSION;
	private static final HeaderType MESSAGE_ID;
	private static final HeaderType FOLLOWUP_TO;
	private static final HeaderType FROM;
	private static final HeaderType DATE;
	private static final HeaderType CONTENT_TRANSFER_ENCODING;
	private static final HeaderType CONTENT_TYPE;
	private static final HeaderType COMMENTS;
	private static final HeaderType CC;
	private static final HeaderType BCC;
	private static final HeaderType APPROVED_BY;
	private static final HeaderType APPARENTLY_TO;
	private static final HeaderType IMPORTANCE;
	private static final HeaderType SENSITIVITY;
	private static final HeaderType DISPOSITION_NOTIFICATION_TO;
	private static final HeaderType RETURN_RECEIPT_TO;

	/**
	 * Order matters here: every constant is built first, because the addItem calls below need them
	 * as keys.
	 */
	static
	{
		// Each constant gets its own GuidGenerator built from a decoded string. That generator is
		// bound to the new instance's guid field, which equals, hashCode and the dictionary lookup
		// all use.
		IN_REPLY_TO = new HeaderType(new GuidGenerator(StringDecoder.decode(new byte[]{})));
		X_MAILER = new HeaderType(new GuidGenerator(StringDecoder.decode(new byte[]{})));
		X_CONFIRM_READING_TO = new HeaderType(new GuidGenerator(StringDecoder.decode(new byte[]{})));
		REFERENCES = new HeaderType(new GuidGenerator(StringDecoder.decode(new byte[]{})));
		TO = new HeaderType(new GuidGenerator(StringDecoder.decode(new byte[]{})));
		SUBJECT = new HeaderType(new GuidGenerator(StringDecoder.decode(new byte[]{})));
		REPLY_TO = new HeaderType(new GuidGenerator(StringDecoder.decode(new byte[]{})));
		SENDER = new HeaderType(new GuidGenerator(StringDecoder.decode(new byte[]{})));
		RETURN_PATH = new HeaderType(new GuidGenerator(StringDecoder.decode(new byte[]{})));
		RECEIVED = new HeaderType(new GuidGenerator(StringDecoder.decode(new byte[]{})));
		NEWSGROUPS = new HeaderType(new GuidGenerator(StringDecoder.decode(new byte[]{})));
		MIME_VERSION = new HeaderType(new GuidGenerator(StringDecoder.decode(new byte[]{})));
		MESSAGE_ID = new HeaderType(new GuidGenerator(StringDecoder.decode(new byte[]{})));
		FOLLOWUP_TO = new HeaderType(new GuidGenerator(StringDecoder.decode(new byte[]{})));
		FROM = new HeaderType(new GuidGenerator(StringDecoder.decode(new byte[]{})));
		DATE = new HeaderType(new GuidGenerator(StringDecoder.decode(new byte[]{})));
		CONTENT_TRANSFER_ENCODING = new HeaderType(new GuidGenerator(StringDecoder.decode(new byte[]{})));
		CONTENT_TYPE = new HeaderType(new GuidGenerator(StringDecoder.decode(new byte[]{})));
		COMMENTS = new HeaderType(new GuidGenerator(StringDecoder.decode(new byte[]{})));
		CC = new HeaderType(new GuidGenerator(StringDecoder.decode(new byte[]{})));
		BCC = new HeaderType(new GuidGenerator(StringDecoder.decode(new byte[]{})));
		APPROVED_BY = new HeaderType(new GuidGenerator(StringDecoder.decode(new byte[]{})));
		APPARENTLY_TO = new HeaderType(new GuidGenerator(StringDecoder.decode(new byte[]{})));
		IMPORTANCE = new HeaderType(new GuidGenerator(StringDecoder.decode(new byte[]{})));
		SENSITIVITY = new HeaderType(new GuidGenerator(StringDecoder.decode(new byte[]{})));
		DISPOSITION_NOTIFICATION_TO = new HeaderType(new GuidGenerator(StringDecoder.decode(new byte[]{})));
		RETURN_RECEIPT_TO = new HeaderType(new GuidGenerator(StringDecoder.decode(new byte[]{})));

		// Each of the 27 constants receives one entry here, in an order unrelated to the
		// declarations. A constant added to the class needs a line here too, or its toString falls
		// back to the guid form.
		headerNames = new Dictionary<HeaderType, String>();
		headerNames.addItem(X_MAILER, StringDecoder.decode(new byte[]{}));
		headerNames.addItem(APPARENTLY_TO, StringDecoder.decode(new byte[]{}));
		headerNames.addItem(APPROVED_BY, StringDecoder.decode(new byte[]{}));
		headerNames.addItem(BCC, StringDecoder.decode(new byte[]{}));
		// Some entries use literal names and others use decoded strings; either way, toString
		// returns the stored value unchanged.
		headerNames.addItem(CC, "CC");
		headerNames.addItem(COMMENTS, StringDecoder.decode(new byte[]{}));
		headerNames.addItem(CONTENT_TRANSFER_ENCODING, StringDecoder.decode(new byte[]{}));
		headerNames.addItem(CONTENT_TYPE, StringDecoder.decode(new byte[]{}));
		headerNames.addItem(DATE, StringDecoder.decode(new byte[]{}));
		headerNames.addItem(FOLLOWUP_TO, StringDecoder.decode(new byte[]{}));
		headerNames.addItem(FROM, StringDecoder.decode(new byte[]{}));
		headerNames.addItem(IN_REPLY_TO, StringDecoder.decode(new byte[]{}));
		headerNames.addItem(MESSAGE_ID, StringDecoder.decode(new byte[]{}));
		headerNames.addItem(MIME_VERSION, StringDecoder.decode(new byte[]{}));
		headerNames.addItem(NEWSGROUPS, StringDecoder.decode(new byte[]{}));
		headerNames.addItem(RECEIVED, StringDecoder.decode(new byte[]{}));
		headerNames.addItem(REFERENCES, StringDecoder.decode(new byte[]{}));
		headerNames.addItem(REPLY_TO, StringDecoder.decode(new byte[]{}));
		headerNames.addItem(RETURN_PATH, StringDecoder.decode(new byte[]{}));
		headerNames.addItem(SENDER, StringDecoder.decode(new byte[]{}));
		headerNames.addItem(SUBJECT, StringDecoder.decode(new byte[]{}));
		headerNames.addItem(TO, "");
		headerNames.addItem(X_CONFIRM_READING_TO, StringDecoder.decode(new byte[]{}));
		headerNames.addItem(IMPORTANCE, StringDecoder.decode(new byte[]{}));
		headerNames.addItem(SENSITIVITY, StringDecoder.decode(new byte[]{}));
		headerNames.addItem(DISPOSITION_NOTIFICATION_TO, "Disposition-Notification-To");
		headerNames.addItem(RETURN_RECEIPT_TO, "Return-Receipt-To");
	}
}
