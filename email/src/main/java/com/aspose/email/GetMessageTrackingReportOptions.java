package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.exceptions.ArgumentException;

/** 
 Options for a message tracking report request.
*/
public final class GetMessageTrackingReportOptions
{
	private String scope;
	private int reportTemplate;
	private MailAddress recipientFilter;
	private String messageTrackingReportId;
	private boolean returnQueueEvents;
	private String diagnosticsLevel;

	/** 
	 Initializes a new instance of GetMessageTrackingReportOptions class.
	 
	 @param scope The scope for additional data that is included in the report.
	 @param messageTrackingReportId The ID of the message tracking report that is getting complete information.
	*/
	public GetMessageTrackingReportOptions(String scope, String messageTrackingReportId)
	{
		setScope(scope);
		setMessageTrackingReportId(messageTrackingReportId);
	}

	/** 
	 Gets the scope for additional data that is included in the report.
	*/
	public final String getScope()
	{
		return scope;
	}
	/** 
	 Sets the scope for additional data that is included in the report.
	*/
	public final void setScope(String value)
	{
		if (StringHelper.isNullOrEmpty(value))
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}
		scope = value;
	}
	/** 
	 Gets the report template to use.
	*/
	public final int getReportTemplate()
	{
		return reportTemplate;
	}
	/** 
	 Sets the report template to use.
	*/
	public final void setReportTemplate(int value)
	{
		reportTemplate = value;
	}
	/** 
	 Gets the email address to filter the tracking summary by.
	*/
	public final MailAddress getRecipientFilter()
	{
		return recipientFilter;
	}
	/** 
	 Sets the email address to filter the tracking summary by.
	*/
	public final void setRecipientFilter(MailAddress value)
	{
		recipientFilter = value;
	}
	/** 
	 Gets the ID of the message tracking report that is getting complete information.
	*/
	public final String getMessageTrackingReportId()
	{
		return messageTrackingReportId;
	}
	/** 
	 Sets the ID of the message tracking report that is getting complete information.
	*/
	public final void setMessageTrackingReportId(String value)
	{
		if (StringHelper.isNullOrEmpty(value))
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}
		messageTrackingReportId = value;
	}
	/** 
	 Gets whether the report data contains tracking information about the queue events of the tracked message.
	*/
	public final boolean getReturnQueueEvents()
	{
		return returnQueueEvents;
	}
	/** 
	 Sets whether the report data contains tracking information about the queue events of the tracked message.
	*/
	public final void setReturnQueueEvents(boolean value)
	{
		returnQueueEvents = value;
	}
	/** 
	 Gets the diagnostics level of the report data.
	*/
	public final String getDiagnosticsLevel()
	{
		return diagnosticsLevel;
	}
	/** 
	 Sets the diagnostics level of the report data.
	*/
	public final void setDiagnosticsLevel(String value)
	{
		diagnosticsLevel = value;
	}
}
