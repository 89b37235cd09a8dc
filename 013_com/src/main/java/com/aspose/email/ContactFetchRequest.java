/*
 * Fetches a contact: serialize writes the stored contact as vCard bytes through
 * VCardContactWriter. parseContactResponse builds the result contact with a MapiContactConverter
 * made from the config options. Response headers are ignored.
 */
package com.aspose.email;

import com.aspose.email.internal.config.ConfigOptions;
import com.aspose.email.internal.http.HttpResponseMessage;
import com.aspose.email.internal.text.MessageBuilder;

class ContactFetchRequest extends ContactRequestBase
{
	ContactFetchRequest(IBaseGmailClient client, Contact contact, String contactId)
	{
		super(client);
		baseUrl = ResourceStringDecoder.decode(new byte[]{});
		method = ResourceStringDecoder.decode(new byte[]{});
		this.contact = contact;
	}
	protected Contact contact;

	@Override
	protected byte[] serialize()
	{
		VCardContactWriter writer = new VCardContactWriter(contact);
		return writer.serialize();
	}
	
	@Override
	protected void parseContactResponse(ConfigOptions options, MessageBuilder messageBuilder)
	{
		MapiContactConverter mcc = new MapiContactConverter(options);
		result = mcc.toContact();
	}
	@Override
	protected void onHeader(HttpResponseMessage httpResponseMessage)
	{
	}

	/**
	 * Stays null until parseContactResponse has run.
	 */
	private Contact result;

	public final Contact getResult()
	{
		return this.result;
	}

}
