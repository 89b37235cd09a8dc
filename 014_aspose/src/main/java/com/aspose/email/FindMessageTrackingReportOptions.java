package com.aspose.email;

import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.system.DateTime;

import java.util.Date;

public final class FindMessageTrackingReportOptions {
	public FindMessageTrackingReportOptions(String scope, String domain) {
		setScope(scope);
		setDomain(domain);
	}

	private String scope;

	/**
	 * @return Gets Scope.
	 */
	public final String getScope() {
		return scope;
	}

	/**
	 * Sets The email or domain for which to if a message tracking report was
	 * generated.
	 * 
	 * @param value
	 */
	public final void setScope(String value) {
		if (StringExtensions.isNullOrEmpty(value)) {
			throw new AsposeArgumentException(zbpi.a(new byte[]{}));
		}
		scope = value;
	}

	private String domain;

	/**
	 * @return The domain to request tracking report from.
	 */
	public final String getDomain() {
		return domain;
	}

	/**
	 * Sets The domain to request tracking report from.
	 * 
	 * @param value
	 */
	public final void setDomain(String value) {
		if (StringExtensions.isNullOrEmpty(value)) {
			throw new AsposeArgumentException(zbpi.a(new byte[]{}));
		}
		domain = value;
	}

	private MailAddress sender;

	/**
	 * @return The sender's email
	 */
	public final MailAddress getSender() {
		return sender;
	}

	/**
	 * Sets The sender's email
	 * 
	 * @param value
	 */
	public final void setSender(MailAddress value) {
		sender = value;
	}

	private MailAddress recipient;

	/**
	 * @return The recipient's email
	 */
	public final MailAddress getRecipient() {
		return recipient;
	}

	/**
	 * Sets The recipient's email
	 * 
	 * @param value
	 */
	public final void setRecipient(MailAddress value) {
		recipient = value;
	}

	private String subject;

	/**
	 * @return The subject of the message.
	 */
	public final String getSubject() {
		return subject;
	}

	/**
	 * Sets The subject of the message.
	 * 
	 * @param value
	 */
	public final void setSubject(String value) {
		subject = value;
	}

	private DateTime startDateTime = new DateTime();

	/**
	 * @return The start date and time for the search.
	 */
	public final Date getStartDateTime() {
		return com.aspose.email.system.DateTime.toJava(getStartDateTimeValue());
	}

	DateTime getStartDateTimeValue() {
		return startDateTime;
	}

	/**
	 * Sets The start date and time for the search.
	 * 
	 * @param value
	 */
	public final void setStartDateTime(Date value) {
		setStartDateTimeValue(com.aspose.email.system.DateTime.fromJava(value));
	}

	void setStartDateTimeValue(DateTime value) {
		value.CloneTo(startDateTime);
	}

	private DateTime endDateTime = new DateTime();

	/**
	 * @return The end date and time for the search.
	 */
	public final Date getEndDateTime() {
		return com.aspose.email.system.DateTime.toJava(getEndDateTimeValue());
	}

	DateTime getEndDateTimeValue() {
		return endDateTime;
	}

	/**
	 * Sets The end date and time for the search.
	 * 
	 * @param value
	 */
	public final void setEndDateTime(Date value) {
		setEndDateTimeValue(com.aspose.email.system.DateTime.fromJava(value));
	}

	void setEndDateTimeValue(DateTime value) {
		value.CloneTo(endDateTime);
	}

	private String messageId;

	/**
	 * @return The Internet message ID.
	 */
	public final String getMessageId() {
		return messageId;
	}

	/**
	 * Sets The Internet message ID.
	 * 
	 * @param value
	 */
	public final void setMessageId(String value) {
		messageId = value;
	}

	private MailAddress federatedDeliveryMailbox;

	/**
	 * @return The email address of the user's Federated Delivery Mailbox.
	 */
	public final MailAddress getFederatedDeliveryMailbox() {
		return federatedDeliveryMailbox;
	}

	/**
	 * Sets The email address of the user's Federated Delivery Mailbox.
	 * 
	 * @param value
	 */
	public final void setFederatedDeliveryMailbox(MailAddress value) {
		federatedDeliveryMailbox = value;
	}

	private String diagnosticsLevel;

	/**
	 * @return The diagnostics level.
	 */
	public final String getDiagnosticsLevel() {
		return diagnosticsLevel;
	}

	/**
	 * Sets the diagnostics level.
	 * 
	 * @param value
	 */
	public final void setDiagnosticsLevel(String value) {
		diagnosticsLevel = value;
	}
}
