/*
 * Base for commands that send one HTTP request through HttpURLConnection, using the client's
 * access token and timeout. Subclasses supply the query parameters, request body, content type and
 * response handling. Any status of 400 or above is thrown as a bad-server-response error built
 * from the status and error body. Any other response is read fully and passed to onResponse
 * together with its content type.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.ActionNameMap;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.text.TextBuilder;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;

abstract class HttpCommand extends ExecutableCommand {

    static boolean trace = true;
    static final String connectionKey = StringDecoder.decode(new byte[] {});
    static final String urlFormat = StringDecoder.decode(new byte[] {});
    static final String contentTypeHeader = StringDecoder.decode(new byte[] {});

    public String getRequestUrl() {
        return requestUrl;
    }

    protected String baseUrl = null;
    protected String requestUrl = null;
    /**
     * Returns 0 without a client; HttpURLConnection treats a 0 timeout as no limit.
     */
    public int getTimeout() {
        return client == null ? 0 : client.getTimeout();
    }
    protected String httpMethod;
    protected IBaseGmailClient client;
    protected CommandStatus responseStatus;

    protected HttpCommand(IBaseGmailClient client) {
        this.client = client;
    }

    public abstract String getContentType();

    @Override
    protected void executeCore() {
        sendRequest();
    }

    private void sendRequest() {
        try {
            TextBuilder stringBuilder = new TextBuilder();
            String queryString = buildQueryString();
            // The query string is appended only when non-empty; otherwise the request URL is used
            // unchanged.
            String finalUrl = StringUtil.isNullOrEmpty(queryString) ? getRequestUrl() : StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] { getRequestUrl(), queryString });
            URL url = new URL(finalUrl);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            HttpUtility.applySslSocketFactory(conn);
            // One method name gets special handling: an extra header is set and a different method
            // is sent. Any other value is sent upper-cased, so httpMethod must not be null.
            if (StringDecoder.decode(new byte[] {}).equals(httpMethod.toUpperCase())) {
                conn.setRequestProperty(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
                conn.setRequestMethod(StringDecoder.decode(new byte[] {}));
            } else
                conn.setRequestMethod(httpMethod.toUpperCase());

            conn.setReadTimeout(getTimeout());
            conn.setConnectTimeout(getTimeout());
            // The authorization value is a fixed prefix followed by the client's current access
            // token.
            String value = StringUtil.concat(new String[] { StringDecoder.decode(new byte[] {}), client.getAccessToken() });
            conn.setRequestProperty(StringDecoder.decode(new byte[] {}), value);
            conn.setUseCaches(false);
            conn.setDoInput(true);
            byte[] requestData = getRequestBody();
            // A body is written only when non-empty, with its byte count as the length header, for
            // example 120 bytes gives "120". The stream is flushed and closed even if the write
            // fails.
            if (requestData.length > 0) {
                conn.setDoOutput(true);
                conn.setRequestProperty(StringDecoder.decode(new byte[] {}), "" + requestData.length);
                conn.setRequestProperty(StringDecoder.decode(new byte[] {}), getContentType());
                OutputStream os = conn.getOutputStream();
                try {
                    os.write(requestData, 0, requestData.length);
                } finally {
                    os.flush();
                    os.close();
                }

            }

            conn.connect();
            // The error stream text goes into the exception message, so responses of 400 or above
            // never reach onResponse.
            if (conn.getResponseCode() >= 400) {
                throw new AsposeBadServerResponceException(StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] { "Operation failed.", "" + conn.getResponseCode() + "/" + conn.getResponseMessage(), readText(conn.getErrorStream()) }));
            }

            // Set before onResponse, so subclasses can read the status there.
            responseStatus = new CommandStatus(conn.getResponseCode(), conn.getResponseMessage());
            byte[] rawData = readBytes(conn.getInputStream());
            onResponse(conn.getContentType(), rawData, stringBuilder);
        } catch (IOException e) {
            throw new AsposeException(e);
        }
    }

    /**
     * Joins lines without separators; a null stream gives an empty string, and an I/O error ends
     * reading but keeps the text read so far.
     */
    private String readText(InputStream is) {
        if (is == null) {
            return "";
        } else {
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            StringBuilder builder = new StringBuilder();

            try {
                String line;
                while((line = reader.readLine()) != null) {
                    builder.append(line);
                }
            } catch (IOException e) {
                ;
            }

            return builder.toString();
        }
    }

    /**
     * Copies in 4096-byte chunks until read returns 0 or -1; a null stream gives an empty array,
     * and an I/O error returns the bytes read so far.
     */
    private byte[] readBytes(InputStream is) {
        if (is == null) {
            return new byte[0];
        } else {
            ByteArrayOutputStream output = new ByteArrayOutputStream();

            try {
                byte[] buf = new byte[4096];

                int len;
                while((len = is.read(buf)) > 0) {
                    output.write(buf, 0, len);
                }
            } catch (IOException e) {
                ;
            }

            return output.toByteArray();
        }
    }

    protected abstract void onResponse(String contentType, byte[] rawData, TextBuilder text);

    /**
     * Each key and value is URL-encoded and pairs are joined with "&", in the map's iteration
     * order. With no parameters the result is empty, so sendRequest uses the bare URL.
     */
    protected String buildQueryString() {
        TextBuilder stringBuilder = new TextBuilder();
        ActionNameMap requestData = new ActionNameMap();
        addParameters(requestData);
        Iterator iterator = ((Iterable<String>) requestData).iterator();

        while(iterator.hasNext()) {
            String key = (String)iterator.next();
            String value = requestData.get(key);
            if (stringBuilder.getLength() > 0) {
                stringBuilder.append("&");
            }

            stringBuilder.appendFormat(StringDecoder.decode(new byte[] {}), new Object[] { HttpUtility.urlEncode(key), HttpUtility.urlEncode(value) });
        }

        return stringBuilder.toString();
    }

    /**
     * Adds nothing by default, giving an empty query string.
     */
    protected void addParameters(ActionNameMap map) {
    }

    /**
     * An empty body by default, so no output stream is opened.
     */
    protected byte[] getRequestBody() {
        return new byte[0];
    }


}
