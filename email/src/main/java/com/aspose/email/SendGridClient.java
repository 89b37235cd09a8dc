/*
 * Sends a MailMessage through the delivery service's web API over one HTTP request per call. Each
 * send opens a connection to the endpoint and sets the method and headers, one of them carrying
 * the API key. It then posts the message as serialized by MailMessageSerializer with the sandbox
 * flag. The returned DeliveryServiceResponse takes its id from a response header; for status 400
 * and above, it takes its error messages from the error body. Any failure is rethrown wrapped in
 * an AsposeException.
 */
package com.aspose.email;

import com.aspose.email.internal.b.CaseOptions;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.json.JsonReader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * Represents SendGrid send client.
 */
public class SendGridClient implements IDeliveryServiceClient
{
    /**
     * Decoded once per instance; every send opens a fresh connection to this address.
     */
    private final String endpointUrl =
        ResourceStringDecoder.decode(new byte[]{});

    private final String apiKey;
    /**
     * Passed to the serializer on every send, so the choice is fixed for the client's lifetime.
     */
    private final boolean sandBoxMode;
    /**
     * Initializes new instance.
     *
     * @param apiKey The API key to use with the client.
     */
    public SendGridClient(String apiKey)
    {
        // The one-argument form leaves sandbox mode off.
        this(apiKey, false);
    }

    /**
     * Initializes a new instance of the <see cref="SendGridClient"/> class.
     *
     * @param apiKey The API key to use.
     * @param sandBoxMode if set to <c>true</c> the submission submitted in sandbox mode.
     */
    public SendGridClient(String apiKey, boolean sandBoxMode)
    {
        this.apiKey = apiKey;
        this.sandBoxMode = sandBoxMode;
    }

    /**
     * Sends the specified email message.
     *
     * @param mailMessage The email message to send.
     *
     * @return DeliveryServiceResponse An instance of {@link DeliveryServiceResponse}.
     */
    @Override
    public final DeliveryServiceResponse send(MailMessage mailMessage)
    {
        // Sends with no categories and no cancellation token.
        return send(mailMessage, null, null);
    }

    /**
     * Sends the specified email message.
     *
     * @param mailMessage       The email message to send.
     * @param categories        A list of categories.
     * @param cancellationToken The cancellation token.
     *
     * @return DeliveryServiceResponse An instance of {@link DeliveryServiceResponse}.
     */
    @Override
    public final DeliveryServiceResponse send(MailMessage mailMessage, List<String> categories, CancellationToken cancellationToken)
    {
        try
        {
            HttpURLConnection request = (HttpURLConnection) new URL(endpointUrl).openConnection();
            // The SSL context is applied before any header is set or the body is written, while
            // the connection is still unopened.
            HttpUtility.applySslContext(request);

            request.setRequestMethod(ResourceStringDecoder.decode(new byte[]{}));
            request.setUseCaches(false);
            request.setDoInput(true);
            request.setRequestProperty(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
            // The header value is a decoded prefix followed directly by the API key as given.
            request.setRequestProperty(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}) + apiKey);
            request.setDoOutput(true);

            //custom sendgrid format
            String postDataString = MailMessageSerializer.serializeMessage(mailMessage, sandBoxMode);
            // The length header counts encoded bytes, not characters; with a multibyte charset, a
            // body of 10 characters that holds one two-byte character declares 11.
            byte[] postData = postDataString.getBytes(ResourceStringDecoder.decode(new byte[]{}));
            request.setRequestProperty(ResourceStringDecoder.decode(new byte[]{}), postData.length + "");
            request.setRequestProperty(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
            OutputStream os = request.getOutputStream();

            // The finally block flushes and closes the stream even when the write throws, and the
            // body must be fully sent before a response code can be read.
            try
            {
                os.write(postData, 0, postData.length);
            }
            finally
            {
                os.flush();
                os.close();
            }
            DeliveryServiceResponse response = new DeliveryServiceResponse();

            // Reading the response code completes the exchange, so the id header and body below
            // are available only after this call.
            int responseCode = request.getResponseCode();
            response.setId(request.getHeaderField(ResourceStringDecoder.decode(new byte[]{})));
            // For a JSON object body, each element of a named array becomes one error message, and
            // a body lacking that key adds none. Any other body is added whole as a single
            // message, so an empty error body adds one empty message.
            if (responseCode >= 400)
            {
                String jsonString = readResponseBody(request.getErrorStream());
                if (jsonString.startsWith("{"))
                {
                    JsonReader errorJsonObject = new JsonReader(jsonString);
                    if (errorJsonObject.hasKey(ResourceStringDecoder.decode(new byte[]{})))
                    {
                        for (JsonReader error : (Iterable<JsonReader>) (Iterable) errorJsonObject.getArray(ResourceStringDecoder.decode(new byte[]{})))
                        {
                            response.getErrorMessages().addItem(error.toString());
                        }
                    }
                }
                else
                {
                    response.getErrorMessages().addItem(jsonString);
                }
            }
            else
            {
                // On success, the body is read only to drain the stream; its text is discarded.
                readResponseBody(request.getInputStream());
            }
            request.disconnect();

            return response;
        }
        catch (Exception e)
        {
            // Setup, I/O and JSON errors alike surface as an AsposeException, and no partial
            // response is returned.
            throw new AsposeException(e);
        }
    }

    /**
     * A null stream yields an empty string. Each line is re-terminated with the platform newline,
     * and a read error ends reading and returns the lines read so far.
     */
    private String readResponseBody(InputStream response)
    {
        if (response == null)
        {
            return "";
        }

        BufferedReader in = new BufferedReader(new InputStreamReader(response));
        StringBuilder sb = new StringBuilder();
        String inputLine;
        try
        {
            while ((inputLine = in.readLine()) != null)
                sb.append(inputLine).append(CaseOptions.getNewLine());
        }
        catch (IOException e)
        {
        }

        return sb.toString();
    }


    /**
     * Nothing is held between sends, so disposing releases nothing.
     */
    @Override
    public void dispose()
    {
    }

    private final String[] csvValues = StringHelper.split(ResourceStringDecoder.decode(new byte[]{}), ',');
}
