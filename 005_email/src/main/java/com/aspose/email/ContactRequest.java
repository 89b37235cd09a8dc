package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.http.ResponseInfo;
import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.email.internal.xml.DocumentReader;
import com.aspose.email.internal.xml.InternalContact;

/// <summary>
/// The request to add or update a contact.
/// </summary>
class ContactRequest extends GmailContactRequestBase {
    private Contact savedContact;
    protected Contact contact;

    /// <summary>
    /// Initializes a new instance of the <see cref="ContactRequest" /> class 
    /// with specific data to upload.
    /// </summary>
    /// <param name="client">The client instance to use.</param>
    /// <param name="contact">The contact to update.</param>
    /// <param name="contactId">The identifier of the contact.</param>
    ContactRequest(
            IBaseGmailClient client,
            Contact contact,
            String contactId) {
        super(client);
        this.requestPath = StringHelper.format(com.aspose.email.ResourceStringDecoder.decode(new byte[]{}), new Object[]{WebEncoder.urlEncode(contactId)});
        this.requestMethod = com.aspose.email.ResourceStringDecoder.decode(new byte[]{});
        this.contact = contact;
    }

    /// <summary>
    /// When overridden, parses the headers of the response.
    /// </summary>
    /// <param name="info">The headers to parse.</param>
    @Override
    protected void onHeaders(ResponseInfo info) {
    }

    /// <summary>
    /// Gets the remaining path of the URI to use.
    /// </summary>
    @Override
    public String getEndpoint() {
        return com.aspose.email.ResourceStringDecoder.decode(new byte[]{});
    }

    /// <summary>
    /// Builds the body of the request.
    /// </summary>
    /// <returns>The BODY to send.</returns>
    @Override
    protected byte[] buildBody() {
        ContactXmlWriter writer = new ContactXmlWriter(this.contact);
        return writer.toXmlBytes();
    }

    /// <summary>
    /// Reads the contact from response provided.
    /// </summary>
    /// <param name="reader">The reader.</param>
    @Override
    protected void readContact(DocumentReader reader,
                               HtmlStringBuilder text) {
        reader.moveToElement(ElementNames2.CONTACT_ELEMENT);
        InternalContact internalContact = new InternalContact();
        internalContact.parse(StringHelper.replace(reader.readOuterXml(),
                StringHelper.format(com.aspose.email.ResourceStringDecoder.decode(new byte[]{}), new Object[]{StringConstants3.NAMESPACE}), ""));
        ContactConverter converter = new ContactConverter(internalContact, true);
        this.savedContact = converter.toContact();
    }

    /// <summary>
    /// Gets the contact that was saved
    /// </summary>
    public final Contact getContact() {
        return this.savedContact;
    }
}
