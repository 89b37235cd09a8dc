/*
 * Fetches a single contact by its Google id. The constructor turns the id into a ContactIdentifier
 * and normalizes it. It then applies two replacements to build the base URL. readResponse reads
 * one entry element and strips a namespace-derived text from its XML. It then converts the result
 * to a Contact through ContactItemSource and ContactConverter.
 */
package com.aspose.email;

import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.internal.ai.ContactItemSource;
import com.aspose.email.internal.ai.ResponseReader;
import com.aspose.email.internal.util.StringUtils;

class GoogleContactRequest extends GmailCommand {
    private Contact contact;

    public GoogleContactRequest(IBaseGmailClient client, String id) {
        super(client);
        ContactIdentifier cid = ContactIdentifier.fromGoogleId(id);
        // The id is normalized before both replacements, so they act on the normalized form.
        this.baseUrl = StringUtils.replace(StringUtils.replace(StringUtils.normalize(cid.getGoogleId()), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        this.command = StringDecoder.decode(new byte[]{});
    }

    @Override
    protected void readResponse(ResponseReader responseReader, MessageBuilder builder) {
        // Only the first entry element is read; the reply is expected to hold one contact.
        responseReader.readStartElement(EmailStrings.text04);
        ContactItemSource respSource = new ContactItemSource();
        respSource.load(StringUtils.replace(responseReader.readOuterXml(), StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{LabelConstants.KEY_C}), ""));
        this.contact = (new ContactConverter(respSource, true)).toContact();
    }

    /**
     * Null until readResponse has run.
     */
    public final Contact getContact() {
        return this.contact;
    }
}
