/*
 * Sends one contact as an XML body and reads back the stored contact. The constructor derives the
 * URL from the contact's Google id, buildBody serializes the contact, and addHeaders sets one
 * extra header after the base ones. parseResponse turns the returned entry into a Contact, which
 * getResult then exposes.
 */
package com.aspose.email;

import com.aspose.email.internal.data.InternalContact;
import com.aspose.email.internal.data.XmlElementReader;
import com.aspose.email.internal.net.HttpHeaderCollection;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.HtmlStringBuilder;

class GmailContactRequest extends GmailRequestBase
{
	private Contact result;
	protected Contact contact;
	private HeaderField googleId;

	GmailContactRequest(IBaseGmailClient client, Contact contact)
	{
		super(client);
		this.googleId = HeaderField.of(contact.getId().getGoogleId());
		// The URL is the Google id's header name with two text replacements applied one after the
		// other.
		this.requestUrl = StringHelper.replace(StringHelper.replace(this.googleId.getName(), zbfi.a(new byte[]{}), zbfi.a(new byte[]{})), zbfi.a(new byte[]{}), zbfi.a(new byte[]{}));
		this.requestMethod = zbfi.a(new byte[]{});
		this.contact = contact;
	}

	@Override
	public String getHttpMethod()
	{
		return zbfi.a(new byte[]{});
	}

	@Override
	protected byte[] buildBody()
	{
		return (new ContactXmlWriter(contact)).toXmlBytes();
	}

	@Override
	protected void parseResponse(XmlElementReader xmlReader, HtmlStringBuilder result)
	{
		xmlReader.readStartElement(ElementNames2.ROOT_ELEMENT);
		InternalContact internalContact = new InternalContact();
		// A fragment formatted from StringConstants3.thirdKey is stripped from the inner XML
		// before InternalContact loads it.
		internalContact.loadXml(StringHelper.replace(xmlReader.readInnerXml(), StringHelper.format(zbfi.a(new byte[]{}), new Object[]{StringConstants3.thirdKey}), ""));
		// getResult returns null until a response has been parsed here.
		this.result = (new ContactConverter(internalContact, true)).toContact();
	}

	@Override
	protected void addHeaders(HttpHeaderCollection headers)
	{
		super.addHeaders(headers);
		headers.set(zbfi.a(new byte[]{}), "");
	}

	public final Contact getResult()
	{
		return result;
	}
}
