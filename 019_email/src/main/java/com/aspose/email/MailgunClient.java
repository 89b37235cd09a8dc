/*
 * Sends a MailMessage through Mailgun's HTTP API as a multipart form post and turns the reply into
 * a DeliveryServiceResponse. The constructor fixes the endpoint URL from the region and domain.
 * The send method then copies addresses, subject, bodies, tags and custom headers into ordered
 * form fields, loads each attachment into memory, posts everything with an authorization header
 * built from the API key, and parses the JSON reply for an id or error text.
 */
package com.aspose.email;

import com.aspose.email.internal.b.CharsetUtils;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hg.TypeHelper;
import com.aspose.email.internal.json.JsonObject;
import com.aspose.email.system.exceptions.ArgumentException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

/// <summary>
/// Mailgun API client for sending emails.
/// </summary>
public class MailgunClient implements IDeliveryServiceClient {
    private final String apiKey;
    private final String domain;
    private final String endpoint;

    /// Initializes a new instance of the <see cref="MailgunClient"/> class.
    ///
    /// <param name="domainName">Name of the domain.</param>
    /// <param name="apiKey">The API key.</param>
    public MailgunClient(String domainName, String apiKey) {
        // Callers that give no region get the USA endpoint.
        this(domainName, apiKey, MailgunRegion.USA);
    }

    /// Initializes a new instance of the <see cref="MailgunClient"/> class.
    ///
    /// <param name="domainName">Name of the domain.</param>
    /// <param name="apiKey">The API key.</param>
    /// <param name="mailGunRegion">The region.</param>
    public MailgunClient(String domainName, String apiKey, int mailGunRegion) {
        this.domain = domainName;
        this.apiKey = apiKey;
        // The region-specific text surrounds the domain name, so each region yields a different
        // URL for the same domain.
        switch (mailGunRegion) {
            case MailgunRegion.USA:
                this.endpoint = StringDecoder.decode(new byte[] {
                        }) + domainName + StringDecoder.decode(new byte[] { });
                break;
            case MailgunRegion.EU:
                this.endpoint = StringDecoder.decode(new byte[] {
                        }) + domainName + StringDecoder.decode(new byte[] { });
                break;
            default:
                // Any int other than the two MailgunRegion constants is rejected here, so an
                // instance always has an endpoint.
                throw new ArgumentException(StringDecoder.decode(new byte[] {
                }));
        }
    }

    /// Sends specified <c>MailMessage</c> object through the Mailgun API.
    ///
    /// <param name="message">Mail message.</param>
    /// <returns>Response from API.</returns>
    @Override
    public final DeliveryServiceResponse send(MailMessage message) {
        return send(message, null, null);
    }

    /**
     * Custom header keys are lowercased and checked against this set, and matches are skipped so
     * they don't compete with the fields built from the message's own properties.
     */
    private final Set<String> reservedHeaders = new HashSet<String>(Arrays.asList(new String[] { StringDecoder.decode(new byte[] { }) , "" , "cc" , StringDecoder.decode(new byte[] { }) , StringDecoder.decode(new byte[] { }) , StringDecoder.decode(new byte[] { }) }));

    /// Sends specified <c>MailMessage</c> object through the Mailgun API.
    ///
    /// <param name="message">Mail message.</param>
    /// <param name="tags">List of tags.</param>
    /// <returns>Response from API.</returns>
    @Override
    public final DeliveryServiceResponse send(MailMessage message, List<String> tags, CancellationToken token) {
        // A LinkedHashMap keeps the fields in insertion order, so they reach the form writer in
        // the order they are added below.
        java.util.Map<String, String> formFields = new LinkedHashMap<String, String>();
        formFields.put(StringDecoder.decode(new byte[] { }) , message.getFrom().toString());
        for (MailAddress mailAddress : message.getTo()) {
            formFields.put("" , mailAddress.toString());
        }

        for (MailAddress mailAddress : message.getCC()) {
            formFields.put("cc" , mailAddress.toString());
        }

        for (MailAddress mailAddress : message.getBcc()) {
            formFields.put(StringDecoder.decode(new byte[] { }) , mailAddress.toString());
        }

        for (MailAddress replyToAddress : message.getReplyToList()) {
            formFields.put(StringDecoder.decode(new byte[] { }) , replyToAddress.toString());
        }

        formFields.put(StringDecoder.decode(new byte[] { }) , message.getSubject());

        // The HTML body is added only for HTML messages, while the plain body below is always
        // sent.
        if (message.isBodyHtml()) {
            formFields.put(StringDecoder.decode(new byte[] { }) , message.getHtmlBody());
        }

        formFields.put(StringDecoder.decode(new byte[] { }) , message.getBody());

        // A null tag list adds no tag fields.
        if ((tags != null)) {
            for (String s : tags) {
                formFields.put(StringDecoder.decode(new byte[] { }) , s);
            }
        }

        for (String k : message.getHeaders().getAllKeys()) {
            if (reservedHeaders.contains(k.toLowerCase())) {
                continue;
            }

            String header = k;
            // A header value that is not a String becomes null here and is then sent as an empty
            // string.
            String value = TypeHelper.tryCast(message.getHeaders().get(header), String.class);
            if (value == null) {
                value = "";
            }

            String fieldName = header;
            // The name gets the prefix only when it lacks it, so a header that already carries it
            // is not prefixed twice.
            if (!StringHelper.startsWith(header, "")) {
                fieldName = StringHelper.concat(new String[] { "", header });
            }

            formFields.put(fieldName, value);
        }

        List<MimePartInfo> formFiles = new ArrayList<MimePartInfo>();
        for (Attachment att : message.getAttachments()) {
            String fieldName;
            // Inline and regular attachments go under different form field names.
            if (att.getContentDisposition().getInline()) {
                fieldName = StringDecoder.decode(new byte[] { });
            } else {
                fieldName = StringDecoder.decode(new byte[] { });
            }

            MimePartInfo fileData = new MimePartInfo();
            fileData.setName(fieldName);
            // The buffer is sized to the whole stream, and the position is reset first so that
            // earlier reads don't leave it short of data.
            byte[] data = new byte[(int)att.getStream().getLength()];
            att.getStream().setPosition(0);
            att.getStream().read(data, 0, data.length);
            fileData.setData(data);
            fileData.setContentId(att.getName());
            fileData.setContentType(att.getContentType().toString());
            formFiles.add(fileData);
        }

        try {
            java.util.Map<String, String> formHeaders = new HashMap<String, String>();
            // The authorization value is the Base64 encoding of a fixed prefix joined to the API
            // key, taken as UTF-8 bytes.
            formHeaders.put(StringDecoder.decode(new byte[] {  }) , StringDecoder.decode(new byte[] { }) + Base64Encoder.encode((StringDecoder.decode(new byte[] { }) + this.apiKey).getBytes(java.nio.charset.StandardCharsets.UTF_8)));
            MultipartFormWriter formWriter = new MultipartFormWriter(this.endpoint, StringDecoder.decode(new byte[] { }) , formHeaders);
            for (String key : formFields.keySet()) {
                formWriter.addField(key, formFields.get(key));
            }

            for (MimePartInfo fileData : formFiles) {
                formWriter.addFile(fileData.getName(), fileData.getContentId(), fileData.getContentType(), fileData.getData());
            }
            HttpURLConnection req = formWriter.finish();

            DeliveryServiceResponse response = new DeliveryServiceResponse();
            // Status 400 and above count as failure, and the body is then read from the error
            // stream, not the input stream.
            if (req.getResponseCode() >= 400) {
                final String errorJson = readStream(req.getErrorStream());
                JsonObject err = new JsonObject(errorJson);
                if (err.has("")) {
                    response.setId(err.getString(""));
                }

                if (err.has(StringDecoder.decode(new byte[] { }))) {
                    response.getErrorMessages().addItem(err.getString(StringDecoder.decode(new byte[] { })));
                } else {
                    // Without a message field the whole error JSON is reported, so the caller
                    // still sees the server's reply.
                    response.getErrorMessages().addItem(StringDecoder.decode(new byte[] { }) + err.toString());
                }
            } else {
                final String resultJson = readStream(req.getInputStream());
                // On success only the id field of the reply is kept.
                response.setId(new JsonObject(resultJson).getString(""));
            }

            req.disconnect();
            return response;
        } catch (Exception e) {
            // Network, JSON and stream failures all leave this method as an AsposeException that
            // wraps the cause.
            throw new AsposeException(e);
        }
    }

    /**
     * Returns the stream's text with a line separator after each line, an empty string for a null
     * stream, and whatever was read before an IOException.
     */
    private  String readStream(InputStream is) {
        if (is == null) {
            return "";
        }

        BufferedReader r = new BufferedReader(new InputStreamReader(is));
        StringBuilder output = new StringBuilder();
        try  {
            String line;
            while ((line = r.readLine()) != null) {
                output.append(line).append(CharsetUtils.newLine());
            }
        } catch (IOException ex) {
        }

        return output.toString();
    }

    /// Does nothing; the client holds no resources to release.
    @Override
    public void dispose() {
    }
}
