/*
 * Collects a result that spans several pages. executeAttempt starts from buildUrl, sends each URL,
 * passes the parsed page to parsePage and follows the next link read from that page, stopping when
 * there is none. It then returns the accumulated result. When setResult is called once per page,
 * it keeps the first value and merges each later value into it through mergeLists.
 */
package com.aspose.email;

import com.aspose.email.internal.json.JsonReader;
import com.aspose.email.system.collections.generic.List;

abstract class PagedGraphRequest<T> extends AbstractRestRequest<T> {

    protected PagedGraphRequest(IGraphClient client) {
        this(client, null);
    }

    protected PagedGraphRequest(IGraphClient client, ODataQueryBuilder query) {
        super(client, query);
    }

    /**
     * Returns null when the link entry is missing or has no value, and that null ends the paging
     * loop.
     */
    protected String readNextLink(JsonReader bag) {
        return bag.hasValue(
                ResourceStringDecoder.decode(new byte[]{}))
                ? bag.getString(
                ResourceStringDecoder.decode(new byte[]{})) : null;
    }

    /**
     * Combines two results into one.
     */
    protected T mergeLists(T result1, T result2) {
        // Only List results can be merged: result2's items are appended to result1 in place, and
        // result1 is returned. Any other result type throws AsposeArgumentException.
        if (result1 instanceof List) {
            ((List) result1).addRange((List) result2);
            return result1;
        } else {
            throw new AsposeArgumentException(
                    ResourceStringDecoder.decode(new byte[]{}));
        }
    }

    @Override
    protected void setResult(T value) {
        // The first call stores the value; later calls append to the stored list. The return value
        // of mergeLists is ignored because the merge happens in place.
        if (this.result == null) {
            this.result = value;
        } else {
            this.mergeLists(this.result, value);
        }
    }

    protected abstract void parsePage(JsonReader json);

    // <summary>
    // Fetch all requested objects
    // </summary>
    @Override
    protected T executeAttempt(int attempt) {
        // One request per page: a page without a next link ends the loop. Any exception from
        // sending or parsing leaves this attempt without returning a result.
        String requestUrl = this.buildUrl();
        while (requestUrl != null) {
            String json = this.sendRequest(requestUrl);
            JsonReader bag = new JsonReader(json);
            this.parsePage(bag);
            requestUrl = this.readNextLink(bag);
        }
        return this.getResult();
    }
}
