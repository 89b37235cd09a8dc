package com.aspose.email;

import com.aspose.email.internal.text.EncodingHelper;
import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.f.ParameterCollection;
import com.aspose.email.internal.g.DebugLog;
import com.aspose.email.internal.o.DecompressionMethods;
import com.aspose.email.internal.net.WebHeaderCollection;
import com.aspose.email.internal.o.HttpRequest;
import com.aspose.email.internal.o.HttpRequestFactory;
import com.aspose.email.internal.o.HttpResponse;
import com.aspose.email.internal.o.HttpStatusCode;
import com.aspose.email.internal.o.ProxyInfo;
import com.aspose.email.system.exceptions.WebException;
import com.aspose.email.system.io.Stream;

import java.io.ByteArrayOutputStream;

/**
 * Represents the base HTTP command for Gmail Rest API.
 */
abstract class GmailCommandBase extends HandlerBase {
    static final String beginMarker = XorStringDecoder.decode(new byte[]{});
    static final String middleMarker = XorStringDecoder.decode(new byte[]{});
    static final String endMarker = XorStringDecoder.decode(new byte[]{});

    protected String contentType = null;
    protected String baseUrl = null;

    //<summary>
    //    Gets the HTTP Content-Type header.
    //</summary>
    public String getContentType() {
        return contentType;
    }

    //<summary>
    //    Gets the base URL.
    //</summary>
    public String getBaseUrl() {
        return baseUrl;
    }

    protected String command;

    /**
     * Gets the proxy server. May be null.
     */
    public final ProxyInfo getProxy() {
        return client == null ? null : client.getProxy();
    }

    /**
     * Gets timeout.
     *
     */
    public int getTimeout() {
        return client == null ? 0 : client.getTimeout();
    }

    protected IBaseGmailClient client;


    protected CommandStatus status;

    //<summary>
    //    Creates a new instance of the GmailCommandBase class.
    //</summary>
    //<param name="client">Gmail client instance.</param>
    protected GmailCommandBase(IBaseGmailClient client) {
        this.client = client;
    }

    //<summary>
    //    Gets the media type for commands that have body.
    //</summary>
    //<returns>Returns the media type for command body.</returns>
    public abstract String getMediaType();

    //<summary>
    //    Executes the command.
    //</summary>
    @Override
    protected void execute() {
        final int bufferSize = 1024;
        MessageBuilder messageBuilder = new MessageBuilder();
        try {
            messageBuilder.newLine();
            messageBuilder.appendLine(beginMarker);
            String queryString = buildQueryString();
            String url = StringUtils.isNullOrEmpty(queryString) ? getBaseUrl() : StringUtils.format(XorStringDecoder.decode(new byte[]{}), new Object[]{getBaseUrl(), queryString});

            HttpRequest request = (HttpRequest) HttpRequestFactory.create(url);
            if (getProxy() != null) {
                request.setProxy(getProxy());
            }
            request.setAutomaticDecompression(DecompressionMethods.GZIP_AND_DEFLATE);
            request.setTimeout(getTimeout());


            request.setMethod(command);
            request.setKeepAlive(true);
            // name of the header that carries the access token
            String tokenHeaderName = XorStringDecoder.decode(new byte[]{});
            request.getHeaders().add(tokenHeaderName, StringUtils.concat(new String[]{XorStringDecoder.decode(new byte[]{}), client.getAccessToken()}));

            addRequestHeaders(request.getHeaders());
            byte[] body = getBody();
            if (body == null) {
                body = new byte[0];
            }
            request.setContentLength((long) body.length);

            if (body.length > 0) {
                request.setContentType(getMediaType());
                Stream stream = request.getRequestStream();
                try {
                    stream.write(body, 0, body.length);
                } finally {
                    if (stream != null)
                        stream.dispose();
                }
                Metered.reportUsage(body.length);
            }

            HttpResponse response;
            try {
                messageBuilder.newLine();
                messageBuilder.appendLine(StringUtils.format(XorStringDecoder.decode(new byte[]{}), new Object[]{command, request.getRequestUri()}));
                messageBuilder.newLine();
                for (String key : (Iterable<String>) request.getHeaders().getAllKeys()) {
                    // the access token is not written to the log
                    Object value = tokenHeaderName.equalsIgnoreCase(key) ? "***" : request.getHeaders().get(key);
                    messageBuilder.appendLine(StringUtils.format(XorStringDecoder.decode(new byte[]{}), new Object[]{key, value}));
                }
                messageBuilder.newLine();
                messageBuilder.appendLine(EncodingHelper.getDefault().getString(body));
                messageBuilder.newLine();

                messageBuilder.appendLine(middleMarker);

                response = (HttpResponse) request.getResponse();
            } catch (WebException ex) {
                if (ex.getResponse() == null) {
                    String msg = StringUtils.format(XorStringDecoder.decode(new byte[]{}), new Object[]{"Transport layer error", ex.getMessage()});
                    throw new GoogleClientException(msg);
                }
                response = (HttpResponse) ex.getResponse();
            } catch (RuntimeException ex) {
                String msg = StringUtils.format(XorStringDecoder.decode(new byte[]{}), new Object[]{"Transport layer error", ex.getMessage()});
                throw new GoogleClientException(msg);
            }
            messageBuilder.newLine();
            messageBuilder.appendLine(StringUtils.concat(new String[]{XorStringDecoder.decode(new byte[]{}), com.aspose.email.system.Enum.getName(HttpStatusCode.class, response.getStatusCode())}));
            for (String key : (Iterable<String>) response.getHeaders().getAllKeys()) {
                messageBuilder.appendLine(StringUtils.format(XorStringDecoder.decode(new byte[]{}), new Object[]{key, response.getHeaders().get(key)}));
            }
            messageBuilder.newLine();

            status = new CommandStatus(response.getStatusCode(), response.getStatusDescription());

            Stream responseStream = response.getResponseStream();
            try {
                byte[] bytes;
                byte[] buffer = new byte[bufferSize];
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                int read;
                while ((read = responseStream.read(buffer, 0, bufferSize)) != 0) {
                    outputStream.write(buffer, 0, read);
                }

                bytes = outputStream.toByteArray();
                if (bytes != null && bytes.length > 0) {
                    messageBuilder.append(EncodingHelper.getDefault().getString(bytes));
                    handleResponse(response.getContentType(), bytes, messageBuilder);
                    Metered.reportUsage(bytes.length);
                }
            } finally {
                if (responseStream != null)
                    responseStream.dispose();
            }

            processResponseHeaders(response.getHeaders());
        } finally {
            messageBuilder.newLine();
            messageBuilder.appendLine(endMarker);
            logResponse(messageBuilder.toString());
        }
    }


    //<summary>
    //    Handles the Http response.
    //</summary>
    //<param name="contentType">Http response Content-Type header</param>
    //<param name="responseBody">Http response body</param>
    //<param name="builder">A message builder for response formatting.</param>
    protected abstract void handleResponse(String contentType, byte[] responseBody, MessageBuilder builder);

    //<summary>
    //    Processes response headers.
    //</summary>
    //<param name="headers">Response headers collection.</param>
    protected void processResponseHeaders(WebHeaderCollection headers) {

    }

    //<summary>
    //    Builds the query string that shall be appended to the BaseUrl (after a '?').
    //</summary>
    //<returns>The string to be appended to the Query (after a '?').</returns>
    protected String buildQueryString() {
        MessageBuilder messageBuilder = new MessageBuilder();
        ParameterCollection parameters = new ParameterCollection();
        addQueryParams(parameters);
        for (String name : (Iterable<String>) parameters) {
            String value = parameters.get(name);
            if (messageBuilder.length() > 0) {
                messageBuilder.append("&");
            }

            messageBuilder.appendFormat(XorStringDecoder.decode(new byte[]{}), new Object[]{HtmlUrlCodec.urlEncode(name), HtmlUrlCodec.urlEncode(value)});
        }

        return messageBuilder.toString();
    }

    //<summary>Adds the query parameters.</summary>
    //<param name="queryParams">The query parameters collection.</param>
    protected void addQueryParams(ParameterCollection queryParams) {
        // to be implemented in subclasses.
    }

    //<summary>
    //    Adds HTTP request headers.
    //</summary>
    //<param name="headers">HTTP request headers.</param>
    protected void addRequestHeaders(WebHeaderCollection headers) {
        // to be implemented in subclasses
    }

    //<summary>
    //    Gets body of request (if any).
    //</summary>
    //<returns>The binary data of command body.</returns>
    //<remarks>To be implemented in subclasses.</remarks>
    protected byte[] getBody() {
        return new byte[0];  // to be implemented in subclasses
    }

    //<summary>
    //    Logs the response string.
    //</summary>
    //<param name="responseString">Response string to be logged.</param>
    protected void logResponse(String responseString) {

        DebugLog.write(responseString);

    }
}
