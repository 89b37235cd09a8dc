/*
 * Turns either a MailgunMessage or raw MIME text into a multipart/form-data body with
 * MultipartBuilder, posts it through the shared MailgunClient under basePath, and parses the JSON
 * reply into a MailgunSendResponse. Both send methods follow the same order: add the parts, call
 * build() to close the body, set the boundary-bearing Content-Type header, execute, then parse. A
 * non-2xx status never reaches parsing, because MailgunClient.execute throws HttpClientException
 * first.
 */
package com.aspose.email.services.mailgun.api;

import com.aspose.email.internal.json.JsonReader;
import com.aspose.email.services.mailgun.client.MailgunClient;
import com.aspose.email.services.mailgun.internal.MultipartBuilder;
import com.aspose.email.services.mailgun.model.MailgunAttachment;
import com.aspose.email.services.mailgun.model.MailgunMessage;
import com.aspose.email.services.mailgun.model.MailgunSendResponse;
import com.aspose.ext.http.HttpMethod;
import com.aspose.ext.http.HttpResponse;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends email via the Mailgun Messages API.
 *
 * <p>Endpoint: {@code POST /v3/{domain}/messages} (multipart form
 * submission)<br>
 * Endpoint: {@code POST /v3/{domain}/messages.mime} (raw MIME submission)
 *
 * <p>Obtain an instance via {@link com.aspose.email.services.mailgun.client.MailgunClient#messages(String)}.
 */
public final class MessagesClient {

    /**
     * Shared client that adds the Authorization header, resolves the URL and checks the status.
     */
    private final MailgunClient client;
    /**
     * Domain-scoped prefix such as "/v3/mg.example.com", as built by MailgunClient.messages; the
     * endpoint suffix is appended per call.
     */
    private final String basePath;

    public MessagesClient(MailgunClient client, String basePath) {
        this.client = client;
        this.basePath = basePath;
    }

    /**
     * Sends an email created from a {@link MailgunMessage} object.
     *
     * <p>The message is serialized as {@code multipart/form-data} including
     * file attachments.</p>
     *
     * @param message the message to send
     * @return the send response with the Mailgun message ID
     */
    public MailgunSendResponse send(MailgunMessage message) throws IOException {
        // A fresh builder is needed for each call because parts accumulate in its internal buffer
        // and build() appends the closing boundary.
        MultipartBuilder multipart = new MultipartBuilder();

        // addField writes nothing for a null value, so a null sender or subject simply omits that
        // part; addFields writes one repeated part per list element, e.g. two "to" addresses give
        // two "to" parts.
        multipart.addField("from", message.getFrom());
        multipart.addFields("to", message.getTo());
        multipart.addFields("cc", message.getCc());
        multipart.addFields("bcc", message.getBcc());
        multipart.addField("subject", message.getSubject());

        if (message.getText() != null) {
            multipart.addField("text", message.getText());
        }
        if (message.getHtml() != null) {
            multipart.addField("html", message.getHtml());
        }
        if (message.getReplyTo() != null) {
            multipart.addField("h:Reply-To", message.getReplyTo());
        }

        // Tracking options
        multipart.addField("o:tracking-clicks",
                message.isTrackingClicks() ? "yes" : "no");
        // Both tracking flags are always sent as "yes" or "no", so Mailgun receives an explicit
        // choice even when the message keeps its defaults.
        multipart.addField("o:tracking-opens",
                message.isTrackingOpens() ? "yes" : "no");

        if (message.getDeliveryTime() != null) {
            multipart.addField("o:deliverytime", message.getDeliveryTime());
        }
        // Test mode is sent only when enabled; no "no" part is ever written.
        if (message.isTestMode()) {
            multipart.addField("o:testmode", "yes");
        }

        // Tags
        multipart.addFields("o:tag", message.getTags());

        // Attachments
        if (message.getAttachments() != null) {
            // Each attachment becomes a file part named "inline" or "attachment" according to its
            // inline flag, typed application/octet-stream when no content type is set; addFile
            // skips any attachment whose content is null.
            for (MailgunAttachment att : message.getAttachments()) {
                multipart.addFile(
                        att.getFormFieldName(),
                        att.getFilename(),
                        att.getContent(),
                        att.getContentType() != null
                                ? att.getContentType()
                                : "application/octet-stream"
                );
            }
        }

        // build() appends the closing "--boundary--" line, so it must come after every part has
        // been added.
        byte[] body = multipart.build();

        Map<String, String> headers =
                new HashMap<String, String>();
        // The header must carry the same boundary that separates the parts; passing a non-null map
        // also stops execute from adding its application/json default.
        headers.put("Content-Type", multipart.getContentType());

        HttpResponse response = client.execute(
                HttpMethod.POST,
                basePath + "/messages",
                body,
                headers
        );

        // The response body is read as a string and parsed; fields absent from the JSON come back
        // as null.
        return MailgunSendResponse.fromJson(new JsonReader(response.getBodyAsString()));
    }

    /**
     * Sends a pre-built MIME message.
     *
     * <p>Endpoint: {@code POST /v3/{domain}/messages.mime}</p>
     *
     * @param to       recipient email address
     * @param mimeBody the raw MIME content
     * @return the send response
     */
    public MailgunSendResponse sendMime(String to, String mimeBody)
            throws IOException {
        byte[] body2;
        try {
            // UTF-8 is a charset every Java platform must support, so the catch below only wraps a
            // checked exception.
            body2 = mimeBody.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }

        MultipartBuilder multipart = new MultipartBuilder();
        // A null recipient is skipped by addField, leaving only the MIME part.
        multipart.addField("to", to);
        // The raw MIME bytes go in as a file part named "message" typed message/rfc822, not as a
        // text field.
        multipart.addFile("message", "message.mime", body2,
                "message/rfc822");

        byte[] body = multipart.build();

        Map<String, String> headers =
                new HashMap<String, String>();
        headers.put("Content-Type", multipart.getContentType());

        // Same dispatch as send, but to the ".mime" endpoint under the same domain prefix.
        HttpResponse response = client.execute(
                HttpMethod.POST,
                basePath + "/messages.mime",
                body,
                headers
        );

        return MailgunSendResponse.fromJson(new JsonReader(response.getBodyAsString()));
    }
}
