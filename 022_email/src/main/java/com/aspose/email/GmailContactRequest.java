/*
 * Builds a request that sends one contact as vCard bytes and turns the JSON reply back into a
 * Contact. The constructor sets the URL from the first part of the parsed Google id, and also sets
 * the HTTP method and the contact. getRequestBody serializes that contact, addParameters adds one
 * header, and handleResponse stores the converted reply that sendRequest returns.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.web.ActionNameMap;

class GmailContactRequest extends XmlResponseCommand {
	/**
	 * Partly initializes a new instance of the GmailContactRequest class with
	 * the specified session.
	 * 
	 * @param context
	 *            The context.
	 * @param contact
	 *            The contact data.
	 */
	GmailContactRequest(IBaseGmailClient context, Contact contact) {
		super(context);

		PrefixedString prefId = PrefixedString.parse(contact.getId().getGoogleId());
		this.requestUrl = ByteStringDecoder.decode(new byte[] {}) + prefId.getFirst()
				+ ByteStringDecoder.decode(new byte[] {});
		this.httpMethod = ByteStringDecoder.decode(new byte[] {});
		this.contact = contact;
	}

	protected Contact contact;

	@Override
	protected byte[] getRequestBody() {
		return new ContactVCardWriter(this.contact).toBytes();
	}

	private Contact result;

	@Override
	protected void handleResponse(com.aspose.email.internal.json.JsonObject jsonObject, TextBuilder xmlBuilder) {
		result = new MapiContactConverter(jsonObject).toContact();
	}

	@Override
	protected void addParameters(ActionNameMap headers) {
		headers.set(ByteStringDecoder.decode(new byte[] {}),
				ByteStringDecoder.decode(new byte[] {}));
	}

	/**
	 * Only returns what handleResponse stored, so it is null until a response has been handled.
	 */
	public final Contact sendRequest() {
		return this.result;
	}
}
