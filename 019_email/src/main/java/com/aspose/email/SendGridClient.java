/*
 * Sends a MailMessage as JSON over HTTP and reports the outcome in a DeliveryServiceResponse. send
 * serializes the message with MessageSerializer, passing the sandbox flag, and writes the bytes to
 * a connection opened to a fixed endpoint URL. It then reads the status code: for 400 and above
 * the error body becomes error messages, otherwise the body is read and discarded. Exceptions
 * raised inside send are wrapped in AsposeException, and dispose holds nothing to release.
 */
package com.aspose.email;

import com.aspose.email.internal.json.JsonObject;
import com.aspose.email.internal.lang.CharsetUtils;
import com.aspose.ms.System.StringHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class SendGridClient implements IDeliveryServiceClient {

	private final String endpointUrl = zblm.a(new byte[]{});
	private final String apiKey;
	private final boolean sandBoxMode;
	private final String[] separatedValues = StringHelper.split(zblm.a(new byte[]{}),',');

	public SendGridClient(String apiKey)
	{
		// Sandbox mode defaults to false.
		this(apiKey,false);
	}

	public SendGridClient(String apiKey, boolean sandBoxMode) {
		this.apiKey = apiKey;
		this.sandBoxMode = sandBoxMode;
	}

	@Override
	public void dispose() {
	}

	@Override
	public final DeliveryServiceResponse send(MailMessage message) {
		// Delegates with no tags and no delivery options.
		return send(message, null,null);
	}

	@Override
	public final DeliveryServiceResponse send(MailMessage message, List<String> tags,DeliveryOptions deliveryOptions) {
		try
		{
			URL url = new URL(endpointUrl);
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			HttpUtility.applySslSocketFactory(connection);
			connection.setRequestMethod(zblm.a(new byte[]{}));
			connection.setUseCaches(false);
			connection.setDoInput(true);
			connection.setRequestProperty(zblm.a(new byte[]{}),zblm.a(new byte[]{}));
			connection.setRequestProperty(zblm.a(new byte[]{}),zblm.a(new byte[]{})+apiKey);
			connection.setDoOutput(true);
			String json = MessageSerializer.serialize(message,sandBoxMode);
			byte[] data = json.getBytes(zblm.a(new byte[]{}));
			// Uses the byte count of the encoded body, which can exceed json.length() when
			// characters encode to several bytes.
			connection.setRequestProperty(zblm.a(new byte[]{}),""+data.length);
			connection.setRequestProperty(zblm.a(new byte[]{}),zblm.a(new byte[]{}));
			OutputStream os = connection.getOutputStream();
			try {
				os.write(data, 0, data.length);
			} finally {
				// Flushing and closing run even if the write throws, so the stream is released
				// before the exception is wrapped.
				os.flush();
				os.close();
			}
			DeliveryServiceResponse response = new DeliveryServiceResponse();
			// Asking for the status code completes the request and blocks until the server
			// answers.
			int statusCode = connection.getResponseCode();
			response.setHeaderValue(connection.getHeaderField(zblm.a(new byte[]{})));
			if(statusCode>=400){
				// getErrorStream can return null, which readResponseBody turns into an empty
				// string.
				String rawMessage = readResponseBody(connection.getErrorStream());
				// A body starting with "{" is parsed as a JSON object, and each element of the
				// array under a fixed key becomes one error message. Any other body, even an empty
				// one, is added whole as a single message.
				if(rawMessage.startsWith("{")){

					JsonObject errorObject = new JsonObject(rawMessage);
					if(errorObject.hasKey(zblm.a(new byte[]{}))) {
						for (JsonObject errorObj : (Iterable<JsonObject>) (Iterable) errorObject.getArray(zblm.a(new byte[]{}))) {
							response.getErrorMessages().addItem(errorObj.toString());
						}
					}
				}else{
					response.getErrorMessages().addItem(rawMessage);
				}
			}else{
				// The success body is consumed so the exchange finishes before disconnecting.
				readResponseBody(connection.getInputStream());
			}
			connection.disconnect();
			return response;
		} catch (Exception e) {
			throw new AsposeException(e);
		}

	}

	/**
	 * Returns an empty string for a null stream. Each line gets the platform line separator
	 * appended, so non-empty text ends with a separator. An IOException stops reading and keeps
	 * what was collected.
	 */
	private String readResponseBody(InputStream stream) {
		if (stream == null)
			return "";
		BufferedReader in = new BufferedReader(new InputStreamReader(stream));
		String inputLine;
		StringBuilder response = new StringBuilder();
		try {
			while ((inputLine = in.readLine()) != null) {
				response.append(inputLine).append(CharsetUtils.getLineSeparator());
			}
		} catch (IOException e) {
		}
		return response.toString();
	}
}
