package com.aspose.email;

import com.aspose.email.internal.b.EnvironmentInfo;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.json.JsonObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * SendGrid email client to deliver email using SendGrid service
 */
public class SendGridClient implements IDeliveryServiceClient {
    /**
     * Send grid email URL.
     */
    private final String url = StringDecoder.charset(new byte[]{});

    /**
     * The api key.
     */
    private final String apiKey;

    /**
     * Should emails be send to sandbox mode
     */
    private final boolean sandBoxMode;

    private final String[] tokens = StringUtil.split(StringDecoder.charset(new byte[]{}), ',');

    /**
     * Initializes a new instance of the SendGridClient class.
     *
     * @param apiKey Sendgrid API key.
     */
    public SendGridClient(String apiKey) {
        this(apiKey, false);
    }

    /**
     * Initializes a new instance of the SendGridClient class.
     *
     * @param apiKey      Sendgrid API key.
     * @param sandBoxMode Enables sandbox mode.
     */
    public SendGridClient(String apiKey, boolean sandBoxMode) {
        this.apiKey = apiKey;
        this.sandBoxMode = sandBoxMode;
    }

    @Override
    public void dispose() {
    }

    /**
     * Sends the MailMessage.
     *
     * @param message MailMessage to send
     * @return service response. 
     */
    @Override
    public final DeliveryServiceResponse send(MailMessage message) {
        return send(message, null, null);
    }

    /**
     * Sends the MailMessage.
     *
     * @param message MailMessage to send
     * @param tags    List of tags
     * @param token   Cancellation token for canceling send operation
     * @return service response.
     */
    @Override
    public final DeliveryServiceResponse send(MailMessage message, List<String> tags,
                                              CancellationToken token) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            HttpUtility.applySslSocketFactory(connection);

            connection.setRequestMethod(StringDecoder.charset(new byte[]{}));
            connection.setUseCaches(false);
            connection.setDoInput(true);
            connection.setRequestProperty(StringDecoder.charset(new byte[]{}),
                    StringDecoder.charset(new byte[]{}));
            connection.setRequestProperty(StringDecoder.charset(new byte[]{}),
                    StringDecoder.charset(new byte[]{}) + apiKey);
            connection.setDoOutput(true);

            byte[] messageBytes = MimeSerializer.serialize(message, sandBoxMode).getBytes(StringDecoder.charset(new byte[]{}));
            connection.setRequestProperty(StringDecoder.charset(new byte[]{}), "" + messageBytes.length);
            connection.setRequestProperty(StringDecoder.charset(new byte[]{}),
                    StringDecoder.charset(new byte[]{}));

            OutputStream output = connection.getOutputStream();
            try {
                output.write(messageBytes, 0, messageBytes.length);
            } finally {
                output.flush();
                output.close();
            }

            DeliveryServiceResponse result = new DeliveryServiceResponse();

            int responseCode = connection.getResponseCode();
            result.setId(connection.getHeaderField(StringDecoder.charset(new byte[]{})));

            if (responseCode >= 400) {
                String response = readResponseBody(connection.getErrorStream());
                if (response.startsWith("{")) {
                    JsonObject repsonseObject = new JsonObject(response);
                    if (repsonseObject.hasProperty(StringDecoder.charset(new byte[]{}))) {
                        for (JsonObject error : (Iterable<JsonObject>) (Iterable) repsonseObject.getArray(StringDecoder.charset(new byte[]{}))) {
                            result.getErrorMessages().addItem(error.toString());
                        }
                    }
                } else {
                    result.getErrorMessages().addItem(response);
                }
            } else {
                readResponseBody(connection.getInputStream());
            }

            connection.disconnect();

            return result;
        } catch (Exception e) {
            throw new AsposeException(e);
        }
    }

    /**
     * Reads response stream to string
     *
     * @param stream Response stream
     * @return stream content
     */
    private String readResponseBody(InputStream stream) {
        if (stream == null) {
            return "";
        }

        BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
        StringBuilder sb = new StringBuilder();
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line).append(EnvironmentInfo.lineSeparator());
            }
        } catch (IOException ignored) {
        }
        return sb.toString();
    }
}
