/*
 * Base for Graph requests. It holds the client, the request body and the timeout override, and
 * builds a request URL. buildUrl joins basePath, a segment chosen by getMethodType, a segment
 * chosen by getResourceType (with getResourceId2), and the optional getPathSuffix. Subclasses
 * change the URL by overriding those getters rather than buildUrl.
 */
package com.aspose.email;

import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.List;

abstract class GraphRequestBase {
    IGraphClient client;
    String basePath = ResourceStringDecoder.decode(new byte[]{});
    String requestBody;
    int timeoutOverride;
    String errorMessage;
    /**
     * Returned by getVersion; stays 0 unless something assigns it.
     */
    int version = 0;

    static final String defaultPath = ResourceStringDecoder.decode(new byte[]{});
    static final String defaultSuffix = ResourceStringDecoder.decode(new byte[]{});
    static final String defaultQuery = ResourceStringDecoder.decode(new byte[]{});

    /**
     * Starts with the single status 204.
     */
    List<Integer> acceptedStatusCodes = new List<Integer>(Array.toGenericList(Array.boxing(new int[]{204})));
    List<String> ignoredErrorCodes = new List<String>();

    protected GraphRequestBase(IGraphClient client) {
        this.client = client;
    }

    public IGraphClient getClient() {
        return client;
    }

    public String getBasePath() {
        return basePath;
    }

    public String getRequestBody() {
        return requestBody;
    }

    public void setRequestBody(String value) {
        requestBody = value;
    }

    /**
     * Defaults to the client's resource; buildUrl accepts only 0, 1 or 2.
     */
    public int getResourceType() {
        return getClient().getResource();
    }

    public String getResourceId2() {
        return getClient().getResourceId();
    }

    public int getMethodType() {
        return 0;
    }

    public String getPathSuffix() {
        return null;
    }

    protected String getQueryString() {
        return "";
    }

    public String buildUrl() {
        // Without a client there is no URL.
        if (client == null)
            return null;

        MessageBuilder sb = new MessageBuilder(getBasePath());

        String tmp1;

        // A method type of 1 picks one segment; any other value, including the default 0, picks
        // the other.
        switch (getMethodType()) {
            case 1:
                tmp1 = ResourceStringDecoder.decode(new byte[]{});
                break;
            default:
                tmp1 = ResourceStringDecoder.decode(new byte[]{});
                break;
        }

        sb.append(tmp1);

        // Type 0 adds nothing; types 1 and 2 add their own prefix followed by getResourceId2();
        // any other value throws AsposeArgumentOutOfRangeException.
        switch (getResourceType()) {
            case 0:
                tmp1 = "";
                break;
            case 1:
                tmp1 = StringHelper.concat(
                        new String[]{ResourceStringDecoder.decode(new byte[]{}), getResourceId2()});
                break;
            case 2:
                tmp1 = StringHelper.concat(new String[]{
                        ResourceStringDecoder.decode(new byte[]{}),
                        getResourceId2()});
                break;
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
                        getResourceType());

        }

        sb.append(tmp1);

        String q = getPathSuffix();

        // tmp1 and tmp2 are null-safe copies of the suffix, used only for the tests below.
        tmp1 = q;
        if (tmp1 == null)
            tmp1 = "";

        String tmp2 = q;
        if (tmp2 == null)
            tmp2 = "";

        // separate a non-empty suffix from the preceding segment
        if (!"".equals(StringHelper.trim(tmp1))) {
            // For example, suffix "items" becomes ".../items" and "/items" is appended unchanged;
            // a whitespace-only suffix gets no slash.
            if (!StringHelper.startsWith(tmp2, "/")) {
                sb.append("/");
            }
        }

        sb.append(q);


        return sb.toString();
    }

    protected void handleResponse(String response) {
    }

    protected String getPayload() {
        return StringHelper.EMPTY;
    }

    protected int getVersion() {
        return version;
    }

    public int getTimeout() {
        // An override of 0 means none: 0 uses client.getTimeout(), while 5000 returns 5000.
        return this.timeoutOverride == 0 ? client.getTimeout() : this.timeoutOverride;
    }
}
