/*
 * Entry point for Gmail requests, created through its Builder. It hands out GmailUserClient
 * instances rooted at either the signed-in user's path or a given user id, which is appended as
 * passed. The Builder takes its base URL from the email.gmail.baseUrl system property and falls
 * back to the public Gmail API host. build runs configure() before calling the private
 * constructor.
 */
package com.aspose.email.services.google.mail.client;

import com.aspose.email.services.google.base.client.BaseGoogleClient;
import com.aspose.email.services.google.mail.api.GmailUserClient;

/**
 * Entry point for Gmail REST API requests.
 */
public final class GmailClient extends BaseGoogleClient {
    private GmailClient(Builder builder) {
        super(builder);
    }

    public GmailUserClient me() {
        return new GmailUserClient(this, "/gmail/v1/users/me");
    }

    public GmailUserClient users(String userId) {
        return new GmailUserClient(this, "/gmail/v1/users/" + userId);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder extends BaseGoogleClient.Builder<Builder> {
        public Builder() {
            super(System.getProperty("email.gmail.baseUrl", "https://gmail.googleapis.com"));
        }

        public GmailClient build() {
            configure();
            return new GmailClient(this);
        }
    }
}
