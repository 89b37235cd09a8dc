package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.DateTime;

import java.util.Date;

/**
 * Represents the options used when searching for message tracking reports.
 */
public final class FindMessageTrackingReportOptions {
    private String scope;
    private String domain;
    private MailAddress sender;
    private MailAddress recipient;
    private String subject;
    private DateTime startDateTime = new DateTime();
    private DateTime endDateTime = new DateTime();
    private String messageId;
    private MailAddress federatedDeliveryMailbox;
    private String diagnosticsLevel;

    /**
     * Creates new FindMessageTrackingReportOptions.
     *
     * @param scope  The scope of FindMessageTrackingReportOptions.
     * @param domain The domain of FindMessageTrackingReportOptions.
     */
    public FindMessageTrackingReportOptions(String scope, String domain) {
        setScope(scope);
        setDomain(domain);
    }

    /**
     * Gets the scope of FindMessageTrackingReportOptions.
     *
     * @return The scope of FindMessageTrackingReportOptions.
     */
    public final String getScope() {
        return scope;
    }

    /**
     * Sets the scope of FindMessageTrackingReportOptions.
     *
     * @param value The scope of FindMessageTrackingReportOptions.
     */
    public final void setScope(String value) {
        if (StringHelper.isNullOrEmpty(value)) {
            throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
        } else {
            scope = value;
        }
    }

    /**
     * Gets the domain of FindMessageTrackingReportOptions.
     *
     * @return The domain of FindMessageTrackingReportOptions.
     */
    public final String getDomain() {
        return domain;
    }

    /**
     * Sets the domain of FindMessageTrackingReportOptions.
     *
     * @param value The domain of FindMessageTrackingReportOptions.
     */
    public final void setDomain(String value) {
        if (StringHelper.isNullOrEmpty(value)) {
            throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
        } else {
            domain = value;
        }
    }

    /**
     * Gets the sender of FindMessageTrackingReportOptions.
     *
     * @return The sender of FindMessageTrackingReportOptions.
     */
    public final MailAddress getSender() {
        return sender;
    }

    /**
     * Sets the sender of FindMessageTrackingReportOptions.
     *
     * @param value The sender of FindMessageTrackingReportOptions.
     */
    public final void setSender(MailAddress value) {
        sender = value;
    }

    /**
     * Gets the recipient of FindMessageTrackingReportOptions.
     *
     * @return The recipient of FindMessageTrackingReportOptions.
     */
    public final MailAddress getRecipient() {
        return recipient;
    }

    /**
     * Sets the recipient of FindMessageTrackingReportOptions.
     *
     * @param value The recipient of FindMessageTrackingReportOptions.
     */
    public final void setRecipient(MailAddress value) {
        recipient = value;
    }

    /**
     * Gets the subject of FindMessageTrackingReportOptions.
     *
     * @return The subject of FindMessageTrackingReportOptions.
     */
    public final String getSubject() {
        return subject;
    }

    /**
     * Sets the subject of FindMessageTrackingReportOptions.
     *
     * @param value The subject of FindMessageTrackingReportOptions.
     */
    public final void setSubject(String value) {
        subject = value;
    }

    /**
     * Gets the startDateTime of FindMessageTrackingReportOptions.
     *
     * @return The startDateTime of FindMessageTrackingReportOptions.
     */
    public final Date getStartDateTime() {
        return DateTime.toJava(startDateTimeValue());
    }

    DateTime startDateTimeValue() {
        return startDateTime;
    }

    /**
     * Sets the startDateTime of FindMessageTrackingReportOptions.
     *
     * @param value The startDateTime of FindMessageTrackingReportOptions.
     */
    public final void setStartDateTime(Date value) {
        setStartDateTimeValue(DateTime.fromJava(value));
    }

    void setStartDateTimeValue(DateTime value) {
        value.CloneTo(startDateTime);
    }

    /**
     * Gets the endDateTime of FindMessageTrackingReportOptions.
     *
     * @return The endDateTime of FindMessageTrackingReportOptions.
     */
    public final Date getEndDateTime() {
        return DateTime.toJava(endDateTimeValue());
    }

    DateTime endDateTimeValue() {
        return endDateTime;
    }

    /**
     * Sets the endDateTime of FindMessageTrackingReportOptions.
     *
     * @param value The endDateTime of FindMessageTrackingReportOptions.
     */
    public final void setEndDateTime(Date value) {
        setEndDateTimeValue(DateTime.fromJava(value));
    }

    void setEndDateTimeValue(DateTime value) {
        value.CloneTo(endDateTime);
    }

    /**
     * Gets the messageId of FindMessageTrackingReportOptions.
     *
     * @return The messageId of FindMessageTrackingReportOptions.
     */
    public final String getMessageId() {
        return messageId;
    }

    /**
     * Sets the messageId of FindMessageTrackingReportOptions.
     *
     * @param value The messageId of FindMessageTrackingReportOptions.
     */
    public final void setMessageId(String value) {
        messageId = value;
    }

    /**
     * Gets the federatedDeliveryMailbox of FindMessageTrackingReportOptions.
     *
     * @return The federatedDeliveryMailbox of FindMessageTrackingReportOptions.
     */
    public final MailAddress getFederatedDeliveryMailbox() {
        return federatedDeliveryMailbox;
    }

    /**
     * Sets the federatedDeliveryMailbox of FindMessageTrackingReportOptions.
     *
     * @param value The federatedDeliveryMailbox of FindMessageTrackingReportOptions.
     */
    public final void setFederatedDeliveryMailbox(MailAddress value) {
        federatedDeliveryMailbox = value;
    }

    /**
     * Gets the diagnosticsLevel of FindMessageTrackingReportOptions.
     *
     * @return The diagnosticsLevel of FindMessageTrackingReportOptions.
     */
    public final String getDiagnosticsLevel() {
        return diagnosticsLevel;
    }

    /**
     * Sets the diagnosticsLevel of FindMessageTrackingReportOptions.
     *
     * @param value The diagnosticsLevel of FindMessageTrackingReportOptions.
     */
    public final void setDiagnosticsLevel(String value) {
        diagnosticsLevel = value;
    }
}
