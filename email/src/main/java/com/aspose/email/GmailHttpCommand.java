package com.aspose.email;

import com.aspose.email.internal.collections.KeyValueCollection;
import com.aspose.ms.System.StringHelper;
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
 * Base class for Gmail HTTP-based commands.
 */
abstract class GmailHttpCommand extends ExecutableCommand {
	static boolean enabled = true;

	static final String presetText = StringDecoder.decodeString(new byte[] {});

	static final String secondPresetText = StringDecoder.decodeString(new byte[] {});

	static final String thirdPresetText = StringDecoder.decodeString(new byte[] {});

	/**
	 * Part of the URL that defines a particular feed or element.
	 */
	protected String pathSuffix = null;

	/**
	 * The full URL for the command.
	 */
	protected String url = null;

	/**
	 * The HTTP method for the command.
	 */
	protected String httpMethod;

    /**
     * Gets the URL for a command.
     * 
     * @return The URL that corresponds to this command's context.
     */
    public String getUrl() {
        return url;
    }

    /**
     * Gets the timeout (in milliseconds).
     * 
     * @return The timeout length in milliseconds, or 0 without a client.
     */
    public int getTimeout() {
        return this.client == null ? 0 : this.client.getTimeout();
    }

	/**
	 * Interface for accessing client login and other process-wide information.
	 */
	protected IBaseGmailClient client;

	/**
	 * The HTTP status response from Gmail.
	 */
	protected CommandStatus status;

	/**
	 * Creates a new instance of this command type.
	 * 
	 * @param client
	 *            The interface for the client requesting the command (including
	 *            tokens for authentication).
	 */
	protected GmailHttpCommand(IBaseGmailClient client) {
		this.client = client;
	}

	/**
	 * Gets the request content type (MIME type).
	 */
	abstract public String getContentType();

    /**
     * Carries out the logic for the command.
     */
	@Override
    protected void executeCore() {
        sendRequest();
    }

    /**
     * Sends the HTTP request to Gmail and waits for the response.
     */
    private void sendRequest() {
        try {
            TextBuilder response = new TextBuilder();

			String query = buildQueryString();
			URL requestUrl = new URL(StringHelper.isNullOrEmpty(query) ? getUrl()
					: StringHelper.format(StringDecoder.decodeString(new byte[] {}), new Object[] { getUrl(), query }));
			HttpURLConnection request = (HttpURLConnection) requestUrl.openConnection();
        	HttpUtility.applySslContext(request);
			
            if (StringDecoder.decodeString(new byte[] {}).equals(this.httpMethod.toUpperCase())) {
                request.setRequestProperty(StringDecoder.decodeString(new byte[] {}), StringDecoder.decodeString(new byte[] {}));
                request.setRequestMethod(StringDecoder.decodeString(new byte[] {}));
            } else {
                request.setRequestMethod(this.httpMethod.toUpperCase());
            }
            
            request.setReadTimeout(getTimeout());
            request.setConnectTimeout(getTimeout());
            
            String authentication = StringHelper.concat(new String[] { StringDecoder.decodeString(new byte[] {}), this.client.getAccessToken() });
            request.setRequestProperty(StringDecoder.decodeString(new byte[] {}), authentication);
			request.setUseCaches(false);
	        request.setDoInput(true);

			byte[] payload = getRequestBody();
			if (payload.length > 0) {
				request.setDoOutput(true);
                request.setRequestProperty(StringDecoder.decodeString(new byte[] {}), "" + (payload.length));
                request.setRequestProperty(StringDecoder.decodeString(new byte[] {}), getContentType());
                OutputStream requestStream = request.getOutputStream();	                
                try {
					requestStream.write(payload, 0, payload.length);
                } finally {
                	requestStream.flush();
					requestStream.close();
                }
            }

			request.connect();

			if (request.getResponseCode() >= 400) {
                throw new AsposeBadServerResponceException(StringHelper.format(StringDecoder.decodeString(new byte[] {}),
                    new Object[] { "Operation failed.", "" + request.getResponseCode() + "/" + request.getResponseMessage(),
                    readText(request.getErrorStream()) }));
            }
			
			status = new CommandStatus(
					request.getResponseCode(),
					request.getResponseMessage());
			byte[] responseBytes = readBytes(request.getInputStream());
			handleResponse(request.getContentType(), responseBytes, response);
        }
        catch (IOException e) {
            throw new AsposeException(e);
		}
    }

	private String readText(InputStream responseStream) {
		if (responseStream == null)
			return "";

		BufferedReader reader = new BufferedReader(new InputStreamReader(responseStream));
		StringBuilder sb = new StringBuilder();
		String line = null;

		try {
			while ((line = reader.readLine()) != null) {
				sb.append(line);
			}
		} catch (IOException ex) {
		}

		return sb.toString();
	}

	private byte[] readBytes(InputStream responseStream) {
		if (responseStream == null)
			return new byte[0];

		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		try {
			byte[] data = new byte[4096];
			int count = 0;
			while ((count = responseStream.read(data)) > 0) {
				buffer.write(data, 0, count);
			}
		} catch (IOException ex) {
		}

		return buffer.toByteArray();
	}
	
	

    /**
     * Handles the response from a command.
     * 
     * @param contentType
     *            The content type (MIME type) for the response.
     * @param body
     *            The response message body as bytes.
     * @param response
     *            The text to be sent to the caller.
     */
    protected abstract void handleResponse(String contentType, byte[] body, TextBuilder response);

	/**
	 * Builds the query string for the URL from the query parameters.
	 * 
	 * @return A URL-ready query string, or an empty string without parameters.
	 */
	protected String buildQueryString() {
		TextBuilder query = new TextBuilder();
		KeyValueCollection parameters = new KeyValueCollection();
		addQueryParams(parameters);
		for (String key : (Iterable<String>) parameters) {
			String value = parameters.get(key);
			if (query.getLength() > 0) {
				query.append("&");
			}
			query.appendFormat(StringDecoder.decodeString(new byte[] {}),
					new Object[] { HttpUtility.urlEncodeDefault(key), HttpUtility.urlEncodeDefault(value) });
		}
		return query.toString();
	}

	/**
	 * Provides the query parameters; adds none by default.
	 *
	 * @param parameters
	 *            The parameters collection to be populated.
	 */
	protected void addQueryParams(KeyValueCollection parameters) {
	}

	/**
	 * Gets the body as bytes.
	 * 
	 * @return A byte array that is to be written into the request content.
	 */
	protected byte[] getRequestBody() {
		return new byte[0];
	}
}
