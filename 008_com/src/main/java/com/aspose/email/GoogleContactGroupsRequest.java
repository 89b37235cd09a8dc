/*
 * Fetches contact groups and turns the XML reply into a ContactGroupCollection. The constructor
 * sets serviceUrl and requestPath, and addParameters adds one fixed query parameter. readResponse
 * rebuilds contactGroups from the response reader, and getContactGroups exposes the result.
 */
package com.aspose.email;

import com.aspose.email.internal.ai.MapiReader;
import com.aspose.email.internal.xml.XmlDocument;
import com.aspose.email.internal.ai.XmlReader;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.f.HttpParameters;

class GoogleContactGroupsRequest extends ApiResponseHandler
{
    GoogleContactGroupsRequest(IBaseGmailClient client)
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
        // Clearing first means reading a second response replaces the earlier groups instead of
        // appending to them.
        contactGroups.clear();
        xmlReader.readStartElement(VCardProperties.ROOT_ELEMENT);
        xmlReader.read();
        // Each entry element is handled through its own subtree reader. Text formed from
        // NameConstants.NAMESPACE and the decoded pattern is removed from the entry's outer XML
        // before loading, and ContactGroupXmlReader fills a one-slot array as its out-parameter.
        while (xmlReader.readToFollowing(VCardProperties.ENTRY_ELEMENT))
        {
            MapiReader reader = xmlReader.readSubtree();
            try
            {
                while (reader.read())
                {
                    XmlDocument doc = new XmlDocument();
                    doc.loadXml(StringUtil.replace(reader.readOuterXml(), StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] {NameConstants.NAMESPACE}), ""));
                    GoogleContactGroup[] groupArr = {null};
                    new ContactGroupXmlReader().read(doc.getDocumentElement(), groupArr);
                    GoogleContactGroup contactGroup = groupArr[0];
                    contactGroups.addItem(contactGroup);
                }
            }
            finally
            {
                // Disposing in finally releases the subtree reader even when loading or parsing an
                // entry throws.
                if (reader != null)
                    reader.dispose();
            }
        }
    }

    /**
     * Shared by readResponse and getContactGroups. The getter returns this same collection object.
     */
    protected ContactGroupCollection contactGroups = new ContactGroupCollection();

    public final ContactGroupCollection getContactGroups()
    {
        return contactGroups;
    }
}
