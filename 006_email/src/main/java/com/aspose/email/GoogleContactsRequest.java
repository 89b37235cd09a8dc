/*
 * Requests the contacts feed as a Gmail command and collects Contact objects. readResponse clears
 * the list and steps through each matching entry element. It strips a namespace-derived text from
 * each entry's XML, loads it into ContactItemSource, and converts it with ContactConverter.
 * getContacts returns the collected contacts as an array.
 */
package com.aspose.email;

import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.internal.ai.ContactItemSource;
import com.aspose.email.internal.ai.MapiReader;
import com.aspose.email.internal.ai.ResponseReader;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.f.QueryParameterCollection;
import com.aspose.email.system.collections.generic.List;

class GoogleContactsRequest extends GmailCommand {
    protected List items = new List();

    GoogleContactsRequest(IBaseGmailClient client) {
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
        // Clearing first keeps contacts from an earlier parse out of the result.
        this.items.clear();
        responseReader.readStartElement(EmailStrings.text05);
        responseReader.read();

        // The loop ends when no further entry element exists. An empty feed gives an empty list.
        while (responseReader.readToFollowing(EmailStrings.text04)) {
            MapiReader respReader = responseReader.readSubtree();

            try {
                while (respReader.read()) {
                    ContactItemSource respSource = new ContactItemSource();
                    // Every occurrence of the text formatted from LabelConstants.KEY_C is removed
                    // before loading.
                    respSource.load(StringUtils.replace(respReader.readOuterXml(), StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{LabelConstants.KEY_C}), ""));
                    this.items.addItem((new ContactConverter(respSource, true)).toContact());
                }
            } finally {
                // Disposal runs even if converting an entry throws.
                if (respReader != null) {
                    respReader.dispose();
                }
            }
        }
    }

    public final Contact[] getContacts() {
        // A new array is built on each call. Later changes to the list do not show in an array
        // already returned.
        return (Contact[]) this.items.toArray(new Contact[0]);
    }
}
