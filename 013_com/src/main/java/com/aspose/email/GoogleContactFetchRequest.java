package com.aspose.email;

import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.internal.f.HttpRequestBuilder;
import com.aspose.email.internal.json.ConfigOptions;

class GoogleContactFetchRequest extends ContactRequestBase {
    private Contact contact;

    /// <param name="gmailClient">The gmailClient.</param>
    /// <param name="id">Contact id.</param>
    public GoogleContactFetchRequest(IBaseGmailClient gmailClient, String id) {
        super(gmailClient);
        ResourceId resourceId = ResourceId.valueOf(id);
        endpoint = ResourceStringDecoder.decode(new byte[]{}) + resourceId.getPrefix();
        query = ResourceStringDecoder.decode(new byte[]{});
    }

    @Override
    protected void addParameters(HttpRequestBuilder requestBuilder) {
        requestBuilder.addParameter(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
    }

    @Override
    protected void readResponse(ConfigOptions json, 
                                       MessageBuilder messages) {
        MapiContactConverter mapiContacn = new MapiContactConverter(json);
        contact = mapiContacn.toContact();
    }

    /// <summary>
    /// Gets the <see cref="Contact"/>.
    /// </summary>
    public final Contact getContact() {
        return contact;
    }
}
