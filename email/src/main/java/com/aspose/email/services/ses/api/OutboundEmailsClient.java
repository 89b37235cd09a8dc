/*
 * Sends one SES v2 SendEmail call. send serializes the request to UTF-8 bytes, posts them through
 * the shared SesClient at the path this object was given, and turns the reply body into an
 * SesSendResponse.
 */
package com.aspose.email.services.ses.api;

import com.aspose.email.internal.json.ContactSourceEntry;
import com.aspose.email.services.ses.client.SesClient;
import com.aspose.email.services.ses.model.SesEmailRequest;
import com.aspose.email.services.ses.model.SesSendResponse;
import com.aspose.ext.http.HttpMethod;
import com.aspose.ext.http.HttpResponse;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

/**
 * {@code POST /v2/email/outbound-emails} — SendEmail.
 */
public final class OutboundEmailsClient {

    private final SesClient client;
    private final String path;

    public OutboundEmailsClient(SesClient client, String path) {
        this.client = client;
        this.path = path;
    }

    /**
     * Sends an email via Amazon SES v2 SendEmail.
     *
     * @return the SES send response
     */
    public SesSendResponse send(SesEmailRequest request) throws IOException {
        byte[] body;
        try {
            // Every JVM must support UTF-8, so the checked exception cannot occur in practice and
            // is wrapped instead of declared.
            body = request.toJson().toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
        HttpResponse resp = client.execute(HttpMethod.POST, path, body);
        String json = resp.getBodyAsString();
        // A null or blank body still yields a response, built from an empty ContactSourceEntry, so
        // its message id is null. Non-2xx replies never reach here because execute has already
        // thrown.
        return SesSendResponse.fromJson(
            json != null && !json.trim().isEmpty() ? new ContactSourceEntry(json) : new ContactSourceEntry());
    }
}
