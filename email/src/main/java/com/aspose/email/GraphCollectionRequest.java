/*
 * Reads a paged collection. executeAttempt starts at buildUrl, sends each request and hands the
 * JSON to the subclass's parseItem, then follows the optional link read from that response until
 * none is returned. setResult keeps the first result and appends each later one to it through
 * mergeLists.
 */
package com.aspose.email;

import com.aspose.email.internal.json.JsonObject;
import com.aspose.email.system.collections.generic.List;

abstract class GraphCollectionRequest<T> extends AbstractRestRequest<T> {
    protected GraphCollectionRequest(IGraphClient client) { 
    	this(client, null);
    }
    protected GraphCollectionRequest(IGraphClient client, ODataQueryBuilder queryBuilder)
    {
        super(client, queryBuilder);
    }
    
    protected String readOptionalString(JsonObject item) {
        if (item.hasValue(ByteStringDecoder.decode(new byte[] {})))
            return item.getString(ByteStringDecoder.decode(new byte[] {}));
        return null;
    }

    @SuppressWarnings("unchecked")
	protected T mergeLists(T what, T where)
    {

    	if (what instanceof List) {
            ((List)what).addRange((List)where);
    		return what;
    	}
        // Merging works only for List results, so any other result type cannot be paged.
        throw new AsposeArgumentException(ByteStringDecoder.decode(new byte[] {}));
    }

    @Override
    protected void setResult(T result){
        // The first call stores the value. Later calls append to it, so the stored result must be
        // a List.
        if (this.result == null) this.result = result;
        else mergeLists(this.result, result);
    }

    protected abstract void parseItem(JsonObject messageJson);

    @Override
    protected T executeAttempt(int limit)
    {
        String json;
        // buildUrl gives null without a client, so the loop is skipped and the current result is
        // returned.
        String url = buildUrl();
        // next link to continue from
        while(url != null) {
            json = sendRequest(url);
            JsonObject jsonObject = new JsonObject(json);
            parseItem(jsonObject);
            // read the next url, if any
            url = readOptionalString(jsonObject);
        }
        return getResult();
    }
}
