/*
 * Drives a request whose response arrives in pages. fetchAll sends the first URL, lets the
 * subclass's processPage read each page, and follows the link that getNextLink extracts until none
 * remains. Values passed to setResult are merged: the first is kept and later ones are appended
 * into it, which works only when T is a List.
 */
package com.aspose.email;

import com.aspose.email.internal.json.JsonObject;
import com.aspose.email.system.collections.generic.List;

abstract class PagedGraphRequest<T> extends GraphRequestExecutor<T>
{
    protected PagedGraphRequest(IGraphClient client) {
        super(client);
    }

    protected String getNextLink(JsonObject contents)
    {
        // When the key has no value, null is returned, and that ends the loop in fetchAll.
        if (contents.hasValue(XorStringDecoder.decode(new byte[]{}))) 
            return contents.getString(XorStringDecoder.decode(new byte[]{}));

        return null;
    }

    protected T mergeResults(T accumulator, T source)
    {
        // Only List results can be merged; any other T throws. The accumulator is modified in
        // place and then returned.
        if (accumulator instanceof List) 
            (((List<Object>) accumulator)).addRange(((List<Object>) source));
        else
            throw new AsposeArgumentException(XorStringDecoder.decode(new byte[]{}));

        return accumulator;
    }

    @Override
    protected void setResult(T value)
    {
        if (this.result == null)
            this.result = value;
        else
            mergeResults(this.result, value);
    }

    protected abstract void processPage(JsonObject contents);

    @Override
    protected T fetchAll(int level)
    {
        String url = buildUrl();
        // Each pass sends one page request. An error status makes sendRequest throw, which leaves
        // the loop and reaches the retry handling in execute.
        while (url != null)
        {
            var response = sendRequest(url);
            var contents = new JsonObject(response);
            processPage(contents);
            url = getNextLink(contents);
        }

        return getResult();
    }
}
