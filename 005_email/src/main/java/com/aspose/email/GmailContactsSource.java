/*
 * Fetches contacts for a client and parses the returned XML feed into Contact objects. The
 * constructor sets both request URIs, configureRequest adds one header to each request, and
 * parseContacts rebuilds the contacts list, which getContacts returns as an array.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.net.HttpRequest;
import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.email.internal.xml.XmlDocument;
import com.aspose.email.internal.xml.PropertyReader;
import com.aspose.email.internal.xml.XmlFeedReader;
import com.aspose.email.system.collections.generic.List;

class GmailContactsSource extends GmailRequestBase {
    /// <summary>
    /// List contacts
    /// </summary>
    protected List<Contact> contacts = new List<Contact>();

    GmailContactsSource(IBaseGmailClient client) {
        super(client);

        requestUri =  ResourceStringDecoder.decode(new byte[]{});
        alternateUri =  ResourceStringDecoder.decode(new byte[]{});
    }

    @Override
    protected void configureRequest(HttpRequest req) {
        req.addHeader( ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
    }

    @Override
    protected void parseContacts(XmlFeedReader reader, HtmlStringBuilder sb) {
        // Clearing first means each parse replaces the earlier results instead of appending to
        // them.
        contacts.clear();
        reader.readStartElement(ElementNames2.ROOT);
        reader.read();
        // Each matching entry is read through its own subtree reader, and the finally block
        // disposes that reader even when conversion throws.
        while (reader.readToFollowing(ElementNames2.ENTRY)) {
            PropertyReader propertyReader = reader.readSubtree();
            try {
                while (propertyReader.read()) {
                    XmlDocument internalContact = new XmlDocument();
                    // Each pass of the inner loop loads the current outer XML into a new
                    // XmlDocument, which ContactConverter turns into one Contact.
                    internalContact.loadXml(StringHelper.valueOrDefault(propertyReader.readOuterXml(), StringHelper.format( ResourceStringDecoder.decode(new byte[]{}), new Object[]{StringConstants3.thirdKey}), ""));

                    Contact contact = new ContactConverter(internalContact, true).toContact();
                    contacts.addItem(contact);
                }
            } finally {
                if (propertyReader != null) {
                    propertyReader.dispose();
                }
            }
        }
    }

    /// <summary>
    /// Gets an array List contacts. Returns an array of Contact.
    /// </summary>
    public final Contact[] getContacts() {
        // Empty until parseContacts has run.
        return contacts.toArray(new Contact[0]);
    }
}
