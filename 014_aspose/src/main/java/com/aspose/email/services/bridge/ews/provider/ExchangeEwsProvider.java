package com.aspose.email.services.bridge.ews.provider;

import com.aspose.email.services.bridge.common.capability.UnifiedCapability;
import com.aspose.email.services.bridge.common.provider.UnifiedMailProvider;
import com.aspose.email.services.bridge.common.service.ICalendarService;
import com.aspose.email.services.bridge.common.service.IContactService;
import com.aspose.email.services.bridge.common.service.IMailSender;
import com.aspose.email.services.bridge.common.service.IMailboxReader;
import com.aspose.email.services.bridge.common.service.ITaskService;
import com.aspose.email.services.bridge.ews.bridge.EwsCalendarBridge;
import com.aspose.email.services.bridge.ews.bridge.EwsContactBridge;
import com.aspose.email.services.bridge.ews.bridge.EwsMailBridge;
import com.aspose.email.services.bridge.ews.bridge.EwsTaskBridge;
import com.aspose.email.services.ews.client.EwsClient;
import com.aspose.email.services.ews.core.enumeration.misc.ExchangeVersion;
import com.aspose.email.services.ews.credential.ExchangeCredentials;
import com.aspose.ext.http.IHttpClient;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

/**
 * {@link UnifiedMailProvider} implementation for Exchange Web Services.
 *
 * <p>All four sub-services (mail, calendar, contacts, tasks) are routed through
 * a single {@link EwsClient}.</p>
 */
public final class ExchangeEwsProvider implements UnifiedMailProvider {

    /**
     * Shared by every instance and wrapped as unmodifiable, so callers cannot change the
     * advertised capability set.
     */
    private static final Set<UnifiedCapability> CAPABILITIES =
            Collections.unmodifiableSet(EnumSet.of(
                    UnifiedCapability.MAIL_SEND,
                    UnifiedCapability.MAIL_READ,
                    UnifiedCapability.CALENDAR,
                    UnifiedCapability.CONTACTS,
                    UnifiedCapability.TASKS,
                    UnifiedCapability.SYNC,
                    UnifiedCapability.FREE_BUSY,
                    UnifiedCapability.RULES));

    /**
     * All four bridges wrap the same client, so authentication, endpoint and impersonation
     * settings are identical across mail, calendar, contacts and tasks.
     */
    private final EwsMailBridge    mailBridge;
    private final EwsCalendarBridge calendarBridge;
    private final EwsContactBridge  contactBridge;
    private final EwsTaskBridge     taskBridge;

    /**
     * Constructs the provider using the supplied {@link EwsClient}.
     * All four sub-bridges share the same client.
     *
     * @param client authenticated {@link EwsClient} (must not be null)
     */
    public ExchangeEwsProvider(final EwsClient client) {
        // Checked here so that a null client fails at construction rather than on the first
        // request through a bridge.
        if (client == null) {
            throw new IllegalArgumentException("client must not be null");
        }
        mailBridge     = new EwsMailBridge(client);
        calendarBridge = new EwsCalendarBridge(client);
        contactBridge  = new EwsContactBridge(client);
        taskBridge     = new EwsTaskBridge(client);
    }

    // -------------------------------------------------------------------------
    // UnifiedMailProvider implementation
    // -------------------------------------------------------------------------

    @Override
    public IMailSender getMailSender() {
        // The sender and the reader are the same bridge object, so both views share its state and
        // client.
        return mailBridge;
    }

    @Override
    public IMailboxReader getMailboxReader() {
        // This is the same instance returned by getMailSender.
        return mailBridge;
    }

    @Override
    public ICalendarService getCalendarService() {
        return calendarBridge;
    }

    @Override
    public IContactService getContactService() {
        return contactBridge;
    }

    @Override
    public ITaskService getTaskService() {
        return taskBridge;
    }

    @Override
    public Set<UnifiedCapability> getCapabilities() {
        // Returns the shared constant, so every provider reports the same capabilities.
        return CAPABILITIES;
    }

    // -------------------------------------------------------------------------
    // Builder
    // -------------------------------------------------------------------------

    /**
     * Returns a new {@link Builder} for constructing an {@link ExchangeEwsProvider}.
     *
     * @return fresh {@link Builder} instance
     */
    public static Builder builder() {
        // Each call returns an independent builder with its own client builder, so settings never
        // leak between builds.
        return new Builder();
    }

    /**
     * Fluent builder for {@link ExchangeEwsProvider}.
     *
     * <p>Delegates all configuration to an internal {@link EwsClient.Builder}.</p>
     */
    public static final class Builder {

        /**
         * Every setter below only forwards to this builder and returns this. Any rule about
         * combining or overriding the auth options (oauthToken, basicAuth, credentials) is applied
         * by EwsClient.Builder, not here.
         */
        private final EwsClient.Builder clientBuilder = EwsClient.builder();

        /**
         * Sets the {@link IHttpClient} to use for all requests.
         *
         * @param httpClient HTTP client
         * @return this builder
         */
        public Builder httpClient(final IHttpClient httpClient) {
            clientBuilder.httpClient(httpClient);
            return this;
        }

        /**
         * Sets an OAuth 2.0 Bearer token.
         *
         * @param accessToken OAuth 2.0 access token
         * @return this builder
         */
        public Builder oauthToken(final String accessToken) {
            clientBuilder.oauthToken(accessToken);
            return this;
        }

        /**
         * Sets HTTP Basic authentication credentials.
         *
         * @param username EWS username
         * @param password account password
         * @return this builder
         */
        public Builder basicAuth(final String username, final String password) {
            clientBuilder.basicAuth(username, password);
            return this;
        }

        /**
         * Sets Exchange credentials.
         *
         * @param credentials Exchange credentials
         * @return this builder
         */
        public Builder credentials(final ExchangeCredentials credentials) {
            clientBuilder.credentials(credentials);
            return this;
        }

        /**
         * Sets the EWS endpoint URL.
         *
         * @param url EWS endpoint URL
         * @return this builder
         */
        public Builder url(final String url) {
            clientBuilder.url(url);
            return this;
        }

        /**
         * Sets the target user for Exchange impersonation.
         *
         * @param smtpAddress SMTP address of the user to impersonate
         * @return this builder
         */
        public Builder impersonate(final String smtpAddress) {
            clientBuilder.impersonate(smtpAddress);
            return this;
        }

        /**
         * Sets the target Exchange version.
         *
         * @param version target Exchange version
         * @return this builder
         */
        public Builder exchangeVersion(final ExchangeVersion version) {
            clientBuilder.exchangeVersion(version);
            return this;
        }

        /**
         * Builds the {@link ExchangeEwsProvider}.
         *
         * <p>An internal {@link EwsClient} is built from the supplied configuration.
         * All four sub-bridges share this client.</p>
         *
         * @return configured {@link ExchangeEwsProvider}
         */
        public ExchangeEwsProvider build() {
            // Any validation of the collected settings happens inside EwsClient.Builder.build. A
            // failure there surfaces before any bridge is created.
            final EwsClient client = clientBuilder.build();
            return new ExchangeEwsProvider(client);
        }
    }
}
