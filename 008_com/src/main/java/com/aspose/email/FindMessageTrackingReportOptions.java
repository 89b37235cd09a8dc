package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.DateTime;

import java.util.Date;

/** <p>Represents a collection of find message tracking report search options.</p>*/

public final class FindMessageTrackingReportOptions
{
	private String scope;
	private String domain;
	private MailAddress privateSender;
	private MailAddress privateRecipient;
	private String subject;
	private DateTime startTime = new DateTime();
	private DateTime endTime = new DateTime();
	private String messageId;
	private MailAddress federatedMailbox;
	private String diagnosticsLevel;

	/** <p>Initializes a new instance of the {@link FindMessageTrackingReportOptions} class.</p>
	 @param scope The scope for the report request.
	 @param domain The domain associated with the mailbox.</p>*/

	public FindMessageTrackingReportOptions(String scope, String domain)
	{
		setScope(scope);
		setDomain(domain);
	}

	/** <p>The scope for the report request.</p>*/


	public final String getScope()
	{
		return this.scope;
	}
	/** <p>The scope for the report request.</p>*/


	public final void setScope(String value)
	{
		if (StringHelper.isNullOrEmpty(value))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}

		this.scope = value;
	}

	/** <p>{@link String} The domain associated with the mailbox.</p>*/


	public final String getDomain()
	{
		return this.domain;
	}
	/** <p>{@link String} The domain associated with the mailbox.</p>*/


	public final void setDomain(String value)
	{
		if (StringHelper.isNullOrEmpty(value))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}

		this.domain = value;
	}

	/** <p>The SMTP address of the message sender.</p>*/


	public final MailAddress getSender()
	{
		return this.privateSender;
	}
	/** <p>The SMTP address of the message sender.</p>*/


	public final void setSender(MailAddress value)
	{
		this.privateSender = value;
	}

	/** <p>@return The SMTP address of the message recipient.</p>*/


	public final MailAddress getRecipient()
	{
		return this.privateRecipient;
	}
	/** <p>The SMTP address of the message recipient.</p>*/


	public final void setRecipient(MailAddress value)
	{
		this.privateRecipient = value;
	}

	/** <p>The subject of the message.</p>*/


	public final String getSubject()
	{
		return this.subject;
	}
	/** <p>The subject of the message.</p>*/


	public final void setSubject(String value)
	{
		this.subject = value;
	}

	/** <p>The start date and time for the search.</p>*/


	public final Date getStartDateTime()
	{
		return DateTime.toJava(startTimeValue());
	}

	// For internal use only.
	DateTime startTimeValue()
	{
		return this.startTime;
	}
	/** <p>The start date and time for the search.</p>*/


	public final void setStartDateTime(Date value)
	{
		setStartTimeValue(DateTime.fromJava(value));
	}

	// For internal use only.
	void setStartTimeValue(DateTime value)
	{
		value.CloneTo(this.startTime);
	}

	/** <p>The end date and time for the search.</p>*/


	public final Date getEndDateTime()
	{
		return DateTime.toJava(endTimeValue());
	}

	// For internal use only.
	DateTime endTimeValue()
	{
		return this.endTime;
	}
	/** <p>The end date and time for the search.</p>*/


	public final void setEndDateTime(Date value)
	{
		setEndTimeValue(DateTime.fromJava(value));
	}

	// For internal use only.
	void setEndTimeValue(DateTime value)
	{
		value.CloneTo(this.endTime);
	}

	/** <p>The Message-ID value of the tracked message.</p>*/


	public final String getMessageId()
	{
		return this.messageId;
	}
	/** <p>The Message-ID value of the tracked message.</p>*/


	public final void setMessageId(String value)
	{
		this.messageId = value;
	}

	/** <p>The federated mailbox for the search.</p>*/


	public final MailAddress getFederatedDeliveryMailbox()
	{
		return this.federatedMailbox;
	}
	/** <p>The federated mailbox for the search.</p>*/


	public final void setFederatedDeliveryMailbox(MailAddress value)
	{
		this.federatedMailbox = value;
	}

	/** <p>Gets the diagnostics level.</p>*/


	public final String getDiagnosticsLevel()
	{
		return this.diagnosticsLevel;
	}
	/** <p>Sets the diagnostics level.</p>*/


	public final void setDiagnosticsLevel(String value)
	{
		this.diagnosticsLevel = value;
	}
}
