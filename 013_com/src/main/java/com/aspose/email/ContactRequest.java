/*
 * Sends one contact and reads back what the server returns. getBody serializes the contact held by
 * this request. processJson builds a new Contact from the response JSON with MailItemConverter.
 * sendRequest only returns that parsed field, so it gives no contact until a response has been
 * processed.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.collections.NameValueCollection;
import com.aspose.email.internal.json.JsonReader;

/** 
 Represents a Gmail contact request.
 */
class ContactRequest extends XmlResponseCommand
{
    ///#region Fields
    protected Contact contact;
    private Contact parsedContact;
    ///#endregion

    ///#region Constructors

    /**
     Creates instance of ContactRequest.
    */
    ContactRequest(IBaseGmailClient client, Contact contact, String contactId)
    {
        super(client);
        this.url = ResourceStringDecoder.decode(new byte[]{});
        this.method = ResourceStringDecoder.decode(new byte[]{});
        this.contact = contact;
    }

    /**
     * Empty override, so this request adds no query parameters.
     */
    @Override
    protected void collectParams(NameValueCollection p)
    {
    }

    @Override
    protected byte[] getBody()
    {
        ContactSerializer locSerializer = new ContactSerializer(this.contact);
        return locSerializer.serialize();
    }

    @Override
    protected void processJson(JsonReader json, TextBuffer e)
    {
        MailItemConverter converter = new MailItemConverter(json);
        this.parsedContact = converter.toContact();
    }

	/**
	 Gets and returns *Contact* item.
	 
	 @return returns *Contact* item.
	*/
	public final Contact sendRequest()
	{
		return parsedContact;
	}
}
