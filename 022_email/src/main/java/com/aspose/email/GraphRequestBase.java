/*
 * Builds the request URL for a Graph call from the client's endpoint, an operation segment chosen
 * by getOperationKind, a resource segment chosen by getResourceType, and an optional custom path.
 * Subclasses change the URL and the exchange by overriding hooks such as getOperationKind,
 * getCustomPath, getBody, getMediaType, setBody, onStatus and setHeaders, whose base versions
 * return defaults or do nothing. The instance also carries request state: the next-page link, the
 * page index, an own timeout, accepted status codes and headers. The query string comes from the
 * shared queryBuilder.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.List;

import java.util.Map;

abstract class GraphRequestBase {
	final static String COMMON_PATH = ByteStringDecoder.decode(new byte[] {});
	final static String COMMON_KEY = ByteStringDecoder.decode(new byte[] {});
	final static String COMMON_VALUE = ByteStringDecoder.decode(new byte[] {});
    
    protected final ODataQueryBuilder queryBuilder;
    protected GraphRequestBase(IGraphClient client, ODataQueryBuilder queryBuilder) {
        this.client = client;
        // A null builder is replaced with a fresh one, so getQueryString never dereferences null.
        this.queryBuilder = queryBuilder == null ? new ODataQueryBuilder(): queryBuilder;
    }

    IGraphClient client;

    public IGraphClient getClient() {
        return client;
    }

    String resourceId;

    public String getEndpoint() {
        return client.getEndpoint();
    }

    String nextLink;

    public String getNextLink() {
    	return nextLink;
    }

    public void setNextLink(String value) {
    	nextLink = value;
    }

    int timeout;

    public int getResourceType() {
        return getClient().getResource();
    }

    public String getResourceId2() {
        return getClient().getResourceId();
    }

    public int getOperationKind() {
    	// The base kind 0 is handled by the default branch of buildUrl's operation switch.
    	return 0;
    }

    public String getCustomPath() {
    	return null;
    }

    public String buildUrl() {
        // With no client there is no endpoint, so null is returned instead of a partial URL.
        if (client == null) return null;
        TextBuilder builder = new TextBuilder(getEndpoint());
        String operation = null;
        //get operation
        switch (getOperationKind())
        {
        	case 1:
        		operation = ByteStringDecoder.decode(new byte[] {});
	        	break;
	        default:
	        	operation = ByteStringDecoder.decode(new byte[] {});
	        	break;
        }
        builder.append(operation);
        String resource = null;
        //get resource identifier
        switch (getResourceType())
        {
            // Resource type 0 adds no resource segment, so the custom path follows the operation
            // directly.
            case 0:
                resource = "";
                break;

            case 1:
            	resource = StringUtil.concat(new String[] {ByteStringDecoder.decode(new byte[] {}), getResourceId2()});
                break;

            case 2:
            	resource = StringUtil.concat(new String[] {ByteStringDecoder.decode(new byte[] {}), getResourceId2()});
                break;

            default:
                // Resource types other than 0, 1 and 2 are rejected rather than producing a URL
                // with no resource part.
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", getResourceType());
        }
        builder.append(resource);
        String customPath = getCustomPath();
        String checkedPath = customPath;
        checkedPath = checkedPath == null ? "" : checkedPath;
        String trimmedCustPath = customPath;
        trimmedCustPath = trimmedCustPath == null ? "" : trimmedCustPath;
        // A slash goes before a non-blank custom path only when that path does not itself end with
        // "/", so "messages" gets one but "folders/" does not.
        if (!"".equals(StringUtil.trim(checkedPath)) && !StringUtil.endsWith(trimmedCustPath, "/")) {
        	builder.append("/");
        }
        builder.append(customPath);
        return builder.toString();
    }

    /**
     * Until changed, only 204 is in the list of accepted status codes.
     */
    List<Integer> successCodes = new List<Integer>(Array.toGenericList(Array.boxing(new int[] {
            204
    })));

    List<String> headers = new List<String>();

    public int getTimeoutValue() {
        // A timeout of 0 means none was set on this request, so the client's timeout is used.
        return timeout == 0 ? client.getTimeout() : timeout;
    }

    int pageIndex = 0;

    protected int getPageIndex() {
    	return pageIndex;
    }

    protected void setRequestPath(String requestPath) {

    }

    protected void onStatus(int code) {

    }

    protected void setHeaders(Map<String, java.util.List<String>> headers) {

    }

    protected String getMediaType()
    {
    	return StringUtil.EMPTY;
    }

    protected byte[] getBody() {
        return new byte[0];
    }

    protected String getQueryString() {
    	return queryBuilder.buildQueryString();
    }
    protected void setBody(byte[] body) {

    }
}
