/*
 * Wraps a java.net.HttpURLConnection for a single request. Callers set the method, headers,
 * credentials and timeouts, then write the body through getOutputStream, then call getResponse.
 * getResponse hands the same connection to HttpResponseReader. Checked I/O and protocol exceptions
 * are rethrown as RuntimeException.
 */
package com.aspose.email;

class HttpRequestConnection {
    final java.net.HttpURLConnection connection;

    public HttpRequestConnection(String address, Logger logger) {
        try {
            // openConnection only creates the connection object; no network traffic happens until
            // output or the response is requested. The cast assumes the address uses an HTTP-based
            // scheme.
            connection = (java.net.HttpURLConnection)new java.net.URL(address).openConnection();
            HttpUtility.applySslContext(connection);
            connection.setDoInput(true);
            // Output is enabled at this point for every request, so a request body can always be
            // written.
            connection.setDoOutput(true);
        }
        catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    public final void setBuffered(boolean value) {
    }
    public final void setCaching(boolean value) {
    }

    /**
     * A request header is added only when value is true; false adds nothing and removes nothing.
     */
    public final void setCompression(boolean value) {
        if (value)
            connection.setRequestProperty(ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}));
    }

    public final void setAcceptHeader(String value) {
        connection.setRequestProperty(ResourceStringReader.decodeString(new byte[]{}), value);
    }
    /**
     * HttpURLConnection throws ProtocolException for a method it does not support or once it has
     * connected, so this must be called before the body is written.
     */
    public final void setMethod(String value) {
        try {
            connection.setRequestMethod(value);
        }
        catch (java.net.ProtocolException e) {
            throw new RuntimeException(e);
        }
    }

    public final java.util.Map<String, String> getHeaders() {
        return null;
    }
    /**
     * The header value is the decimal text of value. When licensed, the same byte count is also
     * passed to Metered.recordBytes.
     */
    public final void setContentLength(long value) {
        connection.setRequestProperty(ResourceStringReader.decodeString(new byte[]{}), value + "");

        if (LicenseManager.isLicensed())
            Metered.recordBytes(value);
    }

    public final void setHeaderValue(String value) {
        connection.setRequestProperty(ResourceStringReader.decodeString(new byte[]{}), value);
    }

    /**
     * Only a NetworkCredential is accepted, because of the cast. A non-empty domain is put in
     * front of the user name with a backslash. For example, domain "corp", user "bob" and password
     * "pw" give "corp\bob:pw", which is then Base64-encoded and added after a fixed prefix in an
     * authorization-style header.
     */
    public final void setCredentials(com.aspose.email.system.ICredentials value) {
        com.aspose.email.system.NetworkCredential credential = (com.aspose.email.system.NetworkCredential)value;
        String domain = credential.getDomain() == null ? "" : credential.getDomain();
        String userName = domain.equals("") ? "" : domain + "\\";
        userName += credential.getUserName();

        String password = credential.getPassword();

        try {
            String authorization = Base64Codec.encodeToString((userName + ":" + password).getBytes(ResourceStringReader.decodeString(new byte[]{})));
            connection.setRequestProperty(ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}) + authorization);
        }
        catch (java.io.UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    public final void setFollowRedirects(boolean value) {
    }

    /**
     * One value in milliseconds is used for both the connect timeout and the read timeout.
     */
    public final void setTimeout(int value) {
        connection.setConnectTimeout(value);
        connection.setReadTimeout(value);
    }

    /**
     * The first call opens the connection and sends the request headers, so every request property
     * must be set before this.
     */
    public final com.aspose.email.system.io.Stream getOutputStream() {
        try {
            return new com.aspose.email.internal.io.StreamAdapter(connection.getOutputStream());
        }
        catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }
    /**
     * The reader shares this connection, so disposing the reader disconnects this object as well.
     */
    public final HttpResponseReader getResponse() {
        return new HttpResponseReader(connection, null);
    }
}
