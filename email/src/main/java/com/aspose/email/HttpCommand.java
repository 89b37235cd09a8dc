/*
 * Performs one REST call over HttpURLConnection when CommandBase.execute invokes run. sendRequest
 * builds the URL from getBaseUrl and the query from buildQuery, then sets the method, the timeouts
 * and a token header from the client. It writes getBody when the body is non-empty, rejects error
 * status codes, records status and hands the raw body to parseResponse. Subclasses shape the call
 * through getContentType, addQueryParams, getBody and parseResponse; httpMethod and client must be
 * set before execution.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.f.ParameterCollection;
import com.aspose.email.internal.text.TextBuilder;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 Base implementation of the REST methods execution.
 */
abstract class HttpCommand extends CommandBase {
    static boolean cacheEnabled = true;
    static final String tokenPrefix = XorStringDecoder.decode(new byte[] {});
    static final String jsonContentType = XorStringDecoder.decode(new byte[] {});
    static final String charsetName = XorStringDecoder.decode(new byte[] {});

    protected String path = null;

    // The URL of the REST method
    protected String baseUrl = null;

    public String getBaseUrl() {
        return baseUrl;
    }

    /**
     * Returns 0 when there is no client; HttpURLConnection treats a zero timeout as no limit.
     */
    public int getTimeout() {
        return client == null ? 0 : client.getTimeout();
    }

    // The http method
    protected String httpMethod;

    // The client
    protected IBaseGmailClient client;

    // The status of the command execution
    protected CommandStatus status;

    /**
     Initializes a new instance of the <see
     cref="Aspose.Email.Gmail.Request.HttpCommand"/>
     class.
     */
    protected HttpCommand(IBaseGmailClient client) {
        this.client = client;
    }

    /**
     When overridden in the child classes returns the value of the content
     type header.
     */
    public abstract String getContentType();

    /**
     Executes the REST request
     */
    @Override
    protected void run() {
        sendRequest();
    }

    /**
     Sends the request to the host.
     */
    private void sendRequest() {
        try {
            TextBuilder response = new TextBuilder();
            String query = buildQuery();
            // With an empty query the base URL is used unchanged; otherwise the base URL and the
            // query are combined through a decoded format pattern.
            String fullUrl = StringHelper.isNullOrEmpty(query) ? getBaseUrl() : StringHelper.format(XorStringDecoder.decode(new byte[] {}), new Object[] { getBaseUrl(), query });
            HttpURLConnection conn = (HttpURLConnection) new URL(fullUrl).openConnection();

            HttpUtility.applySslContext(conn);
            // One method name is special-cased and sent under a different request method with an
            // extra header; httpMethod must not be null here.
            if (XorStringDecoder.decode(new byte[] {}).equals(httpMethod.toUpperCase())) {
                conn.setRequestProperty(XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}));
                conn.setRequestMethod(XorStringDecoder.decode(new byte[] {}));
            }
            else {
                conn.setRequestMethod(httpMethod.toUpperCase());
            }

            conn.setReadTimeout(getTimeout());
            conn.setConnectTimeout(getTimeout());
            // The header value is a constant prefix joined to the access token, which is read from
            // the client on every request.
            String token = StringHelper.concat(new String[] { XorStringDecoder.decode(new byte[] {}), client.getAccessToken() });
            conn.setRequestProperty(XorStringDecoder.decode(new byte[] {}), token);
            conn.setUseCaches(false);
            conn.setDoInput(true);
            byte[] body = getBody();
            // With the default empty body nothing is written and neither the length header nor the
            // content-type header is set; otherwise both are added before the body is streamed.
            if (body.length > 0) {
                conn.setDoOutput(true);
                conn.setRequestProperty(XorStringDecoder.decode(new byte[] {}), "" + body.length);
                conn.setRequestProperty(XorStringDecoder.decode(new byte[] {}), getContentType());
                OutputStream output = conn.getOutputStream();
                try {
                    output.write(body, 0, body.length);
                } finally {
                    output.flush();
                    output.close();

                }
            }

            conn.connect();
            int responseCode = conn.getResponseCode();
            // Codes of 400 and above throw before status is set or the body is read; a 404 with
            // reason Not Found, for example, gives a message that contains 404/Not Found followed
            // by the error-stream text.
            if (responseCode >= 400) {
                throw new AsposeBadServerResponceException(StringHelper.format(XorStringDecoder.decode(new byte[] {}), new Object[] { "Operation failed.", conn.getResponseCode() + "/" + conn.getResponseMessage(), readErrorStream(conn.getErrorStream()) }));
            }

            // Status is stored before parseResponse runs, so subclasses can read it there.
            status = new CommandStatus(conn.getResponseCode(), conn.getResponseMessage());
            byte[] buf = readAll(conn.getInputStream());
            parseResponse(conn.getContentType(), buf, response);
        } catch (IOException exc) {
            throw new AsposeException(exc);
        }
    }

    /**
     Returns string builded from outputStream
     */
    private String readErrorStream(InputStream inputStream) {
        if (inputStream == null) {
            return "";
        }
        // Decodes with the platform default charset and joins lines without separators; a read
        // failure returns whatever text was collected so far.
        BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder sb = new StringBuilder();
        String output;
        try {
            while ((output = br.readLine()) != null) {
                sb.append(output);
            }
        } catch (java.io.IOException io) {
        }

        return sb.toString();
    }

    /**
     Returns byte array builded from outputStream
     */
    private byte[] readAll(InputStream inputStream) {
        if (inputStream == null) {
            return new byte[0];
        }
        ByteArrayOutputStream bis = new ByteArrayOutputStream();

        try {
            int size = 0;
            byte[] bytes = new byte[4096];
            // Copies in 4096-byte chunks until the stream reports its end; an IOException is
            // swallowed and the partial data is returned.
            while ((size = inputStream.read(bytes)) > 0) {
                bis.write(bytes, 0, size);
            }
        } catch (java.io.IOException e) {
        }

        return bis.toByteArray();
    }

    /**
     Parses the response.
     */
    protected abstract void parseResponse(String contentType, byte[] rawData, TextBuilder builder);

    /**
     Builds the query from client parameters.
     */
    protected String buildQuery() {
        TextBuilder builder = new TextBuilder();
        ParameterCollection params = new ParameterCollection();
        addQueryParams(params);
        for (String key : (Iterable<String>) params) {
            String value = params.get(key);
            // The separator is added only once the builder holds text, so the first pair has no
            // leading ampersand; with no parameters the result is empty and the base URL is used
            // alone.
            if (builder.getLength() > 0) {
                builder.append("&");
            }

            // Both key and value are URL-encoded before they are formatted into the pair.
            builder.appendFormat(XorStringDecoder.decode(new byte[] {}), new Object[] { HttpUtility.urlEncodeDefault(key), HttpUtility.urlEncodeDefault(value) });
        }

        return builder.toString();
    }

    /**
     When overrided in the child classes adds query parameters for REST
     method.
     */
    protected void addQueryParams(ParameterCollection parameters) {
    }

    /**
     Gets the body of the REST command.
     */
    protected byte[] getBody() {
        // Empty by default, which makes sendRequest skip writing a body.
        return new byte[0];
    }
}
