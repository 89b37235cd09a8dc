/*
 * Loads one Gmail contact. The constructor appends the first part of the parsed unique id to a
 * decoded base URL, and a fixed query parameter is added. parseBody converts the JSON reply into a
 * Contact, which sendRequest simply returns, null before parsing.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.f.ParameterCollection;
import com.aspose.email.internal.json.JsonObject;

class GmailContactLoader extends XmlResponseCommand {
    private Contact contact;

    public GmailContactLoader(IBaseGmailClient api, String uniqueId) {
        super(api);
        PrefixedString adId = PrefixedString.parse(uniqueId);
        baseUrl = StringDecoder.decode(new byte[]{}) + adId.getFirst();
        httpMethod = StringDecoder.decode(new byte[]{});
    }

    @Override
    protected void addQueryParams(ParameterCollection request) {
        request.add(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
    }

    @Override
    protected void parseBody(JsonObject hashtable, TextBuilder output) {
        contact = new MapiContactConverter(hashtable).toContact();
    }

    public final Contact sendRequest() {
        return contact;
    }
}
