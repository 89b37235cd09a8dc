package com.aspose.email;

import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.propertyaccess.TypeConverter;
import com.aspose.email.system.collections.generic.Dictionary;

/// <summary>
/// Represents a message header type.
/// </summary>
public final class HeaderType
{
	/// <summary>
	/// Identifies Message-ID SMTP header.
	/// </summary>
	public static HeaderType getMessageID()
	{
		return MESSAGE_ID;
	}

	/// <summary>
	/// Identifies From SMTP header.
	/// </summary>
	public static HeaderType getFrom()
	{
		return FROM;
	}

	/// <summary>
	/// Identifies To SMTP header.
	/// </summary>
	public static HeaderType getTo()
	{
		return TO;
	}

	/// <summary>
	/// Identifies CC SMTP header.
	/// </summary>
	public static HeaderType getCC()
	{
		return CC;
	}

	/// <summary>
	/// Identifies Bcc SMTP header.
	/// </summary>
	public static HeaderType getBcc()
	{
		return BCC;
	}

	/// <summary>
	/// Identifies Apparently-To SMTP header.
	/// </summary>
	public static HeaderType getApparentlyTo()
	{
		return APPARENTLY_TO;
	}

	/// <summary>
	/// Identifies Subject SMTP header.
	/// </summary>
	public static HeaderType getSubject()
	{
		return SUBJECT;
	}

	/// <summary>
	/// Identifies X-Mailer SMTP header.
	/// </summary>
	public static HeaderType getXMailer()
	{
		return X_MAILER;
	}

	/// <summary>
	/// Identifies X-Confirm-Reading-To SMTP header.
	/// </summary>
	public static HeaderType getXConfirmReadingTo()
	{
		return X_CONFIRM_READING_TO;
	}

	/// <summary>
	/// Identifies Disposition-Notification-To SMTP header.
	/// </summary>
	public static HeaderType getDispositionNotificationTo()
	{
		return DISPOSITION_NOTIFICATION_TO;
	}

	/// <summary>
	/// Identifies Return-Receipt-To SMTP header.
	/// </summary>
	public static HeaderType getReturnReceiptTo()
	{
		return RETURN_RECEIPT_TO;
	}

	/// <summary>
	/// Identifies Comments SMTP header.
	/// </summary>
	public static HeaderType getComments()
	{
		return COMMENTS;
	}

	/// <summary>
	/// Identifies Importance SMTP header.
	/// </summary>
	public static HeaderType getImportance()
	{
		return IMPORTANCE;
	}

	/// <summary>
	/// Identifies Sensitivity SMTP header.
	/// </summary>
	public static HeaderType getSensitivity()
	{
		return SENSITIVITY;
	}

	/// <summary>
	/// Identifies ApprovedBy SMTP header.
	/// </summary>
	public static HeaderType getApprovedBy()
	{
		return APPROVED_BY;
	}

	/// <summary>
	/// Identifies MIME-Version SMTP header.
	/// </summary>
	public static HeaderType getMIMEVersion()
	{
		return MIME_VERSION;
	}

	/// <summary>
	/// Identifies Content-Type SMTP header.
	/// </summary>
	public static HeaderType getContentType()
	{
		return CONTENT_TYPE;
	}

	/// <summary>
	/// Identifies Content-Transfer-Encoding SMTP header.
	/// </summary>
	public static HeaderType getContentTransferEncoding()
	{
		return CONTENT_TRANSFER_ENCODING;
	}

	/// <summary>
	/// Identifies Newsgroups SMTP header.
	/// </summary>
	public static HeaderType getNewsgroups()
	{
		return NEWSGROUPS;
	}

	/// <summary>
	/// Identifies Followup-To SMTP header.
	/// </summary>
	public static HeaderType getFollowupTo()
	{
		return FOLLOWUP_TO;
	}

	/// <summary>
	/// Identifies Received SMTP header.
	/// </summary>
	public static HeaderType getReceived()
	{
		return RECEIVED;
	}

	/// <summary>
	/// Identifies Return-Path SMTP header.
	/// </summary>
	public static HeaderType getReturnPath()
	{
		return RETURN_PATH;
	}

	/// <summary>
	/// Identifies Reply-To SMTP header.
	/// </summary>
	public static HeaderType getReplyTo()
	{
		return REPLY_TO;
	}

	/// <summary>
	/// Identifies In-Reply-To SMTP header.
	/// </summary>
	public static HeaderType getInReplyTo()
	{
		return IN_REPLY_TO;
	}

	/// <summary>
	/// Identifies Sender SMTP header.
	/// </summary>
	public static HeaderType getSender()
	{
		return SENDER;
	}

	/// <summary>
	/// Identifies References SMTP header.
	/// </summary>
	public static HeaderType getReferences()
	{
		return REFERENCES;
	}

	/// <summary>
	/// Identifies Date SMTP header.
	/// </summary>
	public static HeaderType getDate()
	{
		return DATE;
	}

	private HeaderType(GuidGenerator value)
	{
		value.copyTo(name);
	}

	/// <summary>
	/// Determines whether two <see cref="T:Aspose.Email.HeaderType" /> are equal.
	/// </summary>
	@Override
	public boolean equals(Object other)
	{
		HeaderType nt=TypeConverter.tryCast(other,HeaderType.class);
		if (nt == null)
		{
			return false;
		}
		else
		{
			return GuidGenerator.areEqual(name, nt.name);
		}
	}

	/// <summary>
	/// Returns the name of this <see cref="T:Aspose.Email.HeaderType" /> instance.
	/// </summary>
	@Override
	public String toString()
	{
		String[] value=new String[]{null };
		boolean bl = namesByHeader.tryGetValue(this, value);
		if (bl)
		{
			return value[0];
		}
		else
		{
			return StringHelper.concat(new Object[]{ResourceStringDecoder.decode(new byte[]{}),name,"]"});
		}
	}


	/// <summary>
	/// Returns hash code for this instance.
	/// </summary>
	@Override
	public int hashCode()
	{
		return this.name.hashCode();
	}

	/// <summary>
	/// Returns the name of the given <see cref="T:Aspose.Email.HeaderType" /> instance.
	/// </summary>
	public static String toString(HeaderType type)
	{
		return type.toString();
	}

	private final GuidGenerator name=new GuidGenerator();
	private final static Dictionary<HeaderType, String> namesByHeader;

	private static final HeaderType IN_REPLY_TO=new HeaderType(new GuidGenerator(ResourceStringDecoder.decode(new byte[]{})));
	private static final HeaderType X_MAILER=new HeaderType(new GuidGenerator(ResourceStringDecoder.decode(new byte[]{})));
	private static final HeaderType X_CONFIRM_READING_TO=new HeaderType(new GuidGenerator(ResourceStringDecoder.decode(new byte[]{})));
	private static final HeaderType REFERENCES=new HeaderType(new GuidGenerator(ResourceStringDecoder.decode(new byte[]{})));
	private static final HeaderType TO=new HeaderType(new GuidGenerator(ResourceStringDecoder.decode(new byte[]{})));
	private static final HeaderType SUBJECT=new HeaderType(new GuidGenerator(ResourceStringDecoder.decode(new byte[]{})));
	private static final HeaderType REPLY_TO=new HeaderType(new GuidGenerator(ResourceStringDecoder.decode(new byte[]{})));
	private static final HeaderType SENDER=new HeaderType(new GuidGenerator(ResourceStringDecoder.decode(new byte[]{})));
	private static final HeaderType RETURN_PATH=new HeaderType(new GuidGenerator(ResourceStringDecoder.decode(new byte[]{})));
	private static final HeaderType RECEIVED=new HeaderType(new GuidGenerator(ResourceStringDecoder.decode(new byte[]{})));
	private static final HeaderType NEWSGROUPS=new HeaderType(new GuidGenerator(ResourceStringDecoder.decode(new byte[]{})));
	private static final HeaderType MIME_VERSION=new HeaderType(new GuidGenerator(ResourceStringDecoder.decode(new byte[]{})));
	private static final HeaderType MESSAGE_ID=new HeaderType(new GuidGenerator(ResourceStringDecoder.decode(new byte[]{})));
	private static final HeaderType FOLLOWUP_TO=new HeaderType(new GuidGenerator(ResourceStringDecoder.decode(new byte[]{})));
	private static final HeaderType FROM=new HeaderType(new GuidGenerator(ResourceStringDecoder.decode(new byte[]{})));
	private static final HeaderType DATE=new HeaderType(new GuidGenerator(ResourceStringDecoder.decode(new byte[]{})));
	private static final HeaderType CONTENT_TRANSFER_ENCODING=new HeaderType(new GuidGenerator(ResourceStringDecoder.decode(new byte[]{})));
	private static final HeaderType CONTENT_TYPE=new HeaderType(new GuidGenerator(ResourceStringDecoder.decode(new byte[]{})));
	private static final HeaderType COMMENTS=new HeaderType(new GuidGenerator(ResourceStringDecoder.decode(new byte[]{})));
	private static final HeaderType CC=new HeaderType(new GuidGenerator(ResourceStringDecoder.decode(new byte[]{})));
	private static final HeaderType BCC=new HeaderType(new GuidGenerator(ResourceStringDecoder.decode(new byte[]{})));
	private static final HeaderType APPROVED_BY=new HeaderType(new GuidGenerator(ResourceStringDecoder.decode(new byte[]{})));
	private static final HeaderType APPARENTLY_TO=new HeaderType(new GuidGenerator(ResourceStringDecoder.decode(new byte[]{})));
	private static final HeaderType IMPORTANCE=new HeaderType(new GuidGenerator(ResourceStringDecoder.decode(new byte[]{})));
	private static final HeaderType SENSITIVITY=new HeaderType(new GuidGenerator(ResourceStringDecoder.decode(new byte[]{})));
	private static final HeaderType DISPOSITION_NOTIFICATION_TO=new HeaderType(new GuidGenerator(ResourceStringDecoder.decode(new byte[]{})));
	private static final HeaderType RETURN_RECEIPT_TO=new HeaderType(new GuidGenerator(ResourceStringDecoder.decode(new byte[]{})));

	static
	{
		namesByHeader = new com.aspose.email.system.collections.generic.Dictionary<>();
		namesByHeader.addItem(X_MAILER, ResourceStringDecoder.decode(new byte[]{}));
		namesByHeader.addItem(APPARENTLY_TO, ResourceStringDecoder.decode(new byte[]{}));
		namesByHeader.addItem(APPROVED_BY, ResourceStringDecoder.decode(new byte[]{}));
		namesByHeader.addItem(BCC, ResourceStringDecoder.decode(new byte[]{}));
		namesByHeader.addItem(CC, "CC");
		namesByHeader.addItem(COMMENTS, ResourceStringDecoder.decode(new byte[]{}));
		namesByHeader.addItem(CONTENT_TRANSFER_ENCODING, ResourceStringDecoder.decode(new byte[]{}));
		namesByHeader.addItem(CONTENT_TYPE, ResourceStringDecoder.decode(new byte[]{}));
		namesByHeader.addItem(DATE, ResourceStringDecoder.decode(new byte[]{}));
		namesByHeader.addItem(FOLLOWUP_TO, ResourceStringDecoder.decode(new byte[]{}));
		namesByHeader.addItem(FROM, ResourceStringDecoder.decode(new byte[]{}));
		namesByHeader.addItem(IN_REPLY_TO, ResourceStringDecoder.decode(new byte[]{}));
		namesByHeader.addItem(MESSAGE_ID, ResourceStringDecoder.decode(new byte[]{}));
		namesByHeader.addItem(MIME_VERSION, ResourceStringDecoder.decode(new byte[]{}));
		namesByHeader.addItem(NEWSGROUPS, ResourceStringDecoder.decode(new byte[]{}));
		namesByHeader.addItem(RECEIVED, ResourceStringDecoder.decode(new byte[]{}));
		namesByHeader.addItem(REFERENCES, ResourceStringDecoder.decode(new byte[]{}));
		namesByHeader.addItem(REPLY_TO, ResourceStringDecoder.decode(new byte[]{}));
		namesByHeader.addItem(RETURN_PATH, ResourceStringDecoder.decode(new byte[]{}));
		namesByHeader.addItem(SENDER, ResourceStringDecoder.decode(new byte[]{}));
		namesByHeader.addItem(SUBJECT, ResourceStringDecoder.decode(new byte[]{}));
		namesByHeader.addItem(TO, "");
		namesByHeader.addItem(X_CONFIRM_READING_TO, ResourceStringDecoder.decode(new byte[]{}));
		namesByHeader.addItem(IMPORTANCE, ResourceStringDecoder.decode(new byte[]{}));
		namesByHeader.addItem(SENSITIVITY, ResourceStringDecoder.decode(new byte[]{}));
		namesByHeader.addItem(DISPOSITION_NOTIFICATION_TO, "Disposition-Notification-To");
		namesByHeader.addItem(RETURN_RECEIPT_TO, "Return-Receipt-To");
	}
}
