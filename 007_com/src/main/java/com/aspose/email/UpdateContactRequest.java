/*
 * Sends an updated Google contact and turns the reply into a new Contact. The constructor derives
 * the request path from the contact's composite Google id. getRequestBody serialises the contact
 * with ContactXmlWriter. parseResponse converts the reply's contact element into the Contact that
 * getResultContact returns.
 */
package com.aspose.email;

import com.aspose.email.internal.text.ItemTarget;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.net.WebHeaderCollection;
import com.aspose.email.internal.xml.ContactPropertyBag;
import com.aspose.email.internal.xml.XmlReader;

class UpdateContactRequest extends StatusResponseHandler
{
	/**
	 * Stays null until parseResponse runs, so getResultContact returns null before a response has
	 * been parsed.
	 */
	private Contact resultContact;

    /**
     The contact to update.
     
    */
	protected Contact contact;
	private CompositeId compositeId;

    /**
     Initializes a new instance of the UpdateContactRequest class.
     
           @param client Google Contacts client.
           @param contact Contact to update.
    */
	UpdateContactRequest(IBaseGmailClient client, Contact contact)
	{
		super(client);

		// The path is the composite id's primary part after two string replacements.
		// contact.getId() must not be null, or the constructor throws before any field is set.
		this.compositeId = com.aspose.email.CompositeId.fromString(contact.getId().getGoogleId());
		this.path = StringHelper.replace(StringHelper.replace(this.compositeId.getPrimaryPart(), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {})), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		this.accountName = StringDecoder.decode(new byte[] {});
		this.contact = contact;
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
	protected void parseResponse(XmlReader reader, ItemTarget target)
	{
		reader.readToElement(EncodedStrings.encodedText04);
		ContactPropertyBag propertyBag = new ContactPropertyBag();
		// Text formatted with StringConstants2.KEY_C is removed from the outer XML before it is
		// loaded into the property bag. MapiContactConverter then builds the result contact from
		// that bag.
		propertyBag.load(StringHelper.replace(reader.readOuterXml(), StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { StringConstants2.KEY_C }), ""));
		this.resultContact = new MapiContactConverter(propertyBag, true).getContact();
	}

	@Override
	protected void setResponseHeaders(WebHeaderCollection headers)
	{
		super.setResponseHeaders(headers);
		// One named header is set to an empty value after the base handler has applied its
		// headers.
		headers.set(StringDecoder.decode(new byte[] {}), "");
	}

	public final Contact getResultContact()
	{
		return this.resultContact;
	}
}
