package com.aspose.email;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.UUID;

// Writes a multipart request body to an HTTP connection
class MultipartFormDataWriter
{
	private final String boundary;
	private static final String separator = ResourceStringDecoder.decode(new byte[]{});
	private String charset;
	private HttpURLConnection connection;
	private OutputStream outputStream;
	private PrintWriter writer;

	/**
	 * Opens the connection and prepares it for writing the request body.
	 * @param uri address of the request
	 * @param aCharset charset used for the text parts
	 * @param headers additional request headers, may be null
	 * @throws IOException
	 */
	public MultipartFormDataWriter(String uri, String aCharset, Map<String, String> headers) throws IOException
	{
		this.charset = aCharset;
		boundary = UUID.randomUUID().toString();

		URL url = new URL(uri);
		connection = (HttpURLConnection) url.openConnection();

		HttpUtility.applySslContext(connection);

		connection.setUseCaches(false);
		connection.setDoOutput(true);
		connection.setDoInput(true);
		connection.setRequestProperty(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}) + boundary);

		if (headers != null && headers.size() > 0)
		{
			for (String headerName : headers.keySet())
			{
				String headerValue = headers.get(headerName);
				connection.setRequestProperty(headerName, headerValue);
			}
		}

		outputStream = connection.getOutputStream();
		writer = new PrintWriter(new OutputStreamWriter(outputStream, aCharset), true);
	}

	/**
	 * Adds a form field to the request
	 *
	 * @param name  Field name
	 * @param value Field value
	 */
	public void addFormField(String name, String value)
	{
		writer.append("--" + boundary).append(separator);
		writer.append(ResourceStringDecoder.decode(new byte[]{}) + name + "\"").append(separator);
		writer.append(ResourceStringDecoder.decode(new byte[]{}) + charset).append(separator);
		writer.append(separator);
		writer.append(value).append(separator);
		writer.flush();
	}

	/**
	 * Adds a file part to the request
	 *
	 * @param fieldName  Field name
	 * @param fileName   File name
	 * @param contentType Type of the content
	 * @param content    Bytes of the file
	 * @throws IOException
	 */
	public void addFilePart(String fieldName, String fileName, String contentType, byte[] content) throws IOException
	{
		writer.append("--" + boundary).append(separator);
		writer.append(ResourceStringDecoder.decode(new byte[]{}) + fieldName + ResourceStringDecoder.decode(new byte[]{}) + fileName + "\"").append(separator);
		writer.append(ResourceStringDecoder.decode(new byte[]{}) + contentType).append(separator);
		writer.append(ResourceStringDecoder.decode(new byte[]{})).append(separator);
		writer.append(separator);
		writer.flush();

		outputStream.write(content);
		outputStream.flush();

		writer.append(separator);
		writer.flush();
	}

	/**
	 * Writes the closing boundary and returns the connection.
	 *
	 * @return the connection the request was written to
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
