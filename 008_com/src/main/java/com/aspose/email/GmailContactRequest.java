/*
 * Sends a contact to the Gmail client's service and turns the reply into a new Contact. The
 * constructor derives the request path from the contact's Google id and keeps the contact as the
 * source. getBody serializes that source contact as XML. readResponse parses the reply into the
 * contact that getFetchedContact returns, which stays null until a response has been read.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.http.RequestHeaders;
import com.aspose.email.internal.xml.ResponseReader;
import com.aspose.email.internal.xml.XmlDocument;

class GmailContactRequest extends com.aspose.email.ApiResponseHandler {
    private Contact fetchedContact;

    protected Contact sourceContact;
    private ParameterizedValue googleIdentity;

    GmailContactRequest(com.aspose.email.IBaseGmailClient client, Contact contact) {
        super(client);
        // The Google id is parsed as a parameterized value, and only its value part feeds the
        // path; contact.getId() must be non-null or this throws.
        googleIdentity = ParameterizedValue.parse(contact.getId().getGoogleId());
        path = StringHelper.replace(StringHelper.replace(googleIdentity.getValue(),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {})),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}));
        accountName = StringDecoder.decode(new byte[] {});
        sourceContact = contact;
    }

    @Override 
    public String getContentType() {
        return StringDecoder.decode(new byte[] {});
    }

    @Override 
    protected byte[] getBody() {
        return new ContactXmlWriter(sourceContact).toBytes();
    }

    @Override 
    protected void readResponse(ResponseReader response, com.aspose.email.internal.ae.StringBuilder diag) {
        response.moveTo(VCardProperties.CONTACT_NODE);
        XmlDocument xml = new XmlDocument();
        // Every occurrence of a text formatted from NameConstants.NAMESPACE is removed from the
        // contact node's content before it is loaded as a standalone XML document.
        xml.loadXml(StringHelper.replace(response.readContent(),
                StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { NameConstants.NAMESPACE }), ""));
        fetchedContact = new ContactXmlParser(xml, true).toContact();
    }

    @Override 
    protected void addHeaders(RequestHeaders headers) {
        super.addHeaders(headers);
        headers.set(StringDecoder.decode(new byte[] {}), "");
    }

    public final Contact getFetchedContact() {
        return fetchedContact;
    }
}
