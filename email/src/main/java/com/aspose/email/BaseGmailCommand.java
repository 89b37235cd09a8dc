/*
 * Runs a single authenticated HTTP request for a subclass and hands the response body back to it.
 * executeCore builds the URL from getPath and the query produced by addQueryParameters. It then
 * sets proxy, timeout, method, keep-alive and an access-token header, lets setResponseHeaders add
 * headers, and writes getRequestBody when that is not empty. The response status is stored in
 * status, the body is read fully into memory and passed to handleResponse, and the response
 * headers go to onResponseHeaders. A text trace of the request and response is built along the way
 * and passed to writeTrace in a finally block, so it is written on failure too.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.WebException;
import com.aspose.email.system.io.Stream;

import java.io.ByteArrayOutputStream;

/**
 * Base command.
 */
abstract class BaseGmailCommand extends ExecutableCommand {
    /**
     * Opening marker.
     */
    static final String openingMarker = StringDecoder.decode(new byte[]{});

    /**
     * Closing marker.
     */
    static final String closingMarker = StringDecoder.decode(new byte[]{});

    /**
     * Footer marker.
     */
    static final String footerMarker = StringDecoder.decode(new byte[]{});

    /**
     * Base url.
     */
    protected String baseUrl = null;

    /**
     * Path.
     */
    protected String path = null;

    /**
     * Value passed to the request as its method.
     */
    protected String accountName;

    /**
     * Client.
     */
    protected IBaseGmailClient client;

    /**
     * Status.
     */
    protected CommandStatus status;

    /**
     * Gets the base URL.
     * 
     * @return The base URL.
     */
    public String getBaseUrl() {
        // executeCore builds the request URL from getPath only; this value is not read there.
        return this.baseUrl;
    }

    /**
     * Gets the path.
     * 
     * @return The path.
     */
    public String getPath() {
        return this.path;
    }

    /**
     * Gets the proxy.
     * 
     * @return The proxy.
     */
    public final com.aspose.email.system.WebProxy getProxy() {
        // With no client, no proxy is set on the request.
        return client==null ? null : client.getProxy();
    }

    /**
     * Gets the timeout.
     * 
     * @return The timeout.
     */
    public int getTimeout() {
        // With no client this yields 0, which executeCore passes straight to the request timeout.
        return client==null ? 0 : client.getTimeout();
    }

    /**
     * Initializes a new instance of the {@link BaseGmailCommand} class.
     * 
     * @param client
     *            The client.
     */
    protected BaseGmailCommand(IBaseGmailClient client) {
        // A null client is accepted here. executeCore, however, reads the access token from the
        // client unconditionally, so executing needs a non-null client.
        this.client = client;
    }

    /**
     * Gets the content type.
     * 
     * @return The content type.
     */
    public abstract String getContentType();

    /**
     * Executes the command.
     */
    @Override
    protected void executeCore() {
        com.aspose.email.internal.text.ItemTarget trace = new com.aspose.email.internal.text.ItemTarget();

        try {
            trace.appendLine();
            trace.appendLine(openingMarker);

            // An empty query string leaves the URL as the path alone. Otherwise the path and query
            // are combined through a format string.
            String query = buildQueryString();
            com.aspose.email.internal.net.HttpWebRequest webRequest = (com.aspose.email.internal.net.HttpWebRequest) com.aspose.email.internal.net.WebRequest.create(
                (com.aspose.ms.System.StringHelper.isNullOrEmpty(query)) ? getPath() : com.aspose.ms.System.StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{getPath(), query}));

            if (getProxy() != null)
                webRequest.setProxy(getProxy());

            // Lets a gzip-compressed response be decompressed by the request before the body is
            // read below.
            webRequest.setAutomaticDecompression(com.aspose.email.internal.net.DecompressionMethods.GZIP);
            webRequest.setTimeout(getTimeout());
            // The subclass must have set accountName before execution, since it becomes the
            // request method as it stands.
            webRequest.setMethod(accountName);
            webRequest.setKeepAlive(true);
            String tokenHeaderName = StringDecoder.decode(new byte[]{});
            // The header value is a fixed prefix followed by the client's access token, fetched
            // anew on each execution.
            webRequest.getHeaders().add(tokenHeaderName, com.aspose.ms.System.StringHelper.concat(
                new String[]
                {
                    StringDecoder.decode(new byte[]{}),
                    client.getAccessToken()
                }));

            // This hook runs after the token header is added, so the subclass sees it already in
            // the collection.
            setResponseHeaders(webRequest.getHeaders());

            // Normalising null to an empty array keeps the content length at 0 and skips opening
            // the request stream.
            byte[] requestData = getRequestBody();
            if (requestData == null)
                requestData = new byte[0];
            webRequest.setContentLength(requestData.length);

            // getContentType is consulted only when there is a body, so body-less commands never
            // set a content type.
            if (requestData.length > 0) {
                webRequest.setContentType(getContentType());
                Stream requestStream = webRequest.getRequestStream();
                try {
                    requestStream.write(requestData, 0, requestData.length);
                } finally {
                    if (requestStream != null)
                        requestStream.dispose();
                }
                // Usage is metered by the number of request bytes written.
                Metered.reportUsage(requestData.length);
            }

            com.aspose.email.internal.net.HttpWebResponse webResponse;

            try {
                trace.appendLine();
                trace.appendLine(com.aspose.ms.System.StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{accountName, webRequest.getRequestUri()}));
                trace.appendLine();

                // Every request header is traced except the token header, whose value is replaced
                // with asterisks.
                for (String headerName : webRequest.getHeaders().getAllKeys()) {
                    // the access token is kept out of the trace
                    String headerValue = headerName != null && headerName.equalsIgnoreCase(tokenHeaderName)
                            ? "***"
                            : webRequest.getHeaders().get(headerName);
                    trace.appendLine(com.aspose.ms.System.StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{headerName, headerValue}));
                }

                trace.appendLine();
                // The body is traced as UTF-8 text whatever its content type.
                trace.appendLine(com.aspose.email.internal.text.TextEncoding.getUtf8().getString(requestData));
                trace.appendLine();
                trace.appendLine(closingMarker);

                // The request trace is finished before the call, so it is present even if sending
                // fails.
                webResponse = (com.aspose.email.internal.net.HttpWebResponse) webRequest.getResponse();
            } catch (WebException webException) {
                // An error status that still carries a response is processed like a normal
                // response, so the subclass sees its status and body. Only a failure with no
                // response at all becomes a client exception.
                if (null == webException.getResponse())
                    throw new GoogleClientException(com.aspose.ms.System.StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{"Transport layer error", webException.getMessage()}));
                else
                    webResponse = (com.aspose.email.internal.net.HttpWebResponse) webException.getResponse();
            } catch (RuntimeException ex) {
                // Any other runtime failure while sending is wrapped in a client exception
                // carrying the original message.
                throw new GoogleClientException(com.aspose.ms.System.StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{"Transport layer error", ex.getMessage()}));
            }

            trace.appendLine();
            trace.appendLine(com.aspose.ms.System.StringHelper.concat(new String[]{ StringDecoder.decode(new byte[]{}), com.aspose.email.system.Enum.getName(com.aspose.email.internal.net.HttpStatusCode.class, webResponse.getStatusCode()) }));

            for (String headerName : webResponse.getHeaders().getAllKeys())
                trace.appendLine(com.aspose.ms.System.StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{headerName, webResponse.getHeaders().get(headerName)}));

            trace.appendLine();

            // The status is stored before the body is read, so it is set even if reading or
            // handleResponse throws.
            this.status = new CommandStatus(webResponse.getStatusCode(), webResponse.getStatusDescription());

            Stream responseStream = webResponse.getResponseStream();
            try {
                byte[] data = new byte[1024];
                int length;
                ByteArrayOutputStream memStream = new ByteArrayOutputStream();

                // The body is copied in 1024-byte chunks into an in-memory buffer.
                while ((length = responseStream.read(data, 0, 1024)) != 0)
                    memStream.write(data, 0, length);

                // An empty body skips handleResponse and usage reporting entirely.
                if ((data = memStream.toByteArray()) != null && data.length > 0) {
                    trace.append(com.aspose.email.internal.text.TextEncoding.getUtf8().getString(data));
                    handleResponse(webResponse.getContentType(), data, trace);
                    Metered.reportUsage(data.length);
                }
            } finally {
                if (responseStream != null)
                    responseStream.dispose();
            }

            // Runs only after the body has been handled, so it is skipped if handleResponse
            // throws.
            onResponseHeaders(webResponse.getHeaders());
        } finally {
            // Closes and writes the trace on every path, including exceptions.
            trace.appendLine();
            trace.appendLine(footerMarker);
            writeTrace(trace.toString());
        }
    }

    /**
     * Handles the response.
     * 
     * @param contentType
     *            The content type.
     * @param data
     *            The data.
     * @param trace
     *            The trace.
     */
    protected abstract void handleResponse(String contentType, byte[] data, com.aspose.email.internal.text.ItemTarget trace);

    /**
     * Called with the response headers.
     * 
     * @param headers
     *            The headers.
     */
    protected void onResponseHeaders(com.aspose.email.internal.net.WebHeaderCollection headers) {}

    /**
     * Builds the query string.
     * 
     * @return The query string.
     */
    protected String buildQueryString() {
        // Collects the subclass's parameters, then joins them in the collection's iteration order.
        com.aspose.email.internal.text.ItemTarget queryString = new com.aspose.email.internal.text.ItemTarget();
        com.aspose.email.internal.collections.NameValueCollection parameters = new com.aspose.email.internal.collections.NameValueCollection();
        addQueryParameters(parameters);

        for (String key : (Iterable<String>) parameters) {

            String value = parameters.get(key);
            // The separator goes before every pair except the first. For example, with two
            // parameters only the second pair is preceded by an ampersand.
            if (queryString.length() > 0)
                queryString.append("&");

            // Both key and value are URL-encoded before formatting, so reserved characters in
            // either cannot break the query.
            queryString.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{HeaderDecoder.urlEncode(key), HeaderDecoder.urlEncode(value)});
        }

        return queryString.toString();
    }

    /**
     * Adds the query parameters.
     * 
     * @param parameters
     *            The parameters.
     */
    protected void addQueryParameters(com.aspose.email.internal.collections.NameValueCollection parameters) {}

    /**
     * Adds headers to the request.
     * 
     * @param headers
     *            The request headers.
     */
    protected void setResponseHeaders(com.aspose.email.internal.net.WebHeaderCollection headers) {}

    /**
     * Gets the request body.
     * 
     * @return The request body.
     */
    protected byte[] getRequestBody() {
        // The default empty body means no content type is set and nothing is written to the
        // request stream.
        return new byte[0];
    }

    /**
     * Writes the trace.
     * 
     * @param traceString
     *            The trace string.
     */
    protected void writeTrace(String traceString) {
        // By default the finished trace goes to the internal logger. Subclasses can override this
        // to redirect it.
        com.aspose.email.internal.diagnostics.Logger.log(traceString);
    }
}
