/*
 * Turns a contact href into a request path and parses the XML response into a Contact that
 * getContact returns. readResponse must run before getContact returns anything but null, and each
 * later call replaces the stored contact.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ae.StringBuilder;
import com.aspose.email.internal.xml.XmlDocument;
import com.aspose.email.internal.xml.XmlReader;

class GmailContactRequest2 extends ApiResponseHandler
{
    private Contact contact;

    public GmailContactRequest2(IBaseGmailClient client, String href) 
    {
        super(client);

        // The href is parsed as a parameterized value and only its value part is kept; that value
        // is normalized, then two substring replacements are applied in turn to form the request
        // path.
        path = (StringHelper.replace(StringHelper.replace(StringHelper.normalize(ParameterizedValue.parse(href).getValue()),
                (zbfb.a(new byte[]{})), (zbfb.a(new byte[]{}))),
                (zbfb.a(new byte[]{})), zbfb.a(new byte[]{})));

        accountName = zbfb.a(new byte[]{});

    }

    @Override
    protected void readResponse(XmlReader reader, StringBuilder error)
    {
        // The reader skips ahead to the root element, so readOuterXml captures only that element
        // and its content.
        reader.readToFollowing(GmailApi.rootElement);
        XmlDocument document = new XmlDocument();
        // Every occurrence of a string formatted with the Gmail namespace URI is removed before
        // loading.
        document.loadXml(StringHelper.replace(reader.readOuterXml(), StringHelper.format(zbfb.a(new byte[]{}),
                new Object[]{GmailConstants.namespaceUri}), ""));

        contact = new GoogleContactParser(document, true).toContact();
    }

    public final Contact getContact()
    {
        return contact;
    }
}
