/*
 * Fetches a single contact by id. The constructor builds the request URL from the parsed id, and
 * handleConfig converts the whole response object into a Contact that getContact then returns.
 */
package com.aspose.email;

import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.internal.collections.NameValueCollection;
import com.aspose.email.internal.json.ConfigOptions;

class GoogleContactFetchRequest extends ContactRequestBase {
    private Contact contact;

    /// <param name="gmailClient">The gmailClient.</param>
    /// <param name="id">Contact id.</param>
    public GoogleContactFetchRequest(IBaseGmailClient gmailClient, String id) {
        super(gmailClient);
        // The id is parsed with ResourceId.valueOf, and only its prefix is appended to the base
        // URL.
        ResourceId resourceId = ResourceId.valueOf(id);
        baseUrl = ResourceStringDecoder.decode(new byte[]{}) + resourceId.getPrefix();
        method = ResourceStringDecoder.decode(new byte[]{});
    }

    @Override
    protected void addParameters(NameValueCollection requestBuilder) {
        requestBuilder.add(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
    }

    @Override
    protected void handleConfig(ConfigOptions json, 
                                       MessageBuilder messages) {
        MapiContactConverter mapiContacn = new MapiContactConverter(json);
        contact = mapiContacn.toContact();
    }

    /// <summary>
    /// Gets the <see cref="Contact"/>.
    /// </summary>
    public final Contact getContact() {
        // This is null until handleConfig has run on a response.
        return contact;
    }
}
