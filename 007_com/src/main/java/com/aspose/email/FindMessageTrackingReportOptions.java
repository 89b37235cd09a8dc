package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.DateTime;

public final class FindMessageTrackingReportOptions {

    private java.lang.String scope;
    private java.lang.String domain;
    private MailAddress sender;
    private MailAddress recipient;
    private java.lang.String subject;
    private DateTime startDateTime = new DateTime();
    private DateTime endDateTime = new DateTime();
    private java.lang.String messageId;
    private MailAddress federatedDeliveryMailbox;
    private java.lang.String diagnosticsLevel;

    /**
     * Initializes a new instance of the FindMessageTrackingReportOptions class.
     * @param scope The scope.
     * @param domain The domain.
     */
    public FindMessageTrackingReportOptions(String scope, String domain) {
        this.setScope(scope);
        this.setDomain(domain);
    }

    /**
     * The scope.
     * @return The scope.
     */
    public final String getScope() {
        return scope;
    }

    public final void setScope(String value) {
        if (StringHelper.isNullOrEmpty(value))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        scope = value;
    }

    /**
     * The domain.
     */
    public final String getDomain() {
        return domain;
    }

    public final void setDomain(String value) {
        if (StringHelper.isNullOrEmpty(value))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        domain = value;
    }

    /**
     * Sender of the message to track.
     */
    public final MailAddress getSender() {
        return sender;
    }

    public final void setSender(MailAddress value) {
        sender = value;
    }

    /**
     * Recipient of the message to track.
     */
    public final MailAddress getRecipient() {
        return recipient;
    }

    public final void setRecipient(MailAddress value) {
        recipient = value;
    }

    /**
     * Subject line of the message to track.
     */
    public final String getSubject() {
        return subject;
    }

    public final void setSubject(String value) {
        subject = value;
    }

    /**
     * Start of the period to use for the search.
     */
    public final java.util.Date getStartDateTime() {

        return DateTime.toJava(this.getStartDateTimeInternal());
    }

    final DateTime getStartDateTimeInternal() {
        return this.startDateTime;
    }

    public final void setStartDateTime(java.util.Date value) {

        this.setStartDateTimeInternal(DateTime.fromJava(value));
    }

    final void setStartDateTimeInternal(DateTime value) {
        value.CloneTo(startDateTime);
    }

    /**
     * End of the period to use for the search.
     */
    public final java.util.Date getEndDateTime() {

        return DateTime.toJava(this.getEndDateTimeInternal());
    }

    final DateTime getEndDateTimeInternal() {
        return this.endDateTime;
    }

    public final void setEndDateTime(java.util.Date value) {

        this.setEndDateTimeInternal(DateTime.fromJava(value));
    }

    final void setEndDateTimeInternal(DateTime value) {
        value.CloneTo(endDateTime);
    }

    /**
     * The Id of the message to track.
     */
    public final String getMessageId() {
        return messageId;
    }

    public final void setMessageId(String value) {
        messageId = value;
    }

    /**
     * Federated Delivery mailbox of the message.
     */
    public final MailAddress getFederatedDeliveryMailbox() {
        return federatedDeliveryMailbox;
    }

    public final void setFederatedDeliveryMailbox(MailAddress value) {
        federatedDeliveryMailbox = value;
    }

    /**
     * Diagnostics level.
     */
    public final String getDiagnosticsLevel() {
        return diagnosticsLevel;
    }

    public final void setDiagnosticsLevel(String value) {
        diagnosticsLevel = value;
    }
}
