/*
 * Fetches contacts and turns the XML reply into Contact objects. The constructor sets serviceUrl
 * and requestPath, and addParameters adds one fixed query parameter. readResponse refills the
 * contacts list from the response reader, and getContacts hands it out as an array.
 */
package com.aspose.email;

import com.aspose.email.internal.ai.MapiReader;
import com.aspose.email.internal.xml.XmlDocument;
import com.aspose.email.internal.ai.XmlReader;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.f.HttpParameters;
import com.aspose.email.system.collections.generic.List;

class GoogleContactsRequest extends ApiResponseHandler
{
    GoogleContactsRequest(IBaseGmailClient client)
    {
        super(client);
        serviceUrl = StringDecoder.decode(new byte[] {});
        requestPath = StringDecoder.decode(new byte[] {});
    }

    @Override
    protected void addParameters(HttpParameters httpParams)
    {
        httpParams.add(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
    }

    @Override
    protected void readResponse(XmlReader xmlReader, com.aspose.email.internal.ae.StringBuilder bodyBuilder)
    {
        // Clearing first means a second response replaces the earlier contacts instead of being
        // added to them.
        contacts.clear();
        xmlReader.readStartElement(VCardProperties.ROOT_ELEMENT);
        xmlReader.read();
        // Each entry is read through its own subtree reader. Text built from
        // NameConstants.NAMESPACE and the decoded pattern is stripped from the outer XML before it
        // is loaded.
        while (xmlReader.readToFollowing(VCardProperties.ENTRY_ELEMENT))
        {
            MapiReader reader = xmlReader.readSubtree();
            try
            {
                while (reader.read())
                {
                    XmlDocument doc = new XmlDocument();
                    doc.loadXml(StringUtil.replace(reader.readOuterXml(), StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] {NameConstants.NAMESPACE}), ""));
                    // ContactXmlReader is given the loaded document and true, and its readContact
                    // result is appended in entry order.
                    contacts.addItem(new ContactXmlReader(doc, true).readContact());
                }
            }
            finally
            {
                // Disposing in finally releases the subtree reader even when an entry fails to
                // load.
                if (reader != null)
                    reader.dispose();
            }
        }
    }

    protected List<Contact> contacts = new List<Contact>();

    public final Contact[] getContacts()
    {
        // Callers get an array built by toArray rather than the list field itself.
        return contacts.toArray(new Contact[] {});
    }
}
