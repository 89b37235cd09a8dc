/*
 * Carries the parameters of a message tracking report request. Scope and report id are required
 * and are checked by their setters, which the constructor calls. The template, recipient filter,
 * queue-events flag and diagnostics level are optional and stay 0, null, false and null until set.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.exceptions.ArgumentException;

public final class GetMessageTrackingReportOptions
{
	private String scope;
	private int reportTemplate;
	private MailAddress recipientFilter;
	private String messageTrackingReportId;
	private boolean returnQueueEvents;
	private String diagnosticsLevel;
	public GetMessageTrackingReportOptions(String scope, String messageTrackingReportId)
	{
		setScope(scope);
		setMessageTrackingReportId(messageTrackingReportId);
	}

	public final String getScope()
	{
		return scope;
	}
	public final void setScope(String value)
	{
		// A value that isNullOrEmpty flags throws ArgumentException before assignment, so a failed
		// call leaves the previous scope in place. Because the constructor sets scope first, a
		// missing scope is rejected before the id is checked.
		if (StringUtils.isNullOrEmpty(value))
			throw new ArgumentException(XorStringDecoder.decode(new byte[]{}));
		scope = value;
	}

	public final int getReportTemplate()
	{
		return reportTemplate;
	}
	public final void setReportTemplate(int value)
	{
		reportTemplate = value;
	}

	public final MailAddress getRecipientFilter()
	{
		return recipientFilter;
	}
	public final void setRecipientFilter(MailAddress value)
	{
		recipientFilter = value;
	}

	public final String getMessageTrackingReportId()
	{
		return messageTrackingReportId;
	}
	public final void setMessageTrackingReportId(String value)
	{
		if (StringUtils.isNullOrEmpty(value))
			throw new ArgumentException(XorStringDecoder.decode(new byte[]{}));
		messageTrackingReportId = value;
	}

	public final boolean getReturnQueueEvents()
	{
		return returnQueueEvents;
	}
	public final void setReturnQueueEvents(boolean value)
	{
		returnQueueEvents = value;
	}

	public final String getDiagnosticsLevel()
	{
		return diagnosticsLevel;
	}
	public final void setDiagnosticsLevel(String value)
	{
		diagnosticsLevel = value;
	}
}
