/*
 * Runs the same paged flow for requests that can carry an OData query. executeAttempt sends the
 * url from buildUrl and passes each page to readPage, and readNextLink gives the next url until it
 * returns null. getPath supplies both the filter and the listed resource.
 */
package com.aspose.email;

import com.aspose.email.internal.json.ContactSourceEntry;
import com.aspose.email.system.collections.generic.List;

abstract class PagedRequest<T> extends AbstractRestRequest<T> {

    protected PagedRequest(IGraphClient client) {
        // Without a query, the request is built with a null query builder.
        this(client, null);
    }

    protected PagedRequest(IGraphClient client, ODataQueryBuilder query) {
        super(client, query);
    }

    /**
     * The path of the listed resource, appended to the request url.
     */
    public abstract String getPath();

    @Override
    public String getFilter() {
        return getPath();
    }

    protected String readNextLink(ContactSourceEntry json) {
        return json.has(ResourceStringReader.decodeString(new byte[]{}))
                ? json.getString(ResourceStringReader.decodeString(new byte[]{})) : null;
    }

    /**
     * Combines the items of one page into the result of the pages before it.
     */
    @SuppressWarnings("unchecked")
    protected T mergeLists(T result1, T result2) {
        // Merging changes result1 in place; a result that is not a List throws an
        // AsposeArgumentException, so only list results can span more than one page.
        if (result1 instanceof List) {
            ((List) result1).addRange((List) result2);
            return result1;
        }
        throw new AsposeArgumentException(ResourceStringReader.decodeString(new byte[]{}));
    }

    @Override
    protected void setResult(T value) {
        if (this.result == null) {
            this.result = value;
        } else {
            // The return value of mergeLists is not needed here, because the merge changes the
            // stored result itself.
            this.mergeLists(this.result, value);
        }
    }

    protected abstract void readPage(ContactSourceEntry json);

    @Override
    protected T executeAttempt(int attempt) {
        String requestUrl = this.buildUrl();
        while (requestUrl != null) {
            ContactSourceEntry json = new ContactSourceEntry(this.sendRequest(requestUrl));
            this.readPage(json);
            // A page without the next-link key yields null and stops the loop after that page.
            requestUrl = this.readNextLink(json);
        }
        return this.getResult();
    }
}
