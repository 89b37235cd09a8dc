/*
 * Requests the contact-group feed as a Gmail command. readResponse parses the XML reply into
 * groups. It steps through each matching entry element and removes a namespace-derived text from
 * the entry's XML. It then loads the entry into an XmlDocument and reads one GoogleContactGroup
 * from it with GoogleContactGroupReader.
 */
package com.aspose.email;

import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.internal.xml.XmlDocument;
import com.aspose.email.internal.ai.MapiReader;
import com.aspose.email.internal.ai.ResponseReader;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.f.QueryParameterCollection;

class GoogleContactGroupsRequest extends GmailCommand {
    protected ContactGroupCollection groups = new ContactGroupCollection();

    GoogleContactGroupsRequest(IBaseGmailClient client) {
        super(client);
        this.baseUrl = StringDecoder.decode(new byte[]{});
        this.command = StringDecoder.decode(new byte[]{});
    }

    @Override
    protected void addQueryParams(QueryParameterCollection queryParams) {
        queryParams.add(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
    }

    @Override
    protected void readResponse(ResponseReader responseReader, MessageBuilder builder) {
        // Clearing first means a second parse replaces the groups instead of adding to them.
        this.groups.clear();
        responseReader.readStartElement(EmailStrings.text05);
        responseReader.read();

        // readToFollowing moves to the next matching element and returns false when none is left.
        // A feed with no entries leaves the collection empty.
        while (responseReader.readToFollowing(EmailStrings.text04)) {
            MapiReader respReader = responseReader.readSubtree();

            try {
                while (respReader.read()) {
                    XmlDocument respSource = new XmlDocument();
                    // Every occurrence of the text formatted from LabelConstants.KEY_C is removed
                    // before loading.
                    respSource.loadXml(StringUtils.replace(respReader.readOuterXml(), StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{LabelConstants.KEY_C}), ""));
                    GoogleContactGroupReader groupReader = new GoogleContactGroupReader();
                    // The one-slot array serves as an out parameter. Whatever the reader puts in
                    // slot 0 is added as is.
                    GoogleContactGroup[] result = new GoogleContactGroup[1];
                    groupReader.readGroups(respSource.getDocumentElement(), result);
                    GoogleContactGroup group = result[0];
                    this.groups.addItem(group);
                }
            } finally {
                // The subtree reader is disposed even when parsing an entry throws.
                if (respReader != null) {
                    respReader.dispose();
                }
            }
        }
    }

    /**
     * Returns the same collection object that readResponse fills, not a copy.
     */
    public final ContactGroupCollection getGroups() {
        return this.groups;
    }
}
