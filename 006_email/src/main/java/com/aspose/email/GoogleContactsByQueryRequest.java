/*
 * Narrows the contacts feed request with a search query by adding query parameters.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.NameValueCollection;

class GoogleContactsByQueryRequest extends GoogleContactsRequest {
    protected String query;

    public GoogleContactsByQueryRequest(IBaseGmailClient client, String query) {
        super(client);
        this.query = query;
    }

    @Override
    protected void collectParams(NameValueCollection queryParams) {
        queryParams.add(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        // The query is added exactly as given, with no check for null or empty.
        queryParams.add(StringDecoder.decode(new byte[]{}), this.query);
    }
}
