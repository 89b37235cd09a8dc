/*
 * Base class for requests sent through a Graph client. It holds the client, the next-page link, an
 * offset, a timeout, the expected status codes, warnings and an OData query builder. buildUrl
 * joins four parts: the client endpoint, a segment chosen by getOperation, a resource segment
 * chosen by the client's resource type and id, and the path from getFilter. Subclasses override
 * getOperation, getFilter and getRequestBody, and the response hooks (onStatusCode,
 * onResponseHeaders, onResponseBody, onResponseText), which do nothing here.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.List;

import java.util.Map;

abstract class BaseGraphRequest {

    IGraphClient client;
    String nextLink;

    int offset = 0;
    int timeout;

    /**
     * The list holds only 204 when the object is constructed.
     */
    List<Integer> expectedStatusCodes = new List<Integer>(
            Array.toGenericList(Array.boxing(new int[]{204})));
    List<String> warnings = new List<String>();
    protected final ODataQueryBuilder queryBuilder;
    String resourceIdValue;

    protected BaseGraphRequest(IGraphClient client, ODataQueryBuilder queryBuilder) {
        this.client = client;
        // A null builder is replaced with a fresh one, so buildQueryString never dereferences
        // null.
        this.queryBuilder = (queryBuilder == null ? new ODataQueryBuilder() : queryBuilder);
    }

    // <summary>
    // Get graph client.
    // </summary>
    public IGraphClient getClient() {
        return this.client;
    }

    // <summary>
    // Get graph client endpoint.
    // </summary>
    public String getEndpoint() {
        return this.client.getEndpoint();
    }

    public String getNextLink() {
        return nextLink;
    }

    public void setNextLink(String value) {
        nextLink = value;
    }

    // <summary>
    // Get resource type.
    // </summary>
    public int getResourceType() {
        return this.getClient().getResource();
    }

    // <summary>
    // Get resource identifier.
    // </summary>
    public String getResourceId2() {
        return this.getClient().getResourceId();
    }

    // <summary>
    // Returns the request operation.
    // </summary>
    public int getOperation() {
        // The default of 0 makes buildUrl take its default segment; only 1 selects the other one.
        return 0;
    }

    // <summary>
    // Returns the path appended to the request url.
    // </summary>
    public String getFilter() {
        return null;
    }

    // <summary>
    // Build api request url.
    // </summary>
    public String buildUrl() {
        // With no client the URL is null; PagedGraphRequest's loop then sends no request at all.
        if (this.client == null) {
            return null;
        }
        TextBuffer url = new TextBuffer(this.getEndpoint());
        String filter;

        switch (getOperation()) {
            case 1:
                filter = ResourceStringDecoder.decode(new byte[]{});
                break;

            default:
                filter = ResourceStringDecoder.decode(new byte[]{});
                break;
        }

        url.append(filter);
        // Add resource.
        String resource = null;
        // Type 0 adds no resource segment, while 1 and 2 each add a decoded prefix followed by the
        // client's resource id. Any other value throws AsposeArgumentOutOfRangeException.
        switch (getResourceType()) {
            case 0:
                resource = "";
                break;
            case 1:
                resource = StringHelper
                        .concat(new String[]{ResourceStringDecoder.decode(new byte[]{}), getResourceId2()});
                break;
            case 2:
                resource = StringHelper
                        .concat(new String[]{ResourceStringDecoder.decode(new byte[]{}), getResourceId2()});
                break;
            default:
                throw new AsposeArgumentOutOfRangeException(
                        "Unexpected value is discovered: {0}", getResourceType());
        }

        url.append(resource);

        filter = getFilter();
        String escapedFilter = filter == null ? "" : filter;
        // A slash is inserted only for a non-blank filter that does not already start with "/":
        // "messages" becomes ".../messages", and "/messages" is appended unchanged.
        if (!"".equals(StringHelper.trim(escapedFilter))
                && !StringHelper.startsWith(
                (filter == null ? "" : filter), "/")) {
            url.append("/");
        }

        url.append(filter);

        return url.toString();
    }

    public int getTimeout() {
        // A timeout of 0 means none is set on this request, so the client's timeout is used.
        return this.timeout == 0 ? this.client.getTimeout() : this.timeout;
    }

    protected int getOffset() {
        return this.offset;
    }

    protected String buildQueryString() {
        return this.queryBuilder.buildQueryString();
    }

    protected String getBaseNamespace() {
        return StringHelper.empty;
    }

    protected void onStatusCode(int code) {
    }

    protected void onResponseHeaders(Map<String, java.util.List<String>> headaders) {
    }

    protected void onResponseBody(byte[] body) {
    }

    protected byte[] getRequestBody() {
        return new byte[0];
    }

    protected void onResponseText(String body) {
    }

    static final String firstConstant =
            ResourceStringDecoder.decode(new byte[]{});
    static final String secondConstant =
            ResourceStringDecoder.decode(new byte[]{});
    static final String thirdConstant =
            ResourceStringDecoder.decode(new byte[]{});

}
