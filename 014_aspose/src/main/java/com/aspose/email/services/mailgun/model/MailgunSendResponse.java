/*
 * Holds the id and message read from a Mailgun send reply's JSON; instances come only from
 * fromJson, because the constructor is private.
 */
package com.aspose.email.services.mailgun.model;

import com.aspose.email.internal.json.ContactSourceEntry;

public final class MailgunSendResponse {

	private String id;
	private String message;

	private MailgunSendResponse() {
	}

	public String getId() { return id; }

	public String getMessage() { return message; }

	public static MailgunSendResponse fromJson(ContactSourceEntry json) {
		// A null input yields null rather than an empty response, and a missing key leaves its
		// field null.
		if (json == null) return null;

		MailgunSendResponse response = new MailgunSendResponse();
		response.id = json.getString("id", (String) null);
		response.message = json.getString("message", (String) null);

		return response;
	}

	@Override
	public String toString() {
		return "MailgunSendResponse{id='" + id + "', message='" + message + "'}";
	}
}
