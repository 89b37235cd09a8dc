/*
 * Builds a contact request for one user. The URL embeds the user id encoded by
 * HeaderDecoder.encodeValue, the body is the contact written by ContactXmlWriter, and
 * parseResponse turns the reply XML into a Contact that getResultContact returns.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.ItemTarget;
import com.aspose.email.internal.xml.ContactPropertyBag;
import com.aspose.email.internal.xml.XmlStreamReader;

class ContactRequest extends StatusResponseHandler
{
	protected Contact contact;
	private Contact resultContact;

	ContactRequest(IBaseGmailClient service, Contact contact, String userId)
	{
		super(service);

		requestUrl = StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {HeaderDecoder.encodeValue(userId)});
		requestMethod = StringDecoder.decode(new byte[] {});

		this.contact = contact;
	}

	/**
	 * Adds nothing to the query parameters.
	 */
	@Override
	protected void addQueryParameters(com.aspose.email.internal.http.QueryParameters queryParameters)
	{
	}

	@Override
	public String getContentType()
	{
		return StringDecoder.decode(new byte[] {});
	}

	@Override
	protected byte[] getRequestBody()
	{
		return new ContactXmlWriter(this.contact).toBytes();
	}

	@Override
	protected void parseResponse(XmlStreamReader reader, ItemTarget writer)
	{
		// Moves the reader to the first matching element. Every occurrence of a string formatted
		// from NAMESPACE_URI is removed from that element's outer XML before it is loaded into the
		// property bag.
		reader.readToFollowing(EncodedStrings.encodedText04);
		ContactPropertyBag bag;
		(bag = new ContactPropertyBag())
				.loadXml(StringHelper.replace(reader.readOuterXml(),
				StringHelper.format(StringDecoder.decode(new byte[] {}),
				new Object[] {StringConstants2.NAMESPACE_URI}), ""));
		// The bag is converted into the result contact, with true passed to MapiContactConverter.
		this.resultContact = new MapiContactConverter(bag, true).getContact();
	}

	public final Contact getResultContact()
	{
		return this.resultContact;
	}
}
