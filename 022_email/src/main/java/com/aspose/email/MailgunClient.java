package com.aspose.email;

import com.aspose.email.internal.b.EnvironmentInfo;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.ky.TypeCaster;
import com.aspose.email.internal.json.JsonObject;
import com.aspose.email.system.exceptions.ArgumentException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MailgunClient implements IDeliveryServiceClient {
    private final String apiKey;
    private final String domainName;
    private final String baseUrl;

    /**
     * @see #MailgunClient(String, String, int)
     * @param domainName A Mailgun domain name
     * @param apiKey API key to access Mailgun REST web service for the specified domain.
     */
    public MailgunClient(String domainName, String apiKey) {
        this(domainName, apiKey, 0);
    }

    /**
     * Creates a new instance of MailgunClient.
     * @param domainName A Mailgun domain name
     * @param apiKey API key to access Mailgun REST web service for the specified domain.
     * @param mailGunRegion The mailgun region code
     */
    public MailgunClient(String domainName, String apiKey, int mailGunRegion) {
        this.domainName = domainName;
        this.apiKey = apiKey;
        switch (mailGunRegion) {
            case MailgunRegion.USA:
                baseUrl = zbny.a(new byte[]{}) + domainName + zbny.a(new byte[]{});
                break;
            case MailgunRegion.EU:
                baseUrl = zbny.a(new byte[]{}) + domainName + zbny.a(new byte[]{});
                break;

            default:
                throw new ArgumentException(zbny.a(new byte[]{}));

        }
    }

    /**
     * Sends a message through Mailgun.
     * @param message MailMessage to send.
     * @return An response from the Mailgun server.
     */
    @Override
    public final DeliveryServiceResponse send(MailMessage message) {
        return send(message, null, null);
    }

    private final Set<String> ignoredHeaders = new HashSet<String>(Arrays
            .asList(new String[]{zbny.a(new byte[]{}), "", "cc", zbny.a(new byte[]{}), zbny.a(new byte[]{}),
                    zbny.a(new byte[]{})}));

    /**
     * Sends a message through Mailgun.
     * @param message MailMessage to send.
     * @param tags Tags to describe MailMessage.
     * @param token A token that can be used by other objects or threads to receive notification of cancellation.
     * @return An response from the Mailgun server.
     */
    @Override
    public final DeliveryServiceResponse send(MailMessage message, List<String> tags, CancellationToken token) {
        Map<String, String> filledForm = new LinkedHashMap<String, String>();
        filledForm.put(zbny.a(new byte[]{}), message.getFrom().toString());
        for (MailAddress to : message.getTo()) {
            filledForm.put("", to.toString());
        }
        for (MailAddress to : message.getCC()) {
            filledForm.put("cc", to.toString());
        }
        for (MailAddress to : message.getBcc()) {
            filledForm.put(zbny.a(new byte[]{}), to.toString());
        }
        for (MailAddress to : message.getReplyToList()) {
            filledForm.put(zbny.a(new byte[]{}), to.toString());
        }

        filledForm.put(zbny.a(new byte[]{}), message.getSubject());

        // If the body contains HTML content
        if (message.isBodyHtml()) {
            filledForm.put(zbny.a(new byte[]{}), message.getHtmlBody());
        }

        // We also need to send the plain text version
        filledForm.put(zbny.a(new byte[]{}), message.getBody());

        // If the message has tags, we add them to the form
        if (tags != null) {
            for (String tag : tags) {
                filledForm.put(zbny.a(new byte[]{}), tag);
            }
        }

        for (String header : message.getHeaders().getAllKeys()) {
            if (this.ignoredHeaders.contains(header.toLowerCase()))
                continue;

            String key = header;
            String value = TypeCaster.as(message.getHeaders().get(key), String.class);
            if (value == null) {
                value = "";
            }

            if (!StringUtil.startsWith(header, "")) {
                key = StringUtil.concat(new String[]{"", key});
            }
            filledForm.put(key, value);
        }

        List<FormAttachment> formattedAttachments = new ArrayList<FormAttachment>();
        for (Attachment attach : message.getAttachments()) {
            String formField;
            if (attach.getContentDisposition().getInline()) {
                formField = zbny.a(new byte[]{});
            } else {
                formField = zbny.a(new byte[]{});
            }

            // Adding the attachment
            FormAttachment attachment = new FormAttachment();
            attachment.setName(formField);

            byte[] buffer = new byte[(int) attach.getStream().getLength()];
            attach.getStream().setPosition(0);
            attach.getStream().read(buffer, 0, buffer.length);

            attachment.setBytes(buffer);
            attachment.setValue(attach.getName());
            attachment.setCharset(attach.getContentType().toString());

            formattedAttachments.add(attachment);
        }

        try {
            Map<String, Object> headers = new HashMap<String, Object>();
            headers.put(zbny.a(new byte[]{}), zbny.a(new byte[]{})
                    + Base64Encoder.encode((zbny.a(new byte[]{}) + this.apiKey).getBytes(StandardCharsets.UTF_8)));
            MultipartFormWriter multipartForm = new MultipartFormWriter(this.baseUrl, zbny.a(new byte[]{}), headers);

            for (String key : filledForm.keySet()) {
                multipartForm.writeFormField(key, filledForm.get(key));
            }

            for (FormAttachment attachment : formattedAttachments) {
                multipartForm.writeFileField(attachment.getName(), attachment.getValue(), attachment.getCharset(),
                        attachment.getBytes());
            }

            HttpURLConnection conn = multipartForm.finish();

            DeliveryServiceResponse response = new DeliveryServiceResponse();
            if (conn.getResponseCode() >= 400) {
                String jsonStr = readStream(conn.getErrorStream()); // Reading the error response
                JsonObject json = new JsonObject(jsonStr);
                if (json.has("")) {
                    response.setId(json.getString(""));
                }

                if (json.has(zbny.a(new byte[]{}))) {
                    response.getErrorMessages().addItem(json.getString(zbny.a(new byte[]{})));
                } else {
                    response.getErrorMessages().addItem(zbny.a(new byte[]{}) + json);
                }
            } else {
                String jsonStr = readStream(conn.getInputStream());
                JsonObject json = new JsonObject(jsonStr);
                response.setId(json.getString(""));
            }
            conn.disconnect();

            return response;
        } catch (Exception ex) {
            throw new AsposeException(ex);
        }
    }

    private String readStream(InputStream inputStream) {
        if (inputStream == null) {
            return "";
        }

        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder result = new StringBuilder();
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                result.append(line).append(EnvironmentInfo.getNewLine());
            }
        } catch (IOException e) {
        }
        return result.toString();
    }

    @Override
    public void dispose() {
    }
}
