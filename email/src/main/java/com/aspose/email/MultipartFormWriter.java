package com.aspose.email;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

class MultipartFormWriter {
    private HttpURLConnection _connection;
    private final String _boundary;
    private PrintWriter _writer;
    private String _charset;
    private java.io.OutputStream _outputStream;

    /**
     * Opens a connection to the given URL and prepares it for writing
     * a request body split by a random boundary.
     *
     * @param requestURL
     * @param charset
     * @param header
     * @throws IOException
     */
    public MultipartFormWriter(String requestURL, String charset, Map<String, String> header) throws IOException {
        this._charset = charset;

        // creates a unique boundary
        _boundary = java.util.UUID.randomUUID().toString();

        URL url = new URL(requestURL);
        _connection = (HttpURLConnection) url.openConnection();

        HttpUtility.applySslContext(_connection);

        _connection.setUseCaches(false);
        _connection.setDoOutput(true); // indicates POST method
        _connection.setDoInput(true);

        _connection.setRequestProperty(StringDecoder.decodeString(new byte[]{}),
                StringDecoder.decodeString(new byte[]{}) + _boundary);

        if (header != null && header.size() > 0) {
            for (String key : header.keySet()) {
                String value = header.get(key);
                _connection.setRequestProperty(key, value);
            }
        }

        _outputStream = _connection.getOutputStream();
        _writer = new PrintWriter(new OutputStreamWriter(_outputStream, charset), true);
    }

    private static final String lineBreak = StringDecoder.decodeString(new byte[]{});

    /**
     * Adds a form field to the request
     *
     * @param name  field name
     * @param value field value
     */
    public void writeFormField(String name, String value) {
        _writer.append("--" + _boundary).append(lineBreak);
        _writer.append(StringDecoder.decodeString(new byte[]{})
                + name + "\"").append(lineBreak);
        _writer.append(StringDecoder.decodeString(new byte[]{}) + _charset).append(lineBreak);
        _writer.append(lineBreak);
        _writer.append(value).append(lineBreak);
        _writer.flush();
    }

    /**
     * Adds a file section to the request
     *
     * @param name        field name
     * @param fileName    file name
     * @param contentType content type of the data
     * @param data        file content
     * @throws IOException
     */
    public void writeFileField(String name, String fileName, String contentType, byte[] data) throws IOException {
        _writer.append("--" + _boundary).append(lineBreak);
        _writer.append(StringDecoder.decodeString(new byte[]{}) + name
                + StringDecoder.decodeString(new byte[]{}) + fileName + "\"").append(lineBreak);
        _writer.append(StringDecoder.decodeString(new byte[]{}) + contentType).append(lineBreak);
        _writer.append(StringDecoder.decodeString(new byte[]{})).append(lineBreak);
        _writer.append(lineBreak);
        _writer.flush();

        _outputStream.write(data);
        _outputStream.flush();

        _writer.append(lineBreak);
        _writer.flush();
    }

    /**
     * Writes the closing boundary and closes the request body.
     *
     * @return the connection, ready for reading the response
     * @throws IOException
     */
    public HttpURLConnection finish() throws IOException {
        _writer.flush();
        _writer.append("--" + _boundary + "--").append(lineBreak);
        _writer.close();

        return _connection;
    }
}
