package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.exceptions.ArgumentException;

/** 
 Represents the options for getting a message tracking report.
*/
public final class GetMessageTrackingReportOptions
{
	/** 
	 Initializes a new instance of the class with the specified parameters.
	 
	 @param scope Scope of query.
	 @param messageTrackingReportId Id of the message tracking report to get.
	*/
	public GetMessageTrackingReportOptions(String scope, String messageTrackingReportId)
	{
		setScope(scope);
		setMessageTrackingReportId(messageTrackingReportId);
	}

	private String scope;

	/** 
	 Gets scope of query.
	 
	 @return The scope of query.
	*/
	public final String getScope()
	{
		return scope;
	}
	/** 
	 Sets scope of query.
	 
	 @param value The scope of query.
	*/
	public final void setScope(String value)
	{
		if (StringHelper.isNullOrEmpty(value))
			throw new ArgumentException(ResourceStringReader.decodeString(new byte[]{}));
		scope = value;
	}

	private int reportTemplate;

	/** 
	 Gets the report template.
	 
	 @return The report template.
	*/
	public final int getReportTemplate()
	{
		return reportTemplate;
	}
	/** 
	 Sets the report template.
	 
	 @param value The report template.
	*/
	public final void setReportTemplate(int value)
	{
		reportTemplate = value;
	}

	private MailAddress recipientFilter;

	/** 
	 Gets the recipient filter. Use it to specify message recipient, if you need it.
	 
	 @return The recipient filter.
	*/
	public final MailAddress getRecipientFilter()
	{
		return recipientFilter;
	}
	/** 
	 Sets the recipient filter. Use it to specify a message recipient, if you need it.
	 
	 @param value The recipient filter.
	*/
	public final void setRecipientFilter(MailAddress value)
	{
		recipientFilter = value;
	}

	private String messageTrackingReportId;

	/** 
	 Gets the id of the message tracking report to get.
	 
	 @return Id of the message tracking report to get.
	*/
	public final String getMessageTrackingReportId()
	{
		return messageTrackingReportId;
	}
	/** 
	 Sets the id of the message tracking report to get.
	 Required.
	 
	 @param value Id of the message tracking report to get.
	*/
	public final void setMessageTrackingReportId(String value)
	{
		if (StringHelper.isNullOrEmpty(value))
			throw new ArgumentException(ResourceStringReader.decodeString(new byte[]{}));
		messageTrackingReportId = value;
	}

	private boolean returnQueueEvents;

	/** 
	 Gets a value when need to requests delivery report queue events.
	 
	 @return The value when need to requests delivery report queue events.
	*/
	public final boolean getReturnQueueEvents()
	{
		return returnQueueEvents;
	}
	/** 
	 Sets a value when need to requests delivery report queue events.
	 
	 @param value The value when need to requests delivery report queue events.
	*/
	public final void setReturnQueueEvents(boolean value)
	{
		returnQueueEvents = value;
	}

	private String diagnosticsLevel;

	/** 
	 Gets the level of Get Request Diagnostics.
	 
	 @return The level of Get Request Diagnostics.
	*/
	public final String getDiagnosticsLevel()
	{
		return diagnosticsLevel;
	}
	/** 
	 Sets the level of Get Request Diagnostics.
	 
	 @param value The level of Get Request Diagnostics.
	*/
	public final void setDiagnosticsLevel(String value)
	{
		diagnosticsLevel = value;
	}
}
