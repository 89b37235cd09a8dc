package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.exceptions.ArgumentException;

/**
 * Specifies the reporting options of the MessageTrackingReports.
 */
public final class GetMessageTrackingReportOptions {
    /**
     * GetMessageTrackingReportOptions constructor.
     *
     * @param scope                     The physical server scope for the tracking report. This element is mandatory.
     * @param messageTrackingReportId   Specifies the value of the Message tracking report identifier.
     */
    public GetMessageTrackingReportOptions(String scope, String messageTrackingReportId) {
        this.setScope(scope);
        this.setMessageTrackingReportId(messageTrackingReportId);
    }

    private String scope;

    /**
     * Gets the physical server scope for the tracking report. This element is mandatory.
     */
    public final String getScope() {
        return this.scope;
    }

    /**
     * Sets the physical server scope for the tracking report.
     */
    public final void setScope(String value) {
        if (StringUtil.isNullOrEmpty(value)) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }
        this.scope = value;
    }

    private int reportTemplate;


    /**
     * Gets what kind of information is included in the report.
     */
    public final int getReportTemplate() {
        return this.reportTemplate;
    }

    /**
     * Sets what kind of information is included in the report.
     */
    public final void setReportTemplate(int value) {
        this.reportTemplate = value;
    }

    private MailAddress recipientFilter;

    /**
     * Gets a value that is used to limit the report results to recipients with a specified SMTP address. Optional.
     */
    public final MailAddress getRecipientFilter() {
        return this.recipientFilter;
    }

    /**
     * Sets a value that is used to limit the report results to recipients with a specified SMTP address. Optional.
     */
    public final void setRecipientFilter(MailAddress value) {
        this.recipientFilter = value;
    }

    private String messageTrackingReportId;

    /**
     * Gets the value of the Message tracking report identifier to retrieve.
     */
    public final String getMessageTrackingReportId() {
        return this.messageTrackingReportId;
    }

    /**
     * Sets the value of the Message tracking report identifier to retrieve.
     */
    public final void setMessageTrackingReportId(String value) {
        if (StringUtil.isNullOrEmpty(value)) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }
        this.messageTrackingReportId = value;
    }

    private boolean returnQueueEvents;

    /**
     * Gets value for the returnQueueEvents property.
     */
    public final boolean getReturnQueueEvents() {
        return this.returnQueueEvents;
    }

    /**
     * Sets value for the returnQueueEvents property.
     */
    public final void setReturnQueueEvents(boolean value) {
        this.returnQueueEvents = value;
    }

    private String diagnosticsLevel;

    /**
     * Gets value for the DiagnosticsLevel property.
     */
    public final String getDiagnosticsLevel() {
        return this.diagnosticsLevel;
    }

    /**
     * Sets value for the DiagnosticsLevel property.
     */
    public final void setDiagnosticsLevel(String value) {
        this.diagnosticsLevel = value;
    }
}
