package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.exceptions.ArgumentException;

/// <summary>
///     Represents options to get data about messages with specified details.
///     The scope of the data is limited to an organization and are used when your
///     Exchange organization hosts multiple organizations.
/// </summary>
public final class GetMessageTrackingReportOptions {
    private String scope;


    private int reportTemplate;


    private MailAddress recipientFilter;

    private String messageTrackingReportId;


    private boolean returnQueueEvents;


    private String diagnosticsLevel;

    /// <summary>
    ///     Create instance.
    /// </summary>
    /// <param name="scope">
    ///     Specifies the scope of the data.
    ///     The scope of the data is limited to an organization and are used when your
    ///     Exchange organization hosts multiple organizations.
    ///     The format to use is smtp:organizationname.
    /// </param>
    /// <param name="messageTrackingReportId">
    ///     Specifies the ID of the Message Tracking Report.
    /// </param>
    public GetMessageTrackingReportOptions(String scope, String messageTrackingReportId) {
        this.setScope(scope);
        this.setMessageTrackingReportId(messageTrackingReportId);
    }

    /// <summary>
    ///     Gets or sets the scope of the data.
    ///     The scope of the data is limited to an organization and are used when your
    ///     Exchange organization hosts multiple organizations.
    ///     The format to use is smtp:organizationname.
    /// </summary>
    public final String getScope() {
        return this.scope;
    }

    /// <summary>
    ///     Gets or sets the scope of the data.
    ///     The scope of the data is limited to an organization and are used when your
    ///     Exchange organization hosts multiple organizations.
    ///     The format to use is smtp:organizationname.
    /// </summary>
    public final void setScope(String value) {
        if (StringHelper.isNullOrEmpty(value)) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        this.scope = value;
    }

    /// <summary>
    ///     Gets or sets the template of the report to return.
    ///     The possible type is named DetailedReportTemplate.
    /// </summary>
    public final int getReportTemplate() {
        return this.reportTemplate;
    }

    /// <summary>
    ///     Gets or sets the template of the report to return.
    ///     The possible type is named DetailedReportTemplate.
    /// </summary>
    public final void setReportTemplate(int value) {
        this.reportTemplate = value;
    }

    /// <summary>
    ///     Gets or sets the e-mail address of a sender or a recipient of the message to use
    ///     as the criteria to filter the results.
    /// </summary>
    public final MailAddress getRecipientFilter() {
        return this.recipientFilter;
    }

    /// <summary>
    ///     Gets or sets the e-mail address of a sender or a recipient of the message to use
    ///     as the criteria to filter the results.
    /// </summary>
    public final void setRecipientFilter(MailAddress value) {
        this.recipientFilter = value;
    }

    /// <summary>
    ///     Gets or sets the ID of the report that this request relates to.
    /// </summary>
    public final String getMessageTrackingReportId() {
        return this.messageTrackingReportId;
    }

    /// <summary>
    ///     Gets or sets the ID of the report that this request relates to.
    /// </summary>
    public final void setMessageTrackingReportId(String value) {
        if (StringHelper.isNullOrEmpty(value)) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        this.messageTrackingReportId = value;
    }

    /// <summary>
    ///     Determines whether queue events are included in the a message tracking report.
    ///     Queue events are not included in the a message tracking report when this value is false.
    /// </summary>
    public final boolean getReturnQueueEvents() {
        return this.returnQueueEvents;
    }

    /// <summary>
    ///     Determines whether queue events are included in the a message tracking report.
    ///     Queue events are not included in the a message tracking report when this value is false.
    /// </summary>
    public final void setReturnQueueEvents(boolean value) {
        this.returnQueueEvents = value;
    }

    /// <summary>
    ///     Gets or sets the diagnostic level for the a message tracking report.
    ///     The possible type is named DiagnosticsLevelType.
    /// </summary>
    public final String getDiagnosticsLevel() {
        return this.diagnosticsLevel;
    }

    /// <summary>
    ///     Gets or sets the diagnostic level for the a message tracking report.
    ///     The possible type is named DiagnosticsLevelType.
    /// </summary>
    public final void setDiagnosticsLevel(String value) {
        this.diagnosticsLevel = value;
    }
}
