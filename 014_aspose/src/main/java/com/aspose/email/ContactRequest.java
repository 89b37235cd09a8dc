package com.aspose.email;

import com.aspose.email.internal.json.ContactSourceEntry;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.web.QueryParameters;

/// Represents request that sends a contact in vCard form.
class ContactRequest extends GmailXmlCommand
{
	/// Initializes new instance of contact request object.
    /// 
    /// <param name="client">Gmail client to use.</param>
	/// <param name="contact">Contact data to send.</param>
    ContactRequest(IBaseGmailClient client, Contact contact, 
String _ref)
    {
    	super(client);

		this.requestPath = StringDecoder.decodeString(new byte[]{});
		this.httpMethod = StringDecoder.decodeString(new byte[]{});
        this.contact = contact;
    }

	/// Adds the parameters to request.
    /// 
    /// <param name="queryParams">Query params to initialize.</param>
    @Override
    protected void addQueryParams(QueryParameters queryParams)
    {
    }

	/// Contact data received from server.
    private Contact loadedContact;

	/// Contact data.
    protected Contact contact;
    
    /// Gets the request content.
    /// 
    /// <returns></returns>
    @Override
    protected byte[] getContent()
    {
    	VCardWriter writer = new VCardWriter(this.contact);
    
        return writer.toVCardBytes();
    }

	/// Parses the response.
    /// 
    /// <param name="resp">JSON object with response to contact request.</param>
	/// <param name="ct"></param>
    @Override
    protected void onParsed(ContactSourceEntry resp, TextBuilder ct)
    {
        this.loadedContact = new ContactMapper(resp).toContact();
    }
    
    /// Gets the contact received from server.
    /// 
    /// <returns>Returns contact data received from server.</returns>
    public final Contact sendRequest()
    {
        return loadedContact;
    }
}
