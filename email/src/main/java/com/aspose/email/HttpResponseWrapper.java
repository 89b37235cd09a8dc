/*
 * Reads the result of a request made on an HttpURLConnection: the status code, and the body as
 * text. The body comes from the error stream for codes of 400 and above and from the input stream
 * otherwise. dispose and close both disconnect the connection.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.CharsetUtils;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.io.Stream;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.util.Map;

/**
 * Response of an HttpURLConnection request.
 */
class HttpResponseWrapper implements IDisposable {
    public HttpResponseWrapper(HttpURLConnection request, Logger log) {
        connection = request;
    }

    final HttpURLConnection connection;

    @Override
    public void dispose() {
        connection.disconnect();
    }

    public final int getStatusCode() {
        try {
            return connection.getResponseCode();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public final String getStatusMessage() {
        return "";
    }

    public final Stream getResponseStream() {

        // Asking for the status code first sends the request if it has not been sent yet, so the
        // choice of stream is based on the real reply.
        if (getStatusCode() >= 400) {
            // return error message stream
            return new StringBuilderStream(readText(connection.getErrorStream()));
        }
        try {
            return new StringBuilderStream(readText(connection.getInputStream()));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Decodes with the platform default charset and rebuilds the text line by line, so every line,
     * the last included, ends with the platform line separator. A read error returns the text read
     * so far. A null stream, which getErrorStream can return, gives an empty string.
     */
    private String readText(InputStream inputStream) {
        if (inputStream == null)
            return "";
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        String line = null;
        StringBuilder sb = new StringBuilder();
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line).append(CharsetUtils.lineSeparator());
            }
        } catch (IOException e) {
        }

        return sb.toString();
    }

    public final Map<String, String> getResponseHeaders() {
        return null;
    }

    public final void close() {
        connection.disconnect();
    }

}
