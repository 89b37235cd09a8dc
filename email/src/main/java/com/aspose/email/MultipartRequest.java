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
 * This utility class provides an abstraction layer for sending multipart HTTP
 * POST requests to a web server.
 * 
 */
class MultipartRequest
{
    private final String boundary;
    private static final String separator = StringDecoder.decode( new byte[] {});
    private HttpURLConnection connection;
    private String charset;
    private OutputStream outputStream;
    private PrintWriter writer;

    /**
     * This constructor initializes a new HTTP POST request.
     * 
     * @param requestURL
     * @param charset
     * @param headers
     * @throws IOException
     */
    public MultipartRequest(String requestURL, String charset,Map<String,String> headers)
                    throws IOException
    {
        this.charset = charset;

        // creates a unique boundary
        boundary = UUID.randomUUID().toString();

		URL url = new URL(requestURL);
        connection = (HttpURLConnection)url.openConnection();
		HttpUtility.applySslContext(connection);
        connection.setUseCaches(false);
        connection.setDoOutput(true); // indicates POST method
        connection.setDoInput(true);
        connection.setRequestProperty(StringDecoder.decode( new byte[] {}),
					StringDecoder.decode( new byte[] {})
					+ boundary);
		if(headers != null && headers.size() > 0){
			
			for (String key : headers.keySet()) {
				String val = headers.get(key);
				connection.setRequestProperty(key,val);
			}
		}
        outputStream = connection.getOutputStream();
        writer = new PrintWriter(new OutputStreamWriter(outputStream, charset),
                        true);
    }


    /**
     * Adds a form field to the request
     * 
     * @param name
     *            field name
     * @param value
     *            field value
     */
    public void addField(String name, String value)
    {
        writer.append("--" + boundary).append(separator);
		writer.append(StringDecoder.decode( new byte[] {})
                        + name + "\"").append(separator);
        writer.append(StringDecoder.decode( new byte[] {})
                        + charset).append(separator);
        writer.append(separator);
        writer.append(value).append(separator);
        writer.flush();
    }

    /**
     * Adds a upload file section to the request
     * 
     * @param fieldName
     *            field name
     * @param filename
     *            file name
     * @param contentType
     *            content type of the file
     * @param data
     *            file content
     * @throws IOException
     */
    public void addFile(String fieldName, String filename,String contentType, byte[]data)
                    throws IOException
    {
		writer.append("--" + boundary).append(separator);
        writer.append(StringDecoder.decode( new byte[] {})
                        + fieldName
                        + StringDecoder.decode( new byte[] {})
                        + filename + "\"").append(separator);
		writer.append(
                        StringDecoder
                        .decode( new byte[] {})
                        + contentType).append(separator);
    
        writer.append(StringDecoder.decode( new byte[] {})).append(separator);
        writer.append(separator);
		writer.flush();

		outputStream.write(data);
		outputStream.flush();

        writer.append(separator);
        writer.flush();
    }


    /**
     * Completes the request body and returns the connection.
     * 
     * @return the connection carrying the request
     * @throws IOException
     */
    public HttpURLConnection finish() throws IOException
    {
        writer.flush();
				writer.append("--" + boundary + "--").append(separator);
        writer.close();
		return connection;

    }

}
