package com.aspose.email.services.bridge.msgraph.provider;

import com.aspose.email.services.bridge.common.capability.UnifiedCapability;
import com.aspose.email.services.bridge.common.provider.UnifiedMailProvider;
import com.aspose.email.services.bridge.common.service.ICalendarService;
import com.aspose.email.services.bridge.common.service.IContactService;
import com.aspose.email.services.bridge.common.service.IMailSender;
import com.aspose.email.services.bridge.common.service.IMailboxReader;
import com.aspose.email.services.bridge.common.service.ITaskService;
import com.aspose.email.services.bridge.msgraph.bridge.GraphCalendarBridge;
import com.aspose.email.services.bridge.msgraph.bridge.GraphContactBridge;
import com.aspose.email.services.bridge.msgraph.bridge.GraphMailBridge;
import com.aspose.email.services.bridge.msgraph.bridge.GraphTaskBridge;
import com.aspose.email.services.msgraph.auth.ClientCredentialsTokenProvider;
import com.aspose.email.services.msgraph.client.MsGraphClient;
import com.aspose.ext.http.IHttpClient;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * {@link UnifiedMailProvider} implementation backed by Microsoft Graph.
 *
 * <p>All service interfaces are backed by Graph bridges.
 * Obtain an instance via {@link #builder()}.
 *
 * <p>This provider covers the full capability set:
 * {@link UnifiedCapability#MAIL_SEND}, {@link UnifiedCapability#MAIL_READ},
 * {@link UnifiedCapability#CALENDAR}, {@link UnifiedCapability#CONTACTS},
 * {@link UnifiedCapability#TASKS}, and {@link UnifiedCapability#SYNC}.
 */
public final class MsGraphProvider implements UnifiedMailProvider {

    /** Capability set declared by this provider — full coverage. */
    private static final Set<UnifiedCapability> CAPABILITIES =
            Collections.unmodifiableSet(new HashSet<UnifiedCapability>(Arrays.asList(
                    UnifiedCapability.MAIL_SEND,
                    UnifiedCapability.MAIL_READ,
                    UnifiedCapability.CALENDAR,
                    UnifiedCapability.CONTACTS,
                    UnifiedCapability.TASKS,
                    UnifiedCapability.SYNC
            )));

    /**
     * Shared by every bridge this provider hands out.
     */
    private final MsGraphClient client;
    /**
     * May be null: build() never checks it, and it is passed to each bridge as is.
     */
    private final String userPrincipalName;

    private MsGraphProvider(MsGraphClient client, String userPrincipalName) {
        this.client = client;
        this.userPrincipalName = userPrincipalName;
    }

    @Override
    public IMailSender getMailSender() {
        // Each call creates a new bridge. The sender and the reader are separate GraphMailBridge
        // instances over the same client.
        return new GraphMailBridge(client, userPrincipalName);
    }

    @Override
    public IMailboxReader getMailboxReader() {
        return new GraphMailBridge(client, userPrincipalName);
    }

    @Override
    public ICalendarService getCalendarService() {
        return new GraphCalendarBridge(client, userPrincipalName);
    }

    @Override
    public IContactService getContactService() {
        return new GraphContactBridge(client, userPrincipalName);
    }

    @Override
    public ITaskService getTaskService() {
        return new GraphTaskBridge(client, userPrincipalName);
    }

    @Override
    public Set<UnifiedCapability> getCapabilities() {
        // Always the same unmodifiable set, so callers cannot add or remove capabilities.
        return CAPABILITIES;
    }

    /** Returns a new {@link Builder} for this provider. */
    public static Builder builder() {
        // Each call returns a fresh builder with every field null.
        return new Builder();
    }

    /**
     * Builder for {@link MsGraphProvider}.
     *
     * <p>Required parameters:
     * <ul>
     *   <li>{@code httpClient} — underlying HTTP transport</li>
     *   <li>{@code tenantId} — Azure AD tenant (directory) ID</li>
     *   <li>{@code clientId} — Azure AD application (client) ID</li>
     *   <li>{@code clientSecret} — Azure AD application secret</li>
     * </ul>
     *
     * <p>Optional:
     * <ul>
     *   <li>{@code userPrincipalName} — UPN passed to the Graph bridges</li>
     * </ul>
     *
     * <p>Alternatively, supply a pre-built {@link MsGraphClient} via
     * {@link #graphClient(MsGraphClient)} to bypass the OAuth setup.
     */
    public static final class Builder {

        /**
         * Setters accept null and overwrite earlier values; nothing is checked until build().
         */
        private IHttpClient httpClient;
        private String tenantId;
        private String clientId;
        private String clientSecret;
        private String userPrincipalName;
        private MsGraphClient graphClient;

        /** Sets the HTTP transport. Required unless {@code graphClient} is set. */
        public Builder httpClient(IHttpClient httpClient) {
            this.httpClient = httpClient;
            return this;
        }

        /** Sets the Azure AD tenant ID. Required unless {@code graphClient} is set. */
        public Builder tenantId(String tenantId) {
            this.tenantId = tenantId;
            return this;
        }

        /** Sets the Azure AD client (application) ID. Required unless {@code graphClient} is set. */
        public Builder clientId(String clientId) {
            this.clientId = clientId;
            return this;
        }

        /** Sets the Azure AD client secret. Required unless {@code graphClient} is set. */
        public Builder clientSecret(String clientSecret) {
            this.clientSecret = clientSecret;
            return this;
        }

        /**
         * Sets the UPN passed to the Graph bridges.
         */
        public Builder userPrincipalName(String userPrincipalName) {
            this.userPrincipalName = userPrincipalName;
            return this;
        }

        /**
         * Supplies a pre-built {@link MsGraphClient}, bypassing the
         * client-credentials OAuth setup.
         */
        public Builder graphClient(MsGraphClient graphClient) {
            this.graphClient = graphClient;
            return this;
        }

        /**
         * Builds the {@link MsGraphProvider}.
         *
         * @throws IllegalStateException if required parameters are missing
         */
        public MsGraphProvider build() {
            // A pre-built client wins. In that case httpClient, tenantId, clientId and
            // clientSecret are ignored and not validated.
            if (graphClient != null) {
                return new MsGraphProvider(graphClient, userPrincipalName);
            }
            // Checks run in a fixed order, so only the first missing value is reported.
            if (httpClient == null) {
                throw new IllegalStateException(
                        "httpClient must be set (or supply a pre-built graphClient)");
            }
            // Empty strings are rejected the same way as null.
            if (tenantId == null || tenantId.isEmpty()) {
                throw new IllegalStateException("tenantId must be set");
            }
            if (clientId == null || clientId.isEmpty()) {
                throw new IllegalStateException("clientId must be set");
            }
            if (clientSecret == null || clientSecret.isEmpty()) {
                throw new IllegalStateException("clientSecret must be set");
            }

            // The same httpClient carries both token requests and Graph calls.
            ClientCredentialsTokenProvider tokenProvider =
                    new ClientCredentialsTokenProvider(
                            httpClient, tenantId, clientId, clientSecret);

            MsGraphClient built = MsGraphClient.builder()
                    .httpClient(httpClient)
                    .tokenProvider(tokenProvider)
                    .build();

            // userPrincipalName is passed through unchecked on both build paths.
            return new MsGraphProvider(built, userPrincipalName);
        }
    }
}
