package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.DateTime;

import java.util.Date;

/** Provides options that will be used for finding Message Tracking Reports.*/
public final class FindMessageTrackingReportOptions
{
    ///<sumary>
    /// Creates an instance of the Options for finding Message Tracking Reports.
    ///</sumary>
    ///<param name="scope">The scope of the MessageTracking search.</param>
    ///<param name="domain"> The domain, on behalf of, where the search is performed</param>
    public FindMessageTrackingReportOptions(String scope, String domain)
    {
        setScope(scope);
        setDomain(domain);
    }

    private String scope;

    /** Gets the scope of the MessageTracking search. Get/Set setScope method*/
    public final String getScope()
    {
        return scope;
    }

	/**
	 * Sets the scope of the MessageTracking search
	 * 
	 * @param value
	 */
    public final void setScope(String value)
    {
        if (StringUtils.isNullOrEmpty(value))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));

        scope = value;
    }

    private String domain;

    /** Gets the domain, on behalf of, where the search is performed. Get/Set setdomain method*/
    public final String getDomain()
    {
        return domain;
    }

	/**
	 * Sets the domain, on behalf of, where the search is performed.
	 * 
	 * @param value
	 */
    public final void setDomain(String value)
    {
        if (StringUtils.isNullOrEmpty(value))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));

        domain = value;
    }

    private MailAddress sender;

    /** Gets the sender of the email. Get/Set setSender method*/
    public final MailAddress getSender()
    {
        return sender;
    }

	/**
	 * Sets the sender of the email
	 * 
	 * @param value
	 */
    public final void setSender(MailAddress value)
    {
        sender = value;
    }

    private MailAddress recipient;

    /** Gets the recipient of the email. Get/Set setRecipient method*/
    public final MailAddress getRecipient()
    {
        return recipient;
    }

	/**
	 * Sets the recipient of the email
	 * 
	 * @param value
	 */
    public final void setRecipient(MailAddress value)
    {
        recipient = value;
    }

    private String subject;

    /** Gets the subject of the email. Get/Set setSubject method*/
    public final String getSubject()
    {
        return subject;
    }

	/**
	 * Sets the subject of the email
	 * 
	 * @param value
	 */
    public final void setSubject(String value)
    {
        subject = value;
    }

    private DateTime startTime = new DateTime();

    /** Gets date and time of the start of the period. Get/Set setStartDateTime method*/
    public final java.util.Date getStartDateTime()
    {
        return DateTime.toJava(getStartTime());
    }

    final DateTime getStartTime() { return startTime; }

	/**
	 * Sets the date and time of the start of the period
	 * 
	 * @param value
	 */
    public final void setStartDateTime(java.util.Date value)
    {
        setStartTime(DateTime.fromJava(value));
    }

    final void setStartTime(DateTime value) { value.CloneTo(startTime); }

    private DateTime endTime = new DateTime();

    /** Gets the date and time of the end of the period. Get/Set setEndDateTime method*/
    public final java.util.Date getEndDateTime()
    {
        return DateTime.toJava(getEndTime());
    }

    final DateTime getEndTime() { return endTime; }

	/**
	 * Sets the date and time of the end of the period
	 * 
	 * @param value
	 */
    public final void setEndDateTime(java.util.Date value)
    {
        setEndTime(DateTime.fromJava(value));
    }

    final void setEndTime(DateTime value) { value.CloneTo(endTime); }

    private String messageId;

    /** Gets the message ID of the email. Get/Set setMessageId method*/
    public final String getMessageId()
    {
        return messageId;
    }

	/**
	 * Sets the message ID of the email
	 * 
	 * @param value
	 */
    public final void setMessageId(String value)
    {
        messageId = value;
    }

    private MailAddress federatedDeliveryMailbox;

    /** Gets the federated delivery mailbox. Get/Set setFederatedDeliveryMailbox method*/
    public final MailAddress getFederatedDeliveryMailbox()
    {
        return federatedDeliveryMailbox;
    }

	/**
	 * Sets the federated delivery mailbox.
	 * 
	 * @param value
	 */
    public final void setFederatedDeliveryMailbox(MailAddress value)
    {
        federatedDeliveryMailbox = value;
    }

    private String diagnosticsLevel;

    /** Gets the diagnostics level to return. Get/Set setDiagnosticsLevel method*/
    public final String getDiagnosticsLevel()
    {
        return diagnosticsLevel;
    }

	/** 
	 Sets the diagnostics level to return
	*/
    public final void setDiagnosticsLevel(String value)
    {
        diagnosticsLevel = value;
    }
}
