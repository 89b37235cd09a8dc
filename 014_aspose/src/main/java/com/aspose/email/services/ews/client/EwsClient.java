package com.aspose.email.services.ews.client;

import com.aspose.email.services.ews.core.ExchangeService;
import com.aspose.email.services.ews.core.enumeration.misc.ConnectingIdType;
import com.aspose.email.services.ews.core.enumeration.misc.ExchangeVersion;
import com.aspose.email.services.ews.core.enumeration.property.WellKnownFolderName;
import com.aspose.email.services.ews.credential.BasicAuthCredentials;
import com.aspose.email.services.ews.credential.ExchangeCredentials;
import com.aspose.email.services.ews.credential.OAuthCredentials;
import com.aspose.email.services.ews.misc.ImpersonatedUserId;
import com.aspose.email.services.ews.property.complex.FolderId;
import com.aspose.ext.http.HttpClientAutoDetect;
import com.aspose.ext.http.IHttpClient;

import java.io.Closeable;
import java.io.IOException;

/**
 * Entry point for Exchange Web Services mailbox operations.
 *
 * <p>Build a client with the fluent builder:</p>
 * <pre>{@code
 * EwsClient client = EwsClient.builder()
 *     .oauthToken(accessToken)
 *     .url("https://outlook.office365.com/EWS/Exchange.asmx")
 *     .build();
 * }</pre>
 */
public final class EwsClient implements Closeable {

    /**
     * Closed by close(), including an HTTP client supplied through Builder.httpClient, so the
     * caller hands over ownership of it.
     */
    private final IHttpClient httpClient;
    private final ExchangeService service;

    /**
     * Only build() calls this, after it has created and configured the service.
     */
    private EwsClient(Builder builder) {
        this.httpClient = builder.httpClient;
        this.service    = builder.service;
    }

    /** Handle for EWS Inbox folder operations. */
    public EwsFolderClient inbox() {
        return folder(WellKnownFolderName.Inbox);
    }

    /** Handle for EWS Sent Items folder operations. */
    public EwsFolderClient sentItems() {
        return folder(WellKnownFolderName.SentItems);
    }

    /** Handle for EWS Drafts folder operations. */
    public EwsFolderClient drafts() {
        return folder(WellKnownFolderName.Drafts);
    }

    /** Handle for EWS Deleted Items folder operations. */
    public EwsFolderClient deletedItems() {
        return folder(WellKnownFolderName.DeletedItems);
    }

    /** Handle for EWS folder operations using a well-known folder name. */
    public EwsFolderClient folder(WellKnownFolderName folderName) {
        return new EwsFolderClient(service, new FolderId(folderName));
    }

    /** Handle for EWS folder operations using a folder ID. */
    public EwsFolderClient folder(String folderId) {
        // A malformed folder ID surfaces at once as an unchecked IllegalArgumentException, unlike
        // item IDs, which fail only when the item client is used.
        try {
            return new EwsFolderClient(service, new FolderId(folderId));
        } catch (Exception e) {
            throw new IllegalArgumentException("Invalid folder ID: " + folderId, e);
        }
    }

    /** Handle scoped to a single EWS item by ID. */
    public EwsMessageClient messages(String itemId) {
        // The ID is not parsed here; a malformed ID fails on the first call made on the returned
        // client.
        return new EwsMessageClient(service, itemId);
    }

    /** Returns a folder client for the full folder hierarchy. Use {@link EwsFoldersClient#list()} for top-level folders. */
    public EwsFoldersClient folders() {
        return new EwsFoldersClient(service);
    }

    /** Returns a calendar client for appointments and events. */
    public EwsCalendarClient calendar() {
        return new EwsCalendarClient(service);
    }

    /** Returns a contacts client. */
    public EwsContactsClient contacts() {
        return new EwsContactsClient(service);
    }

    /** Returns a tasks client. */
    public EwsTasksClient tasks() {
        return new EwsTasksClient(service);
    }

    /** Returns an availability client. */
    public EwsAvailabilityClient availability() {
        return new EwsAvailabilityClient(service);
    }

    /** Returns a rules client. */
    public EwsRulesClient rules() {
        return new EwsRulesClient(service);
    }

    /** Returns the underlying {@link ExchangeService} for advanced operations. */
    public ExchangeService getService() {
        return service;
    }

    @Override
    public void close() throws IOException {
        // Every sub-client shares this client's service and therefore its HTTP client, so none of
        // them works once this is closed.
        httpClient.close();
    }

    // ── Builder ──────────────────────────────────────────────────────────────

    /** Returns a new {@link Builder} for constructing an {@link EwsClient}. */
    public static Builder builder() {
        return new Builder();
    }

    /** Fluent builder for {@link EwsClient}. */
    public static final class Builder {
        private IHttpClient httpClient;
        private ExchangeCredentials credentials;
        private String url;
        private String impersonatedSmtpAddress;
        /**
         * Used when exchangeVersion() is never called.
         */
        private ExchangeVersion exchangeVersion = ExchangeVersion.Exchange2010_SP2;

        // built engine objects, created in build()
        private ExchangeService service;

        /**
         * Overrides the HTTP stack. When omitted, {@link com.aspose.ext.http.HttpClientAutoDetect}
         * resolves the default.
         */
        public Builder httpClient(IHttpClient httpClient) {
            this.httpClient = httpClient;
            return this;
        }

        /** Convenience: OAuth 2.0 Bearer token credentials. */
        public Builder oauthToken(String accessToken) {
            // oauthToken, basicAuth and credentials all overwrite the same field, so the last call
            // wins.
            this.credentials = new OAuthCredentials(accessToken);
            return this;
        }

        /** Convenience: HTTP Basic credentials. */
        public Builder basicAuth(String username, String password) {
            this.credentials = new BasicAuthCredentials(username, password);
            return this;
        }

        /** Sets custom credentials. */
        public Builder credentials(ExchangeCredentials credentials) {
            this.credentials = credentials;
            return this;
        }

        /** EWS service URL. E.g. {@code https://outlook.office365.com/EWS/Exchange.asmx}. */
        public Builder url(String url) {
            this.url = url;
            return this;
        }

        /**
         * Configures impersonation so the request acts on behalf of the given SMTP address.
         */
        public Builder impersonate(String smtpAddress) {
            this.impersonatedSmtpAddress = smtpAddress;
            return this;
        }

        /** EWS server version. Defaults to {@link ExchangeVersion#Exchange2010_SP2}. */
        public Builder exchangeVersion(ExchangeVersion version) {
            this.exchangeVersion = version;
            return this;
        }

        /**
         * Builds the {@link EwsClient}.
         *
         * @throws IllegalStateException if credentials or URL are not set
         */
        public EwsClient build() {
            // The HTTP client is resolved before validation, so auto-detection still runs if build
            // then throws for missing credentials or URL.
            if (httpClient == null) {
                httpClient = HttpClientAutoDetect.resolveOrDetect(httpClient);
            }
            // Credentials and URL are checked before any ExchangeService is created. An empty URL
            // is rejected the same way as a missing one.
            if (credentials == null) {
                throw new IllegalStateException(
                    "credentials must be set — call oauthToken(), basicAuth(), or credentials()");
            }
            if (url == null || url.isEmpty()) {
                throw new IllegalStateException("url must be set — call url(\"https://...\")");
            }
            try {
                // A new service is created on every build call, while an HTTP client that was
                // already resolved is reused.
                service = new ExchangeService(exchangeVersion);
                service.setHttpClient(httpClient);
                service.setCredentials(credentials);
                // A malformed URL throws URISyntaxException here, which is rethrown below as
                // IllegalStateException.
                service.setUrl(new java.net.URI(url));
                // A null or empty address leaves impersonation off.
                if (impersonatedSmtpAddress != null && !impersonatedSmtpAddress.isEmpty()) {
                    service.setImpersonatedUserId(
                        new ImpersonatedUserId(ConnectingIdType.SmtpAddress, impersonatedSmtpAddress));
                }
            } catch (Exception e) {
                // Every configuration failure becomes unchecked, so build never throws a checked
                // exception.
                throw new IllegalStateException("Failed to configure ExchangeService: " + e.getMessage(), e);
            }
            // The constructor copies httpClient and service from this builder.
            return new EwsClient(this);
        }
    }
}
