/*
 * Holds the shared state and URL assembly for a request sent through an IGraphClient. The client
 * supplies the endpoint, resource kind, resource id and default timeout, while subclasses override
 * getVariant, getBody, getQuery and getPayload to shape the request. buildUrl joins four parts in
 * a fixed order: the endpoint, a variant segment, a resource segment and the body path. The fields
 * are package-visible, so the executor can read them while sending, for example ignoredErrorCodes.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.List;

abstract class GraphRequestBase
{
    static final String CONST_PRIMARY = XorStringDecoder.decode(new byte[]{});
    static final String CONST_SECONDARY = XorStringDecoder.decode(new byte[]{});
    static final String CONST_TERTIARY = XorStringDecoder.decode(new byte[]{});

    IGraphClient client;
    String lastError;
    /**
     * Zero means unset, and getTimeout then falls back to the client's timeout.
     */
    int timeout;
    int flags = 0;
    String contentType;
    /**
     * Initialised to the single status 204.
     */
    List<Integer> successCodes = new List<Integer>(Array.toGenericList(Array.boxing(new int[]{204})));
    /**
     * Error codes listed here make parseError in GraphRequestExecutor return null, so a server
     * error body carrying one of them is not thrown.
     */
    List<String> ignoredErrorCodes = new List<String>();

    protected GraphRequestBase(IGraphClient client)
    {
        this.client = client;
    }

    public IGraphClient getClient() {
        return client;
    }

    public String getBaseUrl()
    {
        return client.getEndpoint();
    }

    public String getContentType()
    {
        return contentType;
    }

    public void setContentType(String value)
    {
        contentType = value;
    }

    public int getResource2()
    {
        return getClient().getResource();
    }

    public String getResourceId2()
    {
        return getClient().getResourceId();
    }

    /**
     * The default 0 selects the default branch of the first switch in buildUrl; a subclass
     * returning 1 selects the other segment.
     */
    public int getVariant()
    {
        return 0;
    }

    /**
     * Null by default, in which case buildUrl adds no separating slash before appending the body.
     */
    public String getBody()
    {
        return null;
    }

    protected void setRawBody(String body)
    {

    }

    public String buildUrl()
    {
        // Without a client there is no endpoint, so null is returned; the loop in
        // PagedGraphRequest.fetchAll then sends nothing.
        if (client == null)
            return null;

        TextBuilder sb = new TextBuilder(getBaseUrl());
        switch (getVariant())
        {
            case (1):
                sb.append(XorStringDecoder.decode(new byte[]{}));
                break;
            default:
                sb.append(XorStringDecoder.decode(new byte[]{}));
                break;
        }

        // Resource kind 0 adds no segment, kinds 1 and 2 each add a decoded prefix followed by the
        // resource id, and any other value throws.
        switch (getResource2())
        {
            case (0):
                sb.append("");
                break;
            case (1):
                sb.append(StringHelper.concat(new String[]{XorStringDecoder.decode(new byte[]{}), getResourceId2()}));
                break;
            case (2):
                sb.append(StringHelper.concat(new String[]{XorStringDecoder.decode(new byte[]{}), getResourceId2()}));
                break;
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", getResource2());
        }

        String body = getBody();
        String s = body != null ? body : "";
        String body2 = body != null ? body : "";
        // A slash is inserted only when the body is non-blank and lacks a leading one, e.g. body
        // "messages" becomes "/messages", while "/messages" is appended as it is.
        if (!"".equals(StringHelper.trim(s)) && !StringHelper.startsWith(body2, "/"))
            sb.append("/");
        sb.append(body);

        return sb.toString();
    }

    public int getTimeout()
    {
        // A per-request timeout of 0 defers to the client, e.g. timeout 0 with a client timeout of
        // 30000 yields 30000.
        return timeout == 0 ? client.getTimeout() : timeout;
    }

    protected int getFlags()
    {
        return flags;
    }

    protected String getQuery()
    {
        return "";
    }

    protected String getPayload()
    {
        return StringHelper.EMPTY;
    }
}
