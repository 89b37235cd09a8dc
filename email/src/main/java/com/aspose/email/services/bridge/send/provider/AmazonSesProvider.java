/*
 * Exposes Amazon SES as a send-only mail provider. The builder collects a region and an access key
 * pair, build rejects missing keys, and the private constructor wraps the keys in AwsCredentials,
 * builds one SesClient and wraps it in an AmazonSesMailBridge. getMailSender returns that bridge,
 * while the mailbox, calendar, contact and task getters return null, which matches the single
 * MAIL_SEND entry in getCapabilities. Callers can check that set before calling a getter to avoid
 * the null services.
 */
package com.aspose.email.services.bridge.send.provider;

import com.aspose.email.services.bridge.common.capability.UnifiedCapability;
import com.aspose.email.services.bridge.common.provider.UnifiedMailProvider;
import com.aspose.email.services.bridge.common.service.ICalendarService;
import com.aspose.email.services.bridge.common.service.IContactService;
import com.aspose.email.services.bridge.common.service.IMailSender;
import com.aspose.email.services.bridge.common.service.IMailboxReader;
import com.aspose.email.services.bridge.common.service.ITaskService;
import com.aspose.email.services.bridge.send.bridge.AmazonSesMailBridge;
import com.aspose.email.services.ses.auth.AwsCredentials;
import com.aspose.email.services.ses.client.SesClient;

import java.util.Collections;
import java.util.Set;

/**
 * Send-only {@link UnifiedMailProvider} backed by Amazon SES via
 * {@link com.aspose.email.services.ses.client.SesClient}.
 *
 * <p>Only {@link com.aspose.email.services.bridge.common.capability.UnifiedCapability#MAIL_SEND}
 * is supported. {@link #getMailboxReader()} and the other service getters
 * return {@code null}.</p>
 */
public final class AmazonSesProvider implements UnifiedMailProvider {

    /**
     * A single unmodifiable set shared by every instance; any attempt to add or remove a
     * capability through it throws UnsupportedOperationException.
     */
    private static final Set<UnifiedCapability> capabilities =
            Collections.unmodifiableSet(Collections.singleton(UnifiedCapability.MAIL_SEND));

    private final AmazonSesMailBridge mailBridge;

    /**
     * Runs once per provider, so every send made through getMailSender goes through the same
     * client and credentials.
     */
    private AmazonSesProvider(Builder b) {
        AwsCredentials credentials = new AwsCredentials(b.accessKeyId, b.secretAccessKey);
        SesClient client = SesClient.builder()
                .credentials(credentials)
                .region(b.region)
                .build();
        this.mailBridge = new AmazonSesMailBridge(client);
    }

    /**
     * Returns the same bridge object on every call.
     */
    @Override public IMailSender    getMailSender()    { return mailBridge; }
    @Override public IMailboxReader getMailboxReader() { return null;       }
    @Override public ICalendarService getCalendarService() { return null;   }
    @Override public IContactService  getContactService()  { return null;   }
    @Override public ITaskService     getTaskService()     { return null;   }

    @Override public Set<UnifiedCapability> getCapabilities() { return capabilities; }

    /** Returns a new {@link Builder} for {@link AmazonSesProvider}. */
    public static Builder builder() { return new Builder(); }

    /** Fluent builder for {@link AmazonSesProvider}. */
    public static final class Builder {
        /**
         * Used when region is never called, so a builder given only the two keys targets
         * us-east-1.
         */
        private String region = "us-east-1";
        private String accessKeyId;
        private String secretAccessKey;

        private Builder() {}

        public Builder region(String r)          { this.region = r;          return this; }
        public Builder accessKeyId(String ak)    { this.accessKeyId = ak;    return this; }
        public Builder secretAccessKey(String sk){ this.secretAccessKey = sk; return this; }

        /**
         * Each key must be non-null and non-empty, so for example accessKeyId("") fails here with
         * IllegalStateException; region is not checked, and each successful call builds a new
         * provider with its own client.
         */
        public AmazonSesProvider build() {
            if (accessKeyId == null || accessKeyId.isEmpty())
                throw new IllegalStateException("accessKeyId is required — call accessKeyId(...) before build()");
            if (secretAccessKey == null || secretAccessKey.isEmpty())
                throw new IllegalStateException("secretAccessKey is required — call secretAccessKey(...) before build()");
            return new AmazonSesProvider(this);
        }
    }
}
