package com.aspose.email;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.UUID;

class MultipartFormWriter {
	/**
	 * The boundary string used to delimit the parts
	 */
	private final String boundary;
	private static final String DELIMITER = StringDecoder.decode(new byte[] {});
	private HttpURLConnection connection;
	private String charset;
	private OutputStream outputStream;
	private PrintWriter writer;

	/**
	 * Opens the connection and prepares the multipart request body.
	 */
	public MultipartFormWriter(String requestUrl, String charset, Map<String, String> headers) throws IOException {
		this.charset = charset;

		// create a random string for this request
		boundary = UUID.randomUUID().toString();

		connection = (HttpURLConnection) (new URL(requestUrl)).openConnection();

		HttpUtility.applySslSocketFactory(connection);

		connection.setUseCaches(false);
		connection.setDoOutput(true);
		connection.setDoInput(true);
		connection.setRequestProperty(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}) + boundary);

		if (headers != null && headers.size() > 0) {
			for (String key : headers.keySet()) {
				String theHeader = headers.get(key);
				connection.setRequestProperty(key, theHeader);
			}
		}

		outputStream = connection.getOutputStream();
		writer = new PrintWriter(new OutputStreamWriter(outputStream, charset), true);
	}

	public void writeFormField(String name, String value) {
		/**
		 * Add a form field to the request
		 * 
		 * @param name
		 *            field name
		 * @param value
		 *            field value
		 */
		writer.append("--" + boundary).append(DELIMITER);
		writer.append(StringDecoder.decode(new byte[] {}) + name + "\"").append(DELIMITER);
		writer.append(StringDecoder.decode(new byte[] {}) + charset).append(DELIMITER);
		writer.append(DELIMITER);
		writer.append(value).append(DELIMITER);
		writer.flush();
	}

	public void writeFileField(String fieldName, String fileName, String contentType, byte[] content) throws IOException {
		/**
		 * Add a upload file section to the request
		 * 
		 * @param fieldName
		 *            name attribute in
		 *            &lt;input type="file" name="..." /&gt;
		 * @param fileName
		 *            name of the uploaded file
		 * @param contentType
		 *            content type of the uploaded file
		 * @param content
		 *            the file content to be uploaded
		 */

		writer.append("--" + boundary).append(DELIMITER);
		writer.append(StringDecoder.decode(new byte[] {}) + fieldName + StringDecoder.decode(new byte[] {}) + fileName + "\"").append(DELIMITER);
		writer.append(StringDecoder.decode(new byte[] {}) + contentType).append(DELIMITER);
		writer.append(StringDecoder.decode(new byte[] {})).append(DELIMITER);
		writer.append(DELIMITER);
		writer.flush();
		outputStream.write(content);
		outputStream.flush();
		writer.append(DELIMITER);
		writer.flush();

	}

	/**
	 * Completes the request body.
	 * 
	 * @return the connection of the request
	 * @throws IOException
	 */
	public HttpURLConnection finish() throws IOException {
		writer.flush();
		writer.append("--" + boundary + "--").append(DELIMITER);
		writer.close();
		return connection;
	}
}
