/*
 * Reads the status and body of a response from an HttpURLConnection it receives. getContentStream
 * chooses between the error stream and the input stream based on the status code. It reads the
 * chosen stream fully as text and returns it in memory as a BufferStream. dispose and close both
 * disconnect the connection.
 */
package com.aspose.email;

class HttpResponseReader implements com.aspose.email.system.IDisposable {
    final java.net.HttpURLConnection connection;

    public HttpResponseReader(java.net.HttpURLConnection connection, Logger logger) {
        this.connection = connection;
    }

    @Override
    public void dispose() {
        connection.disconnect();
    }

    /**
     * If the request has not been sent yet, getResponseCode sends it and waits for the status
     * line.
     */
    public final int getStatusCode() {
        try {
            return connection.getResponseCode();
        }
        catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }
    public final String getStatusMessage() {
        return "";
    }
    public final com.aspose.email.system.io.Stream getContentStream() {
        String content;
        // Statuses of 400 and above are read from the error stream, because HttpURLConnection
        // throws from getInputStream for them. A missing error stream yields an empty body.
        if (getStatusCode() >= 400) {
            content = readAll(connection.getErrorStream());
        }
        else {
            try {
                content = readAll(connection.getInputStream());
            }
            catch (java.io.IOException e) {
                throw new RuntimeException(e);
            }
        }
        return new BufferStream(content);
    }

    /**
     * Reads line by line with the platform default charset. Each line ends with the platform line
     * separator, so CRLF or LF endings become one form and a trailing separator is always added.
     * An IOException ends the read and keeps the lines read so far. A null stream gives "".
     */
    private String readAll(java.io.InputStream inputStream) {
        if (inputStream == null) return "";
        java.io.BufferedReader streamReader = new java.io.BufferedReader(new java.io.InputStreamReader(inputStream));
        StringBuilder responseStrBuilder = new StringBuilder();

        String inputStr;
        try {
            while ((inputStr = streamReader.readLine()) != null)
                responseStrBuilder.append(inputStr).append(com.aspose.email.internal.lang.LineSeparator.lineSeparator());
        }
        catch (java.io.IOException e) {
        }

        return responseStrBuilder.toString();
    }

    public final java.util.Map<String, String> getResponseHeaders() {
        return null;
    }
    public final void close() {
        connection.disconnect();
    }
}
