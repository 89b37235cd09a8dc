package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.json.ContactSourceEntry;

import java.util.List;

/**
 *
 *  Sends email using the supplied API key.
 *  Represents class containing methods and properties for sending email messages through SendGrid delivery
 *  service.
 *  Example of use:
 *  
 *  SendGridClient sgClient = new SendGridClient("SG.****...");
 *  DeliveryServiceResponse serviceResponse = sgClient.send(msg);
 *
 *
 */
public class SendGridClient implements IDeliveryServiceClient {
    /**
     *  The API key for SendGrid requests.
     */
    private final String apiKey;


    /**
     *  A value indicating whether SendGrid Test Mode is enabled.
     */
    private final boolean sandBoxMode;

    private final String[] commaSeparatedValues = StringHelper.split(ResourceStringReader.decodeString(new byte[]{}), ',');

    /**
     *  Initializes a new instance of the <code>SendGridClient</code> class.
     *  
     *  Example of use:
     *  
     *  SendGridClient sgClient = new SendGridClient("SG.****...");
     *  DeliveryServiceResponse serviceResponse = sgClient.send(msg);
     * 
     * @param apiKey The API key to attach to the http request.
     */
    public SendGridClient(String apiKey) {
        this(apiKey, false);
    }

    /**
     *  Initializes a new instance of the <code>SendGridClient</code> class.
     *  
     *  Example of use:
     *  
     *  SendGridClient sgClient = new SendGridClient("SG.****...");
     *  DeliveryServiceResponse serviceResponse = sgClient.send(msg);
     * 
     * @param apiKey The API key to attach to the http request.
     * @param sandBoxMode A value indicating whether use SendGrid Test (Sandbox) Mode.
     */
    public SendGridClient(String apiKey, boolean sandBoxMode) {
        this.apiKey = apiKey;
        this.sandBoxMode = sandBoxMode;
    }

    /**
     *  Endpoint url for all requests to SendGrid.
     */
    private final String _endpointUrl = ResourceStringReader.decodeString(new byte[]{});

    /**
     *  Sends email message to single or multiple recipients using SendGrid delivery service.
     * 
     * @param msg MailMessage instance containing email message data.
     * @return DeliveryServiceResponse instance containing response data received from SendGrid.
     */
    @Override
    public final DeliveryServiceResponse send(MailMessage msg) {
        return send(msg, null, null);
    }

    /**
     *  Sends email message to single or multiple recipients using SendGrid delivery service.
     * 
     * @param msg MailMessage instance containing email message data.
     * @param tags A list of tags.
     * @param cancellationToken A cancellation token to cancel sending operation.
     * @return DeliveryServiceResponse instance containing response data received from SendGrid.
     */
    @Override
    public final DeliveryServiceResponse send(MailMessage msg, List<String> tags, Cancellable cancellationToken) {
        java.net.HttpURLConnection connection = null;
        try {
            java.net.URL url = new java.net.URL(_endpointUrl);
            connection = (java.net.HttpURLConnection) url.openConnection();
            HttpUtility.applySslContext(connection);

            connection.setRequestMethod(ResourceStringReader.decodeString(new byte[]{}));
            connection.setUseCaches(false);
            connection.setDoInput(true);
            connection.setRequestProperty(ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}));
            connection.setRequestProperty(ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}) + apiKey);
            connection.setDoOutput(true);

            byte[] contentData = MailMessageSerializer.serializeMessage(msg, sandBoxMode).getBytes(ResourceStringReader.decodeString(new byte[]{}));
            connection.setRequestProperty(ResourceStringReader.decodeString(new byte[]{}), "" + contentData.length);
            connection.setRequestProperty(ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}));

            java.io.OutputStream os = connection.getOutputStream();
            try {
                os.write(contentData, 0, contentData.length);
            } finally {
                os.flush();
                os.close();
            }

            DeliveryServiceResponse result = new DeliveryServiceResponse();
            int httpCode = connection.getResponseCode();
            result.setHeaderValue(connection.getHeaderField(ResourceStringReader.decodeString(new byte[]{})));

            // evaluate the response from SendGrid
            if (httpCode >= 400) // if failed
            {
                String responseText = readResponseText(connection.getErrorStream());

                if (responseText.startsWith("{")) {
                    // parsing JSON and looking for errors 
                    ContactSourceEntry json = new ContactSourceEntry(responseText);

                    if (json.has(ResourceStringReader.decodeString(new byte[]{}))) {
                        // JSon contains errors

                        for (ContactSourceEntry jError : (Iterable<ContactSourceEntry>) (Iterable) json.getArray(ResourceStringReader.decodeString(new byte[]{}))) {
                            result.getErrorMessages().addItem(jError.toString());
                        }
                    }
                } else // if text response has unknown format 
                {
                    result.getErrorMessages().addItem(responseText);
                }
            } else // if success
            {
                readResponseText(connection.getInputStream());
            }

            connection.disconnect();

            return result;
        } catch (Exception e) {
            throw new AsposeException(e);
        }
    }

    private String readResponseText(java.io.InputStream inputStream) {
        if (inputStream == null) {
            return "";
        }

        java.io.BufferedReader reader = new java.io.BufferedReader(new java.io.InputStreamReader(inputStream));

        StringBuilder sb = new StringBuilder();
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line).append(com.aspose.email.internal.common.Environment.getNewLine());
            }
        } catch (java.io.IOException e) {
        }

        return sb.toString();
    }

    @Override
    public void dispose() {
    }
}
