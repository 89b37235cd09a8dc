package com.aspose.email;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.UUID;

/**
 * Writes a multipart request body to an HTTP connection.
 */
class MultipartRequestWriter {
    private final String boundary;
    private static final String lineEnd = StringDecoder.decode(new byte[]{});

    private HttpURLConnection connection;
    private String charset;
    private OutputStream outputStream;
    private PrintWriter writer;


    /**
     * Instantiates a new instance of this class.
     *
     * @param requestUrl The URL of the request.
     * @param charset    The HTTP request charset.
     * @param headers    Additional request headers, may be null.
     */
    public MultipartRequestWriter(String requestUrl, String charset, Map<String, String> headers) throws IOException {
        this.charset = charset;
        this.boundary = UUID.randomUUID().toString();

        URL url = new URL(requestUrl);

        connection = (HttpURLConnection) url.openConnection();
        HttpUtility.applySslContext(connection);
        connection.setUseCaches(false);
        connection.setDoOutput(true);
        connection.setDoInput(true);

        connection.setRequestProperty(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}) + boundary);

        if ((headers != null) && headers.size() > 0) {
            for (String header : headers.keySet()) {
                String headerValue = headers.get(header);
                connection.setRequestProperty(header, headerValue);
            }
        }

        this.outputStream = connection.getOutputStream();
        this.writer = new PrintWriter(new OutputStreamWriter(outputStream, charset), true);
    }

    /**
     * Adds a text field to the request
     *
     * @param name  field name
     * @param value field value
     */
    public void writeFormField(String name, String value) {
        writer.append("--" + this.boundary).append(lineEnd);
        writer.append(StringDecoder.decode(new byte[]{}) + name + "\"").append(lineEnd);
        writer.append(StringDecoder.decode(new byte[]{}) + charset).append(lineEnd);
        writer.append(lineEnd);
        writer.append(value).append(lineEnd);
        writer.flush();
    }

    /**
     * Adds a binary file section to the request
     *
     * @param fieldName   field name
     * @param fileName    file name
     * @param mediaType   media type of file
     * @param fileContent file data
     * @throws IOException
     */
    public void writeFileField(String fieldName, String fileName, String mediaType, byte[] fileContent) throws IOException {
        writer.append("--" + boundary).append(lineEnd);
        writer.append(StringDecoder.decode(new byte[]{}) + fieldName
                + StringDecoder.decode(new byte[]{}) + fileName + "\"").append(lineEnd);
        writer.append(StringDecoder.decode(new byte[]{}) + mediaType).append(lineEnd);
        writer.append(StringDecoder.decode(new byte[]{})).append(lineEnd);
        writer.append(lineEnd);
        writer.flush();

        outputStream.write(fileContent);
        outputStream.flush();

        writer.append(lineEnd);
        writer.flush();
    }

    /**
     * Writes the closing boundary and returns the connection.
     *
     * @return the connection the request was written to
     * @throws IOException
     */
    public HttpURLConnection finish() throws IOException {
        writer.flush();
        writer.append("--" + boundary + "--").append(lineEnd);
        // Close the stream
        writer.close();
        return connection;
    }
}
