package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.DateTime;

import java.util.Date;

/** 
 Represents various filter conditions and properties of a message tracking request
*/
public final class FindMessageTrackingReportOptions
{
	/** 
	 Domain name defined in the .state file. Should match user domain.
	*/
	private String domain;
	/** 
	 Specifies the scope of the request.
	*/
	private String scope;
	/** 
	 Specifies sender email address to filter the report. Optional parameter.
	*/
	private MailAddress sender;
	/** 
	 Specifies recipient email address to filter the report. Optional parameter.
	*/
	private MailAddress recipient;
	/** 
	 Specifies subject filtering parameter. Optional parameter.
	*/
	private String subject;
	/** 
	 Specifies start date filtering parameter. Optional parameter.
	*/
	private DateTime startDateTime = new DateTime();
	/** 
	 Specifies end date filtering parameter. Optional parameter.
	*/
	private DateTime endDateTime = new DateTime();
	/** 
	 Specifies IeternetMessageId for which to search
	*/
	private String messageId;
	/** 
	 Specifies federated delivery mainbox parameter. Optional parameter.
	*/
	private MailAddress federatedDeliveryMailbox;
	/** 
	 Specifies diagnostic elevel. Optional parameter.
	*/
	private String diagnosticsLevel;

	/** 
	 Initializes a new instance of FindMessageTrackingReportOptions structure.
	 
	 @param scope Specifies the scope of the request.
	 @param domain Domain name defined in the .state file.
	*/
	public FindMessageTrackingReportOptions(String scope, String domain)
	{
		this.setScope(scope);
		this.setDomain(domain);
	}

	/** 
	 Gets the scope of the request.
	*/
	public final String getScope()
	{
		return scope;
	}
	/** 
	 Sets the scope of the request.
	*/
	public final void setScope(String value)
	{
		if (StringUtil.isNullOrEmpty(value))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
		}

		scope = value;
	}

	/** 
	 Gets the domain name defined in the .state file.
	*/
	public final String getDomain()
	{
		return domain;
	}
	/** 
	 Sets the domain name defined in the .state file.
	*/
	public final void setDomain(String value)
	{
		if (StringUtil.isNullOrEmpty(value))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
		}

		domain = value;
	}

	/** 
	 Gets the email address of sender.
	*/
	public final MailAddress getSender()
	{
		return sender;
	}
	/** 
	 Specifies email address if to filter the report.
	*/
	public final void setSender(MailAddress value)
	{
		sender = value;
	}

	/** 
	 Gets the email address of recipient.
	*/
	public final MailAddress getRecipient()
	{
		return recipient;
	}
	/** 
	 Specifies email address if to filter the report.
	*/
	public final void setRecipient(MailAddress value)
	{
		recipient = value;
	}

	/** 
	 Gets subject
	*/
	public final String getSubject()
	{
		return subject;
	}
	/** 
	 Sets subject
	*/
	public final void setSubject(String value)
	{
		subject = value;
	}

	/** 
	 Gets start date targeted
	*/
	public final Date getStartDateTime()
	{
		return DateTime.toJava(getStartDateTimeRaw());
	}

	DateTime getStartDateTimeRaw()
	{
		return startDateTime;
	}
	/** 
	 Sets start data targeted
	*/
	public final void setStartDateTime(Date value)
	{
		setStartDateTimeRaw(DateTime.fromJava(value));
	}

	void setStartDateTimeRaw(DateTime value)
	{
		value.CloneTo(startDateTime);
	}

	/** 
	 Gets end date targeted
	*/
	public final Date getEndDateTime()
	{
		return DateTime.toJava(getEndDateTimeRaw());
	}

	DateTime getEndDateTimeRaw()
	{
		return endDateTime;
	}
	/** 
	 Sets end data targeted
	*/
	public final void setEndDateTime(Date value)
	{
		setEndDateTimeRaw(DateTime.fromJava(value));
	}

	void setEndDateTimeRaw(DateTime value)
	{
		value.CloneTo(endDateTime);
	}

	/** 
	 Gets the MessageId being tracked
	*/
	public final String getMessageId()
	{
		return messageId;
	}
	/** 
	 Sets the MessageId being tracked
	*/
	public final void setMessageId(String value)
	{
		messageId = value;
	}

	/** 
	 Gets the federated delivery mainbox parameter
	*/
	public final MailAddress getFederatedDeliveryMailbox()
	{
		return federatedDeliveryMailbox;
	}
	/** 
	 Sets the federated delivery mainbox parameter
	*/
	public final void setFederatedDeliveryMailbox(MailAddress value)
	{
		federatedDeliveryMailbox = value;
	}

	/** 
	 Gets the diagnostic level parameter
	*/
	public final String getDiagnosticsLevel()
	{
		return diagnosticsLevel;
	}
	/** 
	 Sets the diagnostic level parameter
	*/
	public final void setDiagnosticsLevel(String value)
	{
		diagnosticsLevel = value;
	}
}
