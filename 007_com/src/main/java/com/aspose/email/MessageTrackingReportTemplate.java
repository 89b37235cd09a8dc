package com.aspose.email;

/**
 * Represents the format options of message tracking report to be saved.
 */
public final class MessageTrackingReportTemplate
	extends
		com.aspose.email.system.Enum {
	/**
	 * Renders the summary of message tracking report.
	 */
	public static final int Summary = 0;
	/**
	 * Renders the complete recipient path of message tracking report.
	 */
	public static final int RecipientPath = 1;
	static {
		com.aspose.email.system.Enum
				.register(new ReportTemplateEnumBinder(
						MessageTrackingReportTemplate.class, Integer.class));
	}

	private MessageTrackingReportTemplate() {
	}
}
