package com.aspose.email.services.mailgun.api;

import com.aspose.email.internal.json.ContactSourceEntry;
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
 * Mailgun Messages API — send mail and send raw MIME.
 */
public final class MessagesClient {

    /**
     * domainPath is "/v3/" + domain and prefixes every endpoint path built here.
     */
    private final MailgunClient client;
    private final String        domainPath;

    public MessagesClient(MailgunClient client, String domainPath) {
        this.client     = client;
        this.domainPath = domainPath;
    }

    // -------------------------------------------------------------------------
    // POST /v3/{domain}/messages
    // -------------------------------------------------------------------------

    /**
     * Sends a message via the Mailgun Messages API.
     *
     * <p>Calls {@code POST /v3/{domain}/messages} with {@code multipart/form-data}.
     *
     * <p>Supports: plain text and HTML body, a Reply-To header,
     * file attachments, Mailgun tracking options, scheduling, test mode and tags.
     *
     * @param mailgunMessage fully populated message
     * @return the Mailgun send response
     * @throws IOException on network or server error
     */
    public MailgunSendResponse send(MailgunMessage mailgunMessage) throws IOException {
        // One form per request. Its getContentType() goes into the header below so the header
        // names the same boundary the body uses.
        MultipartBuilder form = new MultipartBuilder();

        form.addField("from",    mailgunMessage.getFrom());
        form.addFields("to",     mailgunMessage.getTo());
        form.addFields("cc",     mailgunMessage.getCc());
        form.addFields("bcc",    mailgunMessage.getBcc());
        form.addField("subject", mailgunMessage.getSubject());

        if (mailgunMessage.getText() != null) {
            form.addField("text", mailgunMessage.getText());
        }
        if (mailgunMessage.getHtml() != null) {
            form.addField("html", mailgunMessage.getHtml());
        }
        if (mailgunMessage.getReplyTo() != null) {
            form.addField("h:Reply-To", mailgunMessage.getReplyTo());
        }

        // Tracking
        form.addField("o:tracking-clicks", mailgunMessage.isTrackingClicks() ? "yes" : "no");
        // Both tracking fields are always sent, as "no" when off, rather than left out.
        form.addField("o:tracking-opens",  mailgunMessage.isTrackingOpens()  ? "yes" : "no");

        // Scheduling
        if (mailgunMessage.getDeliveryTime() != null) {
            form.addField("o:deliverytime", mailgunMessage.getDeliveryTime());
        }
        // Test mode is sent only when on; there is no explicit "no".
        if (mailgunMessage.isTestMode()) {
            form.addField("o:testmode", "yes");
        }

        // Tags
        form.addFields("o:tag", mailgunMessage.getTags());

        // Attachments, each under its own form field name
        if (mailgunMessage.getAttachments() != null) {
            // Each attachment is sent under its own form field name, and a null content type falls
            // back to application/octet-stream.
            for (MailgunAttachment att : mailgunMessage.getAttachments()) {
                form.addFile(att.getFormFieldName(), att.getFilename(), att.getContent(),
                             att.getContentType() != null ? att.getContentType() : "application/octet-stream");
            }
        }

        byte[] body = form.build();
        Map<String,String> headers = new HashMap<String,String>();
        // Because this map is non-null, execute() will not add its default JSON Content-Type.
        headers.put("Content-Type", form.getContentType());

        HttpResponse response = client.execute(HttpMethod.POST, domainPath + "/messages", body, headers);
        // execute() throws on non-2xx, so only successful bodies reach fromJson.
        return MailgunSendResponse.fromJson(new ContactSourceEntry(response.getBodyAsString()));
    }

    // -------------------------------------------------------------------------
    // POST /v3/{domain}/messages.mime
    // -------------------------------------------------------------------------

    /**
     * Sends a message by supplying a pre-built raw MIME document (RFC 5322).
     *
     * <p>Calls {@code POST /v3/{domain}/messages.mime}.
     *
     * @param to      recipient address(es)
     * @param rawMime raw RFC 5322 message source
     * @return the Mailgun send response
     * @throws IOException on network or server error
     */
    public MailgunSendResponse sendMime(String to, String rawMime) throws IOException {
        byte[] mimeBytes;
        // UTF-8 is always supported by the JVM, so this catch is not expected to run.
        try { mimeBytes = rawMime.getBytes("UTF-8"); }
        catch (UnsupportedEncodingException e) { throw new RuntimeException(e); }

        MultipartBuilder form = new MultipartBuilder();
        form.addField("to", to);
        // The raw message goes as a file part named "message" with type message/rfc822. The file
        // name is fixed.
        form.addFile("message", "message.mime", mimeBytes, "message/rfc822");

        byte[] body = form.build();
        Map<String,String> headers = new HashMap<String,String>();
        headers.put("Content-Type", form.getContentType());

        HttpResponse response = client.execute(HttpMethod.POST, domainPath + "/messages.mime", body, headers);
        return MailgunSendResponse.fromJson(new ContactSourceEntry(response.getBodyAsString()));
    }
}
