/*
 * Holds the search criteria for a message tracking report lookup: a required scope and domain,
 * plus optional sender, recipient, subject, message id, federated delivery mailbox and diagnostics
 * level, which are stored as given. Start and end times are kept as internal DateTime objects. The
 * public Date accessors convert through toJava and fromJava, while the package-level setters copy
 * the incoming value into the existing field object instead of replacing it.
 */
package com.aspose.email;

public final class FindMessageTrackingReportOptions {
	private String scope;
	private String domain;
	private MailAddress sender;
	private MailAddress recipient;
	private String subject;
	/**
	 * Both time fields start as fresh DateTime objects because the internal setters copy into them
	 * with CloneTo and need an existing target; the field references never change after
	 * construction.
	 */
	private com.aspose.email.system.DateTime startTime = new com.aspose.email.system.DateTime();
	private com.aspose.email.system.DateTime endTime = new com.aspose.email.system.DateTime();
	private String messageId;
	private MailAddress federatedDeliveryMailbox;
	private String diagnosticsLevel;

	/**
	 * Routing through the setters applies their null and empty checks, so an invalid scope or
	 * domain fails construction instead of leaving a half-built object.
	 */
	public FindMessageTrackingReportOptions(String scope, String domain) {
		setScope(scope);
		setDomain(domain);
	}

	public final String getScope() {
		return scope;
	}

	public final void setScope(String value) {
		// Both null and an empty string are rejected, so passing "" throws AsposeArgumentException
		// and leaves the previous scope in place.
		if (com.aspose.ms.System.StringHelper.isNullOrEmpty(value)) {
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
		}
		scope = value;
	}

	public final String getDomain() {
		return domain;
	}

	public final void setDomain(String value) {
		if (com.aspose.ms.System.StringHelper.isNullOrEmpty(value)) {
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
		}
		domain = value;
	}

	public final MailAddress getSender() {
		return sender;
	}

	public final void setSender(MailAddress value) {
		sender = value;
	}

	public final MailAddress getRecipient() {
		return recipient;
	}

	public final void setRecipient(MailAddress value) {
		recipient = value;
	}

	public final String getSubject() {
		return subject;
	}

	public final void setSubject(String value) {
		subject = value;
	}

	public final java.util.Date getStartDateTime() {
		// Converts the stored value on every call, so each call returns a new Date rather than the
		// stored object.
		return com.aspose.email.system.DateTime.toJava(getStartTimeInternal());
	}

	com.aspose.email.system.DateTime getStartTimeInternal() {
		return startTime;
	}

	public final void setStartDateTime(java.util.Date value) {
		setStartTimeInternal(com.aspose.email.system.DateTime.fromJava(value));
	}

	void setStartTimeInternal(com.aspose.email.system.DateTime value) {
		// Copies the value's state into the existing startTime object; calling this directly with
		// a null value throws NullPointerException, because CloneTo is invoked on it.
		value.CloneTo(startTime);
	}

	public final java.util.Date getEndDateTime() {
		return com.aspose.email.system.DateTime.toJava(getEndTimeInternal());
	}

	com.aspose.email.system.DateTime getEndTimeInternal() {
		return endTime;
	}

	public final void setEndDateTime(java.util.Date value) {
		setEndTimeInternal(com.aspose.email.system.DateTime.fromJava(value));
	}

	void setEndTimeInternal(com.aspose.email.system.DateTime value) {
		value.CloneTo(endTime);
	}

	public final String getMessageId() {
		return messageId;
	}

	public final void setMessageId(String value) {
		messageId = value;
	}

	public final MailAddress getFederatedDeliveryMailbox() {
		return federatedDeliveryMailbox;
	}

	public final void setFederatedDeliveryMailbox(MailAddress value) {
		federatedDeliveryMailbox = value;
	}

	public final String getDiagnosticsLevel() {
		return diagnosticsLevel;
	}

	public final void setDiagnosticsLevel(String value) {
		diagnosticsLevel = value;
	}
}
